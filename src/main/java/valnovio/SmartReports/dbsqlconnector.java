/*
 * Manages the database link for the reports app. On initialize it relaxes the thread network
 * policy, reads server, database, user and password from _programdata._settings, configures the
 * client that lblDBType selects and starts a background test query. Report loading works the same
 * way: _startreportload clears _programdata._cache, prepares each chart's SQL and hands the list
 * to Exec_Queries on a thread, and that thread's ended handler opens the charts page only if the
 * cache holds results. The test flow and the report flow both re-initialize the same
 * _programdata._cache, and _hasconnection records the outcome of the latest test.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Talks to either the MSSQL or the MySQL client, chosen by the "lblDBType" connection setting, and
 * collects every query result into _programdata._cache, whose size callers use as the
 * success signal.
 */
public class dbsqlconnector extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Shared by every instance: the first instance's innerInitialize fills it from this class's
	 * methods, and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public classes.MYSQL _mysqlclient = null;
	public classes.MSSQL _mssqlclient = null;
	/**
	 * Used only by _resolveserverhost, to turn a host name into an address.
	 */
	public net.valnovio.inetaddresswrapper.InetAddressWrapper _hostresolver = null;
	/**
	 * Set to 5000 in _class_globals and passed to setDatabase as text, e.g. "5000".
	 */
	public int _connecttimeout = 0;
	/**
	 * Written by both ended handlers from the cache size, and read by _exec_chart_query to treat a
	 * null MySQL result as an empty list.
	 */
	public boolean _hasconnection = false;
	public b4a.example.dateutils _dateutils = null;
	public valnovio.SmartReports.main _main = null;
	public valnovio.SmartReports.sharedmethods _sharedmethods = null;
	public valnovio.SmartReports.uiconstants _uiconstants = null;
	public valnovio.SmartReports.programdata _programdata = null;
	public valnovio.SmartReports.datatypes _datatypes = null;
	public valnovio.SmartReports.starter _starter = null;
	public valnovio.SmartReports.version _version = null;
	public valnovio.SmartReports.xuiviewsutils _xuiviewsutils = null;
	/**
	 * Must run before any other method, because the class_globals step it triggers creates both
	 * clients and the resolver.
	 */
	private void innerInitialize(BA _ba) throws Exception{
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.dbsqlconnector");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.dbsqlconnector.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}
	/**
	 * Creates fresh client objects, so running it again would drop the server settings that
	 * _connecttoserver gave the old clients.
	 */
	public String  _class_globals() throws Exception{
		_mysqlclient = new classes.MYSQL();
		_mssqlclient = new classes.MSSQL();
		_hostresolver = new net.valnovio.inetaddresswrapper.InetAddressWrapper();
		_connecttimeout = (int) (5000);
		_hasconnection = __c.False;
		return "";
	}
	/**
	 * Clears _cache first so that the record count seen when the thread ends reflects only
	 * this test. The thread's event name picks the ended handler: "ConnectionThread" shows dialogs
	 * and "ConnectionThreadNoDialogs" only updates _hasconnection.
	 */
	public String  _startconnectiontest(boolean _showdialogs) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _t1 = null;
_programdata._cache.Initialize();
_t1 = new anywheresoftware.b4a.agraham.threading.Threading();
if (_showdialogs) { 
// The dialog cannot be cancelled, and only _connectionthread_ended hides it, so this path must use
// the "ConnectionThread" event name.
__c.ProgressDialogShow2(getActivityBA(),BA.ObjectToCharSequence(_programdata._translator._translate("lblLoading")),__c.False);
_t1.Initialise(ba,"ConnectionThread");
 }else {
_t1.Initialise(ba,"ConnectionThreadNoDialogs");
 };
// Runs a test query in the background; the result is checked when the thread ends
_t1.Start(this,"Exec_Query",new Object[]{(Object)("SELECT Version, ProductID From System")});
return "";
}
/**
 * Both parameters are ignored: _exec_query catches its own exceptions, so the cache size checked
 * in _showconnectionresult, not _success, tells whether data came back.
 */
public String  _connectionthread_ended(boolean _success,String _errormessage) throws Exception{
__c.ProgressDialogHide();
_showconnectionresult();
return "";
}
public String  _connectionthreadnodialogs_ended(boolean _success,String _errormessage) throws Exception{
// One stored result gives a size of 1 and sets the flag; an empty cache clears it.
if (_programdata._cache.getSize()>0) { 
_hasconnection = __c.True;
 }else {
_hasconnection = __c.False;
 };
return "";
}
/**
 * Installs a permitAll thread policy through reflection when SDK_INT is above 9, so network work
 * can run on the calling thread; at 9 or below it does nothing.
 */
