/*
 * Builds a bottom navigation bar with Home and Settings items and forwards each item selection to
 * a caller-supplied target object by calling its Go_To_Page sub. `_initialize` runs the class
 * globals and then stores the target. `_createview` loads the layout and fills the menu, so it
 * must be called before `_selectitem`. `_selectitem` sets the checked item from code.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bottomnavigationcomponent  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.bottomnavigationcomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.SmartReports.bottomnavigationcomponent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _layoutbuilder = null;
public de.amberhome.objects.BottomNavigationViewWrapper _bottomnavigation = null;
/**
 * Receives Go_To_Page calls; it stays a placeholder Object until `_initialize` replaces it.
 */
public Object _eventtarget = null;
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
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_layoutbuilder = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_bottomnavigation = new de.amberhome.objects.BottomNavigationViewWrapper();
_eventtarget = new Object();
		return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _target) throws Exception{
innerInitialize(_ba);
// This must come after innerInitialize, because class globals overwrite _eventtarget with a fresh
// placeholder object.
_eventtarget = _target;
return "";
}
public String  _bottomnavigation_navigationitemselected(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
 // the menu item id is the page number passed to the target
__c.CallSubNew3(ba,_eventtarget,"Go_To_Page",(Object)(_item.getId()),__c.True);
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _createview(int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
_base = new anywheresoftware.b4a.objects.B4XViewWrapper();
_base = _xui.CreatePanel(ba,"BottomNavigation");
_base.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
_base.LoadLayout("BottomNavigationComponent",ba);
// Items are added with empty titles; the first one is checked so Home appears selected as soon as
// the view is created.
_bottomnavigation.getMenu().Add2((int) (0),(int) (1),BA.ObjectToCharSequence(""),(android.graphics.drawable.Drawable)(_layoutbuilder.GetDrawable("ic_home"))).setChecked(__c.True);
_bottomnavigation.getMenu().Add2((int) (1),(int) (2),BA.ObjectToCharSequence(""),(android.graphics.drawable.Drawable)(_layoutbuilder.GetDrawable("ic_settings")));
// Titles are set by position, so they depend on the two Add2 calls above staying in this order.
_bottomnavigation.getMenu().GetItem((int) (0)).setTitle(BA.ObjectToCharSequence(_programdata._translator._translate("lblHome")));
_bottomnavigation.getMenu().GetItem((int) (1)).setTitle(BA.ObjectToCharSequence(_programdata._translator._translate("lblSettings")));
_bottomnavigation.setColor(_uiconstants._surface_color);
// Icons and text get the same three colours, primary in the middle and the secondary surface
// colour on both sides, so they change colour together.
_bottomnavigation.SetItemIconColors(_uiconstants._on_surface_color_secondary,_uiconstants._primary_color,_uiconstants._on_surface_color_secondary);
_bottomnavigation.SetItemTextColors(_uiconstants._on_surface_color_secondary,_uiconstants._primary_color,_uiconstants._on_surface_color_secondary);
return _base;
}
/**
 * The menu is empty until `_createview` has run, so calling this earlier has no item to check.
 */
public String  _selectitem(int _index) throws Exception{
_bottomnavigation.setCheckedItem(_index);
return "";
}
/**
 * No sub is dispatched by name: the sender is recorded and SubNotFound is returned for every name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
