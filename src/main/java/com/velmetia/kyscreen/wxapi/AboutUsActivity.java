/*
 * Shows the about page: a title bar, and a version line made of the now_version string followed by
 * the installed versionName. The versionName is empty when it cannot be read.
 */
package com.velmetia.kyscreen.wxapi;

import android.os.Bundle;
import android.widget.TextView;

import com.velmetia.kyscreen.Activity.BaseActivity;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.Util.PhoneUtil;

/**
 * The app's icon, name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitleBar(R.id.id_title_bar);
        ((TextView) findViewById(R.id.id_version)).setText(getString(R.string.now_version) + PhoneUtil.getAPPVersion());
    }
}
