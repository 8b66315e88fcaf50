// Stand-in for the B4A runtime's CanvasWrapper (+ BitmapWrapper, RectWrapper, PathWrapper), written from this project's calls.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
    /** Read by name through JavaObject.GetField("canvas"). */
    public Canvas canvas;
    private Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /** Draws into a new bitmap of the view's (layout-param) size, installed as its background; the old background is copied in. */
    public void Initialize(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        int w = p != null && p.width > 0 ? p.width : view.getWidth();
        int h = p != null && p.height > 0 ? p.height : view.getHeight();
        Bitmap b = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable old = view.getBackground();
        if (old != null) {
            old.setBounds(0, 0, b.getWidth(), b.getHeight());
            old.draw(c);
        }
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), b));
        bitmap = b;
        canvas = c;
    }

    /** Draws onto the given (mutable) bitmap. */
    public void Initialize2(Bitmap b) {
        bitmap = b;
        canvas = new Canvas(b);
    }

    public BitmapWrapper getBitmap() {
        BitmapWrapper w = new BitmapWrapper();
        w.setObject(bitmap);
        return w;
    }

    /** Replaces the pixels (SRC), so a transparent colour clears. */
    public void DrawColor(int color) {
        canvas.drawColor(color, PorterDuff.Mode.SRC);
    }

    /** src null = the whole bitmap. */
    public void DrawBitmap(Bitmap b, Rect src, Rect dst) {
        canvas.drawBitmap(b, src, dst, paint);
    }

    public void DrawDrawable(Drawable d, Rect dst) {
        d.setBounds(dst);
        d.draw(canvas);
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        canvas.drawLine(x1, y1, x2, y2, stroke(color, false, strokeWidth));
    }

    public void DrawRect(Rect r, int color, boolean filled, float strokeWidth) {
        canvas.drawRect(r, stroke(color, filled, strokeWidth));
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas.drawCircle(x, y, radius, stroke(color, filled, strokeWidth));
    }

    public void ClipPath(Path path) {
        canvas.clipPath(path);
    }

    /** size is in dip-scaled units, like MeasureStringWidth/Height. */
    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align) {
        Paint p = text(typeface, size);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    public float MeasureStringWidth(String text, Typeface typeface, float size) {
        return text(typeface, size).measureText(text);
    }

    public float MeasureStringHeight(String text, Typeface typeface, float size) {
        Rect r = new Rect();
        text(typeface, size).getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    private Paint stroke(int color, boolean filled, float strokeWidth) {
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    private Paint text(Typeface typeface, float size) {
        Paint p = stroke(0, true, 0);
        p.setTypeface(typeface);
        p.setTextSize(size * Common.density);
        return p;
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {

        /** Loads from the APK assets when dir is File.getDirAssets(), else from the file system. */
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = File.OpenInput(dir, fileName)) {
                setObject(BitmapFactory.decodeStream(in));
            }
        }

        /** Decodes subsampled by a power of two while the image stays at least width x height. */
        public void InitializeSample(String dir, String fileName, int width, int height) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = File.OpenInput(dir, fileName)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            int sample = 1;
            while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            try (InputStream in = File.OpenInput(dir, fileName)) {
                setObject(BitmapFactory.decodeStream(in, null, o));
            }
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }

    /** Initialize takes right and bottom, not width and height. */
    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }

        public void Initialize(float left, float top, float right, float bottom) {
            Initialize((int) left, (int) top, (int) right, (int) bottom);
        }
    }

    public static class PathWrapper extends AbsObjectWrapper<Path> {
        public void Initialize(float x, float y) {
            Path p = new Path();
            p.moveTo(x, y);
            setObject(p);
        }

        public void LineTo(float x, float y) {
            getObject().lineTo(x, y);
        }
    }
}
