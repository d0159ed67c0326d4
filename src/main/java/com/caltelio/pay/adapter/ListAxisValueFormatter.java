/*
 * Turns a chart axis value into a label by wrapping its integer part around the label list.
 */
package com.caltelio.pay.adapter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * 类描述： 按坐标值从标签列表中取出显示文字的 {@link IAxisValueFormatter}
 */

public class ListAxisValueFormatter implements IAxisValueFormatter {

    private List<String> labels;

    public ListAxisValueFormatter(List<String> labels) {
        this.labels = labels;
    }
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast applies before the %, so 7.6 with 5 labels gives 7 % 5 = 2 and shows the third
        // label; an empty list throws on the modulo.
        return labels.get((int) value % labels.size());
    }

}
