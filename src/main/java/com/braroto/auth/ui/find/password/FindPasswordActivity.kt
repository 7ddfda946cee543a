/*
 * Shows the find-password screen for a user passed in the launching intent, with this activity as
 * the binding's view model and a UserPresenter as its presenter. onCreate inflates the binding and
 * reads the serialized user, finishing at once if it is absent. It then creates the presenter,
 * calls onShown and stores the user. onDestroy calls onHidden only when a presenter was created.
 * Analytics calls read the stored user field and fall back to empty text, false or zero while it
 * is null.
 */
package com.braroto.auth.ui.find.password

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import com.braroto.auth.R
import com.braroto.auth.data.NBTUser
import com.braroto.auth.integration.AuthRegisterActivity
import com.braroto.auth.ui.mvp.MvpBaseActivity
import com.braroto.auth.ui.signin.SignInActivity
import unnamed.EventBridge
import unnamed.FindPasswordBinding
import unnamed.FindPasswordView
import unnamed.UserCallback
import unnamed.UserPresenter

class FindPasswordActivity : MvpBaseActivity<UserCallback>(), FindPasswordView {

    private lateinit var binding: FindPasswordBinding

    private var user: NBTUser? = null

    /**
     * Sets the email check flags and the user on the binding, then invalidateAll makes every
     * binding expression re-evaluate at once.
     */
    override fun bindUser(user: NBTUser) {
        binding.checkEmail.isActivated = true
        binding.emailInputLayout.isChecked = true
        binding.user = user
        binding.invalidateAll()
    }

    /**
     * The logged fields come from the user field stored in onCreate, not from this parameter; the
     * parameter is what goes on to presenter.onUserLoaded.
     */
    override fun onResendPasswordSuccess(user: NBTUser) {
        // 다시 임시 비밀번호 받기
        EventBridge.logEvent(
            "btn_re_request_temp_password",
            pageName,
            "provider",
            this.user?.provider?.stringName ?: "",
            "email",
            this.user?.email ?: "",
            "nickname",
            this.user?.nickname ?: "",
            "is_auth",
            this.user?.isAuth ?: false,
            "current_save",
            this.user?.currentSave ?: 0,
            "created_at",
            this.user?.formatCreatedAt() ?: ""
        )

        showToast(getString(R.string.resend_temproary_password))
        presenter.onUserLoaded(user)
    }

    override fun onSignInClicked() {
        // 로그인 버튼
        EventBridge.logEvent("btn_sign_in", pageName)
        // Inside with, this is the SignInActivity class, so the Intent targets it, while
        // intent.extras is still this activity's intent passed through createExtras.
        with(SignInActivity::class.java) {
            startActivity(Intent(this@FindPasswordActivity, this)
                .putExtras(AuthRegisterActivity.createExtras(intent.extras)))
        }
    }

    override fun trackPageView() {
        EventBridge.logPageView(
            pageName,
            "provider",
            this.user?.provider?.stringName ?: "",
            "email",
            this.user?.email ?: "",
            "nickname",
            this.user?.nickname ?: "",
            "is_auth",
            this.user?.isAuth ?: false,
            "current_save",
            this.user?.currentSave ?: 0,
            "created_at",
            this.user?.formatCreatedAt() ?: ""
        )
    }

    /**
     * Assigned only in onCreate after a user is found, so onDestroy must check isInitialized when
     * the early finish path left it unset.
     */
    override lateinit var presenter: UserCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FindPasswordBinding.inflate(layoutInflater).apply {
            viewModel = this@FindPasswordActivity
        }.also {
            setContentView(it.root)
        }

        // as? gives null for a missing or non-NBTUser extra, and return finish() ends onCreate
        // before the toolbar, presenter or user field are set.
        val user = intent.getSerializableExtra("nbt_user") as? NBTUser ?: return finish()

        setupToolbar(binding.toolbar)
        // OR adds the underline flag while keeping the header's existing paint flags.
        binding.findPasswordHeader.paintFlags = binding.findPasswordHeader.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        this.presenter = UserPresenter(this, user)
        presenter.onShown()
        // This is set after presenter.onShown(), so anything logged during start() sees a null user
        // and the fallback values.
        this.user = user
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.onHidden()
        super.onDestroy()
    }

    companion object
}
