/*
 * Wraps a light toolbar in a panel built from the "MainToolBarComponent" layout, colours it from
 * the shared UI constants and lets the owning page change its title. _initialize must run before
 * _create_view. Because _settoolbartitle acts on the toolbar that the layout binds, title changes
 * only reach the shown toolbar after _create_view.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class maintoolbarcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA only once per instance, loads the sub table once per class and then runs
	 * class_globals.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.maintoolbarcomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.maintoolbarcomponent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _maintoolbar = null;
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
// A placeholder; the toolbar shown on screen comes from the layout loaded in _create_view.
_maintoolbar = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _create_view(int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _wrapper = null;
_wrapper = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The panel is sized to the caller's placeholder with no animation. The colours are applied after
// the layout is loaded, so they reach the toolbar that the layout provides.
_wrapper = _xui.CreatePanel(ba,"MainToolBar");
_wrapper.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
_wrapper.LoadLayout("MainToolBarComponent",ba);
_maintoolbar.setColor(_uiconstants._surface_color);
_maintoolbar.setTitleTextColor(_uiconstants._on_surface_color_primary);
return _wrapper;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _settoolbartitle(String _title) throws Exception{
// The title string is converted to a CharSequence, which the toolbar's title setter takes.
_maintoolbar.setTitle(BA.ObjectToCharSequence(_title));
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// This component exposes no methods by name, so every call returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
