/*
 * Builds a floating panel with an opacity slider and a three-pointer radius slider, and forwards
 * the user's changes to the main activity. Initialize creates the panel hidden, places and lays
 * out the labels and the two cinputslider controls, sets their start positions, and only then sets
 * _cridem_subs. Until that flag is set, slider handlers only update their labels. The three radius
 * fields are shared by the slider handlers, the click handlers and _setborder/_refreshborder. Each
 * NouBorde call sends _selectedindex with an int array ordered inner, middle, outer.
 */
package com.galnodex.sphere;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Event handlers below are named after the event prefixes given when views and sliders are
 * initialized, such as CIS_Alpha plus valuechanged.
 */
public class cpanelborder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflected method table is loaded once and then reused by every later
     * instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only on the first call. In shell mode it raises CREATE and returns
     * early, skipping class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.galnodex.sphere.cpanelborder");
    if (htSubs == null) {
        ba.loadHtSubs(this.getClass());
        htSubs = ba.htSubs;
    }
        if (BA.isShellModeRuntimeCheck(ba)) {
				ba.raiseEvent2(null, true, "CREATE", true, "com.galnodex.sphere.cpanelborder", ba);
				return;
		}
        }
            // Runs on every call, so calling _initialize again resets every field through
            // _class_globals.
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    @Override
     public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
/**
 * Set to 3 in _class_globals and not read anywhere in this class.
 */
public int _num_objects = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _closeimage = null;
/**
 * Index of the chosen border shape; it is sent to main with every NouBorde call.
 */
public int _selectedindex = 0;
public int _radi_int = 0;
public int _radi_int2 = 0;
public int _radi_ext = 0;
/**
 * Gate for callbacks into main; false from _class_globals until the last step of _initialize.
 */
public boolean _cridem_subs = false;
public com.galnodex.sphere.cinputslider _cis_radi_ext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_intradius = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_int2radius = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_extradius = null;
public com.galnodex.sphere.cinputslider _cis_alpha = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_alpha = null;
public int _num_grups = 0;
public int _grup_actual = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _groupicons = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _groupselectors = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_select = null;
public com.galnodex.sphere.main _main = null;
public com.galnodex.sphere.utils _utils = null;
public com.galnodex.sphere.stats _stats = null;
public String  _bringtofront() throws Exception{
_panel.BringToFront();
return "";
}
public String  _cis_alpha_valuechanged(float _value) throws Exception{
int _nv = 0;
// opacity shown as a percentage of 255
_nv = (int) (anywheresoftware.b4a.keywords.Common.Round(100*_value/(double)255));
_lbl_alpha.setText(BA.ObjectToString(_lbl_alpha.getTag())+"(%): "+BA.NumberToString(_nv));
// While the flag is still false, any change raised during setup only refreshes the label and does
// not reach main.
if (_cridem_subs) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(main.getObject()),"nou_color");};
return "";
}
/**
 * Reads indices 0 to 2, which matches the three pointers set with _setpositionat in _initialize.
 */
public String  _cis_radi_ext_valueschanged(float[] _values) throws Exception{
int[] _tab_radis = null;
// Positions are rounded to whole steps. For example, values {12.6, 40.2, 96} store 13, 40 and 96.
_radi_int = (int) (anywheresoftware.b4a.keywords.Common.Round(_values[(int) (0)]));
_radi_int2 = (int) (anywheresoftware.b4a.keywords.Common.Round(_values[(int) (1)]));
_radi_ext = (int) (anywheresoftware.b4a.keywords.Common.Round(_values[(int) (2)]));
// Unlike the single-pointer handlers, these labels omit the "(%)" marker.
_lbl_intradius.setText(BA.ObjectToString(_lbl_intradius.getTag())+": "+BA.NumberToString(_radi_int));
_lbl_int2radius.setText(BA.ObjectToString(_lbl_int2radius.getTag())+": "+BA.NumberToString(_radi_int2));
_lbl_extradius.setText(BA.ObjectToString(_lbl_extradius.getTag())+": "+BA.NumberToString(_radi_ext));
if (_cridem_subs) { 
_tab_radis = new int[]{_radi_int,_radi_int2,_radi_ext};
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"NouBorde",(Object)(_selectedindex),(Object)(_tab_radis));
 };
