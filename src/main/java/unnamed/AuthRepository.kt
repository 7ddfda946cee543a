/*
 * Holds two Retrofit clients, one for the sign-in server and one for the main API, and turns each
 * AuthService call into an RxJava Observable. The object's init block picks the base URLs and
 * builds both clients through buildHttpClient. On each request the interceptors stamp headers from
 * UserStore and AuthSdk, and on each response they copy any returned tokens back into UserStore.
 * Each public call creates a fresh service proxy, encrypts sensitive arguments and composes
 * retryTransformer (on some calls) before ioMainTransformer. UserStore tokens are shared state:
 * the interceptors, refreshAuthToken and the retry logic all read or write them, so updateBaseUrls
 * must run before later calls can reach new servers.
 */
package unnamed

import android.text.TextUtils
import com.google.gson.JsonObject
import com.braroto.auth.data.NBTUser
import com.braroto.auth.data.SocialSignIn
import com.braroto.auth.receiver.AuthReceiver
import com.braroto.network.RetrofitException
import com.braroto.network.service.AuthService
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * As a Kotlin object it is initialised lazily on first access, so the init block runs before any
 * public method can touch the lateinit fields below.
 */
object AuthRepository {
  /**
   * Used by authService; rebuilt by initRetrofit, so its base URL follows authUrl at the time of
   * the last rebuild.
   */
  private lateinit var authRetrofit: Retrofit
  /**
   * Used only by csldService, which fetchAppConfig calls.
   */
  private lateinit var csldRetrofit: Retrofit

  /**
   * Holds the URL without a trailing slash; initRetrofit appends "/" when building.
   */
  private lateinit var authUrl: String
  private lateinit var csldUrl: String


  init {
    authUrl = "https://signin.service.example"
    csldUrl = "https://api.service.example"
    // The setting server_base_url, when set, points both at that server (app config may move them later).
    ServerSettings.getBaseUrl()?.let { authUrl = it; csldUrl = it }
    // Must come after both URLs are assigned, because initRetrofit reads them and would otherwise
    // hit an uninitialised lateinit property.
    initRetrofit()
  }

  fun initRetrofit() {
    // Each Retrofit gets its own client from a separate buildHttpClient call, with the same
    // interceptors, converter and call adapter.
    authRetrofit = Retrofit.Builder()
        .baseUrl("$authUrl/")
            .client(buildHttpClient())
            .addConverterFactory(GsonConverterFactory.create(AuthSdk.gson))
            .addCallAdapterFactory(RxErrorCallAdapterFactory.create())
            .build()

    csldRetrofit = Retrofit.Builder()
        .baseUrl("$csldUrl/")
            .client(buildHttpClient())
            .addConverterFactory(GsonConverterFactory.create(AuthSdk.gson))
            .addCallAdapterFactory(RxErrorCallAdapterFactory.create())
            .build()
  }

  /**
   * Http Client 빌드
   */
  fun buildHttpClient(): OkHttpClient {
    // OkHttp application interceptors run in the order they are added, so the first one wraps the
    // rest: it sees the response only after the header-adding interceptor has sent the request.
    val builder = OkHttpClient.Builder()
        .addInterceptor { chain ->
          val response = chain.proceed(chain.request())

          // token 지정
          response.header("accessToken")?.let {
            // Any response carrying these headers, from either server and any endpoint, overwrites
            // the stored tokens; this is how refreshAuthToken's new tokens reach UserStore.
            UserStore.accessToken = it
          }
          response.header("refreshToken")?.let {
            UserStore.refreshToken = it
          }
          response
        }
        .addInterceptor { chain ->
          val original = chain.request()
          // UserStore.accessToken is read here on every request rather than when the client is
          // built, so clearing or replacing the token affects the very next call.
          val requestBuilder = original.newBuilder()
              .addHeader("accessToken", UserStore.accessToken)
              .addHeader("nbt-package-name", AuthSdk.application.packageName)
              .addHeader("nbt-app-code", AuthSdk.appCode)
              .addHeader("X-APP-VER", AuthSdk.serviceVersion)
              .method(original.method, original.body)
          chain.proceed(requestBuilder.build())
        }
        .addInterceptor { chain ->
          // 요청을 그대로 전달한다
          chain.proceed(chain.request())
        }

    // The extra setup in OkHttpClientConfigurer is applied after the three interceptors are added,
    // then the client is built.
    return OkHttpClientConfigurer.configure(builder).build()
  }

