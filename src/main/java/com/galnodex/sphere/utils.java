/*
 * Shared static helpers for drawing view backgrounds and frames, handling image files and small
 * formatting jobs, reading colours, sizes and the logging switch from main. The drawing methods
 * either paint onto a view through a canvas, or build a view-sized mutable bitmap, draw rounded
 * rectangles on it through reflection on the Android canvas, then set it as background or return
 * it. The file helpers list, pick, copy, share and announce images, and _uu_log is the logging
 * path the stats code uses.
 */
package com.galnodex.sphere;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.madelephantstudios.MESShareLibrary.MESShareLibrary;

public class utils {
    private static utils mostCurrent = new utils();
    public Common __c = null;
    public main _main = null;
    public stats _stats = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

	/**
	 * Paints a rounded two-layer border onto a panel or label, with _i choosing the style: -1 grey
	 * on grey, 0 only the inner colour, 10 a light grey edge under an inner fill inset by 2,
	 * anything else main's outer and inner colours. Views that are neither a ViewGroup nor a
	 * TextView are left as they are.
	 */
	public static String  _coloreja_view(BA ba,Object _v,int _i) throws Exception{
CanvasWrapper _canvas = null;
PanelWrapper _pan = null;
LabelWrapper _lab = null;
int _w = 0;
int _h = 0;
int _b1 = 0;
int _b2 = 0;
int _cap = 0;
boolean _drawouter = false;
CanvasWrapper.RectWrapper _rct = null;
ColorDrawable _border = null;
_canvas = new CanvasWrapper();
if (_v instanceof ViewGroup) { 
_pan = new PanelWrapper();
_pan.setObject((ViewGroup)(_v));
_w = _pan.getWidth();
_h = _pan.getHeight();
// A panel in style 10 instead gets a bitmap background: a radius-16 rectangle inset by 1 px,
// filled with the inner colour and outlined 2 px wide in the outer one.
if (_i==10) { 
_drawborderedview(ba,_pan.getObject(),main._color_borde_in,main._color_borde_ext,(float) (16),(float) (16),(float) (2),0,(float) (1),(float) (1),(float) (_pan.getWidth()-1),(float) (_pan.getHeight()-1),0);
return "";
 }else {
_canvas.Initialize(_pan.getObject());
 };
 }else if(_v instanceof TextView) { 
_lab = new LabelWrapper();
_lab.setObject((TextView)(_v));
_w = _lab.getWidth();
_h = _lab.getHeight();
_canvas.Initialize(_lab.getObject());
 }else {
return "";
 };
_rct = new CanvasWrapper.RectWrapper();
_border = new ColorDrawable();
if (_i==-1) { 
_b1 = Colors.ARGB((int) (255),(int) (120),(int) (120),(int) (120));
_b2 = Colors.ARGB((int) (255),(int) (100),(int) (100),(int) (100));
_drawouter = true;
_cap = (int) (2);
 }else if(_i==0) { 
_b1 = Colors.Transparent;
_b2 = main._color_borde_in;
_drawouter = false;
_cap = (int) (2);
 }else if(_i==10) { 
// Only labels reach this branch, since panels in style 10 returned above; it draws its own two
// layers and skips the shared drawing below.
_border.Initialize(Colors.LightGray,(int) (16));
_rct.Initialize((int) (0),(int) (0),_w,_h);
_canvas.DrawDrawable(_border.getObject(),_rct.getObject());
_border.Initialize(main._color_borde_in,(int) (16));
_rct.Initialize((int) (2),(int) (2),(int) (_w-2),(int) (_h-2));
_canvas.DrawDrawable(_border.getObject(),_rct.getObject());
return "";
 }else {
_b1 = main._color_borde_ext;
_b2 = main._color_borde_in;
_drawouter = true;
_cap = (int) (6);
 };
_canvas.DrawColor(Colors.Transparent);
// outer border
if (_drawouter) { 
_rct.Initialize((int) (0),(int) (0),_w,_h);
_border.Initialize(_b1,(int) (16));
_canvas.DrawDrawable(_border.getObject(),_rct.getObject());
 };
// inner area, inset by cap
_rct.Initialize(_cap,_cap,(int) (_w-_cap),(int) (_h-_cap));
// The inner layer is inset by cap on each side, so a 100x40 view with cap 6 gets (6,6)-(94,34);
// the 16 is the corner radius.
_border.Initialize(_b2,(int) (16));
_canvas.DrawDrawable(_border.getObject(),_rct.getObject());
return "";
}
public static String  _drawnothing(BA _ba,CanvasWrapper _cv) throws Exception{
return "";
}
/**
 * Draws a rounded rectangle with radii _x and _y, filled with _col1 and outlined in _col2 at width
 * _wsize, on a bitmap the size of the view, optionally numbers it, and makes it the background.
 * The view must already have a non-zero size; anything not a ViewGroup is cast to ImageView.
 */
public static String  _drawborderedview(BA _ba,Object _v,int _col1,int _col2,float _x,float _y,float _wsize,int _use,float _lefts,float _tops,float _rights,float _bottoms,int _slidenum) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
BitmapDrawable _bd = null;
CanvasWrapper _canvas = null;
ImageViewWrapper _iv = null;
PanelWrapper _pan = null;
JavaObject _rectf = null;
JavaObject _style = null;
JavaObject _paint = null;
JavaObject _paintf = null;
JavaObject _canvas1 = null;
Typeface _tf = null;
String _txt1 = "";
_bmp = new CanvasWrapper.BitmapWrapper();
_bd = new BitmapDrawable();
_canvas = new CanvasWrapper();
if (_v instanceof ViewGroup) { 
_pan = new PanelWrapper();
_pan.setObject((ViewGroup)(_v));
_bmp.InitializeMutable(_pan.getWidth(),_pan.getHeight());
 }else {
_iv = new ImageViewWrapper();
_iv.setObject((ImageView)(_v));
_bmp.InitializeMutable(_iv.getWidth(),_iv.getHeight());
 };
_canvas.Initialize2(_bmp.getObject());
_rectf = new JavaObject();
// Edges are in bitmap pixels; a stroke is centred on them, so a rectangle on the bitmap's very
// edge would lose half its outline.
_rectf.InitializeNewInstance("android.graphics.RectF",new Object[]{(Object)(_lefts),(Object)(_tops),(Object)(_rights),(Object)(_bottoms)});
_style = new JavaObject();
_style.InitializeStatic("android.graphics.Paint.Style");
_paint = new JavaObject();
_paintf = new JavaObject();
_paint.InitializeNewInstance("android.graphics.Paint",(Object[]) Common.Null);
_paint.RunMethod("setStrokeWidth",new Object[]{(Object)(_wsize)});
_paint.RunMethod("setColor",new Object[]{(Object)(_col2)});
_paint.RunMethod("setStyle",new Object[]{(Object)(_style.GetField("STROKE"))});
_paint.RunMethod("setAntiAlias",new Object[]{(Object)(true)});
_paintf.InitializeNewInstance("android.graphics.Paint",(Object[]) Common.Null);
_paintf.RunMethod("setColor",new Object[]{(Object)(_col1)});
_paintf.RunMethod("setAntiAlias",new Object[]{(Object)(true)});
_paintf.RunMethod("setStyle",new Object[]{(Object)(_style.GetField("FILL"))});
// reach the android.graphics.Canvas held by the B4A canvas
_canvas1 = new JavaObject();
_canvas1.setObject(_canvas);
_canvas1.setObject(_canvas1.GetField("canvas"));
// Fill comes before outline so the stroke stays on top.
_canvas1.RunMethod("drawRoundRect",new Object[]{_rectf.getObject(),(Object)(_x),(Object)(_y),_paintf.getObject()});
_canvas1.RunMethod("drawRoundRect",new Object[]{_rectf.getObject(),(Object)(_x),(Object)(_y),_paint.getObject()});
if (_slidenum>0) { 
_txt1 = BA.NumberToString(_slidenum);
_tf = TypefaceWrapper.DEFAULT_BOLD;
// The number is centred on the rectangle: lefts 1 and rights 99 give x 50; y is the text baseline,
// so the digits sit slightly above centre.
_canvas.DrawText(_ba,_txt1,(float) ((_lefts+_rights)/(double)2),(float) ((_tops+_bottoms)/(double)2),_tf,(float) (14),Colors.Cyan,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
_bd.Initialize(_bmp.getObject());
if (_v instanceof ViewGroup) { 
_pan.setBackground(_bd.getObject());
 }else {
_iv.setBackground(_bd.getObject());
 };
return "";
}
/**
 * Draws the same frame as _drawborderedview, then _bmp_vis scaled into a centred box, and returns
 * the bitmap without touching the view.
 */
public static CanvasWrapper.BitmapWrapper  _createframedbitmap(BA _ba,Object _v,int _col1,int _col2,float _x,float _y,float _wsize,float _lefts,float _tops,float _rights,float _bottoms,CanvasWrapper.BitmapWrapper _bmp_vis,int _scale) throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
BitmapDrawable _bd = null;
CanvasWrapper _canvas = null;
ImageViewWrapper _iv = null;
PanelWrapper _pan = null;
JavaObject _rectf = null;
JavaObject _style = null;
JavaObject _paint = null;
JavaObject _paintf = null;
JavaObject _canvas1 = null;
int _sw = 0;
int _sh = 0;
CanvasWrapper.RectWrapper _r = null;
_bmp = new CanvasWrapper.BitmapWrapper();
_bd = new BitmapDrawable();
_canvas = new CanvasWrapper();
if (_v instanceof ViewGroup) { 
_pan = new PanelWrapper();
_pan.setObject((ViewGroup)(_v));
_bmp.InitializeMutable(_pan.getWidth(),_pan.getHeight());
 }else {
_iv = new ImageViewWrapper();
_iv.setObject((ImageView)(_v));
_bmp.InitializeMutable(_iv.getWidth(),_iv.getHeight());
 };
_canvas.Initialize2(_bmp.getObject());
_rectf = new JavaObject();
_rectf.InitializeNewInstance("android.graphics.RectF",new Object[]{(Object)(_lefts),(Object)(_tops),(Object)(_rights),(Object)(_bottoms)});
_style = new JavaObject();
_style.InitializeStatic("android.graphics.Paint.Style");
_paint = new JavaObject();
_paintf = new JavaObject();
_paint.InitializeNewInstance("android.graphics.Paint",(Object[]) Common.Null);
_paint.RunMethod("setStrokeWidth",new Object[]{(Object)(_wsize)});
_paint.RunMethod("setColor",new Object[]{(Object)(_col2)});
_paint.RunMethod("setStyle",new Object[]{(Object)(_style.GetField("STROKE"))});
_paint.RunMethod("setAntiAlias",new Object[]{(Object)(true)});
_paintf.InitializeNewInstance("android.graphics.Paint",(Object[]) Common.Null);
_paintf.RunMethod("setColor",new Object[]{(Object)(_col1)});
_paintf.RunMethod("setAntiAlias",new Object[]{(Object)(true)});
_paintf.RunMethod("setStyle",new Object[]{(Object)(_style.GetField("FILL"))});
// reach the android.graphics.Canvas held by the B4A canvas
_canvas1 = new JavaObject();
_canvas1.setObject(_canvas);
_canvas1.setObject(_canvas1.GetField("canvas"));
_canvas1.RunMethod("drawRoundRect",new Object[]{_rectf.getObject(),(Object)(_x),(Object)(_y),_paintf.getObject()});
_canvas1.RunMethod("drawRoundRect",new Object[]{_rectf.getObject(),(Object)(_x),(Object)(_y),_paint.getObject()});
// centred rectangle of scale percent of the frame size
_r = new CanvasWrapper.RectWrapper();
// A 200x100 bitmap at scale 80 gives a 160x80 box at (20,10)-(180,90); scale 100 draws over the
// whole frame.
_sw = (int) (_bmp.getWidth()*_scale/100.0);
_sh = (int) (_bmp.getHeight()*_scale/100.0);
_r.Initialize((int) ((_bmp.getWidth()-_sw)/2.0),(int) ((_bmp.getHeight()-_sh)/2.0),(int) (_sw+(_bmp.getWidth()-_sw)/2.0),(int) (_sh+(_bmp.getHeight()-_sh)/2.0));
// A null source rectangle takes all of _bmp_vis, stretched to fit _r without keeping its aspect
// ratio.
_canvas1.RunMethod("drawBitmap",new Object[]{(Object)(_bmp_vis.getObject()),Common.Null,(Object)(_r.getObject()),Common.Null});
return _bmp;
}
// scales a size given for a 360-unit screen to the smaller side of the current screen
public static int  _scalesize(BA _ba,int _size) throws Exception{
// On a 720x1280 screen the smaller side is 720, so size 20 becomes 40; the result is truncated.
return (int) (_size*Common.Min(Common.PerXToCurrent(100.0F,_ba),Common.PerYToCurrent(100.0F,_ba))/360.0);
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Copies original_bitmap.jpg from the external storage root onto a same-sized mutable bitmap and
 * writes it as modified_bitmap.jpg at JPEG quality 100, replacing any existing file.
 */
public static String  _savemodifiedbitmap(BA _ba) throws Exception{
String _dirin = "";
String _dirout = "";
CanvasWrapper.BitmapWrapper _original = null;
CanvasWrapper.BitmapWrapper _bmp = null;
CanvasWrapper _canvas = null;
CanvasWrapper.RectWrapper _r = null;
File.OutputStreamWrapper _out = null;
_dirin = File.getDirRootExternal();
_dirout = File.getDirRootExternal();
_original = new CanvasWrapper.BitmapWrapper();
_original.Initialize(_dirin,"original_bitmap.jpg");
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable(_original.getWidth(),_original.getHeight());
_canvas = new CanvasWrapper();
_canvas.Initialize2(_bmp.getObject());
_r = new CanvasWrapper.RectWrapper();
_r.Initialize((int) (0),(int) (0),_bmp.getWidth(),_bmp.getHeight());
_canvas.DrawBitmap(_original.getObject(),(Rect) Common.Null,_r.getObject());
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(_dirout,"modified_bitmap.jpg",false);
try {
_canvas.getBitmap().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
} finally {
// Closing in finally releases the file even when writing throws.
_out.Close();
}
return "";
}
public static String  _uu_cadena_temps(BA _ba) throws Exception{
long _now = 0L;
_now = DateTime.getNow();
// Fields are joined as year, month, day, underscore, hour, minute, second without zero padding, so
// month 3 and day 5 contribute 35.
return BA.NumberToString(DateTime.GetYear(_now))+BA.NumberToString(DateTime.GetMonth(_now))+BA.NumberToString(DateTime.GetDayOfMonth(_now))+"_"+BA.NumberToString(DateTime.GetHour(_now))+BA.NumberToString(DateTime.GetMinute(_now))+BA.NumberToString(DateTime.GetSecond(_now));
}
public static String  _uu_comparteix(BA _ba,String _directory,String _nomimg,String _subject,String _txt) throws Exception{
MESShareLibrary _sh = null;
_sh = new MESShareLibrary();
_sh.sharebinary(_ba,"file://"+_directory+"/"+_nomimg,"image/jpg",_subject,_txt);
return "";
}
public static int[]  _uu_getargb(BA _ba,int _col) throws Exception{
int[] _rv = null;
_rv = new int[(int) (4)];
// Each channel is masked and shifted down to 0-255; the unsigned shift keeps alpha positive, so
// 0xFF102030 gives [255, 16, 32, 48].
_rv[(int) (0)] = Bit.UnsignedShiftRight(Bit.And(_col,(int) (0xff000000)),(int) (24));
_rv[(int) (1)] = Bit.UnsignedShiftRight(Bit.And(_col,(int) (0xff0000)),(int) (16));
_rv[(int) (2)] = Bit.UnsignedShiftRight(Bit.And(_col,(int) (0xff00)),(int) (8));
_rv[(int) (3)] = Bit.And(_col,(int) (0xff));
return _rv;
}
public static String  _uu_log(BA _ba,String _msg) throws Exception{
// Nothing is logged unless main's logging switch is on.
if (main._fem_logs) { 
Common.Log(_msg);};
return "";
}
public static String  _uu_notifica_media_scanner(BA _ba,String _directory,String _nomimg) throws Exception{
Phone _ph = null;
IntentWrapper _pintent = null;
_ph = new Phone();
_pintent = new IntentWrapper();
// The broadcast asks the media scanner to index the file so gallery apps can list it.
_pintent.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+File.Combine(_directory,_nomimg));
_ph.SendBroadcastIntent(_pintent.getObject());
return "";
}
public static List  _uu_searchimagesinfolder(BA _ba,String _folderpath) throws Exception{
List _extlist = null;
List _flist = null;
List _images = null;
_extlist = new List();
_extlist.Initialize();
_extlist.AddAll(Common.ArrayToList(new String[]{".jpg",".gif",".png",".jpeg"}));
_flist = File.ListFiles(_folderpath);
_images = new List();
_images.Initialize();
// Only the entries whose lowercased name ends in one of the extensions are returned.
for (int _x = 0;_x <= _flist.getSize()-1;_x++) {
// No extension here is a suffix of another, so each file is added at most once; results are bare
// names, not paths.
for (int _i = 0;_i <= _extlist.getSize()-1;_i++) {
if (BA.ObjectToString(_flist.Get(_x)).toLowerCase().endsWith(BA.ObjectToString(_extlist.Get(_i)))) { 
_images.Add(_flist.Get(_x));
 };
 }
}
return _images;
}
public static String  _uu_searchlatestimageinfolder(BA _ba,String _folderpath) throws Exception{
List _extlist = null;
List _flist = null;
int _x = 0;
int _i = 0;
long _lastmodified = 0L;
int _lmpos = -1;
_extlist = new List();
_extlist.Initialize();
_extlist.AddAll(Common.ArrayToList(new String[]{".jpg",".gif",".png",".jpeg"}));
_flist = new List();
_flist.Initialize();
_flist = File.ListFiles(_folderpath);
{
final int step10 = 1;
final int limit10 = (int) ((_flist.getSize()-1));
_x = (int) (0) ;
for (;(step10 > 0 && _x <= limit10) || (step10 < 0 && _x >= limit10);_x = ((int)(0 + _x + step10)) ) {
{
final int step11 = 1;
final int limit11 = (int) (_extlist.getSize()-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11);_i = ((int)(0 + _i + step11)) ) {
if (BA.ObjectToString(_flist.Get(_x)).toLowerCase().endsWith(BA.ObjectToString(_extlist.Get(_i)))) { 
// Only a strictly newer time replaces the pick, so among equal times the first listed wins.
if (File.LastModified(_folderpath,BA.ObjectToString(_flist.Get(_x)))>_lastmodified) { 
_lastmodified = File.LastModified(_folderpath,BA.ObjectToString(_flist.Get(_x)));
_lmpos = _x;
 };
 };
 }
};
 }
};
// no image found
if (_lmpos==-1) { 
return "";};
// The result is the file name alone, without _folderpath.
return BA.ObjectToString(_flist.Get(_lmpos));
}
/**
 * Styles a label from main's settings: a label_color background with corner radius 8, the label
 * text colour, the title typeface, and the small size when _s is 0, otherwise the normal size.
 */
public static String  _uu_tunelabel(BA _ba,LabelWrapper _l,int _s) throws Exception{
ColorDrawable _cd3 = null;
_cd3 = new ColorDrawable();
_cd3.Initialize(main._label_color,(int) (8));
_l.setBackground(_cd3.getObject());
_l.setTextColor(main._label_text_color);
if (_s==0) { 
_l.setTextSize(main._label_size_small);
 }else {
_l.setTextSize(main._label_size_normal);
 };
_l.setTypeface(main._title_typeface.getObject());
return "";
}
}
