/*
 * Implements a touch-driven slider: a bar panel holding one to three pointer panels, laid out
 * horizontally or vertically depending on the bar's shape. Each pointer's value is stored in
 * _values as a fraction 0..1 of the track, and positions reported to callers are that fraction
 * times _steps. _initialize must run before anything else, because it adds the views, computes the
 * track range from pointer 0's size and centres the pointers. Touches on the bar go to
 * _barbg_touch, which picks and moves a pointer. Later value changes pass through _updatevalue,
 * which places the pointer view and, while _permis_callsub is true, calls the named change subs on
 * the event target.
 */
package com.galnodex.sphere;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cinputslider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one sub table is loaded by the first instance and shared by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA wrapper once per instance. In shell mode it raises CREATE and returns early;
     * otherwise it raises class_globals, which runs _class_globals and resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.galnodex.sphere.cinputslider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.galnodex.sphere.cinputslider", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Chosen in _initialize as true when the bar is taller than it is wide, and decides which axis
 * each method reads.
 */
public boolean _isvertical = false;
/**
 * Scale between the stored fractions and reported positions; it stays 0 until _setsteps is called,
 * so positions read 0 until then.
 */
public int _steps = 0;
/**
 * Track length in pixels that _updatevalue uses to turn a fraction into a view offset; the range
 * methods keep it equal to _trackspan.
 */
public int _tracklength = 0;
public anywheresoftware.b4a.objects.PanelWrapper _barpanel = null;
public String _eventname = "";
public Object _eventtarget = null;
public String _version = "";
public boolean _roundvalues = false;
public int _bordercolor = 0;
public int _max_ptrs = 0;
/**
 * Per-pointer fractions of the track, kept in ascending order by the neighbour clamp in
 * _barbg_touch; sized to _max_ptrs, though only the first _num_ptrs entries are used.
 */
public double[] _values = null;
public anywheresoftware.b4a.objects.PanelWrapper[] _pointers = null;
public int _num_ptrs = 0;
/**
 * Pointer chosen on a touch down, which later move events keep dragging.
 */
public int _selectedpointer = 0;
/**
 * Gate on the change subs in _updatevalue; _setpositionat lowers it briefly and restores it to
 * true.
 */
public boolean _permis_callsub = false;
/**
 * Pixel start and end of the usable track inside the bar; the _y pair below plays the same role on
 * a vertical bar.
 */
public float _x_ini = 0f;
public float _x_fin = 0f;
public float _y_ini = 0f;
public float _y_fin = 0f;
/**
 * Track length in pixels between the start and end bounds, used to turn a touch offset into a
 * fraction when choosing the nearest pointer.
 */
public int _trackspan = 0;
public com.galnodex.sphere.main _main = null;
public com.galnodex.sphere.utils _utils = null;
public com.galnodex.sphere.stats _stats = null;
/**
 * Receives the bar panel's touch events, since the panel was initialised with the BarBG event
 * prefix; actions other than down (0) and move (2) are ignored. _x and _y are made relative to the
 * track start, held as strings and parsed back at each use.
 */
