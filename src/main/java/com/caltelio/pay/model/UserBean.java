/*
 * Models the logged-in user as plain holders: identity fields at the top level and a nested
 * FeaturesBean with profile extras. realName is a primitive, while the nested hasPayPwd is boxed.
 * So the certification state has two values, but the pay-password state has three: true, false or
 * null.
 */
package com.caltelio.pay.model;

/**
 * The logged-in user: the data of a login, SMS login or registration, cached as JSON in the
 * "user_bean" preference.
 */
public class UserBean {

    private String phone;
    private String userName;
    /**
     * A primitive boolean, so false means either "false" or "never set"; the two cannot be told
     * apart.
     */
    private boolean realName;
    private String loginName;
    private String idCard;
    /**
     * Null until set, so check getFeatures() before reading anything inside it.
     */
    private FeaturesBean features;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public FeaturesBean getFeatures() {
        return features;
    }

    public void setFeatures(FeaturesBean features) {
        this.features = features;
    }

    /**
     * Extra profile data. Every field is an object type, so each one can be null.
     */
    public static class FeaturesBean {

        private String headerImage;
        private String personalProfile;
        private String atId;
        /**
         * A boxed Boolean, where null means unknown and differs from false. Unboxing a null value
         * straight into a boolean throws NullPointerException.
         */
        private Boolean hasPayPwd;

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

        public String getAtId() {
            return atId;
        }

        public void setAtId(String atId) {
            this.atId = atId;
        }

        /**
         * May return null. Compare with Boolean.TRUE.equals(...) rather than unboxing.
         */
        public Boolean getHasPayPwd() {
            return hasPayPwd;
        }

        public void setHasPayPwd(Boolean hasPayPwd) {
            this.hasPayPwd = hasPayPwd;
        }
    }
}
