/*
 * Collects a password and email for a sleeping account, checks them on screen, and hands sign-up
 * and sign-in to the presenter created in onCreate. Text watchers keep the submit button in step
 * with both fields. Focus loss and submit check the address. The presenter answers through the
 * view callbacks, which restyle the description line, show dialogs or move on to
 * AuthRegisterActivity. After sign-up completes, onLoadFinished reuses the nickname and the
 * password saved at submit to sign in.
 */
package com.braroto.auth.ui.registerSleepingUser

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.braroto.auth.R
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.ui.BaseActivity
import com.braroto.auth.ui.signin.SignInActivity
import unnamed.AuthContract
import unnamed.RegisterSleepingUserPresenter
import unnamed.TwoFactorAuthData
import unnamed.AuthSource
import unnamed.EventBridge
import unnamed.RegisterSleepingUserBinding
import unnamed.SignInCredentials
import unnamed.SmsAuthInfo
import unnamed.RegisterSleepingUserView
import unnamed.UserStore
import unnamed.dpToPx
import unnamed.isEmailAddress
import unnamed.showDialogWithDefaults

/**
 * Screen for the account named by the "csld_nikname" extra. The presenter reports back through the
 * RegisterSleepingUserView callbacks below.
 */
class RegisterSleepingUserActivity : BaseActivity(), RegisterSleepingUserView {

    companion object {}

    lateinit var mPresenter: AuthContract
    private lateinit var binding: RegisterSleepingUserBinding
    /**
     * Set on submit and read later by onLoadFinished; the private setter keeps all writes inside
     * this class.
     */
    var password: String? = null
        private set
    private var email: String? = null
    var nickname: String = ""
        private set

