/*
 * Builds and drives a floating panel with one row per layer, and passes the user's taps on it to
 * the main module. Each row shows a name label, a visibility eye icon and a pair of flat/sphere
 * mode icons. After the framework creates the instance, _initialize must run first: it sizes every
 * per-row array to the requested count, places the panel on the activity, loads the icon bitmaps
 * and creates the rows. The state is held in the parallel arrays _seleccionat and _layer_mode plus
 * _selindex; _setstate overwrites them and calls _refreshselectionview, which restyles the rows
 * and then calls _refreshlayericons. Click handlers find their row from the view tag and report to
 * main through named subs such as NovaSeleccio and NouLayerType.
 */
package com.galnodex.sphere;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cpanelseleccio extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	
  
    /**
     * Shared by all instances: the sub-name-to-method table is filled by reflection on the first
     * instance and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, so repeated calls to _initialize reuse
     * the same runtime context.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.galnodex.sphere.cpanelseleccio");

            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        // In shell mode the CREATE event is raised instead, and the method returns before
        // class_globals runs.
        if (BA.isShellModeRuntimeCheck(ba)) {
            ba.raiseEvent2(null, true, "CREATE", true, "com.galnodex.sphere.cpanelseleccio", ba);
            return;
        }
        }
        // Runs outside the first-call check, so class_globals resets every field on each call;
        // _initialize then replaces the arrays with ones sized to its row count.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 

	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcam = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
/**
 * Raises the panel above the activity's other views.
 */
public String _bringpaneltofront() throws Exception{
_pnlcam.BringToFront();
return "";
}
/**
 * Number of rows; every per-row array is sized to it, and every loop runs from 0 to _num_objects -
 * 1.
 */
public int _num_objects = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivtanca = null;
/**
 * Per-row visibility flag; true marks a visible layer, and _refreshselectionview uses it to pick
 * the label colour and eye icon.
 */
public boolean[] _seleccionat = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _ivvisible = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _nom = null;
/**
 * Row styled as the selected one; _setstate stores it without a range check.
 */
public int _selindex = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _ivlayer_pla = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _ivlayer_bola = null;
// 0 = flat layer, 1 = sphere
public int[] _layer_mode = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _iv_torch = null;
public boolean _mostrem_torch_i_chained = false;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_eye_disabled = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_eye_enabled = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_eye_not = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_layer = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_sphere = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_layer_not = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_sphere_not = null;
public main _main = null;
public utils _utils = null;
public stats _stats = null;
/**
 * Default state with three rows; each array created here is discarded when _initialize sizes them
 * to its _nobjects argument.
 */
