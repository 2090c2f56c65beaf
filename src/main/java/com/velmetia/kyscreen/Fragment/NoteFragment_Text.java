/*
 * Lists the saved notes of type "text" in a RecyclerView, with a live search filter, red
 * highlighting of the search term, and a long-press selection mode for deleting or sharing notes
 * in bulk. onResume resets selection and search, then showData reloads from NoteBeanSqlUtil and
 * setRecycle builds a fresh adapter. Typing in the search box rebuilds the adapter over a filtered
 * copy through setData. The rows, select-all, delete and share all share mCheckSet, a set of note
 * IDs. showLongView switches the screen and the host MainActivity's bottom bar between browsing
 * and selection. The views bound in onCreateView must exist before onResume, showLongView or any
 * event handler touches them.
 */
package com.velmetia.kyscreen.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmetia.kyscreen.Activity.EditNoteActivity;
import com.velmetia.kyscreen.Activity.MainActivity;
import com.velmetia.kyscreen.Bean.ChaneNoteBean;
import com.velmetia.kyscreen.Bean.NoteBean;
import com.velmetia.kyscreen.Bean.NoteBeanSqlUtil;
import com.velmetia.kyscreen.R;
import com.velmetia.kyscreen.Util.LogUtil;
import com.youyi.yyviewsdklibrary.View.MyButtomView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteFragment_Text extends Fragment implements View.OnClickListener {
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
     * Current search term; when non-empty, every row built by setRecycle highlights it in both
     * text fields.
     */
    private String mSearchName;
    private Intent mIntent;
    /**
     * Full list from the last showData, in reversed query order; search filters from it and share
     * walks it.
     */
    private List<NoteBean> mNoteList;
    /**
     * True while in selection mode; row binding, row clicks and showLongView all branch on it.
     */
    private boolean mLongFlag;
    /**
     * IDs of the selected notes; as a set, adding an ID that is already selected, as a long press
     * on a checked row does, leaves the count unchanged.
     */
    private Set<String> mCheckSet = new HashSet<>();
    private boolean mIsCheckAll;
    private Dialog mBottomDailog;
    private Activity mActivity;

    public NoteFragment_Text() {
    }

    /**
     * Stores the context early, but onAttach replaces myContext with the host activity anyway.
     */
    public NoteFragment_Text(Context context) {
        myContext = context;
    }

    /**
     * Keeps the host both as mActivity and as myContext, which showLongView later casts to
     * MainActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        myContext = activity;
    }


    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_text, null);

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

        // These four clicks all go to this fragment's onClick switch, keyed by view ID.
        mIdClear.setOnClickListener(this);
        mIdBottomDel.setOnClickListener(this);
        mIdBottomShare.setOnClickListener(this);
        mIdBottomAll.setOnClickListener(this);
        //***********************eventbus*********************************************************
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard avoids registering the same subscriber twice, which EventBus rejects.
            EventBus.getDefault().register(this);
        }
        //***********************流程*************************************************************
        setEdit();
        // Only cancel has behaviour: it leaves selection mode, drops every selection and
        // select-all, and rebinds the rows so their check marks disappear.
        mIdButtomview.setOnItemClickListener(new MyButtomView.onItemClickListener() {
            @Override
            public void onSureClick(View v) {
            }

            @Override
            public void onCancelClick(View v) {
                mLongFlag = false;
                mCheckSet.clear();
                mIsCheckAll = false;
                showLongView();
                mCommonAdapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers again, so events reach only a page whose views are alive.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Filters on each keystroke and rebuilds the adapter from mNoteList.
     */
    private void setEdit() {
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The term is stored before rebuilding so the new rows bind with the current
                // highlight.
                mSearchName = charSequence.toString();
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdClear.setVisibility(View.GONE);
                    // An empty term restores the full list, and rows show plain text because
                    // mSearchName is empty.
                    setRecycle(mNoteList);
                } else {
                    mIdClear.setVisibility(View.VISIBLE);
                    List<NoteBean> noteList = new ArrayList<NoteBean>();
                    // With nothing loaded, the previous adapter stays as it was and only the clear
                    // button changes.
                    if (mNoteList == null || mNoteList.size() <= 0) {
                        return;
                    }
                    for (NoteBean bean : mNoteList) {
                        // Plain, case-sensitive substring match on either the time string or the
                        // note text; "ab" matches the text "cab" but not "AB".
                        if (bean.getTime().contains(mSearchName) || bean.getNoteText().contains(mSearchName)) {
                            noteList.add(bean);
                        }
                    }
                    setData(noteList, mSearchName);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Every return to this page starts in browse mode with no selection and an empty search, and
     * then reloads from the database.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIdSearchEdit.getVisibility() == View.VISIBLE) {
            mIdSearchEdit.setText("");
        }
        mCheckSet.clear();
        mIsCheckAll = false;
        mLongFlag = false;
        showLongView();
        showData();
    }

    /**
     * The reversal shows the last record the query returns at the top; the empty view reflects the
     * full list, whatever the search text.
     */
    private void showData() {
        mNoteList = NoteBeanSqlUtil.getInstance().searchAllByType("text");
        LogUtil.d("NoteActivity", "mNoteList.size():" + mNoteList.size());
        if (mNoteList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        Collections.reverse(mNoteList);

        setRecycle(mNoteList);
    }

    /**
     * Replaced on every setRecycle; the cancel, select-all and bind code all act on whichever
     * adapter is current.
     */
    private CommonAdapter<NoteBean> mCommonAdapter;

    /**
     * Each call creates a new adapter and layout manager over the given list, replacing the
     * previous ones instead of updating them.
     */
    private void setRecycle(final List<NoteBean> noteList) {
        mCommonAdapter = new CommonAdapter<NoteBean>(getContext(), R.layout.item_note_text, noteList) {
            @Override
            protected void convert(final ViewHolder holder, final NoteBean noteBean, int position) {
                final ImageView check = holder.getView(R.id.id_check);
                final ImageView uncheck = holder.getView(R.id.id_uncheck);
                final ImageView img = holder.getView(R.id.id_img);
                TextView name = holder.getView(R.id.id_name);
                TextView detail = holder.getView(R.id.id_detail);
                // Notes without an image path show the default text-note drawable.
                Glide.with(myContext).load(TextUtils.isEmpty(noteBean.getImgPath()) ? R.drawable.s_note_text : noteBean.getImgPath()).into(img);
                // Check marks appear only in selection mode, reflecting whether the note's ID is
                // in mCheckSet.
                if (mLongFlag) {
                    if (mCheckSet.contains(noteBean.getNoteID())) {
                        check.setVisibility(View.VISIBLE);
                        uncheck.setVisibility(View.GONE);
                    } else {
                        check.setVisibility(View.GONE);
                        uncheck.setVisibility(View.VISIBLE);
                    }
                } else {
                    check.setVisibility(View.GONE);
                    uncheck.setVisibility(View.GONE);
                }
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the thumbnail enlarges it only when the note has its own image.
                        if (!TextUtils.isEmpty(noteBean.getImgPath())) {

                            YYSDK.getInstance().showBigImg(myContext, img, noteBean.getImgPath(), false);
                        }
                    }
                });
                // Highlight the search term in red in both text fields
                String hostText = "" + noteBean.getNoteText();
                // The "" + concatenation just above turns a null note text into the string "null"
                // rather than failing.
                if (TextUtils.isEmpty(mSearchName)) {
                    name.setText(hostText);
                } else {
                    name.setText(highlight(hostText));
                }
                String detailText = "" + noteBean.getTime();
                if (TextUtils.isEmpty(mSearchName)) {
                    detail.setText(detailText);
                } else {
                    detail.setText(highlight(detailText));
                }

                // In selection mode a tap toggles this note's ID and flips the two icons directly,
                // without rebinding. With two notes selected, tapping a third sets the title to
                // 已选择3项. Outside selection mode the tap opens the editor for this note ID.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mLongFlag) {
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
                            mIntent = new Intent(myContext, EditNoteActivity.class);
                            mIntent.putExtra("noteID", noteBean.getNoteID());
                            myContext.startActivity(mIntent);
                        }
                    }
                });
                // A long press selects this note, enters selection mode and rebinds every row so
                // each shows a check or uncheck icon. Returning true consumes the press, so the
                // ordinary click does not also fire.
                holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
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

        mIdRecycle.setLayoutManager(new LinearLayoutManager(myContext, LinearLayoutManager.VERTICAL, false));
        mIdRecycle.setAdapter(mCommonAdapter);
    }

    /**
     * The text with every occurrence of the search term in red. The text is not parsed as
     * markup, so angle brackets and ampersands in a note show as they are.
     */
    private CharSequence highlight(String text) {
        SpannableString shown = new SpannableString(text);
        // Each search resumes just past the previous match, so matches never overlap: "aa" in
        // "aaaa" marks 0–2 and 2–4. Callers pass only a non-empty term, because an empty one would
        // match at the same index forever.
        for (int at = text.indexOf(mSearchName); at >= 0; at = text.indexOf(mSearchName, at + mSearchName.length())) {
            shown.setSpan(new ForegroundColorSpan(Color.RED), at, at + mSearchName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return shown;
    }

    private void showLongView() {
        // Assumes the host activity, which onAttach keeps as myContext, is a MainActivity; any
        // other host fails this cast.
        MainActivity activity = (MainActivity) myContext;
        if (mLongFlag) {
            mIdSearchLayout.setVisibility(View.GONE);
            mIdButtomview.setVisibility(View.VISIBLE);
            mIdBottomLayout.setVisibility(View.VISIBLE);
            // In selection mode the host's bottom bar is hidden, so the bar with delete, share and
            // select-all takes its place.
            activity.hideBottom(true);
        } else {
            mIdSearchLayout.setVisibility(View.VISIBLE);
            mIdButtomview.setVisibility(View.GONE);
            mIdBottomLayout.setVisibility(View.GONE);
            // Leaving selection mode also resets select-all, so its button shows it off again.
            mIdBottomAllText.setText("全选");
            Glide.with(myContext).load(R.drawable.unchecked).into(mIdBottomAllImg);
            activity.hideBottom(false);
        }
    }
    /**
     * Stores the term before rebuilding, so the given list binds with that highlight.
     */
    public void setData(List<NoteBean> noteList, String searchName) {
        mSearchName = searchName;
        setRecycle(noteList);
    }


    /**
     * Delivered on the main thread, so showData can touch views; the selection set and mode are
     * left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChaneNoteBean event) {
        showData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_clear:
                // The empty text fires the watcher, which hides the clear button and restores the
                // full list.
                mIdSearchEdit.setText("");
                break;
            case R.id.id_bottom_all:
                // Toggles select-all; turning it off clears every selection, including notes
                // picked one by one.
                mIsCheckAll = !mIsCheckAll;
                if (mIsCheckAll) {
                    // The label switches to 反选 so the button now reads as the way back out.
                    mIdBottomAllText.setText("反选");
                    Glide.with(myContext).load(R.drawable.checked).into(mIdBottomAllImg);
                    // Select-all walks the list the adapter shows, so notes hidden by the current
                    // search stay unselected.
                    for (NoteBean bean : mCommonAdapter.getDatas()) {
                        mCheckSet.add(bean.getNoteID());
                    }
                } else {
                    mIdBottomAllText.setText("全选");
                    Glide.with(myContext).load(R.drawable.unchecked).into(mIdBottomAllImg);
                    mCheckSet.clear();
                }
                // Rebinds every row so the check icons match the new set.
                mCommonAdapter.notifyDataSetChanged();
                mIdButtomview.setTitle("已选择" + mCheckSet.size() + "项");
                break;
            case R.id.id_bottom_del:
                // Delete does nothing beyond a warning when no note is selected.
                if (mCheckSet.size() <= 0) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还没选择！");
                    return;
                }
                // Each selected ID is deleted on its own; afterwards selection mode ends and the
                // list is reloaded from the database.
                for (String key : mCheckSet) {
                    NoteBeanSqlUtil.getInstance().delByID(key);
                }
                YYSDK.toast(YYSDK.YToastEnum.success, "删除成功！");
                mCheckSet.clear();
                mIsCheckAll = false;
                mLongFlag = false;
                showLongView();
                showData();
                break;
            case R.id.id_bottom_share:
                // Share requires at least one selected note; the selected texts go out in list
                // order, one per line, and the selection stays as it is.
                if (mCheckSet.size() <= 0) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "您还没选择！");
                    return;
                }
                List<String> texts = new ArrayList<>();
                // Walking mNoteList rather than the set keeps the displayed full-list order;
                // selected IDs that mNoteList lacks add nothing.
                for (NoteBean bean : mNoteList) {
                    if (mCheckSet.contains(bean.getNoteID())) {
                        texts.add(bean.getNoteText());
                    }
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Selected texts "a" and "b" go out as "a\nb".
                shareIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", texts));
                shareIntent.setType("text/plain");
                // The chooser lets the user pick the receiving app, under the share_to title.
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to)));
                break;
            default:
                break;
        }
    }
}
