/*
 * Runs SQL against a SQL Server database through the jTDS JDBC driver and returns the results as
 * plain Java lists. setDatabase must be called first, because it builds the url and driver name
 * that every other method reads. Query and Query2 both go through QueryExecute, which opens a new
 * connection on each call, and each of them closes that connection after reading the rows. Query
 * fills the metaData, columnCount and arrayResults fields that addHeaders and addRows then read,
 * so two overlapping Query calls on one instance would overwrite each other's state.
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
import java.util.HashMap;

@BA.Version(1.01f)
@BA.ShortName("MSSQL")
public class MSSQL{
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
        // pTimeOut is given in milliseconds, loginTimeout takes seconds
        int sec = Integer.parseInt(pTimeOut);
        // Integer division drops the remainder, so 2500 becomes 2 and anything under 1000 becomes
        // 0; a non-numeric pTimeOut makes parseInt throw NumberFormatException before url is set.
        sec=sec / 1000;
        url = "jdbc:jtds:sqlserver://"+this.pIPAddress+";"+"databaseName="+this.pDatabaseName+";loginTimeout="+String.valueOf(sec);
        driver = "net.sourceforge.jtds.jdbc.Driver";
    }
 

  // Returns the header row followed by the data rows as strings
  public ArrayList<ArrayList<String>> Query(String sqlSorgu) throws Exception {
     ResultSet rs = QueryExecute(sqlSorgu);
      // These fields must be set before addHeaders and addRows run, since both read them instead
      // of taking parameters.
      metaData = rs.getMetaData();
      columnCount = metaData.getColumnCount();
      // Each call fills a new list, so a later Query call leaves what an earlier caller holds.
      arrayResults = new ArrayList<ArrayList<String>>();
      addHeaders();
      addRows(rs);
      // The only handle on the connection that QueryExecute opened is through the result set's
      // statement.
      rs.getStatement().getConnection().close();
      return arrayResults;
  }


  private void addHeaders()
  {
      try {
          ArrayList<String> arrayList = new ArrayList<String>();
       for(int i=1; i<columnCount+1;i++)
       {
           
           arrayList.add(metaData.getColumnName(i));
       }
       // If reading any name throws, the catch drops the partial list and no header row is added,
       // so the first row returned is data.
       arrayResults.add(arrayList);
      }
      catch (SQLException e)
      {}
  }

  private void addRows(ResultSet rs) throws SQLException {

      // A read error fails the whole query instead of returning the rows read before it.
      while (rs.next()) {
          ArrayList<String> arrayList = new ArrayList<String>();
         for (int i=1; i<columnCount+1;i++) {
             // Every value becomes text, and a SQL NULL becomes the string "Null"; a row with id 5
             // and no name reads ["5", "Null"], the same as a stored text value "Null".
             String RStr = (rs.getString(i) !=null ? ""+rs.getString(i).toString() : "Null");
             arrayList.add(RStr);
           }
         arrayResults.add(arrayList);
      }

  }


  
    // Returns each row as a map from column name to value
    public ArrayList<HashMap<String, Object>> Query2(final String sql) throws Exception {
        final ResultSet rs = QueryExecute(sql);
        final ResultSetMetaData md = rs.getMetaData();
        final int columns = md.getColumnCount();
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        while (rs.next()) {
            HashMap<String, Object> row2 = new HashMap<String, Object>(columns);
            for (int i = 1; i <= columns; ++i) {
                // Keys are column names, so two columns with the same name, as in SELECT a.id,
                // b.id, leave one "id" key holding the later column's value; values keep the
                // driver's Java types from getObject.
                row2.put(md.getColumnName(i), rs.getObject(i));
            }
            list.add(row2);
        }
        rs.getStatement().getConnection().close();
        return list;
    }


    
    //QueryExecute function for query
    private ResultSet QueryExecute(String pQuery) throws SQLException, ClassNotFoundException, InstantiationException, IllegalAccessException
    {
        // The connection is left open because the returned ResultSet is read through it after this
        // method returns; the caller closes it once the rows are read, and a failed query closes it here.
        Connection conn = null;
        try {
            Class.forName(driver).newInstance();
            conn = DriverManager.getConnection(url,pUserName,pPassword);
            Statement statement = conn.createStatement();
            return statement.executeQuery(pQuery);
            
        }
        
    catch(ClassNotFoundException ex) {
        ex.printStackTrace();
        // The new exception carries neither the message nor the cause, so only the printed stack
        // trace shows what failed.
        throw new ClassNotFoundException();
    } 
    catch(SQLException ex) {
        ex.printStackTrace();
        try {
            if(conn != null)
                conn.rollback();
        } 
        catch(SQLException e) {
            e.printStackTrace();
        }
        if(conn != null)
            conn.close();
        throw new SQLException(ex);
    } 
    catch(InstantiationException ex) {
        ex.printStackTrace();
        throw new InstantiationException();
    }
    catch(IllegalAccessException ex) {
        ex.printStackTrace();
        throw new IllegalAccessException();
        
    }

    }
    
    
    //ExecuteNonQuery function
    public void ExecuteNonQuery(String pQuery,Boolean pCommit) throws SQLException, ClassNotFoundException, InstantiationException, IllegalAccessException, Exception
    {
    Statement statement = null;
    Connection conn = null;
    try {
        Class.forName(driver).newInstance();
        conn = DriverManager.getConnection(url,pUserName,pPassword);
        // With pCommit true, auto-commit is switched off and the update is committed explicitly
        // below; with false, auto-commit stays on and executeUpdate commits by itself. A null
        // pCommit throws NullPointerException on unboxing, and finally still closes the
        // connection.
        conn.setAutoCommit(!pCommit);
        statement = conn.createStatement();
        statement.executeUpdate(pQuery);
        if(pCommit){
            conn.commit();
        }
    }
    catch(ClassNotFoundException ex) {
        ex.printStackTrace();
        throw new ClassNotFoundException();
    } 
    catch(SQLException ex) {
        ex.printStackTrace();
        // The rollback can only undo work when auto-commit was switched off; if it fails, that
        // error is printed and ignored so the original error is still rethrown.
        try {
            if(conn != null)
                conn.rollback();
        } 
        catch(SQLException e) {
            e.printStackTrace();
        }
        
        throw new SQLException(ex);
    } 
        catch(InstantiationException ex) {
        ex.printStackTrace();
        throw new InstantiationException();
    } 
        catch(IllegalAccessException ex) {
        ex.printStackTrace();
        throw new IllegalAccessException();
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
  
}
       public ArrayList<ArrayList<String>> TableList(){
     ArrayList<ArrayList<String>> TableNameList = null;
     try {
         // Any failure, including setDatabase never having been called, is swallowed and leaves
         // null; on success the first row holds the INFORMATION_SCHEMA.TABLES column names.
         TableNameList=Query("SELECT * FROM INFORMATION_SCHEMA.TABLES");
     }
     catch (Exception ex)
     {          
     }
     return TableNameList;
    }
}
