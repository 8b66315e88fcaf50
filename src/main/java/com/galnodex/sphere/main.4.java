package com.galnodex.sphere;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class main extends Activity implements B4AActivity{
    public static main mostCurrent;
    public static int _num_objects;
    public static _t_settings _settings;

    /**
     * A rectangle as X, Y, W and H, plus CX and CY.
     */
    public static class _quadre_t {
        public boolean IsInitialized;
        public int X;
        public int Y;
        public int W;
        public int H;
        public int CX;
        public int CY;

        /**
         * Resets every field to zero and marks the rectangle as initialized.
         */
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
            return BA.TypeToString(this, false);
        }
    }
    public static TypefaceWrapper _typeface;
    public static boolean _mode_cam;
    /**
     * This is the index into _minis and picks the label letter. As a byte it is limited to the
     * range -128 to 127.
     */
    public static byte _idx_mini;
    public static boolean _editem_rectangle;
    public static CanvasWrapper.BitmapWrapper _bb_tmp;
    public static _mini_t[] _minis;
    public static int _pr_quants;
    public static int _pr_quants2;
    public static boolean _fem_cv;
    public static boolean _primer_cop_rectangle;
    BA activityBA;

/**
 * Draws the view and source rectangles, handles, label and optional grid for the selected object
 * on the overlay canvas. Drawing happens only in work mode 2.
 */
public static String  _dibuixa_rectangles() throws Exception{
if (_settings.workMode!=2) { 
// Leaving work mode 2 ends rectangle editing. After that the method draws nothing.
_edita_rectangle(anywheresoftware.b4a.keywords.Common.False);
};
if (_settings.workMode==2) { 
// The handle bitmaps are loaded only on the first draw
if (_primer_cop_rectangle==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._drw_bola_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_tl.png");
mostCurrent._drw_bola_tr_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_tr.png");
mostCurrent._drw_bola_tr2_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_tr2.png");
mostCurrent._drw_bola_bl_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_bl.png");
mostCurrent._drw_bl_full.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_bl1.png");
mostCurrent._drw_bl_cam.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_bl2.png");
mostCurrent._drw_bl_eye.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_bl3.png");
mostCurrent._drw_bola_src_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bola_src.png");
mostCurrent._drw_sphere_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sphere.png");
mostCurrent._drw_bola_resize_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_br.png");
mostCurrent._drw_bola_src_resize_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"esq_br.png");
mostCurrent._drw_chainok_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chainok.png");
mostCurrent._drw_video_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_video1.png");
mostCurrent._drw_eye_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"eye.png");
// The flag is cleared only after every bitmap has loaded. If a load throws, the next call tries
// all of them again.
_primer_cop_rectangle = anywheresoftware.b4a.keywords.Common.False;
};
// These radii are in pixels. A handle square is twice the radius wide, so 8 dip gives 16 dip.
int _radi = anywheresoftware.b4a.keywords.Common.DipToCurrent(8);
int _radi_green = anywheresoftware.b4a.keywords.Common.DipToCurrent(7);
int _radi_purple = anywheresoftware.b4a.keywords.Common.DipToCurrent(8);
// Editing is switched on only once, not again on every redraw.
if (_editem_rectangle==anywheresoftware.b4a.keywords.Common.False) { 
_edita_rectangle(anywheresoftware.b4a.keywords.Common.True);
};
// This must run before q_view and q_src are read below.
_update_rectangles();
// Ratio between the on-screen size and the size the rectangles are drawn at
int _escala = 0;
if (_fem_cv==anywheresoftware.b4a.keywords.Common.False) { 
if (_mode_cam==anywheresoftware.b4a.keywords.Common.True) { 
// Integer division truncates the ratio, e.g. a 1080 px preview panel over a 400 px bitmap gives
// 2.7, so the scale is 2.
_escala = (int) (mostCurrent._preview_panel.getWidth()/(double)_bb_tmp.getWidth());
 }else {
_escala = (int) (2);
 };
 }else {
_escala = (int) (1);
 };
