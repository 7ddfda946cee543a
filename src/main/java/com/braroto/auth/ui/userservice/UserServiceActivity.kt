/*
 * Drives the sign-in and sign-up screens: it starts account, Kakao, Facebook and Google sign-in,
 * shows account dialogs, and opens the next screen with the launching intent's extras. Each
 * sign-in entry point first passes through runWithPhoneNumberNotice, which may hold the action
 * behind a notice dialog. Kakao and Facebook report back through helper callbacks, while Google
 * returns through startActivityForResult and onActivityResult. Every successful path hands a token
 * and provider to the presenter, cast to SignInContract. The presenter must be assigned before any
 * sign-in path runs, and onDestroy detaches it only if it was assigned.
 */
package com.braroto.auth.ui.userservice

import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.braroto.auth.R
import com.braroto.auth.data.NBTUser
import com.braroto.auth.data.SocialSignIn
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.ui.mvp.MvpBaseActivity
import com.braroto.auth.ui.signin.SignInActivity
import com.braroto.auth.ui.signup.SignUpActivity
import com.braroto.auth.ui.widget.PhoneNumberCollectionNoticeDialogFragment
import com.braroto.auth.ui.widget.UnavailableAccountDialogFragment
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import unnamed.BaseSignInView
import unnamed.AuthSdk
import unnamed.AuthSource
import unnamed.DialogStyle
import unnamed.EventBridge
import unnamed.FacebookLoginHelper
import unnamed.GoogleSignInHelper
import unnamed.KakaoLoginHelper
import unnamed.TwoFactorAuthData
import unnamed.SignInCredentials
import unnamed.SignInContract
import unnamed.SmsAuthInfo
import unnamed.UserStore

abstract class UserServiceActivity<P : Any> : MvpBaseActivity<P>(), BaseSignInView<P> {
    /**
     * Cast to SignInContract at each use, so an assigned presenter that does not implement it
     * throws ClassCastException only when a sign-in path or onDestroy reaches it.
     */
    open lateinit var presenter: P

    /**
     * Kept so onDestroy can dismiss it; each duplicate or not-found dialog replaces the previous
     * reference.
     */
    private var unavailableAccountDialog: UnavailableAccountDialogFragment? = null

    /**
     * Logs the enum name and shows its message; it neither retries nor stops the flow.
     */
    private fun reportSocialSignInFailure(reason: AuthSdk.AuthErrorMessage) {
        EventBridge.log("social_email_fail", "fail_reason", reason.name)
        showToast(reason.message)
    }

    override fun startRegistration(smsAuthInfo: SmsAuthInfo, referrer: AuthSource,
                    email: String?, provider: NBTUser.Provider?,
                    credentials: SignInCredentials?) {
        // A missing provider becomes NOTHING and a missing email becomes an empty string.
        val params = TwoFactorAuthData(
                provider = provider ?: NBTUser.Provider.NOTHING,
                email = email ?: "",
                smsAuthInfo = smsAuthInfo,
                credentials = credentials
        )
        // SOCIAL_START maps to START, SOCIAL_SIGN_UP maps to SIGN_UP, and every other source falls
        // back to SIGN_IN.
        val mode = when(referrer) {
            AuthSource.SOCIAL_START -> AuthRegisterActivity.Mode.START
            AuthSource.SOCIAL_SIGN_UP -> AuthRegisterActivity.Mode.SIGN_UP
            else -> AuthRegisterActivity.Mode.SIGN_IN
        }
        AuthRegisterActivity.start(this,
            AuthRegisterActivity.createExtras(intent.extras, mode, params, referrer)
        )
    }

    /**
     * Logs provider and email, then opens registration in sign-up mode with the social sign-in
     * result, without the phone-number notice gate.
     */
    override fun startSocialSignUp(socialSignIn: SocialSignIn, extra: String?) {
        EventBridge.logWithParent("sign_up", pageName, "provider", socialSignIn.provider.stringName, "email", socialSignIn.email)
        AuthRegisterActivity.start(this,
            extras = intent.extras,
            mode = AuthRegisterActivity.Mode.SIGN_UP,
            socialSignIn = socialSignIn
        )
    }

    override fun signInWithAccount(account: String, password: String) {
        EventBridge.logWithParent("btn_sign_in_with_csld", pageName, "account", account)
        // Account sign-in passes null for the last two sign-in arguments and runs only after the
        // notice gate allows it.
        runWithPhoneNumberNotice {
            (presenter as SignInContract).signIn(account, password, null, null)
        }
    }

