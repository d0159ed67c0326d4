/*
 * Runs a two-step SMS login: the user enters a phone number and requests a code, then enters the
 * code and submits it to sign in. The hasSend flag divides the two steps. It decides which text
 * watcher may enable the shared next button, and whether that button requests a code or logs in.
 * Network calls go through MtopFactory.request, and each callback checks isFinishing before
 * touching views. Each successful code request starts a background countdown thread that reports
 * through handler on the main thread and shares mTime with it and with onDestroy.
 */
package com.caltelio.pay.views.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.caltelio.pay.R;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.params.FastLoginParams;
import com.caltelio.pay.params.GetAgreementUrlParams;
import com.caltelio.pay.params.SendCodeParams;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.tools.ActionHelper;
import com.caltelio.pay.views.WebViewCompanyActivity;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.main.MainActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：快捷登录界面
 */

public class FastLoginActivity extends BaseActivity {

    @BindView(R.id.tv_fast1)
    TextView tvFast1;
    @BindView(R.id.tv_fast2)
    TextView tvFast2;
    @BindView(R.id.tv_fast_phone)
    TextView tvFastPhone;
    @BindView(R.id.edt_fast_phone)
    EditText edtFastPhone;
    @BindView(R.id.ll_fast_phone)
    LinearLayout llFastPhone;
    @BindView(R.id.edt_fast_code)
    EditText edtFastCode;
    @BindView(R.id.tv_fast_send)
    TextView tvFastSend;
    @BindView(R.id.ll_fast_code)
    LinearLayout llFastCode;
    @BindView(R.id.btn_fast_next)
    Button btnFastNext;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_fast_yes)
    ImageView ivFastYes;

    /**
     * Set by the first successful code request and never cleared, so the screen stays on the code
     * step after that.
     */
    private boolean hasSend = false;        //是否已经发送验证码
    private static final int TIME_LIMIT = 60;
    /**
     * Seconds left before the code can be requested again. The countdown thread decrements it,
     * handler resets it to TIME_LIMIT when a countdown ends, and onDestroy sets it to zero.
     */
    private int mTime = TIME_LIMIT;
    /**
     * Starts true, so login is allowed without any tap on the agreement icon; only iv_fast_yes
     * flips it.
     */
    private boolean isYes = true;          //是否勾选用户协议
    /**
     * Null until getAgreementUrl's reply arrives, and still null if that request fails or the
     * reply is not valid JSON; empty if the reply lacks the key.
     */
    private String agreementUrl;      //用户协议地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_login);
        // Binding must come before initUi, which attaches watchers to the bound fields.
        ButterKnife.bind(this);

        initUi();
        // The reply arrives later, and the agreement link does nothing until it has set
        // agreementUrl.
        getAgreementUrl();
        //切换软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the soft keyboard as the screen appears.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    @Override
    protected void onDestroy() {
        // Ends the countdown thread's loop, so it stops posting to this screen.
        mTime = 0;
        super.onDestroy();
    }

    /**
     * Also receives clicks from iv_include_back and ll_fast_yes, which have no fields here; the
     * binding class attaches all five listeners.
     */
    @OnClick({R.id.tv_fast_send, R.id.btn_fast_next, R.id.iv_fast_yes,R.id.iv_include_back,R.id.ll_fast_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fast_send:
                sendCode();
                break;
            case R.id.btn_fast_next:
                // Before a code is sent, the button requests one; the phone watcher enables it
                // only at 11 characters. After that, the button submits the code, which the code
                // watcher enables only at 6 characters, and it refuses while the agreement box is
                // unchecked.
                if (hasSend) {
                    if (!isYes){
                        toast("请同意《寓付用户协议》");
                        return;
                    }
                    fastLogin();
                } else {
                    sendCode();
                }
                break;
            case R.id.ll_fast_yes:
                // Ignores the tap while agreementUrl is null or empty, for example before
                // getAgreementUrl answers or after it fails.
                if (!TextUtils.isEmpty(agreementUrl)){
                    Intent intent = new Intent(this,WebViewCompanyActivity.class);
                    intent.putExtra("url",agreementUrl);
                    jumpToOtherActivity(intent,false);
                }
                break;
            case R.id.iv_fast_yes:
                // Toggles the flag and swaps the icon to match; the flag is checked only when the
                // next button tries to log in.
                if (isYes) {
                    ivFastYes.setImageDrawable(getResources().getDrawable(R.drawable.green_normal));
                    isYes = false;
                }else {
                    ivFastYes.setImageDrawable(getResources().getDrawable(R.drawable.green_selected));
                    isYes = true;
                }
                break;
            case R.id.iv_include_back:
                doBack();
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initUi() {
        StatusBarUtil.setTranslucentForImageView(this, 0, rl);
        edtFastPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Ignored once hasSend is true, so the phone length no longer drives the button
                // during the code step.
                if (!hasSend) {
                    // Only the length is checked: any 11 characters enable the button, while 10 or
                    // 12 disable it.
                    if (charSequence.length() == 11) {
                        btnFastNext.setEnabled(true);
                    } else {
                        btnFastNext.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtFastCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Active only in the code step; before a code is sent, typing here leaves the
                // button alone.
                if (hasSend) {
                    if (charSequence.length() == 6) {
                        btnFastNext.setEnabled(true);
                    } else {
                        btnFastNext.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 快捷登录
     */
    private void fastLogin() {
        // Both callbacks close this loading dialog unless the screen is already finishing.
        showLoading(getResources().getString(R.string.loading));
        FastLoginParams fastLoginParams = new FastLoginParams();
        fastLoginParams.setSmsCode(edtFastCode.getText().toString().trim());
        fastLoginParams.setPhone(edtFastPhone.getText().toString().trim());
        MtopFactory.request(fastLoginParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s) {
                // Skips all view work if the activity is closing when the reply arrives.
                if (!isFinishing()) {
                    dismissLoading();
                    //快捷登录成功后存储userBean到sp中
                    PreferenceHelper.putPreference(FastLoginActivity.this, "user_bean",s);
                    toast("登录成功");
                    //跳转到首页
                    ActionHelper.sendApushBroadcast(FastLoginActivity.this);
                    jumpToOtherActivity(new Intent(FastLoginActivity.this, MainActivity.class), true);
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                if (!isFinishing()) {
                    dismissLoading();
                    // s1 holds the message shown to the user; s is not read on this path.
                    toast(s1);
                }
            }
        });
    }

    /**
     * 快捷登录发送验证码
     */
    private void sendCode() {
        showLoading(getResources().getString(R.string.loading));
        SendCodeParams sendCodeParams = new SendCodeParams();
        sendCodeParams.setPhone(edtFastPhone.getText().toString().trim());       //设置手机号码
        sendCodeParams.setValidTime(5);     //设置超时时间
        MtopFactory.request(sendCodeParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s) {
                if (!isFinishing()) {
                    dismissLoading();
                    // Only the first success moves from the phone step to the code step; a later
                    // resend from tv_fast_send skips this block and just restarts the countdown.
                    if (!hasSend) {     //下一步操作
                        hasSend = true;
                        llFastPhone.setVisibility(View.GONE);
                        llFastCode.setVisibility(View.VISIBLE);
                        tvFast1.setVisibility(View.GONE);
                        tvFast2.setVisibility(View.VISIBLE);
                        tvFastPhone.setVisibility(View.VISIBLE);
                        // Kept disabled until six code characters are typed, since the code
                        // watcher now controls it.
                        btnFastNext.setEnabled(false);
                        String phone = edtFastPhone.getText().toString().trim();
                        // Masks the middle of the number, keeping the first three and last three
                        // characters: 12345678901 becomes 123*****901. The substring calls need at
                        // least three characters.
                        tvFastPhone.setText(phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3, phone.length()));
                        hasSend = true;
                    }
                    // Runs after every successful send, and each call starts a new countdown
                    // thread.
                    timeLimit();        //设置获取验证码的超时时间
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                if (!isFinishing()) {
                    dismissLoading();
                    toast(s1);
                }
            }
        });
    }

    /**
     * 验证码超时重新发送设置倒计时
     */
    private void timeLimit() {
        // Uses a plain thread so the one-second sleeps don't block the UI; the thread only changes
        // mTime and posts messages, and handler does all view updates.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With mTime at 60, the loop posts what 0 once a second and the label shows 60
                // down to 1. About 60 seconds later mTime reaches 0 and the loop ends.
                while (mTime > 0) {
                    handler.sendEmptyMessage(0);
                    // Catches mTime set to 0 by onDestroy after the loop test, so the thread ends
                    // without sleeping another second.
                    if (mTime <= 0) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The decrement comes after the sleep, so each number stays on screen for
                    // about one second.
                    mTime--;
                }
                // Posted once the loop ends, whether it counted down fully or onDestroy zeroed
                // mTime.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Created as the activity is constructed, on the main thread, so handleMessage runs there and
     * may update views. Message 0 shows the seconds left and locks the resend control; message 1
     * unlocks it and refills mTime for the next countdown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Reads mTime when the message is handled, which can be lower than its value
                    // when the message was posted.
                    tvFastSend.setText(mTime + getString(R.string.getcode));
                    tvFastSend.setEnabled(false);
                    break;
                case 1:
                    tvFastSend.setText("重新发送验证码");
                    mTime = TIME_LIMIT;
                    tvFastSend.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * 获取用户协议
     */
    private void getAgreementUrl() {
        // Sent once from onCreate, with no parameters set.
        GetAgreementUrlParams getAgreementUrlParams = new GetAgreementUrlParams();
        MtopFactory.request(getAgreementUrlParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s) {
                if (!isFinishing()){
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // optString returns an empty string when the key is missing, and the click
                        // handler treats that the same as having no URL.
                        agreementUrl = jsonObject.optString("agreementUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored, which leaves agreementUrl null.
            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {

            }
        });
    }
}
