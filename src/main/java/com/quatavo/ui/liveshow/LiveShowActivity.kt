/*
 * Hosts a live show info screen: it inflates a data-bound layout, creates a LivePresenter for the
 * channel id from the launching intent, and forwards lifecycle, click and player events to it. The
 * presenter calls back through the LiveView methods to update bound state, show the alarm popup or
 * start a preview. playPreview builds an ExoPlayer that reads through a shared video cache,
 * attaches it to the player view and hands it to the presenter. The player listener turns playback
 * states and errors into playState, whose setter refreshes the binding. The binding must exist
 * before any presenter callback that touches it runs.
 */
package com.quatavo.ui.liveshow

import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.quatavo.AbstractMainApplication
import com.quatavo.model.LiveAlarmStatus
import com.quatavo.model.LiveSheet
import com.quatavo.ui.mvp.MvpBaseActivity
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.moves.R

import unnamed.ActivityLiveShowBinding
import unnamed.AnalyticsLogger
import unnamed.CustomDialog2
import unnamed.DialogLiveInfoNotiBinding
import unnamed.DisplayUtils
import unnamed.LivePresenter
import unnamed.LivePresenterImpl
import unnamed.LiveView
import unnamed.Logger3
import unnamed.PlayerState
import unnamed.VideoCache
import unnamed.highlightText
import unnamed.isNotNullOrBlank
import unnamed.setHtmlText

class LiveShowActivity : MvpBaseActivity<LivePresenter>(), LiveView {

    companion object {

        private val TAG = Logger3.tag(LiveShowActivity::class.java)
    }

    lateinit var presenter: LivePresenter

    private lateinit var binding: ActivityLiveShowBinding

    private var alarmDialog: Dialog? = null

    private var pendingDialog: Dialog? = null

    private var expanded: Boolean = false

    private var channelId: Int = 0

    /**
     * The binding is refreshed only when the state actually changes, so repeated updates with the
     * same value cost nothing. The setter touches the lateinit binding, so assigning before
     * onCreate inflates it would throw.
     */
    var playState: PlayerState = PlayerState.NONE
        set(value) {
            if (field != value) {
                field = value
                binding.setPlayState(value)
                binding.invalidateAll()
            }
        }

    override fun setPlayerState(state: PlayerState) {
        playState = state
    }

    override fun setAlarmChecked(isOn: Boolean) {
        binding.liveShowAlarmSet.setChecked(isOn)
    }

    override fun updateAlarmStatus(liveAlarmStatus: LiveAlarmStatus) {
        binding.setAlarmStatus(liveAlarmStatus)
        binding.invalidateAll()
    }

    override fun showAlarmPopup(episodeId: Long, title: String, subtitle: String) {

        val builder = CustomDialog2.show(this) {

            // Inflated with no parent because the dialog owns the view.
            val binding = DataBindingUtil.inflate<DialogLiveInfoNotiBinding>(LayoutInflater.from(this@LiveShowActivity), R.layout.dialog_live_info_noti, null, false)

            binding.setTitle(title)
            binding.setSubtitle(subtitle)
            binding.invalidateAll()

            setCustomView(binding.root)

            setNegativeButtonText(getString(R.string.btn_cancel))
            setPositiveButtonText(getString(R.string.btn_allow_live_alarm))

            // Both buttons dismiss through the alarmDialog field, which is assigned only after
            // show() returns.
            setPositiveClickListener {
                presenter.onPlayEnded()
                alarmDialog?.dismiss()
            }

            setNegativeClickListener {
                AnalyticsLogger.trackEvent("btn_cancel", "live_show_alarm_popup", "episode_id", episodeId)
                alarmDialog?.dismiss()
            }

            setPositiveButtonTextColor(ContextCompat.getColor(this@LiveShowActivity, R.color.yellow100))

            setCancelable(true)
        }
        // Back can still cancel the dialog because it is cancelable, but taps outside it do not
        // close it.
        builder.setCanceledOnTouchOutside(false)

        AnalyticsLogger.trackPage("live_show_alarm_popup", "episode_id", episodeId)
        builder.show()

        alarmDialog = builder
    }

