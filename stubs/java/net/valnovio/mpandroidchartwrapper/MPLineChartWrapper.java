// Stand-in for the MPAndroidChart line chart wrapper (net.valnovio.mpandroidchartwrapper.MPLineChartWrapper):
// a polyline through one point per x label in the line color, each point marked and labeled with its value.
package net.valnovio.mpandroidchartwrapper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import java.util.List;

/**
 * Joins the values with straight segments and a labeled dot per point; zoom settings are stored
 * but never applied and touch is ignored, unlike MPAndroidChart's draggable, zoomable chart.
 */
public class MPLineChartWrapper extends AxisChart {
    public void SetXYValues(List<?> x, List<?> y, String label, int textColor, int lineColor, int textSize) {
        xValues = x;
        yValues = y;
        this.label = label;
        valueTextColor = textColor;
        color = lineColor;
        valueTextSize = textSize;
        refresh();
    }

    @Override
    void drawValues(Canvas c, RectF plot, float slot, double[] v, double min, double max) {
        Path line = new Path();
        for (int i = 0; i < v.length; i++) {
            float px = plot.left + slot * (i + 0.5f), py = y(v[i], plot, min, max);
            if (i == 0)
                line.moveTo(px, py);
            else
                line.lineTo(px, py);
        }
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(sp(2));
        c.drawPath(line, paint);
        float vs = sp(valueTextSize);
        for (int i = 0; i < v.length; i++) {
            float px = plot.left + slot * (i + 0.5f), py = y(v[i], plot, min, max);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            c.drawCircle(px, py, vs / 4, paint);
            text(valueTextColor, vs, Paint.Align.CENTER);
            c.drawText(format(v[i]), px, py - vs / 2, paint);
        }
    }
}
