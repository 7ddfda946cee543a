package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Singleton that stores one ConfigurableNode per bundle, intent or map under a single shared key.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ConfigHolder {

  public static ConfigHolder INSTANCE = new ConfigHolder();
  /**
   * The same key is used for bundles, intents and maps, so a second put replaces the first node.
   */
  @VisibleForTesting public static String KEY_CONFIGURATION = "ZENDESK_CONFIGURATION";

  /** Returns the instance of this {@code ConfigHolder} singleton. */
  public static ConfigHolder getInstance() {
    return INSTANCE;
  }

  /**
   * Finds an element of the specified type in the list.
   *
   * @param configList list of elements to search
   * @param type requested element type
   * @return the element in the list that matches the requested type or null if it wasn't found
   */
  @Nullable
  public <E extends ConfigurableNode> E findInList(List<ConfigurableNode> configList, Class<E> type) {
    // The first match wins, and subclasses match through isInstance. A null list throws.
    for (ConfigurableNode configNode : configList) {
      if (type.isInstance(configNode)) {
        return type.cast(configNode);
      }
    }

    return null;
  }

  /**
   * Add a {@link ConfigurableNode} to a list of {@link ConfigurableNode} instance only if it was
   * not already present.
   *
   * @param configurationList the list of instance to append the {@link ConfigurableNode} to
   * @param configurable the {@link ConfigurableNode} instance to add
   * @return the list without duplication for the {@link ConfigurableNode} classes
   */
  @NonNull
  public List<ConfigurableNode> addIfAbsent(List<ConfigurableNode> configurationList,
                                     ConfigurableNode configurable) {
    // The input list is never modified; a new copy is returned even when nothing is added.
    List<ConfigurableNode> newList = new ArrayList<>(configurationList);
    // The node is treated as present when any element is an instance of its runtime class. For
    // example, an existing subclass of X blocks adding an X.
    if (this.findInList(configurationList, configurable.getClass()) == null) {
      newList.add(configurable);
    }
    return newList;
  }

  /**
   * Add a {@link ConfigurableNode} to a bundle.
   *
   * @param bundle the bundle to add the data to.
   * @param configurableNode the {@link ConfigurableNode} instance to add to the bundle
   */
  public void putInBundle(Bundle bundle, ConfigurableNode configurableNode) {
    // Only one node fits per bundle; a later put overwrites it.
    bundle.putSerializable(KEY_CONFIGURATION, configurableNode);
  }

  /**
   * Add a {@link ConfigurableNode} to an {@code Intent}.
   *
   * @param intent the intent to add the data to.
   * @param configurableNode the {@link ConfigurableNode} instance to add to the intent
   */
  public void putInIntent(Intent intent, ConfigurableNode configurableNode) {
    intent.putExtra(KEY_CONFIGURATION, configurableNode);
  }

  public void putInMap(@NonNull Map<String, Object> configurationMap, ConfigurableNode configNode) {
    configurationMap.put(KEY_CONFIGURATION, configNode);
  }

  @Nullable
  public <E extends ConfigurableNode> E getFromBundle(Bundle hasConfigurationMap,
                                               Class<E> clazz) {
    // A null bundle, a missing key or a value of another type all yield null instead of throwing.
    if (hasConfigurationMap != null && hasConfigurationMap.containsKey(KEY_CONFIGURATION)) {
      Serializable config = hasConfigurationMap.getSerializable(KEY_CONFIGURATION);
      if (clazz.isInstance(config)) {
        return clazz.cast(config);
      }
    }
    return null;
  }

  @Nullable
  public <E extends ConfigurableNode> E getFromMap(Map<String, Object> hasConfigurationMap, Class<E> clazz) {
    // Same rules as getFromBundle: null map, missing key or wrong type all return null.
    if (hasConfigurationMap != null && hasConfigurationMap.containsKey(KEY_CONFIGURATION)) {
      Object obj = hasConfigurationMap.get(KEY_CONFIGURATION);
      if (clazz.isInstance(obj)) {
        return clazz.cast(obj);
      }
    }
    return null;
  }
}
