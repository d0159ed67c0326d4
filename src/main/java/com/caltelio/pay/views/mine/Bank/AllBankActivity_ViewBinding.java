/*
 * Connects AllBankActivity's fields and its click handler to the inflated layout. The constructor
 * finds the title, right icon and list by id, and routes debounced clicks on the right icon and
 * back button to onViewClicked. unbind clears the fields and listeners, and throws if called
 * twice.
 */
package com.caltelio.pay.views.mine.Bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

/**
 * AllBankActivity_ViewBinding
 * @Description butterknife生成
 */
public class AllBankActivity_ViewBinding<T extends AllBankActivity> implements Unbinder {
  protected T target;

  /**
   * Only the two clickable views are kept, so unbind can remove their listeners; the list gets no
   * click listener here.
   */
  private View ivIncludeRightView;
  private View backView;

  @UiThread
  public AllBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    // The right icon is both a field and a click target, so one lookup serves both; a missing or
    // wrongly typed view throws with this description.
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    ivIncludeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvAllBank = Utils.findRequiredViewAsType(source, R.id.rv_all_bank, "field 'rvAllBank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    backView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.rvAllBank = null;

    ivIncludeRightView.setOnClickListener(null);
    ivIncludeRightView = null;
    backView.setOnClickListener(null);
    // Releasing the views and the target lets the activity be collected once it is destroyed.
    backView = null;

    this.target = null;
  }
}
