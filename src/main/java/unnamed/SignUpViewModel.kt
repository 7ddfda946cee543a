/*
 * Holds the state of a multi-page sign-up screen and exposes it as LiveData for buttons, the step
 * counter, loading, the device id and error feedback. Before either sign-up call can do anything,
 * loadDeviceInfo must fill the user name, and socialSignIn and registerItems must be set; signUp
 * also needs accountId, and updateSensorData may fill sensorData. Each request toggles loading
 * while it runs, advances registerStep on success, and on failure clears UserStore and routes the
 * server's error to one of the error LiveData fields. All request subscriptions are gathered in
 * one CompositeDisposable, which is cleared in onCleared.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.braroto.auth.data.SocialSignIn
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.integration.BaseRegisterFragment
import com.braroto.auth.integration.sms.SmsAuthFragment
import com.braroto.network.RetrofitException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlin.math.max

class SignUpViewModel : ViewModel() {
    /**
     * Collects the subscriptions from signUp and signUpBySSO so that onCleared can dispose of them
     * together.
     */
    private val disposables = CompositeDisposable()
    private val registerEvent by lazy { MutableLiveData<AuthRegisterActivity.Mode>() }
    /**
     * Page classes in step order: isNotSmsFragment reads the entry at registerStep minus one.
     */
    val fragments by lazy { arrayListOf<Class<out BaseRegisterFragment>>() }
    /**
     * Split point used by isNotSmsFragment: a step equal to pageIndex is never checked and yields
     * false.
     */
    var pageIndex = 0
    lateinit var pageName: String
    private val progressVisible by lazy { MutableLiveData<Boolean>() }
    private val loading by lazy { MutableLiveData<Boolean>() }
    private val registerStep by lazy { MutableLiveData<Int>() }
    private val nextButtonType by lazy { MutableLiveData<ButtonType>() }
    private val completeButtonType by lazy { MutableLiveData<ButtonType>() }
    private val rightButtonType by lazy { MutableLiveData<SignUpViewModel.RightButtonType>() }
    private val skipEnabled by lazy { MutableLiveData<Boolean>() }
    var description: String? = null
    var socialFlag: Boolean = false
    var phone: String? = null
    private val deviceId by lazy { MutableLiveData<String>() }
    private val userName by lazy { MutableLiveData<String>() }
    private val confirmVisible by lazy { MutableLiveData<Boolean>() }
    private val backVisible by lazy { MutableLiveData<Boolean>() }
    private val buttonEnabled by lazy { MutableLiveData<Boolean>() }
    private val headerText by lazy { MutableLiveData<String>() }
    var userInfo: TwoFactorAuthData? = null
    var authInfo: AuthSource? = null
    /**
     * Written only by updateSensorData and null until then; signUp sends an empty string in its
     * place, while signUpBySSO passes it on unchanged.
     */
    var sensorData: String? = null
        private set
    private val emailInput by lazy { MutableLiveData<String>() }
    private val visibleToggle by lazy { MutableLiveData<Boolean>() }
    private val emailErrorFlag by lazy { MutableLiveData<Boolean>() }
    private val errorMessage by lazy { MutableLiveData<String>() }
    var socialSignIn: SocialSignIn? = null
    var registerItems: ArrayList<RegisterItem>? = null
    var accountId: String? = null
    private var nickname: String? = null

    val errorMessageLiveData: LiveData<String>
        get() = errorMessage

    val registerStepLiveData: LiveData<Int>
        get() = registerStep

    val registerEventLiveData: LiveData<AuthRegisterActivity.Mode>
        get() = registerEvent

    val userNameLiveData: LiveData<String>
        get() = userName

    // debounced with the helper's default delay
    val loadingLiveData: LiveData<Boolean>
        get() = debounce(loading)

    /**
     * Each read builds a new DebounceLiveData around rightButtonType, so an observer should keep
     * the instance it subscribed to.
     */
    val rightButtonTypeLiveData: LiveData<RightButtonType>
        get() = DebounceLiveData(this, rightButtonType, 50L) as LiveData<RightButtonType>

    val headerTextLiveData: LiveData<String>
        get() = headerText

    val buttonEnabledLiveData: LiveData<Boolean>
        get() = buttonEnabled

    val deviceIdLiveData: LiveData<String>
        get() = deviceId

    val skipEnabledLiveData: LiveData<Boolean>
        get() = skipEnabled

    val nextButtonTypeLiveData: LiveData<ButtonType>
        get() = nextButtonType

    /**
     * Like rightButtonTypeLiveData, this builds a fresh wrapper on every read.
     */
    val completeButtonTypeLiveData: LiveData<ButtonType>
        get() = DebounceLiveData(this, completeButtonType, 50L) as LiveData<ButtonType>

    val backVisibleLiveData: LiveData<Boolean>
        get() = backVisible

    val confirmVisibleLiveData: LiveData<Boolean>
        get() = confirmVisible

    val progressVisibleLiveData: LiveData<Boolean>
        get() = progressVisible

    val emailInputLiveData: LiveData<String>
        get() = emailInput

    val visibleToggleLiveData: LiveData<Boolean>
        get() = visibleToggle

    val emailErrorFlagLiveData: LiveData<Boolean>
        get() = emailErrorFlag

    fun setNickname(nickname: String?) {
        this.nickname = nickname
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun setSkipEnabled(enabled: Boolean) {
        skipEnabled.value = enabled
    }

    fun setProgressVisible(visible: Boolean) {
        progressVisible.value = visible
    }

    fun setRegisterEvent(mode: AuthRegisterActivity.Mode?) {
        registerEvent.value = mode
    }

    /**
     * Also sets the complete button, so both stay in step; calling setCompleteButtonType alone
     * lets them differ.
     */
    fun setNextButtonType(buttonType: ButtonType) {
        nextButtonType.value = buttonType
        setCompleteButtonType(buttonType)
    }

    fun setCompleteButtonType(buttonType: ButtonType) {
        completeButtonType.value = buttonType
    }

    fun setRightButtonType(rightButtonType: RightButtonType) {
        this.rightButtonType.value = rightButtonType
    }


    fun showBackButton() {
        backVisible.value = true
    }

    fun showConfirmButton() {
        confirmVisible.value = true
    }

    fun decrementRegisterStep() {
        // An unset step counts as 0 and the result is clamped at 0, so decrementing from null or 0
        // stores 0.
        registerStep.value = max(0, (registerStep.value ?: 0) - 1)
    }

    fun incrementRegisterStep() {
        // An unset step counts as 0, so the first increment stores 1.
        registerStep.value = (registerStep.value ?: 0) + 1
    }


    /**
     * Returns without doing anything if socialSignIn, registerItems or the user name is unset.
     * registerItems needs at least five entries, because entries 2 to 4 are interpolated as
     * strings.
     */
    fun signUpBySSO() {
        val sso = socialSignIn ?: return
        val items = registerItems ?: return
        val userIdEnc = userNameLiveData.value ?: return
        EventBridge.logWithParent(
            "btn_register", pageName,
            "provider", sso.provider.stringName,
            "email", sso.email
        )
        // doOnSubscribe shows loading when the request starts, and doOnTerminate hides it on
        // success and on error alike.
        AuthRepository.signUpBySso(
            "${items[2].value}",
            "${items[3].value}",
            "${items[4].value}",
            sso.provider,
            sso.extraInfo ?: "",
            sensorData,
            userIdEnc.encrypt()
        ).doOnSubscribe { loading.value = true }
            .doOnTerminate { loading.value = false }
            .subscribe({
                EventBridge.logWithParent(
                    "register_success", pageName,
                    "provider", sso.provider.stringName,
                    "email", sso.email
                )
                // Success advances the sign-up step, which the screen observes through
                // registerStepLiveData.
                incrementRegisterStep()
            }, {
                // Clears the stored user before the error body is inspected.
                UserStore.clear()
                try {
                    if (it is RetrofitException) {
                        // If parsing the error body throws, the catch resets emailInput to null.
                        // Errors that are not a RetrofitException leave emailInput unchanged.
                        val ky = it.getErrorBodyAs(ErrorResponse::class.java)
                        emailInput.value = ky.message
                    }
                } catch (ignored: Throwable) {
                    emailInput.value = null
                }
            }).addTo(disposables)
    }

    /**
     * The pageName parameter shadows the property, so the analytics events here use the argument.
     * This call also needs accountId, and it sends the email and nickname that signUpBySSO leaves
     * out.
     */
    fun signUp(pageName:String) {
        val sso = socialSignIn ?: return
        val userIdEnc = userNameLiveData.value ?: return
        val accountIdValue = accountId ?: return
        val items = registerItems ?: return
        // A missing sensor value is sent as an empty string.
        val sensorDataValue = sensorData ?: ""
        EventBridge.logWithParent(
            "btn_register", pageName,
            "provider", sso.provider.stringName,
            "email", sso.email
        )
        // The UI type comes from app config, and "A" is used when the key is absent.
        AuthRepository.signUp(
            sso.email,
            accountIdValue,
            nickname.orEmpty(),
            "${items[2].value}",
            "${items[3].value}",
            "${items[4].value}",
            sso.provider,
            sso.extraInfo,
            sensorDataValue,
            AppConfigStore.getString("APP_AUTH_REGISTER_UI_TYPE", "A"),
            userIdEnc.encrypt()
        ).doOnSubscribe { loading.value = true }
            .doOnTerminate { loading.value = false }
            .subscribe({
                EventBridge.logWithParent(
                    "register_success", pageName,
                    "provider", sso.provider.stringName,
                    "email", sso.email
                )
                UserRetentionTracker.logSignUpSuccess()
                incrementRegisterStep()
            }, {
                UserStore.clear()
                try {
                    if (it is RetrofitException) {
                        val ky = it.getErrorBodyAs(ErrorResponse::class.java)
                        // Maps server codes to fields: 1201 raises the email error flag, 1202 sets
                        // visibleToggle, 1601 puts the message in errorMessage, and any other code
                        // puts it in emailInput.
                        when(ky.code) {
                            1201-> { // edit_email_format_error
                                EventBridge.logWithParent(
                                    "edit_email_format_error", pageName,
                                    "provider", sso.provider.stringName,
                                    "email", sso.email
                                )
                                emailErrorFlag.value = true
                            }
                            1202-> { // display_name_format_error
                                EventBridge.logWithParent(
                                    "display_name_format_error", pageName,
                                    "provider", sso.provider.stringName
                                )
                                visibleToggle.value = true
                            }
                            1601-> { //edit_password_format_error
                                EventBridge.logWithParent(
                                    "edit_password_format_error", pageName,
                                    "provider", sso.provider.stringName
                                )
                                errorMessage.value = ky.message
                            }
                            else -> {
                                emailInput.value = ky.message
                            }
                        }
                    }
            } catch (ignored: Throwable) {
            emailInput.value = null
            }
        }).addTo(disposables)

    }

    /**
     * Both arrays need at least three elements. With the defaults, the key input is
     * "false,0.0,0.0,0.0,0.0,0.0,0.0" before generateKey is applied.
     */
    fun updateSensorData(
        correctFlag: Boolean = false,
        previousSensor: FloatArray = floatArrayOf(0f, 0f, 0f),
        lastSensor: FloatArray = floatArrayOf(0f, 0f, 0f)
    ) {
        val input =
            "$correctFlag,${previousSensor[0]},${previousSensor[1]},${previousSensor[2]},${lastSensor[0]},${lastSensor[1]},${lastSensor[2]}"
        sensorData = input.generateKey()
    }

    /**
     * Only the first call takes effect, so a later call does not reset progress already stored in
     * registerStep.
     */
    fun initRegisterStep(step: Int) {
        if (registerStep.value == null) {
            registerStep.value = step
        }
    }

    /**
     * Steps are 1-based against fragments. For example, with five fragments and pageIndex 2, step
     * 1 checks fragments[0], steps 3 and 4 check fragments[2] and fragments[3], and steps 0, 2 and
     * 5 return false.
     */
    fun isNotSmsFragment(): Boolean {
        val index = registerStep.value ?: 0
        return when {
            index in 1 until pageIndex -> fragments[index - 1] != SmsAuthFragment::class.java
            index in pageIndex + 1 until fragments.size -> fragments[index - 1] != SmsAuthFragment::class.java
            else -> false
        }
    }

    fun loadDeviceInfo(context: Context) {
        // The device id is stored first, because the fallback branch below copies it.
        deviceId.value = DeviceInfo.load(context)
        val phoneEnc = userInfo?.smsAuthInfo?.phoneNumberEnc
        // With no encrypted phone number, the device id serves as the user name that the sign-up
        // calls encrypt and send.
        if (phoneEnc.isNullOrBlank()) {
            userName.value = deviceId.value
        } else {
            userName.value = phoneEnc.decrypt()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes of pending sign-up requests, so their callbacks no longer update this
        // ViewModel's LiveData.
        disposables.clear()
    }

    enum class ButtonType {
        NONE, NEXT, COMPLETE, OK
    }

    /**
     * value holds the numeric code for each option, with NONE mapped to -1.
     */
    enum class Gender(val value: Int) {
        NONE(-1), MALE(1), FEMALE(2)
    }

    /**
     * As with Gender, NONE maps to -1, while SINGLE is 0 and MARRIED is 1.
     */
    enum class MaritalStatus(val value: Int) {
        NONE(-1), SINGLE(0), MARRIED(1)
    }

    enum class RightButtonType {
        NONE, SKIP
    }
}
