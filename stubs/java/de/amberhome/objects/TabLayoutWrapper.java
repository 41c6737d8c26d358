// Stand-in for the AppCompat library's tab strip (de.amberhome.objects.TabLayoutWrapper): a plain,
// empty view that only remembers the pager it is linked to.
package de.amberhome.objects;

import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class TabLayoutWrapper extends ViewWrapper<View> {
    private Object viewPager;

    @Override
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new View(BA.context()));
    }

    public void SetViewPager(Object pager) { viewPager = pager; }
}
