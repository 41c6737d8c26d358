/*
 * Builds a panel that lists report views in a custom list view. _createlistpanel makes a panel,
 * loads the CustomListComponent layout into it and then adds each view from the given map, using
 * the report name as the item's value. If nothing was added, it adds the supplied try-again view
 * instead. The caller gets back the panel and places it.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class favoritereportslistcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Filled once from this class's methods by the first instance and reused by the others.
	 */
	private static HashMap<String, Method> htSubs;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _viewfactory = null;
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
	private void innerInitialize(BA _ba) throws Exception{
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.favoritereportslistcomponent");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.favoritereportslistcomponent.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}
	public String  _class_globals() throws Exception{
		_viewfactory = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
		_customlist = new b4a.example3.customlistview();
return "";
}
/**
 * _reports maps report name to its view. Items are added in the map's key order, with the report name
 * as each item's value.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _createlistpanel(int _width,int _height,anywheresoftware.b4a.objects.collections.Map _reports,anywheresoftware.b4a.objects.B4XViewWrapper _tryagainpanel) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
anywheresoftware.b4a.BA.IterableList _reportsnames = null;
int _listsize = 0;
int _iterator = 0;
String _tempreportname = "";
anywheresoftware.b4a.objects.B4XViewWrapper _tempcomponent = null;
_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel = _viewfactory.CreatePanel(ba,"FavoriteReportsList");
_panel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
// The layout is loaded before any item is added to _customlist.
_panel.LoadLayout("CustomListComponent",ba);
// Iterates over the map's keys and looks each name up again to get its view.
_reportsnames = _reports.Keys();
_listsize = _reportsnames.getSize();
_tempreportname = "";
for (_iterator = 0; _iterator < _listsize; _iterator++) {
_tempreportname = BA.ObjectToString(_reportsnames.Get(_iterator));
_tempcomponent = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The map's value is wrapped without a copy, so the list shows the caller's own view.
_tempcomponent = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _reports.Get((Object)(_tempreportname)));
_customlist._add(_tempcomponent,(Object)(_tempreportname));
 }
// Shows the fallback view when there are no reports
if (_customlist._getsize()==0) { 
// The value "TryAgain" sets this item apart from items whose values are report names.
_customlist._add(_tryagainpanel,(Object)("TryAgain"));
 };
// The returned panel still has to be added to a parent by the caller.
return _panel;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
