package unnamed

/**
 * The dormant-account screen (RegisterSleepingUserActivity) as RegisterSleepingUserPresenter drives
 * it: messages, loading and empty states, and the hand-over to SMS authentication with the sign-up
 * type.
 */
interface RegisterSleepingUserView: DialogShower{
    fun showMessage(isForce: Boolean, message: String)
    fun onLoadStarted()
    fun onLoadFinished()

    fun showPostDetail(credentials: SignInCredentials, authInfo: SmsAuthInfo, signUpType: AuthSource)
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
}
