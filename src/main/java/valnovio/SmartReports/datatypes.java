/*
 * Code module holding the record types that describe reports. A _report has a title, description,
 * group and a List of charts. Each _chart holds display settings, a List of columns, and separate
 * SQL Server and MySQL queries and default date bounds. _column and _icon are smaller records.
 * Each type's Initialize sets IsInitialized and resets every field, and toString renders the
 * fields through BA.TypeToString.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class datatypes {
	private static datatypes mostCurrent = new datatypes();
	public Common __c = null;
	public dateutils dateUtilsModule = null;
	public main mainModule = null;
	public sharedmethods sharedMethodsModule = null;
	public uiconstants uiConstantsModule = null;
	public programdata programDataModule = null;
	public starter starterModule = null;
	public version versionModule = null;
	public xuiviewsutils xuiViewsUtilsModule = null;

	/**
	 * Always throws, because a code module has no object to hand out.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * There are no process globals to set up, so this only returns an empty string.
	 */
	public static String _process_globals() throws Exception {
		return "";
	}

	public static class _column {
		public boolean IsInitialized;
		public String Name;
		public String DisplayName;
		public boolean IsSum;

		/**
		 * Until this runs, the String fields are null and IsInitialized is false, as Java defaults
		 * them.
		 */
		public void Initialize() {
			IsInitialized = true;
			Name = "";
			DisplayName = "";
			IsSum = false;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static class _chart {
		public boolean IsInitialized;
		public String ChartType;
		public String Title;
		public String LegendX;
		public String LegendY;
		/**
		 * Limit is kept as a String, not a number.
		 */
		public String Limit;
		public List Columns;
		public String MSSQLDefaultDateFrom;
		public String MSSQLDefaultDateTo;
		public String MYSQLDefaultDateFrom;
		public String MYSQLDefaultDateTo;
		public String MSSQLQuery;
		public String MYSQLQuery;

		public void Initialize() {
			IsInitialized = true;
			ChartType = "";
			Title = "";
			LegendX = "";
			LegendY = "";
			Limit = "";
			// Each call creates a new empty List, so initializing again drops any columns added
			// earlier.
			Columns = new List();
			MSSQLDefaultDateFrom = "";
			MSSQLDefaultDateTo = "";
			MYSQLDefaultDateFrom = "";
			MYSQLDefaultDateTo = "";
			MSSQLQuery = "";
			MYSQLQuery = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static class _report {
		public boolean IsInitialized;
		public String Title;
		public String Description;
		public String Group;
		public List Charts;

		public void Initialize() {
			IsInitialized = true;
			Title = "";
			Description = "";
			Group = "";
			// As with _chart, re-initializing replaces Charts with an empty List and loses earlier
			// entries.
			Charts = new List();
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static class _icon {
		public boolean IsInitialized;
		public String IconTag;
		public String IconType;
		public String Icon;

		public void Initialize() {
			IsInitialized = true;
			IconTag = "";
			IconType = "";
			Icon = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
}
