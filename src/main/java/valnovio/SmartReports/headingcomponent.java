/*
 * Builds a heading as a panel holding one centered label with translated text. Call _initialize
 * first so the BA context exists and _heading has been created. _createheading loads the
 * "HeadingComponent" layout into a panel and sizes the panel to the label. It then sets the
 * label's text, colour, size and gravity.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class headingcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.headingcomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.headingcomponent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Bound to the label in the loaded layout; each _createheading call points it at the newest
 * heading.
 */
public anywheresoftware.b4a.objects.LabelWrapper _heading = null;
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
_heading = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _createheading(int _componentwidth,String _headingtitle) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _heading_panel = null;
_heading_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_heading_panel = _xui.CreatePanel(ba,"Heading");
// The panel starts at 100% of screen height so the layout can size the label before the panel is
// shrunk.
_heading_panel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_componentwidth,__c.PerYToCurrent((float) (100),ba));
_heading_panel.LoadLayout("HeadingComponent",ba);
// Shrink the panel to the height of the loaded heading label
_heading_panel.setHeight(_heading.getHeight());
// The title passes through the translator, so the text shown may differ from _headingtitle.
_heading.setText(BA.ObjectToCharSequence(_programdata._translator._translate(_headingtitle)));
_heading.setTextColor(_uiconstants._on_background_color);
// Same size as the group card icon: offset plus 18, against offset plus 4 for card titles.
_heading.setTextSize((float) (_uiconstants._text_size_offset+18));
_heading.setGravity(__c.Gravity.CENTER);
return _heading_panel;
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
