/*
 * Builds the app's main screen: a panel loaded from the "MainLayout" layout whose three
 * placeholder panels each receive the view of one child component (view pager, toolbar, bottom
 * navigation). The home page and then the settings page are added to the pager, so they sit at
 * positions 0 and 1. _initialize must run before _create_view, because it sets up ba and
 * initializes every child component. The pager and navigation components receive this object as
 * their caller, and name-based calls back into it go through callSub to the page, checked-item and
 * toolbar-title methods.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class mainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA only on the first call and fills the static sub table once per class, so
	 * every instance shares it. It then runs class_globals, either directly by reflection in shell
	 * mode or as an event, which replaces the fields with fresh objects.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.mainpage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.mainpage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _maintoolbarplaceholder = null;
public valnovio.SmartReports.maintoolbarcomponent _maintoolbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainviewpagerplaceholder = null;
public valnovio.SmartReports.mainviewpagercomponent _mainviewpager = null;
public valnovio.SmartReports.homepage _homepage = null;
public valnovio.SmartReports.settingspage _settingspage = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottomnavigationplaceholder = null;
public valnovio.SmartReports.bottomnavigationcomponent _bottomnavigation = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.SmartReports.main _main = null;
public valnovio.SmartReports.sharedmethods _sharedmethods = null;
public valnovio.SmartReports.uiconstants _uiconstants = null;
public valnovio.SmartReports.programdata _programdata = null;
public valnovio.SmartReports.datatypes _datatypes = null;
public valnovio.SmartReports.starter _starter = null;
public valnovio.SmartReports.version _version = null;
public valnovio.SmartReports.xuiviewsutils _xuiviewsutils = null;

public anywheresoftware.b4a.objects.B4XViewWrapper  _create_view(int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _wrapper = null;
_wrapper = new anywheresoftware.b4a.objects.B4XViewWrapper();
_wrapper = _xui.CreatePanel(ba,"MainPage");
// No animation, placed at the origin with the requested size.
_wrapper.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
// Loads the layout before the placeholders are used, because the widths and heights read below are
// those of the loaded layout's panels.
_wrapper.LoadLayout("MainLayout",ba);
_wrapper.setColor(_uiconstants._background_color);
// Each child view is sized to fill its placeholder exactly, at offset 0,0.
_mainviewpagerplaceholder.AddView((android.view.View)(_mainviewpager._createview(_mainviewpagerplaceholder.getWidth(),_mainviewpagerplaceholder.getHeight()).getObject()),(int) (0),(int) (0),_mainviewpagerplaceholder.getWidth(),_mainviewpagerplaceholder.getHeight());
_maintoolbarplaceholder.AddView((android.view.View)(_maintoolbar._create_view(_maintoolbarplaceholder.getWidth(),_maintoolbarplaceholder.getHeight()).getObject()),(int) (0),(int) (0),_maintoolbarplaceholder.getWidth(),_maintoolbarplaceholder.getHeight());
_bottomnavigationplaceholder.AddView((android.view.View)(_bottomnavigation._createview(_bottomnavigationplaceholder.getWidth(),_bottomnavigationplaceholder.getHeight()).getObject()),(int) (0),(int) (0),_bottomnavigationplaceholder.getWidth(),_bottomnavigationplaceholder.getHeight());
// Home is added before settings, which gives them pager positions 0 and 1; the pager's
// page-changed handler maps those same numbers to titles.
_build_home_page();
_build_settings_page();
return _wrapper;
}
public String  _build_home_page() throws Exception{
// Sets the toolbar title to the translated home label, since home is the first page added.
_maintoolbar._settoolbartitle(_programdata._translator._translate("lblHome"));
// The home page view is wrapped as a ConcreteViewWrapper, as _addpage expects, and is sized to the
// pager placeholder.
_mainviewpager._addpage((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_homepage.createView(_mainviewpagerplaceholder.getWidth(),_mainviewpagerplaceholder.getHeight()).getObject()))),"HomePage");
return "";
}
public String  _build_settings_page() throws Exception{
_mainviewpager._addpage((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_settingspage._createpage(_mainviewpagerplaceholder.getWidth(),_mainviewpagerplaceholder.getHeight()).getObject()))),"SettingsPage");
return "";
}
/**
 * Only constructs the child components; they are initialized later in _initialize, after
 * innerInitialize has run this method.
 */
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_maintoolbarplaceholder = new anywheresoftware.b4a.objects.PanelWrapper();
_maintoolbar = new valnovio.SmartReports.maintoolbarcomponent();
_mainviewpagerplaceholder = new anywheresoftware.b4a.objects.PanelWrapper();
_mainviewpager = new valnovio.SmartReports.mainviewpagercomponent();
_homepage = new valnovio.SmartReports.homepage();
_settingspage = new valnovio.SmartReports.settingspage();
_bottomnavigationplaceholder = new anywheresoftware.b4a.objects.PanelWrapper();
_bottomnavigation = new valnovio.SmartReports.bottomnavigationcomponent();
return "";
}
/**
 * The page is a pager position (0 is home, 1 is settings). smooth selects an animated switch.
 */
public String  _go_to_page(int _page,boolean _smooth) throws Exception{
_mainviewpager._gotopage(_page,_smooth);
return "";
}
/**
 * innerInitialize has to come first so that ba exists and the child objects have been created;
 * each child is then initialized with this module's ba.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_maintoolbar._initialize(ba);
_mainviewpager._initialize(ba,this);
_homepage._initialize(ba);
_settingspage._initialize(ba);
_bottomnavigation._initialize(ba,this);
return "";
}
/**
 * The item index is handed straight to the bottom navigation component.
 */
public String  _set_checked_item(int _item) throws Exception{
_bottomnavigation._selectitem(_item);
return "";
}
public String  _set_tool_bar_title(String _title) throws Exception{
_maintoolbar._settoolbartitle(_title);
return "";
}

// Dispatches the subs that other modules call by name.
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the caller so that the dispatched method can read its sender.
BA.senderHolder.set(sender);
// Names are compared with their upper-case forms. The arguments are cast to Number, Boolean or
// String, so a wrong type throws, and an unknown name returns SubNotFound.
if (BA.fastSubCompare(sub, "GO_TO_PAGE"))
	return _go_to_page(((Number)args[0]).intValue(), ((Boolean)args[1]).booleanValue());
if (BA.fastSubCompare(sub, "SET_CHECKED_ITEM"))
	return _set_checked_item(((Number)args[0]).intValue());
if (BA.fastSubCompare(sub, "SET_TOOL_BAR_TITLE"))
	return _set_tool_bar_title((String)args[0]);
return BA.SubDelegator.SubNotFound;
}
}
