// Stand-in for MPAndroidChart's PieDataSet, because no registry serves the library; only the members the app
// calls and the getters the chart draws from (the label is not drawn).
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final List<Integer> colors = new ArrayList<>();
    private float sliceSpace, selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    /** Colours from colour resources; slices take them in turn. */
    public void setColors(int[] colorResources, Context context) {
        colors.clear();
        for (int res : colorResources) colors.add(ContextCompat.getColor(context, res));
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float space) {
        sliceSpace = Math.max(0f, Math.min(space, 20f));
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /** How far a selected slice moves out, in dp. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }
}
