/*
 * Builds a colour-adjustment panel on an activity and relays the user's choices to main by sub
 * name. The panel has a column of three mode icons. Modes 0 and 1 show an RGB slider panel, and
 * mode 2 shows a channel shift/negate panel. _initialize must run first: it sizes _pnlcam and
 * places the icons, then _genera_panell_rgb and _genera_panell_shift derive every remaining
 * coordinate from the panel size. Slider callbacks, icon clicks and the myp2 touch handler update
 * the shared state (_cmode, _color_switch, _color_negate) and notify main only after _cridem_subs
 * is set. _setswitchstate and _setnegatestate push state back in and redraw without notifying
 * main.
 */
package com.galnodex.sphere;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cpanelcolor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance of this class; the first instance fills it and later
     * instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Called at the start of every _initialize: the BA wrapper is created once per instance, but
	 * class_globals is raised on every call, so re-initialising resets all fields to their
	 * declared defaults.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once, so a second _initialize keeps the same BA and method table.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.galnodex.sphere.cpanelcolor");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
            // In shell mode the CREATE event is raised instead and the method returns before
            // class_globals, leaving field setup to that path.
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.galnodex.sphere.cpanelcolor", ba);
                return;
            }
        }
		// Raising class_globals runs _class_globals, which allocates all wrappers and computes
		// default sizes; the rest of _initialize depends on these objects existing.
		ba.raiseEvent2(null, true, "class_globals", false);
	}
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlcam = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlcam_rgb = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlcam_shift = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvascam = null;
    /**
     * Fill colour of the circles, indexed by column: 0 blue, 1 green, 2 red, 3 a half-transparent
     * grey used only when main enables the fourth colour.
     */
    public int[] _colors_shift = null;
    public int[] _cpipette = null;
    public anywheresoftware.b4a.objects.ActivityWrapper _act = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _ivtanca = null;
    public com.galnodex.sphere.cinputslider _cis_red = null;
    public com.galnodex.sphere.cinputslider _cis_green = null;
    public com.galnodex.sphere.cinputslider _cis_blue = null;
    public com.galnodex.sphere.cinputslider _cis_threshold_lh = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_red = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_green = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_blue = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_thresholdl = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_thresholdh = null;
    /**
     * Labels for the 17 slider steps: entry k reads "x" followed by k/8, so step 8 is "x1" and
     * step 16 is "x2".
     */
    public String[] _colors_mult = null;
    public String _nom_ptr = "";
    public String _nom_ptr_red = "";
    public String _nom_ptr_green = "";
    public String _nom_ptr_blue = "";
    /**
     * Number of shift/negate rows and columns in use, 3 or 4, decided in _genera_panell_shift;
     * every loop over switch state is bounded by it.
     */
    public int _num_colors = 0;
    /**
     * Circle centres of the shift grid, stored with a row stride of 4 (index row*4+column), so the
     * 16 slots fit a 4x4 grid even when only 3x3 is drawn.
     */
    public int[] _cx = null;
    public int[] _cy = null;
    /**
     * Centre of the plus/minus sign for each row, one column to the right of the grid.
     */
    public int[] _cx_negate = null;
    public int[] _cy_negate = null;
    /**
     * Circle radius in pixels; the DIP default from _class_globals is replaced in
     * _genera_panell_shift by 3/10 of the row pitch.
     */
    public int _cradi = 0;
    public int _radi0_p = 0;
    /**
     * For each row, the index of the column (colour) it is mapped to; it starts as the identity
     * and _myp2_touch swaps entries, so it stays a permutation.
     */
    public int[] _color_switch = null;
    /**
     * Bounds of the touchable colour grid in _pnlcam_shift coordinates, set at the end of
     * _genera_panell_shift and read by _myp2_touch.
     */
    public int _cleft = 0;
    public int _cright = 0;
    public int _ctop = 0;
    public int _cbottom = 0;
    /**
     * Horizontal bounds of the negate column; it shares _ctop and _cbottom with the grid and
     * starts where the grid ends.
     */
    public int _cswitch_lft = 0;
    public int _cswitch_rgt = 0;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv_switch = null;
    /**
     * Stays false until the last step of _initialize, so any slider events or mode changes raised
     * while the views are being built do not call into main.
     */
    public boolean _cridem_subs = false;
    /**
     * Current mode: 0 and 1 show the RGB panel, 2 or more shows the shift panel; _get_rgbmode
     * returns it.
     */
    public int _cmode = 0;
    public int _num_grups = 0;
    public int _grup_actual = 0;
    /**
     * One icon per mode; each carries its index as its tag, which _ivgrup_click reads back as the
     * mode.
     */
    public anywheresoftware.b4a.objects.ImageViewWrapper[] _ivgrup = null;
    public anywheresoftware.b4a.objects.collections.List _list_ivlabels = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_titol = null;
    /**
     * Highlight images placed behind the icons; _selecciona_cmode makes exactly the one at _cmode
     * visible.
     */
    public anywheresoftware.b4a.objects.ImageViewWrapper[] _ivselector = null;
    public int _header_height = 0;
    public int _marge_updn = 0;
    public int _x0_menu = 0;
    public int _y0_col_p = 0;
    public int _y0_col = 0;
    public int _row_height = 0;
    public int _ptr_size = 0;
    public int _ivsize = 0;
    public int _gruix_touch = 0;
    public int _slider_width = 0;
    public int _slider2_width = 0;
    public int _row_distance = 0;
    public int _x0_inici = 0;
    public int _x0_col1_p = 0;
    public int _x0_col1 = 0;
    public int _x0_col2 = 0;
    public int _lbl_height = 0;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_not_selected = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_selected = null;
    /**
     * Per-row negate flag; true draws a minus sign, false a plus sign.
     */
    public boolean[] _color_negate = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_arrow = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_select = null;
    /**
     * Selection markers, one per row, moved horizontally over the chosen column by
     * _dibuixa_cercles_switch.
     */
    public anywheresoftware.b4a.objects.ImageViewWrapper[] _ivswitch_arrow = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_minus = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_plus = null;
    public com.galnodex.sphere.main _main = null;
    public com.galnodex.sphere.utils _utils = null;
    public com.galnodex.sphere.stats _stats = null;
