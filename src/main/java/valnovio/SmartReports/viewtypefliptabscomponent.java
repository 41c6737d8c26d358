/*
 * Shows a two-tab switch between favorites-only and show-all, stored in settings under
 * "lblViewType". _initialize stores the owning page's callback and a page name. createView loads
 * the layout, sets the translated tab labels and the primary color, and syncs the selected tab
 * from the stored setting. When a tab is picked, the handler writes and saves the setting, then
 * asks the owner page to rebuild according to the page name.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import net.valnovio.fliptabswrapper.FlipTabsWrapper;

public class viewtypefliptabscomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.viewtypefliptabscomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.SmartReports.viewtypefliptabscomponent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public FlipTabsWrapper _viewtypefliptabs = null;
    public Object _event = null;
    public String _eventname = "";
    public dateutils _dateutils = null;
    public main _main = null;
    public sharedmethods _sharedmethods = null;
    public uiconstants _uiconstants = null;
    public programdata _programdata = null;
    public datatypes _datatypes = null;
    public starter _starter = null;
    public version _version = null;
    public xuiviewsutils _xuiviewsutils = null;

public B4XViewWrapper createView(int _width,int _height) throws Exception{
B4XViewWrapper _maincomponent = new B4XViewWrapper();
_maincomponent = _xui.CreatePanel(ba,"ViewTypeFlipTabs");
_maincomponent.SetLayoutAnimated(0,0,0,_width,_height);
_maincomponent.LoadLayout("ViewTypeFlipTabsComponent",ba);
// Labels are translated here and translated again in the tab handler to recognize the chosen tab,
// so both calls must return the same strings for a selection to match.
_viewtypefliptabs.setLeftTabText(programdata._translator._translate("lblFavoritesOnlyValue"));
_viewtypefliptabs.setRightTabText(programdata._translator._translate("lblShowAllValue"));
_viewtypefliptabs.setWobbleAngle(0.0F);
_viewtypefliptabs.setOverallColor(uiconstants._primary_color);
// False shows the stored selection without animation on first display.
_updatetabselection(anywheresoftware.b4a.keywords.Common.False);
return _maincomponent;
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_viewtypefliptabs = new net.valnovio.fliptabswrapper.FlipTabsWrapper();
_event = new Object();
_eventname = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_event = _callback;
this._eventname = _eventname;
return "";
}
/**
 * A stored value other than the two known keys leaves the tabs as they are; callers can pass True
 * to animate a later resync.
 */
public String  _updatetabselection(boolean _animate) throws Exception{
switch (BA.switchObjectToInt(BA.ObjectToString(programdata._settings.Get((Object)("lblViewType"))),"lblFavoritesOnlyValue","lblShowAllValue")) {
case 0:
_viewtypefliptabs.selectLeftTab(_animate,anywheresoftware.b4a.keywords.Common.False);
 break;
case 1:
_viewtypefliptabs.selectRightTab(_animate,anywheresoftware.b4a.keywords.Common.False);
 break;
}
;
return "";
}
/**
 * The chosen tab's label is matched against both translations; if neither matches, no setting is
 * written, but the settings are still saved and the page branch still runs.
 */
public String  _viewtypefliptabs_tabselected(boolean _isleft,String _tabname) throws Exception{
// Tab names are the translated labels, so map them back to the setting keys
switch (BA.switchObjectToInt(_tabname,new Object[]{programdata._translator._translate("lblFavoritesOnlyValue"),programdata._translator._translate("lblShowAllValue")})) {
case 0:
programdata._settings.Put((Object)("lblViewType"),(Object)("lblFavoritesOnlyValue"));
 break;
case 1:
programdata._settings.Put((Object)("lblViewType"),(Object)("lblShowAllValue"));
 break;
}
;
sharedmethods._savesettings(ba);
// "ReportsPage" rebuilds reports whichever tab was picked. "HomePage" builds favorite reports and
// adds the date-range button for the left tab, or rebuilds groups and removes that button for the
// right tab. Any other page name only saves the setting.
switch (BA.switchObjectToInt(_eventname,"ReportsPage","HomePage")) {
case 0:
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_event,"Build_Reports");
 break;
case 1:
switch (BA.switchObjectToInt(_tabname,new Object[]{programdata._translator._translate("lblFavoritesOnlyValue"),programdata._translator._translate("lblShowAllValue")})) {
case 0:
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_event,"Build_Favorite_Reports");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_event,"Build_Date_Range_FAB");
 break;
case 1:
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_event,"Build_Groups");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_event,"Remove_Date_Range_FAB");
 break;
}
;
 break;
}
;
return "";
}

@Override
public Object callSub(String s, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
