package co.vellezo.offerwall.data.source.local

import android.content.Context
import org.json.JSONObject

/**
 * Install-type participations waiting for their install: package name -> ad id and the click key
 * that the install postback sends. Kept in the offerwall's own preferences so they survive a
 * restart until the postback is done.
 */
object InstallPackages {
    private const val PREFS = "vellezo_install_packages"

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun insertPackageInfo(context: Context, adId: Int, packageName: String?, clickKey: String?) {
        if (packageName.isNullOrBlank() || clickKey == null) return
        val info = JSONObject().put("ad_id", adId).put("click_key", clickKey)
        prefs(context).edit().putString(packageName, info.toString()).apply()
    }

    fun getClickKey(context: Context, packageName: String): String? =
        prefs(context).getString(packageName, null)?.let {
            try {
                JSONObject(it).optString("click_key").takeIf { key -> key.isNotEmpty() }
            } catch (e: Exception) {
                null
            }
        }

    fun deletePackageInfo(context: Context, packageName: String) {
        prefs(context).edit().remove(packageName).apply()
    }

    /** The stored package names; null when none is waiting. */
    fun getPackages(context: Context): List<String>? =
        prefs(context).all.keys.toList().takeIf { it.isNotEmpty() }
}
