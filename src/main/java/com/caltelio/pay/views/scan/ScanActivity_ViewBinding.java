/*
 * Connects ScanActivity's fields to views in a layout and sends clicks on three views to the same
 * onViewClicked method, which tells them apart by view id. The three views are the back icon,
 * scan_confirm and scan_confirm_one. The constructor looks up each required view and casts it to
 * the field's type. For the three clickable views it also keeps a reference, so that unbind can
 * remove their listeners. unbind clears all fourteen fields and the three listeners, then the
 * target; after that the binding cannot be used again.
 */
package com.caltelio.pay.views.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ScanActivity_ViewBinding<T extends ScanActivity> implements Unbinder {
  /**
   * unbind sets this to null and treats null as the sign that bindings were already cleared.
   */
  protected T target;

  private View backView;

  private View confirmView;

  /**
   * Kept apart from confirmView because scan_confirm_one has its own listener to detach.
   */
  private View confirmOneView;

  @UiThread
  public ScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is not in source, so the layout
    // must define all fourteen bound ids.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the untyped
    // view is also needed for the listener and for confirmView.
    view = Utils.findRequiredView(source, R.id.scan_confirm, "field 'scanConfirm' and method 'onViewClicked'");
    target.scanConfirm = Utils.castView(view, R.id.scan_confirm, "field 'scanConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scanHeadImg = Utils.findRequiredViewAsType(source, R.id.scan_head_img, "field 'scanHeadImg'", ImageView.class);
    target.acanName = Utils.findRequiredViewAsType(source, R.id.acan_name, "field 'acanName'", TextView.class);
    target.scanMoney = Utils.findRequiredViewAsType(source, R.id.scan_money, "field 'scanMoney'", EditText.class);
    target.scanNote = Utils.findRequiredViewAsType(source, R.id.scan_note, "field 'scanNote'", EditText.class);
    target.scanMoneyOne = Utils.findRequiredViewAsType(source, R.id.scan_money_one, "field 'scanMoneyOne'", TextView.class);
    target.scanLyOne = Utils.findRequiredViewAsType(source, R.id.scan_ly_one, "field 'scanLyOne'", LinearLayout.class);
    target.scanLyTwo = Utils.findRequiredViewAsType(source, R.id.scan_ly_two, "field 'scanLyTwo'", LinearLayout.class);
    // This layout uses the set_money_flow id for a tag flow layout, bound to ScanActivity's
    // setMoneyFlow field.
    target.setMoneyFlow = Utils.findRequiredViewAsType(source, R.id.set_money_flow, "field 'setMoneyFlow'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.scan_confirm_one, "field 'scanConfirmOne' and method 'onViewClicked'");
    target.scanConfirmOne = Utils.castView(view, R.id.scan_confirm_one, "field 'scanConfirmOne'", TextView.class);
    confirmOneView = view;
    // Both confirm views dispatch through onViewClicked, where the view id picks the branch.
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
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.scanConfirm = null;
    target.scanHeadImg = null;
    target.acanName = null;
    target.scanMoney = null;
    target.scanNote = null;
    target.scanMoneyOne = null;
    target.scanLyOne = null;
    target.scanLyTwo = null;
    target.setMoneyFlow = null;
    target.scanConfirmOne = null;

    // Detaching the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    confirmOneView.setOnClickListener(null);
    confirmOneView = null;

    this.target = null;
  }
}
