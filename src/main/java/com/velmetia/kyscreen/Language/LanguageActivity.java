/*
 * Shows text for translation, lets the user pick source and target languages, and shows the
 * translated result. onCreate fills the source box from DataUtil.ocrResult and the language labels
 * from the choices saved through DataUtil; every click then goes through onViewClicked, which
 * vibrates and branches on the view id. Language picks and the swap write back to DataUtil, so the
 * choice carries into the next visit, and translation runs through AIUtils with its answer shown
 * in the result box.
 */
package com.velmetia.kyscreen.Language;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmetia.kyscreen.Activity.BaseActivity;
import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.BaiDuAI.AIUtils;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.Util.ClickUtils;
import com.velmetia.kyscreen.Util.DataUtil;
import com.velmetia.kyscreen.inteface.OnBasicListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseActivity {
    private static final String TAG = "ChoseImgActivity";

    @Bind(R.id.id_yideng168_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_from_lan)
    TextView mIdFromLan;
    @Bind(R.id.id_to_lan)
    TextView mIdToLan;
    @Bind(R.id.copy_res)
    ImageView mCopyRes;
    @Bind(R.id.tv_res)
    EditText mTvRes;
    @Bind(R.id.copy_result)
    ImageView mCopyResult;
    @Bind(R.id.tv_result)
    EditText mTvResult;
    @Bind(R.id.id_start)
    TextView mIdStart;
    @Bind(R.id.id_change)
    ImageView mIdChange;
    /**
     * Taken from the imgPath intent extra; null when the caller sends none.
     */
    private String mImgPath;
    /**
     * The current pair, kept in step with what DataUtil has saved.
     */
    private LangEnum mFromLan;
    private LangEnum mToLan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Must run after setContentView, since the bound views come from that layout, and before
        // any bound field is used.
        ButterKnife.bind(this);
        setTitle();
        mImgPath = getIntent().getStringExtra("imgPath");
        // Reads the static DataUtil.ocrResult field, so the box shows whatever was last stored
        // there; null shows an empty box.
        mTvRes.setText(DataUtil.ocrResult);
        mFromLan = DataUtil.getLangFrom(MyApp.getContext());
        mToLan = DataUtil.getLangTo(MyApp.getContext());
        mIdFromLan.setText(mFromLan.getName());
        mIdToLan.setText(mToLan.getName());
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }

    @OnClick({R.id.id_from_lan, R.id.id_to_lan, R.id.copy_res, R.id.copy_result, R.id.id_change,R.id.id_start})
    public void onViewClicked(View view) {
        ClickUtils.onlyVibrate(this);
        switch (view.getId()) {
            case R.id.id_from_lan:
                // The popup list is built in LangEnum.values() order, so the selected position
                // indexes the same array: position 2 picks kor.
                final LangEnum[] values = LangEnum.values();
                List<String> list = new ArrayList<>();
                for (LangEnum langEnum : values) {
                    list.add(langEnum.getName());
                }
                String[] strings = list.toArray(new String[list.size()]);
                YYSDK.getInstance().showPopup(this, strings, null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String label) {
                        // Saved before the label is updated, so leaving the screen keeps the new
                        // choice.
                        mFromLan = values[position];
                        DataUtil.setLangFrom(LanguageActivity.this, mFromLan);
                        mIdFromLan.setText(mFromLan.getName());
                    }
                });
                break;
            case R.id.id_to_lan:;
                final LangEnum[] valuesTo = LangEnum.values();
                List<String> listTo = new ArrayList<>();
                for (LangEnum langEnum : valuesTo) {
                    listTo.add(langEnum.getName());
                }
                String[] stringsTo = listTo.toArray(new String[listTo.size()]);
                YYSDK.getInstance().showPopup(this, stringsTo, null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String label) {
                        mToLan = valuesTo[position];
                        DataUtil.setLangTo(LanguageActivity.this, mToLan);
                        mIdToLan.setText(mToLan.getName());
                    }
                });
                break;
            case R.id.copy_res:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The trimmed text is copied, so leading and trailing spaces are dropped.
                cmb.setText(mTvRes.getText().toString().trim());
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");
                break;
            case R.id.copy_result:
                ClipboardManager cmb2 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb2.setText(mTvResult.getText().toString().trim());
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");
                break;
            case R.id.id_start:
               final String res = mTvRes.getText().toString();
                // Checks the untrimmed text, so a box holding only spaces still passes and is
                // sent.
                if (TextUtils.isEmpty(res)){
                    YYSDK.toast(YYSDK.YToastEnum.warn, "翻译内容不能为空！");
                    return;
                }
                // The callback handles both outcomes; on failure msg is shown as the error toast
                // and the result box is left as it was.
                AIUtils.getInstance().languange(mFromLan.getValue(),mToLan.getValue(), res, new OnBasicListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if (success){
                            // The answer marks line breaks with ##; for example "a##b" becomes the
                            // two lines a and b.
                            String result = msg.replaceAll("##", "\n");
                            mTvResult.setText(result);
                            YYSDK.toast(YYSDK.YToastEnum.success, "翻译成功！");
                        }else {
                            YYSDK.toast(YYSDK.YToastEnum.err, msg);
                        }
                    }
                });
                break;
            case R.id.id_change:
                // Each side is saved with the other's value, then both are read back, so from zh
                // and to en ends as from en and to zh; the text boxes are not swapped.
                DataUtil.setLangTo(LanguageActivity.this, mFromLan);
                DataUtil.setLangFrom(LanguageActivity.this, mToLan);
                mFromLan = DataUtil.getLangFrom(MyApp.getContext());
                mToLan = DataUtil.getLangTo(MyApp.getContext());
                mIdFromLan.setText(mFromLan.getName());
                mIdToLan.setText(mToLan.getName());
                break;
        }
    }


}
