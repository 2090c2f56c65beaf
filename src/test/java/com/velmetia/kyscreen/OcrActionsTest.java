package com.velmetia.kyscreen;

import android.content.Intent;

import com.velmetia.kyscreen.Activity.OCRResultActivity;
import com.velmetia.kyscreen.ScreenAction.ScreenEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OcrActionsTest extends AppTest {
    @Test
    public void ocrShowsTheTextWithItsPicture() throws Exception {
        runAction(ScreenEnum.OCR, textPicture("HELLO KYSCREEN"));
        Intent intent = waitStarted(20000);
        assertEquals(OCRResultActivity.class.getName(), intent.getComponent().getClassName());
        OCRResultActivity result = Robolectric.buildActivity(OCRResultActivity.class, intent).setup().get();
        assertEquals("HELLO KYSCREEN", ((android.widget.EditText) result.findViewById(R.id.id_result)).getText().toString());
        assertTrue(ShadowToast.showedToast("识别成功"));
    }
}
