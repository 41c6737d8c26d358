// Stand-in for the XUI Views library's B4XImageView custom view (compiled into the app's package as
// valnovio.SmartReports.b4ximageview): an ImageView filling the base panel, styled from the designer
// properties Round, ResizeMode, BackgroundColor and CornersRadius.
package valnovio.SmartReports;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview {
    private BA ba;
    private Object callback;
    private String eventName;
    private ImageView iv;

    public void _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.callback = callback;
        this.eventName = eventName;
    }

    public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup panel = (ViewGroup) base;
        iv = new ImageView(BA.context());
        String mode = String.valueOf(props.Get("ResizeMode"));
        // ResizeMode values other than FILL, FILL_NO_DISTORTIONS and NONE fall back to FIT_CENTER
        // in this stub, so FILL_WIDTH and FILL_HEIGHT, which the library's B4XImageView scales by
        // one dimension, behave like FIT here.
        iv.setScaleType("FILL".equals(mode) ? ImageView.ScaleType.FIT_XY
                : "FILL_NO_DISTORTIONS".equals(mode) ? ImageView.ScaleType.CENTER_CROP
                : "NONE".equals(mode) ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor((int) BA.ObjectToNumber(props.Get("BackgroundColor")));
        if (BA.ObjectToBoolean(props.Get("Round")))
            bg.setShape(GradientDrawable.OVAL);
        else
            bg.setCornerRadius(Common.DipToCurrent((int) BA.ObjectToNumber(props.Get("CornersRadius"))));
        iv.setBackground(bg);
        iv.setClipToOutline(true);
        panel.addView(iv, new ViewGroup.LayoutParams(-1, -1));
    }
}
