/*
 * Binds the login screen's views from an inflated layout into fields of a LoginActivity and sends
 * clicks on five views to its single onViewClicked method. The constructor looks up each id in
 * source, assigns typed views to the target's fields, and keeps each clickable view in a private
 * field with a debouncing listener attached. unbind reverses this by clearing the target's fields,
 * detaching every stored listener and dropping the target, so it can succeed only once per
 * binding.
 */
package com.caltelio.pay.views.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; unbind treats null here as a binding
   * already released.
   */
  protected T target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can remove their
   * listeners; the fast and regist views have no target field at all.
   */
  private View viewIvLoginClear1;

  private View viewIvLoginClear2;

  private View viewBtnLogin;

  private View viewTvLoginFast;

  private View viewTvLoginRegist;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from source or the view has another type,
    // and the quoted text names the field in that failure.
    target.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_clear1, "field 'ivLoginClear1' and method 'onViewClicked'");
    target.ivLoginClear1 = Utils.castView(view, R.id.iv_login_clear1, "field 'ivLoginClear1'", ImageView.class);
    viewIvLoginClear1 = view;
    // Every listener forwards to the same target method, which tells the views apart by the view
    // it receives; the debouncing base drops a repeat tap that lands before the main thread has
    // processed the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtLoginPsw = Utils.findRequiredViewAsType(source, R.id.edt_login_psw, "field 'edtLoginPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_clear2, "field 'ivLoginClear2' and method 'onViewClicked'");
    target.ivLoginClear2 = Utils.castView(view, R.id.iv_login_clear2, "field 'ivLoginClear2'", ImageView.class);
    viewIvLoginClear2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tvLoginTip'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // tv_login_fast and tv_login_regist are bound only for clicks, so they are looked up untyped
    // and never assigned to the target.
    view = Utils.findRequiredView(source, R.id.tv_login_fast, "method 'onViewClicked'");
    viewTvLoginFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_regist, "method 'onViewClicked'");
    viewTvLoginRegist = view;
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
    // Because this.target is cleared at the end, a second unbind call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtLoginPhone = null;
    target.ivLoginClear1 = null;
    target.edtLoginPsw = null;
    target.ivLoginClear2 = null;
    target.btnLogin = null;
    target.tvLoginTip = null;
    target.rl = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the target.
    viewIvLoginClear1.setOnClickListener(null);
    viewIvLoginClear1 = null;
    viewIvLoginClear2.setOnClickListener(null);
    viewIvLoginClear2 = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvLoginFast.setOnClickListener(null);
    viewTvLoginFast = null;
    viewTvLoginRegist.setOnClickListener(null);
    viewTvLoginRegist = null;

    this.target = null;
  }
}
