/*
 * Lets an activity draw edge to edge under a transparent status bar, and offsets a view by the
 * bar's height so it clears the bar.
 */
package com.velmetia.kyscreen.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public class StateBarUtil {
    /**
     * Lays the content under a transparent status bar.
     */
    public static void immersive(Activity activity) {
        // setStatusBarColor takes effect only when the translucent flag is cleared and system bar
        // backgrounds are enabled, so these steps come before it.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Pads the view by the status bar's height, so it sits below the bar.
     */
    public static void setPadding(Context context, View view) {
        // The height comes from the platform dimension status_bar_height. If that resource is not
        // found, the id is 0 and no padding is added.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        // The height is added to the existing top padding, so calling this twice on one view
        // doubles the offset.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
