/*
 * Connects OtherDetailActivity's view fields to the views under a given root. The constructor
 * looks up each id in source, checks the view's class and assigns it to the matching field of
 * target. It also attaches a click listener on the back icon that calls onViewClicked. unbind
 * reverses all of this: it clears every field, detaches the listener and drops target, so a second
 * unbind throws IllegalStateException. The constructor is marked for the UI thread and needs a
 * source that already contains every listed id.
 */
package com.caltelio.pay.views.mine.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class OtherDetailActivity_ViewBinding<T extends OtherDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Keeps the back icon so unbind can remove its listener; it is the only view here that is given
   * a listener.
   */
  private View backView;

  @UiThread
  public OtherDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.tvOtherDetailContent1 = Utils.findRequiredViewAsType(source, R.id.tv_other_detail_content1, "field 'tvOtherDetailContent1'", TextView.class);
    target.tvOtherDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_other_detail_money, "field 'tvOtherDetailMoney'", TextView.class);
    target.tvOtherDetailContent2 = Utils.findRequiredViewAsType(source, R.id.tv_other_detail_content2, "field 'tvOtherDetailContent2'", TextView.class);
    target.ivRechargeDetail = Utils.findRequiredViewAsType(source, R.id.iv_recharge_detail, "field 'ivRechargeDetail'", ImageView.class);
    target.ivOtherDetailHead = Utils.findRequiredViewAsType(source, R.id.iv_other_detail_head, "field 'ivOtherDetailHead'", ImageView.class);
    target.tvOtherDetailName = Utils.findRequiredViewAsType(source, R.id.tv_other_detail_name, "field 'tvOtherDetailName'", TextView.class);
    target.tvOtherDetailAccount = Utils.findRequiredViewAsType(source, R.id.tv_other_detail_account, "field 'tvOtherDetailAccount'", TextView.class);
    target.tvOtherDetailPayment = Utils.findRequiredViewAsType(source, R.id.tv_other_detail_payment, "field 'tvOtherDetailPayment'", TextView.class);
    target.tvOtherDetailInfo = Utils.findRequiredViewAsType(source, R.id.tv_other_detail_info, "field 'tvOtherDetailInfo'", TextView.class);
    target.tvOtherDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_other_detail_remark, "field 'tvOtherDetailRemark'", TextView.class);
    target.tvRechargeDetailCreaTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_crea_time, "field 'tvRechargeDetailCreaTime'", TextView.class);
    target.tvRechargeDetailOrderno = Utils.findRequiredViewAsType(source, R.id.tv_recharge_detail_orderno, "field 'tvRechargeDetailOrderno'", TextView.class);
    target.tvOtherDetailPayTime = Utils.findRequiredViewAsType(source, R.id.tv_other_detail_pay_time, "field 'tvOtherDetailPayTime'", TextView.class);
    target.tvOtherDetailPayNo = Utils.findRequiredViewAsType(source, R.id.tv_other_detail_pay_no, "field 'tvOtherDetailPayNo'", TextView.class);
    target.llRechargeDetailMoney = Utils.findRequiredViewAsType(source, R.id.ll_rechargeDetail_money, "field 'llRechargeDetailMoney'", LinearLayout.class);
    target.otherDetailRl = Utils.findRequiredViewAsType(source, R.id.other_detail_rl, "field 'otherDetailRl'", RelativeLayout.class);
    target.otherDetailPerson = Utils.findRequiredViewAsType(source, R.id.other_detail_person, "field 'otherDetailPerson'", TextView.class);
    target.otherDetailPersonAccount = Utils.findRequiredViewAsType(source, R.id.other_detail_person_account, "field 'otherDetailPersonAccount'", TextView.class);
    // The back icon serves both the ivIncludeBack field and the onViewClicked method. It is found
    // once as a plain View, cast for the field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.otherDetailPersonLy = Utils.findRequiredViewAsType(source, R.id.other_detail_person_ly, "field 'otherDetailPersonLy'", LinearLayout.class);
    target.otherDetailPersonAccountLy = Utils.findRequiredViewAsType(source, R.id.other_detail_person_account_ly, "field 'otherDetailPersonAccountLy'", RelativeLayout.class);
    target.tvOtherDetailPayTimeLy = Utils.findRequiredViewAsType(source, R.id.tv_other_detail_pay_time_ly, "field 'tvOtherDetailPayTimeLy'", LinearLayout.class);
    target.tvOtherDetailPayNoLy = Utils.findRequiredViewAsType(source, R.id.tv_other_detail_pay_no_ly, "field 'tvOtherDetailPayNoLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.tvOtherDetailContent1 = null;
    target.tvOtherDetailMoney = null;
    target.tvOtherDetailContent2 = null;
    target.ivRechargeDetail = null;
    target.ivOtherDetailHead = null;
    target.tvOtherDetailName = null;
    target.tvOtherDetailAccount = null;
    target.tvOtherDetailPayment = null;
    target.tvOtherDetailInfo = null;
    target.tvOtherDetailRemark = null;
    target.tvRechargeDetailCreaTime = null;
    target.tvRechargeDetailOrderno = null;
    target.tvOtherDetailPayTime = null;
    target.tvOtherDetailPayNo = null;
    target.llRechargeDetailMoney = null;
    target.otherDetailRl = null;
    target.otherDetailPerson = null;
    target.otherDetailPersonAccount = null;
    target.ivIncludeBack = null;
    target.otherDetailPersonLy = null;
    target.otherDetailPersonAccountLy = null;
    target.tvOtherDetailPayTimeLy = null;
    target.tvOtherDetailPayNoLy = null;

    // The anonymous listener captures target. Removing it stops the back view from keeping the
    // activity reachable after unbinding.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
