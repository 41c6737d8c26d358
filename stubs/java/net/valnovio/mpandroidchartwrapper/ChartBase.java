// Part of the stand-ins for the MPAndroidChart wrappers (net.valnovio.mpandroidchartwrapper): the shared
// base of MPBarChartWrapper, MPLineChartWrapper and MPPieChartWrapper. A plain View that keeps the
// data handed to it and draws it with Canvas, plus the legend (a colored form and text per entry).
package net.valnovio.mpandroidchartwrapper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.util.ArrayList;
import java.util.List;

abstract class ChartBase extends ViewWrapper<View> {
    int textColor = 0xff000000, textSize, valueTextColor = 0xff000000, valueTextSize, color = 0xff2196f3;
    boolean legendEnabled = true, descriptionEnabled = true;
    String legendH = "LEFT", legendV = "BOTTOM", legendForm = "SQUARE";
    List<?> xValues = new ArrayList<Object>(), yValues = new ArrayList<Object>();
    String label = "";
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new View(BA.context()) {
            @Override
            protected void onDraw(Canvas c) {
                if (getWidth() > 0 && getHeight() > 0)
                    render(c, getWidth(), getHeight());
            }
        });
    }

    /** Draws the chart on a w x h canvas. */
    abstract void render(Canvas c, int w, int h);

    public List<?> getXValues() { return xValues; }
    public List<?> getYValues() { return yValues; }
    public String getLabel() { return label; }

    public void setBackgroundColor(int c) { getObject().setBackgroundColor(c); }
    public void setDescriptionEnabled(boolean b) { descriptionEnabled = b; }
    public void setLegendEnabled(boolean b) { legendEnabled = b; refresh(); }
    public void setLegendHorizontalAlignment(String s) { legendH = s; refresh(); }
    public void setLegendVerticalAlignment(String s) { legendV = s; refresh(); }
    public void setLegendForm(String s) { legendForm = s; refresh(); }
    public void setTextColor(int c) { textColor = c; refresh(); }

    void refresh() {
        if (getObject() != null)
            getObject().invalidate();
    }

    /** A text size in sp as pixels (12 sp when not set). */
    float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size > 0 ? size : 12, getObject().getResources().getDisplayMetrics());
    }

    static double number(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String format(double v) {
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? String.valueOf((long) v) : String.valueOf(v);
    }

    void text(int c, float size, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(c);
        paint.setTextSize(size);
        paint.setTextAlign(align);
    }

    /** Draws the legend entries at the top or bottom, aligned left, center or right; returns its height. */
    float legend(Canvas c, int w, int h, List<String> names, int[] colors) {
        if (!legendEnabled)
            return 0;
        text(textColor, sp(textSize), Paint.Align.LEFT);
        float box = paint.getTextSize(), total = 0;
        for (String n : names)
            total += box * 2 + paint.measureText(n);
        float x = "CENTER".equalsIgnoreCase(legendH) ? (w - total) / 2 : "RIGHT".equalsIgnoreCase(legendH) ? w - total : 0;
        float base = "TOP".equalsIgnoreCase(legendV) ? box * 1.5f : h - box * 0.5f;
        for (int i = 0; i < names.size(); i++) {
            paint.setColor(colors[i]);
            float cx = x + box / 2, cy = base - box / 3, r = box / 3;
            if ("CIRCLE".equalsIgnoreCase(legendForm))
                c.drawCircle(cx, cy, r, paint);
            else if (!"NONE".equalsIgnoreCase(legendForm))
                c.drawRect(cx - r, cy - r, cx + r, cy + r, paint);
            paint.setColor(textColor);
            c.drawText(names.get(i), x + box, base, paint);
            x += box * 2 + paint.measureText(names.get(i));
        }
        return box * 2;
    }
}
