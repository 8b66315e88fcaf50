/*
 * Builds and drives a texture picker panel on an activity: five groups of texture thumbnails, one
 * horizontal scroll row per group, a button that cycles through the groups, a remove-texture
 * button, an optional close button, a mode toggle and two sliders for texture mix and scale.
 * _initialize must run before any other method, because it lays out every view and loads the
 * thumbnails from assets. User actions arrive in the click and value-changed handlers and pass
 * through _selecciona_textura and _selecciona_grup_textura. Those two keep _grup_escollit,
 * _selectedtexture and _grup_visible in line with what is shown, and report changes to main
 * through named subs such as NovaTextura. _reset later tears down the chosen group's views and
 * detaches the panel.
 */
package com.galnodex.sphere;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import flm.b4a.accelerview.ImageUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cpaneltextura extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub map; the first instance through innerInitialize
     * fills it from its own class and later instances reuse it.
     */
    static private HashMap<String, Method> htSubs;
    /**
     * Creates the BA only once per instance. In shell mode it raises CREATE and returns before
     * class_globals. Otherwise each call ends by raising class_globals, which resets every field
     * to a fresh wrapper before _initialize builds the views.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.galnodex.sphere.cpaneltextura");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.galnodex.sphere.cpaneltextura", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
/**
 * Position of the selected thumbnail inside group _grup_escollit. Negative means no texture, and
 * then _getselectedbitmap returns _btmp_no_texture.
 */
public int _selectedtexture = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _closebutton = null;
/**
 * Gates every call into main from the slider and mode handlers; it stays false until the last step
 * of _initialize.
 */
public boolean _cridem_subs = false;
/**
 * One scroll row per group, indexed like _groupbuttons. Each row's inner panel holds one child
 * panel per texture, tagged "index,path".
 */
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper[] _scrollgroups = null;
public com.galnodex.sphere.cinputslider _cis_texturemix = null;
public com.galnodex.sphere.cinputslider _cis_texturescale = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv_modo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_modo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_txtmix = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_txtscale = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_selecttexture = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_no_texture = null;
/**
 * 0 or 1; selects the modoa.png or modob.png image for _iv_modo.
 */
public int _texturemode = 0;
/**
 * Sizes _groupbuttons and is the modulus used by _ivgrup_click to step to the next group.
 */
public int _num_grups = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _groupbuttons = null;
/**
 * Group whose row and button are currently shown; _pnl_scroll_click uses it to build the global
 * texture index.
 */
public int _grup_visible = 0;
/**
 * Group that holds the current selection. It matches _grup_visible right after a selection, but
 * cycling groups changes only _grup_visible.
 */
public int _grup_escollit = 0;
/**
 * Its tag holds the global index of the thumbnail it overlays, or -1 while it is not attached to
 * any thumbnail.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _selecthighlight = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _removetextbutton = null;
public int _menusize = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp_fons = null;
public flm.b4a.accelerview.ImageUtils _imageutils = null;
public com.galnodex.sphere.main _main = null;
public com.galnodex.sphere.utils _utils = null;
public com.galnodex.sphere.stats _stats = null;

public String  _bringpaneltofront() throws Exception{
_panel.BringToFront();
return "";
}
/**
 * Rounds the slider value, e.g. 39.6 becomes 40, and shows it after the translated caption kept in
 * the label's tag. Main is told only once _cridem_subs is set.
 */
public String  _cis_texturemix_valuechanged(float _valor) throws Exception{
int _nv = (int) (Common.Round(_valor));
_lbl_txtmix.setText(BA.ObjectToString(_lbl_txtmix.getTag())+": "+BA.NumberToString(_nv));
if (_cridem_subs) {
Common.CallSubNew2(ba,main.getObject(),"TextureMix_Change",_nv);};
return "";
}
/**
 * Same flow as the mix slider, for the scale slider, which _initialize sets to 8 steps.
 */
