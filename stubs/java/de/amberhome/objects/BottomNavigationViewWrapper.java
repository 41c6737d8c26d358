// Stand-in for the AppCompat library's bottom navigation bar (de.amberhome.objects.BottomNavigationViewWrapper):
// a horizontal LinearLayout of item views (icon above title); the checked item is drawn in the
// checked colors and bold. A tap checks the item and raises "<ev>_navigationitemselected"(item).
package de.amberhome.objects;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import java.util.ArrayList;

public class BottomNavigationViewWrapper extends ViewWrapper<LinearLayout> {
    private final ArrayList<ACMenuItemWrapper> items = new ArrayList<ACMenuItemWrapper>();
    private final ArrayList<Integer> orders = new ArrayList<Integer>();
    // {unchecked, checked, disabled}, as the caller passes them (the checked one is the accent)
    private int[] iconColors = { 0xff737373, 0xff2196f3, 0xffbdbdbd }, textColors = iconColors.clone();
    private final Menu menu = new Menu();

    @Override
    public void Initialize(BA ba, String eventName) {
        LinearLayout bar = new LinearLayout(BA.context());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        innerInitialize(ba, eventName, bar);
    }

    /** The bar's menu: items by position. */
    public class Menu {
        /**
         * Android's BottomNavigationView throws once a sixth item is added, but this stub adds any
         * number of items to the bar.
         */
        public ACMenuItemWrapper Add2(int itemId, int order, CharSequence title, Drawable icon) {
            TextView v = new TextView(BA.context());
            v.setGravity(Gravity.CENTER);
            v.setText(title);
            if (icon != null) {
                Drawable d = icon.mutate();
                int size = (int) (24 * v.getResources().getDisplayMetrics().density);
                d.setBounds(0, 0, size, size);
                v.setCompoundDrawables(null, d, null, null);
            }
            int pos = 0;
            while (pos < orders.size() && orders.get(pos) <= order)
                pos++;
            final ACMenuItemWrapper item = new ACMenuItemWrapper(itemId, v, items, new Runnable() {
                public void run() { restyle(); }
            });
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    item.setChecked(true);
                    if (ba != null)
                        ba.raiseEvent(getObject(), eventName + "_navigationitemselected", item);
                }
            });
            items.add(pos, item);
            orders.add(pos, order);
            getObject().addView(v, pos, new LinearLayout.LayoutParams(0, -1, 1));
            restyle();
            return item;
        }

        public ACMenuItemWrapper GetItem(int index) { return items.get(index); }
    }

    public Menu getMenu() { return menu; }

    public void SetItemIconColors(int unchecked, int checked, int disabled) {
        iconColors = new int[] { unchecked, checked, disabled };
        restyle();
    }

    public void SetItemTextColors(int unchecked, int checked, int disabled) {
        textColors = new int[] { unchecked, checked, disabled };
        restyle();
    }

    /** Checks the item with that id, raising no event. */
    public void setCheckedItem(int id) {
        for (ACMenuItemWrapper i : items)
            if (i.getId() == id)
                i.setChecked(true);
    }

    private void restyle() {
        for (ACMenuItemWrapper i : items) {
            TextView v = i.getObject();
            int k = !v.isEnabled() ? 2 : i.getChecked() ? 1 : 0;
            v.setTextColor(textColors[k]);
            v.setTypeface(null, k == 1 ? Typeface.BOLD : Typeface.NORMAL);
            Drawable icon = v.getCompoundDrawables()[1];
            if (icon != null)
                icon.setTint(iconColors[k]);
        }
    }
}
