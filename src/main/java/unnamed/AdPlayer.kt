/*
 * Plays a video from a fixed local path with VAST ads inserted through the IMA extension, and
 * reduces ExoPlayer events to a simple PlayerState. attachView is the entry point. It captures the
 * context and view, builds the bandwidth meter, creates the player, applies mute, wraps the
 * content source with ads and prepares the player. Player events from PlayerEventHandler and load
 * errors from LoadEventHandler both go through setState, which notifies the single StateListener
 * only on a real change. release tears down the player and ads loader, and ensurePlayer rebuilds
 * whichever of them is missing before preparing again.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.util.Util
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.braroto.moves.R
import java.io.File
import java.io.IOException

class AdPlayer {
    /**
     * Set by attachView. createPlayer binds the player to it and wrapWithAds passes it as the ad
     * overlay, so attachView must run before either of them.
     */
    lateinit var playerView: PlayerView

    lateinit var context: Context
    /**
     * Used as the user agent of the HTTP data source factory in buildMediaSource.
     */
    lateinit var appName: String
    /**
     * Holds the VAST response text itself, not a URL. prepareMedia rebuilds the ad source from it,
     * so reset replays the same ads.
     */
    lateinit var adUriResponse: String

    // ExoPlayer
    var player: SimpleExoPlayer? = null

    /**
     * Only one loader is kept. wrapWithAds releases the previous one before replacing it, and
     * release sets it to null, which ensurePlayer reads as the signal to rebuild the media.
     */
    var adsLoader: ImaAdsLoader? = null
    /**
     * The ad-wrapped source that prepareMediaSource hands to the player. Reading it before
     * prepareMedia has run throws UninitializedPropertyAccessException.
     */
    lateinit var mediaSource: MediaSource
    /**
     * The unwrapped content source. AdMediaSourceFactory also returns it for ad items that carry
     * no URI.
     */
    lateinit var baseMediaSource: MediaSource

    /**
     * Starts at STATE_IDLE and changes only through setState.
     */
    private var state = PlayerState.STATE_IDLE

    val currentState: PlayerState
        get() = state

    /**
     * Holds a single listener; setStateListener replaces any earlier one.
     */
    private var stateListener: StateListener? = null

    // for AdaptiveMediasource
    lateinit var bandwidthMeter: DefaultBandwidthMeter

    /**
     * Remembers the last requested mute, so setMuted can skip repeats and ensurePlayer can reapply
     * it to a new player. Because it starts false, setMuted(false) on a fresh instance does
     * nothing and leaves the player at its default volume.
     */
    private var muted = false // manual control for muted state

    /**
     * STATE_LOAD_ERROR is reached from both player errors and media load errors. STATE_STOP is set
     * only by release.
     */
    enum class PlayerState(private val status: Int) {
        STATE_LOAD_ERROR(-1),
        STATE_IDLE(0), // initialized
        STATE_PLAY(1),  // playback
        STATE_STOP(2), // stopped
        STATE_PAUSE(3), // paused
        STATE_BUFFERING(4), // buffering
        STATE_ENDED(5); // ended
    }

    interface StateListener {
        fun onStateChanged(state: PlayerState)
    }

    // SimpleExoPlayer use it
    val playerListener = PlayerEventHandler()
    val loadListener = LoadEventHandler()

    val mediaSourceFactory = AdMediaSourceFactory()

    /**
     * Picks a source type from the URI through Util.inferContentType. For example, a path ending
     * in .m3u8 gives HLS, and .mp4 falls to TYPE_OTHER and becomes a progressive source. Any other
     * type throws. It needs appName, bandwidthMeter and context, so it works only after
     * attachView.
     */
    fun buildMediaSource(uri: Uri): MediaSource {
        // These factories are used to construct two media sources below
        // Produces DataSource instances through which media data is loaded.
        val mediaDataSourceFactory = DefaultHttpDataSourceFactory(appName, bandwidthMeter)
        // Provides instances of DataSource, which delegate to other DataSources.
        val dataSourceFactory = DefaultDataSourceFactory(context, bandwidthMeter, mediaDataSourceFactory)
        // Not tied to bandwidthMeter. For SS and DASH it is passed as the manifest data source
        // factory, while segment chunks load through dataSourceFactory.
        val cacheDataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.packageName))
        return when (val type = Util.inferContentType(uri)) {
            C.TYPE_SS -> SsMediaSource.Factory(
                DefaultSsChunkSource.Factory(dataSourceFactory),
                cacheDataSourceFactory
            ).createMediaSource(uri)
            C.TYPE_DASH -> DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(dataSourceFactory),
                cacheDataSourceFactory
            ).createMediaSource(uri)
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    /**
     * Builds a new IMA loader for every call and binds it to the current player. For that reason
     * createPlayer must run first, or the loader gets a null player. The VAST load times out after
     * 30 seconds.
     */
    fun wrapWithAds(mediaSource: MediaSource, adUriResponse: String): MediaSource {
        // Load VAST ad tags
        // IMA SDK receives the log messages if we set debug true
        val imaSdkFactory = ImaSdkFactory.getInstance()
        val imaSdkSettings = imaSdkFactory.createImaSdkSettings()
        imaSdkSettings.setDebugMode(false)
        // Setup and receive ad events
        adsLoader?.release()
        adsLoader = ImaAdsLoader.Builder(context)
            .setImaSdkSettings(imaSdkSettings)
            .setVastLoadTimeoutMs(30 * 1000) // 30 sec
            .build().apply {
                setPlayer(player)
            }
        // Ad media is built through mediaSourceFactory, and ads overlay playerView.
        // The VAST response itself is the ad tag, passed as a data: URI.
        val adTagDataSpec = DataSpec(Util.getDataUriForString("text/xml", adUriResponse))
        return AdsMediaSource(mediaSource, adTagDataSpec, adUriResponse, mediaSourceFactory, adsLoader!!, playerView)
    }

    /**
     * The order of steps matters. The bandwidth meter must exist before createPlayer, and the
     * player before prepareMedia, whose wrapWithAds binds the ads loader to it.
     */
    fun attachView(playerView: PlayerView, adUriResponse: String, muted: Boolean) {
        context = playerView.context
        appName = context.getString(R.string.app_name)
        this.adUriResponse = adUriResponse

        this.playerView = playerView

        // 네트워크 속도 트래킹
        // 어댑티브 Bitrate Source(Dash,SS,HLS 한정)에 필요
        bandwidthMeter = DefaultBandwidthMeter.Builder(playerView.context).build()

        createPlayer()

        // 음소거
        setMuted(muted)

        // 미디어 준비(비디오 및 광고 미디어)
        prepareMedia()

        // 미디어 소스 연결
        prepareMediaSource()
    }

    /**
     * Track selection adapts to the bitrate measured by the shared bandwidthMeter. The new player
     * is attached to playerView and reports its events to playerListener.
     */
    fun createPlayer() {
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        player = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setTrackSelector(trackSelector)
            .setBandwidthMeter(bandwidthMeter)
            .build().apply {
            addListener(playerListener)
        }
        playerView.player = player
    }

    /**
     * Every call builds a new base source, a new ads loader and a new wrapped source, then
     * registers loadListener on the wrapped source.
     */
    fun prepareMedia() {
        // 실제 비디오 미디어 소스
        // 자동 광고 소스 로딩을 위해 빈 소스를 지정한 후(실제로 사용하지 않음) 수동으로 로딩하는 방식으로 재생
        // 비디오 소스 로컬 지정
        val videoSrc = Uri.fromFile(File("/android_asset/vast/vast.mp4"))
        baseMediaSource = buildMediaSource(videoSrc)
        mediaSource = wrapWithAds(baseMediaSource, adUriResponse)
        // Handler() binds to the calling thread's Looper, so load callbacks run on that thread,
        // and the caller must have a Looper.
        mediaSource.addEventListener(Handler(), loadListener)
    }

    /**
     * Rebuilds the sources and ads loader and prepares again with resetPosition true, so playback
     * restarts from the beginning. playWhenReady is left false.
     */
    fun reset() {
        pausePlayback()
        prepareMedia()
        prepareMediaSource()
    }

    fun restartPlayback() {
        reset()
        startPlayback()
    }

    /**
     * Recovers after release, which sets both player and adsLoader to null. It resets the state to
     * IDLE, recreates the player and reapplies the stored mute. The media is rebuilt only if the
     * loader is missing, and the player is always prepared again.
     */
    fun ensurePlayer() {
        if (player == null) {
            setState(PlayerState.STATE_IDLE)
            createPlayer()
            applyVolume(muted)
        }

        if (adsLoader == null) prepareMedia()
        prepareMediaSource()
    }

    /**
     * Applies the volume only when the value differs from the stored flag.
     */
    fun setMuted(value:Boolean) {
        if (value != muted) {
            muted = value
            applyVolume(value)
        }
    }

    /**
     * Listeners are called only on transitions. Repeated events in the same state, such as two
     * BUFFERING reports in a row, notify once.
     */
    fun setState(value: PlayerState) {
        if (value != state) {
            state = value
            stateListener?.onStateChanged(value)
        }
    }

    /**
     * Maps mute to volume 0 and unmute to volume 1. Without a player it does nothing.
     */
    fun applyVolume(muted: Boolean) {
        if(player == null) {
            return
        }
        if (muted) {
            player?.volume = 0F
        } else {
            player?.volume = 1F
        }
    }

    /**
     * Stops and releases the player, releases the ads loader, and ends in STATE_STOP, which
     * notifies the listener if the state changed.
     */
    fun release() {
        player?.run {
            playWhenReady = false
            stop()
            release()
        }
        player = null

        adsLoader?.run {
            // The field is cleared first. release is then called on the captured receiver, which
            // is the old loader.
            adsLoader = null
            release()
        }
        setState(PlayerState.STATE_STOP)
    }

    /**
     * Auto-play is allowed only when NetworkStateHelper reports a connection.
     */
    fun shouldAutoPlay(): Boolean {
        return NetworkStateHelper.isConnected()
    }

    fun pausePlayback() {
        player?.run {
            playWhenReady = false
        }
    }

    fun startPlayback() {
        player?.run {
            playWhenReady = true
        }
    }

    fun prepareMediaSource() {
        player?.run {
            // resetPosition is true and resetState is false, so playback starts from the
            // beginning.
            prepare(mediaSource, true, false)
        }
    }

    fun setStateListener(listener: StateListener) {
        stateListener = listener
    }

    /**
     * Turns playback on or off to match the current network connectivity.
     */
    fun syncPlayWhenReady() {
        player?.run {
            playWhenReady = shouldAutoPlay()
        }
    }

    /**
     * No-op defaults, so subclasses override only the callbacks they need.
     */
    open class DefaultPlayerListener : Player.EventListener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {}

        override fun onLoadingChanged(isLoading: Boolean) {}

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

        override fun onPositionDiscontinuity(reason: Int) {}

        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onSeekProcessed() {}

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}
    }

    inner class PlayerEventHandler : DefaultPlayerListener() {
        /**
         * Sends source errors to Crashlytics only when the message contains "404", and always
         * sends renderer and unexpected errors. Any other type is not reported. Every error sets
         * STATE_LOAD_ERROR.
         */
        override fun onPlayerError(error: ExoPlaybackException) {
            error?.run {
                when(type) {
                    ExoPlaybackException.TYPE_SOURCE -> if (sourceException.message != null && sourceException.message!!.contains("404")) FirebaseCrashlytics.getInstance().recordException(error)
                    ExoPlaybackException.TYPE_RENDERER, ExoPlaybackException.TYPE_UNEXPECTED -> FirebaseCrashlytics.getInstance().recordException(error)
                }
            }
            setState(PlayerState.STATE_LOAD_ERROR)
        }

        /**
         * Example: STATE_READY with playWhenReady false maps to STATE_PAUSE, and with true to
         * STATE_PLAY. BUFFERING and ENDED map directly, whatever playWhenReady is.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // playWhenReady : Player의 재생여부(일시정지일경우 false,Ready/Ended일경우 true)
            // playbackState : Player의 상태
            Logger2.log(TAG, "onPlayerStateChanged playWhenReady : $playWhenReady, playbackState : $playbackState")
            setState(
                when (playbackState) {
                    Player.STATE_IDLE -> PlayerState.STATE_IDLE
                    Player.STATE_READY -> {
                        if (playWhenReady) PlayerState.STATE_PLAY else PlayerState.STATE_PAUSE
                    }
                    Player.STATE_BUFFERING -> PlayerState.STATE_BUFFERING
                    Player.STATE_ENDED -> PlayerState.STATE_ENDED
                    else -> PlayerState.STATE_IDLE
                }
            )
        }
    }

    /**
     * Logs the load callbacks. Only onLoadError changes the player state.
     */
    inner class LoadEventHandler : MediaSourceEventListener {
        override fun onLoadCanceled(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            Logger2.log(
                TAG, "onLoadCanceled windowIndex: " + windowIndex + " mediaPeriod: " + mediaPeriodId + " loadEventInfo: " + loadEventInfo + " mediaLoadData: " + mediaLoadData
            )
        }

        override fun onUpstreamDiscarded(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId,
            mediaLoadData: MediaLoadData
        ) {
        }

        override fun onLoadCompleted(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData
        ) {
            Logger2.log(
                TAG, "onLoadCompleted windowIndex: " + windowIndex + " mediaPeriod: " + mediaPeriodId + " loadEventInfo: " + loadEventInfo + " mediaLoadData: " + mediaLoadData
            )
        }

        override fun onDownstreamFormatChanged(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            mediaLoadData: MediaLoadData
        ) {
        }
        
        override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
            Logger2.log(
                TAG, "onLoadError windowIndex: " + windowIndex + " mediaPeriod: " + mediaPeriodId + " loadEventInfo: " + loadEventInfo + " mediaLoadData: " + mediaLoadData
            )
            // Gives the same state as a player error, so a listener cannot tell the two causes
            // apart.
            setState(PlayerState.STATE_LOAD_ERROR)
        }

        override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
            Logger2.log(
                TAG, "onLoadStarted windowIndex: " + windowIndex + " mediaPeriod: " + mediaPeriodId + " loadEventInfo: " + loadEventInfo + " mediaLoadData: " + mediaLoadData
            )
        }
    }

    /**
     * Passed to AdsMediaSource to build the ad media. Each ad URI goes through buildMediaSource.
     */
    inner class AdMediaSourceFactory : MediaSourceFactory {
        override fun createMediaSource(mediaItem: MediaItem): MediaSource {
            // Falls back to the base media source when the item has no URI
            return mediaItem.playbackProperties?.uri?.let {
                // A URI of an unsupported type throws from buildMediaSource instead of falling
                // back.
                return buildMediaSource(it)
            } ?: baseMediaSource
        }

        // Ad media needs no DRM and keeps the default error handling.
        override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider?): MediaSourceFactory = this

        override fun setDrmSessionManager(drmSessionManager: DrmSessionManager?): MediaSourceFactory = this

        override fun setDrmHttpDataSourceFactory(drmHttpDataSourceFactory: HttpDataSource.Factory?): MediaSourceFactory = this

        override fun setDrmUserAgent(userAgent: String?): MediaSourceFactory = this

        override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy?): MediaSourceFactory = this

        /**
         * Lists the same four types that buildMediaSource handles.
         */
        override fun getSupportedTypes(): IntArray {
            return intArrayOf(
                C.TYPE_SS,
                C.TYPE_DASH,
                C.TYPE_HLS,
                C.TYPE_OTHER
            )
        }
    }

    companion object {
        private val TAG = Logger2.tagOf(AdPlayer::class.java)
    }
}
