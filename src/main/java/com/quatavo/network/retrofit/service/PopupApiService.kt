/*
 * Declares one Retrofit call that form-posts user, device, app, OS and service versions and
 * returns the popup notices wrapped in ApiResult.
 */
package com.quatavo.network.retrofit.service

import io.reactivex.Observable

import unnamed.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import unnamed.NoticePopup
import retrofit2.http.POST

interface PopupApiService {
  @FormUrlEncoded
  @POST("/user_popup_notice_list")
  fun getPopupNotice(@Field("nickname") nickname: String,
                     @Field("device_id") deviceId: String,
                     @Field("app_ver") appVersion: String,
                     @Field("os_ver") osVersion: String,
                     @Field("service_ver") serviceVersion: String): Observable<ApiResult<NoticePopup>>
}
