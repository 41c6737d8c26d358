// Stand-in for the AppCompat library's menu item wrapper (de.amberhome.objects.appcompat.ACMenuItemWrapper):
// one item of a BottomNavigationViewWrapper menu, shown by a TextView (title with the icon above it).
// Only one item of its group is checked at a time; the bar restyles its items when one changes.
package de.amberhome.objects.appcompat;

import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.List;

public class ACMenuItemWrapper extends AbsObjectWrapper<TextView> {
    private final int id;
    private final List<ACMenuItemWrapper> group;
    private final Runnable restyle;
    private boolean checked;

    public ACMenuItemWrapper(int id, TextView view, List<ACMenuItemWrapper> group, Runnable restyle) {
        this.id = id;
        this.group = group;
        this.restyle = restyle;
        setObject(view);
    }

    public int getId() { return id; }

    public boolean getChecked() { return checked; }

    public void setChecked(boolean value) {
        if (value)
            for (ACMenuItemWrapper i : group)
                i.checked = false;
        checked = value;
        restyle.run();
    }

    public void setTitle(CharSequence title) { getObject().setText(title); }
}
