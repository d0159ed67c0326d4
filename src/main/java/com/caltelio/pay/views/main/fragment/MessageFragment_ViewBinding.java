/*
 * Fills MessageFragment's list and pull-down fields from the layout root and clears them again on
 * unbind, which throws if called a second time.
 */
package com.caltelio.pay.views.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class.
    target.rvMssage = Utils.findRequiredViewAsType(source, R.id.rv_mssage, "field 'rvMssage'", RecyclerView.class);
    target.slMessage = Utils.findRequiredViewAsType(source, R.id.sl_message, "field 'slMessage'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMssage = null;
    target.slMessage = null;

    this.target = null;
  }
}