    /**
     * Enables submit only when both fields hold non-blank text; for example, "   " in either field
     * keeps it disabled.
     */
    fun updateCompleteButton() {
        val isPasswordEntered = !binding.passwordForm.text?.trim().isNullOrBlank()
        val isEmailEntered = !binding.emailForm.text.isNullOrBlank()
        binding.submitButton.isEnabled = isPasswordEntered && isEmailEntered
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterSleepingUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        // Created before the extra check so that, after the early return below, mPresenter is
        // still initialised for dispose in onDestroy.
        mPresenter = RegisterSleepingUserPresenter(this)

        // A missing extra finishes the screen and returns from onCreate, skipping all view setup.
        this.nickname = this.intent.getStringExtra("csld_nikname") ?: run {
            finish()
            return
        }
        // A blank nickname opens the error dialog, but setup still continues; OK sends the user to
        // SignInActivity with rebuilt extras, and finishAffinity clears this task.
        if (nickname.isBlank()) {
            showDialogWithDefaults(
                    getString(R.string.error),
                    getString(R.string.unknown_error_msg),
                    "확인",
                    onOkClick = {
                        startActivity(
                            Intent(this, SignInActivity::class.java)
                                .putExtras(AuthRegisterActivity.createExtras(this.intent.extras))
                        )
                        this.finishAffinity()
                    }
            )
        }
        // The nickname is placed directly before the title text with no separator, for example
        // "kim" followed at once by the title string.
        binding.errorView.text = String.format(
                "%s%s",
                nickname,
                resources.getString(R.string.register_sleeping_user_title)
        )

        binding.passwordForm.setOnFocusChangeListener { v, hasFocus ->
            passwordFocusChanged(
                    v,
                    hasFocus
            )
        }
        // Only afterTextChanged acts, re-evaluating the submit button after every edit.
        binding.emailForm.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateCompleteButton()
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
            ) {
                // empty
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // empty
            }
        })
        binding.passwordForm.editText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                updateCompleteButton()
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
            ) {
                // empty
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // empty
            }
        })

        binding.submitButton.setOnClickListener { onCompleteClicked(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.dispose()
    }

    /**
     * Does not call super, so back never closes the screen directly: the dialog's OK only logs and
     * stays, while its cancel button logs and finishes.
     */
    override fun onBackPressed() {
        EventBridge.logWithParent("btn_back", this.pageName, "nickname", nickname)

        EventBridge.log("register_sleeping_user_noti_stop_compback", "nickname", nickname)
        showDialogWithDefaults(
                this.getString(R.string.dialog_check_sleeping_user_backpress_title),
                this.getString(R.string.dialog_check_sleeping_user_backpress_description),
                this.getString(R.string.dialog_check_sleeping_user_backpress_ok),
                onOkClick = {
                    EventBridge.logWithParent("btn_keep_going", "register_sleeping_user_noti_stop_compback", "nickname", nickname)
                },
                this.getString(R.string.dialog_check_sleeping_user_backpress_cancel),
                onCancelClick = {
                    EventBridge.logWithParent("btn_next_time", "register_sleeping_user_noti_stop_compback", "nickname", nickname)
                    finish()
                }
        )
    }

    /**
     * Routes the toolbar up arrow through the same confirmation dialog; returning true marks the
     * event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Acts only when focus leaves the field. Text failing isEmailAddress shows the invalid message
     * and stops there; otherwise the error styling is cleared before the presenter checks the
     * address and replies through the view callbacks.
     */
    private fun passwordFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            if (!binding.passwordForm.text.toString().isEmailAddress()) {
                showInvalidEmail()
                return
            }
            showEmptyState()
            mPresenter.checkEmail(binding.passwordForm.text.toString())
        }
    }

    /**
     * An address failing isEmailAddress shows the error and sends nothing to the presenter.
     */
    private fun onCompleteClicked(v: View) {
        EventBridge.logWithParent("btn_complete_sleeping_user", this.pageName, "nickname", nickname)
        password = binding.emailForm.text
        email = binding.passwordForm.text

        if (!email.toString().isEmailAddress()) {
            showInvalidEmail()
        } else {
            mPresenter.signUp(nickname, password.toString(), email.toString())
        }
    }


    /**
     * Undoes showErrorMessage: zero resource ids remove the icon, and the default text and gray
     * colour return.
     */
    override fun showEmptyState() {
        binding.descriptionView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
        )
        binding.descriptionView.text = this.resources.getString(R.string.register_sleeping_user_info_description)
        binding.descriptionView.setTextColor(ContextCompat.getColor(this, R.color.nbt_gray700))
    }

    /**
     * Reuses the red error styling to show the duplicated-email message.
     */
    override fun onLoadStarted() {
        this.showErrorMessage(this.resources.getString(R.string.duplicated_email))
    }

    fun showInvalidEmail() {
        this.showErrorMessage(this.resources.getString(R.string.not_email_pattern))
    }

    /**
     * Shows red text with the caution icon on the left, padded by 4 dp converted to pixels for
     * this device.
     */
    fun showErrorMessage(message: String) {
        binding.descriptionView.text = message
        binding.descriptionView.setTextColor(ContextCompat.getColor(this, R.color.nbt_red100))
        binding.descriptionView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_general_caution_14,
                0,
                0,
                0
        )
        binding.descriptionView.compoundDrawablePadding = dpToPx(this, 4)
    }

    /**
     * Opens AuthRegisterActivity in SIGN_IN mode with the SMS info and credentials bundled as
     * TwoFactorAuthData; unlike showMessage, it does not finish this screen.
     */
    override fun showPostDetail(
            csldSignIn: SignInCredentials,
            smsAuthInfo: SmsAuthInfo,
            referrer: AuthSource,
    ) {
        AuthRegisterActivity.start(
                this,
                this.intent.extras,
                AuthRegisterActivity.Mode.SIGN_IN,
                TwoFactorAuthData(
                        smsAuthInfo = smsAuthInfo,
                        credentials = csldSignIn
                ),
                referrer
        )

    }

    /**
     * Builds on the incoming extras and adds the temporary-password flag and value, plus the
     * stored user serialised to JSON with Gson. Then finishAffinity removes this screen and the
     * activities below it in its task.
     */
    override fun showMessage(tempPasswordUsed: Boolean, password: String) {
        val extras = AuthRegisterActivity.createExtras(this.intent.extras, mode = AuthRegisterActivity.Mode.SIGN_IN)
        extras.putBoolean("temp_password_used", tempPasswordUsed)
        extras.putString("temp_password", password)
        extras.putString("profileObject", Gson().toJson(UserStore.getUser()))
        AuthRegisterActivity.start(
                this@RegisterSleepingUserActivity,
                extras
        )
        this.finishAffinity()
    }

    /**
     * After the completion dialog's OK, signIn receives the saved nickname and the password stored
     * at submit.
     */
    override fun onLoadFinished() {
        EventBridge.log("register_sleeping_user_noti_complete", "nickname", nickname)
        showDialogWithDefaults(
                getString(R.string.dialog_register_sleeping_user_complete_title),
                getString(R.string.dialog_register_sleeping_user_complete_description),
                getString(R.string.confirm),
                onOkClick = {
                    EventBridge.logWithParent("btn_ok", "register_sleeping_user_noti_complete", "nickname", nickname)
                    mPresenter.signIn(nickname, password.toString(), null, "")
                }
        )
    }

    /**
     * Both loading callbacks delegate to BaseActivity's loading dialog.
     */
    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showLoading() {
        showLoadingDialog()
    }
}
