// Stand-in for the SmoothDateRangePicker library (net.valnovio.smoothdaterangepickerwrapper.SmoothDateRangePickerWrapper):
// an AlertDialog with two framework DatePickers (start, then end). OK raises
// "<ev>_daterangeset"(startYear, startMonth, startDay, endYear, endMonth, endDay), all Strings, months 1-12.
package net.valnovio.smoothdaterangepickerwrapper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;

public class SmoothDateRangePickerWrapper {
    private BA ba;
    private String eventName;
    private AlertDialog dialog;
    private String language;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
    }

    /** Months are 1-12; color tints the dialog's buttons. */
    public void showDialog(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay, int color,
            String language) {
        this.language = language;
        final DatePicker start = new DatePicker(BA.activity), end = new DatePicker(BA.activity);
        start.updateDate(startYear, startMonth - 1, startDay);
        end.updateDate(endYear, endMonth - 1, endDay);
        LinearLayout box = new LinearLayout(BA.activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(start);
        box.addView(end);
        ScrollView scroll = new ScrollView(BA.activity);
        scroll.addView(box);
        dialog = new AlertDialog.Builder(BA.activity).setView(scroll)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        ba.raiseEvent(SmoothDateRangePickerWrapper.this, eventName + "_daterangeset",
                                String.valueOf(start.getYear()), String.valueOf(start.getMonth() + 1), String.valueOf(start.getDayOfMonth()),
                                String.valueOf(end.getYear()), String.valueOf(end.getMonth() + 1), String.valueOf(end.getDayOfMonth()));
                    }
                }).setNegativeButton(android.R.string.cancel, null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
    }

    /** The last dialog shown (its view is a ScrollView holding a LinearLayout of the start and end pickers). */
    public AlertDialog getDialog() { return dialog; }
}
