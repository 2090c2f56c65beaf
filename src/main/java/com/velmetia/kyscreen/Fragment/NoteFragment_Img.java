/*
 * Shows the notes of type "img" as a three-column picture grid, newest first, with a text search,
 * full-screen browsing and a selection mode for sharing or deleting. onResume and each
 * ChaneNoteBean event reload the notes from NoteBeanSqlUtil in showData, which rebuilds the
 * adapter through setRecycle; the search watcher rebuilds it from a filtered copy instead.
 * Selection lives in mLongFlag, mCheckSet and mIsCheckAll. The grid reads them in convert, so a
 * change only shows after an adapter refresh, while the bottom bars follow mLongFlag through
 * showLongView.
 */
package com.velmetia.kyscreen.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmetia.kyscreen.Activity.BrowseImgListActivity;
import com.velmetia.kyscreen.Activity.MainActivity;
import com.velmetia.kyscreen.Bean.ChaneNoteBean;
import com.velmetia.kyscreen.Bean.NoteBean;
import com.velmetia.kyscreen.Bean.NoteBeanSqlUtil;
import com.velmetia.kyscreen.R;
import com.youyi.yyviewsdklibrary.MyItemDecoration;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片
 */
public class NoteFragment_Img extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and handed out by getMyActivity.
     */
    private Activity mActivity;
    private Dialog mBottomDailog;
    private CommonAdapter<NoteBean> mCommonAdapter;
    private Intent mIntent;
    /**
     * Full list from the database in display order; search filters it and share walks it, so
     * sharing sees every note, not only those on screen.
     */
    private List<NoteBean> mNoteList;
    /**
     * Last search text, written by the watcher and by setData.
     */
    private String mSearchName;
    /**
     * True while in selection mode, which a long press starts.
     */
    private boolean mLongFlag;
    /**
     * Note IDs, not positions, so a selection survives re-filtering and a reload; a set keeps one
     * entry per note however often it is added.
     */
    private Set<String> mCheckSet = new HashSet<>();
    /**
     * Current state of the select-all button, which onClick toggles.
     */
    private boolean mIsCheckAll;

    LinearLayout mIdEmpty;
    MyButtomView mIdButtomview;
    EditText mIdSearchEdit;
    ImageView mIdClear;
    LinearLayout mIdSearchLayout;
    RecyclerView mIdRecycle;
    LinearLayout mIdBottomDel;
    LinearLayout mIdBottomShare;
    ImageView mIdBottomAllImg;
    TextView mIdBottomAllText;
    LinearLayout mIdBottomAll;
    LinearLayout mIdBottomLayout;
    private Context myContext;

    /**
     * The context must be the MainActivity, because showLongView casts it. It is also the context
     * for Glide and the grid layout manager. onAttach sets it to the host activity, also when the
     * system recreates the fragment with the no-argument constructor.
     */
    public NoteFragment_Img(Context context) {
        myContext = context;
    }

    /**
     * Leaves myContext null until onAttach sets it.
     */
    public NoteFragment_Img() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Overwrites any context given to the constructor, so both fields point at the same host.
        myContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's layout parameters are not resolved against the container.
        View view = inflater.inflate(R.layout.fragment_note_img, null);
        mIdEmpty = view.findViewById(R.id.id_empty);
        mIdButtomview = view.findViewById(R.id.id_buttomview);
        mIdSearchEdit = view.findViewById(R.id.id_search_edit);
        mIdClear = view.findViewById(R.id.id_clear);
        mIdSearchLayout = view.findViewById(R.id.id_search_layout);
        mIdRecycle = view.findViewById(R.id.id_recycle);
        mIdBottomDel = view.findViewById(R.id.id_bottom_del);
        mIdBottomShare = view.findViewById(R.id.id_bottom_share);
        mIdBottomAllImg = view.findViewById(R.id.id_bottom_all_img);
        mIdBottomAllText = view.findViewById(R.id.id_bottom_all_text);
        mIdBottomAll = view.findViewById(R.id.id_bottom_all);
        mIdBottomLayout = view.findViewById(R.id.id_bottom_layout);
        mIdClear.setOnClickListener(this);
        mIdBottomDel.setOnClickListener(this);
        mIdBottomShare.setOnClickListener(this);
        mIdBottomAll.setOnClickListener(this);
        // EventBus rejects registering the same subscriber twice, so the check guards a view
        // recreated before unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setEdit();
        mIdButtomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onSureClick(View view) {
            }

            @Override
            public void onCancelClick(View view) {
                // Cancel leaves selection mode: the selection and select-all reset, the bars hide
                // and the grid redraws without check icons.
                mLongFlag = false;
                mCheckSet.clear();
                mIsCheckAll = false;
                showLongView();
                mCommonAdapter.notifyDataSetChanged();
            }
        });
        mIdRecycle.addItemDecoration(new MyItemDecoration(20));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers again, so events reach only a page whose views are alive.
        EventBus.getDefault().unregister(this);
    }

    private void setEdit() {
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field restores the full list and hides the clear button.
                mSearchName = s.toString();
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdClear.setVisibility(View.GONE);
                    setRecycle(mNoteList);
                } else {
                    mIdClear.setVisibility(View.VISIBLE);
                    List<NoteBean> searchList = new ArrayList<>();
                    // With no loaded notes nothing is rebuilt and the grid keeps what it showed.
                    if (mNoteList != null && mNoteList.size() > 0) {
                        for (NoteBean item : mNoteList) {
                            // Case-sensitive substring match on either the time string or the note
                            // text; for example "12" matches a time containing "12".
                            if (item.getTime().contains(mSearchName) || item.getNoteText().contains(mSearchName)) {
                                searchList.add(item);
                            }
                        }
                        // The empty view is not updated here, so a search with no hits shows a
                        // bare grid.
                        setData(searchList, mSearchName);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the field first makes the reload start unfiltered.
        if (mIdSearchEdit.getVisibility() == View.VISIBLE) {
            mIdSearchEdit.setText("");
        }
        // Selection resets before showData, so the new adapter draws without check icons.
        mCheckSet.clear();
        mIsCheckAll = false;
        mLongFlag = false;
        showLongView();
        showData();
    }

    private void showData() {
        mNoteList = NoteBeanSqlUtil.getInstance().searchAllByType("img");
        // The empty view depends only on the database count, not on any search.
        if (mNoteList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        // Reverses in place, so the row the query returns last is shown first.
        Collections.reverse(mNoteList);
        setRecycle(mNoteList);
    }

    private void setRecycle(List<NoteBean> list) {
        // A new adapter is built on every call; the list passed in is captured, so taps browse
        // within it, which means within the search results while filtering.
        mCommonAdapter = new CommonAdapter<NoteBean>(getContext(), R.layout.item_note_img, list) {
            @Override
            protected void convert(ViewHolder holder, final NoteBean noteBean, final int position) {
                final ImageView check = holder.getView(R.id.id_check);
                final ImageView uncheck = holder.getView(R.id.id_uncheck);
                final RoundedImageView img = holder.getView(R.id.id_img);

                // An empty image path falls back to the placeholder drawable.
                Glide.with(myContext).load(TextUtils.isEmpty(noteBean.getImgPath()) ? R.drawable.s_note_png : noteBean.getImgPath()).into(img);
                // Selection mode dims each picture to 30% and shows the check or uncheck icon from
                // mCheckSet; normal mode hides both.
                if (mLongFlag) {
                    img.setAlpha(0.3f);
                    if (mCheckSet.contains(noteBean.getNoteID())) {
                        check.setVisibility(View.VISIBLE);
                        uncheck.setVisibility(View.GONE);
                    } else {
                        check.setVisibility(View.GONE);
                        uncheck.setVisibility(View.VISIBLE);
                    }
                } else {
                    img.setAlpha(1.0f);
                    check.setVisibility(View.GONE);
                    uncheck.setVisibility(View.GONE);
                }


                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mLongFlag) {
                            // A tap toggles this note and flips its icons directly, without a
                            // rebind.
                            if (mCheckSet.contains(noteBean.getNoteID())) {
                                mCheckSet.remove(noteBean.getNoteID());
                                check.setVisibility(View.GONE);
                                uncheck.setVisibility(View.VISIBLE);
                            } else {
                                mCheckSet.add(noteBean.getNoteID());
                                check.setVisibility(View.VISIBLE);
                                uncheck.setVisibility(View.GONE);
                            }
                            mIdButtomview.setTitle("已选择" + mCheckSet.size() + "项");
                        } else {

                            // Paths come from the captured list in adapter order, so position
                            // indexes into the same list; tapping the third search result opens
                            // index 2 of the results.
                            List<String> imglist = new ArrayList<String>();
                            for (NoteBean item : list) {
                                imglist.add(item.getImgPath());
                            }

                            mIntent = new Intent(myContext, BrowseImgListActivity.class);
                            mIntent.putExtra("position", position);
                            mIntent.putStringArrayListExtra("imgList", (ArrayList<String>) imglist);
                            myContext.startActivity(mIntent);
                        }

                    }
                });

                img.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // A long press adds the pressed note and enters selection mode; when
                        // already selected it stays selected rather than toggling.
                        mCheckSet.add(noteBean.getNoteID());
                        mLongFlag = true;
                        notifyDataSetChanged();
                        showLongView();
                        mIdButtomview.setTitle("已选择" + mCheckSet.size() + "项");
                        return true;
                    }
                });


            }

        };
        // A fresh three-column layout manager is set with each new adapter.
        mIdRecycle.setLayoutManager(new GridLayoutManager(myContext, 3));
        mIdRecycle.setAdapter(mCommonAdapter);
    }


    private void showLongView() {
        // This throws ClassCastException if the host activity is not MainActivity. It hides the
        // activity's bottom bar while selecting and shows it again afterwards.
        MainActivity activity = (MainActivity) myContext;
        if (mLongFlag) {
            mIdButtomview.setVisibility(View.VISIBLE);
            mIdBottomLayout.setVisibility(View.VISIBLE);
            activity.hideBottom(true);
        } else {
            mIdButtomview.setVisibility(View.GONE);
            mIdBottomLayout.setVisibility(View.GONE);
            // Leaving selection mode also resets select-all, so its button shows it off again.
            mIdBottomAllText.setText("全选");
            Glide.with(myContext).load(R.drawable.unchecked).into(mIdBottomAllImg);
            activity.hideBottom(false);
        }
    }


    /**
     * Stores the search text and rebuilds the grid from the given list, leaving mNoteList as it
     * is.
     */
    public void setData(List<NoteBean> noteList, String searchName) {
        mSearchName = searchName;
        setRecycle(noteList);
    }


    /**
     * Runs on the main thread because showData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChaneNoteBean event) {
        // Reloads the full list but keeps selection state; a search still typed in the field is
        // not re-applied.
        showData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bottom_share:
                if (mCheckSet.size() <= 0) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还没选择！");
                    return;
                }
                // The selected pictures go out in list order as content URIs; the selection stays.
                ArrayList<Uri> uris = new ArrayList<>();
                for (NoteBean item : mNoteList) {
                    if (mCheckSet.contains(item.getNoteID())) {
                        // The authority is the package name plus ".fileprovider"; FileProvider
                        // throws IllegalArgumentException for a file outside its configured paths.
                        uris.add(FileProvider.getUriForFile(myContext, myContext.getPackageName() + ".fileprovider", new File(item.getImgPath())));
                    }
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                shareIntent.setType("image/*");
                // Lets the chosen receiver read the content URIs.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
                break;
            case R.id.id_bottom_del:
                if (mCheckSet.size() <= 0) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还没选择！");
                    return;
                }
                // Deletes each selected note by ID, one call per note.
                for (String item : mCheckSet) {
                    NoteBeanSqlUtil.getInstance().delByID(item);
                }
                YYSDK.toast(YYSDK.YToastEnum.success, "删除成功！");
                mCheckSet.clear();
                mIsCheckAll = false;
                // Selection ends before the reload, so the bars hide and the new grid shows no
                // check icons.
                mLongFlag = false;
                showLongView();
                // showData shows the full list again, even if search text remains in the field.
                showData();
                break;
            case R.id.id_bottom_all:
                // Select-all adds every ID the adapter shows, leaving notes hidden by the current
                // search unselected. Toggling it off clears the whole selection, even items picked
                // by hand.
                mIsCheckAll = !mIsCheckAll;
                if (mIsCheckAll) {
                    mIdBottomAllText.setText("反选");
                    Glide.with(myContext).load(R.drawable.checked).into(mIdBottomAllImg);
                    for (NoteBean item : mCommonAdapter.getDatas()) {
                        mCheckSet.add(item.getNoteID());
                    }
                } else {
                    mIdBottomAllText.setText("全选");
                    Glide.with(myContext).load(R.drawable.unchecked).into(mIdBottomAllImg);
                    mCheckSet.clear();
                }
                // Refreshes the grid so every visible item redraws its check icon from the updated
                // set.
                mCommonAdapter.notifyDataSetChanged();
                mIdButtomview.setTitle("已选择" + mCheckSet.size() + "项");
                break;
            case R.id.id_clear:
                // Emptying the field fires the watcher, which hides this button and restores the
                // full list.
                mIdSearchEdit.setText("");
                break;
            default:
                break;
        }
    }
}
