/*
 * No-op static handlers for the player analytics callbacks, each taking the listener explicitly as
 * its first argument. Every handler then receives an event time, or a player plus an events
 * object, along with event data. It reads none of them and returns at once. Routing a callback
 * through one of these has no effect on the listener, the player or the arguments.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.g.a_2;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.m.o;

import java.io.IOException;

// Empty default implementations of the player analytics listener callbacks.
public final class PlayerEventStubs {
    /**
     * The decoder evaluation may be null; since nothing is read, a null there is accepted.
     */
    public static void onVideoInputFormatChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.v format, @Nullable com.applovin.exoplayer2.c.h decoderEvaluation) {
    }

    /**
     * The exception is neither logged nor rethrown, so a decoder error routed here is dropped.
     */
    public static void onVideoDecoderError(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, Exception ex) {
    }

    /**
     * Both the object and the long are ignored, so any value, including null, may be passed.
     */
    public static void onRenderedFirstFrame(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, Object o, long n) {
    }

    public static void onVideoDecoderInitialized(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, String s) {
    }

    /**
     * Deprecated; calling it has the same lack of effect as the non-deprecated detail variant
     * below.
     */
    @Deprecated
    public static void onVideoDecoderInitializedWithTime(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, String s, long n) {
    }

    public static void onVideoDecoderInitializedDetail(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, String s, long n, long n2) {
    }

    public static void onLoadingChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, boolean b) {
    }

    @Deprecated
    public static void onPlayerStateChangedWithReason(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, boolean b, int n) {
    }

    /**
     * Unlike most handlers here, this one receives the player and an events object instead of an
     * event time; both are ignored.
     */
    public static void onPlaybackParametersEvent(com.applovin.exoplayer2.a.b listener, an player, com.applovin.exoplayer2.a.b.b_2 events) {
    }

    @Deprecated
    public static void onSeekStarted(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime) {
    }

    /**
     * The state value is not validated, so any int is accepted.
     */
    public static void onPlaybackStateChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n) {
    }

    /**
     * Neither the int nor the two long values are interpreted here.
     */
    public static void onPositionDiscontinuity(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n, long n2, long n3) {
    }

    @Deprecated
    public static void onVideoDisabled(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n,
            com.applovin.exoplayer2.c.e counters) {
    }

    public static void onVideoEnabled(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.c.e counters) {
    }

    /**
     * Load info and media load are ignored; the completed, canceled and error variants below
     * behave the same way.
     */
    public static void onLoadStarted(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.h.j loadInfo, m mediaLoad) {
    }

    @Deprecated
    public static void onVideoSizeChangedLegacy(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.v format) {
    }

    /**
     * Has the same shape as the video format handler; the nullable evaluation may again be null.
     */
    public static void onAudioInputFormatChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.v format, @Nullable com.applovin.exoplayer2.c.h decoderEvaluation) {
    }

    /**
     * Audio codec errors are swallowed in the same way as decoder errors.
     */
    public static void onAudioCodecError(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, Exception ex) {
    }

    public static void onAudioDecoderInitialized(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, String s) {
    }

    @Deprecated
    public static void onAudioDecoderInitializedWithTime(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, String s, long n) {
    }

    public static void onAudioDecoderInitializedDetail(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, String s, long n, long n2) {
    }

    public static void onSkipSilenceEnabledChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, boolean b) {
    }

    /**
     * The boolean and the int arrive together but are neither combined nor checked.
     */
    public static void onPlayWhenReadyChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, boolean b, int n) {
    }

    @Deprecated
    public static void onPlayerReleased(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime) {
    }

    public static void onRepeatModeChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n) {
    }

    public static void onAudioEnabled(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.c.e counters) {
    }

    @Deprecated
    public static void onPlaybackStarted(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime) {
    }

    public static void onLoadCompleted(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.h.j loadInfo, m mediaLoad) {
    }

    /**
     * The float is not range-checked; any value, including NaN, is ignored alike.
     */
    public static void onVolumeChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, float n) {
    }

    /**
     * Player errors routed here produce no log entry and no rethrow.
     */
    public static void onPlayerErrorOccurred(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, Exception ex) {
    }

    public static void onAudioSessionIdChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n) {
    }

    public static void onIsPlayingChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, boolean b) {
    }

    public static void onVideoSizeChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n, int n2) {
    }

    public static void onTracksChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime) {
    }

    /**
     * Deprecated; the three ints and the float are all unused.
     */
    @Deprecated
    public static void onVideoFrameProcessingOffset(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n, int n2, int n3,
            float n4) {
    }

    @Deprecated
    public static void onDroppedVideoFrames(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n) {
    }

    /**
     * An underrun report is discarded; nothing here counts or records it.
     */
    public static void onAudioUnderrun(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n, long n2) {
    }

    public static void onAudioDisabled(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.c.e counters) {
    }

    public static void onBandwidthEstimate(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n, long n2, long n3) {
    }

    /**
     * DRM session errors are dropped like the other error handlers.
     */
    public static void onDrmSessionManagerError(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, Exception ex) {
    }

    @Deprecated
    public static void onDecoderDisabled(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n,
            com.applovin.exoplayer2.c.e counters) {
    }

    @Deprecated
    public static void onShuffleModeChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, boolean b) {
    }

    @Deprecated
    public static void onVideoDecoderInputFormat(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n,
            com.applovin.exoplayer2.v format) {
    }

    public static void onDrmKeysRestored(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime) {
    }

    /**
     * Deprecated; the int, the string and the long are all ignored, whatever the string holds.
     */
    @Deprecated
    public static void onDecoderInitialized(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n, String s, long n2) {
    }

    public static void onMediaItemTransition(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n) {
    }

    public static void onBufferedPositionChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, long n) {
    }

    public static void onMuteChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, boolean b) {
    }

    public static void onDroppedFrames(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, long n, int n2) {
    }

    public static void onDrmSessionReleased(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime) {
    }

    /**
     * The ab argument is nullable, and null is accepted since it is never read.
     */
    public static void onTimelineChangedEvent(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            @Nullable com.applovin.exoplayer2.ab mediaItem, int n) {
    }

    public static void onPlaybackSuppression(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, int n) {
    }

    public static void onMetadata(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.ac mediaMetadata) {
    }

    public static void onDrmSessionAcquired(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime) {
    }

    public static void onPlaybackParametersChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.ak playbackError) {
    }

    public static void onSurfaceSizeChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime) {
    }

    public static void onTrackSelectionChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, am parameters) {
    }

    public static void onPlaylistMetadataChanged(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, an.a commands) {
    }

    /**
     * Both position arguments and the int are ignored; no comparison of old and new position
     * happens.
     */
    public static void onPositionDiscontinuityEvent(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, an.e oldPosition,
            an.e newPosition, int n) {
    }

    public static void onVideoDecoderReleased(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.c.e counters) {
    }

    public static void onMetadataEvent(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, a_2 metadata) {
    }

    /**
     * Receives an ad value and a com.applovin.exoplayer2.j.h value; neither is read.
     */
    public static void onLoadFailed(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, ad trackGroups,
            com.applovin.exoplayer2.j.h trackSelections) {
    }

    public static void onLoadCanceled(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.h.j loadInfo, m mediaLoad) {
    }

    /**
     * The IOException is not rethrown and the boolean is ignored, so this handler does not
     * propagate the failure.
     */
    public static void onLoadErrorOccurred(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.h.j loadInfo, m mediaLoad, IOException ex, boolean b) {
    }

    public static void onUpstreamDiscarded(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, m mediaLoad) {
    }

    /**
     * Receives a single value of type o, which is ignored.
     */
    public static void onDownstreamFormatChangedEvent(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime, o videoSize) {
    }

    /**
     * Deprecated, and like every other method in this class it has an empty body.
     */
    @Deprecated
    public static void onAudioInputFormatChangedLegacy(com.applovin.exoplayer2.a.b listener, com.applovin.exoplayer2.a.b.a eventTime,
            com.applovin.exoplayer2.v format) {
    }
}
