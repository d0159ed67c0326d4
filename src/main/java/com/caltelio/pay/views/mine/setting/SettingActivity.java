/*
 * Shows the settings menu and dispatches each entry: opening the account or security screens,
 * checking for an app update, fetching the About page address, or logging out. Each network action
 * shows a loading dialog. Its callback then dismisses the dialog and either acts on the result or
 * shows the server's message. Logout clears the push binding and the cached user JSON under
 * "user_bean", the same key MyAccountActivity reads, before it opens the login screen.
 */
package com.caltelio.pay.views.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltelio.pay.R;
import com.caltelio.pay.initmtop.ActionCallbackListener;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.model.UpdateBean;
import com.caltelio.pay.params.GetAboutMeUrlParams;
import com.caltelio.pay.params.LogoutParams;
import com.caltelio.pay.push.PushAccountUtils;
import com.caltelio.pay.tools.AppVersionUtil;
import com.caltelio.pay.tools.UpdateDialog;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.WebViewCompanyActivity;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.login.LoginActivity;
import com.caltelio.pay.views.mine.setting.safe.SafeActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.setting));
        ivIncludeRight.setVisibility(View.GONE);

    }

    /**
     * The ids listed here must match those the binding class attaches listeners to; each one
     * reaches its own case below.
     */
    @OnClick({R.id.iv_include_back,R.id.ll_setting_acount, R.id.ll_setting_safe, R.id.ll_setting_version, R.id.ll_setting_about, R.id.tv_setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back://返回事件
                doBack();
                break;
            case R.id.ll_setting_acount:
                jumpToOtherActivity(new Intent(SettingActivity.this, MyAccountActivity.class), false);
                break;
            case R.id.ll_setting_safe:
                jumpToOtherActivity(new Intent(SettingActivity.this, SafeActivity.class), false);
                break;
            case R.id.ll_setting_version://版本升级提醒
                checkVersion();
                break;
            case R.id.ll_setting_about:
                getAboutUrl();
                break;
            case R.id.tv_setting_logout:
                logout();
                break;
        }
    }

    /**
     * 检查是否有新版本
     */
    private void checkVersion() {
        showLoading(getResources().getString(R.string.loading));
        // A false result means the check itself failed and the error is shown; otherwise
        // UpdateDialog decides from data whether a newer version exists.
        AppVersionUtil.checkUpdate(new ActionCallbackListener<UpdateBean>() {
            @Override
            public void onSuccess(boolean result, String error, UpdateBean data) {
                // Skips all UI work once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                if (result) {
                    UpdateDialog updateDialog = UpdateDialog.getInstance(SettingActivity.this, data);
                    if (updateDialog.needUpdate()) {
                        // The tag names the dialog fragment inside the support fragment manager.
                        updateDialog.showUpdateDialog(getSupportFragmentManager(), "UpdateDialogFragment");
                    } else {
                        toast("已是最新版本");
                    }
                } else {
                    toast(error);
                }
            }
        });
    }

    /**
     * 登出接口
     */
    private void logout() {
        showLoading("登出中...");
        MtopFactory.request(new LogoutParams(), new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // The push account is unbound and the cached user removed only after the server
                // confirms logout; on error the local session stays as it was.
                PushAccountUtils.unbindAccount();
                PreferenceHelper.remove(getApplicationContext(), "user_bean");
                Intent loginIntent = new Intent(SettingActivity.this, LoginActivity.class);
                jumpToOtherActivity(loginIntent, true);
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(s1);
            }
        });
    }

    /**
     * 获取关于我们的地址
     */
    private void getAboutUrl() {
        showLoading(getResources().getString(R.string.loading));
        MtopFactory.request(new GetAboutMeUrlParams(), new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s) {
                // Here the dialog is dismissed before the finishing check, so it closes even when
                // the activity is going away.
                dismissLoading();
                if (isFinishing()) {
                    return;
                }
                String aboutUrl = "";
                try {
                    // optString gives an empty string when aboutMeUrl is absent, so the page still
                    // opens with an empty url; a body that does not parse as a JSON object is only
                    // logged.
                    aboutUrl = new JSONObject(s).optString("aboutMeUrl");
                    Intent aboutUsIntent = new Intent(SettingActivity.this, WebViewCompanyActivity.class);
                    aboutUsIntent.putExtra("url", aboutUrl);
                    jumpToOtherActivity(aboutUsIntent, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                dismissLoading();
                if (isFinishing()) {
                    return;
                }
                // s1 carries the message shown to the user, the same parameter the logout error
                // path uses.
                toast(s1);
            }
        });
    }
}
