/*
 * Asks the user to re-enter their ID card number and checks it with the server before moving to
 * the SMS step in Check2Activity. onCreate reads the cached user JSON under "user_bean", shows the
 * name with its first character masked, and attaches a watcher that enables the next button only
 * at 18 characters. The next click sends the trimmed number through MtopFactory. If the reply's
 * "result" is true, an UpdatePayPwdParams holding just the ID card is saved as JSON under
 * "update_pwd", which Check2Activity later reads back and extends with a token.
 */
package com.caltelio.pay.views.mine.setting.safe;

import android.content.Intent;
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
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.params.CheckIdCardParams;
import com.caltelio.pay.params.UpdatePayPwdParams;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.base.BaseActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认身份证.
 */
public class Check1Activity extends BaseActivity {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_check1_account)
    TextView tvCheck1Account;
    @BindView(R.id.edt_check1_id)
    EditText edtCheck1Id;
    @BindView(R.id.btn_check1_next)
    Button btnCheck1Next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check1);
        ButterKnife.bind(this);

        tvIncludeTitle.setText(getResources().getString(R.string.safe_7));
        ivIncludeRight.setVisibility(View.GONE);

        // With no cached user, both the prompt and the text watcher are skipped, so nothing in
        // this class ever enables the next button.
        String json = PreferenceHelper.getPreference(Check1Activity.this, "user_bean", "").toString();
        if(!TextUtils.isEmpty(json)){
            UserBean userBean = JSON.parseObject(json, UserBean.class);
            String name = userBean.getUserName();
            // substring(1) drops the first character and the "*" takes its place, so a
            // three-character name such as "ABC" shows as "*BC".
            tvCheck1Account.setText("填写 *" + name.substring(1, name.length()) + "的身份证号");
            edtCheck1Id.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only an exact length of 18 enables the button, and 17 or 19 characters
                    // disable it again. Spaces count toward the length even though the number is
                    // trimmed before sending.
                    if (s.length() == 18) {
                        btnCheck1Next.setEnabled(true);
                    } else {
                        btnCheck1Next.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @OnClick({R.id.btn_check1_next, R.id.iv_include_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_check1_next:
                //检验身份证
                checkIdCard();
                break;
            case R.id.iv_include_back:
                doBack();
                break;
        }
    }

    private void checkIdCard() {
        // Both callbacks dismiss this loading indicator, unless the screen is already finishing.
        showLoading(getResources().getString(R.string.loading));
        CheckIdCardParams params = new CheckIdCardParams();
        params.setIdCard(edtCheck1Id.getText().toString().trim());
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse,
                                IMTOPDataObject pojo, String data) {
                // The reply can arrive after the user has left, and skipping the UI work then
                // avoids touching a closing screen.
                if (!isFinishing()) {
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // optBoolean yields false when "result" is missing or not a boolean, so
                        // such a reply just dismisses loading and leaves the user here with no
                        // message.
                        boolean isSuccess = jsonObject.optBoolean("result");
                        if (isSuccess) {
                            UpdatePayPwdParams updatePwdParams = new UpdatePayPwdParams();
                            updatePwdParams.setIdCard(edtCheck1Id.getText().toString().trim());
                            // A fresh object replaces any earlier "update_pwd" value, so a retry
                            // starts from just the new ID card. Check2Activity relies on this
                            // entry existing.
                            PreferenceHelper.putPreference(Check1Activity.this,"update_pwd", JSON.toJSONString(updatePwdParams));
                            Intent intent = new Intent(Check1Activity.this, Check2Activity.class);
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
                    toast(errorMsg);
                    dismissLoading();
                }
            }
        });
    }
}
