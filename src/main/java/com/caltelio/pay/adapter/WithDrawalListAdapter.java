/*
 * Fills each withdrawal record row with its bank icon loaded as a circle, its title, amount and
 * creation time, and a status label chosen from the record's numeric status code.
 */
package com.caltelio.pay.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.FrozenBean;
import com.caltelio.pay.tools.ImageLoader2;

public class WithDrawalListAdapter extends BaseQuickAdapter<FrozenBean.ResultBean, BaseViewHolder> {


    public WithDrawalListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, FrozenBean.ResultBean item) {
        ImageLoader2.loadCircleImage(mContext,item.getBankIcon(),
                (ImageView) helper.getView(R.id.iv_logo));

        // Starts empty so any status code other than 1, 2, 3 or 6 shows a blank status instead of
        // stale text.
        String status = "";
        switch (item.getStatus()) {
            case 1:
                status = "受理中";
                break;
            case 2:
                status = "交易成功";
                break;
            case 3:
                status = "交易失败";
                break;
            case 6:
                status = "银行处理中";
                break;
        }
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_money, item.getAmount())
                .setText(R.id.tv_status,status)
                .setText(R.id.tv_time,item.getGmtCreate());
    }
}
