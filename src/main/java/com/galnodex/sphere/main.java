/*
 * Runs the app's single Android activity, which composes up to _num_objects (five) image layers
 * over a working picture. Each layer has view and source rectangles, packed colour settings, a
 * cached border mask, a projection table and a texture, and native ThirdLib routines draw it.
 * _carrega_imatge_sample fits a picture into the half-size work bitmap _bb_tmp0, and most panel
 * callbacks write the selected layer and then call _actualitza_preview_from_gallery, which
 * composes the enabled layers into _bb_tmp in a depth-dependent order. The 40 ms _timer_animation
 * moves sphere layers along orbits through _calcula_new_pos, and _tracta_imatge renders the same
 * layers at picture size and can save the result. All of this state sits in static fields shared
 * with the panel classes, so _process_globals and then _globals must run before any other sub, and
 * _destrueix_tot and _crea_tot tear down and rebuild the views around a pause.
 */
package com.galnodex.sphere;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import android.database.Cursor;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.sql.SQL;
import flm.b4a.accelerview.ImageUtils;
import java.util.Arrays;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import com.maximus.activityUtils.MyActivityUtils;
import flm.b4a.accelerview.AcceleratedSurface;
import flm.b4a.accelerview.ComplexObject;
import anywheresoftware.b4a.AbsObjectWrapper;
import android.view.MenuItem;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;
import java.lang.ref.WeakReference;

import jcp.b4a.thirdlib.ThirdLib;

public class main extends Activity implements B4AActivity{
	/**
	 * The live activity instance. The static subs reach its views through it, and onCreate and
	 * onResume reassign it, so queued callbacks built for an older instance (ResumeMessage,
	 * afterFirstLayout) compare against it and stop.
	 */
	public static main mostCurrent;
/**
 * Number of layers. It stays 0 until _process_globals sets it, and _globals sizes every per-layer
 * array from it, so onCreate runs initializeProcessGlobals before _globals.
 */
public static int _num_objects = 0;
public static boolean _fem_ass = false;
public static boolean _fem_bubu = false;
public static boolean _fem_bubu2 = false;
public static int _screen_scale = 0;
public static ThirdLib _thirdlib = null;
/**
 * Index of the selected layer, written by _novaseleccio and read by most panel callbacks. Only
 * some readers (_actualitza_barres, _edita_rectangle, _ivcolswitch_click, _ivcoltype_click) check
 * it against [0, _num_objects).
 */
public static byte _idx_mini = (byte)0;
public static boolean _fem_barres = false;
/**
 * The three work bitmaps share one size, the screen shifted right by _scale_bitmap-1 (for example
 * 1080x1920 gives 540x960), and _init_minis_i_bordes reallocates them on a size change. BitmapFit
 * writes the fitted picture into _bb_tmp0, _bb_tmp holds the composed preview shown by the layer
 * image view, and _bb_tmpi is passed with them to the native compose call.
 */
public static CanvasWrapper.BitmapWrapper _bb_tmp = null;
public static CanvasWrapper.BitmapWrapper _bb_tmpi = null;
public static CanvasWrapper.BitmapWrapper _bb_tmp0 = null;
/**
 * Per-layer records whose dm field is the same object as _dades_mini at the same index (set in
 * _init_minis_i_bordes), so an edit through either array changes both.
 */
public static _mini_t[] _minis = null;
/**
 * Size of the sample grid passed to the native compose call, the preview size divided by 4, for
 * example 1280x720 gives 320x180.
 */
public static int _w_sample = 0;
public static int _h_sample = 0;
public static int _w_screen = 0;
public static int _h_screen = 0;
/**
 * Refresh backlog counter: while it is above 1 a call to _actualitza_preview_from_gallery only
 * decrements it and returns, and any call that draws resets it to 0.
 */
public static int _prevs_acumulats = 0;
/**
 * True after a new picture or a reallocated work bitmap. Only the first native compose call of a
 * refresh receives it, and it is then cleared.
 */
public static boolean _primer_cop_btmp = false;
/**
 * Selects which of the two fixed draw orders the preview uses. _calcula_new_pos flips it each time
 * the orbit cosine changes sign, so the sphere drawn last changes as the orbit passes front to
 * back.
 */
public static boolean _ordre_normal = false;
/**
 * Top of the camera strip in the upright layout, set by _prepara_layouts_latents1. _place_panel
 * keeps upright panels above it.
 */
public static int _pnlcam_vertical_y0 = 0;
public static int _color_borde_in = 0;
public static int _color_borde_ext = 0;
public static int _color_borde_ext2 = 0;
public static int _color_no_texture = 0;
public static int _label_color = 0;
public static int _label_text_color = 0;
public static int _label_text_enabled = 0;
public static int _label_text_disabled = 0;
public static int _label_size_small = 0;
public static int _label_size_normal = 0;
public static int _ptr_size_default = 0;
public static String _nom_ptr_default = "";
public static String _version_str = "";
public static boolean _fem_linia_i_tanca = false;
public static boolean _fem_textura = false;
public static boolean _compilem_transparent = false;
public static boolean _fem_logs = false;
public static TypefaceWrapper _tpf_bold = null;
public static TypefaceWrapper _title_typeface = null;
/**
 * Pushes the selected layer's stored settings back into the panels. color_base(0) packs red in
 * bits 16-23, green in 8-15 and blue in 0-7 (0x00080808 gives 8 on each slider), slots 3 and 4 are
 * the low and high thresholds, slot 2 is the RGB mode, slots 6-9 are the four channel switches and
 * slots 13-16 their negate flags, with 1 meaning negated.
 */
public static String  _actualitza_barres() throws Exception{
int _ii = 0;
int[] _switches = null;
boolean[] _negates = null;
if (_fem_barres==Common.False) { 
return "";};
// The index is copied before the selection panel is refreshed, and that refresh runs even when the
// index is out of range and the rest is skipped.
_ii = _idx_mini;
_actualitzapanellseleccio();
if (_ii<0 || _ii>=_num_objects) { 
return "";};
// _cridem_subs is cleared while the sliders and switches are set and is set again before
// _set_rgbmode, so the mode is applied with the flag on. Keep this order when adding controls.
mostCurrent._colorpanel._cridem_subs /*boolean*/  = Common.False;
mostCurrent._colorpanel._cis_red /*com.galnodex.sphere.cinputslider*/ ._setposition(Bit.And(Bit.ShiftRight(_minis[_ii].dm.color_base[(int) (0)],(int) (16)),(int) (0xff)));
mostCurrent._colorpanel._cis_green /*com.galnodex.sphere.cinputslider*/ ._setposition(Bit.And(Bit.ShiftRight(_minis[_ii].dm.color_base[(int) (0)],(int) (8)),(int) (0xff)));
mostCurrent._colorpanel._cis_blue /*com.galnodex.sphere.cinputslider*/ ._setposition(Bit.And(_minis[_ii].dm.color_base[(int) (0)],(int) (0xff)));
mostCurrent._colorpanel._cis_threshold_lh /*com.galnodex.sphere.cinputslider*/ ._setpositionat((int) (0),_minis[_ii].dm.color_base[(int) (3)]);
mostCurrent._colorpanel._cis_threshold_lh /*com.galnodex.sphere.cinputslider*/ ._setpositionat((int) (1),_minis[_ii].dm.color_base[(int) (4)]);
// Four switch values and four negate flags are copied out, which matches what _ivcolswitch_click
// writes back into the same slots.
_switches = new int[(int) (4)];
for (int _jj = 0;_jj <= 3 ;_jj++) {
_switches[_jj] = _minis[_ii].dm.color_base[(int) (6+_jj)];
}
_negates = new boolean[(int) (4)];
for (int _jj = 0;_jj <= 3 ;_jj++) {
if (_minis[_ii].dm.color_base[(int) (13+_jj)]==1) { 
_negates[_jj] = Common.True;}
else {
_negates[_jj] = Common.False;};
}
mostCurrent._colorpanel._setswitchstate /*String*/ (_switches,_negates);
mostCurrent._colorpanel._cridem_subs /*boolean*/  = Common.True;
mostCurrent._colorpanel._set_rgbmode /*String*/ (_minis[_ii].dm.color_base[(int) (2)]);
_refreshslidercolors();
mostCurrent._texturepanel._cridem_subs /*boolean*/  = Common.False;
mostCurrent._texturepanel._cis_texturemix /*com.galnodex.sphere.cinputslider*/ ._setposition(_minis[_ii].dm.factor_textura);
mostCurrent._texturepanel._cis_texturescale /*com.galnodex.sphere.cinputslider*/ ._setposition(_minis[_ii].dm.scale_textura);
mostCurrent._texturepanel._settexturemode /*String*/ (_minis[_ii].dm.mode_textura);
mostCurrent._texturepanel._selecciona_textura /*String*/ (_minis[_ii].dm.num_textura);
mostCurrent._texturepanel._cridem_subs /*boolean*/  = Common.True;
// A sphere (layer_type 1) is forced to border 1 and shown in lens group 2. That is the same
// mapping _novalent uses when the user picks group 2.
if (_minis[_ii].dm.layer_type==1) { 
_minis[_ii].dm.num_borde = (byte) (1);
mostCurrent._projectpanel._selecciona_lent /*String*/ (2,_minis[_ii].dm.num_project);
return "";
}
mostCurrent._projectpanel._selecciona_lent /*String*/ (_minis[_ii].dm.num_borde,_minis[_ii].dm.num_project);
return "";
}
/**
 * Redraws the on-screen preview. Each enabled layer, taken in a fixed draw order, gets its
 * rectangles scaled into work-bitmap coordinates, its cached border mask and projection table and
 * its rescaled texture, and one native call composes it into the shared work bitmaps or into the
 * layer's own bitmap.
 */
public static String  _actualitza_preview_from_gallery() throws Exception{
int _ii = 0;
int _ii2 = 0;
int[] _q_src = null;
int[] _q_view = null;
byte[] _buf = null;
int[] _dpixels = null;
int[] _params = null;
int[] _flags = null;
int _kk = 0;
// Skip this refresh while further previews are still queued
if (_prevs_acumulats>1) { 
_prevs_acumulats = (int) (_prevs_acumulats-1);
mostCurrent._utilities /*com.galnodex.sphere.utils*/ ._uu_log /*String*/ (mostCurrent.activityBA,"passo");
return "";
 };
_prevs_acumulats = (int) (0);
// The switch covers positions 0 to 4 only. With _ordre_normal true the drawing order is layers 2,
// 4, 0, 1, 3, and with it false it is 1, 3, 0, 2, 4, so layer 0 is always drawn third. Any
// position above 4 keeps its own index.
int[] _ordre = new int[_num_objects];
for (_ii = 0;_ii <= _num_objects-1 ;_ii++) {
// Order in which the layers are drawn
_ii2 = _ii;
if (_ordre_normal==Common.False) { 
switch (_ii) {
case 0:
_ii2 = (int) (1);
 break;
case 1:
_ii2 = (int) (3);
 break;
case 2:
_ii2 = (int) (0);
 break;
case 3:
_ii2 = (int) (2);
 break;
case 4:
_ii2 = (int) (4);
 break;
}
 }else {
switch (_ii) {
case 0:
_ii2 = (int) (2);
 break;
case 1:
_ii2 = (int) (4);
 break;
case 2:
_ii2 = (int) (0);
 break;
case 3:
_ii2 = (int) (1);
 break;
case 4:
_ii2 = (int) (3);
 break;
}
 };
_ordre[_ii] = _ii2;
}
for (_ii = 0;_ii <= _num_objects-1 ;_ii++) {
_ii2 = _ordre[_ii];
// Hidden layers are skipped here, but their enabled flag still goes into the flags array of every
// layer that is drawn.
if (_minis[_ii2].dm.pv_enabled==Common.False) { 
continue;};
// Panel coordinates are scaled by (screen size / _screen_scale) / panel size. For example,
// X=200, w_screen=1200, _screen_scale=2 and width 600 give 200.
_q_src = new int[] {
(int) (_minis[_ii2].dm.q_src.X*((double)_w_screen/_screen_scale)/mostCurrent._mainpanel2.getWidth()),
(int) (_minis[_ii2].dm.q_src.Y*((double)_h_screen/_screen_scale)/mostCurrent._mainpanel2.getHeight()),
(int) (_minis[_ii2].dm.q_src.W*((double)_w_screen/_screen_scale)/mostCurrent._mainpanel2.getWidth()),
(int) (_minis[_ii2].dm.q_src.H*((double)_h_screen/_screen_scale)/mostCurrent._mainpanel2.getHeight())};
// The view rectangle uses the same conversion as the source rectangle, so both are in work-bitmap
// pixels when the native call receives them.
_q_view = new int[] {
(int) (_minis[_ii2].dm.q_view.X*((double)_w_screen/_screen_scale)/mostCurrent._mainpanel2.getWidth()),
(int) (_minis[_ii2].dm.q_view.Y*((double)_h_screen/_screen_scale)/mostCurrent._mainpanel2.getHeight()),
(int) (_minis[_ii2].dm.q_view.W*((double)_w_screen/_screen_scale)/mostCurrent._mainpanel2.getWidth()),
(int) (_minis[_ii2].dm.q_view.H*((double)_h_screen/_screen_scale)/mostCurrent._mainpanel2.getHeight())};
// Each layer's own bitmap BUBU is allocated at the scaled source size when missing and reallocated
// whenever that size changes. It is drawn into only by the second native call below.
if (_minis[_ii2].dm.BUBU.IsInitialized()==Common.False) { 
_minis[_ii2].dm.BUBU.InitializeMutable(_q_src[(int) (2)],_q_src[(int) (3)]);
Common.Log("BUBU"+BA.NumberToString(_minis[_ii2].dm.BUBU.getWidth())+"-"+BA.NumberToString(_minis[_ii2].dm.BUBU.getHeight()));
if (_fem_bubu2) { 
mostCurrent._imageviews[_ii2].SetBackgroundImage(_minis[_ii2].dm.BUBU.getObject());
 };
 }else {
if (_minis[_ii2].dm.BUBU.getWidth()!=_q_src[(int) (2)] || _minis[_ii2].dm.BUBU.getHeight()!=_q_src[(int) (3)]) { 
_minis[_ii2].dm.BUBU.InitializeMutable(_q_src[(int) (2)],_q_src[(int) (3)]);
Common.Log("BUBU"+BA.NumberToString(_minis[_ii2].dm.BUBU.getWidth())+"-"+BA.NumberToString(_minis[_ii2].dm.BUBU.getHeight()));
if (_fem_bubu2) { 
mostCurrent._imageviews[_ii2].SetBackgroundImage(_minis[_ii2].dm.BUBU.getObject());
 };
 };
 };
// Stats timer slot 10 is started for each drawn layer and stopped once after the loop, so it
// measures the whole refresh.
stats._starttimer(mostCurrent.activityBA,(byte) (10));
// The border mask and projection table are fetched at the scaled source size, and both caches are
// rebuilt when that size changes, for example while a sphere shrinks with depth.
_buf = _get_borde(_ii2,_q_src[(int) (2)],_q_src[(int) (3)],_minis[_ii2].dm.num_borde);
// The projection key is num_project plus ten times layer_type, so projection 1 on a sphere gives
// 11 and on a flat layer gives 1. _get_project caches by this key.
_dpixels = _get_project(_ii2,_q_src[(int) (2)],_q_src[(int) (3)],(int) (_minis[_ii2].dm.num_project+_minis[_ii2].dm.layer_type*10));
// Slot 0 holds the texture number. Slots 1-11 are filled only when a texture is set (num_textura
// >= 0) and otherwise stay 0. Slots 3 and 4 take the first two entries of the scaled texture,
// which _escala_textura sets to its width and height.
_params = new int[(int) (20)];
_params[(int) (0)] = _minis[_ii2].dm.num_textura;
if (_minis[_ii2].dm.num_textura>=0) { 
_escala_textura(_ii2,BA.NumberToString(_q_src[(int) (2)]),BA.NumberToString(_q_src[(int) (3)]));
_params[(int) (1)] = _minis[_ii2].dm.factor_textura;
_params[(int) (2)] = _minis[_ii2].dm.mode_textura;
_params[(int) (3)] = _minis[_ii2].textura[(int) (0)];
_params[(int) (4)] = _minis[_ii2].textura[(int) (1)];
_params[(int) (5)] = _minis[_ii2].dm.scale_textura;
_params[(int) (6)] = _minis[_ii2].dm.q_view.W;
_params[(int) (7)] = _minis[_ii2].dm.q_view.H;
_params[(int) (8)] = _w_screen;
_params[(int) (9)] = _h_screen;
_params[(int) (10)] = _minis[_ii2].dm.rota_x;
_params[(int) (11)] = _minis[_ii2].dm.rota_y;
 };
// Slots 19 and 20 of color_base carry the texture rotation to the native code, y first and then x.
_minis[_ii2].dm.color_base[(int) (19)] = _minis[_ii2].dm.rota_y;
_minis[_ii2].dm.color_base[(int) (20)] = _minis[_ii2].dm.rota_x;
// Layout: [0] is the draw position, not the layer. [1] is the count, then the enabled flag of the
// layer drawn at each position (the first one drawn clears the preview), then a 1 per unchained
// layer. With 5 layers these are slots 2-6 and 7-11, and 20 slots fit at most 9 layers.
_flags = new int[(int) (20)];
// Slot 0 tells the native call which position in the draw order is being drawn, and the flags are
// rebuilt for every drawn layer from the whole layer set.
_flags[(int) (0)] = _ii;
_flags[(int) (1)] = _num_objects;
for (_kk = 0;_kk <= _num_objects-1 ;_kk++) {
if (_minis[_ordre[_kk]].dm.pv_enabled==Common.True) { 
_flags[(int) (_kk+2)] = (int) (1);}
else {
_flags[(int) (_kk+2)] = (int) (0);};
if (_minis[_kk].dm.chained==Common.True) { 
_flags[(int) (_num_objects+2+_kk)] = (int) (0);}
else {
_flags[(int) (_num_objects+2+_kk)] = (int) (1);};
}
// With neither per-layer bitmaps nor the AcceleratedSurface the layer is composed into the three
// shared work bitmaps. Otherwise it is drawn into its own BUBU bitmap, and _dibuixa_bitmaps or the
// per-layer image views later place those bitmaps on screen.
if (_fem_bubu==Common.False && _fem_ass==Common.False) { 
_thirdlib.FesSubSamplePropiBtmpProcessSPHERETxt(_primer_cop_btmp,_flags,_bb_tmp0.getObject(),_bb_tmpi.getObject(),_bb_tmp.getObject(),_q_src,_q_view,_w_sample,_h_sample,_minis[_ii2].dm.color_base,(int) (0),_buf,_dpixels,_minis[_ii2].textura,_params);
 }else {
_thirdlib.FesSubSamplePropiBtmpProcessSPHEREBTxt(_minis[_ii2].dm.BUBU.getObject(),_q_src,_minis[_ii2].dm.color_base,(int) (0),_buf,_dpixels,_minis[_ii2].textura,_params);
 };
// Cleared after the first drawn layer, so only that layer receives true.
_primer_cop_btmp = Common.False;
}
// With every layer hidden nothing was drawn, and so nothing cleared the preview.
if (_flags==null) { 
_thirdlib.BitmapClear(_bb_tmp.getObject());};
stats._stoptimer(mostCurrent.activityBA,(byte) (10),Common.False);
// When layer 0 is a sphere the panel is not invalidated here, because the animation tick
// invalidates _mainpanel2 every 40 ms on the shared-bitmap path.
if (_minis[(int) (0)].dm.layer_type!=1) { 
mostCurrent._mainpanel2.Invalidate();};
// The selected layer's rectangles over the new preview (drawn in work mode 2 only).
_dibuixa_rectangles();
return "";
}
/**
 * Sends each layer's enabled flag and type, plus the selected index, to the selection panel.
 * Before the panel is initialized by _crea_tot this does nothing.
 */
public static String  _actualitzapanellseleccio() throws Exception{
boolean[] _visible = null;
int[] _layer_types = null;
if (mostCurrent._selectionpanel.IsInitialized()) { 
_visible = new boolean[_num_objects];
for (int _kk = 0;_kk <= _num_objects-1 ;_kk++) {
_visible[_kk] = _minis[_kk].dm.pv_enabled;
}
_layer_types = new int[_num_objects];
for (int _kk = 0;_kk <= _num_objects-1 ;_kk++) {
_layer_types[_kk] = _minis[_kk].dm.layer_type;
}
// The selected index goes out unchecked, so the panel receives it even when it lies outside [0,
// _num_objects).
mostCurrent._selectionpanel._setstate(_visible,_layer_types,_idx_mini);
return "";
 };
return "";
}
public static String  _ad_adscreendismissed() throws Exception{
return "";
}
/**
 * A failed ad load is logged and another load is requested at once, with no delay or retry limit
 * in this code.
 */
public static String  _ad_failedtoreceivead(String _error) throws Exception{
mostCurrent._utilities /*com.galnodex.sphere.utils*/ ._uu_log /*String*/ (mostCurrent.activityBA,"failed: "+_error);
mostCurrent._adview.LoadAd();
return "";
}
public static String  _ad_receivead() throws Exception{
return "";
}
    public static _t_settings _settings = null;
    public static String _default_own_external_dir = "";
    public static Phone _telefon = null;
    public static Phone.ContentChooser _cc = null;
    public static int _exif_ori = 0;
    public static boolean _mode_cam = false;
    public static boolean _mode_cam_before = false;
    public static String _imagedir = "";
    public static String _imagename = "";
    public static int _w_pic = 0;
    public static int _h_pic = 0;
    public static boolean _fem_panells = false;
    public static long[] _lastballtimes = null;
    public static float _zoomaccum = 0f;
    public static float _speedaccum = 0f;
    public static boolean[] _primer_cop_ball = null;
    public static float _last_step = 0f;
    public static int _offset_graus = 0;
    public static int _offset_graus2 = 0;
    public static float _angle_cam_x = 0f;
    public static float _angle_cam_y = 0f;
    public static float _max_speed_graus = 0f;
    public static float _speed_graus = 0f;
    public static float _angle_h = 0f;
    public static float _angle_v = 0f;

/**
 * Animates layer _num. The first call for a layer starts its clock and clears its texture
 * rotation. Then the camera angle is advanced from the horizontal slider, and the layer is either
 * kept at its view centre (layer 0) or placed on a fixed orbit (layers 1-6). Its view rectangle is
 * sized by perspective depth, and the source rectangle is refitted around it.
 */
public static String  _calcula_new_pos(int _num) throws Exception{
int _cyy = 0;
long _milliseg = DateTime.getNow();
if (_primer_cop_ball[_num]) { 
_lastballtimes[_num] = _milliseg;
_zoomaccum = 1.0F;
_speedaccum = 0.0F;
_minis[_num].dm.rota_x = 0;
_minis[_num].dm.rota_y = 0;
_primer_cop_ball[_num] = false;
 };
int _radi = (int) Common.Min(_minis[_num].dm.q_view.W / 2.0, _minis[_num].dm.q_view.H / 2.0);
int _max = (int) (Common.Min(_w_screen, _h_screen) - _radi);
int _cxx = _minis[_num].dm.q_view.CX;
int _view_cy = _minis[_num].dm.q_view.CY;
// _offset_graus is in hundredths of a degree and wraps at 36000. With _max_speed_graus 7.2 the
// rate is 1.8 per millisecond, so 10000 ms after layer 1 started it is 18000, that is 180 degrees.
// It is measured from layer 1's clock for every layer.
_offset_graus = (int) ((float) (_max_speed_graus / 4.0) * (_milliseg - _lastballtimes[1]) % 36000.0F);
 // camera turn speed follows the horizontal angle control
_speed_graus = (float) (_angle_h / 360.0 * 2.0 * _max_speed_graus - _max_speed_graus);
// The speed runs from -7.2 hundredths per ms at slider 0, through 0 at 180, to +7.2 at 360. Adding
// 36000 before the modulo keeps a backward step positive: offset 100, 40 ms at -7.2 gives
// 100-288+36000, which is 35812.
_offset_graus2 = (int) ((_offset_graus2 + (_milliseg - _lastballtimes[0]) * _speed_graus + 36000.0F) % 36000.0F);
_lastballtimes[0] = _milliseg;
// The accumulated offset in degrees, 0 up to just under 360. The vertical camera angle is taken
// straight from the second slider.
_angle_cam_x = (float) (_offset_graus2 / 100.0);
_angle_cam_y = _angle_v;
float _zz;
if (_num == 0) { 
_zz = 0.0F;
 // cycle the base colour of the selected mini over time
_minis[_idx_mini].dm.color_base[0] = Bit.ShiftLeft((int) (7.0 + 2.5 * Common.Sin(8.0F * 3.14159F * _offset_graus / 36000.0)), 16);
// Red is 7+2.5*sin, truncated to 4..9, green 10+2.5*sin, truncated to 7..12, and blue 7+1.5*sin
// added in the low byte, each a third of a cycle apart (12000 of 36000). The 8*pi factor runs four
// colour cycles per full turn of the offset.
_minis[_idx_mini].dm.color_base[0] = _minis[_idx_mini].dm.color_base[0] + Bit.ShiftLeft((int) (10.0 + 2.5 * Common.Sin(8.0F * 3.14159F * (_offset_graus + 12000) / 36000.0)), 8);
_minis[_idx_mini].dm.color_base[0] = (int) (Common.Sin(8.0F * 3.14159F * (_offset_graus + 24000) / 36000.0) * 1.5 + (double) (_minis[_idx_mini].dm.color_base[0] + 7));
_cyy = _view_cy;
 }else if(_num >= 1) { 
// The orbit period is 5000 ms from layer 1's start. The y pair is a quarter turn ahead of the x
// pair, and the z pair turns three times as fast, for the small ring motion.
float _cx = (float) Common.Cos(2.0F * 3.14159F * (_milliseg - _lastballtimes[1]) / 5000.0);
float _sx = (float) Common.Sin(2.0F * 3.14159F * (_milliseg - _lastballtimes[1]) / 5000.0);
float _cy = (float) Common.Cos(2.0F * 3.14159F * (_milliseg - _lastballtimes[1]) / 5000.0 + 3.14159F / 2.0);
float _sy = (float) Common.Sin(2.0F * 3.14159F * (_milliseg - _lastballtimes[1]) / 5000.0 + 3.14159F / 2.0);
float _cz = (float) Common.Cos(6.0F * 3.14159F * (_milliseg - _lastballtimes[1]) / 5000.0 + 3.14159F / 2.0);
float _sz = (float) Common.Sin((_milliseg - _lastballtimes[1]) * (6.0F * 3.14159F) / 5000.0 + 3.14159F / 2.0);
 // track when the orbit crosses from front to back
if (_last_step >= 0.0F && _cx < 0.0F) { 
_ordre_normal = true;
 }else if(_last_step < 0.0F && _cx >= 0.0F) { 
_ordre_normal = false;
 };
_last_step = _cx;
// Orbit radius 37.5% and ring radius 7.5% of the shorter screen side, for example 405 and 81 on a
// 1080-wide portrait screen.
float[] _midabola = {(float) (37.5 * Common.Min(_w_screen, _h_screen) / 100.0),
        (float) (37.5 * Common.Min(_w_screen, _h_screen) / 100.0)};
float _midaanell = (float) (7.5 * Common.Min(_w_screen, _h_screen) / 100.0);
int _final0x;
int _final0y;
float _final0z;
 // orbit position of each ball before the camera rotation
if (_num == 1) { 
// Balls 1 and 2 swing along opposite diagonals (y of opposite sign) at opposite depths. Balls 3
// and 4, and 5 and 6, share a main orbit and are pushed apart by plus and minus the ring radius.
_final0x = (int) (_midabola[0] * 0.707 * _sx);
_final0y = (int) (_midabola[1] * 0.707 * _sx);
_final0z = -1.0F * _midabola[0] * _cx;
 }else if(_num == 2) { 
_final0x = (int) (_midabola[0] * 0.707 * _sx);
_final0y = (int) (_midabola[1] * -0.707 * _sx);
_final0z = _midabola[0] * _cx;
 }else if(_num == 3) { 
_final0x = (int) (-1.0F * _midabola[0] * _sy + _midaanell * _sz);
_final0y = 0;
_final0z = _midabola[0] * _cy + _midaanell * _cz;
 }else if(_num == 4) { 
_final0x = (int) (-1.0F * _midabola[0] * _sy - _midaanell * _sz);
_final0y = 0;
_final0z = _midabola[0] * _cy - _midaanell * _cz;
 }else if(_num == 5) { 
_final0y = (int) (0.7 * _midabola[0] * _sy + _sz * _midaanell);
_final0z = (float) (_midabola[0] * -0.7 * _cy + _midaanell * _cz);
_final0x = 0;
 }else if(_num == 6) { 
_final0y = (int) (0.7 * _midabola[0] * _sy - _sz * _midaanell);
_final0z = (float) (_midabola[0] * -0.7 * _cy - _midaanell * _cz);
_final0x = 0;
 }else {
_final0x = 0;
_final0y = 0;
_final0z = 0.0F;
 };
int _final0z_int = (int) _final0z;
 // rotate around the vertical axis, then around the horizontal axis
int _final2x = (int) (_final0x * Common.Cos(2.0F * 3.14159F * _angle_cam_x / 360.0)
        + _final0z_int * Common.Sin(2.0F * 3.14159F * _angle_cam_x / 360.0));
// Depth after the turn around the vertical axis. The turn around the horizontal axis below uses
// it, so the two rotations must stay in this order.
int _final1z = (int) (float) (_final0z_int * Common.Cos(2.0F * 3.14159F * _angle_cam_x / 360.0)
        - _final0x * Common.Sin(2.0F * 3.14159F * _angle_cam_x / 360.0));
int _final2y = (int) (_final0y * Common.Cos(2.0F * 3.14159F * _angle_cam_y / 360.0)
        - _final1z * Common.Sin(2.0F * 3.14159F * _angle_cam_y / 360.0));
_zz = (float) (_final0y * Common.Sin(2.0F * 3.14159F * _angle_cam_y / 360.0)
        + _final1z * Common.Cos(2.0F * 3.14159F * _angle_cam_y / 360.0));
float _fov_h;
float _fov_v;
// The 60 degree horizontal field of a landscape screen scales the vertical one by height over
// width, for example 1920x1080 gives 33.75. Portrait fixes the vertical field at 45 and scales the
// horizontal one.
if (_w_screen > _h_screen) { 
_fov_v = (float) ((double) (_h_screen * 60.0F) / _w_screen);
_fov_h = 60.0F;
 }else {
_fov_v = 45.0F;
_fov_h = (float) ((double) (_w_screen * 45.0F) / _h_screen);
 };
// With a 60 degree field this is 2*tan(60 deg), about 3.464. A depth of 300 on a 1920-wide screen
// then divides positions by 1+3.464*300/1920, about 1.541, so x 400 lands at 259.
float _persp_h = (float) (2.0 * Common.Tan(_fov_h * (2.0F * 3.14159F) / 360.0));
float _persp_v = (float) (2.0 * Common.Tan(_fov_v * (3.14159F * 2.0F) / 360.0));
 // perspective projection onto the screen
int _proj_x = (int) (_final2x / (1.0 + (double) (_persp_h * _zz) / _w_screen));
int _proj_y = (int) (_final2y / (1.0 + (double) (_persp_h * _zz) / _w_screen));
// The view size is the source size divided by the same depth factor, while the source keeps its
// full size. A layer behind the centre therefore draws smaller than the area it samples.
if (_w_screen > _h_screen) { 
_minis[_num].dm.q_view.W = (int) (_minis[_num].dm.q_src.W / (1.0 + (double) (_persp_h * _zz) / _w_screen));
_minis[_num].dm.q_view.H = (int) (_minis[_num].dm.q_src.H / (1.0 + (double) (_persp_h * _zz) / _w_screen));
 }else {
_minis[_num].dm.q_view.W = (int) (_minis[_num].dm.q_src.W / (1.0 + (double) (_persp_v * _zz) / _h_screen));
_minis[_num].dm.q_view.H = (int) (_minis[_num].dm.q_src.H / (1.0 + (double) (_persp_v * _zz) / _h_screen));
 };
// Projected coordinates are relative to the screen centre, so half the screen size is added to get
// panel coordinates.
_cxx = (int) (_proj_x + _w_screen / 2.0);
_cyy = (int) (_proj_y + _h_screen / 2.0);
 }else {
// A negative layer number ends here with centre (0,0) and depth 0.
_cxx = 0;
_zz = 0.0F;
 };
// Stored depth for this layer. It is recomputed on every tick from the current camera angles.
_minis[_num].dm.zz = _zz;
// textura(0) and textura(1) hold the scaled texture's width and height, and the length check keeps
// them readable. A 180 degree camera turn scrolls a full texture width, for example 90 degrees on
// a 512-wide texture gives rota_x 256.
if (_minis[_num].dm.num_textura >= 0 && _minis[_num].textura.length > 0) { 
 // scroll the texture with the camera angles
_minis[_num].dm.rota_y = (int) (-1.0F * _angle_cam_y * _minis[_num].textura[1] / 180.0 % _minis[_num].textura[1]);
// Layer 0 scrolls with the camera angle alone, because its offset term is multiplied by 0. The
// other layers add 4 hundredths of the offset, so their textures keep turning while the camera
// stands still.
if (_num == 0) { 
_minis[_num].dm.rota_x = (int) ((_angle_cam_x + _offset_graus * 0 / 100.0) * _minis[_num].textura[0] / 180.0
        % _minis[_num].textura[0]);
 }else {
_minis[_num].dm.rota_x = (int) ((_angle_cam_x + _offset_graus * 4 / 100.0) * _minis[_num].textura[0] / 180.0
        % _minis[_num].textura[0]);
 };
 };
if (0 == 1) { 
int[] _touch = mostCurrent._motionhelper._nextposition();
_cxx = _touch[0];
if (_cxx < _radi) { 
_cxx = _radi;};
if (_cxx > _max) { 
_cxx = _max;};
_cyy = _touch[1];
if (_cyy < _radi) { 
_cyy = _radi;};
if (_cyy > _max) { 
_cyy = _max;};
 };
// The centre is written first and X and Y are derived from it and the new size, so the view
// rectangle stays centred on the projected point as it grows or shrinks.
_minis[_num].dm.q_view.CX = _cxx;
_minis[_num].dm.q_view.CY = _cyy;
_minis[_num].dm.q_view.X = (int) (_minis[_num].dm.q_view.CX - _minis[_num].dm.q_view.W / 2.0);
_minis[_num].dm.q_view.Y = (int) (_minis[_num].dm.q_view.CY - _minis[_num].dm.q_view.H / 2.0);
_dimensions_src_bola(_minis[_num].dm.q_view,_minis[_num].dm.q_src,_w_screen,_h_screen);
return "";
}
/**
 * Horizontal slider callback. The slider's 360 steps map straight to 0..360 degrees, which
 * _calcula_new_pos turns into a turn speed.
 */
public static String  _cangle_valuechanged(float _value) throws Exception{
_angle_h = _value;
return "";
}
/**
 * The vertical slider has 46 steps, so positions 0..46 map to camera tilts of 23 down to -23
 * degrees. The starting position 23 gives 0.
 */
public static String  _cangle2_valuechanged(float _value) throws Exception{
_angle_v = 23.0F - _value;
return "";
}
/**
 * Loads a picture file as the working sample and redraws the preview. _canvis is passed on as the
 * reset flag of _init_minis_i_bordes: true puts every layer back to its defaults, false keeps the
 * layers' settings.
 */
public static String  _carrega_imatge_sample(String _imageorigendir,String _imageorigename,boolean _canvis) throws Exception{
// The old result and the work bitmap are cleared first, so BitmapFit below draws onto an empty
// _bb_tmp0.
_recicla_tot();
if (!File.Exists(_imageorigendir,_imageorigename)) { 
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"File Not Found");
 }else {
 // 0 = H, 1 = W of the stored image
int[] _t = new int[3];
_thirdlib.GetBitmapData(File.Combine(_imageorigendir,_imageorigename),_t);
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"TT:"+BA.NumberToString(_t[0])+BA.NumberToString(_t[1]));
int _h = _t[0];
int _w = _t[1];
// An unreadable file reports a zero size and leaves everything as _recicla_tot left it, without a
// layout or preview refresh.
if (_h>0 && _w>0) { 
_get_exif_data(_imageorigendir,_imageorigename);
// Orientation 6 or 8 swaps the stored sides, so a 4000x3000 stored picture with orientation 6 is
// treated as 3000x4000.
if (_exif_ori != 6 && _exif_ori != 8) { 
_w_pic = _w;
_h_pic = _h;
 }else {
 // exif orientation 6 and 8 are rotated by 90 degrees
_w_pic = _h;
_h_pic = _w;
 };
// Layout comes before the layers are set up because _init_minis_i_bordes reads _w_screen,
// _h_screen and the size of _mainpanel2, which _fes_layout_panel1 sets.
_prepara_layouts_latents1();
_fes_layout_panel1(_mode_cam,true);
_init_minis_i_bordes(_canvis);
_show_buffer_dimensions();
CanvasWrapper.BitmapWrapper _b1 = new CanvasWrapper.BitmapWrapper();
// Decodes a reduced copy sized for the screen rather than the full picture. Its logged size may
// differ from the requested one.
_b1.InitializeSample(_imageorigendir,_imageorigename,_w_screen,_h_screen);
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"Sample: WHorig="+BA.NumberToString(_w)+"-"+BA.NumberToString(_h)+"     carregat="+BA.NumberToString(_b1.getWidth())+"-"+BA.NumberToString(_b1.getHeight()));
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"Screen: WH="+BA.NumberToString(_w_screen)+"-"+BA.NumberToString(_h_screen));
// Layer 0's border radii are passed outer first (color_base 12, 11, then 10 twice), so the picture
// is fitted with layer 0's border whichever layer is selected.
int[] _borde_vores = new int[10];
_borde_vores[0] = _minis[0].dm.color_base[12];
_borde_vores[1] = _minis[0].dm.color_base[11];
_borde_vores[2] = _minis[0].dm.color_base[10];
_borde_vores[3] = _minis[0].dm.color_base[10];
_thirdlib.BitmapFit(_b1.getObject(),_bb_tmp0.getObject(),false,_exif_ori,_borde_vores);
_primer_cop_btmp = true;
// The decoded sample's pixels are freed at once through recycle, so _b1 must not be drawn or read
// after this point.
Reflection _ref = new Reflection();
_ref.Target = _b1.getObject();
_ref.RunMethod("recycle");
_actualitza_preview_from_gallery();
 };
 };
