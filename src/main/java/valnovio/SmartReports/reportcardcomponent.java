/*
 * Builds one clickable card per report and handles taps on the card and on its icon. _initialize
 * must come first: it records the parent module and page name that the click handlers later use.
 * _createreportcard loads the "ReportCardComponent" layout, which binds the panel and label
 * fields, styles them and stores the data the clicks need in view tags. An icon click adds or
 * removes the report title in programdata._settings "favorites", saves the settings, and asks the
 * parent to rebuild its list. A panel click records the chosen report in programdata and starts
 * loading it through the DB connector.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class reportcardcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once. The sub lookup table is static, so it is built by
     * reflection only for the first instance and then shared. Class globals are then run by
     * reflection in shell mode and through raiseEvent2 otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.reportcardcomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			 {this.getClass().getMethod("_class_globals", reportcardcomponent.class).invoke(this, new Object[] {null});}
 else 
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.PanelWrapper _reportcardpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _reportcardtitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _reportcardicon = null;
/**
 * Module whose rebuild sub is called after a favorite toggle.
 */
public Object _callbackmodule = null;
/**
 * Expected to be "ReportsPage" or "HomePage"; it decides which rebuild sub is called and whether
 * the current group becomes "Favorites".
 */
public String _parentpage = "";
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
 * Returns a card sized to the given width, with the report stored on its panel and the icon
 * descriptor on its icon label.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _createreportcard(int _width,valnovio.SmartReports.datatypes._report _rpt,valnovio.SmartReports.datatypes._icon _icn) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _returnreportcard = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
_returnreportcard = new anywheresoftware.b4a.objects.B4XViewWrapper();
_returnreportcard = _xui.CreatePanel(ba,"ReportCard");
// Starts at full screen height so the layout has room to load; the height is shrunk to fit right
// after.
_returnreportcard.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,__c.PerYToCurrent((float) (100),ba));
// LoadLayout binds _reportcardpanel, _reportcardtitle and _reportcardicon, so nothing may touch
// them before this call.
_returnreportcard.LoadLayout("ReportCardComponent",ba);
// Card height is the panel height plus 2dip; for example, an 80dip panel gives an 82dip card.
_returnreportcard.setHeight(_reportcardpanel.getHeight()+__c.DipToCurrent((int) (2)));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Background uses the surface color, a 9dip corner radius and a 1dip border in the drop-shadow
// border color.
_bg.Initialize2(_uiconstants._surface_color,__c.DipToCurrent((int) (9)),__c.DipToCurrent((int) (1)),_uiconstants._dropshadow_border);
// _reportcardpanel_click reads this tag back as the report.
_reportcardpanel.setTag((Object)(_rpt));
_reportcardpanel.setBackground(_bg.getObject());
_reportcardtitle.setText(BA.ObjectToCharSequence(_programdata._translator._translate(_rpt.Title)));
_reportcardtitle.setTextSize((float) (_uiconstants._text_size_offset+4));
_reportcardtitle.setTextColor(_uiconstants._on_surface_color_primary);
_reportcardtitle.setGravity(__c.Gravity.CENTER_VERTICAL);
_reportcardicon.setText(BA.ObjectToCharSequence(_icn.Icon));
// _reportcardicon_click reads this map back to know the favorite state and which title to add or
// remove.
_reportcardicon.setTag((Object)(__c.createMap(new Object[] {(Object)("IconTag"),(Object)(_icn.IconTag),(Object)("ReportTitle"),(Object)(_rpt.Title)}).getObject()));
_reportcardicon.setTextSize((float) (_uiconstants._text_size_offset+18));
_reportcardicon.setTextColor(_uiconstants._primary_color);
_reportcardicon.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
// An icon type other than these two keeps the label's default typeface.
switch (BA.switchObjectToInt(_icn.IconType,"MaterialIcon","FontAwesomeIcon")) {
case 0: {
_reportcardicon.setTypeface(__c.Typeface.getMATERIALICONS());
 break; }
case 1: {
_reportcardicon.setTypeface(__c.Typeface.getFONTAWESOME());
 break; }
}
;
return _returnreportcard;
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_reportcardpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_reportcardtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_reportcardicon = new anywheresoftware.b4a.objects.LabelWrapper();
_callbackmodule = new Object();
_parentpage = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parent,String _pageopen) throws Exception{
innerInitialize(_ba);
_callbackmodule = _parent;
_parentpage = _pageopen;
return "";
}
/**
 * The clicked label comes from Sender, so one handler serves every card built by this instance.
 */
