package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.VolleyError
import com.braroto.moves.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The app's additional registration steps after sign-up (gender, marital status, birth year,
 * region, recommend code), shared by their fragments through the activity: the answers, the
 * service registration on the main-logic server (/signup_users) and the events the screens show.
 */
class RegisterViewModel : ViewModel() {
    private var pageName: String = ""

    var gender: SignUpViewModel.Gender? = null
    var maritalStatus: SignUpViewModel.MaritalStatus? = null
    var birthYear: Int = 0

    /** The chosen region (index of the region wheel), -1 when none. */
    var index: Int = -1
    private var recommendCode: String? = null

    private val loading = MutableLiveData<Boolean>()
    private val toast = MutableLiveData<Any>()
    private val dialog = MutableLiveData<Any>()
    private val login = MutableLiveData<Boolean>()
    private val logout = MutableLiveData<Boolean>()
    private val logoutAll = MutableLiveData<Boolean>()
    private val referrerError = MutableLiveData<Boolean>()
    private val confirmButton = MutableLiveData<Unit>()
    private val landingUri = MutableLiveData<Uri>()
    private val lottie = MutableLiveData<String>()
    private val recommendReward = MutableLiveData<Int>()
    private val reward = MutableLiveData<Int>()

    val loadingEvents: LiveData<Boolean> get() = loading
    val toastEvents: LiveData<Any> get() = toast
    val dialogEvents: LiveData<Any> get() = dialog
    val loginEvents: LiveData<Boolean> get() = login
    val logoutEvents: LiveData<Boolean> get() = logout
    val logoutAllEvents: LiveData<Boolean> get() = logoutAll

    fun progressEvent(): LiveData<Boolean> = loading
    fun toastEvent(): LiveData<Any> = toast
    fun dialogEvent(): LiveData<Any> = dialog
    fun referrerErrorEvent(): LiveData<Boolean> = referrerError
    fun confirmButtonEvent(): LiveData<Unit> = confirmButton
    fun landingUriEvent(): LiveData<Uri> = landingUri
    fun lottieEvent(): LiveData<String> = lottie
    fun recommendRewardEvent(): LiveData<Int> = recommendReward
    fun rewardEvent(): LiveData<Int> = reward

    fun setPageName(name: String) {
        pageName = name
    }

    fun gender(): Int? = gender?.value

    fun birthYear(): Int = birthYear

    fun marriageStatus(): Int? = maritalStatus?.value

    fun regionCode(): Int = index

    fun recommendCode(): String? = recommendCode

    fun setRecommendCode(code: String?) {
        recommendCode = code
    }

    fun runDelayed(delayMillis: Long, block: () -> Unit) {
        viewModelScope.launch {
            delay(delayMillis)
            block()
        }
    }

    /** The registration is over: the register screen completes. */
    fun finishRegister() {
        confirmButton.value = Unit
    }

    /**
     * Registers the answers with the main-logic server. On success the reward (with or without a
     * recommend code) is shown and, with a completion lottie or landing page from the server,
     * those too; a rejected recommend code asks the user to re-enter or skip it.
     */
    fun register(
        activity: Activity,
        birthYear: String,
        gender: Int,
        regionCode: Int,
        marriage: Int,
        sensorData: String,
        recommendCode: String?
    ) {
        val params = HashMap<String, Any>()
        params["user[birth_year]"] = birthYear
        params["user[sex]"] = gender
        params["user[location1]"] = regionCode
        params["user[location2]"] = -1
        params["user[marriage]"] = marriage
        params["sensor_data"] = sensorData
        if (!recommendCode.isNullOrBlank()) params["referrer_code"] = recommendCode
        AppPrefs.getUserId()?.let { params["encrypt_key"] = it }
        // the path's {nickname_enc}: the account just signed up (no app user is stored before this answer)
        params["nickname_enc"] = UserStore.getMaskedNickname()
        loading.value = true
        ApiEndpoint.PUT_QUATAVO_SERVICE_REGISTER.requestString(activity, params, object : ApiEndpoint.Callback2<String> {
            override fun onSuccess(apiEndpoint: ApiEndpoint?, response: String?) {
                loading.value = false
                try {
                    val json = JSONObject(response ?: "{}")
                    val status = json.optJSONObject("options")?.optInt("status_code", 200) ?: 200
                    if (status / 100 != 2) {
                        val message = json.optJSONArray("errors")?.optJSONObject(0)?.optString("message")
                        if (!recommendCode.isNullOrBlank()) referrerError.value = true
                        else dialog.value = message ?: R.string.err_data_processing
                        return
                    }
                    val body = json.opt("body").let { if (it is org.json.JSONArray) it.optJSONObject(0) else it as? JSONObject }
                    UserInfoParser.fromJson(body)?.let { AppPrefs.saveUser(it) }
                    val rewardValue = body?.optInt("reward", 0) ?: 0
                    val lottieValue = body?.optString("complete_lottie").orEmpty()
                    val landing = body?.optString("landing_uri").orEmpty()
                    when {
                        lottieValue.isNotBlank() -> lottie.value = lottieValue
                        landing.isNotBlank() -> landingUri.value = Uri.parse(landing)
                    }
                    if (rewardValue > 0) {
                        if (recommendCode.isNullOrBlank()) reward.value = rewardValue
                        else recommendReward.value = rewardValue
                    }
                    if (lottieValue.isBlank()) confirmButton.value = Unit
                } catch (e: Exception) {
                    dialog.value = R.string.err_data_processing
                }
            }

            override fun onError(apiEndpoint: ApiEndpoint?, error: VolleyError?) {
                loading.value = false
                dialog.value = R.string.err_data_processing
            }
        })
    }

    /** Signs in the stored user on the main-logic server; success completes the register screen (logoutAllEvents). */
    fun login(context: Context, isRegister: Boolean) {
        val params = HashMap<String, Any>()
        AppPrefs.getUserId()?.let { params["encrypt_key"] = it }
        ApiEndpoint.POST_AUTH_LOGIN.requestString(
            context, params,
            LoginResponseHandler(
                "RegisterViewModel", context, isRegister, pageName,
                { loading.value = it }, { toast.value = it }, { dialog.value = it }
            ) { user ->
                AppPrefs.saveUser(user)
                logoutAll.value = true
            }
        )
    }

    /** A profile stored on the device (auto login): it becomes the app user. */
    fun autoLogin(context: Context, profile: UserInfo?) {
        if (profile == null) {
            handleAutoLoginError()
            return
        }
        AppPrefs.saveUser(profile)
        login.value = true
    }

    fun handleAutoLoginError() {
        dialog.value = R.string.err_data_processing
        login.value = false
    }

    /** Drops the app's session of this user; the register screen closes. */
    fun logout(context: Context) {
        AppPrefs.clearSession()
        logout.value = true
    }

    /** Without a connection the answers are kept and registration goes on to completion. */
    fun startSignUp(context: Context) {
        logoutAll.value = true
    }
}
