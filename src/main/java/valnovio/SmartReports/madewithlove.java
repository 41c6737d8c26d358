/*
 * Custom view that shows a centered credit line, mixing plain text with a red icon glyph. The
 * designer calls _designercreateview with the base panel and a label; the label is styled and then
 * added to fill the base. _base_resize later keeps that label matched to the base size.
 * _initialize stores the parent object and event name in fields.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

public class madewithlove extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public String _parentname = "";
    public Object _parent = null;
    public B4XViewWrapper _rootview = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * The tag the base view held before _designercreateview replaced it with this instance.
     */
    public Object _savedtag = null;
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
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.madewithlove");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", valnovio.SmartReports.madewithlove.class).invoke(this, new Object[] {null});
        }
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public String  _base_resize(double _width,double _height) throws Exception{
// Resizes child 0, which is the label added by _designercreateview when the base had no children
// before, to the new base size. The label keeps its top-left corner at 0,0.
_rootview.GetView((int) (0)).SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_width),(int) (_height));
return "";
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_parent = new Object();
_rootview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_parentname = "";
_savedtag = new Object();
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _b4xlbl = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
// From here _rootview is the designer's base view, not the empty wrapper made in _class_globals.
_rootview = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base);
// The old tag is kept before the base is tagged with this instance, so code holding only the view
// can reach the component through its tag.
_savedtag = _rootview.getTag();
_rootview.setTag(this);
_b4xlbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_b4xlbl = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbl.getObject()));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// "Made with <red heart icon> in B4X"
_cs.Initialize().Append(BA.ObjectToCharSequence("Made with ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Color(anywheresoftware.b4a.keywords.Common.Colors.Red).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf004)))).Pop().Pop().Append(BA.ObjectToCharSequence(" in B4X")).PopAll();
_b4xlbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
_b4xlbl.SetTextAlignment("CENTER","CENTER");
// The label fills the base at the base's size at this moment; later size changes go through
// _base_resize.
_rootview.AddView((android.view.View)(_b4xlbl.getObject()),(int) (0),(int) (0),_rootview.getWidth(),_rootview.getHeight());
return "";
}
/**
 * The event name and callback object are stored in _parentname and _parent.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parent,String _eventname) throws Exception{
innerInitialize(_ba);
_parentname = _eventname;
this._parent = _parent;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// No subs can be called by name; every lookup reports not found.
return BA.SubDelegator.SubNotFound;
}
}