    override fun onSignInCompleted(tempPasswordUsed: Boolean?, password: String?) {
        // A null flag is logged as false, but the extras below then omit the key entirely.
        EventBridge.logWithParent("sign_in", pageName, "temp_password_used", tempPasswordUsed ?: false)

        val extras =
                AuthRegisterActivity.createExtras(intent.extras, AuthRegisterActivity.Mode.ADDITIONAL)
        // the signed-in account, which the app's first register page signs in on its server
        extras.putString("profileObject", Gson().toJson(UserStore.getUser()))
        // Each key is added only when its value is non-null, so a true flag with no password
        // yields just temp_password_used.
        tempPasswordUsed?.let {
            extras.putBoolean("temp_password_used", it)
        }
        password?.let {
            extras.putString("temp_password", it)
        }
        AuthRegisterActivity.start(this, extras)
    }

    override fun signInWithKakao() {
        // After the notice gate, an informational dialog appears, and Kakao login starts only from
        // its positive button.
        runWithPhoneNumberNotice {
            NbtDialog.newInstance(
                    Attributes(
                            buttonType = DialogStyle.ONE,
                            icon = R.drawable.img_general_kakaoemailcheck,
                            titleTextRes = R.string.kakao_user_dialog_title,
                            bodyTextRes = R.string.kakao_user_dialog_subtitle,
                            primaryButtonTextRes = R.string.confirm
                    )
            ).apply {
                setPositiveAction {
                    // Checks run in order: an invalid email unlinks and fails, a blank email fails
                    // without unlinking, and an unverified email unlinks and fails. Otherwise the
                    // access token signs in if present. The comparisons use == false, so null
                    // flags pass, and a null user or account does nothing and shows no toast.
                    KakaoLoginHelper.login(this@UserServiceActivity, callback = { token, user ->
                        user?.kakaoAccount?.let {
                            if (it.isEmailValid == false) {
                                KakaoLoginHelper.unlink()
                                reportSocialSignInFailure(AuthSdk.AuthErrorMessage.KAKAO_HAS_EMAIL)
                            } else {
                                val email = it.email
                                if (email.isNullOrBlank()) {
                                    reportSocialSignInFailure(AuthSdk.AuthErrorMessage.KAKAO_EMAIL_EMPTY)
                                } else if (it.isEmailVerified == false) {
                                    KakaoLoginHelper.unlink()
                                    reportSocialSignInFailure(AuthSdk.AuthErrorMessage.KAKAO_VERIFY_EMAIL)
                                } else {
                                    token?.let { oAuthToken ->
                                        (presenter as SignInContract).signInWithSocial(oAuthToken.accessToken, NBTUser.Provider.KAKAO)
                                    }
                                }
                            }
                        }
                    })
                }
            }.showIn(this@UserServiceActivity, "sign_in_with_kakao")
        }
    }

    override fun signInWithFacebook() {
        runWithPhoneNumberNotice {
            // The progress dialog is hidden first thing in the login callback, whatever the
            // outcome.
            showProgressDialog()
            FacebookLoginHelper.login(this@UserServiceActivity) { accessToken, grantedPermissions ->
                hideProgressDialog()

                // Non-blank granted permissions sign in. Otherwise, an existing email permission
                // reports FACEBOOK_HAS_EMAIL, and anything else reports failure and restarts the
                // whole flow, notice gate included.
                accessToken?.token?.let { token ->
                    if (!grantedPermissions.isNullOrBlank()) {
                        (presenter as SignInContract).signInWithSocial(token, NBTUser.Provider.FACEBOOK)
                    } else if (FacebookLoginHelper.hasEmailPermission()) {
                        reportSocialSignInFailure(AuthSdk.AuthErrorMessage.FACEBOOK_HAS_EMAIL)
                    } else {
                        reportSocialSignInFailure(AuthSdk.AuthErrorMessage.FACEBOOK_EMAIL_FAIL)
                        signInWithFacebook()
                    }
                    // Makes the let block yield a non-null Unit, so the elvis branch runs only
                    // when there is no token.
                    Unit
                } ?: reportSocialSignInFailure(AuthSdk.AuthErrorMessage.FACEBOOK_EMAIL_FAIL)
            }
        }
    }

