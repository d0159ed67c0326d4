/*
 * Collects the first entry of a new payment password. The PasswordView reports a finished entry
 * through its callback, and that callback starts SetPayPsw2Activity. The new screen receives every
 * extra this screen was started with, plus the entry under "first_psw". Nothing is sent to a
 * server from this screen.
 */
package com.caltelio.pay.views.mine.setting.safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltelio.pay.R;
import com.caltelio.pay.tools.view.OnPasswordInputFinish;
import com.caltelio.pay.tools.view.PasswordView;
import com.caltelio.pay.views.base.BaseActivity;

/**
 * 功 能：第一次输入六位支付密码，交给 SetPayPsw2Activity（"first_psw"）确认
 */
public class SetPayPswActivity extends BaseActivity {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_set_pay)
    TextView tvSetPay;
    @BindView(R.id.tv_set_pay_account)
    TextView tvSetPayAccount;
    @BindView(R.id.pv_set)
    PasswordView pvSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_psw);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.safe_2));
        ivIncludeRight.setVisibility(View.GONE);
        tvSetPayAccount.setText(getResources().getString(R.string.set_pay_psw_first));
        // This callback is the only way forward from the screen. Each finished entry starts the
        // next step.
        pvSet.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String psw) {
                Intent intent = new Intent(SetPayPswActivity.this, SetPayPsw2Activity.class);
                // The incoming extras are copied first so whatever the caller supplied travels on.
                // "first_psw" is put afterwards, so it overrides a value of the same key from the
                // caller.
                intent.putExtras(getIntent());
                intent.putExtra("first_psw", psw);
                // This call passes true, while the set-amount jump in PaymentCodeActivity passes
                // false.
                jumpToOtherActivity(intent, true);
            }
        });
    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        doBack();
    }
}