return "";
}
/**
 * Result of the picture chooser. On success the app goes to gallery mode 2, copies the picked file
 * to tt.jpg in the app's own folder and loads it with every layer reset. On cancel it restores the
 * mode saved by _selecciona_imatge.
 */
public static String  _cc_result(boolean _success,String _directory,String _filename) throws Exception{
if (_success) { 
_mode_cam = false;
_newworkingmode(2);
if (_fem_panells) { 
_refresca_panel_cam(_mode_cam,mostCurrent._campanel._estat_common_normal);
 };
_imagedir = _default_own_external_dir;
 // temporary copy of the chosen picture
_imagename = "tt.jpg";
// The copy is made before loading, so later loads and the ivcam reload read tt.jpg from _imagedir
// and not the chooser's original location.
File.Copy(_directory,_filename,_imagedir,_imagename);
_carrega_imatge_sample(_imagedir,_imagename,true);
 }else {
_mode_cam = _mode_cam_before;
mostCurrent._utilities._uu_log(mostCurrent.activityBA,".........");
 };
return "";
}
/**
 * Reconciles a layer's source rectangle with its view. A sphere takes the view centre at its own
 * source size, a chained flat layer copies the view rectangle exactly, and an unchained flat layer
 * keeps its independent source.
 */
public static String  _concilia_dades_if_chained(int _num) throws Exception{
if (_minis[_num].dm.layer_type == 1) { 
_dimensions_src_bola(_minis[_num].dm.q_view,_minis[_num].dm.q_src,_w_screen,_h_screen);
 }else if(_minis[_num].dm.chained) { 
_minis[_num].dm.q_src.CX = _minis[_num].dm.q_view.CX;
_minis[_num].dm.q_src.CY = _minis[_num].dm.q_view.CY;
_minis[_num].dm.q_src.X = _minis[_num].dm.q_view.X;
_minis[_num].dm.q_src.Y = _minis[_num].dm.q_view.Y;
_minis[_num].dm.q_src.W = _minis[_num].dm.q_view.W;
_minis[_num].dm.q_src.H = _minis[_num].dm.q_view.H;
 };
return "";
}
public static String  _refreshslidercolors() throws Exception{
 // alpha is the top byte of color_base(1)
mostCurrent._borderpanel._cis_alpha._setposition(Bit.And(Bit.ShiftRight(_minis[_idx_mini].dm.color_base[1],24),255));
mostCurrent._borderpanel._setborder(_minis[_idx_mini].dm.num_borde,_minis[_idx_mini].dm.color_base[10],_minis[_idx_mini].dm.color_base[11],_minis[_idx_mini].dm.color_base[12]);
return "";
}
/**
 * Broadcasts the launcher's install-shortcut intent, pointing at this activity with the
 * ic_lens2_0.png asset as icon.
 */