    override fun signInWithGoogle() {
        runWithPhoneNumberNotice {
            // The progress dialog stays up until onActivityResult handles RC_SIGN_IN; with no
            // sign-in intent it is hidden at once.
            showProgressDialog()
            val intent = GoogleSignInHelper.createSignInIntent()
            if (intent != null) {
                startActivityForResult(intent, GoogleSignInHelper.RC_SIGN_IN)
            } else {
                hideProgressDialog()
            }
        }
    }

    override fun showDuplicateAccountDialog() {
        try {
            // The dialog's action opens sign-in; an exception while creating or showing it is
            // recorded and does not crash.
            unavailableAccountDialog = UnavailableAccountDialogFragment.create(UnavailableAccountDialogFragment.Reason.DUPLICATE_ACCOUNT, {
                openSignIn()
            }).apply {
                show(supportFragmentManager, "duplicate_account")
            }
        } catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun showNotFoundAccountDialog() {
        try {
            // Same pattern as the duplicate dialog, but its action opens sign-up.
            unavailableAccountDialog = UnavailableAccountDialogFragment.create(UnavailableAccountDialogFragment.Reason.NOT_FOUND_ACCOUNT, {
                openSignUp()
            }).apply {
                show(supportFragmentManager, "not_found_account")
            }
        } catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventBridge.logWithParent("btn_back", pageName)
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy; the isInitialized check avoids
        // UninitializedPropertyAccessException when no presenter was assigned.
        dismissUnavailableAccountDialog()
        super.onDestroy()
        if (::presenter.isInitialized) (presenter as SignInContract).detachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Facebook results are consumed by its helper; Google results carry the ID token for sign-in.
        when {
            // Returns only when the code matches and the helper reports the result handled;
            // otherwise control falls through to the Google check and then super.
            FacebookLoginHelper.requestCode == requestCode &&
                FacebookLoginHelper.handleActivityResult(requestCode, resultCode, data) -> return
            GoogleSignInHelper.RC_SIGN_IN == requestCode -> {
                // Hidden for any result code; missing data or a missing ID token ends silently
                // without sign-in or message.
                hideProgressDialog()
                val account = data?.let { GoogleSignInHelper.getSignedInAccount(it) }
                account?.idToken?.let { token ->
                    (presenter as SignInContract).signInWithSocial(token, NBTUser.Provider.GOOGLE)
                }
                return
            }
        }
        // Request codes not consumed above go to the superclass.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun dismissUnavailableAccountDialog() =
        try {
            // dismissAllowingStateLoss lets this run during destruction after state is saved;
            // failures are recorded. The expression's value is unused.
            unavailableAccountDialog?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    open fun openSignIn() {
        // Builds extras from the incoming ones so sign-in keeps the launching context; open so
        // subclasses can redirect.
        startActivity(Intent(this@UserServiceActivity, SignInActivity::class.java).putExtras(
                AuthRegisterActivity.createExtras(intent.extras)
        ))
    }

    open fun openSignUp() {
        // Mirrors openSignIn for the sign-up screen.
        startActivity(Intent(this@UserServiceActivity, SignUpActivity::class.java).putExtras(
                AuthRegisterActivity.createExtras(intent.extras)
        ))
    }

    open fun runWithPhoneNumberNotice(callback: () -> Unit) {
        // Defaults to false, so launches without this extra run the callback immediately.
        val phoneNumberCollectionNoticeAvailable = intent.getBooleanExtra(EXTRA_PHONE_NUMBER_COLLECTION_NOTICE, false)

        // The notice shows only when requested and the user has not agreed. Agreeing logs and runs
        // the action, while disagreeing only logs and drops it.
        if (phoneNumberCollectionNoticeAvailable && !UserStore.phoneNumberCollectionAgree) {
            EventBridge.logWithParent("phone_number_collection_notice", pageName)
            PhoneNumberCollectionNoticeDialogFragment.newInstance(
                    onClickPrimaryListener = {
                        EventBridge.logWithParent("phone_number_collection_notice_agree", pageName)
                        callback()
                   },
                    onClickSecondaryListener = {
                        EventBridge.logWithParent("phone_number_collection_notice_disagree", pageName)
                   }
            ).show(supportFragmentManager, "phone_number_collection_notice")
        } else {
            callback()
        }
    }

    companion object {
        /**
         * Boolean extra read from the launching intent to enable the phone-number notice.
         */
        private const val EXTRA_PHONE_NUMBER_COLLECTION_NOTICE = "extra_phone_number_collection_notice"
    }
}