public String  _barbg_touch(int _action,float _x,float _y) throws Exception{
String _stry = "";
String _strx = "";
int _i = 0;
float _value = 0f;
_stry = BA.NumberToString((_y-_y_ini));
_strx = BA.NumberToString((_x-_x_ini));
// ACTION_DOWN: pick the pointer nearest to the touch
if (_action==0) { 
// Calls the sub named vibra in main on every touch down, before any pointer is chosen.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,com.galnodex.sphere.main.getObject(),"vibra");
if (_num_ptrs==1) { 
_selectedpointer = (int) (0);
 }else {
// Scans from pointer 0 for the nearest stored fraction. With values 0.2, 0.5 and 0.8 and a touch
// at 0.6, pointer 1 wins at distance 0.1, and pointer 2 at 0.2 does not beat it.
_selectedpointer = (int) (0);
if (_isvertical) { 
_value = (float) ((double)(Double.parseDouble(_stry))/(double)_trackspan);
{
final int step = 1;
final int limit = (int) (_num_ptrs-1);
_i = (int) (1) ;
for (;_i <= limit ;_i = _i + step ) {
if (anywheresoftware.b4a.keywords.Common.Abs(_value-_values[_i])<anywheresoftware.b4a.keywords.Common.Abs(_value-_values[_selectedpointer])) { 
_selectedpointer = _i;
 }else if(_values[_i]==_values[_selectedpointer] && _values[_i]<_value) { 
_selectedpointer = _i;
 };
 }
};
 }else {
_value = (float) ((double)(Double.parseDouble(_strx))/(double)_trackspan);
{
final int step = 1;
final int limit = (int) (_num_ptrs-1);
_i = (int) (1) ;
for (;_i <= limit ;_i = _i + step ) {
if (anywheresoftware.b4a.keywords.Common.Abs(_value-_values[_i])<anywheresoftware.b4a.keywords.Common.Abs(_value-_values[_selectedpointer])) { 
_selectedpointer = _i;
 }else if(_values[_i]==_values[_selectedpointer] && _values[_i]<_value) { 
_selectedpointer = _i;
 };
 }
};
 };
 };
// On a down, the chosen pointer jumps straight to the touch point, clamped to the track ends but
// not checked against its neighbours.
if (_isvertical) { 
_updatevalue(_selectedpointer,anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.Max(0,Double.parseDouble(_stry)),_tracklength)/(double)_tracklength);
 }else {
_updatevalue(_selectedpointer,anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.Max(0,Double.parseDouble(_strx)),_tracklength)/(double)_tracklength);
 };
 };
// ACTION_MOVE: move the selected pointer, kept between its neighbours
if (_action==2) { 
if (_isvertical) { 
// Clamps the offset to 0..track length before dividing. With a track of 200 px, an offset of 250
// gives 1.0 and an offset of -30 gives 0.
_value = (float) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.Max(0,Double.parseDouble(_stry)),_tracklength)/(double)_tracklength);
// Stops the pointer at the neighbour below it, so pointers never pass each other while dragging.
if (_selectedpointer>0) { 
if (_value<_values[(int) (_selectedpointer-1)]) { 
_value = (float) (_values[(int) (_selectedpointer-1)]);
 };
 };
if (_selectedpointer<_num_ptrs-1) { 
if (_value>_values[(int) (_selectedpointer+1)]) { 
_value = (float) (_values[(int) (_selectedpointer+1)]);
 };
 };
_updatevalue(_selectedpointer,_value);
 }else {
_value = (float) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.Max(0,Double.parseDouble(_strx)),_tracklength)/(double)_tracklength);
if (_selectedpointer>0) { 
if (_value<_values[(int) (_selectedpointer-1)]) { 
_value = (float) (_values[(int) (_selectedpointer-1)]);
 };
 };
if (_selectedpointer<_num_ptrs-1) { 
if (_value>_values[(int) (_selectedpointer+1)]) { 
_value = (float) (_values[(int) (_selectedpointer+1)]);
 };
 };
_updatevalue(_selectedpointer,_value);
 };
 };
return "";
}
/**
 * Reset hook run from innerInitialize. It caps the slider at three pointers and creates all three
 * pointer wrappers, but does not initialise them as views; _initialize does that for the pointers
 * in use.
 */
