/*
 * Handles password login. It has two fields with clear buttons, a login button that is enabled
 * only for an 11-character phone and a password of at least 8 characters, and links to the SMS
 * login and registration screens. Each text watcher checks both fields, because a change to either
 * one can make the pair valid or invalid. A tap on the button sends the trimmed pair through
 * MtopFactory.request. On success it stores the reply and opens MainActivity; on failure it shows
 * the server's message in tvLoginTip. The back key is intercepted to call AppManager's finishAll.
 */
package com.caltelio.pay.views.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.caltelio.pay.R;
import com.caltelio.pay.framework.util.AppManager;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.params.LoginParams;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.tools.ActionHelper;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.main.MainActivity;
import com.orhanobut.logger.Logger;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 功 能：登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_login_clear1)
    ImageView ivLoginClear1;
    @BindView(R.id.iv_login_clear2)
    ImageView ivLoginClear2;
    @BindView(R.id.edt_login_phone)
    EditText edtLoginPhone;
    @BindView(R.id.edt_login_psw)
    EditText edtLoginPsw;
    @BindView(R.id.tv_login_tip)
    TextView tvLoginTip;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before initUi, which uses the bound fields.
        ButterKnife.bind(this);

        initUi();
    }

    /**
     * One handler serves five views, and the view id picks the action.
     */
    @OnClick({R.id.iv_login_clear1, R.id.iv_login_clear2,
            R.id.btn_login, R.id.tv_login_fast, R.id.tv_login_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_login_clear1:
                // Hides the button, then clears the text. The watcher then sees length 0, keeps
                // the button hidden and disables login.
                ivLoginClear1.setVisibility(View.INVISIBLE);
                edtLoginPhone.setText("");
                break;
            case R.id.iv_login_clear2:
                ivLoginClear2.setVisibility(View.INVISIBLE);
                edtLoginPsw.setText("");
                break;
            case R.id.btn_login:
                Logger.d("0000000");
                login();
                break;
            case R.id.tv_login_fast:
                // FastLoginActivity and RegistActivity both open with false as the second
                // argument, while a successful login passes true.
                jumpToOtherActivity(new Intent(this, FastLoginActivity.class), false);
                break;
            case R.id.tv_login_regist:
                jumpToOtherActivity(new Intent(this, RegistActivity.class), false);
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initUi() {
        StatusBarUtil.setTranslucentForImageView(this, 0, rl);
        edtLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button whenever the field has text, and resets its enabled state
                // and icon on each change.
                if (s.length() > 0) {
                    ivLoginClear1.setVisibility(View.VISIBLE);
                    ivLoginClear1.setEnabled(true);
                    ivLoginClear1.setImageDrawable(getResources().getDrawable(R.drawable.button_del));
                } else {
                    ivLoginClear1.setVisibility(View.INVISIBLE);
                }
                findViewById(R.id.tv_login_clear1).setVisibility(ivLoginClear1.getVisibility()); // the clear button's "清除" label shows and hides with it
                // Example: with an 11-character phone and a 7-character password, login stays off.
                // Typing the eighth password character makes the other watcher enable it.
                if (s.length() == 11 && edtLoginPsw.getText().length() >= 8) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves focus to the password once the phone reaches 11 characters, whether the
                // last digit was typed or a full number was pasted.
                if (s.length() == 11) {
                    edtLoginPsw.requestFocus();
                }
            }
        });
        edtLoginPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivLoginClear2.setVisibility(View.VISIBLE);
                    ivLoginClear2.setEnabled(true);
                    ivLoginClear2.setImageDrawable(getResources().getDrawable(R.drawable.button_del));
                } else {
                    ivLoginClear2.setVisibility(View.INVISIBLE);
                }
                findViewById(R.id.tv_login_clear2).setVisibility(ivLoginClear2.getVisibility()); // the clear button's "清除" label shows and hides with it
                // Uses the same test as the phone watcher, so the button state is right whichever
                // field was edited last.
                if (s.length() >= 8 && edtLoginPhone.getText().length() == 11) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 请求登录接口
     */
    private void login() {
        // Clears any earlier error before the new attempt.
        tvLoginTip.setText("");
        showLoading(getResources().getString(R.string.loading));
        LoginParams loginParams = new LoginParams();
        loginParams.setAccount(edtLoginPhone.getText().toString().trim());      //设置登录账号
        loginParams.setPassword(edtLoginPsw.getText().toString().trim());       //设置登录密码
        MtopFactory.request(loginParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s) {
                if (!isFinishing()) {
                    dismissLoading();
                    //登录成功后存储userBean到sp中
                    PreferenceHelper.putPreference(LoginActivity.this, "user_bean",s);
                    toast("登录成功");
                    //跳转到首页
                    ActionHelper.sendApushBroadcast(LoginActivity.this);
                    jumpToOtherActivity(new Intent(LoginActivity.this, MainActivity.class), true);
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                if (!isFinishing()) {
                    dismissLoading();
                    // Errors go to the inline tip rather than a toast, so they stay visible until
                    // the next attempt clears them.
                    tvLoginTip.setText(s1);
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls finishAll and returns false, so super.onKeyDown never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {     //退出app
            AppManager.getInstance().finishAll();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
