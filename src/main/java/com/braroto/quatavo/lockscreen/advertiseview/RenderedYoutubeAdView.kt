/*
 * Shows a rendered video ad that tracks how long it actually plays and how long sound was on, and
 * reports those figures when it stops. Changes to the play state drive a one-millisecond RxJava
 * interval that adds to elapsedMillis until the ad's duration is reached; pausing or stopping
 * disposes it. Taps on the video component unmute on the first touch, resume playback when paused,
 * and pause on a second tap within two seconds. setAd and setRewards supply the duration, reward
 * time and amount that the timer, the template placeholders and the hit reward read, so they must
 * run first.
 */
package com.braroto.quatavo.lockscreen.advertiseview

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.quatavo.ads.model.Ad
import com.braroto.renderer.ui.Renderable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.AdType
import unnamed.Logger
import unnamed.PlaybackState.STATE_IDLE
import unnamed.PlaybackState.STATE_PAUSE
import unnamed.PlaybackState.STATE_PLAY
import unnamed.PlaybackState.STATE_STOP

class RenderedYoutubeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RenderedAdView(context, attrs, defStyle) {
    /**
     * Current tick subscription; startTimer replaces it and stopTimer clears it.
     */
    private var timerSubscription: Disposable? = null
    private var timerObservable: Observable<Long>? = null
    /**
     * Receives the stats in reportExposure; while it is null, reporting does nothing.
     */
    private var exposure: AdType? = null

    /*
    * 음소거를 해제한 시각
    * */
    private var soundOnStartTime: Long = 0
    /**
     * Milliseconds since unmuting, measured up to now on each read, and 0 if sound was never
     * turned on; pausing does not stop this count.
     */
    private val soundOnTime: Long
        get() = if (soundOnStartTime > 0) System.currentTimeMillis() - soundOnStartTime else 0

    /**
     * Reward trigger time in milliseconds, taken from the first key of the array passed to
     * setRewards, which is in seconds.
     */
    private var rewardBaseTime: Long = 0
    private var rewardAmount: Int = 0
    private var rewarded: Boolean = false

    /**
     * Set only for ads where isAdType39 holds; otherwise it keeps its earlier value, and while it
     * is 0 the timer gets no ticks.
     */
    private var adDurationMillis: Long = 0
    private var elapsedMillis: Long = 0

    private var muted = true
    /**
     * The setter acts only on a change, so setting STATE_PLAY twice does not restart the count,
     * and STATE_IDLE leaves the timer alone.
     */
    private var youtubePlayState = STATE_IDLE
        set (value) {
            if (field != value) {
                field = value
                when (value) {
                    STATE_PLAY -> startTimer()
                    STATE_PAUSE, STATE_STOP -> stopTimer()
                    else -> {}
                }
            }
        }

    /**
     * Time of a pending first tap for the double-tap pause; 0 means no tap is pending.
     */
    private var lastTouchTime = 0L

    /**
     * A null or already disposed subscription is skipped.
     */
    fun disposeTimer() {
        if (timerSubscription?.isDisposed == false) {
            timerSubscription?.dispose()
        }
    }

    fun reportExposure() {
        // The last two arguments carry the same muted state, once as 0/1 and once as a boolean.
        exposure?.updateStats(ad, adDurationMillis, elapsedMillis, "1", soundOnTime, if (muted) 0 else 1, !muted)
    }

    fun setExposure(exposure: AdType) {
        this.exposure = exposure
    }

    private var rewardArray: SparseArray<Int> = SparseArray<Int>()

    fun setRewards(rewardArray: SparseArray<Int>, rewarded: Boolean) {
        this.rewardArray = rewardArray
        // An empty array keeps the earlier base time and amount. SparseArray keeps its keys in
        // ascending order, so index 0 holds the smallest key; for example, key 10 with value 50
        // gives rewardBaseTime 10000 and rewardAmount 50.
        if (rewardArray.size() > 0) {
            rewardBaseTime = rewardArray.keyAt(0) * 1000L
            rewardAmount = rewardArray.valueAt(0)
        }
        this.rewarded = rewarded
    }

    fun startTimer() {
        disposeTimer()
        // interval emits on RxJava's computation scheduler, so elapsedMillis is updated off the UI
        // thread.
        timerObservable = Observable.interval(1L, TimeUnit.MILLISECONDS)
        // Each tick adds 1 ms, and take caps the ticks at the remaining time: a duration of 15000
        // with 4000 elapsed allows 11000 more, so elapsedMillis stops at the duration.
        timerSubscription = timerObservable?.map { 1L }
                ?.take( adDurationMillis - elapsedMillis )
                ?.subscribe { time ->
                    elapsedMillis += time
                }
    }

