/*
 * Shows a card that is about to be bound and binds it when the user confirms. The bank name,
 * holder name, card number and an optional background image all come from the launching intent.
 * onCreate keeps the holder name and card number in fields, and bindBank later sends them
 * unchanged in a BindBankParams request. On success the screen toasts and closes itself through
 * doBack. On error it stays open with the same data and toasts the server message.
 */
package com.caltelio.pay.views.mine.Bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltelio.pay.R;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.params.BindBankParams;
import com.caltelio.pay.tools.ImageLoader2;
import com.caltelio.pay.views.base.BaseActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 功 能：确认银行卡信息并绑定；绑定后回到银行卡列表（AllBankActivity 在 onResume 中刷新）
 */
public class CheckBankActivity extends BaseActivity {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.iv_check_bank_bg)
    ImageView ivCheckBankBg;
    @BindView(R.id.tv_check_bank_name)
    TextView tvCheckBankName;
    @BindView(R.id.tv_check_bank_user)
    TextView tvCheckBankUser;
    @BindView(R.id.tv_check_bank_no)
    TextView tvCheckBankNo;
    @BindView(R.id.btn_check_bank_sure)
    Button btnCheckBankSure;

    /**
     * Filled from the "user_name" and "bank_no" extras in onCreate and read again by bindBank when
     * confirm is pressed, so they must outlive onCreate as fields.
     */
    private String userName;
    private String bankNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_bank);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.check_bank_card_title));
        ivIncludeRight.setVisibility(View.GONE);
        userName = getIntent().getStringExtra("user_name");
        bankNo = getIntent().getStringExtra("bank_no");
        String bankBg = getIntent().getStringExtra("bankBg");
        tvCheckBankName.setText(getIntent().getStringExtra("bankName"));
        tvCheckBankUser.setText(userName);
        // 只显示卡号后四位
        if (!TextUtils.isEmpty(bankNo) && bankNo.length() > 4) {
            // Only the last four characters survive the mask: "6222021234567890" is shown as "****
            // **** **** 7890". A null number, or one of four characters or fewer, fails the check
            // and is shown as it is.
            tvCheckBankNo.setText("**** **** **** " + bankNo.substring(bankNo.length() - 4));
        } else {
            tvCheckBankNo.setText(bankNo);
        }
        // With no background URL the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(bankBg)) {
            ImageLoader2.loadImage(this, bankBg, ivCheckBankBg);
        }
    }

    /**
     * The back icon and the confirm button share this handler, and the view id picks the action.
     */
    @OnClick({R.id.iv_include_back, R.id.btn_check_bank_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.btn_check_bank_sure:
                bindBank();
                break;
        }
    }

    //绑定银行卡
    private void bindBank() {
        // The dialog stays up until one of the two callbacks below dismisses it.
        showLoading(getResources().getString(R.string.loading));
        BindBankParams params = new BindBankParams();
        params.setUserName(userName);
        params.setCardNo(bankNo);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject mtopBaseReturn, String data) {
                // A reply that arrives after the screen has begun finishing returns before any
                // dialog, toast or navigation work.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(getResources().getString(R.string.check_bank_card_success));
                // Leaving here is the only exit after a successful bind. The error path keeps the
                // fields, so pressing confirm again resends the same name and number.
                doBack();
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject mtopBaseReturn, String msgCode, String msgInfo) throws Exception {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(msgInfo);
            }
        });
    }
}