public String  _class_globals() throws Exception{
_isvertical = anywheresoftware.b4a.keywords.Common.False;
_steps = (int) (0);
_tracklength = (int) (0);
_barpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_eventname = "";
_eventtarget = new Object();
_version = "";
_roundvalues = anywheresoftware.b4a.keywords.Common.False;
_bordercolor = (int) (0);
_max_ptrs = (int) (3);
_values = new double[_max_ptrs];
;
_pointers = new anywheresoftware.b4a.objects.PanelWrapper[_max_ptrs];
{
int count = _pointers.length;
for (int i = 0;i < count;i++) {
_pointers[i] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_num_ptrs = (int) (1);
_selectedpointer = (int) (0);
_permis_callsub = anywheresoftware.b4a.keywords.Common.True;
_x_ini = (float) (0);
_x_fin = (float) (0);
_y_ini = (float) (0);
_y_fin = (float) (0);
_trackspan = (int) (0);
return "";
}
/**
 * Clears the event target, then strips backgrounds and children from the bar and from the used
 * pointers and detaches them from their parents; the slider cannot be shown again without a new
 * _initialize.
 */
public String  _releaseviews() throws Exception{
int _i = 0;
_eventtarget = anywheresoftware.b4a.keywords.Common.Null;
_barpanel.setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_barpanel.RemoveAllViews();
_barpanel.RemoveView();
{
final int step = 1;
final int limit = (int) (_num_ptrs-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_pointers[_i].setBackground((android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_pointers[_i].RemoveAllViews();
_pointers[_i].RemoveView();
 }
};
return "";
}
public float  _getfirstvalue() throws Exception{
return (float) (_values[(int) (0)]);
}
public float  _getvalueat(int _i) throws Exception{
return (float) (_values[_i]);
}
/**
 * Scales pointer 0's fraction by _steps. With _steps 10 and a value of 0.35 it returns 3.5.
 */
public float  _getposition() throws Exception{
return (float) (_values[(int) (0)]*_steps);
}
public float  _getpositionat(int _i) throws Exception{
return (float) (_values[_i]*_steps);
}
public String  _getversion() throws Exception{
return _version;
}
/**
 * Returns false, after logging, when the parent is neither an activity layout nor a ViewGroup; the
 * views are then left unattached. The pointer count is clamped to 1.._max_ptrs, so 0 becomes 1 and
 * 5 becomes 3.
 */
public boolean  _initialize(anywheresoftware.b4a.BA _ba,Object _eventtarget1,String _eventname1,Object _parent,int _left,int _top,int _width,int _height,boolean _rndvalues,int _bdrcolor,int _numptrs) throws Exception{
innerInitialize(_ba);
_version = _main._version_str;
_eventname = _eventname1;
_eventtarget = _eventtarget1;
_bordercolor = _bdrcolor;
_barpanel.Initialize(ba,"BarBG");
if (_numptrs>_max_ptrs) { 
_numptrs = _max_ptrs;
 };
_num_ptrs = _numptrs<1 ? 1 : _numptrs;
_selectedpointer = (int) (0);
{
final int step = 1;
final int limit = (int) (_num_ptrs-1);
int _i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_pointers[_i].Initialize(ba,"Ptr");
_pointers[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }
};
// A square bar counts as horizontal.
if (_width>=_height) { 
_isvertical = anywheresoftware.b4a.keywords.Common.False;
 }else {
_isvertical = anywheresoftware.b4a.keywords.Common.True;
 };
if (_parent instanceof anywheresoftware.b4a.BALayout) { 
anywheresoftware.b4a.objects.ActivityWrapper _act = new anywheresoftware.b4a.objects.ActivityWrapper();
_act.setObject((anywheresoftware.b4a.BALayout)(_parent));
_act.AddView((android.view.View)(_barpanel.getObject()),_left,_top,_width,_height);
 }else if(_parent instanceof android.view.ViewGroup) { 
anywheresoftware.b4a.objects.PanelWrapper _pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_parent));
_pnl.AddView((android.view.View)(_barpanel.getObject()),_left,_top,_width,_height);
 }else {
_utils._uu_log(ba,"Invalid Parent, Must be Activity or Panel");
return anywheresoftware.b4a.keywords.Common.False;
 };
{
final int step = 1;
final int limit = (int) (_num_ptrs-1);
int _i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if (_isvertical) { 
// Pointers are 20 dip long along the track and span the bar's full cross size, all starting at the
// bar origin until _updatevalue places them.
_barpanel.AddView((android.view.View)(_pointers[_i].getObject()),(int) (0),(int) (0),_barpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 }else {
_barpanel.AddView((android.view.View)(_pointers[_i].getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_barpanel.getHeight());
 };
_values[_i] = 0;
 }
};
// The range has to be known before the pointers are centred below, because _updatevalue offsets by
// the track start and length.
if (_isvertical) { 
_updateverticalrange();
_tracklength = _trackspan;
 }else {
_updatehorizontalrange();
_tracklength = _trackspan;
 };
{
final int step = 1;
final int limit = (int) (_num_ptrs-1);
int _i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// Each pointer starts in the middle of the range computed above.
_updatevalue(_i,0.5);
 }
};
// Set only after the centring loop, so the starting 0.5 is stored unrounded even when rounding is
// asked for. The change subs have already been called by that loop.
_roundvalues = _rndvalues;
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Stores a fraction for pointer _i, snapping it to the nearest 1/_steps when rounding is on. With
 * _steps 4, a value of 0.6 becomes round(2.4)/4 = 0.5.
 */
public String  _updatevalue(int _i,double _v) throws Exception{
if (_roundvalues) { 
_v = anywheresoftware.b4a.keywords.Common.Round(_v*_steps)/(double)_steps;
 };
_values[_i] = _v;
if (_isvertical) { 
// Centres the pointer on its track point. With a value of 0.5, a track of 200, a start of 14 and a
// 20 px pointer, the top is at 100 + 14 - 10 = 104.
_pointers[_i].setTop((int) (_v*_tracklength+(_y_ini-_pointers[_i].getHeight()/(double)2)));
 }else {
_pointers[_i].setLeft((int) (_v*_tracklength+(_x_ini-_pointers[_i].getWidth()/(double)2)));
 };
if (_permis_callsub) { 
// _ValueChanged and _PosChanged fire only for pointer 0. The first receives its position, and the
// second receives the _values array of raw fractions.
if (_i==0 && anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventtarget,_eventname+"_ValueChanged")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_eventtarget,_eventname+"_ValueChanged",(Object)(_getposition()));
 };
if (_i==0 && anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventtarget,_eventname+"_PosChanged")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_eventtarget,_eventname+"_PosChanged",(Object)(_values));
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventtarget,_eventname+"_ValuesChanged")) { 
// _ValuesChanged receives the scaled positions of all used pointers as a float array.
float[] _avalues = new float[_num_ptrs];
;
{
final int step = 1;
final int limit = (int) (_num_ptrs-1);
int _k = (int) (0) ;
for (;_k <= limit ;_k = _k + step ) {
_avalues[_k] = _getpositionat(_k);
 }
};
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_eventtarget,_eventname+"_ValuesChanged",(Object)(_avalues));
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventtarget,_eventname+"_PossChanged")) { 
// _PossChanged receives the raw fractions of pointers 0 and 1.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_eventtarget,_eventname+"_PossChanged",(Object)(_values[(int) (0)]),(Object)(_values[(int) (1)]));
 };
 };
