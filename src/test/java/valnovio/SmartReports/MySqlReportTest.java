/*
 * Runs the app against the sample MariaDB database by starting it with JSON settings and tapping
 * cards, buttons and keys. It then checks the charts, tables, dialogs and which page is shown.
 * Other tests call sharedmethods and the db connector directly to check date substitution,
 * result-to-chart conversion and how a failing query affects later charts. The tests share the
 * static programdata state: settings, report list, cache and the connector's connection flag.
 * Settings are changed through that state partway through some tests, to show that each report run
 * reads them again.
 */
package valnovio.SmartReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.valnovio.mpandroidchartwrapper.MPBarChartWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Reports run from the app on the sample MariaDB database (stubs/db/mysql.sql). */
@RunWith(RobolectricTestRunner.class)
public class MySqlReportTest {

    /**
     * Holds the connection members without the password, so the wrong-password test can add its
     * own, while PW supplies the right one.
     */
    static final String DB = "\"lblServer\":\"localhost\",\"lblDatabaseName\":\"smartreports\",\"lblUserName\":\"smartreports\"";
    static final String PW = ",\"lblPassword\":\"smartreports\"";

    /** Starts the app with these settings (JSON members) and waits for the silent connection test. */
    static main start(String settings) throws Exception {
        // Wraps the members in braces to make a single JSON object.
        main activity = App.start("{" + settings + "}");
        App.settle();
        return activity;
    }

    /**
     * Builds date members within 2026 using unpadded numbers. For example, range(11, 1, 12, 31)
     * gives 1 November to 31 December.
     */
    static String range(int fromMonth, int fromDay, int toMonth, int toDay) {
        return ",\"startYear\":\"2026\",\"startMonth\":\"" + fromMonth + "\",\"startDay\":\"" + fromDay
                + "\",\"endYear\":\"2026\",\"endMonth\":\"" + toMonth + "\",\"endDay\":\"" + toDay + "\"";
    }

    /** Taps the card showing this text, then waits for the report thread and its ended event. */
    static void open(main activity, String key) throws Exception {
        // App.tr turns the key into its displayed text, so the card is found by its visible label.
        App.tap(App.text(App.screen(activity), App.tr(key)));
        App.settle();
    }

    static List<List<String>> table(View screen) {
        List<List<String>> rows = new ArrayList<List<String>>();
        // Reads only the first TableLayout on the screen, one list per child row.
        TableLayout t = App.find(screen, TableLayout.class).get(0);
        for (int r = 0; r < t.getChildCount(); r++) {
            List<String> row = new ArrayList<String>();
            // Each TextView in a row is one cell, in screen order.
            for (TextView v : App.find(t.getChildAt(r), TextView.class))
                row.add(v.getText().toString());
            rows.add(row);
        }
        return rows;
    }

    /** The back key as a user presses it. */
    static void back(main activity) {
        // Sends both the key down and the key up through the activity's key dispatch, unlike the
        // tests that call onBackPressed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        App.idle();
    }