public static String  _crea_shortcut() throws Exception{
IntentWrapper _i = new IntentWrapper();
_i.Initialize("","");
_i.SetComponent("com.galnodex.sphere"+"/."+"main");
IntentWrapper _shortcutintent = new IntentWrapper();
_shortcutintent.Initialize("","");
_shortcutintent.PutExtra("android.intent.extra.shortcut.INTENT",_i.getObject());
_shortcutintent.PutExtra("android.intent.extra.shortcut.NAME","My ShortCut");
_shortcutintent.PutExtra("android.intent.extra.shortcut.ICON",Common.LoadBitmap(File.getDirAssets(),"ic_lens2_0.png").getObject());
_shortcutintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
_telefon = new Phone();
_telefon.SendBroadcastIntent(_shortcutintent.getObject());
return "";
}
    /**
     * Base menu offset, 40 dip. The bar buttons are 1.25 times this and several panels open at 1.8
     * times it from the left, for example 144 px at density 2.
     */
    public static int _x0_menu_default = 0;
    public static boolean _estat_ajuda = false;
    public static TypefaceWrapper _typeface = null;
    public static int _pnl_vertical_height = 0;
    /**
     * Set by _activity_pause and cleared at the end of _crea_tot. _activity_resume rebuilds the
     * screen only while it is set.
     */
    public static boolean _rebuild_pending = false;
    public static float _factor_aspecte = 0.0F;
    /**
     * Last state given to the camera strip through _refresca_panel_cam, kept so a rebuild can
     * restore it.
     */
    public static int _sv_estat = 0;
    public static int _ad_height = 0;
    public static boolean _fem_adview = false;
    public static boolean _fem_layout = false;
    public static boolean _primer_cop_activity = false;
    public static int _pr_quants = 0;
    public static int _pr_quants2 = 0;
    public static boolean _vertical = false;
    public static boolean _fem_cv = false;
    BA activityBA;

    /**
     * Builds every view in order: the ad at the top, the full-screen background, the icon bar and
     * camera strip, the tool panels, then the picture panels and layers, and finally the selected
     * layer's settings pushed into the panels. The panels must exist before _actualitza_barres
     * runs.
     */
    public static String _crea_tot() throws Exception {
        mostCurrent._activity.RemoveAllViews();
        // The ad view is detached from any old parent before it is added again, because a view can
        // have only one parent.
        if (_fem_adview) {
            mostCurrent._adview.RemoveView();
            mostCurrent._activity.AddView(mostCurrent._adview.getObject(), Common.DipToCurrent(0), 0,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _ad_height);
            mostCurrent._adview.LoadAd();
        }
        mostCurrent._iv_fons.Initialize(mostCurrent.activityBA, "");
        mostCurrent._iv_fons.setGravity(Common.Gravity.FILL);
        mostCurrent._activity.AddView(mostCurrent._iv_fons.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._iv_fons.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(), "lp1h.png").getObject());
        if (_fem_panells) {
            if (_vertical) {
                // In upright layout the bar is six buttons tall and ends 1.3 strip heights above
                // the bottom, for example buttons of 100 px on a 1920 screen with a 120 strip give
                // a top of 1920-156-600 = 1164.
                int buttonSize = (int) (_x0_menu_default * 125 / 100.0);
                int barTop = (int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                        - _pnl_vertical_height * 13 / 10.0 - buttonSize * 6);
                mostCurrent._barpanel._initialize(mostCurrent.activityBA, mostCurrent._activity,
                        "PnlBar", _vertical, 0, barTop, buttonSize * 6, buttonSize,
                        Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _pnl_vertical_height,
                        BA.NumberToString(_settings.workMode), _mode_cam);
                mostCurrent._campanel._initialize(mostCurrent.activityBA, mostCurrent._activity,
                        "PnlCam", _vertical, _mode_cam, 0,
                        Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _pnl_vertical_height,
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _pnl_vertical_height);
            } else {
                // In landscape the bar takes the left 8% below the ad and the camera strip the
                // right 8% from 92%, both as tall as the screen minus the ad.
                mostCurrent._barpanel._initialize(mostCurrent.activityBA, mostCurrent._activity,
                        "PnlBar", _vertical, 0, _ad_height,
                        Common.PerXToCurrent(8.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _ad_height, _ad_height,
                        BA.NumberToString(_settings.workMode), _mode_cam);
                mostCurrent._campanel._initialize(mostCurrent.activityBA, mostCurrent._activity,
                        "PnlCam", _vertical, _mode_cam,
                        Common.PerXToCurrent(92.0F, mostCurrent.activityBA), _ad_height,
                        Common.PerXToCurrent(8.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _ad_height);
            }
            _refresca_panel_cam(_mode_cam, _sv_estat);
        }
        if (_fem_barres) {
            mostCurrent._selectionpanel._initialize(mostCurrent.activityBA, mostCurrent._activity, "nom",
                    _vertical, _num_objects);
            mostCurrent._borderpanel._initialize(mostCurrent.activityBA, mostCurrent._activity, "nom",
                    _vertical);
            mostCurrent._colorpanel._initialize(mostCurrent.activityBA, mostCurrent._activity,
                    "PnlColor", _vertical);
            mostCurrent._projectpanel._initialize(mostCurrent.activityBA, mostCurrent._activity, "PnlLens",
                    _vertical);
            mostCurrent._texturepanel._initialize(mostCurrent.activityBA, mostCurrent._activity,
                    "PnlTextura", _vertical);
            mostCurrent._menupanel._initialize(mostCurrent.activityBA, mostCurrent._activity,
                    "PnlMenu", _vertical, _mode_cam);
        }
        if (_fem_layout) {
            _fes_layout_panel1(_mode_cam, true);
            // _primer_cop_activity is true only on the first build, so the layers get their
            // defaults then and keep their settings on rebuilds after a pause.
            _init_minis_i_bordes(_primer_cop_activity);
        }
        if (_fem_barres) {
            _actualitza_barres();
        }
        _rebuild_pending = false;
        _primer_cop_activity = false;
        if (_estat_ajuda) {
            _ajuda_inici();
        }
        return "";
    }

    /**
     * Tears down what _crea_tot built so a paused activity holds no views or large buffers: panel
     * views and bitmaps are released, the cached masks and projection tables are dropped, and
     * every view leaves the activity.
     */
    public static String _destrueix_tot() throws Exception {
        if (mostCurrent._selectionpanel.IsInitialized()) {
            mostCurrent._selectionpanel._clearpanel();
        }
        if (mostCurrent._borderpanel.IsInitialized()) {
            mostCurrent._borderpanel._releaseviews();
        }
        if (mostCurrent._colorpanel.IsInitialized()) {
            mostCurrent._colorpanel._resetviews();
        }
        if (mostCurrent._texturepanel.IsInitialized()) {
            mostCurrent._texturepanel._reset();
        }
        if (mostCurrent._projectpanel.IsInitialized()) {
            mostCurrent._projectpanel._clearviews();
        }
        // Dropping the arrays makes the next _get_borde and _get_project miss their caches and
        // build the tables again at the next draw.
        int last = _num_objects - 1;
        for (int index = 0; index <= last; index++) {
            mostCurrent._m_borde[index].matriu = (byte[]) Common.Null;
            mostCurrent._m_borde[index].w = 0;
            mostCurrent._m_borde[index].h = 0;
            mostCurrent._m_project[index].matriu = (int[]) Common.Null;
            mostCurrent._m_project[index].w = 0;
            mostCurrent._m_project[index].h = 0;
        }
        // The overlay bitmap is detached from its view, but _bb_canvas itself is kept for
        // _fes_layout_panel1 to reuse if its size still matches.
        if (_fem_cv) {
            mostCurrent._previewimage.setBitmap((Bitmap) Common.Null);
            mostCurrent._previewimage.setBackground((Drawable) Common.Null);
        }
        mostCurrent._mainpanel.RemoveAllViews();
        mostCurrent._mainpanel.RemoveView();
        mostCurrent._mainpanel2.RemoveAllViews();
        mostCurrent._mainpanel2.RemoveView();
        if (mostCurrent._barpanel.IsInitialized()) {
            mostCurrent._barpanel._releasebitmaps();
        }
        if (mostCurrent._campanel.IsInitialized()) {
            mostCurrent._campanel._releaseresources();
        }
        mostCurrent._activity.RemoveAllViews();
        return "";
    }

    /**
     * Width greater than height means landscape. The short-to-long side ratio picks the aspect
     * factor: 1080x1920 gives 0.5625 and 0.6, while 1536x2048 gives 0.75 and 0.75.
     */
    public static String _detecta_orientacio() throws Exception {
        if (mostCurrent._activity.getWidth() > mostCurrent._activity.getHeight()) {
            _vertical = false;
        } else {
            _vertical = true;
        }
        // ratio of the short side to the long side
        if ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA) < Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                ? (float) ((double) Common.PerXToCurrent(100.0F, mostCurrent.activityBA)
                / Common.PerYToCurrent(100.0F, mostCurrent.activityBA))
                : (float) ((double) Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                / Common.PerXToCurrent(100.0F, mostCurrent.activityBA))) >= 0.7) {
            _factor_aspecte = 0.75F;
        } else {
            _factor_aspecte = 0.6F;
        }
        return "";
    }

    /**
     * Places the per-layer bitmaps on screen. Each enabled layer's BUBU is either drawn scaled
     * into its view rectangle on _objectcanvas or, with per-layer image views, the image view is
     * moved to that rectangle, and the time taken is logged.
     */
    public static String _dibuixa_bitmaps() throws Exception {
        long start = DateTime.getNow();
        // The canvas is cleared only when drawing into it. In image-view mode each view already
        // shows its own bitmap.
        if (!_fem_bubu2) {
            mostCurrent._objectcanvas.DrawColor(Colors.Transparent);
        }
        int last = _num_objects - 1;
        for (int index = 0; index <= last; index++) {
            if (_minis[index].dm.pv_enabled) {
                // The same screen-to-work-bitmap conversion as the preview: for example X 200 with
                // a 1200 screen, _screen_scale 2 and a 600 panel gives 200.
                int[] view = {(int) (_minis[index].dm.q_view.X * ((double) _w_screen / _screen_scale)
                        / mostCurrent._mainpanel2.getWidth()),
                        (int) (_minis[index].dm.q_view.Y * ((double) _h_screen / _screen_scale)
                        / mostCurrent._mainpanel2.getHeight()),
                        (int) (_minis[index].dm.q_view.W * ((double) _w_screen / _screen_scale)
                        / mostCurrent._mainpanel2.getWidth()),
                        (int) (_minis[index].dm.q_view.H * ((double) _h_screen / _screen_scale)
                        / mostCurrent._mainpanel2.getHeight())};
                CanvasWrapper.RectWrapper destRect = new CanvasWrapper.RectWrapper();
                destRect.Initialize(view[0], view[1], view[0] + view[2], view[1] + view[3]);
                CanvasWrapper.RectWrapper srcRect = new CanvasWrapper.RectWrapper();
                srcRect.Initialize(0, 0, _minis[index].dm.BUBU.getWidth(), _minis[index].dm.BUBU.getHeight());
                // In image-view mode the whole BUBU stretches to the view rectangle through the
                // view's FILL gravity, so the source rectangle built above is not needed.
                if (_fem_bubu2) {
                    mostCurrent._imageviews[index].SetLayout(view[0], view[1], view[2], view[3]);
                } else {
                    mostCurrent._objectcanvas.DrawBitmap(_minis[index].dm.BUBU.getObject(),
                            srcRect.getObject(), destRect.getObject());
                }
            }
        }
        mostCurrent._mainpanel2.Invalidate();
        Common.Log("TUTU:" + BA.NumberToString(DateTime.getNow() - start));
        return "";
    }

    /**
     * Draws a layer's projection grid over a bitmap. The grid arrays hold (_pr_quants+1)^2 = 289
     * points in row-major order with stride _pr_quants2 = 17, in cell units that are multiplied by
     * the cell size. Only every second column and row is drawn, which makes 9 polylines each way
     * for 16 cells.
     */
    public static String _dibuixa_grid(CanvasWrapper.BitmapWrapper bitmap, int index, boolean drawBorder,
            boolean drawNumber) throws Exception {
        CanvasWrapper canvas = new CanvasWrapper();
        canvas.Initialize2(bitmap.getObject());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float cellWidth = (float) ((double) width / _pr_quants);
        float cellHeight = (float) ((double) height / _pr_quants);
        float[] gridX = _get_project_grid_x(_minis[index].dm.num_project);
        float[] gridY = _get_project_grid_y(_minis[index].dm.num_project);
        // every second column
        int columns = _pr_quants;
        // Each polyline starts at its own first point, so its first segment has zero length and
        // the rest join consecutive grid points down the column.
        for (int column = 0; column <= columns; column += 2) {
            float prevX = gridX[column] * cellWidth;
            float prevY = gridY[column] * cellHeight;
            int rows = _pr_quants;
            int row = 0;
            while (row <= rows) {
                float x = gridX[_pr_quants2 * row + column] * cellWidth;
                float y = gridY[_pr_quants2 * row + column] * cellHeight;
                canvas.DrawLine(prevX, prevY, x, y, Colors.ARGB(190, 200, 200, 200), 1.0F);
                prevY = y;
                row++;
                prevX = x;
            }
        }
        // every second row
        int rows = _pr_quants;
        for (int row = 0; row <= rows; row += 2) {
            float prevX = gridX[_pr_quants2 * row] * cellWidth;
            float prevY = gridY[_pr_quants2 * row] * cellHeight;
            int columnsInRow = _pr_quants;
            int column = 0;
            while (column <= columnsInRow) {
                float x = gridX[_pr_quants2 * row + column] * cellWidth;
                float y = gridY[_pr_quants2 * row + column] * cellHeight;
                canvas.DrawLine(prevX, prevY, x, y, Colors.ARGB(190, 200, 200, 200), 1.0F);
                prevY = y;
                column++;
                prevX = x;
            }
        }
        CanvasWrapper.RectWrapper rect;
        // The border and the number are independent: the number reuses the border's rectangle
        // wrapper when there is one and otherwise makes its own.
        if (drawBorder) {
            rect = new CanvasWrapper.RectWrapper();
            rect.Initialize(0, 0, width, height);
            canvas.DrawRect(rect.getObject(), Colors.LightGray, false, 1.0F);
        } else {
            rect = null;
        }
        // The number sits on a dark box 2 dip in from the corner and 4 dip wider and taller than
        // the text, centred at half the text width plus 4 dip.
        if (drawNumber) {
            if (rect == null) {
                rect = new CanvasWrapper.RectWrapper();
            }
            float textHeight = canvas.MeasureStringHeight(BA.NumberToString(index), _typeface.getObject(), 15.0F);
            float textWidth = canvas.MeasureStringWidth(BA.NumberToString(index), _typeface.getObject(), 15.0F);
            rect.Initialize(Common.DipToCurrent(2), Common.DipToCurrent(2),
                    (int) (Common.DipToCurrent(6) + textWidth), (int) (Common.DipToCurrent(6) + textHeight));
            canvas.DrawRect(rect.getObject(), Colors.DarkGray, true, 1.0F);
            canvas.DrawText(mostCurrent.activityBA, BA.NumberToString(index),
                    (float) (Common.DipToCurrent(4) + textWidth / 2.0), textHeight + Common.DipToCurrent(4),
                    _typeface.getObject(), 15.0F, Colors.White, BA.getEnumFromString(Paint.Align.class, "CENTER"));
        }
        return "";
    }

    /**
     * A rectangle held both as its top-left corner with size and as its centre. Nothing here keeps
     * the two in step, so writers such as _calcula_new_pos and _init_minis_i_bordes recompute X
     * and Y from CX, CY, W and H after changing them.
     */
    public static class _quadre_t {
        public boolean IsInitialized;
        public int X;
        public int Y;
        public int W;
        public int H;
        public int CX;
        public int CY;

        public void Initialize() {
            IsInitialized = true;
            X = 0;
            Y = 0;
            W = 0;
            H = 0;
            CX = 0;
            CY = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    /**
     * True while the overlay view is shown for editing. Only _edita_rectangle changes it, and
     * _dibuixa_rectangles turns editing on when it finds it off.
     */
    public static boolean _editem_rectangle;
    public static boolean _primer_cop_rectangle;

/**
 * Draws the selected layer's editing overlay on _maincanvas in work mode 2: the view rectangle
 * with corner handles and label, and for an unchained flat layer also the source rectangle with
 * lines joining the two. In any other mode it only hides the overlay.
 */
public static String  _dibuixa_rectangles() throws Exception{
if (_settings.workMode!=2) { 
_edita_rectangle(anywheresoftware.b4a.keywords.Common.False);
};
if (_settings.workMode==2) { 
// The handle bitmaps are loaded only on the first draw
if (_primer_cop_rectangle==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._drw_bola_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_tl.png");
mostCurrent._drw_bola_tr_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_tr.png");
mostCurrent._drw_bola_tr2_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_tr2.png");
mostCurrent._drw_bola_bl_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_bl.png");
mostCurrent._drw_bl_full.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_bl1.png");
mostCurrent._drw_bl_cam.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_bl2.png");
mostCurrent._drw_bl_eye.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_bl3.png");
mostCurrent._drw_bola_src_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bola_src.png");
mostCurrent._drw_sphere_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sphere.png");
mostCurrent._drw_bola_resize_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_br.png");
mostCurrent._drw_bola_src_resize_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_br.png");
mostCurrent._drw_chainok_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chainok.png");
mostCurrent._drw_video_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_video1.png");
mostCurrent._drw_eye_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"eye.png");
_primer_cop_rectangle = anywheresoftware.b4a.keywords.Common.False;
};
// The handle icons are drawn in squares of twice these radii, 16 dip for the view and source
// corners.
int _radi = anywheresoftware.b4a.keywords.Common.DipToCurrent(8);
int _radi_green = anywheresoftware.b4a.keywords.Common.DipToCurrent(7);
int _radi_purple = anywheresoftware.b4a.keywords.Common.DipToCurrent(8);
if (_editem_rectangle==anywheresoftware.b4a.keywords.Common.False) { 
_edita_rectangle(anywheresoftware.b4a.keywords.Common.True);
};
// The overlay is cleared and the source rectangle refitted before anything is measured, so the
// handles are drawn at the reconciled position.
_update_rectangles();
// Ratio between the on-screen size and the size the rectangles are drawn at
int _escala = 0;
// With the overlay view (_fem_cv) the divisor is 1, because _bb_canvas is sized like _mainpanel2
// and screen coordinates draw onto it unchanged. Without it the rectangles are drawn onto the
// half-size _bb_tmp.
if (_fem_cv==anywheresoftware.b4a.keywords.Common.False) { 
if (_mode_cam==anywheresoftware.b4a.keywords.Common.True) { 
_escala = (int) (mostCurrent._mainpanel2.getWidth()/(double)_bb_tmp.getWidth());
 }else {
_escala = (int) (2);
 };
 }else {
_escala = (int) (1);
 };
float _text_size = (float) (15/(double)_escala);
float _dip1 = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
float _dip2 = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(2));
float _dip3 = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3));
float _dip4 = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(4));
float _dip5 = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
float _dip6 = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(6));
// Layer rectangles divided into overlay coordinates, for example a view X of 300 with divisor 2
// becomes 150.
int _vx = (int) (_minis[_idx_mini].dm.q_view.X/(double)_escala);
int _vy = (int) (_minis[_idx_mini].dm.q_view.Y/(double)_escala);
int _vw = (int) (_minis[_idx_mini].dm.q_view.W/(double)_escala);
int _vh = (int) (_minis[_idx_mini].dm.q_view.H/(double)_escala);
int _sx = (int) (_minis[_idx_mini].dm.q_src.X/(double)_escala);
int _sy = (int) (_minis[_idx_mini].dm.q_src.Y/(double)_escala);
int _sw = (int) (_minis[_idx_mini].dm.q_src.W/(double)_escala);
int _sh = (int) (_minis[_idx_mini].dm.q_src.H/(double)_escala);
// Labels exist only for the first three layers, so layers 3 and 4 are drawn with an empty label.
String _label = "";
if (_idx_mini==0) { 
_label = "A";
};
if (_idx_mini==1) { 
_label = "B";
};
if (_idx_mini==2) { 
_label = "C";
};
// The label is measured at 15 px and divided by the same divisor, so it centres correctly inside
// the top-left handle at any scale.
float _label_h = (float) (mostCurrent._maincanvas.MeasureStringHeight(_label,_typeface.getObject(),(float) (15))/(double)_escala);
float _label_w = (float) (mostCurrent._maincanvas.MeasureStringWidth(_label,_typeface.getObject(),(float) (15))/(double)_escala);
int _grid_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB(100,250,250,250);
int _light_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB(150,255,255,255);
int _dark_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB(150,100,100,100);
anywheresoftware.b4a.keywords.Common.Colors.ARGB(200,255,255,255);
anywheresoftware.b4a.keywords.Common.Colors.ARGB(200,100,100,100);
// Unchained layers that are not spheres show the source rectangle as well as the view rectangle
if (_minis[_idx_mini].dm.chained==anywheresoftware.b4a.keywords.Common.False && _minis[_idx_mini].dm.layer_type!=1) { 
CanvasWrapper.RectWrapper _rect = new CanvasWrapper.RectWrapper();
_rect.Initialize(_sx,_sy,_sx+_sw,_sy+_sh);
mostCurrent._maincanvas.DrawRect(_rect.getObject(),_light_color,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
_rect.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent(1)+_sx,anywheresoftware.b4a.keywords.Common.DipToCurrent(1)+_sy,_sx+_sw-anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_sy+_sh-anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
mostCurrent._maincanvas.DrawRect(_rect.getObject(),_dark_color,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
// Lines joining the corners of the view rectangle to those of the source rectangle
mostCurrent._maincanvas.DrawLine((float) (_vx),(float) (_vy),(float) (_sx),(float) (_sy),_light_color,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
mostCurrent._maincanvas.DrawLine((float) (_vx+_vw),(float) (_vy),(float) (_sx+_sw),(float) (_sy),_light_color,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
mostCurrent._maincanvas.DrawLine((float) (_vx),(float) (_vy+_vh),(float) (_sx),(float) (_sy+_sh),_light_color,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
mostCurrent._maincanvas.DrawLine((float) (_vx+_vw),(float) (_vy+_vh),(float) (_sx+_sw),(float) (_sy+_sh),_light_color,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
// The source rectangle gets its own set of corner icons, including a resize icon bottom-right,
// which tells it apart from the view rectangle drawn below.
_rect.Initialize(_sx,_sy,_radi_purple*2+_sx,_radi_purple*2+_sy);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bola_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
_rect.Initialize(_sx+_sw-_radi_purple*2,_sy,_sx+_sw,_radi_purple*2+_sy);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bola_tr2_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
_rect.Initialize(_sx,_sy+_sh-_radi_purple*2,_radi_purple*2+_sx,_sy+_sh);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bl_cam.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
_rect.Initialize(_sx+_sw-_radi_purple*2,_sy+_sh-_radi_purple*2,_sx+_sw,_sy+_sh);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bola_src_resize_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
mostCurrent._maincanvas.DrawText(mostCurrent.activityBA,_label,(float) (_sx+_radi_purple),(float) (_sy+_radi_purple+_label_h/(double)2),_typeface.getObject(),_text_size,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(Paint.Align.class,"CENTER"));
// The grid is drawn inside the view rectangle, with a cell size of the view size divided by
// _pr_quants, for example 32 px per cell for a 512-wide view.
if (_settings.dibuixem_grid==anywheresoftware.b4a.keywords.Common.True) { 
float _cell_w = (float) (_vw/(double)_pr_quants);
float _cell_h = (float) (_vh/(double)_pr_quants);
float[] _grid_x = _get_project_grid_x(_minis[_idx_mini].dm.num_project);
float[] _grid_y = _get_project_grid_y(_minis[_idx_mini].dm.num_project);
// Every second column of the projection grid
for (int _col = 0; _col <= _pr_quants; _col = _col + 2) {
float _x0 = _grid_x[_col]*_cell_w;
float _y0 = _grid_y[_col]*_cell_h;
for (int _row = 0; _row <= _pr_quants; _row = _row + 1) {
float _x1 = _grid_x[_pr_quants2*_row+_col]*_cell_w;
float _y1 = _grid_y[_pr_quants2*_row+_col]*_cell_h;
mostCurrent._maincanvas.DrawLine(_vx+_x0,_vy+_y0,_vx+_x1,_vy+_y1,_grid_color,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
_x0 = _x1;
_y0 = _y1;
}
};
// Every second row of the projection grid
for (int _row = 0; _row <= _pr_quants; _row = _row + 2) {
float _x0 = _grid_x[_pr_quants2*_row]*_cell_w;
float _y0 = _grid_y[_pr_quants2*_row]*_cell_h;
for (int _col = 0; _col <= _pr_quants; _col = _col + 1) {
float _x1 = _grid_x[_pr_quants2*_row+_col]*_cell_w;
float _y1 = _grid_y[_pr_quants2*_row+_col]*_cell_h;
mostCurrent._maincanvas.DrawLine(_vx+_x0,_vy+_y0,_vx+_x1,_vy+_y1,_grid_color,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
_x0 = _x1;
_y0 = _y1;
}
};
};
// A light outline with a dark one 1 dip inside it, so the rectangle shows on both light and dark
// pictures.
CanvasWrapper.RectWrapper _rect2 = new CanvasWrapper.RectWrapper();
_rect2.Initialize(_vx,_vy,_vx+_vw,_vy+_vh);
mostCurrent._maincanvas.DrawRect(_rect2.getObject(),_light_color,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
_rect2.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent(1)+_vx,anywheresoftware.b4a.keywords.Common.DipToCurrent(1)+_vy,_vx+_vw-anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_vy+_vh-anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
mostCurrent._maincanvas.DrawRect(_rect2.getObject(),_dark_color,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
_rect2.Initialize(_vx,_vy,_radi*2+_vx,_radi*2+_vy);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bola_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect2.getObject());
_rect2.Initialize(_vx+_vw-_radi*2,_vy,_vx+_vw,_radi*2+_vy);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bola_tr_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect2.getObject());
_rect2.Initialize(_vx,_vy+_vh-_radi*2,_radi*2+_vx,_vy+_vh);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bl_eye.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect2.getObject());
_rect2.Initialize(_vx+_vw-_radi*2,_vy+_vh-_radi*2,_vx+_vw,_vy+_vh);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bola_resize_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect2.getObject());
mostCurrent._maincanvas.DrawText(mostCurrent.activityBA,_label,(float) (_vx+_radi),(float) (_vy+_radi+_label_h/(double)2),_typeface.getObject(),_text_size,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }else {
if (_settings.dibuixem_grid==anywheresoftware.b4a.keywords.Common.True) { 
float _cell_w = (float) (_vw/(double)_pr_quants);
float _cell_h = (float) (_vh/(double)_pr_quants);
float[] _grid_x = _get_project_grid_x(_minis[_idx_mini].dm.num_project);
float[] _grid_y = _get_project_grid_y(_minis[_idx_mini].dm.num_project);
// Every second column of the projection grid
for (int _col = 0; _col <= _pr_quants; _col = _col + 2) {
float _x0 = _grid_x[_col]*_cell_w;
float _y0 = _grid_y[_col]*_cell_h;
for (int _row = 0; _row <= _pr_quants; _row = _row + 1) {
float _x1 = _grid_x[_pr_quants2*_row+_col]*_cell_w;
float _y1 = _grid_y[_pr_quants2*_row+_col]*_cell_h;
mostCurrent._maincanvas.DrawLine(_vx+_x0,_vy+_y0,_vx+_x1,_vy+_y1,_grid_color,_dip1);
_x0 = _x1;
_y0 = _y1;
}
};
// Every second row of the projection grid
for (int _row = 0; _row <= _pr_quants; _row = _row + 2) {
float _x0 = _grid_x[_pr_quants2*_row]*_cell_w;
float _y0 = _grid_y[_pr_quants2*_row]*_cell_h;
for (int _col = 0; _col <= _pr_quants; _col = _col + 1) {
float _x1 = _grid_x[_pr_quants2*_row+_col]*_cell_w;
float _y1 = _grid_y[_pr_quants2*_row+_col]*_cell_h;
mostCurrent._maincanvas.DrawLine(_vx+_x0,_vy+_y0,_vx+_x1,_vy+_y1,_grid_color,_dip1);
_x0 = _x1;
_y0 = _y1;
}
};
};
CanvasWrapper.RectWrapper _rect = new CanvasWrapper.RectWrapper();
// A sphere gets the sphere icon top-left and its own bottom-left icon, while a chained flat layer
// gets the flat-layer icons. The right-hand handles are the same for both.
if (_minis[_idx_mini].dm.layer_type==1) { 
_rect.Initialize(_vx,_vy,_radi*2+_vx,_radi*2+_vy);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_sphere_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
_rect.Initialize(_vx,_vy+_vh-_radi*2,_radi*2+_vx,_vy+_vh);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bola_bl_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
 }else {
_rect.Initialize(_vx,_vy,_radi*2+_vx,_radi*2+_vy);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bola_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
_rect.Initialize(_vx,_vy+_vh-_radi*2,_radi*2+_vx,_vy+_vh);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bl_full.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
 };
_rect.Initialize(_vx+_vw-_radi*2,_vy,_vx+_vw,_radi*2+_vy);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bola_tr_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
_rect.Initialize(_vx+_vw-_radi*2,_vy+_vh-_radi*2,_vx+_vw,_vy+_vh);
mostCurrent._maincanvas.DrawBitmap(mostCurrent._drw_bola_resize_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
mostCurrent._maincanvas.DrawText(mostCurrent.activityBA,_label,(float) (_vx+_radi),(float) (_vy+_radi+_label_h/(double)2),_typeface.getObject(),_text_size,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
// _maincanvas draws into the bitmap the overlay view shows, so the view is invalidated to pick up
// the new drawing.
if (_fem_cv==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._previewimage.Invalidate();
};
};
return "";
}
public static String  _dimensions_src_bola(_quadre_t _q_view,_quadre_t _q_src,int _w,int _h) throws Exception{
// A sphere keeps the size of its source rect (its view is that size in perspective); the source
// takes the view's centre and stays inside the _w x _h screen.
_q_src.X = (int) (Common.Max(0,Common.Min(_q_view.CX-_q_src.W/(double)2,_w-_q_src.W)));
// For example view CX 100, source W 300 and screen width 1080: min(100-150, 780) is -150, which is
// clamped to 0, so X is 0 and CX becomes 150.
_q_src.Y = (int) (Common.Max(0,Common.Min(_q_view.CY-_q_src.H/(double)2,_h-_q_src.H)));
_q_src.CX = (int) (_q_src.X+_q_src.W/(double)2);
_q_src.CY = (int) (_q_src.Y+_q_src.H/(double)2);
return "";
}
/**
 * Nothing changes unless _fem_cv is set. Editing turns on, and the preview shows, only for an index
 * in [0, _num_objects). Any other case hides the preview and clears the editing flag.
 */
public static String  _edita_rectangle(boolean _yes) throws Exception{
if (_fem_cv==anywheresoftware.b4a.keywords.Common.True) { 
if (_yes==anywheresoftware.b4a.keywords.Common.True && _idx_mini>=0 && _idx_mini<_num_objects) { 
_editem_rectangle = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._previewimage.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
if (_fem_cv==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._previewimage.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
_editem_rectangle = anywheresoftware.b4a.keywords.Common.False;
 };
 };
return "";
}
	public static BA processBA;
    private static boolean processGlobalsRun = false;

	/**
	 * When set, _get_textura also swaps the activity background by texture number, as a debug aid.
	 */
	public static boolean _dbg_change_background = false;
	public static int _max_userscreen_vert = 0;
	/**
	 * Divisors from the preview size to the sample grid size, used by _fes_layout_panel1.
	 */
	public static int _w_sample_div = 0;
	public static int _h_sample_div = 0;
	public static int _w_text = 0;
	public static int _h_text = 0;
	public static int _w_preview = 0;
	public static int _h_preview = 0;
	public static CanvasWrapper.BitmapWrapper _bb_canvas = null;
	/**
	 * Number of border types. _get_borde accepts types 0 to 4 only and returns null for any other.
	 */
	public static int _max_bordes = 0;
	/**
	 * Projection grid point arrays, one x and y pair for each of the six projections.
	 * _troba_punts_project_grid fills them and _get_project_grid_x and _get_project_grid_y select
	 * them by projection number.
	 */
	public static float[] _pr_fw_x_0 = null;
	public static float[] _pr_fw_y_0 = null;
	public static float[] _pr_fw_x_1 = null;
	public static float[] _pr_fw_y_1 = null;
	public static float[] _pr_fw_x_2 = null;
	public static float[] _pr_fw_y_2 = null;
	public static float[] _pr_fw_x_3 = null;
	public static float[] _pr_fw_y_3 = null;
	public static float[] _pr_fw_x_4 = null;
	public static float[] _pr_fw_y_4 = null;
	public static float[] _pr_fw_x_5 = null;
	public static float[] _pr_fw_y_5 = null;
	/**
	 * Per-layer texture number and scale that the current scaled texture was built from.
	 * _escala_textura rebuilds when either no longer matches.
	 */
	public static int[] _last_textura = null;
	public static int[] _last_scale = null;

/**
 * Rebuilds layer _num's scaled texture when it is empty or its size, texture number or scale has
 * changed. The sizes arrive as text and are parsed to numbers, so a 300x300 request allocates
 * 90000 entries and compares textura(0) with 300.0.
 */
public static String _escala_textura(int _num,String _new_w,String _new_h) throws Exception{
int[] _outarray = null;
 // textura(0) and textura(1) keep the width and height the texture was last scaled to
if (_minis[_num].textura.length<1 || _minis[_num].textura[0]!=Double.parseDouble(_new_w) || _minis[_num].textura[1]!=Double.parseDouble(_new_h) || _minis[_num].dm.num_textura!=_last_textura[_num] || _minis[_num].dm.scale_textura!=_last_scale[_num]) { 
// The new array replaces textura outright. textura0, the texture as loaded, stays untouched as the
// source for every later rescale.
_outarray = new int[(int) ((Double.parseDouble(_new_w))*(Double.parseDouble(_new_h)))];
_thirdlib.ArrayToArraySubSampleFast(_minis[_num].textura0,_outarray,(int)(Double.parseDouble(_new_w)),(int)(Double.parseDouble(_new_h)),false,0,_minis[_num].dm.scale_textura);
_minis[_num].textura = _outarray;
_minis[_num].textura[0] = (int) (Double.parseDouble(_new_w));
_minis[_num].textura[1] = (int) (Double.parseDouble(_new_h));
_last_textura[_num] = _minis[_num].dm.num_textura;
_last_scale[_num] = _minis[_num].dm.scale_textura;
}
return "";
}
/**
 * Works out the preview and sample sizes and the drawing area for the current orientation, then
 * with _dibuixem places _mainpanel2 over the hidden _mainpanel and sets up the overlay view and
 * its canvas.
 */
public static String  _fes_layout_panel1(boolean _capturem,boolean _dibuixem) throws Exception{
int _temp = 0;
int _bm_h = 0;
int _bm_w = 0;
int _col_start = 0;
int _fil_start = 0;
int _left = 0;
CanvasWrapper _canvas = null;
CanvasWrapper.BitmapWrapper _bitmap = null;
CanvasWrapper.BitmapWrapper _glogo = null;
CanvasWrapper.RectWrapper _dest = null;
utils._uu_log(mostCurrent.activityBA,">>Fes_Layout amb mode_cam="+BA.ObjectToString(_mode_cam)+" dibuixem="+BA.ObjectToString(_dibuixem));
 // keep the preview orientation in line with the screen orientation
if ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)<Common.PerYToCurrent(100.0F,mostCurrent.activityBA) && _w_preview>_h_preview) || (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)>Common.PerYToCurrent(100.0F,mostCurrent.activityBA) && _w_preview<_h_preview)) { 
_temp = _w_preview;
_w_preview = _h_preview;
_h_preview = _temp;
}
// Sample size from the possibly swapped preview size: 1280x720 gives 320x180 in landscape, and the
// swapped 720x1280 gives 180x320 upright.
_w_sample = (int) (_w_preview/(double)_w_sample_div);
_h_sample = (int) (_h_preview/(double)_h_sample_div);
 // in vertical mode the area leaves room for the ad and the vertical panel
if (_vertical) { 
// Upright, the area keeps 2 dip margins, starts below the ad and ends above the camera strip,
// measured against the upright screen height.
_col_start = Common.DipToCurrent(2);
_bm_w = Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_col_start-Common.DipToCurrent(2);
_fil_start = _ad_height+Common.DipToCurrent(2);
_bm_h = _max_userscreen_vert-_fil_start-Common.DipToCurrent(2)-_pnl_vertical_height;
 }else {
_bm_h = Common.PerYToCurrent(100.0F,mostCurrent.activityBA);
_bm_w = Common.PerXToCurrent(100.0F,mostCurrent.activityBA);
 }
if (_bm_w/(double)_bm_h>_w_pic/(double)_h_pic) { 
_h_screen = _bm_h;
_w_screen = (int) (_h_screen*(_w_pic/(double)_h_pic));
 }else {
_w_screen = _bm_w;
_h_screen = (int) (_w_screen*(_h_pic/(double)_w_pic));
 }
_w_screen = Common.PerXToCurrent(100.0F,mostCurrent.activityBA);
_h_screen = Common.PerYToCurrent(100.0F,mostCurrent.activityBA);
// Upright, _left is 2 dip plus half of (area width minus screen width). With the full screen width
// that is 2 dip plus half of -4 dip, which is 0.
if (_vertical) { 
_left = (int) (_col_start+(_bm_w-_w_screen)/(double)2);
 }else {
_left = (int) ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_w_screen)/(double)2);
 }
// Without _dibuixem only the sizes are computed and no view is touched.
if (_dibuixem) { 
// A view can be added to only one parent, so an existing _mainpanel2 is emptied and detached
// before AddView places it again. Its child views are dropped and _init_minis_i_bordes adds them
// back.
if (Common.Not(mostCurrent._mainpanel2.IsInitialized())) { 
mostCurrent._mainpanel2.Initialize(mostCurrent.activityBA,"");
 }else {
mostCurrent._mainpanel2.RemoveAllViews();
mostCurrent._mainpanel2.RemoveView();
 }
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mainpanel2.getObject()),_left,(int) (_fil_start+(_bm_h-_h_screen)/(double)2),_w_screen,_h_screen);
if (Common.Not(mostCurrent._mainpanel.IsInitialized())) { 
mostCurrent._mainpanel.Initialize(mostCurrent.activityBA,"");
 }
// _mainpanel is detached on every call before being re-added, for the same reason.
mostCurrent._mainpanel.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mainpanel.getObject()),_left,(int) (_fil_start+(_bm_h-_h_screen)/(double)2),_w_screen,_h_screen);
// _mainpanel sits behind _mainpanel2, which is brought to the front once the canvas and logo setup
// is done.
mostCurrent._mainpanel.SendToBack();
// The overlay view and its canvas are set up only on the overlay path. Without it _maincanvas
// draws onto _bb_tmp, which _init_minis_i_bordes sets up.
if (_fem_cv) { 
if (Common.Not(mostCurrent._previewimage.IsInitialized())) { 
mostCurrent._previewimage.Initialize(mostCurrent.activityBA,"");
 }else {
mostCurrent._previewimage.setBitmap((Bitmap)(Common.Null));
 }
// The backing bitmap is reallocated only when it is missing or its size no longer matches
// _mainpanel2.
if (!_bb_canvas.IsInitialized() || _bb_canvas.getWidth()!=mostCurrent._mainpanel2.getWidth() || _bb_canvas.getHeight()!=mostCurrent._mainpanel2.getHeight()) { 
// Matching the panel's current size keeps overlay coordinates equal to panel coordinates.
_bb_canvas.InitializeMutable(mostCurrent._mainpanel2.getWidth(),mostCurrent._mainpanel2.getHeight());
 }
mostCurrent._previewimage.setBitmap(_bb_canvas.getObject());
// _maincanvas draws into the same bitmap that _previewimage shows.
mostCurrent._maincanvas.Initialize2(_bb_canvas.getObject());
 }
mostCurrent._mainpanel2.BringToFront();
_canvas = new CanvasWrapper();
_bitmap = new CanvasWrapper.BitmapWrapper();
_bitmap.InitializeMutable(Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerYToCurrent(50.0F,mostCurrent.activityBA));
_glogo = new CanvasWrapper.BitmapWrapper();
if (_vertical) { 
_glogo.setObject(ImageUtils.LoadScaledBitmap(File.getDirAssets(),"lp1.png",_bitmap.getWidth(),_bitmap.getHeight(),true));
 }else {
_glogo.setObject(ImageUtils.LoadScaledBitmap(File.getDirAssets(),"lp1h.png",_bitmap.getWidth(),_bitmap.getHeight(),true));
 }
_canvas.Initialize2(_bitmap.getObject());
_dest = new CanvasWrapper.RectWrapper();
_dest.Initialize(0,0,_bitmap.getWidth(),_bitmap.getHeight());
_canvas.DrawBitmap(_glogo.getObject(),(Rect)(Common.Null),_dest.getObject());
// The bar and the camera strip are raised again so the re-added picture panels do not cover them.
if (mostCurrent._barpanel.IsInitialized()) { 
mostCurrent._barpanel._pnlbar.Invalidate();
mostCurrent._barpanel._bringtofront();}
if (mostCurrent._campanel.IsInitialized()) { 
mostCurrent._campanel._panel.BringToFront();}
 }
