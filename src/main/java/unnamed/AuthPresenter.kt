/*
 * Runs the login screen's sign-in requests and turns their results into view calls. signIn picks a
 * provider from the account text, builds a repository sign-in with progress shown and dismissed
 * around it, and maps server error codes to dialogs. signInWithGoogle exchanges a Google ID token
 * for a social sign-in, then either refreshes the session through refreshSession or passes the
 * result to the view. Each request's subscription is kept in its own Disposable field. Failed
 * password and token sign-ins clear UserStore before any error is shown.
 */
package unnamed

import android.content.Intent
import com.braroto.auth.data.NBTUser.Provider
import com.braroto.auth.data.SocialSignIn
import com.braroto.network.RetrofitException
import com.braroto.network.service.AuthService
import io.reactivex.disposables.Disposable
import kotlin.Triple

internal class AuthPresenter(override var view: AuthLoginView) : AuthPresenterApi {
    private val authService by lazy { AuthRepository.authService(AuthService::class.java) }
    private var socialSignInDisposable: Disposable? = null

    override fun signIn(
        account: String,
        password: String,
        smsAuthInfo: SmsAuthInfo?,
        extra: String?
    ) {
        // An account that passes the email check uses provider EMAIL and goes in email. Any
        // other account uses QUATAVO and goes in nickname.
        val (nickname, email, provider) = if (account.isEmailAddress()) {
            Triple("", account, Provider.EMAIL)
        } else {
            Triple(account, "", Provider.QUATAVO)
        }
        // doOnSubscribe shows progress when the request starts, and doOnTerminate dismisses the
        // dialog on both success and error. It runs before the subscriber callbacks below, so the
        // dialog is gone before finishAuth or an error dialog appears.
        val op = AuthRepository.signIn(
            provider = provider,
            email = email,
            nickname = nickname,
            password = password,
            phoneNumberEnc = smsAuthInfo?.phoneNumberEnc,
            transactionId = smsAuthInfo?.transactionId,
            payload = smsAuthInfo?.payload,
            authCode = extra
        ).doOnSubscribe {
            view.showProgress()
        }.doOnTerminate {
            view.dismissDialog()
        }

        // Subscribing is what starts the request. On any error, UserStore is cleared first,
        // whatever kind of error it was.
        socialSignInDisposable = op.subscribe({
            view.finishAuth()
        }, { t ->
            UserStore.clear()
            // Only RetrofitException errors produce a message, and any other throwable ends
            // silently. If the error body cannot be read as ErrorResponse, the catch shows the
            // generic error dialog. For example, an email account that gets code 1102 calls
            // showInfoDialog(""), because nickname is empty for email accounts.
            try {
                if (t is RetrofitException) {
                    val body = t.getErrorBodyAs(ErrorResponse::class.java)
                    when (body.code) {
                        // 495 forwards to SMS auth only when the body carries auth info. 1102 and
                        // 1103 report against the nickname value.
                        495 -> {
                            val content = body.smsAuthInfo
                            // The forward carries AuthSource.SIGN_IN and the provider chosen
                            // above. A 495 with no smsAuthInfo shows nothing.
                            if (content != null) forwardSmsAuth(content, AuthSource.SIGN_IN, provider)
                        }
                        1102 -> {
                            view.showInfoDialog(nickname)
                        }
                        1103 -> {
                            view.showMessage(nickname)
                        }
                        else -> {
                            view.showErrorDialog("", body.message)
                        }
                    }
                }
            } catch (e: Exception) {
                view.showErrorDialog()
            }
        })
    }

    override fun signInWithGoogle(intent: Intent?) {
        // A null intent, no signed-in account or a null idToken each return without sending any
        // request.
        if (intent == null) return
        GoogleSignInHelper.getSignedInAccount(intent)?.let { account ->
            val googleAccessToken = account.idToken ?: return
            // Any earlier Google sign-in subscription is disposed before it is replaced, so only
            // the latest request reports to the view.
            signInDisposable?.dispose()
            signInDisposable = AuthRepository
                .socialSignIn(googleAccessToken, Provider.GOOGLE)
                .subscribe({ result: SocialSignIn ->
                    if (result.isSignIn) {
                        refreshSession()
                    } else {
                        view.onSocialSignInResult(result)
                    }
                    GoogleSignInHelper.signOut()
                }, { t ->
                    GoogleSignInHelper.signOut()
                    try {
                        if (t is RetrofitException) {
                            val body = t.getErrorBodyAs(ErrorResponse::class.java)
                            view.showErrorDialog("", body.message)
                        }
                    } catch (e: Exception) {
                        view.showErrorDialog()
                    }
                }, {})
        }
    }

    private var signInDisposable: Disposable? = null

    /**
     * Passes all three arguments to the view unchanged.
     */
    override fun forwardSmsAuth(smsAuthInfo: SmsAuthInfo, referrer: AuthSource, provider: Provider) {
        view.startSocialSignIn(smsAuthInfo, referrer, provider)
    }

    private var sessionDisposable: Disposable? = null

    /**
     * Uses the same error handling as signIn, but the catch takes any Throwable. The empty third
     * handler ignores a completion that carries no result.
     */
    private fun refreshSession() {
        sessionDisposable = AuthRepository.tokenSignIn().subscribe({
            view.finishAuth()
        }, { t ->
            UserStore.clear()
            try {
                if (t is RetrofitException) {
                    val body = t.getErrorBodyAs(ErrorResponse::class.java)
                    view.showErrorDialog("", body.message)
                }
            } catch (e: Throwable) {
                view.showErrorDialog()
            }
        }, {})
    }
}
