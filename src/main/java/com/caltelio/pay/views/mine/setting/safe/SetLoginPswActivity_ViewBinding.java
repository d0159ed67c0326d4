/*
 * Binds SetLoginPswActivity's header views, account text and password input to its fields. Clicks
 * on the submit button, clear icon and back icon go to target.onViewClicked through debouncing
 * listeners. The submit button and clear icon are both fields and click targets, so each is found
 * once and cast for its field; the back icon is click-only. unbind nulls the six fields, detaches
 * all three listeners and drops the target, and calling it again throws IllegalStateException.
 */
package com.caltelio.pay.views.mine.setting.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class SetLoginPswActivity_ViewBinding<T extends SetLoginPswActivity> implements Unbinder {
  /**
   * Set until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Plain view references, including the back icon that has no field, kept only to remove
   * listeners in unbind.
   */
  private View viewBtnLoginPsw;

  private View viewIvLoginPswClear;

  private View viewIvIncludeBack;

  @UiThread
  public SetLoginPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvLoginPswAccount = Utils.findRequiredViewAsType(source, R.id.tv_login_psw_account, "field 'tvLoginPswAccount'", TextView.class);
    target.edtLoginPsw = Utils.findRequiredViewAsType(source, R.id.edt_login_psw, "field 'edtLoginPsw'", EditText.class);
    View view;
    // The view is found as a View first, so the same object serves both the castView field
    // assignment and the listener.
    view = Utils.findRequiredView(source, R.id.btn_login_psw, "field 'btnLoginPsw' and method 'onViewClicked'");
    target.btnLoginPsw = Utils.castView(view, R.id.btn_login_psw, "field 'btnLoginPsw'", Button.class);
    viewBtnLoginPsw = view;
    // Debouncing keeps a rapid double tap on submit from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_psw_clear, "field 'ivLoginPswClear' and method 'onViewClicked'");
    target.ivLoginPswClear = Utils.castView(view, R.id.iv_login_psw_clear, "field 'ivLoginPswClear'", ImageView.class);
    viewIvLoginPswClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIvIncludeBack = view;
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
    // Unbinding twice is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvLoginPswAccount = null;
    target.edtLoginPsw = null;
    target.btnLoginPsw = null;
    target.ivLoginPswClear = null;

    // Each listener reaches the target through its closure, so the listeners are removed to stop
    // the views from calling back into the activity.
    viewBtnLoginPsw.setOnClickListener(null);
    viewBtnLoginPsw = null;
    viewIvLoginPswClear.setOnClickListener(null);
    viewIvLoginPswClear = null;
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    this.target = null;
  }
}
