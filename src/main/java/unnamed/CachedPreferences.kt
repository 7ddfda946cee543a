/*
 * Puts an in-memory map in front of ModulePreferences: each put writes the map and then storage,
 * and each typed get answers from the map, loading from storage only on a miss. remove and clear
 * drop entries from both, and contains checks the map before storage.
 */
package unnamed

import android.content.Context
import net.grandcentrix.tray.core.ItemNotFoundException

/**
 * Keeps values read from and written to the preferences in memory.
 */
class CachedPreferences(context: Context, module: String, version: Int) : ModulePreferences(context, module, version) {
    /**
     * Holds boxed values of mixed types keyed by preference key; each getter's cast assumes the
     * key was last cached with that getter's type.
     */
    private val cache = HashMap<String, Any?>()

    @Throws(ItemNotFoundException::class)
    override fun getString(key: String): String {
        // No null is cached (putString drops the key). When super throws
        // ItemNotFoundException nothing is stored, and the next read asks storage again.
        if (!cache.containsKey(key)) {
            cache[key] = super.getString(key)
        }
        return cache[key] as String
    }

    override fun clear(): Boolean {
        // The map is emptied whatever super.clear() returns.
        cache.clear()
        return super.clear()
    }

    override fun contains(key: String?): Boolean {
        // A cached key counts as present without a storage lookup.
        if (cache.containsKey(key)) return true
        return super.contains(key)
    }

    override fun putFloat(key: String, value: Float): Boolean {
        cache[key] = value
        return super.putFloat(key, value)
    }

    override fun putInt(key: String, value: Int): Boolean {
        cache[key] = value
        return super.putInt(key, value)
    }

    override fun putLong(key: String, value: Long): Boolean {
        cache[key] = value
        return super.putLong(key, value)
    }

    override fun putString(key: String, value: String?): Boolean {
        // A null value removes the stored key, so it is not cached and the next read asks storage.
        if (value == null) cache.remove(key) else cache[key] = value
        return super.putString(key, value)
    }

    override fun putBoolean(key: String, value: Boolean): Boolean {
        cache[key] = value
        return super.putBoolean(key, value)
    }

    override fun remove(key: String): Boolean {
        // Dropping the entry makes the next get read storage again.
        cache.remove(key)
        return super.remove(key)
    }

    @Throws(ItemNotFoundException::class)
    override fun getBoolean(key: String): Boolean {
        if (!cache.containsKey(key)) {
            // Example: the first getBoolean("k") reads storage and caches true; later calls return
            // true without touching storage until k is put, removed or cleared.
            cache[key] = super.getBoolean(key)
        }
        return cache[key] as Boolean
    }

    @Throws(ItemNotFoundException::class)
    override fun getFloat(key: String): Float {
        if (!cache.containsKey(key)) {
            cache[key] = super.getFloat(key)
        }
        return cache[key] as Float
    }

    @Throws(ItemNotFoundException::class)
    override fun getInt(key: String): Int {
        if (!cache.containsKey(key)) {
            cache[key] = super.getInt(key)
        }
        return cache[key] as Int
    }

    @Throws(ItemNotFoundException::class)
    override fun getLong(key: String): Long {
        if (!cache.containsKey(key)) {
            cache[key] = super.getLong(key)
        }
        return cache[key] as Long
    }
}
