/*
 * Shows a full-screen, two-page lock screen tutorial. It appears only while the participation
 * preference is set; otherwise init hides it at once. On start, a Lottie animation plays and, when
 * it ends, the intro views fade in one after another. The start button clears the preference and
 * hides the other widgets, then fades in a ViewSwitcher whose two containers hold the pages. Pages
 * report back through mListener: NEXT flips the switcher, and the end of each page transition
 * starts the page now shown. canAdvance blocks NEXT while a transition runs.
 */
package com.quatavo.lockscreen

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import com.quatavo.ui.main.MainActivity
import com.quatavo.ui.view.tutorial.LockScreenTutorialFinishView
import com.quatavo.ui.view.tutorial.LockScreenTutorialParent
import com.quatavo.ui.view.tutorial.LockScreenTutorialSlideSelectorView
import com.braroto.quatavo.lockscreen.LockScreenActivity
import com.braroto.lockscreen.ui.NbtLockScreenWidget
import com.braroto.moves.R
import unnamed.AnalyticsHelper
import unnamed.AppConfigStore2
import unnamed.AppPrefs
import unnamed.LockScreenTutorialBinding
import unnamed.ToastUtils
import unnamed.UserStore
import unnamed.getStatusBarHeight
import unnamed.setTopInset
import unnamed.toFormattedString

@SuppressLint("ViewConstructor")
class LockScreenTutorialWidget(private val lockScreenActivity: LockScreenActivity) : NbtLockScreenWidget(lockScreenActivity, lockScreenActivity) {

    override fun isFullScreen(): Boolean {
        return true
    }

    enum class TutorialAction {
        NEXT, MOVE_MAIN, CLOSE_TUTORIAL
    }

    /**
     * Stays null when the tutorial is skipped, and every method that needs views returns early in
     * that case.
     */
    private var binding: LockScreenTutorialBinding? = null
    /**
     * Index into tutorialParents and the page number passed to createParent.
     */
    private var currentPage = 0
    var mAnimatorSet: AnimatorSet? = null
    /**
     * Cleared when the switcher's in-animation starts and set back only when a following page has
     * been created, so it stays false on the last page.
     */
    private var canAdvance = true // 다음 페이지 이동 제어를 위한 플래그

    private var backPressWindowMs = 1500
    /**
     * -1 means no earlier back press has been recorded.
     */
    private var lastBackPressTime = -1L
    private val startViewName = "lock_screen_tutorial_start_view"
    private val fromKey = "from"
    private val fromValue = "lockscreen"
    private val activityName = LockScreenActivity::class.java.simpleName

    /**
     * Matches the two page numbers createParent handles, 0 and 1.
     */
    val lockScreenTutorialSize: Int
        get() = 2

    /**
     * Pages are appended in page order, page 0 then page 1, so a page's index here equals its page
     * number, which notifyCurrentParent relies on.
     */
    private val tutorialParents = ArrayList<LockScreenTutorialParent>()

    /**
     * Returns null for any page outside 0..1; a null activity throws on the !! before any page is
     * built.
     */
    fun createParent(activity: Activity?, currentPage: Int, mListener: (type: TutorialAction) -> Unit): LockScreenTutorialParent? =
        when (currentPage) {
            0 -> LockScreenTutorialSlideSelectorView(activity!!, mListener)
            1 -> LockScreenTutorialFinishView(activity!!, mListener)
            else -> null
        }

    var mListener: (TutorialAction) -> Unit = {
        when (it) {
            TutorialAction.NEXT -> showNextStep()
            TutorialAction.MOVE_MAIN -> {
                hideTutorial()
                openMainActivity()
            }
            TutorialAction.CLOSE_TUTORIAL -> hideTutorial()
        }
    }

    init {
        if (AppPrefs.isLockScreenTutorialParticipation()) {
            binding = LockScreenTutorialBinding.inflate(LayoutInflater.from(context), this, true)

            binding?.viewSwitcher?.apply {
                setTopInset(getStatusBarHeight(context))
            }

            setupViews()
            resetAlpha()
            setTutorialStartLottieAnimation()
            AnalyticsHelper.trackPage(startViewName)
        } else {
            hideTutorial()
        }
    }

