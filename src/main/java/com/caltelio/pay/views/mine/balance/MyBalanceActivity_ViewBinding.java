/*
 * Binds the balance screen's views into a MyBalanceActivity, wires its click targets, and later
 * undoes that binding. The constructor looks up views by id in the source hierarchy and stores
 * fifteen of them in the activity's fields. It also attaches a debounced click listener to seven
 * views, and all of them call the activity's single onViewClicked(View). Those seven views are
 * kept here so unbind() can remove their listeners. unbind() also clears the activity's fields, so
 * it must run after construction and only once.
 */
package com.caltelio.pay.views.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class MyBalanceActivity_ViewBinding<T extends MyBalanceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which treats null as meaning the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each of the seven view fields holds a view that was given a click listener; it is kept only so
   * unbind() can detach that listener.
   */
  private View viewBalanceWatch;

  private View viewIncludeBack;

  private View viewIncludeRight;

  private View viewBalanceRecharge;

  private View viewBalanceGetmoney;

  private View viewBalanceFrozen;

  private View viewBalanceWithdrawal;

  @UiThread
  public MyBalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source hierarchy, and the quoted text
    // names the field and method in that error. A layout lacking this view therefore fails at bind
    // time instead of later with a null.
    view = Utils.findRequiredView(source, R.id.iv_balance_watch, "field 'ivBalanceWatch' and method 'onViewClicked'");
    target.ivBalanceWatch = Utils.castView(view, R.id.iv_balance_watch, "field 'ivBalanceWatch'", ImageView.class);
    viewBalanceWatch = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted by the
    // previous click has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are only assigned to fields, with no listener, so unbind() just nulls them.
    target.tvBalanceCount1 = Utils.findRequiredViewAsType(source, R.id.tv_balance_count1, "field 'tvBalanceCount1'", TextView.class);
    target.tvBalanceCount2 = Utils.findRequiredViewAsType(source, R.id.tv_balance_count2, "field 'tvBalanceCount2'", TextView.class);
    target.tvBalanceCount3 = Utils.findRequiredViewAsType(source, R.id.tv_balance_count3, "field 'tvBalanceCount3'", TextView.class);
    target.rvBalance1 = Utils.findRequiredViewAsType(source, R.id.rv_balance1, "field 'rvBalance1'", RecyclerView.class);
    target.rvBalance2 = Utils.findRequiredViewAsType(source, R.id.rv_balance2, "field 'rvBalance2'", RecyclerView.class);
    target.rvBalance3 = Utils.findRequiredViewAsType(source, R.id.rv_balance3, "field 'rvBalance3'", RecyclerView.class);
    target.llBalanceInfo = Utils.findRequiredViewAsType(source, R.id.ll_balance_info, "field 'llBalanceInfo'", LinearLayout.class);
    target.llShou = Utils.findRequiredViewAsType(source, R.id.ll_shou, "field 'llShou'", LinearLayout.class);
    target.llFu = Utils.findRequiredViewAsType(source, R.id.ll_fu, "field 'llFu'", LinearLayout.class);
    target.llTi = Utils.findRequiredViewAsType(source, R.id.ll_ti, "field 'llTi'", LinearLayout.class);
    target.tvShou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tvShou'", TextView.class);
    target.tvFu = Utils.findRequiredViewAsType(source, R.id.tv_fu, "field 'tvFu'", TextView.class);
    target.tvTi = Utils.findRequiredViewAsType(source, R.id.tv_ti, "field 'tvTi'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // From here on, views are looked up only for their click, and the activity gets no field for
    // them. The shared handler must tell these six views and the watch icon apart by the clicked
    // view it receives.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIncludeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_include_right, "method 'onViewClicked'");
    viewIncludeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balance_recharge, "method 'onViewClicked'");
    viewBalanceRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_balance_getmoney, "method 'onViewClicked'");
    viewBalanceGetmoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance_frozen, "method 'onViewClicked'");
    viewBalanceFrozen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance_withdrawal, "method 'onViewClicked'");
    viewBalanceWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, instead of failing on the view
    // fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBalanceWatch = null;
    target.tvBalanceCount1 = null;
    target.tvBalanceCount2 = null;
    target.tvBalanceCount3 = null;
    target.rvBalance1 = null;
    target.rvBalance2 = null;
    target.rvBalance3 = null;
    target.llBalanceInfo = null;
    target.llShou = null;
    target.llFu = null;
    target.llTi = null;
    target.tvShou = null;
    target.tvFu = null;
    target.tvTi = null;
    target.llEmpty = null;

    // Each listener is an anonymous class that captures target, so removing it stops the view
    // hierarchy from reaching the activity through this binding.
    viewBalanceWatch.setOnClickListener(null);
    viewBalanceWatch = null;
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
    viewIncludeRight.setOnClickListener(null);
    viewIncludeRight = null;
    viewBalanceRecharge.setOnClickListener(null);
    viewBalanceRecharge = null;
    viewBalanceGetmoney.setOnClickListener(null);
    viewBalanceGetmoney = null;
    viewBalanceFrozen.setOnClickListener(null);
    viewBalanceFrozen = null;
    viewBalanceWithdrawal.setOnClickListener(null);
    viewBalanceWithdrawal = null;

    // Set last, after all clearing has succeeded, so it is what marks this binding as spent.
    this.target = null;
  }
}
