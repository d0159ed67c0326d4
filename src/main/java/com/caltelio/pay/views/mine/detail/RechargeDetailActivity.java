/*
 * Shows a static detail screen from the activity_recharge_detail layout. onCreate inflates it,
 * binds the views, sets the title and hides the header's right-hand icon and text. A tap on the
 * back icon, wired by RechargeDetailActivity_ViewBinding, calls doBack.
 */
package com.caltelio.pay.views.mine.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltelio.pay.R;
import com.caltelio.pay.views.base.BaseActivity;

public class RechargeDetailActivity extends BaseActivity {

    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.iv_recharge_detail)
    ImageView ivRechargeDetail;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.tv_recharge_detail_content1)
    TextView tvRechargeDetailContent1;
    @BindView(R.id.tv_recharge_detail_content2)
    TextView tvRechargeDetailContent2;
    @BindView(R.id.tv_recharge_detail_info)
    TextView tvRechargeDetailInfo;
    @BindView(R.id.tv_recharge_detail_money)
    TextView tvRechargeDetailMoney;
    @BindView(R.id.tv_recharge_detail_orderno)
    TextView tvRechargeDetailOrderno;
    @BindView(R.id.tv_recharge_detail_payment)
    TextView tvRechargeDetailPayment;
    @BindView(R.id.tv_recharge_detail_time)
    TextView tvRechargeDetailTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        // The bind must follow setContentView, because the annotated ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.detail_8));
        ivIncludeRight.setVisibility(View.GONE);
        tvIncludeRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        doBack();
    }
}
