package com.galnodex.sphere;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.jpegutils.ExifUtils;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import flm.b4a.accelerview.ImageUtils;
import java.util.Arrays;

import jcp.b4a.thirdlib.ThirdLib;

public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static BA processBA;
    private static boolean processGlobalsRun = false;
	BA activityBA;

	public static int _num_objects = 0;
	public static boolean _dbg_change_background = false;
	public static int _pnl_vertical_height = 0;
	public static int _max_userscreen_vert = 0;
	public static int cameraFacing = 0;
	public static int cameraMode = 0;
	public static int _w_text = 0;
	public static int _h_text = 0;
	public static int _exif_ori = 0;
	public static boolean _mode_cam = false;
	public static ThirdLib thirdLib = null;
	public static int _w_preview = 0;
	public static int _h_preview = 0;
	public static int _w_pic = 0;
	public static int _h_pic = 0;
	public static int _ad_height = 0;
	public static CanvasWrapper.BitmapWrapper _bb_canvas = null;
	public static _mini_t[] minis = null;
	public static int _w_sample = 0;
	public static int _h_sample = 0;
	public static int _max_bordes = 0;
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
	public static boolean camVertical = false;
	public static int _w_screen = 0;
	public static int _h_screen = 0;
	public static boolean _fem_cv = false;
	public static int[] _last_textura = null;
	public static int[] _last_scale = null;

/**
 * This rebuilds the scaled texture from textura0 whenever the requested size, texture number or
 * scale differs from the last build, and always returns "".
 */
