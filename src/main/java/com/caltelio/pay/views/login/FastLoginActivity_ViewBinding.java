/*
 * Connects FastLoginActivity's fields and its click handler to the views of its layout. The
 * constructor looks up each id in source, checks the view's type and stores it in the target's
 * fields; five views get listeners that forward to onViewClicked. unbind reverses this by clearing
 * those fields, removing the listeners and dropping the target, and it can run only once.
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

/**
 * Writes straight into the activity's package-private fields, so each field here must keep the
 * name and type bound in FastLoginActivity.
 */
public class FastLoginActivity_ViewBinding<T extends FastLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Every clickable view is kept, including those with no target field, so unbind can remove its
   * listener.
   */
  private View viewTvFastSend;

  private View viewBtnFastNext;

  private View viewIvIncludeBack;

  private View viewIvFastYes;

  private View viewLlFastYes;

  @UiThread
  public FastLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source or the view has a different type, this throws with a
    // message naming the field, so a layout mismatch surfaces at bind time.
    target.tvFast1 = Utils.findRequiredViewAsType(source, R.id.tv_fast1, "field 'tvFast1'", TextView.class);
    target.tvFast2 = Utils.findRequiredViewAsType(source, R.id.tv_fast2, "field 'tvFast2'", TextView.class);
    target.tvFastPhone = Utils.findRequiredViewAsType(source, R.id.tv_fast_phone, "field 'tvFastPhone'", TextView.class);
    target.edtFastPhone = Utils.findRequiredViewAsType(source, R.id.edt_fast_phone, "field 'edtFastPhone'", EditText.class);
    target.llFastPhone = Utils.findRequiredViewAsType(source, R.id.ll_fast_phone, "field 'llFastPhone'", LinearLayout.class);
    target.edtFastCode = Utils.findRequiredViewAsType(source, R.id.edt_fast_code, "field 'edtFastCode'", EditText.class);
    // A view that is both a field and a click target is found once and then cast, so one View
    // object fills the field and also gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_fast_send, "field 'tvFastSend' and method 'onViewClicked'");
    target.tvFastSend = Utils.castView(view, R.id.tv_fast_send, "field 'tvFastSend'", TextView.class);
    viewTvFastSend = view;
    // DebouncingOnClickListener drops clicks that come too fast after one another and then calls
    // doClick. Every listener here routes to the same onViewClicked, which tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFastCode = Utils.findRequiredViewAsType(source, R.id.ll_fast_code, "field 'llFastCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fast_next, "field 'btnFastNext' and method 'onViewClicked'");
    target.btnFastNext = Utils.castView(view, R.id.btn_fast_next, "field 'btnFastNext'", Button.class);
    viewBtnFastNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fast_yes, "field 'ivFastYes' and method 'onViewClicked'");
    target.ivFastYes = Utils.castView(view, R.id.iv_fast_yes, "field 'ivFastYes'", ImageView.class);
    viewIvFastYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_include_back and ll_fast_yes have no field in the activity; they are looked up only to
    // attach a listener.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIvIncludeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fast_yes, "method 'onViewClicked'");
    viewLlFastYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFast1 = null;
    target.tvFast2 = null;
    target.tvFastPhone = null;
    target.edtFastPhone = null;
    target.llFastPhone = null;
    target.edtFastCode = null;
    target.tvFastSend = null;
    target.llFastCode = null;
    target.btnFastNext = null;
    target.rl = null;
    target.ivFastYes = null;

    // Removes the listeners so the views stop holding the target through them.
    viewTvFastSend.setOnClickListener(null);
    viewTvFastSend = null;
    viewBtnFastNext.setOnClickListener(null);
    viewBtnFastNext = null;
    viewIvFastYes.setOnClickListener(null);
    viewIvFastYes = null;
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    viewLlFastYes.setOnClickListener(null);
    viewLlFastYes = null;

    this.target = null;
  }
}
