package com.quatavo.network.retrofit.service

import com.quatavo.model.CouponDetail
import com.quatavo.model.LiveAlarmStatus
import com.quatavo.model.LiveSheet
import com.quatavo.model.Quest
import com.quatavo.model.RandomRewardWin
import com.quatavo.model.ScratchDisplay
import com.quatavo.model.ScratchResult
import com.braroto.quatavo.model.LockscreenMenu
import com.squareup.okhttp.ResponseBody

import io.reactivex.Observable

import unnamed.ApiCall
import unnamed.ApiResult
import unnamed.BankAccount
import unnamed.BankAccountRequest
import unnamed.BodyParam
import unnamed.DataResponse
import unnamed.DevicePermissionsRequest
import unnamed.FieldParam
import unnamed.FormEncoded
import unnamed.GetRequest
import unnamed.ItemModel
import unnamed.LiveTileResult
import unnamed.MicroInteraction
import unnamed.PathParam
import unnamed.PaymentInfo
import unnamed.PostRequest
import unnamed.Puzzle
import unnamed.PuzzlePickResult
import unnamed.PurchaseResultInfo
import unnamed.QueryParam
import unnamed.QuestStatus
import unnamed.RandomReward
import unnamed.RecommendAd
import unnamed.ScratchProduct
import unnamed.SwitchAccountResult
import unnamed.SyncResult
import unnamed.TarotRandomReward
import unnamed.TicketPurchaseResult
import unnamed.Transaction
import unnamed.Unit

/**
 * Here Unit is the imported unnamed.Unit, which shadows kotlin.Unit throughout this file, so every
 * Observable<Unit> result is that imported type. Results come in several shapes (bare String,
 * ApiResult, DataResponse, Unit, ApiCall<ResponseBody>), so check the declared type before reusing
 * a caller.
 */
interface MainApiService {
  /**
   * The result is a plain String rather than an ApiResult or DataResponse, so no wrapper fields
   * are available. app_ver is sent under a plain name while the user and device values use _enc
   * names.
   */
  @FormEncoded
  @PostRequest("/check_version")
  fun checkVersion(@FieldParam("app_ver") appVersion: String,
                   @FieldParam("nickname_enc") nickNameEnc: String,
                   @FieldParam("device_id_enc") deviceIdEnc: String,
                   @FieldParam("device_model_enc") deviceModel: String,
                   @FieldParam("service_ver") serviceVer: String,
                   @FieldParam("os_sdk_ver") osVer: Int): Observable<String>

  @PostRequest("/get_latest_version")
  fun getLatestVersion(): Observable<String>

  //region Live API
  @GetRequest("/api/v2/live/channel/{channel_id}/info")
  fun getLiveChannelStatus(@PathParam("channel_id") channelId: Int,
                           @QueryParam("nickname_enc") nickname: String): Observable<ApiResult<LiveSheet>>

  /**
   * Channel and nickname key go in the path and everything else is a form field. episode_id is a
   * Long while live_broadcast_id is an Int, so keep the two ids' types apart.
   */
  @FormEncoded
  @PostRequest("/api/v2/live/{channel_id}/{nickname_key}/tracking/log")
  fun trackLiveShowEvent(@PathParam("channel_id") channelId: Int,
                         @PathParam("nickname_key") nickname_key: String,
                         @FieldParam("transaction_id") transactionId: String,
                         @FieldParam("device_id_key") deviceId: String,
                         @FieldParam("c_ad_id") adId: String,
                         @FieldParam("device_model") deviceModel: String,
                         @FieldParam("app_ver") appVer: String,
                         @FieldParam("network_status") networkStatus: Int,
                         @FieldParam("os_ver") osVer: String,
                         @FieldParam("os_sdk_ver") osSdkVer: Int,
                         @FieldParam("g_referrer") gReferrer: String,
                         @FieldParam("log_type") logType: String,
                         @FieldParam("event_type") eventType: String,
                         @FieldParam("live_broadcast_id") liveId: Int,
                         @FieldParam("episode_id") episodeId: Long,
                         @FieldParam("is_live_finished") isLiveFinished: Boolean): Observable<ApiResult<Any>>
  //endregion

