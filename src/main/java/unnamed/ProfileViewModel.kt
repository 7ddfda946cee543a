/*
 * Holds profile state for observers in four LiveData streams: user info, reward status history, an
 * error message and a numeric status code. refreshUserInfo asks AccountRefresher to refresh and,
 * in its callback, copies the stored account into the user info stream. loadRewardHistory sends
 * the user id and its encrypted form to the reward history endpoint and routes the reply to at
 * most one stream: the first server error message, the parsed statuses, or a status code of -1 for
 * a failed request and -2 for an unusable reply.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class ProfileViewModel : ViewModel() {
    
    companion object {
        private val logTag = AuthViewModel::class.java.getLogTag() ?: ""
    }
    
    /**
     * Backing streams are created on first access; only read-only LiveData views of them are
     * exposed.
     */
    private val statusCodeData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    private val errorMessageData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private val userInfoData: MutableLiveData<SaveInfo> by lazy { MutableLiveData<SaveInfo>() }
    private val statusesData: MutableLiveData<ArrayList<History>> by lazy { MutableLiveData<ArrayList<History>>() }
    
    fun getStatuses(): LiveData<ArrayList<History>> {
        return statusesData
    }

    fun getErrorMessage(): LiveData<String> {
        return errorMessageData
    }

    fun getStatusCode(): LiveData<Int> {
        return statusCodeData
    }

    fun getUserInfo(): LiveData<SaveInfo> {
        return userInfoData
    }
    
    private fun loadUserInfo(context: Context) {
        try {
            // Any exception while reading the account is logged and the previous value stays in
            // place; setting value requires the main thread.
            userInfoData.value = AccountRefresher.getInstance(context.applicationContext).userAccount
        } catch (e: Exception) {
            Logger2.error(logTag, "error=%s", e.message)
        }
    }
    
    @Suppress("unused")
    fun loadRewardHistory(context: Context) {
        // The user id is sent both plain and encrypted; a null or empty id sends null in the
        // encrypted field instead of being encrypted.
        val nickname = AppPrefs.getUserId()
        ApiEndpoint.REWARD_HISTORY.requestString(
            context,
            MapBuilder.build<String, Any?>(
                "nickname", AppPrefs.getUserId(),
                "nickname_enc", if (TextUtils.isEmpty(nickname)) null else nickname.encrypt()
            ),
            object : ApiEndpoint.Callback2<String> {
                override fun onError(api : ApiEndpoint?, error : VolleyError?) {
                    Logger2.error(logTag, "%s=%s", api, error)
                    // -1 marks a failed request, while -2 marks a response that arrived but could
                    // not be used.
                    statusCodeData.value = -1
                }
                
                override fun onSuccess(api : ApiEndpoint?, response : String?) {
                    Logger2.debug(logTag, "api=%s, response=%s", api, response)
                    try {
                        JSONObject(response).run {
                            // Errors are checked before statuses, and an empty errors array
                            // changes no stream.
                            if (has("errors")) {
                                getJSONArray("errors").run {
                                    if (length() > 0) {
                                        errorMessageData.value = getJSONObject(0).getString("message")
                                    }
                                }
                            } else if (has("statuses")) {
                                getJSONArray("statuses").run {
                                    // TypeToken keeps the generic element type so that Gson builds
                                    // History objects; the array is serialised again with
                                    // toString() for parsing.
                                    val type = object : TypeToken<ArrayList<History>>() {}.type
                                    statusesData.value = Gson().fromJson(toString(), type)
                                }
                            } else {
                                statusCodeData.value = -2
                            }
                        }
                    } catch (e: Exception) {
                        Logger2.error(logTag, "error=%s", e.message)
                        // Malformed JSON or a failed conversion ends up here and reports -2.
                        statusCodeData.value = -2
                    }
                }
            }
        )
    }
    
    fun refreshUserInfo(context: Context) {
        AccountRefresher.getInstance(context.applicationContext).refreshAccount(true) {
            loadUserInfo(context)
        }
    }
}
