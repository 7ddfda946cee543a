/*
 * Static facade over SdkCore. Most calls go through the nullable SdkCore.instance and do nothing
 * while it is null. setConfig, setGender, setAge and setOptions write to SdkCore directly, so they
 * work before an instance exists. Debug logging is switched on when the object is first used.
 */
package unnamed

import android.content.Context

object OfferwallSdk {
    private var debug = false

    val isDebug: Boolean
        get() = debug

    /**
     * Debug mode starts on, so first use of the object enables every log level.
     */
    init {
        setDebugMode(true)
    }

    @JvmStatic
    val instance: SdkCore? get() = SdkCore.instance

    @JvmStatic
    val offerwallListener: VellezoCallback? get() = instance?.callbacks

    @JvmStatic
    fun currentServerTimeMillis(): Long {
        // Server time is local time plus a stored offset that defaults to 0. For example, a gap of
        // 5000 ms puts it 5 s ahead.
        val gap = Prefs.getSync(Prefs.Companion.PrefsKeys.SERVER_TIME_GAP, 0L)
        return System.currentTimeMillis() + gap
    }

    @JvmStatic
    val sessionId: String? get() {
        return instance?.params?.sessionId
    }

    @Synchronized
    @JvmStatic
    fun initialize(context: Context?, apiKey: String?) {
        initializeWithUserId(context, apiKey, null)
    }

    @Synchronized
    @JvmStatic
    fun initializeWithUserId(context: Context?, apiKey: String?, userId: String?) {
        // A null context returns silently, and errors from SdkCore.initialize are only logged, so
        // callers get no sign of a failed setup.
        if (context == null) {
            return
        }
        try {
            SdkCore.initialize(context, apiKey, userId)
        } catch (exception: Exception) {
            SdkLog.e("error= %s", exception.message)
        }
    }

    @JvmStatic
    fun requestWithCallback(type: Int, callback: OfferwallCallback) {
        instance ?.participate(type, callback)
    }

    @JvmStatic
    fun setConfig(config: OfferwallOptions) {
        SdkCore.sessionState = config
    }

    @JvmStatic
    fun setDebugMode(isDebug: Boolean) {
        // One flag drives the debug, info, warning and error levels together.
        this.debug = isDebug
        SdkLog.setDebugEnabled(isDebug)
        SdkLog.setInfoEnabled(debug)
        SdkLog.setWarningEnabled(debug)
        SdkLog.setErrorEnabled(debug)
    }

    @JvmStatic
    fun setGender(gender: Gender) {
        SdkCore.setGender(gender)
    }

    @JvmStatic
    fun setEnabled(limited: Boolean) {
        // The flag is passed on as the ad-tracking-limited setting.
        instance ?.setAdTrackingLimited(limited)
    }

    @JvmStatic
    fun setOfferwallListener(offerwallListener: VellezoCallback) {
        instance ?.callbacks = offerwallListener
    }

    @JvmStatic
    fun setUserId(userId: String?) {
        instance ?.setUid(userId)
    }

    @JvmStatic
    fun openOfferwall(stickerTitle: String? = null, stickerSubtitle: String? = null) {
        // The title and subtitle are sent as the tab and tag slugs.
        instance ?.openOfferList(tabSlug = stickerTitle, tagSlug = stickerSubtitle)
    }

    @JvmStatic
    fun openOfferwallWithParams(type: Int, closeOnReward: Boolean = false, stickerTitle: String? = null, stickerSubtitle: String? = null, params: Map<String, String>? = null) {
        instance ?.openOfferList(adId = type, keepParent = closeOnReward, extraParams = params)
    }

    @JvmStatic
    val userId: String get() = SdkCore.urlInfo.contactUrl

    /** Opens the offer list, passing the referrer (if any) on as an extra parameter. */
    @JvmStatic
    fun openWithReferrer(referrer: String?) {
        // A null referrer sends no extra parameters.
        instance ?.openOfferList(extraParams = referrer?.let { mapOf("referrer" to it) })
    }

    @JvmStatic
    fun setAge(age: Int) {
        SdkCore.setBirthYear(age)
    }

    @JvmStatic
    fun setOptions(callback: ActionCallback?) {
        SdkCore.initCallback = callback
    }

    val version: String get() = "3.3.2"
}