public String  _cis_texturescale_valuechanged(float _valor) throws Exception{
int _nv = (int) (Common.Round(_valor));
_lbl_txtscale.setText(BA.ObjectToString(_lbl_txtscale.getTag())+": "+BA.NumberToString(_nv));
if (_cridem_subs) {
Common.CallSubNew2(ba,main.getObject(),"TextureScale_Change",_nv);};
return "";
}
/**
 * Puts a fresh, uninitialized wrapper in every field and array slot, so _initialize can call
 * Initialize on each one. _selectedtexture is assigned twice here and ends at -1.
 */
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_selectedtexture = (int) (0);
_closebutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_cridem_subs = false;
_cridem_subs = false;
// The size 5 must match _num_grups and the five group folder names in _initialize.
_scrollgroups = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper[5];
{
int d0 = _scrollgroups.length;
for (int i0 = 0;i0 < d0;i0++) {
_scrollgroups[i0] = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
}
}
;
_cis_texturemix = new com.galnodex.sphere.cinputslider();
_cis_texturescale = new com.galnodex.sphere.cinputslider();
_iv_modo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbl_modo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_txtmix = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_txtscale = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_selecttexture = new anywheresoftware.b4a.objects.LabelWrapper();
_btmp_no_texture = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_texturemode = (int) (0);
_num_grups = (int) (5);
_groupbuttons = new anywheresoftware.b4a.objects.ImageViewWrapper[_num_grups];
{
int d0 = _groupbuttons.length;
for (int i0 = 0;i0 < d0;i0++) {
_groupbuttons[i0] = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
}
;
_grup_visible = (int) (0);
_grup_escollit = (int) (0);
_selectedtexture = (int) (-1);
_selecthighlight = new anywheresoftware.b4a.objects.ImageViewWrapper();
_removetextbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_menusize = (int) (0);
_btmp_fons = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imageutils = new flm.b4a.accelerview.ImageUtils();
return "";
}
/**
 * Clears the mode image and releases both sliders' views. It then empties only the thumbnails of
 * group _grup_escollit, removes that row's children, and finally empties _panel and detaches it
 * from its parent.
 */
