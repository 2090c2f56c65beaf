/*
 * Stand-in for the maker's view SDK (com.youyi.yyviewsdklibrary), which no registry serves:
 * a settings row with a name (android:text), a detail (android:hint, or setDetail) and, where
 * the layout sets android:checkable="true", a switch. A tap on a switch row flips the switch.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint, android.R.attr.checkable};
    private final TextView mDetail;
    private Switch mSwitch;
    private boolean mSetByCode;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean checked);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(32, 32, 32, 32);
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        TextView name = new TextView(context);
        name.setText(array.getText(0));
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        mDetail.setText(array.getText(1));
        addView(mDetail);
        if (array.getBoolean(2, false)) {
            mSwitch = new Switch(context);
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!mSetByCode && mListener != null) mListener.onChecked(isChecked);
                }
            });
            addView(mSwitch);
        }
        array.recycle();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwitch != null) mSwitch.toggle();
                if (mListener != null) mListener.onItemClick(v);
            }
        });
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setChecked(boolean checked) {
        if (mSwitch == null) return;
        mSetByCode = true;
        mSwitch.setChecked(checked);
        mSetByCode = false;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
