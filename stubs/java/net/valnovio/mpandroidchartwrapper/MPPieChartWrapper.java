// Stand-in for the MPAndroidChart pie chart wrapper (net.valnovio.mpandroidchartwrapper.MPPieChartWrapper):
// one slice per value in its own color with the value written on it (a ring when the hole is on);
// the legend names each slice by its x label, then the data set label.
package net.valnovio.mpandroidchartwrapper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import java.util.ArrayList;
import java.util.List;

public class MPPieChartWrapper extends ChartBase {
    String legendOrientation = "HORIZONTAL";
    boolean drawHole = true;

    public void setLegendOrientation(String s) { legendOrientation = s; }
    public void setDrawHoleEnabled(boolean b) { drawHole = b; refresh(); }
    public void setTextSize(int s) { textSize = s; refresh(); }

    public void SetXYValues(List<?> x, List<?> y, String label, int textColor, int textSize) {
        xValues = x;
        yValues = y;
        this.label = label;
        valueTextColor = textColor;
        valueTextSize = textSize;
        refresh();
    }

    /** The color of slice i of n: hues spread evenly round the color wheel. */
    static int sliceColor(int i, int n) {
        return Color.HSVToColor(new float[] { 360f * i / Math.max(n, 1), 0.65f, 0.9f });
    }

    @Override
    void render(Canvas c, int w, int h) {
        int n = yValues.size();
        List<String> names = new ArrayList<String>();
        int[] colors = new int[n + 1];
        for (int i = 0; i < n; i++) {
            names.add(i < xValues.size() ? String.valueOf(xValues.get(i)) : "");
            colors[i] = sliceColor(i, n);
        }
        names.add(label);
        float lh = legend(c, w, h, names, colors);
        float top = "TOP".equalsIgnoreCase(legendV) ? lh : 0, r = Math.min(w, h - lh) * 0.45f;
        float cx = w / 2f, cy = top + (h - lh) / 2f, total = 0;
        for (int i = 0; i < n; i++)
            total += Math.abs(number(yValues.get(i)));
        float start = -90, ring = drawHole ? r / 2 : 0;
        RectF oval = new RectF(cx - r + ring / 2, cy - r + ring / 2, cx + r - ring / 2, cy + r - ring / 2);
        float vs = sp(valueTextSize);
        for (int i = 0; i < n && total > 0; i++) {
            double v = number(yValues.get(i));
            float sweep = (float) (Math.abs(v) / total * 360);
            paint.setColor(colors[i]);
            paint.setStyle(drawHole ? Paint.Style.STROKE : Paint.Style.FILL);
            paint.setStrokeWidth(ring);
            c.drawArc(oval, start, sweep, !drawHole, paint);
            double mid = Math.toRadians(start + sweep / 2);
            text(valueTextColor, vs, Paint.Align.CENTER);
            c.drawText(format(v), cx + (float) Math.cos(mid) * r * 0.7f, cy + (float) Math.sin(mid) * r * 0.7f + vs / 3, paint);
            start += sweep;
        }
    }
}