  /**
   * 저장된 설정 값으로 BaseUrl 을 갱신한다
   */
  fun updateBaseUrls() {
    AppConfigStore.getString("APP_AUTH_SERVER").let {
      if (!TextUtils.isEmpty(it) && authRetrofit.baseUrl().toString() != it) {
        authUrl = it
      }
    }
    AppConfigStore.getString("DOMAIN_MAIN_LOGIC").let {
      // isNotBlank also rejects whitespace-only values, whereas TextUtils.isEmpty above rejects
      // only null or empty.
      if (it.isNotBlank() && csldRetrofit.baseUrl().toString() != it) {
        csldUrl = it
      }
    }

    // Runs unconditionally, so both clients are rebuilt even when neither URL changed. Calls made
    // afterwards see the new URLs because authService and csldService create proxies from the
    // current Retrofit each time.
    initRetrofit()
  }

  fun getAuthBaseUrl(): String {
    return authRetrofit.baseUrl().toString()
  }

  fun createReferrer(
      event: String,
      gReferrer: String,
      adIdEnc: String,
      deviceIdEnc: String,
      nicnameEnc: String
  ): Observable<Unit> {
    // All arguments are forwarded unchanged; the caller supplies already-encrypted values.
    return authService(AuthService::class.java)
        .createReferrer(event, gReferrer, adIdEnc, deviceIdEnc, nicnameEnc)
        .compose(ioMainTransformer())
  }

  fun signInWithToken(): Observable<NBTUser> {
    // This is the same as tokenSignIn, except that it keeps the user as the emitted value.
    return authService(AuthService::class.java).tokenSignIn()
        .map {
          // Runs on an IO thread, since ioMainTransformer's subscribeOn applies upstream and its
          // observeOn is added after this map.
          UserStore.setUser(it)

          // 인증 스킴 완료 리시버
          AuthReceiver.broadcastSetUser(
              AuthSdk.application, it.email.orEmpty(), it.nickname.orEmpty(),
              UserStore.refreshToken
          )

          it
        }
        .compose(retryTransformer())
        .compose(ioMainTransformer())
  }

  /**
   * 자동 로그인 함수
   */
  fun autoSignIn(
      phoneNumberEnc: String,
      transactionId: String?,
      payload: String?,
      authCode: String?
  ): Observable<NBTUser> {
    // An empty AuthSdk.extraInfo is sent as an empty string rather than encrypted. The phone
    // number arrives already encrypted and is passed through unchanged.
    return authService(AuthService::class.java)
        .autoSignIn(
            AuthSdk.advertisingId.encrypt(),
            if (AuthSdk.extraInfo.isEmpty()) "" else AuthSdk.extraInfo.encrypt(),
            authCode,
            phoneNumberEnc,
            payload,
            transactionId
        )
        .compose(ioMainTransformer())
  }

  /**
   * 회원가입 이후 로그인 까지 함께 진행해주는 함수
   */
  fun signUp(
      email: String?,
      password: String?,
      displayName: String,
      isUsable: String,
      isProvidable: String,
      isPromotable: String,
      provider: NBTUser.Provider,
      socialAccessToken: String?,
      sensorChange: String?,
      registerUiType: String?,
      phoneNumberEnc: String
  ): Observable<Unit> {
    // Nullable email and password stay null instead of being encrypted, so the service can omit
    // them.
    return authService(AuthService::class.java)
        .signUp(
            if (AuthSdk.extraInfo.isEmpty()) "" else AuthSdk.extraInfo.encrypt(),
            AuthSdk.advertisingId.encrypt(),
            DeviceInfo.getModelName().encrypt(),
            AuthSdk.appVersion,
            AuthSdk.serviceVersion,
            AuthSdk.packageName,
            UserStore.referrer,
            if (email != null) email.encrypt() else null,
            if (password != null) password.encrypt() else null,
            displayName,
            isUsable,
            isProvidable,
            isPromotable,
            provider.stringName,
            sensorChange,
            registerUiType,
            phoneNumberEnc,
            socialAccessToken
        )
        .concatMap {
          // Sign-up is chained to a token sign-in for each sign-up emission. If tokenSignIn fails,
          // the whole stream fails even though the account was created.
          tokenSignIn()
        }
        .map {}
        .compose(ioMainTransformer())
  }

