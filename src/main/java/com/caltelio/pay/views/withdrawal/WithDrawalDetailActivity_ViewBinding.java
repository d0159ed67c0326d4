/*
 * Binds a WithDrawalDetailActivity to its inflated layout. The constructor looks up each required
 * view by id in source, casts it to its widget type and stores it in the target's fields. It also
 * sends the back icon's clicks to target.onViewClicked through a debouncing listener. unbind
 * reverses all of this by nulling the fields and detaching that listener. It works only once per
 * binding: a second call throws.
 */
package com.caltelio.pay.views.withdrawal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

/**
 * Binds WithDrawalDetailActivity's views to its fields; the back icon calls onViewClicked.
 */
public class WithDrawalDetailActivity_ViewBinding<T extends WithDrawalDetailActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null marks a binding that was already cleared, which unbind
   * checks before touching anything.
   */
  protected T target;

  /**
   * Kept apart from target.ivIncludeBack because unbind nulls that field first and still needs the
   * view to detach its click listener.
   */
  private View viewIncludeBack;

  @UiThread
  public WithDrawalDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the description string only names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView, so a layout with another widget
    // under this id fails here at binding time.
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIncludeBack = view;
    // The debouncing listener ignores further clicks until a runnable posted by the last click has
    // run, so quick double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on; onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    // The remaining views get no listener; each lookup throws at once if the id is missing or the
    // widget has another type.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.tvWithdrawalDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_detail_money, "field 'tvWithdrawalDetailMoney'", TextView.class);
    target.tvWithdrawalDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_detail_status, "field 'tvWithdrawalDetailStatus'", TextView.class);
    target.tvWithdrawalDetailBank = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_detail_bank, "field 'tvWithdrawalDetailBank'", TextView.class);
    target.tvWithdrawalDetailFee = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_detail_fee, "field 'tvWithdrawalDetailFee'", TextView.class);
    target.tvWithdrawalDetailCreaTime = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_detail_crea_time, "field 'tvWithdrawalDetailCreaTime'", TextView.class);
    target.tvWithdrawalDetailPayTime = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_detail_pay_time, "field 'tvWithdrawalDetailPayTime'", TextView.class);
    // The one LinearLayout among these fields, so it is cast to LinearLayout rather than TextView.
    target.llWithdrawalDetailPayTime = Utils.findRequiredViewAsType(source, R.id.ll_withdrawal_detail_pay_time, "field 'llWithdrawalDetailPayTime'", LinearLayout.class);
    target.tvWithdrawalDetailOrderno = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_detail_orderno, "field 'tvWithdrawalDetailOrderno'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field that the constructor set, in the same order, so the activity keeps no
    // views past unbind.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.tvWithdrawalDetailMoney = null;
    target.tvWithdrawalDetailStatus = null;
    target.tvWithdrawalDetailBank = null;
    target.tvWithdrawalDetailFee = null;
    target.tvWithdrawalDetailCreaTime = null;
    target.tvWithdrawalDetailPayTime = null;
    target.llWithdrawalDetailPayTime = null;
    target.tvWithdrawalDetailOrderno = null;

    // The anonymous listener captures target, so detaching it drops the view's last reference to
    // the activity.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;

    // Marks the binding as cleared; any later unbind throws the IllegalStateException above.
    this.target = null;
  }
}
