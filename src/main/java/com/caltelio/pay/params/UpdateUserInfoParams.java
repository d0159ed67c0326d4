/*
 * Request object for UserService.updateUserInfo; it carries a header image value, a personal
 * profile text and an update type, each set through its own setter.
 */
package com.caltelio.pay.params;

import com.caltelio.pay.tools.Constants;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UpdateUserInfoParams implements IMTOPDataObject {

    public String API_NAME = "com.bxw.yufu.service.UserService.updateUserInfo";
    public String VERSION = Constants.version1;

    /**
     * All three fields are Strings with no default, so any field a caller leaves unset stays null.
     */
    private String headerImage;
    private String personalProfile;
    /**
     * Kept as a free String, not an enum or int, so this class accepts any value without checking
     * it.
     */
    private String updateType;

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }
}
