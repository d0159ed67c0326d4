/*
 * Holds withdrawal data through plain getters and setters: the balance, amounts withdrawn today
 * and this month, today's withdrawal count, the withdrawal rule and the bound card. The rule and
 * card are nested as RuleBean and CardBean.
 */
package com.caltelio.pay.model;

public class WithDrawalBean {
    /**
     * rule : {"switchPower":false,"profit":0,"maxAmount":0,"minAmount":0,"sameMonthMaxAmount":0,"frequency":0,"sameDayMaxAmount":0,"gtAmount":0,"urgentProfit":0,"urgentSeoulAmount":0}
     * balance : 0
     * todayMoney : 0
     * monthMoney : 0
     * card : {"bankName":"招商银行","bankAccountId":"100000000","cardTailNo":"2345"}
     * todayWithdrawNum : 0.0
     */

    private RuleBean rule;
    /**
     * Money is held as double, so arithmetic on it carries floating-point rounding; for example,
     * 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
     */
    private double balance;
    /**
     * todayMoney and monthMoney default to 0.0 when unset, so a missing value cannot be told from
     * a real zero.
     */
    private double todayMoney;
    private double monthMoney;
    private CardBean card;
    /**
     * Held as a double, which matches the sample's 0.0.
     */
    private double todayWithdrawNum;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getTodayWithdrawNum() {
        return todayWithdrawNum;
    }

    public void setTodayWithdrawNum(double todayWithdrawNum) {
        this.todayWithdrawNum = todayWithdrawNum;
    }

    public double getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(double monthMoney) {
        this.monthMoney = monthMoney;
    }

    /**
     * Null until setRule is called, so a missing rule object shows up here as null.
     */
    public RuleBean getRule() {
        return rule;
    }

    public void setRule(RuleBean rule) {
        this.rule = rule;
    }

    /**
     * Null until setCard is called.
     */
    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    public double getTodayMoney() {
        return todayMoney;
    }

    public void setTodayMoney(double todayMoney) {
        this.todayMoney = todayMoney;
    }

    /**
     * Withdrawal rule values as they arrive in the rule object; in the sample, switchPower is
     * false and every amount is 0. Nothing here checks that minAmount is at most maxAmount or that
     * the limits are non-negative.
     */
    public static class RuleBean {
        /**
         * switchPower : false
         * profit : 0
         * maxAmount : 0
         * minAmount : 0
         * sameMonthMaxAmount : 0
         * frequency : 0
         * sameDayMaxAmount : 0
         * gtAmount : 0
         * urgentProfit : 0
         * urgentSeoulAmount : 0
         */

        private boolean switchPower;
        private double profit;
        private double maxAmount;
        private double minAmount;
        private double sameMonthMaxAmount;
        /**
         * frequency is held as a double, like the amount fields.
         */
        private double frequency;
        private double sameDayMaxAmount;
        private double gtAmount;
        private double urgentProfit;
        private double urgentSeoulAmount;

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(double minAmount) {
            this.minAmount = minAmount;
        }

        public double getUrgentProfit() {
            return urgentProfit;
        }

        public void setUrgentProfit(double urgentProfit) {
            this.urgentProfit = urgentProfit;
        }

        public double getSameDayMaxAmount() {
            return sameDayMaxAmount;
        }

        public void setSameDayMaxAmount(double sameDayMaxAmount) {
            this.sameDayMaxAmount = sameDayMaxAmount;
        }

        public double getUrgentSeoulAmount() {
            return urgentSeoulAmount;
        }

        public void setUrgentSeoulAmount(double urgentSeoulAmount) {
            this.urgentSeoulAmount = urgentSeoulAmount;
        }

        /**
         * The is prefix on the boolean getter lets JavaBean-style mappers read it as the property
         * switchPower.
         */
        public boolean isSwitchPower() {
            return switchPower;
        }

        public void setSwitchPower(boolean switchPower) {
            this.switchPower = switchPower;
        }

        public double getSameMonthMaxAmount() {
            return sameMonthMaxAmount;
        }

        public void setSameMonthMaxAmount(double sameMonthMaxAmount) {
            this.sameMonthMaxAmount = sameMonthMaxAmount;
        }

        public double getMaxAmount() {
            return maxAmount;
        }

        public void setMaxAmount(double maxAmount) {
            this.maxAmount = maxAmount;
        }

        public double getFrequency() {
            return frequency;
        }

        public void setFrequency(double frequency) {
            this.frequency = frequency;
        }

        public double getGtAmount() {
            return gtAmount;
        }

        public void setGtAmount(double gtAmount) {
            this.gtAmount = gtAmount;
        }
    }

    /**
     * The bound bank card. The sample fills only bankName, bankAccountId and cardTailNo, so
     * cardNo, bankImg, cardType and bankBg stay null unless they are set.
     */
    public static class CardBean {
        /**
         * bankName : 招商银行
         * bankAccountId : 100000000
         * cardTailNo : 2345
         */

        private String bankName;
        private String bankAccountId;
        private String cardTailNo;
        private String cardNo;
        private String bankImg;
        private String cardType;
        private String bankBg;

        public String getCardTailNo() {
            return cardTailNo;
        }

        public void setCardTailNo(String cardTailNo) {
            this.cardTailNo = cardTailNo;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getBankImg() {
            return bankImg;
        }

        public void setBankImg(String bankImg) {
            this.bankImg = bankImg;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankBg() {
            return bankBg;
        }

        public void setBankBg(String bankBg) {
            this.bankBg = bankBg;
        }

        public String getBankAccountId() {
            return bankAccountId;
        }

        public void setBankAccountId(String bankAccountId) {
            this.bankAccountId = bankAccountId;
        }
    }
}