public String  _class_globals() throws Exception{
_pnlcam = new anywheresoftware.b4a.objects.PanelWrapper();
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_num_objects = (int) (0);
_num_objects = (int) (3);
_ivtanca = new anywheresoftware.b4a.objects.ImageViewWrapper();
_seleccionat = new boolean[_num_objects];
;
_ivvisible = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_objects];
{
int d0 = _ivvisible.length;
for (int i0 = 0;i0 < d0;i0++) {
_ivvisible[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_nom = new anywheresoftware.b4a.objects.LabelWrapper[_num_objects];
{
int d0 = _nom.length;
for (int i0 = 0;i0 < d0;i0++) {
_nom[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_selindex = 0;
_ivlayer_pla = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_objects];
{
int d0 = _ivlayer_pla.length;
for (int i0 = 0;i0 < d0;i0++) {
_ivlayer_pla[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_ivlayer_bola = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_objects];
{
int d0 = _ivlayer_bola.length;
for (int i0 = 0;i0 < d0;i0++) {
_ivlayer_bola[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_layer_mode = new int[_num_objects];
;
_iv_torch = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_objects];
{
int d0 = _iv_torch.length;
for (int i0 = 0;i0 < d0;i0++) {
_iv_torch[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_mostrem_torch_i_chained = Common.False;
_btmp_eye_disabled = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_eye_enabled = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_eye_not = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_layer = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_sphere = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_layer_not = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp_sphere_not = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Copies the caller's flags element by element into this object's arrays. Both argument arrays
 * need at least _num_objects entries, or the copy throws an index error. _index is stored as
 * given, and the view is then restyled to match.
 */
public String  _setstate(boolean[] _visible,int[] _layer_modes,int _index) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_num_objects-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
_seleccionat[_i] = _visible[_i];
_layer_mode[_i] = _layer_modes[_i];
 }
};
_selindex = _index;
_refreshselectionview();
return "";
}
/**
 * Clears every eye icon, then removes all row views from the panel and detaches the panel from the
 * activity; the wrapper objects stay in the fields.
 */
public String  _clearpanel() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_num_objects-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_ivvisible[_i].setBitmap((Bitmap)(Common.Null));
 }
};
_pnlcam.RemoveAllViews();
_pnlcam.RemoveView();
return "";
}
/**
 * Sets the row count to _nobjects, recreates every per-row array at that size, and builds the
 * panel; all rows start in flat mode, only row 0 starts visible, and row 0 is selected.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _act,String _eventname,boolean _alineat_dreta,int _nobjects) throws Exception{
innerInitialize(_ba);
int _x0 = 0;
int _y0 = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblmesurespan = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
int _i = 0;
String[] _nreal = null;
int _rowheight = 0;
int _imvsize = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
_activity = _act;
_selindex = (int) (0);
_num_objects = _nobjects;
_seleccionat = new boolean[_num_objects];
;
_ivvisible = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_objects];
{
int d0 = _ivvisible.length;
for (int i0 = 0;i0 < d0;i0++) {
_ivvisible[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_nom = new anywheresoftware.b4a.objects.LabelWrapper[_num_objects];
{
int d0 = _nom.length;
for (int i0 = 0;i0 < d0;i0++) {
_nom[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_ivlayer_pla = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_objects];
{
int d0 = _ivlayer_pla.length;
for (int i0 = 0;i0 < d0;i0++) {
_ivlayer_pla[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_ivlayer_bola = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_objects];
{
int d0 = _ivlayer_bola.length;
for (int i0 = 0;i0 < d0;i0++) {
_ivlayer_bola[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_layer_mode = new int[_num_objects];
;
_iv_torch = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_objects];
{
int d0 = _iv_torch.length;
for (int i0 = 0;i0 < d0;i0++) {
_iv_torch[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
// Empty event name, so the panel itself raises no events.
_pnlcam.Initialize(ba,"");
// the tag gives access to this class from the panel
_pnlcam.setTag(this);
_pnlcam.setVisible(Common.False);
// Panel width is the smaller of 75% of the screen width and 75% of its height, so it fits either
// orientation.
_x0 = (int) (Common.Min(Common.PerXToCurrent((float) (75),ba),Common.PerYToCurrent((float) (75),ba)));
// Height gives each row 35dip, less a 5dip gap after the last one; with three rows, 3*35 - 5 =
// 100dip.
_y0 = (int) (Common.DipToCurrent((int) (35))*_num_objects-Common.DipToCurrent((int) (5)));
// A right-aligned panel touches the right edge, and its bottom lands on main._pnlcam_vertical_y0
// because its top is that value minus the panel height; otherwise the panel sits 11% across and
// 10% down.
if (_alineat_dreta==__c.True) {
_activity.AddView((android.view.View)(_pnlcam.getObject()),(int) (Common.PerXToCurrent((float) (100),ba)-_x0),main._pnlcam_vertical_y0-_y0,_x0,_y0);
 }else {
_activity.AddView((android.view.View)(_pnlcam.getObject()),Common.PerXToCurrent((float) (11),ba),Common.PerYToCurrent((float) (10),ba),_x0,_y0);
 };
if ((0)>0) { 
_lblmesurespan = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmesurespan.Initialize(ba,"");
_lblmesurespan.setColor(main._label_color);
_lblmesurespan.setTextSize((float) (16));
_lblmesurespan.setText(main._language._gettranslation(main._language._id_selectframe));
_lblmesurespan.setTypeface(main._title_typeface.getObject());
_pnlcam.AddView((android.view.View)(_lblmesurespan.getObject()),Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (3)),(int) (_x0-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (24)));
_lblmesurespan.setGravity(Common.Gravity.CENTER);
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnv.Initialize((android.view.View)(_pnlcam.getObject()));
_cnv.DrawLine(Common.DipToCurrent((int) (10)),(int) (0),(float) (_x0-Common.DipToCurrent((int) (10))),(int) (0),Common.Colors.Cyan,(float) (Common.DipToCurrent((int) (2))));
 };
// Canvas over the panel background; it draws the grey divider only when main._fem_linia_i_tanca is
// set.
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnv.Initialize((android.view.View)(_pnlcam.getObject()));
if (main._fem_linia_i_tanca) {
// Vertical 1dip grey line near the left edge, running from 1/20 to 19/20 of the panel height.
_cnv.DrawLine((float) (Common.DipToCurrent((int) (1))+0),(float) (_pnlcam.getHeight()/(double)20),(float) (Common.DipToCurrent((int) (1))+0),(float) (_pnlcam.getHeight()*19/(double)20),Common.Colors.Gray,(float) (Common.DipToCurrent((int) (1))));
_ivtanca.Initialize(ba,"IVTanca");
_ivtanca.setGravity(Common.Gravity.FILL);
_ivtanca.SetBackgroundImage((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"cross2.png").getObject()));
_pnlcam.AddView((android.view.View)(_ivtanca.getObject()),(int) (0/(double)10),(int) (_pnlcam.getHeight()-0*9/(double)10),(int) (0*8/(double)10),(int) (0*8/(double)10));
 };
// Icon bitmaps from the assets folder; the refresh methods swap them into the row views, so they
// must be loaded before any refresh runs.
_btmp_eye_disabled.Initialize(File.getDirAssets(),"eye3_disabled.png");
_btmp_eye_enabled.Initialize(File.getDirAssets(),"eye3.png");
_btmp_eye_not.Initialize(File.getDirAssets(),"eye3_not.png");
_btmp_layer.Initialize(File.getDirAssets(),"layered_stack.png");
_btmp_sphere.Initialize(File.getDirAssets(),"sphere.png");
_btmp_layer_not.Initialize(File.getDirAssets(),"lyr_not2.png");
_btmp_sphere_not.Initialize(File.getDirAssets(),"sphere_not.png");
_i = (int) (0);
_nreal = new String[5];
java.util.Arrays.fill(_nreal,"");
_nreal = new String[]{" A"," B"," C","D","E"};
// Rows are 35dip apart and icons 30dip square, which leaves a 5dip gap; row i's top is i*35dip, so
// the third row (i = 2) starts at 70dip.
_rowheight = Common.DipToCurrent((int) (35));
_imvsize = Common.DipToCurrent((int) (30));
{
final int step84 = 1;
final int limit84 = (int) (_num_objects-1);
for (_i = (int) (0) ; (step84 > 0 && _i <= limit84) || (step84 < 0 && _i >= limit84); _i = ((int)(0 + _i + step84)) ) {
// Event name NomMini routes taps on the label to _nommini_click.
_nom[_i].Initialize(ba,"NomMini");
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize(Common.Colors.DarkGray,(int) (15));
_nom[_i].setBackground(_d.getObject());
_nom[_i].setTextSize((float) (15));
_nom[_i].setTextColor(main._label_text_color);
_nom[_i].setGravity(Common.Gravity.CENTER_VERTICAL);
_nom[_i].setTypeface(main._title_typeface.getObject());
// Label text is two spaces, the translated layer word, then L and the 1-based row number, so row 0
// ends in L1.
_nom[_i].setText("  "+main._language._gettranslation(main._language._id_layer)+"L"+BA.NumberToString(_i+1));
// The row index kept in the tag is how every click handler finds its row.
_nom[_i].setTag((Object)(_i));
_pnlcam.AddView((android.view.View)(_nom[_i].getObject()),(int) (Common.DipToCurrent((int) (20))+0),(int) (_i*_rowheight+0),(int) (_x0/(double)2),_imvsize);
// Event name IVVisible routes taps on the eye to _ivvisible_click.
_ivvisible[_i].Initialize(ba,"IVVisible");
_ivvisible[_i].setTag((Object)(_i));
_ivvisible[_i].setGravity(Common.Gravity.FILL);
_ivvisible[_i].SetBackgroundImage(_btmp_eye_enabled.getObject());
// Eye sits 100dip from the left and 3dip below its row top, 30 by 24dip, which centres it
// vertically in the 30dip row height.
_pnlcam.AddView((android.view.View)(_ivvisible[_i].getObject()),(int) (0+Common.DipToCurrent((int) (100))),(int) (Common.DipToCurrent((int) (3))+0+_i*_rowheight),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (24)));
_layer_mode[_i] = (int) (0);
_ivlayer_pla[_i].Initialize(ba,"");
_ivlayer_pla[_i].setTag((Object)(_i));
_ivlayer_pla[_i].setGravity(Common.Gravity.FILL);
_ivlayer_pla[_i].SetBackgroundImage(_btmp_layer.getObject());
// Flat and sphere icons sit at 150dip and 190dip and start hidden.
_pnlcam.AddView((android.view.View)(_ivlayer_pla[_i].getObject()),(int) (0+Common.DipToCurrent((int) (150))),(int) (_i*_rowheight+0),_imvsize,_imvsize);
_ivlayer_pla[_i].setVisible(__c.False);
_ivlayer_bola[_i].Initialize(ba,"");
_ivlayer_bola[_i].setTag((Object)(_i));
_ivlayer_bola[_i].setGravity(Common.Gravity.FILL);
_ivlayer_bola[_i].SetBackgroundImage(_btmp_sphere_not.getObject());
_pnlcam.AddView((android.view.View)(_ivlayer_bola[_i].getObject()),(int) (0+Common.DipToCurrent((int) (190))),(int) (_i*_rowheight+0),_imvsize,_imvsize);
_ivlayer_bola[_i].setVisible(__c.False);
_seleccionat[_i] = __c.False;
 }
};
// Row 0 is the only row that starts visible, which matches _selindex = 0.
_seleccionat[(int) (0)] = __c.True;
return "";
}
/**
 * Puts the tapped row in sphere mode (1), notifies main with the row and the whole mode array, and
 * updates the mode icons at once.
 */
public String  _ivlayer_bola_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _i = 0;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(__c.Sender(ba)));
_i = (int) (BA.ObjectToNumber(_iv.getTag()));
_layer_mode[_i] = (int) (1);
// CallSubDelayed3 queues the call to main's NouLayerType instead of running it now, as the
// flat-mode handler does, so main sees the change after this handler returns.
__c.CallSubDelayed3(ba,(Object)(_main.getObject()),"NouLayerType",(Object)(_i),(Object)(_layer_mode));
_refreshlayericons();
return "";
}
/**
 * Puts the tapped row in flat mode (0), calls main's NouLayerType directly, then redraws the mode
 * icons.
 */
public String  _ivlayer_pla_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _i = 0;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(__c.Sender(ba)));
_i = (int) (BA.ObjectToNumber(_iv.getTag()));
_layer_mode[_i] = (int) (0);
__c.CallSubNew3(ba,(Object)(_main.getObject()),"NouLayerType",(Object)(_i),(Object)(_layer_mode));
_refreshlayericons();
return "";
}
/**
 * The close icon calls main's Mostra_Panell with Null and True; the panel itself is not hidden
 * here.
 */
public String  _ivtanca_click() throws Exception{
__c.CallSubNew3(ba,(Object)(_main.getObject()),"Mostra_Panell",__c.Null,__c.True);
return "";
}
/**
 * Reports the tapped row index to main's Torch_Click; no local state changes.
 */
public String  _ivtorch_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _i = 0;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(__c.Sender(ba)));
_i = (int) (BA.ObjectToNumber(_iv.getTag()));
__c.CallSubNew2(ba,(Object)(_main.getObject()),"Torch_Click",(Object)(_i));
return "";
}
/**
 * Toggles the tapped row's visibility and reports the selected index plus the flag array to main's
 * NovaSeleccio; the view is not restyled here.
 */