return "";
}
// Draws the bar frame and the track onto the bar panel
public String  _drawbackground(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// Scales the track thickness to the smaller screen dimension; a 1080 px side gives 1080/135 = 8.
int _thickness = (int) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba))/(double)135);
if (!_isvertical) { 
// The bordered frame covers the middle three fifths of the bar's height; with a height of 100 it
// runs from 21 to 79.
int _start = (int) (_barpanel.getHeight()/(double)5);
int _end = (int) (_barpanel.getHeight()*4/(double)5);
_utils._drawborderedview(ba,(Object)(_barpanel.getObject()),_main._color_borde_in,_main._color_borde_ext,16.0F,16.0F,2.0F,0,1.0F,_start+1,_barpanel.getWidth()-1,_end-1,0);
_cvs.Initialize((android.view.View)(_barpanel.getObject()));
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
int _color = 0;
if (_bordercolor==0) { 
_color = _main._color_borde_ext2;
 }else {
_color = _bordercolor;
 };
// half transparent track in the border color
_cd.Initialize(anywheresoftware.b4a.keywords.Bit.Or(0x80000000,anywheresoftware.b4a.keywords.Bit.And(_color,0xffffff)),_thickness);
// Fills from the track start to the track end, widened by the thickness on each side, over a band
// reaching the thickness above and below the bar's centre line. The thickness also serves as the
// drawable's corner radius.
_rect.Initialize((int) (_x_ini-_thickness),(int) (_barpanel.getHeight()/(double)2-_thickness),(int) (_x_fin+_thickness),(int) (_barpanel.getHeight()/(double)2+_thickness));
_cvs.DrawDrawable((android.graphics.drawable.Drawable)(_cd.getObject()),(android.graphics.Rect)(_rect.getObject()));
// A 2 px dark strip along the top edge of the band, then a strip in the outer border colour along
// the bottom edge.
_rect.Initialize((int) (_x_ini-4.0F),(int) (_barpanel.getHeight()/(double)2-_thickness),(int) (_x_fin+4.0F),(int) (_barpanel.getHeight()/(double)2-(_thickness-2)));
_cvs.DrawRect((android.graphics.Rect)(_rect.getObject()),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (25),(int) (25),(int) (25)),anywheresoftware.b4a.keywords.Common.True,(float) (1));
_rect.Initialize((int) (_x_ini-4.0F),(int) (_barpanel.getHeight()/(double)2+(_thickness-2)),(int) (_x_fin+4.0F),(int) (_barpanel.getHeight()/(double)2+_thickness));
_cvs.DrawRect((android.graphics.Rect)(_rect.getObject()),_main._color_borde_ext,anywheresoftware.b4a.keywords.Common.True,(float) (1));
 }else {
// Same drawing turned a quarter turn: the frame spans the middle three fifths of the width, and
// the track runs from the vertical start to the vertical end.
int _start = (int) (_barpanel.getWidth()/(double)5);
int _end = (int) (_barpanel.getWidth()*4/(double)5);
_utils._drawborderedview(ba,(Object)(_barpanel.getObject()),_main._color_borde_in,_main._color_borde_ext,16.0F,16.0F,2.0F,0,_start+1,1.0F,_end-1,_barpanel.getHeight()-1,0);
_cvs.Initialize((android.view.View)(_barpanel.getObject()));
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
int _color = 0;
if (_bordercolor==0) { 
_color = _main._color_borde_ext2;
 }else {
_color = _bordercolor;
 };
// half transparent track in the border color
_cd.Initialize(anywheresoftware.b4a.keywords.Bit.Or(0x80000000,anywheresoftware.b4a.keywords.Bit.And(_color,0xffffff)),_thickness);
_rect.Initialize((int) (_barpanel.getWidth()/(double)2-_thickness),(int) (_y_ini-_thickness),(int) (_barpanel.getWidth()/(double)2+_thickness),(int) (_y_fin+_thickness));
_cvs.DrawDrawable((android.graphics.drawable.Drawable)(_cd.getObject()),(android.graphics.Rect)(_rect.getObject()));
_rect.Initialize((int) (_barpanel.getWidth()/(double)2-_thickness),(int) (_y_ini-4.0F),(int) (_barpanel.getWidth()/(double)2-(_thickness-2)),(int) (_y_fin+4.0F));
_cvs.DrawRect((android.graphics.Rect)(_rect.getObject()),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (25),(int) (25),(int) (25)),anywheresoftware.b4a.keywords.Common.True,(float) (1));
_rect.Initialize((int) (_barpanel.getWidth()/(double)2+(_thickness-2)),(int) (_y_ini-4.0F),(int) (_barpanel.getWidth()/(double)2+_thickness),(int) (_y_fin+4.0F));
_cvs.DrawRect((android.graphics.Rect)(_rect.getObject()),_main._color_borde_ext,anywheresoftware.b4a.keywords.Common.True,(float) (1));
 };
