// Stand-in for the B4A runtime's EditTextWrapper: wraps an android.widget.EditText. Every change of
// its text (typed, or set by code) raises "<eventName>_textchanged"(old, new) with the EditText as
// sender, when that sub exists.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

public class EditTextWrapper extends ViewWrapper<EditText> {

    @Override
    public void Initialize(final BA ba, String eventName) {
        final EditText et = new EditText(BA.context());
        innerInitialize(ba, eventName, et);
        final String ev = this.eventName + "_textchanged";
        if (ba == null || !ba.subExists(ev))
            return;
        et.addTextChangedListener(new TextWatcher() {
            private String old = "";
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { old = s.toString(); }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { ba.raiseEvent(et, ev, old, s.toString()); }
        });
    }

    public void setText(CharSequence text) { getObject().setText(text); }
    public void setTextColor(int color) { getObject().setTextColor(color); }
    public void setHint(String hint) { getObject().setHint(hint); }
    public void setHintColor(int color) { getObject().setHintTextColor(color); }
    public void setSingleLine(boolean single) { getObject().setSingleLine(single); }
    public int getInputType() { return getObject().getInputType(); }
    public void setInputType(int type) { getObject().setInputType(type); }

    public void setPasswordMode(boolean password) {
        getObject().setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
    }
}
