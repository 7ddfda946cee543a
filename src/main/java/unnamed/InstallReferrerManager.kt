/*
 * Singleton that keeps the install-referrer state in AdIdPrefs, where every stored value reads
 * back as "" when absent. startReferrerConnection asks the Play install-referrer service for the
 * referrer only while none is stored yet. The listener reads the referrer and assigns rawReferrer.
 * That assignment stores the string and runs handleReferrer, which gives it to AdIdManager,
 * reports it to the ad API and analytics, and parses its query parameters into stored codes.
 * saveReferrer sends referrers from app links through the same rawReferrer path.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.quatavo.MainApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONObject

internal object InstallReferrerManager {
    private val TAG: String = Logger2.makeLogTag(InstallReferrerManager::class.java)!!
    private val context: Context by lazy { MainApplication.getInstance() }
    /**
     * A single client is built lazily from the application context and reused. The listener ends
     * its connection after each setup callback.
     */
    private val installReferrerClient: InstallReferrerClient by lazy { InstallReferrerClient.newBuilder(context).build() }

    /**
     * A blank stored value counts as missing, so a whitespace-only referrer does not stop a new
     * connection.
     */
    val hasRawReferrer: Boolean
        get() = !rawReferrer.isBlank()

    val installReferrerListener = object : InstallReferrerStateListener {
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            try {
                Logger2.debug(TAG, "onInstallReferrerSetupFinished(): %d", responseCode)
                // Only OK reads the referrer. Every other code is only logged and rawReferrer
                // stays unset, so a later startReferrerConnection tries again.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        val response: ReferrerDetails = installReferrerClient.getInstallReferrer()
                        logDetails(response)
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        Logger2.error(TAG, "SERVICE_UNAVAILABLE")
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        Logger2.error(TAG, "FEATURE_NOT_SUPPORTED")
                    }
                    else -> {
                        Logger2.error(TAG, "Unhandled response code: %d", responseCode)
                    }
                }
            } catch (e: Exception) {
                // Failures while reading or handling the referrer are logged and recorded to
                // Crashlytics instead of escaping the client callback.
                Logger2.error(TAG, "error=%s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                // The connection is ended on every path, after any referrer has been
                // read and handled.
                installReferrerClient.endConnection()
            }
        }

        override fun onInstallReferrerServiceDisconnected() {
            // A disconnect is only logged, and no reconnect is attempted here.
            Logger2.info(TAG, "onInstallReferrerServiceDisconnected")
        }
    }

    var channelCode: String
        get() = AdIdPrefs.getString("channel_code") ?: ""
        /**
         * Only parseReferrerParams can set this from outside the getter.
         */
        private set(value) {
            AdIdPrefs.putString("channel_code", value)
        }

    var rewardGroupId: String
        get() = AdIdPrefs.getString("param_invited_reward_group_id_key") ?: ""
        set(value) {
            AdIdPrefs.putString("param_invited_reward_group_id_key", value)
        }

    var rawReferrer: String
        get() = AdIdPrefs.getString("raw_referrer") ?: ""
        set(value) {
            // Every assignment, even of an unchanged value, runs handleReferrer again, including
            // both network reports.
            AdIdPrefs.putString("raw_referrer", value)
            handleReferrer(value)
        }

    var referralCode: String
        get() = AdIdPrefs.getString("referral_code") ?: ""
        /**
         * Written only by parseReferrerParams.
         */
        private set(code) {
            AdIdPrefs.putString("referral_code", code)
        }

    /** For Java callers that read the manager as a static field. */
    @JvmField
    val instance: InstallReferrerManager = this

    /** A referrer that arrived through an app link: stored and handled like the install referrer. */
    fun saveReferrer(referrer: String?) {
        // A null or blank referrer is ignored, so a stored referrer is never overwritten with
        // nothing.
        if (referrer.isNullOrBlank()) return
        rawReferrer = referrer
    }

    fun startReferrerConnection() {
        // Once a referrer from any source is stored, the Play service is no longer queried.
        if (hasRawReferrer) return
        installReferrerClient.startConnection(installReferrerListener)
    }

    internal class CreateReferrerCallback : AdApiContract.AdCallback<JSONObject>() {
        /**
         * Failures are ignored, and success only logs the response.
         */
        override fun onFailure() {}

        override fun onSuccess(response: JSONObject) {
            Logger2.debug(TAG, "createReferrer response=%s", response)
        }
    }

    internal class UpdateReferrerCallback : AdApiContract.AdCallback<JSONObject>() {
        override fun onFailure() {}

        override fun onSuccess(response: JSONObject) {
            Logger2.debug(TAG, "updateReferrer response=%s", response)
        }
    }

    private fun handleReferrer(referrer: String) {
        // Steps run in order: set on AdIdManager, updateReferrer, reportInstall, the analytics
        // event, then parsing. updateUserInfo runs last, after the parsed codes are stored.
        AdIdManager.getInstance().setReferrer(context, referrer)
        AdIdManager.getInstance().getApi().updateReferrer(context, referrer, UpdateReferrerCallback())
        AdIdManager.getInstance().getApi().reportInstall(context, referrer, CreateReferrerCallback())
        Logger2.debug(TAG, "referrer=%s", referrer)
        AnalyticsHelper.trackEvent("receive_broadcast", "referrer_receiver", "referrer", referrer)
        parseReferrerParams(referrer)
        AnalyticsHelper.updateUserInfo()
    }

    private fun logDetails(details: ReferrerDetails) {
        Logger2.debug(TAG, "==============================================================")
        Logger2.debug(TAG, "= " + TAG)
        Logger2.debug(TAG, "= installReferrer='%s'", details.installReferrer)
        Logger2.debug(TAG, "= referrerClickTimestampSeconds='%s'", details.referrerClickTimestampSeconds)
        Logger2.debug(TAG, "= installBeginTimestampSeconds='%s'", details.installBeginTimestampSeconds)
        Logger2.debug(TAG, "= googlePlayInstantParam='%s'", details.googlePlayInstantParam)
        Logger2.debug(TAG, "==============================================================")
        // The details are logged before this assignment, which triggers all referrer handling.
        rawReferrer = details.installReferrer
    }

    private fun parseReferrerParams(referrer: String) {
        try {
            // The "localhost?" prefix makes the referrer the query of a URI so that queryMap can
            // split it. For example, "channel_code=abc&referral_code=XY" stores channelCode "abc"
            // and referralCode "XY". A Map holds only one value per key.
            val uri: Uri = Uri.parse("localhost?" + referrer)
            val params: Map<String, String> = uri.queryMap()
            for ((key, value) in params) {
                // Only these four keys are stored, and all others are ignored.
                when (key) {
                    "channel_code" -> channelCode = value
                    "referral_code" -> referralCode = value
                    "param_invited_reward_group_id_key" -> rewardGroupId = value
                    "subscription_code" -> setSubscriptionCode(value)
                    else -> Unit
                }
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun setSubscriptionCode(value: String) {
        // The code is only stored here, with no reader in this object.
        AdIdPrefs.putString("subscription_code", value)
    }
}
