package com.galnodex.sphere;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MenuItem;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

import jcp.b4a.thirdlib.ThirdLib;

public class main extends Activity implements B4AActivity{
	static boolean afterFirstLayout;
    public static main mostCurrent;
	public static BA processBA;
public static int _num_objects = 0;
public static boolean _fem_ass = false;
public static boolean _fem_bubu = false;
public static long[] _frametimes = null;
public static boolean _especial_transparent = false;
public static boolean _fem_grid_final_dbg = false;
public static int _max_pic_size = 0;
public static String _default_storage_dir = "";
public static String _default_texture_dir = "";
public static String _default_own_external_dir = "";
public static String _img_file_extension = "";
public static String _img_file_descriptor_jpg = "";
public static String _img_file_descriptor_png = "";
public static int _img_file_quality = 0;
public static int _exif_ori = 0;
public static boolean _mode_cam = false;
public static ThirdLib _third = null;
public static String _imagename = "";
public static clanguage _language = null;
public static boolean _fem_panells = false;
public static Timer _timer_animation = null;
public static _mini_t[] _minis = null;
public static int _max_projects = 0;
public static int _pr_quants = 0;
public static int[] _pr_i = null;
public static String _filename = "";
public static String _dir = "";
public static int _w_screen = 0;
public static int _h_screen = 0;
public static boolean _primer_cop_btmp = false;
public static boolean _podem_sortir = false;
    ActivityWrapper _activity;
    BA activityBA;
	BALayout layout;
public PanelWrapper _mainpanel2 = null;
public List _list_imatge = null;
public cpanelcam _panelcam = null;
public utils _utilities = null;
public static String  _timer_animation_tick() throws Exception{
int _notfinished = 0;
long[] _tt = null;
int _i = 0;
if (Common.Not(_fem_ass)) { 
if (_fem_bubu) { 
_dibuixa_bitmaps();
 }else {
mostCurrent._mainpanel2.Invalidate();
 };
 };
_tt = new long[(int) (3)];
// Slot 0 holds the start of the previous tick, so _tt[0] is the time between ticks. _frametimes
// needs at least two slots.
_tt[(int) (0)] = DateTime.getNow()-_frametimes[(int) (0)];
_frametimes[(int) (0)] = DateTime.getNow();
{
// With _num_objects at 0 the loop does nothing, and no preview refresh or log follows.
final int limit = (int) (_num_objects-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + 1 ) {
if ((_minis[_i].dm.pv_enabled) && (_minis[_i].dm.layer_type==1)) { 
_calcula_new_pos(_i);
_notfinished = (int) (1);
 };
 }
};
_frametimes[(int) (1)] = DateTime.getNow();
_tt[(int) (1)] = _frametimes[(int) (1)]-_frametimes[(int) (0)];
// The preview is refreshed and the timings logged only when at least one enabled layer of type 1
// was moved this tick.
if ((_notfinished==1)) { 
_actualitza_preview_from_gallery();
_tt[(int) (2)] = DateTime.getNow()-_frametimes[(int) (1)];
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"Lapse:"+BA.NumberToString(_tt[(int) (0)])+"  Calcule:"+BA.NumberToString(_tt[(int) (1)])+"  Draw:"+BA.NumberToString(_tt[(int) (2)]));
 };
return "";
}
/**
 * This stops the animation timer and nothing else. Restarting it is left to other code.
 */
