/*
 * Binds the profile menu grid: each AppMenusBean row gets a background color from its enable flag,
 * its name and icon, and a balance text. The balance comes from setBalance and appears only on
 * rows whose action URL matches the balance rule; all other rows get empty text so recycled rows
 * are cleared.
 */
package com.caltelio.pay.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.MineDatasBean;
import com.caltelio.pay.tools.ImageLoader2;
import com.caltelio.pay.tools.MoneyFormatter;

public class MineAdapter extends BaseQuickAdapter<MineDatasBean.AppMenusBean,BaseViewHolder> {

    /**
     * Stays 0.0 until setBalance is called, and rows show a new value only after the caller
     * refreshes them.
     */
    private double balance;

    public MineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineDatasBean.AppMenusBean item) {
        if (item.isEnable()){
            helper.setBackgroundColor(R.id.ll_item_mine,mContext.getResources().getColor(R.color.F6F3E9));

        }else{
            helper.setBackgroundColor(R.id.ll_item_mine,mContext.getResources().getColor(R.color.f5f5f5));
        }
        helper.setText(R.id.tv_mine_function,item.getName());
        ImageLoader2.loadImage(mContext,item.getIcon(),(ImageView) helper.getView(R.id.iv_mine_function));
        String actionUrl = item.getActionUrl();
        // An action URL containing "Balance" shows the formatted balance, while one containing
        // "BalanceDetail" gets "". A null URL is treated as no match.
        if (actionUrl != null && actionUrl.contains("Balance")&&!actionUrl.contains("BalanceDetail")){
            helper.setText(R.id.tv_mine_balance, MoneyFormatter.formatMoney(balance,false));
        }else{
            helper.setText(R.id.tv_mine_balance, "");
        }
    }

    /**
     * Stores the value only; convert reads it on the next bind.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }


}
