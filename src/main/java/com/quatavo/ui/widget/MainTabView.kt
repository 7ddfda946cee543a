/*
 * Runs a row of tabs built from the container's children, skipping Flow helpers; tapping a tab
 * sets currentItem to its index. Changing currentItem notifies pageSelectedUnit and then restyles
 * the tabs. The new tab plays a short scale animation, and the previous one is reset at once. Two
 * maps keyed by the same index record the last applied selection and the running animator, so
 * unchanged tabs are skipped and a restart cancels the old run.
 */
package com.quatavo.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.children
import com.braroto.common.widget.ClipPathConstraintLayout
import com.braroto.moves.R
import unnamed.MainTabBaseBinding
import androidx.core.widget.TextViewCompat
import unnamed.setTouchFeedback

class MainTabView : ClipPathConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
    }

    // region View

    private val binding = MainTabBaseBinding.inflate(LayoutInflater.from(context), this, true)

    // endregion

    var pageSelectedUnit: ((pos: Int) -> Unit)? = null

    private val selectedMap by lazy {
        // Starts empty, so the first update visits every tab.
        ArrayMap<Int, Boolean>(binding.container.children.filter { it !is Flow }.count())
    }

    private val animatorMap by lazy {
        ArrayMap<Int, Animator?>(binding.container.children.filter { it !is Flow }.count())
    }

    var currentItem = -1
        set(value) {
            // Assigning the current index does nothing, so tapping the selected tab neither fires
            // pageSelectedUnit nor restarts its animation.
            if (field == value) return

            field = value

            pageSelectedUnit?.invoke(value)
            updateSelection(value, false)
        }

    init {
        clipChildren = false

        binding.container.children
            .filter { it !is Flow }
            .map {
                // The click target is a tab's first child when the tab is a ViewGroup with
                // children, otherwise the tab itself. i counts only non-Flow children, matching
                // the indices in updateSelection.
                if (it is ViewGroup) it.children.firstOrNull() ?: it else it
            }
            .forEachIndexed { i, v ->
                v.setTouchFeedback(true)
                v.setOnClickListener {
                    currentItem = i
                }
            }
    }

    private fun cancelAnimator(pos: Int, v: View) {
        animatorMap[pos]?.let {
            // Listeners are removed before cancel so the set's end callback cannot restyle or
            // reset the tab after a newer run has started.
            it.removeAllListeners()
            it.cancel()
        }
        animatorMap.put(pos, null)
    }

    private fun updateSelection(pos: Int, isChange: Boolean) {
        binding.container.children
            .filter { it !is Flow }
            .forEachIndexed { i, v ->
                val isSelect = i == pos

                // Tabs already recorded as unselected are skipped, but the chosen tab is always
                // processed. Going from 0 to 2 with three tabs, tab 0 is deselected, tab 1 is
                // skipped and tab 2 animates.
                if (!isSelect && selectedMap[i] == isSelect) return@forEachIndexed

                selectedMap.put(i, isSelect)

                if (isChange) {
                    applySelected(v, isSelect)
                } else {
                    restartAnimation(i, v, isSelect)
                }
            }
    }

    // ==========================================

    // region Animation

    private fun applySelected(group: View, isSelect: Boolean) {
        group.apply {
            this.isSelected = isSelect

            // Recursion gives every nested view isSelected, and only TextViews switch between the
            // bold and regular appearance.
            if (this is ViewGroup) {
                children.forEach {
                    applySelected(it, isSelect)
                }
            } else if (this is TextView) {
                TextViewCompat.setTextAppearance(this, if (isSelect) R.style.Sp12Body1Gray900Bold else R.style.Sp12Body1Gray900Regular)
            }
        }
    }

    private fun restartAnimation(pos: Int, v: View, isSelect: Boolean) {
        cancelAnimator(pos, v)
        animatorMap.put(pos, startAnimatorCommon(pos, v, isSelect))
    }

    private fun startAnimatorCommon(pos: Int, v: View, isSelect: Boolean): Animator? {
        // Each tab must be a ViewGroup whose first child is also a ViewGroup. The icon is that
        // inner group's first ImageView, if there is one.
        val vGroup: ViewGroup = (v as ViewGroup).children.first() as ViewGroup
        val icon: View? = vGroup.children.firstOrNull{ it is ImageView }

        // Deselecting is not animated: the tab is restyled and its scales are reset immediately,
        // and null is stored as its animator.
        if (!isSelect) {
            applySelected(v, false)

            // Flow ViewGroup
            vGroup.scaleX = 1f
            vGroup.scaleY = 1f

            // Icon
            icon?.scaleX = 1f
            return null
        }

        val anim = AnimatorSet()
        // Flow ViewGroup: current scale -> 1f
        val scaleAnim = ValueAnimator.ofFloat(vGroup.scaleX, 1f).apply {
            addUpdateListener {
                (it.animatedValue as Float).let { v ->
                    vGroup.scaleX = v
                    vGroup.scaleY = v
                }
            }
            startDelay = 0L
            duration = 100L
        }

        // plusDuration is 100 * 0.7 = 70 ms. The icon widens from 70 to 140 ms and narrows from
        // 140 to 210 ms, overlapping the last 30 ms of the 100 ms group scale.
        val plusDuration = (scaleAnim.duration * 0.7f).toLong() + 0
        scaleAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                applySelected(v, true)
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        val iconSizeUpAnim = ValueAnimator.ofFloat(1f, 1.15f).apply {
            addUpdateListener {
                (it.animatedValue as Float).let { v ->
                    icon?.scaleX = v
                }
            }
            startDelay = plusDuration
            duration = (100L * 0.7f).toLong()
        }


        val iconSizeDownAnim = ValueAnimator.ofFloat(1.15f, 1f).apply {
            addUpdateListener {
                (it.animatedValue as Float).let { v ->
                    icon?.scaleX = v
                }
            }
            startDelay = plusDuration + iconSizeUpAnim.duration
            duration = (100L * 0.7f).toLong()
        }

        anim.playTogether(scaleAnim, iconSizeUpAnim, iconSizeDownAnim)
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Styles the tab from currentItem in case the selection changed while the set ran,
                // then clears any leftover scale.
                applySelected(v, currentItem == pos)

                // Flow ViewGroup
                vGroup.scaleX = 1f
                vGroup.scaleY = 1f

                // Icon
                icon?.scaleX = 1f
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        anim.start()

        return anim
    }

    // endregion
}
