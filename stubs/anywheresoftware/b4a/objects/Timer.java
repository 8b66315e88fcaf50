// Stand-in for the B4A runtime's Timer, written from this project's calls: ticks `<event>_tick` on the main looper while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String tickSub;
    private long interval;
    private boolean enabled;

    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled) return;
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, tickSub);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        this.ba = ba;
        this.tickSub = eventName.toLowerCase() + "_tick";
        this.interval = interval;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        BA.handler.removeCallbacks(tick);
        this.enabled = enabled;
        if (enabled) BA.handler.postDelayed(tick, interval);
    }
}
