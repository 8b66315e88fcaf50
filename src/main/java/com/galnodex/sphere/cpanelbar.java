/*
 * Builds and drives a strip of image buttons for selection, border, lens, colour mode and texture
 * inside one panel on an activity. Taps are forwarded to main, and the button images are swapped
 * on request. Each button fades between a shown and a dimmed alpha. initialize must run first: it
 * creates and adds the views, sizes them with fes_layout, then builds the colour-mode bitmaps from
 * the sized colour view. showbar and showbarat only write target alphas into estat_alpha.
 * start_alpha_animations animates each button from estat_alpha_ant to that target and copies it
 * across. The curring flag and the "fin" end handler keep at most one fade pass going and replay
 * targets that changed meanwhile.
 */
package com.galnodex.sphere;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cpanelbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by reflection once and then shared by every instance of
     * this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * The BA is created only on the first call, but class_globals runs on every call, so each
	 * initialize resets all fields and replaces the view wrappers. In shell mode it raises CREATE
	 * and returns before class_globals.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.galnodex.sphere.cpanelbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.galnodex.sphere.cpanelbar", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _pnlbar_bkgd = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbar = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_seleccio = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_borde = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_lens = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_color = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_texturab = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_textura = null;
public int _boto_ant = 0;
public boolean _estat_show = false;
public boolean _estat_desitjat_show = false;
/**
 * True while an alpha fade pass is running; showbar and showbarat start a new pass only while it
 * is false.
 */
public boolean _curring = false;
public int _left1 = 0;
public int _top1 = 0;
public int _mpar = 0;
public int _height = 0;
public int _width = 0;
public boolean _cam_vertical = false;
/**
 * Tag of the letter last drawn by drawletter, so repeated calls with the same index skip
 * redrawing.
 */
public int _last_drawn = 0;
public boolean _cam_mode = false;
public int _bar_mode = 0;
public int _estat_bar = 0;
public int _bar_mode_last = 0;
public boolean _cam_mode_last = false;
public boolean _cam_vertical_last = false;
public boolean _primer_cop_seleccio = false;
/**
 * Target alpha per button tag 0..4; estat_alpha_ant holds the alpha each view was last animated
 * to.
 */
public float[] _estat_alpha = null;
public float[] _estat_alpha_ant = null;
public float _alpha_visible = 0f;
public float _alpha_not_visible_default = 0f;
public float _alpha_not_visible = 0f;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _colormodebitmaps = null;
public com.galnodex.sphere.main _main = null;
public com.galnodex.sphere.utils _utils = null;
public com.galnodex.sphere.stats _stats = null;
/**
 * Redraws the selection button from scratch: clear to transparent, draw lyr_not_b.png stretched to
 * the view, then the letter. Index must satisfy 0 <= index < main._num_objects - 1; for example
 * with 6 objects only 0..4 are drawn.
 */
public String  _drawletter(int _index) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas2d = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
// Any early exit leaves last_drawn unchanged.
if (_index==_last_drawn || _index<0 || _index>=_main._num_objects-1) { 
if (true) return "";
 };
_canvas2d = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas2d.Initialize((android.view.View)(_iv_seleccio.getObject()));
_canvas2d.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((float) (0),(float) (0),(float) (_iv_seleccio.getWidth()),(float) (_iv_seleccio.getHeight()));
_canvas2d.DrawBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lyr_not_b.png").getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
String[] _letras = new String[]{"A","B","C","D","E"};
// letter drawn in the lower right corner of the selection button
_canvas2d.DrawText(ba,_letras[_index],(float) (_iv_seleccio.getWidth()*9/(double)10),(float) (_iv_seleccio.getHeight()*9/(double)10),(android.graphics.Typeface)(_main._tpf_bold.getObject()),(float) (10),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
// Recorded only after a successful draw, so a skipped index never blocks a later valid one.
_last_drawn = _index;
return "";
}
/**
 * Scales the view from 1 to 1.2 about its centre over 300 ms, then the single REVERSE repeat
 * shrinks it back, 600 ms in all. The event prefix is "ffu".
 */
