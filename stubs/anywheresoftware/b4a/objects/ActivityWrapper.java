// Stand-in for the B4A runtime's ActivityWrapper, written from this project's calls: wraps the activity's root BALayout.
package anywheresoftware.b4a.objects;

import android.view.View;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    /** The laid-out width, or the display width before the first layout. */
    @Override
    public int getWidth() {
        int w = getObject().getWidth();
        return w > 0 ? w : getObject().getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getHeight() {
        int h = getObject().getHeight();
        return h > 0 ? h : getObject().getResources().getDisplayMetrics().heightPixels;
    }
}
