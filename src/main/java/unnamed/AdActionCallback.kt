package unnamed

import com.braroto.quatavo.ads.model.Ad

/** Outcome of an ad action request (AdActionHelper). */
interface AdActionCallback {
    /** The server accepted the action; [result] carries what opening the ad needs. */
    fun onAdReady(ad: Ad, result: ApiResult<Any>)
    fun onError(error: ApiError)
    /** Called after onAdReady or onError. */
    fun onComplete()
    fun onCancel()
}
