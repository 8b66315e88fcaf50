/*
 * Tests ThirdLib's Java and native routines on small bitmaps and arrays of known colours, calling
 * the methods the way main does. Helpers build a colour base, a projection map and a shape mask,
 * and wrap the one-row layer filter, so each test sets only the entries it varies. Pixels are read
 * back row-major and compared channel by channel with a tolerance of 2, which absorbs rounding in
 * the native code. Several tests call two methods in turn to check that a later call does not
 * disturb the earlier result.
 */
package jcp.b4a.thirdlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** ThirdLib's Java rules and its native library efecte, through the methods main calls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThirdLibTest {
    /**
     * JUnit creates a new test instance for every test method, so each test gets its own ThirdLib.
     */
    private final ThirdLib lib = new ThirdLib();

    /**
     * Grey with 100 in each channel.
     */
    private static final int GREY = 0xff646464;

    private static Bitmap bitmap(int w, int h, int colour) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    private static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        // Stride is the width, so pixel (x, y) is at index y * width + x.
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    private static void assertRgb(int r, int g, int b, int pixel) {
        String msg = Integer.toHexString(pixel);
        // The pixel's hex is the failure message; the delta of 2 allows rounding.
        assertEquals(msg, r, Color.red(pixel), 2);
        assertEquals(msg, g, Color.green(pixel), 2);
        assertEquals(msg, b, Color.blue(pixel), 2);
    }

    /** color_base as main's _init_minis sets it: x1 multipliers, full opacity, no torch. */
    private static int[] colorBase() {
        // Entries not set here stay 0.
        int[] cb = new int[30];
        cb[0] = 0x080808;
        cb[1] = 0xff000000;
        cb[4] = 255;
        cb[7] = 1; cb[8] = 2; cb[9] = 3;
        cb[12] = 96;
        return cb;
    }

    private int[] project(int w, int h) {
        int[] p = new int[w * h];
        // Mode 0; projectionMaps checks that it maps index 37 to 37.
        lib.Filtre_projeccio(p, w, h, 0);
        return p;
    }

    private byte[] mask(int shape, int w, int h) {
        byte[] m = new byte[w * h];
        // The shape code comes first, then width and height in the third and fourth places.
        lib.fes_mascara(new int[] {shape, 80, w, h, 0}, m);
        return m;
    }

    /** The layer filter into a bitmap, as main's BUBU path runs it; the mask is all centre. */
    private int[] filterB(int[] cb, byte[] borde, int... src) {
        // One row as wide as the source colours; with no border given, every border byte is 0.
        Bitmap dest = bitmap(src.length, 1, 0);
        if (borde == null) borde = new byte[src.length];
        lib.FesSubSamplePropiBtmpProcessSPHEREBTxt(dest, new int[] {0, 0, src.length, 1}, cb, 0,
                borde, project(src.length, 1), src, new int[] {-1});
        return pixels(dest);
    }

    @Test
    public void maskShapes() {
        byte[] e = mask(1, 10, 10);
        assertEquals(0, e[55]);
        assertEquals(38, e[57]);
        assertEquals(101, e[0]);
        assertEquals(101, e[5]);
        byte[] r = mask(2, 10, 10);
        assertEquals(57, r[25]);
        // -1 is the byte 255 read as signed.
        assertEquals(-1, r[0]);
        byte[] q = mask(0, 10, 10);
        assertEquals(96, q[50]);
        assertEquals(76, q[99]);
        byte[] d = mask(22, 10, 10);
        assertEquals(-1, d[55]);
        assertEquals(0, d[0]);
        byte[] c = mask(4, 10, 10);
        assertEquals(-1, c[0]);
        assertEquals(0, c[1]);
    }

    @Test
    public void projectionMaps() {
        assertEquals(37, project(10, 10)[37]);
        int[] m = new int[20];
        lib.Filtre_projeccio(m, 10, 2, 4);
        // In mode 4 the checked entries come out one higher than their index: 0 gives 1, 15 gives
        // 16.
        assertEquals(1, m[0]);
        assertEquals(16, m[15]);
        m = new int[100];
        lib.Filtre_projeccio(m, 10, 10, 111);
        assertEquals(55, m[55]);
        assertEquals(56, m[57]);
        assertEquals(0, m[0]);
        m = new int[400];
        // Pre-set to 7 so the next calls show mode 15 writes index 0 and mode 12 leaves it
        // untouched.
        m[0] = 7;
        lib.Filtre_projeccio(m, 20, 20, 15);
        assertEquals(0, m[0]);
        m[0] = 7;
        lib.Filtre_projeccio(m, 20, 20, 12);
        assertEquals(7, m[0]);
    }

    @Test
    public void bitmapFitTurnsByExifOrientation() {
        Bitmap src = bitmap(4, 2, Color.RED);
        // Paints the right half of the 4x2 source blue: columns 2 and 3 of both rows, with a
        // stride of 2.
        src.setPixels(new int[] {Color.BLUE, Color.BLUE, Color.BLUE, Color.BLUE}, 0, 2, 2, 0, 2, 2);
        Bitmap dst = bitmap(2, 4, 0);
        int[] ratio = new int[10];
        lib.BitmapFit(src, dst, false, 6, ratio);
        assertArrayEquals(new int[] {4, 2, 2, 4, 50}, java.util.Arrays.copyOfRange(ratio, 4, 9));
        // With orientation 6 the red left half ends at the top and the blue right half at the
        // bottom of the 2x4 result.
        assertEquals(Color.RED, dst.getPixel(0, 0));
        assertEquals(Color.BLUE, dst.getPixel(1, 3));
        dst = bitmap(4, 2, 0);
        lib.BitmapFit(src, dst, false, 3, ratio);
        // With orientation 3 the blue half moves from the right to the left.
        assertEquals(Color.BLUE, dst.getPixel(0, 1));
        assertEquals(Color.RED, dst.getPixel(3, 0));
    }

    /** After a fit into another bitmap, a Process call that reuses its canvases still draws on its own bitmap. */
    @Test
    public void processDrawsOnItsOwnBitmapAfterABitmapFit() {
        Bitmap own = bitmap(10, 10, GREY);
        Bitmap fit = bitmap(10, 10, 0);
        int[] cb = colorBase();
        // Multipliers of 16/8, 4/8 and 8/8 turn grey 100 into 200, 50, 100, as colourModes also
        // shows.
        cb[0] = 0x100408;
        process2(true, own, cb);
        lib.BitmapFit(bitmap(10, 10, Color.RED), fit, false, 0, new int[10]);
        // Reset to grey so the expected colour can come only from the second Process call.
        own.eraseColor(GREY);
        process2(false, own, cb);
        assertEquals(Color.RED, fit.getPixel(5, 5));
        assertRgb(200, 50, 100, own.getPixel(5, 5));
    }

    private void process2(boolean isNew, Bitmap btmp0, int[] cb) {
        // The same 10x10 region is passed twice, with an all-zero mask and an empty texture.
        lib.FesSubSamplePropiBtmpProcess2Txt(isNew, new int[4], btmp0, bitmap(10, 10, 0), new int[] {0, 0, 10, 10},
                new int[] {0, 0, 10, 10}, 10, 10, cb, 0, new byte[100], project(10, 10), new int[0], new int[] {-1});
    }

    /** An immutable source at its own size, unturned, is the caller's still: it is not recycled. */
    @Test
    public void bitmapToArrayLeavesTheCallersBitmapUsable() {
        // A bitmap built from an int array is immutable.
        Bitmap src = Bitmap.createBitmap(new int[] {Color.RED, Color.RED, Color.BLUE, Color.BLUE}, 2, 2, Bitmap.Config.ARGB_8888);
        int[] dst = new int[4];
        lib.BitmapToArrayNou(src, dst, 2, 2, false, 0);
        assertFalse(src.isRecycled());
        // The first two entries hold the size and the last holds the bottom-right pixel, blue.
        assertArrayEquals(new int[] {2, 2, 1000, Color.BLUE}, dst);
    }

    @Test
    public void subSampleTilesAboveScaleFourAndCropsBelow() {
        int[] src = new int[64];
        // An 8x8 source whose left four columns are red and right four blue.
        for (int i = 0; i < 64; i++) src[i] = i % 8 < 4 ? Color.RED : Color.BLUE;
        // The first two entries are overwritten with the size, 8 by 8.
        src[0] = 8;
        src[1] = 8;
        int[] out = new int[256];
        lib.ArrayToArraySubSampleFast(src, out, 16, 16, false, 0, 5);
        // Row 13 of the 16x16 output.
        int row = 16 * 13;
        // At 5 this row alternates red and blue, at 4 column 14 is blue and at 3 column 12 is red.
        assertRgb(255, 0, 0, out[row + 1]);
        assertRgb(0, 0, 255, out[row + 6]);
        assertRgb(255, 0, 0, out[row + 9]);
        assertRgb(0, 0, 255, out[row + 14]);
        lib.ArrayToArraySubSampleFast(src, out, 16, 16, false, 0, 4);
        assertRgb(0, 0, 255, out[row + 14]);
        lib.ArrayToArraySubSampleFast(src, out, 16, 16, false, 0, 3);
        assertRgb(255, 0, 0, out[row + 12]);
    }

    /** A later sphere layer over blue: the texture, turned by rota_x and lit by the torch. */
    @Test
    public void sphereLayerDrawsInsideItsShape() {
        int[] tex = new int[100];
        // The left half is red 200 and the right half green 200.
        for (int i = 0; i < 100; i++) tex[i] = i % 10 < 5 ? 0xffc80000 : 0xff00c800;
        tex[0] = 10;
        tex[1] = 10;
        int[] cb = colorBase();
        cb[17] = -3;
        cb[20] = 5;
        Bitmap btmp = bitmap(10, 10, Color.BLUE);
        Bitmap b0 = bitmap(10, 10, 0);
        lib.FesSubSamplePropiBtmpProcessSPHERETxt(true, new int[] {1, 2, 1, 1}, b0, b0, btmp,
                new int[] {0, 0, 10, 10}, new int[] {0, 0, 10, 10}, 10, 10, cb, 0, mask(1, 10, 10),
                project(10, 10), tex, new int[] {0});
        // Both top-row pixels stay blue, so the layer draws only inside the shape.
        assertEquals(Color.BLUE, btmp.getPixel(0, 0));
        assertEquals(Color.BLUE, btmp.getPixel(5, 0));
        // Inside, the left shows green and the right red, the reverse of the texture's halves.
        assertRgb(0, 255, 0, btmp.getPixel(1, 5));
        assertRgb(155, 0, 0, btmp.getPixel(8, 5));
    }

    @Test
    public void process3LayerChangesOnlyInsideItsShape() {
        // Red 200, green 50, blue 20.
        Bitmap btmp = bitmap(10, 10, 0xffc83214);
        int[] cb = colorBase();
        cb[2] = 2;
        cb[13] = cb[14] = cb[15] = 1;
        lib.FesSubSamplePropiBtmpProcess3Txt(btmp, new int[] {2, 2, 6, 6}, new int[] {2, 2, 6, 6},
                0, 0, cb, 0, mask(1, 6, 6), project(6, 6), new int[0], new int[] {-1});
        assertEquals(0xffc83214, btmp.getPixel(1, 1));
        // Pixel (1,1) lies outside the region, and (2,2) is the mask's corner; both stay
        // unchanged.
        assertEquals(0xffc83214, btmp.getPixel(2, 2));
        // Each channel is 255 minus the input: 255-200, 255-50, 255-20.
        assertRgb(55, 205, 235, btmp.getPixel(5, 5));
    }

    @Test
    public void colourModes() {
        int[] cb = colorBase();
        cb[0] = 0x100408;
        int[] p = filterB(cb, null, GREY, 0xffc8c8c8);
        assertRgb(200, 50, 100, p[0]);
        // Grey 200 gives 400 red, clamped to 255, then 100 and 200.
        assertRgb(255, 100, 200, p[1]);

        cb = colorBase();
        cb[2] = 1;
        cb[3] = 60;
        cb[4] = 180;
        // The three inputs average 60, 20 and 210 per channel and come out grey 60, black and
        // white.
        p = filterB(cb, null, 0xff1e3c5a, 0xff0a141e, 0xffc8c8e6);
        assertRgb(60, 60, 60, p[0]);
        assertRgb(0, 0, 0, p[1]);
        assertRgb(255, 255, 255, p[2]);

        cb = colorBase();
        cb[2] = 2;
        cb[6] = 2;
        cb[8] = 0;
        cb[14] = 1;
        p = filterB(cb, null, 0xffc83214);
        assertRgb(20, 205, 200, p[0]);
    }

    @Test
    public void opacityAndBorderRadii() {
        byte[] borde = {0, 30, 50, 90, 101, -1};
        int[] p = filterB(colorBase(), borde, GREY, GREY, GREY, GREY, GREY, GREY);
        int[] alpha = new int[6];
        for (int i = 0; i < 6; i++) alpha[i] = Color.alpha(p[i]);
        // Border bytes 0 to 90 keep the pixel opaque, while 101 and 255 make it fully transparent.
        assertArrayEquals(new int[] {255, 255, 255, 255, 0, 0}, alpha);
        int[] cb = colorBase();
        cb[1] = 0x80000000;
        cb[10] = 20;
        cb[11] = 40;
        cb[12] = 80;
        p = filterB(cb, borde, GREY, GREY, GREY, GREY, GREY, GREY);
        for (int i = 0; i < 6; i++) alpha[i] = Color.alpha(p[i]);
        // With half opacity and the three values set, the alphas become 0, 63, 128 for the first
        // three border bytes and 0 for the rest.
        assertArrayEquals(new int[] {0, 63, 128, 0, 0, 0}, alpha);
    }

    /** Texture mix through the transparent-result path; its first two texels hold the size. */
    @Test
    public void textureMix() {
        int[] tex = {4, 2, 0, 0, 0xff0064c8, 0xff0064c8, 0xff0064c8, 0xff0064c8};
        int[] dt = {0, 50, 0, 4, 2, 4, 4, 2, 4, 2, 0, 0};
        Bitmap btmp = bitmap(4, 2, 0xffc86400);
        lib.FesSubSamplePropiBtmpProcess30Txt(btmp, new int[] {0, 0, 4, 2}, new int[] {0, 0, 4, 2},
                0, 0, colorBase(), 0, new byte[8], project(4, 2), tex, dt);
        assertRgb(200, 100, 0, btmp.getPixel(0, 0));
        // 100, 100, 99 is, within tolerance, the half-and-half mix of the bitmap's 200, 100, 0 and
        // the texture's 0, 100, 200.
        assertRgb(100, 100, 99, btmp.getPixel(1, 1));
        btmp = bitmap(4, 2, 0xffc86400);
        dt[1] = 100;
        dt[2] = 1;
        lib.FesSubSamplePropiBtmpProcess30Txt(btmp, new int[] {0, 0, 4, 2}, new int[] {0, 0, 4, 2},
                0, 0, colorBase(), 0, new byte[8], project(4, 2), tex, dt);
        assertRgb(0, 39, 0, btmp.getPixel(2, 1));
    }

    @Test
    public void ompleBitmapMatchesOmpleBitmap0() {
        byte[] preview = new byte[16 * 8];
        // i * 13 wraps modulo 256 in the byte cast.
        for (int i = 0; i < preview.length; i++) preview[i] = (byte) (i * 13);
        byte[] dades = new byte[8 + 32];
        lib.FesTrama(preview, dades, 16, 8, 2, 0, 0);
        Bitmap java = bitmap(8, 4, 0);
        Bitmap nat = bitmap(8, 4, 0);
        lib.OmpleBitmap0(dades, java);
        // The Java and native fills of the same data must give identical pixels.
        ThirdLib.OmpleBitmap(dades, nat);
        assertArrayEquals(pixels(java), pixels(nat));
    }

    /** 4x4 NV21: luma 200 left, 50 right; the top-right chroma block is red (V 255). */
    @Test
    public void nv21FrameToRgb() {
        byte[] f = new byte[24];
        // The 16 luma bytes: the two left columns 200, the two right 50.
        for (int i = 0; i < 16; i++) f[i] = (byte) (i % 4 < 2 ? 200 : 50);
        // The 8 chroma bytes start neutral at 128.
        for (int i = 16; i < 24; i++) f[i] = (byte) 128;
        f[18] = (byte) 255;
        Bitmap b = bitmap(2, 2, 0);
        ThirdLib.convertNV21toRGB4(f, 4, 4, 2, b, false, false, 0);
        assertRgb(200, 200, 200, b.getPixel(0, 0));
        // The 2x2 result has one pixel per 2x2 block; the top-right block takes the red chroma.
        assertRgb(228, 0, 50, b.getPixel(1, 0));
        assertRgb(50, 50, 50, b.getPixel(1, 1));
        ThirdLib.convertNV21toRGB4(f, 4, 4, 2, b, true, false, 6);
        // With the other flags and orientation 6, the red block moves from (1,0) to (0,1), while
        // (0,0) and (1,1) keep their values.
        assertRgb(228, 0, 50, b.getPixel(0, 1));
        assertRgb(50, 50, 50, b.getPixel(1, 1));
        assertRgb(200, 200, 200, b.getPixel(0, 0));
    }

    @Test
    public void featuresAndTimingRounds() {
        int[] f = new int[10];
        ThirdLib.getFeatures(f);
        assertTrue(f[0] >= 1);
        assertTrue(f[1] == 32 || f[1] == 64);
        int[] t = new int[3];
        long ms = lib.fes_testos2(0, 1, 3, t);
        // The returned milliseconds also land in t[0], and t[2] reports 3 rounds.
        assertEquals(3, t[2]);
        assertEquals(ms, t[0]);
        lib.freeBuffer();
        lib.fes_testos2(1, 0, 2, t);
        // t[2] reads 5 after a further call with 2, which is 3 plus 2, even after freeBuffer.
        assertEquals(5, t[2]);
    }
}
