/*
 * A lock-screen widget whose center indicator the user drags left, up or right onto one of three
 * target views. The indicator's touch listener moves it along one axis within limits taken from
 * the targets' layout edges and reports signed progress to a SlideListener. It also marks the
 * target under the indicator's center as selected and reports a Direction on release. Three
 * animator fields each hold at most one running animation: indicator snap-back, the fade of arrows
 * and target backgrounds, and the fade of the whole root. Starting a new animation of a kind first
 * cancels the old one with its listeners removed. Glide-loaded special images can replace the
 * action target or the indicator, and flags record which image a reset must restore.
 */
package com.braroto.quatavo.lockscreen.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.animation.addListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.braroto.lockscreen.ui.NbtLockScreenWidget
import com.braroto.moves.R
import unnamed.RewardType
import unnamed.AdIdPrefs
import unnamed.SlideSelectorBinding
import unnamed.VibrationUtil
import unnamed.hideView
import unnamed.isViewShown
import unnamed.setFadeVisible
import unnamed.setShown
import unnamed.setVisible

/**
 * Every constructor inflates the binding into this view before calling initViews, because
 * initViews and the touch listener reach all child views through it.
 */
class SlideSelector : NbtLockScreenWidget {
    val binding: SlideSelectorBinding

    /**
     * With no listener the indicator still moves and selects, but nothing is reported; isLocked is
     * read as unlocked because the check is against true.
     */
    var listener: SlideListener? = null

    /**
     * Read by onIndicatorStateClear to decide whether the normal or the special indicator image
     * comes back after a drag.
     */
    var indicatorSpecialActive = false
    var actionSpecialActive = false

    /**
     * The three animator slots let each kind of animation be cancelled before a new one replaces
     * it, so two animations never write the same properties at once.
     */
    var indicatorAnimator: Animator? = null
    var stateAnimator: Animator? = null
    var fadeAnimator: Animator? = null

