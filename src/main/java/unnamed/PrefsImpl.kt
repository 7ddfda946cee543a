package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The offerwall SDK's own values: the cache times of its lists, the server clock gap (in the same store and under
 * the same names as Prefs' PrefsKeys) and the user's uid, birth year, gender and agreed uid. clear() drops these
 * (a new uid starts clean) but keeps Prefs' install and launch times.
 */
class PrefsImpl {
    interface Key {
        val key: String
    }

    enum class PrefKey(override val key: String) : Key {
        SERVER_TIME_GAP(Prefs.Companion.PrefsKeys.SERVER_TIME_GAP.key)
    }

    enum class PrefsKeys(override val key: String) : Key {
        TAG_LAST_UPDATED_AT("tag_last_updated_at"),
        AD_LIST_EXPIRED_AT("ad_list_expired_at"),
        TOOL_TIP_EXPIRED_AT(Prefs.Companion.PrefsKeys.TOOL_TIP_EXPIRED_AT.key),
        CONFIG_LAST_UPDATED_AT("config_last_updated_at")
    }

    companion object {
        enum class UserPrefKey(override val key: String) : Key {
            USER_ID("user_id"),
            GENDER("gender"),
            BIRTH_YEAR("birth_year"),
            AGREEED_UID("agreed_uid")
        }

        @Volatile
        private var preferences: SharedPreferences? = null

        @Synchronized
        fun init(context: Context?) {
            Prefs.init(context)
            if (preferences == null) preferences = context?.getSharedPreferences(Prefs.name, Context.MODE_PRIVATE)
        }

        @Synchronized
        fun getString(key: Key): String? = preferences?.getString(key.key, null)

        @Synchronized
        fun putString(key: Key, value: String?) {
            preferences?.edit()?.putString(key.key, value)?.apply()
        }

        @Synchronized
        fun getLong(key: Key, defaultValue: Long): Long = preferences?.getLong(key.key, defaultValue) ?: defaultValue

        @Synchronized
        fun putLong(key: Key, value: Long) {
            preferences?.edit()?.putLong(key.key, value)?.apply()
        }

        @Synchronized
        fun getInt(key: Key, defaultValue: Int): Int = preferences?.getInt(key.key, defaultValue) ?: defaultValue

        @Synchronized
        fun putInt(key: Key, value: Int) {
            preferences?.edit()?.putInt(key.key, value)?.apply()
        }

        @Synchronized
        fun clear() {
            val editor = preferences?.edit() ?: return
            (PrefsKeys.values().toList() + UserPrefKey.values() + PrefKey.values()).forEach { editor.remove(it.key) }
            editor.apply()
        }
    }
}
