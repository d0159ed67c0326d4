/*
 * Finds MainActivity's three tab views in the source view, assigns them to the activity's fields
 * and attaches click listeners that call onViewClicked. unbind reverses all of this. A missing id
 * makes the lookup throw an error that names the field and the method.
 */
package com.caltelio.pay.views.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

/**
 * Binds MainActivity's three tabs to its fields. A click on any tab goes to
 * target.onViewClicked(View).
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * The views are kept here as well, so unbind can still remove their listeners after the
   * activity's fields have been cleared.
   */
  private View viewTabMain;

  private View viewTabMessage;

  private View viewTabMine;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_main, "field 'tabMain' and method 'onViewClicked'");
    target.tabMain = Utils.castView(view, R.id.tab_main, "field 'tabMain'", TextView.class);
    viewTabMain = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // finished, so a double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_message, "field 'tabMessage' and method 'onViewClicked'");
    target.tabMessage = Utils.castView(view, R.id.tab_message, "field 'tabMessage'", TextView.class);
    viewTabMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "field 'tabMine' and method 'onViewClicked'");
    target.tabMine = Utils.castView(view, R.id.tab_mine, "field 'tabMine'", TextView.class);
    viewTabMine = view;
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
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabMain = null;
    target.tabMessage = null;
    target.tabMine = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    viewTabMain.setOnClickListener(null);
    viewTabMain = null;
    viewTabMessage.setOnClickListener(null);
    viewTabMessage = null;
    viewTabMine.setOnClickListener(null);
    viewTabMine = null;

    // target is cleared last, so that the null check above catches any later call.
    this.target = null;
  }
}
