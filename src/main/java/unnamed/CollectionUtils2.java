/*
 * Returns source.a() unchanged, typed as a raw Collection.
 */
package unnamed;

import java.util.Collection;

public final class CollectionUtils2<K, V> {

    public static Collection toCollection(com.applovin.exoplayer2.common.a.h source) {
        return source.a();
    }

}
