/*
 * Connects a MainFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up thirteen views under the given root by resource id, checks each against the
 * expected widget class and stores it in a field of the fragment. unbind clears those same fields
 * and the stored target. Calls must come in order, one bind and then one unbind, because a second
 * unbind throws.
 */
package com.caltelio.pay.views.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelio.pay.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mainRecycleView = Utils.findRequiredViewAsType(source, R.id.main_recycle_view, "field 'mainRecycleView'", RecyclerView.class);
    target.mainSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_swipe_refresh_layout, "field 'mainSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mainTitleHeadImg = Utils.findRequiredViewAsType(source, R.id.main_title_head_img, "field 'mainTitleHeadImg'", ImageView.class);
    target.mainTitleHeadName = Utils.findRequiredViewAsType(source, R.id.main_title_head_name, "field 'mainTitleHeadName'", TextView.class);
    target.mainTitleHeadInfoImg = Utils.findRequiredViewAsType(source, R.id.main_title_head_info_img, "field 'mainTitleHeadInfoImg'", ImageView.class);
    target.mainTitleHeadUnRead = Utils.findRequiredViewAsType(source, R.id.main_title_head_unRead, "field 'mainTitleHeadUnRead'", TextView.class);
    target.mainTitleHeadInfoRl = Utils.findRequiredViewAsType(source, R.id.main_title_head_info_rl, "field 'mainTitleHeadInfoRl'", RelativeLayout.class);
    target.main_head_one_recycle_view = Utils.findRequiredViewAsType(source, R.id.main_head_one_recycle_view, "field 'main_head_one_recycle_view'", RecyclerView.class);
    target.main_head_more_ly = Utils.findRequiredViewAsType(source, R.id.main_head_more_ly, "field 'main_head_more_ly'", LinearLayout.class);
    target.llPersonInfo = Utils.findRequiredViewAsType(source, R.id.ll_person_info, "field 'llPersonInfo'", LinearLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.clPerson = Utils.findRequiredViewAsType(source, R.id.cl_person, "field 'clPerson'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    // Copies the field to a local so the null check and the clearing below both work on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the view hierarchy be collected while the fragment object
    // itself lives on.
    target.mainRecycleView = null;
    target.mainSwipeRefreshLayout = null;
    target.mainTitleHeadImg = null;
    target.mainTitleHeadName = null;
    target.mainTitleHeadInfoImg = null;
    target.mainTitleHeadUnRead = null;
    target.mainTitleHeadInfoRl = null;
    target.main_head_one_recycle_view = null;
    target.main_head_more_ly = null;
    target.llPersonInfo = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.clPerson = null;

    this.target = null;
  }
}
