/*
 * Resets main's process-wide statics that Robolectric keeps between tests. It then builds the
 * activity and takes it through create, start and resume, and runs the main looper for 100 ms, so
 * each test sees a first start.
 */
package com.galnodex.sphere;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.lang.reflect.Field;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Robolectric keeps the app's statics from test to test: this starts main as in a new process. */
final class NewProcess {
    private NewProcess() {
    }

    static ActivityController<main> start() throws Exception {
        // The two private flags are reached by reflection and set as in a fresh process, so
        // setup() runs the process-global and first-start code again.
        for (Object[] field : new Object[][] {{"processGlobalsRun", false}, {"isFirst", true}}) {
            Field f = main.class.getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(null, field[1]);
        }
        main.processBA = null;
        main._imagename = "";
        main._mode_cam = false;
        main._idx_mini = 0;
        main._sv_estat = 0;
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        // Runs the messages posted during the start before the test reads any state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }
}
