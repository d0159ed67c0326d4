/*
 * Shows the result of a transfer, with the shared header titled by the transfer_money string. It
 * offers three actions: go back, start another transfer, or open a detail screen. The detail
 * screen receives the same "json" extra this screen was started with.
 */
package com.caltelio.pay.views.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltelio.pay.R;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.mine.detail.OtherDetailActivity;

public class TransferResultActivity extends BaseActivity {

    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.transfer_result_continute)
    TextView transferResultContinute;
    @BindView(R.id.transfer_result_detail)
    TextView transferResultDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the annotated views up
        // in it; the title can only be set after bind has filled tvIncludeTitle.
        setContentView(R.layout.activity_transfer_result);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.transfer_money));
    }

    @OnClick({R.id.iv_include_back, R.id.transfer_result_continute, R.id.transfer_result_detail})
    public void onViewClicked(View view) {
        // Taps are routed here from the binding; an id not listed in the switch does nothing.
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.transfer_result_continute:
                // Opens TransferActivity again so the user can make another transfer.
                jumpToOtherActivity(new Intent(this,TransferActivity.class),true);
                break;
            case R.id.transfer_result_detail:
                Intent toDetail=new Intent(this, OtherDetailActivity.class);
                // Passes on the "json" string this activity was started with; if that extra is
                // absent, getStringExtra yields null and null is forwarded.
                toDetail.putExtra("json",getIntent().getStringExtra("json"));
                jumpToOtherActivity(toDetail,true);
                break;
        }
    }
}
