/*
 * Calls each xuiviewsutils helper on views of the started app and checks the view it was given.
 * The helpers add a filler panel to the home page's group list, set text, alpha and haptic
 * feedback on a new label, and set a bitmap on an image view. Every call passes main's activity
 * BA.
 */
package valnovio.SmartReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.HapticFeedbackConstants;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import b4a.example3.customlistview;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The xuiviewsutils helpers of the first commit, called on the running app's views. */
@RunWith(RobolectricTestRunner.class)
public class XuiViewsUtilsTest {

    @Test
    public void helpersFillListsAndSetTheViewsTheyAreGiven() throws Exception {
        main app = App.start();
        BA ba = main.activityBA;
        customlistview list = app._mainpage._homepage._groupslist._customlist;
        // The last real item is read before the filler is added; its offset and height give the
        // filler's expected size.
        customlistview._clvitem last = list._getrawlistitem(1);
        // The list held two items, so the filler becomes item 2.
        xuiviewsutils.addFillerPanel(ba, list, 0xff123456);
        assertEquals(3, list._getsize());
        B4XViewWrapper filler = list._getrawlistitem(2).Panel;
        assertEquals(0xff123456, ((ColorDrawable) filler.getObject().getBackground()).getColor());
        // Filler height is the list height, minus the last item's offset, minus its height, minus
        // 3 dip: it fills the space left below the last item, less 3 dip.
        assertEquals(list._asview().getHeight() - last.Offset - last.Panel.getHeight() - Common.DipToCurrent(3),
                filler.getHeight());

        assertNotNull(xuiviewsutils.createImageView(ba));
        B4XViewWrapper label = xuiviewsutils.createLabelView(ba);
        xuiviewsutils.setViewText(ba, label, "Label");
        assertEquals("Label", ((TextView) label.getObject()).getText().toString());
        xuiviewsutils.setViewAlpha(ba, label, 0.5f);
        assertEquals(0.5f, label.getObject().getAlpha(), 0f);
        app._activity.addView(label.getObject());
        xuiviewsutils.performHapticFeedback(ba, label);
        // The helper uses the virtual-key feedback constant.
        assertEquals(HapticFeedbackConstants.VIRTUAL_KEY, shadowOf(label.getObject()).lastHapticFeedbackPerformed());

        // The image view is wrapped here directly; createImageView's result is only checked for
        // non-null.
        B4XViewWrapper image = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new ImageView(app));
        B4XViewWrapper.B4XBitmapWrapper bitmap = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        xuiviewsutils.setViewBitmap(ba, image, bitmap);
        // The drawable holds the very bitmap object that was passed in.
        assertSame(bitmap.getObject(), ((BitmapDrawable) ((ImageView) image.getObject()).getDrawable()).getBitmap());
    }
}
