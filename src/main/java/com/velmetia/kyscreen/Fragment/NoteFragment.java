/*
 * Hosts the notes tab: a ViewPager with a text-note page and an image-note page, tied to a tab
 * strip, plus a title-bar popup for adding notes. The popup offers text entry in a bottom dialog,
 * picking images from the album, or taking a photo, each behind a permission request. Image paths
 * go straight into NoteBeanSqlUtil as "img" notes, and text goes in through addNote. Every
 * successful save posts ChaneNoteBean(true) on the default EventBus instead of calling the pages
 * directly. The public addNote also edits an existing note, and hideBottom lets callers hide the
 * main area and the tab strip.
 */
package com.velmetia.kyscreen.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetia.kyscreen.AD.MyApp;
import com.velmetia.kyscreen.Bean.ChaneNoteBean;
import com.velmetia.kyscreen.Bean.NoteBean;
import com.velmetia.kyscreen.Bean.NoteBeanSqlUtil;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.Util.LayoutDialogUtil;
import com.velmetia.kyscreen.Util.TimeUtils;
import com.youyi.tablayout.YYTabLayout;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds its pages in init, called from onCreateView, so the child pages are recreated whenever
 * the view is recreated.
 */
public class NoteFragment extends Fragment {
    private static final String TAG = "NoteFragment";
    private Context mContext;
    private Activity mActivity;
    TitleBarView mIdTitleBar;
    YYTabLayout mIdTbLine;
    ViewPager mIdViewpager;
    RelativeLayout mIdHomeMain;
    /**
     * mFragments and mTitleArray are parallel: the title at index i labels the page at index i,
     * and the pager adapter reads both by position.
     */
    private List<Fragment> mFragments;
    private String[] mTitleArray;
    private Intent mIntent;
    /**
     * Holds at most one note dialog; addNote dismisses and drops any previous one before creating
     * the next.
     */
    private Dialog mBottomDailog;

    public NoteFragment() {
    }

