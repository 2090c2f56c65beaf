package com.velmetia.kyscreen.wxapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Util.ActivityUtil;
import com.velmetia.kyscreen.Util.DataUtil;

/**
 * The login state, in SharedPreferences. The VIP state is what DataUtil stored from the server.
 */
public class WxSDK {
    private static final WxSDK ourInstance = new WxSDK();

    public static WxSDK getInstance() {
        return ourInstance;
    }

    private static SharedPreferences sp(Context context) {
        // A file separate from DataUtil's, so clearing it leaves the app settings untouched.
        return context.getSharedPreferences("WxSDK", Context.MODE_PRIVATE);
    }

    public static String getSessionID(Context context) {
        return sp(context).getString("sessionID", "");
    }

    public static boolean getLoginByWx(Context context) {
        return sp(context).getBoolean("loginByWx", false);
    }

    public static String getWxNickName(Context context) {
        return sp(context).getString("wxNickName", "");
    }

    public static String getWxImg(Context context) {
        return sp(context).getString("wxImg", "");
    }

    public static boolean getVip(Context context) {
        return DataUtil.getVip(context);
    }

    public static String getOffTime(Context context) {
        return DataUtil.getOffTime(context);
    }

    /**
     * Stores a login with this device: the session is the device's id.
     */
    public void loginByDevice(Context context, String sessionID) {
        // clear() first drops the nickname, image and loginByWx of any earlier login; only
        // sessionID remains.
        sp(context).edit().clear().putString("sessionID", sessionID).apply();
    }

    /**
     * Clears the login and the VIP state.
     */
    public void loginOut() {
        // Uses the application context, so callers need no context of their own.
        Context context = MyApp.getContext();
        sp(context).edit().clear().apply();
        // VIP lives in DataUtil, so it is reset apart from the login file.
        DataUtil.setVip(context, false);
        DataUtil.setOffTime(context, "");
    }

    /**
     * Opens the login page and answers true when nobody is logged in; else answers false.
     */
    public boolean checkLogin(Context context) {
        // Any non-empty session counts as logged in. Answering true tells the caller to stop.
        if (!TextUtils.isEmpty(getSessionID(context))) return false;
        // The context may not be an activity; skipActivity adds NEW_TASK for that case.
        ActivityUtil.skipActivity(context, LoginActivity.class);
        return true;
    }
}
