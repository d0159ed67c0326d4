/*
 * Shows the user's collection QR code and keeps it current. onCreate registers with the default
 * EventBus and calls getCode. getCode requests a code, reads "code" from the JSON reply and draws
 * it through showCode, which URL-encodes the code behind QR_PREFIX before rendering. Two handlers
 * run on the main thread. A MoneySetEvent shows its amount and draws the event's own code. A
 * PushMessageEvent shows the received notice and calls getCode again, which hides the amount.
 * Registration in onCreate is paired with unregistration in onDestroy.
 */
package com.caltelio.pay.views.paymentcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltelio.pay.R;
import com.caltelio.pay.event.MoneySetEvent;
import com.caltelio.pay.event.PushMessageEvent;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.params.CollectCodeParams;
import com.caltelio.pay.tools.QrCodeUtils;
import com.caltelio.pay.views.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收款码：显示用户的收款二维码，可设置金额；有人付款时（推送）提示到账并刷新
 */
public class PaymentCodeActivity extends BaseActivity {

    /**
     * The scanner (ScanOneActivity) accepts a text holding this marker; ScanActivity URL-decodes
     * the text and sends what follows the marker as the code.
     */
    public static final String QR_PREFIX = "yufu://pay?type=pay&params=";

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.payment_code_money)
    TextView paymentCodeMoney;
    @BindView(R.id.payment_code_qr)
    ImageView paymentCodeQr;
    @BindView(R.id.payment_code_set_money)
    TextView paymentCodeSetMoney;
    @BindView(R.id.payment_code_received)
    TextView paymentCodeReceived;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.payment_code_title));
        // Registration lasts until onDestroy, so an event posted while another screen such as
        // SetMoneyActivity is in front is still delivered here.
        EventBus.getDefault().register(this);
        getCode();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the handlers from touching views once
        // teardown begins.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fetches the open-amount collection code and draws it; any amount shown before is cleared.
     */
    private void getCode() {
        showLoading(getResources().getString(R.string.loading));
        MtopFactory.request(new CollectCodeParams(), new MtopInfoCallback() {
            @Override
            public void success(MtopResponse response, IMTOPDataObject object, String result) {
                // The reply is handled only while the activity is not finishing. Otherwise the
                // dialog and views are left as they are.
                if (!isFinishing()) {
                    dismissLoading();
                    try {
                        // optString gives an empty string instead of throwing when the "code" key
                        // is absent.
                        showCode(new JSONObject(result).optString("code"));
                        // The amount is cleared after the new code is drawn, because the fetched
                        // code has no fixed amount and the text must match the QR.
                        paymentCodeMoney.setText("");
                        paymentCodeMoney.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        // A reply that is not valid JSON leaves the previous QR and amount
                        // unchanged.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void error(MtopResponse response, IMTOPDataObject object, String retCode, String retMsg) throws Exception {
                if (!isFinishing()) {
                    dismissLoading();
                    toast(retMsg);
                }
            }
        });
    }

    private void showCode(String code) {
        try {
            // Encoding keeps separators in the code from mixing with the prefix. For example, a
            // code "a b&c" becomes "a+b%26c" before it is appended.
            paymentCodeQr.setImageBitmap(QrCodeUtils.createQrCode(QR_PREFIX + URLEncoder.encode(code, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch is not expected to
            // run.
            e.printStackTrace();
        }
    }

    // 设置金额后（SetMoneyActivity）显示金额，二维码换成固定金额的收款码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoneySet(MoneySetEvent event) {
        // The amount is shown exactly as the event carries it, with no formatting here.
        paymentCodeMoney.setText(event.getMoney());
        paymentCodeMoney.setVisibility(View.VISIBLE);
        // The event already carries the fixed-amount code, so no request is made to draw it.
        showCode(event.getCode());
    }

    // 有人扫码付款（推送）：提示到账并刷新收款码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMessage(PushMessageEvent event) {
        // The notice stays visible after the refresh below, because getCode does not hide it.
        paymentCodeReceived.setText(getResources().getString(R.string.payment_code_received));
        paymentCodeReceived.setVisibility(View.VISIBLE);
        toast(getResources().getString(R.string.payment_code_received));
        // Refetching also clears any amount set through onMoneySet and brings back the open-amount
        // code.
        getCode();
    }

    @OnClick({R.id.iv_include_back, R.id.payment_code_set_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.payment_code_set_money:
                // This call passes false, while SetPayPswActivity's jump passes true.
                jumpToOtherActivity(new Intent(this, SetMoneyActivity.class), false);
                break;
        }
    }
}
