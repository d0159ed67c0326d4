/*
 * Binds the header's message rows, taking the creation-time string and the message text from each
 * MsgsBean.
 */
package com.caltelio.pay.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.MainHeadBean;

import java.util.List;

public class MainHeadTwoRecycleViewAdapter extends BaseQuickAdapter<MainHeadBean.MsgsBean, BaseViewHolder> {

    public MainHeadTwoRecycleViewAdapter(int layoutResId, List<MainHeadBean.MsgsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainHeadBean.MsgsBean item) {

        // Each field is written only when non-empty, so an empty value leaves whatever text the
        // recycled row held.
        if (!TextUtils.isEmpty(item.getStrCreate())) {
            helper.setText(R.id.main_head_two_time,item.getStrCreate());
        }

        if (!TextUtils.isEmpty(item.getMsg())) {
            helper.setText(R.id.main_head_pay_title,item.getMsg());
        }
    }




}
