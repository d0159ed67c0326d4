/*
 * Connects MyAccountActivity's view fields to the views in its layout and routes clicks on four
 * views to onViewClicked, then clears both in unbind. The constructor looks up each view by id and
 * fails if a required one is missing. The four clickable views are held in fields so that unbind
 * can remove their listeners. unbind can run only once, because a second call finds target already
 * cleared and throws.
 */
package com.caltelio.pay.views.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

/**
 * The type parameter lets a subclass of MyAccountActivity be bound by the same code.
 */
public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach its listener; the avatar image is both a bound field and a
   * click source.
   */
  private View accountHeadView;

  private View accountNoView;

  private View includeBackView;

  private View accountHeadLayoutView;

  /**
   * Must run on the UI thread; source is the root view in which every id is looked up.
   */
  @UiThread
  public MyAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    // The description string appears only in the error raised when the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_account_head, "field 'ivAccountHead' and method 'onViewClicked'");
    target.ivAccountHead = Utils.castView(view, R.id.iv_account_head, "field 'ivAccountHead'", ImageView.class);
    accountHeadView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.edtAccountSign = Utils.findRequiredViewAsType(source, R.id.edt_account_sign, "field 'edtAccountSign'", EditText.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountId'", TextView.class);
    target.llAccountYes = Utils.findRequiredViewAsType(source, R.id.ll_account_yes, "field 'llAccountYes'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_account_no, "field 'llAccountNo' and method 'onViewClicked'");
    target.llAccountNo = Utils.castView(view, R.id.ll_account_no, "field 'llAccountNo'", LinearLayout.class);
    accountNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button and the avatar row have no field in the activity and are bound only for
    // their clicks.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    includeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_head, "method 'onViewClicked'");
    accountHeadLayoutView = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.ivAccountHead = null;
    target.tvAccount = null;
    target.edtAccountSign = null;
    target.tvAccountName = null;
    target.tvAccountId = null;
    target.llAccountYes = null;
    target.llAccountNo = null;

    // Removing the listeners drops the references that lead from the views back to the activity.
    accountHeadView.setOnClickListener(null);
    accountHeadView = null;
    accountNoView.setOnClickListener(null);
    accountNoView = null;
    includeBackView.setOnClickListener(null);
    includeBackView = null;
    accountHeadLayoutView.setOnClickListener(null);
    accountHeadLayoutView = null;

    this.target = null;
  }
}
