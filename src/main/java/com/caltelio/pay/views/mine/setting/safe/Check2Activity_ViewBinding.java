/*
 * Wires Check2Activity to its layout. It binds the six view fields by id and routes clicks on the
 * send label, the confirm button and the back icon to onViewClicked. unbind clears both the fields
 * and the listeners.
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

/**
 * Generic in T, so the same binding also serves a subclass of Check2Activity.
 */
public class Check2Activity_ViewBinding<T extends Check2Activity> implements Unbinder {
  protected T target;

  /**
   * These three references let unbind detach the listeners after the target's fields are already
   * null.
   */
  private View viewTvCheck2Send;

  private View viewBtnCheck2Sure;

  private View viewIvIncludeBack;

  @UiThread
  public Check2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, and the quoted member is named in the
    // message.
    target.tvIncludeTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_title, "field 'tvIncludeTitle'", TextView.class);
    target.ivIncludeRight = Utils.findRequiredViewAsType(source, R.id.iv_include_right, "field 'ivIncludeRight'", ImageView.class);
    target.tvCheck2Phone = Utils.findRequiredViewAsType(source, R.id.tv_check2_phone, "field 'tvCheck2Phone'", TextView.class);
    target.edtCheck2Code = Utils.findRequiredViewAsType(source, R.id.edt_check2_code, "field 'edtCheck2Code'", EditText.class);
    // Found once as a View and then cast into the field, so the field and the listener share one
    // object.
    view = Utils.findRequiredView(source, R.id.tv_check2_send, "field 'tvCheck2Send' and method 'onViewClicked'");
    target.tvCheck2Send = Utils.castView(view, R.id.tv_check2_send, "field 'tvCheck2Send'", TextView.class);
    viewTvCheck2Send = view;
    // Debouncing means quick repeated taps on send reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check2_sure, "field 'btnCheck2Sure' and method 'onViewClicked'");
    target.btnCheck2Sure = Utils.castView(view, R.id.btn_check2_sure, "field 'btnCheck2Sure'", Button.class);
    viewBtnCheck2Sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a listener is bound for the back icon; the activity has no field for it.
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
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIncludeTitle = null;
    target.ivIncludeRight = null;
    target.tvCheck2Phone = null;
    target.edtCheck2Code = null;
    target.tvCheck2Send = null;
    target.btnCheck2Sure = null;

    // Removing the listeners drops the views' hold on the activity, which each anonymous listener
    // captures as target.
    viewTvCheck2Send.setOnClickListener(null);
    viewTvCheck2Send = null;
    viewBtnCheck2Sure.setOnClickListener(null);
    viewBtnCheck2Sure = null;
    viewIvIncludeBack.setOnClickListener(null);
    viewIvIncludeBack = null;

    // Clearing target last is what makes a repeat call fail the check above.
    this.target = null;
  }
}
