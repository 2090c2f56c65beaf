/*
 * Wires a language screen's views at bind time: each of nine views is looked up by resource id,
 * cast to its field's type and stored on the target, and six of them also get a click listener
 * that forwards to the target's single onViewClicked handler. unbind clears all nine fields.
 */
package com.velmetia.kyscreen.Language;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmetia.kyscreen.R;

public class LanguageActivity$$ViewBinder<T extends LanguageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each listener is set on the view looked up just before it, so moving a findRequiredView line
   * moves which view gets the handler.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the id is absent from the inflated layout, so
    // every id used here must exist in it.
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_from_lan, "field 'mIdFromLan' and method 'onViewClicked'");
    target.mIdFromLan = finder.castView(view, R.id.id_from_lan, "field 'mIdFromLan'");
    // The debouncing listener drops rapid repeat clicks; the clicked view is passed on so the
    // handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_to_lan, "field 'mIdToLan' and method 'onViewClicked'");
    target.mIdToLan = finder.castView(view, R.id.id_to_lan, "field 'mIdToLan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.copy_res, "field 'mCopyRes' and method 'onViewClicked'");
    target.mCopyRes = finder.castView(view, R.id.copy_res, "field 'mCopyRes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text boxes get no listener; they are only bound to fields.
    view = finder.findRequiredView(source, R.id.tv_res, "field 'mTvRes'");
    target.mTvRes = finder.castView(view, R.id.tv_res, "field 'mTvRes'");
    view = finder.findRequiredView(source, R.id.copy_result, "field 'mCopyResult' and method 'onViewClicked'");
    target.mCopyResult = finder.castView(view, R.id.copy_result, "field 'mCopyResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
    view = finder.findRequiredView(source, R.id.id_start, "field 'mIdStart' and method 'onViewClicked'");
    target.mIdStart = finder.castView(view, R.id.id_start, "field 'mIdStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_change, "field 'mIdChange' and method 'onViewClicked'");
    target.mIdChange = finder.castView(view, R.id.id_change, "field 'mIdChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdFromLan = null;
    target.mIdToLan = null;
    target.mCopyRes = null;
    target.mTvRes = null;
    target.mCopyResult = null;
    target.mTvResult = null;
    target.mIdStart = null;
    target.mIdChange = null;
  }
}