public String  _reset() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl_view = null;
_iv_modo.setBitmap((Bitmap)(Common.Null));
_cis_texturemix._releaseviews();
_cis_texturescale._releaseviews();
{
// With an empty row the limit is -1, so the loop is skipped.
final int limit4 = (int) (_scrollgroups[_grup_escollit].getPanel().getNumberOfViews()-1);
for (_i = 0; _i <= limit4; _i++) {
_pnl_view = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_view.setObject((ViewGroup)(_scrollgroups[_grup_escollit].getPanel().GetView(_i).getObject()));
_pnl_view.SetBackgroundImage((Bitmap)(Common.Null));
_pnl_view.RemoveAllViews();
 }
};
_scrollgroups[_grup_escollit].getPanel().RemoveAllViews();
_panel.RemoveAllViews();
_panel.RemoveView();
return "";
}
/**
 * Loads a fresh 100x100 bitmap of the selected texture from assets on each call. When nothing is
 * selected it returns the shared blackt.png bitmap loaded at the end of _initialize.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getselectedbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmp = null;
String _nomarxiu = "";
anywheresoftware.b4a.objects.PanelWrapper _pnl_view = null;
if (_selectedtexture>=0) {
_pnl_view = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_view.setObject((ViewGroup)(_scrollgroups[_grup_escollit].getPanel().GetView(_selectedtexture).getObject()));
// the tag holds "index,path"; keep only the path
_nomarxiu = BA.ObjectToString(_pnl_view.getTag());
// Example: tag "1,texture/01light/59.png" yields "texture/01light/59.png".
_nomarxiu = _nomarxiu.substring(_nomarxiu.indexOf(",")+1);
_btmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmp.setObject(ImageUtils.LoadScaledBitmap(File.getDirAssets(),_nomarxiu,(int) (100),(int) (100),true));
 }else {
_btmp = _btmp_no_texture;
 };
return _btmp;
}
/**
 * Builds every view in a fixed order: the panel, the group buttons, the remove and close buttons,
 * the texture rows, then the mode toggle, labels and sliders. Each later position is derived from
 * earlier sizes.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _act,String _eventname,boolean _borderdalt) throws Exception{
innerInitialize(_ba);
int _borde = 0;
int _panelwidth = 0;
int _pdalt = 0;
int _buttonsize = 0;
int _xbutt1 = 0;
int _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
int _rowheight = 0;
int _rowtop = 0;
_activity = _act;
_selectedtexture = (int) (0);
_panel.Initialize(ba,"");
// The panel starts hidden and carries this instance in its tag; _setpanelvisible shows it.
_panel.setTag(this);
_btmp_fons.Initialize(File.getDirAssets(),"bbb2.png");
_panel.setVisible(false);
utils._uu_log(ba,"40dip son:"+BA.NumberToString(Common.DipToCurrent((int) (40)))+" i convertint son:"+BA.NumberToString(utils._scalesize(ba,(int) (40))));
_borde = Common.DipToCurrent((int) (5));
// Panel width is the shorter screen side minus 1.8 menu buttons, and its height is a third of that
// side. Example: 1080 and 100 give a width of 900 and a height of 360.
_panelwidth = (int) (Common.Min(Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba))-main._x0_menu_default*18/10.0);
_pdalt = (int) (Common.Min(Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba))/3.0);
// With _borderdalt the panel sits at x 0 with its bottom edge at main._pnlcam_vertical_y0;
// otherwise it starts at 10% of the width with its bottom at 99% of the height.
if (_borderdalt) {
_act.AddView(_panel.getObject(),(int) (0),(int) (main._pnlcam_vertical_y0-_pdalt),_panelwidth,_pdalt);
 }else {
_act.AddView(_panel.getObject(),Common.PerXToCurrent(10.0F,ba),(int) (Common.PerYToCurrent(99.0F,ba)-_pdalt),_panelwidth,_pdalt);
 };
utils._coloreja_view(ba,_panel.getObject(),(int) (10));
_buttonsize = main._x0_menu_default;
_menusize = _buttonsize;
// Left margin of the button column is 0.3 of a button, e.g. 30 px for a 100 px button.
_xbutt1 = (int) (main._x0_menu_default*3/10.0);
// one button per texture group; only the visible group's button is shown
for (_i = 0; _i <= _num_grups-1; _i++) {
_groupbuttons[_i].Initialize(ba,"IVGrup");
_groupbuttons[_i].setTag(_i);
_groupbuttons[_i].setGravity(Gravity.FILL);
// All group buttons share the same spot, 0.9 of a button square, so showing exactly one at a time
// makes them look like a single cycling button.
_panel.AddView(_groupbuttons[_i].getObject(),_xbutt1,(int) (_menusize/10.0),(int) (_menusize*9/10.0),(int) (_menusize*9/10.0));
_groupbuttons[_i].setVisible(false);
// Enabled state always mirrors visibility, here and in every later toggle.
_groupbuttons[_i].setEnabled(_groupbuttons[_i].getVisible());
// Passes the 1-based group number as the last argument.
utils._drawborderedview(ba,_groupbuttons[_i].getObject(),main._color_borde_in,main._color_borde_ext2,8.0F,8.0F,1.0F,-1,0.0F,0.0F,_groupbuttons[_i].getWidth(),_groupbuttons[_i].getHeight(),(int) (_i+1));
 }
// Group 0 starts shown, matching the initial _grup_visible of 0.
_groupbuttons[(int) (0)].setVisible(true);
_groupbuttons[(int) (0)].setEnabled(_groupbuttons[(int) (0)].getVisible());
// The highlight is prepared but not added to any view; tag -1 tells _selecciona_textura there is
// nothing to remove yet.
_selecthighlight.Initialize(ba,"");
_selecthighlight.setGravity(Gravity.FILL);
_selecthighlight.setBitmap(Common.LoadBitmap(File.getDirAssets(),"select_light.png").getObject());
_selecthighlight.SendToBack();
_selecthighlight.setTag(-1);
_removetextbutton.Initialize(ba,"IVRemoveText");
_removetextbutton.setGravity(Gravity.FILL);
_removetextbutton.setBitmap(Common.LoadBitmap(File.getDirAssets(),"ic_action_discard.png").getObject());
// Placed directly below the group button stack, with the same size.
_panel.AddView(_removetextbutton.getObject(),_xbutt1,(int) (_groupbuttons[(int) (0)].getTop()+_groupbuttons[(int) (0)].getHeight()),_groupbuttons[(int) (0)].getWidth(),_groupbuttons[(int) (0)].getHeight());
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// This one canvas is later re-initialized on each thumbnail panel.
_canvas.Initialize(_panel.getObject());
// separator line and close button
if (main._fem_linia_i_tanca) {
_canvas.DrawLine((float) (Common.DipToCurrent((int) (1))+_buttonsize),(float) (_panel.getHeight()/20.0),(float) (Common.DipToCurrent((int) (1))+_buttonsize),(float) (_panel.getHeight()*19/20.0),Colors.Gray,Common.DipToCurrent((int) (1)));
_closebutton.Initialize(ba,"IVTanca");
_closebutton.setGravity(Gravity.FILL);
_closebutton.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"cross2.png").getObject());
// Close button sits at the bottom of the button column, 0.8 of a button square.
_panel.AddView(_closebutton.getObject(),(int) (_buttonsize/10.0),(int) (_panel.getHeight()-_buttonsize*9/10.0),(int) (_buttonsize*8/10.0),(int) (_buttonsize*8/10.0));
 };
// Without textures, _rowheight and _rowtop stay 0, so the sliders are centred on the whole panel
// height.
if (main._fem_textura) {
anywheresoftware.b4a.objects.collections.List _tsubdirs = new anywheresoftware.b4a.objects.collections.List();
_tsubdirs.Initialize();
// The order of these folders sets the group indexes 0 to 4 and must match the five slots of
// _scrollgroups.
_tsubdirs.AddAll(Common.ArrayToList(new String[]{"00cartoon","01light","02color","03solid","04other"}));
// Each cell is 1.2 buttons plus 3dip padding per side, e.g. 120 + 2*6 = 132 px at 2x density. The
// image itself is capped at 100 px.
int _w = (int) (_buttonsize*12/10.0);
int _padx = Common.DipToCurrent((int) (3));
int _pady = Common.DipToCurrent((int) (3));
int _w_imatge = (int) (Common.Min(_w,100));
int _h_imatge = (int) (Common.Min(_w,100));
_rowtop = _borde;
int _ww = _w+_padx*2;
int _hh = _w+_pady*2;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
final int limit89 = (int) (_tsubdirs.getSize()-1);
long _mem_saved = 0L;
_rowheight = 0;
int _gr = 0;
// Every row is placed at the same _rowtop, so rows overlap and only visibility tells them apart.
// _rowheight ends up as one cell height.
while (_gr <= limit89) {
anywheresoftware.b4a.objects.collections.List _texturespergroup = _omple_llista_textures(BA.ObjectToString(_tsubdirs.Get(_gr)));
int _penx = _xbutt1+_buttonsize;
int _contentwidth = _texturespergroup.getSize()*_ww;
// Visible row width is the content width, capped at 95% of the panel minus the button column.
// Example: panel 900, _penx 130 gives a cap of 725; two cells of 132 give 264.
int _maxwidth = (int) (95.0*(_panelwidth/100.0)-_penx);
int _wp = _maxwidth > _contentwidth ? _contentwidth : _maxwidth;
// The inner panel takes the full content width so that every cell fits and the row can scroll.
_scrollgroups[_gr].Initialize(ba,_contentwidth,"HS");
_panel.AddView(_scrollgroups[_gr].getObject(),_penx,_rowtop,_wp,_hh);
utils._coloreja_view(ba,_scrollgroups[_gr].getObject(),(int) (10));
Reflection _scrview = new Reflection();
_scrview.Target = _scrollgroups[_gr].getObject();
// Hides the horizontal scrollbar through reflection.
_scrview.RunMethod2("setHorizontalScrollBarEnabled",BA.ObjectToString(false),"java.lang.boolean");
final int limit76 = (int) (_texturespergroup.getSize()-1);
for (int _j = 0; _j <= limit76; _j++) {
anywheresoftware.b4a.objects.PanelWrapper _pnl_scroll = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl_scroll.Initialize(ba,"pnl_scroll");
// tag format: "index,texture/<group>/<file>"
_pnl_scroll.setTag(BA.NumberToString(_j)+",texture/"+BA.ObjectToString(_tsubdirs.Get(_gr))+"/"+BA.ObjectToString(_texturespergroup.Get(_j)));
// Cells are laid side by side at j times the cell width.
_scrollgroups[_gr].getPanel().AddView(_pnl_scroll.getObject(),(int) (_j*_ww),(int) (0),_ww,_hh);
_canvas.Initialize(_pnl_scroll.getObject());
// Main's SmoothCanvas receives the canvas before anything is drawn on it.
Common.CallSubNew2(ba,main.getObject(),"SmoothCanvas",_canvas);
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btmpscal;
// drawing over the background pattern is disabled
if (false) {
_r1.Initialize((int) (0),(int) (0),_ww,_hh);
_canvas.DrawBitmap(_btmp_fons.getObject(),(Rect)(Common.Null),_r1.getObject());
_btmpscal = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmpscal.setObject(ImageUtils.LoadScaledBitmap(File.getDirAssets(),"texture/"+BA.ObjectToString(_tsubdirs.Get(_gr))+"/"+BA.ObjectToString(_texturespergroup.Get(_j)),_w_imatge,_h_imatge,true));
_r1.Initialize((int) (_ww*15/100.0),(int) (_hh*15/100.0),(int) (_ww*85/100.0),(int) (_hh*85/100.0));
_canvas.DrawBitmap(_btmpscal.getObject(),(Rect)(Common.Null),_r1.getObject());
 }else {
_btmpscal = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btmpscal.setObject(ImageUtils.LoadScaledBitmap(File.getDirAssets(),"texture/"+BA.ObjectToString(_tsubdirs.Get(_gr))+"/"+BA.ObjectToString(_texturespergroup.Get(_j)),_w_imatge,_h_imatge,true));
// Draws the thumbnail inside a 10% margin, e.g. from 13 to 118 px in a 132 px cell.
_r1.Initialize((int) (_ww*10/100.0),(int) (_hh*10/100.0),(int) (_ww*90/100.0),(int) (_hh*90/100.0));
_canvas.DrawBitmap(_btmpscal.getObject(),(Rect)(Common.Null),_r1.getObject());
 };
int _width = _btmpscal.getWidth();
// Adds the loaded bitmap's pixel count minus the capped size for each thumbnail; the total is only
// logged.
_mem_saved = _btmpscal.getHeight()*_width-_w_imatge*_h_imatge+_mem_saved;
 }
// Every row is hidden here, and only row 0 is shown after the loop, matching group button 0.
_scrollgroups[_gr].setVisible(false);
_gr++;
_rowheight = _hh;
 }
utils._uu_log(ba,"TXT: mem_saved es "+BA.NumberToString(_mem_saved));
utils._uu_log(ba,"W_IMATGE*H_IMATGE="+BA.NumberToString(_w)+"x"+BA.NumberToString(_w));
_scrollgroups[(int) (0)].setVisible(true);
 }else {
_rowheight = 0;
_rowtop = 0;
 };
int _ptrsize = main._ptr_size_default;
int _sliderh = (int) (_ptrsize*13/10.0);
// Centres the sliders in the space below the texture row. Example: height 360, row 132, top 10,
// slider 65 gives 109 + 132 - 32 = 209.
int _y1 = (int) ((_panel.getHeight()-(_rowheight+_rowtop))/2.0+_rowheight-_sliderh/2.0);
int _lblh = (int) (Common.Min(Common.PerXToCurrent(5.0F,ba),Common.PerYToCurrent(5.0F,ba)));
int _x0 = (int) (_panel.getWidth()/10.0);
// Two sliders share 95% of the width minus the margins. With width 900: _x0 90, _sliderw 358, mode
// icon at 397, second slider at 496; the icon sits in the gap between the sliders.
int _sliderw = (int) ((_panel.getWidth()*95/100.0-_xbutt1-_x0*120/100.0)/2.0);
int _xmode = (int) (_xbutt1+_sliderw+_x0/10.0);
int _x2 = (int) (_x0*120/100.0+(_xbutt1+_sliderw));
_texturemode = (int) (0);
_iv_modo.Initialize(ba,"IV_modo");
_iv_modo.setGravity(Gravity.FILL);
_iv_modo.setBitmap(Common.LoadBitmap(File.getDirAssets(),"modoa.png").getObject());
_panel.AddView(_iv_modo.getObject(),_xmode,(int) (_y1-Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (30)));
_lbl_modo.Initialize(ba,"");
utils._uu_tunelabel(ba,_lbl_modo,(int) (0));
_lbl_modo.setText(main._language._gettranslation(main._language._id_txtmode));
_lbl_modo.setGravity(Gravity.CENTER);
_panel.AddView(_lbl_modo.getObject(),(int) (_xmode-Common.DipToCurrent((int) (3))),(int) (_y1+_sliderh+Common.DipToCurrent((int) (2))),_iv_modo.getWidth()+Common.DipToCurrent((int) (6)),_lblh);
_lbl_selecttexture.Initialize(ba,"");
utils._uu_tunelabel(ba,_lbl_selecttexture,(int) (1));
_lbl_selecttexture.setGravity(Gravity.CENTER);
_lbl_selecttexture.setText(main._language._gettranslation(main._language._id_notextureselected));
_lbl_selecttexture.setTextColor(Colors.LightGray);
_panel.AddView(_lbl_selecttexture.getObject(),(int) (_buttonsize*2),_y1,(int) ((_panel.getWidth()-_buttonsize*2)*9/10.0),(int) (_lblh*2));
// The "no texture selected" prompt starts hidden; the selection methods show it whenever
// _selectedtexture is negative.
_lbl_selecttexture.setVisible(false);
_lbl_txtmix.Initialize(ba,"");
// The tag keeps the translated caption that the value-changed handler puts before the number.
_lbl_txtmix.setTag(main._language._gettranslation(main._language._id_txtintegration));
_lbl_txtmix.setGravity(Gravity.CENTER);
utils._uu_tunelabel(ba,_lbl_txtmix,(int) (0));
_panel.AddView(_lbl_txtmix.getObject(),_xbutt1,(int) (_y1+_sliderh+Common.DipToCurrent((int) (2))),_sliderw,_lblh);
_cis_texturemix._initialize(ba,this,"CIS_TextureMix",_panel.getObject(),_xbutt1,_y1,_sliderw,_sliderh,true,(int) (0),(int) (1));
// Mix slider has 100 steps and starts at 40; the scale slider below has 8 steps and starts at 4.
_cis_texturemix._setsteps((int) (100));
_cis_texturemix._setposition(40.0);
_cis_texturemix._setpointerimage(Common.LoadBitmap(File.getDirAssets(),main._nom_ptr_default));
_cis_texturemix._setpointerlayout(-1,-1,_ptrsize,_ptrsize);
_cis_texturemix._drawbackground((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))));
_lbl_txtscale.Initialize(ba,"");
_lbl_txtscale.setTag(main._language._gettranslation(main._language._id_txtscale));
_lbl_txtscale.setGravity(Gravity.CENTER);
utils._uu_tunelabel(ba,_lbl_txtscale,(int) (0));
_panel.AddView(_lbl_txtscale.getObject(),_x2,(int) (_y1+_sliderh+Common.DipToCurrent((int) (2))),_sliderw,_lblh);
_cis_texturescale._initialize(ba,this,"CIS_TextureScale",_panel.getObject(),_x2,_y1,_sliderw,_sliderh,true,(int) (0),(int) (1));
_cis_texturescale._setsteps((int) (8));
_cis_texturescale._setposition(4.0);
_cis_texturescale._setpointerimage(Common.LoadBitmap(File.getDirAssets(),main._nom_ptr_default));
_cis_texturescale._setpointerlayout(-1,-1,_ptrsize,_ptrsize);
_cis_texturescale._drawbackground((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))));
_btmp_no_texture.Initialize(File.getDirAssets(),"blackt.png");
// Set last, so slider changes made during setup never reach main.
_cridem_subs = true;
return "";
}
/**
 * Flips between 0 and 1, swaps the image and notifies main; _settexturemode changes the same state
 * without notifying.
 */
