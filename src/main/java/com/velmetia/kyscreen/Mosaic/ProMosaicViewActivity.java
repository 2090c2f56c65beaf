/*
 * Loads a picture into a mutable bitmap and lets touches pixelate square blocks of it in place.
 * Each touch point is mapped from view to bitmap coordinates, and the block that holds it is
 * replaced by its average colour. The view then redraws from that same bitmap. Saving writes the
 * bitmap through ImgUtil to a new file in the app's files dir, named by TimeUtils.createID.
 */
package com.velmetia.kyscreen.Mosaic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.Activity.BaseActivity;
import com.velmetia.kyscreen.Util.ImgUtil;
import com.velmetia.kyscreen.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Shows the picture at "imgPath"; a finger dragged over it pixelates the blocks it passes, and
 * save writes the result as a PNG in the files dir.
 */
public class ProMosaicViewActivity extends BaseActivity {
    /**
     * Mutable ARGB_8888 copy. pixelate edits it and the ImageView shows it directly.
     */
    private Bitmap mBitmap;
    /**
     * Block edge in pixels: the longer side divided by 40, but at least 8. Example: 2000×1500
     * gives 50, and 200×100 gives 8.
     */
    private int mBlock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mosaic);
        initTitleBar(R.id.id_title_bar);
        // copy(..., true) gives the mutable bitmap that setPixels needs.
        mBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath")).copy(Bitmap.Config.ARGB_8888, true);
        mBlock = Math.max(8, Math.max(mBitmap.getWidth(), mBitmap.getHeight()) / 40);
        final ImageView imageView = findViewById(R.id.id_img);
        imageView.setImageBitmap(mBitmap);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The picture fills the view (fitXY), so view and picture scale by its size.
                pixelate((int) (event.getX() * mBitmap.getWidth() / v.getWidth()), (int) (event.getY() * mBitmap.getHeight() / v.getHeight()));
                // The ImageView holds the same bitmap object that was edited, so invalidate is
                // enough to show the change.
                imageView.invalidate();
                // Returning true keeps MOVE events coming after DOWN, so a drag pixelates along
                // its path.
                return true;
            }
        });
        findViewById(R.id.id_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An IOException from writing the file is reported by the failure toast.
                    String path = ImgUtil.saveBitmpToFile(mBitmap, new File(getFilesDir(), TimeUtils.createID() + ".png"));
                    YYSDK.toast(YYSDK.YToastEnum.success, "已保存到：" + path);
                } catch (IOException e) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "保存失败！");
                }
            }
        });
    }

    /**
     * Fills the block holding (x, y) with its average colour.
     */
    private void pixelate(int x, int y) {
        // A drag that leaves the view gives coordinates outside the bitmap, and these are ignored.
        if (x < 0 || y < 0 || x >= mBitmap.getWidth() || y >= mBitmap.getHeight()) return;
        // Integer division snaps to the block grid. Example: block 50 and x 137 give left 100.
        int left = x / mBlock * mBlock;
        int top = y / mBlock * mBlock;
        // Blocks at the right and bottom edges are clipped. Example: a 1030-wide bitmap with block
        // 50 has its last block at 1000, 30 wide.
        int width = Math.min(mBlock, mBitmap.getWidth() - left);
        int height = Math.min(mBlock, mBitmap.getHeight() - top);
        int[] pixels = new int[width * height];
        mBitmap.getPixels(pixels, 0, width, left, top, width, height);
        long a = 0, r = 0, g = 0, b = 0;
        for (int pixel : pixels) {
            // >>> keeps alpha unsigned. The colour channels use >> and are masked with 0xFF.
            a += pixel >>> 24;
            r += (pixel >> 16) & 0xFF;
            g += (pixel >> 8) & 0xFF;
            b += pixel & 0xFF;
        }
        int n = pixels.length;
        // Each channel's average is at most 255, so the shifts do not run into each other. The
        // packed value is a long, and the int cast keeps its low 32 bits, alpha included. Example:
        // two pixels with alpha 255 and 0 average to 127.
        Arrays.fill(pixels, (int) (a / n << 24 | r / n << 16 | g / n << 8 | b / n));
        // Writes back to the same rectangle with the same stride that getPixels used.
        mBitmap.setPixels(pixels, 0, width, left, top, width, height);
    }
}