    /**
     * Sets mContext, which is handed on to both child pages and used for popups and dialogs. A
     * fragment the system recreates gets it from onAttach.
     */
    public NoteFragment(Context context) {
        this.mContext = context;
    }

/*重写OnAtach()方法获取Fragment对应的Activity*/

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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
        View view = inflater.inflate(R.layout.fragment_note, null);
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdHomeMain = view.findViewById(R.id.id_home_main);
        mIdTbLine = view.findViewById(R.id.id_tb_line);
        mIdViewpager = view.findViewById(R.id.id_viewpager);
        setTitle();
        init();
        return view;
    }

    /**
     * 设置切换标签与ViewPager的绑定
     */
    private void setMethod(ViewPager viewPager, YYTabLayout tabLine) {
        // Hands the titles and the pager to the tab strip. Both select callbacks are empty, so tab
        // switching is left entirely to the tab strip and the pager.
        tabLine.setData(mTitleArray, viewPager, new YYTabLayout.OnSelectListener() {
            @Override
            public void select(int position) {

            }

            @Override
            public void selectAgain(int position) {

            }
        });
    }

    /**
     * 初始化文字笔记与图片笔记两个页面
     */
    private void init() {
        mFragments = new ArrayList<>();
        // init runs from onCreateView, after onAttach, so the context handed to both pages here is
        // the host activity.
        mFragments.add(new NoteFragment_Text(mContext));
        mFragments.add(new NoteFragment_Img(mContext));
        mTitleArray = new String[]{"文字笔记", "图片笔记"};
        // Uses the child fragment manager so both pages belong to this fragment rather than to the
        // activity.
        mIdViewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        setMethod(mIdViewpager, mIdTbLine);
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
        /*弹出三个选项*/
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // The popup positions match the switch cases below: 0 is a text note, 1 is album
                // images and 2 is a camera photo.
                final String[] stringItems = {"文字笔记", "相册笔记", "拍照笔记"};
                YYSDK.getInstance().showPopup(mContext, stringItems, null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (position) {
                            case 0://上传文字
                                // Passing a null note makes the dialog create a new text note
                                // rather than edit one.
                                addNote(mContext, false, null);
                                break;
                            case 1://上传相册
                                // Asks for storage permission first; the album chooser opens only
                                // when the request reports success.
                                YYPerUtils.sdMIThree(mContext, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                                    @Override
                                    public void result(boolean result, String msg) {
                                        if (result) {
                                            YYChoseSDK.getInstance(mContext).chosePic(false, 10, new YYChoseSDK.OnSelectListener() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photos, boolean b) {
                                                    // Each chosen photo becomes its own note with empty
                                                    // text, type "img", the photo path and the current
                                                    // day. A single toast and a single change event
                                                    // follow the whole batch.
                                                    for (Photo photo : photos) {
                                                        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), "", "img", photo.path, TimeUtils.getDay()));
                                                    }
                                                    YYSDK.toast(YYSDK.YToastEnum.success, "图片插入成功！");
                                                    EventBus.getDefault().post(new ChaneNoteBean(true));
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                        }
                                    }
                                });
                                break;
                            case 2://拍照
                                YYPerUtils.cameraThree(mContext, "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                                    @Override
                                    public void result(boolean result, String msg) {
                                        if (result) {
                                            YYChoseSDK.getInstance(mContext).camera(new YYChoseSDK.OnSelectListener() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photos, boolean b) {
                                                    // Reads only the first returned photo, so one camera
                                                    // shot adds exactly one note.
                                                    String path = photos.get(0).path;
                                                    NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), "", "img", path, TimeUtils.getDay()));
                                                    YYSDK.toast(YYSDK.YToastEnum.success, "图片插入成功！");
                                                    EventBus.getDefault().post(new ChaneNoteBean(true));
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                        }
                                    }
                                });
                                break;
                        }
                    }
                });
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /*显示添加笔记弹框*/
    public void addNote(Context context, boolean isText, final NoteBean noteBean) {
        // Closes and clears any earlier dialog first, so repeated taps never stack two note
        // dialogs.
        if (mBottomDailog != null) {
            if (mBottomDailog.isShowing())
                mBottomDailog.dismiss();
            mBottomDailog = null;
        }
        mBottomDailog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_note, isText);
        final EditText editText = mBottomDailog.findViewById(R.id.id_edit);
        // Keeps the soft keyboard visible and focuses the text field, so typing can start without
        // another tap.
        mBottomDailog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) MyApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        // In edit mode, the field is pre-filled with the note's text and the cursor is placed at
        // its end; new notes start empty.
        if (noteBean != null) {
            String noteText = noteBean.getNoteText();
            editText.setText(noteText);
            editText.setSelection(noteText.length());
        }
        TextView saveNote = mBottomDailog.findViewById(R.id.id_save);
        saveNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the text is read. Empty input saves nothing and
                // shows no toast, so the user can dismiss the dialog just by saving with nothing
                // typed.
                mBottomDailog.dismiss();
                String outString = editText.getText().toString();
                if(!TextUtils.isEmpty(outString)){
                    if(noteBean==null){
                        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, TimeUtils.createID(), outString, "text", "", TimeUtils.getDay()));
                        YYSDK.toast(YYSDK.YToastEnum.success, "添加成功！");
                    }else {
                        noteBean.setNoteText(outString);
                        // The edited bean keeps its original id fields and is passed to the same
                        // add call that new notes use, with only its text changed.
                        NoteBeanSqlUtil.getInstance().add(noteBean);
                        YYSDK.toast(YYSDK.YToastEnum.success, "修改成功！");
                    }
                    // Posted only after a non-empty save, so listeners reload only when a note was
                    // actually stored.
                    EventBus.getDefault().post(new ChaneNoteBean(true));
                }
            }
        });
    }

    /*控制底部是否显示*/
    public void hideBottom(boolean hide) {
        // Hiding makes the main area GONE but the tab strip only INVISIBLE, so the tab strip still
        // takes up its space in the layout.
        if (hide) {
            mIdHomeMain.setVisibility(View.GONE);
            mIdTbLine.setVisibility(View.INVISIBLE);
        } else {
            mIdHomeMain.setVisibility(View.VISIBLE);
            mIdTbLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置Adapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows mFragments, which init always fills with the two pages.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instances that init created instead of building new ones, so each
            // page keeps the context it was given there.
            return mFragments.get(position);
        }
    }
}
