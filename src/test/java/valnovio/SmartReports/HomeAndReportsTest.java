/*
 * Drives the app through Robolectric as a user would. Each test writes settings.json (or none),
 * starts the main activity and taps views found by their translated text. It then checks what the
 * screen lists and what the app saved back to settings.json. The helpers find report cards by
 * their star glyph, take a card's star to be its second child, and treat an ImageButton as the
 * date-range button. Tests that run a report wait for the app's background threads with
 * App.settle, and the restart test clears main._processapplication so the modules load again.
 */
package valnovio.SmartReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home and reports pages as a user uses them: groups, favourites, view type, stars, date range. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndReportsTest {
    /**
     * The two star glyphs a report card shows, one for a favourite and one for a report that is
     * not a favourite.
     */
    static final String FILLED = "\uf005", EMPTY = "\uf006";

    /** Starts the app with these settings (JSON, or null for none) in settings.json. */
    static main start(String settings) throws Exception {
        // With null, the test writes no settings file before the start.
        return settings == null ? App.start() : App.start(settings);
    }

    static JSONObject saved() throws Exception {
        // Reads back what the app wrote, so a check sees the stored value, not only the screen.
        return new JSONObject(Files.readString(App.settingsFile().toPath()));
    }

    /** The report titles listed, each with its star, in order: "rptX*" filled, "rptX-" empty. */
    static List<String> cards(View screen) {
        List<String> cards = new ArrayList<String>();
        // A card's title is the first child of its star's parent, so cards are found through their
        // star. Group cards have no star and are not counted.
        for (TextView v : App.find(screen, TextView.class))
            if (v.getText().toString().equals(FILLED) || v.getText().toString().equals(EMPTY))
                cards.add(((TextView) ((ViewGroup) v.getParent()).getChildAt(0)).getText()
                        + (v.getText().toString().equals(FILLED) ? "*" : "-"));
        return cards;
    }

    static TextView star(View screen, String report) throws Exception {
        // Finds the card by its translated title and takes its second child, the star.
        ViewGroup card = (ViewGroup) App.text(screen, App.tr(report)).getParent();
        return (TextView) card.getChildAt(1);
    }

    static boolean dateRangeButton(View screen) {
        // Any shown ImageButton counts as the date-range button.
        return !App.find(screen, ImageButton.class).isEmpty();
    }

    @Test
    public void showAllListsOneCardPerGroupWithoutTheDateRangeButton() throws Exception {
        main app = start(null);
        View screen = App.screen(app);
        // Show all is the default: group cards appear, no report card does, and the right tab is
        // selected.
        assertTrue(App.texts(screen).containsAll(List.of(App.tr("grpSales"), App.tr("grpStock"))));
        assertEquals(List.of(), cards(screen));
        assertFalse(dateRangeButton(screen));
        assertFalse(app._mainpage._homepage._viewtypefliptabs._viewtypefliptabs.isLeftTabSelected());
    }

    @Test
    public void favouritesOnlyListsTheFavouritesMatchedIgnoringCase() throws Exception {
        // The stored favourites differ in case from the report keys, yet both cards appear
        // starred.
        View screen = App.screen(start("{\"lblViewType\":\"lblFavoritesOnlyValue\","
                + "\"favorites\":[\"RPTSALESBYMONTH\",\"rptstockwriteoffs\"]}"));
        assertEquals(List.of(App.tr("rptSalesByMonth") + "*", App.tr("rptStockWriteOffs") + "*"), cards(screen));
        assertTrue(dateRangeButton(screen));
        assertFalse(App.texts(screen).contains(App.tr("errWhoops")));
    }

    @Test
    public void withNoFavouritesTheTryAgainButtonSwitchesToShowAll() throws Exception {
        main app = start("{\"lblViewType\":\"lblFavoritesOnlyValue\"}");
        View screen = App.screen(app);
        // Favourites-only with no favourites key shows the error text and a Show all button with
        // the half-star icon.
        assertTrue(App.texts(screen).containsAll(List.of(App.tr("errWhoops"), App.tr("errNoFavoriteReports"))));
        ImageView icon = (ImageView) ((ViewGroup) App.text(screen, App.tr("btnShowAll")).getParent()).getChildAt(0);
        assertEquals(app.getResources().getIdentifier("ic_star_half", "drawable", app.getPackageName()),
                shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The Show all button stores lblShowAllValue, moves the tab and rebuilds the page with its
        // group cards.
        App.tap(App.text(screen, App.tr("btnShowAll")));
        screen = App.screen(app);
        assertEquals("lblShowAllValue", saved().getString("lblViewType"));
        assertFalse(app._mainpage._homepage._viewtypefliptabs._viewtypefliptabs.isLeftTabSelected());
        assertTrue(App.texts(screen).containsAll(List.of(App.tr("grpSales"), App.tr("grpStock"))));
        assertFalse(App.texts(screen).contains(App.tr("errWhoops")));
        assertFalse(dateRangeButton(screen));
    }

    @Test
    public void viewTypeTabsStoreTheChoiceAndRebuildTheHomePage() throws Exception {
        main app = start("{\"favorites\":[\"rptTopProducts\"]}");
        // Tapping a tab by its label saves the choice and rebuilds the home page; in
        // favourites-only view the page has the date-range button.
        App.tap(App.text(App.screen(app), App.tr("lblFavoritesOnlyValue")));
        View screen = App.screen(app);
        assertEquals("lblFavoritesOnlyValue", saved().getString("lblViewType"));
        assertEquals(List.of(App.tr("rptTopProducts") + "*"), cards(screen));
        assertTrue(dateRangeButton(screen));
        App.tap(App.text(screen, App.tr("lblShowAllValue")));
        screen = App.screen(app);
        assertEquals("lblShowAllValue", saved().getString("lblViewType"));
        assertTrue(App.texts(screen).contains(App.tr("grpStock")));
        assertFalse(dateRangeButton(screen));
    }

    @Test
    public void aGroupCardOpensItsReportsWhichTheTabsFilterDownToTryAgain() throws Exception {
        main app = start("{\"favorites\":[\"rptsalesbycategory\"]}");
        // A group card opens that group's reports in report-list order, each card showing its star
        // state.
        App.tap(App.text(App.screen(app), App.tr("grpSales")));
        View screen = App.screen(app);
        assertEquals("ReportsPage", app._shownpage);
        assertEquals(List.of(App.tr("rptSalesByMonth") + "-", App.tr("rptSalesByCategory") + "*", App.tr("rptTopProducts") + "-"),
                cards(screen));
        // The reports page's tabs filter its cards down to the group's favourites.
        App.tap(App.text(screen, App.tr("lblFavoritesOnlyValue")));
        screen = App.screen(app);
        assertEquals(List.of(App.tr("rptSalesByCategory") + "*"), cards(screen));
        assertFalse(App.texts(screen).contains(App.tr("errWhoops")));
        // Back from the reports page rebuilds the main page.
        app.onBackPressed();
        App.tap(App.text(App.screen(app), App.tr("lblShowAllValue")));
        App.tap(App.text(App.screen(app), App.tr("grpStock")));
        App.tap(App.text(App.screen(app), App.tr("lblFavoritesOnlyValue")));
        screen = App.screen(app);
        // The Stock group has no favourite, so the filter shows the group-specific message, and
        // its Show all button resets the stored view type.
        assertEquals(List.of(), cards(screen));
        assertTrue(App.texts(screen).contains(App.tr("errNoFavoriteReportsInSelectedGroup")));
        App.tap(App.text(screen, App.tr("btnShowAll")));
        screen = App.screen(app);
        assertEquals("lblShowAllValue", saved().getString("lblViewType"));
        assertEquals(List.of(App.tr("rptStockMovements") + "-", App.tr("rptStockWriteOffs") + "-"), cards(screen));
        assertFalse(app._reportspage._viewtypefliptabs._viewtypefliptabs.isLeftTabSelected());
    }

    @Test
    public void aStarTapAddsOrRemovesTheFavourite() throws Exception {
        main app = start(null);
        App.tap(App.text(App.screen(app), App.tr("grpStock")));
        // Each star tap toggles the title in the saved favourites array; removing the last one
        // leaves an empty array rather than no key.
        App.tap(star(App.screen(app), "rptStockMovements"));
        assertEquals(List.of(App.tr("rptStockMovements") + "*", App.tr("rptStockWriteOffs") + "-"), cards(App.screen(app)));
        assertEquals("[\"rptStockMovements\"]", saved().getJSONArray("favorites").toString());
        App.tap(star(App.screen(app), "rptStockMovements"));
        assertEquals(List.of(App.tr("rptStockMovements") + "-", App.tr("rptStockWriteOffs") + "-"), cards(App.screen(app)));
        assertEquals(0, saved().getJSONArray("favorites").length());
    }

    @Test
    public void unstarringTheLastFavouriteOnHomeShowsTryAgain() throws Exception {
        main app = start("{\"lblViewType\":\"lblFavoritesOnlyValue\",\"favorites\":[\"rptTopProducts\"]}");
        // In favourites-only view on the home page, unstarring the only favourite turns the page
        // into the no-favourites message.
        App.tap(star(App.screen(app), "rptTopProducts"));
        View screen = App.screen(app);
        assertEquals(List.of(), cards(screen));
        assertTrue(App.texts(screen).contains(App.tr("errNoFavoriteReports")));
    }

    /** Taps the date-range button, checks the range the picker shows ("y-m-d y-m-d"; null: no check), picks a new one. */
    static void pickRange(main app, String shown, int[] range) {
        // In the dialog, the first DatePicker is the start date and the second is the end.
        // DatePicker months count from 0, hence the +1 when reading and the -1 when setting.
        App.tap(App.find(App.screen(app), ImageButton.class).get(0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<DatePicker> p = App.find(dialog.getWindow().getDecorView(), DatePicker.class);
        if (shown != null)
            assertEquals(shown, p.get(0).getYear() + "-" + (p.get(0).getMonth() + 1) + "-" + p.get(0).getDayOfMonth() + " "
                    + p.get(1).getYear() + "-" + (p.get(1).getMonth() + 1) + "-" + p.get(1).getDayOfMonth());
        p.get(0).updateDate(range[0], range[1] - 1, range[2]);
        p.get(1).updateDate(range[3], range[4] - 1, range[5]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
    }

    static String range(JSONObject s) throws Exception {
        String r = "";
        // Joins the six stored range fields with spaces.
        for (String k : new String[] { "startYear", "startMonth", "startDay", "endYear", "endMonth", "endDay" })
            r += s.getString(k) + " ";
        return r.trim();
    }

    @Test
    public void theDateRangePickerStoresTheRangeWhichTheNextReportRunUses() throws Exception {
        // The connection settings are given so that tapping the report reaches the charts page;
        // the first settle lets startup work finish before the picker opens.
        main app = start("{\"lblViewType\":\"lblFavoritesOnlyValue\",\"favorites\":[\"rptTopProducts\"],"
                + "\"lblServer\":\"localhost\",\"lblDatabaseName\":\"smartreports\",\"lblUserName\":\"smartreports\","
                + "\"lblPassword\":\"smartreports\",\"startYear\":\"2021\",\"startMonth\":\"3\",\"startDay\":\"5\","
                + "\"endYear\":\"2021\",\"endMonth\":\"4\",\"endDay\":\"30\"}");
        App.settle();
        // The picker first shows the stored range, and then the new range is saved field by field.
        pickRange(app, "2021-3-5 2021-4-30", new int[] { 2022, 1, 10, 2022, 12, 20 });
        assertEquals("2022 1 10 2022 12 20", range(saved()));
        App.tap(App.text(App.screen(app), App.tr("rptTopProducts")));
        App.settle();
        assertEquals("ChartsPage", app._shownpage);
        // The charts page shows the new range zero-padded and joined by an en dash, the format
        // _getfilterinfo builds.
        assertTrue(String.join("\n", App.texts(App.screen(app))).contains("2022-01-10 \u2013 2022-12-20"));
    }

    @Test
    public void favouritesViewTypeAndRangeSurviveARestart() throws Exception {
        main app = start(null);
        App.tap(App.text(App.screen(app), App.tr("grpStock")));
        App.tap(star(App.screen(app), "rptStockWriteOffs"));
        app.onBackPressed();
        App.tap(App.text(App.screen(app), App.tr("lblFavoritesOnlyValue")));
        // A starred report, the favourites-only tab and a leap-day range are all set before the
        // restart.
        pickRange(app, null, new int[] { 2020, 2, 29, 2020, 3, 1 });
        main._processapplication = null; // a new process: the modules start again from settings.json
        app = App.start();
        // After the restart, the state comes back from settings.json alone: the starred card, the
        // selected left tab and the range the picker shows.
        assertEquals(List.of(App.tr("rptStockWriteOffs") + "*"), cards(App.screen(app)));
        assertTrue(app._mainpage._homepage._viewtypefliptabs._viewtypefliptabs.isLeftTabSelected());
        pickRange(app, "2020-2-29 2020-3-1", new int[] { 2020, 2, 29, 2020, 3, 1 });
    }

    @Test
    public void reportDefinitionsInTheDataFolderAddToAndReplaceTheBundledOnes() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        // The extra file adds a Stock report. The sample file takes the place of the bundled
        // definitions, so Sales holds only its report.
        Files.writeString(new File(dir, "smartreports_extra.xml").toPath(), definition("chtNetStockByMonth", "grpStock"));
        Files.writeString(new File(dir, "smartreports_sample.xml").toPath(), definition("chtTopProducts", "grpSales"));
        main app = start(null);
        assertEquals(2, programdata._reportlist.getSize()); // the replaced file is read once
        App.tap(App.text(App.screen(app), App.tr("grpStock")));
        assertEquals(List.of(App.tr("chtNetStockByMonth") + "-"), cards(App.screen(app)));
        app.onBackPressed();
        App.tap(App.text(App.screen(app), App.tr("grpSales")));
        assertEquals(List.of(App.tr("chtTopProducts") + "-"), cards(App.screen(app)));
    }

    static String definition(String title, String group) {
        // A minimal definition: one project with one Table report, one non-sum column and only a
        // MySQL query.
        return "<SmartReports><Project><Title>" + title + "</Title><Group>" + group + "</Group><Report ChartType=\"Table\">"
                + "<ReportTitle>t</ReportTitle><Column><Name>A</Name><DisplayName>a</DisplayName><IsSum>false</IsSum></Column>"
                + "<MYSQL>SELECT 1 AS A</MYSQL></Report></Project></SmartReports>";
    }

    @Test
    public void favouritesOnlyGroupsLeaveOutGroupsWithoutFavourites() throws Exception {
        main app = start("{\"lblViewType\":\"lblFavoritesOnlyValue\",\"favorites\":[\"RptStockMovements\"]}");
        // Called directly, the group builder in favourites-only view keeps only the groups that
        // hold a favourite, matched ignoring case.
        app._mainpage._homepage._build_groups();
        List<String> texts = App.texts(App.screen(app));
        assertTrue(texts.contains(App.tr("grpStock")));
        assertFalse(texts.contains(App.tr("grpSales")));
    }
}