  /**
   * 회원가입 이후 로그인 까지 함께 진행해주는 함수
   */
  fun signUpBySso(
      isUsable: String,
      isProvidable: String,
      isPromotable: String,
      provider: NBTUser.Provider,
      socialAccessToken: String,
      sensorChange: String?,
      phoneNumberEnc: String
  ): Observable<Unit> {
    // Same flow as signUp, but without email, password or registerUiType. The social token is
    // required here rather than nullable.
    return authService(AuthService::class.java)
        .signUpBySSO(
            if (AuthSdk.extraInfo.isEmpty()) "" else AuthSdk.extraInfo.encrypt(),
            AuthSdk.advertisingId.encrypt(),
            DeviceInfo.getModelName().encrypt(),
            AuthSdk.appVersion,
            AuthSdk.serviceVersion,
            AuthSdk.packageName,
            UserStore.referrer,
            isUsable,
            isProvidable,
            isPromotable,
            provider.stringName,
            sensorChange,
            phoneNumberEnc,
            socialAccessToken
        )
        .concatMap {
          // As in signUp, a failed token sign-in fails the combined stream, and map {} below
          // reduces the result to Unit.
          tokenSignIn()
        }
        .map {}
        .compose(ioMainTransformer())
  }

  /**
   * The map lambda ends with the broadcast call, so the Unit value emitted comes from that call. A
   * 401 triggers a token refresh and a resubscription, which repeats the sign-in request.
   */
  fun tokenSignIn(): Observable<Unit> {
    return authService(AuthService::class.java)
        .tokenSignIn()
        .map {
          UserStore.setUser(it)

          // 인증 스킴 완료 리시버
          AuthReceiver.broadcastSetUser(
              AuthSdk.application, it.email.orEmpty(), it.nickname.orEmpty(),
              UserStore.refreshToken
          )
        }
        .compose(retryTransformer())
        .compose(ioMainTransformer())
  }

  /**
   * SMS 인증번호 요청
   */
  fun requestSmsAuthCode(
      type: AuthType,
      phoneNumberEnc: String,
      transactionId: String,
      referrer: AuthSource?,
      payload: String,
      usimPhoneNumber: String
  ): Observable<ResponseSmsAuthCode> {
    // Only the USIM number is encrypted here; phoneNumberEnc is expected to be encrypted already.
    // Unlike validateSmsAuthCode, payload is passed last.
    return authService(AuthService::class.java)
        .requestSmsAuthCode(type, phoneNumberEnc, transactionId, referrer, usimPhoneNumber.encrypt(), payload)
        .compose(ioMainTransformer())
  }

  /**
   * SMS 인증번호 검증
   */
  fun validateSmsAuthCode(
      authCode: String,
      type: AuthType,
      phoneNumberEnc: String,
      transactionId: String,
      referrer: AuthSource?,
      usimPhoneNumber: String,
      payload: String
  ): Observable<ResponseSmsAuthValid> {
    // The service argument order puts type before authCode, which differs from this method's
    // parameter order.
    return authService(AuthService::class.java)
        .validateSmsAuthCode(type, authCode, phoneNumberEnc, transactionId, referrer, usimPhoneNumber.encrypt(), payload)
        .compose(ioMainTransformer())
  }

  /**
   * 소셜로그인
   */
  fun socialSignIn(
      socialAccessToken: String?,
      provider: NBTUser.Provider,
      phonNumberEnc: String? = null,
      transactionId: String? = null,
      payload: String? = null,
      authCode: String? = null
  ): Observable<SocialSignIn> {
    // ioMainTransformer is composed before map, so the mutation below runs on the main thread.
    return authService(AuthService::class.java)
        .socialSignIn(socialAccessToken, provider.stringName, authCode, phonNumberEnc, payload, transactionId)
        .compose(ioMainTransformer())
        .map {
          // The returned SocialSignIn is mutated to carry the social access token and provider, so
          // callers can reuse them in a later signUpBySso.
          it.extraInfo = socialAccessToken
          it.provider = provider
          it
        }
  }

