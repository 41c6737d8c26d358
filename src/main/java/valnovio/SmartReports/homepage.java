/*
 * Builds the home screen panel and fills three placeholder areas: the view-type tabs, the list
 * area and the date range button area. createView loads the layout and then reads the lblViewType
 * setting. That setting picks either a list of favorite report cards with the date range button,
 * or a list of group cards without the button. Each build method clears one placeholder and adds a
 * new component view sized to fill it, so it can be run again to refresh that area. Card data
 * comes from programdata's report list, the favorites setting and sharedmethods' group data.
 * _initialize must run before createView so that _xui and the components exist.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

public class homepage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; the first instance to initialize fills it, and
     * each later BA is handed the filled table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public XmlLayoutBuilder _layoutbuilder = null;
    public viewtypefliptabscomponent _viewtypefliptabs = null;
    public PanelWrapper _groupslistplaceholder = null;
    public groupslistcomponent _groupslist = null;
    public favoritereportslistcomponent _favoritereportslist = null;
    public groupcardcomponent _groupcard = null;
    public reportcardcomponent _reportcard = null;
    public tryagaincomponent _tryagain = null;
    public PanelWrapper _daterangefabplaceholder = null;
    public daterangefabcomponent _daterangefab = null;
    public PanelWrapper _viewtypefliptabsplaceholder = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public sharedmethods _sharedmethods = null;
    public uiconstants _uiconstants = null;
    public programdata _programdata = null;
    public datatypes _datatypes = null;
    public starter _starter = null;
    public version _version = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates this instance's BA only once, then runs _class_globals to create the field objects:
     * by reflection in shell mode, otherwise through the BA event mechanism.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.homepage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", valnovio.SmartReports.homepage.class).invoke(this, new Object[] {null});
        }
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

/**
 * The layout must be loaded before the build calls below, because each of them reads a
 * placeholder's width and height.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  createView(int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _homepageview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_homepageview = _xui.CreatePanel(ba,"HomePage");
_homepageview.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
_homepageview.LoadLayout("HomeLayout",ba);
_homepageview.setColor(uiconstants._background_color);
// Tabs are built in both views; only the list area and the date range button depend on the
// setting.
_build_view_type_flip_tabs();
// the favorites-only view lists single reports and shows the date range button
if (BA.ObjectToString(programdata._settings.Get((Object)("lblViewType"))).equalsIgnoreCase("lblFavoritesOnlyValue")) { 
_build_favorite_reports();
_build_date_range_fab();
 }else {
_build_groups();
_remove_date_range_fab();
 };
return _homepageview;
}
public String  _build_date_range_fab() throws Exception{
// Clearing first keeps a repeated call from stacking a second button over the old one; the new
// button fills the placeholder from its top-left corner.
_daterangefabplaceholder.RemoveAllViews();
_daterangefabplaceholder.AddView((android.view.View)(_daterangefab.createFabPanel(_daterangefabplaceholder.getWidth(),_daterangefabplaceholder.getHeight()).getObject()),(int) (0),(int) (0),_daterangefabplaceholder.getWidth(),_daterangefabplaceholder.getHeight());
return "";
}
public String  _build_favorite_reports() throws Exception{
_groupslistplaceholder.RemoveAllViews();
// The list component also receives a ready-made try-again view from _get_try_again, built at the
// same list-area size.
_groupslistplaceholder.AddView((android.view.View)(_favoritereportslist._createlistpanel(_groupslistplaceholder.getWidth(),_groupslistplaceholder.getHeight(),_get_favorite_reports(),_get_try_again()).getObject()),(int) (0),(int) (0),_groupslistplaceholder.getWidth(),_groupslistplaceholder.getHeight());
return "";
}
public String  _build_groups() throws Exception{
_groupslistplaceholder.RemoveAllViews();
_groupslistplaceholder.AddView((android.view.View)(_groupslist._creategroupslist(_groupslistplaceholder.getWidth(),_groupslistplaceholder.getHeight(),_get_groups_map()).getObject()),(int) (0),(int) (0),_groupslistplaceholder.getWidth(),_groupslistplaceholder.getHeight());
return "";
}
/**
 * Replaces whatever list is in the list area with the try-again message; its texts and drawable
 * are the same as in _get_try_again.
 */
