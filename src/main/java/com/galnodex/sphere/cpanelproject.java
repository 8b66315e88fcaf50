/*
 * Builds a hidden panel on the activity with three horizontal scroll rows of lens icons loaded
 * from assets, plus an optional divider line and close button. _initialize must run first: it sets
 * up the framework object through innerInitialize, sizes the panel from the screen and main's menu
 * width, and fills the rows, tagging each item panel with its index. Item clicks pass a row number
 * and that index to _selecciona_lent, which moves the highlight bitmap, records the pair in
 * _grup_escollit and _indx_selected, and calls main's NovaLent. _getselectedbitmap reads the same
 * pair to return the chosen item's image. _setpanelvisible shows or hides the panel, and
 * _clearviews empties the first row and detaches the panel.
 */
package com.galnodex.sphere;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cpanelproject extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub-name-to-method table is loaded by reflection once and then reused by
     * every later instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call, so calling _initialize again on the same instance
     * keeps the existing BA and only reruns class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.galnodex.sphere.cpanelproject");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
            // In shell mode the CREATE event is raised and the method returns early, so
            // class_globals is not raised from here.
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.galnodex.sphere.cpanelproject", ba);
                return;
            }
        }
        // Raising class_globals runs _class_globals through the sub table and resets every field
        // before _initialize assigns its own values.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * When true, each item also gets a text label as its second child (view index 1), which
 * _selecciona_lent recolours; when false, only the icon child exists.
 */
public boolean _posem_texte = false;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public int _num_objects = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _close_button = null;
/**
 * Together with _grup_escollit this identifies the current selection; both start at 0, meaning the
 * first item of _hs_quadrat.
 */
public int _indx_selected = 0;
/**
 * Row of the current selection: 0 for _hs_quadrat, 1 for _hs_rodo, and any other value for
 * _hs_esfera.
 */
public int _grup_escollit = 0;
public int _index_pendent = 0;
public boolean _cridem_subs = false;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hs_rodo = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hs_quadrat = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _hs_esfera = null;
public anywheresoftware.b4a.objects.collections.List _list_imatges = null;
public anywheresoftware.b4a.objects.collections.List _list_noms = null;
/**
 * Background bitmap applied to the selected item panel; it is loaded at the end of _initialize and
 * must be loaded before any item click.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_select = null;
public com.galnodex.sphere.main _main = null;
public com.galnodex.sphere.utils _utils = null;
public com.galnodex.sphere.stats _stats = null;
public String  _bringpaneltofront() throws Exception{
_panel.BringToFront();
return "";
}
/**
 * Creates fresh wrapper objects, but none is initialized here; _initialize does that, so this must
 * not be treated as a complete setup.
 */
