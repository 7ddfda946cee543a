/*
 * Live set view of at most one element: the value the backing map holds for a fixed key. Every
 * call reads the map again, so later map changes show through, and a missing or null value makes
 * the set empty. Map and key must both be non-null.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

import java.util.AbstractSet;
import java.util.Map;

public final class SingleMapValueSet<E> extends AbstractSet<E> {
  public final Map<?, E> map;
  public final Object key;

  public SingleMapValueSet(Map<?, E> map, Object key) {
    this.map = Preconditions.checkNotNull(map);
    this.key = Preconditions.checkNotNull(key);
  }

  @Override
  public boolean contains(Object o) {
    E value = getValue();
    return value != null && value.equals(o);
  }

  public final E getValue() {
    return map.get(key);
  }

  @Override
  public UnmodifiableIterator<E> iterator() {
    E value = getValue();
    return value == null ? ImmutableSet.<E>of().iterator() : Iterators.singletonIterator(value);
  }

  @Override
  public int size() {
    return getValue() == null ? 0 : 1;
  }
}
