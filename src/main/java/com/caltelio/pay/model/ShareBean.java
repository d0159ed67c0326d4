/*
 * Holds one share request from a web page as four strings, with plain getters and setters and no
 * checks. Each field stays null until its setter runs. The field names spell the bridge keys
 * exactly as they stand.
 */
package com.caltelio.pay.model;

/**
 * What a web page asks to share through the JS bridge (keys share_id, share_img, share_url,
 * share_title).
 */
public class ShareBean {

    private String share_id;
    private String share_img;
    private String share_url;
    private String share_title;

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }
}