public String  _iv_modo_click() throws Exception{
// 0 = normal mode, 1 = alternate mode
if (_texturemode==0) {
_texturemode = (int) (1);
_iv_modo.setBitmap(Common.LoadBitmap(File.getDirAssets(),"modob.png").getObject());
 }else {
_texturemode = (int) (0);
_iv_modo.setBitmap(Common.LoadBitmap(File.getDirAssets(),"modoa.png").getObject());
 };
if (_cridem_subs) {
Common.CallSubNew2(ba,main.getObject(),"TextureMode_Change",_texturemode);};
return "";
}
/**
 * The sender's tag is the group index set in _initialize. The next group wraps around, e.g. 4 goes
 * to 0. Both buttons are hidden and _selecciona_grup_textura shows the new one; the current
 * selection is kept.
 */
public String  _ivgrup_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _gr = 0;
int _ngr = 0;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((ImageView)(Common.Sender(ba)));
_gr = (int)(BA.ObjectToNumber(_iv.getTag()));
_groupbuttons[_gr].setVisible(false);
_groupbuttons[_gr].setEnabled(_groupbuttons[_gr].getVisible());
_ngr = (int) ((_gr+1)%_num_grups);
_groupbuttons[_ngr].setVisible(false);
_groupbuttons[_ngr].setEnabled(_groupbuttons[_ngr].getVisible());
_selecciona_grup_textura(_ngr);
return "";
}
public String  _ivremovetext_click() throws Exception{
_selecciona_textura((int) (-1));
return "";
}
public String  _ivtanca_click() throws Exception{
// Asks main to run Mostra_Panell with Null and True.
Common.CallSubNew3(ba,main.getObject(),"Mostra_Panell",Common.Null,Common.True);
return "";
}
public String  _nom_click() throws Exception{
return "";
}
/**
 * Keeps the text before the first dot, e.g. "z1.jpg" becomes "z1". Every name must contain a dot,
 * or the substring end index is -1.
 */