public String  _allownetworkonmainthread() throws Exception{
anywheresoftware.b4j.object.JavaObject _buildversion = null;
anywheresoftware.b4j.object.JavaObject _builder = null;
anywheresoftware.b4j.object.JavaObject _strictmode = null;
_buildversion = new anywheresoftware.b4j.object.JavaObject();
_buildversion.InitializeStatic("android.os.Build.VERSION");
if (BA.ObjectToNumber(_buildversion.GetField("SDK_INT"))>9) { 
_builder = new anywheresoftware.b4j.object.JavaObject();
// Each call returns the object to use next, so _builder ends up holding the built ThreadPolicy.
_builder = _builder.InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[]) __c.Null);
_builder = _builder.RunMethodJO("permitAll",(Object[]) __c.Null);
_builder = _builder.RunMethodJO("build",(Object[]) __c.Null);
_strictmode = new anywheresoftware.b4j.object.JavaObject();
_strictmode.InitializeStatic("android.os.StrictMode");
_strictmode.RunMethod("setThreadPolicy",new Object[]{_builder.getObject()});
 };
return "";
}
/**
 * Stores the chart's result in _cache with the chart object as key. Returns False on any
 * exception, leaving earlier charts' results in place.
 */
public boolean  _exec_chart_query(valnovio.SmartReports.datatypes._chart _chart) throws Exception{
String _dbtype = "";
anywheresoftware.b4a.objects.collections.List _sqlresult = null;
java.util.ArrayList _tempholder = null;
// Any value other than "MSSQL", in any letter case, sends the query to the MySQL client.
_dbtype = BA.ObjectToString(_programdata._settings.Get((Object)("lblDBType")));
try {
if (_dbtype.equalsIgnoreCase("MSSQL")) { 
// Unlike the MySQL branch, a null result from the MSSQL client is not turned into an empty list
// here.
_programdata._cache.Put((Object)(_chart),(Object)(_sharedmethods._listtodic(getActivityBA(),(anywheresoftware.b4a.objects.collections.List) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), _mssqlclient.Query(_chart.MSSQLQuery)))).getObject()));
 }else {
_sqlresult = new anywheresoftware.b4a.objects.collections.List();
_tempholder = _mysqlclient.Query(_chart.MYSQLQuery);
// With a working connection a missing result counts as an empty list
if (_tempholder== null && _hasconnection) { 
_sqlresult.Initialize();
 }else {
// Without a working connection, a null result is wrapped unchanged.
_sqlresult = (anywheresoftware.b4a.objects.collections.List) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_tempholder)));
 };
_programdata._cache.Put((Object)(_chart),(Object)(_sharedmethods._listtodic(getActivityBA(),_sqlresult).getObject()));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("729032466","QUERY Exception (connection error?): "+__c.LastException(getActivityBA()).getMessage(),0);
// Returning False makes _exec_queries stop before the remaining charts.
return __c.False;
 };
return __c.True;
}
/**
 * Runs on the report thread with a list of charts. Charts after a failed one get no entry in
 * _cache.
 */
public String  _exec_queries(Object _queries) throws Exception{
anywheresoftware.b4a.objects.collections.List _sqllist = null;
int _listsize = 0;
int _iterator = 0;
// _queries is the raw list that _startreportload built, wrapped again to read the charts.
_sqllist = (anywheresoftware.b4a.objects.collections.List) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_queries)));
_listsize = _sqllist.getSize();
for (_iterator = 0; _iterator < _listsize; _iterator++) {
// Stops at the first chart whose query fails
if (__c.Not(_exec_chart_query((valnovio.SmartReports.datatypes._chart)(_sqllist.Get(_iterator))))) { 
return "";
 };
 }
return "";
}
/**
 * Results are keyed by the record count at insert time, so successive calls use the keys 0, 1, 2.
 * Exceptions are only logged, so callers learn about a failure only through an empty _cache.
 */
public String  _exec_query(String _query) throws Exception{
String _dbtype = "";
// Chooses the client the same way as _exec_chart_query.
_dbtype = BA.ObjectToString(_programdata._settings.Get((Object)("lblDBType")));
try {
if (_dbtype.equalsIgnoreCase("MSSQL")) { 
_programdata._cache.Put((Object)(_programdata._cache.getSize()),(Object)(_sharedmethods._listtodic(getActivityBA(),(anywheresoftware.b4a.objects.collections.List) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), _mssqlclient.Query(_query)))).getObject()));
 }else {
_programdata._cache.Put((Object)(_programdata._cache.getSize()),(Object)(_sharedmethods._listtodic(getActivityBA(),(anywheresoftware.b4a.objects.collections.List) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), _mysqlclient.Query(_query)))).getObject()));
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
__c.LogImpl("728966923","QUERY Exception (connection error?): "+__c.LastException(getActivityBA()).getMessage(),0);
 };
// Checks the whole cache, so a failed query after earlier successful ones is not logged here.
if (_programdata._cache.getSize()==0) { 
__c.LogImpl("728966927","Error! No data from query!",0);
 };
return "";
}
/**
 * Runs after Exec_Queries: if at least the first chart succeeded, the cache is non-empty and the
 * charts page opens even when later charts failed.
 */
