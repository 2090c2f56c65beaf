/*
 * Shows a three-tier paid membership screen and runs an Alipay payment for the chosen tier.
 * onCreate binds views, registers for EventBus, then fills the tiles from the shared
 * DataUtil.nowNoicBean, fetching it through ADSDK first when it is null. Tapping a tile sets both
 * the charge mPayMoneyNum and the tier code mLevel. The pay button turns these into an order via
 * HttpUtilXYPro.zfbPay and hands the returned order string to Alipay's PayTask on a worker thread.
 * The result comes back on the main thread through an EventBus post to onMessageEvent.
 */
package com.velmetia.kyscreen.Activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.velmetia.kyscreen.AD.ADSDK;
import com.velmetia.kyscreen.Bean.XyProBean.PayResult;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.ScreenAction.ScreenUtils;
import com.velmetia.kyscreen.Util.DataUtil;
import com.velmetia.kyscreen.Util.HttpUtilXYPro;
import com.velmetia.kyscreen.Util.LogUtil;
import com.velmetia.kyscreen.Util.PhoneUtil;
import com.velmetia.kyscreen.inteface.OnBasicListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mLevel and mPayMoneyNum are the only state that onViewClicked writes and aliPay reads; they
 * start as "year" and 0 until showData sets the price.
 */
