package com.velmetia.kyscreen;

import com.velmetia.kyscreen.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

public class MainActivityTest extends AppTest {
    @Test
    public void launchShowsHomeTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(findText(activity.getWindow().getDecorView(), "通知栏快捷方式"));
    }
}
