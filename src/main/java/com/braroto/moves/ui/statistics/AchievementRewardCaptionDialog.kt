/*
 * Shows a caption dialog built from Attributes attached through putAttributes, and createDefault
 * supplies only a fixed title resource. The window's onCreate sizes itself, inflates the binding
 * and then calls setupViews, which resolves and binds the attributes and gives the primary button
 * a debounced listener. Any dismissal, whether by that button or otherwise, passes through
 * onDismiss, which runs dismissCallback if one is set.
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
import com.braroto.common.util.dialog.Attributes
import com.braroto.moves.R
import unnamed.CaptionDialogBinding
import unnamed.dpToPx
import unnamed.attributes
import unnamed.getScreenWidth
import unnamed.supportFragmentManager
import unnamed.hideKeyboard
import unnamed.putAttributes
import unnamed.resolveStrings

class AchievementRewardCaptionDialog : DialogFragment(){
    companion object Factory{
        fun create(attributes: Attributes): AchievementRewardCaptionDialog{
            return AchievementRewardCaptionDialog().putAttributes(attributes)}
        fun createDefault(): AchievementRewardCaptionDialog{
            // Only titleTextRes is given, so every other Attributes field keeps its default.
            return create(
                Attributes(titleTextRes =  R.string.stepup_achievement_reward_caption_dialog_title))
        }
    }

    // Ignores clicks that come within [interval] ms of the last handled one.
    class DismissClickListener(private val view: View, private val interval: Long, private val dialog: AchievementRewardCaptionDialog): View.OnClickListener {
        /**
         * Starts at 0, so the first click passes, and any click less than 600 ms after a handled
         * one is dropped.
         */
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            hideKeyboard(view)
            val now = System.currentTimeMillis()
            if (now < lastClickTime + interval) {
                return
            }

            // Calls dismissAllowingStateLoss directly, and dismissCallback still runs afterwards
            // from onDismiss.
            dialog.dismissAllowingStateLoss()

            lastClickTime = now
        }
    }

    private lateinit var binding: CaptionDialogBinding
    /**
     * Left null by both factory methods, so callers assign it after create.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface){
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    fun setupViews(){
        // Runs only from onCreate below, after binding is assigned; calling it earlier would fail
        // on the uninitialized binding at bind.
        attributes().resolveStrings(requireContext())
        binding.bind(attributes())
        binding.primaryButton.run {
            setOnClickListener(DismissClickListener(this, 600, this@AchievementRewardCaptionDialog))
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws once the
        // host has saved its state.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    fun showIn(context: Context, tag: String? = "dialog"){
        // Nothing is shown when the context yields no fragment manager.
        context.supportFragmentManager?.let {
            show(it, tag)
        }
    }

    override fun dismiss() {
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
                    // Clearing this flag, which AlertDialog can set for custom content, lets an
                    // input method work with views in this layout.
                    clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                }
                binding = CaptionDialogBinding.inflate(layoutInflater)
                setContentView(binding.root)
                setupViews()
            }
        }
    }
}
