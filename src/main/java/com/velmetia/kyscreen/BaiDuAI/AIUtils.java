/*
 * Sends one translation request to a fixed JSON endpoint and answers through OnBasicListener. The
 * request is a JSON object of source language, target language and text, posted with OkHttpUtils.
 * The answer's "lines" array is joined into one string. Both a network error and an answer that
 * does not parse as expected end as a false result with a message, so each request calls the
 * listener once.
 */
package com.velmetia.kyscreen.BaiDuAI;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmetia.kyscreen.inteface.OnBasicListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Translation through the translation service.
 */
public class AIUtils {
    /**
     * The translation service's address: it takes {"from", "to", "text"} and answers
     * {"lines": [...]}.
     */
    public static String TRANSLATE_URL = "https://translate.api-service.example/translate";

    /**
     * Made eagerly and shared by every caller.
     */
    private static final AIUtils ourInstance = new AIUtils();

    public static AIUtils getInstance() {
        return ourInstance;
    }

    /**
     * Answers result(true, the translated lines joined by "##"), or result(false, why).
     */
    public void languange(String from, String to, String text, final OnBasicListener listener) {
        // Building the body with JsonObject lets Gson escape quotes or newlines in the text.
        JsonObject request = new JsonObject();
        request.addProperty("from", from);
        request.addProperty("to", to);
        request.addProperty("text", text);
        OkHttpUtils.postString()
                .url(TRANSLATE_URL)
                .content(request.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The message is meant for the user.
                        listener.result(false, "翻译失败，请检查网络！");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parsing has three steps: the body as a JSON object, its "lines"
                            // member, then that member as a String array. A missing member or a
                            // body that is not an object throws a RuntimeException, which goes to
                            // the catch.
                            String[] lines = new Gson().fromJson(JsonParser.parseString(response).getAsJsonObject().get("lines"), String[].class);
                            // Example: lines ["a", "b"] answer "a##b". An empty array answers an
                            // empty string, with true.
                            listener.result(true, TextUtils.join("##", lines));
                        } catch (RuntimeException e) {
                            listener.result(false, "翻译失败！");
                        }
                    }
                });
    }
}
