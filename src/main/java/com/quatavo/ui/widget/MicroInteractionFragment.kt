/*
 * Shows a full-screen, cancelable dialog that plays a lottie animation and turns taps into
 * analytics events, a landing screen or a caller callback. Its private fields are filled only by
 * newInstance; a fragment built any other way has a null lottie and dismisses itself in
 * onViewCreated. onViewCreated attaches debounced listeners that hold the fragment to read url and
 * callback, and frameType decides which "do not show" option, if any, is wired. Every dismissal,
 * whether by button or cancel, ends in onDismiss, which runs the caller's lambda.
 */
package com.quatavo.ui.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quatavo.AbstractMainApplication
import com.braroto.moves.R
import unnamed.AnalyticsLogger
import unnamed.MicroInteraction
import unnamed.DialogMicroInteractionBinding
import unnamed.fragmentPageName

class MicroInteractionFragment() : DialogFragment() {

    private var url: String? = null
    private var lottie: String? = null
    private var callback: ((MicroInteraction.FrameType) -> Unit)? = null
    private var onConfirm: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    /**
     * Defaults to 0 when not set by newInstance and is sent as the micro_interaction_id value of
     * the page-view event in onCreateView.
     */
    private var microInteractionId: Int = 0
    private var frameType: MicroInteraction.FrameType? = null

    private lateinit var binding: DialogMicroInteractionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps can cancel the dialog because isCancelable is true, and they
        // still pass through onDismiss.
        setStyle(STYLE_NO_TITLE, R.style.MicroInteractionFullScreenDialog)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here and read in onViewCreated; since it is lateinit, touching it before
        // onCreateView throws.
        binding = DialogMicroInteractionBinding.inflate(inflater, container, false)

        // Track page view for micro interaction
        AnalyticsLogger.trackPage(
            fragmentPageName(),
            "micro_interaction_id",
            microInteractionId
        )

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal path, including the do-not-show listeners, which invoke
        // callback before they request the dismiss.
        onDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no lottie nothing is wired and the dialog closes right away.
        if (lottie != null) {
            binding.lottie.setOnClickListener(LandingClickListener(600, this))
            // Any other frame type, or null, leaves doNotShowText with its layout text and no
            // click handler.
            when (frameType) {
                MicroInteraction.FrameType.DO_NOT_SHOWS -> {
                    binding.doNotShowText.text = binding.doNotShowText.context?.getString(R.string.micro_interaction_do_not_shows) ?: ""
                    binding.doNotShowText.setOnClickListener(DoNotShowClickListener(600, this))
                }
                MicroInteraction.FrameType.DO_NOT_SHOW_SEVEN_DAYS -> {
                    binding.doNotShowText.text = binding.doNotShowText.context?.getString(R.string.micro_interaction_do_not_show_seven_days) ?: ""
                    binding.doNotShowText.setOnClickListener(DoNotShowSevenDaysClickListener(600, this))
                }
                else -> {
                }
            }
            binding.btnClose.setOnClickListener(CloseClickListener(600, this))

            // invalidateAll makes the data binding re-evaluate its expressions so the new lottie
            // value is applied.
            binding.setLottie(lottie)
            binding.invalidateAll()

        } else {
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            microInteractionId: Int,
            lottie: String,
            url: String,
            frameType: MicroInteraction.FrameType,
            callback: ((MicroInteraction.FrameType) -> Unit)?,
            onConfirm: (() -> Unit)?,
            onDismiss: (() -> Unit)?
        ): MicroInteractionFragment {
            // The companion is inside the class, so it can assign the private fields directly.
            return MicroInteractionFragment().also { fragment ->
                fragment.microInteractionId = microInteractionId
                fragment.lottie = lottie
                fragment.url = url
                fragment.frameType = frameType
                fragment.callback = callback
                fragment.onConfirm = onConfirm
                fragment.onDismiss = onDismiss
            }
        }
    }

    /**
     * Each tap logs btn_landing_url; a non-blank url also opens the landing screen and closes the
     * dialog.
     */
    class LandingClickListener(
        private val debounceMillis: Long,
        private val microInteractionFragment: MicroInteractionFragment
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // lastClickTime starts at 0, so the first tap passes; a tap at t=1000 then one at
            // t=1400 gives 400 < 600, and the second is ignored.
            if (System.currentTimeMillis() - lastClickTime < debounceMillis) {
                return
            }

            // Track button click
            AnalyticsLogger.trackEvent(
                "btn_landing_url",
                microInteractionFragment.fragmentPageName()
            )

            // For a null or blank url the event is still logged, but the dialog stays open and the
            // tap still restarts the debounce window.
            microInteractionFragment.url?.let {
                if (it.isNotBlank()) {
                    val intent = AbstractMainApplication.createLandingIntent(
                        microInteractionFragment.context,
                        microInteractionFragment.url
                    )
                    microInteractionFragment.startActivity(intent)
                    // dismissAllowingStateLoss avoids an exception if the state was already saved
                    // after startActivity.
                    microInteractionFragment.dismissAllowingStateLoss()
                }
            }

            lastClickTime = System.currentTimeMillis()
        }
    }

    class CloseClickListener(
        private val debounceMillis: Long,
        private val microInteractionFragment: MicroInteractionFragment
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if (System.currentTimeMillis() - lastClickTime < debounceMillis) {
                return
            }

            // Track button click
            AnalyticsLogger.trackEvent(
                "btn_close",
                microInteractionFragment.fragmentPageName()
            )

            // Just close the dialog
            microInteractionFragment.dismissAllowingStateLoss()
            // The timestamp is taken after the dismiss request, so the debounce window is measured
            // from the end of the handler.
            lastClickTime = System.currentTimeMillis()
        }
    }

    class DoNotShowClickListener(
        private val debounceMillis: Long,
        private val microInteractionFragment: MicroInteractionFragment
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            if (System.currentTimeMillis() - lastClickTime < debounceMillis) {
                return
            }

            // Track button click
            AnalyticsLogger.trackEvent(
                "btn_close_forever",
                microInteractionFragment.fragmentPageName()
            )

            // The caller learns which option was chosen through the frame type passed in; with a
            // null callback only the event and the dismiss happen.
            microInteractionFragment.callback?.invoke(MicroInteraction.FrameType.DO_NOT_SHOWS)
            microInteractionFragment.dismissAllowingStateLoss()
            lastClickTime = System.currentTimeMillis()
        }
    }

    class DoNotShowSevenDaysClickListener(
        private val debounceMillis: Long,
        private val microInteractionFragment: MicroInteractionFragment
    ) : View.OnClickListener {

        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            if (System.currentTimeMillis() - lastClickTime < debounceMillis) {
                return
            }

            // Track button click
            AnalyticsLogger.trackEvent(
                "btn_close_period_days",
                microInteractionFragment.fragmentPageName()
            )

            // Same flow as DoNotShowClickListener, but it logs btn_close_period_days and reports
            // DO_NOT_SHOW_SEVEN_DAYS.
            microInteractionFragment.callback?.invoke(MicroInteraction.FrameType.DO_NOT_SHOW_SEVEN_DAYS)
            microInteractionFragment.dismissAllowingStateLoss()
            lastClickTime = System.currentTimeMillis()
        }
    }
}
