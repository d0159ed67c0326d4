/*
 * Carries one page of bill records, each with type and status codes, an order number, a title, a
 * time string, an amount string and an image.
 */
package com.caltelio.pay.model;

import java.util.List;

/**
 * One page of bill details, the data of com.bxw.yufu.service.DetailsService.getBills.
 */
public class BillsBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Type and status are primitive ints, so both read 0 when never set.
         */
        private int type;
        private String orderNo;
        private int status;
        private String title;
        /**
         * Time is a String, unlike the long gmtCreate of message entries, so it is not a numeric
         * timestamp here.
         */
        private String time;
        /**
         * The amount stays text, so it is shown as received and no rounding or number parsing
         * happens here.
         */
        private String turnover;
        private String objectImg;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTurnover() {
            return turnover;
        }

        public void setTurnover(String turnover) {
            this.turnover = turnover;
        }

        public String getObjectImg() {
            return objectImg;
        }

        public void setObjectImg(String objectImg) {
            this.objectImg = objectImg;
        }
    }
}
