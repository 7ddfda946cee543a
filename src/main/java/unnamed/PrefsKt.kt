/*
 * Keeps data in one private SharedPreferences file; config and tag lists are stored as Gson JSON
 * strings under fixed keys and written through putValue.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import co.vellezo.offerwall.data.PubAppConfig
import co.vellezo.offerwall.data.Tag

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

private val PREFS_NAME = "co.vellezo.offerwall.prefs"

fun Context.pref(): SharedPreferences =
    getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

fun SharedPreferences.getPubAppConfigs(): List<PubAppConfig> {
    // The parameterized TypeToken keeps the element type, and the "[]" default yields an empty
    // list for a key never saved.
    val type: Type = TypeToken.getParameterized(List::class.java, PubAppConfig::class.java).type
    return Gson().fromJson(getString("pub_app_configs", "[]"), type)
}

fun SharedPreferences.savePubAppConfigs(configs: List<PubAppConfig>) =
    putValue("pub_app_configs", Gson().toJson(configs))

fun SharedPreferences.putValue(key: String, value: Any?): Boolean {
    return edit().apply {
        // Only these five types are written; any other value, null included, adds nothing, yet
        // commit still runs and its result is returned.
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is String -> putString(key, value)
        }
    }.commit()
}

fun SharedPreferences.saveTags(tags: List<Tag>) =
    putValue("tag_list", Gson().toJson(tags))
