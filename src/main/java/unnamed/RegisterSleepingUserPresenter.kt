/*
 * Presents sign-in, sleeping-user registration and email duplicate checks for a
 * RegisterSleepingUserView. Each action subscribes to an AuthRepository observable and keeps its
 * Disposable in its own field, and dispose cancels all three. Results and server error codes
 * become calls on the view. When sign-in fails with code 495 and SMS data, the presenter routes to
 * SMS authentication through openSmsAuth.
 */
package unnamed

import com.braroto.auth.data.NBTUser
import com.braroto.network.RetrofitException
import io.reactivex.disposables.Disposable

class RegisterSleepingUserPresenter(
    override val view: RegisterSleepingUserView
) : AuthContract {
    
    private var signInDisposable: Disposable? = null
    private var signUpDisposable: Disposable? = null
    private var emailCheckDisposable: Disposable? = null
    
    override fun dispose() {
        signInDisposable?.dispose()
        emailCheckDisposable?.dispose()
        signUpDisposable?.dispose()
    }
    
    /**
     * The SMS fields are passed as null when there is no SmsAuthInfo.
     */
    override fun signIn(nickname: String, password: String, smsAuthInfo: SmsAuthInfo?, osId: String?) {
        val observable = AuthRepository.signIn(
            NBTUser.Provider.QUATAVO,
            nickname,
            "",
            password,
            smsAuthInfo?.phoneNumberEnc,
            smsAuthInfo?.transactionId,
            smsAuthInfo?.payload,
            osId
        )
        
        // The loading indicator shows on subscribe and hides on success or error; a result code of
        // 0 is reported as success together with the password.
        signInDisposable = observable.doOnSubscribe { view.showLoading() }
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { result -> view.showMessage(result.code == 0, password) },
                { e: Throwable ->
                    UserStore.clear()
                    try {
                        if (e is RetrofitException) {
                            // Only RetrofitException errors reach a dialog or SMS route; if
                            // parsing the error body throws, the catch below shows the generic
                            // error dialog.
                            val errorResponse = e.getErrorResponse(ErrorResponse::class.java)
                            if (errorResponse.code == 495) {
                                // Code 495 leads to SMS authentication only when the error carries
                                // SMS data, with the entered nickname and password as credentials.
                                errorResponse.smsAuthInfo?.also {
                                    openSmsAuth(
                                        SignInCredentials(null, nickname, password),
                                        it,
                                        AuthSource.SIGN_IN
                                    )
                                }
                            } else {
                                view.showErrorDialog(errorResponse.message, "")
                            }
                        }
                    } catch (e: Exception) {
                        view.showErrorDialog()
                    }
                }
            )
    }

    override fun signUp(nickname: String, password: String, email: String) {
        val observable = AuthRepository.registerSleepingUser(
            nickname,
            NBTUser.Provider.QUATAVO,
            password,
            email
        )
        
        signUpDisposable = observable.doOnSubscribe { view.showLoading() }
            .doOnTerminate { view.hideLoading() }
            .subscribe(
                { view.onLoadFinished() },
                { e: Throwable ->
                    try {
                        if (e is RetrofitException) {
                            val errorResponse = e.getErrorResponse(ErrorResponse::class.java)
                            // Error code 1201 calls onLoadStarted on the view instead of showing
                            // an error dialog.
                            if (errorResponse.code == 1201) {
                                view.onLoadStarted()
                            } else {
                                view.showErrorDialog(errorResponse.message, "")
                            }
                        }
                    } catch (e: Exception) {
                        view.showErrorDialog()
                    }
                }
            )
    }

    override fun checkEmail(email: String) {
        // The previous check is cancelled first, so only the latest email's result reaches the
        // view.
        emailCheckDisposable?.dispose()
        val observable = AuthRepository.checkDuplicate(
            null,
            email,
            NBTUser.Provider.EMAIL
        )
        // An email that is not usable calls onLoadStarted, and any error calls showEmptyState.
        emailCheckDisposable = observable.subscribe(
            { result -> if (!result.usable) view.onLoadStarted() },
            { view.showEmptyState() },
            {}
        )
    }
    
    override fun openSmsAuth(csldSignIn: SignInCredentials, smsAuthInfo: SmsAuthInfo, referrer: AuthSource) {
        view.showPostDetail(csldSignIn, smsAuthInfo, referrer)
    }
}
