package com.velmetia.kyscreen.OCR;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Call;

/**
 * Sends a picture to the OCR service and answers the recognised lines joined by "\n". On a
 * failure it tells the user and does not answer.
 */
public class OCRSDK {
    /**
     * The OCR service's address: it takes the Base64 picture and answers {"lines": [...]}.
     */
    public static String OCR_URL = "https://ocr.api-service.example/ocr";

    private static final OCRSDK ourInstance = new OCRSDK();

    public interface OnORCResultListener {
        void result(String text);
    }

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    public void startOCR(Context context, String imgPath, final OnORCResultListener listener) {
        String picture;
        try {
            // NO_WRAP keeps the Base64 on one line. Any read failure, such as a missing file, no
            // permission or a null path, ends here with a toast and no callback.
            picture = Base64.encodeToString(Files.readAllBytes(new File(imgPath).toPath()), Base64.NO_WRAP);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.err, "图片读取失败！");
            return;
        }
        OkHttpUtils.postString().url(OCR_URL).content(picture).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure only shows a toast; the listener is never called.
                YYSDK.toast(YYSDK.YToastEnum.err, "识别失败，请检查网络！");
            }

            @Override
            public void onResponse(String response) {
                try {
                    // "lines" must be a JSON array of strings. A body that is not a JSON object,
                    // or has no "lines", throws a RuntimeException that is caught below.
                    String[] lines = new Gson().fromJson(JsonParser.parseString(response).getAsJsonObject().get("lines"), String[].class);
                    // An empty array answers an empty string. A RuntimeException thrown by
                    // listener.result is also caught below and shows the failure toast.
                    listener.result(TextUtils.join("\n", lines));
                } catch (RuntimeException e) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "识别失败！");
                }
            }
        });
    }
}