// _mainpanel ends hidden on every call, even when nothing is drawn.
mostCurrent._mainpanel.setVisible(false);
return "";
}
/**
 * Returns layer _num's border mask of _w by _h bytes, for example 90000 for 300x300, taken from
 * the per-layer cache or built by fes_mascara and cached. It returns null for a bad layer index, a
 * border type outside [0, _max_bordes) or a non-positive size.
 */
public static byte[]  _get_borde(int _num,int _w,int _h,int _tipus_borde) throws Exception{
byte[] _outarray = null;
int[] _dades_mascara = null;
if ((_num>=0 && _num<_num_objects)) { 
if ((_tipus_borde>=0 && _tipus_borde<_max_bordes)) { 
if (_w>0 && _h>0) { 
 // reuse the cached mask when size and border type are unchanged
if (mostCurrent._m_borde[_num].matriu!= null && mostCurrent._m_borde[_num].matriu.length==mostCurrent._m_borde[_num].w*mostCurrent._m_borde[_num].h && mostCurrent._m_borde[_num].w==_w && mostCurrent._m_borde[_num].h==_h && _tipus_borde==mostCurrent._m_borde[_num].tipus_borde) { 
// A cache hit returns the stored array itself and not a copy, so callers must not write into it.
_outarray = mostCurrent._m_borde[_num].matriu;
 }else {
_outarray = new byte[_w*_h];
// The native mask builder receives the type, a fixed 80, and the width and height.
_dades_mascara = new int[5];
_dades_mascara[0] = _tipus_borde;
_dades_mascara[1] = 80;
_dades_mascara[2] = _w;
_dades_mascara[3] = _h;
_thirdlib.fes_mascara(_dades_mascara,_outarray);
mostCurrent._m_borde[_num].matriu = _outarray;
mostCurrent._m_borde[_num].w = _w;
mostCurrent._m_borde[_num].h = _h;
mostCurrent._m_borde[_num].tipus_borde = (byte) (_tipus_borde);
_outarray = mostCurrent._m_borde[_num].matriu;
 }
 }else {
return (byte[])(Common.Null);
 }
 }else {
return (byte[])(Common.Null);
 }
 }else {
return (byte[])(Common.Null);
 }
return _outarray;
}
/**
 * Reads the picture's EXIF tags, logs ISO, focal length, date and orientation, and keeps only the
 * orientation in _exif_ori.
 */
public static String  _get_exif_data(String _dir,String _file) throws Exception{
StringBuilderWrapper _sb = null;
ExifUtils _exif = null;
String _path = "";
String _timestamp = "";
int _orientation = 0;
_sb = new StringBuilderWrapper();
_exif = new ExifUtils();
_path = _dir+"/"+_file;
utils._uu_log(mostCurrent.activityBA,"Entering EXIF: "+_dir+" @@ "+_file);
_exif.Initialize("",_path);
_sb.Initialize();
_sb.Append("ISO : ").Append(_exif.getAttribute("ISOSpeedRatings")).Append("\n");
_sb.Append("Focal length : ").Append(BA.NumberToString(_exif.getAttributeDouble("FocalLength",-1.0))).Append("\n");
_timestamp = _exif.getAttribute("DateTime");
_sb.Append("Date : ").Append(_timestamp).Append("\n");
// A missing Orientation tag gives 1000, which is neither 6 nor 8, so the picture is treated as
// unrotated.
_orientation = _exif.getAttributeInt("Orientation",1000);
_sb.Append("Orientation: ").Append(BA.NumberToString(_orientation)).Append("\n");
utils._uu_log(mostCurrent.activityBA,_sb.ToString());
_exif_ori = _orientation;
return "";
}
/**
 * Returns layer _num's projection table of _w times _h ints, from the cache when size and key
 * match or else built by Filtre_projeccio and cached. The key combines projection and layer type,
 * for example 11. It returns null for a bad index or a non-positive size.
 */
public static int[]  _get_project(int _num,int _w,int _h,int _tipus_project) throws Exception{
int[] _outarray = null;
if ((_num>=0 && _num<_num_objects)) { 
if (_w>0 && _h>0) { 
 // reuse the cached projection when size and projection type are unchanged
if (mostCurrent._m_project[_num].matriu!= null && mostCurrent._m_project[_num].matriu.length==mostCurrent._m_project[_num].w*mostCurrent._m_project[_num].h && mostCurrent._m_project[_num].w==_w && mostCurrent._m_project[_num].h==_h && _tipus_project==mostCurrent._m_project[_num].tipus_project) { 
_outarray = mostCurrent._m_project[_num].matriu;
 }else {
utils._uu_log(mostCurrent.activityBA,"PROJECCTTTTTTT");
// Logged only on a cache miss, so the log shows how often tables are rebuilt.
_outarray = new int[_w*_h];
_thirdlib.Filtre_projeccio(_outarray,_w,_h,_tipus_project);
mostCurrent._m_project[_num].matriu = _outarray;
mostCurrent._m_project[_num].w = _w;
mostCurrent._m_project[_num].h = _h;
mostCurrent._m_project[_num].tipus_project = _tipus_project;
_outarray = mostCurrent._m_project[_num].matriu;
 }
 }else {
return (int[])(Common.Null);
 }
 }else {
return (int[])(Common.Null);
 }
return _outarray;
}
/**
 * Projection numbers 1-5 select their own grid, and any other value, negative ones included, falls
 * back to grid 0.
 */
public static float[]  _get_project_grid_x(int _index) throws Exception{
if (_index==1) { 
return _pr_fw_x_1;
 }else if (_index==2) { 
return _pr_fw_x_2;
 }else if (_index==3) { 
return _pr_fw_x_3;
 }else if (_index==4) { 
return _pr_fw_x_4;
 }else if (_index==5) { 
return _pr_fw_x_5;
 }else {
return _pr_fw_x_0;
 }
}
public static float[]  _get_project_grid_y(int _index) throws Exception{
if (_index==1) { 
return _pr_fw_y_1;
 }else if (_index==2) { 
return _pr_fw_y_2;
 }else if (_index==3) { 
return _pr_fw_y_3;
 }else if (_index==4) { 
return _pr_fw_y_4;
 }else if (_index==5) { 
return _pr_fw_y_5;
 }else {
return _pr_fw_y_0;
 }
}
/**
 * Loads a texture as a pixel array. Callers pass the layer index as _stype, so layer 0 gets the
 * asset scaled onto a 512x512 canvas with two text lines drawn over it, and any other layer gets
 * the asset at its own size. A texture number below 0 gives a blank _w_text by _h_text array.
 */
public static int[]  _get_textura(int _stype,int _num,String _filename) throws Exception{
CanvasWrapper _canvas = null;
CanvasWrapper.BitmapWrapper _bmp2 = null;
CanvasWrapper.RectWrapper _dest = null;
CanvasWrapper.BitmapWrapper _bitmap1 = null;
int[] _outarray = null;
if (_dbg_change_background) { 
if (_num==1) { 
mostCurrent._activity.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"lp3.png").getObject());
 }else if (_num==2) { 
mostCurrent._activity.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"lp2.jpg").getObject());
 }else if (_num==3) { 
mostCurrent._activity.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"lp0.jpg").getObject());
 }else {
mostCurrent._activity.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"lp1.png").getObject());
 }
 }
if (_num>=0) { 
 // type 0 draws the asset on a 512x512 canvas with a text overlay
if (_stype==0) { 
_bmp2 = new CanvasWrapper.BitmapWrapper();
_bmp2.InitializeMutable(512,512);
_canvas = new CanvasWrapper();
_canvas.Initialize2(_bmp2.getObject());
_dest = new CanvasWrapper.RectWrapper();
_dest.Initialize(0,0,512,512);
_canvas.DrawBitmap(Common.LoadBitmap(File.getDirAssets(),_filename).getObject(),(Rect)(Common.Null),_dest.getObject());
_canvas.DrawText(mostCurrent.activityBA,"Hello",256.0F,240.0F,TypefaceWrapper.DEFAULT_BOLD,25.0F,Colors.ARGB(200,0,170,255),BA.getEnumFromString(Paint.Align.class,"CENTER"));
_canvas.DrawText(mostCurrent.activityBA,"world!",256.0F,350.0F,TypefaceWrapper.DEFAULT_BOLD,25.0F,Colors.ARGB(200,255,170,0),BA.getEnumFromString(Paint.Align.class,"CENTER"));
_outarray = new int[_bmp2.getWidth()*_bmp2.getHeight()];
_thirdlib.BitmapToArrayNou(_bmp2.getObject(),_outarray,_bmp2.getWidth(),_bmp2.getHeight(),false,0);
 }else {
// The asset is decoded at full size, so the array has one int per pixel of the file.
_bitmap1 = new CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(File.getDirAssets(),_filename);
_outarray = new int[_bitmap1.getWidth()*_bitmap1.getHeight()];
_thirdlib.BitmapToArrayNou(_bitmap1.getObject(),_outarray,_bitmap1.getWidth(),_bitmap1.getHeight(),false,0);
 }
 }else {
_outarray = new int[_w_text*_h_text];
 }
