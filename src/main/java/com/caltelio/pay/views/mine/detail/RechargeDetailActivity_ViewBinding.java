/*
 * Binds RechargeDetailActivity's view fields to the views found under source, and attaches a
 * debouncing click listener on the back icon that calls onViewClicked. unbind undoes both: it
 * clears the fields, detaches the listener and drops target. A second unbind then throws
 * IllegalStateException.
 */
package com.caltelio.pay.views.mine.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class RechargeDetailActivity_ViewBinding<T extends RechargeDetailActivity> implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Back icon, kept only so unbind can detach its click listener.
   */
  private View backView;

  @UiThread
  public RechargeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.tvRechargeDetailContent1 = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_content1, "field 'tvRechargeDetailContent1'", TextView.class);
    target.tvRechargeDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_money, "field 'tvRechargeDetailMoney'", TextView.class);
    target.tvRechargeDetailContent2 = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_content2, "field 'tvRechargeDetailContent2'", TextView.class);
    target.ivRechargeDetail = Utils.findRequiredViewAsType(source, R.id.iv_recharge_detail, "field 'ivRechargeDetail'", ImageView.class);
    target.tvRechargeDetailPayment = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_payment, "field 'tvRechargeDetailPayment'", TextView.class);
    target.tvRechargeDetailInfo = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_info, "field 'tvRechargeDetailInfo'", TextView.class);
    target.tvRechargeDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_time, "field 'tvRechargeDetailTime'", TextView.class);
    target.tvRechargeDetailOrderno = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_orderno, "field 'tvRechargeDetailOrderno'", TextView.class);
    // The activity has no field for the back icon, so it is looked up only to receive the
    // listener, and the error description mentions only the method.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.tvRechargeDetailContent1 = null;
    target.tvRechargeDetailMoney = null;
    target.tvRechargeDetailContent2 = null;
    target.ivRechargeDetail = null;
    target.tvRechargeDetailPayment = null;
    target.tvRechargeDetailInfo = null;
    target.tvRechargeDetailTime = null;
    target.tvRechargeDetailOrderno = null;

    // Detaching the listener releases the captured target, so the back view no longer refers to
    // the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
