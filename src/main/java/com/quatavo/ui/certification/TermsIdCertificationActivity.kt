/*
 * Shows an ID-certification consent screen with two agreement checkboxes, an all-agree toggle and
 * a confirm button that stays disabled until both agreements are checked. Clicking all-agree sets
 * both boxes, and each box's change listener recomputes all-agree and confirm from the pair. The
 * detail buttons and confirm use debounced listeners that open a web view through openWebView,
 * which rewrites the URL via AdIdManager and attaches title and theme extras. Confirm opens the
 * certification page for the stored user id and then finishes the activity.
 */
package com.quatavo.ui.certification

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import com.quatavo.ui.BaseActivity
import com.quatavo.ui.webview.QuatavoWebViewActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.moves.R
import unnamed.AdIdManager
import unnamed.AnalyticsHelper
import unnamed.ApiRepository
import unnamed.AppConfigStore2
import unnamed.Logger2
import unnamed.AppPrefs
import unnamed.TermsBindingBase

class TermsIdCertificationActivity : BaseActivity() {

    companion object {
        private val TAG = Logger2.makeTag(TermsIdCertificationActivity::class.java)
    }

    private lateinit var binding: TermsBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned here before updateTooltip and the listeners run, since all of
        // them read it and the lateinit field would throw if unset.
        binding = TermsBindingBase.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setTitleRes(R.string.id_certification)

        updateTooltip()

        // A click listener is used rather than a check-change listener, so the programmatic
        // isChecked writes in updateAgreeState do not re-enter this cascade.
        binding.allAgree.setOnClickListener {
            val isChecked = binding.allAgree.isChecked
            AnalyticsHelper.trackVar("btn_check_all", pageName, "all_checked", isChecked)
            // Setting each box fires its change listener when the value changes; checking all from
            // a partial state may briefly pass false after the first box, but the second box's
            // listener leaves the final state consistent.
            binding.privateInformationAgreement.isChecked = isChecked
            binding.thirdPartyPrivateInformationAgreement.isChecked = isChecked
            binding.confirm.isEnabled = isChecked
        }
        binding.privateInformationAgreement.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsHelper.trackVar("btn_personal_info_collection", pageName, "checked", isChecked)
            // Example: checking this box while the third-party box is unchecked passes false, so
            // all-agree unchecks and confirm stays disabled.
            updateAgreeState(isChecked && binding.thirdPartyPrivateInformationAgreement.isChecked)
        }
        binding.thirdPartyPrivateInformationAgreement.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsHelper.trackVar("btn_personal_info_providing", pageName, "checked", isChecked)
            updateAgreeState(isChecked && binding.privateInformationAgreement.isChecked)
        }
        binding.btnPrivateInforamtionAgreementDetail.setOnClickListener(PersonalInfoClickListener(600L, this))
        binding.btnThirdPartyAgreementDetail.setOnClickListener(ThirdPartyClickListener(600L, this))

        // Confirm
        binding.confirm.setOnClickListener(ConfirmClickListener(600L, this))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun updateTooltip() {
        val reward = getString(R.string.terms_id_certification_tooltip_reward,
                AppConfigStore2.getIdCertificationRewardAmount())
        val text = getString(R.string.terms_id_certification_tooltip_title, reward)
        val tooltip = SpannableStringBuilder(text)
        // Bold only the reward part inside the tooltip title
        val (start, end) = text.indexOf(reward) to text.indexOf(reward) + reward.length
        tooltip.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tooltip.text = tooltip
    }

    private class PersonalInfoClickListener(
        private val delay: Long,
        private val activity: TermsIdCertificationActivity
    ) : View.OnClickListener {
        /**
         * Starting at 0 lets the first click through, since the current time far exceeds the
         * delay.
         */
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            // Ignore clicks repeated within the delay
            if (System.currentTimeMillis() - lastClickTime < delay) {
                return
            }
            AnalyticsHelper.trackVar("btn_personal_info_collection_page", activity.pageName)
            activity.openWebView(ApiRepository.getPrivateInformationAgreementUrl("agree1"),
                    activity.getString(R.string.private_informatio_title),
                    "has_right_close_button")
            // The timestamp is updated only after an accepted click, so dropped clicks do not
            // extend the window.
            lastClickTime = System.currentTimeMillis()
        }
    }

    /**
     * Uses the same debounce as PersonalInfoClickListener, but opens the third-party provision
     * agreement page.
     */
    private class ThirdPartyClickListener(
        private val delay: Long,
        private val activity: TermsIdCertificationActivity
    ) : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            // Ignore clicks repeated within the delay
            if (System.currentTimeMillis() - lastClickTime < delay) {
                return
            }
            AnalyticsHelper.trackVar("btn_personal_info_providing_page", activity.pageName)
            activity.openWebView(ApiRepository.getThirdPartyProvisionsAgreementUrl("agree2"),
                    activity.getString(R.string.thrid_party_private_informatio_title),
                    "has_right_close_button")
            lastClickTime = System.currentTimeMillis()
        }
    }

    /**
     * Any exception from building the URL or starting the activity is logged and recorded to
     * Crashlytics, not rethrown. The title and theme extras are added only when they are non-null.
     */
    private fun openWebView(url: String, title: String? = null, theme: String? = null) {
        try {
            val targetUrl = AdIdManager.getInstance().buildUrl(url)
            val intent = Intent(this, QuatavoWebViewActivity::class.java)
            if (theme != null) {
                intent.putExtra("theme", theme)
            }
            if (title != null) {
                intent.putExtra("ACTION_BAR_TITLE", title)
            }
            intent.putExtra("url", targetUrl)
            startActivity(intent)
        } catch (e: Exception) {
            Logger2.d(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Keeps all-agree and confirm in step with the combined state of both agreement boxes.
     */
    private fun updateAgreeState(checked: Boolean) {
        binding.allAgree.isChecked = checked
        binding.confirm.isEnabled = checked
    }

    /**
     * Uses the same 600 ms debounce as the detail listeners.
     */
    private class ConfirmClickListener(
        private val delay: Long,
        private val activity: TermsIdCertificationActivity
    ) : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(v: View) {
            // Ignore clicks repeated within the delay
            if (System.currentTimeMillis() - lastClickTime < delay) {
                return
            }
            AnalyticsHelper.trackVar("btn_confirm", activity.pageName)
            // A null stored user id becomes an empty string before the certification URL is built.
            val nickname = AppPrefs.getUserId() ?: ""
            activity.openWebView(ApiRepository.getIdCertificationUrl(nickname))
            // The activity finishes right after openWebView returns, even if that call caught an
            // exception and opened nothing.
            activity.finish()
            lastClickTime = System.currentTimeMillis()
        }
    }
}
