/*
 * Stand-in for the okhttputils wrapper (com.zhy.http.okhttp), which no registry serves: the
 * answer of a request, as text, on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
