/*
 * Holds the process-wide theme colors and text size offset as static ints, filled from
 * programdata._settings. _initialize runs three loaders, and each one reads its own settings key
 * and writes its own fields. Every value starts at 0 from _process_globals. An unrecognized
 * setting leaves the affected fields as they were, which is 0 if they were never loaded. Settings
 * must be loaded before _initialize, and calling it again refreshes the fields without restyling
 * views that already exist.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;

import b4a.example.dateutils;

public class uiconstants {
private static uiconstants mostCurrent = new uiconstants();


public static int _background_color = 0;
public static int _surface_color = 0;
public static int _primary_color = 0;
public static int _on_surface_color_primary = 0;
public static int _on_surface_color_secondary = 0;
public static int _on_background_color = 0;
public static int _on_primary_color = 0;
public static int _dropshadow_border = 0;
public static int _text_size_offset = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public sharedmethods _sharedmethods = null;
public programdata _programdata = null;
public datatypes _datatypes = null;
public starter _starter = null;
public version _version = null;
public xuiviewsutils _xuiviewsutils = null;

public static Object getObject() {
    // Code modules have no instance, so callers read the static fields directly.
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
_loadtextsizeoffset(_ba);
_loadthemecolors(_ba);
_loadprimarycolor(_ba);
return "";
}
public static String  _process_globals() throws Exception{
_background_color = 0;
_surface_color = 0;
_primary_color = 0;
_on_surface_color_primary = 0;
_on_surface_color_secondary = 0;
_on_background_color = 0;
_on_primary_color = 0;
_dropshadow_border = 0;
_text_size_offset = 0;
return "";
}
public static String  _loadtextsizeoffset(anywheresoftware.b4a.BA _ba) throws Exception{
// The int cast truncates, so a stored 2.7 gives an offset of 2.
_text_size_offset = (int)(BA.ObjectToNumber(programdata._settings.Get((Object)("lblFontSize"))));
return "";
}
public static String  _loadprimarycolor(anywheresoftware.b4a.BA _ba) throws Exception{
// Each accent name maps to one opaque color, for example RGB(33,150,243) gives 0xFF2196F3; any
// other value or a missing key leaves _primary_color unchanged.
switch (BA.switchObjectToInt(programdata._settings.Get((Object)("lblThemes")),"lblThemesTypeBlue","lblThemesTypeRed","lblThemesTypeGreen","lblThemesTypeOrange")) {
case 0:
_primary_color = Colors.RGB((int) (33),(int) (150),(int) (243));
 break;
case 1:
_primary_color = Colors.RGB((int) (247),(int) (102),(int) (94));
 break;
case 2:
_primary_color = Colors.RGB((int) (131),(int) (201),(int) (74));
 break;
case 3:
_primary_color = Colors.RGB((int) (255),(int) (126),(int) (0));
 break;
}
;
return "";
}
public static String  _loadthemecolors(anywheresoftware.b4a.BA _ba) throws Exception{
// This key, "lblThemesType", is separate from the accent key "lblThemes". The light and dark
// palettes set the same seven fields, and _on_primary_color is identical in both.
switch (BA.switchObjectToInt(programdata._settings.Get((Object)("lblThemesType")),"lblThemesTypeValueLight","lblThemesTypeValueDark")) {
case 0:
_background_color = Colors.RGB((int) (250),(int) (250),(int) (250));
_surface_color = Colors.RGB((int) (255),(int) (255),(int) (255));
_on_surface_color_primary = Colors.RGB((int) (34),(int) (34),(int) (34));
_on_surface_color_secondary = Colors.RGB((int) (115),(int) (115),(int) (115));
_on_background_color = Colors.RGB((int) (115),(int) (115),(int) (115));
_on_primary_color = Colors.RGB((int) (250),(int) (250),(int) (250));
_dropshadow_border = Colors.RGB((int) (218),(int) (218),(int) (218));
 break;
case 1:
_background_color = Colors.RGB((int) (18),(int) (18),(int) (18));
_surface_color = Colors.RGB((int) (30),(int) (30),(int) (30));
_on_surface_color_primary = Colors.RGB((int) (222),(int) (222),(int) (222));
_on_surface_color_secondary = Colors.RGB((int) (97),(int) (97),(int) (97));
_on_background_color = Colors.RGB((int) (211),(int) (211),(int) (211));
_on_primary_color = Colors.RGB((int) (250),(int) (250),(int) (250));
_dropshadow_border = Colors.RGB((int) (30),(int) (30),(int) (30));
 break;
}
;
return "";
}
}
