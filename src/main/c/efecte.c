/*
 * efecte: the native image library of jcp.b4a.thirdlib.ThirdLib, written from the project's
 * callers (ThirdLib.java, main, the colour, border and texture panels). Plain C, no intrinsics,
 * so it builds the same on x86_64 and aarch64. Bitmaps are reached through
 * android.graphics.Bitmap.setPixels, so the library also runs under Robolectric.
 *
 * Pixels are Android colour ints (ARGB, not premultiplied): channel k sits in bits 8k..8k+7,
 * so 0 is blue, 1 green, 2 red and 3 alpha, the order of the colour panel's shift rows.
 * The private natives nothing calls (aplicafiltreB, aplicafiltreBtmp, drawOnBitmap) are not here.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define FN(name) JNICALL Java_jcp_b4a_thirdlib_ThirdLib_##name
#define MAX_RADI 96

/* The one buffer kept between calls (bitmap rows and the timing test); freeBuffers drops it. */
static jint *sbuf;
static size_t sbuf_len;

static jint *buffer(size_t n) {
    if (n > sbuf_len) {
        jint *b = realloc(sbuf, n * sizeof(jint));
        if (!b) return NULL;
        sbuf = b;
        sbuf_len = n;
    }
    return sbuf;
}

static int clamp255(int v) { return v < 0 ? 0 : (v > 255 ? 255 : v); }

/* Writes w*h pixels (stride w) at 0,0 of the bitmap, cut to the bitmap's size. */
static void set_pixels(JNIEnv *env, jobject btmp, const jint *px, int w, int h) {
    jclass c = (*env)->GetObjectClass(env, btmp);
    int bw = (*env)->CallIntMethod(env, btmp, (*env)->GetMethodID(env, c, "getWidth", "()I"));
    int bh = (*env)->CallIntMethod(env, btmp, (*env)->GetMethodID(env, c, "getHeight", "()I"));
    int ww = w < bw ? w : bw, hh = h < bh ? h : bh;
    if (ww <= 0 || hh <= 0) return;
    jintArray a = (*env)->NewIntArray(env, w * hh);
    if (!a) return;
    (*env)->SetIntArrayRegion(env, a, 0, w * hh, px);
    (*env)->CallVoidMethod(env, btmp, (*env)->GetMethodID(env, c, "setPixels", "([IIIIIII)V"),
                           a, 0, w, 0, 0, ww, hh);
    (*env)->DeleteLocalRef(env, a);
}

/* ---- Layer filter ------------------------------------------------------------------------ */

/* color_base as the panels and main fill it (slots 0..20). */
typedef struct {
    int mult[3];        /* [0]: step per channel (blue, green, red); step/8 is the factor      */
    int opacity;        /* [1] top byte                                                          */
    int mode;           /* [2]: 0 RGB, 1 mono, 2 channel shift and negate                        */
    int low, high;      /* [3], [4]: thresholds                                                  */
    int from[4];        /* [6..9]: input channel of each output channel                          */
    int r0, r1, r2;     /* [10], [11], [12]: inner, second inner, outer radius (0..96)           */
    int neg[4];         /* [13..16]: 1 negates that output channel                               */
    int torch;          /* [17]: -4..4                                                           */
    int rot_y, rot_x;   /* [19], [20]: texture rotation of a sphere, in pixels                   */
} params_t;

static void read_params(const jint *cb, params_t *p) {
    int k;
    for (k = 0; k < 3; k++) p->mult[k] = (cb[0] >> (8 * k)) & 255;
    p->opacity = ((unsigned)cb[1]) >> 24;
    p->mode = cb[2];
    p->low = cb[3];
    p->high = cb[4];
    for (k = 0; k < 4; k++) {
        p->from[k] = cb[6 + k] & 3;
        p->neg[k] = cb[13 + k] == 1;
    }
    p->r0 = cb[10];
    p->r1 = cb[11];
    p->r2 = cb[12];
    p->torch = cb[17];
    p->rot_y = cb[19];
    p->rot_x = cb[20];
}

