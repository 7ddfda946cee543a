/*
 * Runs the sign-up screen, which offers only social providers. onCreate inflates SignUpBinding,
 * binds the activity to it and installs a SocialSignInPresenter. Each provider override logs a
 * sign-up event under pageName before calling UserServiceActivity. The sign-in flow itself is
 * shared with SignInActivity, but the logged events tell the two screens apart.
 */
package com.braroto.auth.ui.signup

import android.os.Bundle

import com.braroto.auth.ui.userservice.UserServiceActivity

import unnamed.EventBridge
import unnamed.SocialSignInPresenter
import unnamed.SignUpView
import unnamed.SignUpBinding

class SignUpActivity : UserServiceActivity<Any>(), SignUpView {
    /**
     * Assigned in onCreate; reading it any earlier throws.
     */
    lateinit var binding: SignUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SignUpBinding.inflate(layoutInflater)
        binding.setActivity(this)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)
        presenter = SocialSignInPresenter(this)
    }

    override fun signInWithFacebook() {
        EventBridge.logWithParent("btn_sign_up_with_facebook", pageName)
        super.signInWithFacebook()
    }

    override fun signInWithGoogle() {
        EventBridge.logWithParent("btn_sign_up_with_google", pageName)
        super.signInWithGoogle()
    }

    override fun signInWithKakao() {
        EventBridge.logWithParent("btn_sign_up_with_kakao", pageName)
        super.signInWithKakao()
    }
}
