/*
 * Wires Check3Activity's layout to its fields and click handler. The constructor looks up each
 * required view under source and stores it on the target. Clicks on the send text, the confirm
 * button and the back icon go to target.onViewClicked through debouncing listeners. unbind undoes
 * this: it nulls the target's view fields, detaches the three listeners and drops the target, so
 * it may run only once per binding.
 */
package com.caltelio.pay.views.mine.setting.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class Check3Activity_ViewBinding<T extends Check3Activity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here as well so unbind can remove their listeners after the target's
   * fields are gone.
   */
  private View viewTvCheck3Send;

  private View viewBtnCheck3Sure;

  /**
   * The back icon has no field on the target, so this reference is the only handle unbind has to
   * it.
   */
  private View viewIvIncludeBack;

  @UiThread
  public Check3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong type; the quoted
    // text only names the field in that error.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.tvCheck3Phone = Utils.findRequiredViewAsType(source, R.id.tv_check3_phone, "field 'tvCheck3Phone'", TextView.class);
    target.edtCheck3Code = Utils.findRequiredViewAsType(source, R.id.edt_check3_code, "field 'edtCheck3Code'", EditText.class);
    View view;
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field, and the same object is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_check3_send, "field 'tvCheck3Send' and method 'onViewClicked'");
    target.tvCheck3Send = Utils.castView(view, R.id.tv_check3_send, "field 'tvCheck3Send'", TextView.class);
    viewTvCheck3Send = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check3_sure, "field 'btnCheck3Sure' and method 'onViewClicked'");
    target.btnCheck3Sure = Utils.castView(view, R.id.btn_check3_sure, "field 'btnCheck3Sure'", Button.class);
    viewBtnCheck3Sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCheck3 = Utils.findRequiredViewAsType(source, R.id.ll_check3, "field 'llCheck3'", LinearLayout.class);
    // The back icon is only a click target, so it is bound without a cast or a target field.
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
    // A second call finds target already null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.tvCheck3Phone = null;
    target.edtCheck3Code = null;
    target.tvCheck3Send = null;
    target.btnCheck3Sure = null;
    target.llCheck3 = null;

    // Listeners are detached before the references are nulled, because after nulling there is no
    // way left to reach these views.
    viewTvCheck3Send.setOnClickListener(null);
    viewTvCheck3Send = null;
    viewBtnCheck3Sure.setOnClickListener(null);
    viewBtnCheck3Sure = null;
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;
    this.target = null;
  }
}
