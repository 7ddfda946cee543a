/*
 * Extends LifecycleCallbacks with events from a video player built on SimpleExoPlayer, covering
 * playback state, buffering and progress, user controls such as skipping, muting and fullscreen,
 * loading and errors.
 */
package unnamed

import com.google.android.exoplayer2.SimpleExoPlayer

interface VideoPlayerListener : LifecycleCallbacks {
    fun onPlayStarted()
    fun onPlayPaused()
    fun onPlayerAttached(player: SimpleExoPlayer)
    fun onBufferingChanged(buffering: Boolean)
    fun onProgress(position: Long, duration: Int)
    fun onReplay()
    fun onSkipForward()
    fun onSkipBackward()
    fun onMuteChanged(mute: Boolean)
    fun onPlayEnded()
    fun onFullscreenChanged(full: Boolean)
    fun onVideoLoaded()
    fun onError()
}
