/*
 * Plays an optional preroll ad video and then a content video in one YouTube player, under a pager
 * whose pages show video info, comments when enabled, and recommendations. Start-up runs
 * loadIntentData, then the preroll lookup in loadPrerollDetails or onPrerollListLoaded(null), then
 * requestContentVideoDetails, which zips social counts and the first comment page;
 * bindContentDetails then starts playback through playNextVideo. The insertion-ordered videoTypes
 * map decides the play order and whether the current videoId is a preroll or content. A 300 ms
 * progress timer drives updateTimer, which records watch progress and fires the reward requests
 * once per video. Each PlayRecord gathers one post's preroll and content statistics; finished
 * records go into playRecords, and requestRecord sends them all when the screen is destroyed.
 */
package com.braroto.quatavo.lockscreen.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.quatavo.model.PrerollAdInfo;
import com.braroto.quatavo.model.SocialCount;
import com.braroto.quatavo.ui.ContentCommentsActivity;
import com.braroto.quatavo.ui.widget.BaseDialog;
import com.braroto.quatavo.ui.widget.CommentWriteDialog;
import com.braroto.quatavo.ui.widget.ContentCommentView;
import com.braroto.quatavo.ui.widget.ViewPagerCustomDuration;
import com.braroto.moves.R;
import com.quatavo.ui.LockScreenWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdApiContract;
import unnamed.AdDialog;
import unnamed.AdIdHelper;
import unnamed.AdIdManager;
import unnamed.AdIdPrefs;
import unnamed.AdManager;
import unnamed.AnalyticsHelper;
import unnamed.ApiRepository;
import unnamed.ApiResult;
import unnamed.AppConfigStore2;
import unnamed.BookmarkSyncHelper;
import unnamed.ContentComment;
import unnamed.CommentApi;
import unnamed.CryptoUtils;
import unnamed.DeviceIdProvider;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.MapBuilder;
import unnamed.BookmarkStore;
import unnamed.NetworkWarningDialog;
import unnamed.PlaybackRecord;
import unnamed.RecommendationVideo;
import unnamed.TextHelper;
import unnamed.ToastUtils;
import unnamed.UserSaveEntry;
import unnamed.VideoDetail;
import unnamed.VideoItem;
import unnamed.WindowUtilsKt;

/**
 * Plays a preroll ad and YouTube video content with info, comment and recommendation pages.
 */
public class YouTubeVideoContentActivity extends YouTubeActivity implements YouTubePlayer.OnInitializedListener {

    public static final String LOG_TAG = Logger2.tagOf(YouTubeVideoContentActivity.class);
    /**
     * Both request codes lead to the same action in onActivityResult: when the started comments
     * screen returns RESULT_OK, the comment list reloads from offset 0.
     */
    private static final int REQUEST_CODE_COMMENT_LIST = 100;
    private static final int REQUEST_CODE_REPLY = 101;

    /**
     * Parses the "complete_time" value in completeContentReward through getDateFormat; the Z
     * pattern expects a numeric zone offset such as +0900. SimpleDateFormat instances are not
     * thread-safe, so this shared static instance must be used from one thread at a time.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    /**
     * Pager position i shows page type pageTypes[i]. Without comments, position 1 holds
     * PAGE_CONTENT_MORE, so positions and page constants only line up in PAGE_TYPES_ALL.
     * updatePageTypes chooses between the two arrays.
     */
    public static final int[] PAGE_TYPES_NO_COMMENT = new int[]{ContentPagerAdapter.PAGE_CONTENT_INFO,
            ContentPagerAdapter.PAGE_CONTENT_MORE};
    public static final int[] PAGE_TYPES_ALL = new int[]{ContentPagerAdapter.PAGE_CONTENT_INFO,
            ContentPagerAdapter.PAGE_CONTENT_COMMENT,
            ContentPagerAdapter.PAGE_CONTENT_MORE};

    /**
     * Overlay shown over a preroll; created in bindListeners, shown by onPrerollStarted and
     * dismissed when the next video starts or the screen goes away.
     */
    public AdDialog adDialog;
    public NetworkWarningDialog networkDialog;
    /**
     * Set by bindContentInfo from the item's live flag; updateTimer then shows only the position,
     * because a live stream has no fixed duration.
     */
    public boolean live = false;
    public YouTubePlayerView playerView;
    public YouTubePlayer player;
    public View closeButton;
    public View liveImage;
    public TextView timerText;
    public CompoundButton muteCheckBox;
    public ViewPagerCustomDuration contentPager;
    public ContentPagerAdapter contentAdapter;
    public View likeView;
    public ImageView likeImage;
    public TextView likeCountText;
    public TextView commentTitle;
    public View infoTitle;
    public View listTitle;
    public View replayView;
    /**
     * Replaced on a reload from offset 0 and appended to when a later page is loaded in
     * loadCommentList.
     */
    public List<ContentComment> comments;
    public View contentTapView;
    public ViewGroup rootLayout;
    public View bookmarkView;
    public View shareView;
    public View commentWriteView;
    public AudioManager audioManager;
    public CommentWriteDialog writeCommentDialog;

    public VideoContentInfoView infoView;
    public VideoContentMoreView moreView;
    public ContentCommentView commentView;
    public List<RecommendationVideo> recommendations;
    public LoadingDialog loadingDialog;
    /**
     * Wall-clock millis of the last accepted comment submit, where 0 means none yet. Submits
     * within 10 seconds of it are refused. A failed save or edit resets it to 0 so the user can
     * retry at once.
     */
    public long lastCommentTime;

    /**
     * Keys are YouTube ids in insertion order. onPrerollListLoaded adds the preroll before
     * bindContentDetails adds the content, so getVideoIdList yields the preroll first.
     * startNewRecord replaces the map with an empty one.
     */
    public Map<String, VideoType> videoTypes;
    public PrerollAdInfo prerollInfo;
    /**
     * Non-null only while the progress timer runs, so startProgressTimer cannot schedule a second
     * timer.
     */
    public Timer progressTimer;
    /**
     * Player height per unit of width; a 1080 px wide view becomes (int)(1080 × 0.5625) = 607 px
     * tall.
     */
    public float aspectRatio = 9.0f / 16.0f;
    /**
     * Countdown length in milliseconds until the preroll can be skipped. 0 means no countdown, and
     * updateRewardTiming sets -1 once the countdown is over.
     */
    public int prerollSkipTime = 0;
    public Ad ad;
    public String videoId;
    public Disposable loadDisposable;
    public String from;
    /**
     * Statistics for the post now on screen; startNewRecord moves it into playRecords and puts a
     * fresh non-main record in its place.
     */
    public PlayRecord playRecord;
    /**
     * Stays -1 when the intent carries no ad; loadIntentData then skips the preroll request
     * entirely.
     */
    public int adId = -1;
    public VideoDetail videoInfo;
    public List<PlayRecord> playRecords;
    public int[] pageTypes;
    /**
     * Milliseconds of preroll play after which the reward is requested. 0 means the request waits
     * for the end of the video, and -1 marks that it was already sent, so it is sent at most once.
     * contentRewardTime follows the same rules for the content video.
     */
    public int prerollRewardTime = 0;
    public int contentRewardTime = 0;
    /**
     * Set in onPause and cleared in onResume; while set, back presses are ignored and onResume
     * knows to reload the video at lastPosition.
     */
    public boolean paused = false;
    /**
     * Music stream volume when the screen opened; onDestroy restores it whatever mute or key
     * changes happened meanwhile.
     */
    public int savedVolume;
    /**
     * Latest position reported by the timer, used by onResume to continue from the same
     * millisecond.
     */
    public int lastPosition = 0;
    public boolean fullscreen = false;

    /**
     * Set in the success callback of completeContentReward, even when the response carries errors;
     * onContentListClicked uses it to allow the recommendations page.
     */
    public boolean contentCompleted = false;
    /**
     * Volume that unmuting restores; setMuted(true) stores the current stream volume here before
     * it sets the stream to 0.
     */
    public int currentVolume;
    /**
     * Computed once while the activity object is built and used as the screen name in every
     * analytics event.
     */
    public final String screenName = AnalyticsHelper.buildScreenName(this);
    /**
     * Created on the thread that builds the activity, so the timer task can post updates back to
     * it rather than touching views from the timer thread.
     */
    public final Handler handler = new Handler();
    /**
     * Comment and reaction calls address the post through this id; it starts from the intent's
     * post id and is updated once the video details arrive.
     */
    public String resourceId;
    public boolean commentEnabled = false;
    /**
     * Comments loaded so far; onRefreshClicked passes it as the offset of the next page.
     */
    public int commentCount;
    public boolean hasMoreComments;
    /**
     * Replaced by the fetched counts in onCommentsLoaded; the like and comment counts are also
     * adjusted locally after reactions and list reloads.
     */
    public SocialCount socialCount = new SocialCount();
    /**
     * Blocks a second like tap until the reaction callback for the first one has run.
     */
    public boolean likeInProgress;

    /**
     * Pairs one post's preroll and content playback statistics. Only the record built in
     * loadIntentData has main set to true; startNewRecord builds the later ones with false. The
     * static accessors take the record as an argument.
     */
    public static class PlayRecord {
        public PlaybackRecord prerollRecord;
        public PlaybackRecord contentRecord;
        public int postId;
        public boolean main;

        public PlayRecord(boolean main) {
            this.main = main;
            this.prerollRecord = new PlaybackRecord();
            this.contentRecord = new PlaybackRecord();
        }

        public static PlaybackRecord getContentRecord(PlayRecord record) {
            return record.contentRecord;
        }

        public static boolean isMain(PlayRecord record) {
            return record.main;
        }

        public static int getPostId(PlayRecord record) {
            return record.postId;
        }

        public static PlaybackRecord getPrerollRecord(PlayRecord record) {
            return record.prerollRecord;
        }

        public static void setPostId(PlayRecord record, int postId) {
            record.postId = postId;
        }
    }

    /**
     * Wraps TYPE_PREROLL or TYPE_CONTENT for a YouTube id in videoTypes; getVideoType reports -1
     * for ids that are not registered.
     */
    public static class VideoType {
        public static final int TYPE_PREROLL = 0;
        public static final int TYPE_CONTENT = 1;

        public int type;

