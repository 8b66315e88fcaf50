// Stand-in for the AcceleratedView library's AcceleratedSurface, written from this project's calls: a plain View (nothing draws on it).
package flm.b4a.accelerview;

import android.view.View;
import anywheresoftware.b4a.BA;

public class AcceleratedSurface {
    private View view;

    public void Initialize(BA ba, String eventName, boolean hardwareAccelerated) {
        view = new View(ba.context);
    }

    public View getObject() {
        return view;
    }
}
