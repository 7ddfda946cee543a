/*
 * Shows a full-screen dialog where the user picks one of three face-down tarot cards to win a
 * random cash reward. On construction it inflates a data-bound layout, shows today's date and
 * slides the cards in. pickTarotCard fetches a reward, shows an interstitial ad, loads the reward
 * image into rewardBitmap and then flips the chosen card while moving the other two off screen. On
 * an error it shows a toast, returns to UNPICKED and shows all cards again. The overlay fade-in
 * and fade-out share currentAnimator, and dismiss clears every Rx subscription made here.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.braroto.cashstagram.network.NetworkException
import com.braroto.moves.R
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TarotCardDialog constructor(
    context: Context,
    defStyle: Int = R.style.Theme_Nbt_Dialog
) : Dialog(context, defStyle) {
    /**
     * Used as the page name, the event category and the log tag for every analytics and log call
     * in this dialog.
     */
    private val screenName = "tarot_card_popup"
    private val binding: PickTarotBindingBase
    /**
     * Set only by RewardBitmapListener on a successful load, and never cleared. While null,
     * revealCard shows the error card back instead.
     */
    private var rewardBitmap: Bitmap? = null
    private val disposables = CompositeDisposable()
    /**
     * Holds the running overlay fade, so a new fade in either direction can cancel the previous
     * one first.
     */
    private var currentAnimator: Animator? = null
    private var state: PickState = PickState.UNPICKED

    /**
     * status is the number sent with the back-press analytics event.
     */
    enum class PickState(val status: Int) {
        UNPICKED(0),
        PICKED(1);
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_tarot_card,
            null,
            false
        )
        binding.setViewModel(this)
        window?.run {
            // Dims what lies behind the dialog to 90% and makes the window background transparent,
            // so only the layout draws.
            setDimAmount(0.9f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.FILL)
        }
        setContentView(binding.root)
        // The root was inflated without a parent, so its layout params are read only after
        // setContentView has attached it.
        binding.root.layoutParams.also { lp ->
            lp.width = context.screenWidth
            lp.height = context.screenHeight
        }
        // The date and the intro animation run when the dialog is constructed, not when it is
        // shown.
        showTodayDate()
        startIntroAnimation()
        AnalyticsHelper.trackPage(screenName)
    }

    //카드 선택
    fun pickTarotCard(position: Int) {
        // position is the card index, 0 to 2. It is sent as the analytics order and indexes the
        // card array in revealCard.
        AnalyticsHelper.trackEvent("pick_tarot_card", screenName, "order", position)
        setState(PickState.PICKED)
        // Each fetched reward runs its ad and its image load in sequence. The subscriber's
        // completion runs on the main thread once everything has finished, so revealCard always
        // sees a loaded or failed image.
        fetchTarotRewards()
            .doOnSubscribe {
                // Starts the picking overlay as soon as the chain is subscribed, before any
                // network result arrives.
                showResultContainer()
            }
            .concatMapCompletable(this::showRewardThenResult)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                revealCard(position)
            }, { e->
                Logger.d(screenName, "error=%s", e.message)
                // A NetworkException shows its own message and an unknown host shows a connection
                // error. Anything else, including a missing user or profile, shows the generic
                // data-processing error.
                val msg = when (e) {
                    is NetworkException -> e.message
                    is UnknownHostException -> context.getString(R.string.err_connection_failed)
                    else -> context.getString(R.string.err_data_processing)
                }
                ToastUtils.showToast(context, msg)
                // Undoes the pick so the user can choose again, and fades the overlay out.
                setState(PickState.UNPICKED)
                arrayOf(binding.pickCardOne, binding.pickCardTwo, binding.pickCardThree).forEach { it.visibility = View.VISIBLE }
                animateResultOut()
            }).addTo(disposables)
    }

    fun setState(value: PickState) {
        // Rebinds only on a real change. executePendingBindings applies the new state at once
        // instead of on the next frame.
        if (state != value) {
            state = value
            binding.setPickState(value)
            binding.executePendingBindings()
        }
    }

    private fun showTodayDate() {
        // With the Korean locale, March 5 formats as "3월 05일". The date comes from the device
        // clock and default time zone.
        val sf = SimpleDateFormat("MMM dd일", Locale.KOREAN)
        binding.title.text = context.getString(R.string.today_date_tarot_card, sf.format(Date()))
    }

    fun showInterstitialAd(): Completable {
        // Completes only from the ad's close callback and never emits an error, so the reward load
        // waits until the ad is closed.
        return Completable.create { emitter ->
            InterstitialAdManager.show(InterstitialSpace.QUEST, onCloseAction = {
                emitter.onComplete()
            })
        }
    }

    /**
     * Both callbacks complete the emitter, so a failed image still lets the reveal run. Returning
     * false leaves Glide's normal handling in place.
     */
    private class RewardBitmapListener(
        private val emitter: CompletableEmitter,
        private val dialog: TarotCardDialog
    ) : RequestListener<Bitmap> {
        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // The bitmap is stored before completing, because revealCard reads it right after the
            // chain completes.
            dialog.rewardBitmap = resource
            emitter.onComplete()
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean
        ): Boolean {
            emitter.onComplete()
            return false
        }
    }

    private fun createRewardCompletable(tarotRandomReward: TarotRandomReward): Completable {
        // The title text is set when the Completable is subscribed, that is after the ad closes,
        // and before the image arrives.
        return Completable.create { emitter ->
            binding.resultTitle.text = context.getString(
                R.string.tarot_random_reward_cash,
                tarotRandomReward.tarotReward
            )
            // Loads a 228×420 dp bitmap without a view target. The result reaches the dialog only
            // through the listener.
            Glide
                .with(context)
                .asBitmap()
                .listener(RewardBitmapListener(emitter, this))
                .load(tarotRandomReward.tarotImageUrl)
                .submit(228.dpToPxInt, 420.dpToPxInt)
        }
    }

    fun showRewardThenResult(rep: TarotRandomReward): Completable {
        // createRewardCompletable is built eagerly, but its body runs only when andThen subscribes
        // to it after the ad completes.
        return showInterstitialAd()
            .andThen(createRewardCompletable(rep))
    }

    private fun startIntroAnimation() {
        val animatorSet = AnimatorSet()
        val animations = mutableListOf<Animator>()
        val cards = arrayOf(binding.pickCardOne, binding.pickCardTwo, binding.pickCardThree)
        // 시작 위치 설정
        val anis = cards.mapIndexed { i, card ->
            val card2StartX = when (i) {
                // The start offsets put card 0 one card width to the right, card 1 at its place
                // and card 2 one width to the left, all four widths below. For example, a 200 px
                // width starts card 0 at (200, 800). This needs a fixed layout width, not match or
                // wrap.
                0 -> card.layoutParams.width.toFloat()
                1 -> 0f
                else -> -card.layoutParams.width.toFloat()
            }
            val card2StartY = card.layoutParams.width.toFloat() * 4f

            card.translationX = card2StartX
            card.translationY = card2StartY
            card.alpha = 0f

            // Delays of 0, 100 and 200 ms. With playTogether, this staggers the cards.
            val startDelay = 100L * i
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    // At 0.5, card 0 is at (100, 400) with alpha 0.5, and at 1 it rests at its
                    // layout position.
                    card.translationX = card2StartX * (1f - value)
                    card.translationY = card2StartY * (1f - value)
                    card.alpha = value
                }
                duration = 300
                this.startDelay = startDelay
            }
        }
        animations.addAll(anis)

        animatorSet.playTogether(animations)
        animatorSet.start()
    }

    private fun showResultContainer() {
        binding.pickAnimationView.visibility = View.VISIBLE
        binding.pickTarotLottie.playAnimation()

        // Listeners are removed before cancel so that a cancelled fade-out's end listener cannot
        // hide the overlay being shown.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        currentAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val alphaVal = it.animatedValue as Float
                binding.pickTarotLottie.alpha = alphaVal
                binding.dimmedView.alpha = alphaVal
            }
            duration = 200
            start()
        }
    }

    private fun revealCard(position: Int) {
        // Fades the overlay out. The reveal set's 500 ms start delay lets this 200 ms fade finish
        // first.
        animateResultOut()

        val revealCardAnimSet = AnimatorSet()
        //노출될 텍스트 애니메이션 이동 거리
        val resultTitleAnimTranslationY =
            binding.resultTitle.measuredHeight / 2f + binding.resultTitle.layoutParams.let { lp ->
                if (lp is MarginLayoutParams) lp.bottomMargin / 2f
                else 0f
            }
        val btnGoToQuestsTranslationY =
            binding.doneButton.measuredHeight / 2f + binding.doneButton.layoutParams.let { lp ->
                if (lp is MarginLayoutParams) lp.topMargin / 2f
                else 0f
            }
        // 타로 카드가 텍스트 영역으로 이동할 거리
        val toCenterTranslationY = binding.pickCardOne.measuredHeight * 2.5f / 2f

        binding.resultTitle.translationY = -toCenterTranslationY - resultTitleAnimTranslationY
        binding.doneButton.translationY = toCenterTranslationY + btnGoToQuestsTranslationY
        binding.resultTitle.isVisible = true
        binding.doneButton.isVisible = true

        val cards = arrayOf(binding.pickCardOne, binding.pickCardTwo, binding.pickCardThree)
        //카드 기존 x좌표
        val oldXCoordinates = cards
            .map { it.x }
        val card = cards[position]

        // Translation that centres the card. For example, (1080 − 300) / 2 − 100 = 290; the
        // subtraction and halving use integers before the float x.
        val cardMoveEndX =
            (context.resources.displayMetrics.widthPixels - card.width) / 2 - card.x
        //카드 회전
        val cardRotateAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                // "radian" is degrees from 0 to 180. Below 90, rotationY goes 360 → 270, reaching
                // edge-on. From 90 it goes 90 → 0, and the face image is swapped in at the edge-on
                // moment. For example, 0.25 gives 315 and 0.75 gives 45.
                val radian = 180f * (it.animatedValue as Float)
                if (radian >= 90) {
                    card.rotationY = 180f - radian
                    rewardBitmap?.let {
                        card.setImageBitmap(it)
                    } ?: card.setImageResource(R.drawable.card_chosen_back_error)
                } else {
                    card.rotationY = 360f - radian
                }
            }
            interpolator = DecelerateInterpolator()
            startDelay = 100
            duration = 400
        }
        //선택된 카드 중앙으로
        val centerCardAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            // Set when the animator is built, so the title and button stay hidden during the set's
            // start delay.
            binding.resultTitle.alpha = 0f
            binding.doneButton.alpha = 0f
            addUpdateListener {
                val value = it.animatedValue as Float
                card.translationX = value * cardMoveEndX
                card.scaleX = 1f + 1.5f * value
                card.scaleY = 1f + 1.5f * value

                binding.resultTitle.alpha = (value)
                binding.doneButton.alpha = (value)

                // The header fades out as the result title and button fade in.
                binding.title.alpha = 1f - value
                binding.subTitle.alpha = 1f - value
            }
            duration = 500
        }
        //나머지 2장 옆으로 이동
        val moveOtherCardAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                cards.forEachIndexed { i, view ->
                    if (i != position) {
                        // Alpha stays at 1 or more until value reaches 2/3, then falls to 0. For
                        // example, 0.8 gives 0.6.
                        view.alpha = (1f - value) * 3f
                        // Cards right of the pick move right by screen width − old x + own width.
                        // For example, 1080 − 700 + 300 = 680 puts x at 1380, past the edge. Cards
                        // on the left move left by old x + 2 widths.
                        if (i > position) {
                            view.translationX =
                                (context.resources.displayMetrics.widthPixels - oldXCoordinates[i] + view.width) * value
                        } else {
                            view.translationX =
                                -(oldXCoordinates[i] + view.width * 2) * value
                        }
                    }
                }
            }
            interpolator = DecelerateInterpolator()
            duration = 500
        }

        revealCardAnimSet.run {
            playTogether(cardRotateAnim, centerCardAnim, moveOtherCardAnim)
            startDelay = 500
            start()
        }

        // Back press and cancel are enabled once the reveal has started.
        setCancelable(true)
    }

    override fun dismiss() {
        // Dialog.cancel also ends here, so the back button disposes pending requests too. clear
        // keeps the composite usable.
        disposables.clear()
        super.dismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logged after super, which may already have dismissed the dialog. state is still readable
        // then.
        AnalyticsHelper.trackEvent("btn_back", screenName, "tarot_card_status", state.status)
    }

    private fun animateResultOut() {
        // Removing listeners first keeps the end callback of a cancelled earlier fade-out from
        // running.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        currentAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val alphaVal = it.animatedValue as Float
                binding.pickTarotLottie.alpha = alphaVal
                binding.dimmedView.alpha = alphaVal
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Stops the Lottie animation only if it is still running, then removes the
                    // overlay from layout.
                    if (binding.pickTarotLottie.isAnimating) {
                        binding.pickTarotLottie.cancelAnimation()
                    }
                    binding.pickAnimationView.visibility = View.GONE
                }
            })
            duration = 200
            start()
        }
    }

    fun onCloseClicked() {
        AnalyticsHelper.trackEvent("btn_close", screenName)
        dismiss()
    }

    fun onDoneClicked() {
        AnalyticsHelper.trackEvent("btn_done", screenName)
        dismiss()
    }

    private fun fetchTarotRewards(): Observable<TarotRandomReward> {
        // A missing user or profile fails the stream at once, so pickTarotCard's error branch
        // shows the generic error toast.
        val userId = AdPrefs.getUserId()
        if (userId == null) {
            return Observable.error(Exception("user not found"))
        }
        val profile = AdPrefs.getUser()
        if (profile == null) {
            return Observable.error(Exception("profile not found"))
        }
        // The user id, age and gender are passed so the server can choose the reward.
        return ApiRepository.fetchTarotRandomReward(
            userId,
            profile.age,
            profile.gender
        )
    }
}
