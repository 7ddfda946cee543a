package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.Collection;
import java.util.Map;

/** This class is GWT compatible. */
@GwtCompatible(emulated = true)
public abstract class MultimapBase<K, V> extends com.google.common.collect.h<K, V> {
  /**
   * Creates a new multimap that uses the provided map.
   */
  public MultimapBase(Map<K, Collection<V>> map) {
    // Hands the backing map directly to the superclass.
    super(map);
  }
}
