// Stand-in for the B4A runtime's CSBuilder: builds styled text (a SpannableStringBuilder). Typeface
// and Color open a span that Pop/PopAll close over the text appended since.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import java.util.ArrayList;

public class CSBuilder {
    private SpannableStringBuilder text;
    private final ArrayList<Object[]> open = new ArrayList<Object[]>();

    public CSBuilder Initialize() {
        text = new SpannableStringBuilder();
        open.clear();
        return this;
    }

    public CSBuilder Append(CharSequence s) {
        text.append(s);
        return this;
    }

    public CSBuilder Typeface(android.graphics.Typeface typeface) {
        return push(new TypefaceSpan(typeface));
    }

    public CSBuilder Color(int color) {
        return push(new ForegroundColorSpan(color));
    }

    private CSBuilder push(Object span) {
        open.add(new Object[] { span, text.length() });
        return this;
    }

    /** Closes the last opened span over the text appended since it was opened. */
    public CSBuilder Pop() {
        Object[] s = open.remove(open.size() - 1);
        text.setSpan(s[0], (Integer) s[1], text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty())
            Pop();
        return this;
    }

    public Object getObject() {
        return text;
    }
}