/*
 * Colour settings of one pixel.
 * Modes 0 and 1 share the panel with the three multiplier sliders and the threshold pair, so
 * both apply them: mode 1 first turns the pixel grey ((r+g+b)/3); then each colour channel below
 * the low threshold becomes 0 and above the high one 255, and is multiplied by step/8
 * (8 = x1, 12 = x1.5, 16 = x2). Mode 2 builds output channel k from input channel from[k] and
 * negates it (255-v) when neg[k]; alpha (channel 3) takes part as the panel's fourth row.
 * Any other mode counts as mode 0. The defaults (0x080808, 0..255) leave the pixel as it is.
 */
static unsigned colour(unsigned px, const params_t *p) {
    int ch[4], out[4], k;
    for (k = 0; k < 4; k++) ch[k] = (px >> (8 * k)) & 255;
    if (p->mode == 2) {
        for (k = 0; k < 4; k++) {
            out[k] = ch[p->from[k]];
            if (p->neg[k]) out[k] = 255 - out[k];
        }
    } else {
        if (p->mode == 1) ch[0] = ch[1] = ch[2] = (ch[0] + ch[1] + ch[2]) / 3;
        for (k = 0; k < 3; k++) {
            int v = ch[k];
            if (v < p->low) v = 0;
            else if (v > p->high) v = 255;
            out[k] = clamp255(v * p->mult[k] / 8);
        }
        out[3] = ch[3];
    }
    return (unsigned)out[3] << 24 | (unsigned)out[2] << 16 | (unsigned)out[1] << 8 | (unsigned)out[0];
}

/*
 * Alpha from the border mask value v (0 at the centre .. 96 at the shape's edge; 101 and 255,
 * or anything above 96, lie outside the shape). The three radii make a ring: nothing inside r0,
 * a linear rise from r0 to r1, full from r1 to r2, nothing beyond r2. The defaults 0, 0, 96
 * keep the whole shape opaque.
 */
static int mask_alpha(int v, const params_t *p) {
    if (v > MAX_RADI || v < p->r0 || v > p->r2) return 0;
    if (v < p->r1) return 255 * (v - p->r0) / (p->r1 - p->r0);
    return 255;
}

/*
 * aplicafiltre's rule, into dst (n = ww*hh entries). For output pixel i:
 * - the source index is projeccio[i] (identity when projeccio is null), kept inside 0..ww*hh-1
 *   (the maps of modes 4 and 5 run one above, unknown modes leave zeros);
 * - a sphere's texture rotation moves that source point by rot_x, rot_y pixels, wrapping round
 *   the ww x hh image; the index is then kept inside src (an empty src gives 0 pixels);
 * - the colour settings are applied, then the torch: a light from the right for a positive
 *   value, from the left for a negative one, scaling the colours by 1 + torch/8 at the lit
 *   edge, 1 in the middle and 1 - torch/8 at the far edge;
 * - alpha = source alpha x mask alpha (borde[i]; a null or short mask counts as centre, 0)
 *   x the layer opacity, each over 255.
 * filtre_post is 0 at every caller, so there is no post filter.
 */
static void filtre(const jint *src, int slen, int ww, int hh, jint *dst, int n, const params_t *p,
                   const jbyte *borde, int blen, const jint *proj, int plen) {
    int i, half = ww / 2 > 0 ? ww / 2 : 1, last = ww * hh - 1;
    for (i = 0; i < n; i++) {
        int s = proj && i < plen ? proj[i] : i;
        unsigned px;
        if (s < 0) s = 0;
        if (s > last) s = last;
        if (p->rot_x || p->rot_y) {
            int x = (s % ww + p->rot_x) % ww, y = (s / ww + p->rot_y) % hh;
            s = (y < 0 ? y + hh : y) * ww + (x < 0 ? x + ww : x);
        }
        if (slen <= 0) { dst[i] = 0; continue; }
        if (s >= slen) s = slen - 1;
        px = colour((unsigned)src[s], p);
        if (p->torch) {
            int g = 256 + p->torch * (i % ww - ww / 2) * 32 / half, k, c;
            unsigned o = px & 0xff000000u;
            for (k = 0; k < 24; k += 8) {
                c = clamp255((int)((px >> k) & 255) * g / 256);
                o |= (unsigned)c << k;
            }
            px = o;
        }
        {
            int a = px >> 24, m = mask_alpha(borde && i < blen ? borde[i] & 255 : 0, p);
            a = a * m / 255 * p->opacity / 255;
            dst[i] = (jint)((px & 0xffffff) | (unsigned)a << 24);
        }
    }
}

