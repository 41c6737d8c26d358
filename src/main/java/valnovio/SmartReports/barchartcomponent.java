/*
 * Builds a panel that shows a bar chart from a list of x labels and a list of y values, styled
 * with the app's colours and a translated data set label. `_initialize` must run before
 * `_createchart`, because `_class_globals` creates the chart and panel wrappers that the layout
 * load and the styling calls use. `_createchart` sizes a new panel, loads the BarChartComponent
 * layout, copies that layout's panel height, then sets the chart's styling and data.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class barchartcomponent  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
	/**
	 * Static, so all instances share one reflection table; the first instance to initialize fills
	 * it through loadHtSubs.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * The BA is created only on the first call, but class globals run on every call, so
	 * initializing again replaces the chart and panel wrappers with fresh ones.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.barchartcomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.SmartReports.barchartcomponent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public net.valnovio.mpandroidchartwrapper.MPBarChartWrapper _barchart = null;
public anywheresoftware.b4a.objects.PanelWrapper _barchartpanel = null;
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
_barchart = new net.valnovio.mpandroidchartwrapper.MPBarChartWrapper();
_barchartpanel = new anywheresoftware.b4a.objects.PanelWrapper();
		return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _createchart(int _width,anywheresoftware.b4a.objects.collections.List _xvalues,anywheresoftware.b4a.objects.collections.List _yvalues,String _colname) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_base = new anywheresoftware.b4a.objects.B4XViewWrapper();
_base = _xui.CreatePanel(ba,"BarChart");
// The panel starts as tall as the whole screen so the layout has room to load, then shrinks to the
// chart panel's height on the next lines.
_base.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,__c.PerYToCurrent((float) (100),ba));
_base.LoadLayout("BarChartComponent",ba);
// This relies on LoadLayout having just given _barchartpanel its size; reading the height before
// the layout load would give the wrong value.
_base.setHeight(_barchartpanel.getHeight());
 // rounded panel background with drop shadow border
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Corner radius is 9 dip and border width is 1 dip.
_cd.Initialize2(_uiconstants._surface_color,__c.DipToCurrent((int) (9)),__c.DipToCurrent((int) (1)),_uiconstants._dropshadow_border);
_barchartpanel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_barchart.setBackgroundColor(__c.Colors.Transparent);
_barchart.setDoubleTapToZoom(__c.False);
_barchart.setPinchZoom(__c.False);
_barchart.setDrawValuesAboveBar(__c.True);
_barchart.setDescriptionEnabled(__c.False);
_barchart.setLegendEnabled(__c.True);
_barchart.setLegendHorizontalAlignment("CENTER");
_barchart.setLegendVerticalAlignment("TOP");
_barchart.setXAxisPosition("BOTTOM");
_barchart.setXAxisDrawAxisGrid(__c.False);
_barchart.setLegendForm("CIRCLE");
// Zero bottom space keeps the bars starting exactly at the y axis line.
_barchart.setYAxisSpaceBottom((float) (0));
_barchart.setYAxisDrawAxisGrid(__c.False);
_barchart.setXAxisLabelRotationAngle((float) (45));
_barchart.setTextColor(_uiconstants._on_surface_color_primary);
// Both lists are handed over as their underlying java.util.List; nothing here checks that the two
// lists have the same length.
_barchart.SetXValues((java.util.List)(_xvalues.getObject()));
 // the data set label is the translated column name
_barchart.SetYValues((java.util.List)(_yvalues.getObject()),_programdata._translator._translate(_colname),_uiconstants._on_surface_color_primary,_uiconstants._primary_color,_uiconstants._text_size_offset);
// Caps the visible x range at 11 entries, so a long series does not squeeze every bar into the
// panel width.
_barchart.setVisibleXRangeMaximum(11);
return _base;
}
/**
 * No sub is dispatched by name: the sender is recorded and SubNotFound is returned for every name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}
