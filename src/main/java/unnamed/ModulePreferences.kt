/*
 * Keeps typed values for one named module in a private SharedPreferences file, along with a stored
 * version number; a change of version wipes the file. Getters throw for absent keys instead of
 * returning a default. Putters write synchronously with commit and return whether the write
 * succeeded.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import net.grandcentrix.tray.core.ItemNotFoundException

/**
 * A versioned preference module (Tray's TrayPreferences shape) stored in the SharedPreferences file named after the
 * module. A getter of a key never stored throws ItemNotFoundException; a new version clears the old values.
 */
open class ModulePreferences(context: Context, val module: String, val version: Int) {
    private val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(module, Context.MODE_PRIVATE)

    init {
        // The default equals version, so a new file is never cleared. For example, a stored 1 with
        // version 2 clears all keys, and then 2 is stored.
        if (prefs.getInt(VERSION_KEY, version) != version) prefs.edit().clear().apply()
        prefs.edit().putInt(VERSION_KEY, version).apply()
    }

    private fun require(key: String) {
        // Runs before each typed getter, so an absent key throws instead of the getter's fallback
        // (false or 0) being returned.
        if (!prefs.contains(key)) throw ItemNotFoundException("$module: no value for $key")
    }

    @Throws(ItemNotFoundException::class)
    open fun getString(key: String): String {
        require(key)
        // A key holding a value of another type makes SharedPreferences throw ClassCastException
        // here, not ItemNotFoundException.
        return prefs.getString(key, null) ?: throw ItemNotFoundException("$module: $key is null")
    }

    @Throws(ItemNotFoundException::class)
    open fun getBoolean(key: String): Boolean { require(key); return prefs.getBoolean(key, false) }

    @Throws(ItemNotFoundException::class)
    open fun getFloat(key: String): Float { require(key); return prefs.getFloat(key, 0f) }

    @Throws(ItemNotFoundException::class)
    open fun getInt(key: String): Int { require(key); return prefs.getInt(key, 0) }

    @Throws(ItemNotFoundException::class)
    open fun getLong(key: String): Long { require(key); return prefs.getLong(key, 0L) }

    /** The JSON text stored under key, or defaultValue when there is none. */
    open fun getJson(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    open fun contains(key: String?): Boolean = key != null && prefs.contains(key)

    open fun putString(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()
    open fun putBoolean(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()
    open fun putFloat(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()
    open fun putInt(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()
    open fun putLong(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()
    open fun remove(key: String): Boolean = prefs.edit().remove(key).commit()

    /**
     * The version key is written back in the same edit, so the cleared file still records the
     * current version.
     */
    open fun clear(): Boolean = prefs.edit().clear().putInt(VERSION_KEY, version).commit()

    companion object {
        private const val VERSION_KEY = "__module_version"
    }
}
