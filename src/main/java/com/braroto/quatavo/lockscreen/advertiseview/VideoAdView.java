/*
 * Shows a lock-screen video ad cover in one of two layouts, teaser or native, chosen from the ad's
 * type options, and runs a Lottie progress countdown whose natural end reports an impression to
 * the listener. setAd must run first: it parses the options into fields, fills the chosen layout,
 * starts loading the Fresco cover and sets the play button for the current reward. start, pause
 * and stop drive startProgress and stopProgress, which share the inProgress, template and cover
 * flags with the cover scale, the light flash and the one-pass playback of an animated cover. Taps
 * pass a 1.5-second debounce before the listener hears of them.
 */
package com.braroto.quatavo.lockscreen.advertiseview;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.moves.R;

import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.NetworkStateHelper;
import unnamed.RoundedTransform;

public class VideoAdView extends LazyloadAdView {
    //region static fields
    private static final String TAG = Logger2.tagOf(VideoAdView.class);
    //endregion

    //region inner-classes
    public enum CoverTemplate {
        NONE(0),
        NATIVE(1),
        TEASER(2);

        int value;

        CoverTemplate(int value) {
            this.value = value;
        }
    }
    //endregion

    //region fields
    private int rewardPoint = 0;
    private CoverTemplate templateType = CoverTemplate.TEASER;

    protected TextView nativeFirstTitleTextView;
    protected TextView nativeSecondTitleTextView;
    protected TextView   nativeProductNameTextView;
    protected ImageView nativeLogoImageView;
    protected TextView teaserRewardTextView;
    protected TextView nativeRewardTextView;

    protected View teaserLayout;
    protected View nativeLayout;

    private ImageView teaserPlayButton;
    private ImageView nativePlayButton;

    private SimpleDraweeView coverFrescoView;
    private View lightEffectView;

    /**
     * 0 means no tap has been accepted yet, so the first tap always passes isClickAllowed.
     */
    private long lastClickTime = 0;
    private AnimationSet nativeRewardAnimation;
    /**
     * True only between startProgress and stopProgress; startCoverScale and showLightEffect do
     * nothing while it is false.
     */
    private boolean inProgress = false;
    /**
     * Starts true and is set in onFinalImageSet: true when the loaded cover has an Animatable,
     * false when it has none. While true, the scale and light effects are skipped and
     * updatePlayImage hides the light view.
     */
    private boolean isCoverStatic = true;
    /**
     * Set when playback was asked for while the controller had no Animatable yet; onFinalImageSet
     * then starts playback.
     */
    private boolean playPending = false;
    /**
     * Set once the last frame of the animated cover is drawn, so the next frame 0 stops the
     * drawable and each playCoverAnimation plays one pass.
     */
    private boolean isOnceEnd = false;

    private LottieAnimationView teaserProgressView;
    private LottieAnimationView nativeProgressView;

    private String coverTitle1;
    private String coverTitle2;
    private String coverBrandLogoImage;// 브랜드 이미지
    private String coverBrandTitle;//브랜드명
    //endregion

    //region constructors

    public VideoAdView(Context context) {
        this(context, null);
    }

