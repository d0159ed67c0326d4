/*
 * Verifies the cached user's phone by SMS and then opens SetLoginPswActivity with the returned
 * token. Unlike Check2Activity, it sends a code as soon as it opens and reveals llCheck3 after a
 * send succeeds. It also passes the token as the intent extra "update_login_pwd" rather than
 * through preferences. A successful send starts timeLimit, whose background thread counts mTime
 * down once a second and posts each tick to handler to update the send label. The confirm button
 * is enabled at exactly six characters.
 */
package com.caltelio.pay.views.mine.setting.safe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.caltelio.pay.R;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.params.CheckSmsCodeParams;
import com.caltelio.pay.params.SendCodeParams;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.base.BaseActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证三界面.
 */
public class Check3Activity extends BaseActivity {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.ll_check3)
    LinearLayout llCheck3;
    @BindView(R.id.tv_check3_phone)
    TextView tvCheck3Phone;
    @BindView(R.id.edt_check3_code)
    EditText edtCheck3Code;
    @BindView(R.id.tv_check3_send)
    TextView tvCheck3Send;
    @BindView(R.id.btn_check3_sure)
    Button btnCheck3Sure;

    /**
     * Countdown length in seconds, and also the value handler resets mTime to.
     */
    private static final int TIME_LIMIT = 60;

    /**
     * 验证码剩余时间(秒)
     */
    private int mTime = TIME_LIMIT;

    /**
     * Bound to the main thread's looper because the activity is built there, so ticks from the
     * countdown thread update views on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The label reads the remaining seconds followed by a string resource,
                    // counting 60 down to 1, and stays disabled meanwhile.
                    tvCheck3Send.setText(mTime + getString(R.string.getcode));
                    tvCheck3Send.setEnabled(false);
                    break;
                case 1:
                    tvCheck3Send.setText("重新发送验证码");
                    // Restoring 60 here readies a full countdown for the next successful send.
                    mTime = TIME_LIMIT;
                    tvCheck3Send.setEnabled(true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check3);
        ButterKnife.bind(this);

        tvIncludeTitle.setText(getResources().getString(R.string.check_bank));
        ivIncludeRight.setVisibility(View.GONE);
        // With no cached user, the phone label keeps its layout text, and the automatic send below
        // uses that text.
        String json = PreferenceHelper.getPreference(Check3Activity.this, "user_bean", "").toString();
        if(!TextUtils.isEmpty(json)){
            UserBean userBean = JSON.parseObject(json, UserBean.class);
            tvCheck3Phone.setText(userBean.getPhone());
        }
        //一开始就发送验证码
        sendCode();
        edtCheck3Code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact length of six enables confirm.
                if (s.length() == 6) {
                    btnCheck3Sure.setEnabled(true);
                } else {
                    btnCheck3Sure.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ends the countdown thread's loop, so it stops posting to this screen.
        mTime = 0;
        super.onDestroy();
    }

    @OnClick({R.id.iv_include_back, R.id.tv_check3_send, R.id.btn_check3_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.tv_check3_send:
                //发送验证码
                sendCode();
                break;
            case R.id.btn_check3_sure:
                //确认验证码
                checkSmsCode();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        showLoading(getResources().getString(R.string.loading));
        SendCodeParams params = new SendCodeParams();
        params.setPhone(tvCheck3Phone.getText().toString().trim());
        params.setValidTime(5);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse,
                                IMTOPDataObject pojo, String data) {
                if (!isFinishing()) {
                    dismissLoading();
                    // The code entry area is made visible only here, after the server accepts a
                    // send; a failed send does not change it.
                    llCheck3.setVisibility(View.VISIBLE);
                    toast("发送成功");
                    timeLimit();
                }
            }

            @Override
            public void error(MtopResponse mtopResponse,
                              IMTOPDataObject pojo, String errorNo,
                              String errorMsg)
                    throws Exception {
                if (!isFinishing()) {
                    dismissLoading();
                    toast(errorMsg);
                }
            }
        });
    }

    /**
     * 验证短信验证码
     */
    private void checkSmsCode() {
        showLoading(getResources().getString(R.string.loading));
        CheckSmsCodeParams params = new CheckSmsCodeParams();
        params.setCode(edtCheck3Code.getText().toString().trim());
        params.setPhone(tvCheck3Phone.getText().toString());
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse,
                                IMTOPDataObject pojo, String data) {
                if (!isFinishing()) {
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Not trimmed, unlike in Check2Activity. A missing "token" gives an empty
                        // string, which is still passed on.
                        String token = jsonObject.optString("token");
                        Intent intent = new Intent(Check3Activity.this, SetLoginPswActivity.class);
                        intent.putExtra("update_login_pwd", token);
                        // Navigation happens for any parseable reply, since no result field is
                        // checked here.
                        jumpToOtherActivity(intent, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void error(MtopResponse mtopResponse,
                              IMTOPDataObject pojo, String errorNo,
                              String errorMsg)
                    throws Exception {
                if (!isFinishing()) {
                    dismissLoading();
                    toast(errorMsg);
                }
            }
        });
    }

    /**
     * Each call starts a new thread. From 60 it posts 60, sleeps, posts 59, and so on down to 1.
     * After the last sleep mTime is 0, and message 1 restores the label about sixty seconds after
     * the start.
     */
    private void timeLimit() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (mTime > 0) {
                    handler.sendEmptyMessage(0);
                    // Catches an mTime zeroed between the loop test and here, skipping the final
                    // sleep.
                    if (mTime <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interruption is logged, and the tick is still counted.
                        e.printStackTrace();
                    }
                    mTime--;
                }
                // Posted whether the loop ran out on its own or was cut short by onDestroy.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }
}
