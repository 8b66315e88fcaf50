// Stand-in for the AdMob library's AdViewWrapper, written from this project's calls: an empty View, no ad SDK; LoadAd reports "ReceiveAd".
package anywheresoftware.b4a.admobwrapper;

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    private View view;
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        view = new View(ba.context);
    }

    public View getObject() {
        if (view == null) view = new View(BA.applicationContext);
        return view;
    }

    /** No ad is fetched; the ad counts as received (event `<name>_ReceiveAd`, when Initialize gave one). */
    public void LoadAd() {
        if (ba != null) ba.raiseEvent(getObject(), eventName + "_receivead");
    }

    public void RemoveView() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
