/*
 * Stand-in for the maker's view SDK (com.youyi.yyviewsdklibrary), which no registry serves:
 * an image view.
 */
package com.youyi.yyviewsdklibrary.View.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
