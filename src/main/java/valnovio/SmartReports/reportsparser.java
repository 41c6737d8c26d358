/*
 * Loads report definitions: _loadreports collects file names from the assets and the data
 * directory and passes each smartreports_ file to _parsereportfile, whose SAX parse calls
 * _xml_startelement and _xml_endelement for every element. The two handlers share three builder
 * fields. An opening Project, Report or Column element resets the matching builder, closing text
 * elements fill fields on whichever builder is current, and a closing Column, Report or Project
 * element stores the built value in its parent's list or in _programdata._reportlist. The handlers
 * therefore expect Column inside Report inside Project and depend on elements arriving in document
 * order.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Reads report definition XML with SAX and adds one report per Project element to
 * programdata._reportlist.
 */
public class reportsparser extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.reportsparser");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.SmartReports.reportsparser.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These builders are shared across all elements and files. Each is reset by Initialize when its
 * element opens and passed to the matching _sharedmethods create call when that element closes.
 */
public valnovio.SmartReports.datatypes._report _report = null;
public valnovio.SmartReports.datatypes._chart _chart = null;
public valnovio.SmartReports.datatypes._column _column = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.SmartReports.main _main = null;
public valnovio.SmartReports.sharedmethods _sharedmethods = null;
public valnovio.SmartReports.uiconstants _uiconstants = null;
public valnovio.SmartReports.programdata _programdata = null;
public valnovio.SmartReports.datatypes _datatypes = null;
public valnovio.SmartReports.starter _starter = null;
public valnovio.SmartReports.version _version = null;
public valnovio.SmartReports.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_report = new valnovio.SmartReports.datatypes._report();
_chart = new valnovio.SmartReports.datatypes._chart();
_column = new valnovio.SmartReports.datatypes._column();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * _reportlist is not cleared here, so each call appends the reports it parses to those already
 * listed.
 */
public String  _loadreports() throws Exception{
anywheresoftware.b4a.objects.collections.List _dir = null;
String _file = "";
anywheresoftware.b4a.BA.IterableList _files;
int _fileindex;
int _filecount;
_dir = new anywheresoftware.b4a.objects.collections.List();
_dir.Initialize();
// Assets are listed before the data directory. A name present in both is listed twice and parsed
// once, at its first listing, from the data-directory copy.
_dir.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirAssets()));
_dir.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(_programdata._datadirectory));
if (_dir.IsInitialized()) { 
_files = _dir;
_fileindex = 0;
_filecount = _files.getSize();
for (;_fileindex < _filecount;_fileindex++){
// Example: assets [smartreports_a.xml] and data [smartreports_a.xml, smartreports_b.xml] give [a,
// a, b]. Index 0 is parsed, index 1 is skipped because IndexOf returns 0, and index 2 is parsed.
// The prefix test is case-sensitive, unlike the element-name matching.
_file = BA.ObjectToString(_files.Get(_fileindex));
// report definitions are the files prefixed with "smartreports_"
if (_file.startsWith("smartreports_") && _dir.IndexOf((Object)(_file))==_fileindex) { 
// An exception from parsing is not caught here, so it ends the loop and the remaining files are
// not read.
_parsereportfile(_file);
 };
 }
};
return "";
}
public String  _parsereportfile(String _filename) throws Exception{
anywheresoftware.b4a.objects.SaxParser _saxparser = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _stream = null;
_saxparser = new anywheresoftware.b4a.objects.SaxParser();
_stream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_saxparser.Initialize(ba);
// a copy in the data directory takes precedence over the bundled asset
if (anywheresoftware.b4a.keywords.Common.File.Exists(_programdata._datadirectory,_filename)) { 
_stream = anywheresoftware.b4a.keywords.Common.File.OpenInput(_programdata._datadirectory,_filename);
 }else {
_stream = anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
 };
try {
// The event name XML makes the parser call _xml_startelement and _xml_endelement. The finally
// block closes the stream even when parsing throws.
_saxparser.Parse((java.io.InputStream)(_stream.getObject()),"XML");
} finally {
_stream.Close();
}
return "";
}
/**
 * Element names are matched ignoring case, so project and Project are treated alike.
 */
public String  _xml_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
if (_name.equalsIgnoreCase("Project")) { 
_report.Initialize();
_report.Charts.Initialize();
 };
if (_name.equalsIgnoreCase("Report")) { 
_chart.Initialize();
_chart.Columns.Initialize();
// ChartType comes from the first attribute by position, not by name, so the order of attributes
// written in the file decides what is stored.
_chart.ChartType = _attributes.GetValue((int) (0));
 };
if (_name.equalsIgnoreCase("Column")) { 
_column.Initialize();
 };
return "";
}
/**
 * Each closing element name triggers at most one branch below. Title fills the report's title
 * while ReportTitle fills the chart's, and Name, DisplayName and IsSum always go to the current
 * column.
 */
public String  _xml_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _content) throws Exception{
if (_name.equalsIgnoreCase("Title")) { 
_report.Title = _content.ToString();
 };
if (_name.equalsIgnoreCase("Description")) { 
_report.Description = _content.ToString();
 };
if (_name.equalsIgnoreCase("Group")) { 
_report.Group = _content.ToString();
 };
if (_name.equalsIgnoreCase("ReportTitle")) { 
_chart.Title = _content.ToString();
 };
if (_name.equalsIgnoreCase("LegendX")) { 
_chart.LegendX = _content.ToString();
 };
if (_name.equalsIgnoreCase("LegendY")) { 
_chart.LegendY = _content.ToString();
 };
if (_name.equalsIgnoreCase("Limit")) { 
_chart.Limit = _content.ToString();
 };
if (_name.equalsIgnoreCase("Name")) { 
_column.Name = _content.ToString();
 };
if (_name.equalsIgnoreCase("DisplayName")) { 
_column.DisplayName = _content.ToString();
 };
if (_name.equalsIgnoreCase("IsSum")) { 
_column.IsSum = _sharedmethods._parseboolean(getActivityBA(),_content.ToString());
 };
if (_name.equalsIgnoreCase("MSSQLDefaultDateFrom")) { 
_chart.MSSQLDefaultDateFrom = _content.ToString();
 };
if (_name.equalsIgnoreCase("MSSQLDefaultDateTo")) { 
_chart.MSSQLDefaultDateTo = _content.ToString();
 };
if (_name.equalsIgnoreCase("MYSQLDefaultDateFrom")) { 
_chart.MYSQLDefaultDateFrom = _content.ToString();
 };
if (_name.equalsIgnoreCase("MYSQLDefaultDateTo")) { 
_chart.MYSQLDefaultDateTo = _content.ToString();
 };
if (_name.equalsIgnoreCase("MSSQL")) { 
_chart.MSSQLQuery = _content.ToString();
 };
if (_name.equalsIgnoreCase("MYSQL")) { 
_chart.MYSQLQuery = _content.ToString();
 };
// These three checks follow the nesting: a column joins the current chart and a chart joins the
// current report, each when its own element closes.
if (_name.equalsIgnoreCase("Column")) { 
_chart.Columns.Add((Object)(_sharedmethods._createcolumn(getActivityBA(),_column)));
 };
if (_name.equalsIgnoreCase("Report")) { 
_report.Charts.Add((Object)(_sharedmethods._createchart(getActivityBA(),_chart)));
 };
if (_name.equalsIgnoreCase("Project")) { 
// A report reaches _reportlist only when its Project element closes.
_programdata._reportlist.Add((Object)(_sharedmethods._createreport(getActivityBA(),_report)));
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