public String  _anima_iv(anywheresoftware.b4a.objects.ImageViewWrapper _iv) throws Exception{
anywheresoftware.b4a.objects.AnimationWrapper _a0 = null;
_a0 = new anywheresoftware.b4a.objects.AnimationWrapper();
_a0.InitializeScaleCenter(ba,"ffu",(float) (1),(float) (1),(float) (1.2),(float) (1.2),(android.view.View)(_iv.getObject()));
_a0.setRepeatCount((int) (1));
_a0.setRepeatMode(android.view.animation.Animation.REVERSE);
_a0.setDuration((long) (300));
_a0.Start((android.view.View)(_iv.getObject()));
return "";
}
public String  _bringtofront() throws Exception{
_pnlbar.BringToFront();
return "";
}
public String  _canvia_estat(int _estat,boolean _anima) throws Exception{
return "";
}
/**
 * estat_bar 1 lets showbar and showbarat act; they do nothing while it is 0. The alpha arrays hold
 * one slot per tag 0..4, with 0.8 as the shown alpha and 0.3 as the dimmed one.
 * The three colour-mode bitmap slots are filled by inicia_ivcolors.
 */
public String  _class_globals() throws Exception{
_pnlbar_bkgd = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
_pnlbar = new anywheresoftware.b4a.objects.PanelWrapper();
_activity1 = new anywheresoftware.b4a.objects.ActivityWrapper();
_iv_seleccio = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv_borde = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv_lens = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv_color = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv_texturab = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv_textura = new anywheresoftware.b4a.objects.ImageViewWrapper();
_boto_ant = (int) (0);
_estat_show = anywheresoftware.b4a.keywords.Common.False;
_estat_desitjat_show = anywheresoftware.b4a.keywords.Common.False;
_curring = anywheresoftware.b4a.keywords.Common.False;
_left1 = 0;
_top1 = 0;
_mpar = 0;
_height = 0;
_width = 0;
_cam_vertical = false;
// Starts at -1 so the first drawletter call with any valid index is not mistaken for a repeat.
_last_drawn = (int) (-1);
_cam_mode = false;
_bar_mode = (int) (0);
_estat_bar = (int) (1);
_bar_mode_last = (int) (0);
_cam_mode_last = false;
_cam_vertical_last = false;
_primer_cop_seleccio = anywheresoftware.b4a.keywords.Common.True;
_estat_alpha = new float[(int) (5)];
;
_estat_alpha_ant = new float[(int) (5)];
;
_alpha_visible = (float) (0.8);
_alpha_not_visible_default = (float) (0.3);
_alpha_not_visible = _alpha_not_visible_default;
_colormodebitmaps = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (3)];
{
int d0 = _colormodebitmaps.length;
for (int i0 = 0;i0 < d0;i0++) {
_colormodebitmaps[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
return "";
}
public String  _onTapFeedback(int v) throws Exception {
    return "";
}
// redraws the bar with its current icons
public String  _refresh() throws Exception{
_pnlbar.Invalidate();
return "";
}
/**
 * Recycles the bitmaps held by five of the image views through reflection and clears them, then
 * empties the panel and detaches it from its parent. After this the bar cannot be shown again
 * until initialize builds it anew.
 */
public String  _releasebitmaps() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_iv_seleccio.getBitmap());
_r.RunMethod("recycle");
_iv_seleccio.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_r.Target = (Object)(_iv_borde.getBitmap());
_r.RunMethod("recycle");
_iv_borde.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_r.Target = (Object)(_iv_lens.getBitmap());
_r.RunMethod("recycle");
_iv_lens.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_r.Target = (Object)(_iv_color.getBitmap());
_r.RunMethod("recycle");
_iv_color.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_r.Target = (Object)(_iv_texturab.getBitmap());
_r.RunMethod("recycle");
_iv_texturab.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_pnlbar.RemoveAllViews();
_pnlbar.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_pnlbar.RemoveView();
return "";
}
public String  _fes_dimensions(anywheresoftware.b4a.objects.ImageViewWrapper _iv) throws Exception{
return "";
}
/**
 * Places the panel, then stacks the buttons at evenly spaced centres. The first centre is half the
 * panel's short side from the start, and the gap dyn is (long side - short side) / 4, so five
 * buttons fill the long side.
 */