// The label is drawn at 15 divided by the scale so it comes out near 15 once the overlay is scaled
// up. With a scale of 2 this is 7.5.
float _text_size = (float) (15/(double)_escala);
float _dip1 = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
float _dip2 = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(2));
float _dip3 = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(3));
float _dip4 = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(4));
float _dip5 = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
float _dip6 = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(6));
// The rectangles are stored at screen scale and brought down to overlay coordinates here. The int
// cast truncates toward zero.
int _vx = (int) (_minis[_idx_mini].dm.q_view.X/(double)_escala);
int _vy = (int) (_minis[_idx_mini].dm.q_view.Y/(double)_escala);
int _vw = (int) (_minis[_idx_mini].dm.q_view.W/(double)_escala);
int _vh = (int) (_minis[_idx_mini].dm.q_view.H/(double)_escala);
int _sx = (int) (_minis[_idx_mini].dm.q_src.X/(double)_escala);
int _sy = (int) (_minis[_idx_mini].dm.q_src.Y/(double)_escala);
int _sw = (int) (_minis[_idx_mini].dm.q_src.W/(double)_escala);
int _sh = (int) (_minis[_idx_mini].dm.q_src.H/(double)_escala);
String _label = "";
// Only indices 0 to 2 get a letter. Any other index draws an empty label.
if (_idx_mini==0) { 
_label = "A";
};
if (_idx_mini==1) { 
_label = "B";
};
if (_idx_mini==2) { 
_label = "C";
};
// The label is measured at size 15 and divided by the same scale as the text size, so the
// measurements match the drawn text.
float _label_h = (float) (mostCurrent._overlay_canvas.MeasureStringHeight(_label,_typeface.getObject(),(float) (15))/(double)_escala);
float _label_w = (float) (mostCurrent._overlay_canvas.MeasureStringWidth(_label,_typeface.getObject(),(float) (15))/(double)_escala);
int _grid_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB(100,250,250,250);
int _light_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB(150,255,255,255);
int _dark_color = anywheresoftware.b4a.keywords.Common.Colors.ARGB(150,100,100,100);
anywheresoftware.b4a.keywords.Common.Colors.ARGB(200,255,255,255);
anywheresoftware.b4a.keywords.Common.Colors.ARGB(200,100,100,100);
// Unchained layers that are not spheres show the source rectangle as well as the view rectangle
if (_minis[_idx_mini].dm.chained==anywheresoftware.b4a.keywords.Common.False && _minis[_idx_mini].dm.layer_type!=1) { 
CanvasWrapper.RectWrapper _rect = new CanvasWrapper.RectWrapper();
_rect.Initialize(_sx,_sy,_sx+_sw,_sy+_sh);
mostCurrent._overlay_canvas.DrawRect(_rect.getObject(),_light_color,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
// The second outline is inset by 1 dip on every side. The light and dark pair keeps the border
// visible on both light and dark images.
_rect.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent(1)+_sx,anywheresoftware.b4a.keywords.Common.DipToCurrent(1)+_sy,_sx+_sw-anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_sy+_sh-anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
mostCurrent._overlay_canvas.DrawRect(_rect.getObject(),_dark_color,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
// Lines joining the corners of the view rectangle to those of the source rectangle
mostCurrent._overlay_canvas.DrawLine((float) (_vx),(float) (_vy),(float) (_sx),(float) (_sy),_light_color,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
mostCurrent._overlay_canvas.DrawLine((float) (_vx+_vw),(float) (_vy),(float) (_sx+_sw),(float) (_sy),_light_color,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
mostCurrent._overlay_canvas.DrawLine((float) (_vx),(float) (_vy+_vh),(float) (_sx),(float) (_sy+_sh),_light_color,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
mostCurrent._overlay_canvas.DrawLine((float) (_vx+_vw),(float) (_vy+_vh),(float) (_sx+_sw),(float) (_sy+_sh),_light_color,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
// Each handle is a square of twice the radius, anchored inside the rectangle's corner.
_rect.Initialize(_sx,_sy,_radi_purple*2+_sx,_radi_purple*2+_sy);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bola_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
_rect.Initialize(_sx+_sw-_radi_purple*2,_sy,_sx+_sw,_radi_purple*2+_sy);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bola_tr2_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
_rect.Initialize(_sx,_sy+_sh-_radi_purple*2,_radi_purple*2+_sx,_sy+_sh);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bl_cam.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
_rect.Initialize(_sx+_sw-_radi_purple*2,_sy+_sh-_radi_purple*2,_sx+_sw,_sy+_sh);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bola_src_resize_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
// The label is centred horizontally on the top-left handle. Half its height is added to the
// baseline so the text sits centred vertically.
mostCurrent._overlay_canvas.DrawText(mostCurrent.activityBA,_label,(float) (_sx+_radi_purple),(float) (_sy+_radi_purple+_label_h/(double)2),_typeface.getObject(),_text_size,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(Paint.Align.class,"CENTER"));
if (_settings.dibuixem_grid==anywheresoftware.b4a.keywords.Common.True) { 
// The grid values are in cell units, so they are multiplied by the cell size. For example, a 300
// px view with _pr_quants 10 gives 30 px cells.
float _cell_w = (float) (_vw/(double)_pr_quants);
float _cell_h = (float) (_vh/(double)_pr_quants);
float[] _grid_x = _get_project_grid_x(_minis[_idx_mini].dm.num_project);
float[] _grid_y = _get_project_grid_y(_minis[_idx_mini].dm.num_project);
// Every second column of the projection grid
for (int _col = 0; _col <= _pr_quants; _col = _col + 2) {
float _x0 = _grid_x[_col]*_cell_w;
float _y0 = _grid_y[_col]*_cell_h;
// At row 0 the segment has zero length, because _x0 and _y0 already hold that same point.
for (int _row = 0; _row <= _pr_quants; _row = _row + 1) {
float _x1 = _grid_x[_pr_quants2*_row+_col]*_cell_w;
float _y1 = _grid_y[_pr_quants2*_row+_col]*_cell_h;
// Grid points are relative to the view rectangle's top-left corner.
mostCurrent._overlay_canvas.DrawLine(_vx+_x0,_vy+_y0,_vx+_x1,_vy+_y1,_grid_color,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
_x0 = _x1;
_y0 = _y1;
}
};
// Every second row of the projection grid
for (int _row = 0; _row <= _pr_quants; _row = _row + 2) {
float _x0 = _grid_x[_pr_quants2*_row]*_cell_w;
float _y0 = _grid_y[_pr_quants2*_row]*_cell_h;
for (int _col = 0; _col <= _pr_quants; _col = _col + 1) {
float _x1 = _grid_x[_pr_quants2*_row+_col]*_cell_w;
float _y1 = _grid_y[_pr_quants2*_row+_col]*_cell_h;
mostCurrent._overlay_canvas.DrawLine(_vx+_x0,_vy+_y0,_vx+_x1,_vy+_y1,_grid_color,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
_x0 = _x1;
_y0 = _y1;
}
};
};
// The view rectangle is drawn after the grid, so its border and handles lie over the grid lines.
CanvasWrapper.RectWrapper _rect2 = new CanvasWrapper.RectWrapper();
_rect2.Initialize(_vx,_vy,_vx+_vw,_vy+_vh);
mostCurrent._overlay_canvas.DrawRect(_rect2.getObject(),_light_color,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
_rect2.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent(1)+_vx,anywheresoftware.b4a.keywords.Common.DipToCurrent(1)+_vy,_vx+_vw-anywheresoftware.b4a.keywords.Common.DipToCurrent(1),_vy+_vh-anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
mostCurrent._overlay_canvas.DrawRect(_rect2.getObject(),_dark_color,anywheresoftware.b4a.keywords.Common.False,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
_rect2.Initialize(_vx,_vy,_radi*2+_vx,_radi*2+_vy);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bola_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect2.getObject());
_rect2.Initialize(_vx+_vw-_radi*2,_vy,_vx+_vw,_radi*2+_vy);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bola_tr_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect2.getObject());
_rect2.Initialize(_vx,_vy+_vh-_radi*2,_radi*2+_vx,_vy+_vh);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bl_eye.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect2.getObject());
_rect2.Initialize(_vx+_vw-_radi*2,_vy+_vh-_radi*2,_vx+_vw,_vy+_vh);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bola_resize_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect2.getObject());
mostCurrent._overlay_canvas.DrawText(mostCurrent.activityBA,_label,(float) (_vx+_radi),(float) (_vy+_radi+_label_h/(double)2),_typeface.getObject(),_text_size,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 }else {
// Chained layers and sphere layers get the grid and corner handles only, with no outline and no
// source rectangle.
if (_settings.dibuixem_grid==anywheresoftware.b4a.keywords.Common.True) { 
float _cell_w = (float) (_vw/(double)_pr_quants);
float _cell_h = (float) (_vh/(double)_pr_quants);
float[] _grid_x = _get_project_grid_x(_minis[_idx_mini].dm.num_project);
float[] _grid_y = _get_project_grid_y(_minis[_idx_mini].dm.num_project);
// Every second column of the projection grid
for (int _col = 0; _col <= _pr_quants; _col = _col + 2) {
float _x0 = _grid_x[_col]*_cell_w;
float _y0 = _grid_y[_col]*_cell_h;
for (int _row = 0; _row <= _pr_quants; _row = _row + 1) {
float _x1 = _grid_x[_pr_quants2*_row+_col]*_cell_w;
float _y1 = _grid_y[_pr_quants2*_row+_col]*_cell_h;
mostCurrent._overlay_canvas.DrawLine(_vx+_x0,_vy+_y0,_vx+_x1,_vy+_y1,_grid_color,_dip1);
_x0 = _x1;
_y0 = _y1;
}
};
// Every second row of the projection grid
for (int _row = 0; _row <= _pr_quants; _row = _row + 2) {
float _x0 = _grid_x[_pr_quants2*_row]*_cell_w;
float _y0 = _grid_y[_pr_quants2*_row]*_cell_h;
for (int _col = 0; _col <= _pr_quants; _col = _col + 1) {
float _x1 = _grid_x[_pr_quants2*_row+_col]*_cell_w;
float _y1 = _grid_y[_pr_quants2*_row+_col]*_cell_h;
mostCurrent._overlay_canvas.DrawLine(_vx+_x0,_vy+_y0,_vx+_x1,_vy+_y1,_grid_color,_dip1);
_x0 = _x1;
_y0 = _y1;
}
};
};
CanvasWrapper.RectWrapper _rect = new CanvasWrapper.RectWrapper();
// Sphere layers mark their left corners with the sphere and bottom-left icons instead of the plain
// handle icons.
if (_minis[_idx_mini].dm.layer_type==1) { 
_rect.Initialize(_vx,_vy,_radi*2+_vx,_radi*2+_vy);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_sphere_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
_rect.Initialize(_vx,_vy+_vh-_radi*2,_radi*2+_vx,_vy+_vh);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bola_bl_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
 }else {
_rect.Initialize(_vx,_vy,_radi*2+_vx,_radi*2+_vy);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bola_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
_rect.Initialize(_vx,_vy+_vh-_radi*2,_radi*2+_vx,_vy+_vh);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bl_full.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
 };
_rect.Initialize(_vx+_vw-_radi*2,_vy,_vx+_vw,_radi*2+_vy);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bola_tr_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
_rect.Initialize(_vx+_vw-_radi*2,_vy+_vh-_radi*2,_vx+_vw,_vy+_vh);
mostCurrent._overlay_canvas.DrawBitmap(mostCurrent._drw_bola_resize_bitmap.getObject(),(Rect) anywheresoftware.b4a.keywords.Common.Null,_rect.getObject());
mostCurrent._overlay_canvas.DrawText(mostCurrent.activityBA,_label,(float) (_vx+_radi),(float) (_vy+_radi+_label_h/(double)2),_typeface.getObject(),_text_size,anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
// The preview is refreshed only in this mode, after all overlay drawing is done.
if (_fem_cv==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent.previewImage.Invalidate();
};
};
return "";
}
public static String  _dimensions_src_bola(_quadre_t _q_src,_quadre_t _q_view,int _motiu,int _item) throws Exception{
return "";
}
/**
 * Nothing changes unless _fem_cv is set. Editing turns on only for an index in [0, _num_objects).
 * Any other case hides the preview and clears the editing flag.
 */
public static String  _edita_rectangle(boolean _yes) throws Exception{
if (_fem_cv==anywheresoftware.b4a.keywords.Common.True) { 
if (_yes==anywheresoftware.b4a.keywords.Common.True && _idx_mini>=0 && _idx_mini<_num_objects) { 
_editem_rectangle = anywheresoftware.b4a.keywords.Common.True;
 }else {
if (_fem_cv==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent.previewImage.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False);
 };
_editem_rectangle = anywheresoftware.b4a.keywords.Common.False;
 };
 };
return "";
}
}
