/*
 * Exercises the settings tab of the main activity: login by device, VIP display, purchase, logout,
 * account deletion and the information, share and list entries. openSettings() builds the activity
 * and keeps its whole window as page, so every lookup by id or label searches all that is on
 * screen. loggedIn() registers and logs in before a test opens the settings, and appServer holds
 * the VIP grants and orders that the tests set and read. Many checks use waitFor because the
 * page's data comes from server requests whose answers are awaited.
 */
package com.velmetia.kyscreen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.velmetia.kyscreen.AD.ADSDK;
import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Activity.KyPayMoneyActivity;
import com.velmetia.kyscreen.Activity.MainActivity;
import com.velmetia.kyscreen.Util.HttpUtilXYPro;
import com.velmetia.kyscreen.wxapi.AboutUsActivity;
import com.velmetia.kyscreen.wxapi.DelUserActivity;
import com.velmetia.kyscreen.wxapi.LoginActivity;
import com.velmetia.kyscreen.wxapi.WxSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingTest extends AppTest {
    private final Context context = MyApp.getContext();
    private ActivityController<MainActivity> controller;
    private View page;

    private void openSettings() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get().findViewById(R.id.id_tab_setting));
        page = controller.get().getWindow().getDecorView();
        idle();
    }

    /**
     * Logged in with this device, as LoginActivity leaves it.
     */
    private void loggedIn() {
        // A one-element array lets the callback lambda set a flag that this method then polls; a
        // plain local could not be assigned from inside the lambda.
        boolean[] done = {false};
        // waitFor returns only once the callback reported success, so registration has succeeded
        // before the device login below.
        HttpUtilXYPro.getInstance().regist("phone", (success, msg) -> done[0] = success);
        waitFor(() -> done[0]);
        WxSDK.getInstance().loginByDevice(context, "dev-0001");
    }

    /**
     * Reads a TextView found anywhere in the settings window; the cast fails for an id that is not
     * a TextView.
     */
    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The first attempt goes to a URL where no connection can be made and must end in the
     * network-failure toast; only after the URL is put back does the second attempt finish the
     * login screen.
     */
    @Test
    public void loginWithThisDeviceShowsAndCopiesItsId() {
        openSettings();
        click(page, "登录账号");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup().get();
        // HttpUtilXYPro.URL is static and shared by every request, so the original is kept here
        // and restored before the retry.
        String server = HttpUtilXYPro.URL;
        HttpUtilXYPro.URL = "http://127.0.0.1:1/";
        click(login, "本机一键登录");
        waitFor(() -> "网络连接失败！".equals(ShadowToast.getTextOfLatestToast()));
        HttpUtilXYPro.URL = server;
        click(login, "本机一键登录");
        waitFor(login::isFinishing);
        // The test relies on this pause and resume for the page to show the new login; the id then
        // appears, its copy button puts it on the clipboard, and the no-VIP view shows because no
        // grant was made.
        controller.pause().resume();
        waitFor(() -> "dev-0001".equals(text(R.id.id_user_id)));
        tap(page.findViewById(R.id.id_user_id_copy));
        assertEquals("dev-0001", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_vip_no).getVisibility());
    }

    /**
     * The grant is placed on the server before the settings open, so the first load must show the
     * VIP view with the server's end time and hide the purchase entry.
     */
    @Test
    public void serverVipIsShownWithItsEndTime() {
        loggedIn();
        appServer.setVip("dev-0001", "2027-01-01");
        openSettings();
        waitFor(() -> page.findViewById(R.id.id_vip_yes).getVisibility() == View.VISIBLE);
        assertEquals("到期时间：2027-01-01", text(R.id.id_offtime));
        assertEquals(View.GONE, page.findViewById(R.id.id_vip_layout).getVisibility());
    }

    /**
     * The same grant as above, but Build.MODEL is changed before the page loads; the page must
     * then offer the purchase entry and the stored VIP flag must stay false.
     */
    @Test
    public void vipOfAnotherDeviceModelIsNotTaken() {
        loggedIn();
        appServer.setVip("dev-0001", "2027-01-01");
        ShadowBuild.setModel("another model");
        openSettings();
        waitFor(() -> page.findViewById(R.id.id_vip_layout).getVisibility() == View.VISIBLE);
        assertFalse(WxSDK.getVip(context));
    }

    /**
     * With the server stopped the price request fails; the pay screen must finish, and showedToast
     * finds the error toast even if another toast came after it.
     */
    @Test
    public void payScreenClosesWithoutPrices() {
        appServer.stop();
        KyPayMoneyActivity pay = Robolectric.buildActivity(KyPayMoneyActivity.class).setup().get();
        waitFor(pay::isFinishing);
        assertTrue(ShadowToast.showedToast("数据请求出错，请联系管理员！"));
    }

    /**
     * Confirming the logout dialog must clear the session id to an empty string and put the login
     * prompt back in the user-name label.
     */
    @Test
    public void logoutAfterConfirm() {
        loggedIn();
        openSettings();
        click(page, "退出登录");
        answerDialog(true);
        assertEquals("", WxSDK.getSessionID(context));
        assertEquals("登录账号", text(R.id.id_user_name));
    }

    /**
     * Deletion goes through its own activity and a confirm dialog; afterwards the session is
     * cleared as on logout, a deleted-account toast shows and the deletion screen finishes.
     */
    @Test
    public void deleteAccountLogsOut() {
        loggedIn();
        openSettings();
        click(page, "注销账号");
        DelUserActivity delete = Robolectric.buildActivity(DelUserActivity.class, nextStarted()).setup().get();
        tap(delete.findViewById(R.id.id_bt_del));
        answerDialog(true);
        assertEquals("", WxSDK.getSessionID(context));
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertTrue(delete.isFinishing());
    }

    /**
     * Unlike loggedIn(), no registration precedes the device login, so the page's load must reject
     * the session: it is cleared before the dialog is answered, and confirming opens
     * LoginActivity.
     */
    @Test
    public void expiredLoginAsksToLogInAgain() {
        WxSDK.getInstance().loginByDevice(context, "dev-0001");
        openSettings();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("", WxSDK.getSessionID(context));
        answerDialog(true);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The help dialog must show its hide-help view, and its confirm button must dismiss it.
     */
    @Test
    public void vipHelpDialogCloses() {
        openSettings();
        tap(page.findViewById(R.id.id_vip_help));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_hide_vip_help).getVisibility());
        click(dialog.getWindow().getDecorView(), "确定");
        assertFalse(dialog.isShowing());
    }

    /**
     * Walks a purchase: the default plan shows ¥12 against an original 30, and the yearly plan
     * switches it to ¥68. Without the payment app installed, paying only shows an install toast;
     * once its package is installed the order reaches the server and comes back unpaid.
     */
    @Test
    public void vipPurchaseWithAlipayUnpaid() {
        loggedIn();
        openSettings();
        waitFor(() -> page.findViewById(R.id.id_vip_layout).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.id_vip_layout));
        KyPayMoneyActivity pay = Robolectric.buildActivity(KyPayMoneyActivity.class, nextStarted()).setup().get();
        TextView total = pay.findViewById(R.id.id_money);
        waitFor(() -> "¥12".equals(total.getText().toString()));
        assertEquals("原价：30", ((TextView) pay.findViewById(R.id.id_money02_old)).getText().toString());
        tap(pay.findViewById(R.id.id_pay_year));
        assertEquals("¥68", total.getText().toString());
        tap(pay.findViewById(R.id.id_bt_pay));
        assertEquals("请先安装支付宝！", ShadowToast.getTextOfLatestToast());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        Shadows.shadowOf(context.getPackageManager()).installPackage(alipay);
        tap(pay.findViewById(R.id.id_bt_pay));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order's money is the chosen price in hundredths, sent as a string: ¥68 × 100 = 6800.
        assertEquals("6800", appServer.orders().get(0).get("money").getAsString());
        // PayTask answers resultStatus 6001 unless answerPaidForTest(true) was called, so the fail
        // toast shows and no VIP is granted.
        assertFalse(WxSDK.getVip(context));
    }

    /**
     * The version line is searched for anywhere in the about screen's window.
     */
    @Test
    public void aboutShowsTheVersion() {
        openSettings();
        click(page, "关于我们");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, nextStarted()).setup().get();
        assertTrue(findText(about.getWindow().getDecorView(), "当前版本：1.0") != null);
    }

    /**
     * Both legal pages open with a url extra built on ADSDK.HOST.
     */
    @Test
    public void agreementAndPrivacyOpenTheirPages() {
        openSettings();
        click(page, "服务协议");
        assertEquals(ADSDK.HOST + "/server.html", nextStarted().getStringExtra("url"));
        click(page, "隐私政策");
        assertEquals(ADSDK.HOST + "/private.html", nextStarted().getStringExtra("url"));
    }

    /**
     * Feedback must start a mailto intent whose body has a user-info line ending in the device id.
     * Sharing must send text ending with the app's package as apkName, and the update check must
     * report that no newer version exists. Each list label must open an alert dialog titled with
     * that same label.
     */
    @Test
    public void feedbackShareUpdateAndShareLists() {
        openSettings();
        click(page, "意见反馈");
        Intent mail = nextStarted();
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("【用户信息】:dev-0001\n"));
        click(page, "分享应用");
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("apkName=com.velmetia.kyscreen"));
        click(page, "检查更新");
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
        for (String list : new String[]{"个人信息共享清单", "第三方SDK清单"}) {
            click(page, list);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(list, Shadows.shadowOf(dialog).getTitle().toString());
        }
    }

    /**
     * Confirming the exit dialog must leave the main activity finishing.
     */
    @Test
    public void exitFinishesTheActivities() {
        openSettings();
        click(page, "退出APP");
        answerDialog(true);
        assertTrue(controller.get().isFinishing());
    }
}