public String  _bringpaneltofront() throws Exception{
_pnlcam.BringToFront();
return "";
}
/**
 * Callback of the blue slider: it rounds the position to a step index, shows the matching
 * multiplier next to the label's tag text, and tells main that the colour changed.
 */
public String  _cis_blue_valuechanged(float _newvalue) throws Exception{
int _k = 0;
_k = 0;
// Blue rounds to the nearest step, so 12.7 gives 13 and the label shows "x1.625".
_k = (int) (anywheresoftware.b4a.keywords.Common.Round(_newvalue));
// Positions outside 0..16 leave the label unchanged, but main is still notified.
if (_k>=0 && _k<_colors_mult.length) { 
_lbl_blue.setText(BA.ObjectToString(_lbl_blue.getTag())+_colors_mult[_k]);
 };
// nou_color is called without arguments, so main must read the new values back through the _get_
// methods.
if (_cridem_subs) {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"nou_color");};
return "";
}
public String  _cis_green_valuechanged(float _newvalue) throws Exception{
int _k = 0;
_k = 0;
// Green and red convert with a plain cast, which truncates: 12.7 gives 12 and the label shows
// "x1.5".
_k = (int) (_newvalue);
if (_k>=0 && _k<_colors_mult.length) { 
_lbl_green.setText(BA.ObjectToString(_lbl_green.getTag())+_colors_mult[_k]);
 };
if (_cridem_subs) {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"nou_color");};
return "";
}
public String  _cis_red_valuechanged(float _newvalue) throws Exception{
int _k = 0;
_k = 0;
_k = (int) (_newvalue);
if (_k>=0 && _k<_colors_mult.length) { 
_lbl_red.setText(BA.ObjectToString(_lbl_red.getTag())+_colors_mult[_k]);
 };
if (_cridem_subs) {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"nou_color");};
return "";
}
/**
 * Callback of the two-pointer threshold slider; index 0 is the low position and index 1 the high
 * one, each rounded to an int.
 */
public String  _cis_threshold_lh_valueschanged(float[] _newvalues) throws Exception{
int _vlow = 0;
int _vhigh = 0;
_vlow = 0;
_vhigh = 0;
_vlow = (int) (anywheresoftware.b4a.keywords.Common.Round(_newvalues[(int) (0)]));
_vhigh = (int) (anywheresoftware.b4a.keywords.Common.Round(_newvalues[(int) (1)]));
// The label text is reset to its tag, so it shows only the fixed caption and no numbers; the
// positions can be read via _get_thresholdl and _get_thresholdh.
_lbl_thresholdh.setText(_lbl_thresholdh.getTag());
if (_cridem_subs) {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(_main.getObject()),"nou_color");};
return "";
}
/**
 * Allocates every wrapper and sets default sizes; several values are replaced later by
 * _genera_panell_rgb and _genera_panell_shift once real panel dimensions are known.
 */
