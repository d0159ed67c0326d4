/*
 * Wires Check1Activity to its layout. It looks up each bound view by id, stores it in the
 * activity's fields, and routes clicks on the next button and the back icon to onViewClicked.
 * unbind undoes both steps, so the views no longer reference the activity.
 */
package com.caltelio.pay.views.mine.setting.safe;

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

public class Check1Activity_ViewBinding<T extends Check1Activity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View viewBtnCheck1Next;

  private View viewIvIncludeBack;

  @UiThread
  public Check1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type. The
    // quoted text names the member in that error.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvCheck1Account = Utils.findRequiredViewAsType(source, R.id.tv_check1_account, "field 'tvCheck1Account'", TextView.class);
    target.edtCheck1Id = Utils.findRequiredViewAsType(source, R.id.edt_check1_id, "field 'edtCheck1Id'", EditText.class);
    // The next button is found once and then cast, so the same view object gets both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_check1_next, "field 'btnCheck1Next' and method 'onViewClicked'");
    target.btnCheck1Next = Utils.castView(view, R.id.btn_check1_next, "field 'btnCheck1Next'", Button.class);
    viewBtnCheck1Next = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back icon has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.iv_include_back, "method 'onViewClicked'");
    viewIvIncludeBack = view;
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
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvCheck1Account = null;
    target.edtCheck1Id = null;
    target.btnCheck1Next = null;

    viewBtnCheck1Next.setOnClickListener(null);
    viewBtnCheck1Next = null;
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;

    this.target = null;
  }
}
