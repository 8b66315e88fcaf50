// Stand-in for the B4A runtime's Common keywords, written from this project's calls: all static (the project's `__c` is never assigned).
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final Colors Colors = new Colors();
    public static final File File = new File();
    public static final Gravity Gravity = new Gravity();
    public static final Bit Bit = new Bit();
    /** Display density (pixels per dip); set by BA from the Context it is built on. */
    public static float density = 1f;

    public static int DipToCurrent(int length) {
        return (int) (density * length);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * activitySize(ba, true));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * activitySize(ba, false));
    }

    /** Size of the activity's content view; the display size until it has been laid out. */
    private static int activitySize(BA ba, boolean width) {
        View decor = ba.activity == null ? null : ba.activity.getWindow().peekDecorView();
        View v = decor == null ? null : decor.findViewById(android.R.id.content);
        if (v != null && v.getWidth() > 0) return width ? v.getWidth() : v.getHeight();
        DisplayMetrics dm = context(ba).getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    private static Context context(BA ba) {
        return ba != null && ba.activity != null ? ba.activity : ba != null && ba.context != null ? ba.context : BA.applicationContext;
    }

    public static double Abs(double n) { return Math.abs(n); }
    public static double Min(double a, double b) { return Math.min(a, b); }
    public static double Max(double a, double b) { return Math.max(a, b); }
    public static long Round(double n) { return Math.round(n); }
    public static double Floor(double n) { return Math.floor(n); }
    public static double Sqrt(double n) { return Math.sqrt(n); }
    public static double Sin(double radians) { return Math.sin(radians); }
    public static double Cos(double radians) { return Math.cos(radians); }
    public static double Tan(double radians) { return Math.tan(radians); }
    public static boolean Not(boolean b) { return !b; }

    public static String NumberToString(double d) {
        return BA.NumberToString(d);
    }

    public static void Log(String msg) {
        Log.i("B4A", msg);
    }

    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.Initialize();
        l.getObject().addAll(Arrays.asList(items));
        return l;
    }

    /** The sender (the android View for view events) of the event being handled. */
    public static Object Sender(BA ba) {
        return ba.sharedProcessBA.sender;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, file);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String file, int maxWidth, int maxHeight) throws IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, file, maxWidth, maxHeight);
        return b;
    }

    public static void Msgbox(String message, String title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /** Shows the dialog (not modal here); buttons with empty text are left out. */
    public static void Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        // B4A's Msgbox2 returns which button was pressed, but this stub returns nothing. Its
        // buttons have null listeners, so each one only closes the dialog.
        Context c = context(ba);
        AlertDialog.Builder b = new AlertDialog.Builder(c).setTitle(title).setMessage(message);
        if (positive.length() > 0) b.setPositiveButton(positive, null);
        if (cancel.length() > 0) b.setNeutralButton(cancel, null);
        if (negative.length() > 0) b.setNegativeButton(negative, null);
        if (icon != null) b.setIcon(new BitmapDrawable(c.getResources(), icon));
        b.show();
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void StartActivity(BA ba, Object intent) {
        Context c = context(ba);
        Intent i = (Intent) intent;
        if (!(c instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    /*
     * CallSub: target is a B4A class instance (runs through its own BA: callSub, then its htSubs),
     * a Class (main.getObject() returns main.class: its static `_sub` methods), or another object.
     * The sub name is lowercased and prefixed with "_"; a missing sub does nothing and gives null.
     */
    private static HashMap<String, Method> subsOf(Object target) {
        if (target instanceof B4AClass.ImplB4AClass) {
            BA tb = ((B4AClass.ImplB4AClass) target).ba;
            return tb == null ? null : tb.htSubs;
        }
        return target == null ? null : BA.subsOf(target instanceof Class ? (Class<?>) target : target.getClass());
    }

    private static Object callSub(BA ba, Object target, String sub, Object... args) {
        Object sender = ba == null ? null : ba.sharedProcessBA.sender;
        if (target instanceof B4AClass.ImplB4AClass) {
            BA tb = ((B4AClass.ImplB4AClass) target).ba;
            return tb == null ? null : tb.raiseEvent2(sender, false, sub, false, args);
        }
        return BA.invokeSub(target, subsOf(target), sender, sub, args);
    }

    public static boolean SubExists(BA ba, Object target, String sub) {
        HashMap<String, Method> subs = subsOf(target);
        return subs != null && subs.containsKey("_" + sub.toLowerCase());
    }

    public static Object CallSubNew(BA ba, Object target, String sub) {
        return callSub(ba, target, sub);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
        return callSub(ba, target, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        return callSub(ba, target, sub, arg1, arg2);
    }

    public static void CallSubDelayed(BA ba, Object target, String sub) {
        // This only posts the call to BA.handler. B4A's CallSubDelayed also starts the target
        // activity or service when it is not running, and this stub never does; the same holds for
        // CallSubDelayed2 and CallSubDelayed3.
        BA.handler.post(() -> callSub(ba, target, sub));
    }

    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) {
        BA.handler.post(() -> callSub(ba, target, sub, arg));
    }

    public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        BA.handler.post(() -> callSub(ba, target, sub, arg1, arg2));
    }
}
