/*
 * Collects objects into one growable list, flattening arrays, collections, iterables and iterators
 * element by element when spread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ObjectList {
    public final ArrayList<Object> objects;

    public ObjectList(final int initialCapacity) {
        objects = new ArrayList<>(initialCapacity);
    }

    public void spread(final Object data) {
        if (data == null) return;

        // Only arrays of reference types match; a primitive array such as int[] falls through to
        // the exception. A String[] of two elements appends both in order.
        if (data instanceof Object[]) {
            final Object[] dataArray = (Object[])data;
            if (dataArray.length > 0) {
                objects.ensureCapacity(objects.size() + dataArray.length);
                Collections.addAll(objects, dataArray);
            }
        } else if (data instanceof Collection) {
            objects.addAll((Collection)data);
        } else if (data instanceof Iterable) {
            for (final Object o : (Iterable<?>)data) objects.add(o);
        } else if (data instanceof Iterator) {
            for (final Iterator<?> iterator = (Iterator<?>)data; iterator.hasNext(); ) objects.add(iterator.next());
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + data.getClass());
        }
    }

    public void add(Object object) {
        objects.add(object);
    }

    public int size() {
        return objects.size();
    }

    /**
     * Follows ArrayList.toArray: a big enough array is filled, otherwise a new one of its runtime
     * type is returned.
     */
    public Object[] toArray(final Object[] objects) {
        return this.objects.toArray(objects);
    }
}
