/*
 * Drives the settings page through the running activity as a user would: tapping the bottom
 * navigation, choosing spinner items, typing into edit fields and pressing Save and Delete. It
 * then checks programdata's settings map, settings.json and the rebuilt screen. Tests that need
 * stored values call write before openSettings starts the app. saved returns an empty string when
 * no file exists, which several tests use to show that an action did not save. Cards are found by
 * their translated label and that label's parent view, so the helpers rely on each label and its
 * control sharing one parent.
 */
package valnovio.SmartReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings page and the page switching, used as a user uses them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {
    /**
     * Two saved connections, each keyed by server and database joined with " - ". This is a
     * key-value fragment, not a whole object, so tests splice it into braces with other settings.
     */
    static final String TWO = "'configurations':{'localhost - sales':{'lblServer':'localhost','lblDatabaseName':'sales',"
            + "'lblUserName':'ann','lblPassword':'pw1','lblDBType':'MSSQL'},'localhost - stock':{'lblServer':"
            + "'localhost','lblDatabaseName':'stock','lblUserName':'bob','lblPassword':'pw2','lblDBType':'MYSQL'}}";
    /**
     * Set by openSettings; every helper below reads the page through it, so they can only be used
     * after openSettings.
     */
    private main activity;

    /** settings.json as an earlier run left it (' for "). */
    static void write(String json) throws Exception {
        // Every single quote becomes a double quote, so stored values written this way cannot
        // contain an apostrophe.
        Files.writeString(App.settingsFile().toPath(), json.replace('\'', '"'));
    }

    static String saved() throws Exception {
        // Empty when the file is absent, so a test can tell "never saved" apart from any saved
        // content.
        return App.settingsFile().exists() ? Files.readString(App.settingsFile().toPath()) : "";
    }

    static Object setting(String key) {
        return programdata._settings.Get(key);
    }

    static java.util.Map<?, ?> configurations() {
        // Stored connections sit as a map under the configurations key, keyed by their display
        // name.
        return (java.util.Map<?, ?>) setting("configurations");
    }

    /** Starts the app and taps Settings in the bottom navigation. */
    private View openSettings() throws Exception {
        // Menu index 1 is Settings and index 0 is Home.
        activity = App.start();
        App.tap(item(1));
        return App.screen(activity);
    }

    private TextView item(int i) {
        return activity._mainpage._bottomnavigation._bottomnavigation.getMenu().GetItem(i).getObject();
    }

    private String title() {
        // The first Toolbar in the view tree carries the page title.
        return App.find(App.screen(activity), Toolbar.class).get(0).getTitle().toString();
    }

    /** The view of that type in the card titled with key's translation. */
    private <V extends View> V card(String key, Class<V> type) throws Exception {
        // Finds the label showing key's translation, takes its parent as the card, and returns the
        // first view of the requested type inside that card.
        return App.find((View) App.text(App.screen(activity), App.tr(key)).getParent(), type).get(0);
    }

    private void type(String key, String text) throws Exception {
        card(key, EditText.class).setText(text);
        // Lets posted work run so the text change has reached the settings before the next step.
        App.idle();
    }

    private void onSettingsPage() throws Exception {
        // The settings page is recognised by three things: the pager on page 1, the toolbar titled
        // with its translation, and the second navigation item checked.
        assertEquals(1, activity._mainpage._mainviewpager._mainviewpager.getCurrentPage());
        assertEquals(App.tr("lblSettings"), title());
        assertTrue(activity._mainpage._bottomnavigation._bottomnavigation.getMenu().GetItem(1).getChecked());
    }

    @Test
    public void bottomNavigationSwitchesPagesAndThePageSetsTitleAndCheckedItem() throws Exception {
        View screen = openSettings();
        onSettingsPage();
        // The result is unused; the line relies on App.text finding the program-settings heading
        // on the page.
        App.text(screen, App.tr("lblProgramSettings"));
        App.tap(item(0));
        assertEquals(0, activity._mainpage._mainviewpager._mainviewpager.getCurrentPage());
        assertEquals(App.tr("lblHome"), title());
        assertTrue(activity._mainpage._bottomnavigation._bottomnavigation.getMenu().GetItem(0).getChecked());
        assertFalse(activity._mainpage._bottomnavigation._bottomnavigation.getMenu().GetItem(1).getChecked());
        // After switching back, the home page's translated sales group is looked up in the same
        // way.
        App.text(App.screen(activity), App.tr("grpSales"));
    }

    @Test
    public void settingsPageListsHeadingsCardsWithStoredValuesButtonsAndFooter() throws Exception {
        // Every look setting and connection field has a stored value, plus the two connections, so
        // each card shows a value read from the file.
        write("{'lblFontSize':'15','lblThemes':'lblThemesTypeGreen','lblPhoneOrientation':'lblLandscape',"
                + "'lblServer':'localhost','lblDatabaseName':'sales','lblUserName':'ann','lblPassword':'pw1'," + TWO + "}");
        List<String> texts = App.texts(openSettings());
        // The full text list in screen order: the page headings, each card's label and then its
        // value, one entry showing the not-found text, the first saved connection, the three
        // buttons, the footer and the two navigation items. The footer at index 26 is taken from
        // the actual list, because only its start is fixed.
        List<String> want = Arrays.asList(App.tr("lblSettings"), App.tr("lblProgramSettings"), App.tr("lblLanguage"),
                App.tr("lblFontSize"), "15", App.tr("lblThemesType"), App.tr("lblThemesTypeValueLight"), App.tr("lblThemes"),
                App.tr("lblThemesTypeGreen"), App.tr("lblPhoneOrientation"), App.tr("lblLandscape"), App.tr("lblConnectionSettings"),
                App.tr("lblServer"), "localhost", App.tr("lblDatabaseName"), "sales", App.tr("lblUserName"), "ann", App.tr("lblPassword"),
                "pw1", App.tr("strStringNotFound"), App.tr("lblConfigurations"), "localhost - sales", App.tr("btnSave"),
                App.tr("btnDelete"), App.tr("btnConnect"), texts.get(26), App.tr("lblHome"), App.tr("lblSettings"));
        assertEquals(want, texts);
        assertTrue(texts.get(26).startsWith("Made with "));
        // The password field masks its text; the server field, checked for contrast, does not.
        assertTrue(card("lblPassword", EditText.class).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(card("lblServer", EditText.class).getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void choosingALookSettingStoresSavesAndRebuildsTheSettingsPageWithIt() throws Exception {
        openSettings();
        mainpage first = activity._mainpage;
        // Choosing item 0 leaves everything as it was: the same page object remains and no file is
        // written. Only a different value stores and rebuilds.
        App.choose(card("lblFontSize", Spinner.class), 0);
        assertSame(first, activity._mainpage);
        assertEquals("", saved());
        // Item 2 stores "14". The page is rebuilt as a new mainpage object but stays on the
        // settings page.
        App.choose(card("lblFontSize", Spinner.class), 2);
        assertNotSame(first, activity._mainpage);
        onSettingsPage();
        assertEquals("14", setting("lblFontSize"));
        assertTrue(saved().contains("\"lblFontSize\":\"14\""));
        // Expected heading size is the chosen font size plus 18, in sp: 14 + 18 = 32 sp, converted
        // to pixels with the display metrics.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14 + 18, activity.getResources().getDisplayMetrics());
        assertEquals(sp, App.text(App.screen(activity), App.tr("lblProgramSettings")).getTextSize(), 0.01);
        App.choose(card("lblThemesType", Spinner.class), 1);
        assertTrue(saved().contains("lblThemesTypeValueDark"));
        // Choosing the dark theme type turns the heading text light grey, rgb 211, 211, 211.
        assertEquals(Color.rgb(211, 211, 211), App.text(App.screen(activity), App.tr("lblProgramSettings")).getCurrentTextColor());
        App.choose(card("lblThemes", Spinner.class), 1);
        assertTrue(saved().contains("lblThemesTypeRed"));
        // The red theme colours the checked navigation item.
        assertEquals(Color.rgb(247, 102, 94), item(1).getCurrentTextColor());
        App.choose(card("lblPhoneOrientation", Spinner.class), 0);
        assertTrue(saved().contains("lblLandscape"));
        // Orientation item 0 is landscape, and the activity requests that orientation at once.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        onSettingsPage();
    }

    @Test
    public void typingIntoAnEditCardStoresTheTextUnderItsKey() throws Exception {
        openSettings();
        // Each typed text is stored under its label's key straight away, without pressing Save.
        type("lblServer", "localhost");
        type("lblDatabaseName", "sales");
        type("lblUserName", "ann");
        type("lblPassword", "pw1");
        assertEquals(Arrays.asList("localhost", "sales", "ann", "pw1"), Arrays.asList(setting("lblServer"),
                setting("lblDatabaseName"), setting("lblUserName"), setting("lblPassword")));
    }

    @Test
    public void saveStoresTheConnectionUnderServerAndDatabaseAndListsIt() throws Exception {
        openSettings();
        type("lblServer", "localhost");
        type("lblDatabaseName", "sales");
        type("lblUserName", "ann");
        type("lblPassword", "pw1");
        // Save stores the four fields plus the current database type, under the key "server -
        // database".
        App.tap(App.text(App.screen(activity), App.tr("btnSave")));
        java.util.Map<?, ?> c = (java.util.Map<?, ?>) configurations().get("localhost - sales");
        // This string comparison depends on the stored map keeping the fields in this order.
        assertEquals("{lblServer=localhost, lblDatabaseName=sales, lblUserName=ann, lblPassword=pw1, lblDBType="
                + setting("lblDBType") + "}", String.valueOf(c));
        assertTrue(saved().contains("\"localhost - sales\":{\"lblServer\":\"localhost\""));
        onSettingsPage();
        // The rebuilt page selects the new connection and shows the typed server.
        assertEquals("localhost - sales", card("lblConfigurations", Spinner.class).getSelectedItem());
        assertEquals("localhost", card("lblServer", EditText.class).getText().toString());
    }

    @Test
    public void saveWithoutServerOrDatabaseStoresNothing() throws Exception {
        openSettings();
        mainpage first = activity._mainpage;
        // First only the server and then only the database is filled. Both saves are refused:
        // nothing is stored, the page is not rebuilt and no file is written.
        type("lblServer", "localhost");
        App.tap(App.text(App.screen(activity), App.tr("btnSave")));
        type("lblServer", "");
        type("lblDatabaseName", "sales");
        App.tap(App.text(App.screen(activity), App.tr("btnSave")));
        assertTrue(configurations().isEmpty());
        assertSame(first, activity._mainpage);
        assertEquals("", saved());
    }

    @Test
    public void choosingASavedConnectionCopiesItsFieldsSavesAndShowsThem() throws Exception {
        write("{" + TWO + "}");
        openSettings();
        // the item the list shows, as every rebuild shows the first one
        App.choose(card("lblConfigurations", Spinner.class), 0);
        // Choosing copies all five fields, including the database type, from the chosen connection
        // into the top-level settings.
        assertEquals(Arrays.asList("localhost", "sales", "ann", "pw1", "MSSQL"), Arrays.asList(setting("lblServer"),
                setting("lblDatabaseName"), setting("lblUserName"), setting("lblPassword"), setting("lblDBType")));
        // The file holds the copied fields, with the database directly followed by the user name.
        assertTrue(saved().contains("\"lblDatabaseName\":\"sales\",\"lblUserName\":\"ann\""));
        onSettingsPage();
        assertEquals("sales", card("lblDatabaseName", EditText.class).getText().toString());
        assertEquals("pw1", card("lblPassword", EditText.class).getText().toString());
    }

    /**
     * Taps Delete and returns the most recently shown dialog. When Delete shows no dialog, this
     * returns the earlier one, which the no-match test relies on.
     */
    private AlertDialog delete() throws Exception {
        App.tap(App.text(App.screen(activity), App.tr("btnDelete")));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void deleteAsksAndYesRemovesTheConnectionAndClearsTheFields() throws Exception {
        // The current fields match the stored "localhost - sales" connection, so Delete has
        // something to remove.
        write("{'lblServer':'localhost','lblDatabaseName':'sales','lblUserName':'ann','lblPassword':'pw1'," + TWO + "}");
        openSettings();
        AlertDialog dialog = delete();
        assertEquals(App.tr("msgDeleteConfiguration"), shadowOf(dialog).getMessage().toString());
        assertEquals(App.tr("lblYes"), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(App.tr("lblNo"), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // After Yes is clicked, idle lets the click handler run before the checks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertEquals("[localhost - stock]", configurations().keySet().toString());
        // The four text fields are cleared, while the database type is left as MSSQL.
        assertEquals(Arrays.asList("", "", "", "", "MSSQL"), Arrays.asList(setting("lblServer"),
                setting("lblDatabaseName"), setting("lblUserName"), setting("lblPassword"), setting("lblDBType")));
        assertFalse(saved().contains("localhost - sales"));
        onSettingsPage();
        assertEquals("", card("lblServer", EditText.class).getText().toString());
        // With "sales" gone, the list shows the remaining connection.
        assertEquals("localhost - stock", card("lblConfigurations", Spinner.class).getSelectedItem());
    }

    @Test
    public void deleteAnsweredNoOrWithoutAMatchingConnectionChangesNothing() throws Exception {
        write("{'lblServer':'localhost','lblDatabaseName':'sales'," + TWO + "}");
        openSettings();
        mainpage first = activity._mainpage;
        AlertDialog dialog = delete();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        App.idle();
        // Changing the database to "other" means the fields no longer name a stored connection.
        type("lblDatabaseName", "other");
        // No new dialog appears for a non-matching connection: the latest dialog is still the one
        // dismissed with No.
        assertSame(dialog, delete());
        assertFalse(dialog.isShowing());
        assertEquals(2, configurations().size());
        assertSame(first, activity._mainpage);
        assertTrue(saved().contains("localhost - sales"));
    }

    @Test
    public void storedSettingsAreReadBackAtTheNextStartWithMissingOnesFromTheDefaults() throws Exception {
        // Only the font size is stored; the theme and the other settings take their defaults at
        // start, the theme being blue.
        write("{'lblFontSize':'13'}");
        openSettings();
        assertEquals("lblThemesTypeBlue", setting("lblThemes"));
        App.choose(card("lblThemes", Spinner.class), 2);
        type("lblServer", "localhost");
        type("lblDatabaseName", "sales");
        App.tap(App.text(App.screen(activity), App.tr("btnSave")));
        // The following start then has to get its values from settings.json.
        main._processapplication = null; // a new process
        List<String> texts = App.texts(openSettings());
        // Stored values (13, green, the saved connection) and defaults (light theme, portrait)
        // appear side by side.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("13", App.tr("lblThemesTypeGreen"), "localhost",
                "sales", "localhost - sales", App.tr("lblThemesTypeValueLight"), App.tr("lblPortrait"))));
    }
}
