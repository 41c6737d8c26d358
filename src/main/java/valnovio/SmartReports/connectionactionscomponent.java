/*
 * Provides the save, delete and connect buttons for a database connection on the settings screen.
 * Their texts are translated and their style is applied when the view is created. All three
 * actions work on the shared settings map in the program data, where the current connection fields
 * sit next to a "configurations" map. That map is keyed by "server - database", so server "srv1"
 * with database "sales" is stored under "srv1 - sales". Saving and deleting both persist the
 * settings and ask Main to rebuild SettingsPage. Connecting hands off to the DB connector.
 * Deleting waits for a yes/no dialog, so it runs as a resumable state machine.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class connectionactionscomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.connectionactionscomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.connectionactionscomponent.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.ButtonWrapper _connectbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _saveconnectionbutton = null;
public anywheresoftware.b4a.objects.PanelWrapper _connectionactionspanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _deleteconnectionbutton = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.SmartReports.main _main = null;
public valnovio.SmartReports.sharedmethods _sharedmethods = null;
public valnovio.SmartReports.uiconstants _uiconstants = null;
public valnovio.SmartReports.programdata _programdata = null;
public valnovio.SmartReports.datatypes _datatypes = null;
public valnovio.SmartReports.starter _starter = null;
public valnovio.SmartReports.version _version = null;
public valnovio.SmartReports.xuiviewsutils _xuiviewsutils = null;
public anywheresoftware.b4a.objects.B4XViewWrapper  _createview(int _width) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _view = new anywheresoftware.b4a.objects.B4XViewWrapper();
_view = _xui.CreatePanel(ba,"ConnectionActions");
// The panel first takes the full screen height so that the layout has room to load. Its height is
// reduced to the layout panel's height just after.
_view.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_view.LoadLayout("ConnectionActionsComponent",ba);
// The loaded layout decides the final height
_view.setHeight(_connectionactionspanel.getHeight());
// Each button gets its translated text before the shared style is applied.
_saveconnectionbutton.setText(BA.ObjectToCharSequence(_programdata._translator._translate("btnSave")));
_sharedmethods._applybuttonstyle(ba,_saveconnectionbutton);
_deleteconnectionbutton.setText(BA.ObjectToCharSequence(_programdata._translator._translate("btnDelete")));
_sharedmethods._applybuttonstyle(ba,_deleteconnectionbutton);
_connectbutton.setText(BA.ObjectToCharSequence(_programdata._translator._translate("btnConnect")));
_sharedmethods._applybuttonstyle(ba,_connectbutton);
return _view;
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_connectbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_saveconnectionbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_connectionactionspanel = new anywheresoftware.b4a.objects.PanelWrapper();
_deleteconnectionbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public String  _connectbutton_click() throws Exception{
// Connecting uses the settings already stored. This component reads no fields of its own for it.
_programdata._dbconnector._connecttoserver(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public void  _deleteconnectionbutton_click() throws Exception{
// Control returns to the caller as soon as the dialog is shown. The deletion itself happens later,
// when the dialog result resumes the state machine.
ResumableSub_DeleteConnectionButton_Click rsub = new ResumableSub_DeleteConnectionButton_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_DeleteConnectionButton_Click extends BA.ResumableSub {
public ResumableSub_DeleteConnectionButton_Click(valnovio.SmartReports.connectionactionscomponent parent) {
this.parent = parent;
}
valnovio.SmartReports.connectionactionscomponent parent;
/**
 * These fields keep the configuration key and the dialog result between resumes, which local
 * variables could not do.
 */
