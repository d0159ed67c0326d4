/*
 * Wires TopUpActivity to its layout: it looks up each bound view by id in source and stores it in
 * the matching field. Clicks on the back and confirm views go to onViewClicked through debouncing
 * listeners. unbind undoes all of this, and a second call fails.
 */
package com.caltelio.pay.views.topup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

/**
 * Keeps the target and the two clickable views so that unbind can detach their listeners later.
 */
public class TopUpActivity_ViewBinding<T extends TopUpActivity> implements Unbinder {
  protected T target;

  private View backViewClickable;
  private View confirmViewClickable;

  @UiThread
  public TopUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that need this id, for the error
    // raised when the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    backViewClickable = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap on back or
    // confirm is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.topUpMoneyEdit = Utils.findRequiredViewAsType(source, R.id.top_up_money_edit, "field 'topUpMoneyEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.top_up_confirm, "field 'topUpConfirm' and method 'onViewClicked'");
    target.topUpConfirm = Utils.castView(view, R.id.top_up_confirm, "field 'topUpConfirm'", TextView.class);
    confirmViewClickable = view;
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
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.topUpMoneyEdit = null;
    target.topUpConfirm = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the released activity.
    backViewClickable.setOnClickListener(null);
    backViewClickable = null;
    confirmViewClickable.setOnClickListener(null);
    confirmViewClickable = null;

    this.target = null;
  }
}
