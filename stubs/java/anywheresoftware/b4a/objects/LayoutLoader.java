// Stand-in for the B4A runtime's layout loading (B4XViewWrapper.LoadLayout): reads the asset
// "<LayoutName>.json" and builds its views in the panel the layout is loaded into (the root).
//
// Format: {"views": [ {view}, ... ]}, parents listed before their children. Each view:
//   "name"      required. The loading class's public field "_<name lower-case>" gets the wrapper (or
//               the custom-view object); designer scripts find it under the lower-case name.
//   "type"      "Panel", "Label", "Button", "EditText", "Spinner", "ImageView" (the wrappers in
//               anywheresoftware.b4a.objects), or a fully qualified class name: either a ViewWrapper
//               subclass (no-arg constructor + Initialize(BA, eventName)), or a custom view
//               (_initialize(BA, Object callback, String eventName) + _designercreateview(Object base,
//               LabelWrapper, Map props)), which gets a base panel at its place.
//   "eventName" prefix of its event subs (<eventName>_click...); default: the name.
//   "parent"    name of an earlier Panel (or custom view) of this layout; "" or missing: the root.
//   "left", "top", "width", "height", "right", "bottom": a number = dip; a string "50%x" / "25%y" =
//               percent of the parent's width / height. Missing = 0.
//   "hAnchor"   "LEFT" (default: left + width), "RIGHT" (right + width; right = distance from the
//               parent's right edge) or "BOTH" (left + right; the width is what is left).
//   "vAnchor"   "TOP" (default: top + height), "BOTTOM" (bottom + height) or "BOTH" (top + bottom).
//   "text", "textSize" (sp), "textColor": for Label / Button / EditText, and for the label a custom
//               view receives. "color": background colour. Colours: "#RRGGBB" / "#AARRGGBB".
//   "props"     object of custom-view properties, handed over as a Map ("#..." strings become colours).
// After building, the designer script <target's package>.designerscripts.LS_<layout lower-case> runs,
// when it exists: LS_general(views, rootWidth, rootHeight, density).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONObject;

class LayoutLoader {

    static void load(B4XViewWrapper root, String layout, BA ba) {
        try {
            build(root, layout, ba);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Layout " + layout + ": " + e, e);
        }
    }

