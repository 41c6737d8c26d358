// Stand-in for the B4A runtime's Colors constants (ARGB ints as android.graphics.Color uses).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Transparent = android.graphics.Color.TRANSPARENT;
    public static final int Red = android.graphics.Color.RED;

    public static int RGB(int r, int g, int b) {
        return android.graphics.Color.rgb(r, g, b);
    }
}