    override fun playPreview(url: String) {

        val player = SimpleExoPlayer.Builder(this).build()

        // Reads go through the shared cache, and the upstream factory fetches from the network on
        // a miss. With FLAG_IGNORE_CACHE_ON_ERROR, cache read errors fall back to the upstream
        // source.
        val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(VideoCache.getInstance()!!.getCache(this))
                .setUpstreamDataSourceFactory(DefaultDataSourceFactory(this, Util.getUserAgent(this, packageName)))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        val videoSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(MediaItem.fromUri(try {
            Uri.parse(url)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            Uri.parse("")
        }))
        player.setMediaSource(videoSource)
        player.prepare()
        // eventListener is a property set up at construction, so it already exists when this runs.
        player.addListener(eventListener)

        binding.playerView.player = player
        // The presenter gets the same player instance that the view shows, so both refer to one
        // player until onPlayerReleased detaches it.
        presenter.onPlayerAttached(player)
    }

    override fun onPlayerReleased() {

        binding.playerView.let {
            // The player is released only when the activity is finishing; otherwise it is only
            // detached from the view.
            if (isFinishing) {
                it.player?.release()
            }
            it.player = null
        }
    }

    fun stopPlayer() {
        // Skipped once playback has failed, so the presenter is not asked to act on a player in
        // the error state.
        if (playState != PlayerState.ERROR) {
            presenter.onReplay()
        }
    }

    override fun showLivePlayer() {
        if (playState != PlayerState.ERROR) {
            presenter.onError()
        }
    }

    fun onLiveShowClick(episodeId: Long, position: Int) {
        AnalyticsLogger.trackEvent("btn_live_show", pageName, "episode_id", episodeId)
        presenter.onProgress(episodeId, position)
    }

    override fun logPageEnter() {
        // Falls back to an empty referrer when the extra is missing.
        val referrer = intent?.getStringExtra("referrer") ?: ""
        AnalyticsLogger.trackPage(pageName, "channel_id", channelId, "referrer", referrer)
    }

    fun openItem(url: String, episodeId: Long) {

        try {
            // A blank url returns before any analytics event is sent.
            if (url.isBlank()) return

            AnalyticsLogger.trackEvent("btn_show_item", pageName, "episode_id", episodeId)

            // Playback is stopped before the link intent starts another screen.
            stopPlayer()
            startActivity(AbstractMainApplication.createLinkIntent(this, url))

        } catch (e: Exception) {
            Logger3.d(TAG, "error=%s", e.message)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun showLiveInfo(liveSheet: LiveSheet, liveAlarmStatus: LiveAlarmStatus) {
        bindSheet(liveSheet)
        binding.setLiveSheet(liveSheet)
        binding.setAlarmStatus(liveAlarmStatus)
        binding.invalidateAll()
    }

    private fun setExpanded(value: Boolean) {
        // The presenter is notified only on a real change, so a repeat with the same value is
        // ignored.
        if (expanded != value) {
            expanded = value
            presenter.onBufferingChanged(expanded)
        }
    }

    fun onToggleClick(view: View) {
        // The view's selected flag holds the toggle state, and each click flips it.
        view.isSelected = !view.isSelected
        setExpanded(view.isSelected)
    }

    override fun reloadData() {
        super.reloadData()

        headerView.setColor(R.color.color_yellow_300)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        reloadData()
        setTitleRes(R.string.live_info_title)

        // Defaults to -1 when the launching intent has no channel_id.
        channelId = intent.getIntExtra("channel_id", -1)
        // The presenter is created before the binding so that it can be set as a binding variable.
        presenter = LivePresenterImpl(this, channelId)

        binding = ActivityLiveShowBinding.inflate(layoutInflater)
        binding.setActivity(this)
        binding.setPresenter(presenter)

        setContentView(binding.root)

        binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)

        binding.liveShowAlarmSet.setOnCheckedListener { _, isChecked ->
            presenter.onMuteChanged(isChecked)
            true
        }

        binding.expandButton.setOnClickListener { v -> onToggleClick(v) }

        binding.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
        }

        // Runs last, after the binding and listeners are wired, because presenter callbacks write
        // to the binding.
        presenter.onSkipForward()
    }