public anywheresoftware.b4a.objects.collections.List  _omple_llista_noms(anywheresoftware.b4a.objects.collections.List _list1) throws Exception{
anywheresoftware.b4a.objects.collections.List _nomllista = null;
int _i = 0;
String _nomfitxer = "";
_nomllista = new anywheresoftware.b4a.objects.collections.List();
_nomllista.Initialize();
{
final int limit118 = (int) (_list1.getSize()-1);
for (_i = 0; _i <= limit118; _i++) {
// strip the file extension
_nomfitxer = BA.ObjectToString(_list1.Get(_i));
_nomllista.Add(_nomfitxer.substring((int) (0),(int) (_nomfitxer.indexOf("."))));
 }
};
return _nomllista;
}
/**
 * Returns fixed file names per folder, and list order sets each thumbnail's index. Any folder name
 * not matched falls into the last branch.
 */
public anywheresoftware.b4a.objects.collections.List  _omple_llista_textures(String _tsubdir) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
if ((_tsubdir).equals("00cartoon")) {
_list1.AddAll(Common.ArrayToList(new String[]{"o0.png"}));
 }else if((_tsubdir).equals("03solid")) {
_list1.AddAll(Common.ArrayToList(new String[]{"80.jpg"}));
 }else if((_tsubdir).equals("01light")) {
_list1.AddAll(Common.ArrayToList(new String[]{"z1.jpg","59.png"}));
 }else if((_tsubdir).equals("02color")) {
_list1.AddAll(Common.ArrayToList(new String[]{"52.jpg","z3.jpg"}));
 }else {
_list1.AddAll(Common.ArrayToList(new String[]{"04.jpg"}));
 };
