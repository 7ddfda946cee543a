/*
 * Exposes app, device and account functions to a web page shown in a QuatavoWebView, through
 * methods marked @JavascriptInterface. Getters answer synchronously. Actions go through
 * runOnActivity, which posts them to the UI thread of the context's FragmentActivity, or drops
 * them when there is none. Methods named "Promise", along with the dialogs and ads, answer later
 * by loading javascript: URLs that call named page functions such as showAdResolveLoaded or
 * subscribeTopicResolve. Screen-level work (token refresh, fullscreen, header, theme colour,
 * sharing) goes back to the host through the function values passed to the constructor.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import com.quatavo.MainApplication
import com.quatavo.ui.BaseActivity
import com.quatavo.ui.BookmarkListActivity
import com.quatavo.ui.webview.QuatavoWebView
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import org.json.JSONObject
import java.io.File
import java.sql.Date

/**
 * The host supplies each callback. The bridge calls trackEvent, refreshToken and refreshUser
 * directly on the calling thread. fullscreen, headerVisibility and themeColor run on the UI
 * thread, and shareKakao runs where shareKakaoPromise is called.
 */
class QuatavoAppBridge(
    val context: Context,
    val webView: QuatavoWebView,
    val trackEvent: (String, String?, Array<out Any?>) -> Unit,
    val refreshToken: () -> Unit,
    val refreshUser: () -> Unit,
    val fullscreen: (Boolean) -> Unit,
    val headerVisibility: (Boolean) -> Unit,
    val themeColor: (String?) -> Unit,
    val shareKakao: (promiseId: Long?, templateArgs: Map<String, String>?, serverCallbackArgs: Map<String, String>?, onSuccess: () -> Unit, onError: (String?) -> Unit) -> Unit
) {

    @JavascriptInterface
    fun encrypt(message: String): String {
        return message.encrypt()
    }

    @JavascriptInterface
    fun getInstallDate(): Long {
        // Reads the lastModified time of the installed APK file and converts it from milliseconds
        // to seconds, so 1_700_000_000_123 becomes 1_700_000_000. Any failure returns 0.
        return try {
            // API 33 and later need the ApplicationInfoFlags form; older releases take the int
            // flag.
            val appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
            } else {
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            }
            val appFile = File(appInfo.sourceDir)
            Date(appFile.lastModified()).time / 1000
        } catch (e: Exception) {
            0
        }
    }
    @JavascriptInterface
    fun getInstaller(): String {
        // API 30 and later use getInstallSourceInfo, because getInstallerPackageName is deprecated
        // from there. A missing installer becomes an empty string.
        val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            context.packageManager.getInstallerPackageName(context.packageName)
        }
        return installer ?: ""
    }
    
    @JavascriptInterface
    fun getMacAddress(): String? {
        // Any exception, such as a missing service or a denied call, gives null.
        return try {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val info = wifiManager.connectionInfo
            info.macAddress
        } catch (e: Exception) {
            null
        }
    }

    @JavascriptInterface
    fun getSharedPref(key: String): String? {
        // A missing key gives the default ""; the result is null only when no prefs object is
        // returned.
        return AppPrefs.getPrefs()?.getString(key, "")
    }

    @JavascriptInterface
    fun getUserInfoString(): String {
        // JSONObject.put with a null value removes the key. With no user profile, for example,
        // age, gender, birthyear, marriage and residence are simply absent from the string.
        val json = JSONObject()
        val user = UserStore.getUser()
        json.put("email", user.email)
        json.put("provider", user.provider)
        json.put("nickname", user.nickname)
        json.put("user_created_at", user.createAt.format("yyyy-MM-dd"))

        val saveInfo = AccountRefresher.getInstance(MainApplication.getInstance()).userAccount
        json.put("user_id", saveInfo.userId)
        json.put("current_save", saveInfo.currentSave)
        json.put("whole_save", saveInfo.wholeSave)

        val userProfile = AdIdManager.getUserProfile()
        json.put("age", userProfile?.age)
        json.put("gender", userProfile?.gender)
        json.put("birthyear", userProfile?.birthYear)
        json.put("marriage", userProfile?.marriage)
        json.put("residence", userProfile?.location)

        return json.toString()
    }

    @JavascriptInterface
    fun isInstalled(packageName: String): Boolean {
        // An unknown package makes getApplicationInfo throw, which ends in false.
        try {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
            } else {
                context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            }
            return packageInfo.packageName == packageName
        } catch (e: Exception) {
            // ignored
        }
        return false
    }

    fun runOnActivity(block: (activity: Activity) -> Unit) {
        val activity = context.fragmentActivity
        if (activity != null) {
            activity.runOnUiThread {
                runAction(block, activity)
            }
        }
    }

    /**
     * A block typed for Activity is accepted here, since a function of Activity also takes a
     * FragmentActivity.
     */
    private fun runAction(block: (FragmentActivity) -> Unit, activity: FragmentActivity) = block(activity)


    /**
     * Copies each key's string value into a map, so '{"a":"1"}' gives {a=1}. Any parse failure
     * returns null for the whole map rather than a partial one.
     */
    fun parseJsonToMap(json: String): Map<String, String>? = try {
        mutableMapOf<String,String>().also { map ->
            JSONObject(json).let { json ->
                json.keys().forEach { key ->
                    map[key] = json.getString(key)
                }
            }
        }
    } catch (e: Exception) {
        null
    }

    @JavascriptInterface
    fun openBrowser(url: String) {
        runOnActivity { activity ->
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    @JavascriptInterface
    fun openCustomTab(url: String) {
        runOnActivity { activity ->
            try {
                // When a custom tab can't be launched, openBrowser posts a second action that
                // tries a plain VIEW intent.
                CustomTabsIntent.Builder().build().launchUrl(activity, url.toUri())
            } catch (e: Exception) {
                // fall back to the browser when a custom tab can't be launched
                openBrowser(url)
            }
        }
    }
    @JavascriptInterface
    fun perform(uriString: String) {
        runOnActivity { activity ->
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriString)))
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    @JavascriptInterface
    fun setAccessToken(accessToken: String) {
        // Written straight into UserStore on the calling thread, without waiting for an activity.
        UserStore.accessToken = accessToken
    }

    @JavascriptInterface
    fun setRefreshToken(refreshToken: String) {
        UserStore.refreshToken = refreshToken
    }

    @JavascriptInterface
    fun setSharedPref(key: String, value: String?) {
        // Example: a value of "  " is blank, so the key is removed. Because this goes through
        // runOnActivity, the write is dropped when no activity is found.
        runOnActivity {
            if (value.isNullOrBlank()) {
                AppPrefs.getPrefs()?.remove(key)
            } else {
                AppPrefs.getPrefs()?.putString(key, value)
            }
        }
    }

    @JavascriptInterface
    fun share(subject: String?, text: String) {
        try {
            val activity = context.fragmentActivity
            if (activity != null) {
                activity.runOnUiThread {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                    // With a null subject the chooser has no title.
                    activity.startActivity(Intent.createChooser(shareIntent, subject))
                }
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    @JavascriptInterface
    fun shareKakaoPromise(promiseId: Long, templateArgs: String, serverCallbackArgs: String) {
        // A promiseId of 0 is passed as null, and invalid JSON in either argument is passed as a
        // null map.
        try {
            shareKakao(
                promiseId.takeIf { it != 0L },
                parseJsonToMap(templateArgs),
                parseJsonToMap(serverCallbackArgs),
                {
                    webView.loadUrl("javascript:shareKakaoResolveSuccess()")
                },
                {
                    // The error text is placed inside single quotes of the JavaScript call. The
                    // success and error callbacks load on whichever thread shareKakao calls them.
                    webView.loadUrl("javascript:shareKakaoResolveError('$it')")
                }
            )
        } catch (e: Exception) {
            // This error path goes through runOnActivity, so it is dropped when no activity is
            // found.
            runOnActivity { activity ->
                webView.loadUrl("javascript:shareKakaoResolveError('${e.message}')")
            }
        }
    }

    @JavascriptInterface
    fun showAdPromise(network: String, type: String, id: String) {
        val properties = AdLoader.Properties(network, type, id)
        // One listener per call: each ad event is logged with the properties, then reported to the
        // page through its own showAdResolve function.
        runOnActivity { activity ->
            AdLoader.loadAd(context, properties, object : AdLoader.AdEventListener {
                override fun onAdLoaded() {
                    LogBox()
                        .appendLine(breakWord = true, line = "onAdLoaded")
                        .appendLine(breakWord = true, line = "properties=$properties")
                        .flush()
                    webView.loadUrl("javascript:showAdResolveLoaded()")
                }
                override fun onError(message: String?) {
                    LogBox(level = Log.ERROR)
                        .appendLine(breakWord = true, line = "onError=$message")
                        .appendLine(breakWord = true, line = "properties=$properties")
                        .flush()
                    webView.loadUrl("javascript:showAdResolveError('$message')")
                }
                override fun onAdShowed() {
                    LogBox()
                        .appendLine(breakWord = true, line = "onAdShowed")
                        .appendLine(breakWord = true, line = "properties=$properties")
                        .flush()
                    webView.loadUrl("javascript:showAdResolveShowed()")
                }
                override fun onAdClicked() {
                    LogBox()
                        .appendLine(breakWord = true, line = "onAdClicked")
                        .appendLine(breakWord = true, line = "properties=$properties")
                        .flush()
                    webView.loadUrl("javascript:showAdResolveClicked()")
                }
                override fun onAdDismissed() {
                    LogBox()
                        .appendLine(breakWord = true, line = "onAdDismissed")
                        .appendLine(breakWord = true, line = "properties=$properties")
                        .flush()
                    webView.loadUrl("javascript:showAdResolveDismissed()")
                }
            })
        }
    }


    @JavascriptInterface
    fun subscribeTopicPromise(topic: String) {
        try {
            // The completion listener reports true or false through subscribeTopicResolve. A
            // failure to start the request is swallowed, and the page then gets no answer.
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener { task ->
                    subscribeResolve(task)
                }
        } catch (_: Exception) {
            // ignored
        }
    }

    private fun subscribeResolve(task: Task<Void>) {
        runOnActivity { activity ->
            webView.loadUrl("javascript:subscribeTopicResolve(${task.isSuccessful})")
        }
    }

    @JavascriptInterface
    fun trackEventJsonStringify(pageName: String, event: String?, dataStringify: String?) {
        val jsonArray = mutableListOf<Any?>()
        // Flattens the object into alternating keys and values, in keys() order, so
        // {"a":1,"b":"x"} becomes ["a",1,"b","x"]. Null or invalid JSON leaves the array empty,
        // and the event is still tracked.
        try {
            JSONObject(dataStringify!!).let { json ->
                json.keys().forEach { key ->
                    jsonArray.add(key)
                    jsonArray.add(json.get(key))
                }
            }
        } catch (_: Exception) {
            // ignored
        }
        trackEvent(pageName, event, jsonArray.toTypedArray())
    }

    @JavascriptInterface
    fun trackPageJsonStringify(pageName: String, dataStringify: String?) {
        // A page view is tracked as an event with a null event name.
        return trackEventJsonStringify(pageName, null, dataStringify)
    }

    @JavascriptInterface
    fun unsubscribeTopicPromise(topic: String) {
        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                .addOnCompleteListener { task ->
                    unsubscribeResolve(task)
                }
        } catch (_: Exception) {
            // ignored
        }
    }

    private fun unsubscribeResolve(task: Task<Void>) {
        runOnActivity { activity ->
            webView.loadUrl("javascript:unsubscribeTopicResolve(${task.isSuccessful})")
        }
    }


    @JavascriptInterface
    fun askOkCancelDialog(title: String?, message: String?, okAction: String?, cancelAction: String?) {
        runOnActivity { activity ->
            try {
                NbtDialog.newInstance(
                    attributes = Attributes(
                        titleText = title,
                        bodyText = message,
                        primaryButtonTextRes = R.string.btn_ok,
                        secondaryButtonTextRes = R.string.btn_cancel,
                        buttonType = DialogStyle.TWO
                    )
                ).apply {
                    // The action strings are loaded as URLs, for example "javascript:onOk()". A
                    // null action makes the button just close the dialog.
                    setPositiveAction { okAction?.let { webView.loadUrl(it) } }
                    setNegativeAction { cancelAction?.let { webView.loadUrl(it) } }
                }.showIn(activity)
            } catch (e: Exception) {

            }
        }
    }

    @JavascriptInterface
    fun askOkDialog(title: String?, message: String?, okAction: String?, cancelable: Boolean) {
        runOnActivity { activity ->
            try {
                NbtDialog.newInstance(
                    attributes = Attributes(
                        titleText = title,
                        bodyText = message,
                        primaryButtonTextRes = R.string.btn_ok,
                        buttonType = DialogStyle.ONE
                    )
                ).apply {
                    setPositiveAction { okAction?.let { webView.loadUrl(it) } }
                    // Decides whether back or an outside touch can dismiss the dialog.
                    setCancelable(cancelable)
                }.showIn(activity)
            } catch (e: Exception) {

            }
        }
    }

    @JavascriptInterface
    fun back() {
        runOnActivity(BackPressAction())
    }

    private class BackPressAction : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            try {
                activity.onBackPressed()
            } catch (e: Exception) {

            }
        }
    }

    @JavascriptInterface
    fun canGoBackPromise() {
        // Reports whether the web view has a back target through canGoBackResolve.
        runOnActivity { activity ->
            webView.loadUrl("javascript:canGoBackResolve(${webView.hasBackTarget()})")
        }
    }

    @JavascriptInterface
    fun clearHistory() {
        // Clears the history of the inner web view held by QuatavoWebView.
        runOnActivity { activity ->
            webView.webView.clearHistory()
        }
    }

    @JavascriptInterface
    fun close() {
        // Unlike closeActivity and finishActivity, any exception from finish is swallowed here.
        runOnActivity(CloseWindowAction())
    }

    private class CloseWindowAction : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            try {
                activity.finish()
            } catch (e: Exception) {

            }
        }
    }

    @JavascriptInterface
    fun closeActivity() {
        runOnActivity(CloseActivityAction())
    }

    private class CloseActivityAction : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            activity.finish()
        }
    }

    @JavascriptInterface
    fun contact() {
        runOnActivity(ContactOpener())
    }

    private class ContactOpener : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            ContactLauncher.launch(activity)
        }
    }

    @JavascriptInterface
    fun externalLink(url: String?): Boolean {
        // Returns true as soon as the action is posted, before the intent is started and whether
        // or not it succeeds.
        runOnActivity { activity ->
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {

            }
        }
        return true
    }

    @JavascriptInterface
    fun external_link(url: String?) {
        // Second name that forwards to externalLink and drops its result.
        externalLink(url)
    }

    @JavascriptInterface
    fun finishActivity() {
        runOnActivity(FinishActivityAction())
    }

    private class FinishActivityAction : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            activity.finish()
        }
    }

    @JavascriptInterface
    fun finishApplication() {
        runOnActivity {  activity ->
            try {
                // User data is cleared before finish, and finish closes only this activity.
                AdIdManager.clearUserData()
                activity.finish()
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    @JavascriptInterface
    fun flush() {
        runOnActivity { activity ->
            AnalyticsHelper.flushEvents()
        }
    }

    @JavascriptInterface
    fun getAccessToken(): String? {
        return UserStore.accessToken
    }

    @JavascriptInterface
    fun getAdId(): String? {
        return AdIdHelper.getAdId()
    }

    @JavascriptInterface
    fun getAdIdEnc(): String {
        // Runs the encrypt extension on the ad id.
        return with(AdIdHelper.getAdId()) { encrypt() }
    }

    @JavascriptInterface
    fun getAdvertisingId(): String? {
        return getAdId()
    }

    @JavascriptInterface
    fun getAndroidId(): String? {
        return DeviceIdProvider.getAndroidId(context)
    }

    @JavascriptInterface
    fun getAppCode(): String? {
        return AuthSdk.appCode
    }

    @JavascriptInterface
    fun getAppName(): String {
        return context.getString(R.string.app_name)
    }

    @JavascriptInterface
    fun getAppVersion(): String {
        // A fixed literal; it is not read from PackageManager.
        return "15.93.0"
    }

    @JavascriptInterface
    fun getBrand(): String {
        return Build.BRAND
    }

    @JavascriptInterface
    fun getCarrier(): String? {
        return DeviceIdProvider.getCarrier(context)
    }

    @JavascriptInterface
    fun getDensity(): Int {
        return context.resources.displayMetrics.densityDpi
    }

    @JavascriptInterface
    fun getDeviceId(): String? {
        return DeviceIdProvider.getDeviceId(context)
    }

    @JavascriptInterface
    fun getDeviceIdEnc(): String {
        return with(DeviceIdProvider.getDeviceId(context)) { encrypt() }
    }

    @JavascriptInterface
    fun getDeviceModel(): String {
        return DeviceIdProvider.getModelName()
    }

    @JavascriptInterface
    fun getDeviceModelEnc(): String {
        return with(DeviceIdProvider.getModelName()) { encrypt() }
    }

    @JavascriptInterface
    fun getGoogleAdTracking(): Int {
        // Returns 1 when ad tracking is not limited and 0 when it is.
        return if (!AdIdHelper.isLimitAdTracking()) 1 else 0
    }

    @JavascriptInterface
    fun getHeight(): Int {
        return context.resources.displayMetrics.heightPixels
    }

    @JavascriptInterface
    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    @JavascriptInterface
    fun getNickname(): String? {
        return AdPrefs.getNickname()
    }

    @JavascriptInterface
    fun getNicknameKey(): String {
        return with(AdPrefs.getNickname()) { encrypt() }
    }

    @JavascriptInterface
    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }
    @JavascriptInterface
    fun getPackageName(): String {
        return "com.braroto.moves"
    }

    @JavascriptInterface
    fun getPlatform(): String {
        return "android"
    }

    @JavascriptInterface
    fun getRefreshToken(): String? {
        return UserStore.refreshToken
    }

    @JavascriptInterface
    fun getServiceVersion(): String {
        return "5.93.0"
    }

    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        // Converts pixels to dp and truncates: 72 px at density 3.0 gives 24, and 70 px gives 23.
        return (context.statusBarHeight / context.resources.displayMetrics.density).toInt()
    }

    @JavascriptInterface
    fun getVersionCode(): Int {
        // A fixed literal, independent of the installed package's version code.
        return 104247
    }

    @JavascriptInterface
    fun getWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }

    @JavascriptInterface
    fun inAppLanding(uri: String?) {
        runOnActivity { activity ->
            try {
                // The slide module rewrites the URI before the deep link opens. A null uri throws
                // inside the try and is ignored.
                DeepLinkHandler.openUri(activity, AdIdManager.getSlideModule().replaceUri(Uri.parse(uri)))
            } catch (e: Exception) {

            }
        }
    }

    @JavascriptInterface
    fun internalLink(url: String?, theme: String?) {
        runOnActivity { activity ->
            try {
                // The rewritten URL and the optional theme go as extras to the slide module's
                // activity class, and no theme extra is sent when theme is null.
                val replacedUri = AdIdManager.getSlideModule().replaceUri(Uri.parse(url)).toString()
                val intent = Intent(activity, AdIdManager.getSlideModule().activityClass).apply {
                    putExtra("url", replacedUri)
                    theme?.let {
                        putExtra("theme", it)
                    }
                }
                activity.startActivity(intent)
            } catch (e: Exception) {

            }
        }
    }

    @JavascriptInterface
    fun internallLink(url: String?, theme: String?) {
        // Second name that forwards to internalLink.
        internalLink(url, theme)
    }

    @JavascriptInterface
    fun performInAppSlot(actionType: Int, title: String?, index: Int, subtitle: String?, postBackUrl: String?, extra: String?, uri: String?, theme: String?) {
        runOnActivity { activity ->
            try {
                val pageName = if (activity is BaseActivity) activity.pageName else "Unknown"
                // Uri.encode returns null for a null argument, so a null title ends up as
                // "title=null" in the built URI.
                val url = "csld://perform?action_type=$actionType&uri=${Uri.encode(uri)}&title=${Uri.encode(title)}&theme=${Uri.encode(theme)}&post_back_url=${Uri.encode(postBackUrl)}"
                DeepLinkHandler.openUriFrom(activity, url.toUri(), pageName)
            } catch(e: Exception) {
                // ignored
            }
        }
    }

    @JavascriptInterface
    fun refreshAccount() {
        // refreshAccount and refreshUserPromise both end in the host's refreshUser callback, on
        // the calling thread.
        refreshUserPromise()
    }

    @JavascriptInterface
    fun refreshTokenPromise() {
        refreshToken()
    }

    @JavascriptInterface
    fun refreshUserPromise() {
        refreshUser()
    }

    @JavascriptInterface
    fun requestReviewFlow() {
        runOnActivity(RequestReviewAction())
    }

    private class RequestReviewAction : (Activity) -> Unit {
        /**
         * The review flow is launched only when the info request succeeded; a failed request does
         * nothing.
         */
        private fun launchReview(manager: ReviewManager, activity: Activity, task: com.google.android.play.core.tasks.Task<ReviewInfo>) {
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result)
            }
        }
        override fun invoke(activity: Activity) {
            val reviewManager = ReviewManagerFactory.create(activity)
            val request: com.google.android.play.core.tasks.Task<ReviewInfo> = reviewManager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                launchReview(reviewManager, activity, task)
            }
        }
    }

    @JavascriptInterface
    fun setFullscreen(fullscreen: Boolean) {
        runOnActivity {  activity ->
            try {
                // "this." selects the constructor's callback, because the Boolean parameter with
                // the same name shadows it.
                this.fullscreen(fullscreen)
            } catch (_: Exception) {
                // ignored
            }
        }
    }

    @JavascriptInterface
    fun setThemeColor(color: String?) {
        runOnActivity {  activity ->
            try {
                themeColor(color)
            } catch (_: Exception) {
                // ignored
            }
        }
    }

    @JavascriptInterface
    fun showBookmarkList() {
        runOnActivity(BookmarkListOpener())
    }

    private class BookmarkListOpener : (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            try {
                // Failure to start the bookmark list is ignored.
                activity.startActivity(Intent(activity, BookmarkListActivity::class.java))
            } catch (e: Exception) {

            }
        }
    }

    @JavascriptInterface
    fun showDialog(title: String?, message: String?) {
        runOnActivity {  activity ->
            try {
                NbtDialog.newInstance(
                    attributes = Attributes(
                        titleText = title,
                        bodyText = message,
                        primaryButtonTextRes = R.string.btn_ok,
                        buttonType = DialogStyle.ONE
                    )
                ).showIn(activity)
            } catch (e: Exception) {

            }
        }
    }

    @JavascriptInterface
    fun showHeader(show: Boolean) {
        runOnActivity {  activity ->
            try {
                // The host's callback decides how the header is shown or hidden; its exceptions
                // are swallowed.
                headerVisibility(show)
            } catch (_: Exception) {
                // ignored
            }
        }
    }
}
