/*
 * Loads translation dictionaries from an XML file and answers per-language lookups for the
 * selected product. _initialize picks the file. _loaddictionary resets state and streams the file
 * through the SAX parser, whose xmlParser start and end events fill the scratch _currentproduct
 * and _dictionary. On each closed Dictionary element, the handlers snapshot that state into
 * _products, keyed by product name. _setproduct then makes one stored product current and copies
 * its dictionary into _dictionary. Each dictionary value is a list whose positions match the
 * product's language indices, so _translate and _lookuptranslation read the selected index and
 * fall back to index 0 when that text is empty.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class optimizedtranslator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table built by reflection for the first instance is reused by every later
     * instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built once per instance; later calls only rerun the globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.SmartReports.optimizedtranslator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
          
        }
        // Either path runs _class_globals, which resets every field to its start value, so it must
        // run before any other use of the fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.SmartReports.optimizedtranslator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

	public Common __c = null;
	/**
	 * Scratch product filled during parsing; after _setproduct it is the very object held in
	 * _products.
	 */
	public _product _currentproduct = null;
	public boolean _dictionaryloaded = false;
	public int _currentdictionaryversion = 0;
	public Map _productversions = null;
	public String _currentproductname = "";
	public Map _products = null;
	public Map _dictionary = null;
	public SaxParser _xmlparser = null;
	/**
	 * Texts of the Value elements seen since the last stored key, in document order, one per
	 * language.
	 */
	public List _currentvalues = null;
	public String _currentlanguage = "";
	public String _currentdisplayname = "";
	public String _currentkey = "";
	public String _parsedproductname = "";
	/**
	 * Language index used when the selected language yields an empty text; it stays 0 here, the
	 * first registered language.
	 */
	public int _fallbacklanguage = 0;
	/**
	 * When true, parsed entries are merged into existing ones through _settranslation and
	 * _appendvalue instead of replacing them.
	 */
	public boolean _updatemode = false;
	/**
	 * Index that _settranslation writes to; set while matching the parsed language against
	 * languagesBeforeUpdate.
	 */
	public int _matchedlanguage = 0;
	public String _defaultlanguagecode = "";
	public String _matchedlanguagecode = "";
	public dateutils _dateutils = null;
	public main _main = null;
	public sharedmethods _sharedmethods = null;
	public uiconstants _uiconstants = null;
	public programdata _programdata = null;
	public datatypes _datatypes = null;
	public starter _starter = null;
	public version _version = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Per-product state: languageMap maps an uppercase code to its index, languageList holds the
	 * codes in index order, and each dictionary value is a list indexed the same way, e.g. EN→0,
	 * BG→1 with "strYes"→["Yes","Da"].
	 */
	public static class _product{
		public boolean IsInitialized;
		public String productName;
		public anywheresoftware.b4a.objects.collections.Map languageMap;
		public anywheresoftware.b4a.objects.collections.List languageList;
		public anywheresoftware.b4a.objects.collections.Map languagesDisplayNames;
		public int dictionaryVersion;
		public anywheresoftware.b4a.objects.collections.Map dictionary;
		public anywheresoftware.b4a.objects.collections.Map languagesBeforeUpdate;
		public int languageCounter;
		public int selectedLanguage;
		public void Initialize() {
			IsInitialized = true;
			productName = "";
			languageMap = new anywheresoftware.b4a.objects.collections.Map();
			languageList = new anywheresoftware.b4a.objects.collections.List();
			languagesDisplayNames = new anywheresoftware.b4a.objects.collections.Map();
			dictionaryVersion = 0;
			dictionary = new anywheresoftware.b4a.objects.collections.Map();
			languagesBeforeUpdate = new anywheresoftware.b4a.objects.collections.Map();
			languageCounter = 0;
			selectedLanguage = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String _class_globals() throws Exception{
_currentproduct = new valnovio.SmartReports.optimizedtranslator._product();
_dictionaryloaded = false;
_currentdictionaryversion = (int) (0);
_productversions = new anywheresoftware.b4a.objects.collections.Map();
_currentproductname = "";
_products = new anywheresoftware.b4a.objects.collections.Map();
_dictionary = new anywheresoftware.b4a.objects.collections.Map();
_xmlparser = new anywheresoftware.b4a.objects.SaxParser();
_currentvalues = new anywheresoftware.b4a.objects.collections.List();
_currentlanguage = "";
_currentdisplayname = "";
_currentkey = "";
_parsedproductname = "";
_fallbacklanguage = (int) (0);
_updatemode = false;
_matchedlanguage = 0;
// Placeholder code used when the parsed language is not in languagesBeforeUpdate;
// _storetranslation compares against it so such values are appended rather than written through
// _settranslation.
_defaultlanguagecode = "UNKNOWN ABBREVIATURE";
_matchedlanguagecode = "";
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender but reports every sub name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
//Appends the last value of the given list to an existing dictionary entry of the current product
public String  _appendvalue(String _key,anywheresoftware.b4a.objects.collections.List _values) throws Exception{
anywheresoftware.b4a.objects.collections.List _templan = null;
// Only entries already present are extended, and only while the parsed product is the current one;
// otherwise nothing changes, including _currentvalues.
if (_dictionary.ContainsKey((Object)(_key)) && (_parsedproductname).equals(_currentproductname)) { 
_templan = new anywheresoftware.b4a.objects.collections.List();
_templan.setObject((java.util.List)(_dictionary.Get((Object)(_key))));
// Only the last collected value is added, e.g. entry ["Yes"] with values ["Yes","Da"] becomes
// ["Yes","Da"]; an empty values list makes Get(-1) fail.
_templan.Add(_values.Get((int) (_values.getSize()-1)));
_dictionary.Put((Object)(_key),(Object)(_templan.getObject()));
_currentvalues.Clear();
 };
return "";
}
/**
 * Shallow copy: each key is turned into a string and mapped to the same value object, so lists
 * inside a copied dictionary stay shared with the source.
 */
public anywheresoftware.b4a.objects.collections.Map  _copymap(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.Map _copy = null;
int _i = 0;
String _key = "";
_copy = new anywheresoftware.b4a.objects.collections.Map();
_copy.Initialize();
{
final int step1 = 1;
// For an empty map the limit is -1, so the loop never runs and an empty initialized map is
// returned.
final int limit1 = (int) (_m.Keys().getSize()-1);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1))  ) {
_key = BA.ObjectToString(_m.Keys().Get(_i));
_copy.Put((Object)(_key),_m.Get((Object)(_key)));
 }
};
return _copy;
}
public String  _detectdefaultlanguage() throws Exception{
Reflection _r = null;
String _devicelang = "";
_r = new Reflection();
// Reads the device default locale by reflection; its language is then mapped to an uppercase
// dictionary code.
_r.Target = _r.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
// The index follows the listed order: en, ru and bg all give BG, ka gives GE, and any unlisted
// language also gives BG.
switch (BA.switchObjectToInt(_r.RunMethod("getLanguage"),"en","ru","bg","ro","es","ka","de","kk","el")) {
case 0: {
_devicelang = "BG";
 break; }
case 1: {
_devicelang = "BG";
 break; }
case 2: {
_devicelang = "BG";
 break; }
case 3: {
_devicelang = "RO";
 break; }
case 4: {
_devicelang = "ES";
 break; }
case 5: {
_devicelang = "GE";
 break; }
case 6: {
_devicelang = "DE";
 break; }
case 7: {
_devicelang = "KK";
 break; }
case 8: {
_devicelang = "EL";
 break; }
default: {
_devicelang = "BG";
 break; }
}
;
return _devicelang;
}
public anywheresoftware.b4a.objects.collections.Map  _getdictionary() throws Exception{
return _dictionary;
}
public int  _getdictionaryversion() throws Exception{
return _currentdictionaryversion;
}
public anywheresoftware.b4a.objects.collections.List  _getlanguagelist() throws Exception{
return _currentproduct.languageList;
}
public anywheresoftware.b4a.objects.collections.Map  _getproducts() throws Exception{
if (_products.IsInitialized()) { 
return _products;
 }else {
// Wraps null in a new wrapper when the map is uninitialized, so callers should test IsInitialized
// on the result.
return (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(),(anywheresoftware.b4a.objects.collections.Map.MyMap)(anywheresoftware.b4a.keywords.Common.Null));
 }
}
public String  _getselectedlanguage() throws Exception{
// The index comes back as text, e.g. 2 becomes "2".
return BA.NumberToString(_currentproduct.selectedLanguage);
}
public String  _gettranslation(String _key,int _lang) throws Exception{
anywheresoftware.b4a.objects.collections.List _tempcon = null;
String _strresult = "";
try {
_tempcon = new anywheresoftware.b4a.objects.collections.List();
_tempcon.setObject((java.util.List)(_dictionary.Get((Object)(_key))));
// An index past the end of a short entry gives "", e.g. index 2 on ["Yes","Da"];
// _lookuptranslation treats that as the cue to fall back.
if (_lang<_tempcon.getSize()) { 
_strresult = BA.ObjectToString(_tempcon.Get(_lang));
 }else {
_strresult = "";
 };
 } 
       catch (Exception e) {
			// Any failure reading the entry, such as a negative index, is logged with the key and
			// reported as "NOT TRANSLATED".
			ba.setLastException(e);
_strresult = "NOT TRANSLATED";
anywheresoftware.b4a.keywords.Common.LogImpl("733095689","ERROR IN KEY: "+_key,0);
 };
return _strresult;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// _class_globals created the product without calling Initialize, so this sets IsInitialized and
// fresh collections before loading.
_currentproduct.Initialize();
try {
// Only version codes above 99 load anything; at 99 or below the dictionary stays empty, yet
// _dictionaryloaded still becomes true.
if (version._versioncode>99) { 
// A dictionary.xml in the data directory takes precedence over the one bundled in the assets.
if (anywheresoftware.b4a.keywords.Common.File.Exists(programdata._datadirectory,version._getfolderpath(getActivityBA())+"/dictionary.xml")) { 
_loaddictionary(programdata._datadirectory,version._getfolderpath(getActivityBA())+"/dictionary.xml");
 }else {
_loaddictionary(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dictionary.xml");
 };
 };
_dictionaryloaded = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			// On any failure the message is logged and _dictionaryloaded stays false.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("731653901",anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
public String  _loaddictionary(String _dir,String _filename) throws Exception{
// Order matters: the maps must be reset before parsing fills them, and _setproduct needs the
// _currentproductname chosen during parsing.
_cleardictionary();
_productversions.Initialize();
_products.Initialize();
_parsedictionaryfile(_dir,_filename);
_setproduct(_currentproductname);
// The Get result is cast and written directly, so a product stored under the current product name
// must exist.
if (_currentproduct.IsInitialized && _currentproduct.languagesBeforeUpdate.getSize()>0) { 
((_product)(_products.Get((Object)(_currentproduct.productName)))).languagesBeforeUpdate = _currentproduct.languagesBeforeUpdate;
 };
return "";
}
public String  _lookuptranslation(String _key) throws Exception{
String _strresult = "";
try {
_strresult = _gettranslation(_key,_currentproduct.selectedLanguage);
// Example: selected index 2 on ["Yes","Da"] gives "", so index 0 is tried and "Yes" is returned.
if (_strresult.equals("")) { 
_strresult = _gettranslation(_key,_fallbacklanguage);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
_strresult = "NOT TRANSLATED";
anywheresoftware.b4a.keywords.Common.LogImpl("733030154","ERROR IN KEY: "+_key,0);
 };
return _strresult;
}
//Pads every dictionary entry with empty values up to the number of languages
public String  _paddictionaryvalues() throws Exception{
anywheresoftware.b4a.objects.collections.List _templan = null;
String _preString = "";
int _c = 0;
int _i = 0;
{
final int step1 = 1;
// The bound is read once, so entries added during the loop are not visited.
final int limit1 = (int) (_getdictionary().getSize()-1);
_c = (int) (0) ;
for (;(step1 > 0 && _c <= limit1) || (step1 < 0 && _c >= limit1) ;_c = ((int)(0 + _c + step1))  ) {
_preString = BA.ObjectToString(_getdictionary().GetKeyAt(_c));
_templan = new anywheresoftware.b4a.objects.collections.List();
_templan.setObject((java.util.List)(_getdictionary().GetValueAt(_c)));
// Only entries shorter than the language list grow; longer ones are left as they are.
if (_getlanguagelist().getSize()>_templan.getSize()) { 
{
final int step5 = 1;
final int limit5 = _getlanguagelist().getSize();
_i = _templan.getSize() ;
// Counts up from the current length and stops once the sizes match, e.g. three languages turn
// ["Yes"] into ["Yes","",""].
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
if (_templan.getSize()==_getlanguagelist().getSize()) { 
break;};
_templan.Add((Object)(""));
 }
};
// Putting under an existing key keeps its position, so the index-based loop stays valid.
_dictionary.Put((Object)(_preString),(Object)(_templan.getObject()));
 };
 }
};
return "";
}
public String  _parsedictionaryfile(String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _istream = null;
_istream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_istream = anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_filename);
_xmlparser.Initialize(ba);
try {
// Parse raises the xmlParser start and end element events on this instance while it reads the
// stream.
_xmlparser.Parse((java.io.InputStream)(_istream.getObject()),"xmlParser");
} finally {
// The stream is closed even when parsing throws; the exception still reaches the caller.
_istream.Close();
}
return "";
}
public String  _cleardictionary() throws Exception{
_dictionary.Initialize();
// Initialize resets whatever object _currentproduct refers to in place, including productName and
// selectedLanguage; after _setproduct that object is the one held in _products.
_currentproduct.Initialize();
_currentproduct.languageMap.Initialize();
_currentproduct.languagesDisplayNames.Initialize();
_currentproduct.languagesBeforeUpdate.Initialize();
_currentproduct.languageList.Initialize();
_currentproduct.languageCounter = (int) (0);
return "";
}
public String  _registerlanguage(String _lang) throws Exception{
_lang = _lang.toUpperCase();
// Codes are compared after upper-casing, so a duplicate keeps its first index.
if (anywheresoftware.b4a.keywords.Common.Not(_currentproduct.languageMap.ContainsKey((Object)(_lang)))) { 
// The index is the count registered so far, e.g. en then bg gives EN→0 and BG→1.
_currentproduct.languageMap.Put((Object)(_lang),(Object)(_currentproduct.languageCounter));
if (anywheresoftware.b4a.keywords.Common.Not(_currentproduct.languagesDisplayNames.IsInitialized())) { 
_currentproduct.languagesDisplayNames.Initialize();
 };
// The display name is the last DisplayName attribute seen by the start handler.
_currentproduct.languagesDisplayNames.Put((Object)(_lang),(Object)(_currentdisplayname));
_currentproduct.languageList.Add((Object)(_lang));
_currentproduct.languageCounter = (int) (_currentproduct.languageCounter+1);
 };
return "";
}
public String  _setlanguage(String _lang) throws Exception{
_lang = _lang.toUpperCase();
// Unknown codes leave the current selection unchanged.
if (_currentproduct.languageMap.ContainsKey((Object)(_lang))) { 
_currentproduct.selectedLanguage = (int) (BA.ObjectToNumber(_currentproduct.languageMap.Get((Object)(_lang))));
 };
return "";
}
public String  _setdictionary(anywheresoftware.b4a.objects.collections.Map _dic) throws Exception{
// Stores the caller's map itself, so later edits here change it and the next _setproduct clears
// it.
_dictionary = _dic;
return "";
}
public String  _setproduct(String _productsname) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("732571393","Product set: "+_productsname,0);
// Unknown names are only logged; the current product and dictionary stay as they were.
if (_products.ContainsKey((Object)(_productsname))) { 
_currentproduct = (_product)(_products.Get((Object)(_productsname)));
_dictionary.Clear();
// Working on a copy keeps key additions and removals out of the stored product, although the value
// lists remain shared.
_dictionary = _copymap(_currentproduct.dictionary);
_currentproductname = _productsname;
_currentdictionaryversion = _currentproduct.dictionaryVersion;
 };
return "";
}
public String  _settranslation(String _key,String _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _templan = null;
// Keys absent from the dictionary are ignored, and _currentvalues is left as is.
if (_dictionary.ContainsKey((Object)(_key))) { 
_templan = new anywheresoftware.b4a.objects.collections.List();
_templan.setObject((java.util.List)(_dictionary.Get((Object)(_key))));
_dictionary.Remove((Object)(_key));
// Overwrites one language slot; the entry must already have more than _matchedlanguage elements,
// or Set fails.
_templan.Set(_matchedlanguage,(Object)(_value));
_dictionary.Put((Object)(_key),(Object)(_templan.getObject()));
_currentvalues.Clear();
 };
return "";
}
//Two-letter keys collect values; longer keys store the collected values in the dictionary
public String  _storetranslation(String _key,anywheresoftware.b4a.keywords.StringBuilderWrapper _content,String _keytext) throws Exception{
anywheresoftware.b4a.objects.collections.List _values = null;
// E.g. Value Lang="EN" closes as key EN and its text is collected, while Data Key="strYes" closes
// as a longer key and is stored; a two-character Data key would be collected as a value.
if (_key.length()!=2) { 
_values = new anywheresoftware.b4a.objects.collections.List();
_values.Initialize();
_values.AddAll(_currentvalues);
if (_updatemode) { 
// Existing slots are overwritten only for languages known before the update, other than EN and the
// placeholder code; all other values are appended as a new slot.
if (_currentproduct.languagesBeforeUpdate.ContainsKey((Object)(_keytext)) && _keytext.equals("EN")==anywheresoftware.b4a.keywords.Common.False && _keytext.equals(_defaultlanguagecode)==anywheresoftware.b4a.keywords.Common.False) { 
_settranslation(_key,BA.ObjectToString(_currentvalues.Get((int) (_currentvalues.getSize()-1))));
 }else {
_appendvalue(_key,_values);
 };
 }else {
// Outside update mode the entry is replaced by a fresh list holding the collected values, so
// clearing _currentvalues loses nothing.
_dictionary.Put((Object)(_key),(Object)(_values.getObject()));
_currentvalues.Clear();
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_currentvalues.IsInitialized())) { 
_currentvalues.Initialize();
 };
_currentvalues.Add((Object)(_content.ToString()));
 };
return "";
}
public String  _translate(String _key) throws Exception{
// The language is re-read from settings on every call, so a changed setting takes effect without
// reloading.
_setlanguage(BA.ObjectToString(programdata._settings.Get((Object)("lblLanguage"))));
if (_dictionary.ContainsKey((Object)(_key))) { 
return _lookuptranslation(_key);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("732768005","KEY DOES NOT EXIST: "+_key,0);
// Missing keys resolve to the text stored under strStringNotFound.
return _lookuptranslation("strStringNotFound");
 }
}
public String  _xmlparser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _content) throws Exception{
valnovio.SmartReports.optimizedtranslator._product _tmpproduct = null;
anywheresoftware.b4a.BA.IterableList _keys = null;
String _languagecode = "";
int _languageindex = 0;
// Elements without a TranslationDictionaries ancestor are ignored.
if (_xmlparser.Parents.IndexOf((Object)("TranslationDictionaries"))>-1) { 
//A closed Dictionary element stores the parsed values as a product
if ((_name).equals("Dictionary") && _dictionary.getSize()>0) { 
// In update mode only the product whose name matches the current product is snapshotted.
if (_updatemode==anywheresoftware.b4a.keywords.Common.False || (_updatemode==anywheresoftware.b4a.keywords.Common.True && (_currentproduct.productName).equals(_parsedproductname))) { 
// A fresh _product with copied maps is needed because _cleardictionary below resets the scratch
// product in place.
_tmpproduct = new valnovio.SmartReports.optimizedtranslator._product();
_tmpproduct.Initialize();
_tmpproduct.languageList.Initialize();
_tmpproduct.languageMap = _copymap(_currentproduct.languageMap);
_tmpproduct.languageList.AddAll(_currentproduct.languageList);
_tmpproduct.languagesDisplayNames = _copymap(_currentproduct.languagesDisplayNames);
_tmpproduct.dictionaryVersion = _currentdictionaryversion;
_tmpproduct.dictionary = _copymap(_dictionary);
_tmpproduct.productName = _parsedproductname;
_tmpproduct.languagesBeforeUpdate = _copymap(_currentproduct.languagesBeforeUpdate);
_tmpproduct.languageCounter = _currentproduct.languageCounter;
_tmpproduct.selectedLanguage = _currentproduct.selectedLanguage;
_products.Put((Object)(_parsedproductname),(Object)(_tmpproduct));
// A TranslationTool product always sets the current name to version._encodedvalue; any other
// product does so only when its own name equals that value.
if ((_parsedproductname).equals("TranslationTool") == false) { 
if ((_parsedproductname).equals(version._encodedvalue)) { 
_products.Put((Object)(_parsedproductname),(Object)(_tmpproduct));
_currentproductname = version._encodedvalue;
 };
 }else {
_products.Put((Object)(_parsedproductname),(Object)(_tmpproduct));
_currentproductname = version._encodedvalue;
 };
// Reset so that the next Dictionary element starts with no languages or keys.
_cleardictionary();
 };
 }else {
_matchedlanguagecode = _currentlanguage;
if ((_name).equals("Language")) { 
_registerlanguage(BA.ObjectToString(_content));
 };
if ((_name).equals("Data") || (_name).equals("Value")) { 
// Finds the pre-update language whose index equals the parsed language's current index, so the
// value goes to the slot that language had before.
if (_currentproduct.languagesBeforeUpdate.ContainsKey((Object)(_currentlanguage))) { 
_keys = _currentproduct.languagesBeforeUpdate.Keys();
for (int _k = 0; _k < _keys.getSize(); _k++) {
_languagecode = BA.ObjectToString(_keys.Get(_k));
_languageindex = (int) (BA.ObjectToNumber(_currentproduct.languagesBeforeUpdate.Get((Object)(_languagecode))));
if ((int) (BA.ObjectToNumber(_currentproduct.languageMap.Get((Object)(_currentlanguage))))==_languageindex) { 
_matchedlanguage = _languageindex;
_matchedlanguagecode = _languagecode;
break;
 };
 }
if (_updatemode) { 
// In update mode, values whose matched index equals the fallback index are skipped, so that slot
// is not rewritten.
if (_matchedlanguage==_fallbacklanguage) { 
return "";
 };
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_currentproduct.languagesBeforeUpdate.ContainsKey((Object)(_matchedlanguagecode)))) { 
// Marks the value so that _storetranslation appends it instead of overwriting a slot.
_matchedlanguagecode = _defaultlanguagecode;
 };
 };
if ((_name).equals("Value")) { 
_name = _currentlanguage;};
// Value elements are keyed by their Lang attribute and Data elements by their Key attribute;
// _storetranslation tells them apart by length.
_storetranslation(BA.ObjectToString((((_name).equals("Data")) ? ((Object)(_currentkey)) : ((Object)(_name)))),_content,_matchedlanguagecode);
 };
 };
 };