return _outarray;
}
/**
 * Turns a content URI into a file path through the content resolver's _data column. A string
 * starting with / is returned unchanged.
 */
public static String  _resolveuritopath(String _uri) throws Exception{
String _path = "";
SQL.CursorWrapper _c = null;
String[] _colum = null;
Reflection _r = null;
Object _uriobject = null;
 // a plain file path needs no lookup
if (_uri.startsWith("/")) { 
return _uri;}
_colum = new String[1];
Arrays.fill(_colum,"");
_colum[0] = "_data";
_c = new SQL.CursorWrapper();
_r = new Reflection();
_uriobject = new Object();
// The URI object and the context are reached through reflection, and the query runs with no
// selection, arguments or sort order.
_uriobject = _r.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)(_uri)},new String[]{"java.lang.String"});
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod("getContentResolver");
_c.setObject((Cursor)(_r.RunMethod4("query",new Object[]{_uriobject,(Object)(_colum),Common.Null,Common.Null,Common.Null},new String[]{"android.net.Uri","[Ljava.lang.String;","java.lang.String","[Ljava.lang.String;","java.lang.String"})));
// The cursor is closed in finally, so it is released even when reading the first row fails.
try {
_c.setPosition(0);
_path = _c.GetString("_data");
} finally {
_c.Close();
}
return _path;
}
/**
 * Runs the process-wide globals of main, utils and stats once per process. The flag keeps later
 * activity instances from resetting the shared state.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
utils._process_globals();
stats._process_globals();
 		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
	public static String _default_storage_dir = "";
	public static String _dades_camera = "";
	public static int _w_sample_ant = 0;
	public static int _h_sample_ant = 0;
	public static float _x_inicial = 0;
	public static float _y_inicial = 0;
	public static float _h_inicial = 0;
	public static float _v_inicial = 0;
	public static float _cx_inicial = 0;
	public static float _cy_inicial = 0;
	public static float _width_inicial = 0;
	public static float _height_inicial = 0;
	public static int sampleStage = 0;
	public static byte _num_borde = 0;
	public static int _max_projects = 0;
	public static int[] _pr_i = null;
	public static long _last_good = 0;
	public static String _file1 = "";
	public static String _dir_comu = "";
	public static int listMode = 0;
	public static byte[] _dades_prevv = null;
	public static boolean _event_touch = false;
	public static int _index_touch = 0;
	public static int pendingTouch = 0;
	public static int sphereState = 0;
	public static int fonsScrollX = 0;
	public static int dragState = 0;
	public static boolean _movem_menu = false;
	public static boolean _zona_menu = false;
	public static boolean _podem_sortir = false;
	/**
	 * Hundredths of a degree in a full turn (36000) and a turn time of 20000 ms. _globals derives
	 * the maximum camera speed from them, and _timer1 uses the turn time as its interval.
	 */
	public static int _volta_sencera = 0;
	public static int _temps_volta = 0;
	public static int _view_angle = 0;
	/**
	 * One image view per layer, used only on the per-layer image view path.
	 */
	public ImageViewWrapper[] _imageviews = null;
	public MyActivityUtils activityUtils = null;
	public PanelWrapper _pnl_actiu = null;
	/**
	 * Per-layer caches of the border mask and projection table, filled by _get_borde and
	 * _get_project and emptied by _destrueix_tot.
	 */
	public _t_mborde[] _m_borde = null;
	public _t_mproject[] _m_project = null;
	public AdViewWrapper _adview = null;
	public PanelWrapper _mainpanel = null;
	public PanelWrapper _mainpanel2 = null;
	public ImageViewWrapper _previewimage = null;
	public ListViewWrapper taskListView = null;
	public List _list_imatge = null;
	/**
	 * Tool panel objects, made empty in _globals and given their views by _crea_tot.
	 */
	public cpanelbar _barpanel = null;
	public CanvasWrapper _maincanvas = null;
	public cpanelseleccio _selectionpanel = null;
	public cpanelcolor _colorpanel = null;
	public cpanelproject _projectpanel = null;
	public cpanelborder _borderpanel = null;
	public cpaneltextura _texturepanel = null;
	public cpanelmenu _menupanel = null;
	public cinputslider _cangle = null;
	public cinputslider _cangle2 = null;
	public cmotion _motionhelper = null;
	/**
	 * Drawing surface used instead of image views when _fem_ass is set.
	 */
	public AcceleratedSurface _acceleratedsurface = null;
	public CanvasWrapper _objectcanvas = null;
	public ComplexObject[] complexObjects = null;
	public WebViewWrapper webView = null;
	public List _list_tasks = null;
	public ImageViewWrapper _iv_fons = null;
	public CanvasWrapper.BitmapWrapper _btmp_fons = null;
	public CanvasWrapper.BitmapWrapper _btmp_fons2 = null;
	public CanvasWrapper.BitmapWrapper[] _btmp_txt = null;
	public CanvasWrapper.BitmapWrapper _drw_bola_bitmap = null;
	public CanvasWrapper.BitmapWrapper _drw_bola_tr_bitmap = null;
	public CanvasWrapper.BitmapWrapper _drw_bola_tr2_bitmap = null;
	public CanvasWrapper.BitmapWrapper _drw_bola_src_bitmap = null;
	public CanvasWrapper.BitmapWrapper _drw_bola_bl_bitmap = null;
	public CanvasWrapper.BitmapWrapper _drw_bl_full = null;
	public CanvasWrapper.BitmapWrapper _drw_bl_eye = null;
	public CanvasWrapper.BitmapWrapper _drw_bl_cam = null;
	public CanvasWrapper.BitmapWrapper _drw_sphere_bitmap = null;
	public CanvasWrapper.BitmapWrapper _drw_bola_resize_bitmap = null;
	public CanvasWrapper.BitmapWrapper _drw_bola_src_resize_bitmap = null;
	public CanvasWrapper.BitmapWrapper _drw_video_bitmap = null;
	public CanvasWrapper.BitmapWrapper _drw_chainok_bitmap = null;
	public CanvasWrapper.BitmapWrapper _drw_eye_bitmap = null;

    /**
     * Creates this activity instance's objects and resets animation and drawing state. It runs in
     * onCreate after the process globals because every array is sized by _num_objects.
     */
    public static String _globals() throws Exception {
		mostCurrent._imageviews = new ImageViewWrapper[_num_objects];
		for (int i=0;i<mostCurrent._imageviews.length;i++) {
			mostCurrent._imageviews[i] = new ImageViewWrapper();
		};
		_dades_camera = "";
		mostCurrent.activityUtils = new MyActivityUtils();
		mostCurrent._pnl_actiu = new PanelWrapper();
		mostCurrent._m_borde = new _t_mborde[_num_objects];
		for (int i=0;i<mostCurrent._m_borde.length;i++) {
			mostCurrent._m_borde[i] = new _t_mborde();
		};
		mostCurrent._m_project = new _t_mproject[_num_objects];
		for (int i=0;i<mostCurrent._m_project.length;i++) {
			mostCurrent._m_project[i] = new _t_mproject();
		};
		mostCurrent._adview = new AdViewWrapper();
		mostCurrent._mainpanel = new PanelWrapper();
		mostCurrent._mainpanel2 = new PanelWrapper();
		_w_sample = (int) (0);
		_h_sample = (int) (0);
		_w_sample_ant = (int) (0);
		_w_sample_ant = (int) (0);
		_h_sample_ant = (int) (0);
		_h_sample_ant = (int) (0);
		_x_inicial = 0;
		_y_inicial = 0;
		_h_inicial = 0;
		_v_inicial = 0;
		_cx_inicial = 0;
		_cy_inicial = 0;
		_width_inicial = 0;
		_height_inicial = 0;
		sampleStage = 0;
		sampleStage = (int) (0);
		_max_bordes = 0;
		_max_bordes = (int) (5);
		_num_borde = 0;
		_num_borde = (byte) (0);
		_max_projects = 0;
		_max_projects = (int) (6);
		// 16 grid cells per side give 17 points per side, so each grid array has 289 entries.
		_pr_quants = (int) (16);
		_pr_quants2 = (int) (_pr_quants+1);
		_pr_i = new int[(int) (_pr_quants2*_pr_quants2)];
		_pr_fw_x_0 = new float[(int) (_pr_quants2*_pr_quants2)];
		_pr_fw_y_0 = new float[(int) (_pr_quants2*_pr_quants2)];
		_pr_fw_x_1 = new float[(int) (_pr_quants2*_pr_quants2)];
		_pr_fw_y_1 = new float[(int) (_pr_quants2*_pr_quants2)];
		_pr_fw_x_2 = new float[(int) (_pr_quants2*_pr_quants2)];
		_pr_fw_y_2 = new float[(int) (_pr_quants2*_pr_quants2)];
		_pr_fw_x_3 = new float[(int) (_pr_quants2*_pr_quants2)];
		_pr_fw_y_3 = new float[(int) (_pr_quants2*_pr_quants2)];
		_pr_fw_x_4 = new float[(int) (_pr_quants2*_pr_quants2)];
		_pr_fw_y_4 = new float[(int) (_pr_quants2*_pr_quants2)];
		_pr_fw_x_5 = new float[(int) (_pr_quants2*_pr_quants2)];
		_pr_fw_y_5 = new float[(int) (_pr_quants2*_pr_quants2)];
		_vertical = false;
		_vertical = true;
		mostCurrent._previewimage = new ImageViewWrapper();
		_last_good = 0;
		_last_good = (long) (0);
		mostCurrent.taskListView = new ListViewWrapper();
		_file1 = "";
		_dir_comu = _default_storage_dir;
		_w_screen = 0;
		// Provisional screen size, full width by 80% of the height, until _fes_layout_panel1
		// replaces it after layout.
		_w_screen = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
		_h_screen = 0;
		_h_screen = (int) (Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
		listMode = 0;
		listMode = (int) (1);
		mostCurrent._list_imatge = new List();
		mostCurrent._barpanel = new cpanelbar();
		mostCurrent._campanel = new cpanelcam();
		mostCurrent._selectionpanel = new cpanelseleccio();
		mostCurrent._colorpanel = new cpanelcolor();
		mostCurrent._projectpanel = new cpanelproject();
		mostCurrent._borderpanel = new cpanelborder();
		mostCurrent._texturepanel = new cpaneltextura();
		mostCurrent._menupanel = new cpanelmenu();
		mostCurrent._maincanvas = new CanvasWrapper();
		// Chooses the overlay path, where the rectangles are drawn on a separate bitmap shown by
		// _previewimage.
		_fem_cv = true;
		_factor_aspecte = 0;
		_dades_prevv = new byte[(int) (0)];
		mostCurrent._list_tasks = new List();
		mostCurrent.webView = new WebViewWrapper();
		_event_touch = false;
		_index_touch = 0;
		pendingTouch = 0;
		sphereState = 0;
		fonsScrollX = 0;
		dragState = 0;
		_movem_menu = false;
		_zona_menu = false;
		_prevs_acumulats = 0;
		_primer_cop_btmp = true;
		_podem_sortir = false;
		mostCurrent._drw_bola_bitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_bola_tr_bitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_bola_tr2_bitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_bola_src_bitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_bola_bl_bitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_bl_full = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_bl_eye = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_bl_cam = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_sphere_bitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_bola_resize_bitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_bola_src_resize_bitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_video_bitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_chainok_bitmap = new CanvasWrapper.BitmapWrapper();
		mostCurrent._drw_eye_bitmap = new CanvasWrapper.BitmapWrapper();
		// Set again for each new activity, so the handle bitmaps are loaded again on its first
		// overlay draw.
		_primer_cop_rectangle = true;
		// Per-layer animation clocks, restarted for each layer through _primer_cop_ball on its
		// first tick.
		_lastballtimes = new long[(int) (_num_objects)];
		_zoomaccum = 0;
		_speedaccum = 0;
		_primer_cop_ball = new boolean[(int) (_num_objects)];
		_last_step = 0;
		_ordre_normal = true;
		_last_textura = new int[(int) (_num_objects)];
		_last_scale = new int[(int) (_num_objects)];
		mostCurrent._btmp_txt = new CanvasWrapper.BitmapWrapper[_num_objects];
		for (int i=0;i<mostCurrent._btmp_txt.length;i++) {
			mostCurrent._btmp_txt[i] = new CanvasWrapper.BitmapWrapper();
		};
		mostCurrent._motionhelper = new cmotion();
		mostCurrent._acceleratedsurface = new AcceleratedSurface();
		mostCurrent._objectcanvas = new CanvasWrapper();
		mostCurrent.complexObjects = new ComplexObject[_num_objects];
		for (int i=0;i<mostCurrent.complexObjects.length;i++) {
			mostCurrent.complexObjects[i] = new ComplexObject();
		};
		mostCurrent._btmp_fons = new CanvasWrapper.BitmapWrapper();
		mostCurrent._btmp_fons2 = new CanvasWrapper.BitmapWrapper();
		_offset_graus = 0;
		_offset_graus2 = 0;
		_angle_cam_x = 0;
		_angle_cam_y = 0;
		_volta_sencera = (int) (36000);
		_temps_volta = (int) (20000);
		// 4*36000/20000 = 7.2 hundredths of a degree per ms, which is 72 degrees per second at
		// either end of the horizontal slider.
		_max_speed_graus = (float) ((double) (4*_volta_sencera)/_temps_volta);
		_speed_graus = 0;
		_view_angle = (int) (45*100);
		_angle_h = 0;
		_angle_v = 0;
		mostCurrent._iv_fons = new ImageViewWrapper();
		return "";
	}
	/**
	 * Outer border radius given to each reset layer (color_base 12).
	 */
	public static int _max_radi = 0;
	/**
	 * Shift applied to the screen size for the work bitmaps: a value of 2 shifts by 1, so 1080
	 * becomes 540.
	 */
	public static int _scale_bitmap = 0;
  	public static _tdades_mini[] _dades_mini = null;
	/**
	 * Orientation and screen size the layers were last fitted to. _init_minis_i_bordes compares
	 * against them to decide whether to rescale kept layers.
	 */
	public static boolean _vertical_anterior = false;
	public static int _w_screen_ant = 0;
	public static int _h_screen_ant = 0;

	/**
	 * Rebuilds the picture panel's child views, reallocates the work bitmaps if the screen size
	 * changed, and sets up each layer. With _force, or for a layer never initialized, the layer
	 * gets its defaults. Otherwise it keeps its settings, rescaled if the orientation changed. It
	 * ends by refreshing the panels and re-creating the two camera-angle sliders.
	 */
	public static String _init_minis_i_bordes(boolean _force) throws Exception{
int _quatrew = 0;
_quatrew = (int) (_w_screen/(double)4);
int _quatreh = 0;
_quatreh = (int) (_h_screen/(double)4);
int _icoc = 0;
int _i = 0;
mostCurrent._utilities._uu_log(mostCurrent.activityBA,">>Init_minis amb valors default ="+BA.ObjectToString(_force));
// The overlay view is added first, so the views added after it lie above it.
mostCurrent._mainpanel2.RemoveAllViews();
if (_fem_cv) { 
mostCurrent._mainpanel2.AddView((android.view.View)(mostCurrent._previewimage.getObject()),(int) (0),(int) (0),mostCurrent._mainpanel2.getWidth(),mostCurrent._mainpanel2.getHeight());
 };
_primer_cop_btmp = anywheresoftware.b4a.keywords.Common.True;
 // bit flags: 1 = not initialized, 2 = width changed, 4 = height changed
int _canvi = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_bb_tmp0.IsInitialized())) { 
_canvi = 1;
 }else {
// For example a 1080-wide screen with _scale_bitmap 2 expects a 540-wide _bb_tmp0.
if (_bb_tmp0.getWidth() != anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_w_screen,(int) (_scale_bitmap-1))) { 
_canvi = _canvi + 2;
 };
if (_bb_tmp0.getHeight() != anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_h_screen,(int) (_scale_bitmap-1))) { 
_canvi = _canvi + 4;
 };
 };
// Reallocating clears the fitted picture, so the caller must fit the picture again after this, as
// _carrega_imatge_sample does.
if (_canvi > 0) { 
_bb_tmp0.InitializeMutable((int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_w_screen,(int) (_scale_bitmap-1))),(int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_h_screen,(int) (_scale_bitmap-1))));
_primer_cop_btmp = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"InitMinis: btmp0_change");
 };
// _bb_tmp and _bb_tmpi are checked on their own and reallocated on any mismatch, and each
// reallocation also marks the next compose as a first one.
if (anywheresoftware.b4a.keywords.Common.Not(_bb_tmp.IsInitialized()) || _bb_tmp.getWidth() != anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_w_screen,(int) (_scale_bitmap-1)) || _bb_tmp.getHeight() != anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_h_screen,(int) (_scale_bitmap-1))) { 
_bb_tmp.InitializeMutable((int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_w_screen,(int) (_scale_bitmap-1))),(int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_h_screen,(int) (_scale_bitmap-1))));
_primer_cop_btmp = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"InitMinis: btmp_change");
 };
if (anywheresoftware.b4a.keywords.Common.Not(_bb_tmpi.IsInitialized()) || _bb_tmpi.getWidth() != anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_w_screen,(int) (_scale_bitmap-1)) || _bb_tmpi.getHeight() != anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_h_screen,(int) (_scale_bitmap-1))) { 
_bb_tmpi.InitializeMutable((int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_w_screen,(int) (_scale_bitmap-1))),(int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_h_screen,(int) (_scale_bitmap-1))));
_primer_cop_btmp = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"InitMinis: btmpi_change");
 };
