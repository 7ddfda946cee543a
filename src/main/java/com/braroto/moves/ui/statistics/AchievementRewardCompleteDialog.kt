/*
 * Shows a completion dialog built from Attributes, with createWithTitle filling in only a literal
 * title string. The window's onCreate sets a transparent background and width, inflates the
 * binding and then calls setupViews. setupViews binds the resolved attributes and gives the
 * primary button a debounced listener that closes the dialog. Every dismissal passes through
 * onDismiss, which invokes dismissCallback when one is set.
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
import unnamed.CompleteDialogBinding
import unnamed.dpToPx
import unnamed.attributes
import unnamed.getScreenWidth
import unnamed.supportFragmentManager
import unnamed.hideKeyboard
import unnamed.putAttributes
import unnamed.resolveStrings

class AchievementRewardCompleteDialog : DialogFragment(){
    companion object Factory{
        fun create(attributes: Attributes): AchievementRewardCompleteDialog{
            return AchievementRewardCompleteDialog().putAttributes(attributes)
        }
        fun createWithTitle(titleText: String): AchievementRewardCompleteDialog{
            // Takes ready text rather than a resource id, and every other Attributes field keeps
            // its default.
            return create(Attributes(titleText = titleText))
        }
    }

    // Ignores clicks that come within [interval] ms of the last handled one.
    class DismissClickListener(private val view: View, private val interval: Long, private val dialog: AchievementRewardCompleteDialog): View.OnClickListener {
        /**
         * Because it starts at 0, the first click passes; after that, clicks less than interval ms
         * after the last handled one return early.
         */
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            hideKeyboard(view)
            val now = System.currentTimeMillis()
            if (now < lastClickTime + interval) {
                return
            }

            // Bypasses the dismiss override but makes the same state-tolerant call, so onDismiss
            // and dismissCallback still follow.
            dialog.dismissAllowingStateLoss()

            lastClickTime = now
        }
    }

    private lateinit var binding: CompleteDialogBinding
    var dismissCallback: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface){
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    fun setupViews(){
        attributes().resolveStrings(requireContext())
        binding.bind(attributes())
        binding.primaryButton.run {
            setOnClickListener(DismissClickListener(this, 600, this@AchievementRewardCompleteDialog))
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the dialog be shown even after the host's state is saved,
        // where commit would throw.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    fun showIn(context: Context, tag: String? = "dialog"){
        context.supportFragmentManager?.let {
            show(it, tag)
        }
    }

    override fun dismiss() {
        // Delegates to dismissAllowingStateLoss, so callers of dismiss do not hit the state-saved
        // exception.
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
                    clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                }
                // Assigned before setupViews, which binds it and attaches the button listener.
                binding = CompleteDialogBinding.inflate(layoutInflater)
                setContentView(binding.root)
                setupViews()
            }
        }
    }
}
