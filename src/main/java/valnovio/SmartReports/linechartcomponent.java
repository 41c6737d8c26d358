/*
 * Builds a card-style panel holding a line chart from two value lists and a line title key.
 * createView loads the chart layout, fits the outer panel to the layout's chart panel, styles the
 * card and the chart, and then hands the data to the chart wrapper. Each call creates a new outer
 * panel. _initialize must run first so that _xui and the chart objects exist.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import net.valnovio.mpandroidchartwrapper.MPLineChartWrapper;

public class linechartcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public MPLineChartWrapper _linechart = null;
    public PanelWrapper _linechartpanel = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public sharedmethods _sharedmethods = null;
    public uiconstants _uiconstants = null;
    public programdata _programdata = null;
    public datatypes _datatypes = null;
    public starter _starter = null;
    public version _version = null;
    public xuiviewsutils _xuiviewsutils = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.linechartcomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", valnovio.SmartReports.linechartcomponent.class).invoke(this, new Object[] {null});
        }
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public anywheresoftware.b4a.objects.B4XViewWrapper  createView(int _panelwidth,anywheresoftware.b4a.objects.collections.List _xaxis,anywheresoftware.b4a.objects.collections.List _yaxis,String _linetitlekey) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _lineview = new anywheresoftware.b4a.objects.B4XViewWrapper();
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_lineview = _xui.CreatePanel(ba,"LineChart");
// The panel is sized at 100% of the screen height for the layout load; the next lines then set its
// height from the chart panel the layout contains.
_lineview.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_panelwidth,__c.PerYToCurrent((float) (100),ba));
_lineview.LoadLayout("LineChartComponent",ba);
// From here the outer panel is exactly as tall as the chart panel, so callers get a view with no
// empty space below the card.
_lineview.setHeight(_linechartpanel.getHeight());
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// rounded surface-colored card with a thin shadow border
_cd.Initialize2(uiconstants._surface_color,__c.DipToCurrent((int) (9)),__c.DipToCurrent((int) (1)),uiconstants._dropshadow_border);
_linechartpanel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// A transparent chart background lets the rounded card color show through.
_linechart.setBackgroundColor(__c.Colors.Transparent);
// Double-tap and pinch zoom are both off, so the chart stays at its fitted scale.
_linechart.setDoubleTapToZoom(__c.False);
_linechart.setPinchZoom(__c.False);
_linechart.setDescriptionEnabled(__c.False);
_linechart.setLegendEnabled(__c.True);
_linechart.setLegendHorizontalAlignment("CENTER");
_linechart.setLegendVerticalAlignment("TOP");
_linechart.setXAxisPosition("BOTTOM");
_linechart.setXAxisDrawAxisGrid(__c.False);
_linechart.setLegendForm("CIRCLE");
// No extra space is added below the lowest value on the Y axis.
_linechart.setYAxisSpaceBottom((float) (0));
_linechart.setYAxisDrawAxisGrid(__c.False);
// X-axis labels are drawn rotated by 45 degrees.
_linechart.setXAxisLabelRotationAngle((float) (45));
_linechart.setTextColor(uiconstants._on_surface_color_primary);
// The title key is translated here, so callers pass a key rather than display text; colors and the
// text size offset come from uiconstants.
_linechart.SetXYValues((java.util.List)(_xaxis.getObject()),(java.util.List)(_yaxis.getObject()),programdata._translator._translate(_linetitlekey),uiconstants._on_surface_color_primary,uiconstants._primary_color,uiconstants._text_size_offset);
return _lineview;
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_linechart = new net.valnovio.mpandroidchartwrapper.MPLineChartWrapper();
_linechartpanel = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No subs can be called by name here, so every lookup reports not found.
return BA.SubDelegator.SubNotFound;
}
}
