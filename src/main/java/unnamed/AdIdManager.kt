package unnamed

import com.braroto.quatavo.model.UserProfile
import com.braroto.quatavo.lockscreen.AdCheckReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.net.URLEncoder
import java.util.UUID
import org.json.JSONObject

/**
 * The lock screen SDK's entry point: app context and version, the signed-in user (UserStore), the advertising
 * id and its consent state, the lock screen switch and its suspension, and the rewriting of ad and
 * landing URLs (macros such as {NICKNAME} filled with the user's values). State is kept in
 * SharedPreferences ("ad_id_manager", the lock screen switch in LockScreenState); the lock screen
 * hears about changes through local broadcasts ("lock_screen_refresh", "lock_screen_updated").
 */
object AdIdManager {
    private const val PREFS = "ad_id_manager"
    private const val WEB_VIEW_ACTIVITY = "com.quatavo.ui.webview.QuatavoWebViewActivity"
    private const val AD_ID_PERMISSION = "com.google.android.gms.permission.AD_ID"
    private val ONE_STORE_INSTALLERS = setOf(
        "com.skt.skaf.A000Z00040", "com.kt.olleh.storefront", "com.lguplus.appstore",
        "com.kt.olleh.istore", "com.skt.skaf.OA00018282"
    )

    @JvmStatic
    fun getInstance(): AdIdManager = this

    fun instance(): AdIdManager = this

    // ---- context and app

    @JvmStatic
    fun getContext(): Context? = AppContextHolder.context?.applicationContext

    @JvmStatic
    fun getAppContext(): Context? = getContext()

    @JvmStatic
    fun getVersionName(): String? {
        val context = getContext() ?: return null
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getAppVersion(): String? = getVersionName()

    /** The app's facts (getVersionName). */
    @JvmStatic
    fun getAppInfo(): AdIdManager = this

    @JvmStatic
    fun getVersionInfo(): AdIdManager = this

    /** The SDK's configuration (app version, store, web view). */
    @JvmStatic
    fun getConfig(): AdIdManager = this

    /** The SDK's services (URL rewriting, notifications). */
    @JvmStatic
    fun getService(): AdIdManager = this

    /** The slide (lock screen page) module: URL rewriting and the web view it opens. */
    @JvmStatic
    fun getSlideModule(): AdIdManager = this

    @JvmStatic
    fun isDebugMode(): Boolean {
        val context = getContext() ?: return false
        return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /** Installed from ONE store rather than Google Play. */
    @JvmStatic
    fun isOneStore(): Boolean {
        val context = getContext() ?: return false
        val installer = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        } catch (e: Exception) {
            null
        }
        return installer != null && installer in ONE_STORE_INSTALLERS
    }

    /** Google Play links are hidden for ONE store installs. */
    fun isPlayStoreRestricted(): Boolean = isOneStore()

    @JvmStatic
    fun isOperationMode(): Boolean = prefs()?.getBoolean("operation_mode", false) ?: false

    @JvmStatic
    fun isWidgetAutoUpdate(): Boolean = prefs()?.getBoolean("widget_auto_update", true) ?: true

    /** The device can take part in tracking and rewards (see DeviceInfo.isAvailable). */
    @JvmStatic
    fun isAvailable(): Boolean {
        val context = getContext() ?: return false
        return DeviceInfo.isAvailable(context)
    }

    // ---- user

    /** The signed-in user's nickname (the user id) from the account store; null when signed out. */
    @JvmStatic
    fun getUserId(): String? = UserStore.nickname.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun getNickname(): String? = getUserId()

    /** The signed-in user as the account store holds it; null when signed out. */
    @JvmStatic
    fun getUser(): UserProfile? {
        val nickname = getUserId() ?: return null
        return UserProfile().apply {
            setNickname(nickname)
            setEmail(UserStore.email)
            setCurrentSave(UserStore.currentSave)
            setReferrerCode(UserStore.referrer.takeIf { it.isNotEmpty() })
        }
    }

    /** The signed-in user's profile; null when signed out. */
    @JvmStatic
    fun getUserProfile(): UserProfile? = getUser()

    /** Drops the SDK's data of the signed-in user (ad state, sync config, flags). */
    @JvmStatic
    fun clearUserData() {
        prefs()?.edit()?.clear()?.apply()
        AdIdPrefs.clearConfig()
        AdIdPrefs.clearLockState()
    }

    @JvmStatic
    fun clear() {
        clearUserData()
    }

    @JvmStatic
    fun logout() {
        clearUserData()
    }

    fun setReferrer(context: Context, referrer: String?) {
        put { putString("referrer", referrer) }
    }

    // ---- advertising id

    @JvmStatic
    fun getAdId(): String? = AdIdPrefs.getStoredAdId()

    @JvmStatic
    val isAdIdEnabled: Boolean
        get() = !TextUtils.isEmpty(AdIdPrefs.getStoredAdId()) && !AdIdPrefs.getStoredLimitAdTracking()

    @JvmStatic
    val isTrackingAllowed: Boolean
        get() = !AdIdPrefs.getStoredLimitAdTracking()

    /** The user limited ad tracking: only time windows decide which ads show. */
    @JvmStatic
    fun isLimitedMode(): Boolean = AdIdPrefs.getStoredLimitAdTracking()

    /** Ad id collection waits for the user's consent. */
    @JvmStatic
    fun isAdIdRestricted(): Boolean = AdIdPrefs.isPopupRequired()

    @JvmStatic
    fun getPermission(): String = AD_ID_PERMISSION

    @JvmStatic
    fun clearAdId() {
        AdIdPrefs.setStoredAdId(null)
        AdIdPrefs.setStoredLimitAdTracking(false)
    }

    @JvmStatic
    fun setAdIdRefreshRequired(required: Boolean) = put { putBoolean("ad_id_refresh_required", required) }

    @JvmStatic
    fun setAdIdRefreshTime(time: Long) = put { putLong("ad_id_refresh_time", time) }

    @JvmStatic
    fun setAdIdPending(pending: Boolean) = put { putBoolean("ad_id_pending", pending) }

    @JvmStatic
    fun setUploadRequired(required: Boolean) = put { putBoolean("ad_id_upload_required", required) }

    @JvmStatic
    fun setLastUploadTime(time: Long) = put { putLong("ad_id_last_upload_time", time) }

    @JvmStatic
    fun setUploaded(uploaded: Boolean) = put { putBoolean("ad_id_uploaded", uploaded) }

    /**
     * Reads the advertising id on a background thread (Google Play services; without them an id
     * of this install, made once) and stores it with the limit-tracking flag, then marks the
     * upload done.
     */
    @JvmStatic
    fun requestUpload() {
        val context = getContext() ?: return
        Thread {
            var id: String? = null
            var limited = false
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                id = info.id
                limited = info.isLimitAdTrackingEnabled
            } catch (e: Throwable) {
                // no Google Play services: fall back to this install's id
            }
            if (id.isNullOrEmpty()) {
                id = prefs()?.getString("install_ad_id", null) ?: UUID.randomUUID().toString().also { uuid ->
                    put { putString("install_ad_id", uuid) }
                }
            }
            AdIdPrefs.setStoredAdId(id)
            AdIdPrefs.setStoredLimitAdTracking(limited)
            put {
                putBoolean("ad_id_upload_required", false)
                putBoolean("ad_id_uploaded", true)
                putLong("ad_id_last_upload_time", System.currentTimeMillis())
            }
        }.start()
    }

