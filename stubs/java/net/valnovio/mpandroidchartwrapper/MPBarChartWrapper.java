// Stand-in for the MPAndroidChart bar chart wrapper (net.valnovio.mpandroidchartwrapper.MPBarChartWrapper):
// one bar per x label in the data set color, with its value above the bar (or inside its top).
package net.valnovio.mpandroidchartwrapper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import java.util.List;

/**
 * Draws one bar per value from the zero line; the visible x range maximum is stored but never
 * applied, so all bars show, unlike MPAndroidChart.
 */
public class MPBarChartWrapper extends AxisChart {
    boolean valuesAboveBar = true;
    int visibleXRangeMaximum;

    public void setDrawValuesAboveBar(boolean b) { valuesAboveBar = b; refresh(); }
    public void setVisibleXRangeMaximum(int n) { visibleXRangeMaximum = n; }

    public void SetXValues(List<?> x) { xValues = x; refresh(); }

    public void SetYValues(List<?> values, String label, int textColor, int barColor, int textSize) {
        yValues = values;
        this.label = label;
        valueTextColor = textColor;
        color = barColor;
        valueTextSize = textSize;
        refresh();
    }

    @Override
    void drawValues(Canvas c, RectF plot, float slot, double[] v, double min, double max) {
        float zero = y(0, plot, min, max), vs = sp(valueTextSize);
        for (int i = 0; i < v.length; i++) {
            float cx = plot.left + slot * (i + 0.5f), top = y(v[i], plot, min, max);
            paint.setColor(color);
            c.drawRect(cx - slot * 0.35f, Math.min(top, zero), cx + slot * 0.35f, Math.max(top, zero), paint);
            text(valueTextColor, vs, Paint.Align.CENTER);
            c.drawText(format(v[i]), cx, valuesAboveBar ? top - vs / 3 : top + vs, paint);
        }
    }
}
