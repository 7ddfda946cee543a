/*
 * A cache view that adds a two-entry memory of recent loads on top of the wrapped map. getOrLoad
 * keeps successful loads only in these two nodes, and getIfPresent falls back to them after the
 * wrapped lookup misses. Nodes match keys by reference (==), not by equals.
 */
package unnamed;

import java.util.Map;

public class RecentLookupMap<K, V> extends ForwardingCacheMap<K,V> {
  public static final class Node<K, V> {
    public final K key;
    public final V value;

    public Node(K key, V value) {
      this.key = key;
      this.value = value;
    }
  }

  public transient volatile Node<K, V> mostRecent;
  public transient volatile Node<K, V> previousRecent;

  public RecentLookupMap(Map<K, V> wrapped) {
    super(wrapped);
  }

  @Override public void clear() {
    super.clear();
    mostRecent = previousRecent = null;
  }

  @Override
  public V getOrLoad(Object key) {
    V existing = getIfPresent(key);
    if (existing != null) {
      return existing;
    }

    V loaded = load(key);
    if (loaded != null) {
      //noinspection unchecked
      putRecent((K) key, loaded);
    }

    return loaded;
  }

  @Override
  public V getIfPresent(Object key) {
    V result = super.getIfPresent(key);
    if (result != null) {
      return result;
    }
    Node<K, V> mostRecentSnapshot = mostRecent;
    // Reading each volatile field once into a local keeps the null check, key test and value read
    // on the same node.
    if (mostRecentSnapshot != null && mostRecentSnapshot.key == key) {
      return mostRecentSnapshot.value;
    }
    Node<K, V> previousRecentSnapshot = previousRecent;
    if (previousRecentSnapshot != null && previousRecentSnapshot.key == key) {
      // A hit on the older node promotes it: with mostRecent B and previousRecent A, looking up A
      // leaves A most recent and B previous.
      pushRecent(previousRecentSnapshot);
      return previousRecentSnapshot.value;
    }
    return null;
  }

  public final void pushRecent(Node<K, V> evicting) {
    previousRecent = mostRecent;
    mostRecent = evicting;
  }

  public final void putRecent(K key, V value) {
    pushRecent(new Node<>(key, value));
  }
}