/* Reads the arrays aplicafiltre and aplicafiltreB2 share and runs the filter into dst. */
static void filtre_java(JNIEnv *env, jintArray src, int ww, int hh, jint *dst, int n,
                        jintArray color_base, jbyteArray borde, jintArray projeccio) {
    jint cb[21];
    params_t p;
    jint *s, *pr = NULL;
    jbyte *b = NULL;
    int clen = (*env)->GetArrayLength(env, color_base);
    memset(cb, 0, sizeof cb);
    (*env)->GetIntArrayRegion(env, color_base, 0, clen < 21 ? clen : 21, cb);
    read_params(cb, &p);
    s = (*env)->GetIntArrayElements(env, src, NULL);
    if (borde) b = (*env)->GetByteArrayElements(env, borde, NULL);
    if (projeccio) pr = (*env)->GetIntArrayElements(env, projeccio, NULL);
    filtre(s, (*env)->GetArrayLength(env, src), ww, hh, dst, n, &p,
           b, borde ? (*env)->GetArrayLength(env, borde) : 0,
           pr, projeccio ? (*env)->GetArrayLength(env, projeccio) : 0);
    if (pr) (*env)->ReleaseIntArrayElements(env, projeccio, pr, JNI_ABORT);
    if (b) (*env)->ReleaseByteArrayElements(env, borde, b, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, src, s, JNI_ABORT);
}

JNIEXPORT void FN(aplicafiltre)(JNIEnv *env, jclass cls, jintArray src, jint ww, jint hh,
                                jintArray dst, jintArray color_base, jint filtre_post,
                                jbyteArray borde, jintArray projeccio) {
    int n = ww * hh, dlen = (*env)->GetArrayLength(env, dst);
    jint *d;
    if (ww <= 0 || hh <= 0) return;
    if (n > dlen) n = dlen;
    d = (*env)->GetIntArrayElements(env, dst, NULL);
    filtre_java(env, src, ww, hh, d, n, color_base, borde, projeccio);
    (*env)->ReleaseIntArrayElements(env, dst, d, 0);
}

/* The same filter, written into the bitmap's top-left ww x hh (cut to the bitmap). */
JNIEXPORT void FN(aplicafiltreB2)(JNIEnv *env, jclass cls, jintArray src, jint ww, jint hh,
                                  jobject btmp, jintArray color_base, jint filtre_post,
                                  jbyteArray borde, jintArray projeccio) {
    jint *d;
    if (ww <= 0 || hh <= 0 || !(d = buffer((size_t)ww * hh))) return;
    filtre_java(env, src, ww, hh, d, ww * hh, color_base, borde, projeccio);
    set_pixels(env, btmp, d, ww, hh);
}

/* ---- Texture ------------------------------------------------------------------------------ */

/*
 * Blends the texture into n = ww*hh pixels. The texture (tw x th from dades_text[3], [4]) is
 * stretched over the ww x hh region and moved by the rotation offsets [10], [11], wrapping.
 * Weight = mix [1] (0..100) x the texture pixel's alpha; mode [2] 0 mixes the texture colour in,
 * mode 1 (the panel's other mode) mixes in the product src*tex/255 (a light/shade overlay).
 * Alpha stays the source's. The scale [5] is already applied by main, which scales textures
 * with ArrayToArraySubSampleFast before the call, and the view and screen sizes [6..9] do not
 * change the blend, so they are not read.
 */
static void textura_blend(jint *src, int n, const jint *tex, int tlen, int ww, int hh,
                          const jint *dt) {
    int mix = dt[1], mode = dt[2], tw = dt[3], th = dt[4], i;
    if (tw <= 0 || th <= 0 || tlen <= 0) return;
    if (mix < 0) mix = 0;
    if (mix > 100) mix = 100;
    for (i = 0; i < n; i++) {
        int tx = ((i % ww) * tw / ww + dt[10]) % tw, ty = ((i / ww) * th / hh + dt[11]) % th;
        int t, w, k, s = src[i];
        unsigned o = (unsigned)s & 0xff000000u;
        t = (ty < 0 ? ty + th : ty) * tw + (tx < 0 ? tx + tw : tx);
        t = tex[t < tlen ? t : tlen - 1];
        w = mix * (((unsigned)t >> 24) & 255) / 100;   /* 0..255 */
        for (k = 0; k < 24; k += 8) {
            int a = (s >> k) & 255, b = (t >> k) & 255;
            if (mode == 1) b = a * b / 255;
            o |= (unsigned)((a * (255 - w) + b * w) / 255) << k;
        }
        src[i] = (jint)o;
    }
}

