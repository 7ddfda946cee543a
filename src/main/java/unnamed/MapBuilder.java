package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a map of request parameters from alternating keys and values:
 * of("nickname", nick, "device_id", id). Null values are kept; the order is the order given.
 */
public final class MapBuilder {
    private MapBuilder() {
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> of(K key, V value, Object... moreKeysAndValues) {
        if (moreKeysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("keys and values must come in pairs");
        }
        Map<K, V> map = new LinkedHashMap<>();
        map.put(key, value);
        for (int i = 0; i < moreKeysAndValues.length; i += 2) {
            map.put((K) moreKeysAndValues[i], (V) moreKeysAndValues[i + 1]);
        }
        return map;
    }

    public static <K, V> Map<K, V> build(K key, V value, Object... moreKeysAndValues) {
        return of(key, value, moreKeysAndValues);
    }

    public static <K, V> Map<K, V> buildMap(K key, V value, Object... moreKeysAndValues) {
        return of(key, value, moreKeysAndValues);
    }

    public static <K, V> Map<K, V> mapOf(K key, V value, Object... moreKeysAndValues) {
        return of(key, value, moreKeysAndValues);
    }
}
