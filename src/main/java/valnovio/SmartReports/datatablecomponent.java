/*
 * Builds a styled report table view. buildDataTable creates a panel and loads the
 * "DataTableComponent" layout into it, which fills the _datatable, _datatablepanel and
 * _datatabletitle fields. It then styles the title and table from uiconstants sizes and colours,
 * translates the headers, and sets the headers and rows before inflating the table. _initialize
 * must run first: it sets up the BA context and runs _class_globals, which creates the xui helper
 * and view wrappers that buildDataTable relies on.
 */
package valnovio.SmartReports;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import net.valnovio.datatablewrapper.DataTableWrapper;

public class datatablecomponent extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so all instances share it: the first instance to initialize loads it from this
	 * class's methods, and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper.XUI xui = null;
	public DataTableWrapper _datatable = null;
	public PanelWrapper _datatablepanel = null;
	public LabelWrapper _datatabletitle = null;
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
		// A repeated _initialize keeps the existing BA, but class_globals below still runs again
		// and replaces the view wrappers.
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "valnovio.SmartReports.datatablecomponent");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// When the runtime check reports shell mode, _class_globals is called by reflection;
		// otherwise it is raised as the class_globals event through the BA.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", datatablecomponent.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public B4XViewWrapper buildDataTable(int parentWidth, List headers, Object dataSet, String title) throws Exception {
		B4XViewWrapper xDataTable = xui.CreatePanel(ba, "DataTable");
		// The panel starts at full screen height so the layout has room to load; the next steps
		// then shrink it.
		xDataTable.SetLayoutAnimated(0, 0, 0, parentWidth, Common.PerYToCurrent(100.0f, ba));
		xDataTable.LoadLayout("DataTableComponent", ba);
		// Reads the height of _datatablepanel as set by the loaded layout, so this must come after
		// LoadLayout.
		xDataTable.setHeight(_datatablepanel.getHeight());
		
		// The title is passed through programdata's translator before it is shown.
		_datatabletitle.setText(BA.ObjectToCharSequence(programDataModule._translator._translate(title)));
		_datatabletitle.setGravity(Gravity.CENTER);
		_datatabletitle.setTextSize(uiConstantsModule._text_size_offset);
		_datatabletitle.setTextColor(uiConstantsModule._on_background_color);
		
		_datatable.setHeaderGravity("CENTER");
		_datatable.setHeaderVerticalPadding(Common.DipToCurrent(16));
		_datatable.setHeaderHorizontalPadding(Common.DipToCurrent(0));
		_datatable.setHeaderTextSize(uiConstantsModule._text_size_offset);
		_datatable.setHeaderTextColor(uiConstantsModule._on_primary_color);
		_datatable.setHeaderBackgroundColor(uiConstantsModule._primary_color);
		_datatable.setRowGravity("CENTER");
		_datatable.setRowVerticalPadding(Common.DipToCurrent(16));
		_datatable.setRowHorizontalPadding(Common.DipToCurrent(0));
		_datatable.setRowTextSize(uiConstantsModule._text_size_offset);
		_datatable.setRowTextColor(uiConstantsModule._on_surface_color_primary);
		_datatable.setRowBackgroundColor(uiConstantsModule._surface_color);
		_datatable.setPersianNumber(false);
		_datatable.setCornerRadius(Common.DipToCurrent(8));
		_datatable.setDirection("LRT");
		_datatable.setShadow(Common.DipToCurrent(8));
		
		// Translate the header captions in place
		for (int i = 0; i < headers.getSize(); i++) {
			String header = BA.ObjectToString(headers.Get(i));
			// This writes into the caller's List, so passing the same list again translates the
			// already translated captions.
			headers.Set(i, programDataModule._translator._translate(header));
		}
		// Both casts need the underlying objects to be ArrayLists; a dataSet of any other type
		// throws ClassCastException here.
		_datatable.setHeaders((ArrayList) headers.getObject());
		_datatable.setRows((ArrayList) dataSet);
		
		// Runs last, after all styling, headers and rows are set, so the table is built from them.
		_datatable.Inflate();
		return xDataTable;
	}

	public String _class_globals() throws Exception {
		xui = new B4XViewWrapper.XUI();
		_datatable = new DataTableWrapper();
		_datatablepanel = new PanelWrapper();
		_datatabletitle = new LabelWrapper();
		return "";
	}

	public String _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender and returns SubNotFound for every sub name.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
