/*
 * Carries two app-menu lists, every app and the user's chosen apps, that share one entry type;
 * either list is null when never set.
 */
package com.caltelio.pay.model;

import java.util.List;

/**
 * All app menus and the user's own ones, the data of
 * com.bxw.yufu.service.UserMenuService.allAppMenu.
 */
public class AllApplyBean {

    private List<AllAppsBean> allApps;
    private List<AllAppsBean> myApps;

    public List<AllAppsBean> getAllApps() {
        return allApps;
    }

    public void setAllApps(List<AllAppsBean> allApps) {
        this.allApps = allApps;
    }

    public List<AllAppsBean> getMyApps() {
        return myApps;
    }

    public void setMyApps(List<AllAppsBean> myApps) {
        this.myApps = myApps;
    }

    /**
     * One menu entry, used by both lists, with a numeric id, an icon reference and a display name.
     */
    public static class AllAppsBean {

        /**
         * A primitive int, so an entry whose id was never set reads 0 rather than null.
         */
        private int id;
        private String icon;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
