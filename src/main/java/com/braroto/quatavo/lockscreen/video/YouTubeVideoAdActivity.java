/*
 * Plays a video ad in an embedded YouTube player, shows elapsed and total time, and reports the
 * view and the completion to the ad API. onCreate reads the Ad from the launching Intent, binds
 * the views and starts player initialization. onInitializationSuccess then sizes the player and
 * either loads or cues the video, depending on the ad's auto_play option. The two listener classes
 * drive a timer loop on the shared Handler, gated by isPlaying, and the end of the video triggers
 * reportAdCompletion. The music-stream volume is captured at creation and restored in onDestroy,
 * which also sends the view event with the last sampled position.
 */
package com.braroto.quatavo.lockscreen.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.ui.widget.BaseDialog;
import com.braroto.moves.R;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdApiContract;
import unnamed.AdIdManager;
import unnamed.AdManager;
import unnamed.AnalyticsHelper;
import unnamed.CryptoUtils;
import unnamed.DeviceIdProvider;
import unnamed.Logger2;
import unnamed.MapBuilder;
import unnamed.UserSaveEntry;
import unnamed.WindowUtilsKt;

public class YouTubeVideoAdActivity extends YouTubeActivity implements
        YouTubePlayer.OnInitializedListener {

    public static final String TAG = Logger2.tagFor(YouTubeVideoAdActivity.class);
    /**
     * Parses complete_time from the completion response; the Z pattern letter expects a numeric
     * offset such as +0000 after the seconds.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    public TextView timerLabel;
    public TextView viewCountLabel;
    public ImageButton closeButton;
    public CheckBox muteCheckBox;
    public TextView descriptionLabel;
    public ViewGroup mainLayout;

    public AudioManager audioManager;

    public YouTubePlayerView playerView;
    public YouTubePlayer player;
    public Handler handler = new Handler();

    public Ad ad;

    public String youtubeVideoId;
    /**
     * Music-stream volume read in onCreate and written back in onDestroy, undoing any mute or
     * volume-key changes made here.
     */
    public int originalVolume;
    /**
     * Volume that unmuting restores; it is updated by setMuted(true) and by both volume keys.
     */
    public int savedVolume;

    /**
     * onVideoStarted sets this to true and onVideoEnded sets it to false; the timer loop
     * reschedules only while it is true.
     */
    public Boolean isPlaying = false;

    /**
     * Ratio of height to width. The default 9/16 makes a 1080-wide view 607 pixels high.
     */
    public float aspectRatio = 9f / 16f;

    /**
     * The default -1 makes updatePlayCount hide the view-count label.
     */
    public int playCount = -1;

    /**
     * Last values sampled by refreshTimer; reportView sends them as the watched position and the
     * duration.
     */
    public int currentTimeMillis = 0;
    public int durationMillis = 0;

    public boolean autoPlay = false;

    /**
     * Sends a "view" event with the last sampled duration and position. Exceptions are logged and
     * recorded, so the background thread started in onDestroy does not propagate them.
     */
    private void reportView() {
        try {
            AdIdManager.getInstance().getApi()
                    .sendAdEvent(getApplication(),
                            "view",
                            ad.getAdId(), durationMillis, currentTimeMillis, false,
                            0, 0, false, false, true);
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * One step of the timer loop: it repaints, then queues the next step 300 ms later, but only
     * while isPlaying; once that flag is false, no further step is posted.
     */
    private void tickTimer() {
        refreshTimer();
        if (isPlaying) {
            scheduleTimerUpdate();
        }
    }

    /**
     * Submit handler of the error dialog. A failed dismiss is only logged, so finish and the
     * broadcast still happen. The lock_screen_updated intent carries type "callback" and result
     * RESULT_OK, and it is delivered in-process through LocalBroadcastManager.
     */
    private void closeAndNotify(BaseDialog dlg, View v) {
        try {
            dlg.dismiss();
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        finish();

        Intent intent = new Intent("lock_screen_updated");
        intent.putExtra("type", "callback");
        intent.putExtra("result", Activity.RESULT_OK);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Submit handler of the play-guide dialog; it only dismisses, so the activity stays open.
     */
    public static void dismissDialog(BaseDialog dlg, View v) {
        try {
            dlg.dismiss();
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns true only when the service check reports SUCCESS; an exception from the check counts
     * as unavailable.
     */
    public static boolean isYouTubeApiAvailable(Context context) {
        boolean available = false;
        try {
            available = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context) == YouTubeInitializationResult.SUCCESS;
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }
        return available;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyWindowSettings();
        setContentView(R.layout.v7_activity_youtube);
        // Must run before initialize, because initViews passes playCount to updatePlayCount, and
        // the player callback needs youtubeVideoId and autoPlay.
        loadAdFromIntent();
        initialize();


        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // The listener is already set by initialize, so checking the box fires setMuted(true) when
        // the volume is 0. This needs audioManager, which is assigned just above.
        muteCheckBox.setChecked(originalVolume == 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels pending timer ticks and the delayed chromeless-style posts before the player is
        // released.
        handler.removeCallbacksAndMessages(null);

        if (player != null) {
            player.release();
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, AudioManager.FLAG_PLAY_SOUND);

        // Runs reportView on a separate thread instead of the main thread during teardown.
        new Thread(() -> reportView()).start();
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Logger2.logDebug(TAG, "onInitializationFailure()");

        Logger2.logError(TAG, "## youtubeVideoId=null");
        // The OK button of this dialog finishes the activity and broadcasts the callback.
        showErrorDialog(getResources().getString(R.string.err_data_processing));
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        Logger2.logDebug(TAG, "onInitializationSuccess() : %s", provider.toString());
        this.player = player;

        // The guide is shown only when the video is merely cued (autoPlay off), since the user
        // must then start playback.
        if (youtubeVideoId != null) {
            if (!autoPlay) {
                showPlayGuideDialog(getResources().getString(R.string.lockerview_push_play_guide));
            }
        }

        if (youtubeVideoId == null) {
            Logger2.logError(TAG, "## youtubeVideoId=null");
            showErrorDialog(getResources().getString(R.string.err_data_processing));
            return;
        }
        // Uses the player view's current width; if that is still 0, applyAspectRatio leaves the
        // height unchanged.
        applyAspectRatio(aspectRatio);
        playVideo(youtubeVideoId);
    }

    /**
     * Fills ad, playCount, autoPlay, youtubeVideoId and aspectRatio from the Intent. auto_play
     * defaults to "Y" and is compared case-insensitively. Any exception is logged, and fields not
     * yet assigned keep their defaults.
     */
    public final void loadAdFromIntent() {

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        try {
            ad = intent.getParcelableExtra("ad_object");
            this.playCount = intent.getIntExtra("play_count", -1);
            this.autoPlay = this.ad.getAdTypeOption().optString("auto_play","Y").equalsIgnoreCase("Y");

            if (ad == null || ad.getAdTypeOption() == null) {
                return;
            }

            JSONObject jsonData = ad.getAdTypeOption();
            if (jsonData.has("youtube_id")) {
                youtubeVideoId = jsonData.getString("youtube_id");
            }

            if (jsonData.has("screen_width") && jsonData.has("screen_height")) {
                int w = Integer.parseInt(jsonData.getString("screen_width"));
                int h = Integer.parseInt(jsonData.getString("screen_height"));
                // Example: screen_width "1280" and screen_height "720" give 720f / 1280 = 0.5625.
                // A non-numeric value throws NumberFormatException into the catch, which keeps
                // 9/16.
                aspectRatio = ((float) h) / w;
            }
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Sends the ad id, the nickname in plain and encrypted form (encrypted as "" when null) and
     * the encrypted device id. The success callback parses the JSON reply.
     */
    public final void reportAdCompletion() {

        try {

            Map<String, Object> params = MapBuilder.of(
                    "ad_id", Integer.toString(ad.getAdId()),
                    "nickname", AdIdManager.getNickname(),
                    "nickname_enc", AdIdManager.getNickname() == null ? "" : CryptoUtils.encrypt(AdIdManager.getNickname()),
                    "device_id", CryptoUtils.encrypt(DeviceIdProvider.getDeviceId(this)));

            AdIdManager.getInstance().getApi().completeAdAction(YouTubeVideoAdActivity.this, params, new AdApiContract.AdCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);

                        // The presence of an "errors" key alone marks failure. The first error's
                        // message is shown, or the generic text when parseFirstResult yields null.
                        if (jsonObject.has("errors")) {
                            JSONArray errorArray = jsonObject.getJSONArray("errors");

                            JSONObject error = parseFirstResult(errorArray);
                            String errorMessage = null;
                            if (error != null) {
                                errorMessage = error.getString("message");
                            } else {
                                errorMessage = getString(R.string.err_data_processing);
                            }

                            showErrorDialog(errorMessage);
                            return;
                        }

                        AdManager adManager = AdManager.getInstance();
                        adManager.recordFrequency(ad, 0);

                        JSONObject jsonData = ad.getAdTypeOption();

                        // The landing URL is resolved through AdIdManager and opened before this
                        // activity finishes.
                        if (jsonData.has("landing_url")) {

                            String landingPage = jsonData.getString("landing_url");
                            landingPage = AdIdManager.getInstance().resolveUrl(landingPage);
                            Intent intent = AdIdManager.getInstance().buildIntent(AdIdManager.getContext(), landingPage);
                            startActivity(intent);
                        }

                        // finish only schedules closing, so the reward and bookkeeping below still
                        // run in this callback.
                        finish();

                        JSONArray bodyArray = jsonObject.getJSONArray("body");
                        JSONObject body = bodyArray.getJSONObject(0);
                        // The reward comes from the first element of "body"; only a positive
                        // amount is added.
                        int reward = body.getInt("reward");

                        if (reward > 0) {
                            AdIdManager.getInstance().addReward(YouTubeVideoAdActivity.this, reward);
                        }

                        String completeTime = body.getString("complete_time");
                        // If complete_time does not match dateFormat, the ParseException goes to
                        // the catch below, which shows the generic error dialog.
                        long timestamp = dateFormat.parse(completeTime).getTime();

                        UserSaveEntry entry = ad.toSummary();
                        entry.setCreatedAt(timestamp);
                        // Stores the ad summary stamped with the server's completion time in
                        // milliseconds.
                        adManager.saveCompletion(entry);
                        adManager.deleteFilter(1, ad.getAdId());

                    } catch (Exception e) {
                        // Attaches the raw response to the analytics log so the failing payload
                        // can be inspected.
                        Logger2.logError(TAG, "error=%s", e.getMessage());
                        AnalyticsHelper.logMessage(String.format("response=%s", response));
                        FirebaseCrashlytics.getInstance().recordException(e);
                        showErrorDialog(getResources().getString(R.string.err_data_processing));
                    }
                }

                @Override
                public void onFailure() {
                    showErrorDialog(getResources().getString(R.string.err_data_processing));
                }
            });

        } catch (Exception e) {
            // Covers failures while building params (encryption, device id) or while issuing the
            // request.
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys only adjust savedVolume and the mute box, then return super's result.
        // Example for volume down at stream volume 1: savedVolume becomes 0, is clamped to 1, and
        // checking the box calls setMuted(true), which stores 1 and sets the stream to 0. Back
        // finishes the activity and consumes the key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                this.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                this.savedVolume -= 1;

                if (this.savedVolume <= 0) {
                    this.savedVolume = 1;
                    muteCheckBox.setChecked(true);
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                this.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                // The next level is capped at the stream maximum. If the box was checked,
                // unchecking it calls setMuted(false), which restores this value.
                this.savedVolume += 1;
                if (this.savedVolume > max) {
                    this.savedVolume = max;
                }

                muteCheckBox.setChecked(false);
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * With autoPlay, the chromeless style and loadVideo are used and PlayerStateListener.onLoaded
     * calls play. Otherwise the minimal style and cueVideo leave the start to the user. Fresh
     * listener instances are attached on each call.
     */
    public final void playVideo(String videoId) {

        if (autoPlay) {
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
            player.loadVideo(videoId);
        } else {
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
            player.cueVideo(videoId);
        }

        player.setPlaybackEventListener(new PlaybackListener());
        player.setPlayerStateChangeListener(new PlayerStateListener());

    }

    @Override
    public void onPause() {
        // Leaving the foreground closes the ad; onStop finishes as well.
        super.onPause();

        try {
            finish();
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            finish();
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }
    }

    public final void setupListeners() {
        closeButton.setOnClickListener(this::onCloseClicked);
        muteCheckBox.setOnCheckedChangeListener(this::onMuteToggled);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onMuteToggled(CompoundButton btn, boolean checked) {
        setMuted(checked);
    }

    /**
     * Sets the 300 ms cadence of the timer loop driven by tickTimer.
     */
    public final void scheduleTimerUpdate() {
        handler.postDelayed(() -> tickTimer(), 300);
    }

    /// 비디오 비율에 따라 플레이어 뷰 높이 설정
    public final void applyAspectRatio(float aspectRatio) {
        // A non-positive ratio is ignored. A computed height of 0, such as before layout when the
        // width is 0, also leaves the current height in place.
        if (aspectRatio <= 0)
            return;

        int w = playerView.getWidth();
        int h = (int)(w * aspectRatio);
        if (h == 0)
            return;

        if (playerView.getLayoutParams() != null) {
            playerView.getLayoutParams().height = h;
            playerView.requestLayout();
        }
    }

    /**
     * Muting saves the current volume and then sets the stream to 0; unmuting writes back
     * savedVolume. FLAG_PLAY_SOUND makes the system play its volume feedback sound.
     */
    public final void setMuted(boolean mute) {
        Logger2.logError(TAG, "mute? %b", mute);
        if (mute) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    /**
     * A negative count hides the label. Otherwise the count gets grouping separators, for example
     * 12345 becomes "12,345" in an English locale, and the text is rendered as HTML.
     */
    public final void updatePlayCount(int count) {
        if (count < 0) {
            viewCountLabel.setVisibility(View.GONE);
        } else {
            String text = getString(R.string.play_count_youtube, String.format("%,d", count));
            viewCountLabel.setText(Html.fromHtml(text));
            viewCountLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A single-button dialog whose submit goes to closeAndNotify. If building or showing it fails,
     * the error is only logged and the activity stays open.
     */
    public final void showErrorDialog(String message) {
        try {

            BaseDialog dlg = new BaseDialog.Builder(this)
                    .setTitleRes(R.string.app_name)
                    .setMessage(message)
                    .hideCancelButton()
                    .create();
            dlg.setSubmitListener((v) -> closeAndNotify(dlg, v));
            dlg.show();
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }
    }

    public final void showPlayGuideDialog(String message) {

        try {

            BaseDialog dlg = new BaseDialog.Builder(this).setTitleRes(R.string.lockerview_push_play_title)
                    .setMessage(message)
                    .hideCancelButton()
                    .create();
            // Pins the guide dialog to the top of the window, offset downward by the dimension
            // resource, so it sits away from the player.
            Window win = dlg.getDialog().getWindow();
            win.setGravity(Gravity.TOP);
            float topMargin = getResources().getDimension(R.dimen.lockerview_push_play_guide_top_margin);
            WindowManager.LayoutParams wmlp = win.getAttributes();
            wmlp.y = (int)topMargin;
            win.setAttributes(wmlp);

            dlg.setSubmitListener((v) -> dismissDialog(dlg, v));
            dlg.show();
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Without a player, it shows zero times. While not playing, it returns early, so the last text
     * stays on screen. Example: 61600 ms elapsed is 61.6 s, which rounds to 62, shown as 1 min 2
     * s. A duration of 125900 ms truncates to 125 s, shown as 2 min 5 s.
     */
    public final void refreshTimer() {
        try {
            if (player == null) {
                String timeText = getString(R.string.play_time, 0, 0, 0, 0);
                timerLabel.setText(Html.fromHtml(timeText));
                return;
            }

            if (!isPlaying) {
                return;
            }

            float timeSec = player.getCurrentTimeMillis() / 1000f;

            int lastSec = (int)Math.round(timeSec) % 60;
            int lastMin = (int)Math.round(timeSec) / 60;
            int totalSec = (player.getDurationMillis() / 1000) % 60;
            int totalMin = (player.getDurationMillis() / 1000) / 60;

            String timeText = getString(R.string.play_time, lastMin, lastSec, totalMin, totalSec);
            timerLabel.setText(Html.fromHtml(timeText));

            // Stores the raw milliseconds read after the label update for reportView.
            currentTimeMillis = player.getCurrentTimeMillis();
            durationMillis = player.getDurationMillis();


        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Views must be bound first, because setupListeners dereferences closeButton and muteCheckBox.
     */
    public void initialize() {
        initViews();
        setupListeners();
    }

    public void initViews() {
        mainLayout = findViewById(R.id.main_layout);
        closeButton = findViewById(R.id.btn_close);
        muteCheckBox = findViewById(R.id.chk_mute);
        timerLabel = findViewById(R.id.lbl_timer);
        descriptionLabel = findViewById(R.id.lbl_desc_detail);
        viewCountLabel = findViewById(R.id.lbl_view_count);
        playerView = findViewById(R.id.youtube_view);

        // Top padding equal to the status bar height keeps the layout below it.
        mainLayout.setPadding(0, WindowUtilsKt.getStatusBarHeight(this), 0, 0);

        Spanned spannedText = Html.fromHtml(getString(R.string.player_action_for_video2));
        descriptionLabel.setText(spannedText);
        // Moves the player view to the end of the child order, so it draws above its siblings.
        mainLayout.bringChildToFront(playerView);
        // Initialization is asynchronous; the result arrives in onInitializationSuccess or
        // onInitializationFailure of this activity.
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        // player is still null here, so this shows the zero time text.
        refreshTimer();

        updatePlayCount(playCount);
    }

    /**
     * Handles the player's load and playback lifecycle, which drives the timer loop and completion
     * reporting.
     */
    public final class PlayerStateListener implements com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener {

        @Override
        public void onAdStarted() {
            Logger2.logDebug(TAG, "onAdStarted()");
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {
            Logger2.logError(TAG, "onError() : %s", reason.toString());

            showErrorDialog(getResources().getString(R.string.err_data_processing));
        }

        @Override
        public void onLoaded(String videoId) {
            Logger2.logDebug(TAG, "onLoaded() : %s", videoId);
            refreshTimer();

            if(autoPlay){
                // The video was only loaded by playVideo, so playback is started explicitly once
                // it is ready.
                player.play();
            }

        }

        @Override
        public void onLoading() {
            Logger2.logDebug(TAG, "onLoading()");
        }

        @Override
        public void onVideoEnded() {
            Logger2.logDebug(TAG, "onVideoEnded()");
            isPlaying = false;
            // Stops the timer loop and starts the completion request, which can grant the reward.
            reportAdCompletion();
        }

        @Override
        public void onVideoStarted() {
            Logger2.logDebug(TAG, "onVideoStarted()");
            isPlaying = true;
            // Starts the timer loop; onVideoEnded stops it by clearing isPlaying.
            scheduleTimerUpdate();
        }
    }

    /**
     * Switches the player to the minimal style when buffering ends, then back to chromeless 100 ms
     * after playback resumes.
     */
    public final class PlaybackListener implements YouTubePlayer.PlaybackEventListener {

        public int playbackPosition = 0;

        public PlaybackListener() {
        }

        @Override
        public void onBuffering(boolean wait) {
            Logger2.logDebug(TAG, "onBuffering() : %b", wait);
            if (!wait) {
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
            }
        }

        @Override
        public void onPaused() {
            Logger2.logDebug(TAG, "onPaused()");
        }

        @Override
        public void onPlaying() {
            Logger2.logDebug(TAG, "onPlaying()");
            // Posted on the shared handler, so onDestroy's removeCallbacksAndMessages also cancels
            // it.
            handler.postDelayed(() -> setChromelessStyle(), 100);
        }

        @Override
        public void onSeekTo(int newPosition) {
            Logger2.logDebug(TAG, "onSeekTo() : %d", newPosition);
        }

        @Override
        public void onStopped() {
            Logger2.logDebug(TAG, "onStopped()");
        }

        private void setChromelessStyle() {
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        }
    }
}
