/*
 * Shows a web page whose title and URL come from AppConfigStore2. Progress reports drive a chain
 * on the progress bar: a 200 ms climb to the new value, then a fade-out, then a visibility
 * decision. Each step starts from the previous one's end listener and is held in the shared
 * animator field, so the next report can cancel it. A skeleton placeholder covers the page until
 * progress passes 50.
 */
package com.braroto.contents.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.faltenreich.skeletonlayout.SkeletonLayout
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppConfigStore2
import unnamed.ContentsFragmentBinding
import unnamed.autoCleared
import unnamed.getStatusBarHeight
import unnamed.hide
import unnamed.isShownOnScreen
import unnamed.setVisible
import unnamed.show

@AndroidEntryPoint
class ContentsFragment : Hilt_ContentsFragment() {
    /**
     * Listeners are removed before cancel because cancelling also delivers onAnimationEnd.
     * Otherwise that callback would start FadeOutListener's fade.
     */
    private var binding: ContentsFragmentBinding by autoCleared {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null

        webView.destroyView()
    }

    private var animator: Animator? = null

    /**
     * Set by the header's back button so that consumeBack declines to step back through web
     * history.
     */
    private var backPressed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ContentsFragmentBinding.inflate(inflater)

        context?.let { context ->
            val statusBarHeight = context.getStatusBarHeight()
            (binding.headerView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        }
        binding.headerView.apply {
            setTitle(AppConfigStore2.getLockscreenContentsViewTitle())

            setOnClickLeftListener {
                backPressed = true
                activity?.onBackPressed()
            }
        }

        binding.webView.onProgressChanged = onProgressChanged@{ newProgress ->
            animator?.removeAllListeners()
            animator?.cancel()
            animator = null

            // The climb restarts from 0 when the new value is not higher than the bar's current
            // value. A bar at 20 with a new value of 60 animates 20→60, while a bar at 80 with a
            // new value of 30 animates 0→30. If reading the bar throws, the report is ignored.
            val progress = try {
                binding.progress.progress.let {
                    if (it >= newProgress) 0 else it
                }
            } catch (e: Exception) {
                return@onProgressChanged
            }

            animator = ValueAnimator.ofInt(progress, newProgress).apply {
                addUpdateListener {
                    binding.progress.progress = it.animatedValue as Int
                    // Undoes any fade left by the previous report.
                    binding.progress.alpha = 1f
                }
                addListener(ProgressStartListener(this@ContentsFragment))
                addListener(FadeOutListener(this@ContentsFragment, newProgress))
                duration = 200
                start()
            }

            // Fades the placeholder over 200 ms, and only while it is still on screen.
            if (newProgress > 50) {
                binding.skeletonLayoutInclude.skeletonLayout.let { skeletonLayout ->
                    if (skeletonLayout.isShownOnScreen) {
                        ObjectAnimator.ofFloat(
                            skeletonLayout,
                            View.ALPHA,
                            1f,
                            0f
                        ).apply {
                            addListener(SkeletonHideListener(skeletonLayout))
                            duration = 200
                            start()
                        }
                    }
                }
            }
        }
        binding.webView.onFullscreen = { isFullscreen ->
            binding.headerView.setVisible(!isFullscreen)
        }

        val codepayUrl = AppConfigStore2.getLockscreenContentsViewUrl()
        binding.webView.loadUrl(codepayUrl!!)
        binding.skeletonLayoutInclude.skeletonLayout.showSkeleton()

        return binding.root
    }

    override fun onPause() {
        binding.webView.pauseWebView()
        super.onPause()
    }

    /**
     * True means the web view stepped back. Otherwise the method clears backPressed, so one header
     * click lets one back through.
     */
    fun consumeBack(): Boolean {
        return if (!backPressed && binding.webView.hasBackHistory()) {
            binding.webView.goBackOrHide()
            true
        } else {
            backPressed = false

            false
        }
    }

    fun reloadWebView() {
        binding.webView.resumeWebView()
    }

    /**
     * Stores the fade in the fragment's field so that the next progress report cancels it.
     */
    class FadeOutListener(
        private val fragment: ContentsFragment,
        private val progress: Int
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            fragment.animator = ObjectAnimator.ofFloat(
                fragment.binding.progress,
                View.ALPHA,
                1f,
                0f
            ).apply {
                duration = 200
                start()
                addListener(
                    ProgressVisibilityListener(fragment, progress)
                )
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Shows the bar as each climb starts.
     */
    class ProgressStartListener(
        private val fragment: ContentsFragment,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            fragment.binding.progress.show()
        }

        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    class ProgressVisibilityListener(
        private val fragment: ContentsFragment,
        private val progress: Int
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // At 100 or 0 the bar is hidden. At 60 it stays visible but transparent until the next
            // update listener restores alpha.
            fragment.binding.progress.setVisible(progress in 1..99)
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    class SkeletonHideListener(
        private val layout: SkeletonLayout
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        /**
         * Swaps the skeleton for the real content, then hides the layout.
         */
        override fun onAnimationEnd(animation: Animator) {
            layout.showOriginal()
            layout.hide()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