        public VideoType(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Initialize UI controls, load the entry request, and configure playback state.
        super.onCreate(savedInstanceState);
        // The layout is drawn under the status bar, so the root view is padded down by the status
        // bar height below.
        initializeEdgeToEdgeLayout();
        setContentView(R.layout.activity_video_content);
        rootLayout = findViewById(R.id.main_layout);
        rootLayout.setPadding(0, WindowUtilsKt.getStatusBarHeight(this), 0, 0);
        // Must follow the lookup of rootLayout, because bindViews brings the player view to the
        // front of it, and must come before loadIntentData, which can show the loading dialog that
        // bindViews creates.
        initialize();
        loadIntentData();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The mute listener is already bound, so checking the box here calls setMuted(true); with
        // a start volume of 0 it stores 0 in currentVolume and leaves the stream at 0.
        muteCheckBox.setChecked(savedVolume == 0);
        // Uses the post id that loadIntentData just stored in playRecord.
        bookmarkView.setSelected(BookmarkSyncHelper.isBookmarked(this, CommentApi.toResourceId(PlayRecord.getPostId(playRecord))));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug(LOG_TAG, "requestCode=%d, resultCode=%d, data=%s", requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // A reply sent or a comment changed in the other screen changes the list, so both results
        // reload the first page with the loading dialog.
        if (requestCode == REQUEST_CODE_COMMENT_LIST && resultCode == RESULT_OK) {
            loadCommentList(0);
        } else if (requestCode == REQUEST_CODE_REPLY && resultCode == RESULT_OK) {
            loadCommentList(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only exceptions from the saved-state call are swallowed; nothing of this screen is
        // written to the bundle here.
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable ignored) {
            // Failures while saving the instance state are ignored.
        }
    }

    @Override
    public void onDestroy() {
        // Pending bookmark changes made with the bookmark button are pushed before the screen goes
        // away.
        BookmarkSyncHelper.syncPendingBookmarks(this, null);

        // The details request is disposed first so its callbacks cannot bind views of a destroyed
        // activity.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        super.onDestroy();

        try {
            // Closes the comments screen if this activity started it for
            // REQUEST_CODE_COMMENT_LIST.
            finishActivity(REQUEST_CODE_COMMENT_LIST);
            dismissDialogs();
            if (player != null) {
                player.release();
            }
            // Restores the volume from onCreate, undoing mute and key changes.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);

            LockScreenActivity ma = LockScreenActivity.getInstance();
            if (ma != null) {
                ma.showAutoFloatingToast();
            }
            // Archives the current record and sends the whole play log. All steps share one try
            // block, so an exception in one of them skips the later ones and is only logged.
            requestRecord();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // While paused, back presses are ignored entirely.
        if (paused) {
            return;
        }

        // In fullscreen the first back press only leaves fullscreen, and the activity stays open.
        if (fullscreen) {
            fullscreen = false;
            player.setFullscreen(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        dismissDialogs();
        // Only a screen that really paused with videos registered reloads, starting again at the
        // last recorded position in milliseconds.
        if (videoTypes != null && paused) {
            try {
                if (player != null) {
                    player.loadVideo(videoId, lastPosition);
                }
            } catch (Exception e) {
                Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            }
        }
        paused = false;
    }

    /**
     * Closes every dialog the screen may have open; onResume calls it so no dialog survives a
     * return, and onDestroy calls it so none outlives the activity.
     */
    public final void dismissDialogs() {
        try {
            if (adDialog != null && adDialog.isShowing()) {
                adDialog.dismiss();
            }
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
            }
            if (writeCommentDialog != null && writeCommentDialog.isShowing()) {
                writeCommentDialog.dismiss();
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The timer stops before the player pauses so no progress tick reads a paused player or
        // counts toward a reward.
        stopProgressTimer();
        try {
            if (player != null) {
                player.pause();
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
        paused = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only computes the volume that unmuting will restore; the key is still passed to super,
        // which changes the real stream volume.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                // At 5 of 15 a volume-up gives currentVolume 6. Unchecking the box then calls
                // setMuted(false), which sets the stream to 6, but only if the box was checked,
                // since the listener runs only on a change.
                if (currentVolume < maxVolume) {
                    currentVolume = currentVolume + 1;
                } else {
                    currentVolume = maxVolume;
                }

                muteCheckBox.setChecked(false);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                currentVolume = currentVolume - 1;

                // At volume 1 a volume-down gives 0, which is raised to 1. Checking the box calls
                // setMuted(true), which stores the stream volume 1 in currentVolume and sets the
                // stream to 0, so unmuting later returns to 1.
                if (currentVolume <= 0) {
                    currentVolume = 1;
                    muteCheckBox.setChecked(true);
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        logScreenView();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // videoId was chosen by playNextVideo before playVideo asked the view to initialize, so
        // the first video loads right after setup.
        this.player = player;
        resizePlayerHeight(aspectRatio);
        loadPlayerVideo(videoId);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // Without a player the screen cannot play anything; the error dialog finishes the activity
        // when confirmed.
        showErrorDialog(getResources().getString(R.string.err_data_processing));
    }

    public final int getVideoType(String videoId) {
        // An id missing from the map, such as a null videoId before any video plays, gives -1, so
        // every preroll or content branch is skipped.
        if (videoTypes.containsKey(videoId)) {
            VideoType videoType = videoTypes.get(videoId);
            return videoType.getType();
        }
        return -1;
    }

    public void initialize() {
        // pageTypes must be chosen first, because bindViews sizes the pager's offscreen limit and
        // the adapter's page count from it.
        updatePageTypes();
        bindViews();
        bindListeners();
    }

    public void bindViews() {
        playerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        closeButton = findViewById(R.id.btn_close);

        liveImage = findViewById(R.id.img_video_live);
        muteCheckBox = (CompoundButton) findViewById(R.id.chk_mute);
        timerText = (TextView) findViewById(R.id.lbl_timer);

        contentPager = (ViewPagerCustomDuration) findViewById(R.id.viewpager_content);
        // Swiping stays off until onPlayStarted or completeContentReward turns it on, so the tabs
        // are the only way to switch pages before then.
        contentPager.setPagingEnabled(false);

        // With the limit equal to the page count, every page stays attached, so the single shared
        // info, comment and more views are never removed while shown.
        contentPager.setOffscreenPageLimit(pageTypes.length);
        likeView=findViewById(R.id.like_view);
        likeImage = findViewById(R.id.like_image_view);
        likeCountText = findViewById(R.id.like_count_text_view);
        infoTitle = findViewById(R.id.lbl_content_info_title_left);
        commentTitle = (TextView) findViewById(R.id.lbl_content_comment_title);
        listTitle = findViewById(R.id.lbl_content_info_title_right);
        contentTapView = findViewById(R.id.view_content_tap);
        infoTitle.setSelected(true);
        listTitle.setSelected(false);

        commentTitle.setSelected(false);
        replayView = findViewById(R.id.btn_content_replay);
        contentAdapter = new ContentPagerAdapter(getLayoutInflater());

        contentPager.setAdapter(contentAdapter);

        bookmarkView = findViewById(R.id.bookmark_image_view);
        shareView = findViewById(R.id.img_content_share);
        commentWriteView = findViewById(R.id.comment_write_view);
        // Keeps the player above its sibling views in the root layout.
        rootLayout.bringChildToFront(playerView);

        loadingDialog = new LoadingDialog(this);
        // The loading dialog cannot be cancelled by the user; only the request callbacks dismiss
        // it.
        loadingDialog.setCancelable(false);

        // Each page view is built once here and reused by ContentPagerAdapter, so data can be
        // bound to it before or after the pager asks for it.
        infoView = new VideoContentInfoView(this);
        moreView = new VideoContentMoreView(this);
        commentView = new ContentCommentView(this);
    }

    public final void bindListeners() {
        closeButton.setOnClickListener(v -> onCloseClicked(v));
        muteCheckBox.setOnCheckedChangeListener((btn, checked) -> onMuteChanged(btn, checked));
        // One animation object serves both the like and the bookmark button.
        Animation heartAnimation = AnimationUtils.loadAnimation(this, R.anim.content_like_scale);
        likeView.setOnClickListener(v -> { onLikeClicked(heartAnimation, v); } );
        contentPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tab highlighting follows the page type at the new position, not the position
                // itself, so it stays right when the comment page is absent.
                if (pageTypes[position] == ContentPagerAdapter.PAGE_CONTENT_INFO) {
                    infoTitle.setSelected(true);
                    commentTitle.setSelected(false);
                    listTitle.setSelected(false);
                } else if (pageTypes[position] == ContentPagerAdapter.PAGE_CONTENT_COMMENT) {
                    infoTitle.setSelected(false);
                    commentTitle.setSelected(true);
                    listTitle.setSelected(false);
                } else if (pageTypes[position] == ContentPagerAdapter.PAGE_CONTENT_MORE) {
                    infoTitle.setSelected(false);
                    commentTitle.setSelected(false);
                    listTitle.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        infoTitle.setOnClickListener(this::onContentInfoClicked);
        commentTitle.setOnClickListener(this::onCommentTabClicked);
        listTitle.setOnClickListener(this::onContentListClicked);
        replayView.setOnClickListener(v -> onReplayClicked(v));
        bookmarkView.setOnClickListener(v -> {onBookmarkClicked(heartAnimation, v);});
        shareView.setOnClickListener(v -> onShareClicked(v));
        commentWriteView.setOnClickListener(v -> onCommentWriteClicked(v));

        // ad
        adDialog = new AdDialog(this);
        // Actions on the preroll overlay: landing and skip mark the preroll record, skip moves on
        // to the content video, mute toggles the shared box, and dismissing the overlay closes the
        // whole screen.
        adDialog.setListener(new AdDialog.AdDialogListener() {
            @Override
            public void onLandingClicked() {
                try {
                    if (adDialog != null && adDialog.isShowing()) {
                        adDialog.dismiss();
                    }

                    String landingUrl = prerollInfo.getLandingUrl();
                    String osid = prerollInfo.getYoutubeId();

                    AnalyticsHelper.trackEvent("btn_ad_landing", screenName, "youtube_id", osid);

                    PlaybackRecord playbackRecord = PlayRecord.getPrerollRecord(playRecord);
                    // The preroll record is marked before the page opens, so the landing counts
                    // even if opening fails.
                    playbackRecord.setLanded(true);

                    openLandingPage(landingUrl);
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                }
            }

            @Override
            public void onSkipClicked() {
                AnalyticsHelper.trackEvent("btn_skip", screenName);

                PlaybackRecord playbackRecord = PlayRecord.getPrerollRecord(playRecord);
                playbackRecord.setSkipped(true);

                // Skipping marks the preroll record, so recordWatchProgress stops updating its
                // watch time, and the next registered id, the content, plays.
                onNextVideo();
            }

            @Override
            public void onMuteRequested() {
                // Clicking the box runs the same listener path as a user tap, so setMuted keeps
                // the stored volume in step.
                muteCheckBox.performClick();
            }

            @Override
            public void onDismissed() {
                finish();
            }
        });

        //  comment
        commentView.setOnWidgetClickListener(new ContentCommentView.CommentClickListener(){
            @Override
            public void onEditClicked(ContentComment item) {
                try {
                    if (writeCommentDialog != null && writeCommentDialog.isShowing()) {
                        writeCommentDialog.dismiss();
                    }
                    // A fresh dialog replaces any open one; showCommentEditDialog below then fills
                    // it and binds its actions.
                    writeCommentDialog = new CommentWriteDialog(YouTubeVideoContentActivity.this);
                    writeCommentDialog.show();
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                showCommentEditDialog(item);
            }

            @Override
            public void onReplyClicked(ContentComment comment) {
                // The comments screen opens on the replies of this comment; a RESULT_OK reply
                // reloads the list here.
                Intent intent = new Intent(YouTubeVideoContentActivity.this, ContentCommentsActivity.class);
                intent.putExtra("extra_from", from);
                intent.putExtra("extra_post_type", 1);
                intent.putExtra("extra_resource_id", CommentApi.toResourceId(PlayRecord.getPostId(playRecord)));
                intent.putExtra("extra_parent_comment_id", comment.getId());
                intent.putExtra("extra_list_section_position", 0);
                startActivityForResult(intent, REQUEST_CODE_REPLY);
            }

            @Override
            public void onRefreshClicked() {
                // Loads the next page starting after the comments already shown; offsets above 0
                // append without the loading dialog.
                loadCommentList(commentCount);
            }

            @Override
            public void onReactionClicked(int commentId) {
                reactToComment(commentId);
            }

            @Override
            public void onOpenListClicked(int sectionPosition) {
                openCommentList(sectionPosition);
            }

            @Override
            public void onDeleteClicked(int commentId) {
                deleteComment(commentId);
            }
        });
    }

    private void onCloseClicked(View v) {
        AnalyticsHelper.trackEvent("btn_close", screenName);
        // Watch time is saved only while playing. A content record already marked completed by
        // replay keeps its first watch time.
        if (player != null && player.isPlaying()) {
            int currentTime = player.getCurrentTimeMillis();
            if (getVideoType(videoId) == VideoType.TYPE_PREROLL) {
                PlaybackRecord prerollPlaybackRecord = PlayRecord.getPrerollRecord(playRecord);
                prerollPlaybackRecord.setWatch(currentTime);
            } else if (getVideoType(videoId) == VideoType.TYPE_CONTENT) {
                if (!PlayRecord.getContentRecord(playRecord).isCompleted()) {
                    PlaybackRecord contentPlaybackRecord = PlayRecord.getContentRecord(playRecord);
                    contentPlaybackRecord.setWatch(currentTime);
                }
            }
        }
        finish();
    }

    private void onMuteChanged(CompoundButton button, boolean checked) {
        setMuted(checked);
    }

    private void onCommentWriteClicked(View v) {
        try {
            if (writeCommentDialog != null && writeCommentDialog.isShowing()) {
                writeCommentDialog.dismiss();
            }
            // Each tap builds a new dialog and binds its save action only after showing it.
            writeCommentDialog = new CommentWriteDialog(this);
            writeCommentDialog.show();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        bindWriteCommentAction();
        AnalyticsHelper.trackEvent("comment_write_view", screenName, "from", from, "resource_id", CommentApi.toResourceId(PlayRecord.getPostId(playRecord)));
    }

    private void onLikeClicked(Animation heartAnimation, View v) {
        if (likeInProgress) {
            return;
        }
        likeInProgress = true;
        // The button flips at once and sendLikeReaction's callback sets the final state from the
        // server answer.
        boolean liked = !likeView.isSelected();
        likeView.setSelected(liked);
        likeImage.clearAnimation();
        likeImage.startAnimation(heartAnimation);
        sendLikeReaction(liked);
        AnalyticsHelper.trackEvent("like_view", screenName,
                "from", from, "resource_id", CommentApi.toResourceId(PlayRecord.getPostId(playRecord)), "is_liked", liked);
    }

    private void onContentInfoClicked(View v) {
        AnalyticsHelper.trackEvent("btn_content_info", screenName, "youtube_id", videoId);
        // Pager position 0 always holds the info page.
        contentPager.setCurrentItem(0);
    }

    private void onCommentTabClicked(View v) {
        AnalyticsHelper.trackEvent("btn_content_comment", screenName, "youtube_id", videoId);
        // Jumps to pager position 1, the comment page when comments are enabled.
        contentPager.setCurrentItem(1);
    }

    private void onContentListClicked(View v) {
        int recommendCount = 0;
        if (videoInfo != null) {
            recommendCount = videoInfo.getRecommendCount();
        }

        // Recommendations stay locked until the content completion was reported.
        if (contentCompleted || recommendCount <= 0) {
            AnalyticsHelper.trackEvent("btn_content_list", screenName, "youtube_id", videoId);
            // Jumps to pager position 2, the last page when comments are enabled.
            contentPager.setCurrentItem(2);
        } else {
            ToastUtils.showToast(this, R.string.disable_recommand_content_list);
        }
    }

    private void onReplayClicked(View v) {
        AnalyticsHelper.trackEvent("btn_content_replay", screenName, "youtube_id", videoId);
        PlayRecord playbackRecord = playRecord;
        PlaybackRecord contentPlaybackRecord = PlayRecord.getContentRecord(playbackRecord);
        // Marking the content as completed stops further watch-time updates and lets onPlayStarted
        // show full controls and enable paging for the replay.
        contentPlaybackRecord.setCompleted(true);
        // Reloads the same id through loadPlayerVideo, which also sets the player listeners again.
        loadPlayerVideo(videoId);
    }

    private void onBookmarkClicked(Animation heartAnimation, View v) {
        bookmarkView.startAnimation(heartAnimation);
        boolean bookmarked = !bookmarkView.isSelected();
        // The last argument is 1 except when the screen was opened from the lock screen view,
        // where it is 0.
        BookmarkSyncHelper.saveBookmark(this,
                CommentApi.toResourceId(PlayRecord.getPostId(playRecord)),
                bookmarked,
                !"lock_screen_view".equals(from) ? 1 : 0);
        // The new state is shown at once; BookmarkSyncHelper keeps the pending change, and
        // onDestroy syncs it.
        bookmarkView.setSelected(bookmarked);
        ToastUtils.showMessage(this, bookmarked ? "콘텐츠가 북마크되었습니다.\n앱 내 [콘텐츠 모아보기]에서 확인하세요." : "북마크가 해제되었습니다.");
        AnalyticsHelper.trackEvent("btn_bookmark", screenName,
                "from", from, "resource_id", CommentApi.toResourceId(PlayRecord.getPostId(playRecord)), "is_bookmarked", bookmarked);
    }

    private void onShareClicked(View v) {
        AnalyticsHelper.trackEvent("share_button", screenName,
                "from", from, "resource_id", CommentApi.toResourceId(PlayRecord.getPostId(playRecord)));

        PlayRecord playbackRecord = playRecord;
        PlaybackRecord contentPlaybackRecord = PlayRecord.getContentRecord(playbackRecord);
        // The share is recorded before the chooser opens, whether or not the user completes it.
        contentPlaybackRecord.setShared(true);
        shareVideo();
    }

    public void openCommentList(int sectionPosition) {
        Intent intent = new Intent(this, ContentCommentsActivity.class);
        intent.putExtra("extra_from", from);
        intent.putExtra("extra_post_type", 1);
        // Uses resourceId, while onReplyClicked derives the same kind of id from the record's post
        // id; both come from CommentApi.toResourceId.
        intent.putExtra("extra_resource_id", resourceId);
        intent.putExtra("extra_list_section_position", sectionPosition);
        startActivityForResult(intent, REQUEST_CODE_COMMENT_LIST);
    }

    public final void sendLikeReaction(boolean liked) {
        Logger2.debug(LOG_TAG, "requestVideoReaction like " + liked);

        // A comment id of -1 makes the reaction apply to the post identified by resourceId rather
        // than to a comment.
        CommentApi.sendReaction(resourceId, -1, liked, new CommentApi.ReactionCallback() {
            @Override
            public void onReacted(String status, boolean isSuccess) {
                // With 4 likes, a successful like gives 5. Any other reported outcome, including a
                // successful unlike, lowers the count by one but never below 0, and the button
                // ends selected only for a successful like.
                if (isSuccess && liked) {
                    socialCount.setLikesCount(socialCount.getLikesCount() + 1);
                } else {
                    if (socialCount.getLikesCount() > 0) {
                        socialCount.setLikesCount(socialCount.getLikesCount() - 1);
                    }
                }
                updateLikeCountText();
                likeView.setSelected(isSuccess && liked);
                likeInProgress = false;
            }

            @Override
            public void onSelfComment () {
                // A refused or failed reaction reverts the optimistic toggle and releases the tap
                // guard.
                likeView.setSelected(!liked);
                likeInProgress = false;
            }

            @Override
            public void onAlreadyReacted() {
                likeView.setSelected(!liked);
                likeInProgress = false;
            }

            @Override
            public void onError() {
                likeView.setSelected(!liked);
                likeInProgress = false;
                ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.err_data_processing);
            }
        });
    }

    public final void editComment(int commentId, String content) {
        try {
            // The loading dialog is shown only if not already visible; a failure to show it is
            // logged and the edit still goes ahead.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        CommentApi.editComment(content, commentId, new CommentApi.CommentActionCallback() {
            @Override
            public void onSuccess() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // The list reloads from the first page so the edited text shows, and the write
                // dialog closes only on success so the text is not lost on failure.
                loadCommentList(0);
                ToastUtils.showMessage(YouTubeVideoContentActivity.this, "댓글이 수정되었습니다");
                if (writeCommentDialog != null && writeCommentDialog.isShowing()) {
                    writeCommentDialog.dismiss();
                }
            }

            @Override
            public void onError() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    // Clears the 10-second throttle so the failed edit can be sent again at once.
                    lastCommentTime = 0;
                    ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.err_data_processing);

                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.toString());
                }
            }
        });
    }

    public final void deleteComment(int commentId) {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        Logger2.debug(LOG_TAG, "requestCommentDelete ");

        // On success the first page reloads so the deleted comment disappears; on error only a
        // toast is shown.
        CommentApi.deleteComment(commentId, new CommentApi.CommentActionCallback() {
            @Override
            public void onSuccess() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.comment_delete_success);
                loadCommentList(0);
            }

            @Override
            public void onError() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.err_data_processing);

                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.toString());
                }
            }
        });
    }

