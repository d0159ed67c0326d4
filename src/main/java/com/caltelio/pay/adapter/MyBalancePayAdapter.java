/*
 * Binds each pay entry of MyBalanceBean into a quick-adapter row, putting its title, time and
 * amount number into tv_balance_title, tv_balance_time and tv_balance_money, so the caller's
 * layout id must contain those three views.
 */
package com.caltelio.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.MyBalanceBean;

/**
 * 类描述： 我的余额 (支付)
 */

public class MyBalancePayAdapter extends BaseQuickAdapter<MyBalanceBean.PaysListBean, BaseViewHolder> {


    public MyBalancePayAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyBalanceBean.PaysListBean item) {
        helper.setText(R.id.tv_balance_title, item.getTitle())
                .setText(R.id.tv_balance_time, item.getTime())
                .setText(R.id.tv_balance_money, item.getNumber());
    }
}
