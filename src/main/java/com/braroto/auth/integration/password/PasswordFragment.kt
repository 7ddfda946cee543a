/*
 * Collects a password and its confirmation during registration, keeps the next action enabled only
 * while both fields hold text, and hands the real check to `passwordViewModel`. Text watchers on
 * both fields call `updateSubmitState` after each edit, which sets the skip flag on the shared
 * `registerViewModel`. When `clearState` runs, it logs the tap and asks `passwordViewModel` to
 * validate. The result comes back through `validationResult` to `invalidate`. That either stores
 * the password in `registerViewModel.accountId` and runs the base `clearState`, or marks one field
 * as an error and logs which kind.
 */
package com.braroto.auth.integration.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.braroto.auth.data.NBTUser
import unnamed.FragmentPasswordBinding
import com.braroto.auth.integration.BaseRegisterFragment
import com.braroto.auth.util.PasswordInvalidator
import com.braroto.auth.util.PasswordInvalidator.Result.*
import unnamed.EventBridge
import unnamed.PasswordViewModel
import unnamed.autoClearValue
import unnamed.observeWith
import unnamed.pageName

class PasswordFragment : BaseRegisterFragment() {

    private val passwordViewModel: PasswordViewModel by viewModels()

    private var binding: FragmentPasswordBinding by autoClearValue()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPasswordBinding.inflate(inflater)

        // Both watchers act only in `afterTextChanged`, so the enabled state is recomputed after
        // every edit to either field.
        binding.password.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
        binding.confirm.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })
        // When `accountId` already holds a value from an earlier VALID result, both fields are
        // refilled with it.
        registerViewModel.accountId?.let {
            binding.password.text = it
            binding.confirm.text = it
        }

        // Validation results arrive here, not as a return value from `clearState`, so any
        // advancing happens inside `invalidate`.
        observeWith(passwordViewModel.validationResult, ::invalidate)

        return binding.root
    }

    /**
     * Replaces the base step with logging plus validation; the base `clearState` runs only from
     * `invalidate` on VALID, so invalid input keeps the user on this page.
     */
    override fun clearState() {
        // The provider falls back to EMAIL when there is no social sign-in or it has no provider.
        EventBridge.logWithParent("btn_next", pageName, "provider", registerViewModel.socialSignIn?.provider?.stringName ?: NBTUser.Provider.EMAIL.stringName)
        passwordViewModel.validate(binding.password.text, binding.confirm.text)
    }

    /**
     * Each result puts an error on one field and clears the other: format results flag password
     * and clear confirm, confirmation results do the reverse; any other result hits `else` and
     * changes nothing.
     */
    private fun invalidate(result: PasswordInvalidator.Result) {
        when (result) {
            VALID -> {
                // Saved before the base step runs, and it is what `onCreateView` refills both
                // fields from.
                registerViewModel.accountId = binding.password.text
                super.clearState()
            }

            BLANK -> {
                binding.password.applyErrorState(true, messageRes = result.messageRes)
                binding.confirm.applyErrorState(false)
                logEditError()
            }

            TOO_SHORT -> {
                binding.password.applyErrorState(true, messageRes = result.messageRes)
                binding.confirm.applyErrorState(false)
                logEditError()
            }

            TOO_LONG -> {
                binding.password.applyErrorState(true, messageRes = result.messageRes)
                binding.confirm.applyErrorState(false)
                logEditError()
            }

            INVALID_CHAR -> {
                binding.password.applyErrorState(true, messageRes = result.messageRes)
                binding.confirm.applyErrorState(false)
                logEditError()
            }

            INVALID_NUMBER -> {
                binding.password.applyErrorState(true, messageRes = result.messageRes)
                binding.confirm.applyErrorState(false)
                logEditError()
            }

            INVALID_SPECIAL_CHAR -> {
                binding.password.applyErrorState(true, messageRes = result.messageRes)
                binding.confirm.applyErrorState(false)
                logEditError()
            }

            BLANK_CONFIRM -> {
                binding.password.applyErrorState(false)
                binding.confirm.applyErrorState(true, messageRes = result.messageRes)
                logConfirmError()
            }

            INVALID_CONFIRM -> {
                binding.password.applyErrorState(false)
                binding.confirm.applyErrorState(true, messageRes = result.messageRes)
                logConfirmError()
            }

            else -> {}
        }
    }

    /**
     * Only blankness is checked here: "a" and "b" enable the action even though they differ, while
     * "  " and "abc" do not; mismatch and format are judged later by `validate`.
     */
    private fun updateSubmitState() {
        val isNextEnabled =
            !binding.password.text.isNullOrBlank() && !binding.confirm.text.isNullOrBlank()
        registerViewModel.setSkipEnabled(isNextEnabled)
    }

    /**
     * Sent for every password-format result; `logConfirmError` covers the two confirmation
     * results.
     */
    private fun logEditError() {
        EventBridge.logWithParent("edit_password_format_error", pageName, "provider", registerViewModel.socialSignIn?.provider?.stringName ?: NBTUser.Provider.EMAIL.stringName)
    }

    private fun logConfirmError() {
        EventBridge.logWithParent("confirm_password_format_error", pageName, "provider", registerViewModel.socialSignIn?.provider?.stringName ?: NBTUser.Provider.EMAIL.stringName)
    }
}
