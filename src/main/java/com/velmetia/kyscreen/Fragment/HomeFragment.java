/*
 * Builds the home tab: two switches for a notification-bar entry and a floating ball, a tip row
 * shown while background popups are not allowed, and a grid of quick actions the user has bound.
 * onCreateView inflates the layout, caches the views and wires the switch and tip listeners.
 * onResume then reloads both switch states from DataUtil, rechecks the tip row and rebuilds the
 * grid, so changes made on other screens appear on return. Each switch checks its permission
 * first; if it is missing, the switch is reset to unchecked and the user is sent to grant it, and
 * nothing is saved.
 */
package com.velmetia.kyscreen.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmetia.kyscreen.AD.ADSDK;
import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Activity.PermissionActivity;
import com.velmetia.kyscreen.BindTool.BindToolActivity;
import com.velmetia.kyscreen.Notic.NoticEnum;
import com.velmetia.kyscreen.Notic.NoticManager;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.ScreenAction.ScreenEnum;
import com.velmetia.kyscreen.ScreenAction.ScreenUtils;
import com.velmetia.kyscreen.Util.ActivityUtil;
import com.velmetia.kyscreen.Util.DataUtil;
import com.velmetia.kyscreen.Util.LayoutDialogUtil;
import com.velmetia.kyscreen.Util.RandomUtil;
import com.velmetia.kyscreen.wxapi.WxSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyGridView;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself so the tip row's taps arrive in onClick and are told apart by
 * view id.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "HomeFragment";
    private Context mContext;
    private Activity mActivity;
    TitleBarView mIdTitleBar;
    TextView mIdTipMsg;
    LinearLayout mIdTipLayout;
    private Intent mIntent;
    MyNameDetailView mIdNoticLayout;
    MyNameDetailView mIdFloatLayout;
    MyGridView mIdGridviewMy;
    /**
     * Replaced with a new adapter on every onResume, so it always reflects the bindings stored at
     * that moment.
     */
    private MyAdapter mMyAdapter;

    public HomeFragment() {
    }

    /**
     * Sets mContext before attaching. The system recreates the fragment with the no-argument
     * constructor, and onAttach then sets mContext to the host activity.
     */
    public HomeFragment(Context context) {
        this.mContext = context;
    }

/*重写OnAtach()方法获取Fragment对应的Activity*/

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity for getMyActivity(), and as mContext for the adapter, dialogs
        // and settings jump.
        this.mActivity = activity;
        this.mContext = activity;
    }

    /**
     * 对外提供方法，获取当前所使用的Activity
     */
    public Activity getMyActivity() {
        return mActivity;
    }

