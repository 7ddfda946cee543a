/*
 * Acts as the process-wide entry point of an offerwall SDK. initialize keeps a weak application
 * context, sets up the preference stores, builds the AdTracker request parameters from saved user
 * data, and registers install tracking and lifecycle callbacks. After that, openOfferList either
 * starts the list screen, or fetches one ad and routes its click through handleAdClick into a
 * detail screen, a deep link or participate. A participation result can schedule a delayed click
 * postback and open a landing URL. The user setters write into params and mirror the value into
 * PrefsImpl, so they do nothing before initialize.
 */
package unnamed

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.Participate
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.data.source.local.InstallPackages
import co.vellezo.offerwall.data.source.local.MemoryCacheAdDataSource
import co.vellezo.offerwall.data.source.remote.CSServerAdDataSource
import co.vellezo.offerwall.receivers.InstallReceiver
import co.vellezo.offerwall.ui.VellezoErrorView
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.DefaultErrorView
import co.vellezo.offerwall.ui.DefaultNetworkErrorView
import co.vellezo.offerwall.ui.activity.DialogActivity
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.activity.OfwSupportActivity
import co.vellezo.offerwall.ui.base.detail.OfwDetailFragment
import co.vellezo.offerwall.ui.base.list.OfwListFragment
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment
import co.vellezo.offerwall.ui.renew.RenewOfwDetailFragment
import co.vellezo.offerwall.ui.renew.RenewOfwListFragment
import co.vellezo.offerwall.ui.renew.RenewOfwListPagerFragment
import com.google.gson.GsonBuilder
import java.lang.ref.WeakReference
import java.security.InvalidParameterException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Semaphore
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject
import retrofit2.HttpException
import unnamed.Prefs.Companion.PrefKey
import unnamed.PrefsImpl.Companion.UserPrefKey

/**
 * VelleZo Offerwall SDK 코어 싱글톤.
 *
 * SDK의 초기화, 오퍼 목록/상세 표시, 참여 처리, 노출 전송 등
 * 핵심 기능을 담당한다. [initialize]로 먼저 초기화해야 하며,
 * 이후 [openOfferList] 등의 메서드로 Offerwall을 사용한다.
 */
object SdkCore {
    internal var debugMode: Boolean = false
    internal var currentActivity: AppCompatActivity? = null

    /**
     * Holds the application context weakly and is lateinit, so getContext throws if it is called
     * before initialize, because getContext does not check hasContext.
     */
    private lateinit var applicationContext: WeakReference<Context>

    internal fun getContext(): Context? = applicationContext.get()

    /**
     * True once initialize has assigned applicationContext. It stays true even after the weak
     * reference has been cleared, so getContext can still return null.
     */
    internal val hasContext: Boolean
        get() = ::applicationContext.isInitialized

    /**
     * Returns this object only after initialization, so a call through instance?. skips its work
     * when the SDK is not set up. initialize also relies on it to refuse a second setup.
     */
    @JvmStatic
    internal val instance: SdkCore?
        get() = if (hasContext) this else null

    /**
     * Request parameters for the current app and user, created in setupSdk. The user setters check
     * isInitialized and do nothing before then. logCurrentInfo, setAppId, syncAgreedUid and
     * showErrorDialog read it directly and so need initialize to have run.
     */
    internal lateinit var params: AdTracker

    internal var callbacks: VellezoCallback? = null
    internal var initCallback: ActionCallback? = null
    /** Set by OfferwallSdk.setEnabled; ads with show_status -1 are offered only while it is true. */
    internal var isAdTrackingLimited: Boolean = false
        private set

    /**
     * The only way outside this object to change isAdTrackingLimited, since its own setter is
     * private.
     */
    fun setAdTrackingLimited(limited: Boolean) {
        isAdTrackingLimited = limited
    }
    /**
     * Remembers the runtime-registered receiver so registerInstallReceiver can unregister it
     * before it registers a new one.
     */
    private var installReceiver: InstallReceiver? = null

    /**
     * setupSdk replaces this with a fresh instance, so anything cached before initialize is
     * dropped.
     */
    internal var adRepository: AdRepository = AdRepository(
        localDataSource = MemoryCacheAdDataSource(),
        remoteDataSource = CSServerAdDataSource()
    )
    /**
     * loggingEnabled decides whether agreement sync runs in openOfferList and setUid, and
     * headerText becomes the in-app browser title.
     */
    internal var sessionState = OfferwallOptions()
    internal var adTrackingLimited = false
    /**
     * Replaced with a new tracker at the start of every openOfferList call.
     */
    internal var clickTracker = RequestTracker()
    /**
     * Pending impressions keyed by string, so a repeated key overwrites the earlier entry and each
     * key is sent at most once per batch. sendImpressions drains it under impressionLock.
     */
    internal var visibleItems = HashMap<String, JSONObject>()

