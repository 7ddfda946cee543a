/*
 * Shows the last step of the lock screen tutorial. Init inflates the layout and hides the first
 * group and the subtitle. start plays the animation view, fades the first group in and then the
 * subtitle, and shows and replays the animation view once the subtitle fade ends. Tapping the
 * animation view logs an event and sends MOVE_MAIN to the listener. The fade set is stored in the
 * inherited mAnimatorSet so the parent can stop it on detach, and this class also cancels the
 * animation view there.
 */
package com.quatavo.ui.view.tutorial

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import com.quatavo.lockscreen.LockScreenTutorialWidget
import unnamed.AnalyticsHelper
import unnamed.LockscreenTutorialFinishBinding

class LockScreenTutorialFinishView(
    context: Context,
    listener: ((LockScreenTutorialWidget.TutorialAction) -> Unit)
) : LockScreenTutorialParent(context, listener) {
    /**
     * Inflated without a parent, so the root only joins this layout through the addView call in
     * init.
     */
    private val binding = LockscreenTutorialFinishBinding.inflate(LayoutInflater.from(context))
    private val screenName = "lock_screen_tutorial_finish_view"

    /**
     * The binding property is initialized before this block runs, so both addView and setupViews
     * can use it.
     */
    init {
        addView(binding.root)
        setupViews()
    }

    private fun onMenuClick() {
        AnalyticsHelper.trackEvent("btn_menu", screenName)
        listener(LockScreenTutorialWidget.TutorialAction.MOVE_MAIN)
    }

    override fun start() {
        binding.animationView.playAnimation()
        startAnimations()
        AnalyticsHelper.trackPage(screenName)
    }

    private fun setupViews(){
        // Fades both groups to transparent from their current alpha, so they stay hidden until
        // start fades them back in.
        ObjectAnimator.ofFloat(binding.firstGroup, "alpha", 0f).start()
        ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 0f).start()

        binding.animationView.setOnClickListener { onMenuClick() }
    }

    private fun startAnimations(){
        val animatorTitle = ObjectAnimator.ofFloat(binding.firstGroup, "alpha", 0f, 1f).apply {
            duration = 500L
            startDelay = 100L
        }
        val animatorSubtitle = ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 0f, 1f).apply {
            duration = 500L
            startDelay = 100L
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    binding.animationView.run { visibility = android.view.View.VISIBLE; playAnimation() }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
        // The subtitle waits for the title fade to end. The title runs from 100 to 600 ms and the
        // subtitle from 700 to 1200 ms, after which the animation view is replayed.
        AnimatorSet().apply {
            play(animatorTitle).before(animatorSubtitle)
            start()
        }.also {
            // Stored so the parent's onDetachedFromWindow can end and cancel the set if it is
            // still running.
            this@LockScreenTutorialFinishView.mAnimatorSet = it
        }
    }


    /**
     * The parent stops the stored set in super, and the animation view is cancelled here because
     * the parent does not know about it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        binding.animationView.cancelAnimation()
    }
}
