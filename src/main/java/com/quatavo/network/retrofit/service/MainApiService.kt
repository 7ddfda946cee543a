/*
 * Declares the Retrofit endpoints for the app's main backend. They cover version checks, live
 * broadcasts, store purchases with OTP codes, coupons, scratch cards, quests, puzzles, bank
 * cash-out, certification pages and user push settings. Each Observable method sends a new request
 * each time it is subscribed to. The Call methods send nothing until the caller runs execute or
 * enqueue. The interface keeps no state, and the caller passes identifiers such as nickname, key
 * and the _enc or _hash values on every call. Every path starts with "/", so Retrofit resolves it
 * from the host root and drops any path segment of the base URL.
 */
package com.quatavo.network.retrofit.service

import com.quatavo.model.CouponDetail
import com.quatavo.model.LiveAlarmStatus
import com.quatavo.model.LiveSheet
import com.quatavo.model.Quest
import com.quatavo.model.RandomRewardWin
import com.quatavo.model.ScratchDisplay
import com.quatavo.model.ScratchResult
import com.braroto.quatavo.model.LockscreenMenu
import okhttp3.ResponseBody

import io.reactivex.Observable

import retrofit2.Call
import unnamed.ApiResponse
import unnamed.ApiResult
import unnamed.BankAccount
import unnamed.BankAccountRequest
import unnamed.DataResponse
import retrofit2.http.Body
import retrofit2.Response
import unnamed.DevicePermissionsRequest
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import unnamed.ItemModel
import unnamed.LiveTileResult
import unnamed.MicroInteraction
import retrofit2.http.Path
import unnamed.PaymentInfo
import retrofit2.http.POST
import unnamed.Puzzle
import unnamed.PuzzlePickResult
import unnamed.PurchaseResultInfo
import retrofit2.http.Query
import unnamed.QuestStatus
import unnamed.RandomReward
import unnamed.RecommendAds
import unnamed.ScratchProduct
import unnamed.SwitchAccountResult
import unnamed.SyncResult
import unnamed.TarotRandomReward
import unnamed.TicketCashOutResult
import unnamed.Transaction

/**
 * Observable<Unit> results carry no body (kotlin.Unit). Results come in several shapes (bare String,
 * ApiResult, Response, Unit, Call<ResponseBody>), so check the declared type before reusing
 * a caller.
 */
interface MainApiService {
  /**
   * The result is a plain String rather than an ApiResult or Response, so no wrapper fields
   * are available. app_ver is sent under a plain name while the user and device values use _enc
   * names.
   */
  @FormUrlEncoded
  @POST("/check_version")
  fun checkVersion(@Field("app_ver") appVersion: String,
                   @Field("nickname_enc") nickNameEnc: String,
                   @Field("device_id_enc") deviceIdEnc: String,
                   @Field("device_model_enc") deviceModel: String,
                   @Field("service_ver") serviceVer: String,
                   @Field("os_sdk_ver") osVer: Int): Observable<String>

  @POST("/get_latest_version")
  fun getLatestVersion(): Observable<String>

  //region Live API
  @GET("/api/v2/live/channel/{channel_id}/info")
  fun getLiveChannelStatus(@Path("channel_id") channelId: Int,
                           @Query("nickname_enc") nickname: String): Observable<ApiResult<LiveSheet>>

  /**
   * The channel and nickname key fill the path, and the rest are form fields. Numbers and Booleans
   * are sent through toString, so is_live_finished arrives as "true" or "false". No parameter is
   * nullable, so a value is required for every field.
   */
  @FormUrlEncoded
  @POST("/api/v2/live/{channel_id}/{nickname_key}/tracking/log")
  fun trackLiveShowEvent(@Path("channel_id") channelId: Int,
                         @Path("nickname_key") nickname_key: String,
                         @Field("transaction_id") transactionId: String,
                         @Field("device_id_key") deviceId: String,
                         @Field("c_ad_id") adId: String,
                         @Field("device_model") deviceModel: String,
                         @Field("app_ver") appVer: String,
                         @Field("network_status") networkStatus: Int,
                         @Field("os_ver") osVer: String,
                         @Field("os_sdk_ver") osSdkVer: Int,
                         @Field("g_referrer") gReferrer: String,
                         @Field("log_type") logType: String,
                         @Field("event_type") eventType: String,
                         @Field("live_broadcast_id") liveId: Int,
                         @Field("episode_id") episodeId: Long,
                         @Field("is_live_finished") isLiveFinished: Boolean): Observable<ApiResult<Any>>
  //endregion

