package com.quatavo.ui.register.birthday

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.braroto.auth.integration.BaseRegisterFragment
import unnamed.FragmentBirthdayBinding
import unnamed.SignUpViewModel.RightButtonType
import unnamed.RegisterViewModel
import unnamed.autoClearValue
import java.util.Calendar

class BirthdayFragment : BaseRegisterFragment() {

    private var binding by autoClearValue<FragmentBirthdayBinding>()

    private val viewModel by activityViewModels<RegisterViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBirthdayBinding.inflate(inflater)

        registerViewModel.setRightButtonType(RightButtonType.SKIP)

        // Selectable birth years run from 1900 up to 14 years before the current year.
        binding.wheelView.setItemRange(1900, Calendar.getInstance().get(Calendar.YEAR) - 14)

        // A birth year of 0 means none was chosen yet, so the wheel starts at 1992.
        if (viewModel.birthYear != 0) {
            binding.wheelView.value = viewModel.birthYear
        } else {
            binding.wheelView.value = 1992
        }

        return binding.root
    }

    override fun clearState() {
        super.clearState()

        // Copies the wheel position into the activity-scoped view model so the year outlives this
        // fragment.
        viewModel.birthYear = binding.wheelView.value
    }

    override fun reloadState() {
        super.reloadState()

        // A birth year of 0 means none was chosen, so the next onCreateView puts the wheel at the
        // 1992 default.
        viewModel.birthYear = 0
    }
}
