/*
 * Declares the authentication HTTP API as a Retrofit interface, where each method maps to one
 * endpoint and returns an RxJava Observable that sends the request only when subscribed, with a
 * new request for each subscription. Form methods put @Field values in a URL-encoded body, @Query
 * values go into the URL, and @Path values are substituted into the route. Retrofit leaves out any
 * @Field, @Query or @Header argument passed as null, so a single method can serve several flows by
 * nulling the fields a flow does not use. Values named with an enc suffix are sent exactly as
 * given; the only encryption call here is the default in updateAuthInfo.
 */
package com.braroto.network.service

import com.google.gson.JsonObject
import com.braroto.auth.data.NBTUser
import com.braroto.auth.data.SocialSignIn
import io.reactivex.Observable
import unnamed.AuthSource
import unnamed.AuthType
import retrofit2.http.Body
import retrofit2.http.DELETE
import unnamed.DuplicatedResult
import retrofit2.http.Field
import unnamed.FindPasswordRequest
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import unnamed.NameSuggestionResponse
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.ResponseSmsAuthCode
import unnamed.ResponseSmsAuthValid
import unnamed.SignInResult
import unnamed.UserSearchResponse
import unnamed.UserStore
import unnamed.WithdrawReasonResponse
import unnamed.encrypt

/**
 * 网络请求服务接口
 */
interface AuthService {

    /**
     * Registers an account with a form POST; the three privacy_policy_agreement keys are sent
     * literally with their brackets, percent-encoded by the form encoder. The social access token
     * travels as a header and is dropped when null, so an email/password sign-up simply passes
     * null for it.
     */
    @FormUrlEncoded
    @POST("/api/auth/users")
    fun signUp(
        @Field("device_id_enc") deviceIdEnc: String?,
        @Field("c_ad_id_enc") adIdEnc: String?,
        @Field("device_model_enc") deviceModelEnc: String?,
        @Field("app_ver") appVer: String?,
        @Field("service_ver") serviceVer: String?,
        @Field("package_name") packageName: String?,
        @Field("g_referrer") gReferrer: String?,
        @Field("email_enc") emailEnc: String?,
        @Field("password_enc") passwordEnc: String?,
        @Field("display_name") displayName: String?,
        @Field("privacy_policy_agreement[is_usable]") isUsable: String?,
        @Field("privacy_policy_agreement[is_providable]") isProvidable: String?,
        @Field("privacy_policy_agreement[is_promotable]") isPromotable: String?,
        @Field("provider") providerName: String?,
        @Field("sensor_change") sensorChange: String?,
        @Field("register_ui_type") registerUiType: String?,
        @Field("phone_num_enc") phoneNumEnc: String?,
        @Header("socialAccessToken") socialAccessToken: String?
    ): Observable<Unit>

    /**
     * Registration through the separate sso route, with the same device, version and consent
     * fields as signUp but no email, password, display name or register_ui_type fields.
     */
    @FormUrlEncoded
    @POST("/api/auth/users/sso")
    fun signUpBySSO(
        @Field("device_id_enc") deviceIdEnc: String?,
        @Field("c_ad_id_enc") adIdEnc: String?,
        @Field("device_model_enc") deviceModelEnc: String?,
        @Field("app_ver") appVer: String?,
        @Field("service_ver") serviceVer: String?,
        @Field("package_name") packageName: String?,
        @Field("g_referrer") gReferrer: String?,
        @Field("privacy_policy_agreement[is_usable]") isUsable: String?,
        @Field("privacy_policy_agreement[is_providable]") isProvidable: String?,
        @Field("privacy_policy_agreement[is_promotable]") isPromotable: String?,
        @Field("provider") providerName: String?,
        @Field("sensor_change") sensorChange: String?,
        @Field("phone_num_enc") phoneNumEnc: String?,
        @Header("socialAccessToken") socialAccessToken: String?
    ): Observable<Unit>

    /**
     * Every field is nullable, so one call covers several sign-in kinds, for example an
     * email/password login that passes null for transaction_id, auth_code and payload. Those three
     * fields are then omitted from the form body.
     */
    @FormUrlEncoded
    @POST("/api/auth/tokens")
    fun signIn(
        @Field("provider") provider: String?,
        @Field("nickname_enc") nicknameEnc: String?,
        @Field("email_enc") emailEnc: String?,
        @Field("password_enc") passwordEnc: String?,
        @Field("device_model_enc") deviceModelEnc: String?,
        @Field("c_ad_id_enc") adIdEnc: String?,
        @Field("package_name") packageName: String?,
        @Field("app_ver") appVer: String?,
        @Field("service_ver") serviceVer: String?,
        @Field("phone_num_enc") phoneNumberEnc: String?,
        @Field("transaction_id") transactionId: String?,
        @Field("auth_code") authCode: String?,
        @Field("payload") payload: String?
    ): Observable<SignInResult>

