/*
 * Builds one clickable report-group card and forwards taps on it to the main module. _initialize
 * must run first: it sets up the BA context, runs _class_globals to create the view wrappers, and
 * stores the page name that the click handler checks later. _creategroupcard loads the
 * "GroupCardComponent" layout into a new panel, styles the icon and the translated title, and
 * stores the group name in the panel's tag. _groupcardpanel_click reads that tag back from the
 * event sender.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class groupcardcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to methods; it is static, so all instances share it, and it is filled once by
     * the first instance that initializes.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * The BA context is created only once per instance, but _class_globals runs on every call and
	 * resets the view fields and _pagename.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.groupcardcomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as an
        // event through the BA context.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.groupcardcomponent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper.XUI _xui = null;
public PanelWrapper _groupcardpanel = null;
public LabelWrapper _groupcardicon = null;
public LabelWrapper _groupcardtitle = null;
public String _pagename = "";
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
_groupcardpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_groupcardicon = new anywheresoftware.b4a.objects.LabelWrapper();
_groupcardtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_pagename = "";
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _creategroupcard(int _componentwidth,valnovio.SmartReports.datatypes._icon _icon,String _groupname) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _groupcard = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colordrawable = null;
_groupcard = new anywheresoftware.b4a.objects.B4XViewWrapper();
_groupcard = _xui.CreatePanel(ba,"GroupCard");
_groupcard.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_componentwidth,__c.PerYToCurrent((float) (100),ba));
_groupcard.LoadLayout("GroupCardComponent",ba);
// This relies on LoadLayout having bound _groupcardpanel; for example, an 80-dip panel gives an
// 81-dip card.
_groupcard.setHeight((int) (_groupcardpanel.getHeight()+__c.DipToCurrent((int) (1))));
_colordrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Gives the card 9-dip rounded corners and a 1-dip border in the drop-shadow colour.
_colordrawable.Initialize2(_uiconstants._surface_color,__c.DipToCurrent((int) (9)),__c.DipToCurrent((int) (1)),_uiconstants._dropshadow_border);
// The group name is read back from the tag in _groupcardpanel_click
_groupcardpanel.setTag((Object)(_groupname));
_groupcardpanel.setBackground((android.graphics.drawable.Drawable)(_colordrawable.getObject()));
_groupcardicon.setText(BA.ObjectToCharSequence(_icon.Icon));
_groupcardicon.setTextSize((float) (_uiconstants._text_size_offset+18));
_groupcardicon.setTextColor(_uiconstants._primary_color);
_groupcardicon.setGravity(__c.Gravity.CENTER);
// Pick the icon font that matches the icon type
switch (BA.switchObjectToInt(_icon.IconType,"MaterialIcon","FontAwesomeIcon")) {
// Any other IconType matches neither case and keeps the typeface from the layout.
case 0:
_groupcardicon.setTypeface(__c.Typeface.getMATERIALICONS());
 break;
case 1:
_groupcardicon.setTypeface(__c.Typeface.getFONTAWESOME());
 break;
}
;
_groupcardtitle.setText(BA.ObjectToCharSequence(_programdata._translator._translate(_groupname)));
_groupcardtitle.setTextSize((float) (_uiconstants._text_size_offset+4));
_groupcardtitle.setTextColor(_uiconstants._on_surface_color_primary);
_groupcardtitle.setGravity(__c.Gravity.CENTER_VERTICAL);
return _groupcard;
}
/**
 * Handles a tap on a card; the group name comes from the tapped panel's tag, not from a field, so
 * each card reports its own group.
 */
public String  _groupcardpanel_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _currentpanel = null;
String _groupname = "";
_currentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_currentpanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Sender(ba)));
_groupname = BA.ObjectToString(_currentpanel.getTag());
// Only "HomePage" acts; on any other page name the tap does nothing.
switch (BA.switchObjectToInt(_pagename,"HomePage")) {
case 0:
// Calls main's Build_Reports_Page with the group name as its single argument.
__c.CallSubNew2(ba,(Object)(_main.getObject()),"Build_Reports_Page",(Object)(_groupname));
 break;
}
;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba,String _pagename_) throws Exception{
innerInitialize(ba);
_pagename = _pagename_;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
