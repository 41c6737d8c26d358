package valnovio.SmartReports;

import anywheresoftware.b4a.BA;

/**
 * The service module that runs before the activity: it loads the program data (reports, settings,
 * translations, database connection) and the UI constants that depend on the settings.
 */
public class starter {
public static BA processBA;
public anywheresoftware.b4a.keywords.Common __c = null;

public static String  _process_globals() throws Exception{
processBA = new BA(null, new starter(), null, "valnovio.SmartReports.starter");
return "";
}
public static String  _service_create() throws Exception{
if (processBA == null) _process_globals();
// uiconstants reads the settings that programdata loads, so programdata comes first.
programdata._initialize(processBA);
uiconstants._initialize(processBA);
return "";
}
}