public String  _ivvisible_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _i = 0;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(__c.Sender(ba)));
_i = (int) (BA.ObjectToNumber(_iv.getTag()));
// A tag outside 0 to _num_objects - 1 skips the toggle, but main is still notified with the
// current state.
if (_i>=0 && _i<_num_objects) { 
_seleccionat[_i] = __c.Not(_seleccionat[_i]);
// a layer that becomes visible also becomes the selected one
if (_seleccionat[_i]==__c.True) { 
_selindex = _i;
 };
 };
__c.CallSubNew3(ba,(Object)(_main.getObject()),"NovaSeleccio",(Object)(_selindex),(Object)(_seleccionat));
return "";
}
public String  _nom_click() throws Exception{
return "";
}
/**
 * A tap on a name asks main to select that row and sends the current flags unchanged; _selindex is
 * left as it is.
 */
public String  _nommini_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _i = 0;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(__c.Sender(ba)));
_i = (int) (BA.ObjectToNumber(_lbl.getTag()));
__c.CallSubNew3(ba,(Object)(_main.getObject()),"NovaSeleccio",(Object)(_i),(Object)(_seleccionat));
return "";
}
/**
 * First counts the visible rows, then styles each row. The selected row gets bold text and
 * highlight mode 1. Other visible rows get mode 0 with enabled text, and hidden rows get mode -1
 * with disabled text.
 */
