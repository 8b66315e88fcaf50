// Stand-in for the B4A runtime's File (streams), written from this project's calls: files, app directories and APK assets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class File {
    /** Marker returned by getDirAssets(); a dir equal to it or starting with it + "/" names an APK asset folder. */
    public static final String ASSETS_DIR = "AssetsDir";

    /** Dir of a picked content item (Phone.ContentChooser); the file name is then its Uri. */
    public static final String CONTENT_DIR = "ContentDir";

    public static String getDirAssets() {
        return ASSETS_DIR;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static String getDirDefaultExternal() {
        java.io.File f = BA.applicationContext.getExternalFilesDir(null);
        return f != null ? f.toString() : getDirInternal();
    }

    /** The asset path for (dir, name) if dir is the assets marker (or a folder under it), else null. */
    public static String assetPath(String dir, String name) {
        if (!dir.equals(ASSETS_DIR) && !dir.startsWith(ASSETS_DIR + "/")) return null;
        String p = (dir.substring(ASSETS_DIR.length()) + "/" + name).replaceAll("/+", "/");
        return p.startsWith("/") ? p.substring(1) : p;
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).toString();
    }

    public static boolean Exists(String dir, String name) {
        String a = assetPath(dir, name);
        if (a == null) return new java.io.File(dir, name).exists();
        try {
            BA.applicationContext.getAssets().open(a).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean Delete(String dir, String name) {
        return new java.io.File(dir, name).delete();
    }

    public static long LastModified(String dir, String name) {
        return new java.io.File(dir, name).lastModified();
    }

    /** Names of the files in dir. */
    public static List ListFiles(String dir) throws IOException {
        String a = assetPath(dir, "");
        String[] names = a != null ? BA.applicationContext.getAssets().list(a.endsWith("/") ? a.substring(0, a.length() - 1) : a)
                : new java.io.File(dir).list();
        if (names == null) throw new IOException("not a folder: " + dir);
        List l = new List();
        l.Initialize();
        l.getObject().addAll(Arrays.asList(names));
        return l;
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        if (dir.equals(CONTENT_DIR)) return new InputStreamWrapper(BA.applicationContext.getContentResolver().openInputStream(android.net.Uri.parse(name)));
        String a = assetPath(dir, name);
        return new InputStreamWrapper(a != null ? BA.applicationContext.getAssets().open(a) : new FileInputStream(new java.io.File(dir, name)));
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper o = new OutputStreamWrapper();
        o.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return o;
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        try (InputStream in = OpenInput(dirSource, fileSource); OutputStream out = OpenOutput(dirTarget, fileTarget, false).getObject()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    /** Result of OpenInput: an InputStream; getObject() returns itself. */
    public static class InputStreamWrapper extends FilterInputStream {
        public InputStreamWrapper(InputStream in) {
            super(in);
        }

        /**
         * Unlike B4A's InputStreamWrapper, which wraps an InputStream, this class is the stream
         * itself, so getObject() hands back the same instance and closing either one closes the
         * underlying stream.
         */
        public InputStream getObject() {
            return this;
        }

        public void Close() throws IOException {
            close();
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Flush() throws IOException {
            getObject().flush();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
        public void Initialize(InputStream in) {
            setObject(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        }

        public String ReadLine() throws IOException {
            return getObject().readLine();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
