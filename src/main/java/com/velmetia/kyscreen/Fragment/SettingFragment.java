/*
 * Shows the settings screen: a profile card whose content depends on whether a session ID is
 * stored and whether the account is VIP, plus rows for the agreements, feedback mail, sharing,
 * account deletion, logout and app exit. onCreateView binds the views and wires the listeners.
 * Each onResume then chooses between the layout used when ADSDK.mIsGDT is set and the login card;
 * for the login card it asks the server for user data when online with a session, and otherwise
 * redraws from stored values. freshView is the one place that maps stored login and VIP state onto
 * view visibility. It runs again after the server reply, after the expired-login result and after
 * logout. Login and VIP state is read from WxSDK and ADSDK statics on each refresh, so the
 * fragment itself holds only view references, its Context and a reusable Intent.
 */
package com.velmetia.kyscreen.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmetia.kyscreen.AD.ADSDK;
import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Activity.KyPayMoneyActivity;
import com.velmetia.kyscreen.Activity.WebViewActivity;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.Util.ActivityUtil;
import com.velmetia.kyscreen.Util.HttpUtilXYPro;
import com.velmetia.kyscreen.Util.LayoutDialogUtil;
import com.velmetia.kyscreen.Util.PhoneUtil;
import com.velmetia.kyscreen.inteface.OnBasicListener;
import com.velmetia.kyscreen.wxapi.AboutUsActivity;
import com.velmetia.kyscreen.wxapi.DelUserActivity;
import com.velmetia.kyscreen.wxapi.LoginActivity;
import com.velmetia.kyscreen.wxapi.WxSDK;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

