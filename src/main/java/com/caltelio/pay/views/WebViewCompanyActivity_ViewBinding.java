/*
 * Connects WebViewCompanyActivity's annotated fields to views found in the source view by id. It
 * also routes clicks on the back and right icons to the activity's onViewClicked through
 * debouncing listeners. Both icon views are kept so that unbind can detach their listeners. Unbind
 * clears every field and throws if it is called a second time.
 */
package com.caltelio.pay.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class WebViewCompanyActivity_ViewBinding<T extends WebViewCompanyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener that was attached to it.
   */
  private View backView;

  private View rightView;

  @UiThread
  public WebViewCompanyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required-view lookups fail with an exception that names the field if the id is missing
    // from the layout.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_include_back, "field 'ivIncludeBack' and method 'onViewClicked'");
    target.ivIncludeBack = Utils.castView(view, R.id.iv_include_back, "field 'ivIncludeBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that arrives too soon after another, which stops
    // rapid repeated taps on the icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_right, "field 'ivIncludeRight' and method 'onViewClicked'");
    target.ivIncludeRight = Utils.castView(view, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that are already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.pb = null;
    target.ivIncludeBack = null;
    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;

    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    // Dropping the target releases the activity and arms the check above against a repeat call.
    this.target = null;
  }
}
