/*
 * A process-wide singleton that plays ad videos through one shared ExoPlayer and publishes its
 * state to observers. startPlayback stores the ad, resets the resume point, creates or rebinds the
 * player, and drops audio focus; playAd then either builds a streaming source (DASH read through a
 * disk cache when the config flag and a dash url allow it, otherwise progressive MP4) or plays a
 * locally cached file, downloading it on a worker thread first when needed. Player and load events
 * write into playerState and emit it through stateSubject. Load errors and cancels save a resume
 * point that the next prepare seeks to.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.model.UserProfile;
import com.braroto.moves.R;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.io.IOException;

public class AdVideoPlayer {
    public static final String tag = Logger2.getTag(AdVideoPlayer.class);

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, so
     * AdIdManager's context must already be available at that moment.
     */
    public static class SingletonHolder {
        public static AdVideoPlayer instance = new AdVideoPlayer();
    }

    public static AdVideoPlayer getInstance() {
        return SingletonHolder.instance;
    }

    public final String appName;
    public final DefaultBandwidthMeter bandwidthMeter;
    public final Handler handler;
    public AudioManager audioManager;
    /**
     * Counts failed focus requests in updateAudioFocus and caps retries at 5; only
     * resetRetryAndUpdateAudioFocus sets it back to 0.
     */
    public int retryCount;

    public SimpleExoPlayer player;
    public Ad ad;
    /**
     * Built once in initPlayer and used by the SS, MP4, HLS and DOWNLOAD sources, so it is null
     * until initPlayer has run.
     */
    public DataSource.Factory dataSourceFactory;

    /**
     * Holds a Player.STATE_* value, or 5 when mapPlaybackState sees a ready but paused player.
     */
    public static class PlayerState {
        public int state = Player.STATE_IDLE;
    }

    /**
     * The same object is mutated and re-emitted on every change, so a subscriber that keeps the
     * reference also sees later values.
     */
    public PlayerState playerState = new PlayerState();
    /**
     * A BehaviorSubject replays its latest emission to new subscribers; until the first state
     * change there is nothing to replay.
     */
    public BehaviorSubject<PlayerState> stateSubject = BehaviorSubject.create();

    /**
     * Holds the focus state last asked for in updateAudioFocus, set whether or not the request
     * succeeded.
     */
    public boolean hasAudioFocus = false;
    public boolean playRequested = false;
    /**
     * Reacts only to permanent loss; transient and duck losses reach onAudioFocusChange but are
     * not acted on.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        private void pauseIfPlaying(int focusChange) {
            // READY here can only mean playing, because mapPlaybackState turns a paused READY into
            // 5, so an already paused player is left alone.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS && playerState.state == Player.STATE_READY) {
                pause();
            }
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                pauseIfPlaying(focusChange);
                // hasAudioFocus is not changed here, so stopPlayback will still call
                // abandonAudioFocus later.
                audioManager.abandonAudioFocus(this);
            }
        }
    };

    /**
     * True after any onLoadError on a shared-listener source; cleared only when playAd starts a
     * new attempt.
     */
    public boolean hasLoadError() {
        return loadFailed;
    }

    public boolean hasAudioFocus() {
        return hasAudioFocus;
    }

    public boolean isPlayRequested() {
        return playRequested;
    }

    /**
     * Needs initPlayer to have created the player.
     */
    public void seekToStart() {
        player.seekToDefaultPosition();
    }

    /**
     * new Handler() binds to the Looper of the constructing thread, so the first getInstance must
     * run on a thread with a Looper; every event listener and posted runnable later runs on that
     * thread.
     */
    public AdVideoPlayer() {
        retryCount = 0;
        appName = AdIdManager.getContext().getString(R.string.app_name);
        bandwidthMeter = new DefaultBandwidthMeter.Builder(AdIdManager.getContext()).build();
        handler = new Handler();
        audioManager = (AudioManager) AdIdManager.getContext().getSystemService(Context.AUDIO_SERVICE);
        // mkdir creates only the last directory level, which is enough because the app cache
        // directory exists.
        File mediaCacheDirectory = new File(AdIdManager.getContext().getCacheDir() + "/dash_media_cache");
        if (!mediaCacheDirectory.exists()) {
            mediaCacheDirectory.mkdir();
        }
        // Because the constructor is public, each new AdVideoPlayer builds another SimpleCache
        // over the same directory and replaces the static mediaCache; eviction drops least
        // recently used spans once the total passes 100 MiB.
        mediaCache = new SimpleCache(mediaCacheDirectory, new LeastRecentlyUsedCacheEvictor(DASH_MEDIA_CACHE_SIZE));
    }

    public boolean loadFailed = false;

    /**
     * Shared by the DASH, SS, MP4 and HLS sources. It logs each load and records failures so a
     * retry can resume.
     */
    public MediaSourceEventListener eventListener = new MediaSourceEventListener() {
        @Override
        public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        @Override
        public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        @Override
        public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Logger2.info(tag, "onLoadStarted windowIndex: " + windowIndex + " mediaPeriod: " + mediaPeriodId + " loadEventInfo: " + loadEventInfo + " mediaLoadData: " + mediaLoadData);
        }

        @Override
        public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Logger2.info(tag, "onLoadCompleted windowIndex: " + windowIndex + " mediaPeriod: " + mediaPeriodId + " loadEventInfo: " + loadEventInfo + " mediaLoadData: " + mediaLoadData);
        }

        @Override
        public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            Logger2.info(tag, "onLoadCanceled windowIndex: " + windowIndex + " mediaPeriod: " + mediaPeriodId + " loadEventInfo: " + loadEventInfo + " mediaLoadData: " + mediaLoadData);
            // Keeps the position reached before the cancel so a later prepare can resume there
            // instead of restarting.
            saveResumePosition();

            // Check if this loadCanceled is a result of load error.
            if (loadFailed) {
                // Only the READY state is remapped, so this always emits STATE_BUFFERING (2),
                // telling observers the failed source is not playable.
                playerState.state = mapPlaybackState(player.getPlayWhenReady(), Player.STATE_BUFFERING);
                stateSubject.onNext(playerState);
            }
        }

        @Override
        public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            Logger2.info(tag, "onLoadError windowIndex: " + windowIndex + " mediaPeriod: " + mediaPeriodId + " loadEventInfo: " + loadEventInfo + " mediaLoadData: " + mediaLoadData);
            // The saved window and position are used by the next prepare; the flag is read by
            // onLoadCanceled and hasLoadError.
            saveResumePosition();
            loadFailed = true;
        }

        @Override
        public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

        }

        @Override
        public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
            Logger2.info(tag, "onUpstreamDiscarded: ");
        }

        @Override
        public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
            Logger2.info(tag, "onDownstreamFormatChanged: ");
        }
    };

    /**
     * Plays whatever this.ad holds when it runs, not necessarily the ad that was downloaded;
     * stopPlayback removes pending posts.
     */
    public Runnable downloadRunnable = () -> {
        playLocalVideo();
    };

    /**
     * Runs on the worker thread started by playOrDownload, so the download call blocks only that
     * thread. Results go back to the handler thread: success posts downloadRunnable, removing any
     * earlier pending post so it runs once, and failure posts an error toast. Exceptions are only
     * logged.
     */
    private void downloadVideo(Context context, Ad ad) {
        try {
            Logger2.info(tag, "downloadVideoFile VideoFile is NOT Exists");
            boolean result = AdMediaCache.downloadVideo(context, ad);
            if (result) {
                Logger2.info(tag, "downloadVideoFile VideoFile Download Complete");
                if (handler != null) {
                    handler.removeCallbacks(downloadRunnable);
                    handler.post(downloadRunnable);
                }
            } else {
                if (handler != null) {
                    handler.post(() -> {
                        showErrorToast(context);
                    });
                }
            }
        } catch (Exception e) {
            Logger2.error(tag, "error=%s", e.getMessage());
        }
    }

    /**
     * Checks the cache again and skips an empty path; a playback exception is reported to
     * Crashlytics rather than thrown onto the handler thread.
     */
    private void playLocalVideo() {
        if (ad != null && AdMediaCache.isVideoCached(ad)) {
            String videoPath = ad.getDynamicResourceFile();

            if (!TextUtils.isEmpty(videoPath)) {
                try {
                    playLocalFile(AdIdManager.getContext(), videoPath);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }

    /**
     * Creates the player only on the first call; later calls just attach the existing player to
     * the given view.
     */
    public final void initPlayer(PlayerView playerView) {
        if (player == null) {
            Context context = playerView.getContext();
            DefaultRenderersFactory renderersFactory =
                    new DefaultRenderersFactory(context);
            // Only built-in decoders are used, no extension renderers.
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);

            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();

            // Adaptive selection lets the video track switch bitrate with the bandwidth estimate;
            // renderer 0 is explicitly kept enabled.
            TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            DefaultTrackSelector.ParametersBuilder parametersBuilder
                    = new DefaultTrackSelector.ParametersBuilder().setRendererDisabled(0, false);
            ((DefaultTrackSelector) trackSelector).setParameters(parametersBuilder.build());
            LoadControl loadControl = new DefaultLoadControl();
            // The bandwidth meter is shared with the HTTP data sources so their transfers feed the
            // same estimate.
            player = ExoPlayerFactory.newSimpleInstance(playerView.getContext(), renderersFactory, trackSelector, loadControl, null, bandwidthMeter);

            // Request headers, including ad_id, are fixed when this factory is built, so they
            // reflect the ad set when the player was first created.
            dataSourceFactory = createDataSourceFactory(context, bandwidthMeter);

            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Logger2.info(tag, "onPlayerStateChanged playWhenReady : " + playWhenReady + ", playbackState : " + playbackState);

                    // Example: playWhenReady false with STATE_READY (3) is emitted as 5; with
                    // playWhenReady true it stays 3.
                    playerState.state = mapPlaybackState(playWhenReady, playbackState);
                    stateSubject.onNext(playerState);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                // Source errors stop playback only when the message contains "404"; other source
                // errors are only logged. Renderer and unexpected errors always toast, stop and
                // report. Any other type is only logged.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Context context = AdIdManager.getContext();
                    if (error != null) {
                        Logger2.error(tag,"onPlayerError type:" + error.type + ", message:" + error.getMessage());
                        switch (error.type) {
                            case ExoPlaybackException.TYPE_SOURCE:
                                if (error.getSourceException() != null) {
                                    Logger2.error(tag,"onPlayerError getSourceException:" + error.getSourceException().getMessage());
                                    if (error.getSourceException().getMessage()!= null && error.getSourceException().getMessage().contains("404")) {
                                        ToastUtils.show(context, R.string.lockscreen_animation_error_general);
                                        player.stop();
                                        FirebaseCrashlytics.getInstance().recordException(error);
                                    }
                                }
                                break;
                            case ExoPlaybackException.TYPE_RENDERER:
                            case ExoPlaybackException.TYPE_UNEXPECTED:
                                ToastUtils.show(context, R.string.lockscreen_animation_error_general);
                                player.stop();
                                FirebaseCrashlytics.getInstance().recordException(error);
                                break;
                        }
                    }
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }
            });
        }

        // Runs on every call so a new view can take over the shared player.
        playerView.setPlayer(player);
    }

    /**
     * Only READY is remapped: (false, 3) gives 5 and (true, 3) gives 3. Any other state is
     * returned unchanged whatever playWhenReady is.
     */
    public final int mapPlaybackState(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_READY && !playWhenReady) {
            // 5 marks a player that is ready but paused
            playbackState = 5;
        }
        return playbackState;
    }

    /**
     * Safe before initPlayer, unlike setPlaying.
     */
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Requires the player. When focus was last requested, it asks for focus again, which also
     * restores volume to 1. It does not reset retryCount or change hasAudioFocus.
     */
    public void setPlaying(boolean isPlaying) {
        player.setPlayWhenReady(isPlaying);

        if (hasAudioFocus) {
            gainAudioFocus();
        }
    }

    /**
     * Does nothing when initPlayer has not run yet.
     */
    public final void prepare(Context context, MediaSource mediaSource) {
        if (player != null) {
            // resumeWindow is reset only by startPlayback, so after a load error or cancel the
            // next playAd for the same ad resumes at the saved point.
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
            Logger2.info(tag, "setPlay haveResumePosition:" + haveResumePosition + " mResumeWindow:" + resumeWindow + " mResumePosition:" + resumePosition);
            if (haveResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            // Passing resetPosition = false keeps the position from seekTo; with no saved point
            // the player starts from the default position. resetState is false in both cases.
            player.prepare(mediaSource, !haveResumePosition, false);
        }
    }

    public enum VideoType {
        MP4, DASH, SS, HLS, OTHER, DOWNLOAD
    }

    /**
     * videoUrl is a URL for streams and a file path for DOWNLOAD. OTHER always throws
     * IllegalStateException. SS, MP4, HLS and DOWNLOAD use dataSourceFactory, so they need initPlayer
     * first. Manifests for DASH and SS load through a factory without a bandwidth meter.
     */
    public final MediaSource buildMediaSource(Context context, VideoType type, String videoUrl) {
        Uri uri = Uri.parse(videoUrl);

        MediaSource mediaSource = null;
        switch (type) {
            case DASH:
                Logger2.info(tag, "buildMediaSource: DASH");
                // Each createDataSource call makes a new CacheDataSource, so every DASH chunk
                // reads from and writes into the shared 100 MiB mediaCache.
                DataSource.Factory cacheDataSourceFactory = () -> {
                    return createCacheDataSource();
                };

                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(cacheDataSourceFactory),
                        createDataSourceFactory(context, null)).createMediaSource(uri);
                ((DashMediaSource) mediaSource).addEventListener(handler, eventListener);
                break;
            case SS:
                Logger2.info(tag, "buildMediaSource: SS");
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory),
                        createDataSourceFactory(context, null)).createMediaSource(uri);
                ((SsMediaSource) mediaSource).addEventListener(handler, eventListener);
                break;
            case MP4:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(uri);
                ((ProgressiveMediaSource) mediaSource).addEventListener(handler, eventListener);
                break;
            case DOWNLOAD:
                File sourceVideoFile = new File(videoUrl);

                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                        .createMediaSource(Uri.fromFile(sourceVideoFile));
                ((ProgressiveMediaSource) mediaSource).addEventListener(handler, new MediaSourceEventListener() {
                    @Override
                    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

                    }

                    @Override
                    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

                    }

                    @Override
                    public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

                    }

                    @Override
                    public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

                    }

                    @Override
                    public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

                    }

                    @Override
                    public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                        FirebaseCrashlytics.getInstance().recordException(error);
                        Logger2.error(tag, "error:" + error.getMessage() + " path:" + videoUrl);
                    }

                    @Override
                    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

                    }

                    @Override
                    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

                    }

                    @Override
                    public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {

                    }
                });
                break;
            case HLS:
                Logger2.info(tag, "buildMediaSource: HLS");
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
                ((HlsMediaSource) mediaSource).addEventListener(handler, eventListener);
                break;
            case OTHER:
                throw new IllegalStateException("Unsupported type: " + type);
        }
        return mediaSource;
    }

    /**
     * Clears the error flag and marks that a play was requested, then picks streaming or a local
     * file from the ad options.
     */
    public void playAd(Context context, Ad ad) {
        loadFailed = false;
        playRequested = true;

        // Example: {"streaming":"Y"} streams. A missing option, a missing key (defaults to "N") or
        // a lowercase "y" all take the local-file path.
        boolean streamingVideo = (ad.getAdTypeOption() != null && ad.getAdTypeOption().optString("streaming", "N").equals("Y"));

        if (streamingVideo) {
            // Streams play through DASH when the config flag is on and a dash url is present;
            // otherwise the type stays MP4 and the url plays as a progressive source.
            VideoType videoType = VideoType.MP4;

            // optString returns "" when "url" is absent.
            String videoUrl = ad.getDynamicResourceMap().optString("url");
            try {
                if (AppConfigStore2.isMaxviewEnableDash()) {
                    // If "dash" is absent, optJSONObject returns null and the next line throws;
                    // the catch records it and playback falls back to the MP4 url.
                    JSONObject dashJsonObject = ad.getDynamicResourceMap().optJSONObject("dash");
                    String dashUrl = dashJsonObject.optString("url");
                    if (!TextUtils.isEmpty(dashUrl)) {
                        videoType = VideoType.DASH;
                        videoUrl = dashUrl;
                    }
                }
            } catch (Exception e) {
                Logger2.error(tag, "setDashTypeAndUrl mVideoUrl:" + videoUrl);
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Prepares only; whether it plays depends on playWhenReady, set through setPlaying or
            // pause.
            MediaSource mediaSource = buildMediaSource(context, videoType, videoUrl);
            prepare(context, mediaSource);
        } else {
            playOrDownload(context, ad);
        }
    }

    /**
     * Volume goes to 1 before the request, so the player is audible even if the request fails.
     * Returns the AudioManager result code that updateAudioFocus checks. Requires the player.
     */
    public final int gainAudioFocus() {
        player.setVolume(1f);
        return audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * INDEX_UNSET means no resume point; prepare then starts from the default position.
     */
    public int resumeWindow = C.INDEX_UNSET;
    public long resumePosition = C.TIME_UNSET;

    /**
     * The position is clamped to 0 or more for seekable windows. Otherwise it is TIME_UNSET, and
     * seekTo(window, TIME_UNSET) moves to that window's default position.
     */
    public void saveResumePosition() {
        if (player != null) {
            resumeWindow = player.getCurrentWindowIndex();
            resumePosition = player.isCurrentWindowSeekable() ? Math.max(0, player.getCurrentPosition()) : C.TIME_UNSET;
        }
    }

    /**
     * Retries happen immediately and recursively, with no delay. Example: from retryCount 0 with
     * every request failing, there are 6 requests and retryCount ends at 5. Later calls then make
     * one attempt each until resetRetryAndUpdateAudioFocus runs.
     */
    public final void updateAudioFocus(boolean shouldRequestAudioFocus) {
        int result = shouldRequestAudioFocus ? gainAudioFocus() : abandonAudioFocus();
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            if (retryCount < 5) {
                retryCount++;
                updateAudioFocus(shouldRequestAudioFocus);
            }
        }
        hasAudioFocus = shouldRequestAudioFocus;
    }

    public void resetRetryAndUpdateAudioFocus(boolean mAudioFocus) {
        retryCount = 0;
        updateAudioFocus(mAudioFocus);
    }

    /**
     * Cancels a download-complete post that is still pending. Focus is abandoned only if it was
     * last requested.
     */
    public void stopPlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
        }

        if (handler != null) {
            handler.removeCallbacks(downloadRunnable);
        }

        if (hasAudioFocus) {
            abandonAudioFocus();
        }
    }

    /**
     * Mutes the player before releasing focus, so a playing ad continues silently. Requires the
     * player.
     */
    public final int abandonAudioFocus() {
        player.setVolume(0);
        return audioManager.abandonAudioFocus(audioFocusListener);
    }

    /**
     * The user agent is the app name. Every request from sources built by this factory carries the
     * referrer code (empty without a profile), an empty nickname, the app version and, when an ad
     * is set, its id. A null meter is passed for the DASH and SS manifest factories.
     */
    public final HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(appName, bandwidthMeter);

        HttpDataSource.RequestProperties requestProperties = httpDataSourceFactory.getDefaultRequestProperties();
        UserProfile userProfile = AdIdManager.getUserProfile();
        String referrerId = null;
        if (userProfile != null) {
            referrerId = userProfile.getReferrerCode();
        }
        requestProperties.set("referrer_code", !TextUtils.isEmpty(referrerId) ? referrerId : "");
        requestProperties.set("nickname", "");
        requestProperties.set("app_ver", AdIdManager.getAppInfo().getVersionName());

        if (ad != null) {
            requestProperties.set("ad_id", Integer.toString(ad.getAdId()));
        }

        return httpDataSourceFactory;
    }

    /**
     * Reads cached spans through FileDataSource, fetches missing ones over HTTP and writes them
     * through CacheDataSink. The flags make a reader wait while another holds the same span and go
     * straight to HTTP after a cache error.
     */
    private DataSource createCacheDataSource() {
        return new CacheDataSource(mediaCache, createHttpDataSourceFactory(bandwidthMeter).createDataSource(), new FileDataSource(),
                new CacheDataSink(mediaCache, DASH_MEDIA_CACHE_SIZE), CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null);
    }

    /**
     * DefaultDataSourceFactory serves file, asset and content uris locally and sends http(s) uris
     * to the header-adding HTTP factory.
     */
    public final DataSource.Factory createDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(context, bandwidthMeter, createHttpDataSourceFactory(bandwidthMeter));
    }

    public static SimpleCache mediaCache;
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes. This is the LRU eviction limit and also the
     * CacheDataSink fragment size, so one cache file can grow to the whole budget.
     */
    private static final int DASH_MEDIA_CACHE_SIZE = 100 * 1024 * 1024;

    public final void playLocalFile(Context context, String localFilePath) {
        MediaSource mediaSource = buildMediaSource(context, VideoType.DOWNLOAD, localFilePath);
        prepare(context, mediaSource);
    }


    /**
     * A cached file plays at once on the caller's thread. Otherwise each call starts a new
     * download thread, which plays the file when done. Errors before the thread starts show a
     * toast.
     */
    public final void playOrDownload(Context context, Ad ad) {
        try {
            if (AdMediaCache.isVideoCached(ad)) {
                Logger2.info(tag, "downloadVideoFile VideoFile is Exists");
                String videoPath = ad.getDynamicResourceFile();

                playLocalFile(context, videoPath);
            } else {
                new Thread(() -> downloadVideo(context, ad)).start();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            ToastUtils.show(context, R.string.lockscreen_animation_error_general);
        }
    }

    /**
     * Unlike the getters below, this one needs the player to exist.
     */
    public long getBufferedPosition() {
        return player.getBufferedPosition();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    /**
     * Returns the shared mutable object, not a snapshot.
     */
    public PlayerState getState() {
        return playerState;
    }

    public Observable<PlayerState> getStateObservable() {
        return stateSubject;
    }

    public boolean isPlayWhenReady() {
        return player != null && player.getPlayWhenReady();
    }

    public static void showErrorToast(Context context) {
        ToastUtils.show(context, R.string.lockscreen_animation_error_general);
    }

    /**
     * Order matters here. The ad is stored before initPlayer so a first-built factory carries its
     * ad_id, and the resume point is cleared so a new ad starts from the default position.
     * Dropping focus sets volume to 0, which stays until updateAudioFocus(true) or
     * resetRetryAndUpdateAudioFocus(true) asks for focus again.
     */
    public void startPlayback(PlayerView playerView, Ad ad, boolean playWhenReady) {
        playRequested = false;
        this.ad = ad;
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
        initPlayer(playerView);
        resetRetryAndUpdateAudioFocus(false);
        if (playWhenReady) {
            playAd(playerView.getContext(), ad);
        }
    }
}
