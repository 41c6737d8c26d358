/*
 * Holds the app's process-wide state and builds it at startup. _process_globals creates the shared
 * collections and helper objects, so it has to run before _initialize. _initialize then sets the
 * data directory and loads reports through _reportparser. It then reads settings.json through
 * _loadsettings, builds the _viewsettings schema, applies the screen orientation and initializes
 * the translator and DB connector. Other modules read and write the static fields directly, for
 * example the report cards write _currentgroup, _selectedreporttitle and the "favorites" list in
 * _settings.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

/**
 * A code module: every member is static, and no instance is ever handed out.
 */
public class programdata {
private static programdata mostCurrent = new programdata();
public Common __c = null;
/**
 * Set to "Favorites" when a report card is clicked on the home page.
 */
public static String _currentgroup = "";
/**
 * Title of the report most recently chosen from a report card.
 */
public static String _selectedreporttitle = "";
public static String _secretkey = "";
public b4a.example.dateutils _dateutils = null;
public static boolean _busy = false;
public static String _datadirectory = "";
public static int _defaultfontsize = 0;
public valnovio.SmartReports.main _main = null;
public valnovio.SmartReports.sharedmethods _sharedmethods = null;
public valnovio.SmartReports.uiconstants _uiconstants = null;
public valnovio.SmartReports.datatypes _datatypes = null;
public valnovio.SmartReports.starter _starter = null;
public valnovio.SmartReports.version _version = null;
public valnovio.SmartReports.xuiviewsutils _xuiviewsutils = null;
/**
 * Filled by _reportparser._loadreports during _initialize, after being created in
 * _process_globals.
 */
public static anywheresoftware.b4a.objects.collections.List _reportlist = null;
public static anywheresoftware.b4a.objects.collections.Map _cache = null;
/**
 * Two-level map: a section label maps to setting labels, and each setting label maps to a
 * descriptor with "type" (spinner or editText), its choices and a "translate" flag.
 */
public static anywheresoftware.b4a.objects.collections.Map _viewsettings = null;
/**
 * Flat map of the current settings, keyed mostly by UI label names plus "configurations",
 * "favorites" and the start/end date parts.
 */
public static anywheresoftware.b4a.objects.collections.Map _settings = null;
public static valnovio.SmartReports.reportsparser _reportparser = null;
public static valnovio.SmartReports.optimizedtranslator _translator = null;
public static valnovio.SmartReports.dbsqlconnector _dbconnector = null;
/**
 * A code module has no instance, so asking for one always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Copies the keys of the nested "configurations" map into a new list in the map's key order, so an
 * empty map gives an empty list. It needs _loadsettings to have run first, because the defaults
 * are what guarantee that the key exists.
 */
public static List  _getconfigurationnames(anywheresoftware.b4a.BA _ba) throws Exception{
 List _lstfields = null;
anywheresoftware.b4a.objects.collections.Map _mapconfiguration = null;
BA.IterableList _keys;
int _index;
int _keycount;
 String configuration;
_lstfields = new List();
_lstfields.Initialize();
_mapconfiguration = new anywheresoftware.b4a.objects.collections.Map();
_mapconfiguration = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_settings.Get((Object)("configurations"))));

_keys = _mapconfiguration.Keys();
_index = 0;
_keycount = _keys.getSize();
while (_index < _keycount) {
configuration = BA.ObjectToString(_keys.Get(_index));
_index++;
_lstfields.Add((Object)(configuration));
 }
