/*
 * Tests the note tab: adding text notes through the add menu, search by text and date with the
 * term highlighted, selection with select all, delete and share, editing in EditNoteActivity,
 * image notes from the album or camera, and opening an image in BrowseImgListActivity. Each test
 * seeds NoteBeanSqlUtil with NoteBean rows through openNotes before MainActivity is built, then
 * opens the note tab. fragment finds the text or image page among NoteFragment's children, and row
 * forces a layout of that page's RecyclerView so rows can be fetched by position. controller and
 * main are set only by openNotes, so every test calls it before any other helper.
 */
package com.velmetia.kyscreen;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Activity.BrowseImgListActivity;
import com.velmetia.kyscreen.Activity.EditNoteActivity;
import com.velmetia.kyscreen.Activity.MainActivity;
import com.velmetia.kyscreen.Bean.NoteBean;
import com.velmetia.kyscreen.Bean.NoteBeanSqlUtil;
import com.velmetia.kyscreen.Fragment.NoteFragment;
import com.velmetia.kyscreen.Fragment.NoteFragment_Img;
import com.velmetia.kyscreen.Util.ImgUtil;
import com.youyi.yychosesdk.SDK.YYChoseSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NoteTest extends AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Rows are stored before the activity exists, then the note tab is opened and idle runs so its
     * child pages are attached before fragment searches for them.
     */
    private void openNotes(NoteBean... notes) {
        for (NoteBean note : notes) NoteBeanSqlUtil.getInstance().add(note);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.id_tab_note).performClick();
        idle();
    }

    /**
     * img true picks the NoteFragment_Img child; false picks the first child of any other type. An
     * AssertionError is thrown when nothing matches, for example if the note tab was never opened.
     */
    private Fragment fragment(boolean img) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof NoteFragment) {
                for (Fragment child : page.getChildFragmentManager().getFragments()) {
                    if ((child instanceof NoteFragment_Img) == img) return child;
                }
            }
        }
        throw new AssertionError();
    }

    private View page(boolean img) {
        return fragment(img).getView();
    }

    private RecyclerView list(boolean img) {
        return page(img).findViewById(R.id.id_recycle);
    }

    private View row(int position) {
        return row(false, position);
    }

    private View row(boolean img, int position) {
        RecyclerView list = list(img);
        // Measuring and laying out into a fixed 480 by 2000 box makes the list bind rows. A
        // position that doesn't fit in that box gives null from findViewByPosition.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.id_name)).getText().toString();
    }

    /**
     * The item ids are the ones these tests pass: 0 for a text note, 1 for the album and 2 for the
     * camera. idle runs afterwards so the resulting work finishes before the checks.
     */
    private void addMenu(int item) {
        click(main, "添加");
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /**
     * Image notes built elsewhere in this class pass their file path as the fifth argument; text
     * notes leave it empty.
     */
    private static NoteBean text(String id, String text, String day) {
        return new NoteBean(null, id, text, "text", "", day);
    }

    @Test
    public void textNoteFromTheMenuIsListedAndAnEmptyOneIsNot() {
        openNotes();
        for (String entry : new String[]{"买牛奶", ""}) {
            addMenu(0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.id_edit)).setText(entry);
            dialog.findViewById(R.id.id_save).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals(1, list(false).getAdapter().getItemCount());
        assertEquals("买牛奶", name(row(0)));
    }

    @Test
    public void searchFiltersByTextAndDateAndHighlightsTheTerm() {
        // The two notes differ in text and in day, so one search term can hit each: "apple"
        // matches the first by text, and "2025-05" matches the second by day.
        openNotes(text("1", "apple pie", "2026-01-02"), text("2", "banana", "2025-05-06"));
        EditText search = list(false).getRootView().findViewById(R.id.id_search_edit);
        search.setText("apple");
        assertEquals(1, list(false).getAdapter().getItemCount());
        Spanned shown = (Spanned) ((TextView) row(0).findViewById(R.id.id_name)).getText();
        assertEquals("apple pie", shown.toString());
        ForegroundColorSpan span = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, shown.getSpanStart(span));
        // The highlight must cover exactly the term: "apple" starts at 0 and is 5 characters long,
        // so the span runs from 0 to 5.
        assertEquals(5, shown.getSpanEnd(span));
        search.setText("2025-05");
        assertEquals("banana", name(row(0)));
        // Clearing the search must bring back every note, here 2.
        search.setText("");
        assertEquals(2, list(false).getAdapter().getItemCount());
    }

    @Test
    public void longPressSelectsAndSelectAllDeletes() {
        openNotes(text("1", "one", "2026-01-01"), text("2", "two", "2026-01-01"));
        // A long press enters selection with the pressed row already counted. The bottom bar hides
        // while selecting and must show again after the delete.
        row(0).performLongClick();
        idle();
        View page = list(false).getRootView();
        assertEquals(View.GONE, main.findViewById(R.id.id_bottom_bar).getVisibility());
        assertTrue(findText(page, "已选择1项") != null);
        click(page, "全选");
        assertTrue(findText(page, "已选择2项") != null);
        click(page, "删除");
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, NoteBeanSqlUtil.getInstance().searchAllByType("text").size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_bottom_bar).getVisibility());
    }

    @Test
    public void selectAllWhileSearchingTakesOnlyTheShownNotes() {
        // Two text notes and two image notes on different days, so each page's filter ("apple" for
        // text, "2025" for images) leaves exactly one row.
        openNotes(text("1", "apple", "2026-01-01"), text("2", "banana", "2026-01-01"),
                new NoteBean(null, "3", "", "img", "", "2026-01-01"), new NoteBean(null, "4", "", "img", "", "2025-05-06"));
        for (boolean img : new boolean[]{false, true}) {
            ((EditText) page(img).findViewById(R.id.id_search_edit)).setText(img ? "2025" : "apple");
            View shown = row(img, 0);
            (img ? shown.findViewById(R.id.id_img) : shown).performLongClick();
            click(page(img), "全选");
            // Select all must count only the filtered row, 1, so the delete removes only it. The
            // notes left afterwards are text "2" and image "3".
            assertTrue(findText(page(img), "已选择1项") != null);
            click(page(img), "删除");
        }
        assertEquals("2", NoteBeanSqlUtil.getInstance().searchAllByType("text").get(0).getNoteID());
        assertEquals("3", NoteBeanSqlUtil.getInstance().searchAllByType("img").get(0).getNoteID());
    }

    @Test
    public void deleteOrShareWithNothingSelectedWarns() {
        openNotes(text("1", "one", "2026-01-01"));
        row(0).performLongClick();
        idle();
        // A tap on the row picked by the long press unselects it, leaving selection mode with
        // nothing chosen.
        row(0).performClick();
        View page = list(false).getRootView();
        for (String action : new String[]{"删除", "分享"}) {
            // The toast record is cleared before each action, so the share check cannot pass on
            // the delete's toast.
            ShadowToast.reset();
            click(page, action);
            assertEquals("您还没选择！", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, NoteBeanSqlUtil.getInstance().searchAllByType("text").size());
    }

    @Test
    public void sharingASelectionSendsTheSelectedNotesInListOrder() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // One picture is in the public pictures folder and one in app-private storage, so sharing
        // is checked for both kinds of location.
        String album = ImgUtil.saveBitmpToFile(textPicture("A"), new File(pictures, "a.png"));
        String saved = ImgUtil.saveBitmpToFile(textPicture("B"), new File(MyApp.getContext().getFilesDir(), "b.png"));
        openNotes(text("1", "one", "2026-01-01"), text("2", "two", "2026-01-01"),
                new NoteBean(null, "3", "", "img", album, "2026-01-01"), new NoteBean(null, "4", "", "img", saved, "2026-01-01"));
        row(0).performLongClick();
        // The long press picks row 0 and the tap adds row 1. Their texts are joined with a
        // newline, and the expected "two\none" fixes the order.
        row(1).performClick();
        click(page(false), "分享");
        // The started intent wraps the real send intent in EXTRA_INTENT, as a chooser does.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("two\none", send.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing must keep the selection, still 2, instead of leaving selection mode.
        assertTrue(findText(page(false), "已选择2项") != null);
        row(true, 0).findViewById(R.id.id_img).performLongClick();
        row(true, 1).findViewById(R.id.id_img).performClick();
        click(page(true), "分享");
        send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (int i = 0; i < 2; i++) {
            assertEquals("content", uris.get(i).getScheme());
            // Both files must go out as content URIs, not file paths, with b.png first and a.png
            // second.
            assertTrue(uris.get(i).getPath().endsWith(i == 0 ? "b.png" : "a.png"));
        }
    }

    @Test
    public void notePagesLeaveTheEventBusWhenTheScreenCloses() {
        openNotes();
        Fragment[] pages = {fragment(false), fragment(true)};
        assertTrue(EventBus.getDefault().isRegistered(pages[0]) && EventBus.getDefault().isRegistered(pages[1]));
        // Taking the activity through pause, stop and destroy must unregister both pages from the
        // default EventBus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(pages[0]) || EventBus.getDefault().isRegistered(pages[1]));
    }

    @Test
    public void albumAndCameraNotesJoinTheImageList() throws Exception {
        // Both permissions are granted up front, so the album and camera items run without asking.
        Shadows.shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : new String[]{"a.png", "b.jpg"}) {
            ImgUtil.saveBitmpToFile(textPicture("A"), new File(pictures, name));
        }
        openNotes();
        addMenu(1);
        // The album step adds one image note for each of the 2 pictures in the folder. The camera
        // step, given a.png through setCameraPicture, adds a third.
        assertEquals(2, list(true).getAdapter().getItemCount());
        YYChoseSDK.setCameraPicture(new File(pictures, "a.png").getPath());
        addMenu(2);
        assertEquals(3, list(true).getAdapter().getItemCount());
        assertEquals("图片插入成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumWithoutPermissionAsksAndAddsNothing() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImgUtil.saveBitmpToFile(textPicture("A"), new File(pictures, "a.png"));
        openNotes();
        addMenu(1);
        // Without the permission, the album item must request READ_MEDIA_IMAGES first and store no
        // image note.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, NoteBeanSqlUtil.getInstance().searchAllByType("img").size());
    }

    @Test
    public void tappedTextNoteIsEditedInTheList() {
        openNotes(text("1", "old", "2026-01-01"));
        row(0).performClick();
        Intent intent = nextStarted();
        assertEquals("1", intent.getStringExtra("noteID"));
        EditNoteActivity edit = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        EditText field = edit.findViewById(R.id.id_edit);
        assertEquals("old", field.getText().toString());
        // A single space counts as empty and is refused with a toast. Only "new" saves and
        // finishes the editor, and the list row must change without reopening the main screen.
        field.setText(" ");
        click(edit, "保存");
        assertEquals("笔记内容不能为空！", ShadowToast.getTextOfLatestToast());
        field.setText("new");
        click(edit, "保存");
        assertTrue(edit.isFinishing());
        assertEquals("new", name(row(0)));
    }

    @Test
    public void tappedImageNoteOpensTheBrowserOnIt() throws Exception {
        File dir = MyApp.getContext().getFilesDir();
        String first = ImgUtil.saveBitmpToFile(textPicture("1"), new File(dir, "1.png"));
        String second = ImgUtil.saveBitmpToFile(textPicture("2"), new File(dir, "2.png"));
        openNotes(new NoteBean(null, "1", "", "img", first, "2026-01-01"), new NoteBean(null, "2", "", "img", second, "2026-01-01"));
        // Row 1 of the image list holds the note with path first, and imgList carries it at index
        // 1. The browser therefore opens on the second of two pictures and shows "2/2".
        row(true, 1).findViewById(R.id.id_img).performClick();
        Intent intent = nextStarted();
        assertEquals(first, intent.getStringArrayListExtra("imgList").get(1));
        BrowseImgListActivity browse = Robolectric.buildActivity(BrowseImgListActivity.class, intent).setup().get();
        assertTrue(findText(browse.getWindow().getDecorView(), "2/2") != null);
    }
}