return "";
}
/**
 * Updates only the inner radius, but still sends all three stored radii so main always receives a
 * complete triple.
 */
public String  _cis_radi_int_valuechanged(float _value) throws Exception{
int[] _tab_radis = null;
_radi_int = (int) (anywheresoftware.b4a.keywords.Common.Round(_value));
_lbl_intradius.setText(BA.ObjectToString(_lbl_intradius.getTag())+"(%): "+BA.NumberToString(_radi_int));
if (_cridem_subs) { 
_tab_radis = new int[]{_radi_int,_radi_int2,_radi_ext};
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"NouBorde",(Object)(_selectedindex),(Object)(_tab_radis));
 };
return "";
}
/**
 * Same as the inner-radius handler, but for the middle value.
 */
public String  _cis_radi_int2_valuechanged(float _value) throws Exception{
int[] _tab_radis = null;
_radi_int2 = (int) (anywheresoftware.b4a.keywords.Common.Round(_value));
_lbl_int2radius.setText(BA.ObjectToString(_lbl_int2radius.getTag())+"(%): "+BA.NumberToString(_radi_int2));
if (_cridem_subs) { 
_tab_radis = new int[]{_radi_int,_radi_int2,_radi_ext};
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"NouBorde",(Object)(_selectedindex),(Object)(_tab_radis));
 };
