package com.galnodex.sphere;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static int _num_objects = 0;
	public static boolean _fem_ass = false;
	public static boolean _fem_bubu = false;
	public static boolean _fem_bubu2 = false;
	public static int _max_radi = 0;
	public static int _scale_bitmap = 0;
	public static boolean _mode_cam = false;
  	public static _tdades_mini[] _dades_mini = null;
	public static boolean _camvertical_anterior = false;
	public static int _w_screen_ant = 0;
	public static int _h_screen_ant = 0;
	public static CanvasWrapper.BitmapWrapper _bb_tmp = null;
	public static CanvasWrapper.BitmapWrapper _bb_tmpi = null;
	public static CanvasWrapper.BitmapWrapper _bb_tmp0 = null;
	public static _mini_t[] _minis = null;
	public static int _w_sample = 0;
	public static int _h_sample = 0;
	public static int _w_sample_ant = 0;
	public static int _h_sample_ant = 0;
	public static boolean _camvertical = false;
	public static int _w_screen = 0;
	public static int _h_screen = 0;
	public static boolean _fem_cv = false;
	public static boolean _primer_cop_btmp = false;

	/**
	 * Rebuilds the views of mainpanel2, matches the work bitmaps to the scaled screen size, and
	 * sets up one mini entry per object. With _force, every entry is reset to defaults. Without
	 * it, only uninitialized entries are reset. Always returns "".
	 */
	public static String _init_minis_i_bordes(boolean _force) throws Exception{
int _quatrew = 0;
_quatrew = (int) (_w_screen/(double)4);
int _quatreh = 0;
_quatreh = (int) (_h_screen/(double)4);
int _icoc = 0;
int _i = 0;
mostCurrent._utils._uu_log(mostCurrent.activityBA,">>Init_minis amb valors default ="+BA.ObjectToString(_force));
// Clearing first keeps repeated calls from stacking views. The preview image is added first so it
// stays beneath every view added after it.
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
// The work bitmaps are the screen size shifted right by _scale_bitmap-1. For example, a width of
// 1080 gives 540 when _scale_bitmap is 2, and the full 1080 when it is 1.
if (_bb_tmp0.getWidth() != anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_w_screen,(int) (_scale_bitmap-1))) { 
_canvi = _canvi + 2;
 };
if (_bb_tmp0.getHeight() != anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_h_screen,(int) (_scale_bitmap-1))) { 
_canvi = _canvi + 4;
 };
 };
if (_canvi > 0) { 
_bb_tmp0.InitializeMutable((int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_w_screen,(int) (_scale_bitmap-1))),(int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_h_screen,(int) (_scale_bitmap-1))));
_primer_cop_btmp = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._utils._uu_log(mostCurrent.activityBA,"InitMinis: btmp0_change");
 };
// _bb_tmp and _bb_tmpi follow the same size rule as _bb_tmp0. All three are reallocated only when
// they are uninitialized or their size no longer matches.
if (anywheresoftware.b4a.keywords.Common.Not(_bb_tmp.IsInitialized()) || _bb_tmp.getWidth() != anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_w_screen,(int) (_scale_bitmap-1)) || _bb_tmp.getHeight() != anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_h_screen,(int) (_scale_bitmap-1))) { 
_bb_tmp.InitializeMutable((int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_w_screen,(int) (_scale_bitmap-1))),(int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_h_screen,(int) (_scale_bitmap-1))));
_primer_cop_btmp = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._utils._uu_log(mostCurrent.activityBA,"InitMinis: btmp_change");
 };
if (anywheresoftware.b4a.keywords.Common.Not(_bb_tmpi.IsInitialized()) || _bb_tmpi.getWidth() != anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_w_screen,(int) (_scale_bitmap-1)) || _bb_tmpi.getHeight() != anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_h_screen,(int) (_scale_bitmap-1))) { 
_bb_tmpi.InitializeMutable((int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_w_screen,(int) (_scale_bitmap-1))),(int) (anywheresoftware.b4a.keywords.Common.Bit.ShiftRight(_h_screen,(int) (_scale_bitmap-1))));
_primer_cop_btmp = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._utils._uu_log(mostCurrent.activityBA,"InitMinis: btmpi_change");
 };
