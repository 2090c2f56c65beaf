/*
 * Wires KyPayMoneyActivity's view fields and click handling. bind looks up each required view in
 * the layout and casts it into the matching activity field. For five clickable views it also
 * installs a debouncing listener that forwards to onViewClicked, and unbind clears the same
 * seventeen fields. bind must run before the activity touches any of these fields, and after
 * unbind they are null again.
 */
package com.velmetia.kyscreen.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmetia.kyscreen.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * T is bounded by KyPayMoneyActivity so that bind can reach the package-private view fields and
 * onViewClicked directly.
 */
public class KyPayMoneyActivity$$ViewBinder<T extends KyPayMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local view is reused: each lookup overwrites it, so a listener must be attached
    // right after its own lookup and before the next one.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    // Removing any of these ids from the layout therefore breaks the screen at bind time, and
    // castView fails if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_money01, "field 'mIdMoney01'");
    target.mIdMoney01 = finder.castView(view, R.id.id_money01, "field 'mIdMoney01'");
    view = finder.findRequiredView(source, R.id.id_money01_old, "field 'mIdMoney01Old'");
    target.mIdMoney01Old = finder.castView(view, R.id.id_money01_old, "field 'mIdMoney01Old'");
    view = finder.findRequiredView(source, R.id.id_money01_name, "field 'mIdMoney01Name'");
    target.mIdMoney01Name = finder.castView(view, R.id.id_money01_name, "field 'mIdMoney01Name'");
    // The description names both a field and a method because this view is also a click target.
    view = finder.findRequiredView(source, R.id.id_pay_day, "field 'mIdPayDay' and method 'onViewClicked'");
    target.mIdPayDay = finder.castView(view, R.id.id_pay_day, "field 'mIdPayDay'");
    // DebouncingOnClickListener drops a repeat click delivered before the main thread re-enables
    // clicks, so a fast double tap calls onViewClicked once. The clicked view v is passed on, and
    // its id selects the branch there.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.id_money02, "field 'mIdMoney02'");
    target.mIdMoney02 = finder.castView(view, R.id.id_money02, "field 'mIdMoney02'");
    view = finder.findRequiredView(source, R.id.id_money02_old, "field 'mIdMoney02Old'");
    target.mIdMoney02Old = finder.castView(view, R.id.id_money02_old, "field 'mIdMoney02Old'");
    view = finder.findRequiredView(source, R.id.id_money02_name, "field 'mIdMoney02Name'");
    target.mIdMoney02Name = finder.castView(view, R.id.id_money02_name, "field 'mIdMoney02Name'");
    view = finder.findRequiredView(source, R.id.id_pay_month, "field 'mIdPayMonth' and method 'onViewClicked'");
    target.mIdPayMonth = finder.castView(view, R.id.id_pay_month, "field 'mIdPayMonth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.id_money03, "field 'mIdMoney03'");
    target.mIdMoney03 = finder.castView(view, R.id.id_money03, "field 'mIdMoney03'");
    view = finder.findRequiredView(source, R.id.id_money03_old, "field 'mIdMoney03Old'");
    target.mIdMoney03Old = finder.castView(view, R.id.id_money03_old, "field 'mIdMoney03Old'");
    view = finder.findRequiredView(source, R.id.id_money03_name, "field 'mIdMoney03Name'");
    target.mIdMoney03Name = finder.castView(view, R.id.id_money03_name, "field 'mIdMoney03Name'");
    view = finder.findRequiredView(source, R.id.id_pay_year, "field 'mIdPayYear' and method 'onViewClicked'");
    target.mIdPayYear = finder.castView(view, R.id.id_pay_year, "field 'mIdPayYear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    // mIdZfbChose and, below, mIdMoney get no listener; they are changed only from activity code.
    view = finder.findRequiredView(source, R.id.id_zfb_chose, "field 'mIdZfbChose'");
    target.mIdZfbChose = finder.castView(view, R.id.id_zfb_chose, "field 'mIdZfbChose'");
    view = finder.findRequiredView(source, R.id.id_zfb_layout, "field 'mIdZfbLayout' and method 'onViewClicked'");
    target.mIdZfbLayout = finder.castView(view, R.id.id_zfb_layout, "field 'mIdZfbLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.id_money, "field 'mIdMoney'");
    target.mIdMoney = finder.castView(view, R.id.id_money, "field 'mIdMoney'");
    view = finder.findRequiredView(source, R.id.id_bt_pay, "field 'mIdBtPay' and method 'onViewClicked'");
    target.mIdBtPay = finder.castView(view, R.id.id_bt_pay, "field 'mIdBtPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views and still hold a
   * reference to target.
   */
  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdMoney01 = null;
    target.mIdMoney01Old = null;
    target.mIdMoney01Name = null;
    target.mIdPayDay = null;
    target.mIdMoney02 = null;
    target.mIdMoney02Old = null;
    target.mIdMoney02Name = null;
    target.mIdPayMonth = null;
    target.mIdMoney03 = null;
    target.mIdMoney03Old = null;
    target.mIdMoney03Name = null;
    target.mIdPayYear = null;
    target.mIdZfbChose = null;
    target.mIdZfbLayout = null;
    target.mIdMoney = null;
    target.mIdBtPay = null;
  }
}