  /**
   * 특정 로그인 시 nickname or Email 입력
   */
  fun signIn(
      provider: NBTUser.Provider,
      nickname: String,
      email: String,
      password: String,
      phoneNumberEnc: String?,
      transactionId: String?,
      payload: String?,
      authCode: String?
  ): Observable<SignInResult> {
    // Exactly one of these is set: email for the EMAIL provider, nickname for every other
    // provider. The other is sent as null.
    var newNickname: String? = null
    var newEmail: String? = null

    if (provider == NBTUser.Provider.EMAIL) {
      newEmail = email.encrypt()
    } else {
      newNickname = nickname.encrypt()
    }

    // The password is always encrypted, whichever provider is used.
    return authService(AuthService::class.java)
        .signIn(
            provider.stringName,
            newNickname,
            newEmail,
            password.encrypt(),
            DeviceInfo.getModelName().encrypt(),
            // encAdId
            AuthSdk.advertisingId.encrypt(),
            // packageName
            AuthSdk.packageName,
            // appVersion
            AuthSdk.appVersion,
            // "X-APP-VER" 값
            AuthSdk.serviceVersion,
            phoneNumberEnc,
            transactionId,
            authCode,
            payload
        )
        .concatMap { user ->
          Observable.zip(Observable.just(user), tokenSignIn(), pairZipper())
        }
        .map { it.first }
        .compose(ioMainTransformer())
  }

  /**
   * 회원 이탈 시스템
   */
  fun withdraw(
      nickname: String,
      password: String,
      surveyId: String,
      reasonMsg: String
  ): Observable<Unit> {
    // Composed with retryTransformer, so a 401 refreshes the token and resends the withdraw
    // request.
    return authService(AuthService::class.java)
            .withdraw(nickname.encrypt(), password.encrypt(), surveyId, reasonMsg)
            .map {
              // The stored user is replaced with an empty NBTUser before UserStore.clear, and the
              // receivers are then broadcast empty identity values.
              UserStore.setUser(NBTUser())
              UserStore.clear()

              // 탈퇴 완료 리시버
              AuthReceiver.broadcastSetUser(AuthSdk.application, "", "", "")
            }
            .compose(retryTransformer())
            .compose(ioMainTransformer())
  }

  /**
   * Only the names list from the response is emitted.
   */
  fun fetchRecommendedDisplayNames(displayName: String): Observable<ArrayList<String>> {
    return authService(AuthService::class.java)
        .getRecommendedDisplayNames(displayName)
        .map { it.names }
        .compose(ioMainTransformer())
  }

  /**
   * 닉네임 중복 체크
   */
  fun checkDuplicate(
      displayName: String?,
      email: String?,
      provider: NBTUser.Provider
  ): Observable<DuplicatedResult> {
    // A null email stays null; only a non-null one is encrypted.
    return authService(AuthService::class.java)
        .checkDuplicate(displayName, if (email != null) email.encrypt() else null, provider.stringName)
        .compose(ioMainTransformer())

  }

  /**
   * 휴면 마이그레이션 체크
   */
  fun checkSleepingUser(
      nickname: String,
      age: String,
      provider: NBTUser.Provider,
      gender: String
  ): Observable<Unit> {
    // An empty nickname is sent as an empty string, not encrypted.
    return authService(AuthService::class.java)
        .checkSleepingUser(
            if (nickname.isEmpty()) "" else nickname.encrypt(),
            age,
            provider.stringName,
            gender
        )
        .compose(ioMainTransformer())
  }

  /**
   * 휴면 마이그레이션 회원가입
   */
  fun registerSleepingUser(
      nickname: String,
      provider: NBTUser.Provider,
      password: String,
      email: String
  ): Observable<Unit> {
    return authService(AuthService::class.java)
        .registerSleepingUser(
            if (nickname.isEmpty()) "" else nickname.encrypt(),
            provider.stringName,
            password.encrypt(),
            email.encrypt()
        )
        .compose(ioMainTransformer())
  }

  /**
   * 회원 탈퇴 설문 내용 가져오기
   */
  fun fetchWithdrawReasons(): Observable<WithdrawReasonResponse> {
    return authService(AuthService::class.java)
        .withdrawReason()
        .compose(ioMainTransformer())
  }

  /**
   * 앱 설정 조회
   */
  fun fetchAppConfig(): Observable<JsonObject> {
    // Goes to the main API client. It has only subscribeOn, so results arrive on an IO thread
    // instead of the main thread.
    return csldService(AuthService::class.java)
        .getAppConfig(AuthSdk.advertisingId.encrypt())
        .subscribeOn(Schedulers.io())
  }

  /**
   * 아이디 찾는 로직
   */
  fun findId(email: String): Observable<Unit> {
    // Uses the shared updateAuthInfo endpoint with only the email field set; the returned user
    // replaces the stored one.
    return authService(AuthService::class.java)
            .updateAuthInfo(appVer = AuthSdk.appVersion, serviceVer = AuthSdk.serviceVersion,
                updateEmailEnc = email.encrypt())
            .map {
              UserStore.setUser(it)
            }
            .compose(retryTransformer())
            .compose(ioMainTransformer())
  }

