// Stand-in for ChartProgressBar-Android's ChartProgressBar (com.hadiidbouk.charts), because no registry
// serves it; only the members the app calls. build() draws the data list as vertical bars over grey tracks,
// scaled to the max value, each with its title below.
package com.hadiidbouk.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class ChartProgressBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint title = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<BarData> dataList = new ArrayList<>();
    private List<BarData> built = new ArrayList<>();
    private float maxValue = 1f;

    public ChartProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Only View sees the attributes: unlike the library, which styles its bars and pins from its
     * own XML attributes, this stub reads none of them and colours the bars from the theme's
     * accent.
     */
    public ChartProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        bar.setColor(found && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT ? accent.data : Color.DKGRAY);
        track.setColor(Color.LTGRAY);
        title.setColor(Color.GRAY);
        title.setTextSize(12 * dp);
        title.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setDataList(ArrayList<BarData> dataList) {
        this.dataList = dataList;
    }

    /** Shows the data list set so far, scaled to the max value. */
    public void build() {
        built = new ArrayList<>(dataList);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (built.isEmpty()) return;
        float dp = getResources().getDisplayMetrics().density;
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) built.size();
        float barWidth = Math.min(slot * 0.5f, 12 * dp), bottom = getHeight() - getPaddingBottom() - title.getTextSize() - 4 * dp;
        float height = bottom - getPaddingTop();
        for (int i = 0; i < built.size(); i++) {
            BarData data = built.get(i);
            float cx = getPaddingLeft() + slot * (i + 0.5f);
            float share = maxValue > 0f ? Math.max(0f, Math.min(1f, data.getBarValue() / maxValue)) : 0f;
            canvas.drawRoundRect(cx - barWidth / 2, getPaddingTop(), cx + barWidth / 2, bottom, barWidth / 2, barWidth / 2, track);
            if (share > 0f) canvas.drawRoundRect(cx - barWidth / 2, bottom - height * share, cx + barWidth / 2, bottom, barWidth / 2, barWidth / 2, bar);
            if (data.getBarTitle() != null) canvas.drawText(data.getBarTitle(), cx, getHeight() - getPaddingBottom() - 2 * dp, title);
        }
    }
}
