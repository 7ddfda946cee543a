/*
 * Collects an optional referral code during registration and reacts to events published by the
 * activity-scoped RegisterViewModel. onCreateView inflates the binding, subscribes handlers for
 * progress, toast, dialog, referrer-error, landing URI, lottie and reward events, pre-fills the
 * input, and pushes every edit back through setRecommendCode. clearState submits the registration
 * with the stored answers plus the current input. The referrer-error dialog can empty the input
 * and submit again. Completion arrives as a landing URI, a lottie dialog whose dismissal calls
 * finishRegister, or a briefly shown reward dialog.
 */
package com.quatavo.ui.register.recommend

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import unnamed.FragmentRecommendCodeBinding
import com.braroto.auth.integration.BaseRegisterFragment
import com.braroto.auth.integration.RewardLottieDialog
import com.braroto.common.util.dialog.Attributes
import com.braroto.common.util.dialog.NbtDialog
import com.braroto.moves.R
import java.util.Locale
import unnamed.AnalyticsHelper
import unnamed.DialogStyle
import unnamed.RegisterViewModel
import unnamed.RewardDialog
import unnamed.ToastUtils
import unnamed.UserStore
import unnamed.autoClearValue
import unnamed.fragmentPageName
import unnamed.observeSkippingInitial

class RecommendCodeFragment : BaseRegisterFragment() {

    private var binding: FragmentRecommendCodeBinding by autoClearValue()
    /**
     * activityViewModels shares one instance with the hosting activity, so answers and the typed
     * code outlive this fragment's view.
     */
    private val viewModel: RegisterViewModel by activityViewModels()

    /**
     * Takes either a string resource id or literal text; any other type shows nothing.
     */
    private fun toast(any: Any) {
        when (any) {
            is Int -> ToastUtils.show(this, any)
            is String -> ToastUtils.show(this, any)
        }
    }

    private fun completeLandingUri(uri: Uri) {
        Intent(Intent.ACTION_VIEW, uri).also {
            requireContext().startActivity(it)
        }
    }

    /**
     * Registration is finished only from the dismiss callback, so the animation is closed before
     * finishRegister runs.
     */
    private fun completeLottie(lottie: String) {
        RewardLottieDialog.newInstanceFromString(lottie).apply {
            dismissCallback {
                viewModel.finishRegister()
            }
        }.showIfActive(requireContext(), "complete_lottie")
    }

    /**
     * An Int is used as a body resource and a String as literal body text; other types leave the
     * body unset under the app-name title and OK button.
     */
    private fun dialog(any: Any) {
        val attr = Attributes(
            titleTextRes = R.string.app_name,
            primaryButtonTextRes = R.string.btn_ok
        ).apply {
            when (any) {
                is Int -> bodyTextRes = any
                is String -> bodyText = any
            }
        }
        NbtDialog.newInstance(attr).showIn(requireActivity(), "handle_message_dialog")
    }

    /**
     * Gender, marriage status and sensorData must be set before this runs, since the non-null
     * assertions throw otherwise; the birth year is sent as its decimal string.
     */
    override fun clearState() {
        viewModel.register(
            requireActivity(),
            viewModel.birthYear().toString(),
            viewModel.gender()!!,
            viewModel.regionCode(),
            viewModel.marriageStatus()!!,
            registerViewModel.sensorData!!,
            binding.recommendCodeInput.text
        )
    }

    /**
     * Logs the error event with the provider name, then shows a two-button warning dialog.
     */
    private fun errorReferrerCode(isError: Boolean) {
        val eventName = "referrer_code_error_popup"
        AnalyticsHelper.trackEvent(eventName, fragmentPageName, "provider", UserStore.provider.stringName)
        val attributes = Attributes().apply {
            buttonType = DialogStyle.TWO
            icon = R.drawable.img_warning_68_x_68
            titleTextRes = R.string.additional_info_referrer_error_dialog_title
            bodyTextRes = R.string.additional_info_referrer_error_dialog_subtitle
            captionTextRes = R.string.additional_info_referrer_error_dialog_description
            secondaryButtonTextRes = R.string.additional_info_referrer_error_dialog_negative
            primaryButtonTextRes = R.string.additional_info_referrer_error_dialog_positive
        }

        NbtDialog.newInstance(attributes).apply {
            // The positive button only records the re-enter event, leaving the typed code in
            // place.
            positiveAction = {
                AnalyticsHelper.trackEvent("btn_referrer_code_reenter", fragmentPageName, "provider", UserStore.provider.stringName)
            }
            negativeAction = {
                AnalyticsHelper.trackEvent("btn_referrer_code_pass", fragmentPageName, "provider", UserStore.provider.stringName)
                binding.recommendCodeInput.text = null
                clearState()
            }
        }.showIn(requireActivity(), "additional_info_referrer_dialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecommendCodeBinding.inflate(inflater)

        viewModel.setPageName(fragmentPageName)
        // Every handler is subscribed before the input is pre-filled and the watcher attached.
        with(viewModel) {
            observeSkippingInitial(progressEvent(), ::progress)
            observeSkippingInitial(toastEvent(), ::toast)
            observeSkippingInitial(dialogEvent(), ::dialog)
            observeSkippingInitial(referrerErrorEvent(), ::errorReferrerCode)
            observeSkippingInitial(confirmButtonEvent()) { registerViewModel.showConfirmButton() }
            observeSkippingInitial(landingUriEvent(), ::completeLandingUri)
            observeSkippingInitial(lottieEvent(), ::completeLottie)
            observeSkippingInitial(recommendRewardEvent(), ::recommendRewardDialog)
            observeSkippingInitial(rewardEvent(), ::rewardDialog)
        }

        // Restores a code already held by the view model; with null the input is left untouched.
        viewModel.recommendCode()?.let {
            binding.recommendCodeInput.text = it
        }

        binding.recommendCodeInput.editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit is stored at once, so the view model always holds the latest text.
                viewModel.setRecommendCode(s.toString())
            }
        })

        return binding.root
    }

    /**
     * Skip is disabled exactly while the progress indicator is visible.
     */
    private fun progress(show: Boolean) {
        registerViewModel.setProgressVisible(show)
        registerViewModel.setSkipEnabled(!show)
    }

    private fun showWelcomeDialog(reward: Int, isRecommend: Boolean) {
        val dialog = RewardDialog.create(requireActivity()) {
            val msg =
                if (isRecommend) R.string.additional_info_register_complete_welcome_with_recommend else R.string.additional_info_register_complete_welcome
            title = getString(msg)
            // Locale.US keeps ASCII digits on every device, so a reward of 1200 is always shown as
            // "1200".
            this.reward = String.format(Locale.US, "%d", reward)
        }
        dialog.show()
        // The dialog is closed by the view model's delayed task 1500 ms after it is shown.
        viewModel.runDelayed(1500L) { dialog.dismiss() }
    }

    /**
     * Passing true selects the welcome title that mentions the recommendation.
     */
    private fun recommendRewardDialog(reward: Int) {
        showWelcomeDialog(reward, true)
    }

    private fun rewardDialog(reward: Int) {
        showWelcomeDialog(reward, false)
    }
}
