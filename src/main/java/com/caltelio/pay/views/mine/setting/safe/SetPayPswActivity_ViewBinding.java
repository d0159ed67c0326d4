/*
 * Connects SetPayPswActivity's annotated fields to views in the root view: the title, the right
 * icon, two prompt text views and the PasswordView. Back-icon clicks are sent to onViewClicked().
 * Every lookup is required, so a layout missing any of these ids fails during binding. unbind
 * undoes the work once, clearing the fields, the listener and the target, and throws if called
 * again.
 */
package com.caltelio.pay.views.mine.setting.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;
import com.caltelio.pay.tools.view.PasswordView;

/**
 * Binds SetPayPswActivity's title views, prompts and password box; the back icon calls
 * onViewClicked.
 */
public class SetPayPswActivity_ViewBinding<T extends SetPayPswActivity> implements Unbinder {
  protected T target;

  /**
   * Stored so unbind can clear the back icon's listener.
   */
  private View viewIncludeBack;

  @UiThread
  public SetPayPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title view is only located here. The activity sets its text after ButterKnife.bind
    // returns, which relies on this field already being filled.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvSetPay = Utils.findRequiredViewAsType(source, R.id.tv_set_pay, "field 'tvSetPay'", TextView.class);
    target.tvSetPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_set_pay_account, "field 'tvSetPayAccount'", TextView.class);
    target.pvSet = Utils.findRequiredViewAsType(source, R.id.pv_set, "field 'pvSet'", PasswordView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIncludeBack = view;
    // A debounced listener, so a burst of taps within one frame reaches doBack once.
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvSetPay = null;
    target.tvSetPayAccount = null;
    target.pvSet = null;

    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;

    this.target = null;
  }
}
