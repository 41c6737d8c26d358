/*
 * Floating action button that lets the user pick a report date range. createFabPanel builds the
 * button panel. A click opens the range picker seeded from programdata's settings map. The
 * picker's range-set event writes the chosen dates back under the same six keys and calls
 * sharedmethods' _refreshdata. That shared map is the only state both handlers read and write.
 * _initialize must run before createFabPanel, since it creates the wrappers and the picker.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

import net.valnovio.floatingactionbuttonwrapper.FloatingActionButtonWrapper;
import net.valnovio.smoothdaterangepickerwrapper.SmoothDateRangePickerWrapper;

public class daterangefabcomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Shared across all instances, filled once by the first instance to initialize.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper.XUI xui = null;
	public XmlLayoutBuilder layoutBuilder = null;
	public FloatingActionButtonWrapper _daterangefab = null;
	public SmoothDateRangePickerWrapper dateRangePicker = null;
	public dateutils dateUtilsModule = null;
	public main mainModule = null;
	public sharedmethods sharedMethodsModule = null;
	public uiconstants uiConstantsModule = null;
	public programdata programDataModule = null;
	public datatypes dataTypesModule = null;
	public starter starterModule = null;
	public version versionModule = null;
	public xuiviewsutils xuiViewsUtilsModule = null;

	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "valnovio.SmartReports.daterangefabcomponent");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode _class_globals is called by reflection; otherwise it is raised as the
		// class_globals event.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", daterangefabcomponent.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public B4XViewWrapper createFabPanel(int parentWidth, int parentHeight) throws Exception {
		B4XViewWrapper xFABPanel = xui.CreatePanel(ba, "DateRangeFAB");
		// The panel is sized exactly to the given parent width and height before the layout loads
		// into it.
		xFABPanel.SetLayoutAnimated(0, 0, 0, parentWidth, parentHeight);
		xFABPanel.LoadLayout("DateRangeFABComponent", ba);
		
		_daterangefab.setActionButtonColors(uiConstantsModule._primary_color, uiConstantsModule._primary_color, uiConstantsModule._primary_color);
		// The "ic_today" drawable is looked up by name through XmlLayoutBuilder.
		_daterangefab.setIconImageResource(layoutBuilder.GetDrawable("ic_today"));
		return xFABPanel;
	}

	public String _class_globals() throws Exception {
		xui = new B4XViewWrapper.XUI();
		layoutBuilder = new XmlLayoutBuilder();
		_daterangefab = new FloatingActionButtonWrapper();
		dateRangePicker = new SmoothDateRangePickerWrapper();
		return "";
	}

	// Opens the date range picker with the currently stored range
	public String _daterangefab_click() throws Exception {
		// The range handler stores these values as Strings, so each is converted back to a number
		// here before the cast to int.
		int startYear = (int) BA.ObjectToNumber(programDataModule._settings.Get("startYear"));
		int startMonth = (int) BA.ObjectToNumber(programDataModule._settings.Get("startMonth"));
		int startDay = (int) BA.ObjectToNumber(programDataModule._settings.Get("startDay"));
		int endYear = (int) BA.ObjectToNumber(programDataModule._settings.Get("endYear"));
		int endMonth = (int) BA.ObjectToNumber(programDataModule._settings.Get("endMonth"));
		int endDay = (int) BA.ObjectToNumber(programDataModule._settings.Get("endDay"));
		// The picker is also given the primary colour and the "lblLanguage" setting.
		dateRangePicker.showDialog(startYear, startMonth, startDay, endYear, endMonth, endDay,
				uiConstantsModule._primary_color, BA.ObjectToString(programDataModule._settings.Get("lblLanguage")));
		return "";
	}

	// Stores the selected range and refreshes the shared data
	public String _daterangepicker_daterangeset(String startYear, String startMonth, String startDay, String endYear,
			String endMonth, String endDay) throws Exception {
		programDataModule._settings.Put("startYear", startYear);
		programDataModule._settings.Put("startMonth", startMonth);
		programDataModule._settings.Put("startDay", startDay);
		programDataModule._settings.Put("endYear", endYear);
		programDataModule._settings.Put("endMonth", endMonth);
		programDataModule._settings.Put("endDay", endDay);
		// The refresh runs only after all six keys are written, so it sees the whole new range.
		sharedMethodsModule._refreshdata(ba);
		return "";
	}

	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		// Must follow innerInitialize because it uses this.ba, the component's own context, not
		// the caller's _ba. The "DateRangePicker" prefix matches the _daterangepicker_ handler
		// name above.
		dateRangePicker.Initialize(ba, "DateRangePicker");
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Records the sender and reports every name as not found.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
