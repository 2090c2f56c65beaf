/*
 * Stand-in for the maker's view SDK (com.youyi.yyviewsdklibrary), which no registry serves:
 * an image view.
 */
package com.youyi.yyviewsdklibrary.Dialog.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
