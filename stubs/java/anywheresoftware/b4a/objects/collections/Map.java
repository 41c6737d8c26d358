// Stand-in for the B4A runtime's Map: wraps a Map.MyMap (a LinkedHashMap, so keys keep their
// insertion order). Every member but IsInitialized/getObject/setObject throws until initialised.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;
import java.util.Iterator;

public class Map extends AbsObjectWrapper<Map.MyMap> {

    /** The map object B4A code stores and casts to; JSONParser and createMap produce it. */
    public static class MyMap extends java.util.LinkedHashMap<Object, Object> {
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    private MyMap map() {
        MyMap m = getObject();
        if (m == null)
            throw new RuntimeException("Object should first be initialized (Map).");
        return m;
    }

    public Object Get(Object key) {
        return map().get(key);
    }

    public Object Put(Object key, Object value) {
        return map().put(key, value);
    }

    public boolean ContainsKey(Object key) {
        return map().containsKey(key);
    }

    public Object Remove(Object key) {
        return map().remove(key);
    }

    public void Clear() {
        map().clear();
    }

    public int getSize() {
        return map().size();
    }

    /** A List of the keys, in insertion order (a copy, so the map may change while it is walked). */
    public List Keys() {
        List l = new List();
        l.setObject(new ArrayList<Object>(map().keySet()));
        return l;
    }

    public Object GetKeyAt(int index) {
        return at(map().keySet().iterator(), index);
    }

    public Object GetValueAt(int index) {
        return at(map().values().iterator(), index);
    }

    private static Object at(Iterator<Object> it, int index) {
        for (int i = 0; i < index; i++)
            it.next();
        return it.next();
    }
}