  //region Store API
  @GetRequest("/api/v2/stores/items/{itemId}")
  fun getStoreDetail(@PathParam("itemId") itemId: String,
                     @QueryParam("nickname") nickname: String,
                     @QueryParam("key") key: String): Observable<ApiResult<ItemModel>>

  @PostRequest("/api/v2/stores/{type}/{slug}/items")
  fun getStoreItems(@PathParam("type") type: String,
                    @PathParam("slug") slug: String,
                    @QueryParam("key") key: String,
                    @QueryParam("app_ver") appVer: String): Observable<ApiResult<ItemModel>>

  /**
   * Wrapped in DataResponse, not ApiResult like the neighbouring store calls.
   */
  @GetRequest("/api/v2/stores/payment/infos")
  fun getPaymentInfo(@QueryParam("nickname") nickname: String,
                     @QueryParam("key") key: String): Observable<DataResponse<PaymentInfo>>

  /**
   * Shares its path with purchaseStoreItemByPayload; this variant sends lotto, telecom, plain
   * phone number and option values as query parameters. time_deal_id, store_item_option_id,
   * reward, payment_amount and payment_method are its only nullable parameters; every other value
   * must be supplied.
   */
  @PostRequest("/api/v2/stores/items/{itemId}/purchase")
  fun purchaseStoreItem(@PathParam("itemId") itemId: Int,
                        @QueryParam("key") key: String,
                        @QueryParam("nickname") nickname: String,
                        @QueryParam("app_ver") appVer: String,
                        @QueryParam("c_ad_id") adId: String,
                        @QueryParam("device_id_enc") deviceId: String,
                        @QueryParam("lotto_number") lottoNumber: String,
                        @QueryParam("telecom") telecom: String,
                        @QueryParam("phone_number") phoneNumber: String,
                        @QueryParam("time_deal_id") timeDealId: Int?,
                        @QueryParam("store_item_option_id") storeItemOptionId: Int?,
                        @QueryParam("reward") reward: Int?,
                        @QueryParam("payment_amount") paymentAmount: Int?,
                        @QueryParam("payment_method") paymentMethod: Int?,
                        @QueryParam("has_phone_num") hasPhoneNum: Boolean,
                        @QueryParam("rooting_payload") rootingPayload: String,
                        @QueryParam("terms_name") termsName: String): Observable<ApiResult<PurchaseResultInfo>>

  /**
   * Same path as purchaseStoreItem, but the phone is sent only as phone_num_hash, and payload_data
   * and confirmation_code are added. No parameter here is nullable.
   */
  @PostRequest("/api/v2/stores/items/{itemId}/purchase")
  fun purchaseStoreItemByPayload(@PathParam("itemId") itemId: Int,
                                 @QueryParam("key") key: String,
                                 @QueryParam("nickname") nickname: String,
                                 @QueryParam("app_ver") appVer: String,
                                 @QueryParam("c_ad_id") adId: String,
                                 @QueryParam("device_id_enc") deviceId: String,
                                 @QueryParam("phone_num_hash") phoneNumHash: String,
                                 @QueryParam("has_phone_num") hasPhoneNum: Boolean,
                                 @QueryParam("rooting_payload") rootingPayload: String,
                                 @QueryParam("payload_data") payloadData: String,
                                 @QueryParam("confirmation_code") confirmationCode: String,
                                 @QueryParam("terms_name") termsName: String): Observable<ApiResult<PurchaseResultInfo>>

  /**
   * Sends the plain phone number and its hash together, plus the phone_num_sameness flag.
   */
  @PostRequest("/api/v2/otp/confirmation_code")
  fun requestConfirmationCode(@QueryParam("item_id") itemId: Int,
                              @QueryParam("nickname") nickname: String,
                              @QueryParam("app_ver") appVer: String,
                              @QueryParam("phone_num") phoneNumber: String,
                              @QueryParam("phone_num_hash") phoneNumHash: String,
                              @QueryParam("phone_num_sameness") phoneNumSameness: Boolean): Observable<Unit>

