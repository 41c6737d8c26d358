// Stand-in for the DataTable library (net.valnovio.datatablewrapper.DataTableWrapper): a TableLayout
// that Inflate() fills with one header row and the data rows, styled by the header/row setters.
package net.valnovio.datatablewrapper;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.util.ArrayList;
import java.util.List;

public class DataTableWrapper extends ViewWrapper<TableLayout> {
    private String headerGravity = "CENTER", rowGravity = "CENTER", direction = "LRT";
    private int headerVPad, headerHPad, headerTextSize, headerTextColor = 0xffffffff, headerBackgroundColor = 0xff2196f3;
    private int rowVPad, rowHPad, rowTextSize, rowTextColor = 0xff222222, rowBackgroundColor = 0xffffffff;
    private int cornerRadius, shadow;
    private boolean persianNumber;
    private ArrayList<?> headers = new ArrayList<Object>(), rows = new ArrayList<Object>();

    @Override
    public void Initialize(BA ba, String eventName) {
        TableLayout t = new TableLayout(BA.context());
        t.setStretchAllColumns(true);
        innerInitialize(ba, eventName, t);
    }

    public void setHeaderGravity(String g) { headerGravity = g; }
    public void setHeaderVerticalPadding(int p) { headerVPad = p; }
    public void setHeaderHorizontalPadding(int p) { headerHPad = p; }
    public void setHeaderTextSize(int s) { headerTextSize = s; }
    public void setHeaderTextColor(int c) { headerTextColor = c; }
    public void setHeaderBackgroundColor(int c) { headerBackgroundColor = c; }
    public void setRowGravity(String g) { rowGravity = g; }
    public void setRowVerticalPadding(int p) { rowVPad = p; }
    public void setRowHorizontalPadding(int p) { rowHPad = p; }
    public void setRowTextSize(int s) { rowTextSize = s; }
    public void setRowTextColor(int c) { rowTextColor = c; }
    public void setRowBackgroundColor(int c) { rowBackgroundColor = c; }
    /** true: digits are shown as Persian digits; false: as they are. */
    public void setPersianNumber(boolean b) { persianNumber = b; }
    public void setCornerRadius(int r) { cornerRadius = r; }
    /** "LRT": columns run left to right; anything else: right to left. */
    public void setDirection(String d) { direction = d; }
    public void setShadow(int s) { shadow = s; }
    public void setHeaders(ArrayList<?> h) { headers = h; }
    public void setRows(ArrayList<?> r) { rows = r; }

    /** Builds the table from the headers and rows with the current style. */
    public void Inflate() {
        TableLayout t = getObject();
        t.removeAllViews();
        t.setLayoutDirection("LRT".equalsIgnoreCase(direction) ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(rowBackgroundColor);
        bg.setCornerRadius(cornerRadius);
        t.setBackground(bg);
        t.setClipToOutline(true);
        t.setElevation(shadow);
        t.addView(row(headers, true));
        for (Object r : rows)
            t.addView(row((List<?>) r, false));
    }

    private TableRow row(List<?> cells, boolean header) {
        TableRow tr = new TableRow(BA.context());
        if (header)
            tr.setBackgroundColor(headerBackgroundColor);
        for (Object c : cells) {
            TextView v = new TextView(BA.context());
            v.setText(digits(c == null ? "" : String.valueOf(c)));
            v.setGravity(gravity(header ? headerGravity : rowGravity));
            v.setTextColor(header ? headerTextColor : rowTextColor);
            int size = header ? headerTextSize : rowTextSize, h = header ? headerHPad : rowHPad, vp = header ? headerVPad : rowVPad;
            if (size > 0)
                v.setTextSize(size);
            v.setPadding(h, vp, h, vp);
            tr.addView(v);
        }
        return tr;
    }

    private String digits(String s) {
        if (!persianNumber)
            return s;
        StringBuilder b = new StringBuilder(s);
        for (int i = 0; i < b.length(); i++)
            if (b.charAt(i) >= '0' && b.charAt(i) <= '9')
                b.setCharAt(i, (char) ('\u06F0' + b.charAt(i) - '0'));
        return b.toString();
    }

    /** A Gravity constant by name ("CENTER", "LEFT", "CENTER_VERTICAL"...), CENTER if unknown. */
    private static int gravity(String name) {
        try {
            return Gravity.class.getField(name.toUpperCase()).getInt(null);
        } catch (Exception e) {
            return Gravity.CENTER;
        }
    }
}
