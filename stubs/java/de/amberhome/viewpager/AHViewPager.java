// Stand-in for the view pager library's pager (de.amberhome.viewpager.AHViewPager): a FrameLayout
// holding its container's pages with only the current one visible (no swiping). GotoPage shows a
// page and raises "<ev>_pagechanged"(int position) when the shown page really changes.
package de.amberhome.viewpager;

import android.view.View;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AHViewPager extends ViewWrapper<FrameLayout> {
    private int current;

    @Override
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new FrameLayout(BA.context()));
    }

    public void setPageContainer(AHPageContainer pc) {
        getObject().removeAllViews();
        pc.pager = this;
        current = 0;
        for (View p : pc.pages)
            attach(p);
    }

    void attach(View page) {
        if (page.getParent() instanceof android.view.ViewGroup)
            ((android.view.ViewGroup) page.getParent()).removeView(page);
        page.setVisibility(getObject().getChildCount() == current ? View.VISIBLE : View.GONE);
        getObject().addView(page, new FrameLayout.LayoutParams(-1, -1));
    }

    public int getCurrentPage() { return current; }

    public void GotoPage(int position, boolean smooth) {
        if (position == current || position < 0 || position >= getObject().getChildCount())
            return;
        current = position;
        for (int i = 0; i < getObject().getChildCount(); i++)
            getObject().getChildAt(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
        if (ba != null)
            ba.raiseEvent(getObject(), eventName + "_pagechanged", position);
    }
}
