package co.vellezo.offerwall.api

import io.reactivex.Observable

import okhttp3.RequestBody

import unnamed.Body
import unnamed.POST

/**
 * Sends an SDK postback; the caller builds the JSON body.
 */
interface PostbackService {
    @POST("api/postbacks/sdk")
    fun postback(@Body json: RequestBody): Observable<Unit>
}