// Three view paths. On the plain path a fill image view shows _bb_tmp. With per-layer bitmaps and
// no per-layer views, _objectcanvas draws onto that image view. With per-layer views, each is
// added at 200x200 until _dibuixa_bitmaps lays it out. With _fem_ass, an AcceleratedSurface
// replaces them all.
if ((anywheresoftware.b4a.keywords.Common.Not(_fem_ass))) { 
anywheresoftware.b4a.objects.ImageViewWrapper _objectimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_objectimage.Initialize(mostCurrent.activityBA,"");
_objectimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mainpanel2.AddView((android.view.View)(_objectimage.getObject()),(int) (0),(int) (0),mostCurrent._mainpanel2.getWidth(),mostCurrent._mainpanel2.getHeight());
if (anywheresoftware.b4a.keywords.Common.Not(_fem_bubu)) { 
_objectimage.setBitmap((android.graphics.Bitmap)(_bb_tmp.getObject()));
 }else {
if (_fem_bubu2) { 
{
final int step332 = 1;
final int limit332 = (int) (_num_objects-1);
_icoc = (int) (0) ;
for (;(step332 > 0 && _icoc <= limit332) || (step332 < 0 && _icoc >= limit332);_icoc = ((int)(0 + _icoc + step332))  ) {
mostCurrent._imageviews[_icoc].Initialize(mostCurrent.activityBA,"");
mostCurrent._imageviews[_icoc].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._mainpanel2.AddView((android.view.View)(mostCurrent._imageviews[_icoc].getObject()),(int) (0),(int) (0),(int) (200),(int) (200));
 }
};
 }else {
mostCurrent._objectcanvas.Initialize((android.view.View)(_objectimage.getObject()));
_smoothcanvas(mostCurrent._objectcanvas);
};
 };
 }else {
mostCurrent._acceleratedsurface.Initialize(mostCurrent.activityBA,"ASS",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mainpanel2.AddView((android.view.View)(mostCurrent._acceleratedsurface.getObject()),(int) (0),(int) (0),mostCurrent._mainpanel2.getWidth(),mostCurrent._mainpanel2.getHeight());
mostCurrent._btmp_fons.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lp1h.png");
mostCurrent._btmp_fons2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lp1h.png");
 }; 
// Without the overlay view the rectangles are drawn straight into the preview bitmap.
if (anywheresoftware.b4a.keywords.Common.Not(_fem_cv)) { 
mostCurrent._maincanvas.Initialize2((android.graphics.Bitmap)(_bb_tmp.getObject()));
 };
{
final int step394 = 1;
final int limit394 = (int) (_num_objects-1);
_i = (int) (0) ;
for (;(step394 > 0 && _i <= limit394) || (step394 < 0 && _i >= limit394);_i = ((int)(0 + _i + step394))  ) {
// When not forced, an entry that is already initialized keeps its layout. Its X, Y, W and H are
// rescaled only if _vertical changed since the last call. For example, X=100 going from width
// 1080 to 1920 becomes 177 after truncation. CX and CY are not rescaled.
if ((_force==anywheresoftware.b4a.keywords.Common.False && _dades_mini[_i].IsInitialized==anywheresoftware.b4a.keywords.Common.True)) { 
// The comparison uses the values stored at the end of the previous call, and those are set even
// after a reset, so the divisor is never 0.
if (_vertical_anterior != _vertical) { 
_dades_mini[_i].q_view.X = (int) ((_dades_mini[_i].q_view.X*_w_screen/(double)_w_screen_ant));
_dades_mini[_i].q_view.Y = (int) ((_dades_mini[_i].q_view.Y*_h_screen/(double)_h_screen_ant));
_dades_mini[_i].q_view.W = (int) ((_dades_mini[_i].q_view.W*_w_screen/(double)_w_screen_ant));
_dades_mini[_i].q_view.H = (int) ((_dades_mini[_i].q_view.H*_h_screen/(double)_h_screen_ant));
_dades_mini[_i].q_src.X = (int) ((_dades_mini[_i].q_src.X*_w_screen/(double)_w_screen_ant));
_dades_mini[_i].q_src.Y = (int) ((_dades_mini[_i].q_src.Y*_h_screen/(double)_h_screen_ant));
_dades_mini[_i].q_src.W = (int) ((_dades_mini[_i].q_src.W*_w_screen/(double)_w_screen_ant));
_dades_mini[_i].q_src.H = (int) ((_dades_mini[_i].q_src.H*_h_screen/(double)_h_screen_ant));
 };
 }else {
// A kept layer that was never initialized is logged as unexpected and then reset like a forced
// one.
if (_dades_mini[_i].IsInitialized==anywheresoftware.b4a.keywords.Common.False) { 
if (_force==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"ostia!!!!!");
 };
_dades_mini[_i].Initialize();
 };
// Defaults: border 1, projection 1, texture mix 50, texture mode 0 and texture scale 4 for every
// layer, plus the texture per layer below.
_dades_mini[_i].num_borde = (int) (1);
_dades_mini[_i].num_filtre = _i;
_dades_mini[_i].num_project = (int) (1);
_dades_mini[_i].chained = anywheresoftware.b4a.keywords.Common.False;
_dades_mini[_i].factor_textura = (int) (50);
_dades_mini[_i].mode_textura = (int) (0);
_dades_mini[_i].scale_textura = (int) (4);
if (_i==0) { 
_dades_mini[_i].num_textura = (int) (201);
_dades_mini[_i].fitxer_textura = "texture"+"/"+"02color"+"/"+"z3.jpg";
 }else if(_i==1) { 
_dades_mini[_i].num_textura = (int) (100);
_dades_mini[_i].fitxer_textura = "texture"+"/"+"01light"+"/"+"z1.jpg";
 }else if(_i==2) { 
_dades_mini[_i].num_textura = (int) (200);
_dades_mini[_i].fitxer_textura = "texture"+"/"+"02color"+"/"+"52.jpg";
 }else if((_i==3) || (_i==5)) { 
_dades_mini[_i].num_textura = (int) (101);
_dades_mini[_i].fitxer_textura = "texture"+"/"+"01light"+"/"+"59.png";
 }else if((_i==4) || (_i==6)) { 
_dades_mini[_i].num_textura = (int) (300);
_dades_mini[_i].fitxer_textura = "texture"+"/"+"03solid"+"/"+"80.jpg";
 };
// Every reset layer ends chained, so its source rectangle follows its view until the user unchains
// it.
_dades_mini[_i].chained = anywheresoftware.b4a.keywords.Common.True;
if (_dades_mini[_i].q_view.IsInitialized==anywheresoftware.b4a.keywords.Common.False) { 
_dades_mini[_i].q_view.Initialize();
 };
if (_dades_mini[_i].q_src.IsInitialized==anywheresoftware.b4a.keywords.Common.False) { 
_dades_mini[_i].q_src.Initialize();
 };
// Starting torch value -3, the value _torch_click cycles through -4..4.
_dades_mini[_i].color_base[(int) (17)] = (int) (-3);
// Small entries get 10% of the shorter screen side and sit in a row near the top, one in each
// quarter of the width from entry 1 on. With 1080x1920, W is 108 and the centres are at 135, 405,
// 675 and 945.
_dades_mini[_i].q_view.W = (int) ((10*anywheresoftware.b4a.keywords.Common.Min(_w_screen,_h_screen)/(double)100));
_dades_mini[_i].q_view.H = _dades_mini[_i].q_view.W;
_dades_mini[_i].q_view.CX = (int) ((_i-1)*(_w_screen/(double)4)+_w_screen/(double)8);
_dades_mini[_i].q_view.CY = (int) (_h_screen/(double)10);
if (_i==0) { 
_dades_mini[_i].q_view.W = (int) ((30*anywheresoftware.b4a.keywords.Common.Min(_w_screen,_h_screen)/(double)100));
_dades_mini[_i].q_view.H = _dades_mini[_i].q_view.W;
_dades_mini[_i].q_view.CX = (int) (_w_screen/(double)2);
_dades_mini[_i].q_view.CY = (int) (_h_screen/(double)2);
_dades_mini[_i].color_base[(int) (17)] = (int) (-3);
 };
_dades_mini[_i].q_view.X = (int) (_dades_mini[_i].q_view.CX-_dades_mini[_i].q_view.W/(double)2);
_dades_mini[_i].q_view.Y = (int) (_dades_mini[_i].q_view.CY-_dades_mini[_i].q_view.H/(double)2);
// Default colour 8 per channel, which the colour panel treats as x1, opacity 255 in the top byte
// of slot 1, thresholds 0 to 255, switches 0,1,2,3 with no negation, and border radii 0, 0 and
// _max_radi.
_dades_mini[_i].color_base[(int) (0)] = (int) (0x00080808);
_dades_mini[_i].color_base[(int) (1)] = (int) (0xff000000);
_dades_mini[_i].color_base[(int) (2)] = (int) (0);
_dades_mini[_i].color_base[(int) (3)] = (int) (0);
_dades_mini[_i].color_base[(int) (4)] = (int) (255);
_dades_mini[_i].color_base[(int) (6)] = (int) (0);
_dades_mini[_i].color_base[(int) (7)] = (int) (1);
_dades_mini[_i].color_base[(int) (8)] = (int) (2);
_dades_mini[_i].color_base[(int) (9)] = (int) (3);
_dades_mini[_i].color_base[(int) (10)] = (int) (0);
_dades_mini[_i].color_base[(int) (11)] = (int) (0);
_dades_mini[_i].color_base[(int) (12)] = _max_radi;
_dades_mini[_i].color_base[(int) (13)] = (int) (0);
_dades_mini[_i].color_base[(int) (14)] = (int) (0);
_dades_mini[_i].color_base[(int) (15)] = (int) (0);
_dades_mini[_i].color_base[(int) (16)] = (int) (0);
_dades_mini[_i].pv_visible = anywheresoftware.b4a.keywords.Common.True;
_dades_mini[_i].pv_enabled = anywheresoftware.b4a.keywords.Common.True;
// Every reset layer starts as a sphere, so the animation timer moves it from the first tick.
_dades_mini[_i].layer_type = (int) (1);
_dades_mini[_i].animated = anywheresoftware.b4a.keywords.Common.False;
_dades_mini[_i].q_src.CX = _dades_mini[_i].q_view.CX;
_dades_mini[_i].q_src.CY = _dades_mini[_i].q_view.CY;
_dades_mini[_i].q_src.W = _dades_mini[_i].q_view.W;
_dades_mini[_i].q_src.H = _dades_mini[_i].q_view.H;
_dades_mini[_i].q_view.X = (int) (_dades_mini[_i].q_view.CX-_dades_mini[_i].q_view.W/(double)2);
_dades_mini[_i].q_view.Y = (int) (_dades_mini[_i].q_view.CY-_dades_mini[_i].q_view.H/(double)2);
_dades_mini[_i].q_src.X = (int) (_dades_mini[_i].q_src.CX-_dades_mini[_i].q_src.W/(double)2);
_dades_mini[_i].q_src.Y = (int) (_dades_mini[_i].q_src.CY-_dades_mini[_i].q_src.H/(double)2);
 };
if (_dades_mini[_i].q_view.X>2000) { 
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"ZZZZZZZ");
 };
if (anywheresoftware.b4a.keywords.Common.Not(_minis[_i].IsInitialized)) { 
_minis[_i].Initialize();
 };
// The runtime record shares the settings object, so later changes through _minis[_i].dm are kept
// in _dades_mini across rebuilds.
_minis[_i].dm = _dades_mini[_i];
// The texture is reloaded from assets for every layer on each call, forced or not, and textura is
// left for _escala_textura to rebuild.
_minis[_i].textura0 = _get_textura(_i,_minis[_i].dm.num_textura,_minis[_i].dm.fitxer_textura);
if (_minis[_i].dm.chained) { 
_minis[_i].dm.q_src.X = _minis[_i].dm.q_view.X;
_minis[_i].dm.q_src.Y = _minis[_i].dm.q_view.Y;
_minis[_i].dm.q_src.W = _minis[_i].dm.q_view.W;
_minis[_i].dm.q_src.H = _minis[_i].dm.q_view.H;
 };
 }
};
// The sizes and orientation the layers now fit, recorded after every entry has been compared with
// the previous ones (also after a reset, so a later call never divides by a size of 0).
_w_screen_ant = _w_screen;
_h_screen_ant = _h_screen;
_vertical_anterior = _vertical;
// The panels are refreshed only after all layers exist, because _actualitza_barres reads the
// selected layer.
_actualitza_barres();
int[] _mouse_rectangle = new int[]{(int) (0),(int) (80),_w_sample,_h_sample,(int) (0)};
_w_sample_ant = _w_sample;
_h_sample_ant = _h_sample;
// The stored sample size is recorded before the bar refresh, so a later call can compare the two.
mostCurrent._barpanel._refresh();
float _slider_size = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA);
// The camera-angle sliders of an earlier call leave the screen before the new ones are added.
if (mostCurrent._cangle != null) { 
mostCurrent._cangle._releaseviews();
mostCurrent._cangle2._releaseviews();
 };
// The event names CAngle and CAngle2 match the subs _cangle_valuechanged and
// _cangle2_valuechanged. The horizontal slider runs from 10% to 90% of the width at 90% of the
// height, with 360 steps starting at 180.
cinputslider _cangle = new cinputslider();
mostCurrent._cangle = _cangle;
_cangle._initialize(mostCurrent.activityBA,main.getObject(),"CAngle",mostCurrent._activity.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (_slider_size),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.Colors.Green,(int) (1));
_cangle._setsteps((int) (360));
_cangle._setposition(180.0);
_cangle._setpointerimage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cred.png"));
_cangle._setpointerlayout((int) (-1),(int) (-1),(int) (_slider_size),(int) (_slider_size));
_cangle._drawbackground((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
cinputslider _cangle2 = new cinputslider();
mostCurrent._cangle2 = _cangle2;
// Vertical slider at 5% of the width from 10% to 90% of the height, with 46 steps starting at 23,
// the position that gives a level camera.
_cangle2._initialize(mostCurrent.activityBA,main.getObject(),"CAngle2",mostCurrent._activity.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),(int) (_slider_size),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.Colors.Green,(int) (1));
_cangle2._setsteps((int) (46));
_cangle2._setposition(23.0);
_cangle2._setpointerimage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cred.png"));
_cangle2._setpointerlayout((int) (-1),(int) (-1),(int) (_slider_size),(int) (_slider_size));
_cangle2._drawbackground((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
// The icon bar lies over the sliders, which stay usable where it does not cover them.
mostCurrent._barpanel._bringtofront();
return "";
}

	/**
	 * Hit test against the panel's bounds. The inequalities are strict, so a point on an edge
	 * counts as outside, and an uninitialized panel contains nothing.
	 */
	public static boolean _point_in_panel(float _x, float _y, PanelWrapper _panel) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_panel.IsInitialized())) { 
return false;
 };
return _x > _panel.getLeft() && _x < _panel.getLeft() + _panel.getWidth() && _y > _panel.getTop() && _y < _panel.getTop() + _panel.getHeight();
}

	/**
	 * Opens or closes the border panel. In gallery mode the preview is redrawn, as after the other
	 * panel icons.
	 */
	public static String _ivborde_click() throws Exception{
_mostra_panell(mostCurrent._borderpanel, anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.Not(_mode_cam)) { 
_actualitza_preview_from_gallery();
 };
return "";
}
    public static boolean _enviem_dades_camera_dbg = false;
    public static int _max_rgb_modes = 0;
    public static boolean debugTh = false;
    public static clanguage _language = null;
    public static long _num_previews = 0L;
    public static long _num_previews_processed = 0L;
    public static long _num_previews_queued = 0L;
    public static long _temps_preview = 0L;
    public static int _th_imatge = 0;
    public static String _filename = "";
    public static String _dir = "";
    public cpanelcam _campanel = null;
    public utils _utilities = null;

    /**
     * Runs the camera strip's main button. From the normal gallery state it renders and saves the
     * full-size result with the layers hidden. From a processed or saved state it goes back to the
     * sample picture with textures emptied and layer settings kept. Other states do nothing.
     */
    public static String _ivcam_click() throws Exception {
        _edita_rectangle(false);
        _mostra_panell(Common.Null, false);
        // Rectangle editing and any open panel are closed first in every case.
        if (Common.Not(_mode_cam) && mostCurrent._campanel._currentstate == mostCurrent._campanel._estat_common_normal) {
            _refresca_panel_cam(_mode_cam, mostCurrent._campanel._estat_common_processing);
            _show_minis(false);
            _tracta_imatge(_imagedir, _imagename, false, true);
        } else if (mostCurrent._campanel._currentstate == mostCurrent._campanel._estat_common_processed
                || mostCurrent._campanel._currentstate == mostCurrent._campanel._estat_common_saved) {
            // Back to the unprocessed sample image
            _neteja_list_imatge();
            _reset_minis();
            // The reload does not reset the layers, so their settings survive the trip through
            // processing.
            _carrega_imatge_sample(_imagedir, _imagename, false);
            _show_minis(true);
            _refresca_panel_cam(_mode_cam, mostCurrent._campanel._estat_common_normal);
        }
        return "";
    }

    /**
     * Logs the first two native feature values before opening the colour panel.
     */
    public static String _ivcolor_click() throws Exception {
        int[] features = new int[10];
        ThirdLib.getFeatures(features);
        Common.Log("FEATURES:" + BA.NumberToString(features[0]) + "." + BA.NumberToString(features[1]));
        _mostra_panell(mostCurrent._colorpanel, true);
        if (!_mode_cam) {
            _actualitza_preview_from_gallery();
        }
        return "";
    }

    /**
     * Inverse of _actualitza_barres for the switches: each channel value goes into slots 6-9 and
     * each flag into slots 13-16 as 1 or 0. The preview is redrawn in gallery mode even when the
     * guard leaves the layer unchanged.
     */
    public static String _ivcolswitch_click(int[] colors, boolean[] enabled) throws Exception {
        if (_fem_barres && _idx_mini >= 0 && _idx_mini < _num_objects) {
            for (int i = 0; i <= 3; i++) {
                _minis[_idx_mini].dm.color_base[i + 6] = colors[i];
                if (enabled[i]) {
                    _minis[_idx_mini].dm.color_base[i + 13] = 1;
                } else {
                    _minis[_idx_mini].dm.color_base[i + 13] = 0;
                }
            }
        }
        if (!_mode_cam) {
            _actualitza_preview_from_gallery();
        }
        return "";
    }

    public static String _ivcoltype_click(int mode) throws Exception {
        // The mode must lie in 0.._max_rgb_modes-1, that is 0 to 2, and any other value changes
        // nothing and skips the redraw.
        if (_idx_mini >= 0 && _idx_mini < _num_objects && mode >= 0 && mode < _max_rgb_modes) {
            _minis[_idx_mini].dm.color_base[2] = mode;
            mostCurrent._barpanel._setcolorbackground(mode);
            if (!_mode_cam) {
                _actualitza_preview_from_gallery();
            }
        }
        return "";
    }

    /**
     * The menu panel opens only when the tool panels exist.
     */
    public static String _ivconfig_click() throws Exception {
        if (_fem_barres) {
            _mostra_panell(mostCurrent._menupanel, true);
        }
        return "";
    }

    public static String _ivdiscard_click() throws Exception {
        // Deletes the file the last save wrote, named by _dir and _filename. A failed delete is
        // recorded on processBA and logged rather than raised.
        if (File.Exists(_dir, _filename)) {
            utils._uu_log(mostCurrent.activityBA, "Going to delete file [" + _dir + "][" + _filename + "]...");
            try {
                boolean deleted = File.Delete(_dir, _filename);
                utils._uu_log(mostCurrent.activityBA, "Deleting..." + BA.ObjectToString(deleted));
                Common.ToastMessageShow("Image deleted " + BA.ObjectToString(deleted), false);
                // The result stays on the screen, no longer saved: a share or set-as saves it again.
                if (deleted && _fem_panells) {
                    _refresca_panel_cam(_mode_cam, mostCurrent._campanel._estat_common_processed);
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                utils._uu_log(mostCurrent.activityBA, "Delete: problem");
            }
        } else {
            utils._uu_log(mostCurrent.activityBA, "File [" + _dir + "][" + _filename + "] does not exist!!!");
        }
        return "";
    }

    /**
     * Opens or closes the lens panel, redrawing the preview in gallery mode.
     */
    public static String _ivlens_click() throws Exception {
        _mostra_panell(mostCurrent._projectpanel, true);
        if (!_mode_cam) {
            _actualitza_preview_from_gallery();
        }
        return "";
    }

    /**
     * Opens the picture chooser, whose answer arrives in _cc_result.
     */
    public static String _ivpicmode_click() throws Exception {
        _selecciona_imatge();
        return "";
    }

    public static String _ivsave_click() throws Exception {
        _save_image();
        return "";
    }

    /**
     * Opens or closes the layer selection panel, with no preview redraw.
     */
    public static String _ivseleccio_click() throws Exception {
        _mostra_panell(mostCurrent._selectionpanel, true);
        return "";
    }

    public static String _ivsetas_click() throws Exception {
        _mostra_panell(Common.Null, false);
        // Saving comes first so _dir and _filename name the new file before they become the
        // sample image.
        _ivsave_click();
        _mode_cam = false;
        _newworkingmode(2);
        _refresca_panel_cam(_mode_cam, mostCurrent._campanel._estat_common_normal);
        // The saved image becomes the working sample
        _imagedir = _dir;
        _imagename = _filename;
        _carrega_imatge_sample(_dir, _filename, true);
        return "";
    }

    /**
     * Saving first sets _dir and _filename, unless the result is already saved, and then the file
     * is shared with a translated caption (or the camera data in debug mode).
     */
    public static String _ivshare_click() throws Exception {
        _save_image();
        if (_enviem_dades_camera_dbg) {
            utils._uu_comparteix(mostCurrent.activityBA, _dir, _filename,
                    _language._gettranslation(_language._id_sharewith), _dades_camera);
        } else {
            utils._uu_comparteix(mostCurrent.activityBA, _dir, _filename,
                    _language._gettranslation(_language._id_sharewith),
                    "#" + _language._gettranslation(_language._id_appname));
        }
        return "";
    }

    public static String _ivstar_click() throws Exception {
        if (mostCurrent._pnl_actiu.IsInitialized() && mostCurrent._pnl_actiu.getVisible()) {
            // The visible panel's Tag is passed as the owner object, so _mostra_panell toggles
            // whatever panel class it finds there. Any other object takes its fallback, which
            // hides the panel and shows the bar.
            _mostra_panell(mostCurrent._pnl_actiu.getTag(), true);
        } else {
            mostCurrent._barpanel._showbar(Common.Not(mostCurrent._barpanel._estat_show));
        }
        return "";
    }

    public static String _ivtextura_click() throws Exception {
        // The texture button also counts an event and dumps the preview statistics before opening
        // the texture panel.
        stats._count_event(mostCurrent.activityBA);
        _log_stats();
        if (_fem_barres) {
            _mostra_panell(mostCurrent._texturepanel, true);
        }
        return "";
    }

    // Logs preview rates since the last call and resets the counters
    public static String _log_stats() throws Exception {
        if (debugTh) {
            utils._uu_log(mostCurrent.activityBA, "TH=" + BA.NumberToString(_th_imatge));
        } else {
            utils._uu_log(mostCurrent.activityBA, "th=" + BA.NumberToString(_th_imatge));
        }
        // Rates are counts multiplied by 1000 over the elapsed ms, for example 50 previews in 2000
        // ms give 25.
        float f = (float) (1000.0 / (DateTime.getNow() - _temps_preview));
        utils._uu_log(mostCurrent.activityBA,
                "Previews (N,Q,P)  fps: " + BA.NumberToString(_num_previews * f) + ","
                + BA.NumberToString(_num_previews_queued * f) + "," + BA.NumberToString(f * _num_previews_processed));
        _num_previews = 0L;
        _num_previews_queued = 0L;
        _num_previews_processed = 0L;
        _temps_preview = DateTime.getNow();
        utils._uu_log(mostCurrent.activityBA, "---------------------------------------");
        utils._uu_log(mostCurrent.activityBA, "---------------------------------------");
        utils._uu_log(mostCurrent.activityBA,
                "Views:" + BA.NumberToString(mostCurrent._activity.getNumberOfViews()) + "  P1:"
                + BA.NumberToString(mostCurrent._mainpanel.getNumberOfViews()) + "  P2:"
                + BA.NumberToString(mostCurrent._mainpanel2.getNumberOfViews()));
        return "";
    }

    // Toggles the panel given by its owner object; other objects hide the active panel
    public static String _mostra_panell(Object o, boolean showBar) throws Exception {
        // With no active panel yet, the selection panel stands in, so the first call always has a
        // panel to hide.
        if (Common.Not(mostCurrent._pnl_actiu.IsInitialized())) {
            mostCurrent._pnl_actiu = mostCurrent._selectionpanel._pnlcam;
        }
        // Index of the bar icon to highlight, -1 for none
        int i = -1;
        // Each branch reads its panel's visibility before hiding the active panel, so calling
        // again for the same panel closes it and leaves no bar icon highlighted.
        if (o instanceof cpanelseleccio) {
            boolean visible = mostCurrent._selectionpanel._pnlcam.getVisible();
            mostCurrent._pnl_actiu.setVisible(false);
            mostCurrent._pnl_actiu = mostCurrent._selectionpanel._pnlcam;
            if (!visible) {
                _place_panel(mostCurrent._barpanel._pnlbar, mostCurrent._barpanel._iv_seleccio, mostCurrent._pnl_actiu);
                // The selection, border and texture panels are moved to 1.8 times the menu offset
                // after placement, while the lens and colour panels keep the left edge
                // _place_panel chose.
                mostCurrent._pnl_actiu.setLeft((int) (_x0_menu_default * 18 / 10.0));
                mostCurrent._selectionpanel._setpanelvisible(true);
                i = 0;
            }
        } else if (o instanceof cpanelborder) {
            boolean visible = mostCurrent._borderpanel._panel.getVisible();
            mostCurrent._pnl_actiu.setVisible(false);
            mostCurrent._pnl_actiu = mostCurrent._borderpanel._panel;
            if (!visible) {
                _place_panel(mostCurrent._barpanel._pnlbar, mostCurrent._barpanel._iv_borde, mostCurrent._pnl_actiu);
                mostCurrent._pnl_actiu.setLeft((int) (_x0_menu_default * 18 / 10.0));
                mostCurrent._borderpanel._setpanelvisible(true);
                _refresh_border();
                i = 1;
            }
        } else if (o instanceof cpanelproject) {
            boolean visible = mostCurrent._projectpanel._panel.getVisible();
            mostCurrent._pnl_actiu.setVisible(false);
            mostCurrent._pnl_actiu = mostCurrent._projectpanel._panel;
            if (!visible) {
                i = 2;
                _place_panel(mostCurrent._barpanel._pnlbar, mostCurrent._barpanel._iv_lens, mostCurrent._pnl_actiu);
                mostCurrent._projectpanel._setpanelvisible(true);
            }
        } else if (o instanceof cpanelcolor) {
            boolean visible = mostCurrent._colorpanel._pnlcam.getVisible();
            mostCurrent._pnl_actiu.setVisible(false);
            mostCurrent._pnl_actiu = mostCurrent._colorpanel._pnlcam;
            if (!visible) {
                i = 3;
                _place_panel(mostCurrent._barpanel._pnlbar, mostCurrent._barpanel._iv_color, mostCurrent._pnl_actiu);
                mostCurrent._colorpanel._setpanelvisible(true);
            }
        } else {
            if (!(o instanceof cpaneltextura)) {
                if (o instanceof cpanelmenu) {
                    // The menu panel is toggled separately: it hides the icon bar while shown and
                    // is placed bottom-right, with margins that differ between landscape and
                    // upright.
                    boolean visible = mostCurrent._menupanel._panel.getVisible();
                    mostCurrent._pnl_actiu.setVisible(false);
                    mostCurrent._pnl_actiu = mostCurrent._menupanel._panel;
                    if (!visible) {
                        mostCurrent._menupanel._show_menu(true, _mode_cam);
                        mostCurrent._barpanel._showbar(false);
                        if (!_vertical) {
                            mostCurrent._menupanel._panel.setLeft(Common.PerXToCurrent(90.0F, mostCurrent.activityBA)
                                    - mostCurrent._menupanel._panel.getWidth());
                            mostCurrent._menupanel._panel.setTop(Common.PerYToCurrent(92.0F, mostCurrent.activityBA)
                                    - mostCurrent._menupanel._panel.getHeight());
                            return "";
                        }
                        mostCurrent._menupanel._panel.setLeft(Common.PerXToCurrent(98.0F, mostCurrent.activityBA)
                                - mostCurrent._menupanel._panel.getWidth());
                        mostCurrent._menupanel._panel.setTop(Common.PerYToCurrent(90.0F, mostCurrent.activityBA)
                                - mostCurrent._menupanel._panel.getHeight());
                        return "";
                    }
                    mostCurrent._menupanel._show_menu(false, _mode_cam);
                    mostCurrent._barpanel._showbar(true);
                    return "";
                }
                // The fallback hides the active panel but keeps it as _pnl_actiu, and shows or
                // hides the bar according to showBar.
                mostCurrent._pnl_actiu.setVisible(false);
                mostCurrent._barpanel._showbar(showBar);
                return "";
            }
            boolean visible = mostCurrent._texturepanel._panel.getVisible();
            mostCurrent._pnl_actiu.setVisible(false);
            mostCurrent._pnl_actiu = mostCurrent._texturepanel._panel;
            if (!visible) {
                i = 4;
                _place_panel(mostCurrent._barpanel._pnlbar, mostCurrent._barpanel._iv_textura, mostCurrent._pnl_actiu);
                mostCurrent._pnl_actiu.setLeft((int) (_x0_menu_default * 18 / 10.0));
                mostCurrent._texturepanel._setpanelvisible(true);
            }
        }
        if (i == -1) {
            mostCurrent._barpanel._showbar(true);
        } else {
            mostCurrent._barpanel._showbarat(i);
        }
        return "";
    }
	static boolean afterFirstLayout;
/**
 * Slot 0 holds the previous tick's start and slot 1 the end of the position step, for the timing
 * log.
 */
public static long[] _frametimes = null;
public static boolean _especial_transparent = false;
public static boolean _fem_grid_final_dbg = false;
public static int _max_pic_size = 0;
public static String _default_texture_dir = "";
public static String _img_file_extension = "";
public static String _img_file_descriptor_jpg = "";
public static String _img_file_descriptor_png = "";
public static int _img_file_quality = 0;
/**
 * The animation timer ticks every 40 ms. Timer1 turns the animation off when it fires, and Timer2
 * closes the window for a second back press.
 */
public static Timer _timer_animation = null;
public static Timer _timer1 = null;
public static Timer _timer2 = null;
private static boolean isFirst = true;
    ActivityWrapper _activity;
	BALayout layout;
/**
 * Each animation tick redraws the screen, moves every enabled sphere, and, if any moved, refreshes
 * the preview and logs the tick interval, the compute time and the draw time.
 */
public static String  _timer_animation_tick() throws Exception{
int _notfinished = 0;
long[] _tt = null;
int _i = 0;
// Without the AcceleratedSurface the on-screen result of the previous tick is shown now, before
// positions change.
if (Common.Not(_fem_ass)) { 
if (_fem_bubu) { 
_dibuixa_bitmaps();
 }else {
mostCurrent._mainpanel2.Invalidate();
 };
 };
_tt = new long[(int) (3)];
_tt[(int) (0)] = DateTime.getNow()-_frametimes[(int) (0)];
_frametimes[(int) (0)] = DateTime.getNow();
{
final int limit = (int) (_num_objects-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + 1 ) {
// Only enabled spheres (layer_type 1) move. Flat layers and hidden spheres keep their rectangles.
if ((_minis[_i].dm.pv_enabled) && (_minis[_i].dm.layer_type==1)) { 
_calcula_new_pos(_i);
_notfinished = (int) (1);
 };
 }
};
_frametimes[(int) (1)] = DateTime.getNow();
_tt[(int) (1)] = _frametimes[(int) (1)]-_frametimes[(int) (0)];
if ((_notfinished==1)) { 
_actualitza_preview_from_gallery();
_tt[(int) (2)] = DateTime.getNow()-_frametimes[(int) (1)];
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"Lapse:"+BA.NumberToString(_tt[(int) (0)])+"  Calcule:"+BA.NumberToString(_tt[(int) (1)])+"  Draw:"+BA.NumberToString(_tt[(int) (2)]));
 };
return "";
}
/**
 * Stops the animation when it fires.
 */
