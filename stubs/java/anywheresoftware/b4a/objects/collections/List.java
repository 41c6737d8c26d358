// Stand-in for the B4A runtime's List: wraps a java.util.List (an ArrayList when made by Initialize).
// Every member but IsInitialized/getObject/setObject throws until the list is initialised.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {

    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    private java.util.List list() {
        java.util.List l = getObject();
        if (l == null)
            throw new RuntimeException("Object should first be initialized (List).");
        return l;
    }

    public void Add(Object item) {
        list().add(item);
    }

    public void AddAll(List other) {
        list().addAll(other.list());
    }

    public Object Get(int index) {
        return list().get(index);
    }

    public void Set(int index, Object item) {
        list().set(index, item);
    }

    public int IndexOf(Object item) {
        return list().indexOf(item);
    }

    public void RemoveAt(int index) {
        list().remove(index);
    }

    public void Clear() {
        list().clear();
    }

    public int getSize() {
        return list().size();
    }
}
