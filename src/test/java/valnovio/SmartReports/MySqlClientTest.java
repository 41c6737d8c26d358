package valnovio.SmartReports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import classes.MYSQL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The MySQL client class's calls on the sample MariaDB database (stubs/db/mysql.sql). */
public class MySqlClientTest {

    @Test
    public void queryNonQueryAndTableListOnTheSampleDatabase() {
        MYSQL db = new MYSQL();
        db.setDatabase("localhost", "smartreports", "smartreports", "smartreports", "5000");
        assertEquals(Arrays.asList(Arrays.asList("Version", "ProductID", "Note"), Arrays.asList("1.0", "SR-SAMPLE", "Null")),
                db.Query("SELECT Version, ProductID, NULL AS Note FROM System"));
        // a table column renamed with AS is headed by its new name
        assertEquals(Arrays.asList("AppVersion", "Product"),
                db.Query("SELECT Version AS AppVersion, ProductID AS Product FROM System").get(0));
        assertNull(db.Query("SELECT Version FROM NoSuchTable"));
        db.ExecuteNonQuery("DROP TABLE IF EXISTS ClientTest");
        // a header row (the column's name as the server gives it), then one row per table
        List<ArrayList<String>> tables = db.TableList();
        assertEquals(Arrays.asList(Arrays.asList("Products"), Arrays.asList("Sales"), Arrays.asList("StockMovements"),
                Arrays.asList("System")), tables.subList(1, tables.size()));
        assertEquals(0, (int) db.ExecuteNonQuery("CREATE TABLE ClientTest (Id INT)"));
        assertEquals(3, (int) db.ExecuteNonQuery("INSERT INTO ClientTest VALUES (1), (2), (3)"));
        assertEquals(2, (int) db.ExecuteNonQuery("DELETE FROM ClientTest WHERE Id > 1"));
        assertEquals(0, (int) db.ExecuteNonQuery("DROP TABLE ClientTest"));
        assertEquals(-1, (int) db.ExecuteNonQuery("DELETE FROM ClientTest"));

        db.setDatabase("localhost", "smartreports", "smartreports", "wrong", "5000");
        assertNull(db.Query("SELECT Version FROM System"));
        assertEquals(-1, (int) db.ExecuteNonQuery("DELETE FROM System WHERE 1 = 0"));
    }

    /** The sample user's connections on the server, the asking one included. */
    private static int connections(MYSQL db) {
        return Integer.parseInt(db.Query("SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE USER = 'smartreports'").get(1).get(0));
    }

    @Test
    public void eachCallClosesItsConnectionAndEachQueryReturnsItsOwnList() throws Exception {
        MYSQL db = new MYSQL();
        db.setDatabase("localhost", "smartreports", "smartreports", "smartreports", "5000");
        int before = connections(db);
        List<ArrayList<String>> first = db.Query("SELECT 1 AS A");
        db.Query("SELECT 2 AS A");
        assertEquals(Arrays.asList(Arrays.asList("A"), Arrays.asList("1")), first);
        assertNull(db.Query("SELECT Version FROM NoSuchTable"));
        db.ExecuteNonQuery("DELETE FROM System WHERE 1 = 0");
        db.TableList();
        // the server lets a closed connection go within moments; an open one stays
        long end = System.currentTimeMillis() + 2000;
        while (connections(db) > before && System.currentTimeMillis() < end)
            Thread.sleep(200);
        assertTrue(connections(db) <= before);
    }
}