public class KyPayMoneyActivity extends BaseActivity {
    private static final String TAG = "KyPayMoneyActivity";
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_money01)
    TextView mIdMoney01;
    @Bind(R.id.id_money01_old)
    TextView mIdMoney01Old;
    @Bind(R.id.id_money01_name)
    TextView mIdMoney01Name;
    @Bind(R.id.id_pay_day)
    LinearLayout mIdPayDay;
    @Bind(R.id.id_money02)
    TextView mIdMoney02;
    @Bind(R.id.id_money02_old)
    TextView mIdMoney02Old;
    @Bind(R.id.id_money02_name)
    TextView mIdMoney02Name;
    @Bind(R.id.id_pay_month)
    LinearLayout mIdPayMonth;
    @Bind(R.id.id_money03)
    TextView mIdMoney03;
    @Bind(R.id.id_money03_old)
    TextView mIdMoney03Old;
    @Bind(R.id.id_money03_name)
    TextView mIdMoney03Name;
    @Bind(R.id.id_pay_year)
    LinearLayout mIdPayYear;
    @Bind(R.id.id_zfb_chose)
    ImageView mIdZfbChose;
    @Bind(R.id.id_zfb_layout)
    LinearLayout mIdZfbLayout;
    @Bind(R.id.id_money)
    TextView mIdMoney;
    @Bind(R.id.id_bt_pay)
    LinearLayout mIdBtPay;

    /**
     * 选择的的支付类型
     */
    private String mLevel = "year";

    /**
     * 价格
     */
    private int mPayMoneyNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ky_pay_money);
        ButterKnife.bind(this);

        // The isRegistered guard keeps EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }
        });

        // Until this finishes loading, the charge stays 0, so a pay tap before then would send 0.
        showMoney();


        // The regist result matters only on failure, where its message is toasted; success is
        // silent and nothing here waits on it.
        HttpUtilXYPro.getInstance().regist("phone", new OnBasicListener() {
            @Override
            public void result(boolean b, String s) {
                if (!b) {
                    ToastUtil.err(s);
                }
            }
        });
    }

    /**
     * 显示收费信息
     */
    private void showMoney() {
        // The cached bean is used when present. Otherwise freshAD loads it, and showData runs only
        // if the callback reports success; on failure the page toasts and closes.
        if (DataUtil.nowNoicBean != null) {
            showData();
        } else {
            ADSDK.getInstance().freshAD(KyPayMoneyActivity.this, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean b) {
                    if (b) {
                        showData();
                    } else {
                        ToastUtil.err("数据请求出错，请联系管理员！");
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 显示数据
     */
    private void showData() {
        // A day price of 0 is taken as no data, even if the other prices are set, and the page
        // closes.
        if (DataUtil.nowNoicBean.getV02() != 0) {
            mIdMoney01.setText("" + DataUtil.nowNoicBean.getV02());
            mIdMoney01Old.setText("原价：" + DataUtil.nowNoicBean.getV02_src());
            // ORing in STRIKE_THRU_TEXT_FLAG keeps the existing paint flags while striking through
            // the original price.
            mIdMoney01Old.setPaintFlags(mIdMoney01Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            mIdMoney02.setText("" + DataUtil.nowNoicBean.getV03());
            mIdMoney02Old.setText("原价：" + DataUtil.nowNoicBean.getV03_src());
            mIdMoney02Old.setPaintFlags(mIdMoney02Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            mIdMoney03.setText("" + DataUtil.nowNoicBean.getV04());
            mIdMoney03Old.setText("原价：" + DataUtil.nowNoicBean.getV04_src());
            mIdMoney03Old.setPaintFlags(mIdMoney03Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The starting charge is the second tile's price, which pairs with the initial mLevel
            // "year" that the month tile also sets.
            mPayMoneyNum = DataUtil.nowNoicBean.getV03();
            showFinaleMoney();
        } else {
            ToastUtil.err("数据请求出错，请联系管理员！");
            finish();
        }
    }

    /**
     * 显示收取总价
     */
    private void showFinaleMoney() {
        String text = "¥" + mPayMoneyNum;
        mIdMoney.setText(text);
    }

    @OnClick({R.id.id_pay_day, R.id.id_pay_month, R.id.id_pay_year, R.id.id_zfb_layout, R.id.id_bt_pay})
    public void onViewClicked(View view) {
        // Tiles map to state as follows: the day tile sets v02 and "month", the month tile sets
        // v03 and "year", and the year tile sets v04 and "ever". Each also highlights only its own
        // tile. If the bean is null, the previous charge stays.
        switch (view.getId()) {
            case R.id.id_pay_day:
                mIdPayDay.setBackgroundResource(R.drawable.vipbg01_chose);
                mIdPayMonth.setBackgroundResource(R.drawable.vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.vipbg01);
                if (DataUtil.nowNoicBean != null)
                    mPayMoneyNum = DataUtil.nowNoicBean.getV02();
                showFinaleMoney();
                mLevel = "month";
                break;
            case R.id.id_pay_month:
                mIdPayDay.setBackgroundResource(R.drawable.vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.vipbg01_chose);
                mIdPayYear.setBackgroundResource(R.drawable.vipbg01);
                if (DataUtil.nowNoicBean != null)
                    mPayMoneyNum = DataUtil.nowNoicBean.getV03();
                showFinaleMoney();
                mLevel = "year";
                break;
            case R.id.id_pay_year:
                mIdPayDay.setBackgroundResource(R.drawable.vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.vipbg01_chose);
                if (DataUtil.nowNoicBean != null)
                    mPayMoneyNum = DataUtil.nowNoicBean.getV04();
                showFinaleMoney();
                mLevel = "ever";
                break;
            // Shows the Alipay tick; no code here hides it again, and it does not change the
            // charge.
            case R.id.id_zfb_layout:
                mIdZfbChose.setVisibility(View.VISIBLE);
                showFinaleMoney();
                break;
            case R.id.id_bt_pay:
                //判断是否安装支付宝
                if (ScreenUtils.checkPackName("com.eg.android.AlipayGphone", "请先安装支付宝！"))
                    return;
                //支付宝支付请求
                aliPay(this);
                break;

            default:
                break;
        }
    }

    /**
     * 支付宝支付请求
     */
    public void aliPay(Context mContext) {
        // mLevel maps to a one-letter tier code, for example "year" to "Y"; any unmatched value
        // falls back to "M".
        String str = "";
        switch (mLevel) {
            case "day":
                str = "D";
                break;
            case "month":
                str = "M";
                break;
            case "year":
                str = "Y";
                break;
            case "ever":
                str = "E";
                break;
            default:
                str = "M";
                break;
        }

        // The order id is the device IMEI, an underscore, the tier letter and a fixed suffix, e.g.
        // IMEI + "_Y" + "VIP费用". The same device buying the same tier twice therefore produces the
        // same id.
        String orderId = PhoneUtil.getIMEI(mContext) + "_" + str + "VIP费用";
        // 金额以分为单位
        int money2 = mPayMoneyNum * 100;
        String money;
        // Example: a charge of 30 becomes 3000 cents and is sent as the string "3000".
        money = money2 + "";
        // On success, the response s is the order string handed to payByInfo; on failure it is the
        // error message toasted.
        HttpUtilXYPro.getInstance().zfbPay(mLevel, money, orderId, new OnBasicListener() {
            @Override
            public void result(boolean b, String s) {
                if (b) {
                    payByInfo(s);
                } else {
                    ToastUtil.err(s);
                }
            }
        });
    }

    /**
     * 发起支付
     */
    private void payByInfo(String orderInfo) {
        // 支付接口需在子线程中调用
        Thread payThread = new Thread() {
            @Override
            public void run() {
                super.run();

                // 构造PayTask 对象
                LogUtil.d(TAG, "支付宝付款信息：" + orderInfo);
                // payV2 blocks until the Alipay flow ends, which is why it runs on payThread and
                // not the main thread.
                PayTask alipay = new PayTask(KyPayMoneyActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // PayResult wraps the raw result map; posting it is the only way the outcome
                // leaves this worker thread.
                PayResult payResult = new PayResult(result);
                LogUtil.d("PayDemoActivity", "付款结果：" + payResult.getResult() + ":" + payResult.getResultStatus());
                EventBus.getDefault().post(payResult);
            }
        };
        payThread.start();
    }

    /**
     * MAIN delivery lets the handler show toasts safely from the UI thread. It also receives
     * PayResult events posted by any other code while this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResult payResult) {
        LogUtil.d(TAG, "支付宝付款结果：" + payResult.getResult());
        // Only status "9000" counts as success; TextUtils.equals also accepts null, which falls
        // through to the failure branch.
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            //获取刷新数据
            ToastUtil.success("支付成功");

            // Refreshes user data after a successful payment; its result is ignored.
            HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
                @Override
                public void result(boolean b, String s) {


                }
            });
        } else {
            ToastUtil.err("支付失败");
        }
    }
}
