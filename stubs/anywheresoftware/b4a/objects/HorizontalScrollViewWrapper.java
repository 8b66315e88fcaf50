// Stand-in for the B4A runtime's HorizontalScrollViewWrapper, written from this project's calls: a HorizontalScrollView holding one inner panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {

    /** The inner panel is innerWidth wide and as high as the scroll view. */
    public void Initialize(BA ba, int innerWidth, String eventName) {
        HorizontalScrollView hsv = new HorizontalScrollView(ba.context);
        BALayout inner = new BALayout(ba.context);
        inner.setMinimumWidth(innerWidth);
        hsv.addView(inner, new FrameLayout.LayoutParams(innerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        innerInitialize(ba, eventName, hsv);
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }
}
