/*
 * Runs the tutorial step where the user practises the slide selector: sliding left asks the server
 * for a tutorial cash reward, and any other direction shows a hint and resets the selector. start
 * fades the subtitle in, dims it, fades in the skip text, and then starts the selector's tutorial.
 * A reward that succeeds goes through onPaymentComplete, the animation view and
 * startRewardAnimation, and only after a hold does the listener get NEXT. Any failure goes through
 * onPaymentFailed, which shows a toast and sends NEXT at once. The event id and amount come lazily
 * from config, and an amount of zero skips the request. The inherited isDetachedFromWindow flag
 * keeps late callbacks from acting after detach.
 */
package com.quatavo.ui.view.tutorial

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.android.volley.VolleyError
import com.quatavo.lockscreen.LockScreenTutorialWidget
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.quatavo.lockscreen.LockScreenActivity
import com.braroto.quatavo.lockscreen.widget.SlideSelector
import com.braroto.moves.R
import org.json.JSONObject
import unnamed.AdPrefs
import unnamed.AnalyticsHelper
import unnamed.ApiEndpoint
import unnamed.AppConfigStore2
import unnamed.CryptoUtils
import unnamed.LockscreenTutorialBinding
import unnamed.Logger2
import unnamed.ToastUtils
import unnamed.UserStore

