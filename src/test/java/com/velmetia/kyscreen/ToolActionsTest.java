/*
 * Runs the screen actions of ScreenEnum on a given picture and checks what each leaves behind: a
 * preview dialog, a started intent, the decoded result screen, a toast or the mosaic editor.
 * runAction, textPicture and codePicture come from AppTest, and the tests that pass null give no
 * picture. Started intents are read back through nextStarted, and the scanner tests set up
 * Robolectric's package manager to decide which target apps exist.
 */
package com.velmetia.kyscreen;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Activity.OCRResultActivity;
import com.velmetia.kyscreen.Mosaic.ProMosaicViewActivity;
import com.velmetia.kyscreen.ScreenAction.ScreenEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ToolActionsTest extends AppTest {
    /**
     * SCANNERS and PACKAGES are parallel: PACKAGES[i] is the app that SCANNERS[i] opens, and the
     * first and last entries share one package.
     */
    private static final ScreenEnum[] SCANNERS = {ScreenEnum.WxZxing, ScreenEnum.ZfbZxing, ScreenEnum.JDZxing, ScreenEnum.MtZxing,
            ScreenEnum.TbZxing, ScreenEnum.BBZxing, ScreenEnum.FSZxing, ScreenEnum.YsfZxing, ScreenEnum.WxPay};
    private static final String[] PACKAGES = {"com.tencent.mm", "com.eg.android.AlipayGphone", "com.jingdong.app.mall", "com.sankuai.meituan",
            "com.taobao.taobao", "v.danmaku.bili", "com.ss.android.lark", "com.unionpay", "com.tencent.mm"};

    /**
     * Both screenshot actions must show the saved bitmap, 900 pixels wide, in a dialog, and its
     * share button must send a content URI from the app's file provider.
     */
    @Test
    public void screenshotsShowTheSavedPictureAndShareIt() throws Exception {
        for (ScreenEnum action : new ScreenEnum[]{ScreenEnum.ShortCut, ScreenEnum.ShortCutFull}) {
            runAction(action, textPicture("SHOT"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            Bitmap shown = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.id_img)).getDrawable()).getBitmap();
            assertEquals(900, shown.getWidth());
            dialog.findViewById(R.id.id_share).performClick();
            Uri uri = ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content://com.velmetia.kyscreen.fileprovider/files/", uri.toString().substring(0, 51));
        }
    }

    /**
     * A QR code and a CODE_128 barcode, each holding a text with its index appended, must reach
     * the result screen as that text, with the id_check view hidden.
     */
    @Test
    public void codesAreDecodedIntoTheResultScreen() throws Exception {
        ScreenEnum[] actions = {ScreenEnum.Zxing, ScreenEnum.Zxing_line};
        BarcodeFormat[] formats = {BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128};
        for (int i = 0; i < actions.length; i++) {
            runAction(actions[i], codePicture("KY-2026-" + i, formats[i]));
            Intent intent = nextStarted();
            OCRResultActivity result = Robolectric.buildActivity(OCRResultActivity.class, intent).setup().get();
            assertEquals("KY-2026-" + i, ((android.widget.EditText) result.findViewById(R.id.id_result)).getText().toString());
            assertEquals(View.GONE, result.findViewById(R.id.id_check).getVisibility());
        }
    }

    /**
     * A capture without a picture must show exactly one toast and neither a dialog nor a started
     * activity.
     */
    @Test
    public void failedCaptureEndsTheActionSilently() {
        runAction(ScreenEnum.ShortCut, null);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
    }

    /**
     * A picture without a code must end in the recognition-failure toast, and the result screen
     * must not start.
     */
    @Test
    public void pictureWithoutACodeFails() throws Exception {
        runAction(ScreenEnum.Zxing, textPicture("NO CODE"));
        assertEquals("识别失败！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    /**
     * Each action's intent, wrapped as a chooser's is, must be ACTION_SEND to the component at the
     * same index and carry a content URI.
     */
    @Test
    public void screenshotIsSentToTheAppsComponent() throws Exception {
        ScreenEnum[] actions = {ScreenEnum.WxCut, ScreenEnum.WxSend, ScreenEnum.JingDonBuy, ScreenEnum.TaoBaoBuy};
        String[] components = {"com.tencent.mm.ui.tools.AddFavoriteUI", "com.tencent.mm.ui.tools.ShareImgUI",
                "com.jingdong.app.mall.open.PhotoBuyActivity", "com.etao.feimagesearch.IrpActivity"};
        for (int i = 0; i < actions.length; i++) {
            runAction(actions[i], textPicture("SEND"));
            Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(components[i], send.getComponent().getClassName());
            assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        }
    }

    /**
     * checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent that
     * no installed activity handles, so with no apps installed each scanner must show the install
     * toast naming its app; names[i] belongs to SCANNERS[i].
     */
    @Test
    public void scannersAskToInstallMissingApps() {
        Shadows.shadowOf(MyApp.getInstance()).checkActivities(true);
        String[] names = {"微信", "支付宝", "京东", "美团", "淘宝", "哔哩哔哩", "飞书", "云闪付", "微信"};
        for (int i = 0; i < SCANNERS.length; i++) {
            runAction(SCANNERS[i], null);
            assertEquals("请先安装" + names[i] + "！", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void scannersOpenInstalledApps() {
        ShadowPackageManager packages = Shadows.shadowOf(MyApp.getContext().getPackageManager());
        for (String name : PACKAGES) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            packages.installPackage(info);
        }
        // Gives the package that the first and last scanners open by name a MAIN/LAUNCHER
        // activity, so a launch intent for it can resolve.
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, main);
        String[] targets = {"com.tencent.mm", "alipayqr://platformapi/startapp?saId=10000007", "openapp.jdmobile://virtual",
                "imeituan://www.meituan.com/scanQRCode", "taobao://tb.cn/n/scancode", "bilibili://qrcode",
                "feishu://applink.feishu.cn/client/qrcode/main", "upwallet://native/scanCode", "com.tencent.mm"};
        for (int i = 0; i < SCANNERS.length; i++) {
            // Resetting on each pass makes the zero-toast check cover this action alone.
            ShadowToast.reset();
            runAction(SCANNERS[i], null);
            Intent intent = nextStarted();
            // The target is the intent's data URI, else its package, else its component's package;
            // startsWith lets a URI carry more after the expected prefix.
            String target = intent.getDataString() != null ? intent.getDataString() : intent.getPackage() != null ? intent.getPackage() : intent.getComponent().getPackageName();
            assertTrue(target, target.startsWith(targets[i]));
            assertEquals(0, ShadowToast.shownToastCount());
        }
    }

    /**
     * The 120×120 picture alternates black and white by index i = y·120 + x; since 120 is even, x
     * alone decides the colour, so in row 0 every pair of horizontal neighbours differs before the
     * drag.
     */
    @Test
    public void mosaicPixelatesWhereDraggedAndSaves() throws Exception {
        int[] stripes = new int[120 * 120];
        for (int i = 0; i < stripes.length; i++) stripes[i] = i % 2 == 0 ? 0xFF000000 : 0xFFFFFFFF;
        runAction(ScreenEnum.Matool, Bitmap.createBitmap(stripes, 120, 120, Bitmap.Config.ARGB_8888));
        ProMosaicViewActivity mosaic = Robolectric.buildActivity(ProMosaicViewActivity.class, nextStarted()).setup().get();
        ImageView view = mosaic.findViewById(R.id.id_img);
        // Laid out at 240×240, the view shows the picture at twice its size; the drag from (10,10)
        // to (30,10) is in view coordinates.
        view.layout(0, 0, 240, 240);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 30, 10, 0));
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Columns 0-1 and 8-9 now match, so pixelation covered them; columns 16-17 still differ,
        // so it did not reach column 16.
        assertEquals(shown.getPixel(0, 0), shown.getPixel(1, 0));
        assertEquals(shown.getPixel(8, 0), shown.getPixel(9, 0));
        assertTrue(shown.getPixel(16, 0) != shown.getPixel(17, 0));
        click(mosaic, "保存");
        // The save toast ends with the saved file's path after its fixed prefix, and that file
        // must not be empty.
        String saved = ShadowToast.getTextOfLatestToast().substring("已保存到：".length());
        assertTrue(new File(saved).length() > 0);
    }
}
