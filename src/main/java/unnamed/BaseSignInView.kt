package unnamed

import com.braroto.auth.data.NBTUser
import com.braroto.auth.data.SocialSignIn

/**
 * A sign-in screen as its presenter drives it (UserServiceActivity implements it): registration
 * after SMS authentication, social sign-up, account and social sign-in, completion and the
 * unavailable-account dialogs.
 */
interface BaseSignInView<T> : PageView<T> {
    fun startRegistration(
        smsAuthInfo: SmsAuthInfo, referrer: AuthSource,
        email: String?, provider: NBTUser.Provider?,
        credentials: SignInCredentials?
    )

    fun startSocialSignUp(socialSignIn: SocialSignIn, extra: String?)

    fun signInWithAccount(account: String, password: String)

    fun onSignInCompleted(tempPasswordUsed: Boolean?, password: String?)

    fun signInWithKakao()

    fun signInWithFacebook()

    fun signInWithGoogle()

    fun showDuplicateAccountDialog()

    fun showNotFoundAccountDialog()
}
