/*
 * Builds a top bar from an inflated layout with a title and a left and a right side, each made of
 * an icon, a label and a touch-boundary view. Callers set each side's text, icons, enabled state
 * and visibility. Click listeners go only on each side's touch-boundary view and reach the caller
 * only while that side's icon or label is visible. setColor tints the bar, and also the status bar
 * when the view is hosted directly by an Activity.
 */
package com.braroto.common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.braroto.common.R
import unnamed.HeaderViewBinding
import androidx.core.view.isVisible
import unnamed.setLightStatusBarForRes
import unnamed.setStatusBarColorRes

class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout as soon as the instance is built.
     */
    private val binding: HeaderViewBinding =
        HeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    val title get() = binding.title.text.toString()
    val isRightIconVisible get() = binding.iconRight.isVisible

    /**
     * Each value is a drawable resource passed straight to setBackgroundResource; NONE carries 0,
     * which removes the icon's background.
     */
    enum class IconType(val value: Int) {
        NONE(0),
        BACK(R.drawable.btn_top_back),
        MORE(R.drawable.ic_menu_gray),
        CLOSE(R.drawable.icon_close_gray),
        SEARCH(R.drawable.btn_main_search),
        FAQ(R.drawable.ic_home_faq);
    }

    fun setTitle(value: String?) {
        binding.title.text = value
        binding.title.isVisible = true

        binding.titleSmall.text = value
        binding.titleSmall.isVisible = false

        // Switch to the small title once the regular one wraps to two or more lines
        binding.title.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            // Line count is only known once layout has run, so the check waits for the pre-draw
            // pass. The listener removes itself first so it runs only once, and returning true
            // lets this frame draw. When the title wraps to two lines, the regular view is hidden
            // and the small one shown.
            override fun onPreDraw(): Boolean {
                binding.title.viewTreeObserver.removeOnPreDrawListener(this)
                if (binding.title.lineCount >= 2) {
                    binding.title.isVisible = false
                    binding.titleSmall.isVisible = true
                }
                return true
            }
        })
    }

    fun setLeftLabel(value: String?) {
        binding.labelLeft.text = value
    }

    fun setRightLabel(value: String?) {
        binding.labelRight.text = value
    }

    fun setColor(@ColorRes value: Int) {
        binding.root.setBackgroundResource(value)

        // Only a context that is itself an Activity has its status bar changed; the same color
        // resource drives both the bar color and the light-status-bar helper.
        if (context is Activity) {
            val activity = context as Activity
            activity.setStatusBarColorRes(value)
            activity.setLightStatusBarForRes(value)
        }
    }

    /**
     * Icon, label and touch boundary are switched together, so the whole side turns on or off at
     * once.
     */
    fun setEnableLeft(value: Boolean) {
        binding.iconLeft.isEnabled = value
        binding.labelLeft.isEnabled = value
        binding.touchBoundaryLeft.isEnabled = value
    }

    fun setEnableRight(value: Boolean) {
        binding.iconRight.isEnabled = value
        binding.labelRight.isEnabled = value
        binding.touchBoundaryRight.isEnabled = value
    }

    fun setVisibleLeftIcon(value: Boolean) {
        binding.iconLeft.isVisible = value
    }

    fun setVisibleLeftLabel(value: Boolean) {
        binding.labelLeft.isVisible = value
    }

    fun setVisibleRightIcon(value: Boolean) {
        binding.iconRight.isVisible = value
    }

    fun setVisibleRightLabel(value: Boolean) {
        binding.labelRight.isVisible = value
    }

    fun setLeftIcon(type: IconType) {
        binding.iconLeft.setBackgroundResource(type.value)
    }

    fun setRightIcon(type: IconType) {
        binding.iconRight.setBackgroundResource(type.value)
    }

    fun setRightIconRes(@DrawableRes value: Int) {
        binding.iconRight.setBackgroundResource(value)
    }

    fun setOnClickLeftListener(listener: OnClickListener?) {
        bindClickListener(binding.iconLeft, binding.labelLeft, binding.touchBoundaryLeft, listener)
    }

    fun setOnClickRightListener(listener: OnClickListener?) {
        bindClickListener(
            binding.iconRight,
            binding.labelRight,
            binding.touchBoundaryRight,
            listener
        )
    }

    /**
     * Both title views get the same listener because setTitle shows only one of them at a time.
     */
    fun setOnClickTitleListener(listener: OnClickListener?) {
        binding.title.setOnClickListener(listener)
        binding.titleSmall.setOnClickListener(listener)
    }

    private fun bindClickListener(
        iconView: View,
        labelView: View,
        touchView: View,
        listener: OnClickListener?
    ) {
        // The listener sits only on the touch-boundary view. A null listener clears it; otherwise
        // clicks pass through onGroupClick, which receives the touch-boundary view as v.
        if (listener == null) {
            touchView.setOnClickListener(null)
        } else {
            touchView.setOnClickListener { v ->
                onGroupClick(
                    iconView,
                    labelView,
                    listener,
                    v
                )
            }
        }
    }

}

// Only forwards the click while the icon or the label is shown
private fun onGroupClick(iconView: View, labelView: View, listener: View.OnClickListener, v: View) {
    if (iconView.isVisible || labelView.isVisible) {
        listener.onClick(v)
    }
}