public class SettingFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    private Activity mActivity;
    private Intent mIntent;

    public SettingFragment() {
    }

    /**
     * The Context stored here is replaced in onAttach by the host activity; when the framework
     * recreates the fragment it uses the no-argument constructor, so in that case onAttach is the
     * only source of mContext.
     */
    public SettingFragment(Context context) {
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both fields point at the same activity; dialogs, Glide and the activity launches in this
        // class all go through mContext.
        this.mActivity = activity;
        this.mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting, null);
        mIdGdtLayout = view.findViewById(R.id.id_gdt_layout);

        mImgUserLogo = view.findViewById(R.id.img_user_logo);
        mIdUserName = view.findViewById(R.id.id_user_name);
        mIdUserId = view.findViewById(R.id.id_user_id);
        mIdUserIdCopy = view.findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = view.findViewById(R.id.id_user_id_layout);
        mIdOfftime = view.findViewById(R.id.id_offtime);
        mIdUserLayout = view.findViewById(R.id.id_user_layout);
        mIdVipHelp = view.findViewById(R.id.id_vip_help);
        mIdVipYes = view.findViewById(R.id.id_vip_yes);
        mIdVipNo = view.findViewById(R.id.id_vip_no);

        mIdLoginLayout = view.findViewById(R.id.id_login_layout);
        mIdVipLayout = view.findViewById(R.id.id_vip_layout);

        mIdBtQuetion = view.findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = view.findViewById(R.id.id_bt_update);
        mIdBtShare = view.findViewById(R.id.id_bt_share);
        mIdServer = view.findViewById(R.id.id_server);
        mIdServerLine = view.findViewById(R.id.id_server_line);
        mIdPrivate = view.findViewById(R.id.id_private);
        mIdAboutUs = view.findViewById(R.id.id_about_us);
        mIdDelUser = view.findViewById(R.id.id_del_user);

        mIdLoginOut = view.findViewById(R.id.id_login_out);
        mIdBtExit = view.findViewById(R.id.id_bt_exit);
        mIdScrollvewi = view.findViewById(R.id.id_scrollvewi);
        mBtShareList = view.findViewById(R.id.bt_share_list);
        mBtShareSdk = view.findViewById(R.id.bt_share_sdk);

        // Only these seven views route to this fragment's onClick; the MyNameDetailView rows get
        // their own item listeners in init.
        mBtShareList.setOnClickListener(this);
        mBtShareSdk.setOnClickListener(this);
        mIdUserIdCopy.setOnClickListener(this);
        mIdVipHelp.setOnClickListener(this);
        mIdLoginLayout.setOnClickListener(this);
        mIdVipLayout.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
        // init dereferences the row views bound above, so it has to run after every findViewById.
        init();

        // Sets the initial state only: when mIsGDT is false, onResume calls into freshView, which
        // shows the icon for guests and hides it for logged-in users.
        if (ADSDK.mIsGDT) {
            mIdVipHelp.setVisibility(View.GONE);
        } else {
            mIdVipHelp.setVisibility(View.VISIBLE);
        }
        return view;
    }

    LinearLayout mIdGdtLayout;
    LinearLayout mIdLoginLayout;
    LinearLayout mIdUserLayout;
    TextView mIdBtExit;
    TextView mIdOfftime;
    MyNameDetailView mIdAboutUs;
    MyNameDetailView mIdBtQuetion;
    MyNameDetailView mIdBtUpdate;
    MyNameDetailView mIdBtShare;
    MyNameDetailView mIdDelUser;
    MyNameDetailView mIdServer;
    MyNameDetailView mIdLoginOut;
    MyNameDetailView mIdPrivate;


    LinearLayout mIdUserIdLayout;

    RoundedImageView mImgUserLogo;
    RelativeLayout mIdVipLayout;
    ImageView mIdUserIdCopy;
    ImageView mIdVipHelp;
    ImageView mIdVipYes;
    ImageView mIdVipNo;
    TextView mIdUserName;
    TextView mIdUserId;


    View mIdServerLine;

    ScrollView mIdScrollvewi;
    private MyNameDetailView mBtShareList;
    private MyNameDetailView mBtShareSdk;


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the fragment comes back to the front, so a login or purchase
        // made in another activity shows up here on return.
        Log.d("SettingFragment", "mIsGDT=" + (ADSDK.nowCheckVersion + ":" + ADSDK.mIsGDT));

        if (ADSDK.mIsGDT) {
            // In the mIsGDT case the login card is hidden, and no user data is fetched or drawn.
            mIdLoginLayout.setVisibility(View.GONE);
            mIdGdtLayout.setVisibility(View.VISIBLE);
        } else {
            mIdLoginLayout.setVisibility(View.VISIBLE);
            mIdGdtLayout.setVisibility(View.GONE);
            getUserData();
        }
    }

    /**
     * The server call needs both an available network and a non-empty session ID. For example,
     * offline with a stored session, freshView still draws the logged-in card from the cached
     * values.
     */
    private void getUserData() {
        Log.d("SettingFragment", "getUserData001");
        if (isNetworkConnected(MyApp.getContext()) && !TextUtils.isEmpty(WxSDK.getSessionID(MyApp.getContext()))) {
            findUserBean();
        } else {
            Log.d("SettingFragment", "getUserData002");
            freshView();
        }
    }

    void findUserBean() {
        // Drawing before the request shows stored data at once; both callbacks redraw again once
        // the server answers.
        freshView();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean code, String msg) {
                Log.d("SettingFragment", "getUserData003");
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean code) {
                if (code) {
                    freshView();
                    LayoutDialogUtil.showSureDialog(mContext, false, "温馨提示", "您的登录信息已过期，请重新登录！",
                            true, false, "退出系统", "重新登录", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean code) {
                                    // code true starts LoginActivity; any other choice exits the
                                    // whole app through MyApp.
                                    if (code) {
                                        Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                        // The application context is not an activity, so
                                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity
                                        // from it.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    } else {
                                        MyApp.getInstance().exit();
                                    }
                                }
                            });
                }
            }
        });
    }


    /**
     * Produces three card states: guest when no session ID is stored, logged in through WxSDK with
     * the stored nickname and avatar, and logged in otherwise with the device brand, model and app
     * icon; a VIP flag then switches the expiry text and badges. Any exception is logged, and the
     * remaining view updates in that call are skipped.
     */
    private void freshView() {
        Log.d("SettingFragment", "getUserData001:freshView");
        try {
            //已登录时的不同情况
            if (!TextUtils.isEmpty(WxSDK.getSessionID(MyApp.getContext()))) {
                mIdVipHelp.setVisibility(View.GONE);

                mIdUserIdLayout.setVisibility(View.VISIBLE);
                // The shown ID is the PhoneUtil.getIMEI value, the same string the copy button
                // puts on the clipboard and the feedback mail includes.
                mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                Log.d("SettingFragment", "WxSDK.getLoginByWx(MyApp.getContext()):" + WxSDK.getLoginByWx(MyApp.getContext()));

                if (WxSDK.getLoginByWx(MyApp.getContext())) {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    mIdUserName.setText(WxSDK.getWxNickName(MyApp.getContext()));
                    Glide.with(mContext).load(WxSDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    mIdLoginOut.setVisibility(View.VISIBLE);
                    mIdDelUser.setVisibility(View.VISIBLE);
                    // Brand and model are joined by a carriage return.
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(mContext).load(R.drawable.icon).into(mImgUserLogo);
                }

                // For VIP users, the expiry line is shown unless mIsGDT is set, and the purchase
                // layout is hidden.
                if (WxSDK.getVip(MyApp.getContext())) {
                    mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.mIsGDT) {
                        mIdOfftime.setVisibility(View.GONE);
                    } else {
                        mIdOfftime.setVisibility(View.VISIBLE);
                    }
                    mIdOfftime.setText("到期时间：" + WxSDK.getOffTime(MyApp.getContext()));
                    mIdVipYes.setVisibility(View.VISIBLE);
                    mIdVipNo.setVisibility(View.GONE);
                    mIdVipLayout.setVisibility(View.GONE);
                } else {
                    // For non-VIP users, the purchase layout stays visible; tapping it leads to
                    // the payment screen through onClick.
                    mIdOfftime.setVisibility(View.GONE);
                    mIdVipYes.setVisibility(View.GONE);
                    mIdVipNo.setVisibility(View.VISIBLE);
                    mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // As a guest, the expiry line is reused as a login prompt, and the logout and
                // account-deletion rows are hidden.
                mIdUserIdLayout.setVisibility(View.GONE);
                mIdVipHelp.setVisibility(View.VISIBLE);
                mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(mContext).load(R.drawable.login_bg).into(mImgUserLogo);
                mIdOfftime.setText("登录账号，畅享专属权益");
                mIdVipYes.setVisibility(View.GONE);
                mIdVipNo.setVisibility(View.GONE);
                mIdVipLayout.setVisibility(View.GONE);
                mIdLoginOut.setVisibility(View.GONE);
                mIdDelUser.setVisibility(View.GONE);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    private void init() {
        // The detail is the now_version label followed by versionName; if getVersion fails it
        // returns an empty string, so only the label is shown.
        mIdBtUpdate.setDetail(getString(R.string.now_version) + getVersion());
        // Each row here is used as a plain button, so every onChecked callback is left empty.
        mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(mContext, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });

        mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ActivityUtil.skipActivity(mContext, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });

        mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Logout happens only on confirm; freshView then redraws the card from whatever
                // login state loginOut leaves behind.
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean code) {
                        if (code) {
                            WxSDK.getInstance().loginOut();
                            freshView();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });

        mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // WebViewActivity receives the page through the "title" and "url" extras; the URL
                // is ADSDK.HOST plus a fixed path.
                SettingFragment.this.mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });

        mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Same extras as the service agreement row, with the privacy page path instead.
                SettingFragment.this.mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });

        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // No version check is made; tapping this row always shows the up-to-date toast.
                ToastUtil.info("已经是最新版本！");
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });

        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                sendMail();
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });

        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                ShareApk();
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to mail apps. The subject is the bmd
     * string plus versionName, and the body lists the brand, model, Android version and the device
     * ID. If no app can handle the intent, startActivity throws, and the catch shows a warning
     * toast instead.
     */
    private void sendMail() {
        try {
            final Intent intent = new Intent(Intent.ACTION_SENDTO);
            String info = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" +
                    getString(R.string.pdn) + PhoneUtil.getModel() + "\n" +
                    "【手机版本】: " + "Android" + PhoneUtil.getSystemVersion() + "\n" +
                    "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n"
                    + getString(R.string.qsn);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            intent.putExtra(Intent.EXTRA_TEXT, info);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    private void ShareApk() {
        // Shares plain text: a store link built from this app's package name.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + mContext.getPackageName());
        shareIntent.setType("text/plain");
        // createChooser makes the system show the app picker every time, instead of reusing a
        // default share target.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
    }

    /**
     * Reads versionName from PackageManager for this package; on any exception it logs and returns
     * an empty string, which callers append as-is.
     */
    private String getVersion() {
        try {
            String packageName = mContext.getPackageName();
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * the active network's isAvailable flag.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * Puts the string on the primary clip as plain text under the label "Label"; exceptions are
     * only logged.
     */
    public void setCopyText(Context context, String str) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", str);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @Override
    public void onClick(View v) {
        // Handles only the seven views registered in onCreateView; the ids are matched with a
        // switch.
        switch (v.getId()) {
            case R.id.bt_share_list:
                YYSDK.getInstance().jumpShareList(mContext);
                break;
            case R.id.bt_share_sdk:
                YYSDK.getInstance().jumpShareSDK(mContext);
                break;

            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean code) {
                        if (code) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;

            case R.id.id_login_layout:
                // Only the side effect of checkLogin matters here; its return value is ignored.
                WxSDK.getInstance().checkLogin(mContext);
                break;
            case R.id.id_user_id_copy:
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
                break;

            case R.id.id_vip_help:
                // Builds the bottom help dialog each time it is tapped; its hide section follows
                // the same mIsGDT rule as the other views.
                final Dialog dialog = LayoutDialogUtil.createBottomDailog(mContext, R.layout.dialog_buttom_vip_help, false);
                LinearLayout idHideVipHelp = dialog.findViewById(R.id.id_hide_vip_help);

                if (ADSDK.mIsGDT) {
                    idHideVipHelp.setVisibility(View.GONE);
                } else {
                    idHideVipHelp.setVisibility(View.VISIBLE);
                }
                MyButtomView myButtomView = dialog.findViewById(R.id.id_my_buttomview);

                // Both buttons of this dialog just dismiss it.
                myButtomView.setOnItemClickListener(new MyButtomView.onItemClickListener() {
                    @Override
                    public void onCancelClick(View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSureClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.id_vip_layout:
                // checkLogin returns true when the user still has to log in
                if (WxSDK.getInstance().checkLogin(mContext)) {
                    return;
                }
                // Reached only after checkLogin reports that no login is needed.
                ActivityUtil.skipActivity(mContext, KyPayMoneyActivity.class);
                break;
        }

    }
}
