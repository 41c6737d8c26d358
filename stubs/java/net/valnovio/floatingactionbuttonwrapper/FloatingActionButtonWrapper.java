// Stand-in for the FloatingActionButton library (net.valnovio.floatingactionbuttonwrapper.FloatingActionButtonWrapper):
// a round ImageButton showing an icon; its tap raises "<ev>_click" (wired by ViewWrapper).
package net.valnovio.floatingactionbuttonwrapper;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageButton;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class FloatingActionButtonWrapper extends ViewWrapper<ImageButton> {
    @Override
    public void Initialize(BA ba, String eventName) {
        ImageButton b = new ImageButton(BA.context());
        b.setScaleType(ImageView.ScaleType.CENTER);
        innerInitialize(ba, eventName, b);
        setActionButtonColors(0xff2196f3, 0xff1976d2, 0x40ffffff);
    }

    /** The fill when idle, the fill while pressed, and the ripple color. */
    public void setActionButtonColors(int normal, int pressed, int ripple) {
        StateListDrawable fill = new StateListDrawable();
        fill.addState(new int[] { android.R.attr.state_pressed }, oval(pressed));
        fill.addState(new int[0], oval(normal));
        getObject().setBackground(new RippleDrawable(ColorStateList.valueOf(ripple), fill, oval(0xff000000)));
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    public void setIconImageResource(Object drawable) { getObject().setImageDrawable((Drawable) drawable); }
}
