/*
 * Stand-in for the maker's view SDK (com.youyi.yyviewsdklibrary), which no registry serves:
 * a title bar with a back button, a title and a menu button. The layout gives their words with
 * framework attributes: android:label the back button's (no label, no back button), android:text
 * the title, android:hint the menu button's (no hint, no menu button).
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.label, android.R.attr.text, android.R.attr.hint};
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        mBack = addText(array.getText(0), 0);
        mTitle = addText(array.getText(1), 1);
        mMenu = addText(array.getText(2), 0);
        array.recycle();
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setVisibility(VISIBLE);
    }

    private TextView addText(CharSequence text, int weight) {
        final TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        view.setVisibility(text == null ? GONE : VISIBLE);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) return;
                if (v == mBack) mListener.onBackClick(v);
                else if (v == mMenu) mListener.onMenuClick(v);
                else mListener.onTitleClick(v);
            }
        });
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
