/*
 * Checks that running the starter service's create step fills programdata with the bundled reports
 * and a working translator, with no activity involved. Before each test, the process globals of
 * programdata, version and starter are reset, then the service's create step runs, so each test
 * starts from freshly loaded data. report looks a parsed report up by title. The first test
 * follows one report down to its charts and columns. The second changes the language setting and
 * reads translations.
 */
package valnovio.SmartReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bundled report definitions and dictionary, loaded as the starter service loads them. */
@RunWith(RobolectricTestRunner.class)
public class ReportDefinitionsTest {

    @Before
    public void startServices() throws Exception {
        // The Robolectric application serves as the context for code that runs without an
        // activity.
        BA.applicationContext = RuntimeEnvironment.getApplication();
        programdata._process_globals();
        version._process_globals();
        starter._process_globals();
        starter._service_create();
    }

    /**
     * Linear search by Title over programdata's report list; an unknown title fails the test with
     * an AssertionError instead of returning null.
     */
    private static datatypes._report report(String title) {
        for (int i = 0; i < programdata._reportlist.getSize(); i++) {
            datatypes._report r = (datatypes._report) programdata._reportlist.Get(i);
            if (r.Title.equals(title))
                return r;
        }
        throw new AssertionError("no report " + title);
    }

    @Test
    public void bundledDefinitionsAreParsedIntoReports() throws Exception {
        assertEquals(5, programdata._reportlist.getSize());
        // The five reports fall into these two groups, so each group name comes out once, in this
        // order.
        assertEquals(java.util.Arrays.asList("grpSales", "grpStock"),
                sharedmethods._getgroupnames(null).getObject());
        datatypes._report sales = report("rptSalesByMonth");
        assertEquals("grpSales", sales.Group);
        assertEquals(2, sales.Charts.getSize());
        datatypes._chart bar = (datatypes._chart) sales.Charts.Get(0);
        assertEquals("BarChart", bar.ChartType);
        assertEquals("chtRevenueByMonth", bar.Title);
        // Limit stays as the text from the definition; it is not converted to a number.
        assertEquals("24", bar.Limit);
        assertEquals("LineChart", ((datatypes._chart) sales.Charts.Get(1)).ChartType);
        assertEquals(2, bar.Columns.getSize());
        datatypes._column month = (datatypes._column) bar.Columns.Get(0);
        datatypes._column revenue = (datatypes._column) bar.Columns.Get(1);
        assertEquals("SaleMonth colMonth false", month.Name + " " + month.DisplayName + " " + month.IsSum);
        assertEquals("Revenue colRevenue true", revenue.Name + " " + revenue.DisplayName + " " + revenue.IsSum);
        // Each chart keeps default dates per database type, and these dates are already placed
        // into both query texts, as the check two lines down shows.
        assertEquals("2000-01-01", bar.MYSQLDefaultDateFrom);
        assertEquals("2099-12-31", bar.MSSQLDefaultDateTo);
        assertTrue(bar.MYSQLQuery.contains("'2000-01-01'") && bar.MSSQLQuery.contains("'2099-12-31'"));
        // each report keeps its own charts and columns although the parser reuses one record of each
        datatypes._report pie = report("rptSalesByCategory");
        assertEquals(1, pie.Charts.getSize());
        assertEquals("PieChart", ((datatypes._chart) pie.Charts.Get(0)).ChartType);
        assertEquals("Table", ((datatypes._chart) report("rptTopProducts").Charts.Get(0)).ChartType);
    }

    @Test
    public void dictionaryTranslatesInTheSettingsLanguage() throws Exception {
        // With no language stored the English text is used, and an unknown key gives the not-found
        // text rather than the key itself.
        assertEquals("Home", programdata._translator._translate("lblHome"));
        assertEquals("Text not found", programdata._translator._translate("noSuchKey"));
        // Changing the setting in memory is enough: the next translate call follows it, for found
        // and missing keys alike.
        programdata._settings.Put("lblLanguage", "de");
        assertEquals("Start", programdata._translator._translate("lblHome"));
        assertEquals("Text nicht gefunden", programdata._translator._translate("noSuchKey"));
    }
}
