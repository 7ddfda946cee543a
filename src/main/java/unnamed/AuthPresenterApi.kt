package unnamed

import android.content.Intent
import com.braroto.auth.data.NBTUser

/**
 * The login screen's presenter (AuthPresenter): account sign-in, Google sign-in from the Google
 * activity result, and the hand-over to SMS authentication.
 */
interface AuthPresenterApi {
    var view: AuthLoginView

    fun signIn(account: String, password: String, smsAuthInfo: SmsAuthInfo?, extra: String?)

    fun signInWithGoogle(intent: Intent?)

    fun forwardSmsAuth(smsAuthInfo: SmsAuthInfo, referrer: AuthSource, provider: NBTUser.Provider)
}
