/*
 * Empty abstract, GwtCompatible subclass of com.google.common.collect.e that adds no members.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
public abstract class SerializableImmutableMapBase<K, V> extends com.google.common.collect.e<K, V> {
}