public String  _fes_layout() throws Exception{
int _side = 0;
int _inset = 0;
int _yt0 = 0;
int _dyn = 0;
int _separacio = 0;
int _inner_side = 0;
if (_cam_vertical) { 
if (anywheresoftware.b4a.keywords.Common.True) { 
_pnlbar.SetLayout(_left1,_top1,_height,_width);
_pnlbar.setColor(_pnlbar_bkgd);
 }else {
_pnlbar.SetLayout((int) (0),_main._pnlcam_vertical_y0,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_height);
_pnlbar.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 }else {
// Outside vertical mode the panel sits at x 0 just below the ad area, 10% of the screen wide and
// as tall as the rest of the screen.
_pnlbar.SetLayout((int) (0),_main._ad_height,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_main._ad_height));
 };
if (_cam_vertical) { 
if (anywheresoftware.b4a.keywords.Common.True==anywheresoftware.b4a.keywords.Common.True) { 
// buttons stacked vertically, centred in the panel width
_side = (int) (_pnlbar.getWidth()*9/(double)10);
_inset = (int) ((_pnlbar.getWidth()-_side)/(double)2);
_yt0 = (int) (_pnlbar.getWidth()/(double)2);
_dyn = (int) ((_pnlbar.getHeight()-_pnlbar.getWidth())/(double)(5-1));
// Example: panel 100 wide and 500 high gives side 90, inset 5, yt0 50, dyn 100. Centres fall at
// 50, 150, 250, 350, 450 and tops at 5, 105, 205, 305, 405.
_iv_lens.SetLayout(_inset,(int) (_dyn*0+_yt0-_side/(double)2),_side,_side);
_iv_color.SetLayout(_inset,(int) (_dyn*1+_yt0-_side/(double)2),_side,_side);
_separacio = (int) (_side*15/(double)100);
_inner_side = (int) (_side*70/(double)100);
_iv_textura.SetLayout(_inset,(int) (_dyn*2+_yt0-_side/(double)2),_side,_side);
// The texture image sits inside the texture frame, offset 15% of side on both axes and 70% of side
// in size, so it leaves an even 15% margin all round.
_iv_texturab.SetLayout((int) (_inset+_separacio),(int) (_separacio+_yt0+_dyn*2-_side/(double)2),_inner_side,_inner_side);
_iv_borde.SetLayout(_inset,(int) (_dyn*3+_yt0-_side/(double)2),_side,_side);
_iv_seleccio.SetLayout(_inset,(int) (_yt0+_dyn*4-_side/(double)2),_side,_side);
 }else {
// buttons laid out horizontally, centred in the panel height
_side = (int) (_pnlbar.getHeight()*8/(double)10);
_inset = (int) ((_pnlbar.getHeight()-_side)/(double)2);
_yt0 = (int) (_pnlbar.getHeight()/(double)2);
_dyn = (int) ((_pnlbar.getWidth()-_pnlbar.getHeight())/(double)(5-1));
_iv_seleccio.SetLayout((int) (_dyn*0+_yt0-_side/(double)2),_inset,_side,_side);
_iv_borde.SetLayout((int) (_dyn*1+_yt0-_side/(double)2),_inset,_side,_side);
_iv_lens.SetLayout((int) (_dyn*2+_yt0-_side/(double)2),_inset,_side,_side);
_iv_color.SetLayout((int) (_dyn*3+_yt0-_side/(double)2),_inset,_side,_side);
_separacio = (int) (_side*10/(double)100);
_inner_side = (int) (_side*80/(double)100);
_iv_textura.SetLayout((int) (_dyn*4+_yt0-_side/(double)2),(int) (_inset+_inset),(int) (_side-_inset),(int) (_side-_inset));
_iv_texturab.SetLayout((int) (_yt0+_dyn*4-_side/(double)2-_inset),_inset,(int) (_side-_inset),(int) (_side-_inset));
 };
 }else {
// Side is 70% of the panel width. Example: width 72 and height 1000 give side 50, inset 11, yt0 36
// and dyn 232. The order from top to bottom is texture, colour, lens, border, selection.
_side = (int) (_pnlbar.getWidth()*7/(double)10);
_inset = (int) ((_pnlbar.getWidth()-_side)/(double)2);
_yt0 = (int) (_pnlbar.getWidth()/(double)2);
_dyn = (int) ((_pnlbar.getHeight()-_pnlbar.getWidth())/(double)4);
_iv_textura.SetLayout(_inset,(int) (_dyn*0+_yt0-_side/(double)2),_side,_side);
_separacio = (int) (_side*15/(double)100);
_inner_side = (int) (_side*70/(double)100);
_iv_texturab.SetLayout((int) (_inset+_separacio),(int) (_separacio+_yt0+_dyn*0-_side/(double)2),_inner_side,_inner_side);
_iv_color.SetLayout(_inset,(int) (_dyn*1+_yt0-_side/(double)2),_side,_side);
_iv_lens.SetLayout(_inset,(int) (_dyn*2+_yt0-_side/(double)2),_side,_side);
_iv_borde.SetLayout(_inset,(int) (_dyn*3+_yt0-_side/(double)2),_side,_side);
_iv_seleccio.SetLayout(_inset,(int) (_yt0+_dyn*4-_side/(double)2),_side,_side);
 };
return "";
}
/**
 * Raised when a "fin" alpha animation ends. A target differing from its last-applied value means
 * showbar or showbarat changed it while a pass ran and could not start another, so a new pass
 * starts. Otherwise curring clears so the next change can start one directly.
 */
