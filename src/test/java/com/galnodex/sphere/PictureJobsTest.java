/*
 * Drives the picture jobs of the camera strip through a Robolectric-run activity: picking a
 * picture, processing and saving it with its layers, sharing, discarding, setting the result as
 * the working picture, switching modes, sampling down and turning by EXIF. Each test gets a fresh
 * activity from NewProcess.start() and reads state from main's static fields and the strip's
 * fields. Icons are pressed with performClick followed by a short main-looper idle, so work posted
 * by the click has run before the assertions. Saves are counted by listing
 * main._default_storage_dir before and after.
 */
package com.galnodex.sphere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.objects.ImageViewWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The picture jobs of the camera strip (cpanelcam), through the running activity, and their rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureJobsTest {
    /**
     * Kept so tests can pause and resume the activity and check which state survives.
     */
    private ActivityController<main> controller;
    private main app;
    /**
     * Tests that pause and resume read this again from app._campanel instead of relying on the old
     * reference.
     */
    private cpanelcam strip;

    /**
     * Advances the main looper's clock by 100 ms and runs the tasks due in that window; work
     * posted with a longer delay stays queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Each test starts the app as in a new process. */
    @Before
    public void start() throws Exception {
        controller = NewProcess.start();
        app = controller.get();
        strip = app._campanel;
    }

    private void click(ImageViewWrapper icon) {
        icon.getObject().performClick();
        idle();
    }

    private static boolean shown(ImageViewWrapper icon) {
        return icon.getObject().getVisibility() == View.VISIBLE;
    }

    /** The layers' view is the last one over the picture (the rectangles' view comes first). */
    private boolean layersShown() {
        // Relies on the layers' view being added after the rectangles' view; an empty panel gives
        // false instead of asking for view -1.
        int n = app._mainpanel2.getNumberOfViews();
        return n > 0 && app._mainpanel2.GetView(n - 1).getVisible();
    }

    private static String[] saved() {
        String[] names = new File(main._default_storage_dir).list();
        // Sorted, so two listings can be compared entry by entry.
        Arrays.sort(names);
        return names;
    }

    private File picture(String name, int w, int h, int orientation) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 40, 40));
        // Paints the left quarter blue over a red picture, e.g. columns 0 to 29 of a
        // 120-pixel-wide picture, so a turn can be seen from where the blue lands.
        for (int x = 0; x < w / 4; x++) for (int y = 0; y < h; y++) b.setPixel(x, y, Color.rgb(40, 40, 200));
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Orientation 0 writes no EXIF tag at all.
        if (orientation > 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    /** Saves through the capture icon; the new file is returned. */
    private File save() {
        int before = saved().length;
        click(strip._ivcam);
        // Exactly one new file per capture click.
        assertEquals(before + 1, saved().length);
        // main._dir and main._filename name the file of the last save.
        File file = new File(main._dir, main._filename);
        assertTrue(file.exists());
        return file;
    }

    @Test
    public void picksAPictureOrRestoresTheModeOnCancel() throws Exception {
        File pic = picture("pick.jpg", 300, 200, 0);
        // a cancel brings back the mode from before the picker opened
        main._mode_cam = true;
        click(strip._ivpicmode);
        Intent chooser = shadowOf(app).getNextStartedActivityForResult().intent;
        // Flipped after the picker opened, so the assertion below shows the cancel restored the
        // value from the click, not just left the field alone.
        main._mode_cam = false;
        shadowOf(app).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(main._mode_cam);
        assertEquals("lp1h.png", main._imagename);

        // Set to 3 so the check below shows the pick moves the work mode to 2.
        main._settings.workMode = 3;
        click(strip._ivpicmode);
        chooser = shadowOf(app).getNextStartedActivityForResult().intent;
        // The started intent is a chooser that wraps the GET_CONTENT request.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The result goes into the activity's onActivityResult; the idle lets the load it posts
        // finish.
        shadowOf(app).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        idle();
        // the copy in the app's folder is the working picture, in gallery mode
        assertFalse(main._mode_cam);
        assertEquals(2, main._settings.workMode);
        assertEquals(main._default_own_external_dir, main._imagedir);
        assertEquals("tt.jpg", main._imagename);
        // Equal lengths show the working picture is a copy of the picked file.
        assertEquals(pic.length(), new File(main._imagedir, "tt.jpg").length());
        assertEquals(300, main._w_pic);
        assertEquals(200, main._h_pic);
        assertEquals(strip._estat_common_normal, strip._currentstate);
    }

    @Test
    public void processesAndSavesThePictureWithItsLayersThenReverts() throws Exception {
        assertTrue(strip._panel.getVisible());
        // gallery mode: no camera icons over the camera-mode icon
        assertTrue(shown(strip._ivcammode) && shown(strip._ivconfig));
        assertFalse(shown(strip._ivflash) || shown(strip._ivfrontback) || shown(strip._ivshare));
        // Kept by reference: assertNotSame checks the save put a new background object on the
        // thumbnail icon.
        Object thumbnail = strip._ivpicmode.getObject().getBackground();
        File file = save();
        assertNotSame(thumbnail, strip._ivpicmode.getObject().getBackground());
        assertEquals(main._default_storage_dir, main._dir);
        // a PNG source is saved as PNG, at the picture's size
        assertTrue(main._filename.endsWith(".png"));
        Bitmap out = BitmapFactory.decodeFile(file.getPath());
        Bitmap src;
        // The default working picture is the asset lp1h.png, the name the cancel case restores.
        try (InputStream in = app.getAssets().open("lp1h.png")) {
            src = BitmapFactory.decodeStream(in);
        }
        assertEquals(src.getWidth(), out.getWidth());
        assertEquals(src.getHeight(), out.getHeight());
        // The corner pixel matches the source while the centre differs, so the layer changes only
        // the middle.
        assertEquals(src.getPixel(2, 2), out.getPixel(2, 2));
        // layer 0 sits in the middle
        int cx = out.getWidth() / 2, cy = out.getHeight() / 2;
        assertNotEquals(src.getPixel(cx, cy), out.getPixel(cx, cy));
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        // The first broadcast is the media scan of the saved file's URI.
        Intent scan = shadowOf(app.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        // the strip offers the result's jobs, the layers make way for the result
        assertEquals(strip._estat_common_saved, strip._currentstate);
        assertTrue(shown(strip._ivshare) && shown(strip._ivdiscard) && shown(strip._ivsetas));
        assertFalse(shown(strip._ivflash) || shown(strip._ivfrontback) || shown(strip._ivconfig));
        assertTrue(app._mainpanel2.getObject().getBackground() != null);
        // a pause and resume over the result keeps the layers hidden
        controller.pause().resume();
        idle();
        strip = app._campanel;
        assertEquals(strip._estat_common_saved, strip._currentstate);
        assertFalse(layersShown());

        // revert: the editable picture, its layers and the layer's rectangles again
        click(strip._ivcam);
        assertTrue(app._previewimage.getVisible());
        assertEquals(strip._estat_common_normal, strip._currentstate);
        assertTrue(shown(strip._ivconfig));
        assertFalse(shown(strip._ivshare) || shown(strip._ivdiscard));
        assertNull(app._mainpanel2.getObject().getBackground());
        assertTrue(layersShown());
        assertEquals("lp1h.png", main._imagename);
    }

    @Test
    public void aFrameLayersTextureIsScaledToItsPlaceInTheSave() throws Exception {
        // Stops the animation timer so no tick runs during the save's idle.
        main._timer_animation.setEnabled(false);
        // layer 0 a frame, layer 2 still a sphere
        main._minis[0].dm.layer_type = 0;
        save();
        // The frame layer's texture is replaced by a scaled copy while the sphere layer still
        // shares its original.
        assertNotSame(main._minis[0].textura0, main._minis[0].textura);
        assertSame(main._minis[1].textura0, main._minis[1].textura);
    }

    @Test
    public void searchingAFolderForImagesLeavesOtherFilesOut() throws Exception {
        File dir = new File(app.getCacheDir(), "search");
        new File(dir, "sub").mkdirs();
        // The upper-case JPG and the PNG are found; the text file and the subfolder are not. Set
        // comparison ignores order.
        for (String name : new String[] {"a.JPG", "b.txt", "c.png"}) new File(dir, name).createNewFile();
        assertEquals(new HashSet<Object>(Arrays.asList("a.JPG", "c.png")),
                new HashSet<Object>(utils._uu_searchimagesinfolder(app.activityBA, dir.getPath()).getObject()));
    }

    @Test
    public void aPickOverAResultStaysAfterTheResume() throws Exception {
        File pic = picture("over.jpg", 90, 60, 0);
        save();
        Finger.tap(app, strip._ivpicmode.getObject());
        Intent chooser = shadowOf(app).getNextStartedActivityForResult().intent;
        controller.pause();
        // The result arrives while the activity is paused; the assertions check what the resume
        // leaves behind.
        shadowOf(app).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        controller.resume();
        idle();
        strip = app._campanel;
        assertEquals(strip._estat_common_normal, strip._currentstate);
        assertFalse(shown(strip._ivshare));
        assertTrue(layersShown());
    }

    @Test
    public void sharesTheSavedFile() throws Exception {
        File file = save();
        // Counted after the save, so a share that saved again would show one more file.
        int files = saved().length;
        click(strip._ivshare);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("file://" + file.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Share with", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("#Sphere", send.getStringExtra(Intent.EXTRA_TEXT));
        // the saved result is shared as it is, not saved again
        assertEquals(files, saved().length);
    }

    @Test
    public void discardsTheSavedFileAndALaterShareSavesAgain() throws Exception {
        File file = save();
        click(strip._ivdiscard);
        assertFalse(file.exists());
        // The toast carries the boolean result of the delete.
        assertEquals("Image deleted true", ShadowToast.getTextOfLatestToast());
        assertEquals(strip._estat_common_processed, strip._currentstate);
        assertFalse(shown(strip._ivdiscard));
        // After a discard the share icon stays and the next share saves the processed picture
        // again.
        assertTrue(shown(strip._ivshare));
        click(strip._ivshare);
        assertTrue(new File(main._dir, main._filename).exists());
        assertEquals(strip._estat_common_saved, strip._currentstate);
    }

    @Test
    public void setsTheSavedFileAsTheWorkingPicture() throws Exception {
        File file = save();
        // from the menu's Live Ball mode, the bar comes back whole
        main._newworkingmode(3);
        click(strip._ivsetas);
        assertTrue(app._barpanel._iv_borde.getVisible());
        assertEquals(file.getParent(), main._imagedir);
        assertEquals(file.getName(), main._imagename);
        assertEquals(strip._estat_common_normal, strip._currentstate);
        assertFalse(shown(strip._ivshare));
        assertTrue(layersShown());
    }

    @Test
    public void stripSwitchesModeAndTheIconBar() throws Exception {
        // Two info clicks return the bar to where it started.
        boolean bar = app._barpanel._estat_show;
        click(strip._ivinfo);
        assertEquals(!bar, app._barpanel._estat_show);
        assertEquals(!bar, strip._pnlbar_visible);
        click(strip._ivinfo);
        assertEquals(bar, app._barpanel._estat_show);
        // camera mode: the capture icon has no camera to take from
        click(strip._ivcammode);
        assertTrue(main._mode_cam);
        assertTrue(shown(strip._ivflash) && shown(strip._ivfrontback));
        int files = saved().length;
        // Robolectric offers no camera, so a capture in camera mode saves nothing.
        click(strip._ivcam);
        assertEquals(files, saved().length);
        main._settings.workMode = 3;
        click(strip._ivcammode);
        assertFalse(main._mode_cam);
        assertEquals(2, main._settings.workMode);
        assertTrue(app._barpanel._iv_borde.getVisible());
        assertFalse(shown(strip._ivflash));
        // The flash icon is hidden, yet its click still runs and answers with a toast.
        click(strip._ivflash);
        assertEquals("Flash not supported", ShadowToast.getTextOfLatestToast());
        click(strip._ivfrontback);
        assertEquals("Cannot open the camera", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void processingSamplesDownToMaxPicSizeAndSkipsAMissingFile() throws Exception {
        File big = picture("big.jpg", 200, 100, 0);
        // The 200x100 picture holds 20000 pixels; the expected 100x50 result holds 5000, exactly
        // the limit.
        main._max_pic_size = 5000;
        main._tracta_imatge(big.getParent(), big.getName(), false, true);
        Bitmap out = BitmapFactory.decodeFile(new File(main._dir, main._filename).getPath());
        assertEquals(100, out.getWidth());
        assertEquals(50, out.getHeight());
        // a missing file: nothing saved, the strip and the last file unchanged
        String[] before = saved();
        String last = main._filename;
        // For a missing file, the listing, the last file name and the strip state all stay as the
        // previous save left them.
        main._tracta_imatge(big.getParent(), "none.jpg", false, true);
        assertEquals(Arrays.asList(before), Arrays.asList(saved()));
        assertEquals(last, main._filename);
        assertEquals(strip._estat_common_saved, strip._currentstate);
    }

    @Test
    public void exifOrientations6And8TurnThePicture() throws Exception {
        for (int orientation : new int[] {6, 8}) {
            File pic = picture("ori" + orientation + ".jpg", 120, 60, orientation);
            main._get_exif_data(pic.getParent(), pic.getName());
            assertEquals(orientation, main._exif_ori);
            main._tracta_imatge(pic.getParent(), pic.getName(), false, true);
            Bitmap out = BitmapFactory.decodeFile(new File(main._dir, main._filename).getPath());
            // Both orientations swap the sides: 120x60 comes out 60x120.
            assertEquals(60, out.getWidth());
            assertEquals(120, out.getHeight());
            // the blue quarter was on the left: turned right (6) it is on top, left (8) at the bottom
            int y = orientation == 6 ? 5 : 114;
            assertTrue(Color.blue(out.getPixel(2, y)) > Color.red(out.getPixel(2, y)));
            // Loading a sample of the picture also reports the turned size.
            main._carrega_imatge_sample(pic.getParent(), pic.getName(), false);
            assertEquals(60, main._w_pic);
            assertEquals(120, main._h_pic);
        }
        File plain = picture("plain.jpg", 120, 60, 0);
        main._get_exif_data(plain.getParent(), plain.getName());
        // A picture without the tag must not read as orientation 6.
        assertNotEquals(6, main._exif_ori);
    }

    @Test
    public void discardOfAMissingFileOnlyLogs() throws Exception {
        main._dir = main._default_storage_dir;
        main._filename = "gone.jpg";
        // Cleared first, so a null text shows the discard raised no toast.
        ShadowToast.reset();
        main._ivdiscard_click();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(strip._estat_common_normal, strip._currentstate);
    }
}
