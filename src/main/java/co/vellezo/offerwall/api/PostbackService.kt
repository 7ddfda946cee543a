/*
 * Declares the single Retrofit call that posts an SDK postback as an Observable.
 */
package co.vellezo.offerwall.api

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface PostbackService {
    @POST("api/postbacks/sdk")
    fun postback(@Body json: RequestBody): Observable<Unit>
}
