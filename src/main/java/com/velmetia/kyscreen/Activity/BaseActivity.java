package com.velmetia.kyscreen.Activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.velmetia.kyscreen.Util.StateBarUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * The base of every activity: a support FragmentActivity, since the fragments are support ones.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * The title bar at id, below the transparent status bar; its back button closes the page.
     */
    protected TitleBarView initTitleBar(int id) {
        // Call after setContentView: findViewById only searches the content that is already set.
        TitleBarView titleBar = findViewById(id);
        StateBarUtil.immersive(this);
        // The padding keeps the bar's content out from under the status bar that immersive made
        // transparent.
        StateBarUtil.setPadding(this, titleBar);
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            // Taps on the title and the menu do nothing.
            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        return titleBar;
    }
}
