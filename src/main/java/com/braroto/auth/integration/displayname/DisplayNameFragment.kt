/*
 * Runs the display-name step of registration: the user types a name, extra input filtering is
 * applied, and a skip control is enabled only while the field holds non-blank text. Shared state
 * lives in registerViewModel, which receives the nickname, sign-up, loading, skip and back-button
 * calls, while DisplayNameViewModel supplies loading state and recommended names. All observers
 * and the text listener are wired in onCreateView before the root view is returned. A
 * duplicate-name signal shows a toast and asks for a recommendation, and the recommended name is
 * written back into the field.
 */
package com.braroto.auth.integration.displayname

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.braroto.auth.R
import unnamed.FragmentDisplayNameBinding
import com.braroto.auth.integration.BaseRegisterFragment
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import unnamed.AlphanumericHangulFilter
import unnamed.DialogStyle
import unnamed.DisplayNameViewModel
import unnamed.autoClearValue
import unnamed.fragmentPageName
import unnamed.observeSkippingInitial
import unnamed.observeWith
import unnamed.toast

class DisplayNameFragment : BaseRegisterFragment() {
    private var binding: FragmentDisplayNameBinding by autoClearValue()
    private val displayNameViewModel: DisplayNameViewModel by viewModels()

    override fun clearState() {
        // The nickname must be stored before signUp runs so that sign-up sees the field's current
        // text.
        registerViewModel.setNickname(binding.displayName.text)
        registerViewModel.signUp(fragmentPageName())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDisplayNameBinding.inflate(inflater)
        displayNameViewModel.displayName = fragmentPageName()
        observeWith(displayNameViewModel.loading, ::progress)
        observeWith(displayNameViewModel.recommendedDisplayName, ::recommendedDisplayName)

        observeSkippingInitial(registerViewModel.emailInputLiveData, ::error)
        observeSkippingInitial(registerViewModel.visibleToggleLiveData, ::errorDuplicateEmail)
        observeSkippingInitial(registerViewModel.emailErrorFlagLiveData, ::errorDuplicateDisplayName)
        observeSkippingInitial(registerViewModel.errorMessageLiveData) { it?.let { toast(it) } }

        val filters: Array<InputFilter> = binding.displayName.editText.filters
        // The filter is appended to the array already on the EditText instead of replacing it, so
        // any existing filters stay in force.
        binding.displayName.editText.filters = filters + AlphanumericHangulFilter()
        binding.displayName.editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Null, empty or whitespace-only text disables skip; any other character enables
                // it.
                registerViewModel.setSkipEnabled(!(s.isNullOrBlank()))
            }
        })
        // Skip starts disabled and is turned on again only by afterTextChanged or by progress when
        // loading ends.
        registerViewModel.setSkipEnabled(false)
        return binding.root
    }

    private  fun error(msg: String?) {
        val attributes = Attributes(
            buttonType = DialogStyle.ONE,
            titleTextRes = R.string.error_dialog_title,
            bodyTextRes = R.string.error_dialog_message,
            primaryButtonTextRes = R.string.confirm
        )
        // A non-blank message replaces the title, and setting bodyTextRes to 0 drops the default
        // body; a null or blank message keeps both default texts.
        if(!msg.isNullOrBlank()) {
            attributes.titleText = msg
            attributes.bodyTextRes = 0
        }
        NbtDialog.newInstance(attributes).showIn(requireActivity(),"error_dialog")

    }

    private fun recommendedDisplayName(name: String) {
        binding.displayName.text = name
    }

    private fun errorDuplicateDisplayName(isDuplicateDisplayName: Boolean) {
        // The Boolean argument is not read, so each emission shows the toast and requests a
        // recommendation.
        toast(R.string.duplicated_display_name_new_ui)

        // A null field text is sent as an empty string.
        displayNameViewModel.loadRecommendedDisplayName(binding.displayName.text ?: "")

    }

    private fun errorDuplicateEmail(isDuplicateEmail: Boolean) {
        toast(R.string.duplicated_email)

        registerViewModel.showBackButton()
    }

    private fun progress(isLoading: Boolean) {
        // While isLoading is true, skip is forced off whatever the field holds.
        registerViewModel.setLoading(isLoading)
        // When loading ends, skip is re-enabled only if the field holds non-blank text.
        registerViewModel.setSkipEnabled(!isLoading && !binding.displayName.text.isNullOrBlank())
    }
}
