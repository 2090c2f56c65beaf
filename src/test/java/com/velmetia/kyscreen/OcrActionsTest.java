/*
 * Tests the screen actions that run text recognition on a picture: the OCR result screen, copying
 * to the clipboard, translation in LanguageActivity, site searches, the app-market search, the map
 * route, and saving notes. recognise draws text into a picture with textPicture, hands it to
 * runAction and returns what waitStarted gives back, which is null when no screen starts. install
 * adds a package to the shadow package manager, so actions that look for an installed app take
 * their app path. The failure tests stop the inherited ocrServer or translateServer.
 */
package com.velmetia.kyscreen;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Activity.MainActivity;
import com.velmetia.kyscreen.Activity.OCRResultActivity;
import com.velmetia.kyscreen.Activity.WebViewActivity;
import com.velmetia.kyscreen.Bean.NoteBean;
import com.velmetia.kyscreen.Bean.NoteBeanSqlUtil;
import com.velmetia.kyscreen.Language.LangEnum;
import com.velmetia.kyscreen.Language.LanguageActivity;
import com.velmetia.kyscreen.ScreenAction.ScreenEnum;
import com.velmetia.kyscreen.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OcrActionsTest extends AppTest {
    /**
     * TEXT is drawn into the pictures and must come back unchanged from recognition.
     */
    private static final String TEXT = "HELLO KYSCREEN";
    /** A search term with a character that splits a query left unencoded. */
    private static final String QUERY = "SALT & PEPPER";

    private Intent recognise(ScreenEnum action) throws Exception {
        return recognise(action, TEXT);
    }

    private Intent recognise(ScreenEnum action, String text) throws Exception {
        runAction(action, textPicture(text));
        // The 20000 limit is passed to waitStarted. The location test shows that null comes back
        // when the action starts nothing.
        return waitStarted(20000);
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        Shadows.shadowOf(MyApp.getContext().getPackageManager()).installPackage(info);
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) MyApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // This reads the first item of the primary clip, so it throws if nothing was ever copied.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void ocrShowsTheTextWithItsPicture() throws Exception {
        // Both recognition actions must produce an intent whose imgPath names an existing file,
        // and a result screen showing TEXT.
        for (ScreenEnum action : new ScreenEnum[]{ScreenEnum.OCR, ScreenEnum.OCRFULL}) {
            Intent intent = recognise(action);
            assertTrue(new File(intent.getStringExtra("imgPath")).exists());
            OCRResultActivity result = Robolectric.buildActivity(OCRResultActivity.class, intent).setup().get();
            assertEquals(TEXT, ((EditText) result.findViewById(R.id.id_result)).getText().toString());
            assertTrue(ShadowToast.showedToast("识别成功"));
        }
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        runAction(ScreenEnum.Copy, textPicture(TEXT));
        // Copy starts no screen, so the test waits for its toast before reading the clipboard.
        waitFor(() -> "已复制到剪切板！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(TEXT, clipboard());
    }

    @Test
    public void languageScreenTranslatesTheText() throws Exception {
        Intent intent = recognise(ScreenEnum.Language);
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        TextView from = language.findViewById(R.id.id_from_lan);
        EditText result = language.findViewById(R.id.tv_result);
        assertEquals(TEXT, ((EditText) language.findViewById(R.id.tv_res)).getText().toString());
        assertEquals("简体中文", from.getText().toString());
        tap(from);
        // The language is picked from the popup by its enum ordinal, here jp.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(LangEnum.jp.ordinal(), 0);
        assertEquals("日语", from.getText().toString());
        // The swap button must move the chosen source to the target side and store en as the new
        // source.
        tap(language.findViewById(R.id.id_change));
        assertEquals(LangEnum.en, DataUtil.getLangFrom(language));
        assertEquals("日语", ((TextView) language.findViewById(R.id.id_to_lan)).getText().toString());
        tap(language.findViewById(R.id.id_start));
        // Translation finishes later, so the test waits until the result field is filled. The
        // expected "[jp] " prefix ties the result to the target language chosen above.
        waitFor(() -> result.getText().length() > 0);
        assertEquals("[jp] " + TEXT, result.getText().toString());
        tap(language.findViewById(R.id.copy_result));
        assertEquals("[jp] " + TEXT, clipboard());
        // copy_result copies the translation, while copy_res copies the recognised source text.
        tap(language.findViewById(R.id.copy_res));
        assertEquals(TEXT, clipboard());
    }

    @Test
    public void translationErrorsAreTold() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // An empty source is refused with a toast before any request is made.
        tap(language.findViewById(R.id.id_start));
        assertEquals("翻译内容不能为空！", ShadowToast.getTextOfLatestToast());
        // With the server stopped, a real request fails. The failure toast must show and the
        // result must stay empty.
        translateServer.stop();
        ((EditText) language.findViewById(R.id.tv_res)).setText("你好");
        tap(language.findViewById(R.id.id_start));
        waitFor(() -> "翻译失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) language.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void searchesOpenTheSitesSearchWithTheText() throws Exception {
        // The actions and the URL prefixes are paired by index, so the two arrays must keep the
        // same length and order.
        ScreenEnum[] actions = {ScreenEnum.Baidu, ScreenEnum.Baike, ScreenEnum.JingDong, ScreenEnum.Taobao, ScreenEnum.DouBan, ScreenEnum.ZhiHu};
        String[] urls = {"https://www.baidu.com/s?wd=", "https://baike.baidu.com/search/none?word=", "https://search.jd.com/Search?keyword=",
                "https://s.taobao.com/search?q=", "https://m.douban.com/search/?query=", "https://www.zhihu.com/search?type=content&q="};
        for (int i = 0; i < actions.length; i++) {
            Intent intent = recognise(actions[i], QUERY);
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            // The query must be escaped with Uri.encode, so "SALT & PEPPER" becomes
            // "SALT%20%26%20PEPPER". Any "&enc=utf-8" is removed first, so a URL carrying that
            // parameter still matches.
            assertEquals(urls[i] + Uri.encode(QUERY), intent.getStringExtra("url").replace("&enc=utf-8", ""));
        }
        // Once the shopping app is installed, the Taobao action must open its own scheme as the
        // intent's data instead of the web screen.
        install("com.taobao.taobao");
        assertEquals("taobao://s.taobao.com/search?q=" + Uri.encode(QUERY), recognise(ScreenEnum.Taobao, QUERY).getDataString());
    }

    @Test
    public void appSearchOpensTheMarket() throws Exception {
        // getQueryParameter decodes its value, so getting back the whole QUERY proves the "&" was
        // escaped. Unescaped, q would stop at "SALT ".
        assertEquals(QUERY, recognise(ScreenEnum.APP, QUERY).getData().getQueryParameter("q"));
    }

    @Test
    public void locationNeedsTheMapApp() throws Exception {
        // With no map app installed, nothing starts and a toast asks for one. After install, the
        // route URI's dname must carry the decoded query.
        assertNull(recognise(ScreenEnum.Location));
        assertEquals("请先安装高德地图！", ShadowToast.getTextOfLatestToast());
        install("com.autonavi.minimap");
        Uri route = recognise(ScreenEnum.Location, QUERY).getData();
        assertEquals("androidamap://route", route.getScheme() + "://" + route.getHost());
        assertEquals(QUERY, route.getQueryParameter("dname"));
    }

    @Test
    public void notesFromTheScreen() throws Exception {
        // The text-note action starts MainActivity. The image-note action starts nothing, so its
        // result is read back from the database.
        assertEquals(MainActivity.class.getName(), recognise(ScreenEnum.Note_TEXT).getComponent().getClassName());
        runAction(ScreenEnum.Note_IMG, textPicture(TEXT));
        List<NoteBean> texts = NoteBeanSqlUtil.getInstance().searchAllByType("text");
        List<NoteBean> images = NoteBeanSqlUtil.getInstance().searchAllByType("img");
        assertEquals(TEXT, texts.get(0).getNoteText());
        assertTrue(new File(images.get(0).getImgPath()).exists());
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ocrServiceDownShowsAToastAndNoScreen() throws Exception {
        // With recognition down, a failure toast must show and no screen may start.
        ocrServer.stop();
        runAction(ScreenEnum.OCR, textPicture(TEXT));
        waitFor(() -> "识别失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
    }
}