    /**
     * Screen and view implementations are held as Class objects so a subclass can be set before
     * screens are built. The defaults use the renewed fragments, and the web view activity serves
     * as both the detail and the web view activity.
     */
    var pagerFragmentClass: Class<out OfwListPagerFragment> = RenewOfwListPagerFragment::class.java
    var listFragmentClass: Class<out OfwListFragment> = RenewOfwListFragment::class.java
    var detailFragmentClass: Class<out OfwDetailFragment> = RenewOfwDetailFragment::class.java
    var detailActivityClass: Class<out OfwDetailWebViewActivity> = OfwDetailWebViewActivity::class.java
    var webViewActivityClass: Class<out OfwDetailWebViewActivity> = OfwDetailWebViewActivity::class.java
    var supportActivityClass: Class<out OfwSupportActivity> = OfwSupportActivity::class.java
    var networkErrorViewClass: Class<out VellezoNetworkErrorView> = DefaultNetworkErrorView::class.java
    var errorViewClass: Class<out VellezoErrorView> = DefaultErrorView::class.java

    internal val debugLogger: Any?
        get() = null

    var placeholderIcon: Drawable? = null
    var brandName: String = "리워드"
    var extraInfo: String = ""
    var ctaText: String = "이용문의"
    var displayFlags = 17
    var cashIconResId = R.drawable.ic_cash_yellow
    internal var environment: OfferwallEnvironment = OfferwallEnvironment.Production
    internal var urlInfo: ServerUrls.UrlInfo = ServerUrls.defaultUrlInfo()
    internal val optionalProvider: Any?
        get() = null

    /**
     * Built on first access, which needs initialize to have run and the context to still be alive;
     * otherwise it throws.
     */
    private val sharedPreferences: SharedPreferences by lazy { getContext()!!.pref() }

    private const val WAIT_TIMEOUT = 10L
    private const val PERMIT_COUNT = 1
    private val requestSemaphore = Semaphore(1, true)
    /**
     * Guards visibleItems while sendImpressions copies and clears it.
     */
    private val impressionLock = Object()

    /**
     * Falls back to 0 when no context is available; as a color int that is fully transparent
     * black.
     */
    internal val highLightColor: Int
        get() {
            val context = getContext()
            return if (context == null) 0 else ContextCompat.getColor(context, R.color.colorVellezoHighLightText)
        }

