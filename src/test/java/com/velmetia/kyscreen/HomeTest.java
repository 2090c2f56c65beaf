/*
 * Robolectric tests for the home page of MainActivity, covering binding actions into its grid
 * through BindToolActivity, unbinding one by long press, the notification and floating-ball
 * switches, and the background-popup tip. Each test builds a fresh MainActivity and drives it with
 * helpers inherited from AppTest (click, idle, nextStarted, answerDialog). Each then checks both
 * the widgets on screen and the values stored through DataUtil. Two private helpers read the
 * screen back: switchOf takes the toggle of a settings row, and cellNames turns the grid's cells
 * into one string.
 */
package com.velmetia.kyscreen;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Activity.MainActivity;
import com.velmetia.kyscreen.BindTool.BindToolActivity;
import com.velmetia.kyscreen.ScreenAction.ScreenEnum;
import com.velmetia.kyscreen.Util.DataUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {
    /**
     * Shared by every test for DataUtil reads and writes and for looking up system services.
     */
    private final Context context = MyApp.getContext();

    @Test
    public void addCellBindsActionsShownInEnumOrder() {
        // setup() drives the activity through create, start and resume, so its views and click
        // handlers exist before the click.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.id_action).performClick();
        // The intent started by the click is reused to build BindToolActivity, so the bind screen
        // sees whatever extras the home page put on it.
        Intent intent = nextStarted();
        assertEquals(BindToolActivity.class.getName(), intent.getComponent().getClassName());
        controller.pause();
        BindToolActivity bind = Robolectric.buildActivity(BindToolActivity.class, intent).setup().get();
        ListView list = bind.findViewById(R.id.id_listview);
        for (ScreenEnum action : new ScreenEnum[]{ScreenEnum.Baidu, ScreenEnum.OCR}) {
            list.performItemClick(null, action.ordinal(), action.ordinal());
        }
        click(bind, "返回");
        assertTrue(bind.isFinishing());
        controller.resume();
        idle();
        assertEquals("[识别文字(区域), 百度搜索]", cellNames(controller.get()));
    }

    @Test
    public void longPressUnbindsAfterConfirm() {
        // Copy is stored as chosen before the activity starts, so the grid opens with exactly that
        // one bound cell.
        DataUtil.setHasChose(context, ScreenEnum.Copy.toString(), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cell = findText(main.getWindow().getDecorView(), ScreenEnum.Copy.getName());
        while (!cell.isLongClickable()) cell = (View) cell.getParent();
        cell.performLongClick();
        // The preference is checked only after the dialog is confirmed, since unbinding is
        // expected to wait for that answer.
        answerDialog(true);
        assertFalse(DataUtil.getHasChose(context, ScreenEnum.Copy.toString()));
        // "[]" means that only the extra last cell that cellNames skips is left.
        assertEquals("[]", cellNames(main));
    }

    @Test
    public void notificationSwitchPostsAndRemovesTheShortcut() {
        ShadowNotificationManager notifications = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        notifications.setNotificationsEnabled(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "通知栏快捷方式");
        assertTrue(DataUtil.getCutNotic(context));
        assertEquals(1, notifications.getAllNotifications().size());
        // The posted shortcut must open an activity when tapped, not a service or broadcast.
        assertTrue(notifications.getAllNotifications().get(0).contentIntent.isActivity());
        // A second click on the same row must undo the first one: the preference goes false and
        // the notification is removed.
        click(main, "通知栏快捷方式");
        assertFalse(DataUtil.getCutNotic(context));
        assertEquals(0, notifications.getAllNotifications().size());
    }

    @Test
    public void notificationSwitchTurnsBackOffWithoutPermission() {
        // With notifications refused, one click must leave the switch and the preference off, show
        // the permission toast, and open the app's notification settings.
        Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "通知栏快捷方式");
        assertFalse(switchOf(main, R.id.id_notic_layout).isChecked());
        assertFalse(DataUtil.getCutNotic(context));
        assertEquals("请先打开通知栏权限！", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void floatingBallSwitchNeedsTheOverlayPermission() {
        // Overlay permission is refused first and granted later on the same activity, so one
        // screen exercises both branches of the switch.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "悬浮球");
        assertFalse(switchOf(main, R.id.id_float_layout).isChecked());
        assertFalse(DataUtil.getShowBall(context));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        click(main, "悬浮球");
        assertTrue(switchOf(main, R.id.id_float_layout).isChecked());
        assertTrue(DataUtil.getShowBall(context));
    }

    @Test
    public void backgroundPopupTipOpensTheAppSettings() {
        YYPerUtils.setBgOp(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "后台弹出界面权限未开启，点击开启");
        answerDialog(true);
        Intent intent = nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        // The settings screen must be opened for this app's own package, given as a package: URI.
        assertEquals("package:com.velmetia.kyscreen", intent.getDataString());
        YYPerUtils.setBgOp(true);
        // A new activity is built so the check runs on a screen set up after the change, not on
        // the one that first showed the tip.
        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, granted.findViewById(R.id.id_tip_layout).getVisibility());
    }

    /**
     * The toggle is taken to be the row's last child; a row whose last child is not a
     * CompoundButton fails with a cast error.
     */
    private static CompoundButton switchOf(MainActivity main, int row) {
        ViewGroup group = main.findViewById(row);
        return (CompoundButton) group.getChildAt(group.getChildCount() - 1);
    }

    private static String cellNames(MainActivity main) {
        GridView grid = main.findViewById(R.id.id_gridview_my);
        StringBuilder names = new StringBuilder();
        // The adapter's last position is skipped because the grid holds one cell beyond the bound
        // actions. With two bound actions the count is 3 and only indexes 0 and 1 are read; with
        // none the count is 1 and the result is "[]".
        for (int i = 0; i < grid.getAdapter().getCount() - 1; i++) {
            // Passing a null convertView makes the adapter build a fresh cell for each position,
            // so the read does not depend on which cells are laid out on screen.
            View cell = grid.getAdapter().getView(i, null, grid);
            // The separator is added only once something is written, giving "a, b" with no leading
            // comma.
            names.append(names.length() == 0 ? "" : ", ").append(((TextView) cell.findViewById(R.id.id_name)).getText());
        }
        return "[" + names + "]";
    }
}
