// Stand-in for the CustomListView custom view (b4a.example3.customlistview), as this app uses it: a
// vertical ScrollView filling the base panel, whose content panel holds the added items one below the
// other, each followed by a divider gap. Designer props (optional): "DividerSize" (dip, default 0)
// and "DividerColor" (a colour).
package b4a.example3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

public class customlistview {

    public static class _clvitem {
        public int Offset;
        public B4XViewWrapper Panel;
        public Object Value;
    }

    public B4XViewWrapper _sv = new B4XViewWrapper();
    private B4XViewWrapper base = new B4XViewWrapper();
    private final ArrayList<_clvitem> items = new ArrayList<_clvitem>();
    private float divider;

    /**
     * The callback and event name are ignored here, unlike the real CustomListView, whose
     * Initialize keeps them so it can raise its events (such as ItemClick); this stub never raises
     * any event.
     */
    public String _initialize(BA ba, Object callback, String eventName) {
        return "";
    }

    public String _designercreateview(Object baseView, LabelWrapper lbl, Map props) {
        base = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), baseView);
        Context ctx = BA.context();
        float density = ctx.getResources().getDisplayMetrics().density;
        ScrollView sv = new ScrollView(ctx);
        BALayout content = new BALayout(ctx);
        sv.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        ((ViewGroup) baseView).addView(sv, new BALayout.LayoutParams(0, 0, -1, -1)); // fills the base
        _sv = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
        if (props != null && props.ContainsKey("DividerSize"))
            divider = Math.round(BA.ObjectToNumber(props.Get("DividerSize")) * density);
        if (props != null && props.ContainsKey("DividerColor"))
            content.setBackgroundColor((int) BA.ObjectToNumber(props.Get("DividerColor")));
        return "";
    }

    /** Appends the item (at its own width and height) below the others. */
    public String _add(B4XViewWrapper item, Object value) {
        _clvitem last = items.isEmpty() ? null : items.get(items.size() - 1);
        int offset = last == null ? 0 : last.Offset + last.Panel.getHeight() + (int) divider;
        int w = item.getWidth(), h = item.getHeight();
        View v = item.getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
        ((ViewGroup) ((ViewGroup) _sv.getObject()).getChildAt(0)).addView(v, new BALayout.LayoutParams(0, offset, w, h));
        _clvitem it = new _clvitem();
        it.Offset = offset;
        it.Panel = item;
        it.Value = value;
        items.add(it);
        _sv.setScrollViewContentHeight(offset + Math.max(h, 0) + (int) divider);
        return "";
    }

    public int _getsize() {
        return items.size();
    }

    public _clvitem _getrawlistitem(int index) {
        return items.get(index);
    }

    public B4XViewWrapper _asview() {
        return base;
    }

    public float _getdividersize() {
        return divider;
    }
}
