/*
 * Draws a tappable menu onto one panel added to the host activity, painting each row straight onto
 * the panel's canvas instead of using child views. _initialize sets the row colors and attaches
 * the panel, then _fes_layout sizes it from the row count, clears it, loads labels and icons and
 * appends rows through _afegeix_element, which advances the shared row counter _num_line and hands
 * the painting to _edita_element. _myp_touch maps a touch's y coordinate back to a row index,
 * repaints the rows it affects and posts delayed calls to main or to this class's own subs.
 * _show_menu toggles visibility and rebuilds only when the mode or grid setting has changed, and
 * callSub routes the delayed RateMe and AppAbout calls.
 */
package com.galnodex.sphere;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so that subs posted with CallSubDelayed against this instance are
 * dispatched through callSub below.
 */
public class cpanelmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflective sub table is built by the first instance and reused by every later
     * one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA wrapper only while ba is null, but raises class_globals on every call outside
	 * shell mode, which resets all fields to their defaults.
	 */
	private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.galnodex.sphere.cpanelmenu");
            // Only the first instance pays for loading the sub table by reflection; later
            // instances receive it through the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            // In shell mode the CREATE event is raised and the method returns before class_globals
            // runs.
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.galnodex.sphere.cpanelmenu", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
/**
 * Background color per row style, indexed by the style argument of _edita_element: 0 for the
 * header row, 1 for plain rows, and 2 and 3 for the pair of mode rows, where 3 marks the selected
 * mode. Slots 0 to 3 are filled in _initialize.
 */
public int[] _cpm_bkg_color = null;
public int _cpm_linecolor = 0;
public int _cpm_textcolor = 0;
public int _cpm_textsize = 0;
public int _cpm_cell_height = 0;
/**
 * Gap between a row's bottom edge and the text baseline, which roughly centers the text vertically
 * in the row.
 */
public int _cpm_txt_margin_dn = 0;
/**
 * Row count for the current mode, used both for the panel height and for mapping a touch back to a
 * row.
 */
public int _num_elements = 0;
public int _cpm_height = 0;
/**
 * Index of the next free row; _afegeix_element increments it before drawing, so the row it paints
 * is _num_line minus one.
 */
public int _num_line = 0;
public int _y0_cam = 0;
public int _y0_edit = 0;
public String _txt_cameratype = "";
public String _txt_nofx = "";
public String _txt_normal = "";
public String _txt_advanced = "";
public String _txt_crazyballs = "";
public String _txt_rateme = "";
public String _txt_about = "";
public String _txt_drawgrid = "";
/**
 * Mirrors the grid setting as last drawn, so _show_menu can tell whether the checkbox row is out
 * of date.
 */
public boolean _isgrid_checked = false;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_unchecked = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_checked = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_unchecked_disabled = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_checked_disabled = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_action_important = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_action_about = null;
/**
 * True selects the six-row menu with the mode choices, false selects the three-row menu.
 */
public boolean _camera_mode = false;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public com.galnodex.sphere.main _main = null;
public com.galnodex.sphere.utils _utils = null;
public com.galnodex.sphere.stats _stats = null;
/**
 * Appends a row below the existing ones. For example, after three calls _num_line is 3 and rows 0,
 * 1 and 2 are painted.
 */
public String  _afegeix_element(String _text,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,int _style_txt) throws Exception{
_num_line = (int) (_num_line+1);
// Both branches paint the same row; a missing icon is replaced by a fresh wrapper holding null, so
// _edita_element's IsInitialized test fails and the text moves to the left margin.
if (_icon.IsInitialized()) { 
_edita_element((int) (_num_line-1),_text,_icon,_style_txt);
 }else {
 // element without icon: pass an empty bitmap wrapper
_edita_element((int) (_num_line-1),_text,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),_style_txt);
 };