public String  _build_try_again() throws Exception{
_groupslistplaceholder.RemoveAllViews();
_groupslistplaceholder.AddView((android.view.View)(_tryagain.createView(_groupslistplaceholder.getWidth(),_groupslistplaceholder.getHeight(),programdata._translator._translate("errWhoops"),programdata._translator._translate("errNoFavoriteReports"),_layoutbuilder.GetDrawable("ic_star_half"),programdata._translator._translate("btnShowAll")).getObject()),(int) (0),(int) (0),_groupslistplaceholder.getWidth(),_groupslistplaceholder.getHeight());
return "";
}
public String  _build_view_type_flip_tabs() throws Exception{
_viewtypefliptabsplaceholder.RemoveAllViews();
_viewtypefliptabsplaceholder.AddView((android.view.View)(_viewtypefliptabs.createView(_viewtypefliptabsplaceholder.getWidth(),_viewtypefliptabsplaceholder.getHeight()).getObject()),(int) (0),(int) (0),_viewtypefliptabsplaceholder.getWidth(),_viewtypefliptabsplaceholder.getHeight());
return "";
}
/**
 * Creates empty wrapper and component objects; the components are not usable until _initialize
 * calls their own _initialize.
 */
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_layoutbuilder = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_viewtypefliptabs = new valnovio.SmartReports.viewtypefliptabscomponent();
_groupslistplaceholder = new anywheresoftware.b4a.objects.PanelWrapper();
_groupslist = new valnovio.SmartReports.groupslistcomponent();
_favoritereportslist = new valnovio.SmartReports.favoritereportslistcomponent();
_groupcard = new valnovio.SmartReports.groupcardcomponent();
_reportcard = new valnovio.SmartReports.reportcardcomponent();
_tryagain = new valnovio.SmartReports.tryagaincomponent();
_daterangefabplaceholder = new anywheresoftware.b4a.objects.PanelWrapper();
_daterangefab = new valnovio.SmartReports.daterangefabcomponent();
_viewtypefliptabsplaceholder = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Returns a map from report title to report card, holding only reports whose title appears in the
 * favorites setting.
 */
public anywheresoftware.b4a.objects.collections.Map  _get_favorite_reports() throws Exception{
anywheresoftware.b4a.objects.collections.Map _reports = new anywheresoftware.b4a.objects.collections.Map();
_reports.Initialize();
BA.IterableList _allreports = programdata._reportlist;
final int _reportcount = _allreports.getSize();
for (int _i = 0; _i < _reportcount; _i++) {
valnovio.SmartReports.datatypes._report _report = (valnovio.SmartReports.datatypes._report)(_allreports.Get(_i));
// Each report starts with the favoriteNotFilled icon, and the inner loop may switch it.
valnovio.SmartReports.datatypes._icon _icon = sharedmethods._geticon(ba,"favoriteNotFilled","FontAwesomeIcon",__c.Chr((int) (0xf006)));
anywheresoftware.b4a.objects.collections.List _favorites = new anywheresoftware.b4a.objects.collections.List();
// The favorites list is read from settings again for every report.
_favorites = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(programdata._settings.Get((Object)("favorites")))));
final int _favoritecount = _favorites.getSize();
for (int _j = 0; _j < _favoritecount; _j++) {
// Titles are compared without regard to case, so a favorite "sales" marks the report "Sales";
// further matches only set the same filled icon again.
if (BA.ObjectToString(_favorites.Get(_j)).equalsIgnoreCase(_report.Title)) { 
_icon = sharedmethods._geticon(ba,"favoriteFilled","FontAwesomeIcon",__c.Chr((int) (0xf005)));
 };
 }
// only reports marked as favorite get a card
if (anywheresoftware.b4a.keywords.Common.Not(_icon.IconTag.equalsIgnoreCase("favoriteNotFilled"))) { 
// Keyed by title, so a later report with the same title replaces the earlier card. For example,
// reports Sales and Stock with favorites [sales] give one entry, Sales, carrying the
// favoriteFilled icon.
_reports.Put((Object)(_report.Title),(Object)(_reportcard._createreportcard(_groupslistplaceholder.getWidth(),_report,_icon).getObject()));
 };
 }