public String  _reportthread_ended(boolean _success,String _errormessage) throws Exception{
__c.ProgressDialogHide();
_openchartspage();
return "";
}
/**
 * Reads the settings on each call, so edits saved to _programdata._settings apply on the next
 * call. Only the client that lblDBType selects is configured before the test starts.
 */
public String  _connecttoserver(boolean _showdialog) throws Exception{
String _server = "";
String _databasename = "";
String _username = "";
String _password = "";
// The host is resolved before the client is configured, so the client receives an address rather
// than a name.
_server = _resolveserverhost();
_databasename = BA.ObjectToString(_programdata._settings.Get((Object)("lblDatabaseName")));
_username = BA.ObjectToString(_programdata._settings.Get((Object)("lblUserName")));
_password = BA.ObjectToString(_programdata._settings.Get((Object)("lblPassword")));
if (BA.ObjectToString(_programdata._settings.Get((Object)("lblDBType"))).equalsIgnoreCase("MSSQL")) { 
_mssqlclient.setDatabase(_server,_databasename,_username,_password,BA.NumberToString(_connecttimeout));
 }else {
_mysqlclient.setDatabase(_server,_databasename,_username,_password,BA.NumberToString(_connecttimeout));
 };
_startconnectiontest(_showdialog);
return "";
}
public String  _openchartspage() throws Exception{
if (_programdata._cache.getSize()>0) { 
// Calls Build_Charts_Page on main by name, so that method must keep this name.
__c.CallSubNew(ba,(Object)(_main.getObject()),"Build_Charts_Page");
 }else {
__c.MsgboxAsync(BA.ObjectToCharSequence(_programdata._translator._translate("msgNoDatabaseConnection")),BA.ObjectToCharSequence(""),ba);
 };
return "";
}
/**
 * A value that _isvalidip accepts is returned unchanged; any other value is passed to
 * GetHostByName, and the result replaces it.
 */
public String  _resolveserverhost() throws Exception{
String _target = "";
_target = BA.ObjectToString(_programdata._settings.Get((Object)("lblServer")));
// Host names are resolved to an address, IP addresses are used as they are
if (__c.Not(_sharedmethods._isvalidip(getActivityBA(),_target))) { 
_target = _hostresolver.GetHostByName(_target);
 };
return _target;
}
public String  _showconnectionresult() throws Exception{
// Shows the translated outcome and records it in _hasconnection for later chart queries.
if (_programdata._cache.getSize()>0) { 
_hasconnection = __c.True;
__c.MsgboxAsync(BA.ObjectToCharSequence(_programdata._translator._translate("msgSuccessfulConnection")),BA.ObjectToCharSequence(""),ba);
 }else {
_hasconnection = __c.False;
__c.MsgboxAsync(BA.ObjectToCharSequence(_programdata._translator._translate("msgNoDatabaseConnection")),BA.ObjectToCharSequence(""),ba);
 };
return "";
}
public String  _startreportload(valnovio.SmartReports.datatypes._report _report) throws Exception{
anywheresoftware.b4a.agraham.threading.Threading _t1 = null;
anywheresoftware.b4a.objects.collections.List _charts = null;
int _chartnumber = 0;
int _iterator = 0;
valnovio.SmartReports.datatypes._chart _tempchart = null;
// Clearing first makes the ended handler's size check reflect only this report.
_programdata._cache.Initialize();
// The dialog cannot be cancelled; _reportthread_ended hides it.
__c.ProgressDialogShow2(getActivityBA(),BA.ObjectToCharSequence("Loading..."),__c.False);
_t1 = new anywheresoftware.b4a.agraham.threading.Threading();
_t1.Initialise(ba,"ReportThread");
_charts = new anywheresoftware.b4a.objects.collections.List();
_charts.Initialize();
_chartnumber = _report.Charts.getSize();
// Runs from 1 to the size and reads index minus one, so a report with 3 charts reads entries 0, 1
// and 2. With no charts the list stays empty, the cache stays empty and the user gets the
// no-connection message.
for (_iterator = 1; _iterator <= _chartnumber; _iterator++) {
_tempchart = (valnovio.SmartReports.datatypes._chart)(_report.Charts.Get((int) (_iterator-1)));
// The chart returned here, not the report's own entry, is queried and used as the cache key.
_tempchart = _sharedmethods._sqldatesubstitute(getActivityBA(),_tempchart);
_sharedmethods._previewsqlinlog(getActivityBA(),_tempchart);
_charts.Add((Object)(_tempchart));
 }
_t1.Start(this,"Exec_Queries",new Object[]{(Object)(_charts.getObject())});
return "";
}
/**
 * Order matters: the fields must exist before the policy change and the connection test, and the
 * test runs without dialogs, so it only sets _hasconnection.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_allownetworkonmainthread();
_connecttoserver(__c.False);
return "";
}
/**
 * Records the sender and returns SubNotFound for every name, which leaves dispatch to the BA's
 * method table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
