/*
 * Renders bill records with title, time, amount, a status label picked from the numeric status,
 * and a circular image from objectImg. A date header view is shown only on the first row of each
 * day, found by comparing each row with the previous entry of the data list. Its text is 本月 for
 * the current month, the month followed by 月 for earlier months of this year, or the day string
 * for other years. setListData must be kept in step with the displayed list, because the header
 * check indexes data by layout position.
 */
package com.caltelio.pay.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.BillsBean;
import com.caltelio.pay.tools.DateUtils;
import com.caltelio.pay.tools.ImageLoader2;

import java.util.List;

public class DetailListAdapter extends BaseQuickAdapter<BillsBean.ResultBean, BaseViewHolder> {

    /**
     * The same list reference the adapter was built with until setListData replaces it; convert
     * reads index position-1.
     */
    private List<BillsBean.ResultBean> data;

    public DetailListAdapter(int layoutResId, List<BillsBean.ResultBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillsBean.ResultBean bean) {
        String status = "";
        int position = helper.getLayoutPosition();
        // Statuses 1 to 7 map to labels, and only 3 turns the amount color to fc5648 while the
        // rest use _333333. Any other status leaves the label empty and keeps the amount color a
        // recycled row had.
        switch (bean.getStatus()) {
            case 1:
                status = "受理中";
                helper.setTextColor(R.id.tv_bill_money,mContext.getResources().getColor(R.color._333333));
                break;
            case 2:
                status = "交易成功";
                helper.setTextColor(R.id.tv_bill_money,mContext.getResources().getColor(R.color._333333));
                break;
            case 3:
                status = "交易失败";
                helper.setTextColor(R.id.tv_bill_money,mContext.getResources().getColor(R.color.fc5648));
                break;
            case 4:
                status = "订单退款中";
                helper.setTextColor(R.id.tv_bill_money,mContext.getResources().getColor(R.color._333333));
                break;
            case 5:
                status = "交易关闭";
                helper.setTextColor(R.id.tv_bill_money,mContext.getResources().getColor(R.color._333333));
                break;
            case 6:
                status = "银行处理中";
                helper.setTextColor(R.id.tv_bill_money,mContext.getResources().getColor(R.color._333333));
                break;
            case 7:
                status = "待支付";
                helper.setTextColor(R.id.tv_bill_money,mContext.getResources().getColor(R.color._333333));
                break;
        }
        helper.setText(R.id.tv_bill_title, bean.getTitle())
                .setText(R.id.tv_bill_time, bean.getTime())
                .setText(R.id.tv_bill_money, bean.getTurnover())
                .setText(R.id.tv_bill_status, status);
        ImageLoader2.loadCircleImage(mContext,bean.getObjectImg(), (ImageView) helper.getView(R.id.iv_detial_list_head));

        // Row 0 always shows the header, and row n shows it only when its day differs from row
        // n-1. For example, three bills on one day show a header above the first only.
        String currentDay = DateUtils.formatDateOnly(bean.getTime());
        if (position == 0) {
            helper.setVisible(R.id.tv_detail_time, true);
        } else {
            if (currentDay.equals(DateUtils.formatDateOnly(data.get(position-1).getTime()))) {
                helper.setVisible(R.id.tv_detail_time, false);
            } else {
                helper.setVisible(R.id.tv_detail_time, true);
            }
        }
        String year = DateUtils.yearOf(bean.getTime());
        String currentYear = DateUtils.currentYearText();
        String month = DateUtils.monthOf(bean.getTime());
        String currentMonth = DateUtils.currentMonth();
        // The header text is set even on rows where it is hidden. For a bill in the current year
        // and month it reads 本月, for another month of this year it reads monthOf's value plus 月,
        // and for other years it reads the formatDateOnly day.
        if (year.equals(currentYear)) {
            if (month.equals(currentMonth)) {
                helper.setText(R.id.tv_detail_time, "本月");
            } else {
                helper.setText(R.id.tv_detail_time, month + "月");
            }
        } else {
            helper.setText(R.id.tv_detail_time, currentDay);
        }
    }

    /**
     * Replaces only the list used for the previous-row comparison and does not redraw.
     */
    public void setListData(List<BillsBean.ResultBean> data) {
        this.data = data;
    }
}