public String  _refreshselectionview() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
int _numtrues = 0;
_i = 0;
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_numtrues = (int) (0);
{
final int step3 = 1;
final int limit3 = (int) (_num_objects-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
if (_seleccionat[_i]==__c.True) { 
_numtrues = (int) (_numtrues+1);};
 }
};
{
final int step5 = 1;
final int limit5 = (int) (_num_objects-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
if (_i==_selindex) { 
_nom[_i].setTypeface(main._tpf_bold.getObject());
_utils._coloreja_view(ba,_nom[_i].getObject(),(int) (1));
_nom[_i].setTextColor(main._label_text_enabled);
 }else {
_nom[_i].setTypeface(main._title_typeface.getObject());
if (_seleccionat[_i]==__c.True) { 
_nom[_i].setTextColor(main._label_text_enabled);
_utils._coloreja_view(ba,_nom[_i].getObject(),(int) (0));
 }else {
_nom[_i].setTextColor(main._label_text_disabled);
_utils._coloreja_view(ba,_nom[_i].getObject(),(int) (-1));
 };
 };
// Example: flags [true, false, true] give two visible rows, so rows 0 and 2 get the enabled eye
// and row 1 the eye_not bitmap; with flags [false, true, false], row 1 alone is visible and gets
// the disabled eye.
if (_seleccionat[_i]==__c.True) { 
// with a single visible layer its eye is shown as disabled
if (_numtrues==1) { 
_ivvisible[_i].setBitmap(_btmp_eye_disabled.getObject());
 }else {
_ivvisible[_i].setBitmap(_btmp_eye_enabled.getObject());
 };
 }else {
_ivvisible[_i].setBitmap(_btmp_eye_not.getObject());
 };
 }
};
// Mode icons are refreshed last, then the panel is redrawn.
_refreshlayericons();
_pnlcam.Invalidate();
return "";
}
/**
 * Mode 0 highlights the flat icon and dims the sphere icon; any other value, including 1, does the
 * reverse.
 */
public String  _refreshlayericons() throws Exception{
int _i = 0;
_i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_num_objects-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
if (_layer_mode[_i]==0) { 
_ivlayer_pla[_i].setBitmap(_btmp_layer.getObject());
_ivlayer_bola[_i].setBitmap(_btmp_sphere_not.getObject());
 }else {
_ivlayer_pla[_i].setBitmap(_btmp_layer_not.getObject());
_ivlayer_bola[_i].setBitmap(_btmp_sphere.getObject());
 };
 }
};
_pnlcam.Invalidate();
return "";
}
/**
 * Shows or hides the panel and raises it above sibling views so other views do not cover it.
 */
public String  _setpanelvisible(boolean mostrar) throws Exception{
_pnlcam.setVisible(mostrar);
_pnlcam.BringToFront();
_pnlcam.Invalidate();
return "";
}
/**
 * Records the sender in the shared process context and returns the not-found marker for every
 * name, so no sub is run through this method.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
