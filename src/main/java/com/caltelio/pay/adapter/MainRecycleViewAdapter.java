/*
 * Binds the home feed list: each row gets a rounded picture, its title, its view and share counts,
 * and the creation-time string. The picture, title and time are skipped when empty, while both
 * counts are always written.
 */
package com.caltelio.pay.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.MainListBean;
import com.caltelio.pay.tools.Constants;
import com.caltelio.pay.tools.ImageLoader2;

import java.util.List;

public class MainRecycleViewAdapter extends BaseQuickAdapter<MainListBean.ResultBean, BaseViewHolder> {

    public MainRecycleViewAdapter(int layoutResId, List<MainListBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainListBean.ResultBean item) {

        ImageView imageView = helper.getView(R.id.item_main_recycle_img);
        if (!TextUtils.isEmpty(item.getPictureUrl())) {
            // Constants.retryCount goes in the numeric slot and main_recycle_list_bg fills both
            // drawable slots; with a null context, the choice of context is left to ImageLoader2.
            ImageLoader2.loadRoundedImageWithPlaceholders(null, item.getPictureUrl(),imageView, Constants.retryCount,R.drawable.main_recycle_list_bg,R.drawable.main_recycle_list_bg);
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.item_main_recycle_title,item.getTitle());
        }

        // Appending "" hands setText a String; if the count is an int, passing it bare would
        // select the string-resource overload instead.
        helper.setText(R.id.item_main_recycle_watch, item.getBrowserNum()+"");
        helper.setText(R.id.main_recycle_forwarding, item.getShareNum()+"");

        if (!TextUtils.isEmpty(item.getStrCreate())) {
            helper.setText(R.id.main_recycle_time,item.getStrCreate());
        }

    }




}