    /**
     * Exchanges a social provider token, sent as a header rather than in the body, for a
     * SocialSignIn result. The SMS fields may be null when no phone verification is involved.
     */
    @FormUrlEncoded
    @POST("/api/auth/socials")
    fun socialSignIn(
        @Header("socialAccessToken") socialAccessToken: String?,
        @Field("provider") provider: String?,
        @Field("auth_code") authCode: String?,
        @Field("phone_num_enc") phoneNumEnc: String?,
        @Field("payload") payload: String?,
        @Field("transaction_id") transactionId: String?
    ): Observable<SocialSignIn>

    /**
     * Shares its lookup route with updateSignIn; the server can only tell the two calls apart by
     * which fields are present, since null fields are omitted.
     */
    @FormUrlEncoded
    @POST("/api/auth/users/lookup")
    fun autoSignIn(
        @Field("c_ad_id_enc") adIdEnc: String?,
        @Field("device_id_enc") deviceIdEnc: String?,
        @Field("auth_code") authCode: String?,
        @Field("phone_num_enc") phoneNumEnc: String?,
        @Field("payload") payload: String?,
        @Field("transaction_id") transactionId: String?
    ): Observable<NBTUser>

    /**
     * Same lookup route as autoSignIn, but it sends nickname_enc instead of the SMS verification
     * fields.
     */
    @FormUrlEncoded
    @POST("/api/auth/users/lookup")
    fun updateSignIn(
        @Field("c_ad_id_enc") adIdEnc: String?,
        @Field("device_id_enc") deviceIdEnc: String?,
        @Field("nickname_enc") nicknameEnc: String?
    ): Observable<NBTUser>

    /**
     * 토큰 기반 로그인
     */
    @GET("/api/auth/me")
    fun tokenSignIn(): Observable<NBTUser>

    /**
     * By default the nickname path value is read from UserStore and encrypted at each call, and
     * the provider also comes from UserStore. Because appVer and serviceVer have no defaults but
     * follow a defaulted parameter, callers that skip nicknameEnc must use named arguments. The
     * other defaults are empty strings, which Retrofit still sends as present fields; only null
     * omits a field.
     */
    @FormUrlEncoded
    @PUT("/api/auth/users/{nickname_enc}")
    fun updateAuthInfo(
        @Path("nickname_enc") nicknameEnc: String = UserStore.nickname.encrypt(),
        @Field("app_ver") appVer: String?,
        @Field("service_ver") serviceVer: String?,
        @Field("update_email_enc") updateEmailEnc: String? = "",
        @Field("display_name") displayName: String? = "",
        @Field("password_enc") passwordEnc: String? = "",
        @Field("new_password_enc") newPasswordEnc: String? = "",
        @Field("provider") provider: String? = UserStore.provider.stringName
    ): Observable<NBTUser>

    /**
     * nickname 를 통한 로그인시, 기본 User 정보 제공 서비스
     */
    @GET("/api/auth/users/{email_enc}/nickname")
    fun findId(
        @Path("email_enc") emailEnc: String
    ): Observable<NBTUser>

    /**
     * Sends the wanted display name as a query value and receives suggested names. A null name
     * drops the query parameter entirely.
     */
    @GET("/api/auth/recommend_display_name")
    fun getRecommendedDisplayNames(
        @Query("display_name") displayName: String?
    ): Observable<NameSuggestionResponse>

    /**
     * All three query values are optional, so a caller can check only a display name or only an
     * email by passing null for the others.
     */
    @GET("/api/auth/duplicate")
    fun checkDuplicate(
        @Query("display_name") displayName: String?,
        @Query("email_enc") emailEnc: String?,
        @Query("provider") provider: String?
    ): Observable<DuplicatedResult>

    /**
     * The nickname is required in the path; age, provider and sex are optional query values. The
     * result is reported only through the Observable succeeding or failing.
     */
    @GET("/api/auth/users/{nickname_enc}/confirm_sleeping_user")
    fun checkSleepingUser(
        @Path("nickname_enc") nicknameEnc: String,
        @Query("age") age: String?,
        @Query("provider") provider: String?,
        @Query("sex") gender: String?
    ): Observable<Unit>