    /**
     * Listeners are removed before end(), so ending the running set does not fire callbacks on a
     * detached view; any error while stopping is ignored.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val binding = binding ?: return
        binding.lottieView.cancelAnimation()

        try {
            mAnimatorSet?.let {
                if (it.isRunning) {
                    it.removeAllListeners()
                    it.end()
                    it.cancel()
                }
            }
        } catch (e: Throwable) {
        }

    }

    /**
     * Clearing the preference first means the tutorial will not show again even if it is left
     * midway. The fade-in waits 500 ms and then runs 500 ms; when it ends,
     * TutorialAnimationListener starts page 0.
     */
    private fun onStartClicked(binding: LockScreenTutorialBinding, view: View) {
        AppPrefs.setLockScreenTutorialParticipation(false)

        lockScreenActivity.hideWidgets()

        AnalyticsHelper.trackEvent("btn_start_tutorial", startViewName)
        binding.startLayout.visibility = View.GONE

        binding.viewSwitcher.apply {
            val animation = AlphaAnimation(0.0f, 1.0f).apply {
                duration = 500
                startOffset = 500
                setAnimationListener(TutorialAnimationListener(this@LockScreenTutorialWidget))
            }

            startAnimation(animation)
        }
    }


    /**
     * Closes only on a second press inside the window. For example, a press at t=1000 records the
     * time and shows a toast; one at t=2200 is 1200 ms later, under 1500, so it hides the
     * tutorial. A press at t=3000 instead would toast again and restart the window.
     */
    fun handleBackPress() {
        if (lastBackPressTime > 0 && System.currentTimeMillis() - lastBackPressTime < backPressWindowMs) {
            hideTutorial()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            ToastUtils.showToast(context, R.string.tutorial_back_toast_message)
        }

    }

    /**
     * Also clears the preference and gives the lock screen its widgets back; removing all children
     * leaves binding set but detached.
     */
    fun hideTutorial() {
        visibility = View.GONE
        AppPrefs.setLockScreenTutorialParticipation(false)

        lockScreenActivity.showWidgets()
        binding?.lottieView?.cancelAnimation()
        removeAllViews()
    }


