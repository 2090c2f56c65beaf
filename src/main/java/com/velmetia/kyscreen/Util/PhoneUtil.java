/*
 * Supplies device facts: the ANDROID_ID as the device id, brand, model and Android release from
 * Build, and the app's versionName.
 */
package com.velmetia.kyscreen.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.velmetia.kyscreen.AD.MyApp;

public class PhoneUtil {
    /**
     * A stable id of this device. Android no longer gives apps the IMEI, so this is ANDROID_ID.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAPPVersion() {
        try {
            // Uses the application context, so callers need not pass one.
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure in the lookup, such as the package not being found, gives an empty
            // version instead of an exception.
            return "";
        }
    }
}
