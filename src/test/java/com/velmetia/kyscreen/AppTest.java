package com.velmetia.kyscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmetia.kyscreen.AD.ADSDK;
import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.BaiDuAI.AIUtils;
import com.velmetia.kyscreen.OCR.OCRSDK;
import com.velmetia.kyscreen.ScreenAction.ScreenEnum;
import com.velmetia.kyscreen.Util.DataUtil;
import com.velmetia.kyscreen.Util.HttpUtilXYPro;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.velmetia.kyscreen.Activity.MainActivity;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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
    /**
     * JUnit makes a new instance per test, so each test gets fresh servers.
     */
    protected AppServer appServer = new AppServer();
    protected OcrServer ocrServer = new OcrServer();
    protected TranslateServer translateServer = new TranslateServer();

    @Before
    public void startServers() throws Exception {
        HttpUtilXYPro.URL = appServer.start() + "/";
        ADSDK.HOST = HttpUtilXYPro.URL.substring(0, HttpUtilXYPro.URL.length() - 1);
        OCRSDK.OCR_URL = ocrServer.start() + "/ocr";
        AIUtils.TRANSLATE_URL = translateServer.start() + "/translate";
        // A fixed device id makes PhoneUtil.getIMEI, and so the login session, predictable.
        Settings.Secure.putString(MyApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-0001");
        // Static fields outlive a test, so they are reset before each one.
        ADSDK.mIsGDT = false;
        DataUtil.nowNoicBean = null;
        DataUtil.ocrResult = null;
        // FileProvider keeps the files dir of the first test's application.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // As on a device, the public Pictures folder lies inside external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
    }

    @After
    public void stopServers() {
        // Runs what the last tap posted, such as ButterKnife's re-enabling of clicks.
        idle();
        // Servers stop only after idle(), so work still pending can reach them.
        appServer.stop();
        ocrServer.stop();
        translateServer.stop();
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on it).
     */
    protected static void waitFor(BooleanSupplier condition) {
        // After 30 s the assert fails the test with "timed out".
        long end = System.currentTimeMillis() + 30000;
        // A do-while idles at least once even when the condition already holds; idle() relies on
        // this.
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets network threads deliver their answers.
            sleep();
        } while (!condition.getAsBoolean());
    }

    protected static void idle() {
        waitFor(() -> true);
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The next activity the app started, or null.
     */
    protected static Intent nextStarted() {
        // Each call removes the intent it answers.
        return Shadows.shadowOf(MyApp.getInstance()).getNextStartedActivity();
    }

    /**
     * The visible view of the tree whose text is text.
     */
    protected static View findText(View root, String text) {
        // Hidden subtrees are not searched. The search is depth-first and answers the first match
        // in child order.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares any CharSequence, so styled text matches too. The match is exact,
        // with no trimming.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Taps the visible text, or the nearest parent that takes the tap.
     */
    protected static void click(View root, String text) {
        View view = findText(root, text);
        assertTrue("no view " + text, view != null);
        // Climbs to the first ancestor with a click listener. If there is none, the top view is
        // tapped and nothing happens.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Answers the latest dialog with its right (true) or left button.
     */
    protected static void answerDialog(boolean right) {
        // Positive is the right button, as in showSureDialog. Throws if no dialog has been shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(right ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    protected static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /**
     * A picture of the text in black on white, as the screen shows it.
     */
    protected static Bitmap textPicture(String text) throws Exception {
        // A 900x160 white canvas; the 56-pt text sits on a baseline at y=100.
        BufferedImage image = new BufferedImage(900, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 900, 160);
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font("DejaVu Sans", Font.PLAIN, 56));
        graphics.drawString(text, 30, 100);
        // A round trip through a PNG file turns the AWT image into an Android Bitmap.
        File file = File.createTempFile("screen", ".png");
        ImageIO.write(image, "png", file);
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * A picture of the text coded as a QR code or barcode.
     */
    protected static Bitmap codePicture(String text, BarcodeFormat format) throws Exception {
        // QR codes are 400x400; other formats are 400x160.
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, 400, format == BarcodeFormat.QR_CODE ? 400 : 160);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            // Row-major: with width 400, i=401 is x=1, y=1. Set modules are opaque black, the rest
            // opaque white.
            pixels[i] = matrix.get(i % matrix.getWidth(), i / matrix.getWidth()) ? 0xFF000000 : 0xFFFFFFFF;
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /**
     * Binds the action, shows the picture as the screen and taps its cell on the home grid.
     */
    protected static void runAction(ScreenEnum action, Bitmap screen) {
        // Uses the same "hasChose_" key that DataUtil.getHasChose reads.
        DataUtil.setHasChose(MyApp.getContext(), action.toString(), true);
        YYScreenCutSDK.setScreen(screen);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops any intent started during setup, so later checks see only what the tap starts.
        nextStarted();
        // The cell is found by the action's getName text.
        click(main, action.getName());
    }

    protected static Intent waitStarted(long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent intent;
        // Polls until an activity starts; after millis it answers null.
        while ((intent = nextStarted()) == null && System.currentTimeMillis() < end) {
            idle();
            sleep();
        }
        return intent;
    }
}