return "";
}
public String  _appabout() throws Exception{
// Modal dialog showing the version string from main, with a 64 px icon loaded from the assets
// folder.
anywheresoftware.b4a.keywords.Common.Msgbox2("Sample Studio. Version "+_main._version_str,"Cam-aka FX","OK","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon/cf_64.png").getObject()),ba);
return "";
}
/**
 * Resets every field; it runs from innerInitialize before _initialize fills in the colors and
 * builds the layout.
 */
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_cpm_bkg_color = new int[5];
_cpm_linecolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB(200,(int) (200),(int) (200),(int) (200));
_cpm_textcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB(240,(int) (240),(int) (240),(int) (240));
_cpm_textsize = (int) (20);
_cpm_cell_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// Example: at density 2 the cell is 80 px, so the margin is (80 - 20) / 2 = 30 px above the row's
// bottom edge.
_cpm_txt_margin_dn = (int) ((_cpm_cell_height-_cpm_textsize)/(double)2);
_num_elements = (int) (0);
_cpm_height = (int) (0);
_num_line = (int) (0);
_y0_cam = (int) (0);
_y0_edit = (int) (0);
_txt_cameratype = "";
_txt_nofx = "";
_txt_normal = "";
_txt_advanced = "";
_txt_crazyballs = "";
_txt_rateme = "";
_txt_about = "";
_txt_drawgrid = "";
_isgrid_checked = anywheresoftware.b4a.keywords.Common.False;
_btmp_unchecked = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_checked = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_unchecked_disabled = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_checked_disabled = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_action_important = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_action_about = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_camera_mode = anywheresoftware.b4a.keywords.Common.True;
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
return "";
}
/**
 * Repaints one row in place, so a caller can restyle a single row, for example to move the
 * selection highlight or swap the checkbox icon, without rebuilding the menu.
 */
public String  _edita_element(int _num_line_edita,String _text,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,int _style_txt) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _p = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize((android.view.View)(_panel.getObject()));
 // clip drawing to the row being edited
_p = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
// The clip rectangle spans from cell*n down to cell*(n+1) minus 1 dip, leaving a 1 dip strip below
// each row unpainted as a separator. Example with an 80 px cell at density 2, row 2: y from 160 to
// 238.
_p.Initialize((float) (0),_cpm_cell_height*_num_line_edita);
_p.LineTo((float) (0),_cpm_cell_height*(_num_line_edita+1)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_p.LineTo((float) (_panel.getWidth()),_cpm_cell_height*(_num_line_edita+1)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_p.LineTo((float) (_panel.getWidth()),_cpm_cell_height*_num_line_edita);
_p.LineTo((float) (0),_cpm_cell_height*_num_line_edita);
_cv.ClipPath((android.graphics.Path)(_p.getObject()));
// Drawing is limited to the clipped row, so the background colors change only that row.
_cv.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_cv.DrawColor(_cpm_bkg_color[_style_txt]);
if (_icon.IsInitialized()) { 
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Square icon of 60% of the cell, inset 20% on each side. Example with an 80 px cell, row 1: left
// 16, top 96, right 64, bottom 144.
_r.Initialize((int) (_cpm_cell_height*20/(double)100),(int) (_cpm_cell_height*_num_line_edita+_cpm_cell_height*20/(double)100),(int) (_cpm_cell_height*80/(double)100),(int) (_cpm_cell_height*(_num_line_edita+1)-_cpm_cell_height*20/(double)100));
_cv.DrawBitmap((android.graphics.Bitmap)(_icon.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
 };
_tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// Main's regular typeface, switched to main's bold one for the header style 0.
_tf = _main._typeface;
if (_style_txt==0) { 
_tf = _main._tpf_bold;};
// Mode rows (styles 2 and 3) share the icon rows' text position, starting one cell width from the
// left, even though they have no icon.
if (_style_txt==2 || _style_txt==3) { 
_cv.DrawText(ba,_text,(float) (_cpm_cell_height*100/(double)100),(float) (_cpm_cell_height*(_num_line_edita+1)-_cpm_txt_margin_dn),_tf.getObject(),(float) (15),_cpm_textcolor,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 }else {
if (_icon.IsInitialized()) { 
 // leave room for the icon
_cv.DrawText(ba,_text,(float) (_cpm_cell_height*100/(double)100),(float) (_cpm_cell_height*(_num_line_edita+1)-_cpm_txt_margin_dn),_tf.getObject(),(float) (15),_cpm_textcolor,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 }else {
// Rows without an icon start at 20% of the cell width and use a slightly larger text size, 17
// instead of 15.
_cv.DrawText(ba,_text,(float) (_cpm_cell_height*20/(double)100),(float) (_cpm_cell_height*(_num_line_edita+1)-_cpm_txt_margin_dn),_tf.getObject(),(float) (17),_cpm_textcolor,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 };
 };
// The canvas draws onto the panel's background, so the panel must be invalidated for the new row
// to appear.
_panel.Invalidate();
return "";
}
/**
 * Paints the whole panel with no clip; _fes_layout calls it before painting rows again from the
 * top.
 */
public String  _esborra_panell() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize((android.view.View)(_panel.getObject()));
_cv.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_panel.Invalidate();
return "";
}
public String  _fes_layout() throws Exception{
// Restarting the counter makes the following _afegeix_element calls paint from row 0.
_num_line = (int) (0);
if (_camera_mode==anywheresoftware.b4a.keywords.Common.True) { 
_num_elements = (int) (6);
 }else {
_num_elements = (int) (3);
 };
// Example: 6 rows of 80 px give a 480 px panel.
_cpm_height = _cpm_cell_height*_num_elements;
// Puts the panel's bottom edge at 90% of the screen height. Together with _y0_edit, it is computed
// but not applied by SetLayout below.
_y0_cam = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),ba)-_cpm_height);
_y0_edit = (int) (_main._ad_height+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),ba));
// Width is half the shorter screen side, for example 540 px on a 1080 by 1920 screen, and the
// panel is anchored at the top left.
_panel.SetLayout((int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba))/(double)2),_cpm_height);
_esborra_panell();
_txt_cameratype = _main._language._gettranslation(_main._language._id_selectcameratype);
_txt_nofx = "No FX";
_txt_normal = _main._language._gettranslation(_main._language._id_normal);
_txt_advanced = _main._language._gettranslation(_main._language._id_advanced);
_txt_crazyballs = "Live Ball(Beta)";
_txt_rateme = _main._language._gettranslation(_main._language._id_rateapp);
_txt_about = _main._language._gettranslation(_main._language._id_about);
_txt_drawgrid = _main._language._gettranslation(_main._language._id_showgrid);
_btmp_checked.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"checkboxchecked.png");
_btmp_unchecked.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"checkboxunchecked.png");
_btmp_action_important.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_important.png");
_btmp_action_about.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_about.png");
// Row order must match the indices tested in _myp_touch: in camera mode 0 is the header, 1
// Advanced, 2 Live Ball, 3 grid checkbox, 4 rate and 5 about; otherwise 0 grid, 1 rate and 2
// about.
if (_camera_mode==anywheresoftware.b4a.keywords.Common.True) { 
_afegeix_element(_txt_cameratype,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),(int) (0));
// Advanced starts with the selected style 3 and Live Ball with the unselected style 2, the same
// pair that touching row 1 produces.
_afegeix_element(_txt_advanced,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),(int) (3));
_afegeix_element(_txt_crazyballs,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),(int) (2));
// The checkbox icon follows main's stored grid setting, and the flag keeps a copy for _show_menu's
// comparison.
_isgrid_checked = _main._settings.dibuixem_grid;
if (_isgrid_checked) { 
_afegeix_element(_txt_drawgrid,_btmp_checked,(int) (1));
 }else {
_afegeix_element(_txt_drawgrid,_btmp_unchecked,(int) (1));
 };
