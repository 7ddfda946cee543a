package com.quatavo.network.retrofit.service

import io.reactivex.Observable

import unnamed.ApiResult
import unnamed.FieldParam
import unnamed.FormEncoded
import unnamed.NoticePopup
import unnamed.PostRequest

/**
 * Form-encoded POST that sends user and device values under plain names, not the _enc names used
 * elsewhere.
 */
interface PopupApiService {
  @FormEncoded
  @PostRequest("/user_popup_notice_list")
  fun getPopupNotice(@FieldParam("nickname") nickname: String,
                     @FieldParam("device_id") deviceId: String,
                     @FieldParam("app_ver") appVersion: String,
                     @FieldParam("os_ver") osVersion: String,
                     @FieldParam("service_ver") serviceVersion: String): Observable<ApiResult<NoticePopup>>
}
