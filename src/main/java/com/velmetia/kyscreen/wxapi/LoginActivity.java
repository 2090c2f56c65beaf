/*
 * Logs in with this device. A tap registers with the app server, stores the device's ANDROID_ID as
 * the session, fetches the user record, and closes the page when both steps succeed. A failing
 * step shows the message it was given and leaves the page open for another try.
 */
package com.velmetia.kyscreen.wxapi;

import android.os.Bundle;
import android.view.View;

import com.velmetia.kyscreen.Activity.BaseActivity;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.Util.HttpUtilXYPro;
import com.velmetia.kyscreen.Util.PhoneUtil;
import com.velmetia.kyscreen.inteface.OnBasicListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Logs in with this device: registers it with the server, stores the session, fetches the user
 * and closes.
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitleBar(R.id.id_title_bar);
        findViewById(R.id.id_bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing after this call runs the login; every later step lives in the listener,
                // so it waits for regist's answer.
                HttpUtilXYPro.getInstance().regist("phone", new OnBasicListener() {
                    @Override
                    public void result(boolean success, String msg) {
                        if (!success) {
                            ToastUtil.err(msg);
                            return;
                        }
                        // loginByDevice wipes any earlier login fields before storing the session.
                        // The session is stored before the user lookup and stays stored even if
                        // the lookup fails.
                        WxSDK.getInstance().loginByDevice(LoginActivity.this, PhoneUtil.getIMEI(LoginActivity.this));
                        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
                            @Override
                            public void result(boolean found, String msg) {
                                if (!found) {
                                    ToastUtil.err(msg);
                                    return;
                                }
                                ToastUtil.success("登录成功");
                                // The page closes only after both the registration and the user
                                // lookup succeeded.
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }
}
