/*
 * Builds a "try again" panel from a layout and sends its button click back to the page that owns
 * it. _initialize must run first: it sets up the BA that createView needs, and it stores a
 * callback object and an event name. createView loads the layout and styles it with colors read
 * from uiconstants at that moment. The click handler picks its action from the stored event name,
 * either calling subs on the callback or asking main to rebuild a page.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import net.valnovio.infoviewwrapper.InfoViewWrapper;

public class tryagaincomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only once per instance and caches the sub lookup map in the static htSubs on
     * first use, so later instances share it; class globals then run by reflection in shell mode
     * or through raiseEvent2 otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.tryagaincomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.SmartReports.tryagaincomponent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public InfoViewWrapper _tryagain = null;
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

public B4XViewWrapper createView(int _width,int _height,String _title,String _message,Object _icon,String _buttontext) throws Exception{
B4XViewWrapper _maincomponent = new B4XViewWrapper();
// "TryAgain" is the event prefix given to the created panel.
_maincomponent = _xui.CreatePanel(ba,"TryAgain");
// The component takes the full width and half of the given height
_maincomponent.SetLayoutAnimated(0,0,0,_width,(int) (_height / 2.0));
// The setters below act on _tryagain, which this layout is expected to bind, so they must come
// after LoadLayout.
_maincomponent.LoadLayout("TryAgainComponent",ba);
_tryagain.setTitle(_title);
// Title and message use the on-background color, while icon and button use the primary color; a
// later theme change only reaches views created after it.
_tryagain.setTitleTextColor(uiconstants._on_background_color);
_tryagain.setMessage(_message);
_tryagain.setMessageTextColor(uiconstants._on_background_color);
_tryagain.setIconDrawable(_icon);
_tryagain.setIconDrawableColor(uiconstants._primary_color);
_tryagain.setButtonText(_buttontext);
_tryagain.setButtonTextColor(uiconstants._primary_color);
return _maincomponent;
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tryagain = new net.valnovio.infoviewwrapper.InfoViewWrapper();
_event = new Object();
_eventname = "";
return "";
}
/**
 * The event name does not prefix events here; it selects the branch taken in
 * _tryagain_tryagainclicked, and _callback is the target of those CallSubNew calls.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_event = _callback;
this._eventname = _eventname;
return "";
}
/**
 * An event name matching none of the three cases does nothing. For "HomePage" and "ReportsPage"
 * the view type is reset to show-all and saved before the callbacks run, so any rebuild reads the
 * new value.
 */
public String  _tryagain_tryagainclicked() throws Exception{
switch (BA.switchObjectToInt(_eventname,"HomePage","ReportsPage","ChartsPage")) {
case 0:
programdata._settings.Put((Object)("lblViewType"),(Object)("lblShowAllValue"));
sharedmethods._savesettings(ba);
// Tab selection is set first, then the groups are rebuilt, then the date-range button is removed.
Common.CallSubNew(ba,_event,"Set_Selected_Tab");
Common.CallSubNew(ba,_event,"Build_Groups");
Common.CallSubNew(ba,_event,"Remove_Date_Range_FAB");
 break;
case 1:
programdata._settings.Put((Object)("lblViewType"),(Object)("lblShowAllValue"));
sharedmethods._savesettings(ba);
Common.CallSubNew(ba,_event,"Set_Selected_Tab");
Common.CallSubNew(ba,_event,"Build_Reports");
 break;
case 2:
// equalsIgnoreCase means "favorites" also sends the user back to the home page; any other group
// rebuilds the reports page for that group name.
if (programdata._currentgroup.equalsIgnoreCase("Favorites")) {
Common.CallSubNew2(ba,main.getObject(),"Build_Main_Page",(Object)("HomePage"));
 break;
}
Common.CallSubNew2(ba,main.getObject(),"Build_Reports_Page",programdata._currentgroup);
 break;
default:
 break;
}
return "";
}

@Override
public Object callSub(String s, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
