/*
 * Verifies the cached user's phone with an SMS code, as the second step after Check1Activity.
 * Tapping the send label requests a code, and on success timeLimit starts a background thread.
 * That thread counts mTime down once a second and posts each tick to handler, which updates the
 * label on the main thread. The confirm button is enabled at exactly six characters. A successful
 * check adds the returned token to the "update_pwd" entry saved by Check1Activity and opens
 * SetPayPswActivity. mTime is shared by the countdown thread, the handler and onDestroy.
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
import com.caltelio.pay.params.UpdatePayPwdParams;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.base.BaseActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认身份.
 */
public class Check2Activity extends BaseActivity {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_check2_phone)
    TextView tvCheck2Phone;
    @BindView(R.id.edt_check2_code)
    EditText edtCheck2Code;
    @BindView(R.id.tv_check2_send)
    TextView tvCheck2Send;
    @BindView(R.id.btn_check2_sure)
    Button btnCheck2Sure;

    /**
     * Length of the resend countdown in seconds, and the value mTime is reset to.
     */
    private static final int TIME_LIMIT = 60;


    /**
     * 验证码剩余时间(秒)
     */
    private int mTime = TIME_LIMIT;

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views. Message 0 shows a tick and disables sending; message 1 ends the countdown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Shows the remaining seconds followed by a string resource, counting 60, 59
                    // and so on down to 1.
                    tvCheck2Send.setText(mTime + getString(R.string.getcode));
                    tvCheck2Send.setEnabled(false);
                    break;
                case 1:
                    tvCheck2Send.setText("重新发送验证码");
                    // Resetting here lets the next successful send count down a full 60 seconds
                    // again.
                    mTime = TIME_LIMIT;
                    tvCheck2Send.setEnabled(true);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check2);
        ButterKnife.bind(this);

        tvIncludeTitle.setText(getResources().getString(R.string.safe_7));
        ivIncludeRight.setVisibility(View.GONE);

        // Without a cached user the phone label is not set here, and both requests send whatever
        // text it already holds.
        String json = PreferenceHelper.getPreference(Check2Activity.this, "user_bean", "").toString();
        if(!TextUtils.isEmpty(json)){
            UserBean userBean = JSON.parseObject(json, UserBean.class);
            tvCheck2Phone.setText(userBean.getPhone());
        }
        edtCheck2Code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly six characters enable confirm; any other length disables it.
                if (s.length() == 6) {
                    btnCheck2Sure.setEnabled(true);
                } else {
                    btnCheck2Sure.setEnabled(false);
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

    @OnClick({R.id.iv_include_back, R.id.tv_check2_send, R.id.btn_check2_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check2_send:
                //发送验证码
                sendCode();
                break;
            case R.id.btn_check2_sure:
                //确认
                checkSmsCode();
                break;
            case R.id.iv_include_back:
                doBack();
                break;
        }
    }

    private void sendCode() {
        showLoading(getResources().getString(R.string.loading));
        SendCodeParams params = new SendCodeParams();
        params.setPhone(tvCheck2Phone.getText().toString().trim());
        params.setValidTime(5);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse,
                                IMTOPDataObject pojo, String data) {
                if (!isFinishing()) {
                    dismissLoading();
                    toast("发送成功");
                    // The countdown starts only once the server accepts the send, so a failed send
                    // leaves the label clickable.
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
        params.setCode(edtCheck2Code.getText().toString().trim());
        params.setPhone(tvCheck2Phone.getText().toString());
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse,
                                IMTOPDataObject pojo, String data) {
                if (!isFinishing()) {
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // optString returns an empty string when "token" is absent, and that empty
                        // token is still saved.
                        String token = jsonObject.optString("token").trim();
                        String json = PreferenceHelper.getPreference(Check2Activity.this,"update_pwd", "").toString();
                        // If Check1Activity's entry is missing, a successful check does nothing
                        // beyond dismissing loading.
                        if(!TextUtils.isEmpty(json)){
                            UpdatePayPwdParams params = JSON.parseObject(json, UpdatePayPwdParams.class);
                            params.setToken(token);
                            // Written back with the ID card from Check1Activity kept, so the saved
                            // entry now carries both the ID card and the token.
                            PreferenceHelper.putPreference(Check2Activity.this,"update_pwd", JSON.toJSONString(params));
                            Intent intent = new Intent(Check2Activity.this, SetPayPswActivity.class);
                            jumpToOtherActivity(intent, true);
                        }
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
     * Each call starts a new thread. From 60 it posts a tick showing 60, sleeps, sets mTime to 59,
     * and so on. After the tick showing 1 and the last sleep, mTime is 0, the loop ends and
     * message 1 follows, about sixty seconds in all.
     */
    private void timeLimit() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (mTime > 0) {
                    handler.sendEmptyMessage(0);
                    // Re-checks after posting, so a value zeroed by onDestroy ends the loop
                    // without another one-second sleep.
                    if (mTime <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mTime--;
                }
                // Sent on every exit from the loop, including the one onDestroy forces.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }
}
