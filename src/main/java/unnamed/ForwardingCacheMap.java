package unnamed;

import java.util.Map;

/**
 * Reads through to a wrapped map. Subclasses keep recently read entries: getIfPresent answers
 * from those only, getOrLoad falls back to the map.
 */
public class ForwardingCacheMap<K, V> {
  public final Map<K, V> backingMap;

  public ForwardingCacheMap(Map<K, V> backingMap) {
    this.backingMap = backingMap;
  }

  /** Drops the cached entries (none at this level); the wrapped map keeps its own. */
  public void clear() {
  }

  public V getOrLoad(Object key) {
    V value = getIfPresent(key);
    return value != null ? value : load(key);
  }

  public V getIfPresent(Object key) {
    return null;
  }

  public final V load(Object key) {
    return backingMap.get(key);
  }
}