public static String  _timer1_tick() throws Exception{
_timer_animation.setEnabled(false);
return "";
}
public static String  _timer2_tick() throws Exception{
_podem_sortir = false;
return "";
}
public static String  _torch_click(int _index) throws Exception{
// Cycles the torch value through -4..4; layers other than type 0 skip the value 0.
_minis[_index].dm.color_base[(int) (17)] = (int) ((_minis[_index].dm.color_base[(int) (17)]+4+1)%9-4);
if ((_minis[_index].dm.layer_type!=0) && (_minis[_index].dm.color_base[(int) (17)]==0)) { 
_minis[_index].dm.color_base[(int) (17)] = (int) (1);
 };
return "";
}
public static String  _tracta_imatge(String _direct,String _nom,boolean _bl_keep,boolean _save) throws Exception{
int[] _tt = null;
Reflection _ppp = null;
int _width = 0;
int _heightsample = 0;
int _widthsample = 0;
float _relacio = 0f;
int _btmpw = 0;
int _btmph = 0;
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
// The native buffer is freed on every call, even when the file is then missing.
_third.freeBuffer();
if (File.Exists(_direct,_nom)==false) { 
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"File Not Found");
// A missing file ends the call before the panel, the image list or any saved output is touched.
if (true) return "";
 };
_tt = new int[(int) (3)];
// GetBitmapData writes the width to slot 0 and the height to slot 1. Slot 2 is not read here.
_third.GetBitmapData(File.Combine(_direct,_nom),_tt);
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"TT:"+BA.NumberToString(_tt[(int) (0)])+BA.NumberToString(_tt[(int) (1)]));
_width = _tt[(int) (0)];
_heightsample = _tt[(int) (1)];
_widthsample = _width;
// Large pictures are sampled down so that their pixel count stays within max_pic_size.
if ((_tt[(int) (1)]*_tt[(int) (0)])>_max_pic_size) { 
// The ratio is the square root of the pixel excess, so both sides shrink by the same factor. For
// example, 4000x3000 against a limit of 3000000 gives ratio 2, which samples to 2000x1500.
_relacio = (float) (Common.Sqrt(((_tt[(int) (1)]*_tt[(int) (0)])/(double)_max_pic_size)));
_heightsample = (int) (Common.Floor(_tt[(int) (1)]/(double)_relacio));
_widthsample = (int) (Common.Floor(_tt[(int) (0)]/(double)_relacio));
 };
_objects_setup();
_get_exif_data(_direct,_nom);
// Orientations 6 and 8 are rotated by 90 degrees, so the sides swap.
if ((_exif_ori==6) || (_exif_ori==8)) { 
_btmpw = _heightsample;
_btmph = _widthsample;
 }else {
_btmpw = _widthsample;
_btmph = _heightsample;
 };
