/*
 * Narrows a SetMultimap to the entries a predicate accepts, inheriting the filtering from
 * FilteredEntryMultimap. The overrides only cast the inherited results to Set, which holds because
 * the constructor accepts only a SetMultimap.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Predicate;
import com.google.common.collect.FilteredEntryMultimap;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

/** Implementation of a filtered set multimap. */
@GwtCompatible
public final class FilteredSetMultimap<K, V> extends FilteredEntryMultimap<K, V> implements SetFilteredMultimap<K, V> {

  public FilteredSetMultimap(SetMultimap<K, V> unfiltered, Predicate<? super Map.Entry<K, V>> predicate) {
    super(unfiltered, predicate);
  }

  @Override
  public SetMultimap<K, V> unfiltered() {
    return (SetMultimap<K, V>) unfiltered;
  }

  @Override
  public Set<V> get(K key) {
    return (Set<V>) super.get(key);
  }

  @Override
  public Set<V> removeAll(Object key) {
    return (Set<V>) super.removeAll(key);
  }

  @Override
  public Set<V> replaceValues(K key, Iterable<? extends V> values) {
    return (Set<V>) super.replaceValues(key, values);
  }

  @Override
  public Set<Map.Entry<K, V>> entries() {
    return (Set<Map.Entry<K, V>>) super.entries();
  }

  @Override
  public Set<Map.Entry<K, V>> createEntries() {
    // Sets.filter returns a live view of the unfiltered entries, so later changes to the backing
    // multimap show through.
    return Sets.filter(unfiltered().entries(), entryPredicate());
  }
}
