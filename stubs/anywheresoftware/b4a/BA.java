// Stand-in for the B4A runtime's BA, written from this project's calls: sub tables, dispatch of events and subs by name, formatting helpers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import anywheresoftware.b4a.keywords.Common;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BA {
    @Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }

    /** Implemented by the B4A classes: dispatches some subs itself, else returns SubNotFound. */
    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    /** Holds the sender of the event being raised; one per process, read by Common.Sender. */
    public static class SharedProcessBA { public Object sender; }

    private static final SharedProcessBA SHARED = new SharedProcessBA();
    private static final HashMap<Class<?>, HashMap<String, Method>> subsByClass = new HashMap<>();

    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** Set by every BA built on a Context; used where no BA is passed (File dirs, Phone, Toast). */
    public static Context applicationContext;

    public final BA parent;
    public final Object eventTarget;
    public HashMap<String, Method> htSubs;
    public final String className;
    public final SharedProcessBA sharedProcessBA = SHARED;
    public Context context;
    public Activity activity;
    public boolean activityPaused;
    public Exception lastException;

    /** BA of a B4A class instance; context and activity come from the parent. */
    public BA(BA parent, Object eventTarget, HashMap<String, Method> htSubs, String className) {
        this.parent = parent;
        this.eventTarget = eventTarget;
        this.htSubs = htSubs;
        this.className = className;
        if (parent != null) {
            context = parent.context;
            activity = parent.activity;
        }
    }

    /** Root BA of an activity/process. eventTarget is an instance or a Class (static subs); htSubs null loads them. */
    public BA(Context context, Object eventTarget, HashMap<String, Method> htSubs, String className) {
        this((BA) null, eventTarget, htSubs, className);
        this.context = context;
        if (context instanceof Activity) activity = (Activity) context;
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Common.density = context.getResources().getDisplayMetrics().density;
        if (htSubs == null && eventTarget != null)
            loadHtSubs(eventTarget instanceof Class ? (Class<?>) eventTarget : eventTarget.getClass());
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = subsOf(cls);
    }

    /** The `_xxx` methods of a class by lowercased name (cached). */
    public static synchronized HashMap<String, Method> subsOf(Class<?> cls) {
        HashMap<String, Method> m = subsByClass.get(cls);
        if (m == null) {
            m = new HashMap<>();
            for (Method me : cls.getDeclaredMethods()) {
                String n = me.getName().toLowerCase();
                if (n.startsWith("_") && !m.containsKey(n)) {
                    me.setAccessible(true);
                    m.put(n, me);
                }
            }
            subsByClass.put(cls, m);
        }
        return m;
    }

    public BA getActivityBA() {
        BA b = this;
        while (b.parent != null) b = b.parent;
        return b;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Runs sub `_event` (lowercased) of the event target: callSub first for B4A classes, then htSubs. Missing sub: null. */
    public Object raiseEvent2(Object sender, boolean permitNull, String event, boolean throwErrorIfMissing, Object... params) {
        if (eventTarget instanceof SubDelegator) {
            try {
                Object r = ((SubDelegator) eventTarget).callSub(event.toLowerCase(), sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            } catch (Exception e) {
                throw rethrow(e);
            }
        }
        HashMap<String, Method> subs = htSubs != null ? htSubs
                : eventTarget instanceof Class ? subsOf((Class<?>) eventTarget) : eventTarget != null ? subsOf(eventTarget.getClass()) : null;
        return invokeSub(eventTarget, subs, sender, event, params);
    }

    /** Invokes `_sub` from subs on target (a Class means static methods); sets the shared sender. */
    public static Object invokeSub(Object target, HashMap<String, Method> subs, Object sender, String sub, Object[] params) {
        Method m = subs == null ? null : subs.get("_" + sub.toLowerCase());
        if (m == null) return null;
        SHARED.sender = sender;
        try {
            return m.invoke(Modifier.isStatic(m.getModifiers()) || target instanceof Class ? null : target,
                    params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof Error) throw (Error) t;
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    /** Receives the answer of an activity started with startActivityForResult. */
    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    private static IOnActivityResult waitingForResult;

    /** Starts intent from this BA's activity; the activity's onActivityResult hands the answer on. */
    public void startActivityForResult(IOnActivityResult receiver, Intent intent) {
        waitingForResult = receiver;
        activity.startActivityForResult(intent, 1);
    }

    /** Called from the activity's onActivityResult: the answer goes to the one waiting for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult receiver = waitingForResult;
        waitingForResult = null;
        if (receiver != null) receiver.ResultArrived(resultCode, intent);
    }

    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static String NumberToString(double d) {
        return d == (long) d ? Long.toString((long) d) : Double.toString(d);
    }

    public static String NumberToString(float f) {
        return f == (long) f ? Long.toString((long) f) : Float.toString(f);
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double) return NumberToString((double) (Double) o);
        if (o instanceof Float) return NumberToString((float) (Float) o);
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** "[name=value, ...]" of the record's public fields, as the records' toString(). */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                if (sb.length() > 1) sb.append(", ");
                sb.append(f.getName()).append('=').append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException ignored) {
            }
        }
        return sb.append(']').toString();
    }
}
