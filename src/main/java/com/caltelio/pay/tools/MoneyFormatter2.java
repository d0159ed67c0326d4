/*
 * Parses typed amount text and formats it to two decimals through MoneyFormatter, so "12.5" gives
 * "12.50" and "abc" gives "0.00".
 */
package com.caltelio.pay.tools;

/**
 * 功 能：把输入的金额文字格式化为两位小数
 */
public class MoneyFormatter2 {

    public static String format(String money) {
        try {
            return MoneyFormatter.formatMoney(Double.parseDouble(money), false);
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }
}
