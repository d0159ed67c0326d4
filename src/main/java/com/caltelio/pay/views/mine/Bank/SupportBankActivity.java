/*
 * Shows the list of banks the service supports. onCreate sets up a vertical RecyclerView with an
 * empty SupportBankAdapter and then starts the request straight away. The success callback parses
 * the JSON reply into SupportBankListBean and hands its result list to the adapter, replacing
 * whatever the adapter held. On error the list stays empty and only the server message is toasted.
 * The list is fetched once per onCreate.
 */
package com.caltelio.pay.views.mine.Bank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.caltelio.pay.R;
import com.caltelio.pay.adapter.SupportBankAdapter;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.SupportBankListBean;
import com.caltelio.pay.params.SupportBankParams;
import com.caltelio.pay.views.base.BaseActivity;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 功 能：支持的银行列表
 */
public class SupportBankActivity extends BaseActivity {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.rv_support_bank)
    RecyclerView rvSupportBank;

    /**
     * Created and attached before the request starts, so the callback always has an adapter to
     * fill.
     */
    private SupportBankAdapter supportBankAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_bank);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.support_bank_title));
        ivIncludeRight.setVisibility(View.GONE);
        // A RecyclerView with no layout manager lays out no items, so this is set before any data
        // can arrive.
        rvSupportBank.setLayoutManager(new LinearLayoutManager(this));
        supportBankAdapter = new SupportBankAdapter(R.layout.item_support_bank);
        rvSupportBank.setAdapter(supportBankAdapter);
        supportBankList();
    }

    /**
     * The back icon is the only clickable view on this screen.
     */
    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        doBack();
    }

    //支持的银行
    private void supportBankList() {
        showLoading(getResources().getString(R.string.loading));
        MtopFactory.request(new SupportBankParams(), new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject mtopBaseReturn, String data) {
                // A late reply after the screen has begun finishing is dropped before it touches
                // the dialog or the list.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // fastjson maps the reply onto the bean, and getResult supplies the rows passed to
                // setNewData.
                SupportBankListBean bean = JSON.parseObject(data, SupportBankListBean.class);
                supportBankAdapter.setNewData(bean.getResult());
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