public String  _fin_animationend() throws Exception{
int _i = 0;
boolean _canviat = false;
_i = 0;
_canviat = anywheresoftware.b4a.keywords.Common.False;
{
final int step2 = 1;
final int limit2 = (int) (4);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_estat_alpha[_i]!=_estat_alpha_ant[_i]) { 
_canviat = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (_canviat) { 
_curring = anywheresoftware.b4a.keywords.Common.True;
_start_alpha_animations();
 }else {
_curring = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Same replay logic as fin_animationend. It then redraws the selection button and raises it above
 * its siblings.
 */
public String  _fin2_animationend() throws Exception{
int _i = 0;
boolean _canviat = false;
_i = 0;
_canviat = anywheresoftware.b4a.keywords.Common.False;
{
final int step2 = 1;
final int limit2 = (int) (4);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_estat_alpha[_i]!=_estat_alpha_ant[_i]) { 
_canviat = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (_canviat) { 
_curring = anywheresoftware.b4a.keywords.Common.True;
_start_alpha_animations();
 }else {
_curring = anywheresoftware.b4a.keywords.Common.False;
};
_iv_seleccio.Invalidate();
_iv_seleccio.BringToFront();
return "";
}
public int  _getpanelheight() throws Exception{
if (true) return _pnlbar.getHeight();
return 0;
}
public int  _getpaneltop() throws Exception{
if (true) return _pnlbar.getTop();
return 0;
}
/**
 * Frames rgb2.png, mono2.png and rgbs2.png at the colour button's current size into slots 0, 1 and
 * 2, the modes setcolorbackground indexes. It needs fes_layout to have run first, since before
 * that the view is only 10x10.
 */
public String  _inicia_ivcolors() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _tmp = null;
_tmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_tmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rgb2.png");
_colormodebitmaps[(int) (0)] = _utils._createframedbitmap(ba,_iv_color.getObject(),_main._color_borde_in,_main._color_borde_ext2,(float) (8),(float) (8),(float) (1),(float) (0),(float) (0),_iv_color.getWidth(),_iv_color.getHeight(),_tmp,(int) (80));
_tmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_tmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mono2.png");
_colormodebitmaps[(int) (1)] = _utils._createframedbitmap(ba,_iv_color.getObject(),_main._color_borde_in,_main._color_borde_ext2,(float) (8),(float) (8),(float) (1),(float) (0),(float) (0),_iv_color.getWidth(),_iv_color.getHeight(),_tmp,(int) (80));
_tmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_tmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rgbs2.png");
_colormodebitmaps[(int) (2)] = _utils._createframedbitmap(ba,_iv_color.getObject(),_main._color_borde_in,_main._color_borde_ext2,(float) (8),(float) (8),(float) (1),(float) (0),(float) (0),_iv_color.getWidth(),_iv_color.getHeight(),_tmp,(int) (80));
return "";
}
/**
 * Builds the bar. The ten arguments set position, size, orientation and modes; _nom is not read.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,String _nom,boolean _vertical,int _left,int _top,int _width,int _height,int _mpar1,String _bar_mode1,boolean _cammode) throws Exception{
innerInitialize(_ba);
int _i = 0;
// The panel's event prefix is the literal "nom".
_pnlbar.Initialize(ba,"nom");
_activity1 = _activity;
_cam_mode = _cammode;
// The mode text is parsed as a double and truncated, so "2" and "2.0" both give 2; text that is
// not a number throws NumberFormatException.
_bar_mode = (int)(Double.parseDouble(_bar_mode1));
_mpar = _mpar1;
_cam_vertical = _vertical;
_cam_vertical_last = _cam_vertical;
_cam_mode_last = _cam_mode;
_bar_mode_last = _bar_mode;
_pnlbar.setColor(_pnlbar_bkgd);
// tags 0..4 index each button's alpha state
_iv_seleccio.Initialize(ba,"IVSeleccio");
_iv_seleccio.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iv_seleccio.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lyr_not_b.png").getObject()));
_iv_seleccio.setTag((Object)(0));
_iv_borde.Initialize(ba,"IVBorde");
_iv_borde.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iv_borde.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"shape_square_b.png").getObject()));
_iv_borde.setTag((Object)(1));
_iv_lens.Initialize(ba,"IVLens");
_iv_lens.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iv_lens.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_lens0_0.png").getObject()));
_iv_lens.setTag((Object)(2));
_iv_color.Initialize(ba,"IVColor");
_iv_color.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iv_color.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"rgb2.png").getObject()));
_iv_color.setTag((Object)(3));
_iv_textura.Initialize(ba,"IVTextura");
_iv_textura.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iv_textura.setTag((Object)(4));
_iv_textura.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fons_negre.png").getObject()));
// Uses the same event name as the texture frame, so a tap on either texture view reaches
// ivtextura_click.
_iv_texturab.Initialize(ba,"IVTextura");
_iv_texturab.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iv_texturab.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"blackt.png").getObject()));
_iv_texturab.setTag((Object)(4));
{
final int step57 = 1;
final int limit57 = (int) (4);
_i = (int) (0) ;
for (;_i <= limit57 ;_i = _i + step57 ) {
// Both arrays start at the shown alpha, so a first showbar(true) finds nothing to change and
// starts no fade.
_estat_alpha[_i] = _alpha_visible;
_estat_alpha_ant[_i] = _alpha_visible;
}
};
_left1 = _left;
_top1 = _top;
this._height = _height;
this._width = _width;
_activity.AddView((android.view.View)(_pnlbar.getObject()),_left,_top,_height,_width);
// Children are added at a 10x10 placeholder size that fes_layout replaces. The order sets
// stacking: the texture image lies over its frame, and the selection button is added last so it
// sits on top.
_pnlbar.AddView((android.view.View)(_iv_borde.getObject()),(int) (0),(int) (0),(int) (10),(int) (10));
_pnlbar.AddView((android.view.View)(_iv_lens.getObject()),(int) (0),(int) (0),(int) (10),(int) (10));
_pnlbar.AddView((android.view.View)(_iv_color.getObject()),(int) (0),(int) (0),(int) (10),(int) (10));
_pnlbar.AddView((android.view.View)(_iv_textura.getObject()),(int) (0),(int) (0),(int) (10),(int) (10));
_pnlbar.AddView((android.view.View)(_iv_texturab.getObject()),(int) (0),(int) (0),(int) (10),(int) (10));
_pnlbar.AddView((android.view.View)(_iv_seleccio.getObject()),(int) (0),(int) (0),(int) (10),(int) (10));
_fes_layout();
// Must follow fes_layout, because the framed colour bitmaps take the colour button's laid-out
// width and height.
_inicia_ivcolors();
_fes_dimensions(_iv_borde);
_fes_dimensions(_iv_lens);
_fes_dimensions(_iv_color);
_fes_dimensions(_iv_texturab);
_curring = anywheresoftware.b4a.keywords.Common.False;
// The actual and the desired visibility both start from the panel's visibility right after it was
// added.
_estat_show = _pnlbar.getVisible();
_estat_desitjat_show = _estat_show;
_estat_bar = (int) (1);
_boto_ant = (int) (-1);
return "";
}
/**
 * Each tap handler asks main to vibrate, passes a per-button code to onTapFeedback (2 border, 3
 * lens, 4 colour, 6 texture), then calls main's handler of the same name.
 */
public String  _ivborde_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"vibra");
_onTapFeedback((int) (2));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"IVBorde_Click");
return "";
}
public String  _ivcolor_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"vibra");
_onTapFeedback((int) (4));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"IVColor_Click");
return "";
}
public String  _ivlens_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"vibra");
_onTapFeedback((int) (3));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"IVLens_Click");
return "";
}
/**
 * Unlike the other buttons, the selection tap goes straight to main without vibrate or tap
 * feedback.
 */
