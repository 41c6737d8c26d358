// Stand-in for the B4A runtime's ViewWrapper: the base of the wrappers of framework views. It keeps
// the view's place and size in BALayout.LayoutParams, so sizes read right after they are set (before
// Android lays the view out), and wires the view's Click event to the "<eventName>_click" sub.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    protected BA ba;
    protected String eventName;

    /** Creates the view; each wrapper that a layout can hold overrides it. */
    public void Initialize(BA ba, String eventName) {
        throw new UnsupportedOperationException(getClass().getName() + " is not created by Initialize");
    }

    /** Wraps a created view: keeps ba and the event name, sets the view's tag and wires Click. */
    protected void innerInitialize(final BA ba, String eventName, T view) {
        setObject(view);
        this.ba = ba;
        this.eventName = eventName == null ? "" : eventName.toLowerCase();
        if (view.getLayoutParams() == null)
            view.setLayoutParams(new BALayout.LayoutParams(0, 0, -1, -1));
        if (ba != null && ba.subExists(this.eventName + "_click")) {
            final String ev = this.eventName + "_click";
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, ev);
                }
            });
        }
    }

    protected BALayout.LayoutParams params() {
        T v = getObject();
        BALayout.LayoutParams p = BALayout.paramsOf(v);
        if (v.getLayoutParams() != p)
            v.setLayoutParams(p);
        return p;
    }

    public int getLeft() { return params().left; }
    public int getTop() { return params().top; }
    public int getWidth() { return params().width; }
    public int getHeight() { return params().height; }

    public void setLeft(int left) { params().left = left; getObject().requestLayout(); }
    public void setTop(int top) { params().top = top; getObject().requestLayout(); }
    public void setWidth(int width) { params().width = width; getObject().requestLayout(); }
    public void setHeight(int height) { params().height = height; getObject().requestLayout(); }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams p = params();
        p.left = left;
        p.top = top;
        p.width = width;
        p.height = height;
        getObject().requestLayout();
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        SetLayout(left, top, width, height);
    }

    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }

    public void setColor(int color) { getObject().setBackground(new ColorDrawable(color)); }
    public void setBackground(Object drawable) { getObject().setBackground((Drawable) drawable); }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }
}