    /** The last progress dialog shown (the thread may have ended and shown a message already). */
    static ProgressDialog progress() {
        ProgressDialog last = null;
        // Scans every shown dialog, because an alert may already have followed the progress
        // dialog.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof ProgressDialog)
                last = (ProgressDialog) d;
        return last;
    }

    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void reportCardRunsTheQueriesAndShowsOneViewPerChart() throws Exception {
        main activity = start(DB + PW + range(11, 1, 12, 31));
        open(activity, "grpSales");
        App.tap(App.text(App.screen(activity), App.tr("rptSalesByMonth")));
        // The dialog is taken before settle() so that it can be checked while the report thread
        // runs and again after it ends.
        ProgressDialog progress = progress();
        assertEquals("Loading...", shadowOf(progress).getMessage().toString());
        App.settle();
        assertFalse(progress.isShowing());
        assertEquals("ChartsPage", activity._shownpage);
        chartspage page = activity._chartspage;
        // The charts list holds two entries: the bar chart and the line chart.
        assertEquals(2, page._chartslistcomponent._customlist._getsize());
        MPBarChartWrapper bar = page._barchart._barchart;
        assertEquals(Arrays.asList("2026-11", "2026-12"), bar.getXValues());
        assertEquals(Arrays.asList(37.0, 243.1), bar.getYValues());
        assertEquals(App.tr("chtRevenueByMonth"), bar.getLabel());
        assertTrue(bar.getObject().isShown());
        assertEquals(Arrays.asList("2026-11", "2026-12"), page._linechart._linechart.getXValues());
        assertEquals(Arrays.asList(5.0, 41.0), page._linechart._linechart.getYValues());
        assertEquals(App.tr("chtQuantityByMonth"), page._linechart._linechart.getLabel());

        // Back returns to the reports page, which still lists the sales reports.
        activity.onBackPressed();
        open(activity, "rptSalesByCategory");
        assertEquals(Arrays.asList("Sweets", "Coffee", "Tea", "Accessories"), activity._chartspage._piechart._piechart.getXValues());
        assertEquals(Arrays.asList(94.0, 75.0, 71.5, 39.6), activity._chartspage._piechart._piechart.getYValues());
        assertEquals(App.tr("chtRevenueByCategory"), activity._chartspage._piechart._piechart.getLabel());

        activity.onBackPressed();
        open(activity, "rptTopProducts");
        List<String> headers = Arrays.asList(App.tr("colProduct"), App.tr("colQuantity"), App.tr("colRevenue"));
        // Rows follow the header in falling revenue: 75.00, 49.20, 44.80, 39.60, 37.00, 34.50.
        assertEquals(Arrays.asList(headers, Arrays.asList("Espresso Beans", "6", "75.00"), Arrays.asList("Oat Cookies", "12", "49.20"),
                Arrays.asList("Milk Chocolate", "14", "44.80"), Arrays.asList("Ceramic Mug", "4", "39.60"),
                Arrays.asList("Earl Grey", "5", "37.00"), Arrays.asList("Green Tea", "5", "34.50")), table(App.screen(activity)));

        // Changes the settings directly; the next run reads a start of 10 December, so only two
        // products remain, which shows the range is read on every run.
        programdata._settings.Put("startMonth", "12");
        programdata._settings.Put("startDay", "10");
        activity.onBackPressed();
        open(activity, "rptTopProducts");
        assertEquals(Arrays.asList(headers, Arrays.asList("Oat Cookies", "12", "49.20"), Arrays.asList("Ceramic Mug", "4", "39.60")),
                table(App.screen(activity)));
    }

