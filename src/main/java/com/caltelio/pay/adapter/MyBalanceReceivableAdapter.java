/*
 * Binds each receivable entry of MyBalanceBean into a row of the given layout, writing title, time
 * and amount number into the same three balance text views the pay and withdrawal adapters use, so
 * one layout fits all three.
 */
package com.caltelio.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.MyBalanceBean;

/**
 * 类描述： 我的余额（收款）
 */
public class MyBalanceReceivableAdapter extends BaseQuickAdapter<MyBalanceBean.ReceivablesListBean, BaseViewHolder> {


    public MyBalanceReceivableAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyBalanceBean.ReceivablesListBean item) {
        helper.setText(R.id.tv_balance_title, item.getTitle())
                .setText(R.id.tv_balance_time, item.getTime())
                .setText(R.id.tv_balance_money, item.getNumber());
    }
}
