// Stand-in for the JavaObject library: wraps any object (or a Class, for static members) and reaches
// its fields, constructors and methods by name with java.lang.reflect. Arguments match parameter
// types loosely (boxed numbers to primitives).
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {

    /** Wraps the class itself; nested classes may be written with dots ("android.os.Build.VERSION"). */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classOf(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Class<?> c = classOf(className);
        for (int pass = 0; pass < 2; pass++)
            for (Constructor<?> k : c.getConstructors()) {
                Object[] a = BA.convertArgs(k.getParameterTypes(), args, pass == 1);
                if (a != null) {
                    try {
                        setObject(k.newInstance(a));
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                    }
                    return this;
                }
            }
        throw new NoSuchMethodException("No constructor of " + className + " takes these arguments");
    }

    public Object GetField(String name) throws Exception {
        Object o = getObject();
        return o instanceof Class ? ((Class<?>) o).getField(name).get(null) : o.getClass().getField(name).get(o);
    }

    /** Runs the method (a static one when the wrapped object is a Class) and returns its result. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        Object o = getObject();
        boolean isStatic = o instanceof Class;
        Class<?> c = isStatic ? (Class<?>) o : o.getClass();
        Method m = BA.findMethod(c, name, false, args);
        if (m == null && isStatic) {
            m = BA.findMethod(Class.class, name, false, args);
            isStatic = false;
        }
        if (m == null)
            throw new NoSuchMethodException(c.getName() + "." + name);
        return BA.invoke(m, isStatic ? null : o, args);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject j = new JavaObject();
        j.setObject(RunMethod(name, args));
        return j;
    }

    private static Class<?> classOf(String name) throws ClassNotFoundException {
        for (String n = name;;) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0)
                    throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + '$' + n.substring(dot + 1);
            }
        }
    }
}
