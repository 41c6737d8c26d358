/*
 * Builds a settings screen as a B4X panel. Initialization creates the page's component objects,
 * and createPage must run after it. createPage loads a layout and fills its placeholder panel with
 * a list view built from the map returned by get_settings. That map is produced by walking the
 * nested programdata._viewsettings map (group to option to option settings): each group gets a
 * heading, each option gets an edit-text or spinner card, and a connect-actions view is added
 * last.
 */
package valnovio.SmartReports;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class settingspage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance; it is filled from the class's subs the first time any instance
     * initializes.
     */
    private static HashMap<String, Method> htSubs;
	public Common __c = null;
	
public B4XViewWrapper.XUI _xui = null;
public PanelWrapper _settingslistplaceholder = null;
public settingslistcomponent _settingslist = null;
public spinnercardcomponent _spinnercard = null;
public edittextcardcomponent _edittextcard = null;
public connectionactionscomponent _connectionactions = null;
public headingcomponent _heading = null;
public dateutils _dateutils = null;
public main _main = null;
public sharedmethods _sharedmethods = null;
public uiconstants _uiconstants = null;
public programdata _programdata = null;
public datatypes _datatypes = null;
public starter _starter = null;
public version _version = null;
public xuiviewsutils _xuiviewsutils = null;

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.settingspage");
// The sub table is loaded only once per class, and later instances reuse the cached one.
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// in shell mode the globals are set up by reflection, otherwise through the class_globals event
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", settingspage.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_settingslistplaceholder = new PanelWrapper();
_settingslist = new settingslistcomponent();
_spinnercard = new spinnercardcomponent();
_edittextcard = new edittextcardcomponent();
_connectionactions = new connectionactionscomponent();
_heading = new headingcomponent();
return "";
}
/**
 * The placeholder's width and height are read after LoadLayout, so the settings list takes
 * whatever size the layout gives that panel.
 */
public B4XViewWrapper  _createpage(int _width,int _height) throws Exception{
B4XViewWrapper _page = null;
_page = new B4XViewWrapper();
_page = _xui.CreatePanel(ba,"SettingsPage");
// A zero duration sizes the page immediately to the requested width and height.
_page.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
_page.LoadLayout("SettingsLayout",ba);
_page.setColor(uiconstants._background_color);
_settingslistplaceholder.AddView((View)(_settingslist._createview(_settingslistplaceholder.getWidth(),_settingslistplaceholder.getHeight(),_get_settings()).getObject()),(int) (0),(int) (0),_settingslistplaceholder.getWidth(),_settingslistplaceholder.getHeight());
return _page;
}
/**
 * Keys in the returned map are group names, option names and "ConnectButton". Because Put replaces
 * an existing key, an option named like a group, or like another option, overwrites the earlier
 * view.
 */
public Map  _get_settings() throws Exception{
Map _settings = null;
Map _groupoptions = null;
String _key = "";
String _option = "";
Map _optionsettings = null;
String _type = "";
List _values = null;
boolean _translate = false;
_settings = new Map();
_settings.Initialize();
// one heading per settings group, followed by a card for each option of that group
final BA.IterableList group1 = programdata._viewsettings.Keys();
final int groupLen1 = group1.getSize();
for (int index1 = 0; index1 < groupLen1; index1++) {
_key = BA.ObjectToString(group1.Get(index1));
_groupoptions = new Map();
// Each group value must be a map of option name to option settings, or the conversion fails.
_groupoptions = (Map)(AbsObjectWrapper.ConvertToWrapper(_groupoptions, (Map.MyMap)(programdata._viewsettings.Get((Object)(_key)))));
_settings.Put((Object)(_key),(Object)(_heading._createheading(_settingslistplaceholder.getWidth(),_key).getObject()));
final BA.IterableList group2 = _groupoptions.Keys();
final int groupLen2 = group2.getSize();
for (int index2 = 0; index2 < groupLen2; index2++) {
_option = BA.ObjectToString(group2.Get(index2));
_optionsettings = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_groupoptions.Get((Object)(_option)))));
_type = BA.ObjectToString(_optionsettings.Get((Object)("type")));
// Types are matched ignoring case, so "EditText" and "edittext" both give an edit-text card; any
// other type adds nothing for that option.
if (_type.equalsIgnoreCase("editText")) { 
_settings.Put((Object)(_option),(Object)(_edittextcard._createcard(_settingslistplaceholder.getWidth(),_option).getObject()));
 }else if(_type.equalsIgnoreCase("spinner")) { 
// A spinner option needs a "values" list, and its "translate" entry is passed on to the card
// builder.
_values = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_optionsettings.Get((Object)("values")))));
_translate = BA.ObjectToBoolean(_optionsettings.Get((Object)("translate")));
_settings.Put((Object)(_option),(Object)(_spinnercard._buildspinnercard(_settingslistplaceholder.getWidth(),_option,_values,_translate).getObject()));
 }
}
}
// Added after all groups, so any group or option named "ConnectButton" is replaced by the
// connect-actions view.
_settings.Put((Object)("ConnectButton"),(Object)(_connectionactions._createview(_settingslistplaceholder.getWidth()).getObject()));
return _settings;
}
/**
 * innerInitialize must come first: it sets ba and runs class_globals, which creates the components
 * that are then initialized with the same ba.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_spinnercard._initialize(ba);
_edittextcard._initialize(ba);
_connectionactions._initialize(ba);
_heading._initialize(ba);
_settingslist._initialize(ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
