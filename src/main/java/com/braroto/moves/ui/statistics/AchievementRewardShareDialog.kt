/*
 * A modal share dialog with three share targets and a cancel button, each given a 600 ms
 * click-debounce listener. The Factory builds it with title and body attributes, stores the four
 * share callbacks and makes it non-cancelable. show adds the fragment through a
 * state-loss-tolerant transaction. onCreateDialog then returns an AlertDialog whose onCreate sizes
 * the window, inflates the binding and calls setupViews, in that order. A share button runs its
 * callback, clears dismissCallback and dismisses, so dismissCallback fires only when the dialog
 * closes another way, such as through cancel.
 */
package com.braroto.moves.ui.statistics

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.braroto.common.util.dialog.Attributes
import com.braroto.moves.R
import kotlin.math.min
import unnamed.DialogAchievementRewardShareBinding
import unnamed.attributes
import unnamed.dpToPx
import unnamed.supportFragmentManager
import unnamed.putAttributes
import unnamed.resolveStrings
import unnamed.screenWidth

class AchievementRewardShareDialog: DialogFragment() {
    private lateinit var binding: DialogAchievementRewardShareBinding

    /**
     * Receives the Kakao and Band button views once per dialog creation, after their click
     * listeners are attached.
     */
    var invalidateCallback: ((context: Context, kakaoShareView: View, bandShareView: View) -> Unit)? = null
    var kakaoCallback:    (() -> Unit)? = null
    var facebookCallback: (() -> Unit)? = null
    var bandCallback:     (() -> Unit)? = null
    /**
     * Run from onDismiss; the share listeners null it just before dismissing, so a completed share
     * never triggers it.
     */
    var dismissCallback:  (() -> Unit)? = null

    /**
     * When the context yields no supportFragmentManager, the call does nothing and no dialog
     * appears.
     */
    fun show(context: Context, tag: String? = "dialog") {
        context.supportFragmentManager?.let { show(it, tag) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    /**
     * Replaces the base implementation with a plain add committed via commitAllowingStateLoss, so
     * showing after the host has saved its state does not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    /**
     * Requires binding to be assigned already; onCreate inflates it just before calling this. Each
     * listener ignores clicks closer than 600 ms to the last handled one.
     */
    fun setupViews() {
        val attrs = attributes()
        attrs.resolveStrings(requireContext())
        binding.attributes = attrs

        with(binding) {
            shareKakao    .setOnClickListener(KakaoClickListener(shareKakao, 600, this@AchievementRewardShareDialog))
            shareFacebook .setOnClickListener(FacebookClickListener(shareFacebook, 600, this@AchievementRewardShareDialog))
            shareBand     .setOnClickListener(BandClickListener(shareBand, 600, this@AchievementRewardShareDialog))
            cancel        .setOnClickListener(CancelClickListener(cancel, 600, this@AchievementRewardShareDialog))
        }

        // Invoked last, so the callback sees the buttons with their listeners already in place.
        invalidateCallback?.invoke(requireContext(), binding.shareKakao, binding.shareBand)
    }

    /**
     * Every dismissal, including those from the click listeners, goes through
     * dismissAllowingStateLoss.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun getTheme(): Int {
        return R.style.Theme_Nbt_Dialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object: AlertDialog(requireContext(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.run {
                    // A colour value of 0 is fully transparent, so only the inflated layout's own
                    // background is visible.
                    setBackgroundDrawable(ColorDrawable(0))
                    // The width scales with the screen at a ratio of 300/360: a 360 px screen
                    // gives 300 px, and a 1080 px screen gives 900 px. On tablets it is capped at
                    // 300 dp converted to px. The height of -1 is MATCH_PARENT.
                    val pureWidth = 300f * context.screenWidth / 360f
                    setLayout((if (resources.getBoolean(R.bool.is_tablet)) min(pureWidth, 300f.dpToPx()) else pureWidth).toInt(), -1)
                    clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                }

                // binding must be set before setupViews, which reads it; the inflated root becomes
                // the dialog's content.
                binding =
                    DialogAchievementRewardShareBinding.inflate(layoutInflater).also { setContentView(it.root) }
                setupViews()
            }
        }
    }

    companion object Factory {
        /**
         * isCancelable = false leaves the four buttons as the only way to close the dialog.
         */
        fun create(
            invalidateAvailableShareApp: (context: Context, kakaoShareView: View, bandShareView: View) -> Unit,
            shareKakao:    () -> Unit,
            shareFacebook: () -> Unit,
            shareBand:     () -> Unit,
        ): AchievementRewardShareDialog {
            return createWithAttributes(
                Attributes(
                    titleTextRes = R.string.stepup_achievement_reward_share_dialog_title,
                    bodyTextRes = R.string.stepup_achievement_reward_share_dialog_message
                )
            ).apply {
                this.invalidateCallback = invalidateAvailableShareApp
                this.kakaoCallback = shareKakao
                this.facebookCallback = shareFacebook
                this.bandCallback = shareBand
            }.apply { isCancelable = false }
        }

        fun createWithAttributes(attributes: Attributes): AchievementRewardShareDialog {
            return AchievementRewardShareDialog().putAttributes(attributes)
        }
    }

    // Click listeners ignore clicks arriving within intervalMillis of the last handled one
    private class KakaoClickListener(private val view: View, private val intervalMillis: Long, private val dialog: AchievementRewardShareDialog): View.OnClickListener {
        /**
         * Starts at 0, so the first click always passes the interval check.
         */
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            // The button is disabled on every click, including one rejected by the interval check.
            view.isEnabled = false
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis < (lastClickTime + intervalMillis)) return
            dialog.kakaoCallback?.invoke()
            // Cleared before dismiss, so the onDismiss that follows finds no dismissCallback to
            // run.
            dialog.dismissCallback = null
            dialog.dismiss()
            lastClickTime = currentTimeMillis
        }
    }

    /**
     * Same flow as the Kakao listener, but it runs facebookCallback.
     */
    private class FacebookClickListener(private val view: View, private val intervalMillis: Long, private val dialog: AchievementRewardShareDialog): View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            view.isEnabled = false
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis < (lastClickTime + intervalMillis)) return
            dialog.facebookCallback?.invoke()
            dialog.dismissCallback = null
            dialog.dismiss()
            lastClickTime = currentTimeMillis
        }
    }

    /**
     * Same flow as the Kakao listener, but it runs bandCallback.
     */
    private class BandClickListener(private val view: View, private val intervalMillis: Long, private val dialog: AchievementRewardShareDialog): View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            view.isEnabled = false
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis < (lastClickTime + intervalMillis)) return
            dialog.bandCallback?.invoke()
            dialog.dismissCallback = null
            dialog.dismiss()
            lastClickTime = currentTimeMillis
        }
    }

    private class CancelClickListener(private val view: View, private val intervalMillis: Long, private val dialog: AchievementRewardShareDialog): View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            view.isEnabled = false
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis < (lastClickTime + intervalMillis)) return
            // Unlike the share listeners, this leaves dismissCallback set, so onDismiss still
            // invokes it.
            dialog.dismiss()
            lastClickTime = currentTimeMillis
        }
    }
}