    /**
     * super.onNewIntent does not replace getIntent, so channelId and the referrer still come from
     * the launching intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            presenter.onSkipForward()
        } catch (e: Exception) {
            Logger3.d(TAG, "error=%s", e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onStart()
    }

    override fun onPause() {
        super.onPause()
        stopPlayer()
        presenter.onStop()
    }

    override fun onDestroy() {

        // Open dialogs are dismissed here so their windows do not outlive the activity.
        alarmDialog?.dismiss()
        pendingDialog?.dismiss()

        // The presenter is told whether this destroy is a real finish or a recreation.
        presenter.onFullscreenChanged(isFinishing)
        presenter.onVideoLoaded()
        super.onDestroy()
    }

    override fun onBackPressed() {

        // Guarded so that a presenter failure cannot block back navigation.
        try {
            presenter.onPlayPaused()
        } catch (e: Exception) {
            Logger3.d(TAG, "error=%s", e.message)
        }

        super.onBackPressed()
        // Tracked after super.onBackPressed, which may already be finishing the activity.
        AnalyticsLogger.trackEvent("btn_back", pageName, "channel_id", channelId)
    }

    private fun bindSheet(sheet: LiveSheet) {
        if (sheet.getFormattedLiveTime().isNotNullOrBlank()) {
            // The text from the day period label to the end of the string is highlighted. For
            // example, if the formatted time is "7:30 PM" and the label is "PM", the index is 5
            // and the range is 5 to 7.
            val amOrPmIndex = sheet.getFormattedLiveTime().indexOf(sheet.dayPeriod.label)
            binding.liveShowTime.highlightText(sheet.getFormattedLiveTime(), amOrPmIndex, sheet.getFormattedLiveTime().length,
                    textSize = DisplayUtils.toPx("8dp"),
                    color = ContextCompat.getColor(this, R.color.yellow100),
                    isBold = false)
        }

        // Rewrites the "</br>" tag as "<br />" before the text is rendered as HTML.
        val useInfo = sheet.useInfo.replace("</br>", "<br />")
        binding.noteLiveShow.setHtmlText(useInfo)
    }

    // Override configurations are ignored up to API 25.
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return
        }

        super.applyOverrideConfiguration(overrideConfiguration)
    }

    private val eventListener = object : com.google.android.exoplayer2.Player.EventListener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Only READY and ENDED are handled; idle and buffering leave playState unchanged.
            when (playbackState) {
                com.google.android.exoplayer2.Player.STATE_READY -> {
                    // The player view is made fully opaque here, once the player is ready.
                    binding.playerView.alpha = 1f
                    // When ready, playWhenReady decides between PLAY and PAUSE.
                    playState = when (playWhenReady) {
                        true -> PlayerState.PLAY
                        false -> PlayerState.PAUSE
                    }
                }
                com.google.android.exoplayer2.Player.STATE_ENDED -> {
                    presenter.onSkipBackward()
                }
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {

            error?.apply {
                // Source errors are reported only when the message mentions 404, renderer and
                // unexpected errors are always reported, and any other type is not reported.
                when (type) {
                    ExoPlaybackException.TYPE_SOURCE -> {
                        if (error.sourceException.message?.contains("404") == true) {
                            FirebaseCrashlytics.getInstance().recordException(error)
                        }
                    }
                    ExoPlaybackException.TYPE_RENDERER,
                    ExoPlaybackException.TYPE_UNEXPECTED -> {
                        FirebaseCrashlytics.getInstance().recordException(error)
                    }
                    else -> {
                    }
                }
            }

            // Every error sets ERROR, which turns stopPlayer and showLivePlayer into no-ops.
            playState = PlayerState.ERROR
        }

    }

}
