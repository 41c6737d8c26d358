/*
 * Builds a scrollable list of report groups from a map of group name to prebuilt view. _initialize
 * must be called first so the BA context exists and _class_globals has run. _creategroupslist
 * makes a panel of the given size and loads "CustomListComponent" into it. It then adds each map
 * value to _customlist, in the order Keys() returns them. An empty map yields a list with no
 * items.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class groupslistcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.groupslistcomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.groupslistcomponent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * This is replaced by the list view in the loaded layout, which is the one the items are added to.
 */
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
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_customlist = new b4a.example3.customlistview();
return "";
}
/**
 * Returns the outer panel; the items are already added to the list when it returns.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _creategroupslist(int _componentwidth,int _componentheight,anywheresoftware.b4a.objects.collections.Map _reportsgroups) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _groupslist = null;
anywheresoftware.b4a.BA.IterableList keys = null;
int index;
int keycount;
String _groupname = "";
anywheresoftware.b4a.objects.B4XViewWrapper _grouplayout = null;
_groupslist = new anywheresoftware.b4a.objects.B4XViewWrapper();
_groupslist = _xui.CreatePanel(ba,"GroupsList");
_groupslist.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_componentwidth,_componentheight);
// LoadLayout must come before the loop so that _add targets the list defined in the layout.
_groupslist.LoadLayout("CustomListComponent",ba);
// Add each group's view to the list, keyed by its group name
keys = _reportsgroups.Keys();
keycount = keys.getSize();
for (index = 0;index < keycount;index++){
_groupname = BA.ObjectToString(keys.Get(index));
_grouplayout = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Each map value is expected to be a view; it is wrapped so it can be added as a list item.
_grouplayout = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _reportsgroups.Get((Object)(_groupname)));
// The group name is stored as the item's value, alongside its view.
_customlist._add(_grouplayout,_groupname);
 }
;
return _groupslist;
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
