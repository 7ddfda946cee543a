/*
 * Singleton client for the offerwall logic API. On first access it creates a LogicService for
 * SdkCore.urlInfo.logicUrl. POST calls build a JSON body from SdkCore.params and click-tracker
 * data. Every call returns the service's Observable composed with transformerIoMainThread from
 * BaseRepository.
 */
package unnamed

import co.vellezo.offerwall.api.LogicService
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Participate
import co.vellezo.offerwall.data.PlacementList
import co.vellezo.offerwall.data.PubAppConfigList
import co.vellezo.offerwall.data.TagList
import io.reactivex.Observable
import retrofit2.Response
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

object OfferwallApiRepository : BaseRepository() {
    /**
     * Assigned in init and replaced whenever initService runs again.
     */
    lateinit var service: LogicService

    /**
     * Init blocks and property initializers run in source order, so this runs before
     * JSON_MEDIA_TYPE is set and must not depend on it.
     */
    init {
        initService()
    }

    /**
     * toMediaTypeOrNull returns null instead of throwing if the string cannot be parsed.
     */
    val JSON_MEDIA_TYPE: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

    fun agreement(): Observable<Unit> {
        // The body is the common request parameters plus the tracker's current request_id.
        val params = JSONObject(SdkCore.params.toRequestParams())
        params.put("request_id", SdkCore.clickTracker.requestId)
        val body = RequestBody.create(JSON_MEDIA_TYPE, params.toString())

        return service.agreement(body).compose(transformerIoMainThread())
    }

    fun pubAppConfigs(): Observable<PubAppConfigList> {
        return service.getPubAppConfigs().compose(transformerIoMainThread())
    }

    fun detailAd(id: Int, from: String): Observable<Ad> {
        // Only "ad_list" marks the request as recent ("1"); any other source sends "0".
        val isRecent = if (from == "ad_list") "1" else "0"

        return service.getDetailAd(id, from, isRecent).compose(transformerIoMainThread())
    }

    /**
     * Returns the full Response rather than just the body, so callers can read the status and
     * headers.
     */
    fun placementList(): Observable<Response<PlacementList>> {
        return service.getPlacementList().compose(transformerIoMainThread())
    }

    fun tagList(): Observable<TagList> {
        return service.getTagList().compose(transformerIoMainThread())
    }

    fun impression(ads: List<JSONObject>): Observable<Unit> {
        val params = JSONObject(SdkCore.params.toRequestParams())
        params.put("request_id", SdkCore.clickTracker.requestId)

        val array = JSONArray()
        // map is used only for its side effect; ads are appended in order, and an empty list sends
        // an empty "ads" array.
        ads.map { array.put(it) }

        params.put("ads", array)

        val body = RequestBody.create(JSON_MEDIA_TYPE, params.toString())
        return service.impression(body).compose(transformerIoMainThread())
    }

    fun participate(id: Int): Observable<Participate> {
        val params = JSONObject(SdkCore.params.toRequestParams())
        // Tracker entries with null values are skipped; a key already present among the common
        // params is overwritten by JSONObject.put.
        SdkCore.clickTracker.toQueryMap().forEach { it.value?.let { v -> params.put(it.key, v) } }

        val body = RequestBody.create(JSON_MEDIA_TYPE, params.toString())
        return service.participate(id, body).compose(transformerIoMainThread())
    }

    fun initService() {
        // Builds a new service for the current logic URL, replacing the previous one for all later
        // calls.
        service = ApiClient.createService(LogicService::class.java, SdkCore.urlInfo.logicUrl)
    }
}
