package unnamed

import com.google.android.exoplayer2.SimpleExoPlayer

/** What the live show screen asks of its presenter (LivePresenterImpl). */
interface LivePresenter : LifecycleCallbacks {
    /** Resumes playback. */
    fun onError()

    /** Watches the episode of the given broadcast. */
    fun onProgress(episodeId: Long, liveBroadcastId: Int)

    /** The alarm switch was turned on or off. */
    fun onMuteChanged(muted: Boolean)

    /** Releases the player (clearing its surfaces when the screen is finishing). */
    fun onFullscreenChanged(fullScreen: Boolean)

    fun onPlayStarted()

    /** Pauses playback. */
    fun onReplay()

    /** Loads (or reloads) the channel's live sheet. */
    fun onSkipForward()

    /** Playback ended: back to the start, stopped. */
    fun onSkipBackward()

    fun onPlayPaused()

    fun onPlayerAttached(player: SimpleExoPlayer)

    fun onBufferingChanged(isBuffering: Boolean)

    /** The alarm popup was accepted. */
    fun onPlayEnded()

    fun onVideoLoaded()
}