return "";
}
public String  _xmlparser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _atts) throws Exception{
String _product = "";
int _ver = 0;
int _a = 0;
// Guards against an uninitialized map when parsing starts without _loaddictionary, e.g. through a
// direct _parsedictionaryfile call.
if (anywheresoftware.b4a.keywords.Common.Not(_productversions.IsInitialized())) { 
_productversions.Initialize();
 };
// Product and version are per element, while Lang, Key and DisplayName persist in fields until a
// later element sets them.
_product = "";
_ver = (int) (0);
{
final int step3 = 1;
final int limit3 = (int) (_atts.getSize()-1);
_a = (int) (0) ;
for (;(step3 > 0 && _a <= limit3) || (step3 < 0 && _a >= limit3) ;_a = ((int)(0 + _a + step3))  ) {
if (_atts.GetName(_a).equals("Version")) { 
// Fractional versions are truncated, e.g. "3.7" gives 3.
_ver = (int)(Double.parseDouble(_atts.GetValue(_a)));};
if (_atts.GetName(_a).equals("Product")) { 
_product = _atts.GetValue(_a);};
if (_atts.GetName(_a).equals("Lang")) { 
_currentlanguage = _atts.GetValue(_a);};
if (_atts.GetName(_a).equals("Key")) { 
_currentkey = _atts.GetValue(_a);};
if (_atts.GetName(_a).equals("DisplayName")) { 
_currentdisplayname = _atts.GetValue(_a);};
 }
};
// Only elements carrying a Product attribute switch the parsed product and the dictionary version.
if (_product.length()>0) { 
_productversions.Put((Object)(_product),(Object)(_ver));
_parsedproductname = _product;
_currentdictionaryversion = _ver;
 };
return "";
}
}