;
return _lstfields;
}
/**
 * Startup sequence for process state; _process_globals must already have created _reportlist,
 * _settings and the helper objects.
 */
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapsettings = null;
_datadirectory = main._runtimepermissions.GetSafeDirDefaultExternal("");
_reportlist.Initialize();
// Helpers are initialized with the process-level BA when one exists, so they are not tied to the
// calling activity.
_reportparser._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_reportparser._loadreports();
// Settings must be loaded before the schema below is built, because _getconfigurationnames reads
// _settings, and before _applyscreenorientation reads the orientation.
_loadsettings(_ba);
_mapsettings = new anywheresoftware.b4a.objects.collections.Map();
// The spinner value lists are fixed. When "translate" is false the values are shown literally, as
// with font sizes 12 to 16. When it is true they are label keys passed through the translator, as
// with the theme names.
_mapsettings = Common.createMap(new Object[] {(Object)("lblProgramSettings"),(Object)(Common.createMap(new Object[] {(Object)("lblLanguage"),(Object)(Common.createMap(new Object[] {(Object)("type"),(Object)("spinner"),(Object)("values"),(Object)(sharedmethods._arraytolist(_ba,new String[]{"","","","",""}).getObject()),(Object)("translate"),(Object)(false)}).getObject()),(Object)("lblFontSize"),(Object)(Common.createMap(new Object[] {(Object)("type"),(Object)("spinner"),(Object)("values"),(Object)(sharedmethods._arraytolist(_ba,new String[]{"12","13","14","15","16"}).getObject()),(Object)("translate"),(Object)(false)}).getObject()),(Object)("lblThemesType"),(Object)(Common.createMap(new Object[] {(Object)("type"),(Object)("spinner"),(Object)("values"),(Object)(sharedmethods._arraytolist(_ba,new String[]{"lblThemesTypeValueLight","lblThemesTypeValueDark"}).getObject()),(Object)("translate"),(Object)(true)}).getObject()),(Object)("lblThemes"),(Object)(Common.createMap(new Object[] {(Object)("type"),(Object)("spinner"),(Object)("values"),(Object)(sharedmethods._arraytolist(_ba,new String[]{"lblThemesTypeBlue","lblThemesTypeRed","lblThemesTypeGreen","lblThemesTypeOrange"}).getObject()),(Object)("translate"),(Object)(true)}).getObject()),(Object)("lblPhoneOrientation"),(Object)(Common.createMap(new Object[] {(Object)("type"),(Object)("spinner"),(Object)("values"),(Object)(sharedmethods._arraytolist(_ba,new String[]{"lblLandscape","lblPortrait"}).getObject()),(Object)("translate"),(Object)(true)}).getObject())}).getObject()),(Object)("lblConnectionSettings"),(Object)(Common.createMap(new Object[] {(Object)("lblServer"),(Object)(Common.createMap(new Object[] {(Object)("type"),(Object)("editText"),(Object)("values"),Common.Null,(Object)("translate"),(Object)(true)}).getObject()),(Object)("lblDatabaseName"),(Object)(Common.createMap(new Object[] {(Object)("type"),(Object)("editText"),(Object)("value"),Common.Null,(Object)("translate"),(Object)(true)}).getObject()),(Object)("lblUserName"),(Object)(Common.createMap(new Object[] {(Object)("type"),(Object)("editText"),(Object)("values"),Common.Null,(Object)("translate"),(Object)(true)}).getObject()),(Object)("lblPassword"),(Object)(Common.createMap(new Object[] {(Object)("type"),(Object)("editText"),(Object)("values"),Common.Null,(Object)("translate"),(Object)(true)}).getObject()),(Object)(""),(Object)(Common.createMap(new Object[] {(Object)("type"),(Object)("spinner"),(Object)("values"),(Object)(sharedmethods._arraytolist(_ba,new String[]{"",""}).getObject()),(Object)("translate"),(Object)(false)}).getObject()),(Object)("lblConfigurations"),(Object)(Common.createMap(new Object[] {(Object)("type"),(Object)("spinner"),(Object)("values"),(Object)(_getconfigurationnames(_ba).getObject()),(Object)("translate"),(Object)(false)}).getObject())}).getObject())});
_viewsettings = _mapsettings;
// Uses the orientation value just loaded into _settings.
_applyscreenorientation(_ba);
_translator._initialize(_ba.processBA == null ? _ba : _ba.processBA);
_dbconnector._initialize(_ba.processBA != null ? _ba.processBA : _ba);
return "";
}
/**
 * Rebuilds _settings from settings.json in the internal directory, or from built-in defaults when
 * that file does not exist.
 */
