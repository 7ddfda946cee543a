/*
 * Holds the offerwall SDK setup and calls in a single object. initOfferwall must run first: it
 * initializes the SDK with the key from resources, registers a listener, sets the button text and
 * close-on-reward options, and pushes user info once. The listener's onReady either warns about a
 * missing USIM or pushes user info again. Every open or participate call refreshes user info
 * before calling the SDK, so profile changes reach it without a separate step. participate reuses
 * one shared callback that logs results, toasts errors and records exceptions to Crashlytics.
 */
package unnamed

import android.content.Context
import co.vellezo.offerwall.data.VellezoError
import com.quatavo.MainApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R

object VellezoOfferwall {
    @JvmField
    val TAG: String = Logger2.tagOf(VellezoOfferwall::class.java)!!

    /**
     * One shared callback for every participate call. shouldOpenUrl logs and returns true for
     * every landing URL.
     */
    private val callback = object : OfferwallCallback {
        override fun shouldOpenUrl(landingUrl: String): Boolean {
            Logger2.logInfo(TAG, "ParticipateCallback.onSuccess(): %s", landingUrl)
            return true
        }

        override fun onError(e: VellezoError) {
            Logger2.logError(TAG, "ParticipateCallback.onFailure(): [%d] %s", e?.code, e?.message)
            MainApplication.instance?.let {
                // Falls back to the generic failure string when the error has no message; nothing
                // is shown if there is no application instance.
                val msg = if (e?.message != null) e.message!! else it.resources.getString(R.string.lock_screen_execute_action_iga_fail)
                ToastUtils.show(it, msg)
            }
        }

        override fun onException(t: Throwable) {
            Logger2.logError(TAG, "ParticipateCallback.onError(): %s", t?.message)
            // Records a placeholder exception when the throwable is null.
            FirebaseCrashlytics.getInstance().recordException(t ?: Exception("null"))
        }
    }

    fun getTag(): String {
        return TAG
    }

    fun initOfferwall(context: Context) {
        OfferwallSdk.initialize(context, context.getString(R.string.adsion_offerwall_key))
        OfferwallSdk.setOfferwallListener(object : VellezoCallback() {
            override fun onReady(context: Context) {
                // Without a USIM the dialog is shown and user info is not pushed; a failure to
                // show the dialog is only logged.
                if (!DeviceIdProvider.isUsimAvailable(context)) {
                    try {
                        NbtDialog.newInstance(
                            Attributes(
                                DialogStyle.ONE,
                                R.drawable.img_warning_68_x_68,
                                R.string.dialog_title_no_usim,
                                null,
                                0,
                                R.string.no_service_without_usim,
                                null,
                                0,
                                0,
                                null,
                                0,
                                0,
                                null,
                                R.string.btn_ok
                            )
                        ).showIn(context!!, "unserviceability")
                    } catch (e: Exception) {
                        Logger2.logError(TAG, "error=%s", e.message)
                    }
                } else {
                    updateUserInfo()
                }
            }

            override fun onException(t: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(t ?: Exception("null"))
                Logger2.logError(TAG, "error=" + t?.message)
            }

            override fun onVellezoError(error: VellezoError) {
                Logger2.logError(
                    TAG,
                    "Vellezo Participate fail! [" + (error?.code) + "] " + error?.message
                )
            }
        })
        val options = OfferwallOptions()
        options.buttonText = context.getString(R.string.vellezo_offerwall_title)
        options.closeOnReward = true
        options.extraParams = mapOf("csld" to "com.braroto.moves")
        OfferwallSdk.setConfig(options)
        updateUserInfo()
    }

    /**
     * Without a USIM the SDK user id is set to null. With no stored user nothing changes, so
     * earlier values stay in the SDK. Gender maps 1 to MALE and 2 to FEMALE; any other value, such
     * as 0, maps to UNKNOWN.
     */
    fun updateUserInfo() {
        if (!DeviceIdProvider.isUsimAvailable(MainApplication.instance)) {
            OfferwallSdk.setUserId(null)
        } else {
            AppPrefs.getUser()?.let {
                OfferwallSdk.setUserId(it.nickname)
                OfferwallSdk.setAge(it.age)
                when (it.gender) {
                    1 -> OfferwallSdk.setGender(Gender.MALE)
                    2 -> OfferwallSdk.setGender(Gender.FEMALE)
                    else -> OfferwallSdk.setGender(Gender.UNKNOWN)
                }
            }
        }
    }

    fun participateWithReferrer(referrer: String? = null) {
        updateUserInfo()
        // The SDK is enabled exactly when AdIdManager.isTrackingAllowed is false.
        OfferwallSdk.setEnabled(!AdIdManager.isTrackingAllowed)
        OfferwallSdk.openWithReferrer(referrer)
    }

    fun openWithParams(offerId: Int, showRewardedPopup: Boolean, pointText: String?, referrer: String?) {
        updateUserInfo()
        // params is null when no referrer is given, so only the offer id, popup flag and point
        // text are passed.
        val params = referrer?.let {
            mapOf("referrer" to referrer)
        }
        OfferwallSdk.openOfferwallWithParams(
            offerId,
            showRewardedPopup,
            pointText,
            null,
            params
        )
    }

    fun participate(id: Int) {
        updateUserInfo()
        OfferwallSdk.requestWithCallback(id, callback)
    }

    /**
     * Only asks AdManager to fetch its ad list with false; the offerwall SDK is not called here.
     */
    fun disableTracking(){
        AdManager.getInstance().fetchAdList(false)
    }
}
