/*
 * Runs the gender step of registration: onCreateView inflates the layout, forwards the event
 * streams of the activity-scoped RegisterViewModel to loading, toast, dialog, login and button
 * changes, then chooses a starting path. A stored gender is restored to the radio group.
 * Otherwise, unless socialFlag is set, the phone value decides between logging out, starting
 * sign-up or auto-login. Picking a radio item stores the gender, and reloadState resets it.
 */
package com.quatavo.ui.register.gender

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quatavo.AbstractMainApplication
import com.quatavo.ui.main.MainActivity
import com.braroto.auth.integration.BaseRegisterFragment
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import org.json.JSONException
import org.json.JSONObject
import unnamed.DeviceIdProvider
import unnamed.BaseDataBinding
import unnamed.SignUpViewModel.ButtonType
import unnamed.SignUpViewModel.Gender
import unnamed.SignUpViewModel.RightButtonType
import unnamed.RegisterViewModel
import unnamed.UserInfoParser
import unnamed.autoClearValue
import unnamed.fragmentPageName
import unnamed.observeSkippingInitial
import unnamed.showToast
import unnamed.toast

class GenderFragment : BaseRegisterFragment() {

    private var binding by autoClearValue<BaseDataBinding>()

    private val viewModel by activityViewModels<RegisterViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseDataBinding.inflate(inflater)

        viewModel.setPageName(fragmentPageName)

        registerViewModel.setNextButtonType(ButtonType.NONE)
        registerViewModel.setRightButtonType(RightButtonType.SKIP)

        AbstractMainApplication.getInstance()

        // Loading events drive the shared loading state, toasts and dialogs go to the helpers
        // below, and login results go to login.
        observeSkippingInitial(viewModel.loadingEvents) {
            registerViewModel.setLoading(it)
        }

        observeSkippingInitial(viewModel.toastEvents, ::toast)

        observeSkippingInitial(viewModel.dialogEvents, ::dialog)

        observeSkippingInitial(viewModel.loginEvents, ::login)

        observeSkippingInitial(viewModel.logoutEvents) {
            registerViewModel.showBackButton()
        }
        observeSkippingInitial(viewModel.logoutAllEvents) {
            registerViewModel.showConfirmButton()
        }

        // MALE maps to index 0 and FEMALE to 1. Any other value, such as NONE after reloadState,
        // gives -1 so no item is selected.
        if (viewModel.gender != null) {
            binding.radioGroupView.selectedIndex = when (viewModel.gender) {
                Gender.MALE -> 0
                Gender.FEMALE -> 1
                else -> -1
            }
            registerViewModel.setProgressVisible(true)
        } else if (!registerViewModel.socialFlag) {
            registerViewModel.setProgressVisible(false)
            val phone = registerViewModel.phone
            // With no phone value, a device with network is logged out and the activity is
            // finished. Without network, sign-up starts instead.
            if (phone.isNullOrBlank()) {
                if (DeviceIdProvider.isNetworkAvailable(requireContext())) {
                    viewModel.logout(requireContext())
                    requireActivity().finish()
                } else {
                    viewModel.startSignUp(requireContext())
                }
            } else {
                try {
                    // The intent is built but never started.
                    Intent(requireContext(), MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The phone value is read as a JSON profile, so a malformed string throws
                    // JSONException and is handed to handleAutoLoginError instead of crashing.
                    val autoLoginProfile = UserInfoParser.fromJson(JSONObject(registerViewModel.phone))
                    viewModel.autoLogin(requireContext(), autoLoginProfile)
                } catch (e: JSONException) {
                    viewModel.handleAutoLoginError()
                }
            }
        } else {
            registerViewModel.setProgressVisible(true)
        }

        // Any index other than 0 or 1 returns early, leaving gender unchanged and skipping
        // clearState.
        binding.radioGroupView.setOnItemSelectedListener n@{ index, _ ->
            viewModel.gender = when (index) {
                0 -> Gender.MALE
                1 -> Gender.FEMALE
                else -> return@n
            }
            super.clearState()
        }

        return binding.root
    }

    /**
     * A successful result logs in with false as the flag. A failed one only sets the progress
     * visible.
     */
    private fun login(success: Boolean) {
        if (success) {
            viewModel.login(requireContext(), false)
        } else {
            registerViewModel.setProgressVisible(true)
        }
    }

    /**
     * An Int is shown as a string resource id and a String as literal text. Any other type shows
     * nothing.
     */
    private fun toast(textResOrString: Any) {
        when (textResOrString) {
            is Int -> showToast(requireContext(), textResOrString)
            is String -> requireContext().toast(textResOrString)
        }
    }

    /**
     * The body is a resource for an Int and literal text for a String. Other types leave the body
     * unset, but the dialog is still shown.
     */
    private fun dialog(any: Any) {
        val attributes = Attributes(
            titleTextRes = R.string.app_name,
            primaryButtonTextRes = R.string.btn_ok
        )
        when (any) {
            is Int -> attributes.bodyTextRes = any
            is String -> attributes.bodyText = any
        }
        NbtDialog.newInstance(attributes).showIn(requireActivity(), "handle_message_dialog")
    }

    /**
     * NONE rather than null means the next onCreateView takes the stored-gender branch, showing
     * progress with no item selected.
     */
    override fun reloadState() {
        super.reloadState()
        viewModel.gender = Gender.NONE
    }
}
