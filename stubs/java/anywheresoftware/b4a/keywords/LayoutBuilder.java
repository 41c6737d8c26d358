// Stand-in for the B4A runtime's LayoutBuilder, as the designer scripts (designerscripts/LS_*) use it:
// setScaleRate + scaleAll scale the loaded views' places and sizes for the device, by
// scale = 1 + rate * (density - 1) (a density of 1 is the standard: nothing changes there).
// Values a layout gave in percent stay percent of the (scaled) parent; anchored edges keep their
// scaled distance from the parent's edge.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate = 0;

    /** A loaded view with its anchors; filled by the layout loader (B4XViewWrapper.LoadLayout). */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;
        /** "LEFT", "RIGHT" or "BOTH"; "TOP", "BOTTOM" or "BOTH". */
        public String hanchor = "LEFT", vanchor = "TOP";
        /** The parent's entry, or null when the parent is the panel the layout was loaded into. */
        public ViewWrapperAndAnchor parent;
        /** The size of the panel the layout was loaded into. */
        public int rootWidth, rootHeight;
        /** The place values given in percent of the parent: key ("left", "width", "right", "top",
         *  "height" or "bottom") to value ("50%x": of the parent's width, "25%y": of its height). */
        public HashMap<String, String> relative = new HashMap<String, String>();
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double s = 1 + scaleRate * (BA.context().getResources().getDisplayMetrics().density - 1);
        if (s == 1)
            return;
        HashMap<ViewWrapperAndAnchor, int[]> old = new HashMap<ViewWrapperAndAnchor, int[]>();
        for (ViewWrapperAndAnchor a : views.values())
            old.put(a, new int[] { a.vw.getLeft(), a.vw.getTop(), a.vw.getWidth(), a.vw.getHeight() });
        for (ViewWrapperAndAnchor a : views.values()) { // parents come before their children
            int[] o = old.get(a), op = a.parent == null ? null : old.get(a.parent);
            int opw = op == null ? a.rootWidth : op[2], oph = op == null ? a.rootHeight : op[3];
            int pw = op == null ? a.rootWidth : a.parent.vw.getWidth();
            int ph = op == null ? a.rootHeight : a.parent.vw.getHeight();
            int[] h = axis(a, s, a.hanchor, o[0], o[2], opw, pw, ph, "left", "width", "right");
            int[] v = axis(a, s, a.vanchor, o[1], o[3], oph, pw, ph, "top", "height", "bottom");
            a.vw.SetLayout(h[0], v[0], h[1], v[1]);
        }
    }

    /** The new start and size on one axis; "old" is the parent's size before scaling. */
    private static int[] axis(ViewWrapperAndAnchor a, double s, String anchor, int pos, int size, int old,
            int pw, int ph, String posKey, String sizeKey, String endKey) {
        boolean x = "left".equals(posKey);
        double p = value(a, posKey, pos * s, pw, ph), z = value(a, sizeKey, size * s, pw, ph),
                e = value(a, endKey, (old - pos - size) * s, pw, ph);
        if ("BOTH".equals(anchor))
            z = (x ? pw : ph) - p - e;
        else if ("RIGHT".equals(anchor) || "BOTTOM".equals(anchor))
            p = (x ? pw : ph) - e - z;
        return new int[] { (int) Math.round(p), (int) Math.round(z) };
    }

    /** A percent value ("50%x", "25%y") of the parent's new size, else the scaled value. */
    private static double value(ViewWrapperAndAnchor a, String key, double scaled, int pw, int ph) {
        String r = a.relative.get(key);
        if (r == null)
            return scaled;
        return Double.parseDouble(r.substring(0, r.length() - 2)) / 100 * (r.endsWith("x") ? pw : ph);
    }
}