  /**
   * Takes exactly the same parameters as requestConfirmationCode; only the path differs.
   */
  @PostRequest("/api/v2/otp/create_user_confirmation_code")
  fun requestRegisterConfirmationCode(@QueryParam("item_id") itemId: Int,
                                      @QueryParam("nickname") nickname: String,
                                      @QueryParam("app_ver") appVer: String,
                                      @QueryParam("phone_num") phoneNumber: String,
                                      @QueryParam("phone_num_hash") phoneNumHash: String,
                                      @QueryParam("phone_num_sameness") phoneNumSameness: Boolean): Observable<Unit>

  @FormEncoded
  @PostRequest("/api/v2/stores/tickets/{ticket_id}/ticket_purchase")
  fun purcahseTicketCashOut(@PathParam("ticket_id") ticketId: Int,
                            @FieldParam("amount") amount: Int,
                            @FieldParam("nickname") nickname: String,
                            @FieldParam("password") password: String,
                            @FieldParam("bankname") bankName: String,
                            @FieldParam("bank_account") bankAccount: String,
                            @FieldParam("target_name") targetName: String,
                            @FieldParam("device_id") deviceId: String,
                            @FieldParam("c_ad_id") adId: String,
                            @FieldParam("terms_name") termsName: String): Observable<ApiResult<TicketPurchaseResult>>
  //endregion

  @FormEncoded
  @PostRequest("/api/v2/reward_groups/{reward_group_id_key}/switch_reward_account")
  fun switchRewardAccount(@PathParam("reward_group_id_key") rewardGroupIdKey: String,
                          @FieldParam("nickname_key") nicknameKey: String): Observable<ApiResult<SwitchAccountResult>>

  //region Web Others
  @GetRequest("/facebook_like")
  fun getWebFaceBookLike(): ApiCall<ResponseBody>
  //endregion

  @FormEncoded
  @PostRequest("/api/v2/coupons/{id}")
  fun getCouponDetail(@PathParam("id") couponId: Long,
                      @FieldParam("nickname") userNickName: String,
                      @FieldParam("key") key: String): Observable<DataResponse<CouponDetail>>

  /**
   * A POST with form fields even though it only fetches, like getCouponDetail above.
   */
  @FormEncoded
  @PostRequest("/api/v2/coupons")
  fun getCoupons(@FieldParam("nickname") nickname: String,
                 @FieldParam("key") key: String): Observable<ApiResult<Transaction>>

  @FormEncoded
  @PostRequest("/api/v2/ui_parts/{tab_name}/live_tiles")
  fun getLiveTiles(@PathParam("tab_name") tabName: String,
                   @FieldParam("key") key: String,
                   @FieldParam("app_ver") appVer: String): Observable<ApiResult<LiveTileResult>>

  @GetRequest("/api/v2/recommend_ads")
  fun getRecommendAds(@QueryParam("inventory") inventory: Int): Observable<ApiResult<RecommendAd>>

  @GetRequest("/api/v2/scratch/display")
  fun getScratchDisplay(): Observable<ApiResult<ScratchDisplay>>

  /**
   * Returns the same ApiResult<ScratchProduct> type as getScratches; only the id path segment
   * tells the two calls apart.
   */
  @GetRequest("/api/v2/scratch/{id}")
  fun getScratch(@PathParam("id") id: Int): Observable<ApiResult<ScratchProduct>>

  @GetRequest("/api/v2/scratch")
  fun getScratches(): Observable<ApiResult<ScratchProduct>>

  @FormEncoded
  @PostRequest("/api/v2/scratch/{id}/purchase")
  fun purchaseScratch(@PathParam("id") id: Int,
                      @FieldParam("nickname_enc") nickname: String,
                      @FieldParam("c_ad_id") adId: String,
                      @FieldParam("device_id_enc") deviceId: String): Observable<ApiResult<ScratchResult>>

  @GetRequest("/api/v2/lockscreen_menus")
  fun getLockscreenMenus(): Observable<ApiResult<LockscreenMenu>>

  /**
   * The nickname_enc value is placed in the path, not in a query or form field.
   */
  @GetRequest("/api/v2/interactions/{nickname_enc}")
  fun getMicroInteraction(@PathParam("nickname_enc") nickName: String): Observable<ApiResult<MicroInteraction>>