  //region Store API
  @GET("/api/v2/stores/items/{itemId}")
  fun getStoreDetail(@Path("itemId") itemId: String,
                     @Query("nickname") nickname: String,
                     @Query("key") key: String): Observable<ApiResult<ItemModel>>

  /**
   * The POST carries only path and query values, so the request body is empty. It returns the same
   * ApiResult<ItemModel> as getStoreDetail, which picks the item by itemId and nickname instead of
   * by type and slug.
   */
  @POST("/api/v2/stores/{type}/{slug}/items")
  fun getStoreItems(@Path("type") type: String,
                    @Path("slug") slug: String,
                    @Query("key") key: String,
                    @Query("app_ver") appVer: String): Observable<ApiResult<ItemModel>>

  /**
   * Wrapped in DataResponse, unlike the ApiResult and ApiResponse used by the other store calls,
   * so callers read the payload through that type.
   */
  @GET("/api/v2/stores/payment/infos")
  fun getPaymentInfo(@Query("nickname") nickname: String,
                     @Query("key") key: String): Observable<DataResponse<PaymentInfo>>

  /**
   * Shares its path with purchaseStoreItemByPayload; this variant sends lotto, telecom, plain
   * phone number and option values as query parameters. time_deal_id, store_item_option_id,
   * reward, payment_amount and payment_method, the lotto/telecom/phone values, rooting_payload and
   * terms_name may be null (Retrofit then leaves them out).
   */
  @POST("/api/v2/stores/items/{itemId}/purchase")
  fun purchaseStoreItem(@Path("itemId") itemId: Int,
                        @Query("key") key: String,
                        @Query("nickname") nickname: String,
                        @Query("app_ver") appVer: String,
                        @Query("c_ad_id") adId: String,
                        @Query("device_id_enc") deviceId: String,
                        @Query("lotto_number") lottoNumber: String?,
                        @Query("telecom") telecom: String?,
                        @Query("phone_number") phoneNumber: String?,
                        @Query("time_deal_id") timeDealId: Int?,
                        @Query("store_item_option_id") storeItemOptionId: Int?,
                        @Query("reward") reward: Int?,
                        @Query("payment_amount") paymentAmount: Int?,
                        @Query("payment_method") paymentMethod: Int?,
                        @Query("has_phone_num") hasPhoneNum: Boolean,
                        @Query("rooting_payload") rootingPayload: String?,
                        @Query("terms_name") termsName: String?): Observable<ApiResponse<PurchaseResultInfo>>

  /**
   * Same path as purchaseStoreItem, but the phone is sent only as phone_num_hash, and payload_data
   * and confirmation_code are added; the string values may be null (then left out).
   */
  @POST("/api/v2/stores/items/{itemId}/purchase")
  fun purchaseStoreItemByPayload(@Path("itemId") itemId: Int,
                                 @Query("key") key: String,
                                 @Query("nickname") nickname: String,
                                 @Query("app_ver") appVer: String,
                                 @Query("c_ad_id") adId: String,
                                 @Query("device_id_enc") deviceId: String,
                                 @Query("phone_num_hash") phoneNumHash: String?,
                                 @Query("has_phone_num") hasPhoneNum: Boolean,
                                 @Query("rooting_payload") rootingPayload: String?,
                                 @Query("payload_data") payloadData: String?,
                                 @Query("confirmation_code") confirmationCode: String?,
                                 @Query("terms_name") termsName: String?): Observable<ApiResponse<PurchaseResultInfo>>

  /**
   * Everything travels in the query string. phone_num and phone_num_hash are nullable and dropped
   * when null, so the caller can send either one or both. phone_num_sameness is always sent.
   * Observable<Unit> only reports success or error.
   */
  @POST("/api/v2/otp/confirmation_code")
  fun requestConfirmationCode(@Query("item_id") itemId: Int,
                              @Query("nickname") nickname: String,
                              @Query("app_ver") appVer: String,
                              @Query("phone_num") phoneNumber: String?,
                              @Query("phone_num_hash") phoneNumHash: String?,
                              @Query("phone_num_sameness") phoneNumSameness: Boolean): Observable<Unit>