    public final void reactToComment(int commentId) {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        Logger2.debug(LOG_TAG, "requestCommentReaction ");
        // A null resource id with a real comment id targets that comment; the reaction is always a
        // like.
        CommentApi.sendReaction(null, commentId, true, new CommentApi.ReactionCallback() {
            @Override
            public void onReacted(String status, boolean isSuccess) {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // A reported failure dismisses the dialog but shows nothing and leaves the list as
                // it is.
                if (isSuccess) {
                    ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.comment_reaction_success);
                    loadCommentList(0);
                }
            }

            @Override
            public void onSelfComment () {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showMessage(YouTubeVideoContentActivity.this, "본인 댓글에는 좋아요 할 수 없습니다.");

                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.toString());
                }
            }

            @Override
            public void onAlreadyReacted() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showMessage(YouTubeVideoContentActivity.this, "이미 좋아요 한 댓글입니다.");

                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.toString());
                }
            }

            @Override
            public void onError() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.err_data_processing);

                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.toString());
                }
            }
        });
    }

    public final void saveComment(String comment) {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // A parent id of -1 posts a top-level comment on the post.
        CommentApi.saveComment(comment, resourceId, -1, new CommentApi.CommentActionCallback() {
            @Override
            public void onSuccess() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // The new comment shows after the reload from the first page; the dialog closes
                // only on success.
                loadCommentList(0);
                ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.comment_save_success);
                if (writeCommentDialog != null && writeCommentDialog.isShowing()) {
                    writeCommentDialog.dismiss();
                }
            }

            @Override
            public void onError() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    lastCommentTime = 0;
                    ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.err_data_processing);

                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.toString());
                }
            }
        });
    }

    public final void loadCommentList(int offset) {
        // Offset 0 is a full reload behind the loading dialog; a positive offset fetches one more
        // page without blocking the screen.
        if (offset <= 0) {
            try {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } catch (Exception e) {
                Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        Logger2.debug(LOG_TAG, "requestCommentList ");

        CommentApi.fetchComments(resourceId, -1, offset, new CommentApi.CommentListCallback() {
            @Override
            public void onLoaded(List<ContentComment> commentList, int totalCount, int bestCount) {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                try {
                    // With offset 20, 20 comments returned and 45 in total, commentCount becomes
                    // 40 and hasMoreComments stays true.
                    commentCount = offset + commentList.size();
                    hasMoreComments = commentCount < totalCount;

                    // A later page is appended to the current list; a first page replaces it.
                    if (offset > 0) {
                        comments.addAll(commentList);
                    } else {
                        comments = commentList;
                    }

                    // The count shown excludes best comments: 45 in total with 3 best shows 42.
                    socialCount.setCommentsCount(totalCount - bestCount);
                    commentView.setData(comments, hasMoreComments);
                    commentView.refresh();
                    updateCommentCountText();

                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                    ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.err_data_processing);
                }
            }

            @Override
            public void onError() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.err_data_processing);

                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.toString());
                }
            }
        });
    }

    public final void loadIntentData() {
        Intent intent = getIntent();
        // Without an intent nothing can be loaded, so the screen closes.
        if (intent == null) {
            finish();
            return;
        }

        try {
            videoTypes = new LinkedHashMap<>();
            playRecords = new ArrayList<>();
            // The first record is the main one; records built later by startNewRecord are not.
            playRecord = new PlayRecord(true);

            from = intent.getStringExtra("extra_from");
            ad = intent.getParcelableExtra("ad_object");
            String adId = intent.getStringExtra("ad_id");
            String postId = intent.getStringExtra("post_id");

            // A parcelled Ad takes precedence over the string extras. With neither, adId stays -1
            // and the record keeps its default post id.
            if (ad != null) {
                this.adId = ad.getAdId();
                PlayRecord.setPostId(playRecord, ad.getPostId());

            } else if (!TextUtils.isEmpty(adId) && !TextUtils.isEmpty(postId)) {
                // A non-numeric extra throws NumberFormatException here; it is logged and the load
                // stops.
                this.adId = Integer.parseInt(adId);
                PlayRecord.setPostId(playRecord, Integer.parseInt(postId));
            }

            resourceId = CommentApi.toResourceId(PlayRecord.getPostId(playRecord));

            Logger2.debug(LOG_TAG, "loadData ad_id : %d post_id : %d ", this.adId, PlayRecord.getPostId(playRecord));
            // Without an ad no preroll is requested, and loading goes straight to the content
            // details.
            if (this.adId < 0) {
                onPrerollListLoaded(null);
            } else {
                loadPrerollDetails(this.adId, PlayRecord.getPostId(playRecord));
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    public final Observable<Pair<List<SocialCount>, ApiResult<ContentComment>>> buildDetailsObservable(String resourceId) {
        // zip emits one pair only after both requests have emitted, and an error from either ends
        // the whole stream with that error.
        return Observable.zip(
                ApiRepository.INSTANCE.fetchSocialCounts(resourceId),
                ApiRepository.INSTANCE.fetchCommentList(resourceId, 0),
                createPairZipper()
        );
    }

    public final BiFunction<List<SocialCount>, ApiResult<ContentComment>, Pair<List<SocialCount>, ApiResult<ContentComment>>> createPairZipper() {
        // Builds the android.util.Pair that carries the counts in first and the comment response
        // in second.
        return Pair::new;
    }

    private ObservableSource<Pair<List<SocialCount>, ApiResult<ContentComment>>> onVideoInfoLoaded(VideoDetail video) throws Exception {
        // The details are stored first, so that the resourceId used by the counts and comments
        // requests comes from the loaded post.
        videoInfo = video;
        resourceId = CommentApi.toResourceId(video.getPostId());
        return buildDetailsObservable(resourceId);
    }

    private void showLoadingDialog(Disposable disposable) throws Exception {
        // Runs when the chain is subscribed, on the subscribing thread.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoadingDialog() throws Exception {
        // Runs on completion or error; a disposed chain does not trigger it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void onCommentsLoaded(Pair<List<SocialCount>, ApiResult<ContentComment>> data) throws Exception {
        List<SocialCount> socialInfo = data.first;
        // An empty counts list keeps the previous socialCount and leaves the like and count views
        // as they were.
        if (socialInfo.size() > 0) {
            socialCount = socialInfo.get(0);
            likeView.setSelected(socialCount.isLiked());
            updateLikeCountText();
            updateCommentCountText();
        }

        ApiResult<ContentComment> response = data.second;
        List<ContentComment> commentList = response.getBody();
        JSONObject meta = response.getMeta();
        int totalCount = 0;
        int bestCount = 0;
        // Missing meta or missing keys leave both counts at 0, so hasMoreComments becomes false.
        if (meta != null) {
            if (meta.has("total_count")) {
                totalCount = meta.getInt("total_count");
            }
            if (meta.has("best_count")) {
                bestCount = meta.getInt("best_count");
            }
        }

        commentCount = commentList.size();
        hasMoreComments = commentCount < totalCount;
        comments = commentList;
        socialCount.setCommentsCount(totalCount - bestCount);
        // Binding the details registers the content id and starts playback, so playback waits for
        // counts and comments to arrive.
        bindContentDetails(videoInfo);
    }

    private void onCommentsError(Throwable err) throws Exception {
        comments = new ArrayList<>();
        socialCount.setCommentsCount(0);
        // Even when counts or comments fail, the content is still bound and queued with an empty
        // comment list, if the video info was loaded. The error dialog then closes the screen
        // once confirmed.
        if (videoInfo != null) {
            bindContentDetails(videoInfo);
        }

        Logger2.error(LOG_TAG, "error=%s", err.getMessage());
        showErrorDialog(getResources().getString(R.string.err_data_processing));
    }

    public final void startNewRecord(PlayRecord playbackRecord) {
        // The new map makes playNextVideo start from the first id registered later, while the
        // archived record keeps its statistics for buildLogParams.
        videoTypes = new LinkedHashMap<>();
        videoId = null;
        playRecords.add(playbackRecord);
        playRecord = new PlayRecord(false);
    }

    public final void onPrerollStarted(String videoId) {
        // Only preroll ids bring up the overlay; content ids do nothing here.
        if (getVideoType(videoId) == VideoType.TYPE_PREROLL) {
            // A reward time of -1 means the reward was already requested, so a reload after resume
            // does not show the overlay or report the start again.
            if (prerollRewardTime == -1) {
                return;
            }
            try {
                if (adDialog != null && !adDialog.isShowing()) {
                    adDialog.show();
                }
            } catch (Exception e) {
                Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            notifyPrerollStart();
            String adMessage = prerollInfo.getMessage();
            if (!TextUtils.isEmpty(adMessage)) {
                // The overlay keeps its default message when the preroll carries none.
                adDialog.setPrerollMessage(adMessage);
            }
            showRewardToast();
        }
    }

    public final void onPlaybackFinished() {
        // At the end of the content, replay is offered and the pager moves to item 2 unless item 1
        // is showing.
        if (getVideoType(videoId) == VideoType.TYPE_CONTENT) {
            replayView.setVisibility(View.VISIBLE);
            if (contentPager.getCurrentItem() != ContentPagerAdapter.PAGE_CONTENT_COMMENT) {
                contentPager.setCurrentItem(ContentPagerAdapter.PAGE_CONTENT_MORE);
            }
        }

        // The final tick shows the full duration and settles the watch time and any end-of-video
        // reward before the timer stops.
        updateTimer(true);
        stopProgressTimer();
        // After the preroll this starts the content; after the content there is no next id, so
        // nothing more plays.
        playNextVideo();
    }

    public final void playNextVideo() {
        try {
            if (adDialog != null && adDialog.isShowing()) {
                adDialog.dismiss();
            }

            // With map {preroll, content}: no videoId picks the preroll; at the preroll's end
            // index 1 picks the content; at the content's end index 2 is past the size of 2 and
            // the method returns.
            if (TextUtils.isEmpty(videoId)) {
                videoId = getVideoIdList().get(0);

            } else {
                int index = getVideoIdList().indexOf(videoId);
                index++;

                if (index < getVideoIdList().size()) {
                    videoId = getVideoIdList().get(index);

                } else {
                    return;
                }
            }

            // Rebinds the info, comment and recommendation views for the video about to play; it
            // does nothing until the details are loaded.
            refreshLayout();

            if (getVideoType(videoId) == VideoType.TYPE_PREROLL) {
                // Without the consent flag, a preroll waits behind the network warning dialog,
                // whose action plays the videoId current when the user confirms.
                if (!AdIdPrefs.isConsentGiven()) {
                    if (networkDialog == null) {
                        networkDialog = new NetworkWarningDialog(this);
                        // The listener is set only when the dialog is first built; it reads the
                        // videoId field at the moment it runs.
                        networkDialog.setListener(() -> playVideo(videoId));
                    }
                    if (!networkDialog.isShowing()) {
                        networkDialog.show();
                    }
                } else {
                    playVideo(videoId);
                }
            } else {
                playVideo(videoId);
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    public final void playVideo(String videoId) {
        try {
            // Before a player exists, initializing the view leads to onInitializationSuccess,
            // which loads the videoId field, or to onInitializationFailure.
            if (player != null) {
                player.loadVideo(videoId);
            } else {
                playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    public final void showRewardToast() {
        Resources res = getResources();
        int rewardTime = 0;
        int reward = 0;

        if (prerollInfo != null) {
            reward = prerollInfo.getRewardAmount();
            rewardTime = prerollInfo.getRewardTime();
        }

        // With no reward amount no toast appears. A reward time above 0 names the seconds to
        // watch; otherwise the text announces a reward at the end.
        if (reward > 0) {
            String toast = rewardTime > 0 ? res.getString(R.string.preroll_reward_toast_time_set, rewardTime) : res.getString(R.string.preroll_reward_toast_complete);
            if (adDialog != null) {
                PlayRecord playbackRecord = playRecord;
                PlaybackRecord prerollPlaybackRecord = PlayRecord.getPrerollRecord(playbackRecord);
                // The toast is skipped once the preroll record holds a reward.
                if (prerollPlaybackRecord.getReward() == 0) {
                    adDialog.showToast(toast, reward);
                }
            }
        }
    }

    public final void updatePageTypes() {
        // Read from the app config each time, so the choice holds only from the moment initialize
        // runs.
        commentEnabled = AppConfigStore2.isVideoContentCommentEnabled();
        pageTypes = commentEnabled ? PAGE_TYPES_ALL : PAGE_TYPES_NO_COMMENT;
    }

    public final void completePrerollReward() {
        Logger2.debug(LOG_TAG, "network requestPrerollComplete");

        AdIdManager dataContract = AdIdManager.getInstance();
        // Returns early only when preroll info exists and grants nothing; without preroll info the
        // request is still sent.
        if (prerollInfo != null && prerollInfo.getRewardAmount() <= 0) {
            return;
        }

        // The nickname is sent both in plain form and encrypted, with an empty string when there
        // is no nickname; the device id is sent only encrypted.
        Map<String, Object> params = MapBuilder.of("nickname", AdIdManager.getNickname(),
                "nickname_enc", AdIdManager.getNickname() == null ? "" : CryptoUtils.encrypt(AdIdManager.getNickname()),
                "device_id", CryptoUtils.encrypt(DeviceIdProvider.getDeviceId(this)),
                "ad_id", Integer.toString(adId),
                "post_id", PlayRecord.getPostId(playRecord)
        );

        if (prerollInfo != null) {
            params.put("pr_ad_id", prerollInfo.getId());
        }

        dataContract.getApi().completePreroll(this, params, new AdApiContract.AdCallback<JSONObject>() {

            // A failed request is ignored: no toast is shown and the reward is not requested
            // again, because the reward time is already -1.
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                Logger2.debug(LOG_TAG, "requestPrerollComplete response=%s", response);
                try {
                    JSONObject options = response.getJSONObject("options");
                    int statusCode = options.getInt("status_code");
                    // Integer division accepts every status from 200 to 299; 201 / 100 is 2, while
                    // 302 / 100 is 3.
                    if (statusCode / 100 == 2) {
                        JSONArray results = response.getJSONArray("body");
                        JSONObject result = results.getJSONObject(0);

                        int reward = result.getInt("reward");
                        // A positive reward is added, shown in the overlay if it is still visible
                        // or as a toast otherwise, and stored in the preroll record; that stops
                        // showRewardToast from repeating its offer.
                        if (reward > 0) {
                            dataContract.addReward(YouTubeVideoContentActivity.this, reward);
                            if (adDialog != null && adDialog.isShowing()) {
                                adDialog.showReward(reward);
                            } else {
                                ToastUtils.showMessage(YouTubeVideoContentActivity.this, TextHelper.formatCashSaved(YouTubeVideoContentActivity.this, reward));
                            }
                            PlayRecord playbackRecord = playRecord;
                            PlaybackRecord prerollPlaybackRecord = PlayRecord.getPrerollRecord(playbackRecord);
                            prerollPlaybackRecord.addReward(reward);
                        }
                    } else {
                        // Only the first error message is shown; a missing errors array throws and
                        // lands in the catch below.
                        JSONArray errors = response.getJSONArray("errors");
                        if (errors.length() > 0) {
                            JSONObject error = errors.getJSONObject(0);
                            String message = error.getString("message");
                            ToastUtils.showMessage(YouTubeVideoContentActivity.this, message);
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                    ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.lock_screen_execute_video_iga_fail);
                }
            }
        });
    }

    public final void notifyPrerollStart() {
        Logger2.debug(LOG_TAG, "requestPrerollVideoStart");

        Map<String, Object> params = MapBuilder.of("nickname", AdIdManager.getNickname(),
                "nickname_enc", AdIdManager.getNickname() == null ? "" : CryptoUtils.encrypt(AdIdManager.getNickname()),
                "device_id", CryptoUtils.encrypt(DeviceIdProvider.getDeviceId(this)),
                "ad_id", Integer.toString(adId),
                "post_id", PlayRecord.getPostId(playRecord)
        );
        if (prerollInfo != null) {
            params.put("pr_ad_id", prerollInfo.getId());
        }

        // Sent without a callback; its result does not affect playback.
        AdIdManager.getInstance().getApi().startPreroll(this, params);
    }

    public final void refreshLayout() {
        try {
            Logger2.debug(LOG_TAG, "setLayout");
            // Nothing is bound until both the video map and the details exist.
            if (videoTypes == null || videoInfo == null) {
                return;
            }

            // An empty item list throws here, and the catch below skips the whole rebind.
            VideoItem videoItem = videoInfo.getVideoItems().get(0);

            if (socialCount != null) {
                likeView.setSelected(socialCount.isLiked());
            }

            if (videoInfo != null) {
                if (commentEnabled) {
                    commentTitle.setVisibility(View.VISIBLE);
                } else {
                    commentTitle.setVisibility(View.GONE);
                }
                // getItemPosition returns POSITION_UNCHANGED, so this keeps the existing page
                // views and only refreshes pager state.
                contentAdapter.notifyDataSetChanged();
                contentTapView.setVisibility(View.VISIBLE);

                infoView.setData(videoInfo);
                infoView.bindData();

                bindContentInfo(videoInfo.getVideoItems().get(0));

                // Recommendations are replaced only when the details carry them; otherwise the
                // previous list stays in place.
                if (videoInfo.getRecommendations() != null) {
                    recommendations = videoInfo.getRecommendations();
                    moreView.setData(recommendations);
                    moreView.refresh();
                }

                commentView.setData(comments, hasMoreComments);
                commentView.refresh();
                // Both scrolling views return to the top for the newly bound video.
                refreshInfoViews();
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    public final void onNextVideo() {
        // Called by the overlay's skip action; it moves to the next registered id in the same way
        // as the end of a video.
        playNextVideo();
    }

    public final void bindContentInfo(VideoItem videoItem) {
        try {
            // Only a flag of exactly 1 counts as live; any other value hides the badge and leaves
            // the full time display.
            if (videoItem.getLiveFlag() == 1) {
                liveImage.setVisibility(View.VISIBLE);
                live = true;
            } else {
                liveImage.setVisibility(View.INVISIBLE);
                live = false;
            }

            String landingUrl = videoItem.getLandingUrl();
            // The URL is captured per item, so a later bind replaces the listener with the new
            // item's URL.
            infoView.setLandingClickListener(v -> onLandingClicked(landingUrl, v));
            updateLikeCountText();

        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    private void onLandingClicked(String landingUrl, View v) {
        try {
            AnalyticsHelper.trackEvent("btn_content_landing", screenName, "youtube_id", videoId);
            PlayRecord playbackRecord = playRecord;
            PlaybackRecord contentPlaybackRecord = PlayRecord.getContentRecord(playbackRecord);
            // The content record is marked landed before the page opens.
            contentPlaybackRecord.setLanded(true);
            openLandingPage(landingUrl);

        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    public final void openLandingPage(String landingUrl) {
        try {
            Logger2.debug(LOG_TAG, "openLangingPage=%s", landingUrl);
            // All spaces are removed before the URL is built, so "a b" becomes "ab".
            landingUrl = AdIdManager.getInstance().buildUrl(landingUrl.replace(" ", ""));
            LockScreenActivity ma = LockScreenActivity.getInstance();
            // Landing pages open through the lock screen activity while it is alive; a video
            // opened from the app's lists opens the page from this screen, as those lists do.
            if (ma != null) {
                ma.openLandingPage(landingUrl);
            } else {
                Intent intent = new Intent(this, LockScreenWebViewActivity.class);
                intent.putExtra("extra_from", screenName);
                intent.putExtra("extra_landing_url", landingUrl);
                startActivity(intent);
            }

        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    public final void bindContentDetails(VideoDetail videoInfo) {
        // The record takes the post id from the details, which matters after a recommendation,
        // where the new record starts without one.
        PlayRecord.setPostId(playRecord, videoInfo.getPostId());
        updateCommentCountText();

        // Without items no content is registered and playback never starts.
        if (videoInfo.getVideoItems() == null) {
            return;
        }

        VideoItem videoItem = videoInfo.getVideoItems().get(0);
        if (videoItem != null) {
            PlayRecord playbackRecord = playRecord;
            PlaybackRecord contentPlaybackRecord = PlayRecord.getContentRecord(playbackRecord);
            contentPlaybackRecord.setId(videoItem.getId());

            if (videoInfo.getRewardTime() > 0) {
                // Seconds become milliseconds, so 30 becomes 30000; 0 or less becomes 0, which
                // means the reward comes at the end of the video.
                contentRewardTime = videoInfo.getRewardTime() * 1000;
            } else {
                contentRewardTime = 0;
            }

            Logger2.debug(LOG_TAG, "timing mContentRewardTiming " + contentRewardTime);

            String videoId = videoItem.getVideoId();
            VideoType videoType = new VideoType(VideoType.TYPE_CONTENT);
            // An empty id is not registered, so playNextVideo only finds the preroll, if any.
            if (!TextUtils.isEmpty(videoId)) {
                videoTypes.put(videoId, videoType);
            }

            playNextVideo();
        }
    }

    public final List<String> getVideoIdList() {
        // A fresh list is built in map order on each call; playNextVideo calls this several times,
        // so the map must not change in between.
        List<String> videoIds = new ArrayList<>();
        if (videoTypes != null) {
            Iterator<String> iter = videoTypes.keySet().iterator();
            while(iter.hasNext()) {
                String videoId = iter.next();
                videoIds.add(videoId);
            }
        }
        return videoIds;
    }

    /**
     * Loads the video post details, then its social counts and comments.
     */
    public final void requestContentVideoDetails(int postId, int videoId) {
        Logger2.debug(LOG_TAG, "requestContentVideoDetails postId = %d videoId = %d", postId, videoId);

        // The details feed the counts-and-comments zip through flatMap; the loading dialog covers
        // the whole chain. No scheduler is set here, so callbacks run on whatever thread the
        // repository's observables emit on. Only the latest subscription is kept for onDestroy to
        // dispose.
        loadDisposable = ApiRepository.INSTANCE.fetchVideoPostDetails(postId, 1, videoId)
                .flatMap(this::onVideoInfoLoaded)
                .doOnSubscribe(this::showLoadingDialog)
                .doOnTerminate(this::hideLoadingDialog)
                .subscribe(this::onCommentsLoaded, this::onCommentsError);
    }

    public final void refreshInfoViews() {
        // Called from refreshLayout after new data is bound, so a new video starts with both pages
        // at the top.
        infoView.scheduleScrollToTop();
        moreView.scrollToTop();
    }

    public final void loadPlayerVideo(String defaultVideoId) {
        try {
            Logger2.debug(LOG_TAG, "play youtubeId : " + defaultVideoId);

            // The chromeless style hides the player controls until onPlayStarted or
            // completeContentReward switches to the default style.
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
            player.loadVideo(defaultVideoId);
            // New listener objects are set on every load, replacing the previous ones, so each
            // event reaches only one listener.
            player.setPlaybackEventListener(new PlaybackListener());
            player.setPlayerStateChangeListener(new PlayerStateListener());
            player.setOnFullscreenListener(isFullscreen -> onFullscreenChanged(isFullscreen));

        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    private void onFullscreenChanged(boolean isFullscreen) {
        fullscreen = isFullscreen;
        // onBackPressed reads this flag; only entering fullscreen is tracked.
        if (fullscreen) {
            AnalyticsHelper.trackEvent("view_fullscreen", screenName, "youtube_id", videoId);
        }
    }

    public final void showCommentEditDialog(ContentComment item) {
        // Requires writeCommentDialog to be built and shown already, as onEditClicked does; this
        // only fills in the text and binds the edit actions.
        writeCommentDialog.setOnCancelListener(di -> onCommentEditCanceled(di));
        writeCommentDialog.setComment(item.getCommentText());
        writeCommentDialog.setSaveClickListener(v -> onCommentEditSubmitted(item, v));
    }

    /**
     * Loads preroll metadata for the requested ad/content pair before playback starts.
     */
    public final void loadPrerollDetails(int adId, int postId) {
        Logger2.debug(LOG_TAG, "requestPrerollVideoDetails adId = %d postId = %d", adId, postId);

        AdIdManager dataContract = AdIdManager.getInstance();
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // A new key is generated for each request and sent with the other parameters.
        String key = CryptoUtils.generateKey();
        String appVersion = dataContract.getAppVersion();
        Map<String, Object> params = MapBuilder.of("nickname", AdIdManager.getNickname(),
                "nickname_enc", AdIdManager.getNickname() == null ? "" : CryptoUtils.encrypt(AdIdManager.getNickname()),
                "device_id", CryptoUtils.encrypt(DeviceIdProvider.getDeviceId(this)),
                "key", key,
                "app_ver", appVersion,
                "ad_id", adId,
                "post_id", postId
        );
        // Every outcome moves on to onPrerollListLoaded: a failure passes null, and a non-2xx or
        // unparsable response passes whatever entries were parsed, possibly none, so the content
        // still loads without a preroll.
        dataContract.getApi().getPrerollDetails(this, params, new AdApiContract.AdCallback<JSONObject>() {

            @Override
            public void onFailure() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                }
                onPrerollListLoaded(null);
            }

            @Override
            public void onSuccess(JSONObject response) {
                Logger2.debug(LOG_TAG, "requestPrerollVideoDetails response=%s", response);
                List<PrerollAdInfo> adList = new ArrayList<>();

                try {
                    JSONObject options = response.getJSONObject("options");
                    int statusCode = options.getInt("status_code");
                    if (statusCode / 100 == 2) {
                        JSONArray results = response.getJSONArray("body");
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject result = results.getJSONObject(i);
                            // Entries for which fromJson returns null are dropped.
                            PrerollAdInfo prerollAd = PrerollAdInfo.fromJson(result);
                            if (prerollAd != null) {
                                adList.add(prerollAd);
                            }
                        }
                    } else {
                        JSONArray errors = response.getJSONArray("errors");
                        if (errors.length() > 0) {
                            JSONObject error = errors.getJSONObject(0);
                            String message = error.getString("message");
                            ToastUtils.showMessage(YouTubeVideoContentActivity.this, message);
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                }
                onPrerollListLoaded(adList);
            }
        });
    }

    public final void onPrerollListLoaded(List<PrerollAdInfo> prerollInfoList) {
        try {
            // Only the first preroll entry is used; a null or empty list clears prerollInfo.
            if (prerollInfoList != null && prerollInfoList.size() > 0) {
                prerollInfo = prerollInfoList.get(0);
                if (prerollInfo != null) {
                    Logger2.debug(LOG_TAG, "prerollAdList : %d", prerollInfoList.size());
                    Logger2.debug(LOG_TAG, "getYoutubeId : %s", prerollInfoList.get(0).getYoutubeId());

                    int prerollId = prerollInfo.getId();
                    // Only an id above 0 registers the preroll. Otherwise prerollInfo stays set,
                    // but no preroll video plays and the timings keep their previous values.
                    if (prerollId > 0) {
                        PlaybackRecord prerollPlaybackRecord = PlayRecord.getPrerollRecord(playRecord);
                        prerollPlaybackRecord.setId(prerollId);

                        if (prerollInfo.getSkipTime() > 0) {
                            // Seconds become milliseconds: a 5-second skip time is 5000, and 0 or
                            // less means no countdown.
                            prerollSkipTime = prerollInfo.getSkipTime() * 1000;
                        } else {
                            prerollSkipTime = 0;
                        }

                        if (prerollInfo.getRewardTime() > 0) {
                            prerollRewardTime = prerollInfo.getRewardTime() * 1000;
                        } else {
                            prerollRewardTime = 0;
                        }

                        String videoId = prerollInfo.getYoutubeId();
                        VideoType videoType = new VideoType(VideoType.TYPE_PREROLL);
                        if (!TextUtils.isEmpty(videoId)) {
                            // The preroll is put into the map before the content details arrive,
                            // which makes it play first.
                            videoTypes.put(videoId, videoType);
                        }
                    }

                    Logger2.debug(LOG_TAG, "timing mPrerollSkipTime " + prerollSkipTime + " mPrerollRewardTiming " + prerollRewardTime);
                }
            } else {
                prerollInfo = null;
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }

        int postId = PlayRecord.getPostId(playRecord);
        // On the first load the content record has not yet been filled by bindContentDetails, so
        // its id is whatever PlaybackRecord starts with.
        int videoId = PlayRecord.getContentRecord(playRecord).getId();
        requestContentVideoDetails(postId, videoId);
    }

    private void onCommentEditCanceled(DialogInterface di) {
        ToastUtils.showMessage(this, "댓글 수정이 취소 되었습니다.");
    }

    private void onCommentEditSubmitted(ContentComment item, View v) {
        // Text equal to the original is refused before the empty check, so an unchanged comment
        // never reaches the server.
        if (writeCommentDialog.getComment().equals(item.getCommentText())) {
            ToastUtils.showMessage(this, "수정된 댓글이 없습니다");
        } else if (!TextUtils.isEmpty(writeCommentDialog.getComment())) {
            long now = System.currentTimeMillis();
            // With the last submit at 1000 ms, a try at 9000 ms is 8000 ms later and refused,
            // while one at 12000 ms is 11000 ms later and accepted.
            if (lastCommentTime != 0 && now - lastCommentTime <= 10000) {
                ToastUtils.showToast(this, R.string.comment_save_limit_time);
            } else {
                lastCommentTime = now;
                editComment(item.getId(), writeCommentDialog.getComment());
            }
        } else {
            ToastUtils.showToast(this, R.string.comment_no_write);
        }
    }

    public final void bindWriteCommentAction() {
        // Replaces the save action of the dialog just built in onCommentWriteClicked with a
        // new-comment save.
        writeCommentDialog.setSaveClickListener(v -> onWriteCommentSubmitted(v));
    }

    private void onWriteCommentSubmitted(View v) {
        if (!TextUtils.isEmpty(writeCommentDialog.getComment())) {
            long now = System.currentTimeMillis();
            // Same 10-second throttle as edits, shared through lastCommentTime, so an edit also
            // delays a new comment.
            if (lastCommentTime != 0 && now - lastCommentTime <= 10000) {
                ToastUtils.showToast(this, R.string.comment_save_limit_time);
            } else {
                lastCommentTime = now;
                saveComment(writeCommentDialog.getComment());
                AnalyticsHelper.trackEvent("lbl_save_comment", screenName, "from", from, "resource_id", CommentApi.toResourceId(PlayRecord.getPostId(playRecord)));
            }
        } else {
            ToastUtils.showToast(this, R.string.comment_no_write);
        }
    }

    public final void updateCommentCountText() {
        // Shows the count held in socialCount, which excludes best comments once the comment list
        // has loaded.
        commentTitle.setText(getResources().getString(R.string.comment_count, socialCount.getCommentsCount()));
    }

    public final void updateLikeCountText() {
        // Zero likes show no number at all instead of "0".
        likeCountText.setText(socialCount.getLikesCount() > 0 ? String.format(Locale.getDefault(), "%d", socialCount.getLikesCount()) : "");
    }

    public final void logScreenView() {
        // Runs on every onStart, so returning from another screen logs the view again.
        AnalyticsHelper.trackScreen(screenName, "from", from, "resource_id", CommentApi.toResourceId(PlayRecord.getPostId(playRecord)));
    }

    public final void showErrorDialog(String message) {
        try {
            // The dialog cannot be cancelled, so confirming it, which finishes the activity, is
            // the only way out.
            new BaseDialog.Builder(this).setTitle(getResources().getString(R.string.app_name))
                    .setMessage(message).setCancelButton(false)
                    .setPositiveButtonRes(R.string.btn_submit, (di, which) -> onErrorDialogConfirmed(di, which))
                    .create().show();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    private void onErrorDialogConfirmed(DialogInterface di, int which) {
        try {
            di.dismiss();
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        finish();
    }

    /**
     * Only onPlaying has an effect: it starts the progress timer and may unlock controls for
     * content.
     */
    public final class PlaybackListener implements YouTubePlayer.PlaybackEventListener {

        @Override
        public void onPlaying() {
            onPlayStarted();
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onBuffering(boolean isBuffering) {
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }
    }

    /**
     * onLoaded takes the id the player reports as current, so getVideoType follows the video
     * actually loaded.
     */
    public final class PlayerStateListener implements YouTubePlayer.PlayerStateChangeListener {

        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String loadedVideoId) {
            Logger2.debug(LOG_TAG, "onLoaded : " + loadedVideoId);
            videoId = loadedVideoId;
            onPrerollStarted(loadedVideoId);
        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {
            onPlaybackFinished();
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            Logger2.error(LOG_TAG, "onError = " + errorReason);
            // A player error only stops the timer; no next video is started and no error is shown.
            stopProgressTimer();
        }
    }

    public final void onPlayStarted() {
        if (getVideoType(videoId) == VideoType.TYPE_CONTENT) {
            // Replay is hidden whenever the content plays again.
            replayView.setVisibility(View.GONE);
            int count = 0;
            if (videoInfo != null) {
                count = videoInfo.getRecommendCount();
            }

            // && binds before ||: full controls and paging come when there are no recommendations
            // and a player exists, or when the content was already completed through replay. With
            // 3 recommendations on a first play, both stay locked until completeContentReward.
            if (count == 0 && player != null || PlayRecord.getContentRecord(playRecord).isCompleted()) {
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                contentPager.setPagingEnabled(true);
            }
        }
        // Safe to call on every onPlaying, because startProgressTimer does nothing while a timer
        // exists.
        startProgressTimer();
    }

    public final void resizePlayerHeight(float ratio) {
        if (ratio <= 0) {
            return;
        }
        // With width 1080 and ratio 0.5625 the height is 607. Before layout the width is 0, so the
        // height is left alone, yet 0 is still passed to the overlay.
        int height = (int) (playerView.getWidth() * ratio);
        if (height != 0 && playerView.getLayoutParams() != null) {
            playerView.getLayoutParams().height = height;
        }

        if (adDialog != null) {
            adDialog.setPlayerHeight(height);
        }
    }

    public final void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
            // First tick after 100 ms, then every 300 ms on the timer's own thread; the task hands
            // each tick to the main handler.
            progressTimer.schedule(new ProgressTimerTask(), 100, 300);
        }
    }

    public final void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            // The cancelled timer is dropped so the next startProgressTimer can build a new one.
            progressTimer.purge();
            progressTimer = null;
        }
    }

    public final void setMuted(boolean mute) {
        Logger2.debug(LOG_TAG, "mute? %b", mute);

        AnalyticsHelper.trackEvent("btn_mute", screenName, "is_mute", mute);
        if (mute) {
            // The current volume is saved before the stream is silenced, so unmuting returns to
            // it.
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        }
    }

    public final void shareVideo() {
        try {
            // Without a current id, for example before any video loaded, nothing is shared.
            if (!TextUtils.isEmpty(videoId)) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // FLAG_ACTIVITY_NEW_DOCUMENT lets the chooser's target open as its own task entry.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_video_message) + "\n" + "https://youtu.be/" + videoId);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_video_title)));
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    public final void completeContentReward() {
        // Controls and paging unlock before the recommendation check, so they are enabled even
        // when no request follows.
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        contentPager.setPagingEnabled(true);
        // With details saying zero or fewer recommendations, no completion request is sent.
        if (videoInfo != null && videoInfo.getRecommendCount() <= 0) {
            return;
        }
        Logger2.debug(LOG_TAG, "network requestContentComplete");

        Map<String, Object> params = MapBuilder.of("ad_id", Integer.toString(adId),
                "nickname", AdIdManager.getNickname(),
                "nickname_enc", AdIdManager.getNickname() == null ? "" : CryptoUtils.encrypt(AdIdManager.getNickname()),
                "device_id", CryptoUtils.encrypt(DeviceIdProvider.getDeviceId(this)));

        AdIdManager dataContract = AdIdManager.getInstance();
        dataContract.getApi().completeAdAction(this, params, new AdApiContract.AdCallback<String>() {

            @Override
            public void onFailure() {
                ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.err_data_processing);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Set before the response is inspected, so the recommendations page unlocks
                    // even when the server returns errors.
                    contentCompleted = true;

                    JSONObject jObject = new JSONObject(response);
                    if (jObject.has("errors")) {
                        JSONArray jErrors = jObject.getJSONArray("errors");
                        // Shows the first error message, or the generic processing error when none
                        // is found, and skips the reward.
                        JSONObject error = parseFirstResult(jErrors);
                        String message = error != null ? error.getString("message") : getString(R.string.err_data_processing);
                        ToastUtils.showMessage(YouTubeVideoContentActivity.this, message);
                        return;
                    }

                    AdManager adManager = AdManager.getInstance();
                    JSONObject jResult = jObject.getJSONArray("body").getJSONObject(0);
                    // A positive reward is added to the balance, announced and stored in the
                    // content record.
                    int reward = jResult.getInt("reward");
                    if (reward > 0) {
                        dataContract.addReward(YouTubeVideoContentActivity.this, reward);
                        ToastUtils.showMessage(YouTubeVideoContentActivity.this, TextHelper.formatCashSaved(YouTubeVideoContentActivity.this, reward));
                        PlayRecord playbackRecord = playRecord;
                        PlaybackRecord contentPlaybackRecord = PlayRecord.getContentRecord(playbackRecord);
                        contentPlaybackRecord.addReward(reward);
                    }
                    String completedOn = jResult.getString("complete_time");
                    SimpleDateFormat dateFormat = getDateFormat();
                    // Parses with the shared DATE_FORMAT; a value that does not match the pattern
                    // throws and ends in the catch below.
                    long createdAt = dateFormat.parse(completedOn).getTime();

                    // Only a screen opened with a parcelled Ad saves its summary with the
                    // completion time and calls deleteFilter for it; the id-only extras path skips
                    // this.
                    if (ad != null) {
                        UserSaveEntry data = ad.toSummary();
                        data.setCreatedAt(createdAt);
                        adManager.saveCompletion(data);
                        adManager.deleteFilter(1, adId);
                    }
                } catch (Exception e) {
                    Logger2.error(LOG_TAG, "error=%s", e.getMessage());
                    AnalyticsHelper.logMessage(String.format("response=%s", response));
                    FirebaseCrashlytics.getInstance().recordException(e);
                    ToastUtils.showToast(YouTubeVideoContentActivity.this, R.string.err_data_processing);
                }
            }
        });
    }

    public final void requestRecord() {
        Logger2.debug(LOG_TAG, "requestRecord");
        // The current record must be archived first, because buildLogParams reports only the
        // records in playRecords.
        startNewRecord(playRecord);

        AdIdManager dataContract = AdIdManager.getInstance();
        Map<String, Object> params = buildLogParams();
        dataContract.getApi().logAdAction(getApplicationContext(), params);
    }

    public final Map<String, Object> buildLogParams() {
        Map<String, Object> params = new HashMap<String, Object>();

        try {
            // Looks up the stored Ad by adId; none is found when adId is -1 or the ad is not
            // stored.
            Ad adData = (Ad) BookmarkStore.of(this, Ad.class).findFirst(String.format("adId = %d", adId));

            JSONObject user = new JSONObject();
            user.put("nickname", AdIdManager.getNickname());
            user.put("device_id", CryptoUtils.encrypt(DeviceIdProvider.getDeviceId(this)));
            user.put("ad_id", AdIdHelper.getAdId());
            params.put("user_info", user);

            JSONObject ad = new JSONObject();
            ad.put("id", Integer.toString(adId));
            // The type comes from the stored ad when it is found and adId is not -1; otherwise 27
            // is sent.
            ad.put("type", Integer.toString(adData != null && adId != -1 ? adData.getAdType() : 27));

            if (adId >= 0 && adData != null) {
                ad.put("ad_campaign", Integer.toString(adData.getAdCampaignId()));
                // Views since the last save: a stored ad with 12 views and 10 saved reports 2.
                ad.put("view_count", Integer.toString(AdManager.getInstance().getViewCount(adData.getAdId()) - adData.getSavedViewCount()));
            }
            params.put("ad_info", ad);

            JSONObject action = new JSONObject();
            if (adId >= 0 && adData != null) {
                // The click time is sent only when a stored ad exists; the action type is always
                // "video".
                action.put("click_time", Long.toString(adData.getActionStartedAt()));
            }
            action.put("type", "video");
            params.put("action_info", action);

            List<JSONObject> records = new ArrayList<>();
            if (playRecords != null) {
                for (int i = 0; i < playRecords.size(); i++) {
                    JSONObject record = new JSONObject();
                    PlayRecord playbackRecord = playRecords.get(i);
                    Logger2.debug(LOG_TAG, "recordList index : " + i + " main : " + PlayRecord.isMain(playbackRecord) + " ad id : " + adId + " post id : " + PlayRecord.getPostId(playbackRecord) + " prerollRecord id : " + PlayRecord.getPrerollRecord(playbackRecord).getId() + " length : " + PlayRecord.getPrerollRecord(playbackRecord).getLength() + " watch : " + PlayRecord.getPrerollRecord(playbackRecord).getWatch() + " reward : " + PlayRecord.getPrerollRecord(playbackRecord).getReward() + " skiped : " + PlayRecord.getPrerollRecord(playbackRecord).isSkipped() + " landed : " + PlayRecord.getPrerollRecord(playbackRecord).isLanded() + " shared : " + PlayRecord.getPrerollRecord(playbackRecord).isShared());
                    Logger2.debug(LOG_TAG, "contentRecord id : " + PlayRecord.getContentRecord(playbackRecord).getId() + " length : " + PlayRecord.getContentRecord(playbackRecord).getLength() + " watch : " + PlayRecord.getContentRecord(playbackRecord).getWatch() + " reward : " + PlayRecord.getContentRecord(playbackRecord).getReward() + " skiped : " + PlayRecord.getContentRecord(playbackRecord).isSkipped() + " landed : " + PlayRecord.getContentRecord(playbackRecord).isLanded() + " shared : " + PlayRecord.getContentRecord(playbackRecord).isShared());
                    // Every value is written as a string, booleans and numbers alike.
                    record.put("main", Boolean.toString(PlayRecord.isMain(playbackRecord)));

                    JSONObject prerollInfo = new JSONObject();
                    prerollInfo.put("id", Integer.toString(PlayRecord.getPrerollRecord(playbackRecord).getId()));
                    prerollInfo.put("length", Integer.toString(PlayRecord.getPrerollRecord(playbackRecord).getLength()));
                    prerollInfo.put("watch", Integer.toString(PlayRecord.getPrerollRecord(playbackRecord).getWatch()));
                    prerollInfo.put("reward", Integer.toString(PlayRecord.getPrerollRecord(playbackRecord).getReward()));
                    prerollInfo.put("landed", Boolean.toString(PlayRecord.getPrerollRecord(playbackRecord).isLanded()));
                    prerollInfo.put("skiped", Boolean.toString(PlayRecord.getPrerollRecord(playbackRecord).isSkipped()));

                    int ratio = -1;
                    if (PlayRecord.getPrerollRecord(playbackRecord).getWatch() != -1 && PlayRecord.getPrerollRecord(playbackRecord).getLength() != -1) {
                        // A preroll watched 15000 ms out of 60000 ms gives 25; -1 in either field
                        // leaves the ratio at -1.
                        ratio = (int) (((float) PlayRecord.getPrerollRecord(playbackRecord).getWatch() / PlayRecord.getPrerollRecord(playbackRecord).getLength()) * 100);
                    }
                    prerollInfo.put("ratio", Integer.toString(ratio));
                    record.put("preroll_info", prerollInfo);

                    JSONObject contentInfo = new JSONObject();
                    contentInfo.put("id", Integer.toString(PlayRecord.getContentRecord(playbackRecord).getId()));
                    contentInfo.put("length", Integer.toString(PlayRecord.getContentRecord(playbackRecord).getLength()));
                    contentInfo.put("watch", Integer.toString(PlayRecord.getContentRecord(playbackRecord).getWatch()));
                    contentInfo.put("reward", Integer.toString(PlayRecord.getContentRecord(playbackRecord).getReward()));
                    contentInfo.put("landed", Boolean.toString(PlayRecord.getContentRecord(playbackRecord).isLanded()));
                    contentInfo.put("shared", Boolean.toString(PlayRecord.getContentRecord(playbackRecord).isShared()));
                    contentInfo.put("post_id", Integer.toString(PlayRecord.getPostId(playbackRecord)));

                    ratio = -1;
                    if (PlayRecord.getContentRecord(playbackRecord).getWatch() != -1 && PlayRecord.getContentRecord(playbackRecord).getLength() != -1) {
                        // Same percentage for the content record, for example 45000 of 90000 ms
                        // gives 50.
                        ratio = (int) (((float) PlayRecord.getContentRecord(playbackRecord).getWatch() / PlayRecord.getContentRecord(playbackRecord).getLength()) * 100);
                    }
                    contentInfo.put("ratio", Integer.toString(ratio));
                    record.put("content_info", contentInfo);
                    records.add(record);
                }
            }
            // An exception partway through leaves the keys written so far and returns them.
            params.put("record", new JSONArray(records));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s" + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return params;
    }

    public final int minValue(int a, int b) {
        // Used to cap the final watch time at the recorded length when a video ends.
        return a > b ? b : a;
    }

    public final void updateTimer(boolean isFinish) {
        try {
            if (player == null) {
                return;
            }

            // Both values are read from the player on the main thread, since the timer task posts
            // here.
            int duration = player.getDurationMillis();
            int position = player.getCurrentTimeMillis();

            String durationText = formatTime(duration);
            String positionText = formatTime(position);
            if (isFinish) {
                // At the end both texts show the duration, so the display reads for example
                // 00:03:00 / 00:03:00 even if the last position lags behind.
                positionText = durationText = formatTime(duration);
            }

            if (getVideoType(videoId) == VideoType.TYPE_CONTENT) {
                // Live content shows only the position; other content and prerolls show position
                // and duration.
                if (live) {
                    timerText.setText(positionText);
                } else {
                    String html = getString(R.string.video_play_time, positionText, durationText);
                    timerText.setText(Html.fromHtml(html));
                }
            } else {
                String html = getString(R.string.video_play_time, positionText, durationText);
                timerText.setText(Html.fromHtml(html));
            }

            // Progress is recorded before the reward check so the watch time is current when a
            // reward fires.
            recordWatchProgress(position, duration);
            updateRewardTiming(position, isFinish);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    public final void recordWatchProgress(int position, int duration) {
        // Stored for every video type so onResume can continue at this point.
        lastPosition = position;
        if (getVideoType(videoId) == VideoType.TYPE_PREROLL) {
            // A skipped preroll stops being tracked, so its watch time stays at the skip point.
            if (!PlayRecord.getPrerollRecord(playRecord).isSkipped()) {
                // The watch time only grows: after a seek from 40000 back to 10000 ms it stays at
                // 40000.
                if (position >= PlayRecord.getPrerollRecord(playRecord).getWatch()) {
                    PlayRecord.getPrerollRecord(playRecord).setWatch(position);
                }
                PlayRecord.getPrerollRecord(playRecord).setLength(duration);
            }
        } else if (getVideoType(videoId) == VideoType.TYPE_CONTENT) {
            // A content record marked completed by replay stops being tracked, so replays do not
            // change its statistics.
            if (!PlayRecord.getContentRecord(playRecord).isCompleted()) {
                if (position >= PlayRecord.getContentRecord(playRecord).getWatch()) {
                    PlayRecord.getContentRecord(playRecord).setWatch(position);
                }
                PlayRecord.getContentRecord(playRecord).setLength(duration);
            }
        }
    }

    public final void updateRewardTiming(int position, boolean playCompleted) {
        try {
            if (getVideoType(videoId) == VideoType.TYPE_PREROLL) {
                if (prerollSkipTime != 0) {
                    // With a skip time of 5000 ms at position 1800, 3200 ms remain and 3 is shown;
                    // at position 4100 only 900 ms remain, so the countdown hides and the skip
                    // time becomes -1, which stops further checks.
                    int time = prerollSkipTime - position;
                    if (time >= 1000) {
                        if (adDialog != null && adDialog.isShowing()) {
                            adDialog.updateCountdown(time / 1000);
                        }
                    } else if (time < 1000) {
                        prerollSkipTime = -1;
                        if (adDialog != null && adDialog.isShowing()) {
                            adDialog.hideCountdown();
                        }
                    }
                }

                if (playCompleted) {
                    PlayRecord playbackRecord = playRecord;
                    PlaybackRecord prerollPlaybackRecord = PlayRecord.getPrerollRecord(playbackRecord);

                    // At the end the watch time is capped at the recorded length.
                    prerollPlaybackRecord.setWatch(minValue(position, prerollPlaybackRecord.getLength()));
                    // A reward time of 0 means the reward is requested only when the preroll ends;
                    // -1 makes sure it is requested once.
                    if (prerollRewardTime == 0) {
                        prerollRewardTime = -1;
                        completePrerollReward();
                    }
                } else {
                    // With a reward time of 10000 ms, the request fires on the first tick at or
                    // past 10000 and the time becomes -1.
                    if (prerollRewardTime > 0) {
                        int time = prerollRewardTime - position;
                        if (time <= 0) {
                            prerollRewardTime = -1;
                            completePrerollReward();
                        }
                    }
                }
            } else if (getVideoType(videoId) == VideoType.TYPE_CONTENT) {
                if (playCompleted) {
                    PlayRecord playbackRecord = playRecord;
                    PlaybackRecord contentPlaybackRecord = PlayRecord.getContentRecord(playbackRecord);
                    // The end-of-video step runs only once per record; a completed record from
                    // replay skips it.
                    if (!contentPlaybackRecord.isCompleted()) {
                        contentPlaybackRecord = PlayRecord.getContentRecord(playbackRecord);
                        contentPlaybackRecord.setWatch(minValue(position, contentPlaybackRecord.getLength()));

                        // A content reward time of 0 fires completeContentReward only at the end
                        // of the content; a value above 0 fires it during play below.
                        if (contentRewardTime == 0) {
                            contentRewardTime = -1;
                            completeContentReward();
                        }
                    }
                } else {
                    if (contentRewardTime > 0) {
                        int time = contentRewardTime - position;
                        if (time <= 0) {
                            contentRewardTime = -1;
                            completeContentReward();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
        }
    }

    public final String formatTime(long millis) {
        // 3,725,000 ms formats as 01:02:05. Hours wrap at 24, so 25 hours would show as 01.
        long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24L;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60L;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60L;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Runs on the Timer thread and only posts work, so every view update and player call happens
     * on the handler's thread.
     */
    public class ProgressTimerTask extends TimerTask {

        @Override
        public void run() {
            handler.post(this::updateTimerDisplay);
        }

        private void updateTimerDisplay() {
            updateTimer(false);
        }
    }

    /**
     * Serves the activity's single info, comment and more views instead of inflating pages; the
     * page count and each page's kind come from pageTypes.
     */
    public class ContentPagerAdapter extends PagerAdapter {
        public static final int PAGE_CONTENT_INFO = 0;
        public static final int PAGE_CONTENT_COMMENT = 1;
        public static final int PAGE_CONTENT_MORE = 2;

        public LayoutInflater inflater;

        public ContentPagerAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            // Reads the activity's pageTypes each time, so a later change in updatePageTypes would
            // also change the count the pager sees.
            return pageTypes.length;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            FrameLayout layout = null;

            if (pageTypes[position] == PAGE_CONTENT_INFO) {
                // Data is bound only after details exist; before that the page is added empty and
                // refreshLayout binds it later.
                if (videoInfo != null) {
                    infoView.setData(videoInfo);
                    infoView.bindData();
                }
                layout = infoView;

            } else if (pageTypes[position] == PAGE_CONTENT_COMMENT) {
                if (videoInfo != null) {
                    commentView.setData(comments, hasMoreComments);
                    commentView.refresh();
                }
                layout = commentView;

            } else if (pageTypes[position] == PAGE_CONTENT_MORE) {
                // The item listener is set each time the page is built, which keeps it pointing at
                // this adapter.
                moreView.setItemClickListener(this::onRecommendClicked);
                layout = moreView;
            }

            parent.addView(layout);
            return layout;
        }

        private void onRecommendClicked(AdapterView<?> parent, View view, int position, long id) {
            // Archives the current record and clears the video map, so only the recommended
            // content is registered next and no preroll plays before it.
            startNewRecord(playRecord == null ? null : playRecord);
            // List positions are offset by one relative to the recommendation list.
            int postIndex = position - 1;
            // Position 1 maps to recommendations[0]; position 0 would give index -1 and throw.
            int postId = recommendations.get(postIndex).getPostId();
            int videoId = recommendations.get(postIndex).getVideoId();

            AnalyticsHelper.trackEvent("view_list", screenName, "video_id", videoId);
            // Loads the recommended post's details, which register its video and start it through
            // bindContentDetails.
            requestContentVideoDetails(postId, videoId);
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            View layout = (View) object;
            ((ViewPager) parent).removeView(layout);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its view, so identity is the match.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps the existing page views when notifyDataSetChanged runs in refreshLayout.
            return POSITION_UNCHANGED;
        }
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static SimpleDateFormat getDateFormat() {
        // Returns the shared DATE_FORMAT instance itself, so its thread rules apply to callers
        // too.
        return DATE_FORMAT;
    }
}
