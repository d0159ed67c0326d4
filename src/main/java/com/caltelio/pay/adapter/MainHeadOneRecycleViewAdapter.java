/*
 * Fills the home header's menu grid, where each MenusBean row gets its name and its icon, with
 * main_head_more in both drawable slots. Empty fields are skipped, so such a row keeps the layout
 * default or a recycled value.
 */
package com.caltelio.pay.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.MainHeadBean;
import com.caltelio.pay.tools.ImageLoader2;

import java.util.List;

public class MainHeadOneRecycleViewAdapter extends BaseQuickAdapter<MainHeadBean.MenusBean, BaseViewHolder> {

    public MainHeadOneRecycleViewAdapter(int layoutResId, List<MainHeadBean.MenusBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainHeadBean.MenusBean item) {

        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.main_head_one_tv,item.getName());
        }

        ImageView imageView = helper.getView(R.id.main_head_one_img);
        if (!TextUtils.isEmpty(item.getIcon())) {
            // A null context is passed, so the choice of context is left to ImageLoader2.
            ImageLoader2.loadImageWithPlaceholders(null, item.getIcon(),imageView,R.drawable.main_head_more,R.drawable.main_head_more);
        }
    }
}