_afegeix_element(_txt_rateme,_btmp_action_important,(int) (1));
_afegeix_element(_txt_about,_btmp_action_about,(int) (1));
 }else {
_isgrid_checked = _main._settings.dibuixem_grid;
if (_isgrid_checked) { 
_afegeix_element(_txt_drawgrid,_btmp_checked,(int) (1));
 }else {
_afegeix_element(_txt_drawgrid,_btmp_unchecked,(int) (1));
 };
_afegeix_element(_txt_rateme,_btmp_action_important,(int) (1));
_afegeix_element(_txt_about,_btmp_action_about,(int) (1));
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _main_activity,String _eventname,boolean _camera_mode_aux,boolean _canviem_mode) throws Exception{
// Must run first: it creates ba, and class_globals creates the panel and the color array used
// below.
innerInitialize(_ba);
_activity = _main_activity;
// The event prefix "myp" routes this panel's touches to _myp_touch.
_panel.Initialize(ba,"myp");
_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The mode comes from _canviem_mode; _camera_mode_aux is not read.
_camera_mode = _canviem_mode;
_cpm_bkg_color[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,(int) (30),(int) (30),(int) (30));
_cpm_bkg_color[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB(220,(int) (40),(int) (40),(int) (40));
_cpm_bkg_color[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB(220,(int) (70),(int) (70),(int) (70));
_cpm_bkg_color[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB(220,(int) (120),(int) (120),(int) (120));
// Added with a 10 by 10 placeholder size; _fes_layout then sets the real size. The colors above
// must be set first because the rows are painted while the layout is built.
_activity.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),(int) (10),(int) (10));
_fes_layout();
return "";
}
public String  _myp_touch(int _action,float _x,float _y) throws Exception{
int _num_option = 0;
// Only action 0, touch down, triggers anything; moves and releases are ignored.
if (_action==0) { 
 // row index under the touch point
_num_option = (int) (((_num_elements*_y)/(double)_panel.getHeight()));
if (_camera_mode==anywheresoftware.b4a.keywords.Common.True) { 
if (_num_option==0) { 
// The header row returns early, so it neither closes the menu nor posts Mostra_Panell.
return "";
 }else if(_num_option==1) { 
// Swaps the highlight so that Advanced gets style 3 and Live Ball style 2, then asks main for
// working mode 2.
_edita_element((int) (1),_txt_advanced,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),(int) (3));
_edita_element((int) (2),_txt_crazyballs,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),(int) (2));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_main.getObject()),"NewWorkingMode",(Object)(2));
 }else if(_num_option==2) { 
_edita_element((int) (1),_txt_advanced,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),(int) (2));
_edita_element((int) (2),_txt_crazyballs,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),(int) (3));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_main.getObject()),"NewWorkingMode",(Object)(3));
 }else if(_num_option==3) { 
// The grid toggle is ignored while main's settings report work mode 3, the value posted when the
// Live Ball row is chosen.
if (_main._settings.workMode!=3) {
if (_isgrid_checked==anywheresoftware.b4a.keywords.Common.False) {
// The row is repainted and main is told the new setting before the local flag flips, so the flag
// always records what was drawn last.
_edita_element((int) (3),_txt_drawgrid,_btmp_checked,(int) (1));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_main.getObject()),"NewGridSettings",(Object)(anywheresoftware.b4a.keywords.Common.True));
_isgrid_checked = anywheresoftware.b4a.keywords.Common.True;
 }else {
_edita_element((int) (3),_txt_drawgrid,_btmp_unchecked,(int) (1));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_main.getObject()),"NewGridSettings",(Object)(anywheresoftware.b4a.keywords.Common.False));
_isgrid_checked = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }else if(_num_option==4) { 
// The panel is hidden at once, and the rating screen opens later through callSub's RATEME route.
_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RateMe");
 }else if(_num_option==5) { 
_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"AppAbout");
 };
 }else {
 //-------------------------- MENU MODE SIMPLE ----------------------
if (_num_option==0) { 
if (_main._settings.workMode!=3) {
if (_isgrid_checked==anywheresoftware.b4a.keywords.Common.False) {
_edita_element((int) (0),_txt_drawgrid,_btmp_checked,(int) (1));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_main.getObject()),"NewGridSettings",(Object)(anywheresoftware.b4a.keywords.Common.True));
_isgrid_checked = anywheresoftware.b4a.keywords.Common.True;
 }else {
_edita_element((int) (0),_txt_drawgrid,_btmp_unchecked,(int) (1));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_main.getObject()),"NewGridSettings",(Object)(anywheresoftware.b4a.keywords.Common.False));
_isgrid_checked = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }else if(_num_option==1) { 
_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"RateMe");
 }else if(_num_option==2) { 
_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"AppAbout");
 };
 };
