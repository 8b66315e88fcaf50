package com.galnodex.sphere;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import jcp.b4a.thirdlib.ThirdLib;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
    public static _t_settings _settings = null;
    public static String _default_own_external_dir = "";
    public static Phone _telefon = null;
    public static int _exif_ori = 0;
    public static boolean _mode_cam = false;
    public static boolean _mode_cam_before = false;
    public static ThirdLib _thirdlib = null;
    public static byte _idx_mini = (byte)0;
    public static String _imagedir = "";
    public static String _imagename = "";
    public static int _w_pic = 0;
    public static int _h_pic = 0;
    public static boolean _fem_panells = false;
    public static CanvasWrapper.BitmapWrapper _bb_tmp0 = null;
    public static _mini_t[] _minis = null;
    public static int _w_screen = 0;
    public static int _h_screen = 0;
    public static boolean _primer_cop_btmp = false;
    public static long[] _lastballtimes = null;
    public static float _zoomaccum = 0f;
    public static float _speedaccum = 0f;
    public static boolean[] _primer_cop_ball = null;
    public static float _last_sttep = 0f;
    public static boolean _ordre_normal = false;
    public static int _offset_graus = 0;
    public static int _offset_graus2 = 0;
    public static float _angle_cam_x = 0f;
    public static float _angle_cam_y = 0f;
    public static float _max_speed_graus = 0f;
    public static float _speed_graus = 0f;
    public static float _angle_h = 0f;
    public static float _angle_v = 0f;

