package com.galnodex.sphere;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import jcp.b4a.thirdlib.ThirdLib;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
public static int _num_objects = 0;
public static boolean _fem_ass = false;
public static boolean _fem_bubu = false;
public static boolean _fem_bubu2 = false;
public static int defaultOrientation = 0;
public static ThirdLib _thirdlib = null;
public static byte _idx_mini = (byte)0;
public static boolean _fem_barres = false;
public static CanvasWrapper.BitmapWrapper _bb_tmp = null;
public static CanvasWrapper.BitmapWrapper _bb_tmpi = null;
public static CanvasWrapper.BitmapWrapper _bb_tmp0 = null;
public static _mini_t[] _minis = null;
public static int _w_sample = 0;
public static int _h_sample = 0;
public static int _w_screen = 0;
public static int _h_screen = 0;
public static int _prevs_acumulats = 0;
public static boolean _primer_cop_btmp = false;
public static boolean _ordre_normal = false;
public static String  _actualitza_barres() throws Exception{
int _ii = 0;
int[] _jk = null;
boolean[] _kes = null;
if (_fem_barres==Common.False) { 
return "";};
_ii = _idx_mini;
_actualitzapanellseleccio();
// This range check comes after the selection panel refresh, so the panel updates even when the
// index is out of range.
if (_ii<0 || _ii>=_num_objects) { 
return "";};
// The flag stays cleared while every slider position is loaded. It is restored before _set_rgbmode
// runs, so that call sees it set.
mostCurrent._sliderpanelrgb._cridem_subs /*boolean*/  = Common.False;
// color_base[0] holds packed RGB: red in bits 16-23, green in 8-15, blue in 0-7. For example,
// 0x336699 gives the sliders 51, 102 and 153.
mostCurrent._sliderpanelrgb._cis_red /*com.galnodex.sphere.cinputslider*/ .setPosition(Bit.And(Bit.ShiftRight(_minis[_ii].dm.color_base[(int) (0)],(int) (16)),(int) (0xff)));
mostCurrent._sliderpanelrgb._cis_green /*com.galnodex.sphere.cinputslider*/ .setPosition(Bit.And(Bit.ShiftRight(_minis[_ii].dm.color_base[(int) (0)],(int) (8)),(int) (0xff)));
mostCurrent._sliderpanelrgb._cis_blue /*com.galnodex.sphere.cinputslider*/ .setPosition(Bit.And(_minis[_ii].dm.color_base[(int) (0)],(int) (0xff)));
mostCurrent._sliderpanelrgb._cis_threshold_lh /*com.galnodex.sphere.cinputslider*/ .setPositionAt((int) (0),_minis[_ii].dm.color_base[(int) (3)]);
mostCurrent._sliderpanelrgb._cis_threshold_lh /*com.galnodex.sphere.cinputslider*/ .setPositionAt((int) (1),_minis[_ii].dm.color_base[(int) (4)]);
_jk = new int[(int) (4)];
for (int _jj = 0;_jj <= 3 ;_jj++) {
_jk[_jj] = _minis[_ii].dm.color_base[(int) (6+_jj)];
}
_kes = new boolean[(int) (4)];
for (int _jj = 0;_jj <= 3 ;_jj++) {
// Only a stored value of exactly 1 counts as a set flag. Any other value reads as false.
if (_minis[_ii].dm.color_base[(int) (13+_jj)]==1) { 
_kes[_jj] = Common.True;}
else {
_kes[_jj] = Common.False;};
}
mostCurrent._sliderpanelrgb._setchannelflags /*String*/ (_jk,_kes);
mostCurrent._sliderpanelrgb._cridem_subs /*boolean*/  = Common.True;
mostCurrent._sliderpanelrgb._set_rgbmode /*String*/ (_minis[_ii].dm.color_base[(int) (2)]);
_refreshslidercolors();
mostCurrent._texturepanel._cridem_subs /*boolean*/  = Common.False;
mostCurrent._texturepanel._cis_texturemix /*com.galnodex.sphere.cinputslider*/ .setPosition(_minis[_ii].dm.factor_textura);
mostCurrent._texturepanel._cis_texturescale /*com.galnodex.sphere.cinputslider*/ .setPosition(_minis[_ii].dm.scale_textura);
mostCurrent._texturepanel.setTextureMode /*String*/ (_minis[_ii].dm.mode_textura);
mostCurrent._texturepanel._selecciona_textura /*String*/ (_minis[_ii].dm.num_textura);
mostCurrent._texturepanel._cridem_subs /*boolean*/  = Common.True;
// Layer type 1 always forces border 1 and selects lens 2, whatever num_borde held before.
if (_minis[_ii].dm.layer_type==1) { 
_minis[_ii].dm.num_borde = (byte) (1);
mostCurrent._lentpanel._selecciona_lent /*String*/ (2,_minis[_ii].dm.num_project);
return "";
}
mostCurrent._lentpanel._selecciona_lent /*String*/ (_minis[_ii].dm.num_borde,_minis[_ii].dm.num_project);
return "";
}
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
for (_ii = 0;_ii <= _num_objects-1 ;_ii++) {
// Order in which the layers are drawn
_ii2 = _ii;
// These fixed orders cover positions 0-4 only. Any higher position draws its own layer.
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
if (_minis[_ii2].dm.pv_enabled==Common.False) { 
continue;};
// Panel coordinates are scaled by (screen size / defaultOrientation) / panel size. For example,
// X=200, w_screen=1200, defaultOrientation=2 and width 600 give 200.
_q_src = new int[] {
(int) (_minis[_ii2].dm.q_src.X*((double)_w_screen/defaultOrientation)/mostCurrent.mainPanel2.getWidth()),
(int) (_minis[_ii2].dm.q_src.Y*((double)_h_screen/defaultOrientation)/mostCurrent.mainPanel2.getHeight()),
(int) (_minis[_ii2].dm.q_src.W*((double)_w_screen/defaultOrientation)/mostCurrent.mainPanel2.getWidth()),
(int) (_minis[_ii2].dm.q_src.H*((double)_h_screen/defaultOrientation)/mostCurrent.mainPanel2.getHeight())};
_q_view = new int[] {
(int) (_minis[_ii2].dm.q_view.X*((double)_w_screen/defaultOrientation)/mostCurrent.mainPanel2.getWidth()),
(int) (_minis[_ii2].dm.q_view.Y*((double)_h_screen/defaultOrientation)/mostCurrent.mainPanel2.getHeight()),
(int) (_minis[_ii2].dm.q_view.W*((double)_w_screen/defaultOrientation)/mostCurrent.mainPanel2.getWidth()),
(int) (_minis[_ii2].dm.q_view.H*((double)_h_screen/defaultOrientation)/mostCurrent.mainPanel2.getHeight())};
// The per-layer bitmap is recreated only when it is missing or its size differs from the source
// quad. The new object is then rebound to the image view.
if (_minis[_ii2].dm.BUBU.IsInitialized()==Common.False) { 
_minis[_ii2].dm.BUBU.InitializeMutable(_q_src[(int) (2)],_q_src[(int) (3)]);
Common.Log("BUBU"+BA.NumberToString(_minis[_ii2].dm.BUBU.getWidth())+"-"+BA.NumberToString(_minis[_ii2].dm.BUBU.getHeight()));
if (_fem_bubu2) { 
mostCurrent.imageViews[_ii2].SetBackgroundImage(_minis[_ii2].dm.BUBU.getObject());
 };
 }else {
if (_minis[_ii2].dm.BUBU.getWidth()!=_q_src[(int) (2)] || _minis[_ii2].dm.BUBU.getHeight()!=_q_src[(int) (3)]) { 
_minis[_ii2].dm.BUBU.InitializeMutable(_q_src[(int) (2)],_q_src[(int) (3)]);
Common.Log("BUBU"+BA.NumberToString(_minis[_ii2].dm.BUBU.getWidth())+"-"+BA.NumberToString(_minis[_ii2].dm.BUBU.getHeight()));
if (_fem_bubu2) { 
mostCurrent.imageViews[_ii2].SetBackgroundImage(_minis[_ii2].dm.BUBU.getObject());
 };
 };
 };
mostCurrent._statsmodule /*com.galnodex.sphere.stats*/ .startTimer(mostCurrent.activityBA,(byte) (10));
_buf = _get_borde(_ii2,_q_src[(int) (2)],_q_src[(int) (3)],_minis[_ii2].dm.num_borde);
// The projection index adds ten per layer type. For example, project 3 on layer type 1 gives 13.
_dpixels = _get_project(_ii2,_q_src[(int) (2)],_q_src[(int) (3)],(int) (_minis[_ii2].dm.num_project+_minis[_ii2].dm.layer_type*10));
_params = new int[(int) (20)];
_params[(int) (0)] = _minis[_ii2].dm.num_textura;
// Texture slots 1-11 are filled only for a texture index of 0 or more; otherwise they stay 0.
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
// Slot 19 takes rota_y and slot 20 takes rota_x, the reverse of params 10 and 11.
_minis[_ii2].dm.color_base[(int) (19)] = _minis[_ii2].dm.rota_y;
_minis[_ii2].dm.color_base[(int) (20)] = _minis[_ii2].dm.rota_x;
// Layout: [0] is the draw position, not the layer. [1] is the count, then one enabled flag per
// layer, then a 1 per unchained layer. With 5 layers these are slots 2-6 and 7-11, and 20 slots
// fit at most 9 layers.
_flags = new int[(int) (20)];
_flags[(int) (0)] = _ii;
_flags[(int) (1)] = _num_objects;
for (_kk = 0;_kk <= _num_objects-1 ;_kk++) {
if (_minis[_kk].dm.pv_enabled==Common.True) { 
_flags[(int) (_kk+2)] = (int) (1);}
else {
_flags[(int) (_kk+2)] = (int) (0);};
if (_minis[_kk].dm.chained==Common.True) { 
_flags[(int) (_num_objects+2+_kk)] = (int) (0);}
else {
_flags[(int) (_num_objects+2+_kk)] = (int) (1);};
}
if (_fem_bubu==Common.False && _fem_ass==Common.False) { 
_thirdlib.FesSubSamplePropiBtmpProcessSPHERETxt(_primer_cop_btmp,_flags,_bb_tmp0.getObject(),_bb_tmpi.getObject(),_bb_tmp.getObject(),_q_src,_q_view,_w_sample,_h_sample,_minis[_ii2].dm.color_base,(int) (0),_buf,_dpixels,_minis[_ii2].textura,_params);
 }else {
_thirdlib.FesSubSamplePropiBtmpProcessSPHEREBTxt(_minis[_ii2].dm.BUBU.getObject(),_q_src,_minis[_ii2].dm.color_base,(int) (0),_buf,_dpixels,_minis[_ii2].textura,_params);
 };
// Only the first layer processed in a refresh gets the first-time flag.
_primer_cop_btmp = Common.False;
}
// The timer is started on every layer but stopped once, after the loop.
mostCurrent._statsmodule /*com.galnodex.sphere.stats*/ .stopTimer(mostCurrent.activityBA,(byte) (10),Common.False);
// The panel is invalidated only when layer 0 is not of type 1.
if (_minis[(int) (0)].dm.layer_type!=1) { 
mostCurrent.mainPanel2.Invalidate();};
return "";
}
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
mostCurrent._selectionpanel.updateSelection(_visible,_layer_types,_idx_mini);
return "";
 };
return "";
}
public static String  _ad_adscreendismissed() throws Exception{
return "";
}
public static String  _ad_failedtoreceivead(String _error) throws Exception{
mostCurrent._utilities /*com.galnodex.sphere.utils*/ ._uu_log /*String*/ (mostCurrent.activityBA,"failed: "+_error);
// A failed ad request triggers a new load right away.
mostCurrent.adView.LoadAd();
return "";
}
public static String  _ad_receivead() throws Exception{
return "";
}
}
