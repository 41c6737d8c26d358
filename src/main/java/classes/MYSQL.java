/*
 * Runs SQL against a MySQL database through the MySQL JDBC driver and returns the results as plain
 * Java lists, reporting failures as a null or -1 return instead of throwing. setDatabase must run
 * first to set url and driver. Query fills shared fields that addHeaders and addRows read, and
 * each query or update opens its own connection.
 */
package classes;

import anywheresoftware.b4a.BA;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

@BA.Version(1.01f)
@BA.ShortName("MYSQL")
public class MYSQL{
    String driver;
    private String pIPAddress, pDatabaseName, pUserName, pPassword;

   
    int columnCount = 0;
    int otoID = 1;
    ArrayList<String> arrayTablolar = new ArrayList<String>();
    ArrayList<ArrayList<String>> arrayResults = new ArrayList<ArrayList<String>>();
    ResultSetMetaData metaData;
    String url;

    public void setDatabase(String pIPAddress,String pDatabaseName,String pUserName,String pPassword,String pTimeOut)
    {
      
        this.pIPAddress=pIPAddress;
        this.pDatabaseName = pDatabaseName;
        this.pUserName = pUserName;
        this.pPassword = pPassword;
        // pTimeOut goes into the URL unparsed, where the driver reads connectTimeout in
        // milliseconds.
        url = "jdbc:mysql://"+this.pIPAddress+"/"+this.pDatabaseName+"?connectTimeout="+pTimeOut;
        driver = "com.mysql.jdbc.Driver";
    }
 

    // Returns the header row followed by the data rows as strings, or null on failure
    public ArrayList<ArrayList<String>> Query(String sqlSorgu) {
        ArrayList<ArrayList<String>> RStr = null;
        try{
        ResultSet rs = QueryExecute(sqlSorgu);
        // If QueryExecute returned null, getMetaData throws NullPointerException, which the catch
        // below turns into a null result.
        metaData = rs.getMetaData();
        columnCount = metaData.getColumnCount();
        arrayResults = new ArrayList<ArrayList<String>>();
        addHeaders();
        addRows(rs);
        rs.getStatement().getConnection().close();
        // Each call fills a new list, so the next Query call leaves this one as it is.
        RStr=arrayResults;
       
        }
        catch(Exception ex)
        { 
        }
        return RStr;
  }
    
   private void addHeaders()
   {
       try
       {
           ArrayList<String> rHeads = new ArrayList<String>();
        for(int i=1; i<columnCount+1;i++)
        {
            // getColumnLabel returns the AS alias when there is one, so SELECT COUNT(*) AS n gives
            // the header "n".
            rHeads.add(metaData.getColumnLabel(i));  
        }
        arrayResults.add(rHeads);
       }
       catch (SQLException e)
       {}
      
   }
  


  // A read error fails the whole query instead of returning the rows read before it.
  private void addRows(ResultSet rs) throws SQLException {

          while (rs.next()) {
               ArrayList<String> rRows = new ArrayList<String>();
              for (int i=1; i<columnCount+1;i++) {
                  // A SQL NULL becomes the string "Null", so a row with id 7 and no email reads
                  // ["7", "Null"].
                  String rstr = (rs.getString(i) !=null ? ""+rs.getString(i).toString() : "Null");
                  rRows.add(rstr);
              }
              arrayResults.add(rRows);
        }
    
  }
    
    
    //QueryExecute function for query
    private ResultSet QueryExecute(String pQuery)
    {
        Connection conn = null;
        ResultSet rs= null;
        try {
            Class.forName(driver);
            conn = DriverManager.getConnection(url,pUserName,pPassword);
            Statement statement = conn.createStatement();
            rs=statement.executeQuery(pQuery);
        }
        
        catch(Exception exc)
        {
            exc.printStackTrace();
            try {
                if(conn != null)
                    conn.close();
            }
            catch(SQLException e) {
                e.printStackTrace();
            }
        }
        // Null when loading the driver, connecting or executing fails. Otherwise Query closes the
        // connection once the rows are read.
        return rs;
    }
    
    
    //ExecuteNonQuery function for query
    public Integer ExecuteNonQuery(String pQuery)
    {
        Connection conn = null;
        Statement statement = null;
        // The result stays -1 when anything fails; otherwise it is the affected-row count, such as
        // 3 for an UPDATE matching three rows, or 0 for statements like CREATE TABLE that change
        // no rows.
        Integer RInt = -1;
        try {
            Class.forName(driver);
            // No commit call is made, so the change persists only through the connection's
            // auto-commit, which JDBC turns on by default.
            conn = DriverManager.getConnection(url,pUserName,pPassword);
            statement = conn.createStatement();
            RInt = statement.executeUpdate(pQuery);
        }
        catch(Exception exc)
        {
            exc.printStackTrace();
        }
        finally {
            try {
                if(statement != null)
                    statement.close();
                if(conn != null)
                    conn.close();
            }
            catch(SQLException ex) {
                ex.printStackTrace();
            }
        }
        
        return RInt;
    }
    
  public ArrayList<ArrayList<String>> TableList(){
     ArrayList<ArrayList<String>> TableNameList = null;
     try {
         // The result is null when Query fails; otherwise the first row is the header for the
         // single table-name column and each later row holds one table name.
         TableNameList=Query("SHOW TABLES");
     }
     catch (Exception ex)
     {          
     }
     return TableNameList;
    }
}
