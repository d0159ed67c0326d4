/*
 * Runs a two-step sign-up screen: the user first enters a phone number and requests a verification
 * code, then enters the code and a password and submits. onCreate binds views, starts fetching the
 * agreement URL, installs text watchers and forces the keyboard open. The hasSend flag, set by the
 * first successful code request, decides whether the next button sends a code or registers. A
 * background countdown thread shares mTime with a main-thread handler, which renders the remaining
 * seconds and re-enables resending when the count ends.
 */
package com.caltelio.pay.views.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.params.GetAgreementUrlParams;
import com.caltelio.pay.params.RegistParams;
import com.caltelio.pay.params.SendCodeParams;
import com.caltelio.pay.tools.ActionHelper;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.WebViewCompanyActivity;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.main.MainActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseActivity {

  // 注册
  @BindView(R.id.edt_regist_phone)
  EditText edtRegistPhone;
  @BindView(R.id.ll_regist_phone)
  LinearLayout llRegistPhone;
  @BindView(R.id.edt_regist_code)
  EditText edtRegistCode;
  @BindView(R.id.tv_regist_send)
  TextView tvRegistSend;
  @BindView(R.id.ll_regist_code)
  LinearLayout llRegistCode;
  @BindView(R.id.edt_regist_psw)
  EditText edtRegistPsw;
  @BindView(R.id.ll_regist_psw)
  LinearLayout llRegistPsw;
  @BindView(R.id.btn_regist_next)
  Button btnRegistNext;
  @BindView(R.id.ll_regist_yes)
  LinearLayout llRegistYes;
  @BindView(R.id.iv_regist_yes)
  ImageView ivRegistYes;
  @BindView(R.id.rl)
  RelativeLayout rl;
  @BindView(R.id.tv_regist1)
  TextView tvRegist1;
  @BindView(R.id.tv_regist2)
  TextView tvRegist2;
  @BindView(R.id.tv_regist_phone)
  TextView tvRegistPhone;
  /**
   * Agreement tick state, ticked by default; the next button refuses to register while it is
   * false.
   */
  private boolean isYes = true;
  /**
   * False until the first successful code request; it then switches the screen to the
   * code-and-password step and makes the code and password watchers act.
   */
  private boolean hasSend = false;
  /**
   * Seconds left on the resend countdown, written by the countdown thread, the handler and
   * onDestroy.
   */
  private int mTime = TIME_LIMIT;
  private static final int TIME_LIMIT = 60;
  private String agreementUrl;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_regist);
    ButterKnife.bind(this);
    // The agreement row stays unclickable until getAgreementUrl has parsed a response, so it
    // cannot open the web view before agreementUrl is set.
    llRegistYes.setEnabled(false);
    getAgreementUrl();
    initUi();
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
  }

  @Override
  protected void onDestroy() {
    // Ends the countdown thread's loop, so it stops posting to this screen.
    mTime = 0;
    super.onDestroy();
  }

  @OnClick({R.id.iv_include_back, R.id.tv_regist_send, R.id.btn_regist_next, R.id.ll_regist_yes, R.id.iv_regist_yes})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_include_back:
        doBack();
        break;
      case R.id.tv_regist_send: // 发送验证码
        sendCode();
        break;
      case R.id.btn_regist_next: // 注册
        // Before any code has been sent, the next button acts as the send-code action of the phone
        // step.
        if (hasSend) {
          if (!isYes) {
            toast("请同意《寓付用户协议》");
            return;
          }
          regist();
        } else {
          sendCode();
        }
        break;
      case R.id.ll_regist_yes:
        // The agreement row opens the agreement page in a web view, while the tick image handled
        // below only toggles consent.
        Intent xieyi = new Intent(this, WebViewCompanyActivity.class);
        xieyi.putExtra("url", agreementUrl);
        jumpToOtherActivity(xieyi, false);
        break;
      case R.id.iv_regist_yes:
        // Unticking the agreement also disables the next button, and ticking it enables the button
        // only for a complete code and password; the text watchers below can enable it again
        // whatever isYes is.
        if (isYes) {
          ivRegistYes.setImageDrawable(getResources().getDrawable(R.drawable.green_normal));
          isYes = false;
          btnRegistNext.setEnabled(false);
        } else {
          ivRegistYes.setImageDrawable(getResources().getDrawable(R.drawable.green_selected));
          isYes = true;
          btnRegistNext.setEnabled(edtRegistCode.getText().toString().length() == 6 && edtRegistPsw.getText().toString().length() >= 8);
        }
        break;
    }
  }

  /**
   * Handler() with no looper binds to the thread that builds it, here the main thread, so the
   * countdown thread can post UI updates through it; what 0 shows the current mTime and disables
   * resending, and what 1 restores the resend label, resets mTime to TIME_LIMIT and enables
   * resending.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          tvRegistSend.setText(mTime + getString(R.string.getcode));
          tvRegistSend.setEnabled(false);
          break;
        case 1:
          tvRegistSend.setText("重新发送验证码");
          mTime = TIME_LIMIT;
          tvRegistSend.setEnabled(true);
          break;
      }
    }
  };


  private void initUi() {
    StatusBarUtil.setTranslucentForImageView(this, 0, rl);

    edtRegistPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // During the phone step exactly 11 characters enable the button and any other length
        // disables it.
        if (s.length() == 11) {
          btnRegistNext.setEnabled(true);
        } else {
          btnRegistNext.setEnabled(false);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    edtRegistCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Ignored during the phone step; afterwards the button is enabled only for a code of
        // exactly 6 characters and a password of at least 8, e.g. code 123456 with a 7-character
        // password stays disabled until the eighth character is typed.
        if (hasSend) {
          if (s.length() == 6 && edtRegistPsw.getText().toString().length() >= 8) {
            btnRegistNext.setEnabled(true);
          } else {
            btnRegistNext.setEnabled(false);
          }
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    edtRegistPsw.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasSend) {
          // Same rule as the code watcher, checked from the password side, so whichever field
          // changes last decides the button state.
          if (s.length() >= 8 && edtRegistCode.getText().toString().length() == 6) {
            btnRegistNext.setEnabled(true);
          } else {
            btnRegistNext.setEnabled(false);
          }
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  /**
   * 发送验证码
   */
  private void sendCode() {
    showLoading(getResources().getString(R.string.loading));
    SendCodeParams params = new SendCodeParams();
    params.setPhone(edtRegistPhone.getText().toString().trim());
    params.setValidTime(5);
    MtopFactory.request(params, new MtopInfoCallback() {
      @Override
      public void success(MtopResponse response, IMTOPDataObject data, String json) {
        // Callbacks can arrive after the screen has started finishing, and returning early keeps
        // them from touching its views.
        if (isFinishing()) return;
        dismissLoading();
        // The layout switch runs only on the first success; a later resend only restarts the
        // countdown.
        if (!hasSend) {
          hasSend = true;
          // Kept disabled until the code and password watchers see valid input.
          btnRegistNext.setEnabled(false);
          llRegistPhone.setVisibility(View.GONE);
          llRegistCode.setVisibility(View.VISIBLE);
          llRegistPsw.setVisibility(View.VISIBLE);
          llRegistYes.setVisibility(View.VISIBLE);
          tvRegist1.setVisibility(View.GONE);
          tvRegist2.setVisibility(View.VISIBLE);
          tvRegistPhone.setVisibility(View.VISIBLE);
          String phone = edtRegistPhone.getText().toString().trim();
          // Shows the first 3 and last 3 characters around five stars, e.g. 12345678901 becomes
          // 123*****901.
          tvRegistPhone.setText(phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3, phone.length()));
        }
        timeLimit();
      }

      @Override
      public void error(MtopResponse response, IMTOPDataObject data, String retCode, String msg) throws Exception {
        if (isFinishing()) return;
        dismissLoading();
        toast(msg);
      }
    });
  }

  /**
   * 注册
   */
  private void regist() {
    showLoading(getResources().getString(R.string.loading));
    RegistParams params = new RegistParams();
    params.setPhone(edtRegistPhone.getText().toString().trim());
    params.setSmsCode(edtRegistCode.getText().toString().trim());
    params.setPassword(edtRegistPsw.getText().toString().trim());
    MtopFactory.request(params, new MtopInfoCallback() {
      @Override
      public void success(MtopResponse response, IMTOPDataObject data, String json) {
        if (isFinishing()) return;
        dismissLoading();
        // The raw response JSON is stored under the user_bean preference before the broadcast and
        // the jump to MainActivity.
        PreferenceHelper.putPreference(RegistActivity.this, "user_bean", json);
        dismissLoading();
        toast("注册成功");
        ActionHelper.sendApushBroadcast(RegistActivity.this);
        Intent intent = new Intent(RegistActivity.this, MainActivity.class);
        jumpToOtherActivity(intent, true);
      }

      @Override
      public void error(MtopResponse response, IMTOPDataObject data, String retCode, String msg) throws Exception {
        if (isFinishing()) return;
        dismissLoading();
        toast(msg);
      }
    });
  }

  /**
   * 获取协议地址
   */
  private void getAgreementUrl() {
    MtopFactory.request(new GetAgreementUrlParams(), new MtopInfoCallback() {
      @Override
      public void success(MtopResponse response, IMTOPDataObject data, String json) {
        if (isFinishing()) return;
        try {
          JSONObject jsonObject = new JSONObject(json);
          // optString yields an empty string when the key is absent, and the row is enabled either
          // way; a parse failure or an error response leaves it disabled.
          agreementUrl = jsonObject.optString("agreementUrl");
          llRegistYes.setEnabled(true);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void error(MtopResponse response, IMTOPDataObject data, String retCode, String msg) throws Exception {

      }
    });
  }

  /**
   * 倒计时
   */
  private void timeLimit() {
    new Thread(new Runnable() {

      @Override
      public void run() {
        // Counts down once per second: with mTime at 60 it posts what 0 showing 60, sleeps, drops
        // to 59, and so on, until after showing 1 it sleeps, reaches 0 and leaves the loop after
        // about 60 seconds.
        while (mTime > 0) {
          handler.sendEmptyMessage(0);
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
        // Sent whether the count ran out or mTime was set to 0 from elsewhere.
        handler.sendEmptyMessage(1);
      }
    }).start();
  }
}
