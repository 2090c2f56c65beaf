/*
 * Reads and writes the app's settings in one private preferences file named DataUtil: the
 * translation languages, registration, the VIP flag and end time, the notice and ball switches,
 * and which actions are bound to the grid. Boolean keys go through get and set, which read false
 * when nothing is stored. Every write uses apply, so the value is visible to readers at once and
 * reaches disk later.
 */
package com.velmetia.kyscreen.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velmetia.kyscreen.AD.XyNoticBean;
import com.velmetia.kyscreen.Language.LangEnum;

/**
 * The app's stored settings, in SharedPreferences, and two values shared in memory.
 */
public class DataUtil {
    /**
     * The notice last fetched by ADSDK.freshAD (prices, ad mode, version).
     */
    public static XyNoticBean nowNoicBean;
    /**
     * The last recognised text, read by the result and translation screens.
     */
    public static String ocrResult;

    /**
     * Every accessor opens the same file by name. Android keeps one SharedPreferences instance per
     * name, so repeated calls share it.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    private static boolean get(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    private static void set(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static LangEnum getLangFrom(Context context) {
        // The stored name must match a LangEnum constant, or valueOf throws
        // IllegalArgumentException. When nothing is stored, the source language is zh.
        return LangEnum.valueOf(sp(context).getString("langFrom", LangEnum.zh.name()));
    }

    public static void setLangFrom(Context context, LangEnum langEnum) {
        sp(context).edit().putString("langFrom", langEnum.name()).apply();
    }

    public static LangEnum getLangTo(Context context) {
        // Works like getLangFrom, with en as the default target.
        return LangEnum.valueOf(sp(context).getString("langTo", LangEnum.en.name()));
    }

    public static void setLangTo(Context context, LangEnum langEnum) {
        sp(context).edit().putString("langTo", langEnum.name()).apply();
    }

    public static void setUserHasRegist(Context context, boolean value) {
        set(context, "userHasRegist", value);
    }

    public static boolean getVip(Context context) {
        return get(context, "vip");
    }

    public static void setVip(Context context, boolean value) {
        set(context, "vip", value);
    }

    /**
     * Answers an empty string when no end time is stored. WxSDK.loginOut also writes the empty
     * string to clear it.
     */
    public static String getOffTime(Context context) {
        return sp(context).getString("offTime", "");
    }

    public static void setOffTime(Context context, String value) {
        sp(context).edit().putString("offTime", value).apply();
    }

    public static boolean getCutNotic(Context context) {
        return get(context, "cutNotic");
    }

    public static void setCutNotic(Context context, boolean value) {
        set(context, "cutNotic", value);
    }

    public static boolean getShowBall(Context context) {
        return get(context, "showBall");
    }

    public static void setShowBall(Context context, boolean value) {
        set(context, "showBall", value);
    }

    /**
     * Whether the action named key is bound to the home grid.
     */
    public static boolean getHasChose(Context context, String key) {
        // The hasChose_ prefix keeps binding keys apart from the plain setting keys. For example,
        // key Translate reads hasChose_Translate and defaults to false.
        return get(context, "hasChose_" + key);
    }

    public static void setHasChose(Context context, String key, boolean value) {
        set(context, "hasChose_" + key, value);
    }
}