if ((anywheresoftware.b4a.keywords.Common.Not(_fem_ass))) { 
anywheresoftware.b4a.objects.ImageViewWrapper _objectimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_objectimage.Initialize(mostCurrent.activityBA,"");
 // 119 = fill both directions
_objectimage.setGravity((int) (119));
mostCurrent._mainpanel2.AddView((android.view.View)(_objectimage.getObject()),(int) (0),(int) (0),mostCurrent._mainpanel2.getWidth(),mostCurrent._mainpanel2.getHeight());
if (anywheresoftware.b4a.keywords.Common.Not(_fem_bubu)) { 
// Shows _bb_tmp directly. Anything drawn into it by _maincanvas below appears in this view.
_objectimage.setBitmap((android.graphics.Bitmap)(_bb_tmp.getObject()));
 }else {
// One image view is created per object at a fixed 200x200, so _imageviews must hold at least
// _num_objects entries.
if (_fem_bubu2) { 
{
final int step332 = 1;
final int limit332 = (int) (_num_objects-1);
_icoc = (int) (0) ;
for (;(step332 > 0 && _icoc <= limit332) || (step332 < 0 && _icoc >= limit332);_icoc = ((int)(0 + _icoc + step332))  ) {
mostCurrent._imageviews[_icoc].Initialize(mostCurrent.activityBA,"");
mostCurrent._imageviews[_icoc].setGravity((int) (119));
mostCurrent._mainpanel2.AddView((android.view.View)(mostCurrent._imageviews[_icoc].getObject()),(int) (0),(int) (0),(int) (200),(int) (200));
 }
};
 }else {
mostCurrent._objectcanvas.Initialize((android.view.View)(_objectimage.getObject()));
_smoothcanvas(mostCurrent._objectcanvas);
};
 };
 }else {
// In this mode the ASS view fills the panel, and both background bitmaps are loaded from the same
// asset.
mostCurrent._ass.Initialize(mostCurrent.activityBA,"ASS",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mainpanel2.AddView((android.view.View)(mostCurrent._ass.getObject()),(int) (0),(int) (0),mostCurrent._mainpanel2.getWidth(),mostCurrent._mainpanel2.getHeight());
mostCurrent._btmp_fons.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lp1h.png");
mostCurrent._btmp_fons2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lp1h.png");
 }; 
if (anywheresoftware.b4a.keywords.Common.Not(_fem_cv)) { 
// _maincanvas draws into _bb_tmp only when the preview image is not used.
mostCurrent._maincanvas.Initialize2((android.graphics.Bitmap)(_bb_tmp.getObject()));
 };
{
final int step394 = 1;
final int limit394 = (int) (_num_objects-1);
_i = (int) (0) ;
for (;(step394 > 0 && _i <= limit394) || (step394 < 0 && _i >= limit394);_i = ((int)(0 + _i + step394))  ) {
// When not forced, an entry that is already initialized keeps its layout. Its X, Y, W and H are
// rescaled only if _camvertical changed since the last call. For example, X=100 going from width
// 1080 to 1920 becomes 177 after truncation. CX and CY are not rescaled.
if ((_force==anywheresoftware.b4a.keywords.Common.False && _dades_mini[_i].IsInitialized==anywheresoftware.b4a.keywords.Common.True)) { 
if (_camvertical_anterior != _camvertical) { 
_dades_mini[_i].q_view.X = (int) ((_dades_mini[_i].q_view.X*_w_screen/(double)_w_screen_ant));
_dades_mini[_i].q_view.Y = (int) ((_dades_mini[_i].q_view.Y*_h_screen/(double)_h_screen_ant));
_dades_mini[_i].q_view.W = (int) ((_dades_mini[_i].q_view.W*_w_screen/(double)_w_screen_ant));
_dades_mini[_i].q_view.H = (int) ((_dades_mini[_i].q_view.H*_h_screen/(double)_h_screen_ant));
_dades_mini[_i].q_src.X = (int) ((_dades_mini[_i].q_src.X*_w_screen/(double)_w_screen_ant));
_dades_mini[_i].q_src.Y = (int) ((_dades_mini[_i].q_src.Y*_h_screen/(double)_h_screen_ant));
_dades_mini[_i].q_src.W = (int) ((_dades_mini[_i].q_src.W*_w_screen/(double)_w_screen_ant));
_dades_mini[_i].q_src.H = (int) ((_dades_mini[_i].q_src.H*_h_screen/(double)_h_screen_ant));
 };
// The stored sizes and orientation are overwritten while the loop is still running, so each later
// entry compares against these values.
_w_screen_ant = _w_screen;
_h_screen_ant = _h_screen;
_camvertical_anterior = _camvertical;
 }else {
// Reset path, taken for every entry when forced and otherwise only for entries not yet
// initialized.
if (_dades_mini[_i].IsInitialized==anywheresoftware.b4a.keywords.Common.False) { 
if (_force==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._utils._uu_log(mostCurrent.activityBA,"ostia!!!!!");
 };
_dades_mini[_i].Initialize();
 };
_dades_mini[_i].num_borde = (int) (1);
// Each entry's filter number is its own index.
_dades_mini[_i].num_filtre = _i;
_dades_mini[_i].num_project = (int) (1);
_dades_mini[_i].chained = anywheresoftware.b4a.keywords.Common.False;
_dades_mini[_i].factor_textura = (int) (50);
_dades_mini[_i].mode_textura = (int) (0);
_dades_mini[_i].scale_textura = (int) (4);
// Only indices 0 to 6 get a texture here. Higher indices keep whatever num_textura and
// fitxer_textura they already had.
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
// This overrides the false set above, so every reset entry ends up chained. The copy at the end of
// the loop then makes q_src equal to q_view.
_dades_mini[_i].chained = anywheresoftware.b4a.keywords.Common.True;
if (_dades_mini[_i].q_view.IsInitialized==anywheresoftware.b4a.keywords.Common.False) { 
_dades_mini[_i].q_view.Initialize();
 };
if (_dades_mini[_i].q_src.IsInitialized==anywheresoftware.b4a.keywords.Common.False) { 
_dades_mini[_i].q_src.Initialize();
 };
_dades_mini[_i].color_base[(int) (17)] = (int) (-3);
// Small entries get 10% of the shorter screen side and sit in a row near the top. With 1080x1920,
// W is 108 and the centres are at 405, 675 and 945. From _i=3 on, CX is past the screen width.
_dades_mini[_i].q_view.W = (int) ((10*anywheresoftware.b4a.keywords.Common.Min(_w_screen,_h_screen)/(double)100));
_dades_mini[_i].q_view.H = _dades_mini[_i].q_view.W;
_dades_mini[_i].q_view.CX = (int) ((_i+1)*(_w_screen/(double)4)+_w_screen/(double)8);
_dades_mini[_i].q_view.CY = (int) (_h_screen/(double)10);
if (_i==0) { 
// Entry 0 is 30% of the shorter side and centred. With 1080x1920 it is 324 wide, so X = 540-162 =
// 378.
_dades_mini[_i].q_view.W = (int) ((30*anywheresoftware.b4a.keywords.Common.Min(_w_screen,_h_screen)/(double)100));
_dades_mini[_i].q_view.H = _dades_mini[_i].q_view.W;
_dades_mini[_i].q_view.CX = (int) (_w_screen/(double)2);
_dades_mini[_i].q_view.CY = (int) (_h_screen/(double)2);
_dades_mini[_i].color_base[(int) (17)] = (int) (-3);
 };
_dades_mini[_i].q_view.X = (int) (_dades_mini[_i].q_view.CX-_dades_mini[_i].q_view.W/(double)2);
_dades_mini[_i].q_view.Y = (int) (_dades_mini[_i].q_view.CY-_dades_mini[_i].q_view.H/(double)2);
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
mostCurrent._utils._uu_log(mostCurrent.activityBA,"ZZZZZZZ");
 };
if (anywheresoftware.b4a.keywords.Common.Not(_minis[_i].IsInitialized)) { 
_minis[_i].Initialize();
 };
// dm is set to the same object as _dades_mini[_i], not a copy, so later changes made through
// either one show up in both.
_minis[_i].dm = _dades_mini[_i];
// The texture is fetched again on every call, including for entries whose layout was kept.
_minis[_i].textura0 = _get_textura(_i,_minis[_i].dm.num_textura,_minis[_i].dm.fitxer_textura);
if (_minis[_i].dm.chained) { 
_minis[_i].dm.q_src.X = _minis[_i].dm.q_view.X;
_minis[_i].dm.q_src.Y = _minis[_i].dm.q_view.Y;
_minis[_i].dm.q_src.W = _minis[_i].dm.q_view.W;
_minis[_i].dm.q_src.H = _minis[_i].dm.q_view.H;
 };
 }
};
_actualitza_barres();
int[] _mouse_rectangle = new int[]{(int) (0),(int) (80),_w_sample,_h_sample,(int) (0)};
_w_sample_ant = _w_sample;
_h_sample_ant = _h_sample;
mostCurrent._barpanel._refresh();
// The slider thickness is 3% of the screen width and is used for both sliders and their pointers.
float _slider_size = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA);
cinputslider _cangle = new cinputslider();
// The horizontal slider spans 80% of the width near the bottom. It has 360 steps and starts at the
// midpoint, 180.
_cangle._initialize(mostCurrent.activityBA,main.getObject(),"CAngle",mostCurrent._activity.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (_slider_size),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.Colors.Green,(int) (1));
_cangle._setsteps((int) (360));
_cangle._setposition(180.0);
_cangle._setpointerimages(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cred.png"));
_cangle._setpointersbounds((int) (-1),(int) (-1),(int) (_slider_size),(int) (_slider_size));
_cangle._setbackgroundbitmap((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
cinputslider _cangle2 = new cinputslider();
// The vertical slider spans 80% of the height near the left edge. It has 46 steps and starts at
// the midpoint, 23.
_cangle2._initialize(mostCurrent.activityBA,main.getObject(),"CAngle2",mostCurrent._activity.getObject(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA),(int) (_slider_size),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.Colors.Green,(int) (1));
_cangle2._setsteps((int) (46));
_cangle2._setposition(23.0);
_cangle2._setpointerimages(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cred.png"));
_cangle2._setpointersbounds((int) (-1),(int) (-1),(int) (_slider_size),(int) (_slider_size));
_cangle2._setbackgroundbitmap((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
return "";
}

	/**
	 * Bounds are exclusive, so a point exactly on an edge is outside. For example, with left 10
	 * and width 100, only x values strictly between 10 and 110 count. An uninitialized panel never
	 * contains a point.
	 */
	public static boolean _point_in_panel(float _x, float _y, PanelWrapper _panel) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_panel.IsInitialized())) { 
return false;
 };
return _x > _panel.getLeft() && _x < _panel.getLeft() + _panel.getWidth() && _y > _panel.getTop() && _y < _panel.getTop() + _panel.getHeight();
}

	/**
	 * Opens the border panel. The preview is refreshed from the gallery only when not in camera
	 * mode.
	 */
	public static String _ivborde_click() throws Exception{
_mostra_panell(mostCurrent._bordespanel, anywheresoftware.b4a.keywords.Common.True);
if (anywheresoftware.b4a.keywords.Common.Not(_mode_cam)) { 
_actualitza_preview_from_gallery();
 };
return "";
}
}