    fun setupViews() {
        val binding: LockScreenTutorialBinding = binding ?: return
        val activity: LockScreenActivity = lockScreenActivity

        binding.startButton.setOnClickListener {
            onStartClicked(binding, it)
        }

        // 환영 메시지
        binding.greetingText.text = context.getString(R.string.lockscreen_tutorial_view1_text1).format(UserStore.getDisplayName2())

        // 사용자 수 세팅
        val userCounts = AppConfigStore2.getLockscreenTutorialUserCountArray()
        // The config array must hold at least two values with the first not above the second,
        // since random() on an empty IntRange throws; both ends are inclusive.
        val randomUserCount = IntRange(userCounts[0], userCounts[1]).random()

        binding.userNumberText.text = context.getString(R.string.lockscreen_tutorial_view1_user_number_text)
            .format(randomUserCount.toFormattedString())


        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The first container gets page 0 and the second gets page 1, so showNext reveals page 1
        // without building it at that moment.
        binding.firstContainer.addView(createParent(activity, currentPage, mListener)?.also { parent ->
            this@LockScreenTutorialWidget.tutorialParents.add(parent)
        }, params)

        binding.secondContainer.addView(createParent(activity, currentPage + 1, mListener)?.also { parent ->
            this@LockScreenTutorialWidget.tutorialParents.add(parent)
        }, params)

        binding.viewSwitcher.inAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {
            }

            // After showNext, nextView is the now-hidden child holding the previous page. It is
            // cleared and refilled with the page after the current one, so the next flip has
            // content ready.
            override fun onAnimationEnd(animation: Animation?) {
                notifyCurrentParent()

                if(currentPage + 1 < lockScreenTutorialSize) {
                    binding.viewSwitcher.run {
                        val container = if(nextView == binding.firstContainer) binding.firstContainer else binding.secondContainer
                        container.removeAllViews()
                        createParent(activity, currentPage + 1, mListener)?.let { parent ->
                            container.addView(parent)
                            tutorialParents.add(parent)
                            canAdvance = true
                        }
                    }
                }

            }

            override fun onAnimationStart(animation: Animation?) {
                canAdvance = false
            }
        })

        activity.pauseVideo()
    }

    fun openMainActivity() {
        // The "from" extra tells MainActivity that the launch came from the lock screen.
        val targetIntent = Intent(context, MainActivity::class.java).putExtra("activity_transition_enable", true).putExtra(fromKey, fromValue)
        lockScreenActivity.launchIntent(targetIntent, true)
    }

    /**
     * The ViewSwitcher flips only when no transition is running and a later page exists; with two
     * pages this happens once, taking currentPage from 0 to 1.
     */
    fun showNextStep() {
        if (canAdvance && currentPage + 1 < lockScreenTutorialSize) {
            ++currentPage
            binding?.viewSwitcher?.showNext()
        }

    }

    /**
     * Each single-value animator runs from the view's current alpha to 0 over the default
     * duration, so the intro views start hidden before the entrance fade.
     */
    fun resetAlpha() {
        val binding = binding ?: return
        ObjectAnimator.ofFloat(binding.backgroundView, "alpha", 0f).start()
        ObjectAnimator.ofFloat(binding.greetingText, "alpha", 0f).start()
        ObjectAnimator.ofFloat(binding.celebrationView, "alpha", 0f).start()
        ObjectAnimator.ofFloat(binding.userNumberText, "alpha", 0f).start()
        ObjectAnimator.ofFloat(binding.personText, "alpha", 0f).start()
        ObjectAnimator.ofFloat(binding.startButton, "alpha", 0f).start()
        ObjectAnimator.ofFloat(binding.titleView, "alpha", 0f).start()
        ObjectAnimator.ofFloat(binding.firstEditText, "alpha", 0f).start()
        ObjectAnimator.ofFloat(binding.secondEditText, "alpha", 0f).start()
    }

    private fun setTutorialStartLottieAnimation() {
        val binding = binding ?: return
        binding.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                playEntranceAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        binding.lottieView.let {
            // Playback starts 100 ms later on the looper of the creating thread; when it ends, the
            // listener above runs playEntranceAnimation.
            Handler().postDelayed(Runnable {
                it.playAnimation()
            }, 100)
        }

    }

    /**
     * Each fade lasts 500 ms after a 100 ms delay and runs in five stages: background, then
     * greeting with title and both edit texts, then celebration, then user count, then person text
     * with start button. That is about 5 × 600 = 3000 ms in all. The set is kept so
     * onDetachedFromWindow can end it.
     */
    fun playEntranceAnimation() {
        val binding = binding ?: return
        val animator_bg = ObjectAnimator.ofFloat(binding.backgroundView, "alpha", 0f, 1f).apply {
            duration = 500
            startDelay = 100
        }
        val animator_Greetings = ObjectAnimator.ofFloat(binding.greetingText, "alpha", 0f, 1f).apply {
            duration = 500
            startDelay = 100
        }

        val animator_Celebration = ObjectAnimator.ofFloat(binding.celebrationView, "alpha", 0f, 1f).apply {
            duration = 500
            startDelay = 100
        }

        val animator_PersonIcn = ObjectAnimator.ofFloat(binding.userNumberText, "alpha", 0f, 1f).apply {
            duration = 500
            startDelay = 100
        }

        val animator_PersonTxt = ObjectAnimator.ofFloat(binding.personText, "alpha", 0f, 1f).apply {
            duration = 500
            startDelay = 100
        }
        val animator_Rect = ObjectAnimator.ofFloat(binding.startButton, "alpha", 0f, 1f).apply {
            duration = 500
            startDelay = 100
        }

        val animator_Title = ObjectAnimator.ofFloat(binding.titleView, "alpha", 0f, 1f).apply {
            duration = 500
            startDelay = 100
        }

        val animator_Edittext1 = ObjectAnimator.ofFloat(binding.firstEditText, "alpha", 0f, 1f).apply {
            duration = 500
            startDelay = 100
        }

        val animator_Edittext2 = ObjectAnimator.ofFloat(binding.secondEditText, "alpha", 0f, 1f).apply {
            duration = 500
            startDelay = 100
        }

        AnimatorSet().apply {
            play(animator_bg).before(animator_Greetings)
            play(animator_Greetings).with(animator_Title).with(animator_Edittext1).with(animator_Edittext2).before(animator_Celebration)
            play(animator_Celebration).before(animator_PersonIcn)
            play(animator_PersonIcn).before(animator_PersonTxt)
            play(animator_PersonTxt).with(animator_Rect)
            start()
            mAnimatorSet = this
        }
    }

    /**
     * Starts the page at currentPage; an index outside the list, or any failure in start(), is
     * silently ignored.
     */
    fun notifyCurrentParent() {
        try {
            tutorialParents[currentPage].start()
        } catch (e: Throwable) {
        }
    }
}
