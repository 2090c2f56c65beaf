package com.velmetia.kyscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmetia.kyscreen.AD.ADSDK;
import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.BaiDuAI.AIUtils;
import com.velmetia.kyscreen.OCR.OCRSDK;
import com.velmetia.kyscreen.Util.DataUtil;
import com.velmetia.kyscreen.Util.HttpUtilXYPro;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import standin.server.AppServer;
import standin.server.OcrServer;
import standin.server.TranslateServer;

import static org.junit.Assert.assertTrue;

/**
 * Base of the tests: the stand-in servers run on 127.0.0.1 and the app's addresses point at
 * them; the device has an id.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppServer appServer = new AppServer();
    protected OcrServer ocrServer = new OcrServer();
    protected TranslateServer translateServer = new TranslateServer();

    @Before
    public void startServers() throws Exception {
        HttpUtilXYPro.URL = appServer.start() + "/";
        ADSDK.HOST = HttpUtilXYPro.URL.substring(0, HttpUtilXYPro.URL.length() - 1);
        OCRSDK.OCR_URL = ocrServer.start() + "/ocr";
        AIUtils.TRANSLATE_URL = translateServer.start() + "/translate";
        Settings.Secure.putString(MyApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-0001");
        ADSDK.mIsGDT = false;
        DataUtil.nowNoicBean = null;
        DataUtil.ocrResult = null;
    }

    @After
    public void stopServers() {
        appServer.stop();
        ocrServer.stop();
        translateServer.stop();
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on it).
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The next activity the app started, or null.
     */
    protected static Intent nextStarted() {
        return Shadows.shadowOf(MyApp.getInstance()).getNextStartedActivity();
    }

    /**
     * The visible view of the tree whose text is text.
     */
    protected static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void click(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertTrue("no view " + text, view != null && view.performClick());
    }
}