public static String  _loadsettings(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapdefaultsettings = null;
anywheresoftware.b4a.objects.collections.JSONParser _jsparser = null;
BA.IterableList _keys;
int _index;
int _keycount;
 String setting;
Object _defaultvalue = null;
_settings.Initialize();
_mapdefaultsettings = new anywheresoftware.b4a.objects.collections.Map();
// The default date range runs from day 1 of the current month to the day count that
// sharedmethods._getdaysinmonth returns for the current year and month. The default "favorites" is
// an empty list and "configurations" is an empty map.
_mapdefaultsettings = Common.createMap(new Object[] {(Object)("lblLanguage"),(Object)(""),(Object)("lblFontSize"),(Object)("12"),(Object)("lblThemesType"),(Object)("lblThemesTypeValueLight"),(Object)("lblThemes"),(Object)("lblThemesTypeBlue"),(Object)("lblViewType"),(Object)("lblShowAllValue"),(Object)("lblPhoneOrientation"),(Object)("lblPortrait"),(Object)("lblServer"),(Object)(""),(Object)("lblDatabaseName"),(Object)(""),(Object)("lblUserName"),(Object)(""),(Object)("lblPassword"),(Object)(""),(Object)(""),(Object)(""),(Object)("configurations"),(Object)(Common.createMap(new Object[] {}).getObject()),(Object)("favorites"),(Object)(sharedmethods._arraytolist(_ba,new String[]{}).getObject()),(Object)("startYear"),(Object)(sharedmethods._getcurrentyear(_ba)),(Object)("startMonth"),(Object)(sharedmethods._getcurrentmonth(_ba)),(Object)("startDay"),(Object)("1"),(Object)("endYear"),(Object)(sharedmethods._getcurrentyear(_ba)),(Object)("endMonth"),(Object)(sharedmethods._getcurrentmonth(_ba)),(Object)("endDay"),(Object)(sharedmethods._getdaysinmonth(_ba,sharedmethods._getcurrentyear(_ba),sharedmethods._getcurrentmonth(_ba)))});
if (File.Exists(File.getDirInternal(),"settings.json")) { 
_jsparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsparser.Initialize(File.ReadString(File.getDirInternal(),"settings.json"));
// The parsed JSON object replaces _settings entirely, so keys absent from the file are missing
// until the loop below fills them.
_settings = _jsparser.NextObject();
// add the default value of every setting missing from the saved file
_keys = _mapdefaultsettings.Keys();
_index = 0;
_keycount = _keys.getSize();
while (_index < _keycount) {
setting = BA.ObjectToString(_keys.Get(_index));
_index++;
_defaultvalue = _mapdefaultsettings.Get((Object)(setting));
// Only keys whose value is null get their default, so saved values always win. A key stored with a
// null value is also treated as missing.
if (_settings.Get((Object)(setting)) == null) { 
_settings.Put((Object)(setting),_defaultvalue);};
 }
;
 }else {
// No copy is made, so _settings is the defaults map itself.
_settings = _mapdefaultsettings;
 };
return "";
}
/**
 * Resets every global and creates fresh collections and helper objects. It must run before
 * _initialize, which calls methods on these objects.
 */
public static String  _process_globals() throws Exception{
_currentgroup = "";
_selectedreporttitle = "";
_secretkey = "";
_secretkey = main._xorwithkey(new byte[]{},325425);
_busy = false;
_datadirectory = "";
// Same value as the "lblFontSize" default of "12".
_defaultfontsize = 12;
_reportlist = new anywheresoftware.b4a.objects.collections.List();
_cache = new anywheresoftware.b4a.objects.collections.Map();
_viewsettings = new anywheresoftware.b4a.objects.collections.Map();
_settings = new anywheresoftware.b4a.objects.collections.Map();
_reportparser = new valnovio.SmartReports.reportsparser();
_translator = new valnovio.SmartReports.optimizedtranslator();
_dbconnector = new valnovio.SmartReports.dbsqlconnector();
return "";
}
/**
 * Maps the stored "lblPhoneOrientation" value to an Android orientation: "lblPortrait" gives
 * portrait and "lblLandscape" gives landscape. Any other or missing value matches no case, so the
 * orientation is left unchanged.
 */
public static String  _applyscreenorientation(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
switch (BA.switchObjectToInt(_settings.Get((Object)("lblPhoneOrientation")),"lblPortrait","lblLandscape")) {
case 0: {
_p.SetScreenOrientation((_ba.processBA != null) ? _ba.processBA : _ba,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
 break; }
case 1: {
_p.SetScreenOrientation((_ba.processBA != null) ? _ba.processBA : _ba,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
 break; }
}
;
return "";
}
}
