/*
 * Shows app entries in a draggable list (BaseItemDraggableAdapter), where each row gets an icon, a
 * name and a minus button whose clicks go to the adapter's child-click listener. Every row shows
 * or hides the minus button from the size of the list in date, so the caller must pass the current
 * list through changeDate for that threshold to follow removals.
 */
package com.caltelio.pay.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.AllApplyBean;
import com.caltelio.pay.tools.ImageLoader2;

import java.util.List;

public class ApplyOneRecycleViewAdapter extends BaseItemDraggableAdapter<AllApplyBean.AllAppsBean, BaseViewHolder> {

    /**
     * Used only for the size check in convert, and changeDate replaces it.
     */
    private List<AllApplyBean.AllAppsBean> date;

    public ApplyOneRecycleViewAdapter(int layoutResId, List<AllApplyBean.AllAppsBean> data) {
        super(layoutResId, data);
        this.date = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllApplyBean.AllAppsBean item) {
        // At size 4 or less every row hides its minus button, while at size 5 every row shows it.
        if (date.size() <= 4){
            helper.setVisible(R.id.item_apply_one_minus_img, false);
        }else {
            helper.setVisible(R.id.item_apply_one_minus_img, true);
        }

        helper.addOnClickListener(R.id.item_apply_one_minus_img);

        ImageView imageView = helper.getView(R.id.apply_one_img);
        // An empty icon URL starts no load, so the image view keeps whatever it last displayed.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader2.loadImageWithPlaceholders(null, item.getIcon(),imageView,R.drawable.scan,R.drawable.scan);
        }

        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.apply_one_name,item.getName());
        }
    }

    /**
     * Swaps only the list used for the size check and triggers no redraw, so rows change only
     * after the caller notifies the adapter.
     */
    public void changeDate(List<AllApplyBean.AllAppsBean> alldata){
        this.date = alldata;
    }
}
