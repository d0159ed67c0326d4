/*
 * Shows each supported bank as a row of the caller's layout: its icon URL is loaded as a circular
 * image through ImageLoader2 into iv_support_bank_logo and its name goes into
 * tv_support_bank_name.
 */
package com.caltelio.pay.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.SupportBankListBean;
import com.caltelio.pay.tools.ImageLoader2;

public class SupportBankAdapter extends BaseQuickAdapter<SupportBankListBean.ResultBean, BaseViewHolder> {


    public SupportBankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportBankListBean.ResultBean item) {
        // mContext is the context held by BaseQuickAdapter, used here for the image load.
        ImageLoader2.loadCircleImage(mContext, item.getBankIconUrl(),
                (ImageView) helper.getView(R.id.iv_support_bank_logo));
        helper.setText(R.id.tv_support_bank_name,item.getBankName());
    }
}
