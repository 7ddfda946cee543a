/*
 * Declares the multipart upload that sends one file part plus type, model_type, model_info and
 * description text parts, and returns the created Attachment.
 */
package com.braroto.cashstagram.network.service

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import unnamed.Attachment
import retrofit2.http.Part
import retrofit2.http.Multipart
import retrofit2.http.POST

interface UploadService {
    /**
     * The path has no leading slash, so it resolves relative to the base URL's own path.
     */
    @Multipart
    @POST("api/v1/attachments")
    fun createAttachment(
            @Part() attachment: MultipartBody.Part,
            @Part("type") type: RequestBody,
            @Part("model_type") modelType: RequestBody,
            @Part("model_info") modelInfo: RequestBody,
            @Part("description") description: RequestBody): Observable<Attachment>
}