  /**
   * Takes the same parameters as requestConfirmationCode and sends them to a different path.
   */
  @POST("/api/v2/otp/create_user_confirmation_code")
  fun requestRegisterConfirmationCode(@Query("item_id") itemId: Int,
                                      @Query("nickname") nickname: String,
                                      @Query("app_ver") appVer: String,
                                      @Query("phone_num") phoneNumber: String?,
                                      @Query("phone_num_hash") phoneNumHash: String?,
                                      @Query("phone_num_sameness") phoneNumSameness: Boolean): Observable<Unit>

  /**
   * Form fields carry the amount, password, bank name, account and target name. Only terms_name
   * may be null, and Retrofit then leaves it out of the form.
   */
  @FormUrlEncoded
  @POST("/api/v2/stores/tickets/{ticket_id}/ticket_purchase")
  fun purcahseTicketCashOut(@Path("ticket_id") ticketId: Int,
                            @Field("amount") amount: Int,
                            @Field("nickname") nickname: String,
                            @Field("password") password: String,
                            @Field("bankname") bankName: String,
                            @Field("bank_account") bankAccount: String,
                            @Field("target_name") targetName: String,
                            @Field("device_id") deviceId: String,
                            @Field("c_ad_id") adId: String,
                            @Field("terms_name") termsName: String?): Observable<ApiResult<TicketCashOutResult>>
  //endregion

  @FormUrlEncoded
  @POST("/api/v2/reward_groups/{reward_group_id_key}/switch_reward_account")
  fun switchRewardAccount(@Path("reward_group_id_key") rewardGroupIdKey: String,
                          @Field("nickname_key") nicknameKey: String): Observable<ApiResult<SwitchAccountResult>>

  //region Web Others
  @GET("/facebook_like")
  fun getWebFaceBookLike(): Call<ResponseBody>
  //endregion

  @FormUrlEncoded
  @POST("/api/v2/coupons/{id}")
  fun getCouponDetail(@Path("id") couponId: Long,
                      @Field("nickname") userNickName: String,
                      @Field("key") key: String): Observable<Response<CouponDetail>>

  /**
   * nickname and key travel in the form body rather than the query, and the result is
   * ApiResult<Transaction>.
   */
  @FormUrlEncoded
  @POST("/api/v2/coupons")
  fun getCoupons(@Field("nickname") nickname: String,
                 @Field("key") key: String): Observable<ApiResult<Transaction>>

  /**
   * tab_name fills the path segment. The result uses the ApiResponse wrapper, like the purchase
   * calls, not ApiResult.
   */
  @FormUrlEncoded
  @POST("/api/v2/ui_parts/{tab_name}/live_tiles")
  fun getLiveTiles(@Path("tab_name") tabName: String,
                   @Field("key") key: String,
                   @Field("app_ver") appVer: String): Observable<ApiResponse<LiveTileResult>>

  /**
   * Sends only the inventory number, with no user or device identifiers.
   */
  @GET("/api/v2/recommend_ads")
  fun getRecommendAds(@Query("inventory") inventory: Int): Observable<ApiResult<RecommendAds>>

  /**
   * Has no parameters; the same request is sent for every user.
   */
  @GET("/api/v2/scratch/display")
  fun getScratchDisplay(): Observable<ApiResult<ScratchDisplay>>

  /**
   * getScratch, addressed by id, and getScratches below are declared with the same
   * ApiResult<ScratchProduct> result type.
   */
  @GET("/api/v2/scratch/{id}")
  fun getScratch(@Path("id") id: Int): Observable<ApiResult<ScratchProduct>>

  @GET("/api/v2/scratch")
  fun getScratches(): Observable<ApiResult<ScratchProduct>>

  /**
   * The nickname and device id use _enc field names, while the ad id goes as plain c_ad_id. The
   * quest and puzzle calls use c_ad_id_enc instead.
   */
  @FormUrlEncoded
  @POST("/api/v2/scratch/{id}/purchase")
  fun purchaseScratch(@Path("id") id: Int,
                      @Field("nickname_enc") nickname: String,
                      @Field("c_ad_id") adId: String,
                      @Field("device_id_enc") deviceId: String): Observable<ApiResult<ScratchResult>>

  /**
   * Has no parameters.
   */
  @GET("/api/v2/lockscreen_menus")
  fun getLockscreenMenus(): Observable<ApiResult<LockscreenMenu>>

  /**
   * The nickname value is placed in the path, so Retrofit percent-encodes any characters that a
   * path segment does not allow.
   */
  @GET("/api/v2/interactions/{nickname_enc}")
  fun getMicroInteraction(@Path("nickname_enc") nickName: String): Observable<ApiResult<MicroInteraction>>

