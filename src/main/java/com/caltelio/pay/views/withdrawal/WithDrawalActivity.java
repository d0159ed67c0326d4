/*
 * Android screen that moves the user's balance to a bank card. onCreate starts two server
 * requests: one fetches the help page address, the other fetches the withdrawal page data, and its
 * success reveals the form and calls initView to fill in the card, daily limit and balance and to
 * attach the amount watchers. The confirm button runs these checks in order: real-name status, pay
 * password, card, then balance against the fee. Only after all pass does it open the password
 * popup; checkPsd verifies the password and then withdraw submits the request. The handlers share
 * withDrawalBean, isFast, accountBankId and the popup views, so nothing that reads withDrawalBean
 * can run before page data has arrived.
 */
package com.caltelio.pay.views.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.caltelio.pay.R;
import com.caltelio.pay.event.EventMessage;
import com.caltelio.pay.framework.util.PopupWindowHelper;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.BankListBean;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.model.WithDrawalBean;
import com.caltelio.pay.params.CheckPayPwdParams;
import com.caltelio.pay.params.GetPresentationUrlParams;
import com.caltelio.pay.params.GetWithdrawPageDatasParams;
import com.caltelio.pay.params.WithdrawParams;
import com.caltelio.pay.tools.DecimalInputWatcher;
import com.caltelio.pay.tools.ImageLoader2;
import com.caltelio.pay.tools.MoneyFormatter;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.tools.view.MakeSureDialog;
import com.caltelio.pay.tools.view.OnPasswordInputFinish;
import com.caltelio.pay.tools.view.PasswordView;
import com.caltelio.pay.views.WebViewCompanyActivity;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.mine.AuthenticationActivity;
import com.caltelio.pay.views.mine.Bank.AllBankActivity;
import com.caltelio.pay.views.mine.setting.safe.Check1Activity;
import com.caltelio.pay.views.mine.setting.safe.SetPayPswActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现界面
 */
public class WithDrawalActivity extends BaseActivity {