public String  _ivseleccio_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"IVSeleccio_Click");
return "";
}
public String  _ivstar_click() throws Exception{
return "";
}
public String  _ivtextura_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"vibra");
_onTapFeedback((int) (6));
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"IVTextura_Click");
return "";
}
/**
 * Walks every view in the panel, nested ones included, and handles only those tagged 0..4, the
 * five button slots. Two views share tag 4, so both texture views fade together.
 */
public String  _start_alpha_animations() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _ii = 0;
anywheresoftware.b4a.objects.AnimationWrapper _a = null;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
{
final BA.IterableList group52 = _pnlbar.GetAllViewsRecursive();
final int groupLen52 = group52.getSize()
;int index52 = 0;
;
for (; index52 < groupLen52;index52++) {
_cv.setObject((android.view.View)(group52.Get(index52)));
// Each child view carries a numeric tag; the tag picks the view's slot in the alpha arrays.
_ii = (int)(BA.ObjectToNumber(_cv.getTag()));
if (_ii>=0 && _ii<=4) { 
// Disabled buttons, which setbarmode makes of hidden ones, get no animation.
if (_cv.getEnabled()) { 
_a = new anywheresoftware.b4a.objects.AnimationWrapper();
_a.InitializeAlpha(ba,"fin",_estat_alpha_ant[_ii],_estat_alpha[_ii]);
_r.Target = _a.getObject();
// setFillAfter(true) makes the view keep the end alpha once the animation finishes instead of
// snapping back to full opacity.
_r.RunMethod2("setFillAfter",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_a.setDuration((long) (300));
_a.Start((android.view.View)(_cv.getObject()));
 };
// Updated even for disabled views, so their slot compares as unchanged in the end handler and does
// not trigger an endless replay.
_estat_alpha_ant[_ii] = _estat_alpha[_ii];
 };
 }
};
// the last animation is also applied to the selection button
_a.Start((android.view.View)(_iv_seleccio.getObject()));
return "";
}
public String  _hidepanel(boolean _anima,int _fade,int _mpareu,int _tipusanimacio) throws Exception{
_pnlbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _setcolorbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _rgb) throws Exception{
if (_rgb.IsInitialized()) { 
_iv_color.setBitmap((android.graphics.Bitmap)(_rgb.getObject()));};
return "";
}
/**
 * The mode indexes the bitmaps built by inicia_ivcolors; a mode at or above main._max_rgb_modes
 * leaves the background as it was.
 */
