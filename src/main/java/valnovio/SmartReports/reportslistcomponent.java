/*
 * Builds a scrolling list panel of report views: _buildreportslist loads the CustomListComponent
 * layout into a new panel sized to the given width and height, adds one item per map entry to
 * _customlist under its title, and falls back to a single try-again item when the list is still
 * empty. _initialize must run first, since it creates ba and, through _class_globals, the xui and
 * _customlist objects the builder uses. callSub only stores the sender and reports every name as
 * not found.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class reportslistcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; the first instance fills it from this class's
     * methods and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.reportslistcomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.SmartReports.reportslistcomponent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
public b4a.example3.customlistview _customlist = null;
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
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_customlist = new b4a.example3.customlistview();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Keys of _map are item titles and values are the views to show, and items follow the map's key
 * order. Each value is wrapped as a B4XViewWrapper before it is added. Example: a map with keys
 * Sales and Stock yields two items and no try-again item. An empty map adds no items, so a list
 * that is otherwise empty gets only _tryagain, with the value TryAgain.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _buildreportslist(int _width,int _height,anywheresoftware.b4a.objects.collections.Map _map,anywheresoftware.b4a.objects.B4XViewWrapper _tryagain) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.BA.IterableList _keys;
int _index;
int _count;
String _title = "";
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = xui.CreatePanel(ba,"ReportsList");
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
_pnl.LoadLayout("CustomListComponent",ba);
_keys = _map.Keys();
_index = 0;
_count = _keys.getSize();
for (;_index < _count;_index++){
_title = BA.ObjectToString(_keys.Get(_index));
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _map.Get((Object)(_title)));
_customlist._add(_v,_title);
 }
// show the try-again view when there is nothing to list
if (_customlist._getsize()==0) { 
_customlist._add(_tryagain,"TryAgain");
 };
return _pnl;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
