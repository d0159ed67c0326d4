/*
 * Fills SupportBankActivity's two title views and its RecyclerView from the root view. It wires
 * the back icon to onViewClicked(), which takes no argument, so the clicked view is not passed on.
 * unbind clears those fields, removes the listener and forgets the target. A second call throws.
 */
package com.caltelio.pay.views.mine.Bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

/**
 * Binds SupportBankActivity's title views and list; the back icon calls onViewClicked.
 */
public class SupportBankActivity_ViewBinding<T extends SupportBankActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back icon's click listener.
   */
  private View viewIncludeBack;

  @UiThread
  public SupportBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    // This is a required lookup, so a layout without this id fails at bind time rather than
    // leaving a null field for onCreate to trip over.
    target.rvSupportBank = Utils.findRequiredViewAsType(source, R.id.rv_support_bank, "field 'rvSupportBank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIncludeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.rvSupportBank = null;

    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;

    this.target = null;
  }
}
