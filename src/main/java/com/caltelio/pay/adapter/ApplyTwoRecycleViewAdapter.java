/*
 * Binds app entries against the item_apply_two_minus_img view: each row shows the minus button
 * unless the item's id is found in oneBeanList. The click on that button reaches the child-click
 * listener. The icon is loaded with the scan drawable in both slots and the name is written when
 * non-empty. changeDate replaces both lists but does not redraw rows.
 */
package com.caltelio.pay.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.AllApplyBean;
import com.caltelio.pay.tools.ImageLoader2;

import java.util.List;

public class ApplyTwoRecycleViewAdapter extends BaseQuickAdapter<AllApplyBean.AllAppsBean, BaseViewHolder> {

    public ApplyTwoRecycleViewAdapter(int layoutResId, List<AllApplyBean.AllAppsBean> data, List<AllApplyBean.AllAppsBean> one) {
        super(layoutResId, data);
        this.date = data;
        this.oneBeanList = one;
    }
    private List<AllApplyBean.AllAppsBean> date;
    /**
     * Ids listed here hide the minus button; every bind reads it, so it must be non-null.
     */
    private List<AllApplyBean.AllAppsBean> oneBeanList;


    @Override
    protected void convert(BaseViewHolder helper, AllApplyBean.AllAppsBean item) {
        // Shown by default on each bind, so a row recycled from a matched item does not stay
        // hidden.
        helper.setVisible(R.id.item_apply_two_minus_img, true);

        // The scan is linear and breaks on the first equal id; a row whose id appears twice in
        // oneBeanList behaves the same as one match.
        for (int k = 0; k<oneBeanList.size(); k++){
            if (item.getId() == oneBeanList.get(k).getId()){
                helper.setVisible(R.id.item_apply_two_minus_img, false);
                break;
            }
        }

        helper.addOnClickListener(R.id.item_apply_two_minus_img);

        ImageView imageView = helper.getView(R.id.apply_one_img);
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader2.loadImageWithPlaceholders(null, item.getIcon(),imageView,R.drawable.scan,R.drawable.scan);
        }

        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.apply_one_name,item.getName());
        }
    }

    public void changeDate(List<AllApplyBean.AllAppsBean> alldata, List<AllApplyBean.AllAppsBean> one){
        this.date = alldata;
        this.oneBeanList = one;
    }
}
