package unnamed

import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * The offerwall SDK's request parameters (SdkCore.params): publisher app, user (uid, birth year, gender), device
 * (OS version, advertising id, limit-ad-tracking) and session. The advertising id is looked up once in the
 * background; isReady() turns true when that lookup has finished, whatever its outcome.
 */
class AdTracker(context: Context, var appId: String?, val packageName: String?) {
    var userId: String? = null
    var birthYear: Int = 0
    var gender: Gender = Gender.UNKNOWN
    @Volatile
    var googleAdId: String? = null
        private set
    @Volatile
    var isLimitAdTracking: Boolean = false
        private set
    val osVersion: String = Build.VERSION.RELEASE ?: ""
    val sessionId: String = UUID.randomUUID().toString()

    /** The uid the servers know the user by. */
    val uid: String?
        get() = userId

    private val adIdLoaded = CountDownLatch(1)

    init {
        val appContext = context.applicationContext ?: context
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
                googleAdId = info.id
                isLimitAdTracking = info.isLimitAdTrackingEnabled
            } catch (e: Throwable) {
                Logger2.info("advertising id unavailable: $e")
            } finally {
                adIdLoaded.countDown()
            }
        }
        executor.shutdown()
    }

    fun isReady(): Boolean = adIdLoaded.count == 0L

    /** Parameters of a JSON request body. */
    fun toRequestParams(): Map<String, Any?> = linkedMapOf(
        "app_id" to appId,
        "package_name" to packageName,
        "uid" to userId,
        "birth_year" to birthYear,
        "gender" to gender.value,
        "os_version" to osVersion,
        "platform" to 1,
        "advertising_id" to googleAdId,
        "is_lat" to if (isLimitAdTracking) 1 else 0,
        "session_id" to sessionId
    )

    /** The same parameters as text, for a GET query. */
    fun toQueryMap(): Map<String, String> =
        toRequestParams().mapNotNull { (k, v) -> v?.let { k to it.toString() } }.toMap()

    override fun toString(): String = toRequestParams().toString()
}
