/*
 * Shows a text-entry dialog with cancel and confirm buttons, and hands a trimmed, non-empty entry
 * to the caller's callback. The singleton holds no state between calls.
 */
package com.velmetia.kyscreen.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

public class EditDialogUtil {
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public interface EditMethod {
        void edit(String text);
    }

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    /**
     * A dialog with an input field of at most maxLines lines; confirming a non-empty entry hands
     * it to method.
     */
    public void edit(Context context, int maxLines, String title, String msg, String hint, String text, final EditMethod method, boolean cancelable) {
        final EditText editText = new EditText(context);
        editText.setMaxLines(maxLines);
        editText.setHint(hint);
        // The starting text fills the field. The hint shows only while the field is empty.
        editText.setText(text);
        // The cancel button has a null listener, so it just dismisses the dialog without calling
        // method.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setView(editText)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimming first means an entry of only spaces counts as empty. In that
                        // case method is not called and the dialog simply closes.
                        String entry = editText.getText().toString().trim();
                        if (!TextUtils.isEmpty(entry)) method.edit(entry);
                    }
                })
                .show();
    }
}
