/*
 * Drives the sign-in screen: each sign-in path subscribes to an AuthRepository stream, shows a
 * progress dialog while it runs, and turns the result or server error code into a call on
 * JoinIntroView. Account and password sign-in checks the input first, then picks the EMAIL or
 * QUATAVO provider. Social sign-in either goes on to token sign-in or hands the result to the
 * view. Error code 495 on any path starts SMS authentication with the info the server sent.
 * Subscriptions join the inherited disposables, except the auto sign-in one, which is kept in
 * disposable so cancelAutoSignIn can cancel it.
 */
package unnamed

import com.braroto.auth.data.NBTUser
import com.braroto.auth.data.SocialSignIn
import com.braroto.network.RetrofitException
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlin.Triple

class JoinIntroPresenter(override val view: JoinIntroView, private val phoneNumber: String) : BaseTokenSignInPresenter(view),
    JoinIntroPresenterApi {

    override val tokenSignInView: BaseSignInView<*> get() = view

    /** Nothing to load when the screen starts; sign-in begins on the user's action. */
    override fun start() {}

    override fun detach() {
        this.disposable?.dispose()
        detachView()
    }

    /**
     * Holds only the auto sign-in subscription from startAutoSignIn, so cancelAutoSignIn can dispose
     * it; each call to startAutoSignIn replaces it.
     */
    private var disposable: Disposable? = null

    override fun cancelAutoSignIn() {
        this.disposable?.dispose()
    }

    override fun startAutoSignIn() {
        this.disposable?.dispose()
        // On success the user goes to the view through presentUser, with getUserInfo as the
        // success callback and UserStore.clear as the failure callback.
        AuthRepository.autoSignIn("", null, null, null)
                .doOnSubscribe { view.showProgressDialog() }
                .doOnTerminate { view.hideProgressDialog() }
                .subscribe({
                    presentUser(it, { getUserInfo() }) { UserStore.clear() }
                }, { e ->
                    try {
                        when (e) {
                            is RetrofitException -> {
                                val errorResponse = e.getErrorBodyAs(ErrorResponse::class.java)
                                when (errorResponse.code) {
                                    // A 495 response that carries SMS auth info builds an NBTUser
                                    // from that info and, through presentUser, starts SMS auth
                                    // with AUTO_SIGN_IN as the source. If the info is null,
                                    // nothing is shown.
                                    495 -> {
                                        errorResponse.smsAuthInfo?.apply {
                                            val user = NBTUser(this.email, this.currentSave, this.createdAt,
                                                    provider = this.provider)
                                            presentUser(user, { view.startRegistration(this, AuthSource.AUTO_SIGN_IN, null, null, null) }) { UserStore.clear() }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // the failure text is built but not reported anywhere
                        view.pageName
                        "error=${e.message}"
                        view.showErrorDialogWithDefaults()
                    }
                    // This runs after every error, the 495 path included, so the store is cleared
                    // even when SMS auth was started.
                    UserStore.clear()
                })
                .let { disposable = it }
    }

    override fun signIn(account: String,
                        password: String,
                        smsAuthInfo: SmsAuthInfo?,
                        simSerial: String?) {
        // A blank account, for example "  ", stops here with an ID error and sends nothing.
        // Otherwise the ID error is reset through showSignInRetry before the password is checked
        // the same way.
        when {
            account.isBlank() -> {
                view.showSignInError(InvalidateTarget.INVALIDATE_ID)
                return
            }
            !account.isBlank() -> {
                view.showSignInRetry(InvalidateTarget.INVALIDATE_ID)
            }
        }
        when {
            password.isBlank() -> {
                view.showSignInError(InvalidateTarget.INVALIDATE_PW)
                return
            }
            else -> {
                view.showSignInRetry(InvalidateTarget.INVALIDATE_PW)
            }
        }

        // An account that passes isEmailAddress goes into the email slot with the EMAIL provider.
        // Anything else goes into the quatavoId slot, so a plain login name becomes (name, "",
        // QUATAVO).
        val (quatavoId, email, provider) = if (account.isEmailAddress()) {
            Triple("", account, NBTUser.Provider.EMAIL)
        } else {
            Triple(account, "", NBTUser.Provider.QUATAVO)
        }
        view.showSignInRetry(InvalidateTarget.INVALIDATE_ID_OR_PW)

        // The SMS fields are sent only when smsAuthInfo is present; otherwise each one is null.
        AuthRepository.signIn(provider, quatavoId, email, password,
                smsAuthInfo?.phoneNumberEnc,
                smsAuthInfo?.transactionId,
                smsAuthInfo?.payload,
                simSerial)
                .doOnSubscribe { view.showProgressDialog() }
                .doOnTerminate { view.hideProgressDialog() }
                .subscribe({ signInResult ->
                    view.onSignInCompleted(null, null)
                }, { e ->
                    UserStore.clear()
                    // Errors other than RetrofitException match no branch. An exception thrown
                    // while parsing the body or calling the view is caught and shows the default
                    // error dialog.
                    try {
                        when (e) {
                            is RetrofitException -> {
                                val errorResponse = e.getErrorBodyAs(ErrorResponse::class.java)
                                // The credentials keep the same split of account fields, so the
                                // view can continue with them.
                                val credentials = SignInCredentials(email, quatavoId, password)
                                when (errorResponse.code) {
                                    // A 400 or 401 response shows an ID-or-password error with the
                                    // server message, 495 starts SMS auth for SIGN_IN, and any
                                    // code without its own branch goes to handleError.
                                    400, 401 -> view.showSignInError(
                                            InvalidateTarget.INVALIDATE_ID_OR_PW, errorResponse.message)
                                    495 -> {
                                        errorResponse.smsAuthInfo?.let {
                                            view.startRegistration(
                                                    it, AuthSource.SIGN_IN, null, provider, credentials)
                                        }
                                    }
                                    // Codes 1102 and 1103 hand the credentials to the view through
                                    // two different calls.
                                    1102 -> {
                                        view.showSignInSuccess(credentials)
                                    }
                                    1103 -> {
                                        view.showSignInLoading(credentials)
                                    }
                                    else -> handleError(e)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        view.showErrorDialogWithDefaults()
                    }
                })
                .addTo(disposables)

    }

    override fun signInWithSocial(socialId: String?,
                                  provider: NBTUser.Provider,
                                  accessToken: String?,
                                  quatavoCookie: String?,
                                  deviceId: String?,
                                  additionalInfo: String?) {
        AuthRepository.socialSignIn(
                socialId, provider, accessToken, quatavoCookie, deviceId, additionalInfo)
                .doOnSubscribe { view.showProgressDialog() }
                .doOnTerminate { view.hideProgressDialog() }
                .subscribe({ socialSign ->
                    if (socialSign.isSignIn) {
                        // When the server reports the user as already signed in, sign-in goes on
                        // through the inherited observeTokenSignIn. Otherwise the view gets the
                        // result and the social token it was signed in with.
                        observeTokenSignIn()
                    } else {
                        view.startSocialSignUp(socialSign, socialId)
                    }
                    // The provider is logged out on the success path as well as on the error path.
                    logoutProvider(provider)
                }, { e ->
                    UserStore.clear()
                    try {
                        when (e) {
                            is RetrofitException -> {
                                val errorResponse = e.getErrorBodyAs(ErrorResponse::class.java)
                                when (errorResponse.code) {
                                    495 -> {
                                        errorResponse.smsAuthInfo?.let {
                                            // For SOCIAL_START the call passes socialId and
                                            // provider but no credentials.
                                            view.startRegistration(it, AuthSource.SOCIAL_START, socialId, provider, null)
                                        }
                                    }
                                    else -> handleError(e)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // the failure text is built but not reported anywhere
                        view.pageName
                        "error=${e.message}"
                        view.showErrorDialogWithDefaults()
                    }
                    logoutProvider(provider)
                })
                .addTo(disposables)
    }

    /**
     * Only a RetrofitException shows a dialog, with the parsed server message; other throwables
     * are ignored here. A parse failure is thrown on to the caller's catch.
     */
    override fun handleError(error: Throwable) {
        when (error) {
            is RetrofitException -> {
                val errorResponse = error.getErrorBodyAs(ErrorResponse::class.java)
                view.showErrorDialogWithDefaults(errorResponse.message, "")
            }
        }
    }

    /**
     * Runs only as presentUser's success callback after auto sign-in. Success moves to the next
     * page; failure clears the store and reports through handleError, with the default dialog if
     * that throws.
     */
    private fun getUserInfo() {
        AuthRepository.signInWithToken()
                .doOnSubscribe { view.showProgressDialog() }
                .doOnTerminate { view.hideProgressDialog() }
                .subscribe({ user ->
                    view.onSignInCompleted(null, null)
                }, { error ->
                    UserStore.clear()
                    try {
                        handleError(error)
                    } catch (e: Exception) {
                        view.showErrorDialogWithDefaults()
                    }
                }).addTo(disposables)
    }

    /**
     * Every path that holds an NBTUser goes through here, so showSignIn receives both callbacks
     * and determines which of them runs.
     */
    private fun presentUser(
            nbtUser: NBTUser,
            onSuccess: () -> Unit,
            onFail: () -> Unit) {
        view.showSignIn(nbtUser, onSuccess, onFail)
    }

}
