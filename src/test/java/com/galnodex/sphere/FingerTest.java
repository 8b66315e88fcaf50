/*
 * Drives the app as a user's finger would. Each test starts main afresh through NewProcess and
 * keeps references to the icon bar and the camera strip. Taps and drags go through Finger, which
 * sends touch events to the whole window at the control's place, so a control covered by another
 * view fails the test. Assertions read the app's static and panel fields right after each gesture,
 * because Finger idles the main looper long enough for the bar's animations to end.
 */
package com.galnodex.sphere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Controls as a finger reaches them on a 360x640 dp phone: each tap goes to the window at the control's place. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class FingerTest {
    private main app;
    private cpanelbar bar;
    private cpanelcam strip;

    @Before
    public void start() throws Exception {
        // NewProcess resets the statics Robolectric keeps between tests; the animation timer is
        // then stopped so the idles after each tap run no orbit ticks that move the layers.
        app = NewProcess.start().get();
        main._timer_animation.setEnabled(false);
        bar = app._barpanel;
        strip = app._campanel;
    }

    private void tap(ImageViewWrapper icon) {
        Finger.tap(app, icon.getObject());
    }

    @Test
    public void eachBarIconOpensItsPanelOverTheCameraAngleSlider() throws Exception {
        ImageViewWrapper[] icons = {bar._iv_seleccio, bar._iv_borde, bar._iv_lens, bar._iv_color, bar._iv_textura};
        PanelWrapper[] panels = {app._selectionpanel._pnlcam, app._borderpanel._panel, app._projectpanel._panel,
            app._colorpanel._pnlcam, app._texturepanel._panel};
        for (int i = 0; i < icons.length; i++) {
            // Closes whatever panel the last icon opened and shows the bar, so each tap opens its
            // own panel instead of toggling or landing on an old one.
            main._mostra_panell(Common.Null, true);
            tap(icons[i]);
            assertTrue("panel " + i, panels[i].getVisible());
        }
        // the vertical slider, where the bar does not cover it, still turns the camera
        float angle = main._angle_v;
        View window = app.getWindow().getDecorView();
        // 6.5% across and 15% down is about (23, 96) on the 360x640 dp window; the tap goes
        // through the window, so it turns the camera only if no panel or bar lies over that spot.
        Finger.tap(app, window, window.getWidth() * 0.065f, window.getHeight() * 0.15f);
        assertTrue(angle != main._angle_v);
    }

    @Test
    public void infoIconShowsOrHidesTheBarAndItsArrowFollows() throws Exception {
        boolean shown = bar._estat_show;
        Bitmap image = strip._ivinfo.getBitmap();
        tap(strip._ivinfo);
        assertEquals(!shown, bar._estat_show);
        assertEquals(!shown, strip._pnlbar_visible);
        assertNotSame(image, strip._ivinfo.getBitmap());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void infoIconOfTheUprightStrip() throws Exception {
        // The same checks, with start() having built the activity afresh under the landscape
        // qualifier.
        infoIconShowsOrHidesTheBarAndItsArrowFollows();
    }

    @Test
    public void cameraModeIconSwitchesTheModeAndTheGalleryGetsTheWholeBarBack() throws Exception {
        tap(strip._ivcammode);
        assertTrue(main._mode_cam);
        assertTrue(strip._ivflash.getVisible());
        // the menu's Live Ball mode keeps only the texture icon
        tap(strip._ivconfig);
        PanelWrapper menu = app._menupanel._panel;
        // 2.5/6 of the menu's height is the middle of its third sixth, the row that sets work mode
        // 3.
        Finger.tap(app, menu.getObject(), 10, menu.getHeight() * 2.5f / 6);
        assertEquals(3, main._settings.workMode);
        assertFalse(bar._iv_borde.getVisible());
        // back in the gallery with a picked picture
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        File pic = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(strip._ivpicmode);
        // The gallery icon starts an activity for result; it is answered with the PNG written
        // above, as a picker would return it.
        Intent chooser = shadowOf(app).getNextStartedActivityForResult().intent;
        shadowOf(app).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        assertFalse(main._mode_cam);
        for (ImageViewWrapper icon : new ImageViewWrapper[] {bar._iv_seleccio, bar._iv_borde, bar._iv_lens, bar._iv_color, bar._iv_texturab}) {
            assertTrue(icon.getVisible());
        }
        assertFalse(strip._ivflash.getVisible());
    }

    @Test
    public void colourPanelLiesOnTheScreenToTheEndOfItsSlidersAndSigns() throws Exception {
        cpanelcolor p = app._colorpanel;
        int[] cb = main._minis[0].dm.color_base;
        View window = app.getWindow().getDecorView();
        tap(bar._iv_color);
        assertTrue(p._pnlcam.getLeft() + p._pnlcam.getWidth() <= window.getWidth());
        // the red slider dragged as far right as a finger goes
        View red = p._cis_red._barpanel.getObject();
        float[] from = Finger.at(red, red.getWidth() / 2f, red.getHeight() / 2f);
        // x = width - 1 is the last pixel column of the window, past the slider's end, so the
        // pointer stops at the top step.
        Finger.drag(app, from[0], from[1], window.getWidth() - 1, from[1]);
        // Red sits in bits 16 and up of color_base[0], so the top step 16 reads back as 0x10
        // there.
        assertEquals(16, p._get_red());
        assertEquals(16, cb[0] >> 16);
        // Shift+Negate, then the sign of the first row
        tap(p._ivgrup[2]);
        // _cx_negate[0] and _cy_negate[0] are coordinates inside the shift panel; Finger adds that
        // panel's window position.
        Finger.tap(app, p._pnlcam_shift.getObject(), p._cx_negate[0], p._cy_negate[0]);
        // Index 13 of color_base holds the first row's negate flag.
        assertEquals(1, cb[13]);
    }
}
