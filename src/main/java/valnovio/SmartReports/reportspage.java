/*
 * Assembles the reports screen: _createview loads ReportsLayout, sets the background color, then
 * fills three placeholder panels with the view-type flip tabs, the date-range floating button and
 * the reports list. The list is built from _get_reports, which turns each report of the current
 * group in _programdata._reportlist into a card, keeps only favorites when the favorites-only view
 * type is set, and uses a try-again view when no card remains. _initialize must run before
 * _createview so that ba and the child components exist. Each build step clears its placeholder
 * first, so BUILD_REPORTS, BUILD_DATE_RANGE_FAB and SET_SELECTED_TAB can be called by name through
 * callSub to refresh parts of the screen.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class reportspage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled once, by the first instance, from this class's methods, then shared by all later
     * instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.reportspage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.SmartReports.reportspage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
public anywheresoftware.b4a.objects.PanelWrapper _reportslistplaceholder = null;
public valnovio.SmartReports.reportslistcomponent _reportslist = null;
public valnovio.SmartReports.viewtypefliptabscomponent _viewtypefliptabs = null;
public anywheresoftware.b4a.objects.PanelWrapper _daterangefabplaceholder = null;
public valnovio.SmartReports.daterangefabcomponent _daterangefab = null;
public valnovio.SmartReports.reportcardcomponent _reportcard = null;
public valnovio.SmartReports.tryagaincomponent _tryagain = null;
public anywheresoftware.b4a.objects.PanelWrapper _viewtypefliptabsplaceholder = null;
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
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_reportslistplaceholder = new anywheresoftware.b4a.objects.PanelWrapper();
_reportslist = new valnovio.SmartReports.reportslistcomponent();
_viewtypefliptabs = new valnovio.SmartReports.viewtypefliptabscomponent();
_daterangefabplaceholder = new anywheresoftware.b4a.objects.PanelWrapper();
_daterangefab = new valnovio.SmartReports.daterangefabcomponent();
_reportcard = new valnovio.SmartReports.reportcardcomponent();
_tryagain = new valnovio.SmartReports.tryagaincomponent();
_viewtypefliptabsplaceholder = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * innerInitialize comes first because it creates ba and runs _class_globals, which constructs the
 * component objects initialized below. Each component receives this page's ba, and three of the
 * five also receive this page and the name ReportsPage.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_viewtypefliptabs._initialize(ba,reportspage.this,"ReportsPage");
_daterangefab._initialize(ba);
_reportcard._initialize(ba,reportspage.this,"ReportsPage");
_tryagain._initialize(ba,reportspage.this,"ReportsPage");
_reportslist._initialize(ba);
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _createview(int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _view = null;
_view = new anywheresoftware.b4a.objects.B4XViewWrapper();
_view = xui.CreatePanel(ba,"ReportsPage");
_view.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
// The layout must be loaded before the build calls below, because each one sizes its child from
// its placeholder's current width and height.
_view.LoadLayout("ReportsLayout",ba);
_view.setColor(_uiconstants._background_color);
_build_view_type_flip_tabs();
_build_date_range_fab();
_build_reports();
return _view;
}
public String  _set_selected_tab() throws Exception{
_viewtypefliptabs._updatetabselection(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * RemoveAllViews makes a rebuild replace the old tabs instead of stacking a second copy over them.
 * The other two build methods clear their placeholders the same way.
 */
public String  _build_view_type_flip_tabs() throws Exception{
_viewtypefliptabsplaceholder.RemoveAllViews();
_viewtypefliptabsplaceholder.AddView((android.view.View)(_viewtypefliptabs.createView(_viewtypefliptabsplaceholder.getWidth(),_viewtypefliptabsplaceholder.getHeight()).getObject()),(int) (0),(int) (0),_viewtypefliptabsplaceholder.getWidth(),_viewtypefliptabsplaceholder.getHeight());
return "";
}
public String  _build_date_range_fab() throws Exception{
_daterangefabplaceholder.RemoveAllViews();
_daterangefabplaceholder.AddView((android.view.View)(_daterangefab.createFabPanel(_daterangefabplaceholder.getWidth(),_daterangefabplaceholder.getHeight()).getObject()),(int) (0),(int) (0),_daterangefabplaceholder.getWidth(),_daterangefabplaceholder.getHeight());
return "";
}
/**
 * The report map and the try-again view are both created on every call, before the list is built,
 * even when the map is not empty. The list then fills the whole placeholder.
 */
