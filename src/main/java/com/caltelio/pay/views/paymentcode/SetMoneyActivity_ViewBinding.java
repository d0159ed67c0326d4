/*
 * Connects SetMoneyActivity's annotated fields to views in a layout and sends clicks on the back
 * icon and the confirm button to onViewClicked. The constructor fills the fields and keeps the two
 * clickable views so that unbind can remove their listeners. unbind clears every field and then
 * the target, and it may run only once.
 */
package com.caltelio.pay.views.paymentcode;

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

public class SetMoneyActivity_ViewBinding<T extends SetMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener set here; confirmView does the same for the
   * confirm button.
   */
  private View backView;

  private View confirmView;

  @UiThread
  public SetMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming this field and method if the id is absent from
    // source, so the layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    backView = view;
    // Forwards the click to onViewClicked, while DebouncingOnClickListener suppresses rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvIncludeRight = Utils.findRequiredViewAsType(source, R.id.tv_include_right, "field 'tvIncludeRight'", TextView.class);
    target.setMoneyMoneyEdit = Utils.findRequiredViewAsType(source, R.id.set_money_money_edit, "field 'setMoneyMoneyEdit'", EditText.class);
    target.setMoneyNoteEdit = Utils.findRequiredViewAsType(source, R.id.set_money_note_edit, "field 'setMoneyNoteEdit'", EditText.class);
    target.setMoneyFlow = Utils.findRequiredViewAsType(source, R.id.set_money_flow, "field 'setMoneyFlow'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.set_money_confirm, "field 'setMoneyConfirm' and method 'onViewClicked'");
    target.setMoneyConfirm = Utils.castView(view, R.id.set_money_confirm, "field 'setMoneyConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvIncludeRight = null;
    target.setMoneyMoneyEdit = null;
    target.setMoneyNoteEdit = null;
    target.setMoneyFlow = null;
    target.setMoneyConfirm = null;

    // Removing the listeners drops the views' hold on the activity through the anonymous listener
    // objects.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
