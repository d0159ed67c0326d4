/*
 * Lets the user set a new login password. onCreate binds views, masks the cached account name into
 * the header text, and watches the input. The clear icon and its label appear only while text
 * exists, and the submit button is enabled only at 8 or more characters. Submitting sends the
 * trimmed text, with the token from the intent extra "update_login_pwd", through MtopFactory.
 * Success shows a toast and leaves; an error shows the server's message and stays. Both callbacks
 * return early when the activity is finishing.
 */
package com.caltelio.pay.views.mine.setting.safe;

import android.os.Bundle;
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
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.params.UpdatePasswordParams;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.base.BaseActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

public class SetLoginPswActivity extends BaseActivity {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_login_psw_account)
    TextView tvLoginPswAccount;
    @BindView(R.id.edt_login_psw)
    EditText edtLoginPsw;
    @BindView(R.id.iv_login_psw_clear)
    ImageView ivLoginPswClear;
    @BindView(R.id.btn_login_psw)
    Button btnLoginPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_psw);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.safe_1));
        ivIncludeRight.setVisibility(View.GONE);
        // The cached user is stored as JSON under "user_bean"; with no cache, the account line
        // keeps its layout text.
        String userjson = PreferenceHelper.getPreference(SetLoginPswActivity.this, "user_bean", "").toString();
        if (!TextUtils.isEmpty(userjson)) {
            UserBean userBean = JSON.parseObject(userjson, UserBean.class);
            // Nine asterisks always stand between the first and last three characters whatever the
            // length, e.g. an 11-character name abcdefghijk becomes abc*********ijk.
            String account = userBean.getLoginName();
            // show only the first and last three characters of the account
            tvLoginPswAccount.setText("为帐号 " + account.substring(0, 3) + "*********" + account.substring(account.length() - 3, account.length()));
        }
        edtLoginPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged receives the text after the edit, so s.length() is the current
                // length.
                if (s.length() > 0) {
                    ivLoginPswClear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so surrounding views do
                    // not move as typing starts or stops.
                    ivLoginPswClear.setVisibility(View.INVISIBLE);
                }
                findViewById(R.id.tv_login_psw_clear).setVisibility(ivLoginPswClear.getVisibility()); // the clear button's "清除" label shows and hides with it
                // Eight characters is the minimum for submission: at 7 the button stays disabled
                // and the 8th character enables it. No upper length is checked here.
                if (s.length()>=8){
                    btnLoginPsw.setEnabled(true);
                }else {
                    btnLoginPsw.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_include_back, R.id.iv_login_psw_clear, R.id.btn_login_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.iv_login_psw_clear:
                // Clearing the text fires the watcher with an empty string, which hides the icon
                // and label and disables the button.
                edtLoginPsw.setText("");
                break;
            case R.id.btn_login_psw:
                updatePsw();
                break;
        }
    }

    /**
     * The loading indicator is shown first and is dismissed by either callback.
     */
    private void updatePsw() {
        showLoading(getResources().getString(R.string.loading));
        UpdatePasswordParams params = new UpdatePasswordParams();
        // Leading and trailing spaces are trimmed before the password is sent.
        params.setNewPwd(edtLoginPsw.getText().toString().trim());
        // The token comes from the screen that opened this one, under the extra key
        // "update_login_pwd"; getStringExtra gives null if the extra is absent.
        params.setToken(getIntent().getStringExtra("update_login_pwd"));
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject dataObject, String result) {
                // If the activity is already closing, the response is ignored and no views are
                // touched.
                if (isFinishing()) {
                    return;
                }
                toast("设置成功");
                dismissLoading();
                // Success closes the screen, while the error callback below keeps it open so the
                // user can edit the input and submit again.
                doBack();

            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject dataObject, String errorCode, String errorMsg) throws Exception {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(errorMsg);

            }

        });


    }
}