    constructor(context: Context) : super(context) {
        binding = SlideSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = SlideSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = SlideSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    constructor(context: Context, listener: SlideListener) : super(context) {
        binding = SlideSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        this.listener = listener
        initViews()
    }

    private fun initViews() {
        binding.indicator.setOnTouchListener(object : View.OnTouchListener {
            // Raw screen coordinates of the press, so moving the view does not shift the reference
            // the drag offset is measured from.
            private val startPoint = floatArrayOf(0f, 0f)

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // While locked, every event is consumed and ignored, so the indicator cannot be
                // dragged and nothing is reported.
                if (listener?.isLocked == true) {
                    return true
                }

                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startTouch(event)
                        listener?.onRelease()
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // ACTION_DOWN may not reach this view, so the first move starts the press
                        // instead. bgPressed.isEnabled serves as the pressed flag.
                        if (!indicatorPressed) {
                            startTouch(event)
                        }
                        if (v != null) {
                            // Each limit is a target edge minus the indicator's own edge, giving
                            // the allowed translation range; e.g. actionIndicator.left 20 and
                            // v.left 200 give left = -180, so translationX can reach -180.
                            val bounds = boundary
                            val left = bounds[0] - v.left
                            val top = bounds[1] - v.top
                            val right = bounds[2] - v.right
                            val bottom = bounds[3] - v.bottom

                            val translateX = event.rawX - startPoint[0]
                            // Vertical dragging is only allowed upwards
                            val translateY = Math.min(0f, event.rawY - startPoint[1])

                            val clampX = Math.max(left, Math.min(right, translateX))
                            val clampY = Math.max(top, Math.min(bottom, translateY))

                            // The axis with the larger raw motion wins and the other translation
                            // is zeroed, so the indicator moves along only one axis at a time.
                            if (Math.abs(translateX) > Math.abs(translateY)) {
                                v.translationX = clampX
                                v.translationY = 0f

                                // Progress is signed: with left -180, right 180 and clampX -90,
                                // leftProgress is 0.5 and rightProgress is -0.5, so the side not
                                // being approached gets a negative value.
                                val leftProgress = if (clampX == 0f || left == 0f) 0f else clampX / left
                                val rightProgress = if (clampX == 0f || right == 0f) 0f else clampX / right
                                listener?.onSlideOffset(leftProgress, 0f, rightProgress, 0f)
                            } else {
                                v.translationX = 0f
                                v.translationY = clampY

                                // clampY lies between top and 0, so topProgress runs 0..1 towards the
                                // quick launcher. Because bottom is 0, bottomProgress is always 0.
                                val topProgress = if (clampY == 0f || top == 0f) 0f else clampY / top
                                val bottomProgress = if (clampY == 0f || bottom == 0f) 0f else clampY / bottom
                                listener?.onSlideOffset(0f, topProgress, 0f, bottomProgress)
                            }
                            // Runs after the translation is applied, because selection is measured
                            // from the view's translated center.
                            updateSelectionForView(v)
                        }
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        // Checked in this order, so if several targets were selected at once,
                        // action wins over quick launcher, which wins over unlock. When a target
                        // is chosen, the indicator is not reset here; only the no-target path
                        // resets it.
                        if (binding.actionIndicator.isSelected) {
                            listener?.onDirectionSelected(Direction.LEFT)
                        } else if (binding.quickLauncherIndicator.isSelected) {
                            listener?.onDirectionSelected(Direction.TOP)
                        } else if (binding.unlockIndicator.isSelected) {
                            listener?.onDirectionSelected(Direction.RIGHT)
                        } else {
                            onIndicatorStateClear()
                            listener?.onDirectionSelected(Direction.NONE)
                        }
                        return true
                    }
                    else -> {
                        // Any other action, such as a cancel, resets the indicator, reports NONE
                        // and returns false.
                        onIndicatorStateClear()
                        listener?.onDirectionSelected(Direction.NONE)
                        return false
                    }
                }
            }

            private fun startTouch(motionEvent: MotionEvent) {
                startPoint[0] = motionEvent.rawX
                startPoint[1] = motionEvent.rawY

                // Listeners are removed before cancelling so the snap-back stops fighting the new
                // drag and none of its callbacks run.
                indicatorAnimator?.let {
                    it.removeAllListeners()
                    it.cancel()
                }
                indicatorAnimator = null

                onPressed()
            }
        })
        binding.actionIndicator.isEnabled = false
        binding.unlockIndicator.isEnabled = false
    }

    /**
     * The tutorial and the press and fade animations are stopped when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTutorial()
        cancelPressAnimation()
        cancelFadeAnimation()
    }

    /**
     * Resets the indicator and targets to rest before notifying the listener.
     */
    override fun refresh() {
        super.refresh()
        onIndicatorStateClear()
        listener?.onRefresh()
    }

    override fun isExclusive(): Boolean {
        return false
    }

    // Left, top, right and bottom limits the indicator may be dragged to
    private val boundary: FloatArray
        get() = floatArrayOf(
            binding.actionIndicator.left.toFloat(), binding.quickLauncherIndicator.top.toFloat(),
            binding.unlockIndicator.right.toFloat(), binding.indicator.bottom.toFloat()
        )

    /**
     * Listeners are removed first because cancel also ends the animation, and hide's end callback
     * would otherwise hide a view that show has just begun fading in.
     */
    fun cancelFadeAnimation() {
        fadeAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        fadeAnimator = null
    }

    fun show() {
        cancelFadeAnimation()
        // Fades from the current alpha, so a show that interrupts a half-finished hide continues
        // smoothly; the root becomes visible when the fade starts.
        fadeAnimator = ObjectAnimator.ofFloat(binding.root, View.ALPHA, binding.root.alpha, 1f).apply {
            addListener(onStart = {
                binding.root.setVisible(true)
            })
            duration = 150L
            start()
        }
    }

    fun hide() {
        cancelFadeAnimation()
        // The root is made invisible only when the fade reaches 0; a later show cancels this
        // before it can happen.
        fadeAnimator = ObjectAnimator.ofFloat(binding.root, View.ALPHA, binding.root.alpha, 0f).apply {
            addListener(onEnd = {
                binding.root.setVisible(false)
            })
            duration = 150L
            start()
        }
    }

    /**
     * Null or any unlisted type leaves the current image unchanged.
     */
    fun setAdFormat(adFormat: RewardType?) {
        when (adFormat) {
            RewardType.EXPOSURE -> binding.actionIndicator.setImageResource(R.drawable.btn_selector_link)
            RewardType.ACTION -> binding.actionIndicator.setImageResource(R.drawable.btn_selector_action)
            RewardType.PLAY_VIDEO -> binding.actionIndicator.setImageResource(R.drawable.btn_selector_play)
            RewardType.FACEBOOK_LIKE -> binding.actionIndicator.setImageResource(R.drawable.btn_selector_facebook)
            RewardType.CONTENT -> binding.actionIndicator.setImageResource(R.drawable.btn_selector_content)
            RewardType.MISSION -> binding.actionIndicator.setImageResource(R.drawable.btn_selector_mission)
            else -> {}
        }
    }

    /**
     * Swaps the action target for an image loaded from the URL; a null or blank URL restores the
     * plain target.
     */
    fun setSpecialActionImage(imageUrl: String?) {
        if (imageUrl.isNullOrBlank()) {
            clearActionSpecial()
            return
        }
        actionSpecialActive = true
        binding.actionIndicator.setShown(false)
        binding.actionSpecial.setShown(true)
        // Only exceptions thrown while the request is being set up fall back here; a load that
        // fails later leaves the special view showing.
        try {
            Glide.with(context).load(imageUrl).into(binding.actionSpecial)
        } catch (e: Exception) {
            clearActionSpecial()
        }
    }

    fun clearActionSpecial() {
        actionSpecialActive = false
        binding.actionIndicator.setShown(true)
        binding.actionSpecial.setShown(false)
        // Resource 0 clears the drawable so an old special image is not shown again.
        binding.actionSpecial.setImageResource(0)
    }

    /**
     * The default indicator drawable is both placeholder and error image, so the indicator stays
     * visible while loading and after a failed load.
     */
    fun setSpecialIndicatorImage(imageUrl: String?) {
        if (imageUrl.isNullOrBlank()) {
            clearSpecialIndicator()
            return
        }
        indicatorSpecialActive = true
        binding.indicatorNormal.setVisible(false)
        binding.indicatorSpecial.setVisible(true)
        try {
            Glide.with(context).load(imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.btn_locker_slideselector_n).error(R.drawable.btn_locker_slideselector_n))
                .into(binding.indicatorSpecial)
        } catch (e: Exception) {
            clearSpecialIndicator()
        }
    }

    fun clearSpecialIndicator() {
        indicatorSpecialActive = false
        binding.indicatorNormal.setVisible(true)
        binding.indicatorSpecial.setVisible(false)
        binding.indicatorSpecial.setImageResource(0)
    }

    /**
     * Codes 0..4 pick the same drawables as the first five RewardType cases. Any other value leaves
     * the image unchanged.
     */
    fun setContentType(contentType: Int) {
        when (contentType) {
            0 -> binding.actionIndicator.setImageResource(R.drawable.btn_selector_link)
            1 -> binding.actionIndicator.setImageResource(R.drawable.btn_selector_action)
            2 -> binding.actionIndicator.setImageResource(R.drawable.btn_selector_play)
            3 -> binding.actionIndicator.setImageResource(R.drawable.btn_selector_facebook)
            4 -> binding.actionIndicator.setImageResource(R.drawable.btn_selector_content)
        }
    }

    /**
     * A value of zero or below clears and hides the label; a positive value shows it with a plus
     * sign, e.g. 5 becomes "+5".
     */
    fun setRewardTexts(actionReward: Int, unlockReward: Int) {
        if (actionReward > 0) {
            binding.actionReward.text = "+$actionReward"
            binding.actionReward.setFadeVisible()
        } else {
            binding.actionReward.text = null
            binding.actionReward.hideView()
        }

        if (unlockReward > 0) {
            binding.unlockReward.text = "+${unlockReward}"
            binding.unlockReward.setFadeVisible()
        } else {
            binding.unlockReward.text = null
            binding.unlockReward.hideView()
        }
    }

    fun setActionRewardTextColor(color: Int) {
        binding.actionReward.setTextColor(color)
    }

    fun cancelPressAnimation() {
        stateAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        stateAnimator = null
    }

    /**
     * Hides the tutorial only while it is animating; a tutorial that has already finished stays
     * visible.
     */
    fun stopTutorial() {
        binding.slideTutorial.apply {
            if (isAnimating) {
                cancelAnimation()
                setVisible(false)
            }
        }
    }

    fun playTutorial() {
        binding.slideTutorial.apply {
            setVisible(true)
            playAnimation()
        }
    }

    /**
     * Shows the hover image in place of both indicator images, then fades arrows, labels and
     * target backgrounds in over 150 ms. The targets are enabled as the fade starts.
     */
    fun onPressed() {
        binding.bgPressed.isEnabled = true
        binding.indicatorHover.setVisible(true)
        binding.indicatorNormal.setVisible(false)
        binding.indicatorSpecial.setVisible(false)

        cancelPressAnimation()

        stateAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.arrowLeft.alpha = value
                binding.arrowTop.alpha = value
                binding.arrowRight.alpha = value
                // Drawable alpha runs 0..255, so the animated fraction is scaled; a target without
                // a background is skipped.
                binding.actionIndicator.background?.alpha = (255f * value).toInt()
                binding.quickLauncherIndicator.alpha = value
                binding.quickLauncherLabel.alpha = value
                binding.unlockIndicator.background?.alpha = (255f * value).toInt()
            }
            addListener(onStart = {
                binding.arrow.setVisible(true)
                binding.actionIndicator.isEnabled = true
                binding.actionSpecial.isEnabled = true
                binding.quickLauncherIndicator.isEnabled = true
                binding.quickLauncher.setShown(true)
                binding.unlockIndicator.isEnabled = true
            })
            duration = 150L
            start()
        }
    }

    /**
     * Restores the resting indicator image chosen by indicatorSpecialActive, animates the
     * indicator back to zero translation and reverses the press fade.
     */
    fun onIndicatorStateClear() {
        binding.bgPressed.isEnabled = false
        binding.indicator.setVisible(true)
        binding.indicatorHover.setVisible(false)
        binding.indicatorNormal.setVisible(!indicatorSpecialActive)
        binding.indicatorSpecial.setVisible(indicatorSpecialActive)

        indicatorAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }

        // Moves the indicator back to its resting position
        indicatorAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The starting translation is captured once, so each frame scales it by a shrinking
            // factor: -180 at interpolated value 0.5 becomes -90, reaching 0 at the end.
            val startTranslation = floatArrayOf(binding.indicator.translationX, binding.indicator.translationY)
            addUpdateListener {
                val value = 1f - (it.animatedValue as Float)
                binding.indicator.translationX = startTranslation[0] * value
                binding.indicator.translationY = startTranslation[1] * value
            }
            duration = 150L
            interpolator = DecelerateInterpolator()
            start()
        }

        cancelPressAnimation()

        // Selection is cleared when the fade starts; the arrows and quick launcher are hidden and
        // the targets disabled only when it ends.
        stateAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = 1f - (it.animatedValue as Float)
                binding.arrowLeft.alpha = value
                binding.arrowTop.alpha = value
                binding.arrowRight.alpha = value
                binding.actionIndicator.background?.alpha = (255f * value).toInt()
                binding.quickLauncherIndicator.alpha = value
                binding.quickLauncherLabel.alpha = value
                binding.unlockIndicator.background?.alpha = (255f * value).toInt()
            }
            addListener(onStart = {
                binding.actionIndicator.isSelected = false
                binding.actionSpecial.isSelected = false
                binding.quickLauncherIndicator.isSelected = false
                binding.unlockIndicator.isSelected = false
            })
            // Runs only if the fade finishes; when a later press cancels it, its listeners are
            // removed first, so the targets stay enabled.
            addListener(onEnd = {
                binding.arrow.setVisible(false)
                binding.quickLauncher.setShown(false)
                binding.actionIndicator.isEnabled = false
                binding.actionSpecial.isEnabled = false
                binding.quickLauncherIndicator.isEnabled = false
                binding.unlockIndicator.isEnabled = false
            })
            duration = 150L
            start()
        }
    }

    /**
     * Joins the four selection flags into text such as "falsetruefalsefalse", used only to tell
     * whether the selection changed.
     */
    fun selectionState(): String {
        return "" + binding.actionIndicator.isSelected + binding.actionSpecial.isSelected +
               binding.quickLauncherIndicator.isSelected + binding.unlockIndicator.isSelected
    }

    /**
     * Example: left 200, translationX -90 and width 100 give a center x of 160, which is then
     * tested against each target's bounds.
     */
    fun updateSelectionForView(v: View) {
        // Center of the dragged view
        val location = intArrayOf(
            (v.left + v.translationX + v.layoutParams.width / 2).toInt(),
            (v.top + v.translationY + v.layoutParams.height / 2).toInt()
        )

        val state = selectionState()

        binding.actionIndicator.isSelected = containsPoint(location, binding.actionIndicator)
        binding.actionSpecial.isSelected = containsPoint(location, binding.actionSpecial)
        binding.quickLauncherIndicator.isSelected = containsPoint(location, binding.quickLauncherIndicator)
        binding.unlockIndicator.isSelected = containsPoint(location, binding.unlockIndicator)

        // The indicator is hidden while its center is over any target and shown again as soon as
        // it leaves.
        binding.indicator.setShown(!binding.actionIndicator.isSelected && !binding.actionSpecial.isSelected &&
                                   !binding.quickLauncherIndicator.isSelected && !binding.unlockIndicator.isSelected)

        // Vibrates only when over a target and the selection differs from before the move, so
        // staying on one target or leaving one does not vibrate.
        if (AdIdPrefs.isVibrationEnabled() && !binding.indicator.isViewShown() && state != selectionState()) {
            VibrationUtil.vibrateDefault(context)
        }
    }

    /**
     * The edges are inclusive, and the target's own translation is ignored. The point is in the
     * coordinates of the indicator's parent, so it lines up only when both views share that
     * parent.
     */
    fun containsPoint(location: IntArray, target: View): Boolean {
        if (target.left <= location[0] && location[0] <= target.right && target.top <= location[1] && location[1] <= target.bottom) {
            return true
        }

        return false
    }

    private val indicatorPressed: Boolean get() = binding.bgPressed.isEnabled

    /**
     * Callbacks for drag progress, the final direction, a new press (onRelease is called on touch
     * down) and refresh; isLocked is read on every touch event.
     */
    interface SlideListener {
        fun onSlideOffset(leftProgress: Float, topProgress: Float, rightProgress: Float, bottomProgress: Float)

        fun onDirectionSelected(direction: Direction)

        fun onRelease()

        fun onRefresh()

        val isLocked: Boolean
    }

    /**
     * NONE is reported when the indicator is released away from all targets or the gesture ends
     * some other way.
     */
    enum class Direction {
        NONE, LEFT, TOP, RIGHT;
    }

    /**
     * Leaves only onDirectionSelected to implement, and is never locked.
     */
    abstract class NoOpSlideListener : SlideListener {
        override fun onSlideOffset(leftProgress: Float, topProgress: Float, rightProgress: Float, bottomProgress: Float) {
        }

        override fun onRelease() {
        }

        override fun onRefresh() {
        }

        override val isLocked: Boolean
            get() = false
    }
}
