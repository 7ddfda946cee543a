/*
 * Shows a non-cancelable star-rating dialog. Its title depends on a ReviewType, and its icon, body
 * and button text switch between two variants as the rating changes. Factory.create stores the
 * navigation callbacks on the instance, and the window's onCreate inflates the binding before
 * calling setupViews, which wires the star callback and two debounced button listeners. Submitting
 * with five stars calls goToReview, one to four stars calls goToFAQ, and zero only shows a toast.
 * Both navigating paths clear dismissCallback before dismissing, so onDismiss runs it only for
 * other closes, such as Cancel.
 */
package com.braroto.moves.ui.statistics

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.braroto.moves.R
import unnamed.ReviewDialogBinding
import unnamed.ToastUtils
import unnamed.dpToPx
import unnamed.attributes
import unnamed.getScreenWidth
import unnamed.supportFragmentManager
import unnamed.hideKeyboard
import unnamed.resolveStrings

class AchievementReviewDialog : DialogFragment(){
    companion object Factory{
        /**
         * Because isCancelable is false, back presses and outside touches do not close the dialog,
         * so it closes through the buttons or a dismiss call.
         */
        fun create(achievementReviewType: ReviewType, goToReview: () -> Unit, goToFAQ: (Int?) -> Unit): AchievementReviewDialog{
            return AchievementReviewDialog().apply {
                this.reviewType = achievementReviewType
                this.goToReview = goToReview
                this.goToFAQ = goToFAQ
                isCancelable = false
            }
        }
    }

    // Ignores clicks that come within [interval] ms of the last handled one.
    class SubmitClickListener(private val view: View, private val interval: Long, private val dialog: AchievementReviewDialog): View.OnClickListener {
        /**
         * Starts at 0, so the first click passes, and it is updated after every click that passes
         * the check, including the zero-star toast case.
         */
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            hideKeyboard(view)
            val now = System.currentTimeMillis()
            // With an interval of 600 and a handled click at 1000 ms, a click at 1500 is dropped
            // (1500 < 1600) and one at 1600 goes through.
            if (now < lastClickTime + interval) {
                return
            }

            // 0 stars means nothing was selected yet; 5 stars leads to the review, fewer to the FAQ
            when(dialog.binding.starRating.stars){
                0 -> dialog.context?.let { ToastUtils.show(it, R.string.stepup_achievement_review_dialog_select_stars) }
                5 -> {
                    dialog.goToReview?.invoke()
                    // Cleared so that onDismiss does not run dismissCallback after the navigation
                    // callback has already run.
                    dialog.dismissCallback = null
                    dialog.dismiss()
                }
                else -> {
                    dialog.goToFAQ?.invoke(dialog.binding.starRating.stars)
                    dialog.dismissCallback = null
                    dialog.dismiss()
                }
            }

            lastClickTime = now
        }
    }

    // Ignores clicks that come within [interval] ms of the last handled one.
    class CancelClickListener(private val view: View, private val interval: Long, private val dialog: AchievementReviewDialog): View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            hideKeyboard(view)
            val now = System.currentTimeMillis()
            if (now < lastClickTime + interval) {
                return
            }

            // Unlike the submit paths, this leaves dismissCallback set, so onDismiss invokes it.
            dialog.dismiss()

            lastClickTime = now
        }
    }

    /**
     * Assigned only in the dialog's onCreate, and setupViews and the listeners read it after that
     * point.
     */
    private lateinit var binding: ReviewDialogBinding
    var reviewType: ReviewType = ReviewType.FIRST_ACHIEVEMENT
    var goToReview: (() -> Unit)? = null
    var goToFAQ: ((Int?) -> Unit)? = null
    /**
     * Neither factory argument sets this; callers assign it, and the submit paths clear it before
     * dismissing.
     */
    var dismissCallback: (() -> Unit)? = null

    fun showIn(context: Context, tag: String? = "dialog"){
        // If the context yields no fragment manager, nothing is shown.
        context.supportFragmentManager?.let {
            show(it, tag)
        }
    }

    override fun onDismiss(dialog: DialogInterface){
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the dialog be shown after the host has saved its state,
        // where a plain commit would throw IllegalStateException.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    fun setupViews(){
        attributes().resolveStrings(requireContext())
        binding.bind(attributes())
        // The title is set after bind, so reviewType decides the final title; the when covers
        // every constant, so adding a ReviewType needs a branch here.
        binding.titleText.setText(when(reviewType){
            ReviewType.FIRST_ACHIEVEMENT -> R.string.stepup_achievement_review_dialog_title_first
            ReviewType.TENTH_ACHIEVEMENT -> R.string.stepup_achievement_review_dialog_title_tenth
            ReviewType.TWENTIETH_ACHIEVEMENT -> R.string.stepup_achievement_review_dialog_title_twentieth
            ReviewType.ADDITIONAL_REWARD_100_OVER -> R.string.stepup_achievement_review_dialog_title_additional_reward
        })
        // Any value other than 5, including 0, shows the down icon and the non-review body and
        // button text.
        binding.starRating.starsChangedCallback = {
            if (it == 5) {
                binding.icon.setImageResource(R.drawable.img_popup_review_up)
                binding.bodyText.setText(R.string.stepup_achievement_review_dialog_five_stars_body)
                binding.primaryButton.setText(R.string.stepup_achievement_review_dialog_five_stars_button)
            } else {
                binding.icon.setImageResource(R.drawable.img_popup_review_down)
                binding.bodyText.setText(R.string.stepup_achievement_review_dialog_stars_body)
                binding.primaryButton.setText(R.string.stepup_achievement_review_dialog_stars_button)
            }
        }
        binding.primaryButton.run {
            setOnClickListener(SubmitClickListener(this, 600, this@AchievementReviewDialog))
        }
        binding.cancel.run {
            setOnClickListener(CancelClickListener(this, 600, this@AchievementReviewDialog))
        }
    }

    override fun dismiss() {
        // Sends every dismiss call, including those from the listeners, to the variant that
        // tolerates saved state.
        dismissAllowingStateLoss()
    }

    override fun getTheme(): Int {
        return R.style.Theme_Nbt_Dialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : AlertDialog(requireContext(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.run {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // 300/360 of the screen width, capped at 300dp on tablets
                    var w = (getScreenWidth(context) * 300 / 360f)
                    if(resources.getBoolean(R.bool.is_tablet)) {
                        w = if (w > dpToPx(300f)) dpToPx(300f).toFloat() else w
                    }
                    setLayout(w.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                    // AlertDialog can set FLAG_ALT_FOCUSABLE_IM for custom content, and clearing
                    // it lets the soft keyboard work with fields in this layout.
                    clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                }
                // Must come before setupViews, which reads binding throughout.
                binding = ReviewDialogBinding.inflate(layoutInflater)
                setContentView(binding.root)
                setupViews()
            }
        }
    }

    enum class ReviewType{
        FIRST_ACHIEVEMENT, TENTH_ACHIEVEMENT, TWENTIETH_ACHIEVEMENT, ADDITIONAL_REWARD_100_OVER
    }
}