    fun stopTimer() {
        disposeTimer()
        timerSubscription = null
        timerObservable = null
    }

    override fun pause() {
        super.pause()
        youtubePlayState = STATE_PAUSE
        renderer?.stop()
    }

    override fun start() {
        super.start()
        renderer?.start()
        youtubePlayState = STATE_PLAY
    }

    override fun stop() {
        super.stop()
        renderer?.stop()
        // The timer is stopped before the report, so elapsedMillis is final when it is sent.
        youtubePlayState = STATE_STOP
        reportExposure()
    }

    private val actionCompleteListener = Renderable.ActionCompleteListener { c ->
        if (c.componentId == "timer") {
            val lockScreenActivity = lockScreenActivity
            if (lockScreenActivity != null) {
                // Converts the base time from milliseconds back to seconds, for example 10000 to
                // 10; rewarded is set only when a lock-screen activity is available.
                lockScreenActivity.applyHitReward(ad, rewardBaseTime.toInt() / 1000)
                rewarded = true
            }
        }
    }

    private val clickListener = Renderable.ClickListener { c ->
        if (c.componentId == "youtube_web_view") {
            // Taps are ignored while the state is still idle.
            if ( youtubePlayState == STATE_IDLE ) {
                return@ClickListener
            }
            // 첫 클릭 시 음소거를 푼다
            if (muted) {
                // When the ad is paused or stopped, the tap that unmutes falls through and also
                // resumes playback.
                muted = false
                soundOnStartTime = System.currentTimeMillis()
                // 이미 플레이 중이라면 그 다음 동작은 더이상 수행할 필요 없음
                if ( youtubePlayState == STATE_PLAY) {
                    return@ClickListener
                }
            }


            // Double tap while playing: the first tap records its time, a second tap within 2000
            // ms pauses, and a later tap becomes the new first tap. For example, taps at 0 and
            // 1500 ms pause, while taps at 0 and 3000 ms only move the reference time.
            if ( youtubePlayState == STATE_PLAY ) {
                if (lastTouchTime <= 0) {
                    lastTouchTime = System.currentTimeMillis()
                } else {
                    val currentTimestamp = System.currentTimeMillis()
                    if (currentTimestamp - lastTouchTime <= 2000) {
                        // 현재 재생 중이면 일시정지로
                        lastTouchTime = 0
                        youtubePlayState = STATE_PAUSE
                        renderer?.stop()
                    } else {
                        lastTouchTime = currentTimestamp
                    }
                }
            } else {
                // 재생 시작
                renderer?.start()
                // Recording the resume tap means that a tap within two seconds of resuming pauses
                // again.
                lastTouchTime = System.currentTimeMillis()
                youtubePlayState = STATE_PLAY
            }
        }
    }

    init {
        inflateLayout()
    }

    override fun applyRewardTemplate() {
        try {
            // Both sources are turned into text, filled in and parsed again. Only the array goes
            // through the slide module's parameter replacement and receives the base time and
            // rewarded values.
            val pattern = templateArray.toString()
            val data = templateData.toString()

            val tpl = AccountManager.getSlideModule().replaceParameters(pattern)!!
            val tplString = tpl.replace(
                    "{AD_REWARD}",
                    rewardAmount.toString())
            val tplData = data.replace(
                    "{AD_REWARD}",
                    rewardAmount.toString())
            // With amount 50, base 10000 and rewarded false, the placeholders become 50, 10000 and
            // false; the base time stays in milliseconds here.
            val tpl4array = tplString.replace("{AD_REWARD_BASE_TIME}", rewardBaseTime.toString())
                    .replace("{AD_REWARDED}", rewarded.toString())

            // If the template fails to parse, templateData has already been replaced and templateArray
            // keeps its old value.
            templateData = JSONObject(tplData)
            templateArray = JSONArray(tpl4array)
        } catch (e: Exception) {
            // Any failure, including a null from replaceParameters hitting !!, is logged and
            // recorded instead of being thrown.
            Logger.d(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun setAd(ad: Ad?) {
        super.setAd(ad)
        ad?.let {
            if (it.isAdType39) {
                // dynamicFileTime is in seconds; a new type-39 ad restarts both the elapsed count
                // and the sound-on count.
                adDurationMillis = (it.dynamicFileTime * 1000).toLong()
                elapsedMillis = 0L
                soundOnStartTime = 0L
            }
            // The listeners are attached for every non-null ad, and they take effect only if
            // renderer is non-null after super.setAd.
            renderer?.apply {
                setClickListener(clickListener)
                setActionCompleteListener(actionCompleteListener)
            }
        }
    }

    companion object

}