// Posted after every touch-down except the header row, including a y beyond the last row that
// matches no option.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(_main.getObject()),"Mostra_Panell",(Object)(anywheresoftware.b4a.keywords.Common.Null),(Object)(anywheresoftware.b4a.keywords.Common.True));
 };
return "";
}
public String  _rateme() throws Exception{
boolean _rated = false;
// Starts a VIEW intent for the store page of the app, shows a thank-you toast and returns the
// boolean result as a string.
if (0==0) { 
if (1==1) { 
 // open the store page of the app
anywheresoftware.b4a.objects.IntentWrapper _market = null;
_market = new anywheresoftware.b4a.objects.IntentWrapper();
_market.Initialize("android.intent.action.VIEW","market://details?id=com.example.cam.camaka");
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_market.getObject()));
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Thanks for rating this app",anywheresoftware.b4a.keywords.Common.True);
_rated = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"rate.txt",anywheresoftware.b4a.keywords.Common.False);
_raf.WriteInt((int) (0),_raf.CurrentPosition);
_raf.Close();
_rated = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
_rated = false;
 };
return BA.ObjectToString(_rated);
}
/**
 * Updates the mode and visibility for main. The rows are rebuilt only when the mode differs or the
 * grid setting changed outside this menu, which keeps the current highlight otherwise.
 */
public String  _show_menu(boolean _is_visible,boolean _is_camera_mode) throws Exception{
if (_is_camera_mode==_camera_mode) { 
 // rebuild only if the grid setting changed elsewhere
if (_isgrid_checked!=_main._settings.dibuixem_grid) {
_camera_mode = _is_camera_mode;
_fes_layout();
 };
 }else {
_camera_mode = _is_camera_mode;
_fes_layout();
 };
_panel.setVisible(_is_visible);
if (_is_visible) { 
// Bringing the panel to the front keeps it above views added to the activity after it.
_panel.BringToFront();};
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// Records the sender for the sub being called, then matches the sub name against the upper-cased
// names; any other name returns SubNotFound.
ba.sharedProcessBA.sender = _sender;
return BA.fastSubCompare(_sub, "APPABOUT") ? _appabout()
        : BA.fastSubCompare(_sub, "RATEME") ? _rateme() : BA.SubDelegator.SubNotFound;
}
}
