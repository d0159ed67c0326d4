/*
 * Connects AddBankCardActivity's annotated fields and its click handler to the inflated layout.
 * The constructor finds each view by id, assigns it to the target's fields, and attaches a
 * debounced listener to four views. Each listener forwards to onViewClicked, which switches on the
 * view id. unbind undoes all of this and can run only once.
 */
package com.caltelio.pay.views.mine.Bank;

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

/**
 * AddBankCardActivity_ViewBinding
 *
 * @Description butterknife生成
 */
public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Keeps the clickable views so unbind can remove their listeners; the back, question and scan
   * views have no field in the activity.
   */
  private View btnAddBankNextView;
  private View backView;
  private View questionView;
  private View scanView;

  @UiThread
  public AddBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type; the description
    // string names the field in that error.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.edtAddBankName = Utils.findRequiredViewAsType(source, R.id.edt_add_bank_name, "field 'edtAddBankName'", EditText.class);
    target.edtAddBankNum = Utils.findRequiredViewAsType(source, R.id.edt_add_bank_num, "field 'edtAddBankNum'", EditText.class);
    // The next button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_add_bank_next, "field 'btnAddBankNext' and method 'onViewClicked'");
    target.btnAddBankNext = Utils.castView(view, R.id.btn_add_bank_next, "field 'btnAddBankNext'", Button.class);
    btnAddBankNextView = view;
    // Debouncing drops a repeat click that lands before the previous one is released, so a double
    // tap does not start two checkBankNo requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bank_question, "method 'onViewClicked'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_bank_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of dereferencing the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.edtAddBankName = null;
    target.edtAddBankNum = null;
    target.btnAddBankNext = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbind.
    btnAddBankNextView.setOnClickListener(null);
    btnAddBankNextView = null;
    backView.setOnClickListener(null);
    backView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    scanView.setOnClickListener(null);
    scanView = null;

    this.target = null;
  }
}