    /**
     * The pattern yyyy-MM-dd'T'HH:mm:ssZ writes local time with a numeric offset such as +0900,
     * with no colon. setupSdk calls this only when no value is stored yet.
     */
    private fun saveFirstLaunchTime() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        val firstLaunchTime = dateFormat.format(Date())
        Logger2.info("firstLaunchTime= $firstLaunchTime")
        Prefs.putString(PrefKey.FIRST_LAUNCH_TIME, firstLaunchTime)
    }

    /**
     * completeDelayTime is treated as whole seconds: a value of 3 posts reportClick after 3 * 1000
     * = 3000 ms. With no delay time, no click postback is sent from here. The landing URL is
     * opened only when a callback exists and its shouldOpenUrl returns true.
     */
    private fun onParticipateResult(callback: OfferwallCallback?, result: Participate) {
        val completeDelayTime = result.completeDelayTime
        if (completeDelayTime != null) {
            val intValue = completeDelayTime.toInt()
            // Handler() binds to the looper of the calling thread, so this needs the result to
            // arrive on a thread that has one, such as the main thread.
            Handler().postDelayed(
                { reportClick(result.clickKey) },
                intValue * 1000L
            )
        }
        val landingUrl = UrlHelper.resolve(result.landingUrl).also {
            Logger2.debug("landing_url=%s", it)
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the stored context is the application
        // context, not an activity.
        if (callback?.shouldOpenUrl(landingUrl) == true) {
            getContext()?.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * Only an HttpException in the 4xx range reaches onError. 5xx, network and non-HTTP failures
     * go to onException. An IOException while reading the body leaves the default VellezoError().
     */
    private fun handleParticipateError(callback: OfferwallCallback?, e: Throwable) {
        var error = VellezoError()
        if (e is HttpException) {
            val code = e.code()
            // Integer division picks 400 through 499. For example, 404 / 100 = 4 is handled here,
            // while 503 / 100 = 5 falls through to onException.
            if (code / 100 == 4) {
                val response = e.response()
                val gson = GsonBuilder().create()
                try {
                    error = gson.fromJson(response?.errorBody()?.string(), VellezoError::class.java)
                } catch (e: Exception) {
                    // ignore an unreadable, empty or malformed error body
                }
                // With no callback, the parsed error is discarded and nothing else is reported,
                // onException included.
                if (callback == null) {
                    return
                }
                VellezoError(error.code, error.message)
                callback.onError(error)
                return
            }
        }
        callback?.onException(e)
    }

    /**
     * Fire-and-forget click postback. Success and completion are ignored, and failures are only
     * passed to logHttpError.
     */
    internal fun reportClick(clickKey: String) {
        PostbackClient.postClick(clickKey).subscribe(
            { },
            { e -> logHttpError(e) },
            { }
        )
    }

    /**
     * Logs only the server message from a 4xx error body. Other failures, including 5xx and
     * network errors, are dropped without a log line.
     */
    private fun logHttpError(e: Throwable) {
        if (e is HttpException) {
            val code = e.code()
            if (code / 100 == 4) {
                val response = e.response()
                val gson = GsonBuilder().create()
                try {
                    val vellezoError = gson.fromJson(response?.errorBody()?.string(), VellezoError::class.java)
                    Logger2.info(vellezoError.message)
                } catch (e: Exception) {
                    // ignore an unreadable, empty or malformed error body
                }
            }
        }
    }

    @Synchronized
    fun initialize(context: Context?, appId: String? = null, packageName: String? = null): Boolean {
        return if (instance == null) {
            if (context == null) {
                throw InvalidParameterException("VelleZo must be initialized with a valid context")
            } else {
                Logger2.info("Initializing VelleZo version " + OfferwallSdk.version)
                // Only the application context is kept, so an activity passed in is not referenced
                // by this object.
                applicationContext = WeakReference(context.applicationContext)
                setupSdk(appId, packageName)
                // Runs install handling for packages listed by InstallPackages that are already on
                // the device.
                trackInstalledPackages()
                true
            }
        } else {
            Logger2.info("VelleZo is already initialized")
            false
        }
    }

    /**
     * Preference stores are set up first because the steps below read and write them. appId is
     * checked only afterwards, so a null id throws after the preferences are initialized and the
     * repository is replaced.
     */
    private fun setupSdk(appId: String?, packageName: String?) {
        val context = getContext() ?: return
        PrefsImpl.init(context)
        Prefs.init(context)
        adRepository = AdRepository(
            localDataSource = MemoryCacheAdDataSource(),
            remoteDataSource = CSServerAdDataSource()
        )
        if (appId == null) {
            throw InvalidParameterException("VelleZo must be initialized with a valid app id")
        } else {
            // A null, empty or whitespace-only packageName falls back to the host app's own
            // package.
            val vellezoPackageName = if (packageName.isNullOrBlank()) context.packageName else packageName

            // First launch time is written only when absent, so it keeps its first value across
            // initializations. Install and update times are rewritten on every setup.
            val firstLaunchTime = Prefs.getString(PrefKey.FIRST_LAUNCH_TIME)
            if (firstLaunchTime == null) {
                saveFirstLaunchTime()
            }

            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val instTime = packageInfo.firstInstallTime
                val firstInstallTime =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Date(instTime))
                Prefs.putString(PrefKey.FIRST_INSTALL_TIME, firstInstallTime)
                val updTime = packageInfo.lastUpdateTime
                val lastUpdateTime =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Date(updTime))
                Prefs.putString(PrefKey.LAST_UPDATE_TIME, lastUpdateTime)
            } catch (e: Exception) {
                Logger2.info("timestamp e = $e")
            }

            params = AdTracker(context, appId, vellezoPackageName)
            params.userId = PrefsImpl.getString(UserPrefKey.USER_ID)
            // Int.MIN_VALUE as the default marks a birth year that was never saved, and in that
            // case params keeps its own value. A missing gender, or one that Gender.fromValue maps
            // to null, becomes Gender.UNKNOWN.
            val savedBirthYear = PrefsImpl.getInt(UserPrefKey.BIRTH_YEAR, Int.MIN_VALUE)
            if (savedBirthYear != Int.MIN_VALUE) {
                params.birthYear = savedBirthYear
            }
            val savedGender = PrefsImpl.getString(UserPrefKey.GENDER)?.let { Gender.fromValue(it) }
            params.gender = savedGender ?: Gender.UNKNOWN
            setAppId(appId)
            // Runtime registration is done only from API 26, where manifest-declared receivers
            // stop getting most implicit broadcasts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerInstallReceiver(context)
            }

            context.pref().getPubAppConfigs()
            adRepository.remoteDataSource.fetchTagList()

            (context as? Application)?.apply {
                // Registered only when the context is an Application instance; any other context
                // skips lifecycle tracking.
                registerActivityLifecycleCallbacks(OfwLifecycleTracker)
            }
        }
    }

    /**
     * Does nothing before initialize. An equal value is logged but neither assigned nor saved.
     */
    internal fun setBirthYear(birthYear: Int) {
        if (::params.isInitialized) {
            Logger2.info("set birth year: from='" + params.birthYear + "' to='" + birthYear + "'")
            if (params.birthYear != birthYear) {
                params.birthYear = birthYear
                PrefsImpl.putInt(UserPrefKey.BIRTH_YEAR, birthYear)
            }
        }
    }

    /**
     * Does nothing before initialize. An equal gender is logged only; a new one is stored in
     * params and saved by its value string.
     */
    internal fun setGender(gender: Gender) {
        if (::params.isInitialized) {
            Logger2.info("set gender: from='" + params.gender + "' to='" + gender + "'")
            if (params.gender != gender) {
                params.gender = gender
                PrefsImpl.putString(UserPrefKey.GENDER, gender.value)
            }
        }
    }

    /**
     * A changed id marks both ad caches dirty, runs PrefsImpl.clear and only then saves USER_ID,
     * so the new id is written after whatever clear removes. For a non-null id,
     * initCallback.success fires and, when logging is enabled, the agreement sync runs. Setting
     * null skips both but still clears and saves.
     */
    internal fun setUid(uid: String?) {
        if (::params.isInitialized) {
            Logger2.info("set uid: from='" + params.userId + "' to='" + uid + "'")
            if (params.userId != uid) {
                params.userId = uid
                adRepository.cacheIsDirty = true
                adRepository.placementCacheIsDirty = true
                PrefsImpl.clear()
                if (uid != null) {
                    initCallback?.success()
                    if (sessionState.loggingEnabled) {
                        syncAgreedUid()
                    }
                }
                PrefsImpl.putString(UserPrefKey.USER_ID, uid)
            }
        }
    }

    internal fun setAppId(appId: String) {
        params.appId = appId
    }

    /**
     * Unregisters any earlier receiver first, so repeated calls keep one registration; an
     * unregister failure is ignored. The package data scheme is required because package
     * broadcasts carry a package: URI and would not match a filter without it.
     */
    internal fun registerInstallReceiver(context: Context) {
        installReceiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: Exception) {
                // Receiver not registered
            }
            installReceiver = null
        }

        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addDataScheme("package")
        val receiver = InstallReceiver()
        context.registerReceiver(receiver, filter)
        installReceiver = receiver
    }

    /**
     * Reads params without a check, so it throws if initialize has not run. openOfferList calls it
     * first.
     */
    internal fun logCurrentInfo() {
        var vellezoInfo = "Display current info" + "\n"
        vellezoInfo += "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n"
        vellezoInfo += "user:" + "\n"
        vellezoInfo += "  user_id: " + params.userId + "\n"
        vellezoInfo += "  gender: " + params.gender + "\n"
        vellezoInfo += "  birth_year: " + params.birthYear + "\n"
        vellezoInfo += "device:" + "\n"
        vellezoInfo += "  google_ad_id: " + params.googleAdId + "\n"
        vellezoInfo += "  is_lat: " + params.isLimitAdTracking + "\n"
        vellezoInfo += "app:" + "\n"
        vellezoInfo += "  package_name: " + params.packageName + "\n"
        vellezoInfo += "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n"
        Logger2.info(vellezoInfo)
    }

    /**
     * True only when the package manager finds the package and reports the same name. A missing
     * package throws NameNotFoundException and gives false, as does a missing context.
     */
    internal fun isPackageInstalled(packageName: String): Boolean {
        val context = getContext()
        if (context != null) {
            try {
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                if (packageInfo.packageName == packageName) {
                    return true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return false
            }
        }

        return false
    }

    /**
     * Resolves a market details intent and scans the activities that can handle it for the store's
     * package. The result depends only on which handlers resolve, not on the app id in the URI.
     */
    internal fun isPlayStoreInstalled(): Boolean {
        val context = getContext()
        if (context != null) {
            val intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            intent.setData(Uri.parse("market://details?id=com.google.android.youtube"))
            val packageManager = context.packageManager
            val list = packageManager.queryIntentActivities(intent, 0)
            for (resolveInfo in list) {
                if (resolveInfo.activityInfo.packageName == "com.android.vending") {
                    return true
                }
            }
        }

        return false
    }

    /**
     * A null package list does nothing. Each listed package that isPackageInstalled confirms is
     * passed to InstallReceiver.handleInstall.
     */
    internal fun trackInstalledPackages() {
        val context = getContext() ?: return
        val packageNames = InstallPackages.getPackages(context)
        packageNames?.let {
            for (packageName in packageNames) {
                if (isPackageInstalled(packageName)) {
                    InstallReceiver.handleInstall(context, packageName)
                }
            }
        }
    }

    /**
     * The map is copied and cleared before the request is sent, and errors are ignored, so a
     * failed send loses that batch. For example, three pending items give one request carrying a
     * list of three and leave the map empty.
     */
    internal fun sendImpressions() {
        synchronized(impressionLock) {
            val impressions = visibleItems.values.toList()
            Logger2.info("send impression items=%s", impressions)
            visibleItems.clear()
            if (impressions.size > 0) {
                OfferwallApiRepository.impression(impressions)
                    .subscribe(
                        { },
                        { },
                        { }
                    )
            }
        }
    }

    /**
     * Sends the agreement only when there is a user id that differs from the last agreed uid. On
     * success that id is stored, so later calls for the same user send nothing.
     */
    internal fun syncAgreedUid() {
        val agreedUid = PrefsImpl.getString(UserPrefKey.AGREEED_UID)
        if (params.userId != null && params.userId != agreedUid) {
            OfferwallApiRepository.agreement().subscribe(
                { PrefsImpl.putString(UserPrefKey.AGREEED_UID, params.userId) },
                { },
                { }
            )
        }
    }

    /**
     * Success goes to onParticipateResult and failures go to handleParticipateError, both with the
     * given callback, which may be null.
     */
    internal fun participate(
        adId: Int,
        callback: OfferwallCallback?,
    ) {
        Logger2.debug("participate")
        OfferwallApiRepository.participate(adId).subscribe(
            { result -> onParticipateResult(callback, result) },
            { e -> handleParticipateError(callback, e) },
            { }
        )
    }

    /**
     * A viewUrl starting with the SDK's own offerwall scheme stays inside the SDK.
     * Auto-participate ads call participate with a callback that always opens the landing URL and
     * shows an error dialog on failure, while other ads open OfwDetailActivity. Any other non-null
     * viewUrl goes to openDetailPage, and a null viewUrl ends the method there.
     */
    private fun handleAdClick(
        sdk: SdkCore,
        context: Context,
        externalBuilder: TaskStackBuilder?,
        adIdForTracking: Int,
        ad: Ad,
    ) {
        val originViewUrl = ad.viewUrl
        if (originViewUrl != null && originViewUrl.startsWith("vellezo://offerwall")) {
            // Missing viewItemsInfo or a missing flag counts as not auto-participating.
            val autoParticipate = ad.viewItemsInfo?.isAutoParticipate ?: false
            if (autoParticipate) {
                sdk.participate(ad.id, object : OfferwallCallback {
                    override fun onException(e: Throwable) {
                        showErrorDialog(null)
                    }

                    override fun onError(e: VellezoError) {
                        showErrorDialog(e)
                    }

                    override fun shouldOpenUrl(landingUrl: String): Boolean {
                        return true
                    }
                })
            } else {
                val intent = Intent(context, OfwDetailActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("title", ad.titleBar)
                    putExtra("AD_ID", adIdForTracking)
                    // The ad travels as a kotlinx.serialization JSON string, so Ad must be
                    // serializable and the receiving screen must decode it with the same format.
                    putExtra("AD", Json.encodeToString(ad))
                }
                // With a TaskStackBuilder, the detail intent is appended to the caller's stack and
                // all of its intents start together, so the caller's back stack stays under the
                // new screen.
                if (externalBuilder != null) {
                    externalBuilder.addNextIntent(intent)
                    externalBuilder.startActivities()
                } else {
                    context.startActivity(intent)
                }
            }
        } else {
            val viewUrl = ad.viewUrl ?: return
            val titleBar = ad.viewItemsInfo?.titleBar
            clickTracker.startAction(null, null)

            // Going through instance?. makes this a no-op if the SDK is not initialized.
            instance?.openDetailPage(viewUrl, titleBar)
        }
    }

    /**
     * Each call starts a fresh RequestTracker and may sync the agreement first. With adId, it
     * fetches that ad tagged with the source ad_list and passes it to handleAdClick, ignoring a
     * fetch error. Without adId, it clears the repository and opens the list activity.
     */
    internal fun openOfferList(
        adId: Int? = null,
        keepParent: Boolean = true,
        tabSlug: String? = null,
        tagSlug: String? = null,
        extraParams: Map<String, String>? = null,
        externalStackBuilder: TaskStackBuilder? = null,
    ) {
        logCurrentInfo()
        clickTracker = RequestTracker()
        if (sessionState.loggingEnabled) {
            syncAgreedUid()
        }
        // The context is read after the tracker and agreement steps, so those still run when the
        // context is gone, and the method then returns without opening anything.
        val context = getContext() ?: return
        if (adId != null) {
            val adIdForTracking = adId
            val adClickSource = "ad_list"
            OfferwallApiRepository.detailAd(adIdForTracking, adClickSource).subscribe(
                /* onSuccess = */ { ad ->
                    handleAdClick(this, context, externalStackBuilder, adIdForTracking, ad)
                },
                /* onError = */ { }
            )
        } else {
            adRepository.clearAll()

            // SINGLE_TOP together with CLEAR_TOP reuses a list screen already in the task and
            // closes any screens above it, instead of stacking a second list.
            val intent = Intent(context, OfwListActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                // Tab and tag slugs are added only when given, so the list screen sees them as
                // absent rather than null.
                if (tabSlug != null) {
                    putExtra("EXTRA_TAB_SLUG", tabSlug)
                }
                if (tagSlug != null) {
                    putExtra("EXTRA_TAG_SLUG", tagSlug)
                }
            }
            if (externalStackBuilder != null) {
                externalStackBuilder.addNextIntent(intent)
                externalStackBuilder.startActivities()
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * The server message is shown only for a logged-in user with a non-null message. The elvis
     * operator sits inside the logged-in branch, so a null error or null message also falls back
     * to the fixed failure text. Reads params directly, so initialize must have run.
     */
    private fun showErrorDialog(e: VellezoError?) {
        val isLoggedIn = params.userId != null
        val str =
            if (isLoggedIn) e?.message
                ?: "참여에 실패하였습니다."
            else "참여에 실패하였습니다."

        val context = getContext() ?: return
        val intent = Intent(context, DialogActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // NO_ANIMATION opens the dialog without a transition. NEW_TASK is needed because the
            // start goes through the application context.
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtra("message", str)
        }
        context.startActivity(intent)
    }

    /**
     * Builds an in-app browser deep link with url and title query parameters and lets
     * DeepLinkRouter turn it into an intent. Nothing starts when the router returns null or the
     * context is gone.
     */
    internal fun openInAppBrowser(
        useRenewDetailUi: Boolean = false,
    ) {
        val context = getContext() ?: return
        val deeplinkUrl = Uri.parse("vellezo://inappbrowser").buildUpon()
            .appendQueryParameter("url", OfferwallSdk.userId)
            .appendQueryParameter("title", sessionState.headerText)
            .build()

        val nextIntent: Intent? = DeepLinkRouter.toIntent(context, deeplinkUrl)
        if (nextIntent != null) {
            nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(nextIntent)
        }
    }

    /**
     * Uses the router's intent when there is one; otherwise it opens the URL with a plain
     * ACTION_VIEW. If no activity can handle the intent, ActivityNotFoundException is caught and
     * logged, so that case does not propagate to the caller.
     */
    internal fun openDetailPage(
        viewUrl: String,
        title: String?,
        extras: Map<String, String>? = null,
    ) {
        val context = getContext() ?: return
        val intent = DeepLinkRouter.buildIntent(context, Uri.parse(viewUrl), title, extras)
        try {
            (intent ?: Intent(Intent.ACTION_VIEW, Uri.parse(viewUrl))).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            Logger2.info("Failed to open detail page")
            e.printStackTrace()
        }
    }
}
