/*
 * Binds SettingActivity's title and right-icon fields and routes clicks on six views to
 * onViewClicked; unbind reverses this. Each clickable view is held in a field only so that unbind
 * can remove its listener. A required-view lookup fails with the given description when its id is
 * absent from the layout.
 */
package com.caltelio.pay.views.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

/**
 * The type parameter lets a subclass of SettingActivity be bound by the same code.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View includeBackView;

  private View settingAccountView;

  private View settingSafeView;

  private View settingVersionView;

  private View settingAboutView;

  private View settingLogoutView;

  /**
   * Must run on the UI thread; source is the root view in which every id is looked up.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    includeBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id ll_setting_acount is the same one that SettingActivity's click switch tests, so this
    // click reaches the account case.
    view = Utils.findRequiredView(source, R.id.ll_setting_acount, "method 'onViewClicked'");
    settingAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_safe, "method 'onViewClicked'");
    settingSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_version, "method 'onViewClicked'");
    settingVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_about, "method 'onViewClicked'");
    settingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The logout entry is bound like the others, so a single tap calls onViewClicked once.
    view = Utils.findRequiredView(source, R.id.tv_setting_logout, "method 'onViewClicked'");
    settingLogoutView = view;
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
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;

    // Removing the listeners drops the references that lead from the views back to the activity.
    includeBackView.setOnClickListener(null);
    includeBackView = null;
    settingAccountView.setOnClickListener(null);
    settingAccountView = null;
    settingSafeView.setOnClickListener(null);
    settingSafeView = null;
    settingVersionView.setOnClickListener(null);
    settingVersionView = null;
    settingAboutView.setOnClickListener(null);
    settingAboutView = null;
    settingLogoutView.setOnClickListener(null);
    settingLogoutView = null;

    // Clearing target marks the binding as released for the guard above.
    this.target = null;
  }
}