  /**
   * Sends the same five form fields as getTarotRandomReward, which differs only in path and result
   * type. age and gender go as decimal text.
   */
  @FormUrlEncoded
  @POST("/api/v2/quests/random_reward")
  fun getQuestRandomReward(@Field("nickname_enc") nickname: String,
                           @Field("c_ad_id_enc") adId: String,
                           @Field("device_id_enc") deviceId: String,
                           @Field("age") age: Int,
                           @Field("gender") gender: Int): Observable<ApiResult<RandomReward>>

  /**
   * Sends the same fields as getQuestRandomReward and posts them to the tarot pick path.
   */
  @FormUrlEncoded
  @POST("/api/v2/quests/tarot/pick")
  fun getTarotRandomReward(@Field("nickname_enc") nickname: String,
                           @Field("c_ad_id_enc") adId: String,
                           @Field("device_id_enc") deviceId: String,
                           @Field("age") age: Int,
                           @Field("gender") gender: Int)
      : Observable<ApiResult<TarotRandomReward>>

  /**
   * Has no parameters.
   */
  @GET("/api/v2/quests/display")
  fun getRandomRewardDisplays(): Observable<ApiResult<RandomRewardWin>>

  /**
   * Sends nickname, age and gender as query values, the same three that getQuestStatus takes.
   */
  @GET("/api/v2/quests")
  fun getQuests(@Query("nickname_enc") nicknameEnc: String,
                @Query("age") age: Int,
                @Query("gender") gender: Int): Observable<ApiResult<Quest>>

  /**
   * Sends the same query values as getQuests, but the result type is QuestStatus.
   */
  @GET("/api/v2/quests/status")
  fun getQuestStatus(@Query("nickname_enc") nicknameEnc: String,
                     @Query("age") age: Int,
                     @Query("gender") gender: Int): Observable<ApiResult<QuestStatus>>

  /**
   * actionPath fills the second path segment, so one method serves several quest actions and the
   * caller chooses which. The Unit result only tells success from error.
   */
  @FormUrlEncoded
  @POST("/api/v2/quests/{id}/{action}")
  fun actionQuest(@Path("id") questId: Int,
                  @Path("action") actionPath: String,
                  @Field("nickname_enc") nicknameEnc: String,
                  @Field("c_ad_id_enc") adId: String,
                  @Field("device_id_enc") deviceId: String,
                  @Field("age") age: Int,
                  @Field("gender") gender: Int): Observable<Unit>

  /**
   * The only call here whose Response wraps a List; getPuzzleDetail returns a single Puzzle.
   */
  @GET("/api/v2/puzzle")
  fun getPuzzles(@Query("nickname_enc") nicknameEnc: String,
                 @Query("app_ver") appVer: String,
                 @Query("c_ad_id_enc") adId: String,
                 @Query("device_id_enc") deviceId: String
  ): Observable<Response<List<Puzzle>>>

  /**
   * With a Response wrapper, the Observable emits even for non-2xx HTTP codes, and body() is then
   * null. Check isSuccessful before reading the Puzzle.
   */
  @GET("/api/v2/puzzle/{puzzle_id}")
  fun getPuzzleDetail(@Path("puzzle_id") puzzleId: Int,
                      @Query("nickname_enc") nicknameEnc: String,
                      @Query("app_ver") appVer: String,
                      @Query("c_ad_id_enc") adId: String,
                      @Query("device_id_enc") deviceId: String
  ): Observable<Response<Puzzle>>

  /**
   * Also returns a Response, so HTTP errors arrive as emitted values rather than onError.
   */
  @FormUrlEncoded
  @POST("/api/v2/puzzle/{puzzle_id}/pick")
  fun pickPuzzle(@Path("puzzle_id") puzzleId: Int,
                 @Field("nickname_enc") nicknameEnc: String,
                 @Field("app_ver") appVer: String,
                 @Field("c_ad_id_enc") adId: String,
                 @Field("device_id_enc") deviceId: String
  ): Observable<Response<PuzzlePickResult>>

  /**
   * Sends the same fields and result type as pickPuzzle, posted to pick_after_shared.
   */
  @FormUrlEncoded
  @POST("/api/v2/puzzle/{puzzle_id}/pick_after_shared")
  fun pickPuzzleNotHavePiece(@Path("puzzle_id") puzzleId: Int,
                             @Field("nickname_enc") nicknameEnc: String,
                             @Field("app_ver") appVer: String,
                             @Field("c_ad_id_enc") adId: String,
                             @Field("device_id_enc") deviceId: String
  ): Observable<Response<PuzzlePickResult>>