public static String  _timer1_tick() throws Exception{
_timer_animation.setEnabled(false);
return "";
}
/**
 * Ends the window for a second back press, so the next press only warns again.
 */
public static String  _timer2_tick() throws Exception{
_podem_sortir = false;
return "";
}
public static String  _torch_click(int _index) throws Exception{
// Cycles the torch value through -4..4; layers other than type 0 skip the value 0.
_minis[_index].dm.color_base[(int) (17)] = (int) ((_minis[_index].dm.color_base[(int) (17)]+4+1)%9-4);
// For example -3 becomes (-3+5)%9-4 = -2, and 4 wraps to -4. From -1 the next value is 0, which a
// flat layer keeps and a sphere replaces with 1.
if ((_minis[_index].dm.layer_type!=0) && (_minis[_index].dm.color_base[(int) (17)]==0)) { 
_minis[_index].dm.color_base[(int) (17)] = (int) (1);
 };
if (!_mode_cam) {
_actualitza_preview_from_gallery();
}
return "";
}
/**
 * Renders the layers over the picture at up to _max_pic_size pixels into a new bitmap, shows it
 * behind the layer views, and either saves it to the storage folder or keeps it in _list_imatge.
 * _bl_keep is passed to BitmapFit.
 */
public static String  _tracta_imatge(String _direct,String _nom,boolean _bl_keep,boolean _save) throws Exception{
int[] _tt = null;
Reflection _ref = null;
int _height = 0;
int _widthsample = 0;
int _heightsample = 0;
float _relacio = 0f;
int _btmph = 0;
int _btmpw = 0;
CanvasWrapper.BitmapWrapper _btmp_original = null;
CanvasWrapper.BitmapWrapper _btmp_panorama = null;
int[] _borde_vores = null;
int[] _src = null;
int[] _dst = null;
byte[] _tborde = null;
int[] _tproject = null;
int[] _vtexturas = null;
File.OutputStreamWrapper _ous = null;
int _i1 = 0;
// Native buffers from the last render are released before a large one is allocated.
_thirdlib.freeBuffer();
if (File.Exists(_direct,_nom)==false) { 
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"File Not Found");
if (true) return "";
 };
_tt = new int[(int) (3)];
// GetBitmapData writes the height to slot 0 and the width to slot 1. Slot 2 is not read here.
_thirdlib.GetBitmapData(File.Combine(_direct,_nom),_tt);
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"TT:"+BA.NumberToString(_tt[(int) (0)])+BA.NumberToString(_tt[(int) (1)]));
_height = _tt[(int) (0)];
_widthsample = _tt[(int) (1)];
_heightsample = _height;
// Large pictures are sampled down so that their pixel count stays within max_pic_size.
if ((_tt[(int) (1)]*_tt[(int) (0)])>_max_pic_size) { 
// For example 4000x3000 is 12,000,000 pixels, four times the limit, so the ratio is sqrt(4) = 2
// and the sample becomes 2000x1500.
_relacio = (float) (Common.Sqrt(((_tt[(int) (1)]*_tt[(int) (0)])/(double)_max_pic_size)));
_widthsample = (int) (Common.Floor(_tt[(int) (1)]/(double)_relacio));
_heightsample = (int) (Common.Floor(_tt[(int) (0)]/(double)_relacio));
 };
// Source rectangles are reconciled with their views before they are scaled to the picture.
_objects_setup();
_get_exif_data(_direct,_nom);
// Orientations 6 and 8 are rotated by 90 degrees, so the sides swap.
if ((_exif_ori==6) || (_exif_ori==8)) { 
_btmph = _widthsample;
_btmpw = _heightsample;
 }else {
_btmph = _heightsample;
_btmpw = _widthsample;
 };
_btmp_original = new CanvasWrapper.BitmapWrapper();
_btmp_original.InitializeSample(_direct,_nom,_widthsample,_heightsample);
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"Tracta: Orig("+BA.NumberToString(_tt[(int) (1)])+"-"+BA.NumberToString(_height)+")  ajustat("+BA.NumberToString(_widthsample)+"-"+BA.NumberToString(_heightsample)+")  Real("+BA.NumberToString(_btmp_original.getWidth())+"-"+BA.NumberToString(_btmp_original.getHeight()));
_btmp_panorama = new CanvasWrapper.BitmapWrapper();
// The result bitmap has the sample size with orientation 6 or 8 swapping width and height,
// matching what BitmapFit writes.
_btmp_panorama.InitializeMutable(_btmpw,_btmph);
_borde_vores = new int[(int) (10)];
_borde_vores[(int) (0)] = _minis[(int) (0)].dm.color_base[(int) (12)];
_borde_vores[(int) (1)] = _minis[(int) (0)].dm.color_base[(int) (11)];
_borde_vores[(int) (2)] = _minis[(int) (0)].dm.color_base[(int) (10)];
_borde_vores[(int) (3)] = _minis[(int) (0)].dm.color_base[(int) (10)];
// The decoded picture is recycled right after the fit, because only the panorama is needed from
// here on.
_thirdlib.BitmapFit(_btmp_original.getObject(),_btmp_panorama.getObject(),_bl_keep,_exif_ori,_borde_vores);
_primer_cop_btmp = true;
_ref = new Reflection();
_ref.Target = (Object)(_btmp_original.getObject());
_ref.RunMethod("recycle");
_btmp_original.setObject((Bitmap)(Common.Null));
_preparehelpoverlay();
_fes_layout_panel1(_mode_cam,true);
_src = new int[(int) (4)];
_dst = new int[(int) (4)];
{
final int limit = (int) (_num_objects-1);
_i1 = (int) (0) ;
for (;_i1 <= limit ;_i1 = _i1 + 1 ) {
// Hidden layers are left out of the render, as they are of the preview.
if (_minis[_i1].dm.pv_enabled) { 
// X and W scale by _btmpw/_w_screen and Y and H by _btmph/_h_screen. For example, q_view.X 540,
// _btmpw 2000 and _w_screen 1080 give 1000.
_dst[(int) (0)] = (int) ((double) (_minis[_i1].dm.q_view.X*_btmpw)/_w_screen);
_dst[(int) (1)] = (int) ((double) (_minis[_i1].dm.q_view.Y*_btmph)/_h_screen);
_dst[(int) (2)] = (int) ((double) (_minis[_i1].dm.q_view.W*_btmpw)/_w_screen);
_dst[(int) (3)] = (int) ((double) (_minis[_i1].dm.q_view.H*_btmph)/_h_screen);
_src[(int) (0)] = (int) ((double) (_minis[_i1].dm.q_src.X*_btmpw)/_w_screen);
_src[(int) (1)] = (int) ((double) (_minis[_i1].dm.q_src.Y*_btmph)/_h_screen);
_src[(int) (2)] = (int) ((double) (_minis[_i1].dm.q_src.W*_btmpw)/_w_screen);
_src[(int) (3)] = (int) ((double) (_minis[_i1].dm.q_src.H*_btmph)/_h_screen);
// Mask and projection are cached at the picture-scale size, so the next preview refresh builds
// them again at screen scale.
_tborde = _get_borde(_i1,_src[(int) (2)],_src[(int) (3)],_minis[_i1].dm.num_borde);
_tproject = _get_project(_i1,_src[(int) (2)],_src[(int) (3)],_minis[_i1].dm.num_project+(_minis[_i1].dm.layer_type*10));
_vtexturas = new int[(int) (20)];
_vtexturas[(int) (0)] = _minis[_i1].dm.num_textura;
if (_minis[_i1].dm.num_textura>=0) { 
// A flat layer's texture is scaled to its picture-size source rectangle, while a sphere uses the
// texture as loaded. _reset_minis empties these afterwards so the preview rescales.
if (_minis[_i1].dm.layer_type==0) { 
_escala_textura(_i1,BA.NumberToString(_src[(int) (2)]),BA.NumberToString(_src[(int) (3)]));
 }else {
_minis[_i1].textura = _minis[_i1].textura0;
 };
_vtexturas[(int) (1)] = _minis[_i1].dm.factor_textura;
_vtexturas[(int) (2)] = _minis[_i1].dm.mode_textura;
_vtexturas[(int) (3)] = _minis[_i1].textura[(int) (0)];
_vtexturas[(int) (4)] = _minis[_i1].textura[(int) (1)];
_vtexturas[(int) (5)] = _minis[_i1].dm.scale_textura;
_vtexturas[(int) (6)] = _dst[(int) (2)];
_vtexturas[(int) (7)] = _dst[(int) (3)];
_vtexturas[(int) (8)] = _btmpw;
_vtexturas[(int) (9)] = _btmph;
 };
// The transparent and the opaque native render receive the same arguments.
if (_especial_transparent) { 
_thirdlib.FesSubSamplePropiBtmpProcess30Txt(_btmp_panorama.getObject(),_src,_dst,(int) (0),(int) (0),_minis[_i1].dm.color_base,(int) (0),_tborde,_tproject,_minis[_i1].textura,_vtexturas);
 }else {
_thirdlib.FesSubSamplePropiBtmpProcess3Txt(_btmp_panorama.getObject(),_src,_dst,(int) (0),(int) (0),_minis[_i1].dm.color_base,(int) (0),_tborde,_tproject,_minis[_i1].textura,_vtexturas);
 };
 };
 }
};
if ((_fem_grid_final_dbg) && (_minis[(int) (2)].dm.chained==false)) { 
_dibuixa_grid(_btmp_panorama,(int) (0),false,false);
 };
// The result shows as _mainpanel2's background, which lies behind its child views, so the caller
// hides those views to reveal it.
mostCurrent._mainpanel2.SetBackgroundImage(_btmp_panorama.getObject());
mostCurrent._mainpanel2.Invalidate();
// The folder paths are recomputed on each render, with the same values as in _process_globals.
_default_storage_dir = File.Combine(File.getDirRootExternal(),"/Cam-aka");
_default_texture_dir = File.Combine(File.getDirAssets(),"/texture");
_default_own_external_dir = File.getDirDefaultExternal();
if (_save) { 
_ous = new File.OutputStreamWrapper();
_dir = _default_storage_dir;
try {
// Transparent results and PNG sources are saved as PNG, everything else as JPEG.
if (_especial_transparent || _imagename.toLowerCase().endsWith(".png")) { 
// The file name is a time string plus the extension, so each save makes a new file.
_filename = mostCurrent._utilities._uu_cadena_temps(mostCurrent.activityBA)+".png";
_ous = File.OpenOutput(_dir,_filename,false);
_btmp_panorama.WriteToStream(_ous.getObject(),(int) (_img_file_quality),BA.getEnumFromString(Bitmap.CompressFormat.class,_img_file_descriptor_png));
 }else {
_filename = mostCurrent._utilities._uu_cadena_temps(mostCurrent.activityBA)+_img_file_extension;
_ous = File.OpenOutput(_dir,_filename,false);
_btmp_panorama.WriteToStream(_ous.getObject(),(int) (_img_file_quality),BA.getEnumFromString(Bitmap.CompressFormat.class,_img_file_descriptor_jpg));
 };
// The stream is flushed before it is closed, and the media scanner is told about the file only
// after it is fully written. A failed write closes the stream too.
_ous.Flush();
} finally {
if (_ous.IsInitialized()) { 
_ous.Close();};
}
mostCurrent._utilities._uu_notifica_media_scanner(mostCurrent.activityBA,_dir,_filename);
Common.ToastMessageShow(_language._gettranslation(_language._id_imagesaved),false);
if (_fem_panells) { 
_refresca_panel_cam(_mode_cam,mostCurrent._campanel._estat_common_saved);
 };
// A saved render is not kept in memory: the list is emptied and the method returns.
_neteja_list_imatge();
return "";
 };
// An unsaved render is kept as the only list entry, which _recicla_tot recycles when the next
// picture loads.
mostCurrent._list_imatge.Clear();
mostCurrent._list_imatge.Add((Object)(_btmp_panorama.getObject()));
if (_fem_panells) { 
_refresca_panel_cam(_mode_cam,mostCurrent._campanel._estat_common_processed);
 };
return "";
}
/**
 * Numbers the 289 grid points 0..288, then lets Filtre_Forward move them through each of the six
 * projections into that projection's x and y arrays.
 */
public static String  _troba_punts_project_grid() throws Exception{
int _i = 0;
float[] _projx = null;
float[] _projy = null;
{
final int limit = (int) (((_pr_quants+1)*(_pr_quants+1))-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + 1 ) {
_pr_i[_i] = _i;
 }
};
{
final int limit = (int) (_max_projects-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + 1 ) {
_projx = _get_project_grid_x(_i);
_projy = _get_project_grid_y(_i);
_thirdlib.Filtre_Forward(_i,_pr_i,_projx,_projy,_pr_quants);
 }
};
return "";
}
public static String  _vibra() throws Exception{
return "";
}
/**
 * The CallSub target that the classes and the sliders pass for main: the stand-in runtime finds
 * the static _sub by name on this class.
 */
public static Class<?> getObject() {
return main.class;
}
/**
 * Android starts the activity here: the BA objects, the root layout and the globals are made
 * now, the B4A subs run once the layout has its first size (WaitForLayout, afterFirstLayout).
 */
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
// onCreate runs again for each new instance (a rotation, for example), while the process globals
// stay.
super.onCreate(savedInstanceState);
mostCurrent = this;
// One process-wide BA for events and one per-instance BA for views, both tied to the main class.
if (processBA == null) {
processBA = new BA(this.getApplicationContext(), main.class, null, "com.galnodex.sphere.main");
}
activityBA = new BA(this, main.class, null, "com.galnodex.sphere.main");
layout = new BALayout(this);
setContentView(layout);
_activity = new ActivityWrapper();
_activity.setObject(layout);
// The first-layout flag is static, so each new instance waits for its own layout before the create
// event is raised.
afterFirstLayout = false;
initializeProcessGlobals();
try {
_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
// WaitForLayout polls every 5 ms until the root layout has a width.
BA.handler.postDelayed(new WaitForLayout(), 5);
}
public void afterFirstLayout() {
if (this != mostCurrent) return;
// isFirst is true only for the first create in the process. It reaches _activity_create as
// _firsttime and decides whether the timers are initialized.
processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
isFirst = false;
// The instance is checked again after the create event, and only a still-current instance posts
// the resume.
if (this != mostCurrent) return;
BA.handler.post(new ResumeMessage(this));
}
@Override
public void onResume() {
super.onResume();
// A resumed instance becomes current at once, which turns away callbacks queued for any older one.
mostCurrent = this;
// Before the first layout, afterFirstLayout raises the resume itself.
if (afterFirstLayout) BA.handler.post(new ResumeMessage(this));
}
@Override
public void onPause() {
super.onPause();
// No pause event is raised before the first layout, because no create event has been raised yet
// either.
if (this != mostCurrent || !afterFirstLayout) return;
processBA.setActivityPaused(true);
processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
}
/** The answer of the picture chooser (_cc) goes to it, and it raises cc_Result. */
@Override
protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
// The process BA routes the chooser's answer to the waiting chooser.
processBA.onActivityResult(requestCode, resultCode, data);
}
@Override
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
// Keys pressed before the first layout go to the default handling.
if (!afterFirstLayout) return super.onKeyDown(keyCode, event);
HandleKeyDelayed hk = new HandleKeyDelayed();
hk.kc = keyCode;
// The back key is handled after the key event returns, since its handler may close the activity.
if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
BA.handler.post(hk);
return true;
}
// Other keys go to the keypress event directly, and a true or missing result consumes them.
return hk.runDirectly(keyCode) || super.onKeyDown(keyCode, event);
}
/**
 * Sets process-wide constants and objects once per process: the layer count, the native library,
 * the settings, the per-layer arrays, the work bitmap wrappers, the timers and the drawing
 * constants.
 */
