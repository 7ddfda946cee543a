package unnamed

import android.content.Context
import android.content.SharedPreferences

class Prefs {

	companion object {

		enum class PrefKey(val key: String) {
			FIRST_LAUNCH_TIME("first_launch_time"),
			FIRST_INSTALL_TIME("first_install_time"),
			LAST_UPDATE_TIME("last_update_time")
		}

		val name: String = "co.vellezo.cores"

		@Volatile
		private var preferences: SharedPreferences? = null

		/**
		 * Only the first successful call sets preferences; a null context lets a later call retry.
		 */
		@Synchronized
		fun init(context: Context?) {
			if (preferences != null) return
			preferences = context?.getSharedPreferences(name, Context.MODE_PRIVATE)
		}

		@Synchronized
		fun getString(key: PrefKey): String? = preferences?.getString(key.key, null)

		/** Offerwall values kept beside the launch times (reward totals, tooltip expiry, server clock gap). */
		enum class PrefsKeys(val key: String) {
			TOTAL_VALID_REWARDS("total_valid_rewards"),
			TOOL_TIP_EXPIRED_AT("tool_tip_expired_at"),
			SERVER_TIME_GAP("server_time_gap")
		}

		@Synchronized
		fun getString(key: PrefsKeys): String? = preferences?.getString(key.key, null)

		@Synchronized
		fun getLong(key: PrefsKeys, defaultValue: Long): Long = preferences?.getLong(key.key, defaultValue) ?: defaultValue

		/** getLong for callers on any thread: the read is synchronized with the writers. */
		@Synchronized
		fun getSync(key: PrefsKeys, defaultValue: Long): Long = getLong(key, defaultValue)

		/** Stores a String, Long, Int or Boolean under key; null removes it. */
		@Synchronized
		fun set(key: PrefsKeys, value: Any?) {
			val editor = preferences?.edit() ?: return
			when (value) {
				null -> editor.remove(key.key)
				is String -> editor.putString(key.key, value)
				is Long -> editor.putLong(key.key, value)
				is Int -> editor.putInt(key.key, value)
				is Boolean -> editor.putBoolean(key.key, value)
				else -> editor.putString(key.key, value.toString())
			}
			editor.apply()
		}


		@Synchronized
		fun putString(key: PrefKey, value: String?) {
			// Throws before init; apply writes to disk asynchronously.
			val editor = preferences!!.edit()
			editor.putString(key.key, value)
			editor.apply()
		}

	}

}