public String  _class_globals() throws Exception{
_posem_texte = __c.False;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_num_objects = (int) (0);
_num_objects = (int) (3);
_close_button = new anywheresoftware.b4a.objects.ImageViewWrapper();
_indx_selected = 0;
_grup_escollit = (int) (0);
_index_pendent = (int) (0);
_cridem_subs = __c.False;
_cridem_subs = __c.False;
_hs_rodo = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_hs_quadrat = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_hs_esfera = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_list_imatges = new anywheresoftware.b4a.objects.collections.List();
_list_noms = new anywheresoftware.b4a.objects.collections.List();
_btmp_select = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Only the items of _hs_quadrat are emptied; the loop takes each item panel, clears the background
 * of its first child (the icon), then removes its children before the row itself is emptied.
 */
public String  _clearviews() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl_item = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _iv_aux = null;
int _i = 0;
_pnl_item = new anywheresoftware.b4a.objects.PanelWrapper();
_list_imatges.Clear();
_list_noms.Clear();
{
final int step8 = 1;
// With no items the limit is -1 and the loop body never runs.
final int limit8 = (int) (_hs_quadrat.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_pnl_item.setObject((android.view.ViewGroup)(_hs_quadrat.getPanel().GetView(_i).getObject()));
_iv_aux = _pnl_item.GetView((int) (0));
_iv_aux.SetBackgroundImage((android.graphics.Bitmap)(__c.Null));
_pnl_item.RemoveAllViews();
 }
};
_hs_quadrat.getPanel().RemoveAllViews();
_panel.RemoveAllViews();
// Detaches the panel from the activity, so the panel must be added again before it can be shown.
_panel.RemoveView();
return "";
}
/**
 * Picks the item panel from the stored row and index, takes its first child as an ImageView, and
 * wraps that view's bitmap; for the third row it always uses item 0, because that row holds a
 * single item.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getselectedbitmap() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl_item = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv_aux = null;
_pnl_item = new anywheresoftware.b4a.objects.PanelWrapper();
if (_grup_escollit==0) { 
_pnl_item.setObject((android.view.ViewGroup)(_hs_quadrat.getPanel().GetView(_indx_selected).getObject()));
 }else if(_grup_escollit==1) { 
_pnl_item.setObject((android.view.ViewGroup)(_hs_rodo.getPanel().GetView(_indx_selected).getObject()));
 }else {
_pnl_item.setObject((android.view.ViewGroup)(_hs_esfera.getPanel().GetView((int) (0)).getObject()));
 };
_iv_aux = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv_aux.setObject((android.widget.ImageView)(_pnl_item.GetView((int) (0)).getObject()));
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _iv_aux.getBitmap()));
}
/**
 * The vertical flag only chooses where the panel is placed; the row layout is the same in both
 * cases.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activi,String _eventname,boolean _vertical) throws Exception{
int _max_mida = 0;
int _altura_troços = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_text = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
int _x0 = 0;
int _mida_1 = 0;
int _x_origen = 0;
int _teny = 0;
int _teny_icon = 0;
int _alt_troços = 0;
int _x_scroll = 0;
int _ample_max = 0;
int _mida_w_rodo = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _reflector1 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _reflector2 = null;
anywheresoftware.b4a.agraham.reflection.Reflection _reflector3 = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
innerInitialize(_ba);
_activity = _activi;
_indx_selected = (int) (0);
_panel.Initialize(ba,"");
// Tags the panel with this instance so code holding only the view can reach the object.
_panel.setTag((Object)(this));
_panel.setVisible(__c.False);
// Uses the shorter screen side as the panel width, for example 720 when the screen is 720 by 1280.
_max_mida = (int) (__c.Min(__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba)));
// Height of the three rows of scroll views
_altura_troços = (int) (3.0*(__c.DipToCurrent((int) (4))+_main._x0_menu_default*120/(double)100));
if (_vertical==__c.True) { 
// Vertical placement puts the panel at the left edge with its bottom at main's
// _pnlcam_vertical_y0.
_activi.AddView((android.view.View)(_panel.getObject()),__c.PerXToCurrent((float) (0),ba),(int) (_main._pnlcam_vertical_y0-_altura_troços),_max_mida,_altura_troços);
 }else {
// Otherwise the panel starts at 10% of the width with its bottom at 81% of the height.
_activi.AddView((android.view.View)(_panel.getObject()),__c.PerXToCurrent((float) (10),ba),(int) (__c.PerYToCurrent((float) (81),ba)-_altura_troços),_max_mida,_altura_troços);
 };
if (0 > 0) { 
_lbl_text = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_text.Initialize(ba,"");
_lbl_text.setColor(_main._label_color);
_lbl_text.setTextColor(_main._label_text_color);
_lbl_text.setTextSize((float) (16));
_lbl_text.setText((Object)(_main._language._gettranslation(_main._language._id_lenstype)));
_lbl_text.setTypeface((android.graphics.Typeface)(_main._title_typeface.getObject()));
_panel.AddView((android.view.View)(_lbl_text.getObject()),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (3)),(int) (_max_mida-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (24)));
_lbl_text.setGravity(__c.Gravity.CENTER);
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.view.View)(_panel.getObject()));
_canvas.DrawLine(__c.DipToCurrent((int) (10)),(float) (0),(float) (_max_mida-__c.DipToCurrent((int) (10))),(float) (0),__c.Colors.Cyan,__c.DipToCurrent((int) (2)));
 };
_x0 = (int) (_main._x0_menu_default);
// This canvas draws into the panel itself, so the divider line becomes part of the panel's
// background.
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize((android.view.View)(_panel.getObject()));
if (_main._fem_linia_i_tanca) { 
// Vertical gray line just right of x0, from 1/20 to 19/20 of the panel height, separating the
// close button from the rows.
_canvas.DrawLine((float) (__c.DipToCurrent((int) (1))+_x0),(float) (_panel.getHeight()/(double)20),(float) (__c.DipToCurrent((int) (1))+_x0),(float) (_panel.getHeight()*19/(double)20),__c.Colors.Gray,__c.DipToCurrent((int) (1)));
// The event prefix IVTanca routes clicks on the button to _ivtanca_click.
_close_button.Initialize(ba,"IVTanca");
_close_button.setGravity(__c.Gravity.FILL);
_close_button.SetBackgroundImage((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"cross2.png").getObject()));
_mida_1 = (int) (_x0/(double)10);
// The button is square at 0.8·x0 with a 0.1·x0 margin at the left and bottom; with x0 = 100 it is
// 80 by 80 at (10, height − 90).
_panel.AddView((android.view.View)(_close_button.getObject()),_mida_1,(int) (_panel.getHeight()-_x0*9/(double)10),(int) (_x0*8/(double)10),(int) (_x0*8/(double)10));
 };
_x_origen = (int) (0);
_teny = (int) (_main._x0_menu_default*120/(double)100+__c.DipToCurrent((int) (4)));
_teny_icon = (int) (_teny*7/(double)10);
if (_posem_texte==__c.True) { 
// Adding 16dip makes room for the label below the icon.
_alt_troços = (int) (_teny+__c.DipToCurrent((int) (16)));
 }else {
_alt_troços = _teny;
 };
// Left offset of the scroll views, leaving room for the close button
_x_scroll = (int) (_x0*18/(double)10);
// The inner scroll width fits all six items side by side: 6 · 124 = 744.
_mida_w_rodo = (int) (6*_teny);
// Visible width is capped by the scroll content: with _max_mida = 720 and _x_scroll = 180, 684 −
// 180 = 504 is less than 744, so 504 is kept and the row scrolls.
_ample_max = (int) (_max_mida*95/(double)100-_x_scroll);
if (_ample_max>_mida_w_rodo) { 
_ample_max = _mida_w_rodo;};
_hs_quadrat.Initialize(ba,_mida_w_rodo,"HS_quadrat");
_panel.AddView((android.view.View)(_hs_quadrat.getObject()),_x_scroll,(int) (0),_ample_max,_alt_troços);
_utils._coloreja_view(ba,_hs_quadrat.getObject(),(int) (10));
_reflector1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflector1.Target = (Object)(_hs_quadrat.getObject());
// Reflection calls the Android view's setHorizontalScrollBarEnabled(false) to hide the scroll bar.
_reflector1.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(__c.False),"java.lang.boolean");
// Both lists are reinitialized before each row so every row starts from empty lists; image names
// and display names are matched by position.
_list_imatges.Initialize();
_list_imatges.AddAll(__c.ArrayToList(new String[]{"ic_lens0_0.png","ic_lens0_1.png","ic_lens0_2.png","ic_lens0_3.png","ic_lens0_4.png","ic_lens0_5.png"}));
_list_noms.Initialize();
_list_noms.AddAll(__c.ArrayToList(new String[]{"Normal","Bump","Pinch","Waves","Cyl-H","Cyl-V"}));
{
final int step25 = 1;
final int limit25 = (int) (_list_imatges.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit25 ;_i = _i + step25 ) {
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
// The event prefix pnl_scroll_quadrat routes this panel's clicks to _pnl_scroll_quadrat_click, and
// the tag set next is the index that handler reads.
_pnlitem.Initialize(ba,"pnl_scroll_quadrat");
_pnlitem.setTag((Object)(_i));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_iv.setGravity(__c.Gravity.FILL);
// Each icon is loaded from assets by the name at the same index as its label text.
_iv.SetBackgroundImage((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),BA.ObjectToString(_list_imatges.Get(_i))).getObject()));
// The label is built for every item but attached only when _posem_texte is true.
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setColor(_main._label_color);
_lbl.setTextSize((float) (_main._label_size_small));
_lbl.setTextColor(_main._label_text_color);
_lbl.setTypeface((android.graphics.Typeface)(_main._title_typeface.getObject()));
_lbl.setGravity(__c.Gravity.CENTER);
_lbl.setText(_list_noms.Get(_i));
// Items sit edge to edge at x = i · _teny, so item 3 starts at 372 when _teny is 124.
_hs_quadrat.getPanel().AddView((android.view.View)(_pnlitem.getObject()),(int) (_i*_teny),(int) (0),_teny,_alt_troços);
// Centers the icon in its cell: (124 − 86) / 2 = 19 on both axes.
_pnlitem.AddView((android.view.View)(_iv.getObject()),(int) ((_pnlitem.getWidth()-_teny_icon)/(double)2),(int) ((_pnlitem.getHeight()-_teny_icon)/(double)2),_teny_icon,_teny_icon);
if (_posem_texte==__c.True) { 
_pnlitem.AddView((android.view.View)(_lbl.getObject()),__c.DipToCurrent((int) (2)),(int) (_teny_icon+__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (52)),__c.DipToCurrent((int) (14)));
 };
 }
};
// The second row holds four items, so its content is 4 · 124 = 496; that is under 504, so the
// visible width becomes 496 and the row has nothing to scroll.
_mida_w_rodo = (int) (4*(_teny));
_ample_max = (int) (_max_mida*95/(double)100-_x_scroll);
if (_ample_max>_mida_w_rodo) { 
_ample_max = _mida_w_rodo;};
_hs_rodo.Initialize(ba,_mida_w_rodo,"HS_rodo");
// Placed one row height below the first row.
_panel.AddView((android.view.View)(_hs_rodo.getObject()),_x_scroll,_alt_troços,_ample_max,_alt_troços);
_utils._coloreja_view(ba,_hs_rodo.getObject(),(int) (10));
_reflector2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflector2.Target = (Object)(_hs_rodo.getObject());
_reflector2.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(__c.False),"java.lang.boolean");
_list_imatges.Initialize();
_list_imatges.AddAll(__c.ArrayToList(new String[]{"ic_lens1_0.png","ic_lens1_1.png","ic_lens1_2.png","ic_lens1_3.png"}));
_list_noms.Initialize();
_list_noms.AddAll(__c.ArrayToList(new String[]{"Normal","Bump","Pinch","Waves"}));
{
final int step50 = 1;
final int limit50 = (int) (_list_imatges.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit50 ;_i = _i + step50 ) {
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
// Event prefix for this row's clicks, routed to _pnl_scroll_rodo_click.
_pnlitem.Initialize(ba,"pnl_scroll_rodo");
_pnlitem.setTag((Object)(_i));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_iv.setGravity(__c.Gravity.FILL);
_iv.SetBackgroundImage((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),BA.ObjectToString(_list_imatges.Get(_i))).getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setColor(_main._label_color);
_lbl.setTextSize((float) (_main._label_size_small));
_lbl.setTextColor(_main._label_text_color);
_lbl.setTypeface((android.graphics.Typeface)(_main._title_typeface.getObject()));
_lbl.setGravity(__c.Gravity.CENTER);
_lbl.setText(_list_noms.Get(_i));
_hs_rodo.getPanel().AddView((android.view.View)(_pnlitem.getObject()),(int) (_i*_teny),(int) (0),_teny,_alt_troços);
_pnlitem.AddView((android.view.View)(_iv.getObject()),(int) ((_pnlitem.getWidth()-_teny_icon)/(double)2),(int) ((_pnlitem.getHeight()-_teny_icon)/(double)2),_teny_icon,_teny_icon);
if (_posem_texte==__c.True) { 
_pnlitem.AddView((android.view.View)(_lbl.getObject()),__c.DipToCurrent((int) (2)),(int) (_teny_icon+__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (52)),__c.DipToCurrent((int) (14)));
 };
 }
};
// The third row holds one item, so its width is a single cell.
_mida_w_rodo = (int) (1*(_teny));
_ample_max = (int) (_max_mida*95/(double)100-_x_scroll);
if (_ample_max>_mida_w_rodo) { 
_ample_max = _mida_w_rodo;};
_hs_esfera.Initialize(ba,_mida_w_rodo,"HS_esfera");
// Placed two row heights down, the last of the three rows.
_panel.AddView((android.view.View)(_hs_esfera.getObject()),_x_scroll,(int) (_alt_troços*2),_ample_max,_alt_troços);
_utils._coloreja_view(ba,_hs_esfera.getObject(),(int) (10));
_reflector3 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflector3.Target = (Object)(_hs_esfera.getObject());
_reflector3.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(__c.False),"java.lang.boolean");
_list_imatges.Initialize();
_list_imatges.AddAll(__c.ArrayToList(new String[]{"ic_lens2_0.png"}));
_list_noms.Initialize();
_list_noms.AddAll(__c.ArrayToList(new String[]{"Sphere"}));
{
final int step75 = 1;
final int limit75 = (int) (_list_imatges.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit75 ;_i = _i + step75 ) {
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
// Event prefix for this row's click, routed to _pnl_scroll_esfera_click.
_pnlitem.Initialize(ba,"pnl_scroll_esfera");
_pnlitem.setTag((Object)(_i));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_iv.setGravity(__c.Gravity.FILL);
_iv.SetBackgroundImage((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),BA.ObjectToString(_list_imatges.Get(_i))).getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setColor(_main._label_color);
_lbl.setTextSize((float) (_main._label_size_small));
_lbl.setTextColor(_main._label_text_color);
_lbl.setTypeface((android.graphics.Typeface)(_main._title_typeface.getObject()));
_lbl.setGravity(__c.Gravity.CENTER);
_lbl.setText(_list_noms.Get(_i));
_hs_esfera.getPanel().AddView((android.view.View)(_pnlitem.getObject()),(int) (_i*_teny),(int) (0),_teny,_alt_troços);
_pnlitem.AddView((android.view.View)(_iv.getObject()),(int) ((_pnlitem.getWidth()-_teny_icon)/(double)2),(int) ((_pnlitem.getHeight()-_teny_icon)/(double)2),_teny_icon,_teny_icon);
if (_posem_texte==__c.True) { 
_pnlitem.AddView((android.view.View)(_lbl.getObject()),__c.DipToCurrent((int) (2)),(int) (_teny_icon+__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (52)),__c.DipToCurrent((int) (14)));
 };
 }
};
// Loaded last; after this method the two lists hold only the third row's single entry.
_btmp_select.Initialize(__c.File.getDirAssets(),"fons_taronja.png");
return "";
}
/**
 * Handles the close button and asks main to run Mostra_Panell with Null and True as arguments.
 */