    private static void build(B4XViewWrapper root, String layout, BA ba) throws Exception {
        Context ctx = BA.context();
        float density = ctx.getResources().getDisplayMetrics().density;
        JSONArray list = new JSONObject(read(ctx, layout + ".json")).getJSONArray("views");
        ViewGroup rootView = (ViewGroup) root.getObject();
        int rw = rootSize(rootView, true), rh = rootSize(rootView, false);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            String name = o.getString("name"), key = name.toLowerCase(), type = o.getString("type");
            String ev = o.optString("eventName", name), parentName = o.optString("parent", "").toLowerCase();
            ViewWrapperAndAnchor a = new ViewWrapperAndAnchor(), pa = null;
            if (parentName.length() > 0 && (pa = views.get(parentName)) == null)
                throw new IllegalArgumentException("parent " + parentName + " of " + name + " is not listed before it");
            a.parent = pa;
            a.rootWidth = rw;
            a.rootHeight = rh;
            a.hanchor = o.optString("hAnchor", "LEFT").toUpperCase();
            a.vanchor = o.optString("vAnchor", "TOP").toUpperCase();
            int pw = pa == null ? rw : pa.vw.getWidth(), ph = pa == null ? rh : pa.vw.getHeight();
            int[] h = place(o, a, "left", "width", "right", pw, pw, ph, density);
            int[] v = place(o, a, "top", "height", "bottom", ph, pw, ph, density);
            Class<?> c = Class.forName(type.indexOf('.') < 0 ? "anywheresoftware.b4a.objects." + type + "Wrapper" : type);
            Object field;
            if (ViewWrapper.class.isAssignableFrom(c)) {
                ViewWrapper<?> w = (ViewWrapper<?>) c.getDeclaredConstructor().newInstance();
                w.Initialize(ba, ev);
                style(w.getObject(), o, true);
                a.vw = w;
                field = w;
            } else {
                field = c.getDeclaredConstructor().newInstance();
                c.getMethod("_initialize", BA.class, Object.class, String.class).invoke(field, ba, ba.target, ev);
                PanelWrapper base = new PanelWrapper();
                base.Initialize(ba, "");
                style(base.getObject(), o, true);
                a.vw = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base.getObject());
            }
            B4XViewWrapper.addAt(pa == null ? rootView : (ViewGroup) pa.vw.getObject(), a.vw.getObject(), h[0], v[0], h[1], v[1]);
            if (!(field instanceof ViewWrapper))
                createCustom(field, a.vw.getObject(), o, ba);
            views.put(key, a);
            try {
                ba.target.getClass().getField("_" + key).set(ba.target, field);
            } catch (NoSuchFieldException e) {
                // the loading class does not keep this view
            }
        }
        Class<?> script;
        try {
            script = Class.forName(ba.target.getClass().getPackage().getName() + ".designerscripts.LS_" + layout.toLowerCase());
        } catch (ClassNotFoundException e) {
            return;
        }
        script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, rw, rh, density);
    }

    /** Calls _designercreateview on a custom view, and its _base_resize when the base changes size. */
    private static void createCustom(final Object custom, final View base, JSONObject o, BA ba) throws Exception {
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(ba, "");
        style(lbl.getObject(), o, false);
        anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
        props.Initialize();
        JSONObject p = o.optJSONObject("props");
        for (Iterator<String> it = p == null ? null : p.keys(); it != null && it.hasNext();) {
            String k = it.next();
            Object val = p.get(k);
            props.Put(k, val instanceof String && ((String) val).startsWith("#") ? (Object) Color.parseColor((String) val) : val);
        }
        custom.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class,
                anywheresoftware.b4a.objects.collections.Map.class).invoke(custom, base, lbl, props);
        final Method resize;
        try {
            resize = custom.getClass().getMethod("_base_resize", double.class, double.class);
        } catch (NoSuchMethodException e) {
            return;
        }
        base.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (r - l == or - ol && b - t == ob - ot)
                    return;
                final double w = r - l, h = b - t;
                v.post(new Runnable() {
                    public void run() {
                        try {
                            resize.invoke(custom, w, h);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        });
    }

    /** The start position and size along one axis, from the view's values and anchor. */
    private static int[] place(JSONObject o, ViewWrapperAndAnchor a, String posKey, String sizeKey, String endKey,
            int parent, int pw, int ph, float density) {
        String anchor = "left".equals(posKey) ? a.hanchor : a.vanchor;
        double p = dim(o, a, posKey, pw, ph, density), z = dim(o, a, sizeKey, pw, ph, density),
                e = dim(o, a, endKey, pw, ph, density);
        if ("BOTH".equals(anchor))
            z = parent - p - e;
        else if ("RIGHT".equals(anchor) || "BOTTOM".equals(anchor))
            p = parent - e - z;
        return new int[] { (int) Math.round(p), (int) Math.round(z) };
    }

    private static double dim(JSONObject o, ViewWrapperAndAnchor a, String key, int pw, int ph, float density) {
        Object v = o.opt(key);
        if (v == null)
            return 0;
        String s = String.valueOf(v).trim().toLowerCase();
        if (s.endsWith("%x") || s.endsWith("%y")) {
            a.relative.put(key, s);
            return Double.parseDouble(s.substring(0, s.length() - 2)) / 100 * (s.endsWith("x") ? pw : ph);
        }
        return Double.parseDouble(s.endsWith("dip") ? s.substring(0, s.length() - 3) : s) * density;
    }

    private static void style(View view, JSONObject o, boolean background) {
        if (background && o.has("color"))
            view.setBackgroundColor(Color.parseColor(o.optString("color")));
        if (!(view instanceof TextView))
            return;
        TextView tv = (TextView) view;
        if (o.has("text"))
            tv.setText(o.optString("text"));
        if (o.has("textSize"))
            tv.setTextSize((float) o.optDouble("textSize"));
        if (o.has("textColor"))
            tv.setTextColor(Color.parseColor(o.optString("textColor")));
    }

    /** The root's size: as its layout params give it, else as laid out, else the screen's. */
    private static int rootSize(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? -1 : width ? lp.width : lp.height;
        if (s >= 0)
            return s;
        s = width ? v.getWidth() : v.getHeight();
        if (s > 0)
            return s;
        android.util.DisplayMetrics dm = v.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    private static String read(Context ctx, String asset) throws Exception {
        InputStream in = ctx.getAssets().open(asset);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;)
                out.write(buf, 0, n);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
