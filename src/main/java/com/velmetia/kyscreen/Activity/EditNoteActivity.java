/*
 * Loads one stored note by the "noteID" extra and puts its text in the editor. On save it writes
 * the new text back through NoteBeanSqlUtil.add, which updates the row with that noteID. It then
 * posts a ChaneNoteBean on the default EventBus and closes.
 */
package com.velmetia.kyscreen.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velmetia.kyscreen.Bean.ChaneNoteBean;
import com.velmetia.kyscreen.Bean.NoteBean;
import com.velmetia.kyscreen.Bean.NoteBeanSqlUtil;
import com.velmetia.kyscreen.R;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the text of the note "noteID"; saving stores it and closes, an empty text is refused.
 */
public class EditNoteActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note);
        initTitleBar(R.id.id_title_bar);
        // The extra must name a stored note, because searchByID gives null when no row matches.
        final NoteBean noteBean = NoteBeanSqlUtil.getInstance().searchByID(getIntent().getStringExtra("noteID"));
        final EditText editText = findViewById(R.id.id_edit);
        editText.setText(noteBean.getNoteText());
        findViewById(R.id.id_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Text made only of whitespace is refused as well. Accepted text is stored as
                // typed, without trimming.
                if (TextUtils.isEmpty(text.trim())) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "笔记内容不能为空！");
                    return;
                }
                noteBean.setNoteText(text);
                // The note keeps its noteID, so add updates the existing row in place instead of
                // inserting a new one.
                NoteBeanSqlUtil.getInstance().add(noteBean);
                // The event is posted only after the row is written, so subscribers that reload
                // read the new text.
                EventBus.getDefault().post(new ChaneNoteBean(true));
                YYSDK.toast(YYSDK.YToastEnum.success, "修改成功！");
                finish();
            }
        });
    }
}
