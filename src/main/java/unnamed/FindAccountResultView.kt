package unnamed

import com.braroto.auth.data.NBTUser

/**
 * The find-account result screen (FindAccountResultActivity) as FindPasswordPresenter drives it,
 * and the actions of its buttons (AuthOptionsBinding).
 */
interface FindAccountResultView : PageView<FindAccountResultPresenter> {
    var presenter: FindAccountResultPresenter

    fun showResults(results: List<@JvmSuppressWildcards AccountResult>, hasAccount: Boolean, matchedUser: NBTUser?)

    /** Signed in with the chosen account. */
    fun finishWithSignIn()

    /** The find-password button of the chosen account. */
    fun onRequestTempPassword(user: NBTUser)

    /** The temporary password was sent: the find-password screen opens. */
    fun openFindPassword(user: NBTUser)

    fun openSignUp()

    fun reportSocialSignInFailure(failReason: AuthSdk.AuthErrorMessage)

    /** The social account signed in is not the chosen one. */
    fun showUnavailableAccountDialog()

    /** The sign-in button of the chosen account. */
    fun onSignInClicked(user: NBTUser)

    fun onSmsAuthRequested(smsAuthInfo: SmsAuthInfo, referrer: AuthSource, phoneNumberDigits: String?, provider: NBTUser.Provider)
}
