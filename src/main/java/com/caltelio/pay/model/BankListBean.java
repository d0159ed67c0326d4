/*
 * Carries the list of the user's bank cards. Each entry holds display strings such as the bank
 * name and images, plus card and account identifiers. The list itself is null until set.
 */
package com.caltelio.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bank cards, the data of com.bxw.yufu.service.YuFuBankService.bankList.
 */
public class BankListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Serializable, so a single card can be passed where a Serializable is needed, such as an
     * Intent extra; the outer holder is not Serializable.
     */
    public static class ResultBean implements Serializable {

        private String bankName;
        /**
         * Card number and tail are kept as separate strings, so nothing here derives the tail from
         * the full number.
         */
        private String cardNo;
        private String cardType;
        private String bankImg;
        private String bankBg;
        private String cardTailNo;
        /**
         * Stored as a String, so an identifier keeps any leading zeros and is never parsed as a
         * number here.
         */
        private String bankAccountId;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getBankImg() {
            return bankImg;
        }

        public void setBankImg(String bankImg) {
            this.bankImg = bankImg;
        }

        public String getBankBg() {
            return bankBg;
        }

        public void setBankBg(String bankBg) {
            this.bankBg = bankBg;
        }

        public String getCardTailNo() {
            return cardTailNo;
        }

        public void setCardTailNo(String cardTailNo) {
            this.cardTailNo = cardTailNo;
        }

        public String getBankAccountId() {
            return bankAccountId;
        }

        public void setBankAccountId(String bankAccountId) {
            this.bankAccountId = bankAccountId;
        }
    }
}
