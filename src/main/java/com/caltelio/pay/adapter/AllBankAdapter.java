/*
 * Fills bank-card list rows from BankListBean.ResultBean items held in the inherited
 * BaseQuickAdapter data list, keeping no state of its own.
 */
package com.caltelio.pay.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.BankListBean;
import com.caltelio.pay.tools.ImageLoader2;

public class AllBankAdapter extends BaseQuickAdapter<BankListBean.ResultBean,BaseViewHolder> {

    public AllBankAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListBean.ResultBean item) {
        // Each setText returns the same holder, so the three calls chain into one statement.
        helper.setText(R.id.tv_bank_name,item.getBankName())
                .setText(R.id.tv_bank_no,item.getCardNo())
                .setText(R.id.tv_bank_type,item.getCardType());
        ImageLoader2.loadImage(mContext,item.getBankImg(),(ImageView) helper.getView(R.id.iv_bank_logo));
        // The numeric slot receives 3 here, the same slot MainRecycleViewAdapter fills with
        // Constants.retryCount, and pic_moren fills both drawable slots.
        ImageLoader2.loadRoundedImageWithPlaceholders(mContext, item.getBankBg(), (ImageView) helper.getView(R.id.iv_bank_bg),3, R.drawable.pic_moren, R.drawable.pic_moren);
    }
}