public static String _escala_textura(int _num,String _new_w,String _new_h) throws Exception{
int[] _outarray = null;
 // textura(0) and textura(1) keep the width and height the texture was last scaled to
if (minis[_num].textura.length<1 || minis[_num].textura[0]!=Double.parseDouble(_new_w) || minis[_num].textura[1]!=Double.parseDouble(_new_h) || minis[_num].dm.num_textura!=_last_textura[_num] || minis[_num].dm.scale_textura!=_last_scale[_num]) { 
// The sizes arrive as strings, are parsed as doubles and truncated to int. For example, "320" and
// "240" give a 76800-int buffer.
_outarray = new int[(int) ((Double.parseDouble(_new_w))*(Double.parseDouble(_new_h)))];
thirdLib.ArrayToArraySubSampleFast(minis[_num].textura0,_outarray,(int)(Double.parseDouble(_new_w)),(int)(Double.parseDouble(_new_h)),false,0,minis[_num].dm.scale_textura);
minis[_num].textura = _outarray;
// The width and height go into the first two pixels only after subsampling, so the sampler cannot
// overwrite them; readers of textura must skip those two slots.
minis[_num].textura[0] = (int) (Double.parseDouble(_new_w));
minis[_num].textura[1] = (int) (Double.parseDouble(_new_h));
// The texture number and scale are recorded so that the next call with the same size, texture and
// scale skips the resampling.
_last_textura[_num] = minis[_num].dm.num_textura;
_last_scale[_num] = minis[_num].dm.scale_textura;
}
return "";
}
/**
 * This lays out the panels for the current orientation and updates the preview, sample and screen
 * sizes. Views are rebuilt only when _dibuixem is true.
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
// A zero divisor gives Infinity, and the int cast turns that into Integer.MAX_VALUE. For example,
// 1280 / 4 gives 320.
_w_sample = (int) (_w_preview/(double)cameraFacing);
_h_sample = (int) (_h_preview/(double)cameraMode);
 // in vertical mode the area leaves room for the ad and the vertical panel
if (camVertical) { 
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
// Whatever the fit above produced, both panels end up sized to the full screen, so in horizontal
// mode _left works out to 0.
_w_screen = Common.PerXToCurrent(100.0F,mostCurrent.activityBA);
_h_screen = Common.PerYToCurrent(100.0F,mostCurrent.activityBA);
if (camVertical) { 
_left = (int) (_col_start+(_bm_w-_w_screen)/(double)2);
 }else {
_left = (int) ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_w_screen)/(double)2);
 }
if (_dibuixem) { 
if (Common.Not(mostCurrent.mainPanel2.IsInitialized())) { 
mostCurrent.mainPanel2.Initialize(mostCurrent.activityBA,"");
 }else {
mostCurrent.mainPanel2.RemoveAllViews();
// The panel is detached before it is added again, because Android refuses to add a view that
// already has a parent.
mostCurrent.mainPanel2.RemoveView();
 }
mostCurrent._activity.AddView((android.view.View)(mostCurrent.mainPanel2.getObject()),_left,(int) (_fil_start+(_bm_h-_h_screen)/(double)2),_w_screen,_h_screen);
if (Common.Not(mostCurrent.mainPanel.IsInitialized())) { 
mostCurrent.mainPanel.Initialize(mostCurrent.activityBA,"");
 }
// mainPanel is detached on every call before being re-added, for the same reason.
mostCurrent.mainPanel.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent.mainPanel.getObject()),_left,(int) (_fil_start+(_bm_h-_h_screen)/(double)2),_w_screen,_h_screen);
// mainPanel sits behind mainPanel2, which is brought to the front once the canvas and logo setup
// is done.
mostCurrent.mainPanel.SendToBack();
if (_fem_cv) { 
if (Common.Not(mostCurrent.previewImage.IsInitialized())) { 
mostCurrent.previewImage.Initialize(mostCurrent.activityBA,"");
 }else {
// The old bitmap is released from the image before _bb_canvas may be reallocated.
mostCurrent.previewImage.setBitmap((Bitmap)(Common.Null));
 }
// The backing bitmap is reallocated only when it is missing or its size no longer matches
// mainPanel2.
if (!_bb_canvas.IsInitialized() || _bb_canvas.getWidth()!=mostCurrent.mainPanel2.getWidth() || _bb_canvas.getHeight()!=mostCurrent.mainPanel2.getHeight()) { 
_bb_canvas.InitializeMutable(mostCurrent.mainPanel2.getWidth(),mostCurrent.mainPanel2.getHeight());
 }
mostCurrent.previewImage.setBitmap(_bb_canvas.getObject());
// mainCanvas draws into the same bitmap that previewImage shows.
mostCurrent.mainCanvas.Initialize2(_bb_canvas.getObject());
 }
mostCurrent.mainPanel2.BringToFront();
new ImageUtils();
_canvas = new CanvasWrapper();
_bitmap = new CanvasWrapper.BitmapWrapper();
_bitmap.InitializeMutable(Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerYToCurrent(50.0F,mostCurrent.activityBA));
_glogo = new CanvasWrapper.BitmapWrapper();
// The logo asset follows the orientation, using lp1.png for vertical and lp1h.png otherwise.
if (camVertical) { 
_glogo.setObject(ImageUtils.LoadScaledBitmap(File.getDirAssets(),"lp1.png",_bitmap.getWidth(),_bitmap.getHeight(),true));
 }else {
_glogo.setObject(ImageUtils.LoadScaledBitmap(File.getDirAssets(),"lp1h.png",_bitmap.getWidth(),_bitmap.getHeight(),true));
 }
_canvas.Initialize2(_bitmap.getObject());
_dest = new CanvasWrapper.RectWrapper();
_dest.Initialize(0,0,_bitmap.getWidth(),_bitmap.getHeight());
_canvas.DrawBitmap(_glogo.getObject(),(Rect)(Common.Null),_dest.getObject());
if (mostCurrent.barPanel.IsInitialized()) { 
mostCurrent.barPanel.invalidate();}
if (mostCurrent.camPanel.IsInitialized()) { 
mostCurrent.camPanel.innerPanel.BringToFront();}
 }
// mainPanel ends hidden on every call, even when nothing is drawn.
mostCurrent.mainPanel.setVisible(false);
return "";
}
/**
 * This returns the border mask for object _num, or null when _num, the border type or the size is
 * out of range. The mask is cached per object.
 */
