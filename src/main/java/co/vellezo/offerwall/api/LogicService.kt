/*
 * Declares Retrofit endpoints for the offerwall's logic server: user agreement, ad listing and
 * detail, impression, opt-out, participation, tags, placements and publisher app configs. Every
 * method returns an RxJava Observable, and each POST takes a prebuilt RequestBody, so the caller
 * does the JSON encoding.
 */
package co.vellezo.offerwall.api

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.AdList
import co.vellezo.offerwall.data.Participate
import co.vellezo.offerwall.data.PlacementList
import co.vellezo.offerwall.data.PubAppConfigList
import co.vellezo.offerwall.data.TagList

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Response

interface LogicService {
    @POST("api/uids/agreement")
    fun agreement(@Body json: RequestBody): Observable<Unit>

    /**
     * The ad list and placement list come wrapped in Response, while the other calls return
     * the parsed body directly.
     */
    @GET("api/ads") fun getAdList(
        @Query("from") from: String,
    ): Observable<Response<AdList>>

    /**
     * The id fills the {id} path segment, and isClick is sent as a query string, not a boolean.
     */
    @GET("api/ads/{id}")
    fun getDetailAd(
        @Path("id") id: Int,
        @Query("from") from: String,
        @Query("is_click") isClick: String,
    ): Observable<Ad>

    @POST("api/ads/impression")
    fun impression(@Body json: RequestBody): Observable<Unit>

    @POST("api/ads/{id}/optout")
    fun optout(@Path("id") id: Int, @Body json: RequestBody): Observable<Unit>

    @POST("api/ads/{id}/participate")
    fun participate(@Path("id") id: Int, @Body json: RequestBody): Observable<Participate>

    @GET("api/tags") fun getTagList(): Observable<TagList>

    /**
     * Because of the Response wrapper, a non-2xx status is emitted as a value instead of as an
     * Observable error.
     */
    @GET("api/placements") fun getPlacementList(): Observable<Response<PlacementList>>

    @GET("api/pub_app_configs") fun getPubAppConfigs(): Observable<PubAppConfigList>
}
