package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.auth.data.NBTUser
import com.braroto.auth.data.SocialSignIn
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.network.RetrofitException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.Triple

class AuthViewModel : ViewModel() {
    companion object {
        private val TAG = AuthViewModel::class.java.getLogTag() ?: ""
    }

    /**
     * Every subscription made in this class is added here and disposed in onCleared, so a request
     * still running when the ViewModel is cleared no longer writes to any LiveData.
     */
    private val disposables = CompositeDisposable()

    /**
     * Must be assigned before openQna, requestAuthCode, authCodeValidate, setAuthCodeExpired,
     * onSmsAuthSuccess or showSignUp runs, because each reads it for event logging and reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var pageName: String
    /**
     * Supplies smsAuthInfo, credentials, email and provider to the request and validation methods;
     * those methods return without sending anything when it or its smsAuthInfo is null.
     */
    var session: TwoFactorAuthData? = null
    var phoneNumber: String? = null

    // 회원가입, 자동로그인, 소셜로그인, 캐슬앱으로 회원가입등 구분용
    var signUpType: AuthSource? = null

    /**
     * Each backing MutableLiveData is created on first access; only this class writes to them,
     * while screens observe the read-only LiveData getters below.
     */
    private val loadingData by lazy { MutableLiveData<Boolean>() }
    private val retryCountData by lazy { MutableLiveData<Int>() }
    private val resultCodeData by lazy { MutableLiveData<Int>() }
    private val authCodeExpiredData by lazy { MutableLiveData<Boolean>() }
    private val authCodeValueData by lazy { MutableLiveData<String?>() }
    private val authErrorData by lazy { MutableLiveData<ErrorResponse?>() }
    private val socialAuthErrorData by lazy { MutableLiveData<ErrorResponse?>() }
    private val autoSignInData by lazy { MutableLiveData<Boolean>() }
    private val socialSignInData by lazy { MutableLiveData<SocialSignIn?>() }
    private val emailVerifiedData by lazy { MutableLiveData<Boolean?>() }
    private val emailData by lazy { MutableLiveData<String?>() }

    /**
     * Set to true by every successful sign-in path: credential sign-in, auto sign-in followed by
     * token sign-in, and tokenSignIn.
     */
    private val signInSuccessData by lazy { MutableLiveData<Boolean?>() }

    // null 이면 비정상 문구 출력 아니면 문구 출력
    private val errorMessageData by lazy { MutableLiveData<String?>() }

    /**
     * Only the auto sign-in failure with error code 1103 sets this, to true.
     */
    private val registerRequiredData by lazy { MutableLiveData<Boolean?>() }
    /**
     * Set to SIGN_UP by showSignUp and to SIGN_IN by tokenSignIn.
     */
    private val registerModeData by lazy { MutableLiveData<AuthRegisterActivity.Mode>() }
    val retryCount: LiveData<Int> get() = retryCountData
    val authCodeExpired: LiveData<Boolean> get() = authCodeExpiredData

    val resultCode: LiveData<Int> get() = resultCodeData
    val authCodeValue: LiveData<String?> get() = authCodeValueData

    val signInSuccess: LiveData<Boolean?> get() = signInSuccessData

    val autoSignIn: LiveData<Boolean> get() = autoSignInData
    val errorMessage: LiveData<String?> get() = errorMessageData
    val registerMode: LiveData<AuthRegisterActivity.Mode> get() = registerModeData
    val registerRequired: LiveData<Boolean?> get() = registerRequiredData
    /**
     * The getter calls debounced(loadingData) each time the property is read, so an observer
     * should keep the LiveData it gets instead of reading the property again.
     */
    val debouncedLoading: LiveData<Boolean> get() = debounced(loadingData)
    val authError: LiveData<ErrorResponse?> get() = authErrorData
    val socialAuthError: LiveData<ErrorResponse?> get() = socialAuthErrorData
    val socialSignIn: LiveData<SocialSignIn?> get() = socialSignInData

    /**
     * Empty when the session or its provider is null, so the analytics parameter is never null.
     */
    private val providerName get() = session?.provider?.stringName ?: ""
    /**
     * Enum name lowercased, e.g. AUTO_SIGN_IN becomes "auto_sign_in"; empty when signUpType is
     * null.
     */
    private val signUpTypeName get() = signUpType?.name?.lowercase() ?: ""

    /**
     * Logs the tap, then asks the SDK listener to open the help desk; with no listener set nothing
     * opens, and an exception is only logged as a warning.
     */
    fun openQna(context: Context) {
        try {
            EventBridge.logWithParent(
                "btn_qna", pageName, "provider", providerName,
                "referrer", signUpTypeName
            )
            AuthSdk.listener?.openHelpDesk(context)
        } catch (e: Exception) {
            pageName.logW(e.message)
        }
    }