public static byte[]  _get_borde(int _num,int _w,int _h,int _tipus_borde) throws Exception{
byte[] _outarray = null;
int[] _dades_mascara = null;
if ((_num>=0 && _num<_num_objects)) { 
if ((_tipus_borde>=0 && _tipus_borde<_max_bordes)) { 
if (_w>0 && _h>0) { 
 // reuse the cached mask when size and border type are unchanged
if (mostCurrent._m_borde[_num].matriu!= null && mostCurrent._m_borde[_num].matriu.length==mostCurrent._m_borde[_num].w*mostCurrent._m_borde[_num].h && mostCurrent._m_borde[_num].w==_w && mostCurrent._m_borde[_num].h==_h && _tipus_borde==mostCurrent._m_borde[_num].tipus_borde) { 
_outarray = mostCurrent._m_borde[_num].matriu;
 }else {
// The mask holds one byte per pixel. For example, 320x240 gives 76800 bytes.
_outarray = new byte[_w*_h];
// The fifth slot is left at 0.
_dades_mascara = new int[5];
_dades_mascara[0] = _tipus_borde;
_dades_mascara[1] = 80;
_dades_mascara[2] = _w;
_dades_mascara[3] = _h;
thirdLib.fes_mascara(_dades_mascara,_outarray);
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
 * The collected fields are only logged. The orientation kept in _exif_ori is the single result,
 * and the method always returns "".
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
// A missing focal length is reported as -1.
_sb.Append("Focal length : ").Append(BA.NumberToString(_exif.getAttributeDouble("FocalLength",-1.0))).Append("\n");
_timestamp = _exif.getAttribute("DateTime");
_sb.Append("Date : ").Append(_timestamp).Append("\n");
// EXIF orientations run from 1 to 8, so 1000 marks a missing tag.
_orientation = _exif.getAttributeInt("Orientation",1000);
_sb.Append("Orientation: ").Append(BA.NumberToString(_orientation)).Append("\n");
utils._uu_log(mostCurrent.activityBA,_sb.ToString());
_exif_ori = _orientation;
return "";
}
/**
 * This returns the projection map for object _num, or null when _num is out of range or the size
 * is not positive. The projection type itself is not range-checked.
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
// The map holds one int per pixel, w*h in all.
_outarray = new int[_w*_h];
thirdLib.Filtre_projeccio(_outarray,_w,_h,_tipus_project);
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
 * Indexes 1 to 5 select their own grid, and 0 or any other value falls back to grid 0.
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
 * This returns the texture pixels as ints: a 512x512 composite for type 0, or the asset at its own
 * size otherwise. A negative _num yields a zero-filled _w_text*_h_text array.
 */
public static int[]  _get_textura(int _stype,int _num,String _filename) throws Exception{
CanvasWrapper _canvas = null;
CanvasWrapper.BitmapWrapper _bmp2 = null;
CanvasWrapper.RectWrapper _dest = null;
CanvasWrapper.BitmapWrapper _bitmap1 = null;
int[] _outarray = null;
// When set, this replaces the activity background with an asset chosen by _num.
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
// For type 0 the buffer is 512*512 = 262144 ints.
_outarray = new int[_bmp2.getWidth()*_bmp2.getHeight()];
thirdLib.BitmapToArrayNou(_bmp2.getObject(),_outarray,_bmp2.getWidth(),_bmp2.getHeight(),false,0);
 }else {
_bitmap1 = new CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(File.getDirAssets(),_filename);
_outarray = new int[_bitmap1.getWidth()*_bitmap1.getHeight()];
thirdLib.BitmapToArrayNou(_bitmap1.getObject(),_outarray,_bitmap1.getWidth(),_bitmap1.getHeight(),false,0);
 }
 }else {
_outarray = new int[_w_text*_h_text];
 }
return _outarray;
}
/**
 * This maps a content URI to a file path through its "_data" column and reads the first row only.
 */
public static String  _resolveuritopath(String _uri) throws Exception{
String _path = "";
SQL.CursorWrapper _c = null;
String[] _colum = null;
Reflection _r = null;
Object _uriobject = null;
 // a plain file path needs no lookup
if (_uri.startsWith("/")) { 
// Anything starting with "/" is returned as is.
return _uri;}
_colum = new String[1];
Arrays.fill(_colum,"");
_colum[0] = "_data";
_c = new SQL.CursorWrapper();
_r = new Reflection();
_uriobject = new Object();
_uriobject = _r.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)(_uri)},new String[]{"java.lang.String"});
_r.Target = _r.GetContext(processBA);
_r.Target = _r.RunMethod("getContentResolver");
_c.setObject((Cursor)(_r.RunMethod4("query",new Object[]{_uriobject,(Object)(_colum),Common.Null,Common.Null,Common.Null},new String[]{"android.net.Uri","[Ljava.lang.String;","java.lang.String","[Ljava.lang.String;","java.lang.String"})));
_c.setPosition(0);
_path = _c.GetString("_data");
_c.Close();
return _path;
}
/**
 * This runs the process globals once per process. The flag is set before the calls, so a failure
 * surfaces once as a RuntimeException and later calls skip the setup.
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
}
