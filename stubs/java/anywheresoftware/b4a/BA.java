// Stand-in for the B4A runtime's BA class: one per component instance, it holds the component (the
// target), finds its subs by name ("_" + lower-case name) and raises events on it. Written for this
// project from its callers and Android's own APIs.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BA {
    /** The running activity (set by main); dialogs and views are created with it. */
    public static Activity activity;
    /** The application context, for code that runs without an activity. */
    public static Context applicationContext;
    /** The sender of the event being handled, read by Common.Sender. */
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public final Object target;
    public final String className;
    public HashMap<String, Method> htSubs;
    public BA processBA;
    private Exception lastException;
    /** Resumable subs waiting for an event (Wait For), by lower-case event name: {sub, sender filter}. */
    private final HashMap<String, Object[]> waiting = new HashMap<String, Object[]>();

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.target = target;
        this.htSubs = htSubs;
        this.className = className;
        this.processBA = parent == null ? null : (parent.processBA != null ? parent.processBA : parent);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    /** A sub that waits (Wait For): resume is called with the awaited event's parameters. */
    public abstract static class ResumableSub {
        public int state;
        public void resume(BA ba, Object[] result) throws Exception {
        }
    }

    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @java.lang.annotation.Target(java.lang.annotation.ElementType.TYPE)
    public @interface Version {
        float value();
    }

    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @java.lang.annotation.Target(java.lang.annotation.ElementType.TYPE)
    public @interface ShortName {
        String value();
    }

    /** The context views and dialogs are made with: the running activity, else the application. */
    public static Context context() {
        return activity != null ? activity : applicationContext;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = subsOf(c);
    }

    static HashMap<String, Method> subsOf(Class<?> c) {
        HashMap<String, Method> subs = new HashMap<String, Method>();
        for (Method m : c.getMethods()) {
            if (m.getName().startsWith("_"))
                subs.put(m.getName().toLowerCase(), m);
        }
        return subs;
    }

    /** The sub "_" + name of the target, any case, or null. */
    public Method findSub(String name) {
        if (htSubs == null)
            htSubs = subsOf(target.getClass());
        return htSubs.get("_" + name.toLowerCase());
    }

    public boolean subExists(String name) {
        return findSub(name) != null;
    }

    /** Runs the target's sub "_" + event with the sender set; returns null when there is none. */
    public Object raiseEvent(Object sender, String event, Object... params) {
        Object[] w = waiting.get(event.toLowerCase());
        if (w != null && (w[1] == null || w[1] == sender)) {
            waiting.remove(event.toLowerCase());
            try {
                ((ResumableSub) w[0]).resume(this, params);
            } catch (Exception e) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
            return null;
        }
        Method m = findSub(event);
        if (m == null)
            return null;
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            return invoke(m, target, params);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        } finally {
            senderHolder.set(old);
        }
    }

    /** Wait For: the next time the event is raised (by senderFilter, if not null), rs resumes instead. */
    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        waiting.put(event.toLowerCase(), new Object[] { rs, senderFilter });
    }

    /** The public method of c with that name (any case if ignoreCase) whose parameters take args,
     *  preferring one whose types match exactly over one that needs converted numbers or strings. */
    public static Method findMethod(Class<?> c, String name, boolean ignoreCase, Object[] args) {
        for (int pass = 0; pass < 2; pass++)
            for (Method m : c.getMethods())
                if ((ignoreCase ? m.getName().equalsIgnoreCase(name) : m.getName().equals(name))
                        && convertArgs(m.getParameterTypes(), args, pass == 1) != null)
                    return m;
        return null;
    }

    /** Invokes m with the args converted to its parameter types; the sub's own exception is thrown. */
    public static Object invoke(Method m, Object target, Object[] args) throws Exception {
        Object[] a = convertArgs(m.getParameterTypes(), args, true);
        if (a == null)
            throw new IllegalArgumentException("Wrong arguments for " + m.getName());
        if (!Modifier.isPublic(m.getDeclaringClass().getModifiers()))
            try {
                m.setAccessible(true);
            } catch (RuntimeException ignored) {
            }
        try {
            return m.invoke(target, a);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception)
                throw (Exception) t;
            throw (Error) t;
        }
    }

    /** args fitted to the types (numbers to any number type, boxed to primitive), or null if they don't fit. */
    public static Object[] convertArgs(Class<?>[] types, Object[] args, boolean loose) {
        Object[] a = new Object[types.length];
        if ((args == null ? 0 : args.length) != types.length)
            return null;
        for (int i = 0; i < a.length; i++) {
            Class<?> t = types[i];
            Object v = args[i];
            if (t.isPrimitive()) {
                // strict: v must be t's boxed type (read from a one-element array of t)
                if (!loose && v != null && !java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(t, 1), 0).getClass().isInstance(v))
                    return null;
                if (v instanceof Number) {
                    Number x = (Number) v;
                    v = t == int.class ? (Object) x.intValue() : t == double.class ? (Object) x.doubleValue()
                            : t == float.class ? (Object) x.floatValue() : t == long.class ? (Object) x.longValue()
                            : t == short.class ? (Object) x.shortValue() : t == byte.class ? (Object) x.byteValue()
                            : t == char.class ? (Object) (char) x.intValue() : null;
                } else if (!(t == boolean.class && v instanceof Boolean) && !(t == char.class && v instanceof Character))
                    v = null;
                if (v == null)
                    return null;
            } else if (v != null && !t.isInstance(v)) {
                if (loose && (t == String.class || t == CharSequence.class))
                    v = String.valueOf(v);
                else
                    return null;
            }
            a[i] = v;
        }
        return a;
    }

    public Object raiseEvent2(Object sender, boolean throwErrorIfMissingSub, String event, boolean notUsed,
            Object... params) {
        if (throwErrorIfMissingSub && !subExists(event))
            throw new RuntimeException("Sub not found: " + event);
        return raiseEvent(sender, event, params);
    }

    /** Raises the event later on the main thread (for events from background threads and dialogs). */
    public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public static void runOnMainThread(Runnable r) {
        handler.post(r);
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public static boolean fastSubCompare(String sub, String upperName) {
        return sub.equalsIgnoreCase(upperName);
    }

    public static int switchObjectToInt(Object value, Object... cases) {
        for (int i = 0; i < cases.length; i++) {
            if (value instanceof Number && cases[i] instanceof Number) {
                if (((Number) value).doubleValue() == ((Number) cases[i]).doubleValue())
                    return i;
            } else if (value == null ? cases[i] == null : value.equals(cases[i])) {
                return i;
            }
        }
        return -1;
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static String NumberToString(int n) {
        return Integer.toString(n);
    }

    public static String NumberToString(double n) {
        return n == Math.rint(n) && !Double.isInfinite(n) ? Long.toString((long) n) : Double.toString(n);
    }

    public static String TypeToString(Object o, boolean isClass) {
        return "[" + (o == null ? "null" : o.getClass().getSimpleName()) + "]";
    }
}
