/*
 * Handles the string response of a login or register request. onSuccess hides the spinner, then
 * offers the response to the session-expired, error-message and email-update handlers in that
 * order, stopping at the first that returns true. Only a response none of them claims has the
 * first element of its body array parsed into a UserInfo. The toast and dialog callbacks receive
 * either a string resource id or a message string.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.android.volley.VolleyError
import com.quatavo.MainApplication
import com.quatavo.ui.view.UpdateEmailDialog
import com.braroto.auth.data.NBTUser
import com.braroto.auth.receiver.AuthReceiver
import com.braroto.moves.R
import org.json.JSONObject

internal class LoginResponseHandler(
    val logTag: String, // Logger tag
    val context: Context,
    val isRegister: Boolean,
    private val pageName: String,
    private val progressCallback: (Boolean) -> Unit,
    private val toastCallback: (Any) -> Unit,
    private val dialogCallback: (Any) -> Unit,
    private val completeCallback: (UserInfo) -> Unit
) : ApiEndpoint.Callback2<String> {

    /**
     * Counts token refreshes after 401 responses; nothing here resets it, so the limit of three
     * holds for the life of this handler.
     */
    private var retryCount = 0

    override fun onError(api: ApiEndpoint?, e: VolleyError?) {
        ApiEndpoint.hideSpinner()
        progressCallback.invoke(false)
        e?.printStackTrace()
    }

    private fun handleSessionExpired(api: ApiEndpoint?, response: String?): Boolean {
        try {
            val options = JSONObject(response).getJSONObject("options")
            // With retryCount at 0, 1 and 2, a 401 refreshes the token and resends; the fourth 401
            // takes the branch below. A body without options or status_code throws, is logged, and
            // yields false.
            if (options.getInt("status_code") == 401 && retryCount < 3) {
                retryCount++

                AuthRepository.refreshAuthToken().subscribe({
                    // Resends with this same handler as callback, so the new response comes back
                    // through onSuccess and the counter.
                    api?.requestString(MainApplication.instance, null, this)
                }, {
                    Logger2.logError(logTag, "", it)
                    toastCallback.invoke(R.string.login_err_unknown)
                })

                return true
            }else if(options.getInt("status_code") == 401 && retryCount >= 3){
                toastCallback.invoke(R.string.login_err_unknown)
                api?.cancelRequests(MainApplication.instance)
                if(context is Activity){
                    context.finish()
                }
                return true
            }
        } catch (throwable: Throwable) {
            Logger2.logError(logTag, "error=%s", throwable.message)
        }
        return false
    }

    private fun handleEmailUpdateRequired(api: ApiEndpoint?, response: String?): Boolean {
        val url = api?.url
        try {
            val json = JSONObject(response)
            // A null url or a body that is not JSON throws into the catch below and returns false;
            // a confirmed dialog feeds its result back into onSuccess as a login response.
            val dialog = UpdateEmailDialog.create(url!!, json) {
                onSuccess(ApiEndpoint.POST_AUTH_LOGIN, it)
            }
            dialog?.run {
                // Dismissing resets the stored user, broadcasts an empty user, and finishes the
                // context when it is an Activity.
                dismissAction = {
                    this@LoginResponseHandler.context.let {
                        UserStore.setUser(NBTUser())
                        UserStore.clear()
                        AuthReceiver.broadcastSetUser(it, "","","")

                        if (it is Activity) {
                            it.finish()
                        }
                    }
                }
                showIn(this@LoginResponseHandler.context, "update_email")
                return true
            }
        } catch (e: Exception) {
            Logger2.logError(logTag, "error=%s", e.message)
        }
        return false
    }

    private fun handleErrorResponse(api: ApiEndpoint?, response: String?): Boolean {
        try {
            // A null response throws here, so this handler returns false and the next handler gets
            // the same response.
            if (response!!.contains("Internet Access Fail")) {
                dialogCallback.invoke(R.string.err_data_processing)
                return true
            }
            val body = JSONObject(response)

            with(body) {
                // A missing or empty errors array is not an error; otherwise only the first
                // entry's message is shown, or the generic resource when that message is blank.
                if (!has("errors") || getJSONArray("errors").length() <= 0) return false
                val message = getJSONArray("errors").getJSONObject(0).getString("message")
                if (message.isNullOrBlank()) {
                    dialogCallback.invoke(R.string.err_data_processing)
                } else {
                    dialogCallback.invoke(message)
                }
            }
            return true
        } catch (e: Exception) {
            Logger2.logError(logTag, "error=%s", e.message)
        }
        return false
    }

    override fun onSuccess(api: ApiEndpoint?, response: String?) {
        ApiEndpoint.hideSpinner()
        progressCallback.invoke(false)
        try {
            if (handleSessionExpired(api, response)) return
            if (handleErrorResponse(api, response)) return
            if (handleEmailUpdateRequired(api, response)) return

            val body =
                JSONObject(response).getJSONArray("body").getJSONObject(0)

            // Try parsing user info
            UserInfoParser.fromJson(body)?.let {
                UserRetentionTracker.run {
                    logLoginSuccess()
                    // a new login replaces the reminders of the previous session
                    cancelRetentionReminders(this@LoginResponseHandler.context)
                    scheduleRetentionReminders(this@LoginResponseHandler.context)
                }
                // Registration still logs success and reschedules reminders but skips
                // completeCallback.
                if (!isRegister) completeCallback.invoke(it)
            }
        } catch (e: Exception) {
            // Any parse failure, including a missing body array, ends in the generic
            // data-processing dialog.
            Logger2.logError(logTag, "error=%s", e.message)
            dialogCallback.invoke(R.string.err_data_processing)
        }
    }
}
