/*
 * Keeps timing statistics for 15 numbered slots plus an event count, all in static state shared by
 * every caller. _process_globals must run first, since it creates the array every other method
 * indexes. A slot is timed by _starttimer followed by _stoptimer, which folds the elapsed
 * milliseconds into the slot's max, min, mean and count; _resettimer zeroes those figures and
 * _logstats writes slots through utils._uu_log.
 */
package com.galnodex.sphere;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class stats {
    private static stats mostCurrent = new stats();
    public static int _num_stats = 0;
    public static _stats_t[] _timers = null;
    public static long _num_events = 0L;
    public Common __c = null;
    public main _main = null;
    public utils _utils = null;

    public static class _stats_t
    {
        public boolean IsInitialized;
        public long st_start;
        public long st_num;
        public long st_min; // long
        public long st_max; // long
        public float st_mean; //float

        public void Initialize() {
            IsInitialized = true;
            st_start = 0L;
            st_num = 0L;
            st_min = 0L;
            st_max = 0L;
            st_mean = 0f;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    // counts one user event
    public static String  _count_event(BA ba) throws Exception{
_num_events = _num_events+1;
return "";
}
    public static String  _logstats(BA ba) throws Exception{
		int _i = 0;
// Slot 0 is logged but not reset; the loop then logs and resets slots 10 to 14, leaving slots 1 to
// 9 untouched.
utils._uu_log(ba,BA.NumberToString(0)+": Min:"+BA.NumberToString(_timers[(int) (0)].st_min)+"   Max:"+BA.NumberToString(_timers[(int) (0)].st_max)+"   Mean:"+BA.NumberToString(_timers[(int) (0)].st_mean));
_i = 0;
{
final int step4 = 1;
final int limit4 = 14;
_i = (int) (10) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4);_i = ((int)(0 + _i + step4)) ) {
utils._uu_log(ba,BA.NumberToString(_i)+": Min:"+BA.NumberToString(_timers[_i].st_min)+"   Max:"+BA.NumberToString(_timers[_i].st_max)+"   Mean:"+BA.NumberToString(_timers[_i].st_mean));
_resettimer(ba,(byte) (_i));
 }
};
return "";
}
public static String  _process_globals() throws Exception{
_num_stats = (int) (0);
_num_stats = (int) (15);
_timers = new stats._stats_t[_num_stats];
{
int d0 = _timers.length;
for (int i0 = 0;i0 < d0;i0++) {
_timers[i0] = new stats._stats_t();
}
}
;
return "";
}
public static String  _resettimer(BA ba,byte _number) throws Exception{
byte _i = 0;
// -1 resets every timer
if (_number==-1) { 
{
final int step3 = 1;
// The limit is num_stats - 1, i.e. 14. st_start is not cleared, so a timer started before a reset
// can still be stopped.
final int limit3 = (byte) (_num_stats-1);
_i = (byte) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3);_i = (byte) ((0 + _i + step3))) {
_timers[_i].st_max = (long) (0);
_timers[_i].st_min = (long) (0);
_timers[_i].st_mean = (float) (0);
_timers[_i].st_num = (long) (0);
 }
};
 }else {
// A number outside 0 to 14 throws an array index exception.
_timers[_number].st_max = (long) (0);
_timers[_number].st_min = (long) (0);
_timers[_number].st_mean = (float) (0);
_timers[_number].st_num = (long) (0);
 };
return "";
}
public static String  _starttimer(BA ba,byte _number) throws Exception{
_timers[_number].st_start = DateTime.getNow();
return "";
}
public static String  _stoptimer(BA ba,byte _number,boolean _log) throws Exception{
long _current = 0L;
_current = (long) (DateTime.getNow()-_timers[_number].st_start);
if (_current>_timers[_number].st_max) { 
_timers[_number].st_max = _current;
 };
// A min of 0 counts as no sample yet, so the first stop always sets it.
if (_current<_timers[_number].st_min || _timers[_number].st_min==0) { 
_timers[_number].st_min = _current;
 };
// exponential moving average
_timers[_number].st_mean = (float) ((0.95*_timers[_number].st_mean)+(0.05*_current));
// The mean starts at 0 and climbs slowly: two stops of 100 ms give 5.0, then 9.75.
_timers[_number].st_num = (long) (_timers[_number].st_num+1);
// Only slot 2 is ever logged on stop, whatever _log is for other slots.
if (_log && _number==2) { 
utils._uu_log(ba,BA.NumberToString(_number)+": Min:"+BA.NumberToString(_timers[_number].st_min)+"   Max:"+BA.NumberToString(_timers[_number].st_max)+"   Mean:"+BA.NumberToString(_timers[_number].st_mean));
 };
return "";
}
}
