/*
 * Declares Retrofit GET calls whose raw bodies back embedded web pages: the app notice, a payment
 * request page, an invitation notice, a postcode lookup and policy pages. Each call does nothing
 * until the caller executes or enqueues it, and the response body should be closed after reading.
 * The interface keeps no state, and the calls need no particular order.
 */
package com.quatavo.network.retrofit.service

import com.squareup.okhttp.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every method returns Call<ResponseBody>, the raw body with no result wrapper. getWebComboPay
 * is a GET carrying all its values as query parameters, and sends device model, carrier, device id
 * and nickname twice, under plain and _enc names; time_deal_id, store_item_option_id and the
 * lotto/telecom/phone values are its nullable parameters.
 */
interface WebApiService {
  /**
   * Has no parameters, and its path lies outside the /api/v2 prefix.
   */
  @GET("/app_notice")
  fun getWebAppNotice(): Call<ResponseBody>

  //region Web Side Embedded Pages
  @GET("/v2/stores/payment/iamport/request")
  fun getWebComboPay(@Query("pg") pg: String,
                     @Query("pay_method") payMethod: String,
                     @Query("buyer_tel") buyerTel: String,
                     @Query("store_item_id") storeItemId: Int,
                     @Query("nickname") nickname: String,
                     @Query("nickname_hash") nicknameHash: String,
                     @Query("key") key: String,
                     @Query("password_enc") password: String,
                     @Query("reward") rewardCash: Int,
                     @Query("payment_amount") paymentAmount: Int,
                     @Query("item_id") itemId: Int,
                     @Query("payment_method") paymentMethod: Int,
                     @Query("time_deal_id") timeDealId: Int?,
                     @Query("store_item_option_id") storeItemOptionId: Int?,
                     @Query("lotto_number") lottoNumber: String?,
                     @Query("telecom") telecomCode: String?,
                     @Query("phone_number") phoneNumber: String?,
                     @Query("app_ver") appVer: String,
                     @Query("service_ver") serviceVer: String,
                     @Query("c_nickname") cNickname: String,
                     @Query("device_model") deviceModel: String,
                     @Query("c_ad_id") cAdID: String,
                     @Query("c_ad_id_is_lat") cAdIdIsLat: Boolean,
                     @Query("os_ver") osVer: String,
                     @Query("os_sdk_ver") osSdkVer: Int,
                     @Query("ts") ts: Long,
                     @Query("g_referrer") gReferrer: String,
                     @Query("device_id") deviceId: String,
                     @Query("carrier") carrier: String,
                     @Query("device_model_enc") deviceModelE: String,
                     @Query("carrier_enc") carrierE: String,
                     @Query("device_id_enc") deviceIdE: String,
                     @Query("nickname_enc") nicknameE: String): Call<ResponseBody>


  /**
   * Has no parameters, and the page is fetched from the path alone.
   */
  @GET("/v2/multilevel_recommends/notice")
  fun getWebFriendInviteSeason2Info(): Call<ResponseBody>

  /**
   * Has no parameters. The page is served from the time_deal section of the API.
   */
  @GET("/api/v2/time_deal/postcode")
  fun getWebPostCode(): Call<ResponseBody>
  //endregion

  //region Web Privacy Pages
  @GET("/api/v2/policies/privacy")
  fun getWebPrivacy(): Call<ResponseBody>

  /**
   * Like the other policy pages, it takes no parameters, so the same request is sent for every
   * user.
   */
  @GET("/api/v2/policies/terms")
  fun getWebTerms(): Call<ResponseBody>

  @GET("/api/v2/policies/time_deal")
  fun getWebTimeDealPolicy(): Call<ResponseBody>

  /**
   * Sits under the same policies prefix as the privacy and terms pages.
   */
  @GET("/api/v2/policies/event_noti")
  fun getEventNoti(): Call<ResponseBody>

  /**
   * This call and getWebRenewalNotice use root paths without the /api/v2 prefix.
   */
  @GET("/renewal_faq")
  fun getWebRenewalFaq(): Call<ResponseBody>

  @GET("/renewal_notice")
  fun getWebRenewalNotice(): Call<ResponseBody>

  @GET("/api/v2/policies/sharing_personal_info")
  fun getWebSharingPersonalInfo(): Call<ResponseBody>

  /**
   * The privacy pages come in variants: privacy, privacy_essential, option and
   * sharing_personal_info, each with its own path.
   */
  @GET("/api/v2/policies/privacy_essential")
  fun getWebPrivacyEssential(): Call<ResponseBody>

  @GET("/api/v2/policies/option")
  fun getWebPrivacyOption(): Call<ResponseBody>

  //endregion

}
