/*
 * Binds WithDrawalListActivity's title, list and refresh views, and routes clicks on the back
 * button to its no-argument onViewClicked. The back view is kept so unbind() can detach its
 * listener. unbind() then nulls everything and throws if called a second time.
 */
package com.caltelio.pay.views.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class WithDrawalListActivity_ViewBinding<T extends WithDrawalListActivity> implements Unbinder {
  protected T target;

  private View viewIncludeBack;

  @UiThread
  public WithDrawalListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // mismatch fails at bind time.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.rvFrozen = Utils.findRequiredViewAsType(source, R.id.rv_frozen, "field 'rvFrozen'", RecyclerView.class);
    target.slFrozen = Utils.findRequiredViewAsType(source, R.id.sl_frozen, "field 'slFrozen'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIncludeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    target.rvFrozen = null;
    target.slFrozen = null;

    // Removing the listener drops the anonymous class that holds target.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;

    this.target = null;
  }
}