_btmp_original = new CanvasWrapper.BitmapWrapper();
_btmp_original.InitializeSample(_direct,_nom,_heightsample,_widthsample);
mostCurrent._utilities._uu_log(mostCurrent.activityBA,"Tracta: Orig("+BA.NumberToString(_tt[(int) (1)])+"-"+BA.NumberToString(_width)+")  ajustat("+BA.NumberToString(_heightsample)+"-"+BA.NumberToString(_widthsample)+")  Real("+BA.NumberToString(_btmp_original.getWidth())+"-"+BA.NumberToString(_btmp_original.getHeight()));
_btmp_panorama = new CanvasWrapper.BitmapWrapper();
_btmp_panorama.InitializeMutable(_btmph,_btmpw);
// Only the first four slots are filled, all from object 0's colour base. The other six stay 0.
_borde_vores = new int[(int) (10)];
_borde_vores[(int) (0)] = _minis[(int) (0)].dm.color_base[(int) (12)];
_borde_vores[(int) (1)] = _minis[(int) (0)].dm.color_base[(int) (11)];
_borde_vores[(int) (2)] = _minis[(int) (0)].dm.color_base[(int) (10)];
_borde_vores[(int) (3)] = _minis[(int) (0)].dm.color_base[(int) (10)];
_third.BitmapFit(_btmp_original.getObject(),_btmp_panorama.getObject(),_bl_keep,_exif_ori,_borde_vores);
_primer_cop_btmp = true;
// The original is recycled only after BitmapFit has drawn it into the panorama. Its wrapper is
// then cleared so that nothing reaches the recycled bitmap.
_ppp = new Reflection();
_ppp.Target = (Object)(_btmp_original.getObject());
_ppp.RunMethod("recycle");
_btmp_original.setObject((Bitmap)(Common.Null));
_preparehelpoverlay();
_fes_layout_panel1(_mode_cam,true);
_src = new int[(int) (4)];
_dst = new int[(int) (4)];
{
final int limit = (int) (_num_objects-1);
_i1 = (int) (0) ;
for (;_i1 <= limit ;_i1 = _i1 + 1 ) {
if (_minis[_i1].dm.pv_enabled) { 
// X and W scale by _btmph/_w_screen and Y and H by _btmpw/_h_screen, because the panorama was
// created with _btmph as its width. For example, q_view.X 540, _btmph 2000 and _w_screen 1080 give
// 1000.
_dst[(int) (0)] = (int) ((double) (_minis[_i1].dm.q_view.X*_btmph)/_w_screen);
_dst[(int) (1)] = (int) ((double) (_minis[_i1].dm.q_view.Y*_btmpw)/_h_screen);
_dst[(int) (2)] = (int) ((double) (_minis[_i1].dm.q_view.W*_btmph)/_w_screen);
_dst[(int) (3)] = (int) ((double) (_minis[_i1].dm.q_view.H*_btmpw)/_h_screen);
_src[(int) (0)] = (int) ((double) (_minis[_i1].dm.q_src.X*_btmph)/_w_screen);
_src[(int) (1)] = (int) ((double) (_minis[_i1].dm.q_src.Y*_btmpw)/_h_screen);
_src[(int) (2)] = (int) ((double) (_minis[_i1].dm.q_src.W*_btmph)/_w_screen);
_src[(int) (3)] = (int) ((double) (_minis[_i1].dm.q_src.H*_btmpw)/_h_screen);
_tborde = _get_borde(_i1,_src[(int) (2)],_src[(int) (3)],_minis[_i1].dm.num_borde);
// Projection ids are grouped by layer type in steps of 10. For example, num_project 3 on layer
// type 1 asks for projection 13.
_tproject = _get_project(_i1,_src[(int) (2)],_src[(int) (3)],_minis[_i1].dm.num_project+(_minis[_i1].dm.layer_type*10));
// A new array is made for each object. When num_textura is negative, only slot 0 is set and the
// other slots stay 0.
_vtexturas = new int[(int) (20)];
_vtexturas[(int) (0)] = _minis[_i1].dm.num_textura;
if (_minis[_i1].dm.num_textura>=0) { 
if (_minis[(int) (2)].dm.layer_type==0) { 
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
_vtexturas[(int) (8)] = _btmph;
_vtexturas[(int) (9)] = _btmpw;
 };
if (_especial_transparent) { 
_third.FesSubSamplePropiBtmpProcess30Txt(_btmp_panorama.getObject(),_src,_dst,(int) (0),(int) (0),_minis[_i1].dm.color_base,(int) (0),_tborde,_tproject,_minis[_i1].textura,_vtexturas);
 }else {
_third.FesSubSamplePropiBtmpProcess3Txt(_btmp_panorama.getObject(),_src,_dst,(int) (0),(int) (0),_minis[_i1].dm.color_base,(int) (0),_tborde,_tproject,_minis[_i1].textura,_vtexturas);
 };
 };
 }
};
if ((_fem_grid_final_dbg) && (_minis[(int) (2)].dm.chained==false)) { 
_dibuixa_grid(_btmp_panorama,(int) (0),false,false);
 };
mostCurrent._mainpanel2.SetBackgroundImage(_btmp_panorama.getObject());
mostCurrent._mainpanel2.Invalidate();
// These directories are set again on every call, before the save branch reads
// _default_storage_dir.
_default_storage_dir = File.Combine(File.getDirRootExternal(),"/Cam-aka");
_default_texture_dir = File.Combine(File.getDirAssets(),"/texture");
_default_own_external_dir = File.getDirDefaultExternal();
// The save path returns early and empties the image list. Only the unsaved path keeps the panorama
// in _list_imatge.
if (_save) { 
_ous = new File.OutputStreamWrapper();
_dir = _default_storage_dir;
// Transparent results and PNG sources are saved as PNG, everything else as JPEG.
if (_especial_transparent || _imagename.toLowerCase().endsWith(".png")) { 
_filename = mostCurrent._utilities._uu_cadena_temps(mostCurrent.activityBA)+".png";
_ous = File.OpenOutput(_dir,_filename,false);
// Android ignores the quality value for PNG, so the quality setting only affects the JPEG branch.
_btmp_panorama.WriteToStream(_ous.getObject(),(int) (_img_file_quality),BA.getEnumFromString(Bitmap.CompressFormat.class,_img_file_descriptor_png));
 }else {
_filename = mostCurrent._utilities._uu_cadena_temps(mostCurrent.activityBA)+_img_file_extension;
_ous = File.OpenOutput(_dir,_filename,false);
_btmp_panorama.WriteToStream(_ous.getObject(),(int) (_img_file_quality),BA.getEnumFromString(Bitmap.CompressFormat.class,_img_file_descriptor_jpg));
 };
// The stream is flushed before it is closed, and the media scanner is told about the file only
// after it is fully written.
_ous.Flush();
_ous.Close();
mostCurrent._utilities._uu_notifica_media_scanner(mostCurrent.activityBA,_dir,_filename);
Common.ToastMessageShow(_language._getstring(_language._id_imagesaved),false);
if (_fem_panells) { 
_refresca_panel_cam(_mode_cam,mostCurrent._panelcam._estat_common_saved);
 };
_neteja_list_imatge();
return "";
 };
// Clearing first leaves exactly one entry, the newest panorama.
mostCurrent._list_imatge.Clear();
mostCurrent._list_imatge.Add((Object)(_btmp_panorama.getObject()));
if (_fem_panells) { 
_refresca_panel_cam(_mode_cam,mostCurrent._panelcam._estat_common_processed);
 };
return "";
}
public static String  _troba_punts_project_grid() throws Exception{
int _i = 0;
float[] _projx = null;
float[] _projy = null;
{
// Every point of the (_pr_quants+1) squared grid gets its own index. For example, _pr_quants 4
// fills slots 0 to 24, so _pr_i must hold at least that many.
final int limit = (int) (((_pr_quants+1)*(_pr_quants+1))-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + 1 ) {
_pr_i[_i] = _i;
 }
};
{
// Each projection is passed the same identity index table.
final int limit = (int) (_max_projects-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + 1 ) {
_projx = _get_project_grid_x(_i);
_projy = _get_project_grid_y(_i);
_third.Filtre_Forward(_i,_pr_i,_projx,_projy,_pr_quants);
 }
};
return "";
}
public static String  _vibra() throws Exception{
return "";
}
/**
 * Textures start as empty arrays. textura is later either scaled or set to the same array as
 * textura0.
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
public CanvasWrapper.BitmapWrapper BUBU;
public float zz;
public void Initialize() {
IsInitialized = true;
// Thirty colour slots are allocated. Slots 10, 11, 12 and 17 are the ones read in this file.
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
public static class _quadre_t{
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
     return BA.TypeToString(this, false);}
}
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
	 * A weak reference keeps a queued resume from holding the activity alive. The resume is
	 * dropped if a different instance has since become current.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (main) Resume **");
			processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result from the event counts as consumed, the same as true.
			if (res == null || res == true) {
				return true;
			}
			// An unconsumed back key closes the activity.
			else if (keyCode == 4) {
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
	public boolean onMenuItemClick(MenuItem item) {
        // The handler receives the item title as its sender, and the click always reports itself
        // as handled.
        processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
	/**
	 * This polls every 5 ms until the layout has a nonzero width. After that it runs the
	 * first-layout work only once per instance.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// The measured size is copied into the layout params, so the size stays pinned to the
			// first layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
