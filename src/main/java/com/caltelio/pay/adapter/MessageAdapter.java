/*
 * Multi-type message list with layouts registered for item types 1, 2 and 0 in the constructor,
 * while convert branches on getType(). Type 0 rows show title, content and an unread dot, and type
 * 1 rows add a status label, an amount colored by status and an hour-minute time. Type 2 rows bind
 * nothing in the switch. Every row then decides whether to show a date header by comparing its day
 * with the next entry in data, and picks month-day or full-date text by year. setReadPosition lets
 * the caller hide the unread dot on one row.
 */
package com.caltelio.pay.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltelio.pay.R;
import com.caltelio.pay.model.MessageBean;
import com.caltelio.pay.tools.DateUtils;

import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageBean.ResultBean, BaseViewHolder> {

    /**
     * Indexed by position+1 in convert, so it must hold the same entries in the same order as the
     * displayed list.
     */
    private List<MessageBean.ResultBean> data;
    /**
     * -1 matches no layout position, so by default only isRead decides the dot.
     */
    private int readPosition = -1;

    public MessageAdapter(List<MessageBean.ResultBean> data) {
        super(data);
        addItemType(1, R.layout.item_meaasge1);
        addItemType(2, R.layout.item_meaasge2);
        addItemType(0, R.layout.item_meaasge3);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.ResultBean item) {
        int position = helper.getLayoutPosition();

        // An item counts as unread when isRead is 0. If the caller calls setReadPosition(3), row 3
        // hides its dot even while its bean still reads 0.
        boolean showRead = item.getIsRead() == 0;

        if (readPosition == position) {
            showRead = false;
        }


        // Types other than 0, 1 and 2 bind nothing here and go straight to the header logic.
        switch (Integer.valueOf(item.getType())) {
            case 0:
                helper.setText(R.id.tv_message_title,item.getTitle())
                        .setText(R.id.tv_message_content,item.getContent())
                        .setVisible(R.id.iv_message_read,showRead);
                break;
            case 1:

                // This uses the same 1 to 7 table as the bill list, with only 3 coloring the
                // amount fc5648; unmatched statuses leave the status text and color from a
                // recycled row.
                switch (Integer.valueOf(item.getStatus())) {
                    case 1:
                        helper.setText(R.id.tv_message_status,"受理中")
                                .setTextColor(R.id.tv_message_money,mContext.getResources().getColor(R.color._333333));
                        break;
                    case 2:
                        helper.setText(R.id.tv_message_status,"交易成功")
                                .setTextColor(R.id.tv_message_money,mContext.getResources().getColor(R.color._333333));
                        break;
                    case 3:
                        helper.setText(R.id.tv_message_status,"交易失败")
                                .setTextColor(R.id.tv_message_money,mContext.getResources().getColor(R.color.fc5648));
                        break;
                    case 4:
                        helper.setText(R.id.tv_message_status,"订单退款中")
                                .setTextColor(R.id.tv_message_money,mContext.getResources().getColor(R.color._333333));
                        break;
                    case 5:
                        helper.setText(R.id.tv_message_status,"交易关闭")
                                .setTextColor(R.id.tv_message_money,mContext.getResources().getColor(R.color._333333));
                        break;
                    case 6:
                        helper.setText(R.id.tv_message_status,"银行处理中")
                                .setTextColor(R.id.tv_message_money,mContext.getResources().getColor(R.color._333333));
                        break;

                    case 7:
                        helper.setText(R.id.tv_message_status,"待支付")
                                .setTextColor(R.id.tv_message_money,mContext.getResources().getColor(R.color._333333));
                        break;
                }

                // In type 1 rows the content view shows getParam() and the amount view shows
                // getContent().
                helper.setText(R.id.tv_message_title,item.getTitle())
                        .setText(R.id.tv_message_content,item.getParam())
                        .setText(R.id.tv_message_time2, DateUtils.formatHourMinute(item.getGmtCreate()))
                        .setText(R.id.tv_message_money, item.getContent())
                        .setVisible(R.id.iv_message_read,showRead);

                break;
            case 2:
                break;
        }
        // Unlike the bill list, headers are decided against the following row. A single-item list
        // and the last row always show the header, and row n hides it when row n+1 falls on the
        // same formatDate day, so three messages from one day show it only on the last of them.
        String currentDay = DateUtils.formatDate(item.getGmtCreate());
        if (data.size() == 1) {
            helper.setVisible(R.id.tv_message_time, true);
        } else {
            if (position == data.size() - 1) {
                helper.setVisible(R.id.tv_message_time, true);
            } else {
                if (currentDay.equals(DateUtils.formatDate(data.get(position+1).getGmtCreate()))) {
                    helper.setVisible(R.id.tv_message_time, false);
                } else {
                    helper.setVisible(R.id.tv_message_time, true);
                }
            }
        }
        // The year comes from gmtCreate through formatDateTime and then yearOf. Messages from the
        // current year show formatMonthDay text, and older ones show the full formatDate string.
        String year = DateUtils.yearOf(DateUtils.formatDateTime(item.getGmtCreate()));
        String currentYear = DateUtils.currentYearText();
        if (year.equals(currentYear)) {
            helper.setText(R.id.tv_message_time, DateUtils.formatMonthDay(item.getGmtCreate()));
        } else {
            helper.setText(R.id.tv_message_time, currentDay);
        }
    }

    /**
     * Replaces only the list used for next-row comparisons, without redrawing.
     */
    public void setListData(List<MessageBean.ResultBean> data) {
        this.data = data;
    }

    /**
     * Takes a layout position and does not redraw, so the caller must notify the adapter for the
     * dot to change.
     */
    public void setReadPosition(int position) {
        this.readPosition = position;
    }
}
