/*
 * Singleton that builds a LogicService client for SdkCore.urlInfo.logicListUrl when the object is
 * first used, and exposes the ad-list request as an Observable composed with
 * transformerIoMainThread. Calling initService again rebuilds the client from the URL held at that
 * moment.
 */
package unnamed

import co.vellezo.offerwall.api.LogicService
import co.vellezo.offerwall.data.AdList
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import retrofit2.Response

object AdListRepository : BaseRepository() {
    val JSON_MEDIA_TYPE: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
    private lateinit var service: LogicService

    /**
     * Runs once, on the object's first access, so service is set before getAdList can reach it.
     */
    init {
        initService()
    }

    fun getAdList(from: String): Observable<Response<AdList>> {
        return service.getAdList(from)
            .compose(transformerIoMainThread())
    }

    fun initService() {
        service = ApiClient.createService(
            LogicService::class.java,
            SdkCore.urlInfo.logicListUrl
        )
    }
}
