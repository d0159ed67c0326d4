// Stand-in for MPAndroidChart (com.github.mikephil.charting): a chart axis, here only as the type a formatter receives.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
}
