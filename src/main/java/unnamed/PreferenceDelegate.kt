package unnamed

import android.content.Context
import com.google.gson.Gson

/** A cashstagram preference property (module "cashstagram", version 1) kept in the app's preferences. */
class PreferenceDelegate<T>(name: String, defaultValue: T) : PreferenceProperty<T>(name, defaultValue) {
    override val context: Context
        get() = AuthSdk.application
    override val moduleName: String = "cashstagram"
    override val version: Int = 1
    override val gson: Gson = Gson()
}
