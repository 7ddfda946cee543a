/*
 * Wraps one private SharedPreferences file with typed getters and one-value setters; each write
 * opens its own editor and commits it on its own.
 */
package unnamed

import android.content.Context

/**
 * The auth module's key-value store (AuthPreference): a named SharedPreferences file. [version] names the
 * store's format; writes commit at once and report success.
 */
open class PreferenceStore(context: Context, name: String, val version: Int) {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Each getter returns default when the key is absent; a key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    fun getString(key: String, default: String?): String? = prefs.getString(key, default)
    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)
    fun getInt(key: String, default: Int): Int = prefs.getInt(key, default)
    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)
    fun getFloat(key: String, default: Float): Float = prefs.getFloat(key, default)
    fun contains(key: String): Boolean = prefs.contains(key)

    /**
     * commit() blocks the calling thread until the disk write ends, so these setters belong off
     * the main thread; putString with a null value removes the key.
     */
    fun putString(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()
    fun putBoolean(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()
    fun putInt(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()
    fun putLong(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()
    fun putFloat(key: String, value: Float): Boolean = prefs.edit().putFloat(key, value).commit()
    fun remove(key: String): Boolean = prefs.edit().remove(key).commit()
    /**
     * Clears every key in this file, not only the ones this class wrote.
     */
    fun clear(): Boolean = prefs.edit().clear().commit()
}
