/*
 * Describes an available app version: its version string, whether the update is mandatory, where
 * to download it and the release text. Implementing Serializable lets the whole object be put into
 * an Intent extra.
 */
package com.caltelio.pay.model;

import java.io.Serializable;

/**
 * The latest app version, the data of
 * com.bxw.inside.uc.center.mtop.MobileVersionService.mtopAppRequest.
 */
public class UpdateBean implements Serializable {

    private String appVersion;
    /**
     * A primitive field, so it reads false until it is set.
     */
    private boolean force;
    private String downloadUrl;
    private String content;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