    @BindView(R.id.withdrawal_bank_img)
    ImageView withdrawalBankImg;
    @BindView(R.id.withdrawal_bank_name)
    TextView withdrawalBankName;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.withdrawal_bank_ly)
    LinearLayout withdrawalBankLy;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.withdrawal_all_tv)
    TextView withdrawalAllTv;
    @BindView(R.id.withdrawal_input_edit)
    EditText withdrawalInputEdit;
    @BindView(R.id.withdrawal_haste_ly)
    LinearLayout withdrawalHasteLy;
    @BindView(R.id.withdrawal_confirm)
    Button withdrawalConfirm;
    @BindView(R.id.tv_withdrawal_haste_money)
    TextView tvWithdrawalHasteMoney;
    @BindView(R.id.tv_withdrawal_service_money)
    TextView tvWithdrawalServiceMoney;
    @BindView(R.id.withdrawal_poundage_ly)
    LinearLayout withdrawalPoundageLy;
    @BindView(R.id.tv_withdrawal_error)
    TextView tvWithdrawalError;
    @BindView(R.id.ll_get)
    LinearLayout llGet;
    @BindView(R.id.tv_withdrawal_balance)
    TextView tvWithdrawalBalance;
    @BindView(R.id.withdrawal_all_ly)
    LinearLayout withdrawalAllLy;
    @BindView(R.id.tv_withdrawal_haste)
    TextView tvWithdrawalHaste;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.withdrawal_notice_ly)
    LinearLayout withdrawalNoticeLy;

    /**
     * Parsed from the stored "user_bean" preference in onResume, and only when that text is
     * non-empty; the click handlers read it for real-name and pay-password status.
     */
    private UserBean userBean;
    /**
     * True when the urgent (haste) option is selected. It picks the fee rate in getServiceMoney
     * and checkBalance and is sent as type "1" in withdraw. The amount watcher resets it to false
     * whenever the amount falls to or below the rule threshold.
     */
    private boolean isFast=false;
    private WithDrawalBean withDrawalBean;
    /**
     * Bank account the withdrawal goes to. It is taken from the page data card in initView and
     * replaced by the card picked in onActivityResult.
     */
    private String accountBankId;
    /**
     * Stays null until getPresentationUrl succeeds; the right header icon is disabled until then
     * so the web page is never opened without it.
     */
    private String presentationUrl;
    /**
     * Popup from the latest showPayMethodView call. checkPsd and showErrorDialog dismiss it, so
     * they must only run after the popup has been shown.
     */
    private PopupWindow popupWindow;
    /**
     * Layout shown while the password is being checked. Together with passwordView it is taken
     * from the latest popup inflation and swapped back by showErrorDialog for a retry.
     */
    private LinearLayout llCheck;
    private PasswordView passwordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_drawal);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.top_up));
        ivIncludeRight.setImageDrawable(getResources().getDrawable(R.drawable.remind_icon));
        // The help icon is enabled again only in getPresentationUrl's success callback, once
        // presentationUrl holds a value.
        ivIncludeRight.setEnabled(false);
        // The two requests run independently; getWithdrawPageDatas drives the visible form and
        // getPresentationUrl only feeds the help icon.
        getPresentationUrl();
        getWithdrawPageDatas();
    }

    /**
     * Called from the page data success callback, so withDrawalBean is non-null here.
     */
    private void initView() {
        WithDrawalBean.CardBean cardBean = withDrawalBean.getCard();
        // With no card, accountBankId keeps its previous value and the confirm path later shows
        // showBankCardDialog instead of submitting.
        if (cardBean == null) {
            withdrawalBankName.setText("暂无可用于提现的银行卡");
            withdrawalBankName.setTextColor(getResources().getColor(R.color._999999));
            withdrawalBankImg.setImageDrawable(getResources().getDrawable(R.drawable.bankcard_default));
        } else {
            accountBankId= withDrawalBean.getCard().getBankAccountId();
            withdrawalBankName.setText(cardBean.getBankName() + "（尾数" + cardBean.getCardTailNo() + ")");
            withdrawalBankName.setTextColor(getResources().getColor(R.color._333333));
            ImageLoader2.loadImage(this, cardBean.getBankImg(), withdrawalBankImg);
        }
        // The cast drops the fraction, so a limit of 50000.0 shows as "每日限额50000元".
        tvLimit.setText("每日限额" + (int) withDrawalBean.getRule().getSameDayMaxAmount() + "元");
        tvWithdrawalBalance.setText("可用余额¥" + MoneyFormatter.formatMoney(withDrawalBean.getBalance(),false));
        // This row shows the flat urgent fee. getServiceMoney shows only the rate-based part, and
        // checkBalance adds this flat amount on top when isFast is set.
        tvWithdrawalHasteMoney.setText("服务费  " + MoneyFormatter.formatMoney(withDrawalBean.getRule().getUrgentSeoulAmount(),false) + "元");
        // Registered before the listener below, so both run on every edit of the amount field.
        withdrawalInputEdit.addTextChangedListener(new DecimalInputWatcher(withdrawalInputEdit, 9, 2));
        withdrawalInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is excluded because Double.valueOf(".") throws. Only that exact
                // trimmed string is skipped. Text that is only spaces passes s.length() > 0 but
                // trims to "", which Double.valueOf also rejects.
                if (s.length() > 0 && !withdrawalInputEdit.getText().toString().trim().equals(".")) {
                    double changeMoney = Double.valueOf(withdrawalInputEdit.getText().toString().trim());
                    // A positive amount is accepted only while it does not exceed the balance. For
                    // example, with a balance of 100, an input of 100 enables confirm, while
                    // 100.01 shows the error row and hides the balance and "all" link.
                    if (changeMoney <= 0) {
                        withdrawalConfirm.setEnabled(false);
                    } else if (withDrawalBean.getBalance() - changeMoney >= 0) {
                        withdrawalConfirm.setEnabled(true);
                        tvWithdrawalError.setVisibility(View.GONE);
                        tvWithdrawalBalance.setVisibility(View.VISIBLE);
                        withdrawalAllTv.setVisibility(View.VISIBLE);
                    } else {
                        withdrawalConfirm.setEnabled(false);
                        tvWithdrawalError.setVisibility(View.VISIBLE);
                        tvWithdrawalBalance.setVisibility(View.GONE);
                        withdrawalAllTv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tvWithdrawalError.setVisibility(View.GONE);
                    tvWithdrawalBalance.setVisibility(View.VISIBLE);
                    withdrawalConfirm.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (withdrawalInputEdit.getText().toString().trim().length() > 0 && !withdrawalInputEdit.getText().toString().trim().equals(".")) {
                    if (Double.valueOf(withdrawalInputEdit.getText().toString().trim()) > withDrawalBean.getRule().getGtAmount()) {
                        withdrawalHasteLy.setVisibility(View.VISIBLE);
                        withdrawalPoundageLy.setVisibility(View.VISIBLE);
                        tvWithdrawalServiceMoney.setText(getServiceMoney());
                    } else {
                        withdrawalHasteLy.setVisibility(View.GONE);
                        withdrawalPoundageLy.setVisibility(View.GONE);
                        isFast = false;
                        Drawable drawableLeft = getResources().getDrawable(R.drawable.pay_unselect);
                        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                        tvWithdrawalHaste.setCompoundDrawables(drawableLeft, null, null, null);
                        tvWithdrawalHaste.setTextColor(getResources().getColor(R.color._999999));
                        tvWithdrawalHasteMoney.setTextColor(getResources().getColor(R.color._999999));
                        tvWithdrawalServiceMoney.setText(getServiceMoney());
                    }

                }
            }
        });

    }

    /**
     * Runs after onCreate and whenever the screen comes back, so the stored user data is read
     * again and the real-name dialog appears on each return while the user is still unverified.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String userJson = PreferenceHelper.getPreference(this, "user_bean", "").toString();
        if (!TextUtils.isEmpty(userJson)) {
            userBean = JSON.parseObject(userJson, UserBean.class);
            if (!userBean.isRealName()) {
                showAuthDialog();
            }
        }
        // Back from the bank list without a card before: the page data is loaded again, so a card
        // added meanwhile shows.
        if (withDrawalBean != null && withDrawalBean.getCard() == null) {
            getWithdrawPageDatas();
        }
    }

    /**
     * One handler for the back button, help icon, card row, "withdraw all" link, urgent toggle and
     * confirm button, told apart by view id.
     */
    @OnClick({R.id.iv_include_back, R.id.withdrawal_bank_ly, R.id.withdrawal_all_tv, R.id.tv_withdrawal_haste, R.id.withdrawal_confirm, R.id.iv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.iv_include_right:
                // Before presentationUrl loads this icon is disabled, so the URL extra is set here
                // only after a successful load.
                Intent intent = new Intent(WithDrawalActivity.this, WebViewCompanyActivity.class);
                intent.putExtra("url", presentationUrl);
                jumpToOtherActivity(intent, false);
                break;
            // Unverified users get the auth dialog first. Without a card the bank list opens
            // normally, and onResume reloads page data when the user returns. With a card it opens
            // for a result under request code 100 and is flagged "with_drawal", and the choice
            // comes back through onActivityResult.
            case R.id.withdrawal_bank_ly:
                if (!userBean.isRealName()) {
                    showAuthDialog();
                } else {
                    if (withDrawalBean.getCard() == null) {
                        Intent intent2 = new Intent(WithDrawalActivity.this, AllBankActivity.class);
                        jumpToOtherActivity(intent2, false);
                    } else {
                        Intent intent1 = new Intent(WithDrawalActivity.this, AllBankActivity.class);
                        intent1.putExtra("with_drawal", true);
                        startActivityForResult(intent1, 100);
                    }

                }
                break;
            case R.id.withdrawal_all_tv:
                // setText fires both watchers with the full balance, which update the confirm
                // button and the urgent and fee rows; the check below then sets the row visibility
                // from the balance again.
                withdrawalInputEdit.setText(""+withDrawalBean.getBalance());
                if (withDrawalBean.getBalance()>withDrawalBean.getRule().getGtAmount()){
                    withdrawalHasteLy.setVisibility(View.VISIBLE);
                    withdrawalPoundageLy.setVisibility(View.VISIBLE);
                    tvWithdrawalServiceMoney.setText(getServiceMoney());
                }else {
                    withdrawalHasteLy.setVisibility(View.GONE);
                    withdrawalPoundageLy.setVisibility(View.GONE);
                }
                break;
            // Flips the urgent choice and its icon and colours, then recomputes the fee text for
            // the new rate.
            case R.id.tv_withdrawal_haste:
                if (!isFast) {
                    Drawable drawable = getResources().getDrawable(R.drawable.select_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvWithdrawalHaste.setCompoundDrawables(drawable, null, null, null);
                    tvWithdrawalHaste.setTextColor(getResources().getColor(R.color._333333));
                    tvWithdrawalHasteMoney.setTextColor(getResources().getColor(R.color._333333));
                    isFast = true;
                } else {
                    Drawable drawableLeft = getResources().getDrawable(R.drawable.pay_unselect);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    tvWithdrawalHaste.setCompoundDrawables(drawableLeft, null, null, null);
                    tvWithdrawalHaste.setTextColor(getResources().getColor(R.color._999999));
                    tvWithdrawalHasteMoney.setTextColor(getResources().getColor(R.color._999999));
                    isFast = false;
                }
                tvWithdrawalServiceMoney.setText(getServiceMoney());
                break;
            // The confirm button is only enabled by the watcher for a positive amount within the
            // balance, so checkBalance can parse the field. A null hasPayPwd counts as no pay
            // password and leads to the set-password dialog.
            case R.id.withdrawal_confirm:
                if (!userBean.isRealName()){
                    showAuthDialog();
                }else {
                    Boolean hasPayPwd = userBean.getFeatures().getHasPayPwd();
                    if (hasPayPwd!=null && hasPayPwd) {
                        if (withDrawalBean.getCard() == null) {
                            showBankCardDialog();
                        } else {
                            if (checkBalance()) {
                                showBalanceErrorDialog();
                            } else {
                                showPayMethodView();
                            }
                        }
                    } else {
                        showPsdDialog();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Offers a jump to AuthenticationActivity; cancelling just closes the dialog.
     */
    private void showAuthDialog() {
        final MakeSureDialog dialog = new MakeSureDialog();
        dialog.setContent(getResources().getString(R.string.safe_10));
        dialog.setSureText(getResources().getString(R.string.safe_11));
        dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                jumpToOtherActivity(new Intent(WithDrawalActivity.this, AuthenticationActivity.class), false);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Shows a loading indicator until the server replies. On success the hidden form parts are
     * made visible, the bean is parsed, the soft keyboard is forced open and initView fills the
     * screen. On error only a toast is shown and the form stays hidden.
     */
    private void getWithdrawPageDatas() {
        showLoading(getResources().getString(R.string.loading));
        GetWithdrawPageDatasParams param = new GetWithdrawPageDatasParams();
        MtopFactory.request(param, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject baseOutDo, String json) {
                // The screen may have closed while the request was pending; in that case the reply
                // is ignored.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                llGet.setVisibility(View.VISIBLE);
                tvLimit.setVisibility(View.VISIBLE);
                withdrawalConfirm.setVisibility(View.VISIBLE);
                withdrawalBankLy.setVisibility(View.VISIBLE);
                withDrawalBean = JSON.parseObject(json, WithDrawalBean.class);
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                initView();
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject baseOutDo, String retCode, String retMsg) throws Exception {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(retMsg);
            }
        });
    }

    /**
     * Inflates the password popup anchored on the back icon. When the last digit is entered, the
     * password goes to checkPsd and the input view is swapped for the checking layout until the
     * server answers.
     */
    private void showPayMethodView() {
        View view = getLayoutInflater().inflate(R.layout.popu_password, null);
        view.findViewById(R.id.iv_back_popu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        llCheck = (LinearLayout) view.findViewById(R.id.ll_check_popu);
        passwordView = (PasswordView) view.findViewById(R.id.pv_popu);
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                checkPsd(password);
                passwordView.setVisibility(View.INVISIBLE);
                llCheck.setVisibility(View.VISIBLE);
            }
        });
        popupWindow = PopupWindowHelper.getInstance().showPopupWindow(this,view,ivIncludeBack,0,0, 1, 0.5f, false);
    }

    /**
     * A reply with state 0 closes the popup and submits the withdrawal with the same password. Any
     * other state goes to showErrorDialog with the server's message. If the reply cannot be
     * parsed, nothing further happens and the checking layout stays on screen.
     */
    private void checkPsd(final String password) {
        CheckPayPwdParams param = new CheckPayPwdParams();
        param.setPayPwd(password);
        MtopFactory.request(param, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject baseOutDo, String json) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int state = jsonObject.optInt("state");
                    if (state == 0) {
                        popupWindow.dismiss();
                        withdraw(password);
                    } else {
                        showErrorDialog(jsonObject.optString("msg"), jsonObject.optInt("state"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject baseOutDo, String retCode, String retMsg) throws Exception {
                if (isFinishing()) {
                    return;
                }
                // A request error only shows a toast; the popup stays as it is.
                toast(retMsg);
            }
        });
    }

    /**
     * State 1 offers "forgot password" or "re-enter". Re-entering clears the password view and
     * shows it again inside the same popup. For any other state, cancel closes the popup. The
     * confirm button always leads to Check1Activity and closes the popup. In both cases the dialog
     * cannot be dismissed by tapping outside it.
     */
    private void showErrorDialog(String msg, final int errorState) {
        final MakeSureDialog dialog = new MakeSureDialog();
        dialog.setContent(msg);
        if (errorState == 1) {
            dialog.setSureText("忘记密码");
            dialog.setCancleText("重新输入");
            dialog.setDialogCancelable(false);
        } else {
            dialog.setSureText("找回密码");
            dialog.setCancleText("取消");
            dialog.setDialogCancelable(false);
        }
        dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                jumpToOtherActivity(new Intent(WithDrawalActivity.this, Check1Activity.class), false);
                popupWindow.dismiss();
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                if (errorState == 1) {
                    passwordView.clearPassword();
                    passwordView.setVisibility(View.VISIBLE);
                    llCheck.setVisibility(View.INVISIBLE);
                } else {
                    popupWindow.dismiss();
                }
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Fetches the help page address. There is no finishing check and errors are ignored, so on
     * failure the help icon simply stays disabled.
     */
    private void getPresentationUrl() {
        MtopFactory.request(new GetPresentationUrlParams(), new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject baseOutDo, String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    presentationUrl = jsonObject.optString("presentationUrl");
                    ivIncludeRight.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject baseOutDo, String retCode, String retMsg) throws Exception {
            }
        });
    }

    /**
     * Returns the rate-based fee text for the current amount, or "" when the field is empty. For
     * example, an amount of 350 at a rate of 0.01 gives 3.5 before MoneyFormatter formats it.
     * Urgent uses the urgent rate, and the flat urgent fee is not included here.
     */
    private String getServiceMoney() {
        String fee = "";
        if (isFast) {
            if (withdrawalInputEdit.getText().toString().trim().length() > 0) {
                double changeMoney = Double.valueOf(withdrawalInputEdit.getText().toString().trim());
                double feeMoney = changeMoney * withDrawalBean.getRule().getUrgentProfit();
                fee = MoneyFormatter.formatMoney(feeMoney, true) + "元";
            }
        } else {
            if (withdrawalInputEdit.getText().toString().trim().length() > 0) {
                double changeMoney = Double.valueOf(withdrawalInputEdit.getText().toString().trim());
                double feeMoney = changeMoney * withDrawalBean.getRule().getProfit();
                fee = MoneyFormatter.formatMoney(feeMoney, true) + "元";
            }
        }
        return fee;
    }

    /**
     * Shown when checkBalance finds the balance cannot cover both the amount and the fee. Only the
     * "know" button is visible, and either button just closes the dialog.
     */
    private void showBalanceErrorDialog() {
        final MakeSureDialog dialog = new MakeSureDialog();
        dialog.setContent("余额不足");
        dialog.setSureText(getResources().getString(R.string.know));
        dialog.setText("账户余额不足以抵扣本次提现手续费");
        dialog.setCancleVisibility(true);
        dialog.setSureVisibility(false);
        dialog.setVisibility(true);
        dialog.setLineVisibility(false, true);
        dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Shown on confirm when the user has no pay password; the confirm button of the dialog opens
     * SetPayPswActivity.
     */
    private void showPsdDialog() {
        final MakeSureDialog dialog = new MakeSureDialog();
        dialog.setContent("设置支付密码");
        dialog.setVisibility(false);
        dialog.setSureText("去设置");
        dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                jumpToOtherActivity(new Intent(WithDrawalActivity.this, SetPayPswActivity.class), false);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Shown on confirm when the page data has no card; the confirm button of the dialog opens the
     * bank list so a card can be added.
     */
    private void showBankCardDialog() {
        final MakeSureDialog dialog = new MakeSureDialog();
        dialog.setContent("你还没有可用于提现的银行卡");
        dialog.setText("请先添加一张储蓄卡");
        dialog.setVisibility(true);
        dialog.setSureText("好");
        dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                jumpToOtherActivity(new Intent(WithDrawalActivity.this, AllBankActivity.class), false);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Returns true when the balance is not enough. At or below the threshold no fee is checked and
     * the result is false. Above it, the fee is the rounded rate fee plus the flat urgent fee when
     * isFast. For example, with a balance of 1000, an amount of 990 and a rate of 0.01, the fee is
     * 9.9 and 0.1 is left; adding a flat fee of 2 leaves -1.9, so the result is true.
     */
    private boolean checkBalance() {
        double changeMoney = Double.valueOf(withdrawalInputEdit.getText().toString().trim());
        boolean notEnough = false;
        // The rule mirrors the watcher, which only shows the fee rows above this same threshold.
        if (changeMoney <= withDrawalBean.getRule().getGtAmount()) {
            notEnough = false;
        } else {
            double feeMoney = 0;
            if (isFast) {
                 feeMoney = Double.valueOf(MoneyFormatter.formatMoney(changeMoney * withDrawalBean.getRule().getUrgentProfit(), true)) + withDrawalBean.getRule().getUrgentSeoulAmount();
            } else {
                 feeMoney = Double.valueOf(MoneyFormatter.formatMoney(changeMoney * withDrawalBean.getRule().getProfit(), true));
            }
            // 按分比较，与显示和扣除的手续费一致（352.70 - 350 - 2.70 在 double 中略小于 0）
            if (Double.valueOf(MoneyFormatter.formatMoney(withDrawalBean.getBalance() - changeMoney - feeMoney, false)) < 0) {
                notEnough = true;
            } else {
                notEnough = false;
            }
        }
        return notEnough;
    }

    /**
     * The amount is sent as the trimmed text of the field, type "1" means urgent and "0" means
     * normal, and the account is accountBankId. The password is the one just accepted by checkPsd.
     */
    private void withdraw(String password) {
        showLoading(getResources().getString(R.string.loading));
        WithdrawParams param = new WithdrawParams();
        param.setAmount(withdrawalInputEdit.getText().toString().trim());
        param.setCode(password);
        if (isFast) {
            param.setType("1");
        } else {
            param.setType("0");
        }
        param.setAccountBankId(accountBankId);
        MtopFactory.request(param, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject baseOutDo, String json) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                try {
                    // The empty event is posted before the reply is parsed, so subscribers are
                    // notified even when parsing fails and no detail screen opens.
                    EventMessage eventMessage = new EventMessage();
                    EventBus.getDefault().post(eventMessage);
                    JSONObject jsonObject = new JSONObject(json);
                    Intent intent = new Intent(WithDrawalActivity.this, WithDrawalDetailActivity.class);
                    intent.putExtra("orderNo", jsonObject.optString("orderNo"));
                    // The type extra is passed as text, for example 1 becomes "1".
                    intent.putExtra("type", "" + jsonObject.optInt("type"));
                    jumpToOtherActivity(intent, true);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject baseOutDo, String retCode, String retMsg) throws Exception {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(retMsg);
            }
        });
    }

    /**
     * Only handles a card picked from the bank list started with request code 100. The displayed
     * card and accountBankId change, but withDrawalBean keeps its original card, and the later
     * card checks use that one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            BankListBean.ResultBean resultBean = (BankListBean.ResultBean) data.getSerializableExtra("bank_item");
            withdrawalBankName.setText(resultBean.getBankName() + "（尾数" + resultBean.getCardTailNo() + ")");
            ImageLoader2.loadImage(this, resultBean.getBankImg(), withdrawalBankImg);
            accountBankId = resultBean.getBankAccountId();
        }
    }
}
