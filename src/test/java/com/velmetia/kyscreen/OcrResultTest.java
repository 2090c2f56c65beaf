/*
 * Drives the OCR result screen under Robolectric and checks its four actions: adding the
 * recognised text as a note, copying and sharing the text as edited, saving it to a named file,
 * and toggling the source picture. Each test starts from the activity built in open(), which shows
 * the text and picture path that open() put in place.
 */
package com.velmetia.kyscreen;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Activity.OCRResultActivity;
import com.velmetia.kyscreen.Bean.NoteBean;
import com.velmetia.kyscreen.Bean.NoteBeanSqlUtil;
import com.velmetia.kyscreen.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OcrResultTest extends AppTest {
    private ActivityController<OCRResultActivity> controller;
    private OCRResultActivity result;

    /**
     * Opened as ScreenUtils opens it: the text in DataUtil.ocrResult, the picture as an extra.
     */
    @Before
    public void open() {
        // The intent carries no text, so the activity takes it from this static field; it must be
        // set before the activity is built.
        DataUtil.ocrResult = "识别的文字";
        Intent intent = new Intent(MyApp.getContext(), OCRResultActivity.class);
        intent.putExtra("imgPath", "/screen.png");
        intent.putExtra("showJiao", true);
        // setup() carries the activity through create, start and resume and makes it visible, so
        // its views are ready for clicks.
        controller = Robolectric.buildActivity(OCRResultActivity.class, intent).setup();
        result = controller.get();
    }

    /**
     * The note is expected under type "text", carrying the picture path from the intent, and
     * adding it must close the screen.
     */
    @Test
    public void addAsNoteStoresTheTextWithItsPicture() {
        click(result, "添加笔记");
        List<NoteBean> notes = NoteBeanSqlUtil.getInstance().searchAllByType("text");
        assertEquals("识别的文字", notes.get(0).getNoteText());
        assertEquals("/screen.png", notes.get(0).getImgPath());
        assertTrue(result.isFinishing());
    }

    /**
     * The field gets text with a space at each end. Copy and share must both carry it trimmed,
     * while the field keeps its spaces even after a pause and resume, so trimming applies only to
     * what leaves the screen.
     */
    @Test
    public void copyAndShareTakeTheEditedText() {
        EditText field = result.findViewById(R.id.id_result);
        field.setText(" 改过的文字 ");
        click(result, "复制");
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("改过的文字", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(result, "分享");
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does, so the
        // text is read from the inner one.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("改过的文字", share.getStringExtra(Intent.EXTRA_TEXT));
        controller.pause().resume();
        assertEquals(" 改过的文字 ", field.getText().toString());
    }

    /**
     * The file name is typed into the focused EditText of the dialog's custom view; after
     * confirming, the file in the app's files directory must hold the recognised text as UTF-8.
     */
    @Test
    public void saveWritesTheTextToTheNamedFile() throws Exception {
        click(result, "保存");
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom).findFocus()).setText("out.txt");
        answerDialog(true);
        File file = new File(MyApp.getContext().getFilesDir(), "out.txt");
        assertEquals("识别的文字", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The picture starts visible: the first press sets it to GONE and the second shows it again.
     */
    @Test
    public void pictureToggleHidesAndShowsIt() {
        click(result, "原图");
        assertEquals(android.view.View.GONE, result.findViewById(R.id.id_img).getVisibility());
        click(result, "原图");
        assertEquals(android.view.View.VISIBLE, result.findViewById(R.id.id_img).getVisibility());
    }
}
