/*
 * Runs the sign-in screen. onCreate inflates the binding, hands this activity to it as its view
 * model and installs a SignInPresenter. The SignInView callbacks then update the ID and password
 * editors or send the user to another screen. Each social sign-in override logs an event under
 * pageName and then calls the UserServiceActivity flow. Both sleeping-account paths act only when
 * the credentials carry a nickname, and each Intent they start, like the find-account Intent,
 * forwards this activity's extras through AuthRegisterActivity.createExtras.
 */
package com.braroto.auth.ui.signin

import android.content.Intent
import android.os.Bundle

import com.braroto.auth.R
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.ui.checkSleepingUser.CheckSleepingUserActivity
import com.braroto.auth.ui.find.account.FindAccountActivity
import com.braroto.auth.ui.registerSleepingUser.RegisterSleepingUserActivity
import com.braroto.auth.ui.userservice.UserServiceActivity
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtBottomSheetDialog

import unnamed.AuthBindingBase
import unnamed.DialogStyle
import unnamed.EventBridge
import unnamed.InvalidateTarget
import unnamed.SignInCredentials
import unnamed.SignInPresenter
import unnamed.SignInView

class SignInActivity :
    UserServiceActivity<Any>(),
    SignInView {
    /**
     * Set in onCreate; any callback that reads it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AuthBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AuthBindingBase.inflate(layoutInflater)
        binding.setViewModel(this)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)
        // The presenter is created after the binding because its view callbacks below write
        // straight into the binding's editors.
        presenter = SignInPresenter(this)
    }

    override fun hideProgress() {
        // Despite its name, this callback logs the find-ID-or-password tap and opens
        // FindAccountActivity; it touches no progress indicator.
        EventBridge.logWithParent("btn_find_id_or_pw", pageName)
        startActivity(Intent(this, FindAccountActivity::class.java)
            .putExtras(AuthRegisterActivity.createExtras(intent.extras)))
    }

    override fun showSmsInput(errorType: InvalidateTarget) {
        // Calls applyErrorState(false) on the editor that matches errorType; any target other than
        // ID or PW falls through to the password editor.
        when (errorType) {
            InvalidateTarget.INVALIDATE_ID -> binding.idInputEditor.applyErrorState(false)
            InvalidateTarget.INVALIDATE_PW -> binding.passwordInputEditor.applyErrorState(false)
            else -> binding.passwordInputEditor.applyErrorState(false)
        }
    }

    override fun signInWithKakao() {
        EventBridge.logWithParent("btn_sign_in_with_kakao", pageName)
        // The event is logged before super runs, so the tap is recorded even if the base sign-in
        // call fails.
        super.signInWithKakao()
    }

    override fun signInWithGoogle() {
        EventBridge.logWithParent("btn_sign_in_with_google", pageName)
        super.signInWithGoogle()
    }

    override fun signInWithFacebook() {
        EventBridge.logWithParent("btn_sign_in_with_facebook", pageName)
        super.signInWithFacebook()
    }

    override fun showSignInError(errorType: InvalidateTarget, message: String?) {
        // ID and PW targets use fixed message resources and ignore message; any other target
        // passes message together with R.string.invalidate_id_or_pw, and always to the password
        // editor.
        when (errorType) {
            InvalidateTarget.INVALIDATE_ID -> binding.idInputEditor.applyErrorState(true,

                messageRes = R.string.invalidated_or_empty_id)
            InvalidateTarget.INVALIDATE_PW -> binding.passwordInputEditor.applyErrorState(true,

                messageRes = R.string.invalidated_password)
            else -> binding.passwordInputEditor.applyErrorState(true, message,
                R.string.invalidate_id_or_pw)
        }
    }

    override fun showAuthError(csldSignIn: SignInCredentials) {
        // A null nickname makes this a no-op; otherwise the nickname is sent under the extra key
        // "csld_nikname".
        csldSignIn.nickname?.let { nickName ->
            startActivity(
                Intent(this, RegisterSleepingUserActivity::class.java)
                    .putExtra("csld_nikname", nickName)
                    .putExtras(AuthRegisterActivity.createExtras(intent.extras)))
        }
    }

    override fun showRegisterError(csldSignIn: SignInCredentials) {
        // When nickname is null, nothing is logged and no dialog appears.
        csldSignIn.nickname?.let { nickName ->
            EventBridge.log("auth_login_noti_sleeping_user", "nickname", nickName)
            // Two-button sheet: the secondary button only logs a close, while the primary one
            // starts the sleeping-user check.
            val sc = NbtBottomSheetDialog.newInstance(
                Attributes(
                    DialogStyle.TWO_HIGHLIGHTED,
                    R.drawable.img_welcome_68_x_68,
                    R.string.dialog_sleeping_user_title,
                    bodyTextRes = R.string.dialog_sleeping_user_sub_title,
                    secondaryButtonTextRes = R.string.dialog_sleeping_user_cancel,
                    primaryButtonTextRes = R.string.dialog_sleeping_user_ok))
            // Request code 123 comes back to the dialog's own result handling along with the
            // result.
            sc.setPrimaryAction {
                EventBridge.logWithParent("btn_go_check_sleeping_user",
                    "auth_login_noti_sleeping_user", "nickname", nickName)
                // The result is delivered to the dialog, not to this activity
                sc.startActivityForResult(Intent(this, CheckSleepingUserActivity::class.java)
                    .putExtra("csld_nickname", nickName)
                    .putExtras(AuthRegisterActivity.createExtras(intent.extras)), 123)
            }
            sc.setSecondaryAction {
                EventBridge.logWithParent("btn_close",
                    "auth_login_noti_sleeping_user", "nickname", nickName)
            }
            // The tag matches the parent name used by both button events, which ties the logs to
            // this sheet.
            sc.showFromContext(this, "auth_login_noti_sleeping_user")
        }
    }

    companion object
}
