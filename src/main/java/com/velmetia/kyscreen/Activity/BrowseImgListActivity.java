/*
 * Pager over picture file paths passed in the intent. Each page decodes its file into a new
 * ImageView when the pager builds it, and drops that view when the page is destroyed. The title
 * shows the current page as one-based n/total. The page-change listener updates it, and it is also
 * set once at start for the first page shown.
 */
package com.velmetia.kyscreen.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velmetia.kyscreen.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

/**
 * Pages through the pictures in "imgList", starting at "position", with "n/total" as the title.
 */
public class BrowseImgListActivity extends BaseActivity {
    private List<String> mImgList;
    private TitleBarView mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_img_list);
        mTitleBar = initTitleBar(R.id.id_title_bar);
        mImgList = getIntent().getStringArrayListExtra("imgList");
        ViewPager viewPager = findViewById(R.id.id_viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own view, which is why instantiateItem returns the
                // ImageView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(BrowseImgListActivity.this);
                // The file is decoded at full size each time the page is built. decodeFile gives
                // null for a file it cannot read, and that leaves the page blank.
                imageView.setImageBitmap(BitmapFactory.decodeFile(mImgList.get(position)));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaching the view frees the page; the pager rebuilds it through instantiateItem
                // if it comes back.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // false skips the scroll animation. Opening at position 0 does not change the current item
        // and fires no selection, so the title is set directly on the next line.
        viewPager.setCurrentItem(position, false);
        showTitle(position);
    }

    private void showTitle(int position) {
        // Example: position 2 with 5 paths shows "3/5".
        mTitleBar.setTitle((position + 1) + "/" + mImgList.size());
    }
}
