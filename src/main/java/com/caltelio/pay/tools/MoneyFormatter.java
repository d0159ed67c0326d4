/*
 * Formats a double as two-decimal text through a BigDecimal built from its shortest string form;
 * for example, 0.001 gives 0.01 when rounding up and 0.00 otherwise.
 */
package com.caltelio.pay.tools;

import java.math.BigDecimal;

/**
 * 功 能：金额保留两位小数
 */
public class MoneyFormatter {

    // roundUp 为 true 时（计算出的手续费）不足一分按一分计；先去掉乘法带来的二进制误差（350 × 0.002 = 0.7000000000000001）
    public static String formatMoney(double money, boolean roundUp) {
        return new BigDecimal(String.valueOf(money)).setScale(10, BigDecimal.ROUND_HALF_UP)
                .setScale(2, roundUp ? BigDecimal.ROUND_UP : BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