return _reports;
}
/**
 * Returns a map from group name to group card, taking names in the order sharedmethods returns
 * them; the view type is read once, before the loop.
 */
public anywheresoftware.b4a.objects.collections.Map  _get_groups_map() throws Exception{
anywheresoftware.b4a.objects.collections.Map _groups = new anywheresoftware.b4a.objects.collections.Map();
_groups.Initialize();
BA.IterableList _groupnames = new anywheresoftware.b4a.objects.collections.List();
_groupnames = sharedmethods._getgroupnames(ba);
String _viewtype = BA.ObjectToString(programdata._settings.Get((Object)("lblViewType")));
final int _groupcount = _groupnames.getSize();
for (int _i = 0; _i < _groupcount; _i++) {
String _g = BA.ObjectToString(_groupnames.Get(_i));
valnovio.SmartReports.datatypes._icon _icon = sharedmethods._getgroupicon(ba,_g);
if (_viewtype.equalsIgnoreCase("lblFavoritesOnlyValue")) { 
// in the favorites-only view, groups without favorites are left out
if (sharedmethods._countfavoritesingroup(ba,_g)>0) { 
// Card width follows the list placeholder, so the placeholder must already be laid out.
_groups.Put((Object)(_g),(Object)(_groupcard._creategroupcard(_groupslistplaceholder.getWidth(),_icon,_g).getObject()));
 };
 }else {
_groups.Put((Object)(_g),(Object)(_groupcard._creategroupcard(_groupslistplaceholder.getWidth(),_icon,_g).getObject()));
 };
 }
return _groups;
}
/**
 * Creates a new try-again view on each call, sized to the list area, with translated texts for the
 * whoops, no-favorites and show-all keys.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _get_try_again() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _view = new anywheresoftware.b4a.objects.B4XViewWrapper();
_view = _tryagain.createView(_groupslistplaceholder.getWidth(),_groupslistplaceholder.getHeight(),programdata._translator._translate("errWhoops"),programdata._translator._translate("errNoFavoriteReports"),_layoutbuilder.GetDrawable("ic_star_half"),programdata._translator._translate("btnShowAll"));
return _view;
}
/**
 * innerInitialize runs first so that ba and the component objects exist before each component is
 * initialized. The tabs, report card and try-again components also get this page as a callback
 * target. The tabs, both card components and try-again get the event name HomePage; the two lists
 * and the date range button get only ba.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_viewtypefliptabs._initialize(ba,homepage.this,"HomePage");
_groupcard._initialize(ba,"HomePage");
_reportcard._initialize(ba,homepage.this,"HomePage");
_tryagain._initialize(ba,homepage.this,"HomePage");
_groupslist._initialize(ba);
_favoritereportslist._initialize(ba);
_daterangefab._initialize(ba);
return "";
}
/**
 * Only empties the button area; the group view calls this to hide the button.
 */
public String  _remove_date_range_fab() throws Exception{
_daterangefabplaceholder.RemoveAllViews();
return "";
}
/**
 * Passes True to the tab component's selection update; what the flag means is decided there.
 */
public String  _set_selected_tab() throws Exception{
_viewtypefliptabs._updatetabselection(__c.True);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the caller as the current sender before dispatch, so the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "BUILD_DATE_RANGE_FAB"))
	return _build_date_range_fab();
if (BA.fastSubCompare(sub, "BUILD_FAVORITE_REPORTS"))
	return _build_favorite_reports();
if (BA.fastSubCompare(sub, "BUILD_GROUPS"))
	return _build_groups();
if (BA.fastSubCompare(sub, "REMOVE_DATE_RANGE_FAB"))
	return _remove_date_range_fab();
if (BA.fastSubCompare(sub, "SET_SELECTED_TAB"))
	return _set_selected_tab();
// Any name other than the five build, remove and set-tab subs above is reported as not found.
return BA.SubDelegator.SubNotFound;
}
}
