/*
 * Builds a card that holds a pie chart, using the "PieChartComponent" layout. The card gets a
 * rounded, bordered background and a transparent chart with a centred horizontal legend at the
 * top, no description and no centre hole. The chart data comes from two caller-supplied lists and
 * a caption that is translated before use. The panel's height is set temporarily for loading the
 * layout and then shrunk to the chart panel's height. _initialize must run before
 * _createchartview.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class piechartcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.piechartcomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.piechartcomponent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public net.valnovio.mpandroidchartwrapper.MPPieChartWrapper _piechart = null;
public anywheresoftware.b4a.objects.PanelWrapper _piechartpanel = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.SmartReports.main _main = null;
public valnovio.SmartReports.sharedmethods _sharedmethods = null;
public valnovio.SmartReports.uiconstants _uiconstants = null;
public valnovio.SmartReports.programdata _programdata = null;
public valnovio.SmartReports.datatypes _datatypes = null;
public valnovio.SmartReports.starter _starter = null;
public valnovio.SmartReports.version _version = null;
public valnovio.SmartReports.xuiviewsutils _xuiviewsutils = null;

public anywheresoftware.b4a.objects.B4XViewWrapper  _createchartview(int _width,anywheresoftware.b4a.objects.collections.List _xvalues,anywheresoftware.b4a.objects.collections.List _yvalues,String _chartcaption) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _wrapper = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _background = null;
_wrapper = new anywheresoftware.b4a.objects.B4XViewWrapper();
_wrapper = _xui.CreatePanel(ba,"PieChart");
// Loads the layout at the requested width and 100% of the screen height (PerYToCurrent), so that
// it has room before the final height is known.
_wrapper.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,__c.PerYToCurrent((float) (100),ba));
_wrapper.LoadLayout("PieChartComponent",ba);
// Shrinks the card to the chart panel's height; if the layout gives that panel 300 pixels, the
// returned view is 300 pixels tall.
_wrapper.setHeight(_piechartpanel.getHeight());
_background = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Surface colour with corners rounded to 9 dip and a 1 dip border in the drop-shadow border
// colour.
_background.Initialize2(_uiconstants._surface_color,__c.DipToCurrent((int) (9)),__c.DipToCurrent((int) (1)),_uiconstants._dropshadow_border);
_piechartpanel.setBackground(_background.getObject());
// The chart is made transparent so that the rounded background set on its panel shows through.
_piechart.setBackgroundColor(__c.Colors.Transparent);
_piechart.setDescriptionEnabled(__c.False);
_piechart.setLegendEnabled(__c.True);
_piechart.setLegendHorizontalAlignment("CENTER");
_piechart.setLegendVerticalAlignment("TOP");
_piechart.setLegendOrientation("HORIZONTAL");
_piechart.setLegendForm("CIRCLE");
_piechart.setDrawHoleEnabled(__c.False);
_piechart.setTextColor(_uiconstants._on_surface_color_primary);
_piechart.setTextSize(_uiconstants._text_size_offset);
// Passes the underlying java.util.List of each collection wrapper, the translated caption key, and
// the caption's colour and text size.
_piechart.SetXYValues((java.util.List)(_xvalues.getObject()),(java.util.List)(_yvalues.getObject()),_programdata._translator._translate(_chartcaption),_uiconstants._on_surface_color_primary,_uiconstants._text_size_offset);
return _wrapper;
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_piechart = new net.valnovio.mpandroidchartwrapper.MPPieChartWrapper();
_piechartpanel = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Only sets up ba and the fields; the chart itself is built in _createchartview.
innerInitialize(_ba);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// This component offers nothing by name, so every call returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