anywheresoftware.b4a.objects.collections.Map _configurations = null;
String _server = "";
String _databasename = "";
String _configurationkey = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// States run in order: 0 reads the settings, 1 checks for the key, 3 shows the dialog and
// suspends, 9 takes the answer, 4 tests it, 6 deletes, and 7 and 8 lead to -1, which ends the sub.
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_configurations = new anywheresoftware.b4a.objects.collections.Map();
_configurations.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._programdata._settings.Get((Object)("configurations"))));
_server = BA.ObjectToString(parent._programdata._settings.Get((Object)("lblServer")));
_databasename = BA.ObjectToString(parent._programdata._settings.Get((Object)("lblDatabaseName")));
// The key is built the same way as in _saveconnectionbutton_click, so only a configuration saved
// for the current server and database can be found.
_configurationkey = _server+" - "+_databasename;
break;
case 1:
this.state = 8;
// When no configuration exists under the key, control goes straight to state 8 and no dialog is
// shown.
if (_configurations.Get((Object)(_configurationkey))!= null) { 
this.state = 3;
}
break;
case 3:
this.state = 4;
// The dialog has the translated message, an empty title, Yes and No buttons with no middle button,
// no icon, and it can be cancelled.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent._programdata._translator._translate("msgDeleteConfiguration")),BA.ObjectToCharSequence(""),parent._programdata._translator._translate("lblYes"),"",parent._programdata._translator._translate("lblNo"),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.True);
// Continues in state 9 once the user has answered the dialog
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
// The next state is set after WaitFor and before returning, so the resume that follows the dialog
// enters state 9.
this.state = 9;
return;
case 4:
this.state = 7;
// Only the Yes answer deletes. No, or cancelling the dialog, leads to state 7 with the settings
// unchanged.
if (_result==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
this.state = 6;
}
break;
case 6:
this.state = 7;
_configurations.Remove((Object)(_configurationkey));
parent._programdata._settings.Put((Object)("configurations"),(Object)(_configurations.getObject()));
// The current connection fields are emptied and the DB type falls back to "MSSQL", so the settings
// page no longer shows the deleted configuration as the current one.
parent._programdata._settings.Put((Object)("lblServer"),(Object)(""));
parent._programdata._settings.Put((Object)("lblDatabaseName"),(Object)(""));
parent._programdata._settings.Put((Object)("lblUserName"),(Object)(""));
parent._programdata._settings.Put((Object)("lblPassword"),(Object)(""));
parent._programdata._settings.Put((Object)("lblDBType"),(Object)("MSSQL"));
// The settings are persisted before the page is rebuilt, so the rebuilt page reads the updated
// values.
parent._sharedmethods._savesettings(ba);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._main.getObject()),"Build_Main_Page",(Object)("SettingsPage"));
break;
case 7:
this.state = 8;
break;
case 8:
this.state = -1;
break;
case 9:
this.state = 4;
_result = (Integer) result[0];
break;
default:
break;
}
}
}
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public void _msgbox_result(int _result) throws Exception{
}
/**
 * All five connection fields are copied into a new map stored under the "server - database" key.
 * Saving again for the same server and database replaces the earlier entry. When the server or the
 * database is empty, nothing is stored or persisted and the page is not rebuilt.
 */
public String  _saveconnectionbutton_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _configurations = null;
String _server = "";
String _databasename = "";
String _username = "";
String _password = "";
String _dbtype = "";
String _configurationkey = "";
_configurations = new anywheresoftware.b4a.objects.collections.Map();
_configurations.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_programdata._settings.Get((Object)("configurations"))));
_server = BA.ObjectToString(_programdata._settings.Get((Object)("lblServer")));
_databasename = BA.ObjectToString(_programdata._settings.Get((Object)("lblDatabaseName")));
_username = BA.ObjectToString(_programdata._settings.Get((Object)("lblUserName")));
_password = BA.ObjectToString(_programdata._settings.Get((Object)("lblPassword")));
_dbtype = BA.ObjectToString(_programdata._settings.Get((Object)("lblDBType")));
_configurationkey = _server+" - "+_databasename;
// A configuration is only stored when server and database are set
if (_server.length()>0 && _databasename.length()>0) { 
_configurations.Put((Object)(_configurationkey),(Object)(__c.createMap(new Object[]{(Object)("lblServer"),(Object)(_server),(Object)("lblDatabaseName"),(Object)(_databasename),(Object)("lblUserName"),(Object)(_username),(Object)("lblPassword"),(Object)(_password),(Object)("lblDBType"),(Object)(_dbtype)}).getObject()));
// The configurations map is put back into the settings before the save, so the persisted settings
// include the new entry.
_programdata._settings.Put((Object)("configurations"),(Object)(_configurations.getObject()));
_sharedmethods._savesettings(ba);
__c.CallSubNew2(ba,(Object)(_main.getObject()),"Build_Main_Page",(Object)("SettingsPage"));
 };
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
