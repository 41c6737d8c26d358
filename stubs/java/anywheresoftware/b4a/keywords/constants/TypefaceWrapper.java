// Stand-in for the B4A runtime's TypefaceWrapper: the icon fonts, loaded from the app's assets
// "fontawesome.ttf" and "materialdesignicons.ttf" (Typeface.DEFAULT when an asset is missing).
package anywheresoftware.b4a.keywords.constants;

import android.content.Context;
import android.graphics.Typeface;
import anywheresoftware.b4a.BA;
import java.util.HashMap;

public class TypefaceWrapper {
    private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

    public static Typeface getFONTAWESOME() {
        return load("fontawesome.ttf");
    }

    public static Typeface getMATERIALICONS() {
        return load("materialdesignicons.ttf");
    }

    private static synchronized Typeface load(String asset) {
        Typeface t = cache.get(asset);
        Context c = BA.context();
        if (t == null && c != null) {
            try {
                t = Typeface.createFromAsset(c.getAssets(), asset);
            } catch (RuntimeException e) {
                t = Typeface.DEFAULT;
            }
            cache.put(asset, t);
        }
        return t != null ? t : Typeface.DEFAULT;
    }
}
