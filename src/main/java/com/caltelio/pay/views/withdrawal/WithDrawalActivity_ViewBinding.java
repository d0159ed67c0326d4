/*
 * Binds the withdrawal screen's layout to a WithDrawalActivity. Twenty-one views are looked up by
 * id and cast into the target's fields. Six of them get a debounced click listener that calls the
 * target's onViewClicked: back, the bank row, the all label, the right header icon, the confirm
 * button and the haste label. Those six are also kept in this class's fields. unbind clears the
 * target's fields, removes the six listeners and then drops the target, so it works only once.
 */
package com.caltelio.pay.views.withdrawal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class WithDrawalActivity_ViewBinding<T extends WithDrawalActivity> implements Unbinder {
  protected T target;

  /**
   * Only clickable views are stored here; unbind uses these six fields to detach listeners, while
   * the other bound views live only in the target.
   */
  private View viewIncludeBack;

  private View viewBankLy;

  private View viewAllTv;

  private View viewIncludeRight;

  private View viewConfirm;

  private View viewHaste;

  /**
   * Lookups run in the order written; if one throws because a view is missing or has another type,
   * the fields bound before it stay assigned and nothing is rolled back.
   */
  @UiThread
  public WithDrawalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view local is reused for each clickable element; each listener captures the final
    // target, not the local.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIncludeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.withdrawalBankImg = Utils.findRequiredViewAsType(source, R.id.withdrawal_bank_img, "field 'withdrawalBankImg'", ImageView.class);
    target.withdrawalBankName = Utils.findRequiredViewAsType(source, R.id.withdrawal_bank_name, "field 'withdrawalBankName'", TextView.class);
    // The bank row is a LinearLayout that is made clickable as a whole, so a tap anywhere on it
    // reaches onViewClicked with this row's id.
    view = Utils.findRequiredView(source, R.id.withdrawal_bank_ly, "field 'withdrawalBankLy' and method 'onViewClicked'");
    target.withdrawalBankLy = Utils.castView(view, R.id.withdrawal_bank_ly, "field 'withdrawalBankLy'", LinearLayout.class);
    viewBankLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.withdrawalInputEdit = Utils.findRequiredViewAsType(source, R.id.withdrawal_input_edit, "field 'withdrawalInputEdit'", EditText.class);
    // The all label is stored as a TextView and also wired to the shared click handler.
    view = Utils.findRequiredView(source, R.id.withdrawal_all_tv, "field 'withdrawalAllTv' and method 'onViewClicked'");
    target.withdrawalAllTv = Utils.castView(view, R.id.withdrawal_all_tv, "field 'withdrawalAllTv'", TextView.class);
    viewAllTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four layouts are bound without listeners, so on their own they never produce an
    // onViewClicked call.
    target.withdrawalAllLy = Utils.findRequiredViewAsType(source, R.id.withdrawal_all_ly, "field 'withdrawalAllLy'", LinearLayout.class);
    target.withdrawalNoticeLy = Utils.findRequiredViewAsType(source, R.id.withdrawal_notice_ly, "field 'withdrawalNoticeLy'", LinearLayout.class);
    target.withdrawalPoundageLy = Utils.findRequiredViewAsType(source, R.id.withdrawal_poundage_ly, "field 'withdrawalPoundageLy'", LinearLayout.class);
    target.withdrawalHasteLy = Utils.findRequiredViewAsType(source, R.id.withdrawal_haste_ly, "field 'withdrawalHasteLy'", LinearLayout.class);
    // Unlike the transfer screens, the right header icon is clickable here, so onViewClicked must
    // also handle iv_include_right.
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    viewIncludeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.llGet = Utils.findRequiredViewAsType(source, R.id.ll_get, "field 'llGet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.withdrawal_confirm, "field 'withdrawalConfirm' and method 'onViewClicked'");
    // The confirm view is cast to Button; a layout that declared it as another class would fail
    // here.
    target.withdrawalConfirm = Utils.castView(view, R.id.withdrawal_confirm, "field 'withdrawalConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWithdrawalBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_balance, "field 'tvWithdrawalBalance'", TextView.class);
    target.tvWithdrawalServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_service_money, "field 'tvWithdrawalServiceMoney'", TextView.class);
    // The haste label is the sixth and last clickable view; the two text fields after it are bound
    // without listeners.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_haste, "field 'tvWithdrawalHaste' and method 'onViewClicked'");
    target.tvWithdrawalHaste = Utils.castView(view, R.id.tv_withdrawal_haste, "field 'tvWithdrawalHaste'", TextView.class);
    viewHaste = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWithdrawalHasteMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_haste_money, "field 'tvWithdrawalHasteMoney'", TextView.class);
    target.tvWithdrawalError = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_error, "field 'tvWithdrawalError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null only at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is nulled, clickable or not, so the activity keeps no
    // view references after unbinding.
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.tvIncludeRight = null;
    target.withdrawalBankImg = null;
    target.withdrawalBankName = null;
    target.withdrawalBankLy = null;
    target.withdrawalInputEdit = null;
    target.withdrawalAllTv = null;
    target.withdrawalAllLy = null;
    target.withdrawalNoticeLy = null;
    target.withdrawalPoundageLy = null;
    target.withdrawalHasteLy = null;
    target.ivIncludeRight = null;
    target.tvLimit = null;
    target.llGet = null;
    target.withdrawalConfirm = null;
    target.tvWithdrawalBalance = null;
    target.tvWithdrawalServiceMoney = null;
    target.tvWithdrawalHaste = null;
    target.tvWithdrawalHasteMoney = null;
    target.tvWithdrawalError = null;

    // Listeners are removed from the six stored views, the same six that got one in the
    // constructor, so none of them keeps a reference to the activity.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
    viewBankLy.setOnClickListener(null);
    viewBankLy = null;
    viewAllTv.setOnClickListener(null);
    viewAllTv = null;
    viewIncludeRight.setOnClickListener(null);
    viewIncludeRight = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewHaste.setOnClickListener(null);
    viewHaste = null;

    // Nulling target last marks the binding as cleared; the null check at the top relies on it.
    this.target = null;
  }
}
