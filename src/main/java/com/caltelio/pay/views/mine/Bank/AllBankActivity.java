/*
 * Shows the user's bank cards in a list and reloads them from the server on every resume, so a
 * card added via the plus icon appears on return. When started with the with_drawal extra set,
 * tapping a card sends it back to the caller and closes the screen. Without that extra, taps on
 * list items do nothing.
 */
package com.caltelio.pay.views.mine.Bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltelio.pay.R;
import com.caltelio.pay.adapter.AllBankAdapter;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.model.BankListBean;
import com.caltelio.pay.params.BankListParams;
import com.caltelio.pay.views.base.BaseActivity;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

public class AllBankActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.rv_all_bank)
    RecyclerView rvAllBank;

    /**
     * Created once in onCreate and refilled by each bankList response.
     */
    private AllBankAdapter allBankAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_bank);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.all_bank));
        // The right header icon is the plus that onViewClicked routes to AddBankCardActivity.
        ivIncludeRight.setImageDrawable(getResources().getDrawable(R.drawable.jia));
        rvAllBank.setLayoutManager(new LinearLayoutManager(this));
        rvAllBank.setItemAnimator(new DefaultItemAnimator());
        allBankAdapter = new AllBankAdapter(R.layout.item_all_bank);
        allBankAdapter.setOnItemClickListener(this);
        rvAllBank.setAdapter(allBankAdapter);
        // The empty view appears whenever the adapter holds no items, including after a successful
        // response with an empty result.
        allBankAdapter.setEmptyView(getEmptyView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show as well, since onResume follows onCreate, and again after returning
        // from AddBankCardActivity.
        bankList();
    }

    @OnClick({R.id.iv_include_back, R.id.iv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.iv_include_right:
                Intent intent = new Intent(this, AddBankCardActivity.class);
                jumpToOtherActivity(intent, false);
                break;
        }
    }

    //银行列表
    private void bankList() {
        showLoading(getResources().getString(R.string.loading));
        BankListParams bankListParams = new BankListParams();
        MtopFactory.request(bankListParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject mtopBaseReturn, String data) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // The raw response string is parsed into BankListBean, and its result list
                // replaces all rows at once.
                BankListBean bankListBean = JSON.parseObject(data, BankListBean.class);
                List<BankListBean.ResultBean> result = bankListBean.getResult();
                allBankAdapter.setNewData(result);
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The extra defaults to false, so a plain launch ignores item taps.
        if (getIntent().getBooleanExtra("with_drawal", false)) {
            List<BankListBean.ResultBean> data = adapter.getData();
            BankListBean.ResultBean resultBean = data.get(position);
            Intent intent = new Intent();
            // The caller reads the chosen card from the bank_item extra.
            intent.putExtra("bank_item",resultBean);
            // The caller must check for result code 100 before reading the extra.
            setResult(100,intent);
            doBack();
        }
    }


    private View getEmptyView() {
        // It is inflated with no parent because the adapter adds it to its own container.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("您的没有可用的银行卡");
        return emptyView;
    }
}
