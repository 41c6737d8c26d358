/*
 * Builds a settings card holding a title and a drop-down spinner, then writes the user's choice
 * back into the shared settings map. _initialize must run first; it creates the BA context and the
 * panel, label and spinner wrappers. _buildspinnercard fills those wrappers and stores the setting
 * name and the raw values list in the spinner's tag. _spinnercardspinner_itemclick reads that tag
 * back from the event sender. On a change it updates _programdata._settings, applies the settings
 * through _sharedmethods, and may ask main to rebuild the settings page.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class spinnercardcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
/**
 * Static, so the sub lookup table is loaded once per class and then shared by every instance.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
/**
 * BA is created only on the first call. After that, class globals are set either by reflection in
 * shell mode or through the class_globals event.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.spinnercardcomponent");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
    }
    
    if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.spinnercardcomponent.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _spinnercardpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _spinnercardtitle = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnercardspinner = null;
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
 * Creates the wrappers that _buildspinnercard uses later, so it must run before any card is built.
 */
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_spinnercardpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_spinnercardtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_spinnercardspinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _buildspinnercard(int _width,String _setting,anywheresoftware.b4a.objects.collections.List _values,boolean _translatevalues) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _spinnercard = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
String _value = "";
int _selectedindex = 0;
int _i = 0;
String _itemtoadd = "";
_spinnercard = new anywheresoftware.b4a.objects.B4XViewWrapper();
_spinnercard = _xui.CreatePanel(ba,"SpinnerCard");
// The card first gets the full screen height (100%y). This is provisional: once the layout is
// loaded, the height is replaced using the panel's real height.
_spinnercard.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,__c.PerYToCurrent((float) (100),ba));
// The panel, title and spinner fields are read right after this call, so the layout must be loaded
// before any of them are touched.
_spinnercard.LoadLayout("SpinnerCardComponent",ba);
// Card is slightly taller than the inner panel so the drop shadow border stays visible
_spinnercard.setHeight((int) (_spinnercardpanel.getHeight()+__c.DipToCurrent((int) (2))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The arguments are fill colour, a 9dip corner radius, a 1dip border width and the border colour.
_cd.Initialize2(_uiconstants._surface_color,__c.DipToCurrent((int) (9)),__c.DipToCurrent((int) (1)),_uiconstants._dropshadow_border);
_spinnercardpanel.setBackground(_cd.getObject());
_spinnercardtitle.setText(BA.ObjectToCharSequence(_programdata._translator._translate(_setting)));
_spinnercardtitle.setTextSize((float) (_uiconstants._text_size_offset+4));
_spinnercardtitle.setTextColor(_uiconstants._on_surface_color_primary);
_spinnercardtitle.setGravity(__c.Gravity.CENTER_VERTICAL);
// Until a match is found, _selectedindex counts in step with _i, so it equals the position of the
// item just added. For example, with values [A,B,C] and a stored value "b", _i=0 does not match
// and the index becomes 1, then _i=1 matches and index 1 is selected. If nothing matches, no index
// is set explicitly.
_selectedindex = (int) (0);
{
final int step20 = 1;
final int limit20 = (int) (_values.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit20 ;_i = _i + step20 ) {
_value = BA.ObjectToString(_values.Get(_i));
// Only the displayed text is translated. The raw _value is still used for matching and is kept in
// the tag.
_itemtoadd = BA.ObjectToString((_translatevalues?_programdata._translator._translate(_value):(Object)(_value)));
_spinnercardspinner.Add(_itemtoadd);
// Select the item matching the currently stored value of this setting
if (_value.equalsIgnoreCase(BA.ObjectToString(_programdata._settings.Get((Object)(_setting))))) { 
_spinnercardspinner.setSelectedIndex(_selectedindex);
 }else {
_selectedindex = (int) (_selectedindex+1);
 };
 }
};
// The click handler reads the setting name and the untranslated values from the tag
_spinnercardspinner.setTag((Object)(__c.createMap(new Object[]{(Object)("setting"),(Object)(_setting),(Object)("values"),(Object)(_values.getObject())}).getObject()));
_spinnercardspinner.setDropdownBackgroundColor(_uiconstants._surface_color);
_spinnercardspinner.setDropdownTextColor(_uiconstants._on_surface_color_primary);
_spinnercardspinner.setTextColor(_uiconstants._on_surface_color_primary);
return _spinnercard;
}
/**
 * The sending spinner is recovered with Sender, so one handler serves every card. _position
 * indexes the untranslated values list from the tag, so the raw value is stored, not the
 * translated display text.
 */
public String  _spinnercardspinner_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.SpinnerWrapper _customspinner = null;
anywheresoftware.b4a.objects.collections.Map _datatag = null;
anywheresoftware.b4a.objects.collections.List _values = null;
String _setting = "";
String _selectedvalue = "";
String _previoussetting = "";
anywheresoftware.b4a.objects.collections.Map _configuration = null;
anywheresoftware.b4a.objects.collections.Map _configurations = null;
_customspinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
_customspinner = (anywheresoftware.b4a.objects.SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(__c.Sender(ba)));
_datatag = new anywheresoftware.b4a.objects.collections.Map();
_datatag = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_customspinner.getTag()));
_values = new anywheresoftware.b4a.objects.collections.List();
_values = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_datatag.Get((Object)("values"))));
_setting = BA.ObjectToString(_datatag.Get((Object)("setting")));
_selectedvalue = BA.ObjectToString(_values.Get(_position));
// For the configurations card, the selected value is a key into the saved "configurations" map,
// not a value to store directly.
if ((_setting).equals("lblConfigurations")) { 
// Copy the connection fields of the chosen saved configuration into the active settings
_configurations = new anywheresoftware.b4a.objects.collections.Map();
_configurations = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_programdata._settings.Get((Object)("configurations"))));
_configuration = new anywheresoftware.b4a.objects.collections.Map();
_configuration = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_configurations.Get((Object)(_selectedvalue))));
_programdata._settings.Put((Object)("lblServer"),_configuration.Get((Object)("lblServer")));
_programdata._settings.Put((Object)("lblDatabaseName"),_configuration.Get((Object)("lblDatabaseName")));
_programdata._settings.Put((Object)("lblUserName"),_configuration.Get((Object)("lblUserName")));
_programdata._settings.Put((Object)("lblPassword"),_configuration.Get((Object)("lblPassword")));
_programdata._settings.Put((Object)("lblDBType"),_configuration.Get((Object)("lblDBType")));
// Settings are applied before the page rebuild, so the rebuilt page reflects the copied connection
// fields.
_sharedmethods._applysettings(ba);
__c.CallSubNew2(ba,(Object)(_main.getObject()),"Build_Main_Page","SettingsPage");
 }else {
_previoussetting = BA.ObjectToString(_programdata._settings.Get((Object)(_setting)));
// The comparison ignores case, so picking the value already stored (in any case) changes nothing
// and triggers no rebuild.
if (__c.Not(_previoussetting.equalsIgnoreCase(_selectedvalue))) { 
_programdata._settings.Put((Object)(_setting),(Object)(_selectedvalue));
_sharedmethods._applysettings(ba);
// The rebuild is skipped when the setting is lblDBType or when the previous value equals the
// setting name, ignoring case. Every other change rebuilds the page.
if (_previoussetting.equalsIgnoreCase(_setting) || (_setting).equals("lblDBType")) { 
 }else {
// Rebuild the settings page so the change is reflected
__c.CallSubNew2(ba,(Object)(_main.getObject()),"Build_Main_Page","SettingsPage");
 };
 };
 };
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