class LockScreenTutorialSlideSelectorView(
    context: Context,
    listener: ((LockScreenTutorialWidget.TutorialAction) -> Unit)
) : LockScreenTutorialParent(context, listener) {

    /**
     * Assigned as the first step of init, before setupViews reads it.
     */
    private lateinit var binding: LockscreenTutorialBinding

    /**
     * Set in setupViews, and read with safe calls from the listener and animation callbacks.
     */
    private var slideSelector: SlideSelector? = null

    /**
     * These four keys name the fields of the reward request body built in requestTutorialCash.
     */
    private val tutorialTypeKey = "tutorial_type"
    private val encryptKeyKey = "encrypt_key"
    private val eventIdKey = "event_id"
    private val eventRewardKey = "event_reward"
    /**
     * Names the boolean in the first response body element that marks the reward as already paid.
     */
    private val rewardedKey = "tutorial_rewarded"
    private val screenName = "lock_screen_tutorial_slide_selector_view"
    private val activityName = LockScreenActivity::class.java.simpleName

    /**
     * first is the event id and second is the reward amount. The pair is read once, on first
     * access during setupViews in init.
     */
    private val tutorialCash: Pair<Int, Int> by lazy(DefaultCashProvider)
    /**
     * Declared above init so it is already initialized when setupViews passes it to SlideSelector.
     * If it were moved below init, the selector would receive null.
     */
    private val selectorListener = object: SlideSelector.NoOpSlideListener() {
        override fun onDirectionSelected(action: SlideSelector.Direction) {

            // LEFT is the only direction that claims the reward. Any other direction shows a hint
            // and calls refresh so the user can try again.
            if (action == SlideSelector.Direction.LEFT) {

                AnalyticsHelper.trackEvent("btn_left_click", screenName)
                requestTutorialCash()
            } else {
                ToastUtils.showToast(context, R.string.lockscreen_tutorial_slide_selector_move_left)
                slideSelector?.refresh()
            }
        }
    }

    init {
        binding = LockscreenTutorialBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        setupViews()
    }

    override fun start() {
        AnalyticsHelper.trackPage(screenName)

        val animatorSubtitle = ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 0f, 1f).apply {
            duration = 500L
            startDelay = 100L
        }
        val animatorSubtitleDim = ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 1f, 0.3f).apply {
            duration = 500L
            startDelay = 100L
        }
        val animatorSkipText = ObjectAnimator.ofFloat(binding.skipText, "alpha", 0f, 1f).apply {
            duration = 500L
            startDelay = 100L
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    slideSelector?.playTutorial()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }
        // The steps run in sequence, each with a 100 ms delay: the subtitle fades in from 100 to
        // 600 ms, dims to 0.3 from 700 to 1200 ms, and the skip text fades in from 1300 to 1800
        // ms, after which the selector plays its tutorial.
        AnimatorSet().apply {
            play(animatorSubtitle).before(animatorSubtitleDim)
            play(animatorSubtitleDim).before(animatorSkipText)
            start()
        }.also {
            this@LockScreenTutorialSlideSelectorView.mAnimatorSet = it
        }
    }

    /**
     * Swaps secondGroup for firstGroup and stops the selector demo. The reward texts are faded in
     * only after the animation view finishes, and only if the view is still attached.
     */
    private fun onPaymentComplete() {
        AnalyticsHelper.trackEvent("payment", screenName, "complete", "1")
        binding.secondGroup.visibility = View.GONE
        binding.firstGroup.visibility = View.VISIBLE
        slideSelector?.stopTutorial()

        binding.animationView.addAnimatorListener(object: Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                if (!isDetachedFromWindow) startRewardAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

        })
        binding.animationView.playAnimation()
    }

    /**
     * Reached from every failure path of the request and from the server reporting the reward as
     * already paid. It logs payment 0 and moves straight to the next step.
     */
    fun onPaymentFailed(message:String = context.getString(R.string.lockscreen_tutorial_cash_fail)) {
        AnalyticsHelper.trackEvent("payment", screenName, "complete", "0")
        ToastUtils.showTextToast(context, message)
        listener(LockScreenTutorialWidget.TutorialAction.NEXT)
    }

    private fun setupViews(){
        // Hides these texts until the start and reward animations fade them in.
        ObjectAnimator.ofFloat(binding.subtitleText, "alpha", 0f).start()
        ObjectAnimator.ofFloat(binding.skipText, "alpha", 0f).start()
        ObjectAnimator.ofFloat(binding.buttonText, "alpha", 0f).start()
        ObjectAnimator.ofFloat(binding.titleText, "alpha", 0f).start()

        // Sized to fill this layout and anchored to the bottom, and added after the inflated root
        // so it draws above it.
        val slideSelector = SlideSelector(context, selectorListener).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM).apply {
                gravity = Gravity.BOTTOM
            }

            setActionRewardTextColor(ContextCompat.getColor(context, R.color.nbt_yellow90))
        }
        this.slideSelector = slideSelector
        addView(slideSelector)

        // Reward texts are only set when config gives a positive amount.
        if (tutorialCash.component2() > 0) {
            slideSelector.setRewardTexts(tutorialCash.component2(), 0)
        }

        binding.buttonText.text = String.format(context.getString(R.string.lockscreen_tutorial_nickname), UserStore.getDisplayName2())
        // Shows the configured amount, or 0 when config is missing or malformed.
        binding.titleText.text = String.format(context.getString(R.string.lockscreen_tutorial_cash), tutorialCash.component2())
    }


    private fun startRewardAnimation(){
        val animatorButton = ObjectAnimator.ofFloat(binding.buttonText, "alpha", 0f, 1f).apply {
            duration = 300L
            startDelay = 100L
        }
        val animatorTitle = ObjectAnimator.ofFloat(binding.titleText, "alpha", 0f, 1f).apply {
            duration = 300L
            startDelay = 100L
        }
        // Keeps the reward text on screen for a while before moving on
        val animatorWait = ObjectAnimator.ofFloat(binding.titleText, "alpha", 1f, 1f).apply {
            duration = 1500L
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (!isDetachedFromWindow) {
                        listener(LockScreenTutorialWidget.TutorialAction.NEXT)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
        }

        AnimatorSet().apply {
            // The button and title fade in together from 100 to 400 ms, then the constant-alpha
            // hold runs for 1500 ms, so NEXT fires at about 1900 ms.
            play(animatorButton).with(animatorTitle).before(animatorWait)
            start()
        }.also {
            this@LockScreenTutorialSlideSelectorView.mAnimatorSet = it
        }
    }

    /**
     * Also stops the selector's tutorial and the animation view, which the parent's detach
     * handling does not cover.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        binding.animationView.cancelAnimation()
        slideSelector?.stopTutorial()
    }


    private fun requestTutorialCash() {
        // With a zero amount no request is sent and the tutorial simply advances.
        if (tutorialCash.component2() > 0) {
            val map = HashMap<String, Any>().apply {
                this[tutorialTypeKey] = AppConfigStore2.getLockScreenTutorialType()
                this[encryptKeyKey] = CryptoUtils.encrypt(AdPrefs.getUserId())

                this[eventIdKey] = tutorialCash.component1()
                this[eventRewardKey] = tutorialCash.component2()
            }

            ApiEndpoint.POST_TUTORIAL_CASH.requestString(context, map, object : ApiEndpoint.Callback2<String> {
                override fun onSuccess(endpoint: ApiEndpoint?, response: String?) {
                    try {
                        // A reply that arrives after detach, or a null reply, is dropped without a
                        // toast or a NEXT.
                        if (!isDetachedFromWindow && response != null) {
                            if (response != "Internet Access Fail") {
                                val responseJson = JSONObject(response)

                                // Integer division accepts any 2xx code: 201 / 100 is 2 and
                                // passes, while 302 / 100 is 3 and fails.
                                if (responseJson.getJSONObject("options").getInt("status_code") / 100 == 2) {
                                    val rewarded = responseJson.getJSONArray("body").getJSONObject(0).getBoolean(rewardedKey)
                                    if (rewarded) {
                                        onPaymentFailed(context.getString(R.string.lockscreen_tutorial_already_pay_cash))
                                    } else {
                                        onPaymentComplete()
                                    }
                                } else if (responseJson.has("errors")) {
                                    // Uses the first error's message as the toast text.
                                    val errorMessage = responseJson.getJSONArray("errors").getJSONObject(0)?.getString("message") ?: context.getString(R.string.lockscreen_tutorial_cash_fail)
                                    onPaymentFailed(errorMessage)
                                } else {
                                    onPaymentFailed()
                                }
                            } else {
                                onPaymentFailed()
                            }
                        }
                    } catch (e: Throwable) {
                        Logger2.d(activityName, "POST_TUTORIAL_CASH Exception=%s", e.message)
                        FirebaseCrashlytics.getInstance().recordException(e)
                        onPaymentFailed()
                    }
                }

                override fun onError(endpoint: ApiEndpoint?, e: VolleyError?) {
                    onPaymentFailed()
                }
            })
        } else {
            listener(LockScreenTutorialWidget.TutorialAction.NEXT)
        }
    }

    /**
     * Config must give exactly two values, for example [7, 500], which becomes event 7 with amount
     * 500. A null or wrong-sized result gives 0 to 0, which turns the reward off.
     */
    private object DefaultCashProvider: () -> Pair<Int, Int> {
        override fun invoke(): Pair<Int, Int> {
            val cashInfo = AppConfigStore2.getLockScreenTutorialEventValues()
            if (cashInfo == null || cashInfo.size != 2) {
                return 0 to 0
            }
            return cashInfo[0] to cashInfo[1]
        }

    }
}
