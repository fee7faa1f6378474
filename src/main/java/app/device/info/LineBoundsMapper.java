/*
 * Maps a line index of the captured StaticLayout to an integer Rect that bounds the text drawn on
 * that line.
 */
package app.device.info;

import android.graphics.Rect;
import android.text.StaticLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LineBoundsMapper extends Lambda implements Function1 {
    public final StaticLayout $layout;

    @Override
    public Object invoke(Object o) {
        int line = ((Number) o).intValue();
        StaticLayout layout = this.$layout;
        // Bounds of the line: from its left edge and ascent to its right edge and descent
        int left = (int) layout.getLineLeft(line);
        int lineBaseline = layout.getLineBaseline(line);
        // Ascent is negative, so adding it to the baseline moves upward: a baseline of 40 and an
        // ascent of -30 give a top of 10.
        int top = layout.getLineAscent(line) + lineBaseline;
        // The right edge is left plus the line's width, each truncated to int separately, so 10.7
        // and 50.6 give 10 + 50 = 60.
        int right = (int) layout.getLineLeft(line) + (int) layout.getLineMax(line);
        int bottomBaseline = layout.getLineBaseline(line);
        int bottom = layout.getLineDescent(line) + bottomBaseline;
        return new Rect(left, top, right, bottom);
    }

    public LineBoundsMapper(StaticLayout layout) {
        super(1);
        this.$layout = layout;
    }
}
