// Stand-in for the B4A runtime's LabelWrapper: wraps an android.widget.TextView.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {

    @Override
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new TextView(BA.context()));
    }

    public void setText(CharSequence text) { getObject().setText(text); }
    public void setTextColor(int color) { getObject().setTextColor(color); }
    /** The size in sp, as TextView.setTextSize(float) takes it. */
    public void setTextSize(float size) { getObject().setTextSize(size); }
    public void setGravity(int gravity) { getObject().setGravity(gravity); }
    public void setTypeface(Typeface typeface) { getObject().setTypeface(typeface); }
}
