package com.braroto.quatavo.lockscreen.advertiseview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.Glide;
import com.gomfactory.adpie.sdk.nativeads.NativeAdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.ads.LockScreenNativeAdItem;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.quatavo.video.view.CoviVideoView;
import com.braroto.moves.R;
import com.onnuridmc.exelbid.ExelBidNative;
import com.onnuridmc.exelbid.common.NativeImageControllor;
import com.onnuridmc.exelbid.common.NativeViewBinder;
import com.taboola.android.tblnative.TBLNativeUnit;
import com.taboola.android.tblnative.TBLRecommendationItem;
import com.tnkfactory.ad.NativeAdItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdVastHelper;
import unnamed.AnalyticsHelper;
import unnamed.AdIdManager;
import unnamed.CoviNativeItem;
import unnamed.DimenUtils;
import unnamed.DpUtil;
import unnamed.Logger2;
import unnamed.TaboolaManager;
import unnamed.WindowUtilsKt;

// View class used to show a native type of ad on the lock screen
public class LockScreenNativeAdView extends LazyloadAdView {
    /**
     * Each type setter below assigns contentView to the view that ends up holding its ad. For an
     * unknown type, or when a setter throws before that point, contentView keeps its earlier
     * value.
     */
    public static final String TAG = Logger2.makeTag(LockScreenNativeAdView.class);

    public FrameLayout adContainer;

    public TextView headlineView;
    public ImageView iconImageView;
    public TextView ctaButton;
    public ImageView mainImageView;

    public ViewGroup taboolaContainer;
    public View taboolaAttribution;
    public ArrayList<ViewGroup> taboolaAdContainers;

    public ViewGroup fullscreenViewContainer;

    public ViewGroup coviContainer;
    public CoviVideoView coviVideoView;

    public ViewGroup tnkVerticalContainer;

    public ViewGroup adpieContainer;

    // EXEL_BID, TNK 광고 타이틀
    public TextView adTitleView;

    public LockScreenNativeAdItem adItem;

    // Creates a new instance of the LockScreenNativeAdView class and inflates its layout
    public LockScreenNativeAdView(Context context) {
        super(context);

        // Only inflation happens here. Views are looked up in bindViews, which setAd calls after
        // the ad is assigned.
        inflateLayout();
    }

