/*
 * Binds the sign-up screen's views into a RegistActivity's fields and sends clicks on five views,
 * including the back view, to its single onViewClicked method. The constructor resolves each id in
 * source, assigns typed views to target fields, and keeps the clickable ones in private fields
 * with debouncing listeners attached. unbind clears the fourteen target fields, detaches the five
 * listeners and drops the target, after which a further call throws.
 */
package com.caltelio.pay.views.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks a binding already released.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners; iv_include_back has no
   * field on the target.
   */
  private View viewTvRegistSend;

  private View viewBtnRegistNext;

  private View viewLlRegistYes;

  private View viewIvRegistYes;

  private View viewIvIncludeBack;

  @UiThread
  public RegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvRegist1 = Utils.findRequiredViewAsType(source, R.id.tv_regist1, "field 'tvRegist1'", TextView.class);
    target.tvRegist2 = Utils.findRequiredViewAsType(source, R.id.tv_regist2, "field 'tvRegist2'", TextView.class);
    target.tvRegistPhone = Utils.findRequiredViewAsType(source, R.id.tv_regist_phone, "field 'tvRegistPhone'", TextView.class);
    target.edtRegistPhone = Utils.findRequiredViewAsType(source, R.id.edt_regist_phone, "field 'edtRegistPhone'", EditText.class);
    target.llRegistPhone = Utils.findRequiredViewAsType(source, R.id.ll_regist_phone, "field 'llRegistPhone'", LinearLayout.class);
    target.edtRegistCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_code, "field 'edtRegistCode'", EditText.class);
    // findRequiredView fails when the id is missing from source, and castView fails when the view
    // has another type; the quoted text names the field and method in that failure.
    view = Utils.findRequiredView(source, R.id.tv_regist_send, "field 'tvRegistSend' and method 'onViewClicked'");
    target.tvRegistSend = Utils.castView(view, R.id.tv_regist_send, "field 'tvRegistSend'", TextView.class);
    viewTvRegistSend = view;
    // All five listeners forward to one target method, which switches on the clicked view's id;
    // the debouncing base drops a repeat tap that arrives before the main thread has processed the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRegistCode = Utils.findRequiredViewAsType(source, R.id.ll_regist_code, "field 'llRegistCode'", LinearLayout.class);
    target.edtRegistPsw = Utils.findRequiredViewAsType(source, R.id.edt_regist_psw, "field 'edtRegistPsw'", EditText.class);
    target.llRegistPsw = Utils.findRequiredViewAsType(source, R.id.ll_regist_psw, "field 'llRegistPsw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_regist_next, "field 'btnRegistNext' and method 'onViewClicked'");
    target.btnRegistNext = Utils.castView(view, R.id.btn_regist_next, "field 'btnRegistNext'", Button.class);
    viewBtnRegistNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llRegistYes is both a field and a click target, and its enabled state, set by the activity,
    // decides whether taps reach this listener.
    view = Utils.findRequiredView(source, R.id.ll_regist_yes, "field 'llRegistYes' and method 'onViewClicked'");
    target.llRegistYes = Utils.castView(view, R.id.ll_regist_yes, "field 'llRegistYes'", LinearLayout.class);
    viewLlRegistYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_regist_yes, "field 'ivRegistYes' and method 'onViewClicked'");
    target.ivRegistYes = Utils.castView(view, R.id.iv_regist_yes, "field 'ivRegistYes'", ImageView.class);
    viewIvRegistYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click-only binding: the view is looked up untyped and never assigned to the target.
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
    // this.target is nulled at the end, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRegist1 = null;
    target.tvRegist2 = null;
    target.tvRegistPhone = null;
    target.edtRegistPhone = null;
    target.llRegistPhone = null;
    target.edtRegistCode = null;
    target.tvRegistSend = null;
    target.llRegistCode = null;
    target.edtRegistPsw = null;
    target.llRegistPsw = null;
    target.btnRegistNext = null;
    target.llRegistYes = null;
    target.rl = null;
    target.ivRegistYes = null;

    // Detaching each listener drops the view's reference to the anonymous listener and, through
    // it, to the target.
    viewTvRegistSend.setOnClickListener(null);
    viewTvRegistSend = null;
    viewBtnRegistNext.setOnClickListener(null);
    viewBtnRegistNext = null;
    viewLlRegistYes.setOnClickListener(null);
    viewLlRegistYes = null;
    viewIvRegistYes.setOnClickListener(null);
    viewIvRegistYes = null;
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;

    this.target = null;
  }
}
