/*
 * Keeps a view's bottom padding equal to its base padding plus the IME height, and animates the
 * change as the keyboard opens or closes. On R and above, a WindowInsetsAnimation callback updates
 * the padding on every frame of the system animation, then sets it from the last recorded
 * imeHeight when the animation ends. Below R, the insets listener runs its own 200 ms
 * ValueAnimator toward the new height. The insets listener is installed on every version because
 * it records imeHeight, which both paths read.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs
import kotlin.math.max

fun View.applyKeyboardInsetsAnimator(baseBottom: Int = paddingBottom) {
    // On R and above the IME inset includes the navigation bar, so it is subtracted first
    val bottomNormalizer = { bottom: Int ->
        val imeBottom = if (SDK_INT >= Build.VERSION_CODES.R) {
            max(0, bottom - context.navigationBarHeight.toInt())
        } else {
            bottom
        }
        baseBottom + imeBottom
    }
    var imeHeight = 0

    if (SDK_INT >= Build.VERSION_CODES.R) {
        setWindowInsetsAnimationCallback(object : WindowInsetsAnimation.Callback(DISPATCH_MODE_STOP) {
            override fun onProgress(insets: WindowInsets, runningAnimations: MutableList<WindowInsetsAnimation>): WindowInsets {
                val squishedBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val normalizedBottom = bottomNormalizer(squishedBottom)
                this@applyKeyboardInsetsAnimator.bottomPadding = normalizedBottom
                return insets
            }

            override fun onEnd(animation: WindowInsetsAnimation) {
                super.onEnd(animation)
                this@applyKeyboardInsetsAnimator.bottomPadding = bottomNormalizer(imeHeight)
            }
        })
    }

    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        if (SDK_INT < Build.VERSION_CODES.R && abs(bottomNormalizer(imeHeight) - paddingBottom) > 0) {
            // Starts from the IME part of the current padding, so a change that arrives
            // mid-animation continues from where the padding is now. For example, base 16, padding
            // 16 and imeHeight 800 animate from 0 to 800.
            ValueAnimator.ofInt(paddingBottom - baseBottom, imeHeight).apply {
                addUpdateListener { this@applyKeyboardInsetsAnimator.bottomPadding = bottomNormalizer(it.animatedValue as Int) }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        this@applyKeyboardInsetsAnimator.bottomPadding = bottomNormalizer(imeHeight)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                duration = 200
                interpolator = DecelerateInterpolator()
            }.start()
        }

        insets
    }
}