JNIEXPORT void FN(texturitzaNDK)(JNIEnv *env, jclass cls, jintArray src, jintArray textura,
                                 jint ww, jint hh, jintArray dades_text) {
    jint dt[12], *s, *t;
    int n = ww * hh, slen = (*env)->GetArrayLength(env, src);
    int dlen = (*env)->GetArrayLength(env, dades_text);
    if (ww <= 0 || hh <= 0) return;
    memset(dt, 0, sizeof dt);
    (*env)->GetIntArrayRegion(env, dades_text, 0, dlen < 12 ? dlen : 12, dt);
    if (dt[0] < 0) return;
    if (n > slen) n = slen;
    s = (*env)->GetIntArrayElements(env, src, NULL);
    t = (*env)->GetIntArrayElements(env, textura, NULL);
    textura_blend(s, n, t, (*env)->GetArrayLength(env, textura), ww, hh, dt);
    (*env)->ReleaseIntArrayElements(env, textura, t, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, src, s, 0);
}

/* ---- Frames ------------------------------------------------------------------------------- */

/* OmpleBitmap0's rule: dades[3] x dades[5] (signed bytes) grey samples from byte 8, opaque. */
JNIEXPORT void FN(OmpleBitmap)(JNIEnv *env, jclass cls, jbyteArray dades, jobject btmp) {
    jbyte head[8];
    jint *px;
    int w, h, i;
    (*env)->GetByteArrayRegion(env, dades, 0, 8, head);
    w = head[3];
    h = head[5];
    if (w <= 0 || h <= 0 || (*env)->ExceptionCheck(env) || !(px = buffer((size_t)w * h * 2))) return;
    (*env)->GetByteArrayRegion(env, dades, 8, w * h, (jbyte *)(px + w * h));
    if ((*env)->ExceptionCheck(env)) return;
    for (i = 0; i < w * h; i++) {
        int v = ((unsigned char *)(px + w * h))[i];
        px[i] = (jint)(0xff000000u | (unsigned)v * 0x010101u);
    }
    set_pixels(env, btmp, px, w, h);
}

/*
 * NV21 (w*h luma, then interleaved V,U per 2x2 block) to opaque RGB, full range BT.601:
 * R = Y + 1.402 V', G = Y - 0.344 U' - 0.714 V', B = Y + 1.772 U' (U' = U-128, V' = V-128).
 * Every factor-th pixel of every factor-th row is taken, giving (w/factor) x (h/factor).
 * ori follows ThirdLib's EXIF rule (3 = 180, 6 = 90, 8 = 270 degrees clockwise, else none);
 * the mirrors come after the turn, as in BitmapToArrayNou and BitmapFit, so they flip the
 * final image. The result goes to the bitmap's top-left corner, cut to its size.
 */
