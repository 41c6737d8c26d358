// Stand-in for the B4A runtime's File: static file helpers over a folder path, where the folder
// getDirAssets() returns (the marker string "AssetsDir") means the app's assets (read-only).
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void Close() throws IOException {
            if (getObject() != null)
                getObject().close();
        }
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.context().getFilesDir().getAbsolutePath();
    }

    public static boolean Exists(String dir, String name) {
        if (ASSETS.equals(dir)) {
            int slash = name.lastIndexOf('/');
            return assetList(slash < 0 ? "" : name.substring(0, slash)).contains(name.substring(slash + 1));
        }
        return new java.io.File(dir, name).exists();
    }

    private static java.util.List<String> assetList(String path) {
        try {
            String[] names = BA.context().getAssets().list(path);
            return names == null ? Arrays.<String>asList() : Arrays.asList(names);
        } catch (IOException e) {
            return Arrays.<String>asList();
        }
    }

    /** The names of the files in dir (an empty list when dir is missing). */
    public static anywheresoftware.b4a.objects.collections.List ListFiles(String dir) {
        anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
        l.Initialize();
        String[] names = ASSETS.equals(dir) ? assetList("").toArray(new String[0])
                : dir == null ? null : new java.io.File(dir).list();
        if (names != null)
            for (String n : names)
                l.Add(n);
        return l;
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(ASSETS.equals(dir) ? BA.context().getAssets().open(name)
                : new FileInputStream(new java.io.File(dir, name)));
        return w;
    }

    public static String ReadString(String dir, String name) throws IOException {
        InputStream in = OpenInput(dir, name).getObject();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;)
                out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        OutputStream out = new FileOutputStream(new java.io.File(dir, name));
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }
}
