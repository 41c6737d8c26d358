// Stand-in for the Reflection library's Reflection object: calls methods by name with
// java.lang.reflect, on the Target object or statically on a class.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    /** Runs the static method of the class; types (class names, or primitive names) pick the overload. */
    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        Class<?> c = Class.forName(className);
        Method m;
        if (types != null) {
            Class<?>[] t = new Class<?>[types.length];
            for (int i = 0; i < t.length; i++)
                t[i] = type(types[i]);
            m = c.getMethod(method, t);
        } else {
            m = BA.findMethod(c, method, false, args);
            if (m == null)
                throw new NoSuchMethodException(className + "." + method);
        }
        return BA.invoke(m, null, args);
    }

    /** Runs Target's method that takes no arguments. */
    public Object RunMethod(String method) throws Exception {
        Method m = BA.findMethod(Target.getClass(), method, false, null);
        if (m == null)
            throw new NoSuchMethodException(Target.getClass().getName() + "." + method);
        return BA.invoke(m, Target, null);
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        for (Class<?> p : new Class<?>[] { int.class, long.class, double.class, float.class, boolean.class,
                short.class, byte.class, char.class })
            if (p.getName().equals(name))
                return p;
        return Class.forName(name);
    }
}