return "";
}
// -1 leaves a dimension unchanged
public String  _setbarlayout(int _left,int _top,int _width,int _height) throws Exception{
// Only a size change along the track recomputes the range. Stored fractions are kept, but the
// pointers are not moved until their next _updatevalue.
if (_left!=-1) { 
_barpanel.setLeft(_left);
 };
if (_top!=-1) { 
_barpanel.setTop(_top);
 };
if (_width!=-1) { 
_barpanel.setWidth(_width);
if (!_isvertical) { 
_updatehorizontalrange();
 };
 };
if (_height!=-1) { 
_barpanel.setHeight(_height);
if (_isvertical) { 
_updateverticalrange();
 };
 };
return "";
}
public String  _updatehorizontalrange() throws Exception{
// Leaves a margin of seven tenths of pointer 0's width at each end. A 20 px pointer on a 228 px
// bar gives a start of 14, an end of 214 and a span of 200.
_x_ini = (float) (_pointers[(int) (0)].getWidth()*7/(double)10);
_x_fin = (float) (_barpanel.getWidth()-_pointers[(int) (0)].getWidth()*7/(double)10);
_trackspan = (int) (_x_fin-_x_ini);
_tracklength = _trackspan;
return "";
}
public String  _updateverticalrange() throws Exception{
// Vertical counterpart, measured from pointer 0's height.
_y_ini = (float) (_pointers[(int) (0)].getHeight()*7/(double)10);
_y_fin = (float) (_barpanel.getHeight()-_pointers[(int) (0)].getHeight()*7/(double)10);
_trackspan = (int) (_y_fin-_y_ini);
_tracklength = _trackspan;
return "";
}
public String  _setsteps(int _numsteps) throws Exception{
_steps = _numsteps;
return "";
}
public String  _setpointerimage(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
// A single pointer uses the given bitmap. Two or three pointers use asset images instead and
// ignore _bmp.
if (_num_ptrs==1) { 
_pointers[(int) (0)].SetBackgroundImage((android.graphics.Bitmap)(_bmp.getObject()));
 }else if(_num_ptrs==2) { 
if (_isvertical) { 
_pointers[(int) (0)].SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button2t.png").getObject()));
_pointers[(int) (1)].SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button2b.png").getObject()));
 }else {
_pointers[(int) (0)].SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button2l.png").getObject()));
_pointers[(int) (1)].SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button2r.png").getObject()));
 };
 }else {
_pointers[(int) (0)].SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button2l.png").getObject()));
_pointers[(int) (1)].SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button2m.png").getObject()));
_pointers[(int) (2)].SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button2r.png").getObject()));
// Draws the middle of three pointers above its neighbours where they overlap.
_pointers[(int) (1)].BringToFront();
 };
return "";
}
/**
 * _v is a fraction 0..1, not a scaled position; _updatevalue may round it again before storing it.
 */
