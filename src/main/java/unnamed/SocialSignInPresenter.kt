/*
 * Runs a social sign-in and steers the sign-up screen by its outcome. A progress dialog shows
 * while the request runs. A result marked as signed in completes sign-in, otherwise social sign-up
 * starts with the given title. On failure the stored user is cleared, a recovery path is chosen,
 * and the app logs out of the provider.
 */
package unnamed

import android.util.Log
import com.braroto.auth.data.NBTUser
import com.braroto.network.RetrofitException
import io.reactivex.rxkotlin.addTo

class SocialSignInPresenter(view: SignUpView) : BaseTokenSignInPresenter(view) {

    /**
     * Keeps the constructor argument typed as SignUpView, so the overridden view exposes the
     * narrower type.
     */
    private val signInView = view

    override val view: SignUpView
        get() = signInView

    override fun signInWithSocial(
        socialId: String?,
        provider: NBTUser.Provider,
        title: String?,
        email: String?,
        token: String?,
        provider2: String?
    ) {
        // doOnTerminate runs on both success and error, so the progress dialog is hidden either
        // way; the subscription joins disposables.
        AuthRepository.socialSignIn(socialId, provider, title, email, token, provider2)
            .doOnSubscribe { signInView.showProgressDialog() }
            .doOnTerminate { signInView.hideProgressDialog() }
            .subscribe({
                if (it.isSignIn) {
                    signInView.onSignInCompleted(null, null)
                } else {
                    signInView.startSocialSignUp(it, title)
                }
            }, {
                UserStore.clear()
                try {
                    if (it is RetrofitException) {
                        val errorResponse = it.getErrorBodyAs(ErrorResponse::class.java)

                        // Code 495 with SMS auth info restarts the flow as a registration; 495
                        // without it does nothing beyond the cleanup.
                        when (errorResponse.code) {
                            495 -> {
                                errorResponse.smsAuthInfo?.let { authInfo ->

                                    signInView.startRegistration(
                                        authInfo, AuthSource.SOCIAL_SIGN_UP, socialId, provider, null
                                    )
                                }
                            }
                            else -> {
                                handleError(it)
                            }
                        }
                    } else {
                        // Non-Retrofit errors, and failures while reading the error body, fall
                        // back to the generic error dialog.
                        signInView.showErrorDialog()
                    }
                } catch (e: Exception) {
                    Log.d(signInView.pageName, "error=${e.message}")
                    signInView.showErrorDialog()
                }
                // Runs after every failure branch, including when reading the error body throws.
                logoutProvider(provider)
            })
            .addTo(disposables)
    }
}