    // This method binds the views required for displaying a native ad on the lock screen, hides the type specific containers and sets up the ad view based on the type of native ad (EXEL_BID, TABOOLA, COVI, TNK_VERTICAL, TNK or ADPIE). In debug mode it also shows the ad title.
    public void bindViews() {
        headlineView = findViewById(R.id.appinstall_headline);
        mainImageView = findViewById(R.id.bg_ad);
        iconImageView = findViewById(R.id.native_icon_image);
        ctaButton = findViewById(R.id.btn_call_to_action);

        taboolaContainer = findViewById(R.id.container_taboola);
        taboolaAttribution = findViewById(R.id.taboola_attribution);

        // Exactly two card slots. bindRecommendationItems reads one list item per slot, which is
        // why setTaboolaRecommendation rejects lists with fewer than two items.
        taboolaAdContainers = new ArrayList<>();

        taboolaAdContainers.add((ViewGroup) findViewById(R.id.taboola_ad_container_1));
        taboolaAdContainers.add((ViewGroup) findViewById(R.id.taboola_ad_container_2));

        taboolaAttribution.setOnClickListener(this::handleAdCoverClick);

        fullscreenViewContainer = findViewById(R.id.fullscreen_view_ad);

        coviContainer = findViewById(R.id.container_covi);

        tnkVerticalContainer = findViewById(R.id.fullscreen_ad);

        adpieContainer = findViewById(R.id.container_adpie);

        adTitleView = findViewById(R.id.view_ad_title);

        // The ad must be a LockScreenNativeAdItem. This cast sits outside the try below, so any
        // other Ad type throws out of setAd.
        adItem = (LockScreenNativeAdItem) this.ad;

        adContainer = findViewById(R.id.view_ad);
        // adContainer is the default surface that EXEL_BID and plain TNK bind into. COVI, ADPIE,
        // TNK_VERTICAL and TABOOLA hide it again when they show their own container.
        adContainer.setVisibility(VISIBLE);

        // Only these three containers are pushed down by the status bar height. The COVI, TNK
        // vertical and fullscreen containers keep their layout margins.
        int pad = WindowUtilsKt.getStatusBarHeight(getContext());
        DpUtil.setTopMargin(taboolaContainer, pad);
        DpUtil.setTopMargin(adpieContainer, pad);
        DpUtil.setTopMargin(adContainer, pad);

        // Every type-specific container starts hidden, so after the switch only the one chosen for
        // this ad type is visible.
        adTitleView.setVisibility(GONE);

        taboolaContainer.setVisibility(GONE);

        fullscreenViewContainer.setVisibility(GONE);

        coviContainer.setVisibility(GONE);

        tnkVerticalContainer.setVisibility(GONE);

        adpieContainer.setVisibility(GONE);

        // Failures inside a setter are logged and reported to Crashlytics, not rethrown. The view
        // is left in whatever state the setter reached.
        try {
            LockScreenNativeAdItem.NativeAd na = adItem.getNativeAd();
            switch (na.getType()) {
                case COVI:
                    setCoviNativeAd(na.getCoviAd());
                    break;
                case ADPIE:
                    setAdPie(na.getAdPieAd().getNativeAdView());
                    break;
                case TNK:
                case TNK_VERTICAL:
                    setTnkNativeAd(na.getTnkAdItem(), na.getType() == LockScreenNativeAdItem.NativeAdType.TNK_VERTICAL);
                    break;
                case TABOOLA:
                    loadTaboolaUnit(na.getTaboolaUnit());
                    break;
                case EXEL_BID:
                    setExelBidNativeAd(na.getExelBidNative());
                    break;
                default:
                    break;
            }

            // This runs after the switch because setAdPie clears adpieContainer and COVI adds its
            // video view. A title added earlier would be removed or drawn underneath.
            if (AdIdManager.isDebugMode()) {
                setNativeAdTitle(na.getType());
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setExelBidNativeAd(ExelBidNative exelBidNative) {

        try {
            // Both callbacks return the bitmap unchanged, so images are shown exactly as the SDK
            // delivers them.
            exelBidNative.setNativeImageController(new NativeImageControllor() {
                @Override
                public Bitmap mainImageDisplay(Bitmap bitmap, int width, int height) {
                    return bitmap;
                }

                @Override
                public Bitmap iconImageDisplay(Bitmap bitmap, int width, int height) {
                    return bitmap;
                }

            });

            // These ids must exist inside adContainer. They are the same views that bindViews
            // looks up.
            NativeViewBinder binder =
                    new NativeViewBinder.Builder(adContainer)
                            .mainImageId(R.id.bg_ad)
                            .callToActionButtonId(R.id.btn_call_to_action)
                            .titleTextViewId(R.id.appinstall_headline)
                            .iconImageId(R.id.native_icon_image)
                            .build();
            exelBidNative.setNativeViewBinder(binder);

            exelBidNative.show(false);
            // Assigned only after show returns. If show throws, contentView is not updated.
            contentView = adContainer;
        } catch (Exception e){
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    // This method shows the ad title for a given native ad type. For EXEL_BID and TNK it shows the adTitleView with the matching text. For TABOOLA, COVI, ADPIE and TNK_VERTICAL it creates a new title TextView, adds it to the matching container and applies the layout adjustments, unless a title TextView already exists there.
    private void setNativeAdTitle(LockScreenNativeAdItem.NativeAdType type) {
        TextView view;

        // The default text covers TNK. Only EXEL_BID overrides it here, and TNK_VERTICAL sets its
        // own text further down.
        String text = "TNK 광고!";
        if (type == LockScreenNativeAdItem.NativeAdType.EXEL_BID ) {
            text = "엑셀비드 광고!";
        }

        if (type == LockScreenNativeAdItem.NativeAdType.EXEL_BID || type == LockScreenNativeAdItem.NativeAdType.TNK) {
            adTitleView.setVisibility(View.VISIBLE);
            adTitleView.setText(text);
        } else if (type == LockScreenNativeAdItem.NativeAdType.TABOOLA) {
            // Each container gets at most one title. The lookup by id stops repeated calls from
            // stacking duplicates.
            if ((TextView) taboolaContainer.findViewById(R.id.taboola_native_ad_title) == null) {
                // If the Taboola container is not a ConstraintLayout, no title is added.
                if (taboolaContainer instanceof ConstraintLayout) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) taboolaContainer;

                    view = createTitleView(R.id.taboola_native_ad_title);
                    view.setText("Taboola 광고!");
                    // The view is added before clone so that the cloned ConstraintSet includes it.
                    // Otherwise applyTo would not position it.
                    constraintLayout.addView(view);

                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintLayout);

                    // Constraints point at the container's own id, so the title is centred
                    // horizontally and sits 120dp above the container's bottom. This matches
                    // applyBottomMargin.
                    constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, constraintLayout.getId(), ConstraintSet.BOTTOM, (int) DimenUtils.toPx("120dp"));
                    constraintSet.connect(view.getId(), ConstraintSet.START, constraintLayout.getId(), ConstraintSet.START);
                    constraintSet.connect(view.getId(), ConstraintSet.END, constraintLayout.getId(), ConstraintSet.END);
                    constraintSet.applyTo(constraintLayout);
                }
            }
        } else if (type == LockScreenNativeAdItem.NativeAdType.COVI) {
            if ((TextView) coviContainer.findViewById(R.id.covi_native_ad_title) == null) {
                view = createTitleView(R.id.covi_native_ad_title);
                // COVI titles are drawn in white, while createTitleView defaults to black.
                view.setTextColor(ContextCompat.getColor(context, R.color.white100));
                view.setText("COVI 광고!");
                applyBottomMargin(view);
                coviContainer.addView(view);
            }
        } else if (type == LockScreenNativeAdItem.NativeAdType.ADPIE) {
            if ((TextView) adpieContainer.findViewById(R.id.adpie_native_ad_title) == null) {
                view = createTitleView(R.id.adpie_native_ad_title);
                view.setText("AdPie 광고!");
                applyBottomMargin(view);
                adpieContainer.addView(view);
            }
        } else if (type == LockScreenNativeAdItem.NativeAdType.TNK_VERTICAL) {
            if ((TextView) tnkVerticalContainer.findViewById(R.id.tnk_v_native_ad_title) == null) {
                view = createTitleView(R.id.tnk_v_native_ad_title);
                view.setText("TNK 광고!");
                applyBottomMargin(view);
                tnkVerticalContainer.addView(view);
            }
        }
    }

    // This method moves the AdPie view into the AdPie container and sets the contentView of the LockScreenNativeAdView to its call to action view.
    private void setAdPie(NativeAdView adPieView) {
        try {
            adpieContainer.setVisibility(VISIBLE);
            adContainer.setVisibility(GONE);

            // This clears any earlier AdPie view and any earlier debug title, so the container
            // holds only the view added below.
            adpieContainer.removeAllViews();
            // A View can have only one parent, and addView throws IllegalStateException if the SDK
            // view is still attached elsewhere.
            removeFromParent(adPieView);

            adpieContainer.addView(adPieView);
            // contentView is the CTA inside the AdPie view, not the whole ad. It is null if that
            // id is absent from the SDK layout.
            contentView = adPieView.findViewById(R.id.native_ad_cta);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // The following method is used to load an image that is related to the ad using the Glide library, and it takes a URL string as an argument. It loads the image into the main image view of the ad.
    public void setMainImage(String url) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .into(mainImageView);
    }

    // The following method is used to load an icon image that is related to the ad using the Glide library, and it takes a URL string as an argument. It loads the icon image into the icon image view of the ad.
    public void setIconImage(String url) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .into(iconImageView);
    }

    // This method places the given title view at the bottom center with a bottom margin.
    public final void applyBottomMargin(TextView adTitleView) {
        // FrameLayout params take effect only when the title's parent is a FrameLayout. Inside
        // other parents the gravity and margin are not applied.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.bottomMargin = (int) DimenUtils.toPx("120dp");
        adTitleView.setLayoutParams(params);
    }

    // The following method is used to remove a view from its parent view, if it exists
    public final void removeFromParent(View view) {
        // getParent returns a ViewParent; the cast assumes any parent is a ViewGroup.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    // 광고 타입 표시용 타이틀 TextView 를 생성한다.
    public final TextView createTitleView(@IdRes int id) {
        TextView view = new TextView(context);
        // The id lets setNativeAdTitle find an existing title and skip re-adding it.
        view.setId(id);

        int color = ContextCompat.getColor(context, R.color.black100);
        view.setTextColor(color);

        view.setTypeface(null, Typeface.BOLD);
        // With no unit given, setTextSize uses sp.
        view.setTextSize(25);

        return view;
    }

    // This method sets up the CoviVideoView with the ad response and VAST data and adds it to the COVI container.
    private void setCoviNativeAd(AdVastHelper.VastAdLoader vastAdLoader) {
        adContainer.setVisibility(View.GONE);
        coviContainer.setVisibility(View.VISIBLE);

        // A playback error is treated as a dead slide. showFullscreenAd removes this ad from the
        // lock screen.
        CoviVideoView.ErrorListener listener = this::showFullscreenAd;

        CoviNativeItem vast = vastAdLoader.getVastData();

        coviVideoView = new CoviVideoView(context, vastAdLoader.getResponse(), vast);
        coviVideoView.setListener(listener);
        coviVideoView.bindLandingClick(coviContainer, vast.getClickLandingUrl(), vast.getClickTrackingUrl());

        // Only vertical native videos toggle the activity's widget container as the video
        // controller shows and hides.
        if (coviVideoView.isNativeVertical()) {
            CoviVideoView.ControllerStatusListener controllerStatusListener = this::updateCoviVideoVisibility;
            coviVideoView.setVideoControllerStatusListener(controllerStatusListener);
        }

        // The video view is added without clearing coviContainer first.
        coviContainer.addView(coviVideoView);

        contentView = coviContainer;
    }

    // 위젯 컨테이너를 표시하고 현재 광고 슬라이드를 제거합니다.
    private void showFullscreenAd() {

        // Nothing happens when the activity is gone.
        LockScreenActivity activity = getLockScreenActivity();
        if (activity != null) {
            activity.getWidgetContainer().setVisibility(View.VISIBLE);
            activity.destroySlide(ad);
        }
    }

    // 비디오 컨트롤러 상태에 따라 위젯 컨테이너를 표시하거나 숨깁니다.
    private void updateCoviVideoVisibility(CoviVideoView.ControllerStatus status) {
        LockScreenActivity activity = getLockScreenActivity();
        if (activity != null) {
            // SHOW displays the widget container. Every other status removes it from layout with
            // GONE.
            activity.getWidgetContainer().setVisibility(status == CoviVideoView.ControllerStatus.SHOW ? View.VISIBLE : View.GONE);
        }
    }

    // TNK 광고를 생성합니다.
    // 수직형 광고일경우 fullscreen_ad 레이아웃에 붙입니다.
    public final void setTnkNativeAd(NativeAdItem nativeAdItem, boolean verticalAd) {
        if (verticalAd) {
            tnkVerticalContainer.setVisibility(VISIBLE);
            adContainer.setVisibility(GONE);

            // For vertical ads the whole fullscreen_ad container is both the binder root and the
            // click target.
            com.tnkfactory.ad.NativeViewBinder nativeViewBinder =
                    new com.tnkfactory.ad.NativeViewBinder(R.id.fullscreen_ad)
                            .addClickView(R.id.fullscreen_ad);

            nativeAdItem.attach(tnkVerticalContainer, nativeViewBinder);
            contentView = tnkVerticalContainer;
        } else {
            // In the standard layout, taps anywhere in view_ad count as clicks, not just on the
            // CTA.
            com.tnkfactory.ad.NativeViewBinder nativeViewBinder =
                    new com.tnkfactory.ad.NativeViewBinder(R.id.ad_content)
                            .iconId(R.id.native_icon_image)
                            .titleId(R.id.appinstall_headline)
                            .watermarkIconId(R.id.appinstall_ad_info)
                            .callToActionId(R.id.btn_call_to_action)
                            .addClickView(R.id.view_ad);

            nativeAdItem.attach(adContainer, nativeViewBinder);
            contentView = adContainer;
        }
    }

    /**
     * The lock screen's action swipe on a native ad: clicks the ad's call-to-action view, which the
     * ad network registered for its click.
     */
    public void performAdClick() {
        View cta = findViewById(R.id.btn_call_to_action);
        if (cta == null) {
            cta = findViewById(R.id.native_ad_cta);
        }
        if (cta != null) {
            cta.performClick();
        }
    }

    // 엑셀비드 광고인 경우 노출 이벤트를 호출한다.
    public void onAdClosed() {
        // EXEL_BID is the only type whose impression is reported here, and it is reported when the
        // ad closes.
        if (adItem != null && adItem.getNativeAd().getType() == LockScreenNativeAdItem.NativeAdType.EXEL_BID) {
            adItem.getNativeAd().getExelBidNative().imp();
        }
    }

    // This method pauses the ad view and if the advertisement type is a COVI video, it also pauses the video playback
    @Override
    public void pause() {
        super.pause();

        // pause and stop both only pause COVI playback and never release the player. start resumes
        // it.
        if (adItem != null && getNativeAdType() == LockScreenNativeAdItem.NativeAdType.COVI) {
            if (coviVideoView != null) {
                coviVideoView.pausePlayback();
            }
        }
    }

    // This method starts the ad view and if the advertisement type is a COVI video, it also starts the video playback
    @Override
    public void start() {
        super.start();

        if (adItem != null && getNativeAdType() == LockScreenNativeAdItem.NativeAdType.COVI) {
            if (coviVideoView != null) {
                coviVideoView.start();
            }
        }
    }

    // It retrieves the type of the native ad - EXEL_BID, TABOOLA, COVI, ADPIE, TNK or TNK_VERTICAL, and returns it. If there is no ad item available, it returns null.
    public LockScreenNativeAdItem.NativeAdType getNativeAdType() {
        // Returns null when there is no item or the item carries no native ad, so callers compare
        // rather than switch on the result.
        if (adItem != null && adItem.getNativeAd() != null) {
            return adItem.getNativeAd().getType();
        }

        return null;
    }

    // This method stops the ad view and pauses the video playback for the COVI ad type
    @Override
    public void stop() {
        super.stop();

        if (adItem != null && adItem.getNativeAd() != null && getNativeAdType() == LockScreenNativeAdItem.NativeAdType.COVI) {
            if (coviVideoView != null) {
                coviVideoView.pausePlayback();
            }
        }
    }

    public final void loadTaboolaUnit(TBLNativeUnit nativeUnit) {
        try {
            // Results arrive through the listener. Every failure path, including a synchronous
            // throw, ends in handleError, which destroys this slide.
            TaboolaManager.INSTANCE.fetchRecommendations(nativeUnit, new TaboolaManager.RecommendationListener() {
                @Override
                public void onRecommendationsLoaded(@Nullable List<? extends TBLRecommendationItem> adsList) {
                    setTaboolaRecommendation(adsList);
                }

                @Override
                public void onNoResponse(@Nullable Throwable throwable) {
                    AnalyticsHelper.trackEvent("no_recommendations_returned_from_server", "taboola");
                    handleError(throwable);
                }

                @Override
                public void onFetchFailed(@Nullable Throwable throwable) {
                    AnalyticsHelper.trackEvent("fetch_recommendations_failed", "taboola");
                    handleError(throwable);
                }
            });
        } catch (Exception e) {
            handleError(e);
        }
    }

    public final void handleError(Throwable throwable) {
        Logger2.error(TAG, "error=%s", throwable.getMessage());
        FirebaseCrashlytics.getInstance().recordException(throwable);

        notifyFallbackToActivity();
    }

    public final void notifyFallbackToActivity() {
        try {
            LockScreenActivity activity = getLockScreenActivity();

            if (activity != null) {
                activity.destroySlide(this.ad);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setTaboolaRecommendation(@Nullable List<? extends TBLRecommendationItem> recommendList) {
        try {
            if (recommendList == null) {
                AnalyticsHelper.trackEvent("no_such_item_returned_from_server", "taboola");
                throw new Exception("Taboola, No such item returned from server.");
            }

            // Two items are the minimum because there are two card slots. Any items beyond the
            // number of slots are ignored.
            if (recommendList.size() < 2) {
                AnalyticsHelper.trackEvent("not_enough_item_returned_from_server", "taboola");
                throw new Exception("Taboola, Not enough item returned from server.");
            }

            adContainer.setVisibility(View.GONE);
            taboolaContainer.setVisibility(View.VISIBLE);

            // The first card is treated as the content view.
            contentView = taboolaAdContainers.get(0);
            // The raw List cast bridges the wildcard type to bindRecommendationItems' parameter.
            bindRecommendationItems((List) recommendList);
        } catch (Exception e) {
            handleError(e);
        }
    }

    public final void bindRecommendationItems(List<TBLRecommendationItem> adsList) {
        // The loop runs over the slots, not the items, so adsList must hold at least
        // taboolaAdContainers.size() entries.
        for (int i = 0; i < taboolaAdContainers.size(); i++) {
            bindRecommendationItem(adsList.get(i), taboolaAdContainers.get(i));
        }
    }

    public final void bindRecommendationItem(TBLRecommendationItem item, ViewGroup container) {
        // Clearing first means rebinding replaces the previous card instead of layering on top of
        // it.
        container.removeAllViews();

        // Image height is 200/360 of the available width
        int imageWidth = WindowUtilsKt.getScreenWidth(getContext()) - taboolaContainer.getPaddingLeft() - taboolaContainer.getPaddingRight();
        int margin = (int) DimenUtils.toPx("12dp");

        // Thumbnail View
        View thumbnailView = item.getThumbnailView(getContext(), (int) (imageWidth * 200 / 360.0F), imageWidth);
        thumbnailView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.taboola_gradient));
        // The thumbnail fills the card. The text layout added afterwards is drawn over it at the
        // bottom.
        container.addView(thumbnailView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Title, Branding View
        LinearLayout textLayout = new LinearLayout(getContext());
        textLayout.setOrientation(LinearLayout.VERTICAL);

        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        textLayoutParams.setMargins(margin, margin, margin, margin);
        textLayout.setLayoutParams(textLayoutParams);

        TextView titleTextView = item.getTitleView(getContext());
        TextViewCompat.setTextAppearance(titleTextView, R.style.Sp22Title2White100Bold);
        titleTextView.setTypeface(null, Typeface.BOLD);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setMaxLines(2);
        // Views returned by the item may already be attached, and addView throws if a view still
        // has a parent.
        removeFromParent(titleTextView);
        textLayout.addView(titleTextView);

        TextView brandingTextView = item.getBrandingView(getContext());
        if (brandingTextView != null) {
            TextViewCompat.setTextAppearance(brandingTextView, R.style.Sp12Body1White100Regular);
            brandingTextView.setEllipsize(TextUtils.TruncateAt.END);
            removeFromParent(brandingTextView);
            textLayout.addView(brandingTextView);
        }

        container.addView(textLayout);

        container.setOnClickListener(view -> handleRecommendationClick(item, view));
    }

    private void handleRecommendationClick(TBLRecommendationItem recommendationItem, View view) {
        // Handle recommendation item click event
        Context context = LockScreenActivity.getInstance();

        if (context == null) {
            context = this.context;
        }
        recommendationItem.handleClick(context);
    }

    private void handleAdCoverClick(View view) {
        // The lock screen activity is preferred as the context when it exists, with the same
        // fallback as recommendation clicks.
        Context context = LockScreenActivity.getInstance();

        if (context == null) {
            context = this.context;
        }
        TaboolaManager.INSTANCE.openPopup(context);
    }

    @Override
    public void setAd(Ad ad) {
        // super.setAd must run first because bindViews reads this.ad.
        super.setAd(ad);
        bindViews();
    }

    public LockScreenNativeAdItem getAdItem() {
        return adItem;
    }

    public final void inflateLayout() {
        setContentView(R.layout.view_lockscreen_admob_native_ad);
    }
}
