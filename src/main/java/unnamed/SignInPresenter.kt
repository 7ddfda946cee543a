/*
 * Presenter that checks ID and password input, then runs ID or social sign-in through
 * AuthRepository and reports to SignInView. Each call shows a progress dialog while the stream
 * runs and adds its subscription to disposables. On failure, UserStore is cleared. For a
 * RetrofitException, the error body's code picks the view reaction: an auth or register error, a
 * field error, an SMS registration flow for 495, or the inherited handleError.
 */
package unnamed

import com.braroto.auth.data.NBTUser
import com.braroto.network.RetrofitException
import io.reactivex.rxkotlin.addTo
import kotlin.Triple

class SignInPresenter(private val signInView: SignInView) : BaseTokenSignInPresenter(signInView) {

    /**
     * Both view and tokenSignInView return the constructor's signInView, so the base class talks
     * to the same object.
     */
    override val view: SignInView get() = signInView
    override val tokenSignInView: BaseSignInView<*> get() = view

    override fun signIn(id: String, pw: String, smsData: SmsAuthInfo?, tStoreToken: String?) {
        // A blank ID returns before the password is checked, so only the ID error is shown.
        if (id.isBlank()) {
            view.showSignInError(InvalidateTarget.INVALIDATE_ID)
            return
        }
        if (!id.isBlank()) view.showSmsInput(InvalidateTarget.INVALIDATE_ID)

        if (pw.isBlank()) {
            view.showSignInError(InvalidateTarget.INVALIDATE_PW)
            return
        }
        view.showSmsInput(InvalidateTarget.INVALIDATE_PW)

        // If isEmailAddress accepts the id, it goes into the second slot with EMAIL and the first
        // slot is empty. Otherwise it goes into the first slot with QUATAVO, for example "user1"
        // gives ("user1", "", QUATAVO).
        val loginIdResult = if (id.isEmailAddress()) Triple("", id, NBTUser.Provider.EMAIL) else Triple(id, "", NBTUser.Provider.QUATAVO)

        val ni = loginIdResult.first
        val ei = loginIdResult.second
        val provider = loginIdResult.third

        view.showSmsInput(InvalidateTarget.INVALIDATE_ID_OR_PW)
        // When smsData is null, all three SMS arguments are passed as null.
        AuthRepository.signIn(
            provider,
            ni,
            ei,
            pw,
            smsData?.phoneNumberEnc,
            smsData?.transactionId,
            smsData?.payload,
            tStoreToken
        )
            .doOnSubscribe { view.showProgressDialog() }
            .doOnTerminate { view.hideProgressDialog() }
            .subscribe(
                {
                    // Success passes null for both arguments of onSignInCompleted.
                    view.onSignInCompleted(null, null)
                },
                { throwable ->
                    UserStore.clear()
                    // A failure while parsing the error body or reacting to it lands in the catch
                    // and shows the generic error dialog. A throwable that is not a
                    // RetrofitException gets no reaction beyond the progress dialog closing.
                    try {
                        if (throwable is RetrofitException) {
                            val error = throwable.getErrorBodyAs(ErrorResponse::class.java)
                            // Credentials are built as email, id, password, so exactly one of the
                            // first two is empty.
                            val signin = SignInCredentials(ei, ni, pw)
                            when (error.code) {
                                1102 -> {
                                    view.showAuthError(signin)
                                }
                                1103 -> {
                                    view.showRegisterError(signin)
                                }
                                495 -> {
                                    // Registration starts only if the 495 body carries
                                    // smsAuthInfo; otherwise nothing is shown.
                                    error.smsAuthInfo?.let {
                                        view.startRegistration(it, AuthSource.SIGN_IN, null, provider, signin)
                                    }
                                }
                                400, 401 -> {
                                    // For 400 and 401, the server's message is passed with the
                                    // ID-or-password target.
                                    view.showSignInError(InvalidateTarget.INVALIDATE_ID_OR_PW, error.message)
                                }
                                else -> {
                                    // Any other code goes to the inherited handleError.
                                    handleError(throwable)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        view.showErrorDialog()
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Social sign-in continues into the token sign-in flow when the result is a sign-in. Otherwise
     * it opens social sign-up with the same token.
     */
    override fun signInWithSocial(token: String?, provider: NBTUser.Provider, nidAdid: String?, nidPhone: String?, alimtalkType1: String?, smsUserIntentPullVal: String?) {
        AuthRepository.socialSignIn(token, provider, nidAdid, nidPhone, alimtalkType1, smsUserIntentPullVal)
            .doOnSubscribe { view.showProgressDialog() }
            .doOnTerminate { view.hideProgressDialog() }
            .subscribe(
                { result ->
                    if (result.isSignIn) {
                        observeTokenSignIn()
                    } else {
                        view.startSocialSignUp(result, token)
                    }
                    // The provider is logged out after success here and after failure below,
                    // whichever branch ran.
                    logoutProvider(provider)
                },
                { throwable ->
                    UserStore.clear()
                    try {
                        if (throwable is RetrofitException) {
                            val errorResponse = throwable.getErrorBodyAs(ErrorResponse::class.java)
                            when (errorResponse.code) {
                                495 -> {
                                    errorResponse.smsAuthInfo?.let {
                                        // Unlike the ID flow, this passes the social token and no
                                        // credentials.
                                        view.startRegistration(it, AuthSource.SOCIAL_SIGN_IN, token, provider, null)
                                    }
                                }
                                else -> {
                                    handleError(throwable)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        view.pageName
                        "error=${ex.message}"
                        view.showErrorDialog()
                    }

                    logoutProvider(provider)
                }
            )
            .addTo(disposables)
    }
}
