/*
 * Wraps the app's Retrofit services in one singleton that builds each request, attaches user,
 * device and ad identifiers (most of them passed through encrypt()) and turns the answers into
 * RxJava streams of plain models. Most request methods first pass the service's Observable through
 * an unwrap step (unwrapResult, unwrapList, unwrapBody or a direct map). They then apply
 * commonNetwork, which adds the 401 retry with token refresh, subscribes on the io scheduler and
 * delivers on the main thread. Page-address methods build a Retrofit Call and read its request URL
 * without sending it, and purchaseComboPay returns an unexecuted Call. fetchLocationWeather chains
 * several AccuWeather calls into one result.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.quatavo.MainApplication
import com.quatavo.model.LiveAlarmStatus
import com.quatavo.model.LiveSheet
import com.quatavo.model.Quest
import com.quatavo.model.RandomRewardWin
import com.quatavo.model.ScratchDisplay
import com.quatavo.model.ScratchResult
import com.quatavo.model.accuweather.AccuAirQuality
import com.quatavo.network.retrofit.service.AccuWeatherService
import com.quatavo.network.retrofit.service.CardApiService
import com.quatavo.network.retrofit.service.EventApiService
import com.quatavo.network.retrofit.service.MainApiService
import com.quatavo.network.retrofit.service.PopupApiService
import com.quatavo.network.retrofit.service.WebApiService
import com.braroto.quatavo.model.LockscreenMenu
import com.braroto.quatavo.model.SocialCount
import com.braroto.quatavo.model.StoryGroup
import com.braroto.cashstagram.network.NetworkException
import com.braroto.moves.R
import com.squareup.okhttp.ResponseBody
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * As a Kotlin object, its properties are initialized once, top to bottom, on first access, and
 * every caller shares those service instances and URL strings.
 */
object ApiRepository {
    private val disposables = CompositeDisposable()

    /**
     * Each service is created once from its ApiServer entry during object initialization. The URL
     * properties below read these services, so these declarations must stay above them.
     */
    private val mainApiService = ApiServer.MAIN_LOGIC.getServiceApi(MainApiService::class.java)
    private val popupApiService = ApiServer.POPUP.getServiceApi(PopupApiService::class.java)
    private val webApiService = ApiServer.WEB.getServiceApi(WebApiService::class.java)
    private val eventApiService = ApiServer.EVENT.getServiceApi(EventApiService::class.java)
    private val cardApiService = ApiServer.CARD.getServiceApi(CardApiService::class.java)
    private val accuWeatherApiService = ApiServer.ACCU_WEATHER.getServiceApi(AccuWeatherService::class.java)

    /**
     * Reads the application instance on every call instead of caching it.
     */
    private fun getContext(): Context = MainApplication.getInstance()
    /**
     * A missing user id becomes an empty string, so the user-id helpers never return null.
     */
    private fun getUserToken() = AppPrefs.getUserId() ?: ""
    private fun getAdIdLimitTracking() = AdIdHelper.isLimitAdTracking()
    private fun getAdId() = AdIdHelper.getAdId() ?: ""
    private fun getDeviceId() = DeviceIdProvider.getDeviceId(getContext())

    /**
     * The URL is built eagerly when the object initializes. request() asks Retrofit for the HTTP
     * request of a Call that is never executed, so no network traffic happens here. Any failure
     * while building these URLs fails the whole object's initialization.
     */
    val webFaceBookLikeUrl = mainApiService.getWebFaceBookLike().request().url.toString()
    val webTermsUrl = webApiService.getWebTerms().request().url.toString()
    val webSharingPersonalInfoUrl = webApiService.getWebSharingPersonalInfo().request().url.toString()
    val webPrivacyUrl = webApiService.getWebPrivacy().request().url.toString()
    val webAppNoticeUrl = webApiService.getWebAppNotice().request().url.toString()
    val webRenewalFaqUrl = webApiService.getWebRenewalFaq().request().url.toString()
    val webRenewalNoticeUrl = webApiService.getWebRenewalNotice().request().url.toString()
    private val webTimeDealPolicyUrl = webApiService.getWebTimeDealPolicy().request().url.toString()
    private val webPostCodeUrl = webApiService.getWebPostCode().request().url.toString()
    val webEventBoardArticleUrl = eventApiService.getWebEventBoardArticle().request().url.toString()
    val webEventBoardUrl = eventApiService.getWebEventBoard().request().url.toString()
    private val webEventBoardAdImageUrl = eventApiService.getWebEventBoardAdImage().request().url.toString()

    /**
     * Read once on first use and reused for the life of the process.
     */
    private val deviceModel by lazy {
        DeviceIdProvider.getDeviceModel()
    }

