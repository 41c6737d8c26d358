/*
 * Assembles the charts page, which is a background-coloured panel whose layout contains a
 * placeholder that receives the charts list component. Each entry in the cached program data is
 * turned into a chart view by one of four components, chosen by its ChartType and keyed by its
 * title. A failure view is built alongside. It carries translated text and the current report and
 * filter details, and the list shows it only when no chart view survives. _initialize must run
 * before _createchartspage so that the sub-components exist and are initialized. Chart widths are
 * read from the placeholder, which has its size only once the layout is loaded.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class chartspage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.chartspage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.chartspage.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.object.XmlLayoutBuilder _b4xlayoutbuilder = null;
public anywheresoftware.b4a.objects.PanelWrapper _chartslistplaceholder = null;
public valnovio.SmartReports.chartslistcomponent _chartslistcomponent = null;
public valnovio.SmartReports.barchartcomponent _barchart = null;
public valnovio.SmartReports.linechartcomponent _linechart = null;
public valnovio.SmartReports.piechartcomponent _piechart = null;
public valnovio.SmartReports.datatablecomponent _datatable = null;
public valnovio.SmartReports.tryagaincomponent _tryagain = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.SmartReports.main _main = null;
public valnovio.SmartReports.sharedmethods _sharedmethods = null;
public valnovio.SmartReports.uiconstants _uiconstants = null;
public valnovio.SmartReports.programdata _programdata = null;
public valnovio.SmartReports.datatypes _datatypes = null;
public valnovio.SmartReports.starter _starter = null;
public valnovio.SmartReports.version _version = null;
public valnovio.SmartReports.xuiviewsutils _xuiviewsutils = null;
public anywheresoftware.b4a.objects.B4XViewWrapper  _createchartspage(int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _page = new anywheresoftware.b4a.objects.B4XViewWrapper();
_page = _xui.CreatePanel(ba,"ChartsPage");
_page.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
_page.LoadLayout("ChartsLayout",ba);
_page.setColor(_uiconstants._background_color);
// _get_charts and _get_try_again are evaluated here, after LoadLayout, because both read the
// placeholder's size. The try-again view is built even when charts exist. The charts list takes
// the placeholder's full size and fills it from its top-left corner.
_chartslistplaceholder.AddView((android.view.View)(_chartslistcomponent._createchartslist(_chartslistplaceholder.getWidth(),_chartslistplaceholder.getHeight(),_get_charts(),_get_try_again()).getObject()),(int) (0),(int) (0),_chartslistplaceholder.getWidth(),_chartslistplaceholder.getHeight());
return _page;
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_b4xlayoutbuilder = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_chartslistplaceholder = new anywheresoftware.b4a.objects.PanelWrapper();
_chartslistcomponent = new valnovio.SmartReports.chartslistcomponent();
_barchart = new valnovio.SmartReports.barchartcomponent();
_linechart = new valnovio.SmartReports.linechartcomponent();
_piechart = new valnovio.SmartReports.piechartcomponent();
_datatable = new valnovio.SmartReports.datatablecomponent();
_tryagain = new valnovio.SmartReports.tryagaincomponent();
return "";
}
/**
 * Returns a map from chart title to native view. Because Map.Put replaces an existing key, two
 * cached charts with the same title leave only the later one in the list. ChartType is compared
 * without regard to case, and a chart whose type is not BarChart, PieChart, LineChart or Table is
 * dropped silently.
 */
public anywheresoftware.b4a.objects.collections.Map  _get_charts() throws Exception{
anywheresoftware.b4a.objects.collections.Map _charts = null;
valnovio.SmartReports.datatypes._chart _chart = null;
anywheresoftware.b4a.objects.collections.List _labels = null;
anywheresoftware.b4a.objects.collections.List _data = null;
_charts = new anywheresoftware.b4a.objects.collections.Map();
_charts.Initialize();
// Builds one view per cached chart, keyed by the chart title
{
final anywheresoftware.b4a.BA.IterableList group2 = _programdata._cache.Keys();
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
// The keys of the cache are the chart records themselves, and the cache values are not read here.
_chart = (valnovio.SmartReports.datatypes._chart)(group2.Get(index2));
_labels = new anywheresoftware.b4a.objects.collections.List();
_labels = _sharedmethods._getchartlabels(ba,_chart);
_data = new anywheresoftware.b4a.objects.collections.List();
_data = _sharedmethods._getchartdata(ba,_chart);
// Charts without labels or data are left out
if (_labels.getSize()!=0 && _data.getSize()!=0) { 
if (_chart.ChartType.equalsIgnoreCase("BarChart")) { 
// Each view is given only the placeholder's width. Its height is left to the chart component.
_charts.Put((Object)(_chart.Title),(Object)(_barchart._createchart(_chartslistplaceholder.getWidth(),_labels,_data,_chart.Title).getObject()));
 }else if(_chart.ChartType.equalsIgnoreCase("PieChart")) { 
_charts.Put((Object)(_chart.Title),(Object)(_piechart._createchartview(_chartslistplaceholder.getWidth(),_labels,_data,_chart.Title).getObject()));
 }else if(_chart.ChartType.equalsIgnoreCase("LineChart")) { 
_charts.Put((Object)(_chart.Title),(Object)(_linechart.createView(_chartslistplaceholder.getWidth(),_labels,_data,_chart.Title).getObject()));
 }else if(_chart.ChartType.equalsIgnoreCase("Table")) { 
// The table component receives the raw list object for its data, unlike the chart components,
// which get the List wrapper.
_charts.Put((Object)(_chart.Title),(Object)(_datatable.buildDataTable(_chartslistplaceholder.getWidth(),_labels,_data.getObject(),_chart.Title).getObject()));
 };
 };
 }
};
return _charts;
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _get_try_again() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _view = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The message text is the translated no-data text, then a blank line, then the report info, then a
// line holding only a dash, then the filter info. The title, icon and button text are the
// translated errWhoops text, the ic_error_outline drawable and the translated
// btnTryDifferentReport text.
_view = _tryagain.createView(_chartslistplaceholder.getWidth(),_chartslistplaceholder.getHeight(),_programdata._translator._translate("errWhoops"),_programdata._translator._translate("errNoDataForChart")+"\n\n"+_sharedmethods._getreportinfo(ba)+"\n-\n"+_sharedmethods._getfilterinfo(ba),_b4xlayoutbuilder.GetDrawable("ic_error_outline"),_programdata._translator._translate("btnTryDifferentReport"));
return _view;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The sub-components are initialized only after innerInitialize, because the class globals are
// what create their instances; calling them earlier would hit null fields.
_chartslistcomponent._initialize(ba);
_barchart._initialize(ba);
_linechart._initialize(ba);
_piechart._initialize(ba);
_datatable._initialize(ba);
// Unlike the other components, the try-again component also receives this page and the name
// "ChartsPage".
_tryagain._initialize(ba,this,"ChartsPage");
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
