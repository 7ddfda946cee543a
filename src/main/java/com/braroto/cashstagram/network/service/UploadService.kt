package com.braroto.cashstagram.network.service

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import unnamed.Attachment
import unnamed.pc3
import unnamed.px2
import unnamed.ta3

interface UploadService {
    /**
     * This path lacks the leading slash that the ApiService paths use. The file part is unnamed,
     * while the other four parts are named.
     */
    @px2
    @ta3("api/v1/attachments")
    fun createAttachment(
            @pc3() attachment: MultipartBody.Part,
            @pc3("type") type: RequestBody,
            @pc3("model_type") modelType: RequestBody,
            @pc3("model_info") modelInfo: RequestBody,
            @pc3("description") description: RequestBody): Observable<Attachment>
}
