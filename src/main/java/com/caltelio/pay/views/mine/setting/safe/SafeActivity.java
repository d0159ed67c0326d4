/*
 * Shows the security settings screen, with a title set and the right header icon hidden, and
 * dispatches its three clickable rows. Back leaves the screen, and the login row opens
 * Check3Activity. The pay row reads the cached user JSON under "user_bean". Without real-name
 * status it shows a dialog that leads to AuthenticationActivity. Otherwise it opens Check1Activity
 * when a pay password already exists, or SetPayPswActivity when none exists.
 */
package com.caltelio.pay.views.mine.setting.safe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.caltelio.pay.R;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.tools.view.MakeSureDialog;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.mine.AuthenticationActivity;

public class SafeActivity extends BaseActivity {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        // Binding must follow setContentView, since fields are looked up in the inflated layout,
        // and it must come before the fields below are used.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.setting_2));
        ivIncludeRight.setVisibility(View.GONE);
    }

    /**
     * All three ids share this handler, and the clicked view's id selects the action.
     */
    @OnClick({R.id.iv_include_back, R.id.ll_safe_login, R.id.ll_safe_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.ll_safe_login:
                Intent intent = new Intent(SafeActivity.this, Check3Activity.class);
                jumpToOtherActivity(intent,false);
                break;
            case R.id.ll_safe_pay:
                // The empty-string default means no cached user; in that case a tap on the pay row
                // does nothing.
                String userjson = PreferenceHelper.getPreference(SafeActivity.this, "user_bean", "").toString();
                if (!TextUtils.isEmpty(userjson)) {
                    UserBean userBean = JSON.parseObject(userjson, UserBean.class);
                    // a pay password can only be set after real-name authentication
                    if (!userBean.isRealName()) {
                        showDialog();
                        return;
                    }
                    // getHasPayPwd returns a Boolean that may be null, and null is treated like
                    // false, so such a user is sent to set a new password rather than to verify an
                    // old one.
                    if (userBean.getFeatures().getHasPayPwd()!=null&&userBean.getFeatures().getHasPayPwd()) {
                        Intent intent2 = new Intent(SafeActivity.this, Check1Activity.class);
                        jumpToOtherActivity(intent2,false);
                    } else {
                        Intent intent3 = new Intent(SafeActivity.this, SetPayPswActivity.class);
                        jumpToOtherActivity(intent3,false);
                    }
                }
                break;
        }
    }


    /**
     * Builds the prompt for users without real-name status. Confirm opens AuthenticationActivity
     * and closes the dialog; cancel only closes it.
     */
    private void showDialog() {
        final MakeSureDialog dialog = new MakeSureDialog();
        dialog.setContent(getResources().getString(R.string.safe_10));
        dialog.setSureText(getResources().getString(R.string.safe_11));
        dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                Intent intent = new Intent(SafeActivity.this, AuthenticationActivity.class);
                jumpToOtherActivity(intent, false);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        // The dialog is shown as a fragment through the support fragment manager, with an empty
        // tag.
        dialog.show(getSupportFragmentManager(), "");
    }
}
