/*
 * Builds a scrollable list of chart views inside a new panel of the given size, with one list item
 * per entry of a title-to-view map. When the map is empty, the list gets a single try-again item
 * instead. _initialize must run first, because it creates the list instance and the XUI object
 * through the class globals.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class chartslistcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the first instance to initialize loads the method table and every later instance
     * reuses it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // The BA context is created only once per instance, but the class globals below run
            // again on every call, which recreates _customlist.
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.chartslistcomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.chartslistcomponent.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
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
/**
 * Each key of _charts is used as the item value and each value is wrapped as the item view, in the
 * map's key order. For example, a map holding "Sales" and "Costs" yields two items and the
 * try-again panel is unused. An empty map yields one item with the value "TryAgain".
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _createchartslist(int _width,int _height,anywheresoftware.b4a.objects.collections.Map _charts,anywheresoftware.b4a.objects.B4XViewWrapper _tryagainpanel) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _root = new anywheresoftware.b4a.objects.B4XViewWrapper();
String _title = "";
_root = _xui.CreatePanel(ba,"ChartsList");
// Placed at the top-left of its parent, with a zero-length animation so the size applies at once.
_root.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
// The layout is loaded before the loop, because the items are added to the list that the layout
// holds.
_root.LoadLayout("CustomListComponent",ba);
// Each chart title maps to the view that shows the chart
{
final anywheresoftware.b4a.BA.IterableList group7 = _charts.Keys();
final int groupLen7 = group7.getSize()
;int index7 = 0;
;
for (; index7 < groupLen7;index7++){
_title = BA.ObjectToString(group7.Get(index7));
_customlist._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _charts.Get((Object)(_title)))),_title);
 }
};
// Without any chart the list shows the try-again panel instead
if (_customlist._getsize()==0) { 
_customlist._add(_tryagainpanel,"TryAgain");
 };
return _root;
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_customlist = new b4a.example3.customlistview();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * No sub is looked up by name here: the sender is recorded and SubNotFound is always returned.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