public String  _reportcardicon_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _reportcardicn = null;
anywheresoftware.b4a.objects.collections.Map _maptags = null;
String _icontag = "";
String _reporttitle = "";
anywheresoftware.b4a.objects.collections.List _lstfavorites = null;
int _i = 0;
_reportcardicn = new anywheresoftware.b4a.objects.LabelWrapper();
_reportcardicn = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(__c.Sender(ba))));
_maptags = new anywheresoftware.b4a.objects.collections.Map();
_maptags = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_reportcardicn.getTag())));
_icontag = BA.ObjectToString(_maptags.Get((Object)("IconTag")));
_reporttitle = BA.ObjectToString(_maptags.Get((Object)("ReportTitle")));
// "favoriteNotFilled" adds the title and "favoriteFilled" removes it. Any other tag changes
// nothing, but the parent list is still rebuilt below.
switch (BA.switchObjectToInt(_icontag,"favoriteNotFilled","favoriteFilled")) {
case 0: {
_lstfavorites = new anywheresoftware.b4a.objects.collections.List();
_lstfavorites = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_programdata._settings.Get((Object)("favorites")))));
// A missing "favorites" entry wraps null, so a new list is created instead.
if (__c.Not(_lstfavorites.IsInitialized())) { 
_lstfavorites.Initialize();};
_lstfavorites.Add((Object)(_reporttitle));
// Storing the list again makes sure that a newly created list ends up in _settings before saving.
_programdata._settings.Put((Object)("favorites"),(Object)(_lstfavorites.getObject()));
sharedmethods._savesettings(ba);
 break; }
case 1: {
_lstfavorites = new anywheresoftware.b4a.objects.collections.List();
_lstfavorites = (anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_programdata._settings.Get((Object)("favorites")))));
if (__c.Not(_lstfavorites.IsInitialized())) { 
_lstfavorites.Initialize();};
{
final int _step = 1;
final int _limit = (int) (_lstfavorites.getSize()-1);
_i = (int) (0) ;
for (;_i <= _limit ;_i = _i + _step ) {
// Titles are compared without regard to case. The loop stops after the first match, so only one
// entry is removed, and the break also avoids reading past the shortened list.
if (BA.ObjectToString(_lstfavorites.Get(_i)).equalsIgnoreCase(_reporttitle)) { 
_lstfavorites.RemoveAt(_i);
if (true) break;
 };
 }
};
sharedmethods._savesettings(ba);
 break; }
}
;
// Rebuilding the parent list redraws the icons in their new favorite state; a page name other than
// these two triggers no rebuild.
switch (BA.switchObjectToInt(_parentpage,"ReportsPage","HomePage")) {
case 0: {
__c.CallSubNew(ba,_callbackmodule,"Build_Reports");
 break; }
case 1: {
__c.CallSubNew(ba,_callbackmodule,"Build_Favorite_Reports");
 break; }
}
;
return "";
}
public String  _reportcardpanel_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _reportcardpnl = null;
valnovio.SmartReports.datatypes._report _rpt = null;
_reportcardpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_reportcardpnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Sender(ba))));
_rpt = (valnovio.SmartReports.datatypes._report)(_reportcardpnl.getTag());
// Only a click from the home page switches the current group to "Favorites"; otherwise the
// existing group is kept.
switch (BA.switchObjectToInt(_parentpage,"HomePage")) {
case 0: {
_programdata._currentgroup = "Favorites";
 break; }
}
;
_programdata._selectedreporttitle = _rpt.Title;
// The title is recorded before the load starts, so code running during the load can read it.
_programdata._dbconnector._startreportload(_rpt);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