JNIEXPORT void FN(convertNV21toRGB4)(JNIEnv *env, jclass cls, jbyteArray nv21, jint w, jint h,
                                     jint factor, jobject btmp, jboolean flipH, jboolean flipV,
                                     jint ori) {
    int sw, sh, ow, oh, i, j;
    jint *px;
    unsigned char *yuv;
    if (factor < 1) factor = 1;
    sw = w / factor;
    sh = h / factor;
    if (sw <= 0 || sh <= 0 || (*env)->GetArrayLength(env, nv21) < w * h + (h + 1) / 2 * w) return;
    if (!(px = buffer((size_t)sw * sh))) return;
    yuv = (unsigned char *)(*env)->GetByteArrayElements(env, nv21, NULL);
    ow = (ori == 6 || ori == 8) ? sh : sw;
    oh = (ori == 6 || ori == 8) ? sw : sh;
    for (j = 0; j < sh; j++) {
        for (i = 0; i < sw; i++) {
            int x = i * factor, y = j * factor, u, v, yy, ox, oy;
            const unsigned char *c = yuv + w * h + (y / 2) * w + (x & ~1);
            yy = yuv[y * w + x] * 256;
            v = c[0] - 128;
            u = c[1] - 128;
            if (ori == 6) { ox = sh - 1 - j; oy = i; }
            else if (ori == 8) { ox = j; oy = sw - 1 - i; }
            else if (ori == 3) { ox = sw - 1 - i; oy = sh - 1 - j; }
            else { ox = i; oy = j; }
            if (flipH) ox = ow - 1 - ox;
            if (flipV) oy = oh - 1 - oy;
            px[oy * ow + ox] = (jint)(0xff000000u
                | (unsigned)clamp255((yy + 359 * v + 128) / 256) << 16
                | (unsigned)clamp255((yy - 88 * u - 183 * v + 128) / 256) << 8
                | (unsigned)clamp255((yy + 454 * u + 128) / 256));
        }
    }
    (*env)->ReleaseByteArrayElements(env, nv21, (jbyte *)yuv, JNI_ABORT);
    set_pixels(env, btmp, px, ow, oh);
}

/* ---- Clock, features, timing test, buffers ------------------------------------------------ */

static jlong micros(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (jlong)ts.tv_sec * 1000000 + ts.tv_nsec / 1000;
}

JNIEXPORT jlong FN(timeMicros)(JNIEnv *env, jclass cls) { return micros(); }

JNIEXPORT jint FN(lapseMicros)(JNIEnv *env, jclass cls, jlong start) {
    return (jint)(micros() - start);
}

/* What the CPU offers, told plainly: [0] online cores, [1] pointer size in bits; the rest 0. */
JNIEXPORT void FN(getFeatures)(JNIEnv *env, jclass cls, jintArray dades) {
    jint f[10];
    int n = (*env)->GetArrayLength(env, dades);
    memset(f, 0, sizeof f);
    f[0] = (jint)sysconf(_SC_NPROCESSORS_ONLN);
    f[1] = (jint)(sizeof(void *) * 8);
    (*env)->SetIntArrayRegion(env, dades, 0, n < 10 ? n : 10, f);
}

/*
 * One round of the timing test: prova 0 runs the layer filter with colour mode `mode` over a
 * 256x256 test image, prova 1 the texture blend with texture mode `mode` at mix 50; other
 * values time nothing. temps[1] adds the round's microseconds and temps[2] counts the rounds
 * (fes_testos2 then puts the total milliseconds in temps[0]).
 */
#define TEST_W 256
JNIEXPORT void FN(testTime)(JNIEnv *env, jclass cls, jint prova, jint mode, jintArray temps) {
    jint t[3], *img;
    int n = TEST_W * TEST_W, i, len = (*env)->GetArrayLength(env, temps);
    jlong t0;
    if (len < 3 || !(img = buffer((size_t)n * 2))) return;
    (*env)->GetIntArrayRegion(env, temps, 0, 3, t);
    for (i = 0; i < 2 * n; i++) img[i] = (jint)(0xff000000u | (unsigned)i * 2654435761u >> 8);
    t0 = micros();
    if (prova == 0) {
        jint cb[21] = {0x080808, (jint)0xff000000u, mode, 0, 255, 0, 0, 1, 2, 3, 0, 0, MAX_RADI, 0, 0, 0, 0, -3};
        params_t p;
        read_params(cb, &p);
        filtre(img, n, TEST_W, TEST_W, img + n, n, &p, NULL, 0, NULL, 0);
    } else if (prova == 1) {
        jint dt[12] = {0, 50, mode, TEST_W, TEST_W};
        textura_blend(img + n, n, img, n, TEST_W, TEST_W, dt);
    }
    t[1] += (jint)(micros() - t0);
    t[2]++;
    (*env)->SetIntArrayRegion(env, temps, 1, 2, t + 1);
}

JNIEXPORT void FN(freeBuffers)(JNIEnv *env, jclass cls) {
    free(sbuf);
    sbuf = NULL;
    sbuf_len = 0;
}
