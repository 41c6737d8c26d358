// Stand-in for the FlipTabs library (net.valnovio.fliptabswrapper.FlipTabsWrapper): two tabs side by
// side (left, right) in one colored outline; the selected tab is filled with the color. Selecting
// from code raises nothing; a tap that changes the selection raises
// "<ev>_tabselected"(boolean isLeft, String tabText).
package net.valnovio.fliptabswrapper;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class FlipTabsWrapper extends ViewWrapper<LinearLayout> {
    private TextView left, right;
    private boolean leftSelected;
    private int color = 0xff2196f3;
    private float wobbleAngle;

    @Override
    public void Initialize(BA ba, String eventName) {
        LinearLayout box = new LinearLayout(BA.context());
        left = tab(box, true);
        right = tab(box, false);
        innerInitialize(ba, eventName, box);
        restyle();
    }

    private TextView tab(LinearLayout box, final boolean isLeft) {
        TextView t = new TextView(BA.context());
        t.setGravity(Gravity.CENTER);
        t.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isLeft == leftSelected)
                    return;
                select(isLeft);
                if (ba != null)
                    ba.raiseEvent(getObject(), eventName + "_tabselected", isLeft, String.valueOf((isLeft ? left : right).getText()));
            }
        });
        box.addView(t, new LinearLayout.LayoutParams(0, -1, 1));
        return t;
    }

    public void setLeftTabText(String s) { left.setText(s); }
    public void setRightTabText(String s) { right.setText(s); }
    public void setWobbleAngle(float a) { wobbleAngle = a; }
    public void setOverallColor(int c) { color = c; restyle(); }
    public void selectLeftTab(boolean animate, boolean b) { select(true); }
    public void selectRightTab(boolean animate, boolean b) { select(false); }
    public boolean isLeftTabSelected() { return leftSelected; }

    private void select(boolean isLeft) {
        leftSelected = isLeft;
        restyle();
    }

    private void restyle() {
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke(2, color);
        getObject().setBackground(outline);
        for (TextView t : new TextView[] { left, right }) {
            boolean on = (t == left) == leftSelected;
            t.setBackgroundColor(on ? color : 0);
            t.setTextColor(on ? 0xffffffff : color);
        }
    }
}
