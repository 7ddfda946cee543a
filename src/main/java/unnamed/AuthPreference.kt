/*
 * Delegated property that keeps one value under its key in the auth_preference store. String,
 * Boolean, Int, Long and Float values are stored directly, and any other type is stored as Gson
 * JSON and parsed on each read. The first read fills two cache fields that later reads reuse, and
 * each write updates both the cache and the store.
 */
package unnamed

import android.text.TextUtils
import kotlin.reflect.KProperty

class AuthPreference<T : Any>(val key: String, val defaultValue: T) {
    var cachedValue: T? = null
    var cachedJson: String? = null

    private val preferenceName: String = "auth_preference"
    private val preferenceMode: Int = 1

    /**
     * The store is created on first access, so AuthSdk.application must be set before the delegate
     * is first read or written.
     */
    private val preferenceStore by lazy {
        PreferenceStore(AuthSdk.application, preferenceName, preferenceMode)
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any, property: KProperty<*>): T =
            getPreference(key, defaultValue)

    @Suppress("UNCHECKED_CAST")
    fun getPreference(name: String, default: T = defaultValue): T {
        with(getPreferences()) {
            if (cachedValue == null || cachedJson == null) {
                if (default is String || default is Boolean || default is Int || default is Long || default is Float) {
                    // An empty cachedJson marks a primitive, so the return below hands back
                    // cachedValue without parsing.
                    cachedJson = ""
                }
                cachedValue = when (default) {
                    is String -> getString(name, default)
                    is Boolean -> getBoolean(name, default)
                    is Int -> getInt(name, default)
                    is Long -> getLong(name, default)
                    is Float -> getFloat(name, default)
                    else -> {
                        // A missing key leaves cachedJson null, so the read returns the default; a
                        // stored string is parsed using the default's runtime class.
                        cachedJson = getString(name, null)
                        default
                    }
                } as T
            }
            return if (TextUtils.isEmpty(cachedJson)) cachedValue!!
            else AuthSdk.gson.fromJson(cachedJson, default.javaClass)
        }
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        setPreference(key, value)
    }

    fun setPreference(name: String, value: T): Boolean {
        with(getPreferences()) {
            cachedValue = value
            return when (value) {
                is String -> putString(name, value)
                is Boolean -> putBoolean(name, value)
                is Int -> putInt(name, value)
                is Long -> putLong(name, value)
                is Float -> putFloat(name, value)
                else -> {
                    // Keeps cachedJson in step, so the next read parses the value just written.
                    cachedJson = AuthSdk.gson.toJson(value)
                    putString(name, cachedJson)
                }
            }
        }
    }

    fun getPreferences(): PreferenceStore = preferenceStore
}
