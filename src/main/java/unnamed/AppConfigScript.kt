package unnamed

import android.os.Build
import org.json.JSONObject

/**
 * The script a contents page gets before the app's own script: window.quatavoAppConfig with the
 * app and OS versions. Null when the app version cannot be read.
 */
fun createAppConfigScript(): String? {
    val version = AdIdManager.getVersionName() ?: return null
    val config = JSONObject()
        .put("appVersion", version)
        .put("os", "android")
        .put("osVersion", Build.VERSION.RELEASE)
    return "window.quatavoAppConfig = $config;"
}
