/*
 * Builds the location step of registration around a wheel view whose position is kept in the
 * activity-scoped RegisterViewModel, so the choice outlives this fragment's view.
 */
package com.quatavo.ui.register.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import unnamed.FragmentLocationBinding
import com.braroto.auth.integration.BaseRegisterFragment
import unnamed.RegisterViewModel
import unnamed.SignUpViewModel
import unnamed.autoClearValue

class LocationFragment : BaseRegisterFragment() {
    private var binding by autoClearValue<FragmentLocationBinding>()
    private val viewModel by activityViewModels<RegisterViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLocationBinding.inflate(inflater)

        registerViewModel.setRightButtonType(SignUpViewModel.RightButtonType.SKIP)

        // The wheel is seeded from the stored index, then each change writes back, e.g. moving to
        // position 3 sets viewModel.index to 3.
        binding.wheelView.apply {
            index = viewModel.index
            onItemChangedListener = { index, _ ->
                viewModel.index = index
            }
        }

        return binding.root
    }

    override fun reloadState() {
        super.reloadState()
        // Runs after the base reset, so the next onCreateView seeds the wheel with -1 instead of
        // the earlier pick.
        viewModel.index = -1
    }
}
