/*
 * Reports an action on one ad to the ad server and turns the outcome into callback calls. A
 * missing ad, or an activity that is finishing when the answer arrives, ends in onCancel alone. A
 * server answer is parsed and passed to onAdReady, then onComplete. A failure gives onError with
 * no details, then onComplete.
 */
package unnamed

import android.app.Activity
import com.braroto.quatavo.ads.model.Ad

/**
 * Sends the action (participation) of an ad to the ad server and hands the parsed answer to the
 * callback, which then opens the ad.
 */
class AdActionHelper private constructor(private val ad: Ad?, private val callback: AdActionCallback) {

    fun execute(activity: Activity) {
        val ad = ad
        if (ad == null) {
            callback.onCancel()
            return
        }
        val api = AdIdManager.getInstance().getApi()
        val params: MutableMap<String, Any> = hashMapOf(
            "ad_id" to ad.adId,
            "ad_type" to ad.adType
        )
        api.completeAdAction(activity, params, object : AdApiContract.AdCallback<String>() {
            override fun onSuccess(response: String) {
                // Checked when the answer arrives, because the screen may have closed while the
                // request ran. This path skips onComplete.
                if (activity.isFinishing) {
                    callback.onCancel()
                    return
                }
                @Suppress("UNCHECKED_CAST")
                val result = api.parseJsonResponse(response) as ApiResult<Any>
                callback.onAdReady(ad, result)
                callback.onComplete()
            }

            override fun onFailure() {
                callback.onError(ApiError(null))
                callback.onComplete()
            }
        })
    }

    companion object {
        fun create(ad: Ad?, callback: AdActionCallback): AdActionHelper = AdActionHelper(ad, callback)
    }
}
