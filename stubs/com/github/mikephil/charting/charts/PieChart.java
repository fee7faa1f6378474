// Stand-in for MPAndroidChart's PieChart, because no registry serves the library; only the members the app
// calls. It draws the data set's slices in its colours, with the values (or percentages) on them, a hole of
// the hole colour and a lighter ring around it.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import java.util.List;
import java.util.Locale;

public class PieChart extends View {
    /**
     * Stored but never drawn, unlike MPAndroidChart, which draws an enabled description's text at
     * the chart's corner.
     */
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean usePercentValues, drawSlicesUnderHole;
    private int holeColor = Color.WHITE;
    private float transparentCircleRadius = 55f, phase = 1f;
    private float extraLeft, extraTop, extraRight, extraBottom;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    /** Whether the slices run on under the hole (else the hole is cut out of them). */
    public void setDrawSlicesUnderHole(boolean enabled) {
        drawSlicesUnderHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    /** In percent of the chart's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void setExtraLeftOffset(float dp) {
        extraLeft = dp;
        invalidate();
    }

    public void setExtraTopOffset(float dp) {
        extraTop = dp;
        invalidate();
    }

    public void setExtraRightOffset(float dp) {
        extraRight = dp;
        invalidate();
    }

    public void setExtraBottomOffset(float dp) {
        extraBottom = dp;
        invalidate();
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Grows the slices' angles from 0 over the given time. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data the view stays blank here, whereas MPAndroidChart draws its no-data text in
        // the middle of the chart.
        if (data == null || data.getDataSet() == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry e : entries) total += e.getValue();
        if (total <= 0f) return;

        float dp = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + extraLeft * dp, top = getPaddingTop() + extraTop * dp;
        float w = getWidth() - getPaddingRight() - extraRight * dp - left, h = getHeight() - getPaddingBottom() - extraBottom * dp - top;
        float radius = Math.min(w, h) / 2f, cx = left + w / 2f, cy = top + h / 2f, hole = radius * 0.5f;
        if (radius <= 0f) return;
        // Under the hole: whole sectors; else rings of the slices' width around the hole.
        float ring = drawSlicesUnderHole ? radius : (radius + hole) / 2f;
        oval.set(cx - ring, cy - ring, cx + ring, cy + ring);
        paint.setStyle(drawSlicesUnderHole ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(radius - hole);
        float angle = 270f, gap = set.getSliceSpace() * dp / radius * (float) (180 / Math.PI);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f * phase;
            paint.setColor(set.getColor(i));
            if (sweep > gap) canvas.drawArc(oval, angle + gap / 2f, sweep - gap, drawSlicesUnderHole, paint);
            angle += sweep;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(holeColor);
        paint.setAlpha(100);
        canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        paint.setAlpha(255);
        canvas.drawCircle(cx, cy, hole, paint);

        paint.setColor(data.getValueTextColor());
        paint.setTextSize(data.getValueTextSize() * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        angle = 270f;
        // Only values are drawn; MPAndroidChart by default also draws each entry's label on its
        // slice.
        for (PieEntry e : entries) {
            float sweep = e.getValue() / total * 360f * phase;
            if (e.getValue() > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = (radius + hole) / 2f;
                String text = usePercentValues
                        ? String.format(Locale.getDefault(), "%.1f %%", e.getValue() / total * 100f)
                        : String.format(Locale.getDefault(), "%.1f", e.getValue());
                canvas.drawText(text, cx + r * (float) Math.cos(mid), cy + r * (float) Math.sin(mid), paint);
            }
            angle += sweep;
        }
    }
}
