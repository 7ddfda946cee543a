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

		@Synchronized
		fun putString(key: PrefKey, value: String?) {
			// Throws before init; apply writes to disk asynchronously.
			val editor = preferences!!.edit()
			editor.putString(key.key, value)
			editor.apply()
		}

	}

}
