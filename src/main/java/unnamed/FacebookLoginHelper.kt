package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONObject

/**
 * Facebook sign-in through the Facebook SDK's LoginManager, asking for the email permission. The
 * callback gets the access token and the account's email when the email permission was granted
 * (null otherwise); cancel and error give (null, null).
 */
object FacebookLoginHelper {
    private const val EMAIL = "email"

    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    /** The request code the SDK's login activity answers with. */
    val requestCode: Int
        get() = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()

    fun login(activity: Activity, callback: (AccessToken?, String?) -> Unit) {
        val manager = LoginManager.getInstance()
        manager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val token = result.accessToken
                if (EMAIL !in result.recentlyGrantedPermissions) {
                    callback(token, null)
                    return
                }
                val request = GraphRequest.newMeRequest(token, object : GraphRequest.GraphJSONObjectCallback {
                    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
                        callback(token, obj?.optString(EMAIL)?.takeIf { it.isNotBlank() })
                    }
                })
                request.parameters = Bundle().apply { putString("fields", EMAIL) }
                request.executeAsync()
            }

            override fun onCancel() {
                callback(null, null)
            }

            override fun onError(error: FacebookException) {
                callback(null, null)
            }
        })
        manager.logInWithReadPermissions(activity, listOf(EMAIL))
    }

    /** Whether the current Facebook token already holds the email permission. */
    fun hasEmailPermission(): Boolean =
        AccessToken.getCurrentAccessToken()?.permissions?.contains(EMAIL) == true

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbackManager.onActivityResult(requestCode, resultCode, data)

    /** Ends the Facebook session of the SDK. */
    fun signOut() {
        LoginManager.getInstance().logOut()
    }
}
