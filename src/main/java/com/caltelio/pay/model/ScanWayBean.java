/*
 * Carries the list of pay ways for an amount; each way has an enable flag, a name, a code, an icon
 * URL and a message.
 */
package com.caltelio.pay.model;

import java.util.List;

/**
 * The pay ways offered for an amount, the data of com.bxw.yufu.service.PayService.payWays.
 */
public class ScanWayBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Primitive boolean, so a way whose flag was never set reads false.
         */
        private boolean enable;
        private String name;
        /**
         * Code is a String identifier held apart from the display name.
         */
        private String code;
        private String iconUrl;
        /**
         * Message is a plain string with no checks here; it is null when never set.
         */
        private String message;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
