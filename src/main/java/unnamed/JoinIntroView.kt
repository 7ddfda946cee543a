/*
 * Sign-in view contract: a confirm prompt for a user, then loading, success, retry or error
 * states, where the error message defaults to null.
 */
package unnamed

import com.braroto.auth.data.NBTUser

interface JoinIntroView: BaseSignInView<JoinIntroPresenterApi>{
    fun showSignIn(user: NBTUser, onConfirm: () -> Unit, onCancel: () -> Unit)

    fun showSignInSuccess(credentials: SignInCredentials)

    fun showSignInLoading(credentials: SignInCredentials)

    fun showSignInRetry(error: InvalidateTarget)

    fun showSignInError(error: InvalidateTarget, message: String? = null)

    /** The find-account button of the intro screen. */
    fun onFindAccountClicked()
}