public String  _class_globals() throws Exception{
_pnlcam = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcam_rgb = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcam_shift = new anywheresoftware.b4a.objects.PanelWrapper();
_canvascam = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_colors_shift = new int[(int) (4)];
;
_cpipette = new int[(int) (4)];
;
_act = new anywheresoftware.b4a.objects.ActivityWrapper();
_ivtanca = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cis_red = new com.galnodex.sphere.cinputslider();
_cis_green = new com.galnodex.sphere.cinputslider();
_cis_blue = new com.galnodex.sphere.cinputslider();
_cis_threshold_lh = new com.galnodex.sphere.cinputslider();
_lbl_red = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_green = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_blue = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_thresholdl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_thresholdh = new anywheresoftware.b4a.objects.LabelWrapper();
_colors_mult = new String[(int) (17)];
java.util.Arrays.fill(_colors_mult,"");
// Reads main's defaults, so main's fields must already be set when this instance is initialised.
_nom_ptr = _main._nom_ptr_default /*String*/ ;
_nom_ptr_red = "cred.png";
_nom_ptr_green = "cgreen.png";
_nom_ptr_blue = "cblue.png";
_num_colors = 0;
_cx = new int[(int) (16)];
;
_cy = new int[(int) (16)];
;
_cx_negate = new int[(int) (4)];
;
_cy_negate = new int[(int) (4)];
;
// Provisional radii; _genera_panell_shift recomputes both from the panel height.
_cradi = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_radi0_p = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_color_switch = new int[(int) (4)];
;
_cleft = 0;
_cright = 0;
_ctop = 0;
_cbottom = 0;
_cswitch_lft = 0;
_cswitch_rgt = 0;
_cv_switch = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cridem_subs = anywheresoftware.b4a.keywords.Common.False;
_cmode = (int) (0);
_num_grups = (int) (3);
_grup_actual = (int) (0);
// Array lengths come from _num_grups, which must be assigned just above; the loop fills each slot
// so later code can call Initialize on it.
_ivgrup = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_grups];
{
int count = _ivgrup.length;
for (int k = 0;k < count;k++) {
_ivgrup[k] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_list_ivlabels = new anywheresoftware.b4a.objects.collections.List();
_lbl_titol = new anywheresoftware.b4a.objects.LabelWrapper();
_ivselector = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_grups];
{
int count = _ivselector.length;
for (int k = 0;k < count;k++) {
_ivselector[k] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_header_height = (int) (0);
_marge_updn = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_x0_menu = _main._x0_menu_default /*int*/ ;
_y0_col_p = _header_height;
_y0_col = (int) (_marge_updn+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_row_height = _utils._scalesize /*int*/ (ba,(int) (30));
_ptr_size = _utils._scalesize /*int*/ (ba,(int) (20));
_ivsize = _utils._scalesize /*int*/ (ba,(int) (12));
_gruix_touch = _utils._scalesize /*int*/ (ba,(int) (30));
_slider_width = 0;
// This scaled width is only a default; _genera_panell_rgb overwrites it with 95% of the RGB panel
// width minus _x0_col1.
_slider_width = _utils._scalesize /*int*/ (ba,(int) (190));
_slider2_width = 0;
_slider2_width = _utils._scalesize /*int*/ (ba,(int) (90));
_row_distance = 0;
_row_distance = (int) (_row_height+_utils._scalesize /*int*/ (ba,(int) (8)));
_x0_inici = 0;
_x0_inici = (int) (_x0_menu+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_x0_col1_p = 0;
_x0_col1_p = (int) (_x0_menu+_utils._scalesize /*int*/ (ba,(int) (5)));
_x0_col1 = 0;
_x0_col1 = _utils._scalesize /*int*/ (ba,(int) (5));
_x0_col2 = 0;
// Second column starts after the first slider plus a 10-unit gap; with scalesize returning 5, 190
// and 10 for those inputs it would be 205.
_x0_col2 = (int) (_x0_col1+_slider_width+_utils._scalesize /*int*/ (ba,(int) (10)));
_lbl_height = 0;
_lbl_height = _utils._scalesize /*int*/ (ba,(int) (15));
_btmp_not_selected = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_selected = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_color_negate = new boolean[(int) (4)];
;
_btmp_arrow = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_select = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_ivswitch_arrow = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (3)];
{
int count = _ivswitch_arrow.length;
for (int k = 0;k < count;k++) {
_ivswitch_arrow[k] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_btmp_minus = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_plus = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Tears down the panel: the sliders release their own views first, then all children of _pnlcam
 * are removed and _pnlcam is detached from its parent, so _initialize is needed before this
 * instance is shown again.
 */
public String  _resetviews() throws Exception{
// release the sliders before removing the panel
_cis_red._releaseviews();
_cis_green._releaseviews();
_cis_blue._releaseviews();
_cis_threshold_lh._releaseviews();
_pnlcam.RemoveAllViews();
// RemoveView detaches _pnlcam itself from the activity, after its children were cleared above.
_pnlcam.RemoveView();
return "";
}
/**
 * Redraws the per-row plus/minus signs on the shift canvas and moves each row's marker over that
 * row's chosen column.
 */
public String  _dibuixa_cercles_switch() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
int _i = 0;
int _radi = 0;
int _j = 0;
_radi = 0;
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_radi = _cradi;
{
final int step = 1;
final int limit = (int) (_num_colors-1);
_i = (int) (0) ;
// Column x positions depend only on the column, so indexing _cx with a bare column number (row 0)
// gives the correct x for every row.
for (;_i <= limit ;_i = _i + step ) {
// Each sign fills a square of side 2*_cradi centred on the negate position; with _cradi 18 and
// centre (306, 30) it spans 288..324 by 12..48.
_rect.Initialize((int) (_cx_negate[_i]-_radi),(int) (_cy_negate[_i]-_radi),(int) (_cx_negate[_i]+_radi),(int) (_cy_negate[_i]+_radi));
// minus sign for a negated row, plus sign otherwise
if (_color_negate[_i]) { 
_cv_switch.DrawBitmap((android.graphics.Bitmap)(_btmp_minus.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
 }else {
_cv_switch.DrawBitmap((android.graphics.Bitmap)(_btmp_plus.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
 };
// centre the selection marker on the colour chosen for this row
_ivswitch_arrow[_i].setLeft((int) (_cx[_color_switch[_i]]-_ivswitch_arrow[_i].getWidth()/(double)2));
{
final int stepJ = 1;
final int limitJ = (int) (_num_colors-1);
_j = (int) (0) ;
for (;_j <= limitJ ;_j = _j + stepJ ) {
 }
};
 }
};
// Signs are drawn over what is already on the canvas, and Invalidate makes the panel repaint so
// the new bitmaps and marker positions appear.
_pnlcam_shift.Invalidate();
return "";
}
/**
 * Builds the RGB panel: three channel sliders with multiplier labels and tick marks, plus a
 * threshold slider and labels that start hidden. All layout is derived from the RGB panel's size,
 * so _pnlcam must already have its size from _initialize.
 */
public String  _genera_panell_rgb() throws Exception{
int _x0_menu2 = 0;
int _x0_zone = 0;
int _xlin1 = 0;
String _w = "";
_x0_menu2 = 0;
_x0_zone = 0;
_xlin1 = 0;
// Fixed multiplier texts for steps 0..16, in eighths from 0 to 2.
_colors_mult[(int) (0)] = "x0";
_colors_mult[(int) (1)] = "x0.125";
_colors_mult[(int) (2)] = "x0.25";
_colors_mult[(int) (3)] = "x0.375";
_colors_mult[(int) (4)] = "x0.5";
_colors_mult[(int) (5)] = "x0.625";
_colors_mult[(int) (6)] = "x0.75";
_colors_mult[(int) (7)] = "x0.875";
_colors_mult[(int) (8)] = "x1";
_colors_mult[(int) (9)] = "x1.125";
_colors_mult[(int) (10)] = "x1.25";
_colors_mult[(int) (11)] = "x1.375";
_colors_mult[(int) (12)] = "x1.5";
_colors_mult[(int) (13)] = "x1.625";
_colors_mult[(int) (14)] = "x1.75";
_colors_mult[(int) (15)] = "x1.875";
_colors_mult[(int) (16)] = "x2";
_pnlcam_rgb.Initialize(ba,"");
_pnlcam_shift.Initialize(ba,"myp2");
// Placed 3.5*_x0_menu from the left, to the right of the mode icons, and 4*_x0_menu narrower than
// _pnlcam.
_pnlcam.AddView((android.view.View)(_pnlcam_rgb.getObject()),(int) (_x0_menu*7/(double)2),(int) (0),(int) (_pnlcam.getWidth()-_x0_menu*4),_pnlcam.getHeight());
_utils._coloreja_view(ba,(android.view.View)(_pnlcam_rgb.getObject()),(int) (10));
_canvascam.Initialize((android.view.View)(_pnlcam_rgb.getObject()));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_main.getObject()),"SmoothCanvas",(Object)(_canvascam));
_x0_menu2 = (int) (_pnlcam_rgb.getWidth()*10/(double)100);
_x0_zone = (int) (_pnlcam_rgb.getWidth()*30/(double)100);
// Slider geometry is recomputed here from the real panel size, replacing the defaults from
// _class_globals.
_x0_col1 = (int) (_x0_menu*3/(double)2);
_slider_width = (int) ((_pnlcam_rgb.getWidth()*95/(double)100-_x0_col1));
// Three rows split the height evenly and each slider is centred in its row: with height 180, the
// rows are 60 apart and centred at 30, 90 and 150, and each touch band is 60 high.
_row_distance = (int) (_pnlcam_rgb.getHeight()/(double)3);
_y0_col = (int) (_row_distance/(double)2);
_gruix_touch = _row_distance;
_ptr_size = _main._ptr_size_default /*int*/ ;
// Multiplier labels start two thirds along the slider and are one third of its width wide.
_xlin1 = (int) (_x0_col1+_slider_width*2/(double)3);
// The label width is passed through a string and parsed back as a double before being cast to an
// int for AddView.
_w = anywheresoftware.b4a.keywords.Common.NumberToString(_slider_width/(double)3);
// vertical tick marks across the three slider rows
{
// Nine ticks (i = 0..8) per row split the track into eight equal gaps, inset by 0.7 pointer sizes
// at each end: with slider width 400 and pointer 20, the first tick is 14 in and the gap is
// (400-28)/8 = 46.5.
final int step = 1;
final int limit = (int) (8);
for (int _i = (int) (0) ;_i <= limit ;_i = _i + step ) {
// Each tick runs 1/5 of the touch height above and below the row centre, 12 pixels each way for a
// 60-pixel band.
_canvascam.DrawLine((float) (_x0_col1+_ptr_size*7/(double)10+_i*(_slider_width-_ptr_size*14/(double)10)/(double)8),(float) (_y0_col-_gruix_touch/(double)5),(float) (_x0_col1+_ptr_size*7/(double)10+_i*(_slider_width-_ptr_size*14/(double)10)/(double)8),(float) (_y0_col+_gruix_touch/(double)5),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (220),(int) (220),(int) (220)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_canvascam.DrawLine((float) (_x0_col1+_ptr_size*7/(double)10+_i*(_slider_width-_ptr_size*14/(double)10)/(double)8),(float) (_y0_col+_row_distance-_gruix_touch/(double)5),(float) (_x0_col1+_ptr_size*7/(double)10+_i*(_slider_width-_ptr_size*14/(double)10)/(double)8),(float) (_y0_col+_row_distance+_gruix_touch/(double)5),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (220),(int) (220),(int) (220)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_canvascam.DrawLine((float) (_x0_col1+_ptr_size*7/(double)10+_i*(_slider_width-_ptr_size*14/(double)10)/(double)8),(float) (_y0_col+_row_distance*2-_gruix_touch/(double)5),(float) (_x0_col1+_ptr_size*7/(double)10+_i*(_slider_width-_ptr_size*14/(double)10)/(double)8),(float) (_y0_col+_row_distance*2+_gruix_touch/(double)5),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (220),(int) (220),(int) (220)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 }
};
_lbl_red.Initialize(ba,"");
_lbl_red.setTag((Object)(""));
_lbl_red.setTextColor(_main._label_text_color /*int*/ );
_lbl_red.setTextSize((float) (_main._label_size_small /*int*/ ));
_lbl_red.setTypeface((android.graphics.Typeface)(_main._typeface /*anywheresoftware.b4a.keywords.constants.TypefaceWrapper*/ .getObject()));
// The slider's top is the row centre minus half the touch band, so its band is centred on the tick
// row.
_cis_red._initialize(ba,this,"CIS_Red",(android.view.View)(_pnlcam_rgb.getObject()),_x0_col1,(int) (_y0_col-_gruix_touch/(double)2),_slider_width,_gruix_touch,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (1));
// With 16 steps the position ranges over 0..16; the start value 8 maps to "x1" in _colors_mult.
_cis_red._setsteps(16);
_cis_red._setposition(8.0);
_cis_red._setpointerimage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_nom_ptr_red));
_cis_red._setpointerlayout((int) (-1),(int) (-1),_ptr_size,_ptr_size);
_cis_red._drawbackground((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
// The label shares the slider's top edge and sits over the right third of the track; BringToFront
// keeps it above the slider's views.
_pnlcam_rgb.AddView((android.view.View)(_lbl_red.getObject()),_xlin1,(int) (_y0_col-_gruix_touch/(double)2),(int)(Double.parseDouble(_w)),_lbl_height);
_lbl_red.BringToFront();
_lbl_green.Initialize(ba,"");
_lbl_green.setTag((Object)(""));
_lbl_green.setTextColor(_main._label_text_color /*int*/ );
_lbl_green.setTextSize((float) (_main._label_size_small /*int*/ ));
_lbl_green.setTypeface((android.graphics.Typeface)(_main._typeface /*anywheresoftware.b4a.keywords.constants.TypefaceWrapper*/ .getObject()));
_cis_green._initialize(ba,this,"CIS_Green",(android.view.View)(_pnlcam_rgb.getObject()),_x0_col1,(int) (_y0_col+_row_distance-_gruix_touch/(double)2),_slider_width,_gruix_touch,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.Colors.Green,(int) (1));
_cis_green._setsteps(16);
_cis_green._setposition(8.0);
_cis_green._setpointerimage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_nom_ptr_green));
_cis_green._setpointerlayout((int) (-1),(int) (-1),_ptr_size,_ptr_size);
_cis_green._drawbackground((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
_pnlcam_rgb.AddView((android.view.View)(_lbl_green.getObject()),_xlin1,(int) (_y0_col+_row_distance-_gruix_touch/(double)2),(int)(Double.parseDouble(_w)),_lbl_height);
_lbl_green.BringToFront();
_lbl_blue.Initialize(ba,"");
_lbl_blue.setTag((Object)(""));
_lbl_blue.setTextColor(_main._label_text_color /*int*/ );
_lbl_blue.setTextSize((float) (_main._label_size_small /*int*/ ));
_lbl_blue.setTypeface((android.graphics.Typeface)(_main._typeface /*anywheresoftware.b4a.keywords.constants.TypefaceWrapper*/ .getObject()));
_cis_blue._initialize(ba,this,"CIS_Blue",(android.view.View)(_pnlcam_rgb.getObject()),_x0_col1,(int) (_y0_col+_row_distance*2-_gruix_touch/(double)2),_slider_width,_gruix_touch,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.Colors.Blue,(int) (1));
_cis_blue._setsteps(16);
_cis_blue._setposition(8.0);
_cis_blue._setpointerimage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_nom_ptr_blue));
_cis_blue._setpointerlayout((int) (-1),(int) (-1),_ptr_size,_ptr_size);
_cis_blue._drawbackground((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
_pnlcam_rgb.AddView((android.view.View)(_lbl_blue.getObject()),_xlin1,(int) (_y0_col+_row_distance*2-_gruix_touch/(double)2),(int)(Double.parseDouble(_w)),_lbl_height);
_lbl_blue.BringToFront();
_lbl_thresholdl.Initialize(ba,"");
// The low-threshold label gets a translated caption but is never added to a parent here and stays
// hidden.
_lbl_thresholdl.setTag((Object)(_main._language._gettranslation /*String*/ (_main._language._id_lowthreshold)));
_lbl_thresholdl.setTextColor(_main._label_text_color /*int*/ );
_lbl_thresholdl.setTextSize((float) (_main._label_size_small /*int*/ ));
_lbl_thresholdl.setTypeface((android.graphics.Typeface)(_main._typeface /*anywheresoftware.b4a.keywords.constants.TypefaceWrapper*/ .getObject()));
_lbl_thresholdl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl_thresholdh.Initialize(ba,"");
_lbl_thresholdh.setTag((Object)("Llindars"));
_lbl_thresholdh.setTextColor(_main._label_text_color /*int*/ );
_lbl_thresholdh.setTextSize((float) (_main._label_size_small /*int*/ ));
_lbl_thresholdh.setTypeface((android.graphics.Typeface)(_main._typeface /*anywheresoftware.b4a.keywords.constants.TypefaceWrapper*/ .getObject()));
_lbl_thresholdh.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The high-threshold label is added at the panel's left edge, hidden.
_pnlcam_rgb.AddView((android.view.View)(_lbl_thresholdh.getObject()),(int) (0),(int) (_y0_col-_gruix_touch/(double)2),_slider2_width,_lbl_height);
_lbl_thresholdh.BringToFront();
// The threshold slider is a strip as wide as one row's touch band and as tall as the whole RGB
// panel, anchored at its top-left corner.
_cis_threshold_lh._initialize(ba,this,"CIS_Threshold_LH",(android.view.View)(_pnlcam_rgb.getObject()),(int) (0),(int) (0),_gruix_touch,_pnlcam_rgb.getHeight(),anywheresoftware.b4a.keywords.Common.True,(int) (0),(int) (2));
_cis_threshold_lh._setsteps((int) (255));
// Its two positions start at the ends of the 0..255 range: low at 0, high at 255.
_cis_threshold_lh._setpositionat((int) (0),0.0);
_cis_threshold_lh._setpositionat((int) (1),255.0);
_cis_threshold_lh._setpointerimage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_nom_ptr));
_cis_threshold_lh._setpointerlayout((int) (-1),(int) (-1),_ptr_size,_ptr_size);
_cis_threshold_lh._drawbackground((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
return "";
}
/**
 * Builds the shift/negate panel: a reference circle and arrow per row, a grid of target colours, a
 * marker per row and the touch bounds read by _myp2_touch. The geometry is derived from the panel
 * height.
 */
public String  _genera_panell_shift() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
int _i = 0;
int _x0_p = 0;
int _y0_p = 0;
int _radi0 = 0;
int _j = 0;
// A fourth (grey) row and column are shown only when main's flag is set; otherwise the grid is
// 3x3.
if (_main._compilem_transparent /*boolean*/ ) { 
_num_colors = (int) (4);
 }else {
_num_colors = (int) (3);
 };
_btmp_minus.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"minus.png");
_btmp_plus.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"plus.png");
// Re-initialised here with the myp2 event prefix, so touches on this panel reach _myp2_touch.
_pnlcam_shift.Initialize(ba,"myp2");
// Width is twice the height, to the right of the mode icons at the same 3.5*_x0_menu offset as the
// RGB panel.
_pnlcam.AddView((android.view.View)(_pnlcam_shift.getObject()),(int) (_x0_menu*7/(double)2),(int) (0),(int) (_pnlcam.getHeight()*12/(double)6),_pnlcam.getHeight());
_utils._coloreja_view(ba,(android.view.View)(_pnlcam_shift.getObject()),(int) (10));
_cv_switch.Initialize((android.view.View)(_pnlcam_shift.getObject()));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_main.getObject()),"SmoothCanvas",(Object)(_cv_switch));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// one row of circles per colour, three rows over the panel height
_radi0 = (int) (_pnlcam_shift.getHeight()/(double)3);
// Worked example with height 180: row pitch _radi0 60, circle radius 18, sign half-height 9.
_cradi = (int) (_radi0*3/(double)10);
_radi0_p = (int) (_cradi/(double)2);
// Vertical offset that centres the rows; with height 180 it is (180-120)/2 = 30, giving row
// centres at 30, 90 and 150.
_y0_p = (int) ((_pnlcam_shift.getHeight()-_radi0*2)/(double)2);
_x0_p = _cradi;
_colors_shift[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.Blue;
_colors_shift[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.Green;
_colors_shift[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.Red;
_colors_shift[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (128),(int) (150),(int) (150),(int) (150));
_btmp_arrow.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"arrow.png");
_btmp_select.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"circle_select.png");
// Slot 3 is set to 3 even when only three colours are used, so the fourth entry is always a valid
// column index.
_color_switch[(int) (3)] = (int) (3);
{
final int step = 1;
final int limit = (int) (_num_colors-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// Each row starts mapped to its own colour.
_color_switch[_i] = _i;
// The sign column sits one pitch after the last grid column: with _cradi 18 and 3 colours it is
// 18+18+90+180 = 306.
_cx_negate[_i] = (int) (_cradi+_x0_p+_radi0*3/(double)2+_num_colors*_radi0);
_cy_negate[_i] = (int) (_radi0*_i+_y0_p);
_cv_switch.DrawCircle((float) (_cradi+_x0_p),(float) (_radi0*_i+_y0_p),(float) (_cradi),_colors_shift[_i],anywheresoftware.b4a.keywords.Common.True,(float) (1));
// The arrow is centred 3/4 of a pitch right of the reference circle, 4*_radi0_p wide and
// 2*_radi0_p high: centre 81, spanning 63..99 by 21..39 in the first row.
_rect.Initialize((int) (_cradi+_x0_p+_radi0*3/(double)4-_radi0_p*2),(int) (_radi0*_i+_y0_p-_radi0_p),(int) (_cradi+_x0_p+_radi0*3/(double)4+_radi0_p*2),(int) (_radi0*_i+_y0_p+_radi0_p));
_cv_switch.DrawBitmap((android.graphics.Bitmap)(_btmp_arrow.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
{
final int stepJ = 1;
final int limitJ = (int) (_num_colors-1);
_j = (int) (0) ;
for (;_j <= limitJ ;_j = _j + stepJ ) {
// Grid columns start 1.5 pitches after the reference circle, one pitch apart: 126, 186 and 246 in
// the example.
_cx[_i*4+_j] = (int) (_cradi+_x0_p+_radi0*3/(double)2+_radi0*_j);
_cy[_i*4+_j] = (int) (_radi0*_i+_y0_p);
_cv_switch.DrawCircle((float) (_cx[_i*4+_j]),(float) (_cy[_i*4+_j]),(float) (_cradi),_colors_shift[_j],anywheresoftware.b4a.keywords.Common.True,(float) (1));
 }
};
_ivswitch_arrow[_i].Initialize(ba,"");
_ivswitch_arrow[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_ivswitch_arrow[_i].setBitmap(_btmp_select.getObject());
// Marker starts over the diagonal cell (column = row), matching the identity mapping, and is 7/3
// of the radius square.
_pnlcam_shift.AddView((android.view.View)(_ivswitch_arrow[_i].getObject()),(int) (_cx[_i*4+_i]-_cradi),(int) (_cy[_i*4]-_cradi),(int) (_cradi*7/(double)3),(int) (_cradi*7/(double)3));
// separator line between rows, none after the last one
if (_i<_num_colors-1) { 
_cv_switch.DrawLine((float) (_x0_p),(float) (_radi0*_i+_y0_p+_radi0/(double)2),(float) (_x0_p+5.5*_radi0),(float) (_radi0*_i+_y0_p+_radi0/(double)2),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (100),(int) (100),(int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 };
 }
};
// touch areas: the colour grid and the column of negate signs
_cleft = (int) (_cx[(int) (0)]-_radi0/(double)2);
// The grid bounds extend half a pitch beyond the outer circle centres, so each column and row is
// one pitch wide.
_ctop = (int) (_cy[(int) (0)]-_radi0/(double)2);
// In the example the horizontal span is 96..276, three columns of 60.
_cright = (int) (_cx[(int) (2)]+_radi0/(double)2);
// _cy[8] is row 2, column 0, the bottom row's centre, so the bounds cover three rows.
_cbottom = (int) (_cy[(int) (8)]+_radi0/(double)2);
// The negate column is one pitch wide starting at the grid's right edge: 276..336 in the example,
// which contains the sign centre 306.
_cswitch_lft = _cright;
_cswitch_rgt = (int) (_cswitch_lft+_radi0);
// Draws the initial plus signs and lines the markers up with _color_switch.
_dibuixa_cercles_switch();
return "";
}
/**
 * Returns the blue step index 0..16 rounded from the slider position, or 0 if the slider has not
 * been initialised; green and red below work the same way.
 */
public int  _get_blue() throws Exception{
if (_cis_blue.IsInitialized()) { 
if (true) return (int) (anywheresoftware.b4a.keywords.Common.Round(_cis_blue._getposition()));
 }else {
if (true) return (int) (0);
 };
return 0;
}
public int  _get_green() throws Exception{
if (_cis_green.IsInitialized()) { 
if (true) return (int) (anywheresoftware.b4a.keywords.Common.Round(_cis_green._getposition()));
 }else {
if (true) return (int) (0);
 };
return 0;
}
public int  _get_red() throws Exception{
if (_cis_red.IsInitialized()) { 
if (true) return (int) (anywheresoftware.b4a.keywords.Common.Round(_cis_red._getposition()));
 }else {
if (true) return (int) (0);
 };
return 0;
}
/**
 * 0 until a mode is selected, since _initialize does not call _selecciona_cmode.
 */
public int  _get_rgbmode() throws Exception{
if (true) return (int) ((_cmode));
return 0;
}
/**
 * Threshold positions on the 0..255 scale, rounded; 0 before the slider exists.
 */
public int  _get_thresholdh() throws Exception{
if (_cis_threshold_lh.IsInitialized()) { 
if (true) return (int) ((anywheresoftware.b4a.keywords.Common.Round(_cis_threshold_lh._getpositionat(1))));
 }else {
if (true) return (int) (0);
 };
return 0;
}
public int  _get_thresholdl() throws Exception{
if (_cis_threshold_lh.IsInitialized()) { 
if (true) return (int) ((anywheresoftware.b4a.keywords.Common.Round(_cis_threshold_lh._getpositionat(0))));
 }else {
if (true) return (int) (0);
 };
return 0;
}
/**
 * Entry point: the activity to attach to, a pointer file name and the orientation. It creates the
 * panel and icons, then builds both sub-panels, and enables callbacks only at the very end. The
 * panel starts hidden; _setpanelvisible shows it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _a,String _nom_ptr_file,boolean _vertical) throws Exception{
// Must come first: it resets all fields through class_globals before any view is built.
innerInitialize(_ba);
int _panelwidth = 0;
int _x = 0;
int _panelheight = 0;
int _v = 0;
int _iconsize = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.collections.List _list_ivnames = null;
_pnlcam.Initialize(ba,"");
_act = _a;
_pnlcam.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The panel's tag holds this instance, so code holding only the view can reach its owner.
_pnlcam.setTag((Object)(this));
_panelwidth = 0;
_x = 0;
_panelheight = 0;
// Panel width is the shorter screen side; its height is _panelheight (3 x _x0_menu).
_panelwidth = (int) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)));
// Example: with _x0_menu 60 the panel is 180 high, and the same _x0_menu sets the horizontal
// offsets used later.
_panelheight = (int) (_x0_menu*3);
if (_vertical) { 
// In vertical layout the panel sits directly above main's _pnlcam_vertical_y0.
_act.AddView((android.view.View)(_pnlcam.getObject()),(int) (0),(int) (_main._pnlcam_vertical_y0 /*int*/ -_panelheight),_panelwidth,_panelheight);
 }else {
_act.AddView((android.view.View)(_pnlcam.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),ba),_panelwidth,_panelheight);
 };
// Loaded here for the mode highlights set below; _genera_panell_shift later reloads this bitmap
// with the circle marker, after the highlights already hold their image.
_btmp_select.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fons_taronja.png");
// The title block runs only for a negative header height; with the default 0 from _class_globals
// it is skipped.
if (_header_height<0) { 
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,_main._language._gettranslation /*String*/ (_main._language._id_colorconfig));
_lbltitle.setColor(_main._label_color /*int*/ );
_lbltitle.setTextColor(_main._label_text_color /*int*/ );
_lbltitle.setTextSize((float) (16));
_lbltitle.setText((Object)(_main._language._gettranslation /*String*/ (_main._language._id_colorconfig)));
_lbltitle.setTypeface((android.graphics.Typeface)(_main._typeface /*anywheresoftware.b4a.keywords.constants.TypefaceWrapper*/ .getObject()));
_pnlcam.AddView((android.view.View)(_lbltitle.getObject()),_utils._scalesize /*int*/ (ba,(int) (20)),_utils._scalesize /*int*/ (ba,(int) (3)),_panelwidth-_utils._scalesize /*int*/ (ba,(int) (40)),_utils._scalesize /*int*/ (ba,(int) (24)));
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_canvascam.Initialize((android.view.View)(_pnlcam.getObject()));
_canvascam.DrawLine((float) (_utils._scalesize /*int*/ (ba,(int) (10))),(float) (_header_height),(float) (_panelwidth-_utils._scalesize /*int*/ (ba,(int) (10))),(float) (_header_height),anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
_list_ivlabels.Initialize();
_list_ivlabels.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"RGB","Mono","Shift+Negate"}));
_list_ivnames = new anywheresoftware.b4a.objects.collections.List();
_list_ivnames.Initialize();
_list_ivnames.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"rgb2.png","mono2.png","rgbs2.png"}));
// mode icons stacked vertically, centred on the panel
_v = (int) (_pnlcam.getHeight()/(double)3);
// The panel height is 3*_x0_menu, so each icon slot is _x0_menu high and the icon is 90% of that:
// 54 for a slot of 60.
_iconsize = (int) (_v*9/(double)10);
// Icon centre x is 1.8*_x0_menu plus half a slot, 138 when _x0_menu is 60.
_x = (int) (_x0_menu*18/(double)10+_v/(double)2);
{
final int step = 1;
final int limit = (int) (_num_grups-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_ivselector[_i].Initialize(ba,"");
_ivselector[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_ivselector[_i].setBitmap(_btmp_select.getObject());
_ivselector[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
// Slots are centred at H/2 + (i-1)*slot: 30, 90 and 150 for H 180, with the full-slot highlight
// behind each icon.
_pnlcam.AddView((android.view.View)(_ivselector[_i].getObject()),(int) (_x-_v/(double)2),(int) (_pnlcam.getHeight()/(double)2+(_i-1)*_v-_v/(double)2),_v,_v);
_ivgrup[_i].Initialize(ba,"IVGrup");
_ivgrup[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_ivgrup[_i].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(_list_ivnames.Get(_i))).getObject()));
// The index stored as tag becomes the mode number in _ivgrup_click.
_ivgrup[_i].setTag((Object)(_i));
_pnlcam.AddView((android.view.View)(_ivgrup[_i].getObject()),(int) (_x-_iconsize/(double)2),(int) (_pnlcam.getHeight()/(double)2+(_i-1)*_v-_iconsize/(double)2),_iconsize,_iconsize);
_ivgrup[_i].BringToFront();
 }
};
// The vertical divider and close button are added only when main's flag is set.
if (_main._fem_linia_i_tanca /*boolean*/ ) { 
// the divider is drawn on _pnlcam; _genera_panell_rgb moves this canvas to the RGB panel
_canvascam.Initialize((android.view.View)(_pnlcam.getObject()));
_canvascam.DrawLine((float) (_x0_menu+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (_pnlcam.getHeight()/(double)20),(float) (_x0_menu+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (_pnlcam.getHeight()*19/(double)20),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_ivtanca.Initialize(ba,"IVTanca");
_ivtanca.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_ivtanca.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cross2.png").getObject()));
// The close button is 0.8*_x0_menu square, in the bottom-left corner below the divider offset.
_pnlcam.AddView((android.view.View)(_ivtanca.getObject()),(int) (_x0_menu/(double)10),(int) (_pnlcam.getHeight()-_x0_menu*9/(double)10),(int) (_x0_menu*8/(double)10),(int) (_x0_menu*8/(double)10));
 };
// The sub-panels are built after the icons and divider, because both reuse _canvascam or
// _btmp_select set above.
_genera_panell_rgb();
_genera_panell_shift();
_pnlcam_rgb.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnlcam_rgb.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Initial state matches modes 0 and 1: RGB panel shown and enabled, shift panel hidden and
// disabled.
_pnlcam_shift.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlcam_shift.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Callbacks into main are enabled only now that every view exists.
_cridem_subs = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Switches mode from the clicked icon; Sender gives the clicked view, and its tag is the mode
 * index set in _initialize.
 */
public String  _ivgrup_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_grup_actual = (int) (BA.ObjectToNumber(_iv.getTag()));
_selecciona_cmode(_grup_actual);
return "";
}
/**
 * The close button asks main's Mostra_Panell with Null and True; this class does not hide itself.
 */
public String  _ivtanca_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_main.getObject()),"Mostra_Panell",anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Touch handler of the shift panel. A touch in the grid reassigns a row's colour, and a touch in
 * the sign column toggles that row's negate flag. Both redraw and send the full switch and negate
 * arrays to main.
 */
public String  _myp2_touch(int _action,float _x,float _y) throws Exception{
int _j = 0;
int _i = 0;
int _old = 0;
int _k = 0;
// Only action 0 (finger down) is handled, so moves and lifts are ignored.
if (_action==0) { 
if (_x>=_cleft && _x<=_cright && _y>=_ctop && _y<=_cbottom) { 
// column (new colour) and row of the touched circle
_i = (int) ((_x-_cleft)*3/(double)(_cright-_cleft));
// Column and row come from scaling the offset into the 3-pitch span: x 130 in from the left edge
// of a 180-wide grid gives 130*3/180 = 2.
_j = (int) ((_y-_ctop)*3/(double)(_cbottom-_ctop));
// Swap rule: with switch {0,1,2}, a touch at row 0, column 2 gives old 0, row 2 takes 0 and row 0
// takes 2, giving {2,1,0}. Touching the column a row already has leaves everything unchanged.
_old = _color_switch[_j];
// the row that already had this colour takes the old one
{
final int step = 1;
final int limit = (int) (_num_colors-1);
_k = (int) (0) ;
for (;_k <= limit ;_k = _k + step ) {
if (_color_switch[_k]==_i) { 
_color_switch[_k] = _old;
 };
 }
};
// Assigned after the loop, so the loop's swap cannot overwrite the new value of row j.
_color_switch[_j] = _i;
_dibuixa_cercles_switch();
if (_cridem_subs) {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_main.getObject()),"IVColSwitch_Click",(Object)(_color_switch),(Object)(_color_negate));};
 }else 
{ if (_x>=_cswitch_lft && _x<=_cswitch_rgt && _y>=_ctop && _y<=_cbottom) { 
// Same row formula as the grid, so the sign rows line up with the colour rows.
_j = (int) ((_y-_ctop)*3/(double)(_cbottom-_ctop));
_color_negate[_j] = anywheresoftware.b4a.keywords.Common.Not(_color_negate[_j]);
_dibuixa_cercles_switch();
if (_cridem_subs) {
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(_main.getObject()),"IVColSwitch_Click",(Object)(_color_switch),(Object)(_color_negate));};
 }}
;
 };
return "";
}
public String  _nom_click() throws Exception{
return "";
}
/**
 * Sets the mode, highlights its icon, shows the matching sub-panel and reports the mode to main. A
 * mode outside 0..2 highlights no icon, but 2 or more still shows the shift panel and a negative
 * value shows the RGB panel.
 */