  @FormEncoded
  @PostRequest("/api/v2/quests/random_reward")
  fun getQuestRandomReward(@FieldParam("nickname_enc") nickname: String,
                           @FieldParam("c_ad_id_enc") adId: String,
                           @FieldParam("device_id_enc") deviceId: String,
                           @FieldParam("age") age: Int,
                           @FieldParam("gender") gender: Int): Observable<ApiResult<RandomReward>>

  /**
   * Same form fields as getQuestRandomReward; only the path and the result type differ.
   */
  @FormEncoded
  @PostRequest("/api/v2/quests/tarot/pick")
  fun getTarotRandomReward(@FieldParam("nickname_enc") nickname: String,
                           @FieldParam("c_ad_id_enc") adId: String,
                           @FieldParam("device_id_enc") deviceId: String,
                           @FieldParam("age") age: Int,
                           @FieldParam("gender") gender: Int)
      : Observable<ApiResult<TarotRandomReward>>

  @GetRequest("/api/v2/quests/display")
  fun getRandomRewardDisplays(): Observable<ApiResult<RandomRewardWin>>

  @GetRequest("/api/v2/quests")
  fun getQuests(@QueryParam("nickname_enc") nicknameEnc: String,
                @QueryParam("age") age: Int,
                @QueryParam("gender") gender: Int): Observable<ApiResult<Quest>>

  @GetRequest("/api/v2/quests/status")
  fun getQuestStatus(@QueryParam("nickname_enc") nicknameEnc: String,
                     @QueryParam("age") age: Int,
                     @QueryParam("gender") gender: Int): Observable<ApiResult<QuestStatus>>

  /**
   * The action segment is whatever string the caller passes, so this one method covers every quest
   * action route under a quest id.
   */
  @FormEncoded
  @PostRequest("/api/v2/quests/{id}/{action}")
  fun actionQuest(@PathParam("id") questId: Int,
                  @PathParam("action") actionPath: String,
                  @FieldParam("nickname_enc") nicknameEnc: String,
                  @FieldParam("c_ad_id_enc") adId: String,
                  @FieldParam("device_id_enc") deviceId: String,
                  @FieldParam("age") age: Int,
                  @FieldParam("gender") gender: Int): Observable<Unit>

  /**
   * The only call here whose DataResponse wraps a List; getPuzzleDetail returns a single Puzzle.
   */
  @GetRequest("/api/v2/puzzle")
  fun getPuzzles(@QueryParam("nickname_enc") nicknameEnc: String,
                 @QueryParam("app_ver") appVer: String,
                 @QueryParam("c_ad_id_enc") adId: String,
                 @QueryParam("device_id_enc") deviceId: String
  ): Observable<DataResponse<List<Puzzle>>>

  @GetRequest("/api/v2/puzzle/{puzzle_id}")
  fun getPuzzleDetail(@PathParam("puzzle_id") puzzleId: Int,
                      @QueryParam("nickname_enc") nicknameEnc: String,
                      @QueryParam("app_ver") appVer: String,
                      @QueryParam("c_ad_id_enc") adId: String,
                      @QueryParam("device_id_enc") deviceId: String
  ): Observable<DataResponse<Puzzle>>

  @FormEncoded
  @PostRequest("/api/v2/puzzle/{puzzle_id}/pick")
  fun pickPuzzle(@PathParam("puzzle_id") puzzleId: Int,
                 @FieldParam("nickname_enc") nicknameEnc: String,
                 @FieldParam("app_ver") appVer: String,
                 @FieldParam("c_ad_id_enc") adId: String,
                 @FieldParam("device_id_enc") deviceId: String
  ): Observable<DataResponse<PuzzlePickResult>>

  /**
   * Same fields as pickPuzzle; only the pick_after_shared path differs.
   */
  @FormEncoded
  @PostRequest("/api/v2/puzzle/{puzzle_id}/pick_after_shared")
  fun pickPuzzleNotHavePiece(@PathParam("puzzle_id") puzzleId: Int,
                             @FieldParam("nickname_enc") nicknameEnc: String,
                             @FieldParam("app_ver") appVer: String,
                             @FieldParam("c_ad_id_enc") adId: String,
                             @FieldParam("device_id_enc") deviceId: String
  ): Observable<DataResponse<PuzzlePickResult>>

