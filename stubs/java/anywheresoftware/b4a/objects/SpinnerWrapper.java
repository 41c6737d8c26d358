// Stand-in for the B4A runtime's SpinnerWrapper: a drop-down list of strings (B4ASpinner). Each time
// the user picks an item, the one already shown included, "<eventName>_itemclick"(position, value) is
// raised with the B4ASpinner as sender; selections made by code (setSelectedIndex, the first item
// shown) raise nothing.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {

    public static class B4ASpinner extends Spinner {
        private Integer textColor, dropdownTextColor, dropdownBackgroundColor;
        private final ArrayAdapter<String> adapter;
        private BA ba;
        private String event;

        public B4ASpinner(Context context) {
            super(context, Spinner.MODE_DROPDOWN);
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return paint(super.getView(position, convertView, parent), textColor, null);
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    return paint(super.getDropDownView(position, convertView, parent), dropdownTextColor,
                            dropdownBackgroundColor);
                }
            };
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            setAdapter(adapter);
        }

        /** The drop-down list's pick of the user, also of the item shown; code selects through select. */
        @Override
        public void setSelection(int position) {
            super.setSelection(position);
            if (ba != null)
                ba.raiseEvent(this, event, position, adapter.getItem(position));
        }

        private void select(int position) {
            super.setSelection(position);
        }

        private static View paint(View v, Integer text, Integer back) {
            if (text != null && v instanceof TextView)
                ((TextView) v).setTextColor(text);
            if (back != null)
                v.setBackgroundColor(back);
            return v;
        }
    }

    @Override
    public void Initialize(final BA ba, String eventName) {
        final B4ASpinner s = new B4ASpinner(BA.context());
        // Set up like innerInitialize, but without a click listener (AdapterViews refuse one).
        setObject(s);
        this.ba = ba;
        this.eventName = eventName == null ? "" : eventName.toLowerCase();
        s.setLayoutParams(new BALayout.LayoutParams(0, 0, -1, -1));
        s.ba = ba;
        s.event = this.eventName + "_itemclick";
    }

    public void Add(String item) {
        getObject().adapter.add(item);
    }

    public void setSelectedIndex(int index) {
        getObject().select(index);
    }

    public void setTextColor(int color) {
        getObject().textColor = color;
        getObject().adapter.notifyDataSetChanged();
    }

    public void setDropdownTextColor(int color) {
        getObject().dropdownTextColor = color;
        getObject().adapter.notifyDataSetChanged();
    }

    public void setDropdownBackgroundColor(int color) {
        getObject().dropdownBackgroundColor = color;
        getObject().setPopupBackgroundDrawable(new ColorDrawable(color));
        getObject().adapter.notifyDataSetChanged();
    }
}