public String  _selecciona_cmode(int _mode) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_i = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_cmode = _mode;
{
final int step = 1;
final int limit = (int) (_num_grups-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// highlight only the selected mode
if (_i==_cmode) { 
_ivselector[_i].setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_ivselector[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Keeps each icon above its highlight image, which is the same size or larger.
_ivgrup[_i].BringToFront();
 }
};
// Only the visible sub-panel is enabled, so the hidden one ignores touches.
if (_cmode>=2) { 
_pnlcam_shift.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnlcam_shift.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_pnlcam_rgb.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlcam_rgb.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
_pnlcam_rgb.setVisible(anywheresoftware.b4a.keywords.Common.True);
_pnlcam_rgb.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_pnlcam_shift.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnlcam_shift.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// Unlike the switch setters, this notifies main, so mode changes from _set_rgbmode also reach
// IVColType_Click once callbacks are enabled.
if (_cridem_subs) {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(_main.getObject()),"IVColType_Click",(Object)(_cmode));};
return "";
}
public String  _set_rgbmode(int _vmode) throws Exception{
_selecciona_cmode(_vmode);
return "";
}
/**
 * Copies the first _num_colors flags from the caller, so the array must be at least that long,
 * then redraws. It does not notify main.
 */
public String  _setnegatestate(boolean[] _negate) throws Exception{
int _i = 0;
_i = 0;
{
final int step = 1;
final int limit = (int) (_num_colors-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_color_negate[_i] = _negate[_i];
 }
};
_dibuixa_cercles_switch();
return "";
}
/**
 * Restores both the mapping and the flags for the first _num_colors rows, then redraws without
 * notifying main. Each switch value must be a valid column index, because _dibuixa_cercles_switch
 * uses it to index _cx.
 */
public String  _setswitchstate(int[] _switch,boolean[] _negate) throws Exception{
int _i = 0;
_i = 0;
{
final int step = 1;
final int limit = (int) (_num_colors-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_color_switch[_i] = _switch[_i];
_color_negate[_i] = _negate[_i];
 }
};
_dibuixa_cercles_switch();
return "";
}
/**
 * Shows or hides the whole panel.
 */
public String  _setpanelvisible(boolean _vis) throws Exception{
_pnlcam.setVisible(_vis);
// It is raised to the top of the activity even when hidden.
_pnlcam.BringToFront();
_pnlcam.Invalidate();
return "";
}
/**
 * Records the sender for the framework and returns SubNotFound for every name, so no sub is
 * dispatched from here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
