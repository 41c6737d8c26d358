/*
 * Helpers that the pages and components run on the shared program data. They store
 * programdata._settings as JSON, read the report list and favourites, copy report, chart and
 * column records, and put the chosen date range into a chart's queries. They also turn a query
 * result into chart labels and values. On the chart path, a name-to-column map of the kind
 * _listtodic builds is looked up in programdata._cache by chart. _getchartlabels and _getchartdata
 * then pick its columns by IsSum and cap them by the chart's Limit.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Code module of helpers shared by the pages and components. Every sub is static and takes the
 * caller's BA first.
 */
public class sharedmethods {
public anywheresoftware.b4a.keywords.Common __c = null;

public static List  _arraytolist(BA _ba,String[] _array) throws Exception{
List _list = new List();
_list.Initialize();
// Keeps the array's order and its duplicates.
for (String _item : _array) {
_list.Add((Object)(_item));
 }
return _list;
}
public static String  _getcurrentyear(BA _ba) throws Exception{
return String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
}
public static String  _getcurrentmonth(BA _ba) throws Exception{
// Calendar months count from 0, so the +1 gives 1 to 12.
return String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH)+1);
}
public static String  _getdaysinmonth(BA _ba,String _year,String _month) throws Exception{
// The 1-based month becomes the calendar's 0-based month. For month 2 the result is 28 or 29,
// following the Gregorian leap-year rule.
java.util.Calendar _cal = new java.util.GregorianCalendar((int) BA.ObjectToNumber(_year),(int) BA.ObjectToNumber(_month)-1,1);
return String.valueOf(_cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
}
// Writes programdata._settings as JSON to settings.json in the internal folder, where _loadsettings reads it.
public static String  _savesettings(BA _ba) throws Exception{
File.WriteString(File.getDirInternal(),"settings.json",String.valueOf(_tojson(programdata._settings.getObject())));
return "";
}
/**
 * Converts B4A wrappers, maps, lists and arrays to org.json values, level by level. A wrapper is
 * unwrapped first and null becomes JSONObject.NULL. Map keys become strings. Numbers, booleans and
 * strings pass through unchanged, and anything else is stored as its String.valueOf text. For
 * example, a map holding a list of two titles becomes an object whose key maps to a JSON array of
 * two strings.
 */
private static Object _tojson(Object _value) throws Exception{
if (_value instanceof AbsObjectWrapper) _value = ((AbsObjectWrapper<?>) _value).getObject();
if (_value == null) return org.json.JSONObject.NULL;
if (_value instanceof java.util.Map) {
org.json.JSONObject _o = new org.json.JSONObject();
for (java.util.Map.Entry<?,?> _e : ((java.util.Map<?,?>) _value).entrySet()) {
_o.put(String.valueOf(_e.getKey()),_tojson(_e.getValue()));
 }
return _o;
 }
if (_value instanceof java.util.List || _value instanceof Object[]) {
org.json.JSONArray _a = new org.json.JSONArray();
for (Object _item : (_value instanceof Object[] ? java.util.Arrays.asList((Object[]) _value) : (java.util.List<?>) _value)) {
_a.put(_tojson(_item));
 }
return _a;
 }
if (_value instanceof Number || _value instanceof Boolean || _value instanceof String) return _value;
return String.valueOf(_value);
}
/**
 * Saves first, then rebuilds the UI constants, which the starter notes depend on the settings,
 * then applies the screen orientation. A change is thus both stored and shown.
 */
public static String  _applysettings(BA _ba) throws Exception{
_savesettings(_ba);
uiconstants._initialize(_ba);
programdata._applyscreenorientation(_ba);
return "";
}
public static valnovio.SmartReports.datatypes._icon  _geticon(BA _ba,String _icontag,String _icontype,char _icon) throws Exception{
valnovio.SmartReports.datatypes._icon _result = new valnovio.SmartReports.datatypes._icon();
_result.Initialize();
_result.IconTag = _icontag;
_result.IconType = _icontype;
// The single char becomes a one-character string.
_result.Icon = String.valueOf(_icon);
return _result;
}
/**
 * Returns the distinct group names in the order they first appear in the report list. The match is
 * exact, so two groups that differ only in case both appear.
 */
public static List  _getgroupnames(BA _ba) throws Exception{
List _names = new List();
_names.Initialize();
for (int _i = 0; _i < programdata._reportlist.getSize(); _i++) {
String _group = ((valnovio.SmartReports.datatypes._report)(programdata._reportlist.Get(_i))).Group;
if (_names.IndexOf((Object)(_group)) == -1) _names.Add((Object)(_group));
 }
return _names;
}
// Every group card shows the same Material Icons folder glyph.
public static valnovio.SmartReports.datatypes._icon  _getgroupicon(BA _ba,String _group) throws Exception{
return _geticon(_ba,"group","MaterialIcon",Common.Chr((int) (0xe2c7)));
}
/**
 * Counts the reports whose group matches ignoring case and whose title is among the favourites,
 * also ignoring case. The break counts a report once even when its title is listed twice. The
 * favourites must be stored as a java.util.List; when there is no favourites key, the count is 0.
 */
public static int  _countfavoritesingroup(BA _ba,String _group) throws Exception{
java.util.List<?> _favorites = (java.util.List<?>)(programdata._settings.Get((Object)("favorites")));
int _count = 0;
if (_favorites == null) return 0;
for (int _i = 0; _i < programdata._reportlist.getSize(); _i++) {
valnovio.SmartReports.datatypes._report _report = (valnovio.SmartReports.datatypes._report)(programdata._reportlist.Get(_i));
if (!_report.Group.equalsIgnoreCase(_group)) continue;
for (Object _name : _favorites) {
if (BA.ObjectToString(_name).equalsIgnoreCase(_report.Title)) { _count++; break; }
 }
 }
return _count;
}
/**
 * Copies only the name, the display name and the sum flag into a new record.
 */
public static valnovio.SmartReports.datatypes._column  _createcolumn(BA _ba,valnovio.SmartReports.datatypes._column _column) throws Exception{
valnovio.SmartReports.datatypes._column _copy = new valnovio.SmartReports.datatypes._column();
_copy.Initialize();
_copy.Name = _column.Name;
_copy.DisplayName = _column.DisplayName;
_copy.IsSum = _column.IsSum;
return _copy;
}
// The copy keeps the Columns list object the given chart holds now; the parser gives the record a new list for the next chart.
public static valnovio.SmartReports.datatypes._chart  _createchart(BA _ba,valnovio.SmartReports.datatypes._chart _chart) throws Exception{
valnovio.SmartReports.datatypes._chart _copy = new valnovio.SmartReports.datatypes._chart();
_copy.Initialize();
_copy.ChartType = _chart.ChartType;
_copy.Title = _chart.Title;
_copy.LegendX = _chart.LegendX;
_copy.LegendY = _chart.LegendY;
_copy.Limit = _chart.Limit;
_copy.Columns = _chart.Columns;
_copy.MSSQLDefaultDateFrom = _chart.MSSQLDefaultDateFrom;
_copy.MSSQLDefaultDateTo = _chart.MSSQLDefaultDateTo;
_copy.MYSQLDefaultDateFrom = _chart.MYSQLDefaultDateFrom;
_copy.MYSQLDefaultDateTo = _chart.MYSQLDefaultDateTo;
_copy.MSSQLQuery = _chart.MSSQLQuery;
_copy.MYSQLQuery = _chart.MYSQLQuery;
return _copy;
}
/**
 * Both records hold the same Charts list object, so adding a chart to the copy also changes the
 * original.
 */
public static valnovio.SmartReports.datatypes._report  _createreport(BA _ba,valnovio.SmartReports.datatypes._report _report) throws Exception{
valnovio.SmartReports.datatypes._report _copy = new valnovio.SmartReports.datatypes._report();
_copy.Initialize();
_copy.Title = _report.Title;
_copy.Description = _report.Description;
_copy.Group = _report.Group;
_copy.Charts = _report.Charts;
return _copy;
}
/**
 * After trimming, accepts true and yes in any case, and 1; null and any other text give false.
 */
public static boolean  _parseboolean(BA _ba,String _value) throws Exception{
if (_value == null) return false;
String _v = _value.trim();
return _v.equalsIgnoreCase("true") || _v.equals("1") || _v.equalsIgnoreCase("yes");
}
public static boolean  _isvalidip(BA _ba,String _ip) throws Exception{
if (_ip == null) return false;
// The -1 limit keeps trailing empty parts, so text ending in a dot still has an empty part, which
// the pattern rejects. Each part must be one to three digits and at most 255. A part of 256 fails,
// and so does text with only three parts.
String[] _parts = _ip.trim().split("\\.",-1);
if (_parts.length != 4) return false;
for (String _part : _parts) {
if (!_part.matches("[0-9]{1,3}") || Integer.parseInt(_part) > 255) return false;
 }
return true;
}
/**
 * A query row may be an Object array or a list; both are read as java.util.List.
 */
private static java.util.List<?> _aslist(Object _row) {
if (_row instanceof Object[]) return java.util.Arrays.asList((Object[]) _row);
return (java.util.List<?>) _row;
}
// A query result (header row of column names, then rows) as column name -> java.util.List of that column's values.
public static Map  _listtodic(BA _ba,List _result) throws Exception{
// An uninitialized list is an error, while an empty one gives an empty map.
if (!_result.IsInitialized()) throw new RuntimeException("The query result list is not initialized.");
Map _dic = new Map();
_dic.Initialize();
if (_result.getSize() == 0) return _dic;
java.util.List<?> _header = _aslist(_result.Get(0));
java.util.ArrayList<java.util.List<Object>> _columns = new java.util.ArrayList<java.util.List<Object>>();
for (int _c = 0; _c < _header.size(); _c++) {
_columns.add(new java.util.ArrayList<Object>());
 }
// Row 0 is the header, so values start at row 1. A short row gets null for its missing cells, and
// cells beyond the header's width are dropped. For header [A, B] with rows [1, 2] and [3], A maps
// to [1, 3] and B to [2, null].
for (int _r = 1; _r < _result.getSize(); _r++) {
java.util.List<?> _row = _aslist(_result.Get(_r));
for (int _c = 0; _c < _header.size(); _c++) {
_columns.get(_c).add(_c < _row.size() ? _row.get(_c) : null);
 }
 }
for (int _c = 0; _c < _header.size(); _c++) {
// When a header name repeats, only its last column is kept.
_dic.Put((Object)(BA.ObjectToString(_header.get(_c))),(Object)(_columns.get(_c)));
 }
return _dic;
}
private static String _formatdate(String _prefix) {
// Reads the prefix's Year, Month and Day from the settings and zero-pads them to four, two and two
// digits, so month 3 is written 03.
return String.format(java.util.Locale.US,"%04d-%02d-%02d",(int) BA.ObjectToNumber(programdata._settings.Get((Object)(_prefix+"Year"))),(int) BA.ObjectToNumber(programdata._settings.Get((Object)(_prefix+"Month"))),(int) BA.ObjectToNumber(programdata._settings.Get((Object)(_prefix+"Day"))));
}
private static String _replace(String _query,String _text,String _date) {
// A null query, or a null or empty placeholder, leaves the query as it is; otherwise every
// occurrence of the placeholder is replaced.
if (_query == null || _text == null || _text.length() == 0) return _query;
return _query.replace(_text,_date);
}
/**
 * Works on a copy, so the given chart's queries keep their placeholders for the next range. In
 * each dialect's query, the from placeholder is replaced before the to placeholder.
 */
public static valnovio.SmartReports.datatypes._chart  _sqldatesubstitute(BA _ba,valnovio.SmartReports.datatypes._chart _chart) throws Exception{
valnovio.SmartReports.datatypes._chart _copy = _createchart(_ba,_chart);
String _start = _formatdate("start");
String _end = _formatdate("end");
_copy.MSSQLQuery = _replace(_replace(_copy.MSSQLQuery,_chart.MSSQLDefaultDateFrom,_start),_chart.MSSQLDefaultDateTo,_end);
_copy.MYSQLQuery = _replace(_replace(_copy.MYSQLQuery,_chart.MYSQLDefaultDateFrom,_start),_chart.MYSQLDefaultDateTo,_end);
return _copy;
}
public static String  _previewsqlinlog(BA _ba,valnovio.SmartReports.datatypes._chart _chart) throws Exception{
// Logs the MSSQL query only when lblDBType is MSSQL in any case; any other value logs the MySQL
// query.
if (BA.ObjectToString(programdata._settings.Get((Object)("lblDBType"))).equalsIgnoreCase("MSSQL")) {
Common.LogImpl("1","MSSQL: "+_chart.MSSQLQuery,0);
 }else {
Common.LogImpl("1","MYSQL: "+_chart.MYSQLQuery,0);
 };
return "";
}
/**
 * Caps a count by the chart's Limit. Over 12 values, a Limit of 5 gives 5. A Limit of 0, a
 * negative value, 20, or a Limit that is missing or fails to parse gives 12.
 */
private static int _limit(valnovio.SmartReports.datatypes._chart _chart,int _size) {
try {
double _l = Double.parseDouble(_chart.Limit.trim());
if (_l > 0 && _l < _size) return (int) _l;
 } catch (Exception e) {
 }
return _size;
}
private static java.util.List<?> _columnvalues(Map _dic,String _name) throws Exception{
// An exact key match wins; otherwise the first key that is equal ignoring case is used. A column
// that is not found reads as empty, so it gives no labels or values.
Object _values = _dic.Get((Object)(_name));
BA.IterableList _keys = _dic.Keys();
for (int _i = 0; _values == null && _i < _keys.getSize(); _i++) {
if (BA.ObjectToString(_keys.Get(_i)).equalsIgnoreCase(_name)) _values = _dic.Get(_keys.Get(_i));
 }
return _values == null ? new java.util.ArrayList<Object>() : (java.util.List<?>) _values;
}
/**
 * Labels come from the first column whose IsSum is false, values from the first whose IsSum is
 * true; the result is null when the chart has no column of that kind.
 */
private static valnovio.SmartReports.datatypes._column _firstcolumn(valnovio.SmartReports.datatypes._chart _chart,boolean _issum) {
for (int _i = 0; _i < _chart.Columns.getSize(); _i++) {
valnovio.SmartReports.datatypes._column _c = (valnovio.SmartReports.datatypes._column)(_chart.Columns.Get(_i));
if (_c.IsSum == _issum) return _c;
 }
return null;
}
private static Map _result(valnovio.SmartReports.datatypes._chart _chart) {
// An uninitialized cache, or no entry for the chart, gives null, and the callers then return an
// empty list.
Object _r = programdata._cache.IsInitialized() ? programdata._cache.Get((Object)(_chart)) : null;
return _r == null ? null : (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),_r);
}
public static List  _getchartlabels(BA _ba,valnovio.SmartReports.datatypes._chart _chart) throws Exception{
List _labels = new List();
_labels.Initialize();
Map _dic = _result(_chart);
if (_dic == null) return _labels;
// A table's labels are the display names of all its columns, and Limit does not cap them.
if (_chart.ChartType.equalsIgnoreCase("Table")) {
for (int _i = 0; _i < _chart.Columns.getSize(); _i++) {
_labels.Add((Object)(((valnovio.SmartReports.datatypes._column)(_chart.Columns.Get(_i))).DisplayName));
 }
return _labels;
 }
valnovio.SmartReports.datatypes._column _col = _firstcolumn(_chart,false);
if (_col == null) return _labels;
java.util.List<?> _values = _columnvalues(_dic,_col.Name);
for (int _i = 0; _i < _limit(_chart,_values.size()); _i++) {
_labels.Add((Object)(BA.ObjectToString(_values.get(_i))));
 }
return _labels;
}
public static List  _getchartdata(BA _ba,valnovio.SmartReports.datatypes._chart _chart) throws Exception{
List _data = new List();
_data.Initialize();
Map _dic = _result(_chart);
if (_dic == null) return _data;
if (_chart.ChartType.equalsIgnoreCase("Table")) {
java.util.ArrayList<java.util.List<?>> _columns = new java.util.ArrayList<java.util.List<?>>();
// Rows are cut to the shortest column, so a row never reads past the end of a column.
int _rows = Integer.MAX_VALUE;
for (int _i = 0; _i < _chart.Columns.getSize(); _i++) {
java.util.List<?> _values = _columnvalues(_dic,((valnovio.SmartReports.datatypes._column)(_chart.Columns.Get(_i))).Name);
_columns.add(_values);
_rows = Math.min(_rows,_values.size());
 }
// A table with no columns gives no rows, rather than looping up to Integer.MAX_VALUE.
if (_columns.isEmpty()) return _data;
for (int _r = 0; _r < _limit(_chart,_rows); _r++) {
java.util.ArrayList<Object> _row = new java.util.ArrayList<Object>();
// Each row is a plain ArrayList of the cells in column order.
for (java.util.List<?> _values : _columns) _row.add(_values.get(_r));
_data.Add((Object)(_row));
 }
return _data;
 }
valnovio.SmartReports.datatypes._column _col = _firstcolumn(_chart,true);
if (_col == null) return _data;
java.util.List<?> _values = _columnvalues(_dic,_col.Name);
for (int _i = 0; _i < _limit(_chart,_values.size()); _i++) {
double _number = 0;
try {
// A cell that is null or not a number counts as 0, so one bad cell still leaves an entry for that
// position.
_number = Double.parseDouble(BA.ObjectToString(_values.get(_i)).trim());
 } catch (Exception e) {
 }
_data.Add((Object)(Double.valueOf(_number)));
 }
return _data;
}
public static String  _getreportinfo(BA _ba) throws Exception{
// The selected report's title is used as a translation key.
return programdata._translator._translate(programdata._selectedreporttitle);
}
public static String  _getfilterinfo(BA _ba) throws Exception{
return _formatdate("start")+" \u2013 "+_formatdate("end");
}
// The next report run reads the date range from the saved settings.
public static String  _refreshdata(BA _ba) throws Exception{
_savesettings(_ba);
return "";
}
public static String  _applybuttonstyle(BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _button) throws Exception{
android.widget.TextView _view = (android.widget.TextView)(_button.getObject());
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Fill and border in the primary colour, with a corner radius of 8 dip and a border width of 0.
_cd.Initialize2(uiconstants._primary_color,Common.DipToCurrent((int) (8)),(int) (0),uiconstants._primary_color);
_view.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_view.setTextColor(uiconstants._on_primary_color);
// setTextSize with no unit takes scaled pixels, so the offset constant is the text size itself.
_view.setTextSize((float) (uiconstants._text_size_offset));
return "";
}
public static String  _resetlabelscolors(BA _ba) throws Exception{
// Nothing in the code colours a label by state, so there is nothing to reset.
return "";
}
}
