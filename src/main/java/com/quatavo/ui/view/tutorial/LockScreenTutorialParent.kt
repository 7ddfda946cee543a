/*
 * Serves as the base FrameLayout for the tutorial steps. It holds the action listener, a start
 * that does nothing until a subclass overrides it, and on detach it sets a flag and stops
 * whichever AnimatorSet a subclass stored.
 */
package com.quatavo.ui.view.tutorial

import android.animation.AnimatorSet
import android.content.Context
import android.widget.FrameLayout
import com.quatavo.lockscreen.LockScreenTutorialWidget

open class LockScreenTutorialParent(
    context: Context,
    var listener: ((LockScreenTutorialWidget.TutorialAction) -> Unit)
) : FrameLayout(context) {
    /**
     * Subclass animation and network callbacks check this flag so they do not act on a view that
     * has left the window.
     */
    var isDetachedFromWindow: Boolean = false

    var mAnimatorSet: AnimatorSet? = null
    open fun start() {

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        isDetachedFromWindow = true

        mAnimatorSet?.apply {
            try {
                if (isRunning) {
                    this.removeAllListeners()
                    this.end()
                    this.cancel()
                }
            }catch (e: Throwable){
                // ignore exception
            }
        }

    }

}
