/*
 * Static helpers that create label and image views, pad a list with a filler panel, and set a
 * view's alpha, bitmap, text or haptic feedback, with alpha and haptic feedback going through
 * JavaObject reflection. The shared xui object is created only in _process_globals, so that must
 * run before addFillerPanel or createImageView, both of which call xui.CreatePanel.
 */
package valnovio.SmartReports;

import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

public class xuiviewsutils {
private static xuiviewsutils mostCurrent = new xuiviewsutils();
    
    /**
     * Set once by _initialize and cleared again by _process_globals.
     */
    public static boolean initialized = false;
    /**
     * Null until _process_globals runs.
     */
    public static B4XViewWrapper.XUI xui = null;
    public Common __c = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public sharedmethods sharedMethods = null;
    public uiconstants uiConstants = null;
    public programdata programData = null;
    public datatypes dataTypes = null;
    public starter starterModule = null;
    public version versionModule = null;

/**
 * There is no instance to return, so every call throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
// Fills the empty space below the last list item with a panel of the given color
public static String addFillerPanel (BA ba, customlistview _vwlist, int _color) throws Exception{
// An empty list gets no filler, and nothing is added when the last item already reaches the list's
// bottom edge.
if (_vwlist._getsize()>0) { 
customlistview._clvitem _last = _vwlist._getrawlistitem(_vwlist._getsize()-1);
if (_last.Offset+_last.Panel.getHeight()<_vwlist._asview().getHeight()) { 
B4XViewWrapper _p = xui.CreatePanel(ba.processBA == null ? ba : ba.processBA,"");
_p.setColor(_color);
// The gap below the last item, less 3 dip: view height 800, offset 600 and item height 100 leave
// 100 minus 3 dip, and B4J adds 5 more.
int _height = (int) (_vwlist._asview().getHeight()-_last.Offset-_last.Panel.getHeight()-Common.DipToCurrent((int) (3)));
if (xui.getIsB4J()) { 
_height = (int) (_height+5);};
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_vwlist._asview().getWidth(),_height);
_vwlist._add(_p,"");
// After the add, shrinks the scroll content height by one divider size.
_vwlist._sv.setScrollViewContentHeight((int) (_vwlist._sv.getScrollViewContentHeight()-_vwlist._getdividersize()));
 };
 };
return "";
}
public static b4ximageview  createImageView(BA ba) throws Exception{
b4ximageview _vimageview = null;
B4XViewWrapper _imageviewpanel = null;
_vimageview = new b4ximageview();
_vimageview._initialize(ba,(Object)(Common.Null),"");
_imageviewpanel = xui.CreatePanel(ba.processBA == null ? ba : ba.processBA,"");
_imageviewpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.DipToCurrent((int) (100)),Common.DipToCurrent((int) (100)));
// Builds the view on a 100x100 dip panel with a null label, no rounding, FIT resize mode, the
// given background color and zero corner radius.
_vimageview._designercreateview(_imageviewpanel.getObject(),(LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Null))),Common.createMap(new Object[] {(Object)("Round"),(Object)(Common.False),(Object)("ResizeMode"),(Object)("FIT"),(Object)("BackgroundColor"),(Object)(0xffaaaaaa),(Object)("CornersRadius"),(Object)(0)}));
return _vimageview;
}
public static B4XViewWrapper  createLabelView(BA ba) throws Exception{
LabelWrapper _lb = null;
_lb = new LabelWrapper();
_lb.Initialize(ba,"");
return (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lb.getObject()));
}
public static String  _initialize(BA ba) throws Exception{
if (initialized) { 
return "";};
initialized = true;
return "";
}
public static String  performHapticFeedback(BA ba,B4XViewWrapper _v) throws Exception{
JavaObject _jo = null;
// _initialize only sets the flag on its first call; the view's performHapticFeedback is then
// invoked with the constant 1.
_initialize(ba);
_jo = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (_v.getObject())));
_jo.RunMethod("performHapticFeedback",new Object[]{(Object)(1)});
return "";
}
public static String  _process_globals() throws Exception{
// Recreates xui and clears the flag, so the next _initialize call sets it again.
xui = new B4XViewWrapper.XUI();
initialized = false;
return "";
}
public static String  setViewAlpha(BA ba,B4XViewWrapper _vw,float _alpha) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (_vw.getObject())));
_jo.RunMethod("setAlpha",new Object[]{(Object)(_alpha)});
return "";
}
public static String  setViewBitmap(BA ba,B4XViewWrapper _vw,B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
_vw.SetBitmap(_bmp.getObject());
// The wrapped view must be an ImageView or this cast throws; FILL gravity makes the bitmap fill
// the view.
ImageViewWrapper _iv = (ImageViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_vw.getObject())));
_iv.setGravity(Common.Gravity.FILL);
return "";
}
public static String  setViewText(BA ba,B4XViewWrapper _vw,Object _text) throws Exception{
_vw.setText(BA.ObjectToCharSequence(_text));
return "";
}
}