return _list1;
}
public anywheresoftware.b4a.objects.collections.List  _omple_llista_textures1() throws Exception{
// Lists the images found in main._default_texture_dir through utils.
return utils._uu_searchimagesinfolder(ba,main._default_texture_dir);
}
public String  _pnl_scroll_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
String _parametres = "";
int _i1 = 0;
int _i2 = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((ViewGroup)(Common.Sender(ba)));
_parametres = BA.ObjectToString(_pnl.getTag());
_parametres = _parametres.substring((int) (0),(int) (_parametres.indexOf(",")));
// Example: tag "1,texture/02color/z3.jpg" with group 2 visible gives 1 + 200 = 201.
_i1 = (int)(Double.parseDouble(_parametres));
// global texture index: group * 100 + index in group
_i2 = (int) (_i1+_grup_visible*100);
_selecciona_textura(_i2);
return "";
}
/**
 * Does nothing unless main._fem_textura is set. An index outside 0 to 4 leaves the group display
 * as it is but still refreshes the slider controls for the current selection.
 */
public String  _selecciona_grup_textura(int _idxgrup) throws Exception{
int _j = 0;
int _gr = 0;
if (main._fem_textura) {
if (_idxgrup>=0 && _idxgrup<_num_grups) {
_grup_visible = _idxgrup;
{
final int limit8 = (int) (_scrollgroups[_grup_visible].getPanel().getNumberOfViews()-1);
// no per-view work is done here
for (_j = 0; _j <= limit8; _j++) {
 }
};
for (_gr = 0; _gr <= _num_grups-1; _gr++) {
if (_gr==_grup_visible) {
_groupbuttons[_gr].setVisible(true);
_groupbuttons[_gr].setEnabled(_groupbuttons[_gr].getVisible());
_scrollgroups[_gr].setVisible(true);
 }else {
_groupbuttons[_gr].setVisible(false);
_groupbuttons[_gr].setEnabled(_groupbuttons[_gr].getVisible());
_scrollgroups[_gr].setVisible(false);
 };
 }
 };
if (_selectedtexture<0) {
_cis_texturemix._setvisible(false);
_cis_texturescale._setvisible(false);
_iv_modo.setVisible(false);
_lbl_modo.setVisible(false);
_lbl_txtmix.setVisible(false);
_lbl_txtscale.setVisible(false);
_lbl_selecttexture.setVisible(true);
 }else {
_cis_texturemix._setvisible(true);
_cis_texturescale._setvisible(true);
_iv_modo.setVisible(true);
_lbl_modo.setVisible(true);
_lbl_txtmix.setVisible(true);
_lbl_txtscale.setVisible(true);
_lbl_selecttexture.setVisible(false);
 };
 };
return "";
}
/**
 * Only acts when main._fem_textura is set. A non-negative index is split into group and position,
 * e.g. 201 gives group 2 and texture 1. Re-selecting the current index changes nothing but the
 * visibility refresh at the end. A negative index clears the selection and sends -1 with an empty
 * path.
 */
