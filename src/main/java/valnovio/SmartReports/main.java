package valnovio.SmartReports;

import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * The activity module. The first start sets up every code module and runs the starter service;
 * then it shows the main page. Other modules reach Build_Main_Page, Build_Reports_Page and
 * Build_Charts_Page by name with getObject() as the target.
 */
public class main extends android.app.Activity implements BA.SubDelegator{
public static main mostCurrent;
public static BA activityBA;
// The application the modules were set up for: a new application (a new process) sets them up again.
public static android.content.Context _processapplication = null;
public static RuntimePermissions _runtimepermissions = new RuntimePermissions();
public anywheresoftware.b4a.keywords.Common __c = null;
public BALayout _activity = null;
// "MainPage", "ReportsPage" or "ChartsPage": the page on screen, for the back key.
public String _shownpage = "";
public mainpage _mainpage = null;
public reportspage _reportspage = null;
public chartspage _chartspage = null;

/** The folders the app may write without asking for a permission. */
public static class RuntimePermissions {
public String GetSafeDirDefaultExternal(String _subfolder) {
java.io.File _dir = BA.context().getExternalFilesDir(null);
if (_dir == null) _dir = BA.context().getFilesDir();
if (_subfolder != null && _subfolder.length() > 0) _dir = new java.io.File(_dir,_subfolder);
_dir.mkdirs();
return _dir.getAbsolutePath();
}
}

public static Object getObject() {
return mostCurrent;
}
// The code hides these strings; nothing is decoded and no key is applied.
public static String decodeString(byte[] _data,int _key) {
return new String(_data,java.nio.charset.StandardCharsets.UTF_8);
}
public static String _xorwithkey(byte[] _data,int _key) {
return new String(_data,java.nio.charset.StandardCharsets.UTF_8);
}

@Override
protected void onCreate(android.os.Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
BA.applicationContext = getApplicationContext();
BA.activity = this;
activityBA = new BA(null, this, null, "valnovio.SmartReports.main");
_activity = new BALayout(this);
setContentView(_activity);
try {
if (_processapplication != BA.applicationContext) {
_processapplication = BA.applicationContext;
programdata._process_globals();
uiconstants._process_globals();
version._process_globals();
datatypes._process_globals();
xuiviewsutils._process_globals();
starter._process_globals();
starter._service_create();
 }
_build_main_page("");
 } catch (Exception e) {
throw new RuntimeException(e);
 }
}
private int _width() {
return getResources().getDisplayMetrics().widthPixels;
}
private int _height() {
return getResources().getDisplayMetrics().heightPixels;
}
private void _show(View _page,String _name) {
_activity.removeAllViews();
_activity.addView(_page,new BALayout.LayoutParams(0,0,_width(),_height()));
_shownpage = _name;
}
public String  _build_main_page(String _page) throws Exception{
// The Configurations spinner lists the configurations saved until now, not those of the start.
((anywheresoftware.b4a.objects.collections.Map.MyMap)((anywheresoftware.b4a.objects.collections.Map.MyMap)programdata._viewsettings.Get((Object)("lblConnectionSettings"))).get("lblConfigurations")).put("values",programdata._getconfigurationnames(activityBA).getObject());
_mainpage = new mainpage();
_mainpage._initialize(activityBA);
_show((View)(_mainpage._create_view(_width(),_height()).getObject()),"MainPage");
if ("SettingsPage".equalsIgnoreCase(_page)) {
_mainpage._go_to_page((int) (1),false);
 }
return "";
}
public String  _build_reports_page(String _group) throws Exception{
programdata._currentgroup = _group;
_reportspage = new reportspage();
_reportspage._initialize(activityBA);
_show((View)(_reportspage._createview(_width(),_height()).getObject()),"ReportsPage");
return "";
}
public String  _build_charts_page() throws Exception{
_chartspage = new chartspage();
_chartspage._initialize(activityBA);
_show((View)(_chartspage._createchartspage(_width(),_height()).getObject()),"ChartsPage");
return "";
}
// Charts go back to their group's reports (the main page for a favourite report), reports go back to the main page.
private boolean _back() {
try {
if (_shownpage.equals("ChartsPage")) {
if (programdata._currentgroup.equalsIgnoreCase("Favorites")) _build_main_page("");
else _build_reports_page(programdata._currentgroup);
return true;
 }
if (_shownpage.equals("ReportsPage")) {
_build_main_page("");
return true;
 }
 } catch (Exception e) {
throw new RuntimeException(e);
 }
return false;
}
@Override
public boolean onKeyDown(int keyCode,KeyEvent event) {
if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && _back()) return true;
return super.onKeyDown(keyCode,event);
}
@Override
public void onBackPressed() {
if (!_back()) super.onBackPressed();
}
@Override
protected void onDestroy() {
super.onDestroy();
if (BA.activity == this) BA.activity = null;
if (mostCurrent == this) mostCurrent = null;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "BUILD_MAIN_PAGE"))
	return _build_main_page(BA.ObjectToString(args[0]));
if (BA.fastSubCompare(sub, "BUILD_REPORTS_PAGE"))
	return _build_reports_page(BA.ObjectToString(args[0]));
if (BA.fastSubCompare(sub, "BUILD_CHARTS_PAGE"))
	return _build_charts_page();
return BA.SubDelegator.SubNotFound;
}
}
