// Stand-in for the B4A runtime's B4XViewWrapper: wraps any android.view.View (panels, labels, image
// views, scroll views). LoadLayout fills a panel from a JSON layout asset; the format is described at
// the top of LayoutLoader.java. Nested: XUI (creates panels) and B4XBitmapWrapper (wraps a Bitmap).
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends ViewWrapper<View> {

    public static class XUI {
        /** A new panel (BALayout); its Click is raised as "<eventName>_click" when that sub exists. */
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
        }

        public boolean getIsB4J() {
            return false;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    /** Loads the layout asset "<layoutName>.json" into this panel (see LayoutLoader). */
    public void LoadLayout(String layoutName, BA ba) {
        LayoutLoader.load(this, layoutName, ba);
    }

    public B4XViewWrapper GetView(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
    }

    public void AddView(View view, int left, int top, int width, int height) {
        addAt((ViewGroup) getObject(), view, left, top, width, height);
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    /** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = "TOP".equalsIgnoreCase(vertical) ? Gravity.TOP
                : "BOTTOM".equalsIgnoreCase(vertical) ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = "LEFT".equalsIgnoreCase(horizontal) ? Gravity.LEFT
                : "RIGHT".equalsIgnoreCase(horizontal) ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((TextView) getObject()).setGravity(v | h);
    }

    /** An ImageView shows the bitmap; any other view gets it as its background. */
    public void SetBitmap(Bitmap bitmap) {
        View v = getObject();
        if (v instanceof ImageView)
            ((ImageView) v).setImageBitmap(bitmap);
        else
            v.setBackground(new BitmapDrawable(v.getResources(), bitmap));
    }

    /** The height of the panel inside a ScrollView. */
    public int getScrollViewContentHeight() {
        return ((ViewGroup) getObject()).getChildAt(0).getLayoutParams().height;
    }

    public void setScrollViewContentHeight(int height) {
        View content = ((ViewGroup) getObject()).getChildAt(0);
        content.getLayoutParams().height = height;
        content.setMinimumHeight(height); // a ScrollView measures its child without a height limit
        content.requestLayout();
    }

    /** Adds a view to a panel at a place, first taking it out of any former parent. */
    static void addAt(ViewGroup parent, View view, int left, int top, int width, int height) {
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        parent.addView(view, new anywheresoftware.b4a.BALayout.LayoutParams(left, top, width, height));
    }
}
