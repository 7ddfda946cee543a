package unnamed

/**
 * A stream screen that can show messages, loading and empty states, and open post detail with
 * optional SMS auth and sign-up type.
 */
interface StreamContract: DialogShower{
    fun showMessage(isForce: Boolean, message: String)
    fun onLoadStarted()
    fun onLoadFinished()

    fun showPostDetail(credentials: SignInCredentials, authInfo: SmsAuthInfo, signUpType: AuthSource)
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
}
