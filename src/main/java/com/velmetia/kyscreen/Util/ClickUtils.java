/*
 * Vibrates for 30 ms as tap feedback, and does nothing when no vibrator service is returned.
 */
package com.velmetia.kyscreen.Util;

import android.content.Context;
import android.os.Vibrator;

public class ClickUtils {
    /**
     * A short vibration as click feedback.
     */
    public static void onlyVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(30);
    }
}
