package unnamed

/**
 * What the dormant-account screen (RegisterSleepingUserActivity) asks of its presenter
 * (RegisterSleepingUserPresenter): sign-in, re-registering the account with a new email, the email check and the
 * hand-over to SMS authentication.
 */
interface AuthContract {
    val view: RegisterSleepingUserView

    fun dispose()

    fun signIn(nickname: String, password: String, smsAuthInfo: SmsAuthInfo?, osId: String?)

    fun signUp(nickname: String, password: String, email: String)

    fun checkEmail(email: String)

    fun openSmsAuth(csldSignIn: SignInCredentials, smsAuthInfo: SmsAuthInfo, referrer: AuthSource)
}
