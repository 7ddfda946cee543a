/*
 * Shows a reward animation that plays once and then closes itself, after which an optional
 * callback runs. The factory methods store either a raw resource id or a JSON string in the
 * arguments. onCreateDialog builds a LottieAlertDialog whose onCreate inflates the binding, and
 * its show listener then loads the animation from the arguments and plays it. show and dismiss use
 * the state-loss-allowing variants, so they do not throw after the host has saved its state.
 */
package com.braroto.auth.integration

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.RawRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.braroto.common.R
import kotlin.math.min
import unnamed.RewardLottieBinding
import unnamed.dpToPx
import unnamed.getScreenWidth
import unnamed.isAlive

/**
 * 리워드 적립 연출을 표시하는 다이얼로그
 * [show]를 직접 호출하지 않고 [showIfActive]를 사용하는 것을 권장함
 * @see dismissCallback
 */
class RewardLottieDialog : DialogFragment() {

    private lateinit var binding: RewardLottieBinding

    private var onDismissCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // binding is assigned in LottieAlertDialog.onCreate, which runs before the show listener
        // reads it.
        return LottieAlertDialog(requireContext(), R.style.Theme_Nbt_Dialog).apply {
            this.setOnShowListener {
                var hasAnimation = false

                // getInt returns 0 for a missing key, so takeIf skips a dialog made from a string.
                arguments?.getInt("lottie_raw_resource")?.takeIf { it != 0 }?.let { resId ->
                    binding.lottieView.setAnimation(resId)
                    hasAnimation = true
                }

                // If both keys were set, this JSON source would replace the raw one. Each factory
                // sets only one.
                arguments?.getString("lottie_string")?.let { lottie ->
                    binding.lottieView.setAnimationFromJson(lottie, null)
                    hasAnimation = true
                }

                // NOTE: 연출이 없으면 바로 종료함 (종료 시 콜백은 실행됨)
                if (!hasAnimation) {
                    this.dismiss()
                    return@setOnShowListener
                }

                // 연출이 끝나면 다이얼로그를 종료함
                binding.lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // this@apply is the AlertDialog. Dismissing it reaches this fragment's
                        // onDismiss, which runs the callback.
                        this@apply.dismiss()
                    }
                })
                binding.lottieView.playAnimation()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs on every dismissal, including the no-animation path.
        onDismissCallback?.invoke()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Commits even after onSaveInstanceState instead of throwing.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    /**
     * Shows nothing, silently, if the context is not a FragmentActivity or isAlive is false.
     */
    fun showIfActive(context: Context, tag: String?) {
        (context as? FragmentActivity)?.let { act ->
            if (act.isAlive) {
                this.show(act.supportFragmentManager, tag)
            }
        }
    }

    /**
     * 다이얼로그가 종료될 때 호출할 콜백을 설정한다
     */
    fun dismissCallback(onDismiss: () -> Unit) {
        // Replaces any earlier callback, so only the latest one runs.
        this.onDismissCallback = onDismiss
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    inner class LottieAlertDialog(context: Context, theme: Int) : AlertDialog(context, theme) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // Width is 270/360 of the screen width: a 1080 px screen gives 810 px.
                var dialogMaxWidth = it.context.getScreenWidth().toFloat() * 270F/360F

                // 태블릿에서는 폭을 제한함
                if (this@RewardLottieDialog.resources.getBoolean(R.bool.is_tablet)) {
                    // On tablets the width is capped at 270 dp in pixels.
                    dialogMaxWidth = min(dialogMaxWidth, 270f.dpToPx())
                }
                // Height keeps a 285:270 ratio to the width: 810 px wide gives 855 px tall.
                it.setLayout(dialogMaxWidth.toInt(), (285 * dialogMaxWidth / 270F).toInt())

                it.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            }

            binding = RewardLottieBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }
    }

    companion object {
        /**
         * The id goes into the arguments, so it survives fragment recreation. An id of 0 means no
         * animation.
         */
        fun newInstance(@RawRes lottieRawRes: Int): RewardLottieDialog {
            val dialog = RewardLottieDialog()
            val arg = Bundle().apply {
                putInt("lottie_raw_resource", lottieRawRes)
            }
            dialog.arguments = arg

            return dialog
        }

        /**
         * The JSON text goes into the arguments and is parsed only when the dialog is shown.
         */
        fun newInstanceFromString(lottiString: String): RewardLottieDialog {
            val dialog = RewardLottieDialog()
            val arg = Bundle().apply {
                putString("lottie_string", lottiString)
            }
            dialog.arguments = arg

            return dialog
        }
    }
}
