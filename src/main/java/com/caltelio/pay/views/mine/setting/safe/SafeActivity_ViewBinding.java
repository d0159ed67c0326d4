/*
 * Connects SafeActivity's title text and right icon to its fields, and sends clicks on the back
 * icon, login row and pay row to target.onViewClicked through debouncing listeners. None of the
 * three clickable views is stored in a target field. The binding keeps them itself so unbind can
 * detach their listeners, after nulling the two fields and before dropping the target. A second
 * unbind throws because target is then null.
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

public class SafeActivity_ViewBinding<T extends SafeActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are held only so their listeners can be detached in unbind.
   */
  private View viewIvIncludeBack;

  private View viewLlSafeLogin;

  private View viewLlSafePay;

  @UiThread
  public SafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    View view;
    // The lookup throws if the id is missing from the layout, and its message names the method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIvIncludeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_login, "method 'onViewClicked'");
    viewLlSafeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_pay, "method 'onViewClicked'");
    viewLlSafePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so unbinding twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;

    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewLlSafeLogin.setOnClickListener(null);
    viewLlSafeLogin = null;
    viewLlSafePay.setOnClickListener(null);
    viewLlSafePay = null;
    this.target = null;
  }
}