public String  _setcolorbackground(int _mode) throws Exception{
if (_mode<_main._max_rgb_modes) { 
_iv_color.SetBackgroundImage((android.graphics.Bitmap)(_colormodebitmaps[_mode].getObject()));
 };
return "";
}
public String  _setlensbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lens) throws Exception{
if (_lens.IsInitialized()) { 
_iv_lens.setBitmap((android.graphics.Bitmap)(_lens.getObject()));};
return "";
}
/**
 * 0 loads the square shape and 1 the circle; any other value, negative ones included, loads the
 * rhombus. The asset is reloaded on every call.
 */
public String  _setborderbitmap(int _border) throws Exception{
if (_border==0) { 
_iv_borde.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"shape_square_b.png").getObject()));
 }else if(_border==1) { 
_iv_borde.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"shape_circle_b.png").getObject()));
 }else {
_iv_borde.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"shape_rhombus_b.png").getObject()));
 };
return "";
}
/**
 * An uninitialized bitmap clears the texture image and fills it with main's no-texture colour
 * instead.
 */
public String  _settexturebitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit) throws Exception{
if (_bit.IsInitialized()) { 
_iv_texturab.setBitmap((android.graphics.Bitmap)(_bit.getObject()));}
else {
_iv_texturab.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_iv_texturab.setColor(_main._color_no_texture);};
return "";
}
public String  _setpaneltop(int _top) throws Exception{
_pnlbar.setTop(_top);
return "";
}
/**
 * The mode is stored before showbar runs, so mode 0 forces showbar to dim every slot. Modes 1 to 3
 * set each button's visibility; any other value leaves visibility as it was.
 */
