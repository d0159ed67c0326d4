/*
 * Connects DetailListActivity's annotated fields to views found by id under the given source view
 * and sends clicks on the filter button, the calendar icon and the back button to onViewClicked().
 * It keeps the clickable views so that unbind() can remove their listeners and null every bound
 * field. unbind() may run only once per binding.
 */
package com.caltelio.pay.views.mine.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class DetailListActivity_ViewBinding<T extends DetailListActivity> implements Unbinder {
  protected T target;

  private View viewDetailListPick;

  private View viewDetailListPickTime;

  private View viewIncludeBack;

  @UiThread
  public DetailListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type; the text names
    // the field for that message.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.rvDetailList = Utils.findRequiredViewAsType(source, R.id.rv_detail_list, "field 'rvDetailList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_detail_list_pick, "field 'tvDetailListPick' and method 'onViewClicked'");
    target.tvDetailListPick = Utils.castView(view, R.id.tv_detail_list_pick, "field 'tvDetailListPick'", TextView.class);
    viewDetailListPick = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // fast double tap cannot open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_list_pick_time, "field 'tvDetailListPickTime' and method 'onViewClicked'");
    target.tvDetailListPickTime = Utils.castView(view, R.id.tv_detail_list_pick_time, "field 'tvDetailListPickTime'", ImageView.class);
    viewDetailListPickTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slDetail = Utils.findRequiredViewAsType(source, R.id.sl_detail, "field 'slDetail'", SwipeRefreshLayout.class);
    // The back button has no field in the activity; it is found only so its click can be wired.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIncludeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.rvDetailList = null;
    target.tvDetailListPick = null;
    target.tvDetailListPickTime = null;
    target.slDetail = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewDetailListPick.setOnClickListener(null);
    viewDetailListPick = null;
    viewDetailListPickTime.setOnClickListener(null);
    viewDetailListPickTime = null;
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;

    this.target = null;
  }
}