    /**
     * Posts provider, password and email for the nickname in the path. As with the other Unit
     * calls, success is signalled only by the Observable completing without error.
     */
    @FormUrlEncoded
    @POST("/api/auth/users/{nickname_enc}/update_sleeping_user")
    fun registerSleepingUser(
        @Path("nickname_enc") nicknameEnc: String,
        @Field("provider") provider: String?,
        @Field("password_enc") passwordEnc: String?,
        @Field("email_enc") emailEnc: String?
    ): Observable<Unit>

    /**
     * Sends no body; every map entry becomes a request header, so the caller must build the full
     * header set, such as the current tokens, before calling.
     */
    @POST("/api/auth/token/regeneration")
    fun refreshToken(
        @HeaderMap headers: Map<String, String>
    ): Observable<Unit>

    /**
     * 탈퇴 사유 내용 가져오기
     */
    @GET("/api/auth/withdrawal_reason")
    fun withdrawReason(): Observable<WithdrawReasonResponse>

    /**
     * 탈퇴하기
     */
    @DELETE("/api/auth/users/{nickname_enc}")
    fun withdraw(
        @Path("nickname_enc") nicknameEnc: String,
        @Query("password_enc") passwordEnc: String?,
        @Query("survey_id") surveyId: String?,
        @Query("reason_msg") reasonMsg: String?,
        @Query("provider") provider: String? = UserStore.provider.stringName
    ): Observable<Unit>

    /**
     * SMS 인증 요청하기
     */
    @FormUrlEncoded
    @POST("/api/auth/auth_request")
    fun requestSmsAuthCode(
        @Field("type") type: AuthType,
        @Field("phone_num_enc") phoneNumEnc: String?,
        @Field("transaction_id") transactionId: String?,
        @Field("referrer") referrer: AuthSource?,
        @Field("usim_number_enc") usimNumberEnc: String?,
        @Field("payload") payload: String?
    ): Observable<ResponseSmsAuthCode>

    /**
     * SMS 인증 유효검사
     */
    @FormUrlEncoded
    @POST("/api/auth/auth_valid")
    fun validateSmsAuthCode(
        @Field("type") type: AuthType,
        @Field("auth_code") authCode: String?,
        @Field("phone_num_enc") phoneNumEnc: String?,
        @Field("transaction_id") transactionId: String?,
        @Field("referrer") referrer: AuthSource?,
        @Field("usim_number_enc") usimNumberEnc: String?,
        @Field("payload") payload: String?
    ): Observable<ResponseSmsAuthValid>

    /**
     * 비밀번호 찾기
     */
    @POST("/api/auth/users/{email_enc}/new_password")
    fun findPassword(
        @Path("email_enc") emailEnc: String,
        @Body findPasswordRequest: FindPasswordRequest
    ): Observable<Unit>

    /**
     * 이메일 재인증할 때 쓰이는 API
     */
    @POST("/api/auth/users/{nickname_enc}/email/confirm")
    fun sendAuthEmail(
        @Path("nickname_enc") nicknameEnc: String
    ): Observable<Unit>

    /**
     * Search API
     * This API searches the user with a query.
     */
    @GET("/api/auth/users/search")
    fun searchUsers(
        @Query("email_enc") emailEnc: String?,
        @Query("phone_num_enc") phoneNumberEnc: String?,
        @Query("sex") sex: Int,
        @Query("birth_year") birthYear: Int,
        @Query("c_ad_id_enc") adIdEnc: String?,
        @Query("device_id_enc") deviceIdEnc: String?
    ): Observable<UserSearchResponse>

    /**
     * Referrer API
     * This API saves the referrer value onto server.
     */
    @POST("/api/auth/referrers")
    @FormUrlEncoded
    fun createReferrer(
        @Field("event") event: String?,
        @Field("g_referrer") gReferrer: String?,
        @Field("c_ad_id_enc") adIdEnc: String?,
        @Field("device_id_enc") deviceIdEnc: String?,
        @Field("nickname_enc") nicnameEnc: String?
    ): Observable<Unit>

    /**
     * Returns the raw Gson JsonObject instead of a typed model, so callers read config keys
     * themselves. This is the only route here under the v2 prefix.
     */
    @GET("/api/v2/get_app_configs")
    fun getAppConfig(
        @Query("c_ad_id_enc") adIdEnc: String?
    ): Observable<JsonObject>

}