  /**
   * itemId is a String here, while the purchase calls take the store item id as an Int.
   */
  @FormEncoded
  @PostRequest("/api/v2/stores/items/{item_id}/cashout")
  fun withdraw(@PathParam("item_id") itemId: String,
               @FieldParam("nickname_enc") nicknameEnc: String,
               @FieldParam("device_id_enc") deviceIdEnc: String,
               @FieldParam("c_ad_id_enc") cAdIdEnc: String,
               @FieldParam("user_name_enc") userNameEnc: String,
               @FieldParam("bank_account_number_enc") bankAccountNumberEnc: String,
               @FieldParam("bank_code") bankCode: String,
               @FieldParam("amount") amount: Int): Observable<Unit>

  /**
   * Shares its path with createBankAccount; this GET sends device_id_enc as a query value.
   */
  @GetRequest("/api/v2/bank/accounts/{nickname_enc}")
  fun getBankAccount(@PathParam("nickname_enc") nicknameEnc: String,
                     @QueryParam("device_id_enc") deviceIdEnc: String
  ): Observable<ApiResult<BankAccount>>

  @PostRequest("/api/v2/bank/accounts/{nickname_enc}")
  fun createBankAccount(@PathParam("nickname_enc") nicknameEnc: String, @BodyParam createBankAccount: BankAccountRequest): Observable<Unit>

  /**
   * Returns ApiCall<ResponseBody>, the raw body, not an Observable.
   */
  @GetRequest("/api/v2/bank/event_bridge/{nickname_enc}")
  fun getKbankEventPage(@PathParam("nickname_enc") nicknameEnc: String, @QueryParam("type") type: Int): ApiCall<ResponseBody>

  @GetRequest("/api/v2/cert/bridge")
  fun getIdCertification(@QueryParam("nickname_enc") nickNameEnc: String): ApiCall<ResponseBody>

  /**
   * Same path and parameter as getThirdPartyProvisionsAgreement; only the type value the caller
   * passes distinguishes them.
   */
  @GetRequest("/api/v2/cert/success")
  fun getPrivateInformationAgreement(@QueryParam("type") type: String): ApiCall<ResponseBody>

  /**
   * Identical request to getPrivateInformationAgreement.
   */
  @GetRequest("/api/v2/cert/success")
  fun getThirdPartyProvisionsAgreement(@QueryParam("type") type: String): ApiCall<ResponseBody>

  /**
   * is_providable is sent as an Int, not a Boolean like the other flags here.
   */
  @FormEncoded
  @PostRequest("/api/v2/users/{nickname}/provide_agree")
  fun postThirdPartyAgreement(@PathParam("nickname") nickname: String, @FieldParam("is_providable") isProvidable: Int): Observable<Unit>

  @PostRequest("/api/v2/users/{nickname}/device_permissions")
  fun postUserDevicePermissions(@PathParam("nickname") nickname: String, @BodyParam requestDevicePermissions: DevicePermissionsRequest): Observable<Unit>

  /**
   * Sends the nickname twice, plain in the path and as nickname_enc in the form body.
   */
  @FormEncoded
  @PostRequest("/api/v2/users/{nickname}/gcm/tokens")
  fun postUserGcmTokens(@PathParam("nickname") nickname: String, @FieldParam("nickname_enc") nicknameEnc: String, @FieldParam("token") token: String): Observable<ApiResult<SyncResult>>

  @FormEncoded
  @PostRequest("/api/v2/users/{nickname}/gcm/alarm/set")
  fun postUserGcmAlarmSet(@PathParam("nickname") nickname: String, @FieldParam("type") type: String, @FieldParam("enable") enable: Boolean): Observable<ApiResult<SyncResult>>

  /**
   * Unlike the other user routes, the path takes nickname_enc rather than the plain nickname.
   */
  @GetRequest("/api/v2/users/{nickname_enc}/gcm/live/status")
  fun getLiveAlarmStatus(@PathParam("nickname_enc") nickNameEnc: String, @QueryParam("live_broadcast_id") liveBroadcastId: Int): Observable<ApiResult<LiveAlarmStatus>>
}
