// Stand-in for the B4A runtime's PanelWrapper: a panel (an absolute-position BALayout) that holds
// views at given places; Click is raised as "<eventName>_click" when that sub exists.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {

    @Override
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new BALayout(BA.context()));
    }

    public void AddView(View view, int left, int top, int width, int height) {
        B4XViewWrapper.addAt(getObject(), view, left, top, width, height);
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }
}
