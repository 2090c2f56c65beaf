/*
 * Offers an account-deletion button guarded by a confirm dialog. Only the right button signs out
 * through WxSDK, which clears the stored session and the VIP state, and then the page closes.
 */
package com.velmetia.kyscreen.wxapi;

import android.os.Bundle;
import android.view.View;

import com.velmetia.kyscreen.Activity.BaseActivity;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.Util.LayoutDialogUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Deleting the account: after a confirm, the login and VIP state are cleared.
 */
public class DelUserActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_del_user);
        initTitleBar(R.id.id_title_bar);
        findViewById(R.id.id_bt_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelable, so back or an outside tap closes it without calling
                // result. The left button calls result with false, which does nothing.
                LayoutDialogUtil.showSureDialog(DelUserActivity.this, true, "温馨提示", "注销后账号信息与会员权益将被清除，且无法恢复，是否继续？", true, true, "取消", "确定注销", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean reslut) {
                        if (reslut) {
                            // loginOut only clears preferences on this device. No server request
                            // is made here.
                            WxSDK.getInstance().loginOut();
                            ToastUtil.success("账号已注销");
                            // finish follows the toast, so the page closes only after the user has
                            // confirmed.
                            finish();
                        }
                    }
                });
            }
        });
    }
}