public String  _setvalue(double _v) throws Exception{
_values[(int) (0)] = _v;
_updatevalue((int) (0),_v);
return "";
}
public String  _setvalueat(int _i,double _v) throws Exception{
_values[_i] = _v;
_updatevalue(_i,_v);
return "";
}
// -1 leaves a dimension unchanged; pointers are centred across the bar
public String  _setpointerlayout(int _left,int _top,int _width,int _height) throws Exception{
{
// The range is recomputed inside the loop from pointer 0's size, so it reflects pointer 0's new
// size from the first pass onward.
final int step = 1;
final int limit = (int) (_num_ptrs-1);
int _i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if (_left!=-1) { 
_pointers[_i].setLeft(_left);
 };
if (_top!=-1) { 
_pointers[_i].setTop(_top);
 };
if (_isvertical) { 
// Centring across the bar overrides _left on a vertical bar, or _top on a horizontal one. It uses
// the requested size, or the current one where -1 leaves it unchanged.
_pointers[_i].setLeft((int) ((_barpanel.getWidth()-(_width==-1 ? _pointers[_i].getWidth() : _width))/(double)2));
 }else {
_pointers[_i].setTop((int) ((_barpanel.getHeight()-(_height==-1 ? _pointers[_i].getHeight() : _height))/(double)2));
 };
if (_width!=-1) { 
_pointers[_i].setWidth(_width);
if (!_isvertical) { 
_updatehorizontalrange();
 };
 };
if (_height!=-1) { 
_pointers[_i].setHeight(_height);
if (_isvertical) { 
_updateverticalrange();
 };
 };
 }
};
return "";
}
/**
 * Converts a scaled position back into a fraction. With _steps 10, a position of 3 stores 0.3.
 */
public String  _setposition(double _pos) throws Exception{
_values[(int) (0)] = _pos/(double)_steps;
_updatevalue((int) (0),_values[(int) (0)]);
return "";
}
/**
 * Setting pointers in order from 0 up to the last therefore raises each change sub once, after
 * every value is in place.
 */
public String  _setpositionat(int _i,double _pos) throws Exception{
// only setting the last pointer raises the change events
if (_i==_num_ptrs-1) { 
_permis_callsub = anywheresoftware.b4a.keywords.Common.True;
 }else {
_permis_callsub = anywheresoftware.b4a.keywords.Common.False;
 };
_values[_i] = _pos/(double)_steps;
_updatevalue(_i,_values[_i]);
// Reopens the gate whatever the index, so later touches and setters raise their subs again.
_permis_callsub = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Loops over all _max_ptrs slots and checks IsInitialized, because only the first _num_ptrs
 * pointers were initialised as views.
 */
public String  _setvisible(boolean _visible) throws Exception{
_barpanel.setVisible(_visible);
{
final int step = 1;
final int limit = (int) (_max_ptrs-1);
int _i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if (_pointers[_i].IsInitialized()) { 
_pointers[_i].setVisible(_visible);
 };
 }
};
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
