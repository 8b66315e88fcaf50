package com.galnodex.sphere;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;

/** A finger on the activity's window: a touch lands on whatever view is on top at its place. */
final class Finger {
    private Finger() {
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The place of (x, y) of the view in the window, once the views are laid out. */
    static float[] at(View v, float x, float y) {
        idle(20);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[] {at[0] + x, at[1] + y};
    }

    /** A tap at the centre of the view's place. */
    static void tap(Activity a, View v) {
        tap(a, v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /** A tap at (x, y) of the view's place. */
    static void tap(Activity a, View v, float x, float y) {
        float[] p = at(v, x, y);
        drag(a, p[0], p[1], p[0], p[1]);
    }

    /** Down at one place of the window, moved to another and up there; then the animations end. */
    static void drag(Activity a, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        idle(400);
    }
}
