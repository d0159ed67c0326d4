/*
 * Connects MineFragment to its layout. Nine views are looked up by id and stored in the fragment's
 * fields, and three views get click listeners that forward to onViewClicked. The views with
 * listeners are also kept in this object so that unbind can detach the listeners after clearing
 * the fields. unbind then clears the target, and a second call throws.
 */
package com.caltelio.pay.views.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltelio.pay.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * These three hold the clickable views so that unbind can remove their listeners.
   */
  private View authenticationView;

  private View settingView;

  private View headImgView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMineDate = Utils.findRequiredViewAsType(source, R.id.tv_mine_date, "field 'tvMineDate'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast to
    // LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.ll_mine_authentication, "field 'llMineAuthentication' and method 'onViewClicked'");
    target.llMineAuthentication = Utils.castView(view, R.id.ll_mine_authentication, "field 'llMineAuthentication'", LinearLayout.class);
    authenticationView = view;
    // The debouncing listener ignores a quick repeated tap, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMineIn = Utils.findRequiredViewAsType(source, R.id.tv_mine_in, "field 'tvMineIn'", TextView.class);
    target.ivMineHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_mine_headimg, "field 'ivMineHeadimg'", ImageView.class);
    target.tvMineOut = Utils.findRequiredViewAsType(source, R.id.tv_mine_out, "field 'tvMineOut'", TextView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_mine_authentication, "field 'tvMineAuthentication'", TextView.class);
    target.tvMineSign = Utils.findRequiredViewAsType(source, R.id.tv_mine_sign, "field 'tvMineSign'", TextView.class);
    target.rvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'rvMine'", RecyclerView.class);
    // Only a click target; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_headimg, "method 'onViewClicked'");
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMineDate = null;
    target.llMineAuthentication = null;
    target.tvMineIn = null;
    target.ivMineHeadimg = null;
    target.tvMineOut = null;
    target.tvMineName = null;
    target.tvMineAuthentication = null;
    target.tvMineSign = null;
    target.rvMine = null;

    // Removing the listeners stops the anonymous classes, which capture the fragment, from keeping
    // it reachable through the views.
    authenticationView.setOnClickListener(null);
    authenticationView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    headImgView.setOnClickListener(null);
    headImgView = null;

    this.target = null;
  }
}
