/*
 * Posts and cancels notifications keyed by a NoticEnum's id on one low-importance channel. show
 * creates the channel on each call, then builds an ongoing notification whose content intent
 * relaunches MainActivity. hide cancels by the same id, so the two calls pair up per constant.
 */
package com.velmetia.kyscreen.Notic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Activity.MainActivity;
import com.velmetia.kyscreen.R;

/**
 * Posts and removes the app's ongoing notifications; a tap opens MainActivity.
 */
public class NoticManager {
    private static final String CHANNEL = "kyscreen_shortcut";
    private static final NoticManager ourInstance = new NoticManager();

    public static NoticManager getInstance() {
        return ourInstance;
    }

    /**
     * The manager is looked up through the application context on each call and not cached.
     */
    private static NotificationManager manager() {
        return (NotificationManager) MyApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void show(NoticEnum noticEnum) {
        Context context = MyApp.getContext();
        // Creating a channel that already exists is allowed, and the settings the user has made on
        // it stay.
        manager().createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets the intent start from outside an activity. CLEAR_TOP brings an existing
        // MainActivity forward and closes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the enum id, so each notice gets its own PendingIntent. IMMUTABLE
        // fits because nothing fills in the intent later, and UPDATE_CURRENT refreshes one that
        // already exists.
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(noticEnum.getTitle())
                .setContentText(noticEnum.getText())
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(context, noticEnum.getId(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
        // Posting again with the same id replaces the earlier notification rather than adding a
        // second one.
        manager().notify(noticEnum.getId(), notification);
    }

    public void hide(NoticEnum noticEnum) {
        // If no notification with that id is showing, nothing happens.
        manager().cancel(noticEnum.getId());
    }
}
