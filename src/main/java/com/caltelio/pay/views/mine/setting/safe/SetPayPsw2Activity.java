/*
 * Second step of setting a pay password: the user re-enters the password that arrived from the
 * previous screen in the "first_psw" extra. When the PasswordView reports a finished entry, a
 * match posts message 0 and a mismatch shows a toast and posts message 1. Each message is sent to
 * the handler after 200 ms. Message 0 changes the pay password if the cached user already has one,
 * using request fields cached under "update_pwd", and otherwise creates one. Message 1 returns to
 * SetPayPswActivity. On success, both paths post an EventMessage on the default EventBus and leave
 * the screen.
 */
package com.caltelio.pay.views.mine.setting.safe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.caltelio.pay.R;
import com.caltelio.pay.event.EventMessage;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.params.InitPayPwdParams;
import com.caltelio.pay.params.UpdatePayPwdParams;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.tools.view.OnPasswordInputFinish;
import com.caltelio.pay.tools.view.PasswordView;
import com.caltelio.pay.views.base.BaseActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPsw2Activity extends BaseActivity {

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
    /**
     * Password from the first entry, read once in onCreate and compared against each finished
     * entry.
     */
    private String firstPsw;
    /**
     * Cached user parsed in onCreate; initPayPwd sets its pay-password flag and writes it back to
     * preferences.
     */
    private UserBean userBean;
    // 0: both entries match, submit; 1: entries differ, start over
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created with the activity on the main thread, so these cases run on
            // the main looper and may touch views and start requests.
            switch (msg.what) {
                case 0:
                    // This is the same null-as-false test as on the security screen: an existing
                    // pay password is changed, while a missing or null flag creates one.
                    if (userBean.getFeatures().getHasPayPwd() != null && userBean.getFeatures().getHasPayPwd()) {
                        updatePayPwd();
                    } else {
                        initPayPwd();
                    }

                    break;
                case 1:
                    Intent intent = new Intent(SetPayPsw2Activity.this, SetPayPswActivity.class);
                    jumpToOtherActivity(intent, true);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_psw);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.safe_2));
        ivIncludeRight.setVisibility(View.GONE);
        tvSetPay.setVisibility(View.INVISIBLE);
        tvSetPayAccount.setText(getResources().getString(R.string.safe_9));
        firstPsw = getIntent().getStringExtra("first_psw");
        // The user JSON is parsed without an emptiness check, so a user must already be cached
        // when this screen opens.
        userBean = JSON.parseObject(PreferenceHelper.getPreference(SetPayPsw2Activity.this, "user_bean", "").toString(), UserBean.class);
        pvSet.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String psw) {
                // The comparison is exact and case-sensitive, e.g. 123456 against 123465 takes the
                // mismatch branch.
                if (firstPsw.equals(psw)) {
                    // Both outcomes are delayed 200 ms and run through the handler rather than
                    // directly inside the input callback.
                    handler.sendEmptyMessageDelayed(0, 200);
                } else {
                    toast("两次密码输入不一致");
                    handler.sendEmptyMessageDelayed(1, 200);
                }
            }
        });
    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        doBack();
    }

    /**
     * Creates the first pay password; the loading indicator stays until a callback dismisses it.
     */
    private void initPayPwd() {
        showLoading(getResources().getString(R.string.loading));
        InitPayPwdParams params = new InitPayPwdParams();
        // At this point firstPsw equals the confirmed entry, so either value could be sent.
        params.setPayPwd(firstPsw);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject dataObject, String result) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success depends on the boolean "result" in the response JSON; optBoolean
                    // yields false when that key is missing.
                    if (jsonObject.optBoolean("result")) {
                        // The cached user is updated locally, so SafeActivity's pay row will route
                        // to Check1Activity from now on without refetching the user.
                        userBean.getFeatures().setHasPayPwd(true);
                        PreferenceHelper.putPreference(SetPayPsw2Activity.this, "user_bean", JSON.toJSONString(userBean));
                        EventMessage message = new EventMessage();
                        // An empty EventMessage is posted on the default bus, and any subscribers
                        // receive it as the change notice.
                        EventBus.getDefault().post(message);
                        toast("设置成功");
                        dismissLoading();
                        doBack();
                    } else {
                        dismissLoading();
                        toast("设置失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject dataObject, String errorCode, String errorMsg) throws Exception {
                if (isFinishing()) {
                    return;
                }
                // On error the screen closes, unlike the false-result branch above, which stays
                // open.
                toast(errorMsg);
                dismissLoading();
                doBack();
            }

        });
    }

    private void updatePayPwd() {
        // Update parameters were stored as JSON under "update_pwd" before this screen opened; if
        // none are cached, nothing is sent and no loading is shown.
        String json = PreferenceHelper.getPreference(SetPayPsw2Activity.this, "update_pwd", "").toString();
        if (!TextUtils.isEmpty(json)) {
            showLoading(getResources().getString(R.string.loading));
            // The cached fields are reused, and only the new pay password is set on top of them.
            UpdatePayPwdParams params = JSON.parseObject(json, UpdatePayPwdParams.class);
            params.setPayPwd(firstPsw);
            MtopFactory.request(params, new MtopInfoCallback() {
                @Override
                public void success(MtopResponse response, IMTOPDataObject dataObject, String result) {
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optBoolean("result")) {
                            toast("修改成功");
                            dismissLoading();
                            EventMessage message = new EventMessage();
                            EventBus.getDefault().post(message);
                            doBack();
                            // The cached parameters are removed after success and after an error,
                            // but they are kept when the result is false.
                            PreferenceHelper.remove(SetPayPsw2Activity.this, "update_pwd");
                        } else {
                            dismissLoading();
                            toast("修改失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(MtopResponse response, IMTOPDataObject dataObject, String errorCode, String errorMsg) throws Exception {
                    if (isFinishing()) {
                        return;
                    }
                    toast(errorMsg);
                    dismissLoading();
                    doBack();
                    PreferenceHelper.remove(SetPayPsw2Activity.this, "update_pwd");
                }

            });
        }
    }

}
