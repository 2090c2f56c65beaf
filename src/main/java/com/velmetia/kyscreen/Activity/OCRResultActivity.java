/*
 * Shows recognized text in an editable field beside the image it came from, and turns button taps
 * into actions on that text. The text is copied from the shared DataUtil.ocrResult once in
 * onCreate. The image path arrives as the "imgPath" intent extra, and the image is reloaded on
 * every resume. Each action reads the editor's current, trimmed contents, so whatever the user
 * typed over the recognized text is what gets stored, copied, written to a file or shared.
 */
package com.velmetia.kyscreen.Activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Bean.NoteBean;
import com.velmetia.kyscreen.Bean.NoteBeanSqlUtil;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.Util.DataUtil;
import com.velmetia.kyscreen.Util.EditDialogUtil;
import com.velmetia.kyscreen.Util.FileUtils;
import com.velmetia.kyscreen.Util.StateBarUtil;
import com.velmetia.kyscreen.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.UUID;

public class OCRResultActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ChoseImgActivity";
    TitleBarView mIdTitleBar;
    EditText mIdResult;
    ScrollView mIdResultLayout;
    View mIdLine;
    PhotoView mIdImg;
    TextView mIdNote;
    TextView mIdCopy;
    TextView mIdSave;
    TextView mIdCheck;
    View mIdCheckLine;
    TextView mIdShare;
    LinearLayout mIdLayout02;
    /**
     * Image path from the "imgPath" extra, or null when the caller leaves it out. It is used both
     * to display the image and as the picture stored with a saved note.
     */
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_result);
        // initView must come first because it assigns mIdTitleBar, which the padding call and
        // setTitle use right after.
        initView();
        //TitleBar 适配
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdTitleBar);
        setTitle();

        mImgPath = getIntent().getStringExtra("imgPath");
        // Set once, so the user's edits stay when the page resumes, for example after returning
        // from the share chooser.
        mIdResult.setText(DataUtil.ocrResult);
        // The extra defaults to true, so a caller that omits it gets the image-toggle button and
        // its divider shown; false hides both so no stray divider remains.
        if(getIntent().getBooleanExtra("showJiao",true)){
            mIdCheck.setVisibility(View.VISIBLE);
            mIdCheckLine.setVisibility(View.VISIBLE);
        }else{
            mIdCheck.setVisibility(View.GONE);
            mIdCheckLine.setVisibility(View.GONE);
        }

    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser, so the user picks the receiving app on
     * every share.
     */
    private void shareText(String data) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_TEXT, data);
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent = Intent.createChooser(share_intent, this.getString(R.string.share_to));//创建分享的Dialog
        startActivity(share_intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh random signature on each resume gives Glide a new cache key, so the image is
        // read again from mImgPath instead of coming from cache, which picks up a file replaced at
        // the same path.
        Glide.with(this).load(mImgPath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mIdImg);
    }

    private void initView() {
        mIdResult = findViewById(R.id.id_result);
        mIdResultLayout = findViewById(R.id.id_result_layout);
        mIdLine = findViewById(R.id.id_line);
        mIdImg = findViewById(R.id.id_img);
        mIdNote = findViewById(R.id.id_note);
        mIdCopy = findViewById(R.id.id_copy);
        mIdSave = findViewById(R.id.id_save);
        mIdCheck = findViewById(R.id.id_check);
        mIdCheckLine = findViewById(R.id.id_check_line);
        mIdShare = findViewById(R.id.id_share);
        mIdLayout02 = findViewById(R.id.id_layout02);
        // Five action buttons share this activity as their listener, and onClick tells them apart
        // by view id.
        mIdNote.setOnClickListener(this);
        mIdCopy.setOnClickListener(this);
        mIdSave.setOnClickListener(this);
        mIdCheck.setOnClickListener(this);
        mIdShare.setOnClickListener(this);
        mIdTitleBar = findViewById(R.id.id_title_bar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_note:
                // Stores the edited text as a "text" note tagged with the image path and the
                // current day, then closes the page.
                NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), "" + mIdResult.getText().toString().trim(), "text", mImgPath, TimeUtils.getDay()));
                YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");
                finish();
                break;
            case R.id.id_copy:
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
                cmb.setText(mIdResult.getText().toString().trim());
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");
                break;
            case R.id.id_save:
                //dialog---->保存文件
                String msg = "保存位置:" + MyApp.getContext().getFilesDir().getAbsolutePath();
                EditDialogUtil.getInstance().edit(this, 1, "保存到文件名称", msg, "请输入要保存的名称", "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        // The text is read when the dialog confirms, not when the save button was
                        // tapped.
                        FileUtils.saveFile(text, mIdResult.getText().toString().trim());
                        YYSDK.toast(YYSDK.YToastEnum.success, "保存成功！");
                    }
                }, false);
                break;
            case R.id.id_check:
                // Toggles the image and its divider together so they stay in step, while the text
                // area is left as is.
                if (mIdImg.getVisibility() == View.VISIBLE) {
                    mIdImg.setVisibility(View.GONE);
                    mIdLine.setVisibility(View.GONE);
                } else {
                    mIdImg.setVisibility(View.VISIBLE);
                    mIdLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_share:
                shareText(mIdResult.getText().toString().trim());
                break;
            default:
                break;
        }
    }

}
