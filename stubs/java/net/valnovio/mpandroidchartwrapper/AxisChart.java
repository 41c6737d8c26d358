// Part of the stand-ins for the MPAndroidChart wrappers (net.valnovio.mpandroidchartwrapper): the shared
// base of the bar and line charts. It draws the legend, the x labels (rotated) under the plot and
// the x axis line, then lets the chart draw its values in the plot area.
package net.valnovio.mpandroidchartwrapper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import java.util.Collections;

abstract class AxisChart extends ChartBase {
    boolean doubleTapToZoom, pinchZoom, xAxisGrid, yAxisGrid;
    String xAxisPosition = "BOTTOM";
    float yAxisSpaceBottom, xLabelRotation;

    public void setDoubleTapToZoom(boolean b) { doubleTapToZoom = b; }
    public void setPinchZoom(boolean b) { pinchZoom = b; }
    public void setXAxisPosition(String s) { xAxisPosition = s; }
    public void setXAxisDrawAxisGrid(boolean b) { xAxisGrid = b; }
    public void setYAxisSpaceBottom(float f) { yAxisSpaceBottom = f; }
    public void setYAxisDrawAxisGrid(boolean b) { yAxisGrid = b; }
    public void setXAxisLabelRotationAngle(float a) { xLabelRotation = a; refresh(); }

    /** Draws the values: point i is centered at plot.left + slot * (i + 0.5); y(v) maps a value. */
    abstract void drawValues(Canvas c, RectF plot, float slot, double[] v, double min, double max);

    @Override
    void render(Canvas c, int w, int h) {
        float lh = legend(c, w, h, Collections.singletonList(label), new int[] { color });
        boolean legendTop = "TOP".equalsIgnoreCase(legendV);
        text(textColor, sp(textSize), Paint.Align.CENTER);
        float t = paint.getTextSize();
        RectF plot = new RectF(t, (legendTop ? lh : 0) + t * 1.5f, w - t, h - (legendTop ? 0 : lh) - t * 3);
        int n = Math.max(xValues.size(), yValues.size());
        double[] v = new double[yValues.size()];
        double min = 0, max = 0;
        for (int i = 0; i < v.length; i++) {
            v[i] = number(yValues.get(i));
            min = Math.min(min, v[i]);
            max = Math.max(max, v[i]);
        }
        if (max == min)
            max = min + 1;
        float slot = plot.width() / Math.max(n, 1);
        for (int i = 0; i < xValues.size(); i++) {
            float cx = plot.left + slot * (i + 0.5f), ly = plot.bottom + t * 1.5f;
            c.save();
            c.rotate(xLabelRotation, cx, ly);
            c.drawText(String.valueOf(xValues.get(i)), cx, ly, paint);
            c.restore();
        }
        c.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        drawValues(c, plot, slot, v, min, max);
    }

    static float y(double value, RectF plot, double min, double max) {
        return plot.bottom - (float) ((value - min) / (max - min) * plot.height());
    }
}
