/*
 * Wires AuthenticationActivity to its layout in the way ButterKnife does. The constructor looks up
 * each required view, stores it in the activity's field, and gives the five clickable views
 * debouncing listeners that all forward to onViewClicked. It also keeps its own references to
 * those five views so that unbind can detach their listeners and null every field. unbind works
 * once; a second call throws.
 */
package com.caltelio.pay.views.mine;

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

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the listeners; the fields that receive the
   * views live on the target.
   */
  private View viewBtnAddBankNext;

  private View viewIncludeBack;

  private View viewAuthenticationQuestion;

  private View viewAuthenticationScan1;

  private View viewAuthenticationScan2;

  @UiThread
  public AuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.edtAddBankNum = Utils.findRequiredViewAsType(source, R.id.edt_add_bank_num, "field 'edtAddBankNum'", EditText.class);
    target.edtAddPersonName = Utils.findRequiredViewAsType(source, R.id.edt_add_person_name, "field 'edtAddPersonName'", EditText.class);
    // The button is both a field and a click target, so it is looked up once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_add_bank_next, "field 'btnAddBankNext' and method 'onViewClicked'");
    target.btnAddBankNext = Utils.castView(view, R.id.btn_add_bank_next, "field 'btnAddBankNext'", Button.class);
    viewBtnAddBankNext = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtAddBankId = Utils.findRequiredViewAsType(source, R.id.edt_add_bank_id, "field 'edtAddBankId'", EditText.class);
    // The back icon has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIncludeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_authentication_question, "method 'onViewClicked'");
    viewAuthenticationQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_authentication_scan1, "method 'onViewClicked'");
    viewAuthenticationScan1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_authentication_scan2, "method 'onViewClicked'");
    viewAuthenticationScan2 = view;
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
    // A null target means unbind already ran, so a repeat call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.edtAddBankNum = null;
    target.edtAddPersonName = null;
    target.btnAddBankNext = null;
    target.edtAddBankId = null;

    // Detaching each listener stops these views from keeping references to the anonymous
    // listeners, which point at the activity.
    viewBtnAddBankNext.setOnClickListener(null);
    viewBtnAddBankNext = null;
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
    viewAuthenticationQuestion.setOnClickListener(null);
    viewAuthenticationQuestion = null;
    viewAuthenticationScan1.setOnClickListener(null);
    viewAuthenticationScan1 = null;
    viewAuthenticationScan2.setOnClickListener(null);
    viewAuthenticationScan2 = null;

    // Clearing target is what makes a later unbind call hit the exception above.
    this.target = null;
  }
}
