package unnamed

import co.vellezo.offerwall.api.PostbackService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Sends the offerwall SDK's postbacks (api/postbacks/sdk on the postback host of SdkCore.urlInfo). */
object PostbackClient {
    private val service: PostbackService by lazy {
        ApiClient.createService(PostbackService::class.java, SdkCore.urlInfo.postbackUrl)
    }

    /** Reports that the participation of this click key is done (e.g. its app got installed), off the main thread. */
    fun postClick(clickKey: String): Observable<Unit> {
        val params = JSONObject(SdkCore.params.toRequestParams())
        params.put("click_key", clickKey)
        val body = params.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        return service.postback(body).subscribeOn(Schedulers.io())
    }
}