/*重写onCreateView()方法，加载布局*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*加载布局*/
        View view = inflater.inflate(R.layout.fragment_home, null);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdTipMsg = view.findViewById(R.id.id_tip_msg);
        mIdTipLayout = view.findViewById(R.id.id_tip_layout);
        mIdNoticLayout = view.findViewById(R.id.id_notic_layout);
        mIdFloatLayout = view.findViewById(R.id.id_float_layout);
        mIdGridviewMy = view.findViewById(R.id.id_gridview_my);
        mIdTipLayout.setOnClickListener(this);
        setTitle();
        mIdNoticLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean ischeck) {
                // The flag is written only when notification permission is granted. Otherwise the
                // switch is forced back to unchecked, so it never shows a setting that was not
                // saved, and the permission screen is opened.
                if (!YYPerUtils.hasNotic()) {
                    ToastUtil.warning("请先打开通知栏权限！");
                    YYPerUtils.openNotic();
                    mIdNoticLayout.setChecked(false);
                } else {
                    // Stores the flag before showing or hiding the CutNotic entry, which keeps the
                    // stored value and the visible notification in step; onResume reads this flag
                    // back.
                    DataUtil.setCutNotic(MyApp.getContext(), ischeck);
                    if (ischeck) {
                        NoticManager.getInstance().show(NoticEnum.CutNotic);
                    } else {
                        NoticManager.getInstance().hide(NoticEnum.CutNotic);
                    }
                }
            }
        });
        mIdFloatLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean ischeck) {
                // Unlike the notification switch, this branch only stores the ball flag and does
                // not show or hide anything itself.
                if (!YYPerUtils.hasOp()) {
                    ToastUtil.warning("请先打开悬浮权限！");
                    mIdFloatLayout.setChecked(false);
                    YYPerUtils.openOp();
                } else
                    DataUtil.setShowBall(MyApp.getContext(), ischeck);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both switches are reread from stored values on each resume, so a permission granted in
        // the screens the switches opened shows up once the user comes back.
        mIdNoticLayout.setChecked(DataUtil.getCutNotic(MyApp.getContext()));
        mIdFloatLayout.setChecked(DataUtil.getShowBall(MyApp.getContext()));
        // Rechecked on each resume because the user may have allowed background popups in the
        // system settings opened from the tip dialog.
        checkMethod();
        // Rebuilt on each resume so that actions bound in BindToolActivity appear as soon as the
        // user returns.
        showMyAction();
    }

    /*显示快捷操作*/
    private void showMyAction() {
        List<ScreenEnum> enumList = new ArrayList<>();
        // Walks the ScreenEnum constants in declaration order and keeps those whose toString key
        // is stored as chosen. Grid order therefore follows the enum, not the order in which
        // actions were bound.
        for (ScreenEnum screenEnum : ScreenEnum.values()) {
            if (DataUtil.getHasChose(mContext, screenEnum.toString()))
                enumList.add(screenEnum);
        }
        mMyAdapter = new MyAdapter(enumList);
        mIdGridviewMy.setAdapter(mMyAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tip_layout:
                // A positive answer opens this app's details page in system settings; cancelling
                // does nothing.
                LayoutDialogUtil.showSureDialog(mContext, true, "操作步骤", "请按以下步骤开启:\n\n应用详情>权限管理>后台弹出界面>点击允许\n\n", true, false, "取消", "前往开启", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean reslut) {
                        if (reslut) {
                            gotoSelfSetting(mContext);
                        }
                    }
                });
                break;
        }
    }

    /*设置TipLayout状态*/
    public void checkMethod() {
        // The tip row is visible only while background-popup permission is missing.
        if (YYPerUtils.hasBgOp())
            mIdTipLayout.setVisibility(View.GONE);
        else
            mIdTipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 页面销毁时回调
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /*设置顶部Title的监听事件*/
    private void setTitle() {
        /*打开设置界面*/
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                ActivityUtil.skipActivity(mContext, PermissionActivity.class);
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    /**
     * 根据包名跳转到应用的详情的设置界面
     */
    public void gotoSelfSetting(Context context) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the given context is not an
            // activity.
            mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // On GINGERBREAD and later, this uses the app-details settings action with a package
            // URI built from this app's package name. On FROYO and older, it names the settings
            // app's InstalledAppDetails class and passes the package name as an extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                mIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                mIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            // Any exception, such as no activity handling the intent, is caught and printed, so
            // the tap then has no visible effect.
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*快捷操作适配器*/
    private class MyAdapter extends BaseAdapter {
        List<ScreenEnum> mEnumList;

        public MyAdapter(List<ScreenEnum> mysList) {
            this.mEnumList = mysList;
        }

        @Override
        public int getCount() {
            // One more than the number of bound actions, because the last cell is the add button.
            // With 3 bound actions the count is 4 and position 3 is the add cell; with none, the
            // grid shows only the add cell.
            return mEnumList.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh cell on every call and ignores the recycled view, so no state
            // carries over between positions.
            View viewADMenu = View.inflate(mContext, R.layout.item_menu_my, null);
            final LinearLayout mainLayout = viewADMenu.findViewById(R.id.id_main_layout);
            final ImageView idIcon = viewADMenu.findViewById(R.id.id_icon);
            final ImageView idAction = viewADMenu.findViewById(R.id.id_action);
            final TextView idName = viewADMenu.findViewById(R.id.id_name);
            final TextView idDetail = viewADMenu.findViewById(R.id.id_detail);
            // The position just past the list is the add cell. Its action icon opens
            // BindToolActivity and the name/detail area is hidden.
            if (i == mEnumList.size()) {
                idAction.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                idAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtil.skipActivity(mContext, BindToolActivity.class);
                    }
                });
            } else {
                final ScreenEnum screenEnum = mEnumList.get(i);
                Glide.with(mContext).load(screenEnum.getImg()).into(idIcon);
                idAction.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                idName.setText(screenEnum.getName());
                idDetail.setText(screenEnum.getDetial());
                viewADMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action runs at once when ADSDK.mIsGDT is set or WxSDK reports VIP.
                        // Otherwise an ad is shown first only when RandomUtil returns 3, and the
                        // action then runs from the ad's finish callback whatever its result.
                        if (ADSDK.mIsGDT || WxSDK.getVip(MyApp.getContext()))
                            ScreenUtils.getInstance().resloveType(screenEnum);
                        else {
                            //非会员随机先弹出广告再执行动作
                            int randNum = RandomUtil.getRandomNum(1, 6);
                            if (randNum == 3)
                                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                    @Override
                                    public void result(boolean result) {
                                        ScreenUtils.getInstance().resloveType(screenEnum);
                                    }
                                });
                            else
                                ScreenUtils.getInstance().resloveType(screenEnum);
                        }
                    }
                });
                viewADMenu.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Asks for confirmation. On confirm, the stored chosen flag for this
                        // action is cleared, the action is removed from the list and the grid is
                        // redrawn, so the cell disappears without waiting for onResume.
                        LayoutDialogUtil.showSureDialog(mContext, true, "温馨提示", "您是否要取消绑定此动作？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean reslut) {
                                if(reslut){
                                    DataUtil.setHasChose(mContext,screenEnum.toString(),false);
                                    mEnumList.remove(i);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        // Returning true consumes the long press, so the normal click that would
                        // run the action does not also fire.
                        return true;
                    }
                });
            }
            return viewADMenu;
        }
    }
}
