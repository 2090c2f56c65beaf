/*
 * Keeps the notice fetched from the app server, and the ad mode taken from it, in static state
 * that other code reads. freshAD wraps the package name in HttpUtilXYPro's request envelope,
 * encrypts it with AesUtilHttp and posts it with OkHttpUtils. On a good answer it stores the
 * notice and sets mIsGDT and nowCheckVersion, and only then tells the listener true. showAD passes
 * display to the ad helper and answers when the ad closes. Both methods answer through
 * OnADFinishListener from callbacks, not as return values.
 */
package com.velmetia.kyscreen.AD;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmetia.kyscreen.Bean.XyProBean.BasicResBean;
import com.velmetia.kyscreen.Util.AesUtilHttp;
import com.velmetia.kyscreen.Util.DataUtil;
import com.velmetia.kyscreen.Util.HttpUtilXYPro;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;

import okhttp3.Call;
import okhttp3.MediaType;
import standin.ad.AdStandIn;

public class ADSDK {
    /**
     * Where the agreement and privacy pages are.
     */
    public static String HOST = "https://www.api-service.example";
    /**
     * AdType of the notice: 1 is the TT network, 2 the GDT one.
     */
    public static boolean mIsGDT;
    /**
     * Empty until a notice arrives, then the notice's upload version.
     */
    public static String nowCheckVersion = "";

    /**
     * Made eagerly when the class loads, and never replaced.
     */
    private static final ADSDK ourInstance = new ADSDK();

    public interface OnADFinishListener {
        void result(boolean result);
    }

    public static ADSDK getInstance() {
        return ourInstance;
    }

    /**
     * Fetches the notice (prices, ad mode, version) into DataUtil.nowNoicBean; answers whether it
     * came.
     */
    public void freshAD(Context context, final OnADFinishListener listener) {
        // The body is the JSON of the request envelope around a single key, bind_pack_name,
        // holding this app's package name. The whole string is then passed through
        // AesUtilHttp.set3DesString before posting.
        String json = new Gson().toJson(HttpUtilXYPro.getInstance().getRealPostBean(Collections.singletonMap("bind_pack_name", context.getPackageName())));
        OkHttpUtils.postString()
                .url(HttpUtilXYPro.URL + "xypro/api/notic/get")
                .content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request answers false and leaves the stored notice, mode and
                        // version as they were.
                        listener.result(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body gives no envelope. Otherwise it is parsed first only to
                        // read errcode.
                        BasicResBean basicResBean = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, BasicResBean.class);
                        // The second parse runs only for errcode 1: the whole response goes
                        // through getRealResBean into the notice type.
                        XyNoticBean bean = basicResBean != null && basicResBean.getErrcode() == 1 ? HttpUtilXYPro.getRealResBean(response, XyNoticBean.class) : null;
                        if (bean == null) {
                            listener.result(false);
                            return;
                        }
                        // The values are stored before the listener fires, so a listener that
                        // reads DataUtil.nowNoicBean or mIsGDT sees the new notice.
                        DataUtil.nowNoicBean = bean;
                        // Any AdType other than 2 clears mIsGDT.
                        mIsGDT = bean.getAdType() == 2;
                        nowCheckVersion = bean.getUploadVersion();
                        listener.result(true);
                    }
                });
    }

    /**
     * Shows an ad, then answers once it is closed.
     */
    public void showAD(Context context, boolean rewarded, final OnADFinishListener listener) {
        // The listener is called only from the close callback, and always with true.
        AdStandIn.showInterstitial(context, rewarded, new AdStandIn.OnClosed() {
            @Override
            public void closed() {
                listener.result(true);
            }
        });
    }
}
