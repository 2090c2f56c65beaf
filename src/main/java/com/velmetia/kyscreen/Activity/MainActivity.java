package com.velmetia.kyscreen.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.velmetia.kyscreen.AD.ADSDK;
import com.velmetia.kyscreen.Fragment.HomeFragment;
import com.velmetia.kyscreen.Fragment.NoteFragment;
import com.velmetia.kyscreen.Fragment.SettingFragment;
import com.velmetia.kyscreen.R;

/**
 * The launcher: the home, notes and settings tabs over a bottom bar.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * mFragments and mTabs share indexes: 0 home, 1 notes, 2 settings.
     */
    private Fragment[] mFragments;
    private TextView[] mTabs;
    private View mBottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mBottomBar = findViewById(R.id.id_bottom_bar);
        mTabs = new TextView[]{findViewById(R.id.id_tab_home), findViewById(R.id.id_tab_note), findViewById(R.id.id_tab_setting)};
        // Fresh fragments get the activity; any restored by tag replace them in the loop below.
        mFragments = new Fragment[]{new HomeFragment(this), new NoteFragment(this), new SettingFragment(this)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // A recreated activity gets its tabs back from the fragment manager; adding new ones
            // as well would lay two of each over one another.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) mFragments[i] = restored;
            else transaction.add(R.id.id_container, mFragments[i], "tab" + i);
            mTabs[i].setOnClickListener(this);
        }
        // The transaction from select is queued after this one, so it shows and hides fragments
        // that have already been added.
        transaction.commit();
        // Always opens on the home tab, even after the activity is recreated.
        select(0);
        // The notice tells the ad mode (ADSDK.mIsGDT) that the home and settings tabs read.
        ADSDK.getInstance().freshAD(this, new ADSDK.OnADFinishListener() {
            // The result is ignored; a failure keeps the previous mIsGDT.
            @Override
            public void result(boolean result) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            // Tabs are matched by identity, and the tab that matches is selected.
            if (mTabs[i] == v) select(i);
        }
    }

    private void select(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == position) transaction.show(mFragments[i]);
            else transaction.hide(mFragments[i]);
            // Context.getColor needs API level 23.
            mTabs[i].setTextColor(i == position ? getColor(R.color.main) : Color.DKGRAY);
        }
        transaction.commit();
    }

    /**
     * Hides the bottom bar (true) while a note list is selecting, and shows it again.
     */
    public void hideBottom(boolean hide) {
        mBottomBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }
}
