// Stand-in for the B4A runtime's ImageViewWrapper: wraps an android.widget.ImageView.
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {

    @Override
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new ImageView(BA.context()));
    }

    /** Gravity.FILL stretches the image over the view; CENTER centres it unscaled; else it fits. */
    public void setGravity(int gravity) {
        getObject().setScaleType((gravity & Gravity.FILL) == Gravity.FILL ? ImageView.ScaleType.FIT_XY
                : gravity == Gravity.CENTER ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
    }
}
