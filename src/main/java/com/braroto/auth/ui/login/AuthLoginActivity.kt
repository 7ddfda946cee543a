/*
 * Login screen that enables its login button only while both email and password are non-blank and
 * sends the sign-in request to an AuthPresenter created in onCreate. The presenter answers through
 * the AuthLoginView overrides, which show or hide loading, offer a dialog for a sleeping user, or
 * start AuthRegisterActivity in sign-in or sign-up mode, passing on this activity's intent extras.
 * onActivityResult hands a Google sign-in result to the presenter and closes this screen when the
 * sleeping-user check comes back cancelled. mPresenter has to be set before login or
 * onActivityResult run, because both use it.
 */
package com.braroto.auth.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.braroto.auth.R
import com.braroto.auth.data.NBTUser
import com.braroto.auth.data.SocialSignIn
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.ui.BaseActivity
import com.braroto.auth.ui.checkSleepingUser.CheckSleepingUserActivity
import com.braroto.auth.ui.find.account.FindPasswordOrIdActivity
import com.braroto.auth.ui.registerSleepingUser.RegisterSleepingUserActivity
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtBottomSheetDialog
import com.google.gson.Gson
import unnamed.Analytics
import unnamed.AuthPresenter
import unnamed.AuthPresenterApi
import unnamed.TwoFactorAuthData
import unnamed.AuthSource
import unnamed.DialogStyle
import unnamed.DpUtil
import unnamed.GoogleSignInHelper
import unnamed.LoginActivityBinding
import unnamed.AuthLoginView
import unnamed.SmsAuthInfo
import unnamed.UserStore

/**
 * Presenter-driven login screen; the presenter reports back through the AuthLoginView overrides
 * below.
 */
class AuthLoginActivity : BaseActivity(), AuthLoginView {
    lateinit var binding: LoginActivityBinding
    lateinit var mPresenter: AuthPresenterApi

    companion object {

    }

    /**
     * One watcher is shared by both fields, so any edit in either re-runs updateLoginButton; only
     * afterTextChanged does anything.
     */
    private var textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            updateLoginButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        binding.scrollView.isVerticalScrollBarEnabled = false
        binding.scrollView.isHorizontalScrollBarEnabled = false

        // The activity passes itself as the view, so the presenter's replies arrive at the
        // overrides below.
        mPresenter = AuthPresenter(this)

        binding.emailForm.addTextWatcher(textWatcher)
        binding.passwordForm.addTextWatcher(textWatcher)

        // Ignores repeated clicks within 600 ms.
        val loginButton = binding.loginButton
        loginButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(loginButton)
                val clickTime = System.currentTimeMillis()
                if (clickTime < this.lastClickTime + 600L) return
                Analytics.logWithParent("btn_login", pageName)
                login()
                this.lastClickTime = clickTime
            }
        })

        // Starts FindPasswordOrIdActivity with the extras built from this activity's intent.
        binding.titleText.setOnClickListener {
            Analytics.logWithParent("btn_find_password", pageName)
            Intent(this, FindPasswordOrIdActivity::class.java)
                .putExtras(AuthRegisterActivity.createExtras(intent.extras))
                .let(::startActivity)
        }
    }

    /**
     * A whitespace-only field counts as empty: email "a@b" with password "   " leaves the button
     * disabled.
     */
    fun updateLoginButton() {
        binding.loginButton.isEnabled =
            !binding.emailForm.text.isNullOrBlank() && !binding.passwordForm.text.isNullOrBlank()
    }

    /**
     * Builds a two-button dialog. The primary button opens the sleeping-user check for a result,
     * and the secondary button only logs.
     */
    override fun showMessage(nickname: String) {
        Analytics.log("auth_login_noti_sleeping_user", "nickname", nickname)
        val dialog = NbtBottomSheetDialog.newInstance(
            Attributes(
                buttonType = DialogStyle.TWO_HIGHLIGHTED,
                icon = R.drawable.img_welcome_68_x_68,
                titleTextRes = R.string.dialog_sleeping_user_title,
                bodyTextRes = R.string.dialog_sleeping_user_sub_title,
                secondaryButtonTextRes = R.string.dialog_sleeping_user_cancel,
                primaryButtonTextRes = R.string.dialog_sleeping_user_ok
            )
        )
        dialog.setPrimaryAction {
            Analytics.logWithParent("btn_go_check_sleeping_user", "auth_login_noti_sleeping_user", "nickname", nickname)
            this@AuthLoginActivity.startActivityForResult(
                Intent(this, CheckSleepingUserActivity::class.java)
                    .putExtra("csld_nickname", nickname)
                    .putExtras(AuthRegisterActivity.createExtras(intent.extras)),
                123
            )
        }
        dialog.setSecondaryAction {
            Analytics.logWithParent("btn_close", "auth_login_noti_sleeping_user", "nickname", nickname)
        }
        dialog.showFromContext(this, "auth_login_noti_sleeping_user")
    }

    override fun dismissDialog() {
        dismissLoadingDialog()
    }

    override fun showProgress() {
        showLoadingDialog()
    }

    override fun finishAuth() {
        // The user is serialized into this activity's intent first, so it travels inside
        // intent.extras on the next call; reversing the order would drop it.
        intent.putExtra("profileObject", Gson().toJson(UserStore.getUser()))
        AuthRegisterActivity.start(
            this, intent.extras, AuthRegisterActivity.Mode.SIGN_IN
        )
    }

    override fun startSocialSignIn(
        smsAuthInfo: SmsAuthInfo,
        referrer: AuthSource,
        provider: NBTUser.Provider
    ) {
        // Bundles the provider and SMS data so that AuthRegisterActivity continues the sign-in
        // with that data and the referrer.
        val socialExtras = TwoFactorAuthData(
            provider, smsAuthInfo = smsAuthInfo
        )
        AuthRegisterActivity.start(
            this, intent.extras, AuthRegisterActivity.Mode.SIGN_IN, socialExtras, referrer
        )
    }

    override fun showInfoDialog(nickname: String) {
        // Unlike showMessage, this starts the screen without asking for a result, so nothing here
        // reacts to how it ends.
        startActivity(
            Intent(this, RegisterSleepingUserActivity::class.java)
                .putExtra("csld_nikname", nickname)
                .putExtras(AuthRegisterActivity.createExtras(intent.extras))
        )
    }

    override fun onSocialSignInResult(socialSignIn: SocialSignIn) {
        // A social result opens AuthRegisterActivity in SIGN_UP mode, whereas the other handoffs
        // use SIGN_IN.
        AuthRegisterActivity.start(
            this, intent.extras, AuthRegisterActivity.Mode.SIGN_UP, socialSignIn = socialSignIn
        )
    }

    /**
     * Null field texts become "", and the login button calls this with both defaults null; id
     * reaches the presenter as extra.
     */
    fun login(smsAuthInfo: SmsAuthInfo? = null, id: String? = null) {
        mPresenter.signIn(
            account = binding.emailForm.text ?: "",
            password = binding.passwordForm.text ?: "",
            smsAuthInfo = smsAuthInfo,
            extra = id
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Passed to the presenter whatever the result code, so a cancelled Google sign-in is
            // also the presenter's to handle.
            GoogleSignInHelper.RC_SIGN_IN -> mPresenter.signInWithGoogle(data)
            123 -> {
                // Only a cancelled check finishes this screen; any other result leaves the user
                // here.
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow acts like back, and returning true marks the event as handled.
        onBackPressed()
        return true
    }
}
