/*
 * Computes the screen position of an object moving horizontally back and forth along its anchor's
 * row, at a speed derived from screen width. _initialize sets a 50x50 size, centers the anchor
 * through _setanchor, which also derives the movement bounds, and starts the clock. Each
 * _nextposition call measures the milliseconds since the previous call and chains _aligntorow,
 * _bouncex and _movetowards. It then stores the result in _currentpos and the time in _lasttime.
 * _bouncex flips the sign of the shared _speed_x at each bound, so _speed_x carries the direction
 * between calls.
 */
package com.galnodex.sphere;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cmotion extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.galnodex.sphere.cmotion");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.galnodex.sphere.cmotion", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Pair of integer coordinates; Initialize marks the pair as initialized and sets both values to
 * zero.
 */
public static class _coords{
public boolean IsInitialized;
public int CX;
public int CY;
public void Initialize() {
IsInitialized = true;
CX = 0;
CY = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public Common __c = null;
public int _motion_type = 0;
// reference position X,Y the motion is relative to
public int[] _anchor = null;
// current position X,Y
public int[] _currentpos = null;
// time of the previous step
public long _lasttime = 0L;
public float _speed_x = 0f;
public int _width = 0;
public int _height = 0;
public int _min_x = 0;
public int _max_x = 0;
public int _min_y = 0;
public int _max_y = 0;
public com.galnodex.sphere.main _main = null;
public com.galnodex.sphere.utils _utils = null;
public com.galnodex.sphere.stats _stats = null;
// steps from one point towards another, limited by the speed over the elapsed time
public int[]  _movetowards(int[] _from,int[] _to,long _duration) throws Exception{
int[] _returnvalue = null;
float _max_increment = 0f;
float _a = 0f;
_returnvalue = new int[(int) (2)];
;
// The longest step allowed is |speed| times the elapsed milliseconds.
_max_increment = (float) (Common.Abs(_speed_x*_duration));
_a = (float) (Common.Sqrt((_to[(int) (0)]-_from[(int) (0)])*(_to[(int) (0)]-_from[(int) (0)])+(_to[(int) (1)]-_from[(int) (1)])*(_to[(int) (1)]-_from[(int) (1)])));
// A target within reach is returned exactly, which also covers a zero distance without dividing by
// _a. Otherwise the step is scaled along the line: from (0,0) to (30,40) with a limit of 10, the
// distance is 50 and the result is (6,8).
if (_a>_max_increment) { 
_returnvalue[(int) (0)] = (int) (_from[(int) (0)]+(double)((_to[(int) (0)]-_from[(int) (0)])*_max_increment)/_a);
_returnvalue[(int) (1)] = (int) (_from[(int) (1)]+(double)((_to[(int) (1)]-_from[(int) (1)])*_max_increment)/_a);
 }else {
_returnvalue[(int) (0)] = _to[(int) (0)];
_returnvalue[(int) (1)] = _to[(int) (1)];
 };
return _returnvalue;
}
public String  _class_globals() throws Exception{
_motion_type = 0;
_anchor = new int[(int) (2)];
;
_currentpos = new int[(int) (2)];
;
_lasttime = 0L;
// Pixels per millisecond chosen so a full screen width takes 2000 ms; for example, 1080 px gives
// 0.54 px/ms, about 8 px per 16 ms.
_speed_x = (float) (Common.PerXToCurrent((float) (100),getActivityBA())/(double)2000);
_width = 0;
_height = 0;
_min_x = 0;
_max_x = 0;
_min_y = 0;
_max_y = 0;
return "";
}
public int[]  _aligntorow(int[] _to) throws Exception{
int[] _returnvalue = null;
_returnvalue = new int[(int) (2)];
;
// A target on the anchor row keeps its x, and any other target snaps to the anchor, so an off-row
// position such as the initial (0,0) is pulled back to it.
if (_to[(int) (1)]==_anchor[(int) (1)]) { 
_returnvalue[(int) (0)] = _to[(int) (0)];
_returnvalue[(int) (1)] = _anchor[(int) (1)];
 }else {
_returnvalue[(int) (0)] = _anchor[(int) (0)];
_returnvalue[(int) (1)] = _anchor[(int) (1)];
 };
return _returnvalue;
}
// moves horizontally and reverses the direction at the bounds
public int[]  _bouncex(int[] _to,long _duration) throws Exception{
int[] _returnvalue = null;
_returnvalue = new int[(int) (2)];
;
// Example: with max_x 1055 and x 1050, a 16 ms step at 0.54 px/ms gives 1058, which is clamped to
// 1055 and reverses the speed; reaching a bound exactly also reverses it.
_returnvalue[(int) (0)] = (int) ((_to[(int) (0)]+_speed_x*_duration));
if (_returnvalue[(int) (0)]>=_max_x) { 
_returnvalue[(int) (0)] = _max_x;
_speed_x = (float) (_speed_x*-1);
 };
if (_returnvalue[(int) (0)]<=_min_x) { 
_returnvalue[(int) (0)] = _min_x;
_speed_x = (float) (_speed_x*-1);
 };
_returnvalue[(int) (1)] = _anchor[(int) (1)];
return _returnvalue;
}
public int  _getcurrentx() throws Exception{
return _currentpos[(int) (0)];
}
public int  _getcurrenty() throws Exception{
return _currentpos[(int) (1)];
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_motion_type = 0;
// Size is set before _setanchor because the bounds are derived from half of it.
_width = (int) (50);
_height = (int) (50);
_setanchor(Common.PerXToCurrent((float) (50),getActivityBA()),Common.PerYToCurrent((float) (50),getActivityBA()));
// Starting the clock here keeps the first elapsed time small.
_lasttime = DateTime.getNow();
return "";
}
public int[]  _nextposition() throws Exception{
long _currenttime = 0L;
int[] _returnvalue = null;
_currenttime = DateTime.getNow();
// Both steps use the same elapsed time: _bouncex proposes the target, and _movetowards limits how
// far the object travels toward it from _currentpos.
_returnvalue = _bouncex(_aligntorow(_currentpos),(long) (_currenttime-_lasttime));
_returnvalue = _movetowards(_currentpos,_returnvalue,(long) (_currenttime-_lasttime));
_currentpos[(int) (0)] = _returnvalue[(int) (0)];
_currentpos[(int) (1)] = _returnvalue[(int) (1)];
_lasttime = _currenttime;
return _returnvalue;
}
// sets the anchor, clamped so the object stays inside the screen
public String  _setanchor(int _cx,int _cy) throws Exception{
_anchor[(int) (0)] = _cx;
_anchor[(int) (1)] = _cy;
// Bounds keep the object's center half its size from each edge; for example, width 50 on a 1080 px
// screen gives x in 25..1055.
_max_x = (int) (Common.PerXToCurrent((float) (100),getActivityBA())-_width/(double)2);
_min_x = (int) (_width/(double)2);
_min_y = (int) (_height/(double)2);
_max_y = (int) (Common.PerYToCurrent((float) (100),getActivityBA())-_height/(double)2);
if (_anchor[(int) (0)]<_min_x) { 
_anchor[(int) (0)] = _min_x;
 };
if (_anchor[(int) (0)]>_max_x) { 
_anchor[(int) (0)] = _max_x;
 };
if (_anchor[(int) (1)]<_min_y) { 
_anchor[(int) (1)] = _min_y;
 };
if (_anchor[(int) (1)]>_max_y) { 
_anchor[(int) (1)] = _max_y;
 };
return "";
}
public String  _setmotiontype(int _newtype) throws Exception{
_motion_type = _newtype;
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
