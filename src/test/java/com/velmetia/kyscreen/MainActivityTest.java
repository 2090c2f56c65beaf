/*
 * Tests tab navigation in MainActivity: the home tab on launch, each tab switching to its own
 * fragment, tabs still working after the system recreates the activity, and the chain from the
 * home page's settings entry to PermissionActivity and then to the privacy page in
 * WebViewActivity. The helper shown returns the single visible fragment and fails when two are
 * visible, so every tab check also proves the other pages are hidden. showsEachTab walks the tabs
 * in a fixed order and ends back on home.
 */
package com.velmetia.kyscreen;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.velmetia.kyscreen.Activity.MainActivity;
import com.velmetia.kyscreen.Activity.PermissionActivity;
import com.velmetia.kyscreen.Activity.WebViewActivity;
import com.velmetia.kyscreen.AD.ADSDK;
import com.velmetia.kyscreen.Fragment.HomeFragment;
import com.velmetia.kyscreen.Fragment.NoteFragment;
import com.velmetia.kyscreen.Fragment.SettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class MainActivityTest extends AppTest {
    @Test
    public void launchShowsHomeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Launch is checked two ways: a label from the home page is in the window's view tree, and
        // the one visible fragment is HomeFragment.
        assertNotNull(findText(activity.getWindow().getDecorView(), "通知栏快捷方式"));
        assertEquals(HomeFragment.class, shown(activity).getClass());
    }

    @Test
    public void tabsShowEachFragment() {
        showsEachTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void tabsWorkAfterTheSystemRecreatesThem() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Leaving the note tab selected before recreate makes the activity restore its fragments
        // with a non-home tab active. shown then fails if the restored fragments and freshly added
        // ones are both visible.
        tap(controller.get().findViewById(R.id.id_tab_note));
        MainActivity activity = controller.recreate().get();
        showsEachTab(activity);
        tap(activity.findViewById(R.id.id_tab_setting));
        // The settings page's content, not just its class, must be reachable after recreation; the
        // version label is used as the marker.
        assertNotNull(findText(shown(activity).getView(), "当前版本：1.0"));
        tap(activity.findViewById(R.id.id_tab_note));
        // The note page's add button must still open its popup menu after recreation.
        click(shown(activity).getView(), "添加");
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu());
    }

    private static void showsEachTab(MainActivity activity) {
        // The two arrays are paired by index. Starting on note means every click switches away
        // from the current tab, and ending on home returns to the launch state.
        int[] tabs = {R.id.id_tab_note, R.id.id_tab_setting, R.id.id_tab_home};
        Class<?>[] fragments = {NoteFragment.class, SettingFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // idle lets the tab's fragment transaction run before visibility is read.
            idle();
            assertEquals(fragments[i], shown(activity).getClass());
        }
    }

    @Test
    public void homeMenuOpensSettingsPageWhoseMenuOpensPrivacy() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settings entry is looked up only inside the home fragment's view, not anywhere in
        // the window.
        click(shown(activity).getView(), "设置");
        Intent intent = nextStarted();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        click(Robolectric.buildActivity(PermissionActivity.class, intent).setup().get(), "隐私政策");
        intent = nextStarted();
        assertEquals(ADSDK.HOST + "/private.html", intent.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertNotNull(findText(web.getWindow().getDecorView(), "《隐私政策》"));
        assertEquals(ADSDK.HOST + "/private.html", Shadows.shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static Fragment shown(MainActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                // This fails as soon as a second visible fragment turns up. When none is visible
                // the result is null, and the caller's class check then throws.
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }
}