    public VideoAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs on every constructor path, so every view field is bound before setAd or start can
        // touch it.
        initViews();
    }
    //endregion

    //region event-callbacks
    private void onPlayButtonClick(View view) {
        // A refused tap returns here without moving lastClickTime.
        if (!isClickAllowed()) return;

        // 클릭시 프로그래스 바 진행 중복 방지
        if (teaserProgressView.isAnimating() || nativeProgressView.isAnimating()) {
            return;
        }

        // Passes true, as a progress-view tap does; a countdown that reaches its end passes false
        // instead.
        if (listener != null) {
            listener.onAdImpression(ad, true);
        }
    }

    private void onProgressViewClick(View view) {
        if (!isClickAllowed()) return;

        // 클릭시 프로그래스 중지 및 중복 클릭 방지
        stopProgress();

        // The progress is stopped first, so the shared animator listener sees a cancel and its end
        // callback does not report a second impression.
        if (listener != null) {
            listener.onAdImpression(ad, true);
        }
    }
    //endregion

    //region overriden-methods
    @Override
    public void pause() {
        // Resets the progress before the base pause runs.
        stopProgress();
        super.pause();
    }

    @Override
    public void start() {
        // Does not call super; startProgress itself refuses to run offline or without a positive
        // reward.
        startProgress();
    }

    @Override
    public void stop() {
        stopProgress();

        if (listener != null) {
            listener.onStopAd(ad);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Both progress views are checked, whatever the current template is.
        if (teaserProgressView.isAnimating()) {
            teaserProgressView.cancelAnimation();
        }

        if (nativeProgressView.isAnimating()) {
            nativeProgressView.cancelAnimation();
            nativeRewardTextView.clearAnimation();
        }

        // Stops a running animated cover when the view leaves the window.
        if (isCoverAnimatable()) {
            Animatable animatable = coverFrescoView.getController().getAnimatable();
            if (animatable != null && animatable.isRunning()) {
                animatable.stop();
            }
        }
        super.onDetachedFromWindow();
    }
    //endregion

    //region protected methods
    protected void initViews() {
        setContentView(R.layout.view_lockscreen_ad_video);

        nativeLogoImageView = findViewById(R.id.native_logo_image_view);
        teaserRewardTextView = findViewById(R.id.teaser_reward_text_view);
        nativeRewardTextView = findViewById(R.id.native_reward_text_view);
        nativeFirstTitleTextView = findViewById(R.id.native_first_title_text_view);
        nativeSecondTitleTextView = findViewById(R.id.native_second_title_text_view);
        nativeProductNameTextView = findViewById(R.id.native_product_name_text_view);

        teaserLayout  = findViewById(R.id.teaser_layout);
        nativeLayout = findViewById(R.id.native_layout);

        teaserProgressView = findViewById(R.id.teaser_progress_lottie_animation_view);
        nativeProgressView = findViewById(R.id.native_progress_lottie_animation_view);

        lightEffectView = findViewById(R.id.light_effect_view);

        teaserPlayButton = findViewById(R.id.teaser_play_button);
        nativePlayButton = findViewById(R.id.native_play_button);
        coverFrescoView = findViewById(R.id.cover_fresco_view);


        // Click Listeners
        final View.OnClickListener playClickListener = (v) -> onPlayButtonClick(v);
        teaserPlayButton.setOnClickListener(playClickListener);
        nativePlayButton.setOnClickListener(playClickListener);

        // 광고 재생 중 중복 클릭 방지용
        final View.OnClickListener cancelClickListener = (v) -> onProgressViewClick(v);
        // Tapping the running progress view cancels it and reports the impression at once.
        teaserProgressView.setOnClickListener(cancelClickListener);
        nativeProgressView.setOnClickListener(cancelClickListener);


        // One instance serves both progress views. Its cancelled flag is cleared on each start and
        // set on cancel, and Animator delivers onAnimationEnd after onAnimationCancel, so only a
        // run that was not cancelled reaches the report in onAnimationEnd.
        Animator.AnimatorListener myListener = new Animator.AnimatorListener() {
            private int repeatCount = 0;
            private boolean cancelled = false;

            @Override
            public void onAnimationStart(Animator animation) {
                Logger2.debug(TAG, "onAnimationStart");
                repeatCount = 0;
                cancelled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger2.debug(TAG, "onAnimationEnd");

                if (!cancelled) {
                    nativeProgressView.setProgress(1f);
                    teaserProgressView.setProgress(1f);

                    stopProgress();

                    if (listener != null) {
                        // false marks a countdown that ran to its end, unlike the true sent by
                        // taps.
                        listener.onAdImpression(ad, false);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Logger2.debug(TAG, "onAnimationCancel");
                repeatCount = 0;
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Logger2.debug(TAG, "onAnimationRepeat count:" + repeatCount);
            }
        };
        teaserProgressView.addAnimatorListener(myListener);
        nativeProgressView.addAnimatorListener(myListener);
    }

    @Override
    public void setAd(Ad ad) {
        // The base setAd runs first so ad is set before parseData reads it; updateView and
        // updatePlayImage then rely on the templateType that parseData chose.
        super.setAd(ad);

        parseData();
        updateView();
        updatePlayImage();
    }
    //endregion

    //region private methods
    /**
     * 중복 클릭 방지
     */
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // Example: an accepted tap at 10,000 ms stores 10,000; a tap at 11,000 is 1,000 ms later
        // and is refused without storing, so a tap at 11,600 (1,600 ms later) is accepted.
        if (lastClickTime != 0 && (currentTime - lastClickTime) < 1500) {
            return false; // 클릭 차단
        } else {
            lastClickTime = currentTime;
            return true;
        }
    }

    private void parseData() {
        JSONObject typeOption = ad.getAdTypeOption();
        Logger2.debug(TAG, "parsingData typeOption:" + typeOption.toString());

        // Missing keys become empty strings, which updateView treats as leaving the layout's
        // current text.
        coverTitle1 = typeOption.optString("cover_title_1", "");
        coverTitle2 = typeOption.optString("cover_title_2", "");
        coverBrandLogoImage = typeOption.optString("cover_brand_logo_image", "");
        coverBrandTitle  = typeOption.optString("cover_brand_title", "");
        // A missing cover_template_type gives 0, which is NONE and is turned into TEASER below; 1
        // selects NATIVE.
        int coverTemplateType = typeOption.optInt("cover_template_type", 0);
        templateType = CoverTemplate.values()[coverTemplateType];

        if (templateType == CoverTemplate.NONE) templateType = CoverTemplate.TEASER;
    }

    private void setupRewardAnimation() {
        // Clears any running reward animation before the set object is replaced.
        nativeRewardTextView.clearAnimation();

        // The text slides from 30 pixels below its place up to it while fading in from
        // transparent.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 30, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);

        nativeRewardAnimation = new AnimationSet(getContext(), null);
        // The set waits 400 ms after startAnimation, then runs 600 ms with an overshoot, and
        // fillAfter keeps the text in its final, opaque place.
        nativeRewardAnimation.setStartOffset(400);
        nativeRewardAnimation.setDuration(600);
        nativeRewardAnimation.addAnimation(translateAnimation);
        nativeRewardAnimation.setInterpolator(
                AnimationUtils.loadInterpolator(getContext(), android.R.anim.overshoot_interpolator));
        nativeRewardAnimation.addAnimation(alphaAnimation);
        nativeRewardAnimation.setFillAfter(true);
    }

    private void loadCover() {
        try {
            // A fresh hierarchy is built for each ad before the new controller is attached.
            coverFrescoView.setHierarchy(getHierarchy());
            coverFrescoView.setController(createCoverController(Uri.parse(ad.getImagePath())));
        } catch (Exception e) {
            // Any exception while parsing the path or building the controller is logged and
            // reported to Crashlytics instead of reaching setAd's caller.
            Logger2.error(TAG, "## Ad >> error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void updateView() {
        // 기본 설정 , 2가지 중 하나
        if (templateType == CoverTemplate.TEASER) {
            // TEASER shows only the teaser layout; NATIVE, the only other value parseData leaves,
            // shows the native layout with its titles, logo and a newly built reward animation.
            nativeLayout.setVisibility(View.GONE);
            teaserLayout.setVisibility(View.VISIBLE);
        } else {
            nativeLayout.setVisibility(View.VISIBLE);
            teaserLayout.setVisibility(View.GONE);
            setupRewardAnimation();
            // Empty option strings leave whatever text the layout already holds.
            if (!TextUtils.isEmpty(coverBrandTitle)) {
                nativeProductNameTextView.setText(coverBrandTitle);
            }
            if (!TextUtils.isEmpty(coverTitle1)) {
                nativeFirstTitleTextView.setText(coverTitle1);
            }

            if (!TextUtils.isEmpty(coverTitle2)) {
                nativeSecondTitleTextView.setText(coverTitle2);
            }

            // The brand logo loads with a rounded transform, no crossfade, immediate priority and
            // the source data cached on disk.
            Glide
                    .with(context)
                    .load(coverBrandLogoImage)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .priority(Priority.IMMEDIATE)
                    .transform(new RoundedTransform(Glide.get(getContext()).getBitmapPool()))
                    .into(nativeLogoImageView);
        }

        // The pending view is hidden before each load; the cover controller's onFailure shows it
        // again.
        pendingView.setVisibility(View.INVISIBLE);
        loadCover();
    }

    private void updatePlayImage() {
        Logger2.debug(TAG, "setPlayImage Reword:" + rewardPoint);

        // Each branch first shows the play button and reward text and hides the progress view,
        // then the reward picks text and background: 0 hides the text, -1 shows the replay string,
        // and any other value, such as 50, is formatted into the plus-point string.
        if (templateType == CoverTemplate.TEASER) {
            teaserPlayButton.setVisibility(VISIBLE);
            teaserRewardTextView.setVisibility(VISIBLE);
            teaserProgressView.setVisibility(GONE);

            if (rewardPoint == 0) {
                teaserRewardTextView.setVisibility(View.GONE);
                teaserPlayButton.setBackgroundResource(R.drawable.btn_video_playc_a);
            } else if (rewardPoint == -1) {
                teaserRewardTextView.setText(getContext().getResources().getString(R.string.video_ad_view_replay));
                teaserPlayButton.setBackgroundResource(R.drawable.btn_video_replay_a);
            } else {
                teaserRewardTextView.setText(getContext().getResources().getString(R.string.video_ad_a_plus_point, rewardPoint));
                teaserPlayButton.setBackgroundResource(R.drawable.btn_video_play_a);
            }
        } else {
            nativePlayButton.setVisibility(VISIBLE);
            nativeRewardTextView.setVisibility(VISIBLE);
            nativeProgressView.setVisibility(GONE);

            if (rewardPoint == 0) {
                nativeRewardTextView.setVisibility(View.GONE);
                nativePlayButton.setBackgroundResource(R.drawable.btn_video_play_b);
            } else if (rewardPoint == -1) {
                nativeRewardTextView.setText(getContext().getResources().getString(R.string.video_ad_view_replay));
                nativePlayButton.setBackgroundResource(R.drawable.btn_video_replay_b);
            } else {
                nativeRewardTextView.setText(getContext().getResources().getString(R.string.video_ad_a_plus_point, rewardPoint));
                Logger2.debug(TAG, "setPlayImage mNativeRewardTextView:" + nativeRewardTextView.getText().toString());
                nativePlayButton.setBackgroundResource(R.drawable.btn_video_play_b);
            }
        }

        // Clearing the cover animation drops any scale that fillAfter kept.
        coverFrescoView.clearAnimation();
        // The light view is only hidden here; showLightEffect is what shows it.
        if (rewardPoint == -1 || isCoverStatic) {
            lightEffectView.setVisibility(View.GONE);
        }
    }

    private void startCoverScale() {
        // Runs only during progress and only when isCoverStatic is false, which onFinalImageSet
        // sets for a cover without an Animatable.
        if (!inProgress || isCoverStatic) return;

        coverFrescoView.clearAnimation();
        // Grows the cover from 100% to 106% about its centre over 2.6 s, slowing down; fillAfter
        // holds 106% until clearAnimation in stopProgress or updatePlayImage.
        Animation animation = new ScaleAnimation(1f, 1.06f, 1f, 1.06f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2600);
        animation.setInterpolator(
                AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator));
        animation.setFillAfter(true);

        coverFrescoView.startAnimation(animation);
    }

    private void playCoverAnimation() {
        // With an Animatable ready, the drawable is rewound to frame 0 and started, and isOnceEnd
        // is cleared so the frame listener lets it run one more pass.
        if (isCoverAnimatable()) {
            playPending = false;
            isOnceEnd = false;

            Animatable animatable = coverFrescoView.getController().getAnimatable();
            if (animatable instanceof AnimatedDrawable2) {
                ((AnimatedDrawable2) animatable).jumpToFrame(0);
            }
            animatable.start();
        } else {
            // A controller without an Animatable yet, as while the image is loading, sets
            // playPending so onFinalImageSet can start playback; with no controller the request is
            // dropped.
            if (hasCoverController()) {
                playPending = true;
            }
        }
    }

    private void showLightEffect() {
        // The view is shown at full alpha and faded to 0 over 600 ms; fillAfter keeps it
        // transparent until stopProgress hides it.
        if (!inProgress || isCoverStatic) return;

        lightEffectView.setVisibility(View.VISIBLE);
        lightEffectView.setAlpha(1f);
        lightEffectView.clearAnimation();

        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(600);
        animation.setFillAfter(true);

        lightEffectView.startAnimation(animation);
    }

    private void startProgress() {
        Logger2.debug(TAG, "startProgress");

        // Nothing starts offline or when rewardPoint is 0 or -1, and the play buttons stay
        // visible.
        if (!NetworkStateHelper.INSTANCE.isConnected() || rewardPoint <= 0)
            return;

        teaserPlayButton.setVisibility(View.GONE);
        nativePlayButton.setVisibility(View.GONE);

        // stopProgress runs before inProgress is set because it clears that flag; it also resets
        // the current template's progress view to 0 and drops earlier effects.
        stopProgress();
        inProgress = true;
        if (templateType == CoverTemplate.TEASER) {
            teaserProgressView.setVisibility(View.VISIBLE);
            teaserProgressView.setProgress(0);

            if (rewardPoint > 0) {
                teaserProgressView.setAnimation("lottie/type_a_loading.json");
            } else {
                teaserProgressView.setAnimation("lottie/type_a_loading_noreward.json");
                teaserRewardTextView.setVisibility(View.GONE);
            }
            teaserProgressView.playAnimation();

        } else {
            nativeProgressView.setVisibility(View.VISIBLE);
            nativeProgressView.setProgress(0);
            nativeProgressView.playAnimation();

            nativeRewardTextView.setVisibility(VISIBLE);
            // Uses the set from setupRewardAnimation, which updateView builds whenever the native
            // template is chosen.
            nativeRewardTextView.startAnimation(nativeRewardAnimation);
        }

        // These run after inProgress is true, since the first two return at once otherwise.
        showLightEffect();
        startCoverScale();
        playCoverAnimation();

    }

    private void stopProgress() {
        Logger2.debug(TAG, "stopProgress");
        // Only the current template's progress view is paused, cancelled and reset; the light view
        // is hidden in both cases.
        inProgress = false;
        coverFrescoView.clearAnimation();
        if (templateType == CoverTemplate.TEASER) {
            teaserProgressView.pauseAnimation();
            // Cancelling fires the shared listener's onAnimationCancel, so the end callback that
            // follows does not report an impression.
            teaserProgressView.cancelAnimation();
            teaserProgressView.setProgress(0f);
        } else {
            nativeProgressView.pauseAnimation();
            nativeProgressView.cancelAnimation();
            nativeProgressView.setProgress(0f);

            nativeRewardTextView.clearAnimation();
        }

        lightEffectView.clearAnimation();
        lightEffectView.setVisibility(View.GONE);
    }
    //endregion

    //region helpers
    private GenericDraweeHierarchy getHierarchy() {
        return GenericDraweeHierarchyBuilder.newInstance(getResources()).build();
    }

    /**
     * Lets playCoverAnimation tell a controller that is still loading from no controller at all.
     */
    private boolean hasCoverController() {
        return (coverFrescoView != null && coverFrescoView.getController() != null);
    }

    private boolean isCoverAnimatable() {
        return (hasCoverController() && coverFrescoView.getController().getAnimatable() != null);
    }

    private DraweeController createCoverController(Uri uri) {
        return Fresco.newDraweeControllerBuilder().
                setControllerListener(new BaseControllerListener<ImageInfo>() {
                    // Once the cover image is final, the lazy-load placeholder is hidden,
                    // isCoverStatic is set by whether an Animatable exists, a pending playback
                    // request is honoured and the cover scale is tried.
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        Logger2.debug(TAG, "onFinalImageSet");
                        setLazyLoadVisibility(View.GONE);

                        if (animatable != null) {
                            Logger2.debug(TAG, "onFinalImageSet start animation");
                            isCoverStatic = true;
                            // Only AnimatedDrawable2 covers get the frame listener that stops
                            // playback after one pass.
                            if (animatable instanceof AnimatedDrawable2) {
                                ((AnimatedDrawable2) animatable).setAnimationListener(animationListener);
                            }
                            if (playPending) {
                                playCoverAnimation();
                            }
                        } else {
                            isCoverStatic = false;
                        }
                        startCoverScale();
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);
                        // On failure the pending and lazy-load views come back, undoing the hiding
                        // done in updateView and onFinalImageSet.
                        showPendingView();
                        setLazyLoadVisibility(View.VISIBLE);
                    }
                }).
                        // 애니메이션은 playCoverAnimation 에서 직접 시작한다.
                        setAutoPlayAnimations(false).
                        setUri(uri).
                        build();
    }

    /**
     * Only onAnimationFrame acts: with a frame count of 10, frame 9 sets isOnceEnd and the next
     * frame 0 stops the drawable, so each start plays one pass.
     */
    AnimationListener animationListener = new AnimationListener() {
        @Override
        public void onAnimationStart(AnimatedDrawable2 drawable) {
            Logger2.debug(TAG, "onAnimationStart");
        }

        @Override
        public void onAnimationStop(AnimatedDrawable2 drawable) {
            Logger2.debug(TAG, "onAnimationStop");
        }

        @Override
        public void onAnimationReset(AnimatedDrawable2 drawable) {
            Logger2.debug(TAG, "onAnimationReset");
        }

        @Override
        public void onAnimationRepeat(AnimatedDrawable2 drawable) {
            Logger2.debug(TAG, "onAnimationRepeat");
        }

        @Override
        public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
            if (drawable != null) {
                Logger2.debug(TAG, "onAnimationFrame frameNumber:" + frameNumber + " mIsOnceEnd:" + isOnceEnd + " frameCount:" + drawable.getFrameCount());

                if (isOnceEnd && frameNumber == 0) {
                    if (isCoverAnimatable()) {
                        drawable.stop();
                    }
                }
                if ((drawable.getFrameCount() - 1) == frameNumber) isOnceEnd = true;
            }
        }
    };

    /**
     * Applies the new reward to the play button and reward text at once; updatePlayImage also
     * hides the progress view and shows the play button.
     */
    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
        updatePlayImage();
    }
    //endregion
}
