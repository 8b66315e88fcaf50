// Stand-in for agraham's Reflection library, written from this project's calls: runs methods by name on Target.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Context GetContext(BA ba) {
        return ba.context != null ? ba.context : BA.applicationContext;
    }

    public Object RunMethod(String method) throws Exception {
        return call(Target.getClass().getMethod(method), Target);
    }

    /** One argument given as text, converted to the named type ("java.lang.boolean" is the primitive boolean). */
    public Object RunMethod2(String method, String value, String type) throws Exception {
        Class<?> c = classOf(type);
        Object arg = c == boolean.class ? (Object) Boolean.parseBoolean(value) : c == int.class ? (Object) Integer.parseInt(value)
                : c == float.class ? (Object) Float.parseFloat(value) : c == double.class ? (Object) Double.parseDouble(value)
                : c == long.class ? (Object) Long.parseLong(value) : value;
        return call(Target.getClass().getMethod(method, c), Target, arg);
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        return call(Target.getClass().getMethod(method, classes(types)), Target, args);
    }

    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        return Class.forName(className).getMethod(method, classes(types)).invoke(null, args);
    }

    /** Invokes m even when it is declared on a non-public class (e.g. a Context or ContentResolver implementation). */
    private static Object call(Method m, Object target, Object... args) throws Exception {
        m.setAccessible(true);
        return m.invoke(target, args);
    }

    private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
        Class<?>[] c = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++) c[i] = classOf(types[i]);
        return c;
    }

    private static Class<?> classOf(String type) throws ClassNotFoundException {
        switch (type) {
            case "java.lang.boolean": return boolean.class;
            case "java.lang.int": return int.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            case "java.lang.long": return long.class;
            default: return Class.forName(type);
        }
    }
}