public String  _selecciona_textura(int _idxtextura) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _clicked_panel = null;
String _nomarxiu = "";
if (main._fem_textura) {
if (_idxtextura>=0 && _idxtextura!=_grup_escollit*100+_selectedtexture) {
_grup_escollit = (int) (_idxtextura/100.0);
_selectedtexture = (int) (_idxtextura%100);
_selecciona_grup_textura(_grup_escollit);
_clicked_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_clicked_panel.setObject((ViewGroup)(_scrollgroups[_grup_escollit].getPanel().GetView(_selectedtexture).getObject()));
// A non-negative tag means the highlight is attached to an earlier thumbnail and must be detached
// before it is added again.
if (BA.ObjectToNumber(_selecthighlight.getTag())>=0.0) {
_selecthighlight.RemoveView();
 };
_clicked_panel.AddView(_selecthighlight.getObject(),(int) (0),(int) (0),_clicked_panel.getWidth(),_clicked_panel.getHeight());
_selecthighlight.setTag(_idxtextura);
_nomarxiu = BA.ObjectToString(_clicked_panel.getTag());
_nomarxiu = _nomarxiu.substring(_nomarxiu.indexOf(",")+1);
// Main receives the global index and the asset path taken from the cell's tag.
Common.CallSubNew3(ba,main.getObject(),"NovaTextura",_idxtextura,_nomarxiu);
 }else if(_idxtextura<0) {
_selectedtexture = (int) (-1);
if (BA.ObjectToNumber(_selecthighlight.getTag())>=0.0) {
_selecthighlight.RemoveView();
 };
_selecthighlight.setTag(-1);
Common.CallSubNew3(ba,main.getObject(),"NovaTextura",-1,"");
 };
if (_selectedtexture<0) {
_removetextbutton.setVisible(false);
_removetextbutton.setEnabled(false);
_cis_texturemix._setvisible(false);
_cis_texturescale._setvisible(false);
_iv_modo.setVisible(false);
_lbl_modo.setVisible(false);
_lbl_txtmix.setVisible(false);
_lbl_txtscale.setVisible(false);
_lbl_selecttexture.setVisible(true);
 }else {
_removetextbutton.setVisible(true);
_removetextbutton.setEnabled(true);
_cis_texturemix._setvisible(true);
_cis_texturescale._setvisible(true);
_iv_modo.setVisible(true);
_lbl_modo.setVisible(true);
_lbl_txtmix.setVisible(true);
_lbl_txtscale.setVisible(true);
_lbl_selecttexture.setVisible(false);
 };
 };
return "";
}
/**
 * Updates only the image and never calls main; any nonzero mode shows modob.png.
 */
public String  _settexturemode(int _mode) throws Exception{
if (_mode!=_texturemode) {
_texturemode = _mode;
if (_texturemode==0) {
_iv_modo.setBitmap(Common.LoadBitmap(File.getDirAssets(),"modoa.png").getObject());
 }else {
_iv_modo.setBitmap(Common.LoadBitmap(File.getDirAssets(),"modob.png").getObject());
 };
 };
return "";
}
/**
 * Brings the panel to the front and invalidates it on every call, including when hiding it.
 */
public String  _setpanelvisible(boolean _visible) throws Exception{
_panel.setVisible(_visible);
_panel.BringToFront();
_panel.Invalidate();
return "";
}
public boolean  _ispanelvisible() throws Exception{
return _panel.getVisible();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
