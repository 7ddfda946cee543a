/*
 * View callbacks for sign-in errors tied to a target or credentials, SMS input and progress.
 */
package unnamed

interface SignInView : BaseSignInView<Any> {
    fun showSignInError(target: InvalidateTarget, message: String? = null)
    fun showAuthError(credentials: SignInCredentials)
    fun showRegisterError(credentials: SignInCredentials)
    fun showSmsInput(target: InvalidateTarget)
    fun hideProgress()
}
