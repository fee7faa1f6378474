// Stand-in for ChartProgressBar-Android's BarData (com.hadiidbouk.charts), because no registry serves it;
// the constructor the app calls and the getters the chart draws from. No pin is shown, so the pin text is
// not kept.
package com.hadiidbouk.charts;

public class BarData {
    private final String barTitle;
    private final float barValue;

    public BarData(String barTitle, float barValue, String pinText) {
        this.barTitle = barTitle;
        this.barValue = barValue;
    }

    public String getBarTitle() {
        return barTitle;
    }

    public float getBarValue() {
        return barValue;
    }
}
