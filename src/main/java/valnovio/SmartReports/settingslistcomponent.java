/*
 * Builds one scrolling list from a map of setting names to views that already exist. Each view is
 * lifted out of any parent it has, put in a panel of the view's own height and added to the custom
 * list under its key. An instance must be initialized first, because the class globals create the
 * XUI helper and the list; _createview then returns the list's outer panel.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Shows the settings views (headings, cards, connection actions) as one scrolling list, one item
 * per map entry, in the map's key order.
 */
public class settingslistcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub table is static: the first instance loads it and every later instance reuses it.
     */
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // Each instance creates its BA once; a second initialize keeps the first one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.settingslistcomponent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode the globals run through reflection, otherwise as the class_globals event.
        // In both cases _xui and _customlist exist before any view is built.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.settingslistcomponent.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example3.customlistview _customlist = null;
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_customlist = new b4a.example3.customlistview();
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _createview(int _width,int _height,anywheresoftware.b4a.objects.collections.Map _settings) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _settingslist = null;
anywheresoftware.b4a.objects.B4XViewWrapper _item = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
android.view.View _view = null;
String _key = "";
int _itemheight = 0;
_settingslist = _xui.CreatePanel(ba,"SettingsList");
_settingslist.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_height);
// Fills _customlist, so it must run before the items are added.
_settingslist.LoadLayout("CustomListComponent",ba);
final BA.IterableList _keys = _settings.Keys();
for (int _index = 0; _index < _keys.getSize(); _index++) {
_key = BA.ObjectToString(_keys.Get(_index));
_view = (android.view.View)(_settings.Get((Object)(_key)));
_item = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _view);
// The height is read before the view moves, so a view of height zero gives a row of height zero.
_itemheight = _item.getHeight();
// A view can have only one parent, so it is detached from the layout it was built in before it
// goes into the new panel.
if (_view.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) _view.getParent()).removeView(_view);
// Each view sits in a panel of its own height, keyed by its setting name.
_panel = _xui.CreatePanel(ba,"");
_panel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,_itemheight);
_panel.AddView(_view,(int) (0),(int) (0),_width,_itemheight);
_customlist._add(_panel,(Object)(_key));
 }
return _settingslist;
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No sub of this class can be called by name.
return BA.SubDelegator.SubNotFound;
}
}
