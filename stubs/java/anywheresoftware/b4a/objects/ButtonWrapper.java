// Stand-in for the B4A runtime's ButtonWrapper: wraps an android.widget.Button; Click is raised as
// "<eventName>_click".
package anywheresoftware.b4a.objects;

import android.widget.Button;
import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper<Button> {

    @Override
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new Button(BA.context()));
    }

    public void setText(CharSequence text) { getObject().setText(text); }
}
