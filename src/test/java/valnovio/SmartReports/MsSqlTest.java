/*
 * Starts a TdsServer on port 1433 before each test and closes it after, with the same sample
 * script the MariaDB tests use, so every test begins with a listening server. Two tests drive the
 * app through the App helpers, with settings that select MSSQL and the sa user. The other tests
 * call an MSSQL client directly. They check the shape of results, that failing statements throw,
 * that every call closes its connection, and how the millisecond timeout string is applied. The
 * server must be running before start(), because the app tests the connection silently as it
 * starts.
 */
package valnovio.SmartReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TableLayout;
import classes.MSSQL;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import tdsserver.TdsServer;

/**
 * Reports, the connect button and the MSSQL client on the SQL Server stand-in (tdsserver.TdsServer on
 * port 1433). Its user sa is unknown to MariaDB, so a result can only have come through jTDS.
 */
@RunWith(RobolectricTestRunner.class)
public class MsSqlTest {
    /**
     * A new server is made for every test, so a test that closes it partway through, as the
     * connect and timeout tests do, does not affect the next test.
     */
    private TdsServer server;

    @Before
    public void startServer() throws Exception {
        // The arguments are port, database, user, password and sample script. They must match
        // client() and the JSON in start(), or every login fails.
        server = new TdsServer(1433, "smartreports", "sa", "smartreports", "stubs/db/mysql.sql");
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** Starts the app set to SQL Server, December 2026, and waits for its silent connection test. */
    private static main start() throws Exception {
        // The date members limit reports to 1–31 December 2026, and lblDBType MSSQL selects the
        // SQL Server path.
        main activity = App.start("{\"lblDBType\":\"MSSQL\",\"lblServer\":\"localhost\","
                + "\"lblDatabaseName\":\"smartreports\",\"lblUserName\":\"sa\",\"lblPassword\":\"smartreports\","
                + "\"startYear\":\"2026\",\"startMonth\":\"12\",\"startDay\":\"1\",\"endYear\":\"2026\",\"endMonth\":\"12\",\"endDay\":\"31\"}");
        // Waits until the silent start-up connection test has finished, so later taps do not race
        // it.
        App.settle();
        return activity;
    }

    private static MSSQL client(String timeout) {
        MSSQL c = new MSSQL();
        // The last argument is a timeout in milliseconds, passed as a string. The timeout test
        // shows that it becomes a login timeout in seconds.
        c.setDatabase("localhost", "smartreports", "sa", "smartreports", timeout);
        return c;
    }

    private static String dialog() {
        // Reads the newest alert, so it only gives the connection result once settle() has let the
        // check finish.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void reportCardRunsTheMsSqlQueriesAndOpensTheChartsPage() throws Exception {
        main activity = start();
        // Opens the stock group and then its movements report, which draws a line chart and a bar
        // chart.
        App.tap(App.text(App.screen(activity), App.tr("grpStock")));
        App.tap(App.text(App.screen(activity), App.tr("rptStockMovements")));
        App.settle();
        assertEquals("ChartsPage", activity._shownpage);
        chartspage page = activity._chartspage;
        assertEquals(Arrays.asList("2026-12"), page._linechart._linechart.getXValues());
        assertEquals(Arrays.asList(59.0), page._linechart._linechart.getYValues());
        assertEquals(Arrays.asList("Ceramic Mug", "Espresso Beans", "Milk Chocolate"), page._barchart._barchart.getXValues());
        assertEquals(Arrays.asList(-6.0, -15.0, 80.0), page._barchart._barchart.getYValues());
        // The first back goes from charts to the reports page, and the second goes from reports to
        // the main page, where the sales group card is.
        activity.onBackPressed();
        App.idle();
        activity.onBackPressed();
        App.idle();
        App.tap(App.text(App.screen(activity), App.tr("grpSales")));
        App.tap(App.text(App.screen(activity), App.tr("rptTopProducts")));
        App.settle();
        List<String> table = App.texts(App.find(App.screen(activity), TableLayout.class).get(0));
        assertEquals(Arrays.asList(App.tr("colProduct"), App.tr("colQuantity"), App.tr("colRevenue"), "Espresso Beans", "6", "75.00"),
                table.subList(0, 6));
        // 3 columns times 6 rows: the header row plus five product rows for December.
        assertEquals(3 * 6, table.size());
    }

    @Test
    public void connectButtonTellsWhetherTheServerAnswers() throws Exception {
        main activity = start();
        // The second bottom-navigation item holds the page with the connect button.
        App.tap(activity._mainpage._bottomnavigation._bottomnavigation.getMenu().GetItem(1).getObject());
        View connect = App.text(App.screen(activity), App.tr("btnConnect"));
        App.tap(connect);
        App.settle();
        assertEquals(App.tr("msgSuccessfulConnection"), dialog());
        // Closing the server partway through makes the same button report failure; @After closes
        // it again.
        server.close();
        App.tap(connect);
        App.settle();
        assertEquals(App.tr("msgNoDatabaseConnection"), dialog());
    }

    @Test
    public void clientQueriesAndChangesTheDatabase() throws Exception {
        MSSQL c = client("5000");
        // Query returns the header row first, then every value as text, with SQL NULL as the
        // string Null.
        assertEquals("[[ProductID, ProductName, UnitPrice, Note], [1, Espresso Beans, 12.50, Null], [2, Green Tea, 6.90, Null]]",
                c.Query("SELECT ProductID, ProductName, UnitPrice, NULL AS Note FROM Products WHERE ProductID < 3 ORDER BY ProductID").toString());
        // Query2 instead gives one map per row, keyed by column name, with typed values: an
        // Integer ID and a BigDecimal price that keeps its scale, as 6.90.
        ArrayList<HashMap<String, Object>> rows = c.Query2("SELECT ProductID, ProductName, UnitPrice FROM Products WHERE ProductID < 3");
        assertEquals(2, rows.size());
        HashMap<String, Object> tea = new HashMap<String, Object>();
        tea.put("ProductID", 2);
        tea.put("ProductName", "Green Tea");
        tea.put("UnitPrice", new BigDecimal("6.90"));
        assertEquals(tea, rows.get(1));
        c.ExecuteNonQuery("UPDATE Products SET UnitPrice = 7.00 WHERE ProductID = 2", true);
        c.ExecuteNonQuery("INSERT INTO Products (ProductID, ProductName, Category, UnitPrice) VALUES (7, 'Teapot', 'Tea', 24.00)", false);
        // The changes persist: the select reads the updated 7.00 and the inserted 24.00, in ID
        // order.
        assertEquals("[[UnitPrice], [7.00], [24.00]]",
                c.Query("SELECT UnitPrice FROM Products WHERE ProductID IN (2, 7) ORDER BY ProductID").toString());
        List<String> tables = new ArrayList<String>();
        // The third field of each row is the table name, and the header row contributes
        // TABLE_NAME.
        for (ArrayList<String> row : c.TableList())
            tables.add(row.get(2));
        assertTrue(tables.containsAll(Arrays.asList("TABLE_NAME", "Products", "Sales", "StockMovements", "System")));
    }

    @Test
    public void failingStatementsThrow() throws Exception {
        MSSQL c = client("5000");
        try {
            // The MYSQL client returns null or -1 here, but this client reports the server's error
            // as an exception.
            c.ExecuteNonQuery("UPDATE Nowhere SET Nothing = 1", true);
            fail();
        } catch (Exception expected) {
        }
        try {
            c.Query("SELECT Nothing FROM Nowhere");
            fail();
        } catch (Exception expected) {
        }
    }

    /** Sessions open on the stand-in's database: the one it keeps and the asking one, then any left open. */
    private static int sessions(MSSQL c) throws Exception {
        // Row 0 is the header, so get(1).get(0) is the count as text.
        return Integer.parseInt(c.Query("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS").get(1).get(0));
    }

    @Test
    public void eachCallClosesItsConnectionAndEachQueryReturnsItsOwnList() throws Exception {
        MSSQL c = client("5000");
        // first is kept while a second query runs; if the client reused one list, first would then
        // hold 2.
        ArrayList<ArrayList<String>> first = c.Query("SELECT ProductID FROM Products WHERE ProductID = 1");
        c.Query("SELECT ProductID FROM Products WHERE ProductID = 2");
        assertEquals("[[ProductID], [1]]", first.toString());
        c.Query2("SELECT ProductID FROM Products");
        c.TableList();
        try {
            c.Query("SELECT Nothing FROM Nowhere");
            fail();
        } catch (Exception expected) {
        }
        // the stand-in ends a closed connection's session within moments; an open one stays
        long end = System.currentTimeMillis() + 2000;
        // Polls every 200 ms for up to 2 seconds until only the server's own session and the
        // counting session remain.
        while (sessions(c) > 2 && System.currentTimeMillis() < end)
            Thread.sleep(200);
        assertEquals(2, sessions(c));
    }

    @Test
    public void timeoutInMillisecondsBecomesTheLoginTimeoutInSeconds() throws Exception {
        // The server is closed first so that port 1433 is free for the silent socket.
        server.close();
        // The socket binds the port but is never accepted or answered, so the client's login waits
        // until its timeout.
        try (ServerSocket silent = new ServerSocket(1433)) {
            long start = System.currentTimeMillis();
            try {
                client("1500").Query("SELECT 1");
                fail();
            } catch (Exception expected) {
            }
            long took = System.currentTimeMillis() - start;
            // Read as seconds, 1500 would wait 25 minutes. The window from 0.9 to 10 seconds
            // accepts a login timeout of about one second.
            assertTrue("took " + took, took >= 900 && took < 10000);
        }
    }
}
