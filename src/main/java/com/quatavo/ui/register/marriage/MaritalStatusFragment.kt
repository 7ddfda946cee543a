/*
 * Shows a two-option marital status step, mapping radio index 0 to SINGLE and 1 to MARRIED in both
 * directions, with the value held in the activity-scoped RegisterViewModel and restored whenever
 * the view is built.
 */
package com.quatavo.ui.register.marriage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import unnamed.FragmentMaritalStatusBinding
import com.braroto.auth.integration.BaseRegisterFragment
import unnamed.RegisterViewModel
import unnamed.SignUpViewModel
import unnamed.autoClearValue

class MaritalStatusFragment : BaseRegisterFragment() {
    private var binding by autoClearValue<FragmentMaritalStatusBinding>()
    private val viewModel by activityViewModels<RegisterViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMaritalStatusBinding.inflate(inflater)

        registerViewModel.setNextButtonType(SignUpViewModel.ButtonType.NONE)
        registerViewModel.setRightButtonType(SignUpViewModel.RightButtonType.SKIP)

        // Runs only for a non-null stored status; any status other than SINGLE or MARRIED, such as
        // NONE, gives index -1.
        viewModel.maritalStatus?.also { maritalStatus ->
            binding.radioGroup.selectedIndex = (
                when (maritalStatus) {
                    SignUpViewModel.MaritalStatus.SINGLE -> 0
                    SignUpViewModel.MaritalStatus.MARRIED -> 1
                    else -> -1
                }
            )
        }

        // An index other than 0 or 1 returns without storing anything or calling clearState;
        // otherwise the status is stored before clearState runs.
        binding.radioGroup.setOnItemSelectedListener { index, _ ->
            when (index) {
                0 -> SignUpViewModel.MaritalStatus.SINGLE
                1 -> SignUpViewModel.MaritalStatus.MARRIED
                else -> return@setOnItemSelectedListener
            }.also {
                viewModel.maritalStatus = it
                clearState()
            }
        }

        return binding.root
    }

    override fun reloadState() {
        super.reloadState()
        // NONE falls to the else branch of the restore step, so the next view build sets the radio
        // group to index -1.
        viewModel.maritalStatus = SignUpViewModel.MaritalStatus.NONE
    }
}