    // ---- lock screen switch

    @JvmStatic
    fun setEnabled(enabled: Boolean) = lockState { putBoolean(LockScreenState.KEY_ENABLED, enabled) }

    @JvmStatic
    fun setSuspendUntil(time: Long) = lockState { putLong(LockScreenState.KEY_SUSPEND_UNTIL, time) }

    @JvmStatic
    fun setSuspendUntilReboot(suspend: Boolean) =
        lockState { putBoolean(LockScreenState.KEY_SUSPEND_UNTIL_REBOOT, suspend) }

    @JvmStatic
    fun setSuspendLockscreenUntil(time: Long) = setSuspendUntil(time)

    @JvmStatic
    fun setSuspendLockscreenUntilReboot(suspend: Boolean) = setSuspendUntilReboot(suspend)

    /** Writes the lock screen settings to disk now. */
    @JvmStatic
    fun save() {
        val context = getContext() ?: return
        LockScreenState.prefs(context).edit().commit()
        prefs()?.edit()?.commit()
    }

    @JvmStatic
    fun setLastTime(time: Long) = put { putLong("last_sync_time", time) }

    @JvmStatic
    fun setSyncRequired(required: Boolean) = put { putBoolean("sync_required", required) }

    /** Asks a running lock screen to reload its ads and widgets. */
    @JvmStatic
    fun refresh() = broadcast(Intent("lock_screen_refresh"))

    @JvmStatic
    fun onNetworkChanged() = refresh()

    /**
     * The lock screen starts over (LockScreenActivity.resetState). The entry point keeps nothing of a showing (its
     * settings are the user's and stay), and the slides keep the ads they show: refresh would move each to its next.
     */
    @JvmStatic
    fun reset() = Unit

    /** The server clock's offset from this device's, from the last response's Date header. */
    @JvmStatic
    fun setServerTime(time: Long) = put { putLong("server_time_offset", time - System.currentTimeMillis()) }

