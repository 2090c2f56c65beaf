/*
 * Sends user registration, user lookup and Alipay order requests to the backend at URL through one
 * eagerly created instance. Each request builds a payload bean, wraps it with getRealPostBean in
 * an envelope whose head carries a nonce, a timestamp and a sign, serializes it with Gson, passes
 * the JSON through AesUtilHttp.set3DesString and posts the result as JSON. Responses are first
 * read as a BasicResBean, where errcode 1 means success, and getRealResBean then pulls the typed
 * data out. Results reach callers through OnBasicListener, and registration and lookup also update
 * stored state in DataUtil.
 */
package com.velmetia.kyscreen.Util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Bean.XyProBean.BasicPostBean;
import com.velmetia.kyscreen.Bean.XyProBean.BasicResBean;
import com.velmetia.kyscreen.Bean.XyProBean.Order.AliPayResBean;
import com.velmetia.kyscreen.Bean.XyProBean.Order.PayBean;
import com.velmetia.kyscreen.Bean.XyProBean.User.FindUserBean;
import com.velmetia.kyscreen.Bean.XyProBean.User.RegistBean;
import com.velmetia.kyscreen.Bean.XyProBean.User.UserBean;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.inteface.OnBasicListener;
import com.velmetia.kyscreen.wxapi.WxSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class HttpUtilXYPro {
    private static final String TAG = "HttpUtilXYPro";

    /**
     * Base address put in front of every endpoint path at call time, so reassigning it redirects
     * all later requests.
     */
    public static String URL = "https://www.api-service.example/";


    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    private HttpUtilXYPro() {

    }

    /**
     * Collects device and app details into a RegistBean, with the IMEI as dev_id, and posts it to
     * user/regist; on errcode 1 it records locally that the user has registered. A network error
     * reports "网络连接失败！", an empty body reports "返回数据为空！", and any other errcode passes the
     * server's errmsg through.
     */
    public void regist(String dev_type, final OnBasicListener onBasicListener) {
        RegistBean registBean = new RegistBean();
        registBean.setDev_id(PhoneUtil.getIMEI(MyApp.getContext()));
        registBean.setDev_type(dev_type);
        registBean.setDev_brand(PhoneUtil.getBrand());
        registBean.setDev_model(PhoneUtil.getModel());
        registBean.setDev_os(PhoneUtil.getSystemVersion());
        // Screen size as width*height; for example, mWidth 1080 and mHeight 2340 give "1080*2340".
        registBean.setDev_size("" + MyApp.mWidth + "*" + MyApp.mHeight);
        registBean.setRegist_type("app");

        registBean.setBind_app_name(MyApp.getContext().getString(R.string.app_name));
        registBean.setBind_pack_name(MyApp.getContext().getPackageName());
        registBean.setBind_app_version(PhoneUtil.getAPPVersion());
        registBean.setBind_app_store("");

        registBean.setBind_admin_id("");
        registBean.setBind_admin_name("");
        registBean.setBind_phone("");
        registBean.setBind_wx_id("");

        registBean.setBind_email("");

        // The device model doubles as the user name, and the password is sent empty.
        registBean.setUser_name(PhoneUtil.getModel());
        registBean.setUser_password("");
        registBean.setUser_img_url("");

        BasicPostBean postBean = getRealPostBean(registBean);
        final String json = new Gson().toJson(postBean);
        LogUtil.d(TAG, "开始注册：" + json);
        String url = URL + "xypro/api/user/regist";
        // The body sent is the string returned by set3DesString, not the raw JSON logged above.
        OkHttpUtils.postString()
                .url(url)
                .content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG, "注册失败：" + e.getMessage());
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "网络连接失败！");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, "注册结果：" + response);

                        // Only a non-empty body is parsed; at this point Gson reads just the
                        // envelope fields and leaves data untyped.
                        if (!TextUtils.isEmpty(response)) {
                            BasicResBean basicResBean = new Gson().fromJson(response, BasicResBean.class);
                            if (basicResBean.getErrcode() == 1) {
                                LogUtil.d(TAG, "注册结果11：" + response);
                                DataUtil.setUserHasRegist(MyApp.getContext(), true);

                                if (onBasicListener != null) {
                                    onBasicListener.result(true, "");
                                }
                            } else {
                                LogUtil.d(TAG, "注册结果22：" + response);
                                if (onBasicListener != null) {
                                    onBasicListener.result(false, basicResBean.getErrmsg());
                                }
                            }
                        } else {
                            LogUtil.d(TAG, "注册结果33：" + response);
                            if (onBasicListener != null) {
                                onBasicListener.result(false, "返回数据为空！");
                            }

                        }
                    }

                });
    }


    /**
     * Receives true when the lookup gets an errcode other than 1, after the stored login has been
     * cleared.
     */
    public interface OnOffLine {
        void result(boolean code);
    }

    /**
     * Looks up the user without an offline callback.
     */
    public void findUserBean(final OnBasicListener onBasicListener) {
        findUserBean(onBasicListener, null);
    }

    /**
     * When the server no longer knows this user, the stored login is cleared and onOffLine
     * answers true.
     */
    public void findUserBean(final OnBasicListener onBasicListener, final OnOffLine onOffLine) {
        // Searches on the dev_id field with this device's IMEI, the same value regist sends as
        // dev_id.
        FindUserBean findUserBean = new FindUserBean();
        findUserBean.setFlagName("dev_id");
        findUserBean.setFlagValue(PhoneUtil.getIMEI(MyApp.getContext()));

        BasicPostBean postBean = getRealPostBean(findUserBean);
        final String json = new Gson().toJson(postBean);
        LogUtil.d(TAG, "开始查询：" + json);
        String url = URL + "xypro/api/user/searchone";
        OkHttpUtils.postString()
                .url(url)
                .content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG, "查询失败：" + e.getMessage());
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "网络连接失败！");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, "查询结果：" + response);

                        if (!TextUtils.isEmpty(response)) {
                            BasicResBean basicResBean = new Gson().fromJson(response, BasicResBean.class);
                            if (basicResBean.getErrcode() == 1) {

                                // Unwraps the data field into a UserBean. If parsing fails,
                                // getRealResBean returns null, the call to getIs_vip then throws,
                                // and control lands in the catch below.
                                UserBean userBean = getRealResBean(response, UserBean.class);
                                try {
                                    int isVip = userBean.getIs_vip();
                                    // Prefixing "" turns a null model into the string "null", so
                                    // the equals call below cannot throw.
                                    String modelName = "" + userBean.getDev_model();
                                    // VIP is kept only when is_vip is 1 and the stored model
                                    // matches this device's model; for example, is_vip 1 with a
                                    // different model still clears VIP. Only the matching case
                                    // stores vip_end_time as the off time.
                                    if (isVip == 1) {
                                        if (modelName.equals(PhoneUtil.getModel())) {
                                            DataUtil.setVip(MyApp.getContext(), true);
                                            DataUtil.setOffTime(MyApp.getInstance(), userBean.getVip_end_time());
                                        } else {
                                            DataUtil.setVip(MyApp.getContext(), false);
                                        }
                                    } else {
                                        DataUtil.setVip(MyApp.getContext(), false);
                                    }

                                    if (onBasicListener != null) {
                                        onBasicListener.result(true, "");
                                    }
                                } catch (Exception e) {
                                    // Any failure while reading the user is printed, and the
                                    // listener is not called at all.
                                    e.printStackTrace();
                                }
                            } else {
                                // Any errcode other than 1 calls WxSDK's loginOut before both
                                // callbacks are notified.
                                WxSDK.getInstance().loginOut();
                                if (onBasicListener != null) {
                                    onBasicListener.result(false, "请求失败");
                                }
                                if (onOffLine != null) {
                                    onOffLine.result(true);
                                }
                            }
                        } else {
                            // An empty body fails the listener but does not signal offline.
                            if (onBasicListener != null) {
                                onBasicListener.result(false, "请求失败");
                            }
                        }
                    }

                });
    }


    /**
     * Creates an order of type "zfb" for the given VIP level, amount and day count, with an order
     * number from TimeUtils.createZfbPayID and the current time, and posts it to order/pay. On
     * errcode 1 the listener receives the response's data string in place of a message.
     */
    public void zfbPay(final String vipLevel, String money, String vipDays, final OnBasicListener onBasicListener) {
        String orderNo = TimeUtils.createZfbPayID();
        // The description is "会员等级" followed by the level; for example, level "2" gives "会员等级2".
        PayBean payBean = new PayBean(orderNo, vipDays, vipDays, "zfb", PhoneUtil.getIMEI(MyApp.getContext()), MyApp.getContext().getString(R.string.app_name), MyApp.getContext().getPackageName(), money, vipLevel, "会员等级" + vipLevel, TimeUtils.getCurrentTime(), "demo_company","YOUR_ALIPAY_APP_ID");
        BasicPostBean postBean = getRealPostBean(payBean);
        final String json = new Gson().toJson(postBean);
        LogUtil.d(TAG, "支付宝付款：" + json);
        String url = URL + "xypro/api/order/pay";
        OkHttpUtils.postString()
                .url(url)
                .content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only logs and shows a toast; the listener is never
                        // called on this path.
                        LogUtil.d(TAG, "支付宝付款失败：" + e.getMessage());
                        ToastUtil.err("支付宝付款失败：" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body calls neither the listener nor a toast.
                        if (!TextUtils.isEmpty(response)) {
                            LogUtil.d(TAG, "本地付款成功：" + response);

                            AliPayResBean aliPayResBean = new Gson().fromJson(response, AliPayResBean.class);
                            if (aliPayResBean.getErrcode() == 1) {
                                String payData = aliPayResBean.getData();
                                if (onBasicListener != null) {
                                    onBasicListener.result(true, payData);
                                }
                            } else {
                                ToastUtil.err("支付失败：" + aliPayResBean.getErrmsg());
                                if (onBasicListener != null) {
                                    onBasicListener.result(false, aliPayResBean.getErrmsg());
                                }
                            }
                        }
                    }

                });
    }


    // Wraps the payload in a request envelope with a signed head
    public BasicPostBean getRealPostBean(Object data) {

        BasicPostBean basicPostBean = new BasicPostBean();
        BasicPostBean.HeadBean headBean = new BasicPostBean.HeadBean();
        // Each call gets a fresh 32-character nonce and a millisecond timestamp, so each request
        // carries a different sign.
        String noncestr = RandomUtil.getRandomString(32);
        String timestamp = "" + System.currentTimeMillis();
        headBean.setCmd(1001);
        // The sign is computed from the command 1001, the nonce and the timestamp only, not from
        // the payload.
        String sign = AesUtilHttp.getSign(1001, noncestr, timestamp);

        headBean.setCmd(1001);
        headBean.setNoncestr(noncestr);
        headBean.setTimestamp(timestamp);
        headBean.setSign(sign);

        basicPostBean.setHead(headBean);


        BasicPostBean.BodyBean bodyBean = new BasicPostBean.BodyBean();
        // The request body uses the response shape, with errcode 1 and an empty errmsg around the
        // payload.
        bodyBean.setErrcode(1);
        bodyBean.setErrmsg("");
        bodyBean.setData(data);

        basicPostBean.setBody(bodyBean);
        return basicPostBean;
    }

    /**
     * Gets the typed data of a response by parsing the envelope, serializing its untyped data back
     * to JSON and parsing that as tClass. It returns null if any step throws, for example on
     * malformed JSON. A missing data field also ends as null, because Gson writes it as "null" and
     * reads that back as null.
     */
    public static <T> T getRealResBean(String json, Class<T> tClass) {
        try {
            BasicResBean basicResBean = new Gson().fromJson(json, BasicResBean.class);
            String dataStr = new Gson().toJson(basicResBean.getData());
            return new Gson().fromJson(dataStr, tClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