public static String  _calcula_new_pos(int _num) throws Exception{
int _cyy = 0;
long _microseg = DateTime.getNow();
// The first call for each ball resets its texture rotation and the shared zoom and speed
// accumulators.
if (_primer_cop_ball[_num]) { 
_lastballtimes[_num] = _microseg;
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
// Hundredths of a degree elapsed since _lastballtimes(1), wrapped to one turn.
_offset_graus = (int) ((float) (_max_speed_graus / 4.0) * (_microseg - _lastballtimes[1]) % 36000.0F);
 // camera turn speed follows the horizontal angle control
_speed_graus = (float) (_angle_h / 360.0 * 2.0 * _max_speed_graus - _max_speed_graus);
// Hundredths of a degree, wrapped to 0..35999. The +36000 before % keeps a negative speed from
// leaving a negative result, as long as one step moves less than a full turn. Example: 100 + 10 ms
// * -20 + 36000 = 35900, which gives 359.0 degrees.
_offset_graus2 = (int) ((_offset_graus2 + (_microseg - _lastballtimes[0]) * _speed_graus + 36000.0F) % 36000.0F);
// This is reset on every call for any ball, so each call advances the camera by the time since the
// previous call of any ball.
_lastballtimes[0] = _microseg;
_angle_cam_x = (float) (_offset_graus2 / 100.0);
_angle_cam_y = _angle_v;
float _zz;
if (_num == 0) { 
_zz = 0.0F;
 // cycle the base colour of the selected mini over time
_minis[_idx_mini].dm.color_base[0] = Bit.ShiftLeft((int) (7.0 + 2.5 * Common.Sin(8.0F * 3.14159F * _offset_graus / 36000.0)), 16);
_minis[_idx_mini].dm.color_base[0] = _minis[_idx_mini].dm.color_base[0] + Bit.ShiftLeft((int) (10.0 + 2.5 * Common.Sin(8.0F * 3.14159F * (_offset_graus + 12000) / 36000.0)), 8);
// This step adds onto the red and green already built, so it must stay last. The three phases are
// 12000 apart out of 36000, a third of a turn each, and complete four cycles per turn.
_minis[_idx_mini].dm.color_base[0] = (int) (Common.Sin(8.0F * 3.14159F * (_offset_graus + 24000) / 36000.0) * 1.5 + (double) (_minis[_idx_mini].dm.color_base[0] + 7));
_cyy = _view_cy;
 }else if(_num >= 1) { 
// DateTime.getNow is in milliseconds, so the main orbit repeats every 5000 ms.
float _cx = (float) Common.Cos(2.0F * 3.14159F * (_microseg - _lastballtimes[1]) / 5000.0);
float _sx = (float) Common.Sin(2.0F * 3.14159F * (_microseg - _lastballtimes[1]) / 5000.0);
float _cy = (float) Common.Cos(2.0F * 3.14159F * (_microseg - _lastballtimes[1]) / 5000.0 + 3.14159F / 2.0);
float _sy = (float) Common.Sin(2.0F * 3.14159F * (_microseg - _lastballtimes[1]) / 5000.0 + 3.14159F / 2.0);
// The ring terms run three times faster, about every 1667 ms.
float _cz = (float) Common.Cos(6.0F * 3.14159F * (_microseg - _lastballtimes[1]) / 5000.0 + 3.14159F / 2.0);
float _sz = (float) Common.Sin((_microseg - _lastballtimes[1]) * (6.0F * 3.14159F) / 5000.0 + 3.14159F / 2.0);
 // track when the orbit crosses from front to back
if (_last_sttep >= 0.0F && _cx < 0.0F) { 
_ordre_normal = true;
 }else if(_last_sttep < 0.0F && _cx >= 0.0F) { 
_ordre_normal = false;
 };
_last_sttep = _cx;
// The orbit radius is 37.5% and the ring radius is 7.5% of the smaller screen side. Example: a
// side of 1080 gives 405 and 81.
float[] _midabola = {(float) (37.5 * Common.Min(_w_screen, _h_screen) / 100.0),
        (float) (37.5 * Common.Min(_w_screen, _h_screen) / 100.0)};
float _midaanell = (float) (7.5 * Common.Min(_w_screen, _h_screen) / 100.0);
int _final0x;
int _final0y;
float _final0z;
 // orbit position of each ball before the camera rotation
if (_num == 1) { 
// 0.707 is about 1/sqrt(2), which tilts the orbit 45 degrees between x and y. Ball 2 mirrors ball
// 1 in y and z.
_final0x = (int) (_midabola[0] * 0.707 * _sx);
_final0y = (int) (_midabola[1] * 0.707 * _sx);
_final0z = -1.0F * _midabola[0] * _cx;
 }else if(_num == 2) { 
_final0x = (int) (_midabola[0] * 0.707 * _sx);
_final0y = (int) (_midabola[1] * -0.707 * _sx);
_final0z = _midabola[0] * _cx;
 }else if(_num == 3) { 
// Balls 3 and 4 share an orbit in the x-z plane, with the ring offset added with opposite signs.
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
int _final1z = (int) (float) (_final0z_int * Common.Cos(2.0F * 3.14159F * _angle_cam_x / 360.0)
        - _final0x * Common.Sin(2.0F * 3.14159F * _angle_cam_x / 360.0));
int _final2y = (int) (_final0y * Common.Cos(2.0F * 3.14159F * _angle_cam_y / 360.0)
        - _final1z * Common.Sin(2.0F * 3.14159F * _angle_cam_y / 360.0));
_zz = (float) (_final0y * Common.Sin(2.0F * 3.14159F * _angle_cam_y / 360.0)
        + _final1z * Common.Cos(2.0F * 3.14159F * _angle_cam_y / 360.0));
float _fov_h;
float _fov_v;
// The longer screen side gets a fixed field of view, and the other side is scaled by the aspect
// ratio. Example: 1920x1080 gives fov_v = 1080 * 60 / 1920 = 33.75.
if (_w_screen > _h_screen) { 
_fov_v = (float) ((double) (_h_screen * 60.0F) / _w_screen);
_fov_h = 60.0F;
 }else {
_fov_v = 45.0F;
_fov_h = (float) ((double) (_w_screen * 45.0F) / _h_screen);
 };
float _persp_h = (float) (2.0 * Common.Tan(_fov_h * (2.0F * 3.14159F) / 360.0));
float _persp_v = (float) (2.0 * Common.Tan(_fov_v * (3.14159F * 2.0F) / 360.0));
 // perspective projection onto the screen
int _proj_x = (int) (_final2x / (1.0 + (double) (_persp_h * _zz) / _w_screen));
int _proj_y = (int) (_final2y / (1.0 + (double) (_persp_h * _zz) / _w_screen));
if (_w_screen > _h_screen) { 
_minis[_num].dm.q_view.W = (int) (_minis[_num].dm.q_src.W / (1.0 + (double) (_persp_h * _zz) / _w_screen));
_minis[_num].dm.q_view.H = (int) (_minis[_num].dm.q_src.H / (1.0 + (double) (_persp_h * _zz) / _w_screen));
 }else {
_minis[_num].dm.q_view.W = (int) (_minis[_num].dm.q_src.W / (1.0 + (double) (_persp_v * _zz) / _h_screen));
_minis[_num].dm.q_view.H = (int) (_minis[_num].dm.q_src.H / (1.0 + (double) (_persp_v * _zz) / _h_screen));
 };
// The projection is relative to the screen centre.
_cxx = (int) (_proj_x + _w_screen / 2.0);
_cyy = (int) (_proj_y + _h_screen / 2.0);
 }else {
_cxx = 0;
_zz = 0.0F;
 };
_minis[_num].dm.zz = _zz;
if (_minis[_num].dm.num_textura >= 0 && _minis[_num].textura.length > 0) { 
 // scroll the texture with the camera angles
_minis[_num].dm.rota_y = (int) (-1.0F * _angle_cam_y * _minis[_num].textura[1] / 180.0 % _minis[_num].textura[1]);
if (_num == 0) { 
_minis[_num].dm.rota_x = (int) ((_angle_cam_x + _offset_graus * 0 / 100.0) * _minis[_num].textura[0] / 180.0
        % _minis[_num].textura[0]);
 }else {
_minis[_num].dm.rota_x = (int) ((_angle_cam_x + _offset_graus * 4 / 100.0) * _minis[_num].textura[0] / 180.0
        % _minis[_num].textura[0]);
 };
 };
if (0 == 1) { 
int[] _touch = mostCurrent._touchtracker._get_touch_xy();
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
// X and Y come from the centre and the W and H set above, so W and H must be final before this.
// _dimensions_src_bola then derives the source rect from this view rect.
_minis[_num].dm.q_view.CX = _cxx;
_minis[_num].dm.q_view.CY = _cyy;
_minis[_num].dm.q_view.X = (int) (_minis[_num].dm.q_view.CX - _minis[_num].dm.q_view.W / 2.0);
_minis[_num].dm.q_view.Y = (int) (_minis[_num].dm.q_view.CY - _minis[_num].dm.q_view.H / 2.0);
_dimensions_src_bola(_minis[_num].dm.q_view,_minis[_num].dm.q_src,_w_screen,_h_screen);
return "";
}
public static String  _cangle_valuechanged(float _value) throws Exception{
_angle_h = _value;
return "";
}
public static String  _cangle2_valuechanged(float _value) throws Exception{
// A slider value of 0 gives 23 degrees, and 23 gives 0.
_angle_v = 23.0F - _value;
return "";
}
public static String  _carrega_imatge_sample(String _imageorigendir,String _imageorigename,boolean _canvis) throws Exception{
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
// With a size of zero, nothing is reloaded, but _recicla_tot has already run.
if (_h>0 && _w>0) { 
_get_exif_data(_imageorigendir,_imageorigename);
if (_exif_ori != 6 && _exif_ori != 8) { 
_w_pic = _w;
_h_pic = _h;
 }else {
 // exif orientation 6 and 8 are rotated by 90 degrees
_w_pic = _h;
_h_pic = _w;
 };
_prepara_layouts_latents1();
_fes_layout_panel1(_mode_cam,true);
_init_minis_i_bordes(_canvis);
_show_buffer_dimensions();
CanvasWrapper.BitmapWrapper _b1 = new CanvasWrapper.BitmapWrapper();
_b1.InitializeSample(_imageorigendir,_imageorigename,_w_screen,_h_screen);
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"Sample: WHorig="+BA.NumberToString(_w)+"-"+BA.NumberToString(_h)+"     carregat="+BA.NumberToString(_b1.getWidth())+"-"+BA.NumberToString(_b1.getHeight()));
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"Screen: WH="+BA.NumberToString(_w_screen)+"-"+BA.NumberToString(_h_screen));
int[] _colors = new int[10];
_colors[0] = _minis[0].dm.color_base[12];
_colors[1] = _minis[0].dm.color_base[11];
_colors[2] = _minis[0].dm.color_base[10];
_colors[3] = _minis[0].dm.color_base[10];
_thirdlib.BitmapFit(_b1.getObject(),_bb_tmp0.getObject(),false,_exif_ori,_colors);
_primer_cop_btmp = true;
// This frees the sampled bitmap once BitmapFit has drawn it into _bb_tmp0, so _b1 must not be
// drawn after this point.
Reflection _ref = new Reflection();
_ref.Target = _b1.getObject();
_ref.RunMethod("recycle");
_actualitza_preview_from_gallery();
 };
 };
return "";
}
public static String  _cc_result(boolean _success,String _directory,String _filename) throws Exception{
if (_success) { 
_mode_cam = false;
_settings.workMode = 2;
if (_fem_panells) { 
_refresca_panel_cam(_mode_cam,mostCurrent.camPanel._estat_common_normal);
 };
_imagedir = _default_own_external_dir;
 // temporary copy of the chosen picture
_imagename = "tt.jpg";
File.Copy(_directory,_filename,_imagedir,_imagename);
_carrega_imatge_sample(_imagedir,_imagename,true);
 }else {
// On cancel or failure, the mode from before the request is restored.
_mode_cam = _mode_cam_before;
mostCurrent._utilities._uu_log(mostCurrent.activityBA,".........");
 };
return "";
}
public static String  _concilia_dades_if_chained(int _num) throws Exception{
// Layer type 1 recomputes the source rect from the view. Chained layers copy the view rect so both
// describe the same area.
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
mostCurrent._p5._cis_alpha._setposition(Bit.And(Bit.ShiftRight(_minis[_idx_mini].dm.color_base[1],24),255));
mostCurrent._p5._setcolor(_minis[_idx_mini].dm.num_borde,_minis[_idx_mini].dm.color_base[10],_minis[_idx_mini].dm.color_base[11],_minis[_idx_mini].dm.color_base[12]);
return "";
}
public static String  _crea_shortcut() throws Exception{
IntentWrapper _i = new IntentWrapper();
_i.Initialize("","");
_i.SetComponent("com.galnodex.cam.camaka"+"/."+"main");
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
}