public String  _ivtanca_click() throws Exception{
__c.CallSubNew3(ba,(Object)(_main.getObject()),"Mostra_Panell",(Object)(__c.Null),__c.True);
return "";
}
public String  _nom_click() throws Exception{
return "";
}
/**
 * The sender is the clicked item panel, and its tag is the item index set in _initialize; row
 * number 2 selects the _hs_esfera branch.
 */
public String  _pnl_scroll_esfera_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _istmp = null;
_istmp = new anywheresoftware.b4a.objects.PanelWrapper();
_istmp.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_selecciona_lent((int) (2),(int)(BA.ObjectToNumber(_istmp.getTag())));
return "";
}
/**
 * Same routing with row number 0, so _selecciona_lent uses _hs_quadrat.
 */
public String  _pnl_scroll_quadrat_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _istmp = null;
_istmp = new anywheresoftware.b4a.objects.PanelWrapper();
_istmp.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_selecciona_lent((int) (0),(int)(BA.ObjectToNumber(_istmp.getTag())));
return "";
}
/**
 * Same routing with row number 1, so _selecciona_lent uses _hs_rodo.
 */
public String  _pnl_scroll_rodo_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _istmp = null;
_istmp = new anywheresoftware.b4a.objects.PanelWrapper();
_istmp.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_selecciona_lent((int) (1),(int)(BA.ObjectToNumber(_istmp.getTag())));
return "";
}
/**
 * Does nothing when the row and index match the stored selection; with the starting state (row 0,
 * index 0), a first click on the first _hs_quadrat item returns without highlighting it or calling
 * main.
 */