  fun findPassword(email: String, provider: NBTUser.Provider? = null): Observable<Unit> {
    // A null provider becomes a null stringName inside FindPasswordRequest.
    return authService(AuthService::class.java)
        .findPassword(email.encrypt(), FindPasswordRequest(provider?.stringName))
        .compose(ioMainTransformer())
  }


  /**
   * 패스워드 변경
   */
  fun changePassword(nickname: String, password: String, newPassword: String): Observable<Unit> {
    // Shares updateAuthInfo with findId, but sends the nickname and old and new passwords, all
    // encrypted.
    return authService(AuthService::class.java)
            .updateAuthInfo(nickname.encrypt(), AuthSdk.appVersion, AuthSdk.serviceVersion,
                passwordEnc = password.encrypt(), newPasswordEnc = newPassword.encrypt())
            .map {
              UserStore.setUser(it)
            }
            .compose(retryTransformer())
            .compose(ioMainTransformer())
  }

  fun searchUsers(
      emailEnc: String?,
      phoneNumberEnc: String?,
      sex: Int,
      birthYear: Int
  ): Observable<UserSearchResponse> {
    return authService(AuthService::class.java)
        .searchUsers(
            emailEnc,
            phoneNumberEnc,
            sex,
            birthYear,
            AuthSdk.advertisingId.encrypt(),
            if (AuthSdk.extraInfo.isEmpty()) "" else AuthSdk.extraInfo.encrypt()
        )
        .compose(ioMainTransformer())
  }

  /**
   * 인증 토큰 갱신
   */
  fun refreshAuthToken(): Observable<Unit> {
    // The refresh token goes in a map body, not a header.
    val auth = HashMap<String, String>()
    // Clearing first makes the header interceptor send an empty accessToken on this call, so the
    // expired token is not presented.
    UserStore.accessToken = ""
    auth["refreshToken"] = UserStore.refreshToken
    return authService(AuthService::class.java)
        .refreshToken(auth)
        .compose(ioMainTransformer())
  }

  /**
   * 인증 이메일 다시보내기
   */
  fun sendAuthEmail(): Observable<Unit> {
    return authService(AuthService::class.java)
        .sendAuthEmail(UserStore.nickname.encrypt())
        .compose(retryTransformer())
        .compose(ioMainTransformer())
  }

  /**
   * API 별 서비스 생성
   */
  fun <T> authService(service: Class<T>): T {
    // A new proxy is created on each call instead of being cached, so it always uses the Retrofit
    // built by the latest initRetrofit.
    return authRetrofit.create(service)
  }


  /**
   * CSLD API 별 서비스 생성
   */
  fun <T> csldService(service: Class<T>): T {
    return csldRetrofit.create(service)
  }

  /**
   * Used by signIn's zip to keep both results so the first can be picked out afterwards.
   */
  fun <T1, T2> pairZipper(): BiFunction<T1, T2, Pair<T1, T2>> {
    return BiFunction { o1, o2 -> Pair(o1, o2) }
  }

  /**
   * 401 오류인 경우 refresh token 을 다시 받아들인다
   */
  fun <T> retryTransformer(): ObservableTransformer<T, T> {
    // Retries at most twice, and only for a 401 RetrofitException. A 401 clears the stored access
    // token, and the source is resubscribed once refreshAuthToken emits. Any other error passes
    // straight through. After two retries, a further failure is passed on as the stream's error.
    return ObservableTransformer { upstream ->
      upstream.retryWhen { attachments ->
        var retries = 0
        // retries is created inside the retryWhen handler, so each subscription gets its own count
        // starting at 0.
        attachments.concatMap {
          if (retries < 2 && it is RetrofitException && it.response?.code == 401) {
            retries++
            UserStore.accessToken = ""
            // refreshAuthToken delivers on the main thread, and its emission triggers the
            // resubscription. Shifting to an IO thread keeps the repeated network call off the
            // main thread.
            refreshAuthToken().observeOn(Schedulers.io())
          } else {
            Observable.error(it)
          }
        }
      }
    }
  }

  /**
   * subscribeOn puts the subscription and the network call on an IO thread, and observeOn delivers
   * results and errors on the Android main thread.
   */
  fun <T> ioMainTransformer(): ObservableTransformer<T, T> {
    return ObservableTransformer { upstream ->
      upstream
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
    }
  }
}
