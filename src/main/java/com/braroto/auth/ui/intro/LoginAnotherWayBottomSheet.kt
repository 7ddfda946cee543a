/*
 * Shows a bottom sheet for signing in by email and password or through Google or Facebook, and
 * holds no login logic itself: each button forwards to a nullable callback that the caller
 * assigns. onCreateCustomView inflates the binding, hands its root to the base dialog and wires
 * the click handlers. showInputError and clearInputError mark or clear the two input fields, and
 * they do nothing until that view exists. newInstance is the factory that attaches the dialog
 * Attributes before the sheet is shown.
 */
package com.braroto.auth.ui.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braroto.auth.R
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtBottomSheetDialog
import unnamed.DialogStyle
import unnamed.DpUtil
import unnamed.InvalidateTarget
import unnamed.LoginAnotherWayBottomSheetBinding
import unnamed.putAttributes

class LoginAnotherWayBottomSheet : NbtBottomSheetDialog() {

    /**
     * Callbacks are null until assigned and are invoked with ?., so a click with no callback set
     * does nothing.
     */
    var googleLoginAction: (() -> Unit)? = null
    var facebookLoginAction: (() -> Unit)? = null
    var loginListener: ((email: String, pw: String) -> Unit)? = null
    /**
     * Assigned only in onCreateCustomView, which is why both error methods check isInitialized
     * first.
     */
    private lateinit var binding: LoginAnotherWayBottomSheetBinding

    override fun onCreateCustomView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.onCreateCustomView(inflater, container, savedInstanceState)

        // Inflated without attaching to container; the root is attached by passing it to
        // setCustomView instead.
        binding = LoginAnotherWayBottomSheetBinding.inflate(inflater, container, false)
        setCustomView(binding.root)

        // Each button ignores repeated clicks within 600 ms.
        val close = binding.close
        close.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                // Called on every click, before the time check, so it also runs for clicks that
                // are then ignored.
                DpUtil.preventDoubleClick(close)
                val clickTime = System.currentTimeMillis()
                // lastClickTime starts at 0, so the first click always passes; after a click at
                // t=1000, a click at t=1400 returns because 1400 < 1600.
                if (clickTime < this.lastClickTime + 600L) return
                dismiss()
                // Stamped only after the action runs, so ignored clicks do not push the window
                // further out.
                this.lastClickTime = clickTime
            }
        })

        val btnSignIn = binding.btnSignIn
        btnSignIn.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(btnSignIn)
                val clickTime = System.currentTimeMillis()
                if (clickTime < this.lastClickTime + 600L) return
                // A null field text becomes "", so the listener always gets two non-null strings,
                // passed untrimmed and unvalidated.
                loginListener?.invoke(
                    binding.idInputEditor.text ?: "",
                    binding.passwordInputEditor.text ?: ""
                )
                this.lastClickTime = clickTime
            }
        })

        val btnGoogleLogin = binding.btnGoogleLogin
        btnGoogleLogin.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(btnGoogleLogin)
                val clickTime = System.currentTimeMillis()
                if (clickTime < this.lastClickTime + 600L) return
                googleLoginAction?.invoke()
                this.lastClickTime = clickTime
            }
        })

        val btnFacebookLogin = binding.btnFacebookLogin
        btnFacebookLogin.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                DpUtil.preventDoubleClick(btnFacebookLogin)
                val clickTime = System.currentTimeMillis()
                if (clickTime < this.lastClickTime + 600L) return
                facebookLoginAction?.invoke()
                this.lastClickTime = clickTime
            }
        })
    }

    /**
     * For the ID and password targets a fixed message resource is shown and the error argument is
     * ignored; any other target marks the password field and is the only case that forwards the
     * caller's text.
     */
    fun showInputError(errorType: InvalidateTarget, error: String?) {
        // Nothing to show before the view has been created.
        if (!::binding.isInitialized) return
        when (errorType) {
            InvalidateTarget.INVALIDATE_ID -> binding.idInputEditor.applyErrorState(
                true, messageRes = R.string.invalidated_or_empty_id
            )
            InvalidateTarget.INVALIDATE_PW -> binding.passwordInputEditor.applyErrorState(
                true, messageRes = R.string.invalidated_password
            )
            else -> binding.passwordInputEditor.applyErrorState(
                true, error, R.string.invalidate_id_or_pw
            )
        }
    }

    /**
     * The else branch clears the password field, the same field showInputError marks for non-ID,
     * non-password targets.
     */
    fun clearInputError(errorType: InvalidateTarget) {
        if (!::binding.isInitialized) return
        when (errorType) {
            InvalidateTarget.INVALIDATE_ID -> binding.idInputEditor.applyErrorState(false)
            InvalidateTarget.INVALIDATE_PW -> binding.passwordInputEditor.applyErrorState(false)
            else -> binding.passwordInputEditor.applyErrorState(false)
        }
    }

    companion object {
        fun newInstance(): LoginAnotherWayBottomSheet {
            val fragment = LoginAnotherWayBottomSheet()
            // DialogStyle.NONE is attached through putAttributes here, so instances made with the
            // constructor alone lack these attributes.
            fragment.putAttributes(Attributes(DialogStyle.NONE))
            return fragment
        }
    }
}
