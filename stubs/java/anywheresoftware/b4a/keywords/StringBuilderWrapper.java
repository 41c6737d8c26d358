// Stand-in for the B4A runtime's StringBuilderWrapper: wraps a java.lang.StringBuilder (the text the
// SaxParser hands to EndElement subs).
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
    public String ToString() {
        return getObject() == null ? "" : getObject().toString();
    }

    @Override
    public String toString() {
        return ToString();
    }
}
