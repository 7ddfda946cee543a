/*
 * Hosts the sign-in intro screen: it embeds a content fragment named in the intent, can start auto
 * sign-in, and turns sign-in results into dialogs or other activities. onCreate builds a
 * JoinIntroPresenter from the device id; auto sign-in is started there and cancelled in onPause.
 * Two optional overlays are kept in fields: the auto sign dialog, closed in onDestroy, and the
 * login-another-way sheet, which receives input errors while it is open. Each login button
 * override logs an event before delegating to UserServiceActivity.
 */
package com.braroto.auth.ui.intro

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.auth.R
import com.braroto.auth.data.NBTUser
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.ui.checkSleepingUser.CheckSleepingUserActivity
import com.braroto.auth.ui.find.account.FindAccountActivity
import com.braroto.auth.ui.registerSleepingUser.RegisterSleepingUserActivity
import com.braroto.auth.ui.userservice.UserServiceActivity
import com.braroto.auth.ui.widget.AutoSignDialogFragment
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtBottomSheetDialog
import unnamed.DeviceInfo
import unnamed.DialogStyle
import unnamed.EventBridge
import unnamed.InvalidateTarget
import unnamed.JoinIntroBinding
import unnamed.JoinIntroPresenter
import unnamed.JoinIntroPresenterApi
import unnamed.SignInCredentials
import unnamed.JoinIntroView
import unnamed.setLightStatusBars
import unnamed.setStatusBarColorRes

class JoinIntroActivity : UserServiceActivity<JoinIntroPresenterApi>(), JoinIntroView {

    private lateinit var binding: JoinIntroBinding

    /**
     * Kept so dismissAutoSignDialog can close it; the reference is not cleared after dismissal.
     */
    private var autoSignDialogFragment: AutoSignDialogFragment? = null
    /**
     * Non-null from showLoginAnotherWaySheet until the sheet's dismiss action runs; while null,
     * the error and retry callbacks do nothing.
     */
    private var loginAnotherWaySheet: LoginAnotherWayBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JoinIntroBinding.inflate(layoutInflater).apply {
            viewModel = this@JoinIntroActivity
        }.also {
            setContentView(it.root)
        }

        // A null device id becomes an empty string before reaching the presenter.
        val deviceId = DeviceInfo.getDeviceId(this) ?: ""
        presenter = JoinIntroPresenter(this, deviceId)

        // A missing extra, an unknown class name, a class without an accessible no-argument
        // constructor or one that is not a Fragment each throws here; all are swallowed and the
        // screen stays without a content fragment.
        try {
            val contentFragmentClassName = intent.getStringExtra("extra_content_fragment_class_name")
            val fragment = Class.forName(contentFragmentClassName).newInstance() as Fragment

            supportFragmentManager.beginTransaction()
                .replace(R.id.content_layout, fragment)
                .commit()
        } catch (ignore: Exception) {
        }

        // The extra defaults to true, so auto sign-in runs unless the caller passes false; the
        // start call is handed to runWithPhoneNumberNotice as a lambda.
        if (intent.getBooleanExtra("extra_enable_auto_login", true)) {
            runWithPhoneNumberNotice { presenter.startAutoSignIn() }
        }

