package valnovio.SmartReports;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/** Starts the app as a user does and reads its screen: the helpers the tests share. */
public final class App {
    private App() {
    }

    public static main start() {
        main activity = Robolectric.buildActivity(main.class).setup().get();
        idle();
        return activity;
    }

    /** settings.json in the app's files folder, where programdata._loadsettings reads it. */
    public static java.io.File settingsFile() {
        java.io.File dir = org.robolectric.RuntimeEnvironment.getApplication().getFilesDir();
        dir.mkdirs();
        return new java.io.File(dir, "settings.json");
    }

    /** Starts the app with these settings (JSON) in settings.json. */
    public static main start(String settings) throws Exception {
        java.nio.file.Files.writeString(settingsFile().toPath(), settings);
        return start();
    }

    public static String tr(String key) throws Exception {
        return programdata._translator._translate(key);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until no background thread of the app (Threading) runs and its ended event has run (at most 20 s). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            boolean running = false;
            for (Thread t : Thread.getAllStackTraces().keySet())
                running |= t.isAlive() && t.getName().startsWith("Threading-");
            idle();
            if (!running)
                return;
            Thread.sleep(10);
        }
        throw new AssertionError("background threads still run");
    }

    /** The shown views of the screen, laid out at the screen's size. */
    public static View screen(main activity) {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        return root;
    }

    /** Every shown view of the given type under root, in drawing order. */
    public static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> found = new ArrayList<V>();
        collect(root, type, found);
        return found;
    }

    private static <V extends View> void collect(View v, Class<V> type, List<V> found) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (type.isInstance(v))
            found.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), type, found);
    }

    /** The texts of the shown text views, in drawing order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        for (TextView t : find(root, TextView.class))
            if (t.getText().length() > 0)
                texts.add(t.getText().toString());
        return texts;
    }

    /** The shown text view with exactly this text. */
    public static TextView text(View root, String text) {
        for (TextView t : find(root, TextView.class))
            if (t.getText().toString().equals(text))
                return t;
        throw new AssertionError("no view shows " + text + " in " + texts(root));
    }

    /** Picks an item of a drop-down list as a user does: a tap opens the list, a tap on the item picks it. */
    public static void choose(android.widget.Spinner s, int position) {
        s.performClick();
        org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
        idle();
    }

    /** Taps a view as a user does: through its parents' click handling when it has none itself. */
    public static void tap(View v) {
        while (!v.performClick() && v.getParent() instanceof View)
            v = (View) v.getParent();
        idle();
    }
}