    fun requestAuthCode() {
        EventBridge.logWithParent(
            "btn_request_auth_code",
            pageName,
            "provider", providerName,
            "referrer", signUpTypeName
        )
        // The click event is logged first, so it is recorded even when the phone number or
        // smsAuthInfo is missing and no request is sent.
        val phoneNumber = phoneNumber ?: return
        val smsAuthInfo = session?.smsAuthInfo ?: return
        // An encrypted number already on smsAuthInfo is reused; the raw number is encrypted
        // locally only when that field is null or blank.
        val phoneNumberEnc = if (smsAuthInfo.phoneNumberEnc.isNullOrBlank()) {
            phoneNumber.encrypt()
        } else {
            smsAuthInfo.phoneNumberEnc.orEmpty()
        }
        // Here the referrer is fixed to SIGN_IN, while authCodeValidate passes signUpType.
        AuthRepository.requestSmsAuthCode(
            type = AuthType.SMS, phoneNumberEnc = phoneNumberEnc,
            transactionId = smsAuthInfo.transactionId,
            referrer = AuthSource.SIGN_IN,
            payload = smsAuthInfo.payload, usimPhoneNumber = phoneNumber
        ).doOnSubscribe {
            // Loading is true from subscription until the request terminates with either success
            // or error.
            loadingData.value = true
        }.doOnTerminate {
            loadingData.value = false
        }.subscribe({ response ->
            onAuthCodeRequested(response.remainTime)
        }, { e ->
            TAG.logE(e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
            // Parsing the error body can throw; that exception is only logged, and authError is
            // left unchanged for it and for errors that are not RetrofitException.
            try {
                if (e is RetrofitException) {
                    val errorResponse = e.getErrorBodyAs(ErrorResponse::class.java)
                    val authErrorCode2 = AuthErrorCode2.fromCode(errorResponse.code)
                    EventBridge.logWithParent(
                        "sms_auth_fail",
                        pageName,
                        "reason", authErrorCode2.value,
                        "provider", providerName,
                        "referrer", signUpTypeName
                    )
                    // The reason value is also logged as an event name of its own.
                    EventBridge.log(authErrorCode2.value)
                    authErrorData.value = errorResponse
                }
            } catch (e1: Exception) {
                TAG.logW(e1.message)
            }
        }).addTo(disposables)
    }

    /**
     * Observers receive both true and false, but only true logs a failure event with the
     * expired-code reason.
     */
    fun setAuthCodeExpired(status: Boolean) {
        authCodeExpiredData.value = status
        if (status) {
            EventBridge.logWithParent(
                "sms_auth_fail",
                pageName,
                "provider", providerName,
                "referrer", signUpTypeName,
                "reason", AuthErrorCode.EXPIRED_AUTH_CODE.reason
            )
        }
    }

    fun onAuthCodeRequested(remainTime: Int) {
        // Counting starts from 0 when no value is set yet, so the first successful request
        // publishes 1 and the second publishes 2.
        retryCountData.value = (retryCountData.value ?: 0) + 1
        // resultCode carries the remaining time from the response.
        resultCodeData.value = remainTime
        // A new code was just issued, so any earlier expired state is reset.
        setAuthCodeExpired(false)
    }

    /**
     * Called from authCodeValidate on success; publishing the code to authCodeValue is what tells
     * the screen the SMS code was accepted.
     */
    fun onSmsAuthSuccess(authCode: String) {
        EventBridge.logWithParent(
            "sms_auth_success", pageName, "provider", providerName,
            "referrer", signUpTypeName
        )
        authCodeValueData.value = authCode
    }

    /**
     * Same preconditions and phone-number choice as requestAuthCode, but the referrer sent is the
     * current signUpType, which may be null.
     */
    fun authCodeValidate(authCode: String) {
        EventBridge.logWithParent(
            "btn_request_auth_code", pageName, "provider", providerName,
            "referrer", signUpTypeName
        )

        val phoneNumber = phoneNumber ?: return
        val smsAuthInfo = session?.smsAuthInfo ?: return
        val phoneNumberEnc = if (smsAuthInfo.phoneNumberEnc.isNullOrBlank()) {
            phoneNumber.encrypt()
        } else {
            smsAuthInfo.phoneNumberEnc.orEmpty()
        }

        AuthRepository.validateSmsAuthCode(
            authCode = authCode,
            type = AuthType.SMS,
            phoneNumberEnc = phoneNumberEnc,
            transactionId = smsAuthInfo.transactionId,
            referrer = signUpType,
            usimPhoneNumber = phoneNumber,
            payload = smsAuthInfo.payload
        ).doOnSubscribe {
            loadingData.value = true
        }.doOnTerminate {
            loadingData.value = false
        }.subscribe({
            // The accepted encrypted number is stored on the shared smsAuthInfo, so later calls
            // that read session.smsAuthInfo reuse it instead of encrypting again.
            smsAuthInfo.phoneNumberEnc = phoneNumberEnc
            onSmsAuthSuccess(authCode = authCode)
        }, { e ->
            TAG.logE(e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
            try {
                if (e is RetrofitException) {
                    val errorResponse = e.getErrorBodyAs(ErrorResponse::class.java)
                    // The reason logged comes from AuthErrorCode, while the duplicate check below
                    // maps the same code through AuthErrorCode2.
                    val errorCode = AuthErrorCode.fromCode(errorResponse.code)
                    EventBridge.logWithParent(
                        "sms_auth_fail", pageName,
                        "reason", errorCode.reason,
                        "provider", providerName,
                        "referrer", signUpTypeName
                    )
                    // A number already used by an account goes to the duplicate-account dialog
                    if (AuthErrorCode2.fromCode(errorResponse.code) == AuthErrorCode2.DUPLICATE_PHONE_NUM) autoSignInData.value = true
                    else socialAuthErrorData.value = errorResponse
                }
            } catch (e1: Exception) {
                TAG.logW(e1.message)
            }
        }).addTo(disposables)
    }

    /**
     * Chooses the sign-in path from signUpType; nothing happens when the session, its smsAuthInfo
     * or signUpType is null, or when signUpType is not one of the listed sources.
     */
    fun validateAuthCode(authCode: String) {
        val session = session ?: return
        val smsAuthInfo = session.smsAuthInfo ?: return
        when (signUpType ?: return) {
            AuthSource.AUTO_SIGN_IN -> {
                autoSignIn(
                    smsAuthInfo.phoneNumberEnc ?: "",
                    smsAuthInfo.transactionId,
                    smsAuthInfo.payload,
                    authCode = authCode
                )
            }
            AuthSource.SIGN_IN -> {
                // A non-blank email takes priority over the nickname; e.g. email "" with nickname
                // "kim" gives "kim", and with both missing the method returns.
                val credentials = session.credentials ?: return
                val emailOrNickname = if (credentials.email.isNullOrBlank()) {
                    credentials.nickname
                } else {
                    credentials.email
                } ?: return
                signInWithCsld(
                    emailOrNickname,
                    credentials.password,
                    smsAuthInfo,
                    authCode = authCode
                )
            }
            AuthSource.SOCIAL_SIGN_IN, AuthSource.SOCIAL_SIGN_UP, AuthSource.SOCIAL_START -> {
                signInWithSocial(
                    session.email,
                    session.provider,
                    smsAuthInfo.phoneNumberEnc,
                    smsAuthInfo.transactionId,
                    smsAuthInfo.payload,
                    authCode = authCode
                )
            }
            else -> return
        }
    }

    /**
     * On success it publishes the email-verified flag from UserStore, then the email, then
     * signInSuccess, so observers of signInSuccess can read the other two already set.
     */
    private fun signInWithCsld(
        emailOrNickname: String, password: String,
        smsAuthInfo: SmsAuthInfo?,
        authCode: String
    ) {
        // Input that passes isEmailAddress is sent as an email with EMAIL, and anything else as a
        // username with QUATAVO. The unused field is "".
        val (username, email, provider) = if (emailOrNickname.isEmailAddress()) {
            Triple("", emailOrNickname, NBTUser.Provider.EMAIL)
        } else {
            Triple(emailOrNickname, "", NBTUser.Provider.QUATAVO)
        }
        AuthRepository.signIn(
            provider, username, email, password,
            smsAuthInfo?.phoneNumberEnc,
            smsAuthInfo?.transactionId,
            smsAuthInfo?.payload,
            authCode = authCode
        ).doOnSubscribe {
            loadingData.value = true
        }.doOnTerminate {
            loadingData.value = false
        }.subscribe({
            emailVerifiedData.value = UserStore.emailAuth
            // This is "" when the input was sent as a username.
            emailData.value = email
            signInSuccessData.value = true
        }, { e ->
            UserStore.clear()
            // UserStore has already been cleared at this point, so a failed sign-in leaves no
            // stored user.
            TAG.logE(e.message)
            try {
                if (e is RetrofitException) {
                    val errorResponse = e.getErrorBodyAs(ErrorResponse::class.java)
                    errorMessageData.value = errorResponse.message
                }
            } catch (e1: Exception) {
                // A body that cannot be parsed yields null; an error that is not RetrofitException
                // leaves errorMessage unchanged.
                errorMessageData.value = null
            }
        }).addTo(disposables)
    }

    private fun autoSignIn(
        phoneNumberEnc: String,
        transactionId: String?,
        payload: String?,
        authCode: String
    ) {
        // signInWithToken runs only after autoSignIn emits; because doOnSubscribe and
        // doOnTerminate sit before flatMap, the loading flag tracks only the autoSignIn request.
        AuthRepository.autoSignIn(phoneNumberEnc, transactionId, payload, authCode = authCode)
            .doOnSubscribe { loadingData.value = true }
            .doOnTerminate { loadingData.value = false }
            .flatMap { AuthRepository.signInWithToken() }
            .subscribe({
                signInSuccessData.value = true
            }, { e ->
                UserStore.clear()
                TAG.logE(e.message)
                try {
                    if (e is RetrofitException) {
                        val errorResponse = e.getErrorBodyAs(ErrorResponse::class.java)
                        // 1103: no account for this number, the not-found dialog offers sign-up
                        if (errorResponse.code == 1103) registerRequiredData.value = true
                        else errorMessageData.value = errorResponse.message
                    }
                } catch (e1: Exception) {
                    // A body that cannot be parsed yields null here as well.
                    errorMessageData.value = null
                }
            }).addTo(disposables)
    }

    private fun signInWithSocial(
        socialToken: String?,
        provider: NBTUser.Provider,
        phoneNumberEnc: String?,
        transactionId: String?, payload: String?,
        authCode: String
    ) {
        // Depending on isSignIn, the response either starts a token sign-in or supplies the data
        // for the sign-up screen.
        AuthRepository.socialSignIn(
            socialToken,
            provider, phoneNumberEnc, transactionId, payload, authCode
        )
            .doOnSubscribe { loadingData.value = true }
            .doOnTerminate { loadingData.value = false }
            .subscribe({ socialSignIn ->
                if (socialSignIn.isSignIn) {
                    // tokenSignIn is asynchronous, so the provider sign-out below runs before its
                    // result arrives.
                    tokenSignIn()
                } else {
                    showSignUp(socialSignIn)
                }
                // The provider SDK is signed out after both branches and again in the error
                // handler, so the SDK session ends whatever the outcome.
                signOutSocial(provider)
            }, { e ->
                UserStore.clear()
                TAG.logE(e.message)
                try {
                    if (e is RetrofitException) {
                        val errorResponse = e.getErrorBodyAs(ErrorResponse::class.java)
                        errorMessageData.value = errorResponse.message
                    }
                } catch (e1: Exception) {
                    errorMessageData.value = null
                }
                signOutSocial(provider)
            }).addTo(disposables)
    }

    /**
     * Only Facebook, Kakao and Google have an SDK sign-out here; every other provider is a no-op.
     */
    fun signOutSocial(provider: NBTUser.Provider) {
        when (provider) {
            NBTUser.Provider.FACEBOOK -> FacebookLoginHelper.signOut()
            NBTUser.Provider.KAKAO -> KakaoLoginHelper.reset()
            NBTUser.Provider.GOOGLE -> GoogleSignInHelper.signOut()
            else -> Unit
        }
    }

    /**
     * The mode is set before the sign-up data, so an observer of socialSignIn already sees SIGN_UP
     * in registerMode.
     */
    fun showSignUp(socialSignIn: SocialSignIn) {
        EventBridge.logWithParent(
            "sign_up", pageName,
            "provider", socialSignIn.provider.stringName,
            "email", socialSignIn.email
        )
        registerModeData.value = AuthRegisterActivity.Mode.SIGN_UP
        socialSignInData.value = socialSignIn
    }

    /**
     * Unlike the other sign-in paths, this request does not drive loadingData and does not clear
     * UserStore when it fails.
     */
    fun tokenSignIn() {
        registerModeData.value = AuthRegisterActivity.Mode.SIGN_IN
        AuthRepository.tokenSignIn().subscribe({
            signInSuccessData.value = true
        }, { e ->
            TAG.logE(e.message)
            try {
                if (e is RetrofitException) {
                    val errorResponse = e.getErrorBodyAs(ErrorResponse::class.java)
                    errorMessageData.value = errorResponse.message
                }
            } catch (e1: Exception) {
                errorMessageData.value = null
            }
        }).addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending request but leaves the container usable.
        disposables.clear()
    }
}
