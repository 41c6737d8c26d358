// Stand-in for the XmlLayoutBuilder library: loads the app's drawable resources by name.
package anywheresoftware.b4a.object;

import android.content.Context;
import android.util.Log;
import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
    /** The drawable resource of that name (a Drawable), or null with a warning when there is none. */
    public Object GetDrawable(String name) {
        Context c = BA.context();
        int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
        if (id == 0) {
            Log.w("B4A", "No drawable resource named " + name);
            return null;
        }
        return c.getResources().getDrawable(id, c.getTheme());
    }
}
