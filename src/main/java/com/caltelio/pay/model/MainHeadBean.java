/*
 * Carries the home header: a list of menu entries and a list of short messages, each in its own
 * nested type; both lists are null until set.
 */
package com.caltelio.pay.model;

import java.util.List;

/**
 * Home page header data, the data of com.bxw.yufu.service.IndexService.datas.
 */
public class MainHeadBean {

    private List<MenusBean> menus;
    private List<MsgsBean> msgs;

    public List<MenusBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusBean> menus) {
        this.menus = menus;
    }

    public List<MsgsBean> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<MsgsBean> msgs) {
        this.msgs = msgs;
    }

    /**
     * Menu entry with a numeric id, a name, an icon and an action URL.
     */
    public static class MenusBean {

        /**
         * Primitive int, so a menu whose id was never set reads 0.
         */
        private int id;
        private String name;
        private String icon;
        private String actionUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Message entry with a creation time as text, a title and the message body.
     */
    public static class MsgsBean {

        /**
         * Creation time is already a String, like the news list's strCreate, so no date formatting
         * happens here.
         */
        private String strCreate;
        private String title;
        private String msg;

        public String getStrCreate() {
            return strCreate;
        }

        public void setStrCreate(String strCreate) {
            this.strCreate = strCreate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
