/*
 * Keeps the storage folder name, a version code and an encoded value as statics set in
 * _process_globals, and builds the folder path from them.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

public class version {
private static version mostCurrent = new version();
public static String _foldername = "";
public static int _versioncode = 0;
public static String _encodedvalue = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public sharedmethods _sharedmethods = null;
public uiconstants _uiconstants = null;
public programdata _programdata = null;
public datatypes _datatypes = null;
public starter _starter = null;
public xuiviewsutils _xuiviewsutils = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _getfolderpath(anywheresoftware.b4a.BA _ba) throws Exception{
// Depends on _process_globals having run first; before that _foldername is "" and the path ends in
// a slash.
return "/ExampleCorp/"+_foldername;
}
public static String  _process_globals() throws Exception{
// Both strings are produced by main.decodeString when the process starts.
_foldername = main.decodeString(new byte[]{}, 448710);
_versioncode = 132;
_encodedvalue = main.decodeString(new byte[]{}, 821866);
return "";
}
}
