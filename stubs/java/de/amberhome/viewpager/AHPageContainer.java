// Stand-in for the view pager library's page container (de.amberhome.viewpager.AHPageContainer):
// the pages (views) and their titles, in the order they were added. A page added after the
// container is attached to an AHViewPager goes straight into that pager.
package de.amberhome.viewpager;

import android.view.View;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class AHPageContainer {
    final ArrayList<View> pages = new ArrayList<View>();
    final ArrayList<String> titles = new ArrayList<String>();
    AHViewPager pager;

    public void Initialize(BA ba) {
        pages.clear();
        titles.clear();
    }

    public void AddPage(Object page, String title) {
        pages.add((View) page);
        titles.add(title);
        if (pager != null)
            pager.attach((View) page);
    }
}