    @Test
    public void reportWithoutRowsShowsTryAgainWhoseButtonGoesBack() throws Exception {
        // The favorites-only view, with this report as its only favorite, puts the card on the
        // main page; a range over all of 2026 still returns no rows for it.
        main activity = start(DB + PW + range(1, 1, 12, 31) + ",\"lblViewType\":\"lblFavoritesOnlyValue\",\"favorites\":[\"rptStockWriteOffs\"]");
        open(activity, "rptStockWriteOffs");
        View screen = App.screen(activity);
        App.text(screen, App.tr("errWhoops"));
        // Dates are shown zero-padded, so range(1, 1, 12, 31) appears as 2026-01-01 – 2026-12-31
        // under the report title.
        App.text(screen, App.tr("errNoDataForChart") + "\n\n" + App.tr("rptStockWriteOffs") + "\n-\n2026-01-01 \u2013 2026-12-31");
        ImageView icon = App.find(screen, ImageView.class).get(0);
        // Checks the icon by the resource it was created from.
        assertEquals(R.drawable.ic_error_outline, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The button returns to the page the report was opened from, here the main page.
        App.tap(App.text(screen, App.tr("btnTryDifferentReport")));
        assertEquals("MainPage", activity._shownpage);

        // Switches to show all, so the report must be reached through grpStock; the button then
        // returns to the reports page listing the stock reports.
        App.tap(App.text(App.screen(activity), App.tr("lblShowAllValue")));
        open(activity, "grpStock");
        open(activity, "rptStockWriteOffs");
        App.tap(App.text(App.screen(activity), App.tr("btnTryDifferentReport")));
        assertEquals("ReportsPage", activity._shownpage);
        App.text(App.screen(activity), App.tr("rptStockMovements"));
    }

    @Test
    public void withoutConnectionTheRunEndsInAMessage() throws Exception {
        // With the wrong password, the silent test at start-up leaves the connection flag false.
        main activity = start(DB + ",\"lblPassword\":\"wrong\"");
        assertFalse(programdata._dbconnector._hasconnection);
        open(activity, "grpSales");
        open(activity, "rptSalesByMonth");
        // The run never reaches the charts page: it shows the message and stays on the reports
        // page.
        assertEquals(App.tr("msgNoDatabaseConnection"), message());
        assertEquals("ReportsPage", activity._shownpage);
    }

    @Test
    public void connectButtonTestsTheConnection() throws Exception {
        main activity = start(DB + PW);
        assertTrue(programdata._dbconnector._hasconnection);
        // The start-up connection test shows no dialog of any kind.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        App.tap(activity._mainpage._bottomnavigation._bottomnavigation.getMenu().GetItem(1).getObject());
        View connect = App.text(App.screen(activity), App.tr("btnConnect"));
        App.tap(connect);
        assertEquals(App.tr("lblLoading"), shadowOf(progress()).getMessage().toString());
        App.settle();
        assertEquals(App.tr("msgSuccessfulConnection"), message());
        assertTrue(programdata._dbconnector._hasconnection);

        // Finds the server field by its hint and sets a .invalid host, a name that never resolves.
        for (EditText e : App.find(App.screen(activity), EditText.class))
            if (App.tr("lblServer").equals(String.valueOf(e.getHint())))
                e.setText("no-such-host.invalid");
        App.tap(connect);
        App.settle();
        assertEquals(App.tr("msgNoDatabaseConnection"), message());
        // A failed button test clears the flag that report runs check.
        assertFalse(programdata._dbconnector._hasconnection);
    }

    @Test
    public void backKeyGoesFromChartsToReportsToMainPage() throws Exception {
        // The favorite is set but the view type is left at its default, so the main page shows
        // groups first.
        main activity = start(DB + PW + ",\"favorites\":[\"rptSalesByCategory\"]");
        open(activity, "grpSales");
        open(activity, "rptSalesByCategory");
        assertEquals("ChartsPage", activity._shownpage);
        back(activity);
        assertEquals("ReportsPage", activity._shownpage);
        App.text(App.screen(activity), App.tr("rptTopProducts"));
        back(activity);
        assertEquals("MainPage", activity._shownpage);

        // Switching to favorites only puts the card on the main page, so back from the charts
        // skips the reports page.
        App.tap(App.text(App.screen(activity), App.tr("lblFavoritesOnlyValue")));
        open(activity, "rptSalesByCategory");
        assertEquals("ChartsPage", activity._shownpage);
        back(activity);
        assertEquals("MainPage", activity._shownpage);
    }

    static datatypes._chart chart(String report, int index) {
        // Searches the loaded report list by Title and returns that report's chart at index.
        for (int i = 0; i < programdata._reportlist.getSize(); i++) {
            datatypes._report r = (datatypes._report) programdata._reportlist.Get(i);
            if (r.Title.equals(report))
                return (datatypes._chart) r.Charts.Get(index);
        }
        // A missing title fails the test with the name it looked for.
        throw new AssertionError("no report " + report);
    }

    @Test
    public void dateSubstitutionCopiesTheChartOnEveryRun() throws Exception {
        start(DB + PW + range(3, 1, 3, 31));
        datatypes._chart chart = chart("rptSalesByMonth", 0);
        String mysql = chart.MYSQLQuery, mssql = chart.MSSQLQuery;
        // Returns a copy with the settings' dates, leaving the original chart's queries untouched,
        // as the next two asserts check.
        datatypes._chart copy = sharedmethods._sqldatesubstitute(null, chart);
        assertEquals(mysql, chart.MYSQLQuery);
        assertEquals(mssql, chart.MSSQLQuery);
        // The placeholder dates 2000-01-01 and 2099-12-31 become 2026-03-01 and 2026-03-31 from
        // range(3, 1, 3, 31).
        assertEquals(mysql.replace("2000-01-01", "2026-03-01").replace("2099-12-31", "2026-03-31"), copy.MYSQLQuery);
        assertTrue(copy.MSSQLQuery.contains("BETWEEN '2026-03-01' AND '2026-03-31'"));
        // Because the original keeps its placeholders, a later call picks up the new end date,
        // 2026-04-30.
        programdata._settings.Put("endMonth", "4");
        programdata._settings.Put("endDay", "30");
        assertTrue(sharedmethods._sqldatesubstitute(null, chart).MYSQLQuery.contains("BETWEEN '2026-03-01' AND '2026-04-30'"));
    }

    @Test
    public void resultsBecomeChartLabelsAndDataUpToTheLimit() throws Exception {
        start(DB + PW);
        anywheresoftware.b4a.objects.collections.List result = new anywheresoftware.b4a.objects.collections.List();
        result.Initialize();
        result.Add(Arrays.asList("ProductName", "Quantity", "Revenue"));
        result.Add(Arrays.asList("Mug", "4", "39.60"));
        result.Add(Arrays.asList("Tea", "5", "34.50"));
        result.Add(Arrays.asList("Cookies", "Null", "Null"));
        // The header row becomes the keys, each mapped to its column's values; for example,
        // ProductName maps to Mug, Tea, Cookies.
        Object dic = sharedmethods._listtodic(null, result).getObject();
        assertEquals(Arrays.asList("Mug", "Tea", "Cookies"), ((java.util.Map<?, ?>) dic).get("ProductName"));
        datatypes._chart table = chart("rptTopProducts", 0);
        // The copy is a second object, so it can be a separate cache key with its own type and
        // limit.
        datatypes._chart pie = sharedmethods._createchart(null, table);
        pie.ChartType = "PieChart";
        pie.Limit = "2";
        programdata._cache.Initialize();
        // The cache is keyed by chart object, and both charts share the same column map.
        programdata._cache.Put(table, dic);
        programdata._cache.Put(pie, dic);
        // A table chart's labels are its column label keys as stored, untranslated.
        assertEquals(Arrays.asList("colProduct", "colQuantity", "colRevenue"), sharedmethods._getchartlabels(null, table).getObject());
        // A table chart's data is every row as text, with Null kept as it is.
        assertEquals(Arrays.asList(Arrays.asList("Mug", "4", "39.60"), Arrays.asList("Tea", "5", "34.50"),
                Arrays.asList("Cookies", "Null", "Null")), sharedmethods._getchartdata(null, table).getObject());
        // a bar, line or pie chart: the first non-sum column as labels, the first sum column as numbers
        assertEquals(Arrays.asList("Mug", "Tea"), sharedmethods._getchartlabels(null, pie).getObject());
        // Limit 2 keeps the first two rows, so the Quantity values 4 and 5 become doubles and
        // Cookies is dropped.
        assertEquals(Arrays.asList(4.0, 5.0), sharedmethods._getchartdata(null, pie).getObject());
    }

    @Test
    public void failedQueryStopsTheRemainingChartsOnlyWithoutConnection() throws Exception {
        start(DB + PW);
        datatypes._chart first = chart("rptSalesByMonth", 0), later = chart("rptSalesByMonth", 1);
        // A copy of the first chart is given a query on a missing table.
        datatypes._chart failing = sharedmethods._createchart(null, first);
        failing.MYSQLQuery = "SELECT SaleMonth FROM NoSuchTable";
        List<Object> charts = Arrays.<Object>asList(first, failing, later);
        programdata._cache.Initialize();
        // With the flag true, the failing chart gets an empty map and the later chart still runs,
        // making three entries.
        programdata._dbconnector._exec_queries(charts);
        assertEquals(3, programdata._cache.getSize());
        assertTrue(((java.util.Map<?, ?>) programdata._cache.Get(failing)).isEmpty());
        assertEquals(24, ((List<?>) ((java.util.Map<?, ?>) programdata._cache.Get(later)).get("Quantity")).size());
        // With the flag cleared, the run stops at the failing query, so only the first chart is
        // cached.
        programdata._dbconnector._hasconnection = false;
        programdata._cache.Initialize();
        programdata._dbconnector._exec_queries(charts);
        assertEquals(1, programdata._cache.getSize());
        assertTrue(programdata._cache.Get(first) != null);
    }
}
