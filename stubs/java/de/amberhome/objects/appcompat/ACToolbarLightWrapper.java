// Stand-in for the AppCompat library's light toolbar (de.amberhome.objects.appcompat.ACToolbarLightWrapper),
// built on the framework's android.widget.Toolbar.
package de.amberhome.objects.appcompat;

import android.widget.Toolbar;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    @Override
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new Toolbar(BA.context()));
    }

    public void setTitleTextColor(int color) { getObject().setTitleTextColor(color); }

    public void setTitle(CharSequence title) { getObject().setTitle(title); }
}
