/*
 * Shows one withdrawal order fetched from the server. onCreate reads the "type" and "orderNo"
 * extras and passes them to getDetail, which sends an OrderDetailParams request. On success the
 * reply is parsed into WithDrawalDetailBean and fills the amount, status, fee, bank line, creation
 * time and order number. The status code picks one of four status strings. The payout-time row is
 * hidden when the bean has no payout time. On error only the server message is toasted.
 */
package com.caltelio.pay.views.withdrawal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.caltelio.pay.R;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.WithDrawalDetailBean;
import com.caltelio.pay.params.OrderDetailParams;
import com.caltelio.pay.views.base.BaseActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 功 能：提现详情，按 "type"（提现为 3）和 "orderNo" 从服务端取
 */
public class WithDrawalDetailActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.tv_withdrawal_detail_money)
    TextView tvWithdrawalDetailMoney;
    @BindView(R.id.tv_withdrawal_detail_status)
    TextView tvWithdrawalDetailStatus;
    @BindView(R.id.tv_withdrawal_detail_bank)
    TextView tvWithdrawalDetailBank;
    @BindView(R.id.tv_withdrawal_detail_fee)
    TextView tvWithdrawalDetailFee;
    @BindView(R.id.tv_withdrawal_detail_crea_time)
    TextView tvWithdrawalDetailCreaTime;
    @BindView(R.id.tv_withdrawal_detail_pay_time)
    TextView tvWithdrawalDetailPayTime;
    /**
     * Row that wraps the payout-time label and value, hidden as a whole when there is no payout
     * time.
     */
    @BindView(R.id.ll_withdrawal_detail_pay_time)
    LinearLayout llWithdrawalDetailPayTime;
    @BindView(R.id.tv_withdrawal_detail_orderno)
    TextView tvWithdrawalDetailOrderno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_detail);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.wd_detail_title));
        ivIncludeRight.setVisibility(View.GONE);
        tvIncludeRight.setVisibility(View.GONE);
        // The type arrives as a string extra. A missing or empty value falls back to 3, and
        // otherwise a value such as "5" becomes 5 through Integer.parseInt.
        String type = getIntent().getStringExtra("type");
        getDetail(TextUtils.isEmpty(type) ? 3 : Integer.parseInt(type), getIntent().getStringExtra("orderNo"));
    }

    // 与交易详情同一个接口
    private void getDetail(int type, String orderNo) {
        showLoading(getResources().getString(R.string.loading));
        OrderDetailParams params = new OrderDetailParams();
        params.setType(type);
        params.setOrderNo(orderNo);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject outputDeclare, String json) {
                // A reply is ignored once the screen is finishing.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                WithDrawalDetailBean data = JSON.parseObject(json, WithDrawalDetailBean.class);
                // Status codes 1, 2, 3 and 6 each pick a string. Any other code leaves the status
                // view with its layout text.
                switch (data.getStatus()) {
                    case 1:
                        tvWithdrawalDetailStatus.setText(getResources().getString(R.string.dealing));
                        break;
                    case 2:
                        tvWithdrawalDetailStatus.setText(getResources().getString(R.string.trading_success));
                        break;
                    case 3:
                        tvWithdrawalDetailStatus.setText(getResources().getString(R.string.detail_3));
                        break;
                    case 6:
                        tvWithdrawalDetailStatus.setText(getResources().getString(R.string.bank_dealing));
                        break;
                }
                // The amount always gets a leading minus, so 100.00 shows as "-100.00".
                tvWithdrawalDetailMoney.setText("-" + data.getAmount());
                // The fee is shown with the yuan unit appended, so 2.00 becomes "2.00元".
                tvWithdrawalDetailFee.setText(data.getFee() + "元");
                // The bank line joins the name and the card tail. For example, "Bank A" with tail
                // "7890" gives "Bank A（尾数7890)".
                tvWithdrawalDetailBank.setText(data.getBankName() + "（尾数" + data.getCardTailNo() + ")");
                tvWithdrawalDetailCreaTime.setText(data.getGmtCreate());
                tvWithdrawalDetailOrderno.setText(data.getOrderNo());
                // 到账时间，未到账时不显示
                if (!TextUtils.isEmpty(data.getPayTime())) {
                    tvWithdrawalDetailPayTime.setText(data.getPayTime());
                } else {
                    // Hiding the whole row rather than just the value also hides its label.
                    llWithdrawalDetailPayTime.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject outputDeclare, String s, String s1) throws Exception {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(s1);
            }
        });
    }

    /**
     * The back icon is the only click handler on this screen.
     */
    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        doBack();
    }
}
