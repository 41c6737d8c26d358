// Stand-in for the InfoView library (net.valnovio.infoviewwrapper.InfoViewWrapper): a centered
// vertical LinearLayout of icon (ImageView), title and message (TextViews) and a Button (children
// 0-3); the button's tap raises "<ev>_tryagainclicked".
package net.valnovio.infoviewwrapper;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class InfoViewWrapper extends ViewWrapper<LinearLayout> {
    private ImageView icon;
    private TextView title, message;
    private Button button;

    @Override
    public void Initialize(BA ba, String eventName) {
        LinearLayout box = new LinearLayout(BA.context());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(icon = new ImageView(BA.context()));
        box.addView(title = new TextView(BA.context()));
        box.addView(message = new TextView(BA.context()));
        box.addView(button = new Button(BA.context()));
        title.setTypeface(null, Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        message.setGravity(Gravity.CENTER);
        button.setBackground(null);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (InfoViewWrapper.this.ba != null)
                    InfoViewWrapper.this.ba.raiseEvent(getObject(), InfoViewWrapper.this.eventName + "_tryagainclicked");
            }
        });
        innerInitialize(ba, eventName, box);
    }

    public void setTitle(String s) { title.setText(s); }
    public void setTitleTextColor(int c) { title.setTextColor(c); }
    public void setMessage(String s) { message.setText(s); }
    public void setMessageTextColor(int c) { message.setTextColor(c); }
    public void setIconDrawable(Object d) { icon.setImageDrawable((Drawable) d); }
    public void setIconDrawableColor(int c) { icon.setImageTintList(ColorStateList.valueOf(c)); }
    public void setButtonText(String s) { button.setText(s); }
    public void setButtonTextColor(int c) { button.setTextColor(c); }
}
