/*
 * Forwards the end of the ViewSwitcher fade-in to the widget, so the first tutorial page starts
 * only once it is fully visible.
 */
package com.quatavo.lockscreen

import android.view.animation.Animation

class TutorialAnimationListener(private val widget: LockScreenTutorialWidget) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        widget.notifyCurrentParent()
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
