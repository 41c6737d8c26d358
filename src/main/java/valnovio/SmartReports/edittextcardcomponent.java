/*
 * Builds a titled card with a single-line edit field for one settings key. _createcard loads the
 * EditTextCardComponent layout, styles it with the uiconstants colours, sets the title and hint
 * from the translated key and fills the field from _programdata._settings. Each text change writes
 * the new text back to the settings under the field's tag and resets label colours, so the stored
 * value follows every keystroke. The view fields hold the views of the card this instance built
 * last.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A titled card whose edit field is bound to one key of _programdata._settings.
 */
public class edittextcardcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Filled once from this class's methods by the first instance and reused by the others.
	 */
	private static HashMap<String, Method> htSubs;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _viewfactory = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _edittextcardedittext = null;
	public anywheresoftware.b4a.objects.PanelWrapper _edittextcardpanel = null;
	public anywheresoftware.b4a.objects.LabelWrapper _edittextcardtitle = null;
	public b4a.example.dateutils _dateutils = null;
	public valnovio.SmartReports.main _main = null;
	public valnovio.SmartReports.sharedmethods _sharedmethods = null;
	public valnovio.SmartReports.uiconstants _uiconstants = null;
	public valnovio.SmartReports.programdata _programdata = null;
	public valnovio.SmartReports.datatypes _datatypes = null;
	public valnovio.SmartReports.starter _starter = null;
	public valnovio.SmartReports.version _version = null;
	public valnovio.SmartReports.xuiviewsutils _xuiviewsutils = null;
	private void innerInitialize(BA _ba) throws Exception{
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.edittextcardcomponent");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", valnovio.SmartReports.edittextcardcomponent.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}
	public String  _class_globals() throws Exception{
		_viewfactory = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
		_edittextcardedittext = new anywheresoftware.b4a.objects.EditTextWrapper();
		_edittextcardpanel = new anywheresoftware.b4a.objects.PanelWrapper();
		_edittextcardtitle = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Uses the event sender instead of the field, so the text is saved under the tag of whichever
 * field raised the event.
 */
public String  _edittextcardedittext_textchanged(String _oldtext,String _newtext) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.EditTextWrapper();
_sender.setObject((android.widget.EditText)(__c.Sender(ba)));
// The field's tag is the connection setting key
_programdata._settings.Put(_sender.getTag(),(Object)(_newtext));
// Called on every keystroke, after the setting is stored.
_sharedmethods._resetlabelscolors(ba);
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _createcard(int _width,String _tag) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _card = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_card = new anywheresoftware.b4a.objects.B4XViewWrapper();
_card = _viewfactory.CreatePanel(ba,"EditTextCard");
// Gives the card the full width and 100% of the screen height while the layout loads, then shrinks
// it to the panel height plus 2 dip, so a 60 dip panel gives a 62 dip card.
_card.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_width,__c.PerYToCurrent((float) (100),ba));
_card.LoadLayout("EditTextCardComponent",ba);
_card.setHeight((int) (_edittextcardpanel.getHeight()+__c.DipToCurrent((int) (2))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Surface colour with 9 dip rounded corners and a 1 dip border in the drop-shadow colour.
_cd.Initialize2(_uiconstants._surface_color,__c.DipToCurrent((int) (9)),__c.DipToCurrent((int) (1)),_uiconstants._dropshadow_border);
_edittextcardpanel.setBackground(_cd.getObject());
_edittextcardtitle.setText(BA.ObjectToCharSequence(_programdata._translator._translate(_tag)));
// The title is 4 points larger than the text size offset.
_edittextcardtitle.setTextSize((float) (_uiconstants._text_size_offset+4));
_edittextcardtitle.setTextColor(_uiconstants._on_surface_color_primary);
_edittextcardtitle.setGravity(__c.Gravity.CENTER_VERTICAL);
_edittextcardedittext.setSingleLine(__c.True);
// The key is compared case-insensitively. Password fields keep their input type and add the
// password variation bit. Every other key gets the no-suggestions flag as its whole input type.
if (_tag.equalsIgnoreCase("lblPassword")) { 
_edittextcardedittext.setPasswordMode(__c.True);
_edittextcardedittext.setInputType(__c.Bit.Or(_edittextcardedittext.getInputType(),android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD));
 }else {
_edittextcardedittext.setInputType(android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
 };
_edittextcardedittext.setHint(_programdata._translator._translate(_tag));
_edittextcardedittext.setTextColor(_uiconstants._on_surface_color_primary);
_edittextcardedittext.setHintColor(_uiconstants._on_surface_color_secondary);
// The tag is set before the text, so a change event raised by setText already has the key it
// writes under.
_edittextcardedittext.setTag(_tag);
_edittextcardedittext.setText(BA.ObjectToCharSequence(_programdata._settings.Get(_tag)));
return _card;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
