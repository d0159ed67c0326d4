/*
 * Carries one page of messages whose entries also serve as multi-type list items. An adapter from
 * the imported multi-item library asks each entry for its item type, which comes from the entry's
 * type string.
 */
package com.caltelio.pay.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of messages, the data of com.bxw.yufu.service.MessageService.page.
 */
public class MessageBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Implementing MultiItemEntity lets a multi-layout adapter pick a row layout for each entry
     * from getItemType.
     */
    public static class ResultBean implements MultiItemEntity {

        private String id;
        /**
         * Kept as a String and converted to an int only in getItemType.
         */
        private String type;
        /**
         * Read flag held as an int; it reads 0 when never set.
         */
        private int isRead;
        private String title;
        private String content;
        private String param;
        private String status;
        private String detail;
        /**
         * Creation time is a long, unlike the String times in the other beans, so formatting is
         * left to the caller.
         */
        private long gmtCreate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        @Override
        public int getItemType() {
            // Parses the type string: "2" gives 2, while a null, empty, non-numeric or
            // out-of-int-range type throws NumberFormatException.
            return Integer.valueOf(type);
        }
    }
}
