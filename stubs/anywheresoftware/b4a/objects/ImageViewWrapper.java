// Stand-in for the B4A runtime's ImageViewWrapper, written from this project's calls: an android ImageView.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new ImageView(ba.context));
    }

    /** The image is the view's background, as the project reads it back (SetBackgroundImage, then getBitmap). */
    public void setBitmap(Bitmap bitmap) {
        SetBackgroundImage(bitmap);
    }

    /** The bitmap of the view's background, or null. */
    public Bitmap getBitmap() {
        Drawable d = getObject().getBackground();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** Only FILL (119) is used: the image is stretched to the view. */
    public void setGravity(int gravity) {
        getObject().setScaleType(gravity == android.view.Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
    }
}
