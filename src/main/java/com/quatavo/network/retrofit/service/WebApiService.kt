package com.quatavo.network.retrofit.service

import com.squareup.okhttp.ResponseBody

import unnamed.ApiCall
import unnamed.GetRequest
import unnamed.QueryParam

/**
 * Every method returns ApiCall<ResponseBody>, the raw body with no result wrapper. getWebComboPay
 * is a GET carrying all its values as query parameters, and sends device model, carrier, device id
 * and nickname twice, under plain and _enc names; time_deal_id and store_item_option_id are its
 * only nullable parameters.
 */
interface WebApiService {
  @GetRequest("/app_notice")
  fun getWebAppNotice(): ApiCall<ResponseBody>

  //region Web Side Embedded Pages
  @GetRequest("/v2/stores/payment/iamport/request")
  fun getWebComboPay(@QueryParam("pg") pg: String,
                     @QueryParam("pay_method") payMethod: String,
                     @QueryParam("buyer_tel") buyerTel: String,
                     @QueryParam("store_item_id") storeItemId: Int,
                     @QueryParam("nickname") nickname: String,
                     @QueryParam("nickname_hash") nicknameHash: String,
                     @QueryParam("key") key: String,
                     @QueryParam("password_enc") password: String,
                     @QueryParam("reward") rewardCash: Int,
                     @QueryParam("payment_amount") paymentAmount: Int,
                     @QueryParam("item_id") itemId: Int,
                     @QueryParam("payment_method") paymentMethod: Int,
                     @QueryParam("time_deal_id") timeDealId: Int?,
                     @QueryParam("store_item_option_id") storeItemOptionId: Int?,
                     @QueryParam("lotto_number") lottoNumber: String,
                     @QueryParam("telecom") telecomCode: String,
                     @QueryParam("phone_number") phoneNumber: String,
                     @QueryParam("app_ver") appVer: String,
                     @QueryParam("service_ver") serviceVer: String,
                     @QueryParam("c_nickname") cNickname: String,
                     @QueryParam("device_model") deviceModel: String,
                     @QueryParam("c_ad_id") cAdID: String,
                     @QueryParam("c_ad_id_is_lat") cAdIdIsLat: Boolean,
                     @QueryParam("os_ver") osVer: String,
                     @QueryParam("os_sdk_ver") osSdkVer: Int,
                     @QueryParam("ts") ts: Long,
                     @QueryParam("g_referrer") gReferrer: String,
                     @QueryParam("device_id") deviceId: String,
                     @QueryParam("carrier") carrier: String,
                     @QueryParam("device_model_enc") deviceModelE: String,
                     @QueryParam("carrier_enc") carrierE: String,
                     @QueryParam("device_id_enc") deviceIdE: String,
                     @QueryParam("nickname_enc") nicknameE: String): ApiCall<ResponseBody>


  /**
   * Like the combo pay route, this path starts at /v2 with no /api prefix.
   */
  @GetRequest("/v2/multilevel_recommends/notice")
  fun getWebFriendInviteSeason2Info(): ApiCall<ResponseBody>

  @GetRequest("/api/v2/time_deal/postcode")
  fun getWebPostCode(): ApiCall<ResponseBody>
  //endregion

  //region Web Privacy Pages
  @GetRequest("/api/v2/policies/privacy")
  fun getWebPrivacy(): ApiCall<ResponseBody>

  @GetRequest("/api/v2/policies/terms")
  fun getWebTerms(): ApiCall<ResponseBody>

  @GetRequest("/api/v2/policies/time_deal")
  fun getWebTimeDealPolicy(): ApiCall<ResponseBody>

  @GetRequest("/api/v2/policies/event_noti")
  fun getEventNoti(): ApiCall<ResponseBody>

  /**
   * This path and the renewal notice below sit at the root, outside /api/v2.
   */
  @GetRequest("/renewal_faq")
  fun getWebRenewalFaq(): ApiCall<ResponseBody>

  @GetRequest("/renewal_notice")
  fun getWebRenewalNotice(): ApiCall<ResponseBody>

  @GetRequest("/api/v2/policies/sharing_personal_info")
  fun getWebSharingPersonalInfo(): ApiCall<ResponseBody>

  @GetRequest("/api/v2/policies/privacy_essential")
  fun getWebPrivacyEssential(): ApiCall<ResponseBody>

  @GetRequest("/api/v2/policies/option")
  fun getWebPrivacyOption(): ApiCall<ResponseBody>

  //endregion

}