  /**
   * itemId is a String path value here, while the purchase calls take an Int. With
   * Observable<Unit>, a non-2xx reply surfaces only as onError.
   */
  @FormUrlEncoded
  @POST("/api/v2/stores/items/{item_id}/cashout")
  fun withdraw(@Path("item_id") itemId: String,
               @Field("nickname_enc") nicknameEnc: String,
               @Field("device_id_enc") deviceIdEnc: String,
               @Field("c_ad_id_enc") cAdIdEnc: String,
               @Field("user_name_enc") userNameEnc: String,
               @Field("bank_account_number_enc") bankAccountNumberEnc: String,
               @Field("bank_code") bankCode: String,
               @Field("amount") amount: Int): Observable<Unit>

  /**
   * The nickname goes in the path and the device id in the query.
   */
  @GET("/api/v2/bank/accounts/{nickname_enc}")
  fun getBankAccount(@Path("nickname_enc") nicknameEnc: String,
                     @Query("device_id_enc") deviceIdEnc: String
  ): Observable<ApiResult<BankAccount>>

  /**
   * Uses the same path as getBankAccount but with POST. The request object becomes the body
   * through the converter set on the Retrofit instance.
   */
  @POST("/api/v2/bank/accounts/{nickname_enc}")
  fun createBankAccount(@Path("nickname_enc") nicknameEnc: String, @Body createBankAccount: BankAccountRequest): Observable<Unit>

  /**
   * Returns Call<ResponseBody>, the raw body, not an Observable.
   */
  @GET("/api/v2/bank/event_bridge/{nickname_enc}")
  fun getKbankEventPage(@Path("nickname_enc") nicknameEnc: String, @Query("type") type: Int): Call<ResponseBody>

  /**
   * Returns a raw Call, so the caller must execute or enqueue it and close the ResponseBody after
   * reading.
   */
  @GET("/api/v2/cert/bridge")
  fun getIdCertification(@Query("nickname_enc") nickNameEnc: String): Call<ResponseBody>

  /**
   * This call and getThirdPartyProvisionsAgreement hit the same path, and only the type value the
   * caller passes tells them apart.
   */
  @GET("/api/v2/cert/success")
  fun getPrivateInformationAgreement(@Query("type") type: String): Call<ResponseBody>

  /**
   * Sends the same request shape as getPrivateInformationAgreement.
   */
  @GET("/api/v2/cert/success")
  fun getThirdPartyProvisionsAgreement(@Query("type") type: String): Call<ResponseBody>

  /**
   * is_providable is an Int form field, not a Boolean.
   */
  @FormUrlEncoded
  @POST("/api/v2/users/{nickname}/provide_agree")
  fun postThirdPartyAgreement(@Path("nickname") nickname: String, @Field("is_providable") isProvidable: Int): Observable<Unit>

  /**
   * The permissions object is sent as the request body through the Retrofit converter, while the
   * nickname fills the path.
   */
  @POST("/api/v2/users/{nickname}/device_permissions")
  fun postUserDevicePermissions(@Path("nickname") nickname: String, @Body requestDevicePermissions: DevicePermissionsRequest): Observable<Unit>

  /**
   * Sends the nickname twice: plain in the path and as nickname_enc in the form.
   */
  @FormUrlEncoded
  @POST("/api/v2/users/{nickname}/gcm/tokens")
  fun postUserGcmTokens(@Path("nickname") nickname: String, @Field("nickname_enc") nicknameEnc: String, @Field("token") token: String): Observable<ApiResult<SyncResult>>

  /**
   * enable is sent as "true" or "false", and type is passed through as given.
   */
  @FormUrlEncoded
  @POST("/api/v2/users/{nickname}/gcm/alarm/set")
  fun postUserGcmAlarmSet(@Path("nickname") nickname: String, @Field("type") type: String, @Field("enable") enable: Boolean): Observable<ApiResult<SyncResult>>

  /**
   * The nickname goes in the path and the broadcast id in the query.
   */
  @GET("/api/v2/users/{nickname_enc}/gcm/live/status")
  fun getLiveAlarmStatus(@Path("nickname_enc") nickNameEnc: String, @Query("live_broadcast_id") liveBroadcastId: Int): Observable<ApiResult<LiveAlarmStatus>>
}
