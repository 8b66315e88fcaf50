// Stand-in for the AcceleratedView library's ImageUtils, written from this project's calls: loads a bitmap (asset or file) scaled to w x h.
package flm.b4a.accelerview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    public static Bitmap LoadScaledBitmap(String dir, String fileName, int width, int height, boolean filter) throws IOException {
        Bitmap b;
        try (InputStream in = File.OpenInput(dir, fileName)) {
            b = BitmapFactory.decodeStream(in);
        }
        if (b == null) throw new IOException("cannot decode " + fileName);
        Bitmap s = Bitmap.createScaledBitmap(b, width, height, filter);
        if (s != b) b.recycle();
        return s;
    }
}
