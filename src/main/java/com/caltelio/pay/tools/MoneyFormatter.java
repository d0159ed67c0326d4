package com.caltelio.pay.tools;

import java.math.BigDecimal;

/**
 * 功 能：金额保留两位小数
 */
public class MoneyFormatter {

    // roundUp 为 true 时（计算出的手续费）不足一分按一分计
    public static String formatMoney(double money, boolean roundUp) {
        return new BigDecimal(String.valueOf(money))
                .setScale(2, roundUp ? BigDecimal.ROUND_UP : BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
