/*
 * Null-tolerant helpers that build new lists and maps from collections: replacing or appending,
 * concatenating, copying, filtering and mapping, with emptiness checks that the other methods
 * reuse. A null input almost always yields a fresh, empty, mutable container instead of an
 * exception. The exceptions are nullToEmpty and unmodifiableCopy, which may hand back or wrap the
 * caller's own list. concat and copyList first snapshot their input into a CopyOnWriteArrayList
 * and then iterate that snapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class CollectionUtils3 {
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
    /**
     * Raw function that returns its argument unchanged; using it where a typed Function1 is
     * expected is an unchecked conversion.
     */
    public static final Function1 IDENTITY = new Function1<Object, Object>() {
        @Override
        public Object invoke(Object input) {
            return input;
        }
    };

    // Replaces every element that eqFun matches with object; appends object when nothing matched.
    public static <TypeT> List<TypeT> replaceOrAdd(Collection<TypeT> collection, TypeT object, Function2<TypeT, TypeT, Boolean> eqFun) {
        // A null collection returns an empty list, and object is not appended in this case.
        if(collection == null) {
            return new ArrayList<TypeT>(0);
        }
        // Works on a copy, so the caller's collection is never changed; every matching element is
        // replaced, not just the first, so [a, b, a] with a match on a gives [a', b, a'].
        List<TypeT> list = new ArrayList<TypeT>(collection);
        boolean b = false;
        for(int i = 0; i < list.size(); ++i) {
            // eqFun receives the existing element first and the new object second; a null Boolean
            // result fails on unboxing.
            if(eqFun.invoke(list.get(i), object)) {
                list.set(i, object);
                b = true;
            }
        }
        // Object is appended at the end only when no element matched.
        if(!b) {
            list.add(object);
        }
        return list;
    }

    @SafeVarargs
    public static <TypeT> List<TypeT> concat(List<TypeT>... lists) {
        // A null array or no arguments gives an empty list; null or empty lists inside are
        // skipped, so concat([1,2], null, [3]) gives [1,2,3].
        if(lists != null && lists.length != 0) {
            List<TypeT> list = new ArrayList<TypeT>();
            for(List<TypeT> part: new CopyOnWriteArrayList<>(lists)) {
                if(CollectionUtils3.isNotEmpty(part)) {
                    for(TypeT item: new CopyOnWriteArrayList<>(part)) {
                        list.add(item);
                    }
                }
            }
            return list;
        }
        return new ArrayList<TypeT>();
    }

    public static <TypeT> List<TypeT> copyList(List<TypeT> list) {
        if(list == null) {
            return new ArrayList<TypeT>();
        }
        // Snapshots the elements first, then copies them into a new ArrayList sized to the
        // snapshot; the elements themselves are shared, not cloned.
        CopyOnWriteArrayList<TypeT> snapshot = new CopyOnWriteArrayList<>(list);
        List<TypeT> copy = new ArrayList<TypeT>(snapshot.size());
        for(TypeT item : snapshot) {
            copy.add(item);
        }
        return copy;
    }

    public static <KeyT, ValueT> Map<KeyT, ValueT> copyMap(Map<KeyT, ValueT> map) {
        if(map == null) {
            return new HashMap<KeyT, ValueT>();
        }
        // The copy is shallow: keys and values are shared with the argument.
        Map<KeyT, ValueT> synchronizedMap = Collections.synchronizedMap(map);
        HashMap<KeyT, ValueT> hashMap = new HashMap<KeyT, ValueT>();
        hashMap.putAll(synchronizedMap);
        return hashMap;
    }

    /**
     * Returns the argument itself when it has elements, but a new list when it is null or empty.
     */
    public static <TypeT> List<TypeT> nullToEmpty(List<TypeT> list) {
        return isEmpty(list) ? new ArrayList<TypeT>() : list;
    }

    public static <TypeT> List<TypeT> filter(Collection<TypeT> collection, Function1<TypeT, Boolean> predicate) {
        if(collection == null) {
            return new ArrayList<TypeT>(0);
        }
        List<TypeT> list = new ArrayList<TypeT>(collection.size());
        for(TypeT item : collection) {
            // Predicate results are unboxed, so a null Boolean throws; matching elements keep
            // their original order.
            if(predicate.invoke(item)) {
                list.add(item);
            }
        }
        return list;
    }

    public static <TypeT, ReturnT> List<ReturnT> map(Collection<TypeT> collection, Function1<TypeT, ReturnT> function) {
        if(collection == null) {
            return new ArrayList<ReturnT>(0);
        }
        List<ReturnT> list = new ArrayList<ReturnT>(collection.size());
        for(TypeT item: collection) {
            list.add(function.invoke(item));
        }
        return list;
    }

    public static <TypeT> boolean isEmpty(Collection<TypeT> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <TypeT> boolean isEmpty(TypeT[] array) {
        return array == null || array.length == 0;
    }

    public static <TypeT> boolean isNotEmpty(Collection<TypeT> collection) {
        return !isEmpty(collection);
    }

    public static <TypeT> boolean isNotEmpty(TypeT[] array) {
        return !isEmpty(array);
    }

    /**
     * Wraps rather than copies: for a non-empty argument, later changes to it show through this
     * view; a null or empty argument gives an unmodifiable empty list.
     */
    public static <TypeT> List<TypeT> unmodifiableCopy(List<TypeT> list) {
        return Collections.unmodifiableList(nullToEmpty(list));
    }
}
