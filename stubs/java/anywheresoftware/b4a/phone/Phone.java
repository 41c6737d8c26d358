// Stand-in for the Phone library's Phone object: only the screen orientation of the running activity.
package anywheresoftware.b4a.phone;

import android.content.pm.ActivityInfo;
import anywheresoftware.b4a.BA;

public class Phone {
    /** 1 = portrait, 0 = landscape, anything else = unspecified; nothing without an activity. */
    public void SetScreenOrientation(BA ba, int orientation) {
        if (BA.activity == null)
            return;
        BA.activity.setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
