// Stand-in for agraham's JpegUtils ExifUtils, written from this project's calls: android.media.ExifInterface of a JPEG file.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;
import java.io.IOException;

public class ExifUtils {
    private ExifInterface exif;

    public void Initialize(String dir, String fileName) throws IOException {
        exif = new ExifInterface(dir.length() == 0 ? fileName : new java.io.File(dir, fileName).toString());
    }

    public String getAttribute(String tag) {
        return exif.getAttribute(tag);
    }

    public double getAttributeDouble(String tag, double defaultValue) {
        return exif.getAttributeDouble(tag, defaultValue);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
