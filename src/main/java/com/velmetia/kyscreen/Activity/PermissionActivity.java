/*
 * Shows the permissions page under a status-bar-padded title bar; back closes it, and the menu
 * button opens the privacy policy in WebViewActivity.
 */
package com.velmetia.kyscreen.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velmetia.kyscreen.AD.ADSDK;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.Util.StateBarUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class PermissionActivity extends BaseActivity{
    TitleBarView mIdTitleBar;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // mIdTitleBar is assigned in initView, so initView must run before the padding and
        // listener calls use the bar.
        initView();
        //TitleBar 适配
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdTitleBar);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                // "title" and "url" are the extras WebViewActivity reads; the URL is ADSDK.HOST
                // with "/private.html" appended.
                mIntent = new Intent(PermissionActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }
        });
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
    }
}
