/*
 * Builds a tabbed pager: a panel from the "MainViewPagerComponent" layout holds a pager backed by
 * a page container, and a tab layout is linked to that pager. Pages are appended through _addpage,
 * so a page's position is the order in which it was added. The owner passes itself as _caller at
 * _initialize. On each page change, the handler stores the page name in programdata._secretkey and
 * calls back into the owner by name to update its title and checked navigation item. The calls
 * must run in this order: _initialize, then _createview, then _addpage.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class mainviewpagercomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.mainviewpagercomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.mainviewpagercomponent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public de.amberhome.viewpager.AHViewPager _mainviewpager = null;
public de.amberhome.viewpager.AHPageContainer _pagecontainer = null;
public de.amberhome.objects.TabLayoutWrapper _tablayout = null;
public Object _caller = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.SmartReports.main _main = null;
public valnovio.SmartReports.sharedmethods _sharedmethods = null;
public valnovio.SmartReports.uiconstants _uiconstants = null;
public valnovio.SmartReports.programdata _programdata = null;
public valnovio.SmartReports.datatypes _datatypes = null;
public valnovio.SmartReports.starter _starter = null;
public valnovio.SmartReports.version _version = null;
public valnovio.SmartReports.xuiviewsutils _xuiviewsutils = null;

public String  _addpage(anywheresoftware.b4a.objects.ConcreteViewWrapper _page,String _title) throws Exception{
// Appends the underlying view with its title; the first page added is at position 0.
_pagecontainer.AddPage(_page.getObject(),_title);
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _createview(int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _wrapper = null;
_wrapper = new anywheresoftware.b4a.objects.B4XViewWrapper();
_wrapper = _xui.CreatePanel(ba,"MainViewPager");
_wrapper.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
_wrapper.LoadLayout("MainViewPagerComponent",ba);
// The container is attached first and the tab layout is linked to the pager afterwards, so the
// tabs follow the pager's pages.
_mainviewpager.setPageContainer(_pagecontainer);
_tablayout.SetViewPager(_mainviewpager.getObject());
return _wrapper;
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_mainviewpager = new de.amberhome.viewpager.AHViewPager();
_pagecontainer = new de.amberhome.viewpager.AHPageContainer();
_tablayout = new de.amberhome.objects.TabLayoutWrapper();
// A placeholder that _initialize replaces with the owning module.
_caller = new Object();
return "";
}
public String  _gotopage(int _page,boolean _smooth) throws Exception{
_mainviewpager.GotoPage(_page,_smooth);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callermodule) throws Exception{
innerInitialize(_ba);
_caller = _callermodule;
// The container is initialized here, before _createview attaches it to the pager and before any
// pages are added to it.
_pagecontainer.Initialize(ba);
// "TabLayout" is the event prefix for the tab layout.
_tablayout.Initialize(ba,"TabLayout");
return "";
}
// Records the shown page and updates the caller's toolbar title and checked navigation item.
public String  _mainviewpager_pagechanged(int _position) throws Exception{
// Only positions 0 and 1 set the key and the title. Any other position skips both but still
// updates the checked item below. For example, position 1 stores "SettingsPage", sets the title to
// the translated "lblSettings" and then checks item 1.
switch (_position) {
case 0: {
_programdata._secretkey = "HomePage";
// Calls the owner by name; mainpage's callSub routes this name to its toolbar-title method.
__c.CallSubNew2(ba,_caller,"Set_Tool_Bar_Title",(Object)(_programdata._translator._translate("lblHome")));
 break; }
case 1: {
_programdata._secretkey = "SettingsPage";
__c.CallSubNew2(ba,_caller,"Set_Tool_Bar_Title",(Object)(_programdata._translator._translate("lblSettings")));
 break; }
}
// The pager position is passed unchanged as the navigation item index.
__c.CallSubNew2(ba,_caller,"Set_Checked_Item",(Object)(_position));
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No methods are callable by name here, so every call returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