public static String  _process_globals() throws Exception{
// Five layers: the fixed draw orders of _actualitza_preview_from_gallery cover layers 0 to 4.
_num_objects = (int) (5);
_thirdlib = new ThirdLib();
_settings = new _t_settings();
_settings.Initialize();
// Work mode 2 shows the whole icon bar and the selected layer's rectangles (cpanelmenu: 3 is the
// live ball mode).
_settings.workMode = (int) (2);
// Both layer arrays are allocated and filled with empty entries here. The entries themselves are
// initialized by _init_minis_i_bordes.
_dades_mini = new _tdades_mini[_num_objects];
_minis = new _mini_t[_num_objects];
for (int _i = 0;_i <= _num_objects-1 ;_i++) {
_dades_mini[_i] = new _tdades_mini();
_minis[_i] = new _mini_t();
}
// The bitmap wrappers start empty. _init_minis_i_bordes and _fes_layout_panel1 give them pixels
// once the screen size is known.
_bb_tmp = new CanvasWrapper.BitmapWrapper();
_bb_tmpi = new CanvasWrapper.BitmapWrapper();
_bb_tmp0 = new CanvasWrapper.BitmapWrapper();
_bb_canvas = new CanvasWrapper.BitmapWrapper();
// Two timing slots for the animation tick log.
_frametimes = new long[(int) (2)];
_timer_animation = new Timer();
_timer1 = new Timer();
_timer2 = new Timer();
_cc = new Phone.ContentChooser();
// RGB, Mono and Shift+Negate (the bar's three colour images).
_max_rgb_modes = (int) (3);
// The border panel's outer radius runs to 96 steps, the edge value of the native masks.
_max_radi = (int) (96);
// The work bitmaps are half the screen (screen >> (_scale_bitmap-1)), so screen coordinates are
// divided by 2 to reach them.
_scale_bitmap = (int) (2);
_screen_scale = (int) (2);
// Landscape preview size. _fes_layout_panel1 swaps it when the screen is upright.
_w_preview = (int) (1280);
_h_preview = (int) (720);
_w_sample_div = (int) (4);
_h_sample_div = (int) (4);
// The size of the blank texture _get_textura gives for no texture (as its 512x512 composite).
_w_text = (int) (512);
_h_text = (int) (512);
// Upper limit on rendered pixels. _tracta_imatge samples larger pictures down to it.
_max_pic_size = (int) (3000000);
// Ad banner height, 50 dip, subtracted from the drawing area and the bar placement.
_ad_height = Common.DipToCurrent((int) (50));
_pnl_vertical_height = Common.DipToCurrent((int) (60));
_x0_menu_default = Common.DipToCurrent((int) (40));
_ptr_size_default = Common.DipToCurrent((int) (20));
// Shared colours and label sizes for the panel classes.
_color_borde_in = Colors.ARGB((int) (200),(int) (30),(int) (30),(int) (30));
_color_borde_ext = Colors.ARGB((int) (255),(int) (120),(int) (120),(int) (120));
_color_borde_ext2 = Colors.Cyan;
_color_no_texture = Colors.Black;
_label_color = Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0));
_label_text_color = Colors.White;
_label_text_enabled = Colors.White;
_label_text_disabled = Colors.Gray;
_label_size_small = (int) (12);
_label_size_normal = (int) (15);
_typeface = new TypefaceWrapper();
_typeface.setObject(Typeface.DEFAULT);
_tpf_bold = new TypefaceWrapper();
_tpf_bold.setObject(Typeface.DEFAULT_BOLD);
_title_typeface = new TypefaceWrapper();
_title_typeface.setObject(Typeface.SANS_SERIF);
// JPEG output at quality 100, or PNG for transparent results and PNG sources.
_img_file_extension = ".jpg";
_img_file_descriptor_jpg = "JPEG";
_img_file_descriptor_png = "PNG";
_img_file_quality = (int) (100);
// Saved pictures go to Cam-aka under the storage root; a chosen picture is copied to the app's own
// folder.
_default_storage_dir = File.Combine(File.getDirRootExternal(),"/Cam-aka");
_default_texture_dir = File.Combine(File.getDirAssets(),"/texture");
_default_own_external_dir = File.getDirDefaultExternal();
// The panels' slider pointer image.
_nom_ptr_default = "button2m.png";
_version_str = "1.0";
// The plain drawing path: the layers share one work bitmap (not a bitmap each, _fem_bubu, nor the
// AcceleratedSurface, _fem_ass), and pictures are opaque.
_fem_ass = false;
_fem_bubu = false;
_fem_bubu2 = false;
_especial_transparent = false;
_compilem_transparent = false;
_fem_barres = true;
_fem_panells = true;
_fem_layout = true;
_fem_textura = true;
_fem_linia_i_tanca = true;
_fem_adview = true;
_fem_logs = true;
_primer_cop_activity = true;
return "";
}
/**
 * Runs once the first layout is known. It initializes the timers on the first create of the
 * process, builds the screen, loads the working picture and starts the animation.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
// Timer objects are static, so they are initialized only on the first create and reused by later
// instances.
_timer_animation.Initialize(processBA,"timer_animation",(long) (40));
_timer1.Initialize(processBA,"Timer1",(long) (_temps_volta));
// The time left for a second press of the back key.
_timer2.Initialize(processBA,"Timer2",(long) (2000));
};
// The camera strip lists this folder, so it must exist.
new java.io.File(_default_storage_dir).mkdirs();
mostCurrent._list_imatge.Initialize();
// Orientation, the upright limits and the projection grids are all prepared before _crea_tot,
// which lays out panels and layers from them.
_detecta_orientacio();
_prepara_layouts_latents1();
_troba_punts_project_grid();
_language = new clanguage();
_language._initialize(mostCurrent.activityBA,"");
// The ad view is initialized with the event prefix Ad, matching the subs _ad_failedtoreceivead and
// _ad_receivead.
mostCurrent._adview.Initialize(mostCurrent.activityBA,"Ad");
_crea_tot();
// The working picture: the one chosen before or, with none (or gone), the sample picture, copied
// where a chosen one goes (_cc_result).
if (_imagename.equals("") || Common.Not(File.Exists(_imagedir,_imagename))) { 
_imagedir = _default_own_external_dir;
_imagename = "lp1h.png";
File.Copy(File.getDirAssets(),_imagename,_imagedir,_imagename);
};
// Loaded without a reset, so the layers keep the defaults _crea_tot gave them.
_carrega_imatge_sample(_imagedir,_imagename,false);
// Each sphere's orbit clock starts at its first tick (_calcula_new_pos).
for (int _i = 0;_i <= _num_objects-1 ;_i++) {
_primer_cop_ball[_i] = true;
}
// The animation starts only after the picture and the layers are in place.
_timer_animation.setEnabled(true);
return "";
}
public static String  _activity_resume() throws Exception{
// After a pause the screen is built again, with the layers as they were; over a processed result
// the layers stay hidden, as they are after processing.
if (_rebuild_pending) { 
_crea_tot();
_show_minis(_sv_estat==mostCurrent._campanel._estat_common_normal);
};
// The animation restarts on every resume, with or without a rebuild.
_timer_animation.setEnabled(true);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The animation stops before the views are torn down, so no tick draws into released views.
_timer_animation.setEnabled(false);
// The camera strip's state (_sv_estat) comes back with the rebuild (_crea_tot).
_destrueix_tot();
_rebuild_pending = true;
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The back key closes only when pressed again before Timer2 ticks.
if (_keycode==android.view.KeyEvent.KEYCODE_BACK) { 
if (_podem_sortir) { 
return false;
};
// The first press arms the exit and Timer2 disarms it 2 seconds later. A second press in between
// returns false, so HandleKeyDelayed finishes the activity.
_podem_sortir = true;
Common.ToastMessageShow(_language._gettranslation(_language._id_pressagaintoexit),false);
_timer2.setEnabled(true);
return true;
};
return false;
}
public static String  _ajuda_inici() throws Exception{
// The start-up help, built last by _crea_tot when _estat_ajuda is set; nothing sets it and no help
// content exists, so there is nothing to build.
return "";
}
/**
 * The list is only emptied here, and any bitmap in it is not recycled.
 */
public static String  _neteja_list_imatge() throws Exception{
mostCurrent._list_imatge.Clear();
return "";
}
public static String  _objects_setup() throws Exception{
// Each layer's source rect follows its view, as the preview keeps the selected one
// (_update_rectangles), so the rects _tracta_imatge scales lie inside the screen.
for (int _i = 0;_i <= _num_objects-1 ;_i++) {
_concilia_dades_if_chained(_i);
}
return "";
}
public static String  _place_panel(PanelWrapper _bar,ImageViewWrapper _icon,PanelWrapper _panel) throws Exception{
int _top = 0;
int _bottom = 0;
// The panel opens right of the bar, level with the middle of its icon, and stays on the screen
// (over the bar where it is too wide); upright, it stays above the camera strip.
_top = (int) (_bar.getTop()+_icon.getTop()+_icon.getHeight()/(double)2-_panel.getHeight()/(double)2);
// For example bar top 100, icon top 200, icon height 80 and panel height 400 give 100+200+40-200 =
// 140, and with a bottom of 1800 the top stays 140.
if (_vertical) { 
_bottom = _pnlcam_vertical_y0;
 }else {
_bottom = Common.PerYToCurrent(100.0F,mostCurrent.activityBA);
 };
_top = (int) (Common.Max(0,Common.Min(_top,_bottom-_panel.getHeight())));
_panel.setLeft((int) (Common.Max(0,Common.Min(_bar.getLeft()+_bar.getWidth(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_panel.getWidth()))));
_panel.setTop(_top);
return "";
}
public static String  _prepara_layouts_latents1() throws Exception{
// The limits of the upright layout, whichever way the screen is held now: the height of the upright
// user screen, and the top of the camera strip, on which the panels rest.
_max_userscreen_vert = (int) (Common.Max(Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)));
_pnlcam_vertical_y0 = (int) (Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_pnl_vertical_height);
return "";
}
public static String  _preparehelpoverlay() throws Exception{
// Nothing to prepare yet: the help overlay is built by _ajuda_inici, which has no body, and only
// when _estat_ajuda is set, which nothing does.
return "";
}
public static String  _recicla_tot() throws Exception{
// The previous picture's result goes: the processed panorama behind the layers and in the list.
if (mostCurrent._mainpanel2.IsInitialized()) { 
mostCurrent._mainpanel2.SetBackgroundImage((Bitmap)(Common.Null));
};
// Only the first list entry is recycled, which is the one place _tracta_imatge stores a result.
if (mostCurrent._list_imatge.getSize()>0) { 
Reflection _ref = new Reflection();
_ref.Target = mostCurrent._list_imatge.Get((int) (0));
_ref.RunMethod("recycle");
};
_neteja_list_imatge();
// BitmapFit draws over what _bb_tmp0 holds, so the new picture needs it clear.
if (_bb_tmp0.IsInitialized()) { 
_thirdlib.BitmapClear(_bb_tmp0.getObject());
};
return "";
}
public static String  _refresca_panel_cam(boolean _mode,int _estat) throws Exception{
// The camera panel's buttons read this state back (_ivcam_click). The panel ends its _initialize
// hidden; this shows it. Its arrow follows the icon bar, which opening a panel may have hidden. A
// resume builds the strip again in the state it was last given.
_sv_estat = _estat;
mostCurrent._campanel._setstate(_mode,_estat);
mostCurrent._campanel._setpanelbarvisible(mostCurrent._barpanel._estat_show);
return "";
}
public static String  _refresh_border() throws Exception{
// The panel shows the selected layer's border as it is now (a lens may have changed it).
mostCurrent._borderpanel._setborder(_minis[_idx_mini].dm.num_borde,_minis[_idx_mini].dm.color_base[10],_minis[_idx_mini].dm.color_base[11],_minis[_idx_mini].dm.color_base[12]);
return "";
}
public static String  _reset_minis() throws Exception{
// Processing left each textured layer's texture at the picture's size (or as textura0 itself);
// emptied, the preview scales it again from textura0 (_escala_textura).
for (int _i = 0;_i <= _num_objects-1 ;_i++) {
if (_minis[_i].dm.num_textura>=0) { 
_minis[_i].textura = new int[(int) (0)];
 };
}
return "";
}
public static String  _save_image() throws Exception{
// The save branch of _tracta_imatge writes the file and leaves _dir and _filename naming it. A
// result already saved (the strip's saved state) is that file.
if (mostCurrent._campanel._currentstate!=mostCurrent._campanel._estat_common_saved) { 
_tracta_imatge(_imagedir,_imagename,false,true);
 };
return "";
}
public static String  _selecciona_imatge() throws Exception{
// A cancel brings back the mode from before (_cc_result).
_mode_cam_before = _mode_cam;
// The chooser's event name cc matches the sub _cc_result, and only image types are offered.
_cc.Initialize("cc");
_cc.Show(mostCurrent.activityBA,"image/*",_language._gettranslation(_language._id_chooseimage));
return "";
}
/**
 * Logs the work bitmap, screen and picture sizes after a load.
 */
public static String  _show_buffer_dimensions() throws Exception{
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"Buffers: tmp0="+BA.NumberToString(_bb_tmp0.getWidth())+"x"+BA.NumberToString(_bb_tmp0.getHeight())+"  tmp="+BA.NumberToString(_bb_tmp.getWidth())+"x"+BA.NumberToString(_bb_tmp.getHeight())+"  tmpi="+BA.NumberToString(_bb_tmpi.getWidth())+"x"+BA.NumberToString(_bb_tmpi.getHeight())+"  screen="+BA.NumberToString(_w_screen)+"x"+BA.NumberToString(_h_screen)+"  pic="+BA.NumberToString(_w_pic)+"x"+BA.NumberToString(_h_pic));
return "";
}
public static String  _show_minis(boolean _show) throws Exception{
// The layers' views over the picture: hidden, the processed picture behind them shows. The
// rectangles' view (_previewimage) is _edita_rectangle's to show or hide.
for (int _i = 0;_i <= mostCurrent._mainpanel2.getNumberOfViews()-1 ;_i++) {
if (mostCurrent._mainpanel2.GetView(_i).getObject()!=mostCurrent._previewimage.getObject()) { 
mostCurrent._mainpanel2.GetView(_i).setVisible(_show);
 };
}
return "";
}
public static String  _smoothcanvas(CanvasWrapper _cv) throws Exception{
// Anti-aliased lines and filtered bitmaps for everything drawn on _cv.
_cv.canvas.setDrawFilter(new android.graphics.PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
return "";
}
public static String  _update_rectangles() throws Exception{
// The rectangles are drawn again from nothing, so the overlay is cleared first.
if (_fem_cv) { 
mostCurrent._maincanvas.DrawColor(Colors.Transparent);
};
_concilia_dades_if_chained(_idx_mini);
return "";
}
public static String  _ivcammode_click() throws Exception{
// Camera and gallery mode take turns. Back in the gallery the working picture is edited again, in
// work mode 2 as after a pick or a set-as. The strip keeps its state.
_mode_cam = Common.Not(_mode_cam);
if (Common.Not(_mode_cam)) { 
_newworkingmode((int) (2));
 };
_refresca_panel_cam(_mode_cam,mostCurrent._campanel._currentstate);
return "";
}
public static String  _ivflash_click() throws Exception{
// No code opens a camera, so there is no flash to switch; the user is told so.
Common.ToastMessageShow(_language._gettranslation(_language._id_flashnotsupported),false);
return "";
}
public static String  _ivfrontback_click() throws Exception{
// No code opens a camera, so there is none to switch to; the user is told so.
Common.ToastMessageShow(_language._gettranslation(_language._id_cannotopencamera),false);
return "";
}
public static String  _ivinfo_click() throws Exception{
// Shows or hides the icon bar (closing an open panel); the strip's arrow follows it.
_mostra_panell(Common.Null,Common.Not(mostCurrent._barpanel._estat_show));
mostCurrent._campanel._setpanelbarvisible(mostCurrent._barpanel._estat_show);
return "";
}
public static String  _nou_color() throws Exception{
// The inverse of _actualitza_barres and _refreshslidercolors: the channel steps (0..16, 8 = x1) packed
// red, green, blue into color_base(0), the thresholds into (3) and (4), the opacity into the top byte of (1).
_minis[_idx_mini].dm.color_base[0] = Bit.Or(Bit.ShiftLeft(mostCurrent._colorpanel._get_red(),16),Bit.Or(Bit.ShiftLeft(mostCurrent._colorpanel._get_green(),8),mostCurrent._colorpanel._get_blue()));
_minis[_idx_mini].dm.color_base[3] = mostCurrent._colorpanel._get_thresholdl();
_minis[_idx_mini].dm.color_base[4] = mostCurrent._colorpanel._get_thresholdh();
// The opacity replaces only the top byte of slot 1, so opacity 128 over 0xff000000 gives
// 0x80000000 and the low 24 bits are kept.
_minis[_idx_mini].dm.color_base[1] = Bit.Or(Bit.ShiftLeft(mostCurrent._borderpanel._get_alpha(),24),Bit.And(_minis[_idx_mini].dm.color_base[1],0xffffff));
if (!_mode_cam) {
_actualitza_preview_from_gallery();
}
return "";
}
public static String  _nouborde(int _id_border,int[] _radis) throws Exception{
// The inverse of _refreshslidercolors: the border and its radii [r_int, r_int2, r_ext].
_minis[_idx_mini].dm.num_borde = _id_border;
_minis[_idx_mini].dm.color_base[10] = _radis[0];
_minis[_idx_mini].dm.color_base[11] = _radis[1];
_minis[_idx_mini].dm.color_base[12] = _radis[2];
mostCurrent._barpanel._setborderbitmap(_id_border);
if (!_mode_cam) {
_actualitza_preview_from_gallery();
}
return "";
}
public static String  _newworkingmode(int _mode) throws Exception{
_settings.workMode = _mode;
// The bar follows the mode as _crea_tot sets it; the rectangles are drawn in mode 2 only.
mostCurrent._barpanel._setbarmode(_mode);
_dibuixa_rectangles();
return "";
}
public static String  _newgridsettings(boolean _grid) throws Exception{
// The grid flag is read by _dibuixa_rectangles, which redraws at once.
_settings.dibuixem_grid = _grid;
_dibuixa_rectangles();
return "";
}
public static String  _novalent(int _group,int _index) throws Exception{
// The inverse of _actualitza_barres: group 2 is the sphere (layer type 1, with the round border and
// its one projection, 1 + 10); groups 0 square and 1 round are the border of a flat layer.
if (_group==2) {
_minis[_idx_mini].dm.layer_type = 1;
_minis[_idx_mini].dm.num_borde = 1;
_index = 1;
} else {
_minis[_idx_mini].dm.layer_type = 0;
_minis[_idx_mini].dm.num_borde = _group;
}
// For example group 0 with index 3 gives a flat layer with border 0 and projection key 3 in the
// preview, while group 2 gives a sphere with key 11.
_minis[_idx_mini].dm.num_project = _index;
mostCurrent._barpanel._setborderbitmap(_minis[_idx_mini].dm.num_borde);
mostCurrent._barpanel._setlensbitmap(mostCurrent._projectpanel._getselectedbitmap());
if (!_mode_cam) {
_actualitza_preview_from_gallery();
}
return "";
}
public static String  _noulayertype(int _index,int[] _layer_mode) throws Exception{
// Only this layer's entry of the array is read.
_minis[_index].dm.layer_type = _layer_mode[_index];
// The bar and the panels follow the new type (a sphere has the round border).
_actualitza_barres();
if (!_mode_cam) {
_actualitza_preview_from_gallery();
}
return "";
}
public static String  _novaseleccio(int _selindex,boolean[] _visible) throws Exception{
// The inverse of _actualitzapanellseleccio: the selected layer and each layer's visibility.
_idx_mini = (byte) (_selindex);
// Every layer's enabled flag is replaced from the array, so it must have at least _num_objects
// entries.
for (int _kk = 0;_kk <= _num_objects-1 ;_kk++) {
_minis[_kk].dm.pv_enabled = _visible[_kk];
}
_actualitza_barres();
if (!_mode_cam) {
_actualitza_preview_from_gallery();
}
return "";
}
/**
 * The new mix reaches the native compose call as params slot 1 at the next preview.
 */
public static String  _texturemix_change(int _value) throws Exception{
_minis[_idx_mini].dm.factor_textura = _value;
if (!_mode_cam) {
_actualitza_preview_from_gallery();
}
return "";
}
/**
 * A changed scale no longer matches _last_scale, so the next preview rebuilds the scaled texture.
 */
public static String  _texturescale_change(int _value) throws Exception{
_minis[_idx_mini].dm.scale_textura = _value;
if (!_mode_cam) {
_actualitza_preview_from_gallery();
}
return "";
}
/**
 * The new mode reaches the native compose call as params slot 2 at the next preview.
 */
public static String  _texturemode_change(int _value) throws Exception{
_minis[_idx_mini].dm.mode_textura = _value;
if (!_mode_cam) {
_actualitza_preview_from_gallery();
}
return "";
}
public static String  _novatextura(int _num,String _file) throws Exception{
// A texture index below 0 removes the texture (_get_textura then gives a blank one).
_minis[_idx_mini].dm.num_textura = _num;
_minis[_idx_mini].dm.fitxer_textura = _file;
_minis[_idx_mini].textura0 = _get_textura(_idx_mini,_num,_file);
mostCurrent._barpanel._settexturebitmap(mostCurrent._texturepanel._getselectedbitmap());
if (!_mode_cam) {
_actualitza_preview_from_gallery();
}
return "";
}
/**
 * Runtime data of one layer: textura0 holds the texture as loaded, textura the copy scaled to the
 * current source size, whose first two entries hold its width and height. An empty textura makes
 * _escala_textura rebuild it.
 */
public static class _mini_t{
public boolean IsInitialized;
public int[] textura0;
public int[] textura;
public com.galnodex.sphere.main._tdades_mini dm;
public void Initialize() {
IsInitialized = true;
textura0 = new int[(int) (0)];
textura = new int[(int) (0)];
dm = new com.galnodex.sphere.main._tdades_mini();
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);}
}
public static class _dades_cam_t{
public boolean IsInitialized;
public boolean primer_intent;
public int available;
public String w_prev;
public String h_prev;
public String w_pict;
public String h_pict;
public void Initialize() {
IsInitialized = true;
primer_intent = false;
available = 0;
w_prev = "";
h_prev = "";
w_pict = "";
h_pict = "";
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);}
}
/**
 * Settings of one layer. color_base packs the colour (slot 0), opacity in the top byte of slot 1,
 * the RGB mode (2), the thresholds (3, 4), the channel switches (6-9), the border radii (10-12),
 * the negate flags (13-16), the torch value (17) and the texture rotation (19, 20). pv_enabled
 * decides whether the layer is drawn, chained makes the source rectangle follow the view, and zz
 * is the depth last computed by _calcula_new_pos.
 */
public static class _tdades_mini{
public boolean IsInitialized;
public int[] color_base;
public int layer_type;
public int num_filtre;
public int num_borde;
public int num_project;
public com.galnodex.sphere.main._quadre_t q_src;
public com.galnodex.sphere.main._quadre_t q_view;
public boolean chained;
public int num_textura;
public String fitxer_textura;
public int mode_textura;
public int factor_textura;
public int scale_textura;
public boolean pv_visible;
public boolean pv_enabled;
public int rota_x;
public int rota_y;
public boolean animated;
/**
 * Per-layer bitmap, drawn into only on the per-layer bitmap paths and reallocated by the preview
 * at the scaled source size.
 */
public CanvasWrapper.BitmapWrapper BUBU;
public float zz;
public void Initialize() {
IsInitialized = true;
// Thirty colour slots are allocated.
color_base = new int[(int) (30)];
layer_type = 0;
num_filtre = 0;
num_borde = 0;
num_project = 0;
q_src = new com.galnodex.sphere.main._quadre_t();
q_view = new com.galnodex.sphere.main._quadre_t();
chained = false;
num_textura = 0;
fitxer_textura = "";
mode_textura = 0;
factor_textura = 0;
scale_textura = 0;
pv_visible = false;
pv_enabled = false;
rota_x = 0;
rota_y = 0;
animated = false;
BUBU = new CanvasWrapper.BitmapWrapper();
zz = 0f;
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);}
}
public static class _t_settings{
public boolean IsInitialized;
public boolean mode_cam;
/**
 * Work mode 2 shows the editing overlay. dibuixem_grid adds the projection grid to it.
 */
public int workMode;
public boolean dibuixem_grid;
public void Initialize() {
IsInitialized = true;
mode_cam = false;
workMode = 0;
dibuixem_grid = false;
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);}
}
/**
 * One projection cache entry. It is valid only while matriu has w*h entries and the size and key
 * match a request.
 */
public static class _t_mproject{
public boolean IsInitialized;
public int w;
public int h;
public int tipus_project;
public int[] matriu;
public void Initialize() {
IsInitialized = true;
w = 0;
h = 0;
tipus_project = 0;
matriu = new int[(int) (0)];
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);}
}
/**
 * One border mask cache entry, matched by size and border type like the projection cache.
 */
public static class _t_mborde{
public boolean IsInitialized;
public int w;
public int h;
public byte tipus_borde;
public byte[] matriu;
public void Initialize() {
IsInitialized = true;
w = 0;
h = 0;
tipus_borde = 0;
matriu = new byte[(int) (0)];
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);}
}
	/**
	 * Raises the resume event from the handler queue. The weak reference lets a finished activity
	 * be collected while a message for it is still queued.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		/**
		 * Dropped when another instance has become current or none exists.
		 */
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (main) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	/**
	 * Raises the keypress event, either later from the queue for the back key or at once for other
	 * keys.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A missing result counts as consumed, the same as true.
			if (res == null || res == true) {
				return true;
			}
			// An unconsumed back key closes the activity.
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
  private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
 	private final String eventName;
 	public B4AMenuItemsClickListener(String eventName) {
 		this.eventName = eventName;
 	}
	/**
	 * Raises the item's event name plus _click, with the item title as the sender.
	 */
	public boolean onMenuItemClick(MenuItem item) {
        processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
	/**
	 * Polls until the root layout has been measured, then pins its layout parameters to the
	 * measured size and raises the create and resume steps once.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            // A width of 0 means the first layout pass has not happened yet, so the check is
            // posted again 5 ms later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixing the parameters to the measured size keeps later layouts at the size the views
			// were placed against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