    /**
     * The encrypted device model, computed once on first access.
     */
    private val encodedDeviceModel by lazy {
        deviceModel.encrypt()
    }

    /**
     * Lazy, so the string resource is only looked up when a weather request is first built.
     */
    private val accuWeatherApiKey by lazy {
        getContext().getString(R.string.accu_weather_emcg_api_key)
    }


    /**
     * The single entry point used by the request methods. It applies commonNetworkSource to
     * whatever Observable it is composed onto.
     */
    private fun <T> commonNetwork(): ObservableTransformer<T, T> {
        return ObservableTransformer { ob ->
            commonNetworkSource(ob)
        }
    }

    /**
     * Order matters here. The retry wraps the upstream request first, and then applySchedulers
     * decides the threads. A retry resubscribes the request and any map or filter placed before
     * commonNetwork, not just the HTTP call.
     */
    private fun <T> commonNetworkSource(ob: Observable<T>): ObservableSource<T> {
        return ob.compose(commonNetworkTransformer<T>())
                .compose(applySchedulers())
    }


    /**
     * Kept as its own transformer so the retry can be applied without the thread switching.
     */
    private fun <T> commonNetworkTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { ob ->
            ob.retryUnauthorized()
        }
    }

    // Retries at most twice, refreshing the auth token when the server answers 401
    private fun <T> Observable<T>.retryUnauthorized(): Observable<T> {
        // retryWhen calls this handler once per subscription, so count starts at zero for each
        // subscriber. Each error from the request flows in as `it`, and an item emitted by the
        // returned stream triggers a resubscription.
        return this.retryWhen {
            var count = 0
            // take(3) lets at most three errors through. Traced: a first 401 (count 0) and a
            // second 401 (count 1) each trigger a token refresh and a retry. A third error (count
            // 2) is passed on as the stream's error.
            it.take(3).concatMap { throwable ->
                if (count++ >= 2) {
                    Observable.error<Unit>(throwable)
                } else {
                    // Any other error, including a non-network Exception or a NetworkException
                    // with another status, fails the stream on its first occurrence without a
                    // retry.
                    if (throwable is NetworkException && throwable.statusCode == 401) {
                        // remove current info
                        UserStore.accessToken = ""
                        // The retry only happens when the refresh emits. If the refresh fails, its
                        // error becomes the error of the original request.
                        AuthRepository.refreshAuthToken()
                                .observeOn(Schedulers.io())
                    } else {
                        Observable.error<Unit>(throwable)
                    }
                }
            }
        }
    }

    /**
     * Sends the fixed version strings, the encrypted user, device and model values and the SDK
     * level. The answer is wrapped in VersionInfo.
     */
    fun checkVersion(): Observable<VersionInfo> {
        return mainApiService
                .checkVersion(
                        "15.93.0",
                        getUserToken().encrypt(),
                        getDeviceId().encrypt(),
                        deviceModel.encrypt(),
                        "5.93.0",
                        Build.VERSION.SDK_INT
                )
                .map { VersionInfo(it) }
                .filter { if (!it.hasValidFormat) throw Exception("Version is not valid") else it.hasValidFormat }
                .compose(commonNetwork())
    }


    /**
     * Optional arguments are passed through as given, null included. The ApiResponse is returned
     * whole, so the caller has to inspect success and data itself.
     */
    fun purchaseStoreItem(
            itemId: Int,
            lottoNumber: String?,
            telecom: String?,
            phoneNumber: String?,
            timeDealId: Int?,
            storeItemOptionId: Int?,
            reward: Int?,
            paymentAmount: Int?,
            paymentMethod: Int?,
            hasPhoneNum: Boolean,
            rootingPayload: String?,
            termsName: String?): Observable<ApiResponse<PurchaseResultInfo>> {
        // The user id is sent twice, once encrypted and once as plain text, next to the encrypted
        // ad and device ids.
        return mainApiService.purchaseStoreItem(itemId,
                getUserToken().encrypt(),
                getUserToken(),
                "15.93.0",
                getAdId().encrypt(),
                getDeviceId().encrypt(),
                lottoNumber,
                telecom,
                phoneNumber,
                timeDealId,
                storeItemOptionId,
                reward,
                paymentAmount,
                paymentMethod,
                hasPhoneNum,
                rootingPayload,
                termsName
        ).compose(commonNetwork())
    }

    /**
     * The payload variant of purchaseStoreItem. It sends the phone hash, payload and confirmation
     * code instead of the item options, with the same identifier set and the same
     * whole-ApiResponse result.
     */
    fun purchaseStoreItemByPayload(
            itemId: Int,
            phoneNumHash: String?,
            hasPhoneNum: Boolean,
            rootingPayload: String?,
            payloadData: String?,
            confirmationCode: String?,
            termsName: String?): Observable<ApiResponse<PurchaseResultInfo>> {
        return mainApiService.purchaseStoreItemByPayload(itemId,
                getUserToken().encrypt(),
                getUserToken(),
                "15.93.0",
                getAdId().encrypt(),
                getDeviceId().encrypt(),
                phoneNumHash,
                hasPhoneNum,
                rootingPayload,
                payloadData,
                confirmationCode,
                termsName
        ).compose(commonNetwork())
    }

    /**
     * Sends the user id unencrypted. Emits Unit on success and has no unwrap step, so only
     * transport errors and the retry rules decide failure.
     */
    fun requestRegisterConfirmationCode(
            itemId: Int,
            phoneNum: String?,
            phoneNumHash: String?,
            phoneNumSameness: Boolean): Observable<Unit> {
        return mainApiService.requestRegisterConfirmationCode(itemId,
                getUserToken(),
                "15.93.0",
                phoneNum,
                phoneNumHash, phoneNumSameness)
                .compose(commonNetwork<Unit>())
    }

    /**
     * Same arguments and handling as requestRegisterConfirmationCode, sent to a different
     * endpoint.
     */
    fun requestConfirmationCode(
            itemId: Int,
            phoneNum: String?,
            phoneNumHash: String?,
            phoneNumSameness: Boolean): Observable<Unit> {
        return mainApiService.requestConfirmationCode(itemId,
                getUserToken(),
                "15.93.0",
                phoneNum,
                phoneNumHash, phoneNumSameness)
                .compose(commonNetwork<Unit>())
    }

    /** The user id as the K bank account event page takes it (R.string.k_bank_event_url): encrypted, then URL-encoded. */
    fun buildKBankEventUrl(userId: String): String = java.net.URLEncoder.encode(userId.encrypt(), "UTF-8")

    /**
     * All four values are encrypted. Three of them travel inside a BankAccountRequest and the
     * nickname goes as its own argument.
     */
    fun createBankAccount(nickname: String,
                          accountNumber: String,
                          accountName: String,
                          bankCode: String): Observable<Unit> {
        return mainApiService.createBankAccount(nickname.encrypt(),
                BankAccountRequest(accountNumber.encrypt(),
                        accountName.encrypt(),
                        bankCode.encrypt()))
                .compose(commonNetwork<Unit>())
    }

    /**
     * Only nickname, accountName and accountNumber are encrypted among the caller's values.
     * bankCode and amount go as given, and the device and ad ids are added encrypted.
     */
    fun withdraw(
            itemId: String,
            nickname: String,
            accountName: String,
            accountNumber: String,
            bankCode: String,
            amount: Int
    ): Observable<Unit> {
        return mainApiService.withdraw(itemId,
                nickname.encrypt(),
                getDeviceId().encrypt(),
                getAdId().encrypt(),
                accountName.encrypt(),
                accountNumber.encrypt(),
                bankCode,
                amount)
                .compose(commonNetwork<Unit>())
    }

    /**
     * Returns the page address without sending a request, so nothing here retries or switches
     * threads. When no type is given it defaults to 1.
     */
    fun getKbankEventPageUrl(nickname: String, type: Int = 1): String {
        return mainApiService.getKbankEventPage(nickname.encrypt(), type).request().url.toString()
    }

    fun getIdCertificationUrl(nickname: String): String {
        return mainApiService.getIdCertification(nickname.encrypt()).request().url.toString()
    }

    /**
     * The type string is placed in the request as given, with no encryption.
     */
    fun getPrivateInformationAgreementUrl(type: String): String {
        return mainApiService.getPrivateInformationAgreement(type).request().url.toString()
    }

    fun getThirdPartyProvisionsAgreementUrl(type: String): String {
        return mainApiService.getThirdPartyProvisionsAgreement(type).request().url.toString()
    }

    /**
     * providable goes as given. The result only signals completion.
     */
    fun postThirdPartyAgreement(providable: Int): Observable<Unit> {
        return mainApiService.postThirdPartyAgreement(getUserToken(), providable)
                .compose(commonNetwork<Unit>())
    }

    /**
     * The device id is added encrypted next to the encrypted nickname. unwrapResult runs before
     * commonNetwork, so an answer without a result is an error that still reaches the retry
     * handler.
     */
    fun fetchBankAccount(nickname: String): Observable<BankAccount> {
        return mainApiService.getBankAccount(nickname.encrypt(),
                getDeviceId().encrypt())
                .compose(unwrapResult())
                .compose(commonNetwork())
    }

    /**
     * Sends the user id both plain and encrypted, and emits the list from the ApiResult's data.
     */
    fun fetchCoupons(): Observable<List<Transaction>> {
        return mainApiService.getCoupons(getUserToken(),
                getUserToken().encrypt())
                .compose(unwrapList())
                .compose(commonNetwork<List<Transaction>>())
    }

    /**
     * Reads the success body and an action_type number from the error body.
     */
    fun fetchCouponDetail(couponId: Long): Observable<ResponseCouponDetail> {
        return mainApiService.getCouponDetail(couponId,
                getUserToken(),
                getUserToken().encrypt())
                .map {
                    // body()!! throws a NullPointerException when the response has no body, and
                    // that error is not retried. action_type falls back to 0 when the error body
                    // is absent, empty, not JSON or lacks the key.
                    ResponseCouponDetail(it.body()!!, it.errorBody().optInt("action_type", 0))
                }
                .compose(commonNetwork())
    }

    /**
     * type and enable are sent as given, with the plain user id.
     */
    fun postUserGcmAlarmSet(type: String, enable: Boolean): Observable<SyncResult> {
        return mainApiService.postUserGcmAlarmSet(getUserToken(), type, enable)
                .compose(unwrapResult())
                .compose(commonNetwork())
    }

    /**
     * Unlike checkVersion this sends no parameters, but it validates the answer the same way: an
     * invalid VersionInfo becomes an error, never an empty stream.
     */
    fun fetchLatestVersion(): Observable<VersionInfo> {
        return mainApiService.getLatestVersion()
                .map { VersionInfo(it) }
                .filter { if (!it.hasValidFormat) throw Exception("Version is not valid") else it.hasValidFormat }
                .compose(commonNetwork())
    }

    fun fetchScratchDisplays(): Observable<List<ScratchDisplay>> {
        return mainApiService.getScratchDisplay()
                .compose(unwrapList())
                .compose(commonNetwork())
    }

    fun fetchScratches(): Observable<List<ScratchProduct>> {
        return mainApiService.getScratches()
                .compose(unwrapList())
                .compose(commonNetwork())
    }

    /**
     * A missing result in the answer turns into a NetworkException from unwrapResult.
     */
    fun fetchScratch(id: Int): Observable<ScratchProduct> {
        return mainApiService.getScratch(id)
                .compose(unwrapResult())
                .compose(commonNetwork())
    }

    /**
     * The nickname, ad id and device id are all encrypted before sending.
     */
    fun purchaseScratch(id: Int, nickname: String): Observable<ScratchResult> {
        return mainApiService.purchaseScratch(
                id,
                nickname.encrypt(),
                getAdId().encrypt(),
                getDeviceId().encrypt())
                .compose(unwrapResult())
                .compose(commonNetwork())
    }

    /**
     * Works on the raw Retrofit Response, so unwrapBody turns a non-2xx status or an empty body
     * into a NetworkException.
     */
    fun pickPuzzle(puzzleId: Int, nickName: String): Observable<PuzzlePickResult> {
        return mainApiService
                .pickPuzzle(puzzleId,
                        nickName.encrypt(),
                        "15.93.0",
                        getAdId().encrypt(),
                        getDeviceId().encrypt())
                .compose(unwrapBody())
                .compose(commonNetwork())
    }

    fun fetchPuzzles(nickname: String): Observable<List<Puzzle>> {
        return mainApiService
                .getPuzzles(
                        nickname.encrypt(),
                        "15.93.0",
                        getAdId().encrypt(),
                        getDeviceId().encrypt())
                .compose(unwrapBody())
                .map { puzzles ->
                    puzzles.sortedWith { a, b -> compareValues((b.priority ?: 0) + (b.status?.weight ?: 0), (a.priority ?: 0) + (a.status?.weight ?: 0)) }
                }
                .compose(commonNetwork())
    }

    fun fetchPuzzleDetail(puzzleId: Int, nickname: String): Observable<Puzzle> {
        return mainApiService
                .getPuzzleDetail(puzzleId,
                        nickname.encrypt(),
                        "15.93.0",
                        getAdId().encrypt(),
                        getDeviceId().encrypt())
                .compose(unwrapBody())
                .compose(commonNetwork())
    }


    /**
     * Menus are emitted sorted ascending by their order value. The server's list is left as it
     * was, and a new sorted list is made.
     */
    fun fetchLockscreenMenus(): Observable<List<LockscreenMenu>> {
        return mainApiService.getLockscreenMenus()
                .compose(unwrapList())
                .map { lockscreenMenus -> lockscreenMenus.sortedWith { o1, o2 -> compareValues(o1.order, o2.order) } }
                .compose(commonNetwork<List<LockscreenMenu>>())
    }


    /**
     * age and gender go unencrypted. The nickname, ad id and device id are encrypted.
     */
    fun fetchTarotRandomReward(nickname: String,
                               age: Int,
                               gender: Int): Observable<TarotRandomReward> {
        return mainApiService.getTarotRandomReward(nickname.encrypt(),
                getAdId().encrypt(),
                getDeviceId().encrypt(),
                age,
                gender
        )
                .compose(unwrapResult())
                .compose(commonNetwork())
    }

    /**
     * Unlike fetchRandomReward, this sends no ad or device id.
     */
    fun fetchQuestStatus(
            nickname: String,
            age: Int,
            gender: Int): Observable<QuestStatus> {
        return mainApiService.getQuestStatus(nickname.encrypt(),
                age,
                gender)
                .compose(unwrapResult())
                .compose(commonNetwork<QuestStatus>())
    }

    fun fetchRandomReward(nickname: String, age: Int, gender: Int): Observable<RandomReward> {
        return mainApiService.getQuestRandomReward(nickname.encrypt(),
                getAdId().encrypt(),
                getDeviceId().encrypt(), age, gender)
                .compose(unwrapResult())
                .compose(commonNetwork<RandomReward>())
    }

    /**
     * The action is sent as its value. The result only signals completion.
     */
    fun actionQuest(id: Int, action: Quest.QuestAction, nickname: String, age: Int, gender: Int): Observable<Unit> {

        return mainApiService.actionQuest(id, action.value, nickname.encrypt(), getAdId().encrypt(), getDeviceId().encrypt(), age, gender)
                .compose(commonNetwork<Unit>())
    }

    fun fetchQuests(nickname: String, age: Int, gender: Int): Observable<List<Quest>> {
        return mainApiService
                .getQuests(nickname.encrypt(), age, gender)
                .compose(unwrapList())
                .map { quests ->
                    quests.sortedWith { q1, q2 -> compareValues(q1.status.weight + q1.questType.weight, q2.status.weight + q2.questType.weight) }
                }
                .compose(commonNetwork())
    }

    fun fetchRandomRewardDisplays(): Observable<List<RandomRewardWin>> {
        return mainApiService.getRandomRewardDisplays()
                .compose(unwrapList())
                .compose(commonNetwork<List<RandomRewardWin>>())
    }

    /**
     * Returns the ApiResponse whole, with no unwrap step, so the caller checks its outcome.
     */
    fun fetchLiveTiles(nickname: String, tabName: String): Observable<ApiResponse<LiveTileResult>> {
        return mainApiService
                .getLiveTiles(tabName, nickname.encrypt(), "15.93.0")
                .compose(commonNetwork())
    }

    fun fetchLiveChannelStatus(channelId: Int): Observable<LiveSheet> {
        return mainApiService.getLiveChannelStatus(channelId, getUserToken().encrypt())
                .compose(unwrapResult())
                .compose(commonNetwork())
    }

    /**
     * Note the argument order here: the encrypted user id comes before the broadcast id, the
     * reverse of fetchLiveChannelStatus.
     */
    fun fetchLiveAlarmStatus(liveBroadcastId: Int): Observable<LiveAlarmStatus> {
        return mainApiService
                .getLiveAlarmStatus(getUserToken().encrypt(), liveBroadcastId)
                .compose(unwrapResult())
                .compose(commonNetwork())
    }

    fun switchRewardAccount(nickname: String, groupId: Int): Observable<SwitchAccountResult> {
        // This uses generateKey(), not the encrypt() used by the other calls. The group id is converted
        // to a string before it is encoded.
        val encodedNickname = nickname.generateKey()
        // The encoded group id is the first argument and the encoded nickname the second.
        return mainApiService.switchRewardAccount(
                groupId.toString().generateKey(),
                encodedNickname)
                .compose(unwrapResult())
                .compose(commonNetwork())
    }

    fun purchaseComboPay(
            pg: String,
            payMethod: String,
            buyerTel: String,
            storeItemId: Int,
            passwordEnc: String,
            reward: Int,
            paymentAmount: Int,
            itemId: Int,
            paymentMethod: Int,
            timeDealId: Int,
            storeItemOptionId: Int,
            storeType: Int,
            lottoNumber: String?,
            telecomCode: String?,
            phoneNumber: String?): Call<ResponseBody> {
        // Returns an unexecuted Call rather than an Observable, so this request gets none of
        // the commonNetwork retry or scheduling.
        val carrier = DeviceIdProvider.getCarrier(getContext())
        // The same id is sent plain, as an md5 hash and encrypted, and getUserToken() is also read
        // again further down.
        val userId = getUserToken()
        return webApiService.getWebComboPay(
                pg, payMethod, buyerTel, storeItemId,
                userId, userId.md5(), userId.encrypt(),
                passwordEnc,
                reward, paymentAmount,
                itemId, paymentMethod,
                if (timeDealId != 0) timeDealId else null,
                if (timeDealId != 0) storeItemOptionId else null,
                if (storeType == 9001) lottoNumber else null,
                if (storeType == 9002) telecomCode else null,
                if (storeType == 9002) phoneNumber else null,
                "15.93.0",
                "5.93.0",
                getUserToken(),
                Build.MODEL,
                getAdId().encrypt(),
                getAdIdLimitTracking(),
                Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT,
                System.currentTimeMillis(),
                InstallReferrerManager.rawReferrer,
                getDeviceId(),
                carrier,
                Build.MODEL.encrypt(),
                carrier.encrypt(),
                getDeviceId().encrypt(),
                getUserToken().encrypt()
        )
    }


    fun likePostOrComment(url: String?, commentId: Int, liked: Boolean): Observable<ResponseLikePostOrComment> {
        // A negative commentId is sent as null. The user id is encrypted inside the request body.
        return cardApiService.likePostOrComment(LikePostOrCommentRequest(getUserToken().encrypt(), url, if (commentId < 0) null else commentId, liked))
                .doOnNext { it.ensureLikeSuccess() }
                .compose(unwrapBody())
                .compose(commonNetwork())
    }

    /**
     * The status comes from the error body's status_code field. If that field is missing or the
     * error body isn't JSON, getInt throws a JSONException instead. The message uses
     * body()?.result, which is normally null on a failed response, so it falls back to an empty
     * string.
     */
    private fun Response<ResponseLikePostOrComment>.ensureLikeSuccess(): Response<ResponseLikePostOrComment> {
        return if (isSuccessful) {
            this
        } else {
            throw NetworkException(errorBody().getInt("status_code"), 0, body()?.result ?: "")
        }
    }

    fun postGcmToken(token: String): Observable<SyncResult> {
        return mainApiService.postUserGcmTokens(getUserToken(), getUserToken().encrypt(), token)
                .compose(unwrapResult())
                .compose(commonNetwork())
    }

    /**
     * The password and bank fields are sent as given. Only the device and ad ids are encrypted
     * here.
     */
    fun purchaseTicketCashOut(ticketId: Int, amount: Int, password: String, bankName: String, bankAccount: String, targetName: String, termsName: String?): Observable<TicketCashOutResult> {
        return mainApiService.purcahseTicketCashOut(
                ticketId,
                amount,
                getUserToken(),
                password,
                bankName,
                bankAccount,
                targetName,
                getDeviceId().encrypt(),
                getAdId().encrypt(),
                termsName)
                .compose(unwrapResult())
                .compose(commonNetwork())
    }

    fun fetchLocationWeather(latitude: Double, longitude: Double): Observable<AccuWeatherInfo> {
        // Exactly (-1.0, -1.0) selects the IP-based lookup. Any other pair, including just one
        // value at -1.0, is sent as coordinates.
        return (if (latitude == -1.0 && longitude == -1.0) {
            fetchLocationByIp()
        } else {
            fetchLocation(latitude, longitude)
        })
                .concatMap { location ->
                    Observable.merge(
                            fetchCurrentCondition(location),
                            fetchAirQuality(location))
                }
                .toList()
                .map { infoList ->
                    val condition = infoList.first { it is AccuCurrentCondition } as AccuCurrentCondition
                    // first{} throws NoSuchElementException if either kind is missing from the
                    // collected list.
                    val airQuality = infoList.first { it is AccuAirQuality } as AccuAirQuality
                    // Only the metric temperature is kept. For example, a metric value of 21.0
                    // becomes temperature = 21.0.
                    AccuWeatherInfo(
                            temperature = condition.temperature.metric.value,
                            airIndex = airQuality.overallIndex,
                            weatherIcon = condition.weatherIcon,
                            mobileLink = condition.mobileLink)
                }
                .toObservable()
    }

    /**
     * Builds its service through ApiServer on every call instead of using accuWeatherApiService.
     * The language and flag values are fixed.
     */
    fun fetchLocationByIp(ipAddress: String = ""): Observable<AccuLocation> {
        return ApiServer.ACCU_WEATHER.getServiceApi(AccuWeatherService::class.java)
                .getLocationByIp(
                        ipAddress,
                        "ko",
                        false,
                        accuWeatherApiKey)
                .compose(commonNetwork())
    }

    /**
     * Coordinates are joined as "latitude,longitude". For example, 37.5 and 127.0 become
     * "37.5,127.0".
     */
    fun fetchLocation(latitude: Double, longitude: Double): Observable<AccuLocation> {
        return accuWeatherApiService
                .getLocation(
                        "$latitude,$longitude",
                        "ko",
                        false,
                        false,
                        accuWeatherApiKey)
                .map { it.single() }
                .compose(commonNetwork())
    }

    /**
     * Looks conditions up by the location key. single() again requires exactly one entry.
     */
    fun fetchCurrentCondition(location: AccuLocation): Observable<AccuCurrentCondition> {
        return accuWeatherApiService
                .getCurrentCondition(
                        location.key,
                        "ko",
                        false,
                        false,
                        accuWeatherApiKey
                )
                .map { it.single() }
                .compose(commonNetwork())
    }

    /**
     * The answer is used as is, with no single() step, so the service returns one AccuAirQuality
     * directly.
     */
    fun fetchAirQuality(location: AccuLocation): Observable<AccuAirQuality> {
        return accuWeatherApiService
                .getAirQuality(
                        location.key,
                        "ko",
                        accuWeatherApiKey
                )
                .compose(commonNetwork())
    }

    /**
     * The encrypted user id is passed twice, with the plain user and device ids and a "json"
     * format argument.
     */
    fun fetchPostDetails(postId: Int): Observable<ContentPost> {
        return cardApiService
                .getPostDetails(postId,
                        getUserToken(),
                        getUserToken().encrypt(),
                        getDeviceId(),
                        getUserToken().encrypt(),
                        "json")
                .compose(unwrapBody())
                .compose(commonNetwork())
    }

    fun fetchYugiohPostDetails(postId: Int): Observable<StoryGroup> {
        return cardApiService
                .getYugiohPostDetails(
                        postId,
                        getUserToken(),
                        getUserToken().encrypt(),
                        getDeviceId(),
                        getUserToken().encrypt(),
                        "json")
                .compose(unwrapBody())
                .compose(commonNetwork())
    }

    /**
     * A negative videoId is sent as null.
     */
    fun fetchVideoPostDetails(postId: Int, postTypeVideo: Int, videoId: Int): Observable<VideoDetail> {
        return cardApiService
                .getVideoPostDetails(
                        postId,
                        if (videoId >= 0) videoId else null,
                        getUserToken(),
                        getUserToken().encrypt(),
                        getDeviceId(),
                        postTypeVideo,
                        getUserToken().encrypt(),
                        "json")
                .compose(unwrapBody())
                .map {
                    // Flattens the answer into VideoDetail. A missing adInfo gives width and
                    // height 0, while groupInfo is required.
                    VideoDetail(
                            postId = it.postId,
                            adTitle = it.groupInfo.title,
                            adDetailTitle = it.groupInfo.subtitle,
                            adId = it.groupInfo.id,
                            width = it.adInfo?.width ?: 0,
                            height = it.adInfo?.height ?: 0,
                            videoUrl = it.video,
                            videos = it.recommendVideoList)
                }
                .compose(commonNetwork())
    }

    /**
     * The url is sent both as an md5 hash and as given. The ApiResult is returned whole, so paging
     * data stays available to the caller.
     */
    fun fetchCommentList(url: String, offset: Int): Observable<ApiResult<ContentComment>> {
        return cardApiService
                .getCommentList(url.md5(), getUserToken(), getUserToken().encrypt(), url, offset)
                .compose(commonNetwork())
    }

    /**
     * Same as fetchCommentList, plus the parent comment id.
     */
    fun fetchReplyList(commentId: Int, url: String, offset: Int): Observable<ApiResult<ContentComment>> {
        return cardApiService
                .getReplyList(url.md5(), commentId, getUserToken(), getUserToken().encrypt(), url, offset)
                .compose(commonNetwork())
    }

    /**
     * ensureSuccess turns a failed response into a NetworkException before unwrapBody sees it.
     * unwrapBody then still requires a non-null body.
     */
    fun deleteComment(commentId: Int): Observable<Unit> {
        return cardApiService
                .deleteComment(commentId, getUserToken().encrypt())
                .doOnNext { it.ensureSuccess() }
                .compose(unwrapBody())
                .compose(commonNetwork())
    }

    fun updateComment(commentId: Int, commentText: String): Observable<Unit> {
        return cardApiService
                .updateComment(commentId, UpdatePostCommentRequest(getUserToken().encrypt(), commentText))
                .doOnNext { it.ensureSuccess() }
                .compose(unwrapBody())
                .compose(commonNetwork())
    }

    fun createComment(content: String, url: String?, parentId: Int?): Observable<Unit> {
        return cardApiService
                .createComment(CreatePostCommentRequest(getUserToken().encrypt(), content, url, parentId))
                .doOnNext { it.ensureSuccess() }
                .compose(unwrapBody())
                .compose(commonNetwork())
    }

    /**
     * Takes the status from the error body's status_code. A missing field or non-JSON body makes
     * getInt throw a JSONException instead of a NetworkException.
     */
    private fun Response<*>.ensureSuccess(): Response<*> {
        if (isSuccessful) {
            return this
        } else {
            throw NetworkException(errorBody().getInt("status_code"), 0, "failed")
        }
    }

    /**
     * Emits the ApiResult's data list for the given url.
     */
    fun fetchSocialCounts(url: String): Observable<List<SocialCount>> {
        return cardApiService.getSocialCount(
                getUserToken(),
                getUserToken().encrypt(),
                url)
                .compose(unwrapList())
                .compose(commonNetwork())
    }

    fun fetchPaymentInfo(): Observable<PaymentInfo> {
        // Emits the response's body property. If it is null, RxJava's map fails the stream with a
        // NullPointerException.
        return mainApiService.getPaymentInfo(getUserToken(), getUserToken().encrypt())
                .map { it.body }
                .compose(commonNetwork())
    }

    fun fetchStoreDetail(itemId: String): Observable<ItemModel> {
        return mainApiService
                .getStoreDetail(itemId, getUserToken(), getUserToken().encrypt())
                .compose(unwrapResult())
                .compose(commonNetwork())
    }

    fun fetchStoreItems(type: String, slug: String): Observable<List<ItemModel>> {
        // The type and slug go as given. Only the user id is encrypted.
        return mainApiService.getStoreItems(type, slug, getUserToken().encrypt(), "15.93.0")
                .compose(unwrapList())
                .compose(commonNetwork())
    }

    fun fetchRecommendAds(inventory: RecommendAdInventory): Observable<RecommendAds> {
        // Only the inventory's type value is sent.
        return mainApiService.getRecommendAds(inventory.type)
                .compose(unwrapResult())
                .compose(commonNetwork())
    }

    fun fetchMicroInteractions(nickname: String): Observable<List<MicroInteraction>> {
        return mainApiService.getMicroInteraction(nickname.encrypt())
                .compose(unwrapList<MicroInteraction>())
                .compose(commonNetwork())
    }

    fun fetchPopupNotices(): Observable<List<NoticePopup>> {
        // This service gets the plain user id and device id, unlike most calls here, which encrypt
        // them.
        return popupApiService
                .getPopupNotice(
                        getUserToken(),
                        getDeviceId(),
                        "15.93.0",
                        Build.VERSION.RELEASE,
                        "5.93.0")
                .compose(unwrapList())
                .compose(commonNetwork())
    }

    /**
     * Requests are subscribed on the io scheduler wherever subscribe is called. Subscribers always
     * receive items and errors on the Android main thread.
     */
    private fun <T> applySchedulers(): ObservableTransformer<T, T> {
        return ObservableTransformer { ob ->
            ob.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /** The one result of an ApiResult; an answer without one fails with its code and message. */
    private fun <T> unwrapResult(): ObservableTransformer<ApiResult<T>, T> {
        // When result is null the request fails. The error carries 200 and the ApiResult's code
        // and message, with a null message turned into an empty string.
        return ObservableTransformer { ob ->
            ob.map { result ->
                result.result ?: throw NetworkException(200, result.code, result.message ?: "")
            }
        }
    }

    /** The items of an ApiResult's body (empty when it has none). */
    private fun <T> unwrapList(): ObservableTransformer<ApiResult<T>, List<T>> {
        // Does not check code or message. Any answer is turned into its data list.
        return ObservableTransformer { ob ->
            ob.map { result -> result.data }
        }
    }

    /** The body of a successful response; an error response fails with the HTTP status. */
    private fun <T> unwrapBody(): ObservableTransformer<Response<T>, T> {
        return ObservableTransformer { ob ->
            ob.map { response ->
                if (!response.isSuccessful) {
                    // A non-2xx response fails even if it carries a body.
                    throw NetworkException(response.code(), 0, response.message() ?: "")
                }
                response.body() ?: throw NetworkException(response.code(), 0, "empty body")
            }
        }
    }

    /**
     * getInt throws a JSONException when the key is missing or not a number. Callers rely on that
     * throw rather than a default.
     */
    private fun okhttp3.ResponseBody?.getInt(name: String): Int = json().getInt(name)

    /**
     * Returns fallback when the key is missing or not a number.
     */
    private fun okhttp3.ResponseBody?.optInt(name: String, fallback: Int): Int = json().optInt(name, fallback)

    /** The error body read as a JSON object (empty when there is none or it isn't JSON). */
    private fun okhttp3.ResponseBody?.json(): JSONObject {
        // string() reads and consumes the whole body, so each error body can only be parsed once.
        val text = this?.string()
        return try {
            // A null or empty text gives an empty object rather than a parse error.
            if (text.isNullOrEmpty()) JSONObject() else JSONObject(text)
        } catch (e: Exception) {
            // Any parsing or reading failure also gives an empty object, so the callers above only
            // see problems as a missing key.
            JSONObject()
        }
    }

}
