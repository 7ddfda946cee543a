/*
 * Drives a live-channel screen. loadData fetches the channel status, then its alarm status, and
 * shows both. Playback then starts at once when the episode is on air, or a timer starts it 20
 * seconds after the scheduled time. The view hands over the ExoPlayer through onPlayerAttached,
 * and fullscreen changes release it. liveSheet holds the last loaded episode for the alarm actions
 * and is cleared by onVideoLoaded. Stop and pause dispose of the pending auto-watch timer.
 */
package unnamed

import com.quatavo.model.LiveAlarmStatus
import com.quatavo.model.LiveSheet
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.cashstagram.network.NetworkException

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

class LivePresenterImpl(
    override val view: LiveView,
    private val channelId: Int
) : BasePresenter(view), LivePresenter {

    /**
     * Supplied by the view. Nulled after release, so every player call goes through a safe call.
     */
    private var player: SimpleExoPlayer? = null

    private var liveSheet: LiveSheet? = null

    /**
     * At most one auto-watch timer is pending, because scheduling replaces it and onPlayPaused
     * disposes of it.
     */
    private var timerDisposable: Disposable? = null

    private var loadDisposable: Disposable? = null

    override fun onStop() {
        super.onStop()
        loadDisposable?.dispose()
        onPlayPaused()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onError() {
        player?.run {
            playWhenReady = true
            playbackState
        }
    }

    override fun onProgress(episodeId: Long, liveBroadcastId: Int) {
        view.showLivePlayer()
        startPlayback(episodeId, liveBroadcastId)
    }

    private fun startPlayback(episodeId: Long, liveBroadcastId: Int) {
    }

    /**
     * Every error is logged and recorded. Only a NetworkException shows a message, and onDismiss
     * runs only when that message is dismissed, so other errors never trigger it.
     */
    private fun handleError(
        error: Throwable,
        onDismiss: (() -> Unit)? = null
    ) {
        Logger2.d(tag, "error=%s", error.message)
        FirebaseCrashlytics.getInstance().recordException(error)
        if (error is NetworkException) {
            view.showMessage(error.message) {
                onDismiss?.invoke()
            }
        }
    }

    private fun loadData(isFirstLoad: Boolean) {
        disposables.add(
            ApiRepository.fetchLiveChannelStatus(channelId)
                .flatMap {
                    loadLiveInfo(it)
                }
                .doOnSubscribe {
                    // The progress dialog is cancelable only on reloads. doOnTerminate hides it on
                    // both success and error.
                    view.showCancelableProgressDialog(!isFirstLoad)
                }
                .doOnTerminate {
                    view.hideProgressDialog()
                }
                .subscribe(
                    { (episodeInfo, alarmStatusInfo) ->
                        liveSheet = episodeInfo

                        AnalyticsHelper.trackEvent(
                            "live_show_info",
                            view.getPageName(),
                            "episode_id", episodeInfo.episodeId,
                            "live_show_status", episodeInfo.liveStatus.status
                        )

                        view.showLiveInfo(episodeInfo, alarmStatusInfo)

                        if (isFirstLoad) {
                            if (episodeInfo.mediaType == LiveSheet.MediaType2.VIDEO) {
                                view.playPreview(episodeInfo.previewSource)
                            }

                            // The alarm popup shows only on first load, when the alarm is off, the
                            // show is not on air, and both popup texts are present.
                            if (!alarmStatusInfo.status && !episodeInfo.isOnAir() && alarmStatusInfo.popupTitle != null && alarmStatusInfo.popupSubTitle != null) {
                                view.showAlarmPopup(episodeInfo.episodeId, alarmStatusInfo.popupTitle, alarmStatusInfo.popupSubTitle)
                            }
                        }

                        // A reload of an on-air episode starts nothing. A BEFORE_LIVE episode
                        // schedules the timer on every load.
                        if (isFirstLoad && episodeInfo.isOnAir()) {
                            AnalyticsHelper.trackEvent(
                                "auto_watch_live_show",
                                view.getPageName(),
                                "episode_id", episodeInfo.episodeId
                            )
                            onProgress(episodeInfo.episodeId, episodeInfo.liveBroadcastId)
                        } else if (episodeInfo.liveStatus == LiveSheet.LiveStatus.BEFORE_LIVE) {
                            scheduleAutoWatch(episodeInfo.parseLiveTime(), episodeInfo.episodeId, episodeInfo.liveBroadcastId)
                        }
                    },
                    { throwable ->
                        handleError(throwable) {
                            // On first load a network error finishes the screen after its message
                            // is dismissed.
                            if (isFirstLoad) {
                                view.finish()
                            }
                        }
                    }
                )
        )
    }

    /**
     * A failed alarm-status fetch becomes a default LiveAlarmStatus, so the episode still shows.
     * The zip emits one pair, which loadData destructures.
     */
    private fun loadLiveInfo(episodeInfo: LiveSheet) =
        Observable
            .zip(
                Observable.just(episodeInfo),
                ApiRepository.fetchLiveAlarmStatus(episodeInfo.liveBroadcastId)
                    .onErrorReturnItem(LiveAlarmStatus()),
                RxUtils.zipToPair<LiveSheet, LiveAlarmStatus>()
            )

    override fun onMuteChanged(muted: Boolean) {
        liveSheet?.also {
            // The muted flag is sent as the alarm's checked value, with referrer "switch".
            postAlarmSetting(it.liveBroadcastId, it.episodeId, muted, "switch")
        }
    }

    override fun onFullscreenChanged(fullScreen: Boolean) {
        try {
            player?.run {
                playWhenReady = false
                stop()
                // The player is released in both modes. Entering fullscreen also detaches every
                // video surface first.
                if (fullScreen) {
                    setVideoSurface(null)
                    setVideoSurfaceHolder(null)
                    setVideoTextureView(null)
                }
                release()
            }
            player = null
            view.onPlayerReleased()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun scheduleAutoWatch(liveTime: Date, episodeId: Long, liveBroadcastId: Int) {
        // Start watching 20 seconds after the scheduled live time
        val delayMillis = liveTime.time + 20000 - System.currentTimeMillis()

        // Disposing of the previous timer keeps reloads from stacking several auto-watch starts.
        timerDisposable?.dispose()

        timerDisposable = Single
            .timer(delayMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    AnalyticsHelper.trackEvent(
                        "auto_watch_live_show_by_timer",
                        view.getPageName(),
                        "episode_id", episodeId
                    )
                    onProgress(episodeId, liveBroadcastId)
                },
                { throwable ->
                    handleError(throwable)
                }
            )
    }

    override fun onPlayStarted() {
    }

    override fun onReplay() {
        player?.run {
            playWhenReady = false
            playbackState
        }
    }

    override fun onSkipForward() {
        // Reloads, and counts as a first load only when no episode is held.
        loadData(liveSheet == null)
    }

    override fun onSkipBackward() {
        player?.run {
            seekTo(0)
            playWhenReady = false
        }
        view.setPlayerState(PlayerState.STOP)
    }

    override fun onPlayPaused() {
        timerDisposable?.dispose()
    }

    override fun onPlayerAttached(player: SimpleExoPlayer) {
        this.player = player
    }

    override fun onBufferingChanged(isBuffering: Boolean) {
        // Silences audio while buffering and restores full volume afterwards.
        player?.volume = if (isBuffering) 0F else 1F
    }

    override fun onPlayEnded() {
        liveSheet?.also {
            // checked keeps its default of true, so this always switches the alarm on.
            postAlarmSetting(it.liveBroadcastId, it.episodeId, referrer = "popup")
        }
    }

    override fun onVideoLoaded() {
        liveSheet = null
    }

    private fun postAlarmSetting(liveBroadcastId: Int, episodeId: Long, checked: Boolean = true, referrer: String) {
        AnalyticsHelper.trackEvent(
            "btn_live_alarm_setting",
            view.getPageName(),
            "episode_id", episodeId,
            "referrer", referrer,
            "alarm_status", if (checked) 1 else 0
        )

        // The alarm is set first and its status re-fetched. Only on success are the stored
        // preference and FCM topic updated.
        disposables.add(
            ApiRepository.postUserGcmAlarmSet("live", checked)
                .flatMap {
                    ApiRepository.fetchLiveAlarmStatus(liveBroadcastId)
                }
                .subscribe(
                    { alarmStatus ->
                        AdIdPrefs.setLiveAlarm(checked)
                        FcmTokenManager.setLiveTopic(checked)
                        view.updateAlarmStatus(alarmStatus)
                    },
                    { throwable ->
                        Logger2.d(tag, "error=%s", throwable.message)
                        // Reverts the switch in the view to its state before the request.
                        view.setAlarmChecked(!checked)
                        handleError(throwable)
                    }
                )
        )
    }
}
