/*
 * Builds and shows dialogs both from activities and from the app's non-activity context: a
 * two-button yes/no dialog, a bottom sheet for any layout, and a picture sheet with a share
 * button. All three reach the screen through show, which switches the window to an overlay type
 * when the context is not an activity.
 */
package com.velmetia.kyscreen.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetia.kyscreen.R;

import java.io.File;

public class LayoutDialogUtil {
    public interface OnResultClickListener {
        void result(boolean reslut);
    }

    /**
     * A dialog with a title and a message: the left button answers false, the right one true.
     * showTitle false leaves the title out; msgCenter centres the message.
     */
    public static void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showTitle, boolean msgCenter,
                                      String leftText, String rightText, final OnResultClickListener listener) {
        // A null title, used when showTitle is false, gives a dialog with no title area.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(showTitle ? title : null)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Each button also dismisses the dialog, as AlertDialog buttons do.
                        // Cancelling by back or an outside tap calls no result. listener must not
                        // be null.
                        listener.result(false);
                    }
                })
                .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.result(true);
                    }
                })
                .create();
        // The message view is installed when the dialog is shown, so the centring comes after
        // show. Before it, findViewById could answer null and the gravity would stay unchanged.
        show(context, dialog);
        if (msgCenter) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) message.setGravity(Gravity.CENTER);
        }
    }

    /**
     * A shown dialog at the bottom of the screen holding the layout.
     */
    public static Dialog createBottomDailog(Context context, int layoutId, boolean cancelOnTouchOutside) {
        Dialog dialog = new Dialog(context);
        // The title feature must be dropped before setContentView, because window features cannot
        // be requested once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The sheet takes the full width, its height wraps the layout, and the gravity above pins
        // it to the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog is returned already shown, so callers only look up views and attach
        // listeners.
        show(context, dialog);
        return dialog;
    }

    /**
     * A bottom dialog showing the picture, with a button that shares it.
     */
    public static void buttomImgDialog(final Context context, final String imgPath) {
        // Touching outside the sheet closes it.
        final Dialog dialog = createBottomDailog(context, R.layout.dialog_img, true);
        ((ImageView) dialog.findViewById(R.id.id_img)).setImageBitmap(BitmapFactory.decodeFile(imgPath));
        dialog.findViewById(R.id.id_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The authority, the package name plus .fileprovider, must match a FileProvider
                // declared for the app, and the file must lie under a path it shares. Otherwise
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(imgPath));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/*");
                // The read grant lets the receiving app open the content URI without any storage
                // permission of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent = Intent.createChooser(intent, context.getString(R.string.share_to));
                // NEW_TASK lets the chooser start even when context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Outside an activity (ScreenUtils passes the application context) a dialog needs an overlay
     * window.
     */
    private static void show(Context context, Dialog dialog) {
        // An overlay window needs the draw-over-other-apps permission; without it, dialog.show
        // throws a window exception.
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
    }
}
