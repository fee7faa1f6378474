// Stand-in for MPAndroidChart's PieData, because no registry serves the library; only the members the app
// calls and the getters the chart draws from.
package com.github.mikephil.charting.data;

import android.graphics.Color;

public class PieData {
    private final PieDataSet dataSet;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