        setStatusBarColorRes(R.color.color_white_100)
        setLightStatusBars(true)
    }

    override fun onDestroy() {
        dismissAutoSignDialog()
        super.onDestroy()
    }

    override fun onPause() {
        // Cancelled before super.onPause so a pending auto sign-in does not continue while the
        // screen is in the background.
        presenter.cancelAutoSignIn()
        super.onPause()
    }

    override fun showSignIn(user: NBTUser, onLogin: () -> Unit, onFinish: () -> Unit) {
        try {
            // show can throw, for example after the state is saved; the exception goes to
            // Crashlytics and the field is assigned only after show returns.
            val autoSignDialogFragment = AutoSignDialogFragment.newInstance(user, onLogin, onFinish)

            autoSignDialogFragment.show(supportFragmentManager, "auto_sign")
            this.autoSignDialogFragment = autoSignDialogFragment
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun dismissAutoSignDialog() {
        try {
            // Allowing state loss lets this run from onDestroy after the instance state has been
            // saved.
            autoSignDialogFragment?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    override fun onFindAccountClicked() {
        // 계정 찾기 버튼
        EventBridge.logEvent("btn_find_account", pageName)
        startActivity(Intent(this, FindAccountActivity::class.java)
            .putExtras(AuthRegisterActivity.createExtras(intent.extras)))
    }

    fun showLoginAnotherWaySheet() {
        // 다른 방법으로 로그인 버튼
        EventBridge.logEvent("btn_login_another_way", pageName)
        val loginAnotherWaySheet = LoginAnotherWayBottomSheet.newInstance()
        // Clearing the field on dismiss keeps later error callbacks from reaching a closed sheet.
        loginAnotherWaySheet.setDismissAction { this@JoinIntroActivity.loginAnotherWaySheet = null }
        loginAnotherWaySheet.loginListener = { username, password ->
            signInWithAccount(username, password)
        }
        // These lambdas call this class's overrides, so the button events are logged before the
        // inherited sign-in runs.
        loginAnotherWaySheet.googleLoginAction = { signInWithGoogle() }
        loginAnotherWaySheet.facebookLoginAction = { signInWithFacebook() }
        loginAnotherWaySheet.show(supportFragmentManager, "login_another_way")
        this@JoinIntroActivity.loginAnotherWaySheet = loginAnotherWaySheet
    }

    override fun signInWithGoogle() {
        // 구글 로그인 버튼
        EventBridge.logEvent("btn_sign_in_with_google", pageName)
        super.signInWithGoogle()
    }

    override fun signInWithFacebook() {
        // 페이스북 로그인 버튼
        EventBridge.logEvent("btn_sign_in_with_facebook", pageName)
        super.signInWithFacebook()
    }

    override fun signInWithKakao() {
        // 카카오톡 로그인 버튼
        EventBridge.logEvent("btn_sign_in_with_kakao", pageName)
        super.signInWithKakao()
    }

    override fun showSignInSuccess(csldSignIn: SignInCredentials) {
        // Without a nickname nothing happens; otherwise the nickname is passed on as the sleeping
        // user's id.
        val sleepingId = csldSignIn.nickname ?: return
        with(RegisterSleepingUserActivity::class.java) {
            startActivity(
                Intent(this@JoinIntroActivity, this)
                    .putExtra("csld_nikname", sleepingId)
                    .putExtras(AuthRegisterActivity.createExtras(intent.extras)))
        }
    }

    /**
     * Logs a page view and shows a two-button sheet; the primary button opens
     * CheckSleepingUserActivity for a result and the secondary button only logs a close event.
     */
    override fun showSignInLoading(csldSignIn: SignInCredentials) {
        val sleepingId = csldSignIn.nickname ?: return
        EventBridge.logPageView("auth_login_noti_sleeping_user","nickname", sleepingId)

        NbtBottomSheetDialog.newInstance(
            Attributes(
                buttonType = DialogStyle.TWO_HIGHLIGHTED,
                icon = R.drawable.img_welcome_68_x_68,
                titleTextRes = R.string.dialog_sleeping_user_title,
                bodyTextRes = R.string.dialog_sleeping_user_sub_title,
                secondaryButtonTextRes = R.string.dialog_sleeping_user_cancel,
                primaryButtonTextRes = R.string.dialog_sleeping_user_ok
            )
        ).apply {
            setPrimaryAction {
                EventBridge.logEvent("btn_go_check_sleeping_user", "auth_login_noti_sleeping_user","nickname", sleepingId)
                with(CheckSleepingUserActivity::class.java) {
                    // The label qualifies intent because this in the with block is the target
                    // class; the request code 123 is passed with the launch.
                    startActivityForResult(
                        Intent(this@JoinIntroActivity, this)
                            .putExtra("csld_nickname", sleepingId)
                            .putExtras(AuthRegisterActivity.createExtras(this@JoinIntroActivity.intent.extras)),
                        123)
                }
            }
            setSecondaryAction {
                EventBridge.logEvent("btn_close", "auth_login_noti_sleeping_user","nickname", sleepingId)
            }
            showFromContext(this@JoinIntroActivity, "auth_login_noti_sleeping_user")
        }
    }

    override fun showSignInError(errorType: InvalidateTarget, errorMessage: String?) {
        // If no sheet is open, the error is dropped.
        loginAnotherWaySheet?.showInputError(errorType, errorMessage)
    }

    override fun showSignInRetry(errorType: InvalidateTarget) {
        loginAnotherWaySheet?.clearInputError(errorType)
    }

    companion object
}
