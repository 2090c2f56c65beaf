/*
 * Stand-in for the maker's permission SDK (com.youyi.yypermissionlibrary), which no registry
 * serves. Notifications, the overlay and the runtime permissions are asked of Android; the
 * vendor "background pop-up" permission has no Android API, so it is a state a run sets.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

public class YYPerUtils {
    private static Context sContext;
    private static boolean sBgOp;

    /**
     * Called once by the application: the checks have no context argument.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setBgOp(boolean granted) {
        sBgOp = granted;
    }

    public static boolean hasBgOp() {
        return sBgOp;
    }

    public static boolean hasNotic() {
        return NotificationManagerCompat.from(sContext).areNotificationsEnabled();
    }

    public static void openNotic() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, sContext.getPackageName());
        start(intent);
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    public static void openOp() {
        start(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + sContext.getPackageName())));
    }

    public static void sdMIThree(Context context, String reason, OnPerListener listener) {
        ask(context, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE, reason, listener);
    }

    public static void cameraThree(Context context, String reason, OnPerListener listener) {
        ask(context, Manifest.permission.CAMERA, reason, listener);
    }

    /**
     * Answers true when granted; otherwise asks for it (from an activity) and answers false.
     */
    private static void ask(Context context, String permission, String reason, OnPerListener listener) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, "");
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 1);
        }
        listener.result(false, reason);
    }

    private static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }
}