    /**
     * An answer of the ad server was handled (AdManager.handleServerResponse): starts the hourly ad check, timed
     * by the server's clock (this device's time plus the stored offset; the device's own time while none is stored).
     */
    @JvmStatic
    fun onServerResponse(context: Context, adId: Int, reportCode: Int, data: JSONObject) {
        val offset = prefs()?.getLong("server_time_offset", 0L) ?: 0L
        AdCheckReceiver.startAdCheck(System.currentTimeMillis() + offset)
    }

    @JvmStatic
    fun isLatestVersion(): Boolean = prefs()?.getBoolean("latest_version", true) ?: true

    @JvmStatic
    fun setLatestVersion(latest: Boolean) = put { putBoolean("latest_version", latest) }

    @JvmStatic
    fun notifyVersionChanged() = broadcast(Intent("lock_screen_updated").putExtra("type", "version"))

    // ---- URLs

    /** Fills the ad URL macros {NICKNAME}, {AD_ID}, {DEVICE_ID} and {APP_VER}. */
    fun replaceMacros(text: String?): String? {
        if (text == null) return null
        val context = getContext()
        return text
            .replace("{NICKNAME}", encode(getNickname()))
            .replace("{AD_ID}", encode(getAdId()))
            .replace("{DEVICE_ID}", encode(context?.let { DeviceIdProvider.getDeviceId(it) }))
            .replace("{APP_VER}", encode(getVersionName()))
    }

    private fun encode(value: String?): String = if (value == null) "" else URLEncoder.encode(value, "UTF-8")

    fun resolveUrl(url: String?): String? = replaceMacros(url?.trim())

    fun resolve(url: String?): String? = resolveUrl(url)

    fun normalizeUrl(url: String?): String? = resolveUrl(url)

    fun buildUrl(url: String?): String? = resolveUrl(url)

    /**
     * A reward the ad server granted (an ad action, a video watched): added to the user's cash as
     * the app shows it until the next account refresh brings the server's figure.
     */
    @JvmStatic
    fun addReward(context: Context, reward: Int) {
        if (reward <= 0) return
        UserStore.currentSave = UserStore.currentSave + reward
    }

    private val adApi: AdApiClient by lazy { AdApiClient() }

    /** The lock-screen ad server's API (ads, prerolls, referrers, tracking URLs). */
    @JvmStatic
    fun getApi(): AdApiClient = adApi

    /** The same client under the name MemberListRequester uses. */
    fun getApiClient(): AdApiClient = adApi

    fun applyAdId(url: String?): String? = resolveUrl(url)

    fun resolveLandingUrl(url: String?): String? = resolveUrl(url)

    fun buildRequestUrl(url: String?): String? = resolveUrl(url)

    fun buildUri(uri: Uri): Uri = Uri.parse(resolveUrl(uri.toString()))

    fun buildWebUrl(uri: Uri): Uri = buildUri(uri)

    fun replaceUri(uri: Uri): Uri = buildUri(uri)

    fun replaceParameters(text: String?): String? = replaceMacros(text)

    fun toLanding(uri: Uri): String? = resolveUrl(uri.toString())

    /** A view intent for the rewritten URL. */
    fun buildIntent(context: Context, url: String?): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(resolveUrl(url) ?: "")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    fun getLandingIntent(context: Context, url: String?): Intent = buildIntent(context, url)

    /** The app's web view screen (it reads the page from the "url" extra). */
    fun getWebViewActivityClass(): Class<*> = Class.forName(WEB_VIEW_ACTIVITY)

    fun getBrowserActivityClass(): Class<*> = getWebViewActivityClass()

    val activityClass: Class<*>
        get() = getWebViewActivityClass()

    /** Keywords of activity names that ad links may not open (comma-separated setting). */
    fun getBlockedKeywords(): List<String> =
        (prefs()?.getString("blocked_keywords", null) ?: "")
            .split(",").map { it.trim() }.filter { it.isNotEmpty() }

    // ---- storage

    private fun prefs(): SharedPreferences? =
        getContext()?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun put(edit: SharedPreferences.Editor.() -> Unit) {
        prefs()?.edit()?.apply(edit)?.apply()
    }

    private fun lockState(edit: SharedPreferences.Editor.() -> Unit) {
        val context = getContext() ?: return
        LockScreenState.prefs(context).edit().apply(edit).apply()
    }

    private fun broadcast(intent: Intent) {
        val context = getContext() ?: return
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /** The app configs AppConfigStore2 last applied. */
    var appConfigs: List<com.braroto.quatavo.db.AppConfig> = emptyList()
}
