/*
 * Fills PaymentCodeActivity's eight view fields from the root view. It attaches debounced click
 * listeners to the back icon and the set-amount text. The back icon is also stored in an activity
 * field, so it is looked up with findRequiredView and castView rather than with a single typed
 * lookup. Both listeners hand the clicked view to onViewClicked(View), which dispatches on its id.
 * unbind clears all eight fields and both listeners once, and a second call throws.
 */
package com.caltelio.pay.views.paymentcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

/**
 * Binds PaymentCodeActivity's views; back and "set amount" go to target.onViewClicked(View).
 */
public class PaymentCodeActivity_ViewBinding<T extends PaymentCodeActivity> implements Unbinder {
  /**
   * Null once unbind has run, and checked at the start of unbind.
   */
  protected T target;

  private View viewIncludeBack;

  /**
   * Holds the set-amount view so its listener can be removed. The activity's own field for it is
   * cleared separately.
   */
  private View viewSetMoney;

  @UiThread
  public PaymentCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error raised for a missing view
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIncludeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwarding the view lets one handler tell back from set-amount by its id.
        target.onViewClicked(v);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.paymentCodeMoney = Utils.findRequiredViewAsType(source, R.id.payment_code_money, "field 'paymentCodeMoney'", TextView.class);
    target.paymentCodeQr = Utils.findRequiredViewAsType(source, R.id.payment_code_qr, "field 'paymentCodeQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.payment_code_set_money, "field 'paymentCodeSetMoney' and method 'onViewClicked'");
    target.paymentCodeSetMoney = Utils.castView(view, R.id.payment_code_set_money, "field 'paymentCodeSetMoney'", TextView.class);
    viewSetMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The received-notice view is bound last, but like the others it is required.
    target.paymentCodeReceived = Utils.findRequiredViewAsType(source, R.id.payment_code_received, "field 'paymentCodeReceived'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.paymentCodeMoney = null;
    target.paymentCodeQr = null;
    target.paymentCodeSetMoney = null;
    target.paymentCodeReceived = null;

    // Listeners are detached after the fields are nulled. The locally held references keep the
    // views reachable for this step.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
    viewSetMoney.setOnClickListener(null);
    viewSetMoney = null;

    this.target = null;
  }
}
