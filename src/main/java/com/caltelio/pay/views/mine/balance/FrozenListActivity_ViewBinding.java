/*
 * Binds FrozenListActivity's title text, list and refresh layout as required views of the stated
 * types, and routes clicks on the back view to onViewClicked. unbind reverses this: it nulls the
 * three fields, detaches the back listener and clears target. A second unbind call throws.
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

public class FrozenListActivity_ViewBinding<T extends FrozenListActivity> implements Unbinder {
  protected T target;

  private View includeBackView;

  @UiThread
  public FrozenListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.rvFrozen = Utils.findRequiredViewAsType(source, R.id.rv_frozen, "field 'rvFrozen'", RecyclerView.class);
    target.slFrozen = Utils.findRequiredViewAsType(source, R.id.sl_frozen, "field 'slFrozen'", SwipeRefreshLayout.class);
    // The back view is kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    includeBackView = view;
    // The debouncing listener filters out rapid repeat clicks before it calls onViewClicked.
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
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.rvFrozen = null;
    target.slFrozen = null;

    includeBackView.setOnClickListener(null);
    includeBackView = null;

    this.target = null;
  }
}
