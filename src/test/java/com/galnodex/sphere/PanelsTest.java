package com.galnodex.sphere;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The icon bar and its panels through the running activity, and the rules of main they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {
    private ActivityController<main> ctl;
    private main app;
    private cpanelbar bar;

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Each test starts the app as in a new process. */
    @Before
    public void start() throws Exception {
        ctl = NewProcess.start();
        app = ctl.get();
        // the orbits follow the wall clock: stopped, so only the panels redraw the preview
        main._timer_animation.setEnabled(false);
        bar = app._barpanel;
    }

    /** A tap as the user makes it, then the alpha animations of the bar run to their end. */
    private static void tap(View v) {
        assertTrue(v.performClick());
        idle(400);
    }

    private static void touch(View v, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Puts the slider's nearest pointer at fraction f of its track. */
    private static void slide(cinputslider s, double f) {
        float at = (float) ((s._isvertical ? s._y_ini : s._x_ini) + f * s._tracklength);
        if (s._isvertical) touch(s._barpanel.getObject(), s._barpanel.getWidth() / 2f, at);
        else touch(s._barpanel.getObject(), at, s._barpanel.getHeight() / 2f);
    }

    private static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    private static int[] preview() {
        return pixels(main._bb_tmp.getObject());
    }

    private static void assertRedrawn(int[] before) {
        assertFalse("the preview was not redrawn", Arrays.equals(before, preview()));
    }

    /** The panel is open right of the bar, level with its icon, which alone is highlighted. */
    private void assertOpenAt(ImageViewWrapper icon, PanelWrapper panel, int slot) {
        assertTrue(panel.getVisible());
        for (int i = 0; i < 5; i++) assertEquals(i == slot ? 0.8f : 0.3f, bar._estat_alpha[i], 0.001f);
        // the "fin" animation ends reached the bar (_fin_animationend), so it animates again
        assertFalse(bar._curring);
        // right of the bar, or as far right as the screen lets it
        int screen = panel.getObject().getRootView().getWidth();
        assertTrue(panel.getLeft() >= bar._pnlbar.getLeft() + bar._pnlbar.getWidth() || panel.getLeft() + panel.getWidth() == screen);
        assertTrue(panel.getLeft() >= 0 && panel.getLeft() + panel.getWidth() <= screen);
        int y = bar._pnlbar.getTop() + icon.getTop() + icon.getHeight() / 2;
        assertTrue(panel.getTop() <= y && y <= panel.getTop() + panel.getHeight());
    }

    private void assertClosed(PanelWrapper panel) {
        assertFalse(panel.getVisible());
        for (int i = 0; i < 5; i++) assertEquals(0.8f, bar._estat_alpha[i], 0.001f);
    }

    @Test
    public void layersPanelSelectsALayerAndTurnsItsEye() throws Exception {
        cpanelseleccio p = app._selectionpanel;
        main._minis[1].dm.color_base[0] = 0x100408;
        tap(bar._iv_seleccio.getObject());
        assertOpenAt(bar._iv_seleccio, p._pnlcam, 0);
        int[] before = preview();
        tap(p._nom[1].getObject());
        assertEquals(1, main._idx_mini);
        // the panels show the layer selected: its colour steps
        assertEquals(16, app._colorpanel._get_red());
        assertEquals(4, app._colorpanel._get_green());
        assertEquals(8, app._colorpanel._get_blue());
        tap(p._ivvisible[2].getObject());
        assertFalse(main._minis[2].dm.pv_enabled);
        assertEquals(1, main._idx_mini);
        assertSame(p._btmp_eye_not.getObject(), p._ivvisible[2].getBitmap());
        assertSame(p._btmp_eye_enabled.getObject(), p._ivvisible[1].getBitmap());
        assertRedrawn(before);
        tap(bar._iv_seleccio.getObject());
        assertClosed(p._pnlcam);
    }

    @Test
    public void hiddenLayersLeaveNothingInThePreview() throws Exception {
        cpanelseleccio p = app._selectionpanel;
        // the order that draws layer 2 first
        main._ordre_normal = true;
        Finger.tap(app, bar._iv_seleccio.getObject());
        Finger.tap(app, p._ivvisible[2].getObject());
        assertFalse(main._minis[2].dm.pv_enabled);
        int[] shown = preview();
        main._bb_tmp.getObject().eraseColor(0);
        main._actualitza_preview_from_gallery();
        assertArrayEquals(preview(), shown);
        for (int i : new int[] {0, 1, 3, 4}) Finger.tap(app, p._ivvisible[i].getObject());
        assertArrayEquals(new int[shown.length], preview());
    }

    @Test
    public void borderPanelSetsOpacityAndRadii() throws Exception {
        cpanelborder p = app._borderpanel;
        tap(bar._iv_borde.getObject());
        assertOpenAt(bar._iv_borde, p._panel, 1);
        int[] before = preview();
        slide(p._cis_alpha, 0.5);
        int[] cb = main._minis[0].dm.color_base;
        assertEquals(128, cb[1] >>> 24);
        assertRedrawn(before);
        // R0 and R1 start at 0, R2 at 96: the touch takes R1
        slide(p._cis_radi_ext, 0.25);
        assertArrayEquals(new int[] {0, 24, 96}, Arrays.copyOfRange(cb, 10, 13));
        tap(p._closeimage.getObject());
        assertClosed(p._panel);
    }

    @Test
    public void lensPanelSetsTheBorderGroupAndTheProjection() throws Exception {
        cpanelproject p = app._projectpanel;
        main._tdades_mini dm = main._minis[0].dm;
        tap(bar._iv_lens.getObject());
        assertOpenAt(bar._iv_lens, p._panel, 2);
        // the layer starts as a sphere, with the round border
        assertEquals(2, p._grup_escollit);
        int[] before = preview();
        ViewGroup lens = (ViewGroup) p._hs_quadrat.getPanel().GetView(2).getObject();
        tap(lens);
        assertEquals(0, dm.layer_type);
        assertEquals(0, dm.num_borde);
        assertEquals(2, dm.num_project);
        assertRedrawn(before);
        // the bar shows the lens and the border shape
        assertSame(((BitmapDrawable) lens.getChildAt(0).getBackground()).getBitmap(), bar._iv_lens.getBitmap());
        // the sphere lens gives the sphere back its projection (11): its middle is drawn (the
        // other layers hidden, none draws there)
        for (int i = 1; i < main._num_objects; i++) main._minis[i].dm.pv_enabled = false;
        Finger.tap(app, p._hs_esfera.getPanel().GetView(0).getObject());
        assertEquals(1, dm.layer_type);
        assertEquals(1, dm.num_borde);
        assertEquals(1, dm.num_project);
        double s = (double) main._bb_tmp.getWidth() / app._mainpanel2.getWidth();
        assertTrue(Color.alpha(main._bb_tmp.getObject().getPixel((int) (dm.q_view.CX * s), (int) (dm.q_view.CY * s))) > 0);
        tap(p._close_button.getObject());
        assertClosed(p._panel);
    }

    @Test
    public void colourPanelSetsStepsThresholdsModeAndShifts() throws Exception {
        cpanelcolor p = app._colorpanel;
        int[] cb = main._minis[0].dm.color_base;
        tap(bar._iv_color.getObject());
        assertOpenAt(bar._iv_color, p._pnlcam, 3);
        int[] before = preview();
        slide(p._cis_red, 1.0);
        assertEquals(0x100808, cb[0]);
        assertRedrawn(before);
        slide(p._cis_threshold_lh, 0.5);
        assertEquals(128, cb[3]);
        assertEquals(255, cb[4]);
        tap(p._ivgrup[2].getObject());
        assertEquals(2, cb[2]);
        assertSame(bar._colormodebitmaps[2].getObject(), ((BitmapDrawable) bar._iv_color.getObject().getBackground()).getBitmap());
        // Shift: the first row takes the third colour, the third row the first
        touch(p._pnlcam_shift.getObject(), p._cx[2], p._cy[0]);
        assertArrayEquals(new int[] {2, 1, 0, 3}, Arrays.copyOfRange(cb, 6, 10));
        tap(p._ivtanca.getObject());
        assertClosed(p._pnlcam);
    }

    @Test
    public void texturePanelPicksMixesAndRemovesTheTextureAndSurvivesAPause() throws Exception {
        cpaneltextura p = app._texturepanel;
        main._mini_t m = main._minis[0];
        tap(bar._iv_textura.getObject());
        assertOpenAt(bar._iv_textura, p._panel, 4);
        assertEquals(2, p._grup_visible);
        tap(p._groupbuttons[2].getObject());
        assertEquals(3, p._grup_visible);
        int[] before = preview();
        int[] texture = m.textura0;
        Bitmap icon = bar._iv_texturab.getBitmap();
        tap(p._scrollgroups[3].getPanel().GetView(0).getObject());
        assertEquals(300, m.dm.num_textura);
        assertEquals("texture/03solid/80.jpg", m.dm.fitxer_textura);
        assertNotSame(texture, m.textura0);
        assertNotSame(icon, bar._iv_texturab.getBitmap());
        assertRedrawn(before);
        slide(p._cis_texturemix, 0.25);
        assertEquals(25, m.dm.factor_textura);
        tap(p._iv_modo.getObject());
        assertEquals(1, m.dm.mode_textura);
        tap(p._removetextbutton.getObject());
        assertEquals(-1, m.dm.num_textura);
        tap(p._closebutton.getObject());
        assertClosed(p._panel);
        // the pause takes every panel down; the resume builds them again for the same layers
        tap(bar._iv_color.getObject());
        ctl.pause();
        idle(50);
        ctl.resume();
        idle(200);
        assertEquals(-1, main._minis[0].dm.num_textura);
        assertNotNull(app._texturepanel._panel.getObject().getParent());
        tap(bar._iv_borde.getObject());
        assertOpenAt(bar._iv_borde, app._borderpanel._panel, 1);
    }

    @Test
    public void menuShowsTheGridRatesTheAppShowsAboutAndSetsTheWorkingMode() throws Exception {
        View config = app._campanel._ivconfig.getObject();
        PanelWrapper menu = app._menupanel._panel;
        tap(config);
        assertTrue(menu.getVisible());
        assertFalse(bar._estat_show);
        int[] overlay = pixels(main._bb_canvas.getObject());
        // gallery mode: Show grid, Rate app, About
        touch(menu.getObject(), 10, menu.getHeight() / 6f);
        idle(100);
        assertTrue(main._settings.dibuixem_grid);
        assertFalse(Arrays.equals(overlay, pixels(main._bb_canvas.getObject())));
        assertFalse(menu.getVisible());
        int[] gridChecked = pixels(((BitmapDrawable) menu.getObject().getBackground()).getBitmap());
        tap(config);
        touch(menu.getObject(), 10, menu.getHeight() / 2f);
        idle(100);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.example.cam.camaka", market.getDataString());
        tap(config);
        touch(menu.getObject(), 10, menu.getHeight() * 5f / 6);
        idle(100);
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // camera mode adds the working modes: Live Ball is 3, where the bar keeps only the texture
        main._mode_cam = true;
        tap(config);
        touch(menu.getObject(), 10, menu.getHeight() * 2.5f / 6);
        idle(100);
        main._mode_cam = false;
        assertEquals(3, main._settings.workMode);
        assertFalse(bar._iv_borde.getVisible());
        assertTrue(bar._iv_texturab.getVisible());
        // the menu built again on a resume shows the grid row checked, as the tap left it
        ctl.pause().resume();
        idle(200);
        assertArrayEquals(gridChecked, pixels(((BitmapDrawable) app._menupanel._panel.getObject().getBackground()).getBitmap()));
    }

    /** A new slider's pointers sit in the middle of its track; a size left unchanged (-1) keeps them centred across. */
    @Test
    public void sliderPointersStartInTheMiddleAndStayCentredAcrossTheBar() throws Exception {
        cinputslider s = new cinputslider();
        s._initialize(app.activityBA, main.getObject(), "Test", app._activity.getObject(), 0, 0, 40, 300, false, 0, 2);
        for (int i = 0; i < 2; i++) {
            PanelWrapper p = s._pointers[i];
            assertEquals(s._y_ini + s._tracklength / 2f, p.getTop() + p.getHeight() / 2f, 1);
        }
        s._setpointerlayout(-1, -1, -1, 30);
        assertEquals(0, s._pointers[0].getLeft());
    }

    @Test
    public void mostraPanellTogglesItsObjectsPanelAndFallsBackOnAnyOther() throws Exception {
        main._mostra_panell(app._colorpanel, true);
        assertTrue(app._colorpanel._pnlcam.getVisible());
        main._mostra_panell(app._projectpanel, true);
        assertFalse(app._colorpanel._pnlcam.getVisible());
        assertTrue(app._projectpanel._panel.getVisible());
        assertEquals(0.8f, bar._estat_alpha[2], 0.001f);
        // the object of the open panel closes it: the bar is shown with no icon highlighted
        main._mostra_panell(app._projectpanel, true);
        assertClosed(app._projectpanel._panel);
        assertTrue(bar._estat_show);
        // anything else hides the open panel and shows or dims the bar as asked
        main._mostra_panell(app._borderpanel, true);
        main._mostra_panell(Common.Null, false);
        assertFalse(app._borderpanel._panel.getVisible());
        assertFalse(bar._estat_show);
        main._mostra_panell("other", true);
        assertTrue(bar._estat_show);
    }

    @Test
    public void colourModeAndShiftsKeepToTheirBounds() throws Exception {
        int[] cb = main._minis[0].dm.color_base;
        main._ivcoltype_click(2);
        assertEquals(2, cb[2]);
        main._ivcoltype_click(main._max_rgb_modes);
        main._ivcoltype_click(-1);
        assertEquals(2, cb[2]);
        main._idx_mini = (byte) main._num_objects;
        main._ivcoltype_click(1);
        main._idx_mini = 0;
        for (int i = 0; i < main._num_objects; i++) assertEquals(i == 0 ? 2 : 0, main._minis[i].dm.color_base[2]);
        main._ivcolswitch_click(new int[] {1, 0, 2, 3}, new boolean[] {false, true, false, false});
        assertArrayEquals(new int[] {1, 0, 2, 3}, Arrays.copyOfRange(cb, 6, 10));
        assertArrayEquals(new int[] {0, 1, 0, 0}, Arrays.copyOfRange(cb, 13, 17));
        // without the bars nothing is stored
        main._fem_barres = false;
        main._ivcolswitch_click(new int[] {0, 1, 2, 3}, new boolean[4]);
        main._fem_barres = true;
        assertEquals(1, cb[6]);
        assertEquals(1, cb[14]);
    }

    @Test
    public void torchCyclesFromMinus4To4AndSkipsZeroOnSpheres() throws Exception {
        main._tdades_mini dm = main._minis[1].dm;
        dm.layer_type = 0;
        dm.color_base[17] = 3;
        int[] seen = new int[4];
        for (int i = 0; i < 4; i++) {
            main._torch_click(1);
            seen[i] = dm.color_base[17];
        }
        assertArrayEquals(new int[] {4, -4, -3, -2}, seen);
        dm.color_base[17] = -1;
        main._torch_click(1);
        assertEquals(0, dm.color_base[17]);
        dm.layer_type = 1;
        dm.color_base[17] = -1;
        main._torch_click(1);
        assertEquals(1, dm.color_base[17]);
    }
}
