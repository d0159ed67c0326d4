/*
 * Carries one page of home news items. Each item holds a picture URL, a title, browse and share
 * counts, a creation time string and a link URL.
 */
package com.caltelio.pay.model;

import java.util.List;

/**
 * One page of the home news list, the data of com.bxw.yufu.service.NewsInfoService.page.
 */
public class MainListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String pictureUrl;
        private String title;
        /**
         * Counts are primitive ints, so they read 0 when never set and cannot be null.
         */
        private int browserNum;
        private int shareNum;
        /**
         * Creation time stays a String, so the display text is used as received.
         */
        private String strCreate;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getBrowserNum() {
            return browserNum;
        }

        public void setBrowserNum(int browserNum) {
            this.browserNum = browserNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public String getStrCreate() {
            return strCreate;
        }

        public void setStrCreate(String strCreate) {
            this.strCreate = strCreate;
        }
    }
}
