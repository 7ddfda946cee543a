/*
 * A bottom-sheet dialog lets a signed-in user replace a temporary password with a new one. The
 * factory stores the temporary password and sets the buttons and dismiss callback before the view
 * is built. onCreateCustomView inflates the two password fields and wires the buttons. The primary
 * action reads both fields, logs the attempt and runs validatePasswords; only if validation passes
 * does it call AuthRepository.changePassword, with a progress dialog shown while the request runs.
 * Subscriptions are held in a CompositeDisposable that onDestroyView clears.
 */
package com.quatavo.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.braroto.moves.R
import io.reactivex.disposables.CompositeDisposable
import unnamed.AbstractResetPasswordBinding
import unnamed.AnalyticsHelper
import unnamed.AppPrefs
import unnamed.AuthRepository
import unnamed.DialogStyle
import unnamed.EventBridge
import unnamed.Logger2
import unnamed.ToastUtils
import unnamed.fragmentPageName
import unnamed.withDialogAttributes

class UpdateTempPasswordDialogFragment : BaseBottomDialogFragment() {
    /**
     * Set only by newInstance; while it is null the primary action does nothing.
     */
    private var tempPassword: String? = null
    private val disposables = CompositeDisposable()
    private lateinit var binding: AbstractResetPasswordBinding

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        super.onCreateCustomView(inflater, parent, savedInstanceState)
        binding = AbstractResetPasswordBinding.inflate(inflater, parent, false)
        setCustomView(binding.root)
        setPrimaryAction {
            // Keeps the dialog open after a tap so validation errors and the request result stay
            // visible; dismiss is called only on success.
            dismissOnClick = false

            val tempPassword = tempPassword ?: return@setPrimaryAction
            // Without a stored user id there is no nickname to send, so the tap is ignored.
            val nickname = AppPrefs.getUserId() ?: return@setPrimaryAction
            val password = binding.passwordInputEditor.text.toString()
            val confirmPassword = binding.confirmPasswordInputEditor.text.toString()

            // validatePasswords runs twice per tap, once here for the log flag and again below for
            // the decision; both calls set the same error states.
            EventBridge.logWithParent("btn_update_pw", fragmentPageName(), "nickname", nickname,
                    "is_valid_password", validatePasswords(nickname, tempPassword, password, confirmPassword))
            if (validatePasswords(nickname, tempPassword, password, confirmPassword)) {
                // doOnSubscribe shows progress when the request starts, and doOnTerminate hides it
                // on either success or error.
                val disposable = AuthRepository.changePassword(nickname, tempPassword, password)
                        .doOnSubscribe {
                            showProgressDialog()
                        }
                        .doOnTerminate {
                            hideProgressDialog()
                        }
                        .subscribe({
                            ToastUtils.showToast(this@UpdateTempPasswordDialogFragment, R.string.change_password_msg_success_result)
                            dismiss()
                        }, { error: Throwable ->
                            Logger2.d(fragmentPageName(), "error=%s", error.message)
                            // The error's message goes straight to the toast and may be null.
                            ToastUtils.showToastMessage(this@UpdateTempPasswordDialogFragment, error.message)
                        })
                disposables.add(disposable)
            }
        }

        setSecondaryAction {
            dismiss()
        }

        // Falls back to an empty string when no user id is stored.
        AnalyticsHelper.trackPage(fragmentPageName(), "nickname", AppPrefs.getUserId() ?: "")
    }

    // Marks the first failing input field with an error and returns true only when the new password is acceptable.
    private fun validatePasswords(username: String, tempPassword: String,
                                         password: String, confirmPassword: String): Boolean {
        // Checks run in this order and only the first failure is shown, with the other field's
        // error cleared. For example, "abc" confirmed as "abc" fails the length check, and the
        // confirmation field shows no error.
        if (password.isBlank()) {
            binding.passwordInputEditor.applyErrorState(true, messageRes = R.string.change_password_err_input_empty_new_password)
            binding.confirmPasswordInputEditor.applyErrorState(false)
        } else if (confirmPassword.isBlank()) {
            binding.passwordInputEditor.applyErrorState(false)
            binding.confirmPasswordInputEditor.applyErrorState(true, messageRes = R.string.change_password_err_input_empty_new_password)
        } else if (password.length < 8) {
            binding.passwordInputEditor.applyErrorState(true, messageRes = R.string.register_err_too_short_password)
            binding.confirmPasswordInputEditor.applyErrorState(false)
        } else if (!Regex("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[@\$!%*#?&])[A-Za-z\\d@\$!%*#?&]{8,15}\$")
                        .matches(password)) {
            binding.passwordInputEditor.applyErrorState(true, messageRes = R.string.register_err_invalid_form_number_char_password)
            binding.confirmPasswordInputEditor.applyErrorState(false)
        } else if (username == password) {
            binding.passwordInputEditor.applyErrorState(true, messageRes = R.string.register_err_password_contain_username)
            binding.confirmPasswordInputEditor.applyErrorState(false)
        } else if (tempPassword == password) {
            binding.passwordInputEditor.applyErrorState(true, messageRes = R.string.change_password_err_input_the_same_temp_password)
            binding.confirmPasswordInputEditor.applyErrorState(false)
        } else if (password != confirmPassword) {
            binding.passwordInputEditor.applyErrorState(false)
            binding.confirmPasswordInputEditor.applyErrorState(true, messageRes = R.string.register_err_invalid_password)
        } else {
            binding.passwordInputEditor.applyErrorState(false)
            binding.confirmPasswordInputEditor.applyErrorState(false)
            return true
        }
        return false
    }

    override fun onDestroyView() {
        // Clearing disposes pending requests so their callbacks no longer run against a destroyed
        // view.
        disposables.clear()

        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Stores the temporary password and configures the two-button style before the dialog is
         * shown; dismissListener is passed to setDismissAction.
         */
        fun newInstance(tempPassword: String, dismissListener: () -> Unit) =
                UpdateTempPasswordDialogFragment().apply {
                    this.tempPassword = tempPassword
                    withDialogAttributes(DialogStyle.TWO, primaryButtonTextRes = R.string.btn_change_password,
                            secondaryButtonTextRes = R.string.btn_close)
                    setDismissAction(dismissListener)
                }
    }
}
