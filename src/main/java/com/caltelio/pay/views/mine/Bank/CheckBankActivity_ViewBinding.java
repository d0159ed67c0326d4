/*
 * Looks up each annotated view of CheckBankActivity in the given root view and stores it in the
 * matching field. It then attaches click listeners to the confirm button and the back icon. Both
 * listeners pass the clicked view to onViewClicked(View), which switches on its id. unbind undoes
 * all of this by nulling the fields, detaching both listeners and dropping the target. It may run
 * once per binding.
 */
package com.caltelio.pay.views.mine.Bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

/**
 * Binds CheckBankActivity's card views; the back icon and the confirm button call
 * onViewClicked(View).
 */
public class CheckBankActivity_ViewBinding<T extends CheckBankActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The clicked views are held here only so unbind can remove their listeners. The back icon has
   * no field of its own on the activity.
   */
  private View viewIncludeBack;

  private View viewCheckBankSure;

  @UiThread
  public CheckBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.ivCheckBankBg = Utils.findRequiredViewAsType(source, R.id.iv_check_bank_bg, "field 'ivCheckBankBg'", ImageView.class);
    target.tvCheckBankName = Utils.findRequiredViewAsType(source, R.id.tv_check_bank_name, "field 'tvCheckBankName'", TextView.class);
    target.tvCheckBankUser = Utils.findRequiredViewAsType(source, R.id.tv_check_bank_user, "field 'tvCheckBankUser'", TextView.class);
    target.tvCheckBankNo = Utils.findRequiredViewAsType(source, R.id.tv_check_bank_no, "field 'tvCheckBankNo'", TextView.class);
    // The untyped lookup is used because this view serves as both the field and the click source.
    // castView then checks that it really is a Button.
    view = Utils.findRequiredView(source, R.id.btn_check_bank_sure, "field 'btnCheckBankSure' and method 'onViewClicked'");
    target.btnCheckBankSure = Utils.castView(view, R.id.btn_check_bank_sure, "field 'btnCheckBankSure'", Button.class);
    viewCheckBankSure = view;
    // The debouncing listener passes a click on only when no other click is pending, so a burst of
    // taps within one frame reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIncludeBack = view;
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
    // A repeated unbind fails here with a clear message instead of on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.ivCheckBankBg = null;
    target.tvCheckBankName = null;
    target.tvCheckBankUser = null;
    target.tvCheckBankNo = null;
    target.btnCheckBankSure = null;

    // Listeners are removed before the references are dropped, because the views can outlive this
    // binding object.
    viewCheckBankSure.setOnClickListener(null);
    viewCheckBankSure = null;
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;

    this.target = null;
  }
}
