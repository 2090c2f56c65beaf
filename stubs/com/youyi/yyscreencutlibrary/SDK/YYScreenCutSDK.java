/*
 * Stand-in for the maker's screen capture SDK (com.youyi.yyscreencutlibrary). Screen capture is
 * a device, so this is a plain stand-in: its screen is the picture a run gives with setScreen,
 * and with none every capture answers result(false, null). There is no drag: the chosen area is
 * the whole picture.
 */
package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK ourInstance = new YYScreenCutSDK();
    private static Bitmap sScreen;

    public interface OnCutListener {
        void result(boolean success, Bitmap bitmap);
    }

    public static YYScreenCutSDK getInstance() {
        return ourInstance;
    }

    public static void setScreen(Bitmap screen) {
        sScreen = screen;
    }

    public void cutRect(Context context, Rect area, OnCutListener listener) {
        cutFull(context, listener);
    }

    public void cutFull(Context context, OnCutListener listener) {
        listener.result(sScreen != null, sScreen);
    }
}
