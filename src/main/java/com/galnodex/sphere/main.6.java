package com.galnodex.sphere;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.maximus.activityUtils.MyActivityUtils;
import flm.b4a.accelerview.AcceleratedSurface;
import flm.b4a.accelerview.ComplexObject;

/**
 * Activity whose state is held mostly in static fields, with mostCurrent pointing at the live
 * instance that owns the view and bitmap objects.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	public static int _num_objects = 0;
	public static String _default_storage_dir = "";
	public static float _factor_aspecte = 0;
	public static String _dades_camera = "";
	public static int _w_sample = 0;
	public static int _h_sample = 0;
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
	public static int _max_bordes = 0;
	public static byte _num_borde = 0;
	public static int _max_projects = 0;
	public static int _pr_quants = 0;
	public static int _pr_quants2 = 0;
	public static int[] _pr_i = null;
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
	public static long _last_good = 0;
	public static String _file1 = "";
	public static String _dir_comu = "";
	public static int _w_screen = 0;
	public static int _h_screen = 0;
	public static int listMode = 0;
	public static boolean _fem_cv = false;
	public static byte[] _dades_prevv = null;
	public static boolean _event_touch = false;
	public static int _index_touch = 0;
	public static int pendingTouch = 0;
	public static int sphereState = 0;
	public static int fonsScrollX = 0;
	public static int dragState = 0;
	public static boolean _movem_menu = false;
	public static boolean _zona_menu = false;
	public static int _prevs_acumulats = 0;
	public static boolean _primer_cop_btmp = false;
	public static boolean _podem_sortir = false;
	public static boolean _primer_cop_rectangle = false;
	public static long[] lastBallTimes = null;
	public static float zoomAccum = 0;
	public static float speedAccum = 0;
	public static boolean[] _primer_cop_ball = null;
	public static float _last_sttep = 0;
	public static boolean _ordre_normal = false;
	public static int[] _last_textura = null;
	public static int[] _last_scale = null;
	public static int _offset_graus = 0;
	public static int _offset_graus2 = 0;
	public static float _angle_cam_x = 0;
	public static float _angle_cam_y = 0;
	public static int _volta_sencera = 0;
	public static int _temps_volta = 0;
	public static float _max_speed_graus = 0;
	public static float _speed_graus = 0;
	public static int _view_angle = 0;
	public static float _angle_h = 0;
	public static float _angle_v = 0;
	BA activityBA;
	public ImageViewWrapper[] imageViews = null;
	public MyActivityUtils activityUtils = null;
	public PanelWrapper _pnl_actiu = null;
	public _t_mborde[] _m_borde = null;
	public _t_mproject[] _m_project = null;
	public AdViewWrapper adView = null;
	public PanelWrapper mainPanel = null;
	public PanelWrapper mainPanel2 = null;
	public ImageViewWrapper previewImage = null;
	public ListViewWrapper taskListView = null;
	public List _list_imatge = null;
	public cpanelbar barPanel = null;
	public CanvasWrapper mainCanvas = null;

    /**
     * Resets every global to its starting value and builds fresh wrapper objects on mostCurrent,
     * so mostCurrent and its activityBA must be set before this runs. Always returns an empty
     * string.
     */
    public static String _globals() throws Exception {
		// Every per-object array here is sized by _num_objects, so one index addresses the same
		// object in each of them. With _num_objects at zero they are all empty.
		mostCurrent.imageViews = new ImageViewWrapper[_num_objects];
		for (int i=0;i<mostCurrent.imageViews.length;i++) {
			mostCurrent.imageViews[i] = new ImageViewWrapper();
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
		mostCurrent.adView = new AdViewWrapper();
		mostCurrent.mainPanel = new PanelWrapper();
		mostCurrent.mainPanel2 = new PanelWrapper();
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
		_pr_quants = (int) (16);
		// One more point than cells per side: 16 cells need 17 points, so each grid array holds 17
		// * 17 = 289 entries.
		_pr_quants2 = (int) (_pr_quants+1);
		_pr_i = new int[(int) (_pr_quants2*_pr_quants2)];
		// Six x/y pairs, numbered 0 to 5, matching _max_projects = 6. Adding a project slot needs
		// a new pair here too.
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
		camVertical = false;
		camVertical = true;
		mostCurrent.previewImage = new ImageViewWrapper();
		_last_good = 0;
		_last_good = (long) (0);
		mostCurrent.taskListView = new ListViewWrapper();
		_file1 = "";
		// Copies the string held by _default_storage_dir at this moment, so that field must be
		// filled first. Changing it later does not update _dir_comu.
		_dir_comu = _default_storage_dir;
		_w_screen = 0;
		// Full width and 80% of the height in pixels for the current device, which depends on
		// activityBA being ready.
		_w_screen = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
		_h_screen = 0;
		_h_screen = (int) (Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
		listMode = 0;
		listMode = (int) (1);
		mostCurrent._list_imatge = new List();
		mostCurrent.barPanel = new cpanelbar();
		mostCurrent.camPanel = new cpanelcam();
		mostCurrent.selectionPanel = new cpanelseleccio();
		mostCurrent.colorPanel = new cpanelcolor();
		mostCurrent.projectPanel = new cpanelproject();
		mostCurrent.borderPanel = new cpanelborder();
		mostCurrent.texturePanel = new cpaneltextura();
		mostCurrent.menuPanel = new cpanelmenu();
		mostCurrent.mainCanvas = new CanvasWrapper();
		_fem_cv = true;
		_factor_aspecte = 0;
		// Zero-length array rather than null, so length checks work before any data arrives.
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
		_primer_cop_rectangle = true;
		// Java fills these with 0, false and 0, so every object starts with no recorded time, no
		// first-pass flag and no previous texture or scale.
		lastBallTimes = new long[(int) (_num_objects)];
		zoomAccum = 0;
		speedAccum = 0;
		_primer_cop_ball = new boolean[(int) (_num_objects)];
		_last_sttep = 0;
		_ordre_normal = true;
		_last_textura = new int[(int) (_num_objects)];
		_last_scale = new int[(int) (_num_objects)];
		mostCurrent._btmp_txt = new CanvasWrapper.BitmapWrapper[_num_objects];
		for (int i=0;i<mostCurrent._btmp_txt.length;i++) {
			mostCurrent._btmp_txt[i] = new CanvasWrapper.BitmapWrapper();
		};
		mostCurrent.motionHelper = new cmotion();
		mostCurrent.acceleratedSurface = new AcceleratedSurface();
		mostCurrent.objectCanvas = new CanvasWrapper();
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
		// 36000 is 360 times 100 and the 4500 below is 45 times 100, so angles share one scale of
		// 100 per degree.
		_volta_sencera = (int) (36000);
		_temps_volta = (int) (20000);
		// 4 * 36000 / 20000 = 7.2. The double cast keeps the fraction, which integer division
		// would cut to 7.
		_max_speed_graus = (float) ((double) (4*_volta_sencera)/_temps_volta);
		_speed_graus = 0;
		_view_angle = (int) (45*100);
		_angle_h = 0;
		_angle_v = 0;
		mostCurrent._iv_fons = new ImageViewWrapper();
		return "";
	}
}
