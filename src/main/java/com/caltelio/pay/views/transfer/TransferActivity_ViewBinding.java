/*
 * Connects the transfer screen's layout views to the fields of a TransferActivity and sends taps
 * on two of them to its onViewClicked method. The constructor looks up every view by resource id,
 * casts it to the field's type and stores it in the target. It keeps the two clickable views in
 * its own fields so that unbind can later detach their listeners. unbind clears all of this and
 * may only be called once.
 */
package com.caltelio.pay.views.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TransferActivity_ViewBinding<T extends TransferActivity> implements Unbinder {
  protected T target;

  /**
   * Only views that get a click listener are kept here; plain fields are held solely by the
   * target, so unbind needs these references to detach listeners.
   */
  private View viewIncludeBack;

  private View viewSetMoneyConfirm;

  @UiThread
  public TransferActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout has no view with this id; the
    // quoted text is used only in that error message.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    viewIncludeBack = view;
    // The back arrow and the confirm button share the target's single onViewClicked, so that
    // method must tell them apart by v.getId(); the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of these lookups finds the view and casts it in one call, and fails with an exception
    // if the view is missing or of another class.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.setMoneyAccountEdit = Utils.findRequiredViewAsType(source, R.id.set_money_account_edit, "field 'setMoneyAccountEdit'", EditText.class);
    target.setMoneyMoneyEdit = Utils.findRequiredViewAsType(source, R.id.set_money_money_edit, "field 'setMoneyMoneyEdit'", EditText.class);
    target.setMoneyNoteEdit = Utils.findRequiredViewAsType(source, R.id.set_money_note_edit, "field 'setMoneyNoteEdit'", EditText.class);
    target.setMoneyFlow = Utils.findRequiredViewAsType(source, R.id.set_money_flow, "field 'setMoneyFlow'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.set_money_confirm, "field 'setMoneyConfirm' and method 'onViewClicked'");
    target.setMoneyConfirm = Utils.castView(view, R.id.set_money_confirm, "field 'setMoneyConfirm'", TextView.class);
    viewSetMoneyConfirm = view;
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
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.setMoneyAccountEdit = null;
    target.setMoneyMoneyEdit = null;
    target.setMoneyNoteEdit = null;
    target.setMoneyFlow = null;
    target.setMoneyConfirm = null;

    // Clearing the listener drops the anonymous listener that captured target, so the view no
    // longer holds a reference to the activity.
    viewIncludeBack.setOnClickListener(null);
    viewIncludeBack = null;
    viewSetMoneyConfirm.setOnClickListener(null);
    viewSetMoneyConfirm = null;

    this.target = null;
  }
}
