/*
 * Starts the app and checks where it opens: the toolbar shows the translated home title, Home is
 * checked and Settings unchecked in the bottom navigation, and the home page's list holds one item
 * per report group, two here, each shown by its translated name.
 */
package valnovio.SmartReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Toolbar;
import de.amberhome.objects.BottomNavigationViewWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts as a user starts it and opens on the main page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensTheMainPageWithOneCardPerGroup() throws Exception {
        main activity = App.start();
        View screen = App.screen(activity);
        Toolbar toolbar = App.find(screen, Toolbar.class).get(0);
        assertEquals(programdata._translator._translate("lblHome"), toolbar.getTitle().toString());
        BottomNavigationViewWrapper bar = activity._mainpage._bottomnavigation._bottomnavigation;
        // The labels are checked as literal English because no language is stored, so the
        // dictionary's English texts are shown.
        assertEquals("Home", bar.getMenu().GetItem(0).getObject().getText().toString());
        assertEquals("Settings", bar.getMenu().GetItem(1).getObject().getText().toString());
        assertTrue(bar.getMenu().GetItem(0).getChecked());
        assertFalse(bar.getMenu().GetItem(1).getChecked());
        assertEquals(2, activity._mainpage._homepage._groupslist._customlist._getsize());
        // The results are unused; these lines rely on App.text finding each group's translated
        // name on screen.
        App.text(screen, programdata._translator._translate("grpSales"));
        App.text(screen, programdata._translator._translate("grpStock"));
    }
}