public String  _selecciona_lent(int _quin_hs,int _i) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
if (_i!=_indx_selected || _quin_hs!=_grup_escollit) { 
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Clear the highlight of the previously selected lens
if (_grup_escollit==0) { 
// Setting a fully transparent colour replaces the previous highlight background image.
_hs_quadrat.getPanel().GetView(_indx_selected).setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_pnlitem.setObject((android.view.ViewGroup)(_hs_quadrat.getPanel().GetView(_indx_selected).getObject()));
 }else if(_grup_escollit==1) { 
_hs_rodo.getPanel().GetView(_indx_selected).setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_pnlitem.setObject((android.view.ViewGroup)(_hs_rodo.getPanel().GetView(_indx_selected).getObject()));
 }else {
_hs_esfera.getPanel().GetView((int) (0)).setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_pnlitem.setObject((android.view.ViewGroup)(_hs_esfera.getPanel().GetView((int) (0)).getObject()));
 };
if (_posem_texte==__c.True) { 
// Index 1 is the label, which exists only when labels were added, so this must stay behind the
// _posem_texte check.
_lbl.setObject((android.widget.TextView)(_pnlitem.GetView((int) (1)).getObject()));
_lbl.setTextColor(__c.Colors.White);
 };
// The new row and index are stored before the lookup below, so that lookup finds the newly clicked
// item.
_grup_escollit = _quin_hs;
_indx_selected = _i;
// Highlight the newly selected lens
if (_grup_escollit==0) { 
_pnlitem.setObject((android.view.ViewGroup)(_hs_quadrat.getPanel().GetView(_indx_selected).getObject()));
 }else if(_grup_escollit==1) { 
_pnlitem.setObject((android.view.ViewGroup)(_hs_rodo.getPanel().GetView(_indx_selected).getObject()));
 }else {
_pnlitem.setObject((android.view.ViewGroup)(_hs_esfera.getPanel().GetView((int) (0)).getObject()));
 };
_pnlitem.SetBackgroundImage((android.graphics.Bitmap)(_btmp_select.getObject()));
if (_posem_texte==__c.True) { 
_lbl.setObject((android.widget.TextView)(_pnlitem.GetView((int) (1)).getObject()));
_lbl.setTextColor(__c.Colors.Black);
 };
// Notifies main with the row number and item index; this runs only when the selection actually
// changed.
__c.CallSubNew3(ba,(Object)(_main.getObject()),"NovaLent",(Object)(_quin_hs),(Object)(_i));
 };
return "";
}
/**
 * Sets visibility and brings the panel above sibling views; Invalidate asks for a redraw so the
 * change shows.
 */
public String  _setpanelvisible(boolean _b) throws Exception{
_panel.setVisible(_b);
_panel.BringToFront();
_panel.Invalidate();
return "";
}
/**
 * Sets the shared sender for the process and returns SubNotFound for every name, so no sub is
 * dispatched directly through this method.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
