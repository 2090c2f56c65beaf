/*
 * Launches the whole app under Robolectric against local test servers and prints the main screen's
 * title and visible text. Each server's start answers its base address. The app's static URL
 * fields are set to these addresses before MainActivity is built, so every request the app makes
 * goes to them.
 */
package com.velmetia.kyscreen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmetia.kyscreen.AD.ADSDK;
import com.velmetia.kyscreen.Activity.MainActivity;
import com.velmetia.kyscreen.BaiDuAI.AIUtils;
import com.velmetia.kyscreen.OCR.OCRSDK;
import com.velmetia.kyscreen.Util.HttpUtilXYPro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.AppServer;
import standin.server.OcrServer;
import standin.server.TranslateServer;

/**
 * The app's start (README): Robolectric hosts it as Android would. The stand-in servers start on
 * 127.0.0.1, the app's addresses point at them, MainActivity launches and what the screen shows
 * is printed. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        HttpUtilXYPro.URL = new AppServer().start() + "/";
        // HOST is the same base with its last character, the slash added above, removed.
        ADSDK.HOST = HttpUtilXYPro.URL.substring(0, HttpUtilXYPro.URL.length() - 1);
        OCRSDK.OCR_URL = new OcrServer().start() + "/ocr";
        AIUtils.TRANSLATE_URL = new TranslateServer().start() + "/translate";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sleep gives network calls made during setup time to answer. Idling the main looper
        // then runs the callbacks they posted, so the printed screen includes the server data.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getTitle() + " ==");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children, so only what a user would see
        // is printed. TextViews with empty text are left out, and children print depth first in
        // child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
