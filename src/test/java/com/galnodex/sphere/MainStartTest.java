package com.galnodex.sphere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import java.io.InputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start through the real activity, and the rules of the start path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainStartTest {
    private main app;

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Each test starts the app as in a new process. */
    @Before
    public void start() throws Exception {
        app = NewProcess.start().get();
    }

    @Test
    public void startsDrawsTheLayersOverTheBackgroundAndAnimatesThem() throws Exception {
        assertSame(app, main.mostCurrent);
        assertNotNull(main._language);
        View window = app.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        int background;
        try (InputStream in = app.getAssets().open("lp1h.png")) {
            background = BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
        assertEquals(background, shot.getPixel(shot.getWidth() - 3, 3));
        int[] at = new int[2];
        app._mainpanel2.getObject().getLocationInWindow(at);
        for (int i = 0; i < main._num_objects; i++) {
            main._quadre_t v = main._minis[i].dm.q_view;
            assertTrue(main._minis[i].dm.pv_enabled);
            assertNotEquals("layer " + i, background, shot.getPixel(at[0] + v.CX, at[1] + v.CY));
        }
        // a tick of the animation timer moves the orbiting spheres (layer 0 stays in the middle);
        // they follow the wall clock (DateTime.Now), so some real time passes first
        main._quadre_t orbit = main._minis[1].dm.q_view;
        int x = orbit.CX, y = orbit.CY;
        Thread.sleep(300);
        idle(50);
        assertTrue(x != orbit.CX || y != orbit.CY);
        assertEquals(1, main._minis[1].dm.layer_type);
        // the source rect follows the sphere's view, at the sphere's own size, inside the screen
        main._quadre_t src = main._minis[1].dm.q_src;
        assertTrue(src.X >= 0 && src.X + src.W <= main._w_screen);
        assertTrue(Math.abs(src.CX - orbit.CX) <= 1 || src.X == 0 || src.X + src.W == main._w_screen);
    }

    @Test
    @Config(qualifiers = "es")
    public void startsInSpanish() throws Exception {
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("  Capa L1", app._selectionpanel._nom[0].getObject().getText().toString());
    }

    @Test
    public void fitsThePictureUpright() throws Exception {
        assertTrue(main._vertical);
        assertFits();
    }

    @Test
    @Config(qualifiers = "+land")
    public void fitsThePictureLying() throws Exception {
        assertFalse(main._vertical);
        assertFits();
    }

    private void assertFits() {
        int w = Common.PerXToCurrent(100, app.activityBA), h = Common.PerYToCurrent(100, app.activityBA);
        assertEquals(w, main._w_screen);
        assertEquals(h, main._h_screen);
        assertEquals(w, app._mainpanel2.getWidth());
        assertEquals(h, app._mainpanel2.getHeight());
        // the preview's long side follows the screen's, and the samples are a quarter of it
        assertEquals(w > h, main._w_preview > main._h_preview);
        assertEquals(main._w_preview / 4, main._w_sample);
        // the sample picture's size, and the work bitmaps at half the screen
        assertEquals(400, main._w_pic);
        assertEquals(240, main._h_pic);
        assertEquals(w >> 1, main._bb_tmp0.getWidth());
        assertEquals(h >> 1, main._bb_tmp.getHeight());
        // the layers of the first start: layer 0 in the middle, 30% of the short side
        main._quadre_t v = main._minis[0].dm.q_view;
        assertEquals(w / 2, v.CX);
        assertEquals((int) (Math.min(w, h) * 30 / 100.0), main._minis[0].dm.q_src.W);
    }

    @Test
    public void initMinisKeepsTheLayersUnlessForced() throws Exception {
        // layer 0 is the one the orbit leaves in place
        int views = app._activity.getNumberOfViews();
        main._tdades_mini dm = main._dades_mini[0];
        dm.factor_textura = 7;
        dm.q_view.X += 7;
        int x = dm.q_view.X;
        main._init_minis_i_bordes(false);
        assertSame(dm, main._minis[0].dm);
        assertEquals(7, dm.factor_textura);
        assertEquals(x, dm.q_view.X);
        // an entry never set up is set up even without force
        main._dades_mini[3] = new main._tdades_mini();
        main._init_minis_i_bordes(false);
        assertTrue(main._dades_mini[3].IsInitialized);
        assertSame(main._dades_mini[3], main._minis[3].dm);
        assertEquals(1, main._dades_mini[3].num_borde);
        main._init_minis_i_bordes(true);
        assertEquals(50, dm.factor_textura);
        assertEquals(x - 7, dm.q_view.X);
        assertEquals(96, dm.color_base[12]);
        // the small layers lie in a row across the screen
        for (int i = 1; i < main._num_objects; i++) {
            main._quadre_t v = main._minis[i].dm.q_view;
            assertTrue("layer " + i, v.X >= 0 && v.X + v.W <= main._w_screen);
        }
        // turned from a screen twice the size: every layer is scaled to the new one
        int[] w = new int[main._num_objects];
        for (int i = 0; i < w.length; i++) w[i] = main._minis[i].dm.q_view.W;
        main._vertical_anterior = !main._vertical;
        main._w_screen_ant = main._w_screen * 2;
        main._h_screen_ant = main._h_screen * 2;
        main._init_minis_i_bordes(false);
        for (int i = 0; i < w.length; i++) assertEquals("layer " + i, w[i] / 2, main._minis[i].dm.q_view.W);
        // each call puts up its two camera-angle sliders in place of the last ones
        assertEquals(views, app._activity.getNumberOfViews());
    }

    @Test
    public void shortcutOpensThisApp() throws Exception {
        main._crea_shortcut();
        java.util.List<Intent> sent = shadowOf(app.getApplication()).getBroadcastIntents();
        Intent open = sent.get(sent.size() - 1).getParcelableExtra("android.intent.extra.shortcut.INTENT");
        assertEquals(new ComponentName(app, main.class), open.getComponent());
    }

    @Test
    public void bordersAndProjectionsAreCachedPerLayer() throws Exception {
        byte[] b = main._get_borde(1, 20, 10, 1);
        assertEquals(200, b.length);
        assertSame(b, main._get_borde(1, 20, 10, 1));
        byte[] b2 = main._get_borde(1, 20, 12, 1);
        assertEquals(240, b2.length);
        assertNotEquals(b2, main._get_borde(1, 20, 12, 0));
        assertNull(main._get_borde(-1, 20, 10, 1));
        assertNull(main._get_borde(main._num_objects, 20, 10, 1));
        assertNull(main._get_borde(1, 20, 10, main._max_bordes));
        assertNull(main._get_borde(1, 0, 10, 1));
        int[] p = main._get_project(1, 20, 10, 11);
        assertEquals(200, p.length);
        assertSame(p, main._get_project(1, 20, 10, 11));
        assertNotEquals(p, main._get_project(1, 20, 10, 0));
        assertNull(main._get_project(main._num_objects, 20, 10, 11));
        assertNull(main._get_project(1, 20, -1, 11));
    }

    @Test
    public void backKeyClosesOnlyOnASecondPressInTime() throws Exception {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        idle(10);
        assertFalse(app.isFinishing());
        assertTrue(main._podem_sortir);
        // Timer2 ends the window: the next press only warns again
        idle(2100);
        assertFalse(main._podem_sortir);
        app.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle(10);
        assertFalse(app.isFinishing());
        app.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        idle(10);
        assertTrue(app.isFinishing());
    }
}
