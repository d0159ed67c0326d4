/*
 * Binds the transfer result layout to a TransferResultActivity. It fills the header fields and the
 * two action labels, and sends taps on the back arrow, the continue label and the detail label to
 * onViewClicked. The three clickable views are kept here so unbind can remove their listeners,
 * then clear the target's fields and its own reference.
 */
package com.caltelio.pay.views.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class TransferResultActivity_ViewBinding<T extends TransferResultActivity> implements Unbinder {
  protected T target;

  private View viewIncludeBack;

  /**
   * Kept so unbind can detach the continue label's listener; the target's own field is nulled
   * separately.
   */
  private View viewResultContinue;

  private View viewResultDetail;

  @UiThread
  public TransferResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view stops binding with an exception at that point, and any
    // fields already assigned stay set.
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
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    // The continue label is both stored and made clickable; its taps reach onViewClicked, which
    // matches the transfer_result_continute id.
    view = Utils.findRequiredView(source, R.id.transfer_result_continute, "field 'transferResultContinute' and method 'onViewClicked'");
    target.transferResultContinute = Utils.castView(view, R.id.transfer_result_continute, "field 'transferResultContinute'", TextView.class);
    viewResultContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_result_detail, "field 'transferResultDetail' and method 'onViewClicked'");
    target.transferResultDetail = Utils.castView(view, R.id.transfer_result_detail, "field 'transferResultDetail'", TextView.class);
    viewResultDetail = view;
    // Uses the same debounced listener as the other two, so all three actions go through one
    // handler keyed on view id.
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
    // After one unbind, target is null and any further call throws here instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.transferResultContinute = null;
    target.transferResultDetail = null;

    // Each stored view has its listener set to null before the reference is dropped, so the view
    // no longer points back to the activity.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
    viewResultContinue.setOnClickListener(null);
    viewResultContinue = null;
    viewResultDetail.setOnClickListener(null);
    viewResultDetail = null;

    this.target = null;
  }
}