return "";
}
/**
 * Replaces every view wrapper with a fresh, uninitialized instance. Any views from an earlier
 * build are no longer referenced here.
 */
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_num_objects = 0;
_num_objects = (int) (3);
_closeimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_selectedindex = 0;
_radi_int = 0;
_radi_int2 = 0;
_radi_ext = 0;
_cridem_subs = false;
_cridem_subs = anywheresoftware.b4a.keywords.Common.False;
_cis_radi_ext = new com.galnodex.sphere.cinputslider();
_lbl_intradius = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_int2radius = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_extradius = new anywheresoftware.b4a.objects.LabelWrapper();
_cis_alpha = new com.galnodex.sphere.cinputslider();
_lbl_alpha = new anywheresoftware.b4a.objects.LabelWrapper();
// _num_grups must be set before the two arrays below, because it gives their length (3).
_num_grups = (int) (3);
_grup_actual = (int) (0);
_groupicons = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_grups];
{
int d0 = _groupicons.length;
for (int i0 = 0;i0 < d0;i0++) {
_groupicons[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_groupselectors = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_grups];
{
int d0 = _groupselectors.length;
for (int i0 = 0;i0 < d0;i0++) {
_groupselectors[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_btmp_select = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Before _initialize has built the slider this returns 0. Right after _initialize it returns 255,
 * the start position set there.
 */
public int  _get_alpha() throws Exception{
if (_cis_alpha.IsInitialized()) { 
return (int) (anywheresoftware.b4a.keywords.Common.Round(_cis_alpha._getposition()));
 };
return 0;
}
/**
 * Builds the hidden panel, places it by _vertical, lays out the alpha slider and the three-pointer
 * radius slider, and only then turns on the main callbacks.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _a1,String _eventname,boolean _vertical) throws Exception{
// Must come first: it creates ba, which every Initialize call below needs, and resets the fields.
innerInitialize(_ba);
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
int _altura = 0;
int _grandaria = 0;
anywheresoftware.b4a.objects.LabelWrapper _etiq = null;
float _x_ini = 0f;
float _x_fi = 0f;
anywheresoftware.b4a.objects.collections.List _noms_grupbtn = null;
int _midapanel = 0;
int _midaicono = 0;
String _start = "";
int _i = 0;
int _h_lbls = 0;
int _ptr_size = 0;
int _h_cis = 0;
int _y0_cis = 0;
int _y0_cis_radi = 0;
int _x0_cis = 0;
int _w_cis = 0;
_activity = _a1;
_selectedindex = (int) (0);
_panel.Initialize(ba,"");
// The tag points back to this instance, so code holding only the panel view can reach the object.
_panel.setTag(this);
_panel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// panel width is 75% of the smaller screen side, its height a third of that
_grandaria = (int) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (75),ba)));
// For example, on a 1080x1920 screen: 75% gives 810 and 1440, so width is 810 and height is 270.
_altura = (int) (_grandaria/(double)3);
if (_vertical) { 
// In vertical mode the panel sits flush with the right screen edge, and its bottom meets
// main._pnlcam_vertical_y0.
_a1.AddView((android.view.View)(_panel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_grandaria,main._pnlcam_vertical_y0-_altura,_grandaria,_altura);
 }else {
// Otherwise it starts 10% from the left and its top sits at main._ad_height.
_a1.AddView((android.view.View)(_panel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),ba),main._ad_height,_grandaria,_altura);
 };
utils._coloreja_view(ba,(android.view.ViewGroup)(_panel.getObject()),(int) (10));
// both layouts below are switched off by constant conditions
if (0 < 0) { 
_etiq = new anywheresoftware.b4a.objects.LabelWrapper();
_etiq.Initialize(ba,"");
_etiq.setColor(main._label_color);
_etiq.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_etiq.setTextSize((float) (16));
_etiq.setText(main._language._gettranslation(main._language._id_frameshape));
_etiq.setTypeface((android.graphics.Typeface)(main._typeface.getObject()));
_panel.AddView((android.view.View)(_etiq.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_grandaria-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
_etiq.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.view.View)(_panel.getObject()));
_x_ini = (float) (utils._scalesize(ba,(int) (10)));
_x_fi = (float) (_grandaria-utils._scalesize(ba,(int) (10)));
_canvas.DrawLine(_x_ini,(float) (0),_x_fi,(float) (0),anywheresoftware.b4a.keywords.Common.Colors.Cyan,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }else if(0 > 1000) { 
_noms_grupbtn = new anywheresoftware.b4a.objects.collections.List();
_noms_grupbtn.Initialize();
_noms_grupbtn.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"shape_square_b.png","shape_circle_b.png","shape_rhombus_b.png"}));
_midapanel = (int) (_panel.getHeight()/(double)3);
_midaicono = (int) (_midapanel*9/(double)10);
_btmp_select.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fons_taronja.png");
_start = BA.NumberToString(_midapanel/(double)2);
{
final int step1 = 1;
final int limit1 = (int) (_num_grups-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
_groupicons[_i].Initialize(ba,"IVGrup");
_groupicons[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_groupicons[_i].setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(_noms_grupbtn.Get(_i))).getObject()));
_groupicons[_i].setTag((Object)(_i));
_panel.AddView((android.view.View)(_groupicons[_i].getObject()),(int) (Double.parseDouble(_start)-_midaicono/(double)2),(int) (_panel.getHeight()/(double)2+(1-_i)*_midapanel-_midaicono/(double)2),_midaicono,_midaicono);
_groupselectors[_i].Initialize(ba,"");
_groupselectors[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_groupselectors[_i].setBitmap((android.graphics.Bitmap)(_btmp_select.getObject()));
_panel.AddView((android.view.View)(_groupselectors[_i].getObject()),(int) (Double.parseDouble(_start)-_midapanel/(double)2),(int) (_panel.getHeight()/(double)2+(1-_i)*_midapanel-_midapanel/(double)2),_midapanel,_midapanel);
 }
};
 };
// The divider and close icon are added only when main._fem_linia_i_tanca is set.
if (main._fem_linia_i_tanca) { 
// the divider is drawn on the panel itself (the canvas above is made only in the dead branch)
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.view.View)(_panel.getObject()));
_canvas.DrawLine((float) (main._x0_menu_default+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (_panel.getHeight()/(double)20),(float) (main._x0_menu_default+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(float) (_panel.getHeight()*19/(double)20),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_closeimage.Initialize(ba,"IVTanca");
_closeimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_closeimage.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cross2.png").getObject()));
// Square close icon 80% of _x0_menu_default wide. With 100 px it sits at left 10 and top
// height-90, and is 80 px wide.
_panel.AddView((android.view.View)(_closeimage.getObject()),(int) (main._x0_menu_default/(double)10),(int) (_panel.getHeight()-main._x0_menu_default*9/(double)10),(int) (main._x0_menu_default*8/(double)10),(int) (main._x0_menu_default*8/(double)10));
 };
// layout of the two sliders and their labels
_h_lbls = (int) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba)));
_ptr_size = main._ptr_size_default;
// Slider height is 1.3 times the pointer size, for example 52 for a pointer of 40.
_h_cis = (int) (_ptr_size*13/(double)10);
// The alpha slider is centered on one third of the panel height and the radius slider on two
// thirds. With height 270 and slider height 52, their tops are 64 and 154.
_y0_cis = (int) (_panel.getHeight()/(double)3-_h_cis/(double)2);
_y0_cis_radi = (int) (_panel.getHeight()*2/(double)3-_h_cis/(double)2);
// 10% margin and 80% width. With a width of 810 that gives x 81 and width 648.
_x0_cis = (int) (_panel.getWidth()*10/(double)100);
_w_cis = (int) (_panel.getWidth()*80/(double)100);
_lbl_intradius.Initialize(ba,"");
_lbl_intradius.setTag((Object)("R0"));
_lbl_intradius.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
utils._uu_tunelabel(ba,_lbl_intradius,(int) (0));
// Left label under the radius slider, one third of the slider width plus 8, for example 224 wide
// at x 81.
_panel.AddView((android.view.View)(_lbl_intradius.getObject()),_x0_cis,_y0_cis_radi+_h_cis+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_w_cis/(double)3+8.0),_h_lbls);
_lbl_extradius.Initialize(ba,"");
_lbl_extradius.setTag((Object)("R2"));
utils._uu_tunelabel(ba,_lbl_extradius,(int) (0));
_lbl_extradius.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Right label starts 8 px before the two-thirds mark, for example 81+432-8 = 505, so it mirrors
// the left label.
_panel.AddView((android.view.View)(_lbl_extradius.getObject()),(int) (_x0_cis+_w_cis*2/(double)3-8.0),_y0_cis_radi+_h_cis+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_w_cis/(double)3+8.0),_h_lbls);
// With the numbers above, the middle label starts at 305+3 = 308 and is 505-305-6 = 194 wide.
_lbl_int2radius.Initialize(ba,"");
_lbl_int2radius.setTag((Object)("R1"));
_lbl_int2radius.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
utils._uu_tunelabel(ba,_lbl_int2radius,(int) (0));
// the middle label fills the gap between the left and right labels
_panel.AddView((android.view.View)(_lbl_int2radius.getObject()),_lbl_intradius.getLeft()+_lbl_intradius.getWidth()+3,_y0_cis_radi+_h_cis+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_lbl_extradius.getLeft()-(_lbl_intradius.getLeft()+_lbl_intradius.getWidth())-6,_h_lbls);
// Event prefix CIS_Radi_ext routes changes to _cis_radi_ext_valueschanged. Pointers 0 to 2 are
// positioned below.
_cis_radi_ext._initialize(ba,this,"CIS_Radi_ext",(Object)(_panel.getObject()),_x0_cis,_y0_cis_radi,_w_cis,_h_cis,anywheresoftware.b4a.keywords.Common.True,(int) (0),(int) (3));
// 96 steps, and the outer pointer starts at that value.
_cis_radi_ext._setsteps((int) (96));
_cis_radi_ext._setposition(0.0);
_cis_radi_ext._setpointerimage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),main._nom_ptr_default));
_cis_radi_ext._setpointerlayout((int) (-1),(int) (-1),_ptr_size,_ptr_size);
_cis_radi_ext._drawbackground((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) (anywheresoftware.b4a.keywords.Common.Null))));
// Each field is set before its pointer, so the stored radii match the slider even if setting a
// position raises no event.
_radi_int = (int) (0);
_cis_radi_ext._setpositionat((int) (0),_radi_int);
_radi_int2 = (int) (0);
_cis_radi_ext._setpositionat((int) (1),_radi_int2);
_radi_ext = (int) (96);
_cis_radi_ext._setpositionat((int) (2),_radi_ext);
_lbl_alpha.Initialize(ba,"");
// The tag holds the translated opacity caption, which _cis_alpha_valuechanged puts in front of the
// percentage.
_lbl_alpha.setTag((Object)(main._language._gettranslation(main._language._id_opacity)));
_lbl_alpha.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
utils._uu_tunelabel(ba,_lbl_alpha,(int) (0));
_panel.AddView((android.view.View)(_lbl_alpha.getObject()),_x0_cis,_y0_cis-_h_lbls-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_w_cis,_h_lbls);
_cis_alpha._initialize(ba,this,"CIS_Alpha",(Object)(_panel.getObject()),_x0_cis,_y0_cis,_w_cis,_h_cis,anywheresoftware.b4a.keywords.Common.True,(int) (0),(int) (1));
// 255 steps starting at 255, so the slider value maps directly to an alpha channel value.
_cis_alpha._setsteps((int) (255));
_cis_alpha._setposition(255.0);
_cis_alpha._setpointerimage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),main._nom_ptr_default));
_cis_alpha._setpointerlayout((int) (-1),(int) (-1),_ptr_size,_ptr_size);
_cis_alpha._drawbackground((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) (anywheresoftware.b4a.keywords.Common.Null))));
// Set last, so only user changes made after setup are forwarded to main.
_cridem_subs = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * The sender's tag is read as a number and used as both the current group and the selected border
 * index.
 */
public String  _ivgrup_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int[] _tab_radis = null;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_grup_actual = (int) (BA.ObjectToNumber(_iv.getTag()));
_selectedindex = (int) (BA.ObjectToNumber(_iv.getTag()));
// Updates the selection marks before main is told about the new border.
_selecciona_borde();
_tab_radis = new int[]{_radi_int,_radi_int2,_radi_ext};
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"NouBorde",(Object)(_selectedindex),(Object)(_tab_radis));
return "";
}
/**
 * Calls main's Mostra_Panell with Null and True.
 */
public String  _ivtanca_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"Mostra_Panell",anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _nom_click() throws Exception{
return "";
}
/**
 * The sending panel's tag gives the border index. Stored radii are sent unchanged with the new
 * index.
 */
public String  _pnl_scroll_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int[] _tab_radis = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_selectedindex = (int) (BA.ObjectToNumber(_pnl.getTag()));
_selecciona_borde();
_tab_radis = new int[]{_radi_int,_radi_int2,_radi_ext};
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"NouBorde",(Object)(_selectedindex),(Object)(_tab_radis));
return "";
}
/**
 * Pushes the stored radii back onto the slider pointers and redraws. This method does not call
 * main itself.
 */
public String  _refreshborder() throws Exception{
_cis_radi_ext._setpositionat((int) (0),_radi_int);
_cis_radi_ext._setpositionat((int) (1),_radi_int2);
_cis_radi_ext._setpositionat((int) (2),_radi_ext);
_selecciona_borde();
_panel.Invalidate();
return "";
}
/**
 * Releases the sliders' views first, then clears and detaches the panel. The object needs
 * _initialize again before reuse.
 */
public String  _releaseviews() throws Exception{
_cis_radi_ext._releaseviews();
_cis_alpha._releaseviews();
_panel.RemoveAllViews();
_panel.RemoveView();
return "";
}
public String  _selecciona_borde() throws Exception{
int _i = 0;
{
final int step = 1;
final int limit = (int) (_num_grups-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// mark only the selected shape; the selectors exist only once the shape icons are built (not in
// this layout, which has the radius sliders only)
if (_groupselectors[_i].IsInitialized()) { 
// Exactly one selector is visible, the one whose index equals _selectedindex. The icon is raised
// above it so it stays visible.
_groupselectors[_i].setVisible(_i==_selectedindex);
_groupicons[_i].BringToFront();
 };
 }
};
return "";
}
/**
 * Sets the state from outside and redraws. Unlike the click handlers, it does not send NouBorde.
 */
public String  _setborder(int _id_border,int _r_int,int _r_int2,int _r_ext) throws Exception{
_selectedindex = _id_border;
_radi_int = _r_int;
_radi_int2 = _r_int2;
_radi_ext = _r_ext;
_refreshborder();
return "";
}
public String  _setpanelvisible(boolean _visible) throws Exception{
_panel.setVisible(_visible);
if (_visible) { 
// Raised on show so the panel sits above views added to the activity after it.
_panel.BringToFront();
_panel.Invalidate();
 };
return "";
}
}