public String  _setbarmode(int _mode) throws Exception{
_bar_mode = _mode;
// Mode 0 dims the buttons but does not hide them: visibility stays as the previous mode left it.
if (_mode==0) { 
_showbar(anywheresoftware.b4a.keywords.Common.False);
 }else if(_mode==1) { 
_iv_seleccio.setVisible(anywheresoftware.b4a.keywords.Common.False);
_iv_borde.setVisible(anywheresoftware.b4a.keywords.Common.False);
_iv_lens.setVisible(anywheresoftware.b4a.keywords.Common.True);
_iv_color.setVisible(anywheresoftware.b4a.keywords.Common.True);
_iv_texturab.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(_mode==2) { 
_iv_seleccio.setVisible(anywheresoftware.b4a.keywords.Common.True);
_iv_borde.setVisible(anywheresoftware.b4a.keywords.Common.True);
_iv_lens.setVisible(anywheresoftware.b4a.keywords.Common.True);
_iv_color.setVisible(anywheresoftware.b4a.keywords.Common.True);
_iv_texturab.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(_mode==3) { 
_iv_seleccio.setVisible(anywheresoftware.b4a.keywords.Common.False);
_iv_borde.setVisible(anywheresoftware.b4a.keywords.Common.False);
_iv_lens.setVisible(anywheresoftware.b4a.keywords.Common.False);
_iv_color.setVisible(anywheresoftware.b4a.keywords.Common.False);
_iv_texturab.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// only visible buttons take part in the alpha animations
_iv_seleccio.setEnabled(_iv_seleccio.getVisible());
_iv_borde.setEnabled(_iv_borde.getVisible());
_iv_lens.setEnabled(_iv_lens.getVisible());
_iv_color.setEnabled(_iv_color.getVisible());
_iv_texturab.setEnabled(_iv_texturab.getVisible());
return "";
}
/**
 * Sets every slot's target to the shown alpha or the dimmed alpha and starts a fade pass only if
 * some slot changed and none is running. Example: all at 0.8, showbar(false) sets all to 0.3 and
 * starts a pass. A second call during that pass changes nothing. A call to showbar(true) during
 * the pass sets the targets back to 0.8 without starting anything; the end handler then sees the
 * difference and replays.
 */
public String  _showbar(boolean _show) throws Exception{
int _i = 0;
boolean _canviat = false;
_utils._uu_log(ba,"PNLBAR SHOW ("+BA.ObjectToString(_show)+")   estat="+BA.NumberToString(_estat_bar)+" ....curring= "+BA.ObjectToString(_curring));
// While estat_bar is 0 the call only logs and changes no state.
if (_estat_bar!=0) { 
// Mode 0 overrides the request, so the bar can only be dimmed in that mode.
if (_bar_mode==0) { 
_show = anywheresoftware.b4a.keywords.Common.False;};
_i = 0;
_canviat = false;
if (_show==anywheresoftware.b4a.keywords.Common.False) { 
_canviat = anywheresoftware.b4a.keywords.Common.False;
{
final int step6 = 1;
final int limit6 = (int) (4);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
if (_estat_alpha[_i]!=_alpha_not_visible) { 
_estat_alpha[_i] = _alpha_not_visible;
_canviat = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 }else {
_canviat = anywheresoftware.b4a.keywords.Common.False;
{
final int step13 = 1;
final int limit13 = (int) (4);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
if (_estat_alpha[_i]!=_alpha_visible) { 
_estat_alpha[_i] = _alpha_visible;
_canviat = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 };
_estat_show = _show;
// curring is set after the pass is started, and it stays set until an end handler finds no pending
// change.
if (_curring==anywheresoftware.b4a.keywords.Common.False && _canviat) { 
_start_alpha_animations();
_curring = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * The slot equal to selected_icon gets the shown alpha and every other slot is dimmed. A value
 * outside 0..4 dims all of them, as does mode 0.
 */
public String  _showbarat(int _selected_icon) throws Exception{
boolean _actiu = false;
int _i = 0;
boolean _canviat = false;
_utils._uu_log(ba,"PNLBAR SHOWNr ("+BA.NumberToString(_selected_icon)+") estat="+BA.NumberToString(_estat_bar)+" ....curring= "+BA.ObjectToString(_curring));
if (_estat_bar!=0) { 
_actiu = false;
_actiu = anywheresoftware.b4a.keywords.Common.True;
if (_bar_mode==0) { 
_actiu = anywheresoftware.b4a.keywords.Common.False;};
_i = 0;
_canviat = false;
if (_actiu==anywheresoftware.b4a.keywords.Common.False) { 
_canviat = anywheresoftware.b4a.keywords.Common.False;
{
final int step9 = 1;
final int limit9 = (int) (4);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
if (_estat_alpha[_i]!=_alpha_not_visible) { 
_estat_alpha[_i] = _alpha_not_visible;
_canviat = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
 }else {
_canviat = anywheresoftware.b4a.keywords.Common.False;
{
final int step18 = 1;
final int limit18 = (int) (4);
_i = (int) (0) ;
for (;_i <= limit18 ;_i = _i + step18 ) {
// Example: selected_icon 2 with every slot at 0.8 leaves slot 2 at 0.8 and sets 0, 1, 3 and 4 to
// 0.3.
if (_i==_selected_icon) { 
if (_estat_alpha[_i]!=_alpha_visible) { 
_estat_alpha[_i] = _alpha_visible;
_canviat = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
if (_estat_alpha[_i]!=_alpha_not_visible) { 
_estat_alpha[_i] = _alpha_not_visible;
_canviat = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 }
};
 };
// Records true whenever the mode is not 0, even when selected_icon falls outside 0..4 and every
// slot ends up dimmed.
_estat_show = _actiu;
if (_curring==anywheresoftware.b4a.keywords.Common.False && _canviat) { 
_start_alpha_animations();
_curring = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * Dispatches the five button click subs by name, after storing the sender so handlers can read it.
 * Any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
if (BA.fastSubCompare(sub, "IVBORDE_CLICK"))
	return _ivborde_click();
if (BA.fastSubCompare(sub, "IVCOLOR_CLICK"))
	return _ivcolor_click();
if (BA.fastSubCompare(sub, "IVLENS_CLICK"))
	return _ivlens_click();
if (BA.fastSubCompare(sub, "IVSELECCIO_CLICK"))
	return _ivseleccio_click();
if (BA.fastSubCompare(sub, "IVTEXTURA_CLICK"))
	return _ivtextura_click();
return BA.SubDelegator.SubNotFound;
}
}