public String  _build_reports() throws Exception{
_reportslistplaceholder.RemoveAllViews();
_reportslistplaceholder.AddView((android.view.View)(_reportslist._buildreportslist(_reportslistplaceholder.getWidth(),_reportslistplaceholder.getHeight(),_get_reports(),_get_try_again()).getObject()),(int) (0),(int) (0),_reportslistplaceholder.getWidth(),_reportslistplaceholder.getHeight());
return "";
}
/**
 * The texts come from _programdata._translator by key and the icon from the ic_star_half drawable.
 * The view takes the reports placeholder's size, matching the list it may appear in.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _get_try_again() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _view = null;
_view = new anywheresoftware.b4a.objects.B4XViewWrapper();
_view = _tryagain.createView(_reportslistplaceholder.getWidth(),_reportslistplaceholder.getHeight(),_programdata._translator._translate("errWhoops"),_programdata._translator._translate("errNoFavoriteReportsInSelectedGroup"),_xml.GetDrawable("ic_star_half"),_programdata._translator._translate("btnShowAll"));
return _view;
}
/**
 * Maps report title to report card for reports whose Group equals _currentgroup, ignoring case.
 * Two reports with the same title leave only the later card.
 */
public anywheresoftware.b4a.objects.collections.Map  _get_reports() throws Exception{
anywheresoftware.b4a.objects.collections.Map _reports = null;
anywheresoftware.b4a.BA.IterableList _allreports;
int _reportindex;
int _reportcount;
valnovio.SmartReports.datatypes._report _report = null;
valnovio.SmartReports.datatypes._icon _favoritesicon = null;
anywheresoftware.b4a.objects.collections.List _favoritesnames = null;
anywheresoftware.b4a.BA.IterableList _favorites;
int _favoriteindex;
int _favoritecount;
_reports = new anywheresoftware.b4a.objects.collections.Map();
_reports.Initialize();
_allreports = _programdata._reportlist;
_reportindex = 0;
_reportcount = _allreports.getSize();
for (;_reportindex < _reportcount;_reportindex++){
_report = (valnovio.SmartReports.datatypes._report)(_allreports.Get(_reportindex));
if ((_report.Group).equalsIgnoreCase(_programdata._currentgroup)) { 
// Each matching report starts with the favoriteNotFilled icon and is switched to the
// favoriteFilled one below if its title is among the favorites.
_favoritesicon = _sharedmethods._geticon(ba,"favoriteNotFilled","FontAwesomeIcon",anywheresoftware.b4a.keywords.Common.Chr((int) (0xf006)));
_favoritesnames = new anywheresoftware.b4a.objects.collections.List();
// The favorites names are read from settings again for every matching report.
_favoritesnames = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_programdata._settings.Get((Object)("favorites"))));
_favorites = _favoritesnames;
_favoriteindex = 0;
_favoritecount = _favorites.getSize();
// There is no break, so the loop checks all names and any case-insensitive match sets the filled
// icon. Example: favorites [sales] and title Sales give favoriteFilled.
for (;_favoriteindex < _favoritecount;_favoriteindex++){
String _name = BA.ObjectToString(_favorites.Get(_favoriteindex));
if (_name.equalsIgnoreCase(_report.Title)) { 
_favoritesicon = _sharedmethods._geticon(ba,"favoriteFilled","FontAwesomeIcon",anywheresoftware.b4a.keywords.Common.Chr((int) (0xf005)));
 };
 }
// in favorites-only view, reports that are not favorites are skipped
if (BA.ObjectToString(_programdata._settings.Get((Object)("lblViewType"))).equalsIgnoreCase("lblFavoritesOnlyValue") && _favoritesicon.IconTag.equalsIgnoreCase("favoriteNotFilled")) { 
// Here a report counts as a non-favorite when its IconTag equals favoriteNotFilled, the name
// passed for the unfilled icon above, so this test depends on that tag string.
continue;
 };
// The card is as wide as the reports placeholder and is keyed by title, which _buildreportslist
// uses as the list item's value.
_reports.Put((Object)(_report.Title),(Object)(_reportcard._createreportcard(_reportslistplaceholder.getWidth(),_report,_favoritesicon).getObject()));
 }
};
return _reports;
}
/**
 * Names are matched by BA.fastSubCompare against upper-case names. Only these three subs can be
 * reached by name, and any other name returns SubNotFound after the sender is stored.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "BUILD_DATE_RANGE_FAB"))
	return _build_date_range_fab();
if (BA.fastSubCompare(sub, "BUILD_REPORTS"))
	return _build_reports();
if (BA.fastSubCompare(sub, "SET_SELECTED_TAB"))
	return _set_selected_tab();
return BA.SubDelegator.SubNotFound;
}
}
