/*
 * Shows a web page in an inflated layout with a toolbar, bookmark toggle, like and comment
 * counters and ad banners, and passes back, bookmark, share, like and comment taps to a single
 * WidgetClickListener instead of acting on them. Construction inflates the layout, records the
 * app's received-byte count, then finds the views, starts the banner load and configures the
 * WebView before wiring listeners. Page loads go to UrlRouter first and reach the WebView only
 * when it declines them. The inner chrome client moves HTML5 full-screen video into a black holder
 * on the activity's decor view and back, sharing the custom-view fields and the fullScreen flag
 * with the window-focus handler. Detaching cancels a pending JavaScript alert, adds the bytes
 * received since construction to a stored total and clears the WebView.
 */
package com.braroto.quatavo.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.TrafficStats;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mapps.android.view.AdView;
import com.braroto.quatavo.lockscreen.advertiseview.InteractiveWebView;
import com.braroto.quatavo.lockscreen.ui.QuickReturnFooterBehavior;
import com.braroto.quatavo.network.NetworkUsageReceiver;
import com.braroto.moves.R;
import com.onnuridmc.exelbid.ExelBidAdView;
import com.onnuridmc.exelbid.common.ExelBidError;
import com.onnuridmc.exelbid.common.OnBannerAdListener;

import java.util.Locale;

import javax.net.ssl.SSLException;

import unnamed.AccountManager;
import unnamed.ActionItemPopup;
import unnamed.AdIdPrefs;
import unnamed.AppConfigStore2;
import unnamed.IntentUtils;
import unnamed.ManPlusAdListener;
import unnamed.Logger2;
import unnamed.SafeWebViewClient;
import unnamed.ToolbarHelper;
import unnamed.UrlRouter;

public class LockScreenWebView extends FrameLayout {

    /**
     * Callback for the toolbar and counter views; this view changes no bookmark or like state on a
     * tap, so the listener decides what bookmark, like and share do.
     */
    public static interface WidgetClickListener {
        void onOpenInBrowser();
        void onBackClicked();
        void onBookmarkChanged(boolean bookmark);
        void onShareClicked();
        void onLikeChanged(boolean marked);
        void onCommentClicked();
    }
    public static final String TAG = Logger2.makeTag(LockScreenWebView.class);

    public ProgressBar progressBar;
    public InteractiveWebView webView;
    /**
     * Host activity, cast from the construction context; used to start the browser intent, attach
     * the full-screen holder to its decor view and change its orientation and system UI flags.
     */
    public Activity activity;

    public ActionItemPopup shareMenu;
    public WidgetClickListener widgetListener;
    /**
     * Stays null until the fallback banner is built; loadManplusBanner treats null as not yet
     * created, and resumeAd and pauseAd skip it while null.
     */
    public AdView manplusAdView = null;
    public View toolbar, backButton, moreButton, shareButton,
                                                    bookmarkView;
    public View bottomLayout;
    public View likeView;
    public TextView commentText, commentCountText;
    public TextView likesCountText;
    public ImageView likeImageView;

    public LockScreenWebView(Context context) {
        super(context);
        init(context);
    }

    public LockScreenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LockScreenWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. The context must be an Activity or the cast throws
     * ClassCastException. The received-byte baseline is taken here so onDetachedFromWindow can
     * measure traffic from construction to detach.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_lock_screen_web, this);
        initialRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());

        activity = (Activity) context;
        initialize();
    }

    public void setOnWidgetClick(WidgetClickListener listener) {
        this.widgetListener = listener;
    }

    /**
     * initViews must run first, because bindListeners dereferences the views and the chrome client
     * that initViews assigns.
     */
    public void initialize() {
        initViews();
        bindListeners();
    }

    /**
     * Shows or hides the bottom bar and the bookmark together. The bottom layout's params must be
     * CoordinatorLayout.LayoutParams or the cast throws; the quick-return footer behaviour is
     * attached only while visible and removed when hidden.
     */
    public void setContentLayoutVisibility(int visibility) {
        bottomLayout.setVisibility(visibility);
        bookmarkView.setVisibility(visibility);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomLayout.getLayoutParams();
        if (visibility == View.VISIBLE) {
            params.setBehavior(new QuickReturnFooterBehavior());
        } else {
            params.setBehavior(null);
        }
    }

    /**
     * Primary banner, found and loaded from initViews during construction and released in
     * destroyAds.
     */
    public ExelBidAdView exelBidAdView;

    /**
     * An exception here is only logged, so that path neither hides the view nor starts the
     * fallback; only an onAdFailed callback switches to loadManplusBanner.
     */
    public void loadExelBidBanner() {
        exelBidAdView = (ExelBidAdView) findViewById(R.id.adview);

        try {
            String bannerUnitId = getResources().getString(R.string.exelbid_banner_unit_id);
            exelBidAdView.setAdUnitId(bannerUnitId);
            exelBidAdView.loadAd();
            exelBidAdView.setVisibility(VISIBLE);

            exelBidAdView.setAdListener(new OnBannerAdListener() {
                @Override
                public void onAdLoaded() {
                    Logger2.info(TAG, "onAdLoaded()");
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdFailed(ExelBidError errorCode, int statusCode) {
                    Logger2.error(TAG, "error=errorCode(%s), statusCode(%d)", errorCode, statusCode);
                    // Hidden first so the failed slot takes no space once the fallback banner
                    // appears in its own container.
                    exelBidAdView.setVisibility(View.GONE);
                    // Fall back to the ManPlus banner when ExelBid fails
                    loadManplusBanner();
                }
            });
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e);
        }
    }

    // 맨플러스 배너 추가
    public FrameLayout manplusBannerContainer = null;

    /**
     * Builds the fallback banner at most once: the null check on manplusAdView skips later calls,
     * and the catch resets the field to null so a failed attempt can be retried by the next call.
     */
    public final void loadManplusBanner() {
        if( manplusAdView == null ) {
            try {
                manplusBannerContainer = (FrameLayout)findViewById(R.id.manplus_banner);
                manplusBannerContainer.setVisibility(View.VISIBLE);

                manplusAdView = new AdView(activity,0,0,1) ;
                manplusAdView.setAdViewCode(
                        getResources().getString(R.string.manplus_banner_publisher_code),
                        getResources().getString(R.string.manplus_banner_media_code),
                        getResources().getString(R.string.manplus_banner_section_code)) ;
                manplusAdView.setUserAgeLevel ("1") ;

                manplusAdView.setAdListener(new ManPlusAdListener() {
                    @Override
                    public void onAdClicked(View adView) {
                        Logger2.info(TAG, "click manplus banner ad");
                    }

                    @Override
                    public void onAdClosed(View adView) {
                    }

                    @Override
                    public void onAdUpdated(View adView, boolean isAdUpdated) {
                    }

                    @Override
                    public void onAdLoadResult(View adView, int errorCode) {
                        Logger2.info(TAG, "loading manplus banner ad result=%s", errorCode);

                        // Codes 0 and 3 keep the banner; any other result empties and hides the
                        // container so the failed ad leaves no blank slot.
                        if( errorCode != 0 && errorCode != 3 ) {
                            if( manplusBannerContainer != null ) {
                                manplusBannerContainer.removeAllViews();
                                manplusBannerContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                });

                manplusAdView.isAnimateImageBanner(true) ;
                // Started before it is added to the container; resumeAd and pauseAd later restart
                // and stop this same service.
                manplusAdView.StartService() ;

                if( manplusBannerContainer != null ) {
                    manplusBannerContainer.setVisibility(View.VISIBLE);
                    manplusBannerContainer.addView(manplusAdView);
                }
            } catch( Exception e ) {
                manplusAdView = null ;
                Logger2.error(TAG, "error=%s", e);
            }
        }
    }

    public void loadUrl(@NonNull String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (!UrlRouter.Companion.handleUrl(getContext(), url)) {
            if (this.webView != null) {
                this.webView.loadUrl(url, AccountManager.getInstance().getHeaders());
            }
        }
    }

    /**
     * The like icon and its count share one handler, as do the comment label and its count, so
     * either view of a pair produces the same callback.
     */
    public void bindListeners() {
        this.backButton.setOnClickListener(this::onBackClicked);
        this.bookmarkView.setOnClickListener(this::onBookmarkClicked);
        this.shareButton.setOnClickListener(this::onShareClicked);
        this.moreButton.setOnClickListener(this::onMoreClicked);

        // The popup holds a single item, so openInBrowser ignores which position and action were
        // chosen.
        this.shareMenu.setOnItemClickListener(this::openInBrowser);

        CustomWebViewClient webViewClient = new CustomWebViewClient();
        webViewClient.setWebView(this.webView);
        this.webView.setWebViewClient(webViewClient);
        this.webView.setWebChromeClient(chromeClient);

        this.likeView.setOnClickListener(this::onLikeClicked);
        this.likesCountText.setOnClickListener(this::onLikeClicked);

        this.commentText.setOnClickListener(this::onCommentClicked);
        this.commentCountText.setOnClickListener(this::onCommentClicked);
    }

    /**
     * Opens the current page in an outside app. Nothing is started when the WebView has no URL or
     * IntentUtils returns null, yet onOpenInBrowser still runs in both cases; exceptions,
     * including no activity to handle the intent, are only logged.
     */
    private void openInBrowser(ActionItemPopup view, int position, int actionId) {
        try {
            if (webView.getUrl() != null) {
                Intent intent = IntentUtils.createViewIntent(getContext(), this.webView.getUrl());
                if (intent != null) {
                    // BROWSABLE limits matches to activities that accept links, and NEW_TASK lets
                    // the fallback start from a non-activity context succeed.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (activity != null) {
                        activity.startActivity(intent);
                    } else {
                        getContext().startActivity(intent);
                    }
                }

            }

            if (widgetListener != null) {
                widgetListener.onOpenInBrowser();
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    private void onBackClicked(View view) {
        if (widgetListener != null) {
            widgetListener.onBackClicked();
        }
    }

    /**
     * Reports the state before the tap; this view does not toggle it, so the selection changes
     * only through setBookmark or setBookmarkSelected.
     */
    private void onBookmarkClicked(View view) {
        if (widgetListener != null) {
            widgetListener.onBookmarkChanged(isBookmarked());
        }
    }

    /**
     * Unlike setLikeSelected, the scale animation plays on the bookmark view itself rather than on
     * a separate image.
     */
    public void setBookmarkSelected(boolean selected, boolean animate) {
        bookmarkView.setSelected(selected);

        if (animate) {
            final Animation anm = AnimationUtils.loadAnimation(getContext(), R.anim.content_like_scale);
            bookmarkView.startAnimation(anm);
        }
    }

    private void onShareClicked(View view) {
        if (widgetListener != null) {
            widgetListener.onShareClicked();
        }
    }

    /**
     * Guarded so a tap while the popup is already open does not show it a second time.
     */
    private void onMoreClicked(View view) {
        if (!this.shareMenu.isShowing()) {
            this.shareMenu.showAt(view);
        }
    }

    /**
     * Like onBookmarkClicked, reports likeView's current selection; only setLikeSelected or
     * setLikeView change it.
     */
    private void onLikeClicked(View view) {
        if (widgetListener != null) {
            widgetListener.onLikeChanged(likeView.isSelected());
        }
    }

    private void onCommentClicked(View view) {
        if (widgetListener != null) {
            widgetListener.onCommentClicked();
        }
    }

    /**
     * Runs during construction before any listener is set; it ends by loading the banner and
     * configuring the WebView, so the WebView must be found before configureWebSettings.
     */
    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.btn_back);
        bookmarkView = findViewById(R.id.bookmark_image_view);
        shareButton = findViewById(R.id.btn_share);
        moreButton = findViewById(R.id.btn_more);

        shareMenu = new ActionItemPopup(getContext());
        // The only menu item; openInBrowser relies on there being just this one.
        ToolbarHelper browser = new ToolbarHelper(0, "다른 브라우저에서 열기", null, 0);
        shareMenu.addItem(browser);

        progressBar = (ProgressBar) findViewById(R.id.web_loading_progress_bar);
        webView = (InteractiveWebView) findViewById(R.id.view_web);
        // Created here but installed on the WebView only in bindListeners.
        chromeClient = new CustomWebChromeClient();

        bottomLayout = findViewById(R.id.bottom_layout);

        likeView = findViewById(R.id.like_view);
        likeImageView = (ImageView) findViewById(R.id.like_image_view);
        likesCountText = (TextView) findViewById(R.id.like_count_text_view);

        commentText = (TextView) findViewById(R.id.comment_text_view);
        commentCountText = (TextView) findViewById(R.id.comment_count_text_view);

        loadExelBidBanner();

        configureWebSettings();
    }

    /**
     * Sets the like state without the scale animation; setLikeSelected with animate true is the
     * animated form.
     */
    public void setLikeView(boolean marked) {
        setLikeSelected(marked, false);
    }

    public void setLikesCountView(int likesCount) {
        // Zero or negative counts show an empty label instead of a number: 12 gives "12", 0 gives
        // "". Formatting with the default locale can change which digits appear.
        String likesString = likesCount > 0 ? String.format(Locale.getDefault() , "%d",likesCount) : "";
        likesCountText.setText(likesString);
    }

    /**
     * Same rule as setLikesCountView: only positive counts are shown.
     */
    public void setCommentsCountView(int commentCount) {
        String countString = commentCount > 0 ? String.format(Locale.getDefault() , "%d",commentCount) : "";
        commentCountText.setText(countString);
    }

    /**
     * Always animates, whereas setLikeView never does.
     */
    public void setBookmark(boolean bookmark) {
        setBookmarkSelected(bookmark, true);
    }

    /**
     * The bookmark state lives only in the view's selected flag; there is no separate field.
     */
    public boolean isBookmarked() {
        return bookmarkView.isSelected();
    }

    public void setLikeSelected(boolean marked, boolean animate) {
        likeView.setSelected(marked);

        if (animate) {
            final Animation anm = AnimationUtils.loadAnimation(getContext(), R.anim.content_like_scale);
            likeImageView.startAnimation(anm);
        }
    }

    /**
     * Called at the end of initViews. LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an
     * expired one, and uses the network only on a cache miss. Cookies, including third-party ones
     * for this WebView, are enabled on the process-wide CookieManager.
     */
    public final void configureWebSettings() {
        final WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);

        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);
        webSetting.setEnableSmoothTransition(true);
    }

    /**
     * WebView.pauseTimers acts on the whole process, so this pauses JavaScript timers and layout
     * for every WebView in the app, not only this one; resumeWebTimers undoes it.
     */
    public void pauseWebTimers() {
        webView.pauseTimers();
    }

    public void resumeWebTimers() {
        webView.resumeTimers();
    }

    /**
     * Requested orientation saved by showCustomView and restored by hideCustomView.
     */
    public int originalOrientation;
    public CustomWebChromeClient chromeClient;
    /**
     * Non-null while full-screen video is shown; onShowCustomView and hideCustomView use it as the
     * is-showing test.
     */
    public View customView;
    public FullscreenHolder fullscreenHolder;
    /**
     * Kept so hideCustomView can tell the WebView its custom view was dismissed.
     */
    public WebChromeClient.CustomViewCallback customViewCallback = null;

    /**
     * Used for both addView calls, the video into the holder and the holder into the decor, so
     * each fills its parent.
     */
    public final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Made visible on each update so a new load shows the bar again after the previous
            // load hid it at 100.
            progressBar.setVisibility(VISIBLE);
            progressBar.setProgress(newProgress);

            if (newProgress >= 100) {
                progressBar.setVisibility(GONE);
            }
        }

        @Override
        @Nullable
        public Bitmap getDefaultVideoPoster() {
            // When there is no default poster, a blank 50x50 ARGB_8888 bitmap is returned instead
            // of null.
            if (super.getDefaultVideoPoster() == null) {
                return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            }
            return super.getDefaultVideoPoster();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Kept so onDetachedFromWindow can cancel an alert that is still open.
            pendingJsResult = result;

            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            try {
                // A second request while a video is already full screen is refused by telling its
                // callback it was hidden; the early return also skips the super call.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                showCustomView(view, callback);
                // Landscape is forced only after the holder is attached; hideCustomView restores
                // the orientation that showCustomView saved.
                activity.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } catch (Exception e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            // Reached after a successful show and also after a caught exception.
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

    }

    public JsResult pendingJsResult;

    /**
     * Keeps the fullScreen field in step with the system UI flags; onWindowFocusChanged reads the
     * field to reapply them.
     */
    private void setFullScreen(boolean set) {
        fullScreen = set;
        if (fullScreen) {
            applyFullScreenFlags();
        } else {
            clearFullScreenFlags();
        }
    }

    /**
     * Saves the orientation before onShowCustomView changes it, then adds a black FullscreenHolder
     * with the video on top of the activity's decor view, covering the whole window. The cast
     * relies on the decor view being a FrameLayout; any exception is logged and recorded.
     */
    public final void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        try {
            originalOrientation = activity.getRequestedOrientation();

            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            fullscreenHolder = new FullscreenHolder(activity);
            fullscreenHolder.addView(view, fullScreenParams);

            decor.addView(fullscreenHolder, fullScreenParams);

            // If attaching fails, customView is never set, so the next onShowCustomView is not
            // refused.
            customView = view;
            setFullScreen(true);
            customViewCallback = callback;
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Does nothing when no video is shown. Flags are cleared and the holder removed before
     * customView is nulled and the callback told; the orientation is restored last.
     */
    public void hideCustomView() {
        try {
            if (customView == null) {
                return;
            }

            setFullScreen(false);

            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            decor.removeView(fullscreenHolder);

            fullscreenHolder = null;
            customView = null;
            customViewCallback.onCustomViewHidden();

            activity.setRequestedOrientation(originalOrientation);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * ORs the three flags into the current visibility, so flags already set stay set;
     * IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and then hide again.
     */
    public final void applyFullScreenFlags() {
        try {
            if (activity == null) return;
            int uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();
            int newUiOptions = uiOptions
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            activity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Clears exactly the three flags that applyFullScreenFlags sets, using AND-NOT, and leaves any
     * other flag as it was.
     */
    public final void clearFullScreenFlags() {
        try {
            if (activity == null) return;
            int uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();
            int newUiOptions = uiOptions
                    & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    & ~View.SYSTEM_UI_FLAG_FULLSCREEN
                    & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            activity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * In this class only setFullScreen writes it; isFullScreen and onWindowFocusChanged read it.
     */
    public boolean fullScreen = false;

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Releases the ad views before the WebView; it uses webView without a check, so it must run
     * before onDetachedFromWindow sets that field to null.
     */
    public void destroy() {
        destroyAds();
        webView.destroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // An alert still awaiting an answer is cancelled so the page's JavaScript does not stay
        // blocked after detach.
        if (this.pendingJsResult != null) {
            this.pendingJsResult.cancel();
            this.pendingJsResult = null;
        }

        try {
            // TrafficStats counts everything the app's UID received, so the difference covers all
            // app traffic since construction, not only this WebView. Example: baseline 4,000,000
            // and end 4,600,000 add 600,000 to the stored total; a zero or negative difference
            // adds nothing.
            long endRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
            long xferedBytes = endRxBytes - initialRxBytes;
            if (xferedBytes > 0) {
                long totalBytesUsed = AdIdPrefs.getDataUsage();
                totalBytesUsed += xferedBytes;
                AdIdPrefs.setDataUsage(totalBytesUsed);

                // Runs before webView is nulled below, because it reads the current URL.
                NetworkUsageReceiver.checkMonthLimitAsync(this.webView.getUrl(), "data_usage_type_webview");
            }

        } catch (Throwable e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }

        // Loading about:blank after stopLoading replaces the page and ends its scripts; the field
        // is then nulled, which turns loadUrl into a no-op.
        try {
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView = null;
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Reapplies or clears the immersive flags according to fullScreen on each focus change, gained
     * or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (fullScreen) {
            applyFullScreenFlags();
        } else {
            clearFullScreenFlags();
        }
    }

    /**
     * Black backdrop for full-screen video; being clickable, it consumes touches so they do not
     * reach the views beneath it in the decor view.
     */
    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.black));
            setClickable(true);
        }
    }

    /**
     * Received-byte baseline for the app's UID, set in init and compared in onDetachedFromWindow.
     */
    public long initialRxBytes = 0;

    /**
     * Injects a configured script at page start, sends navigations through UrlRouter and reports
     * SSL errors to Crashlytics.
     */
    public class CustomWebViewClient extends SafeWebViewClient {

        public final boolean isSupportedUrl(String urlString) {
            boolean isSupported = false;

            try {
                String protocolName = urlString.split(":")[0];
                isSupported = protocolName.startsWith("http") || protocolName.startsWith("javascript") ||
                    protocolName.startsWith("file");

            } catch (Exception e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
            }

            return isSupported;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The script is injected as a javascript: URL at page start, only for schemes accepted
            // by isSupportedUrl; an empty configured script injects nothing.
            if (isSupportedUrl(url)) {
                String script = AppConfigStore2.getWebViewScript();
                if (!TextUtils.isEmpty(script)) {
                    view.loadUrl("javascript:" + script);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // What happens to the connection is left to the base class; the code below only
            // reports the error.
            super.onReceivedSslError(view, handler, error);

            try {
                // Thrown and caught at once only so a Throwable carrying the error's text can be
                // logged and recorded in Crashlytics.
                throw new SSLException(error.toString());
            } catch (Exception e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        /**
         * Returning true stops the WebView from loading the URL itself; UrlRouter decides first,
         * and only URLs it declines reach the base class.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return UrlRouter.Companion.handleUrl(getContext(), url) || super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Acts only on the fallback banner; the primary banner is not paused or resumed here.
     */
    public void resumeAd() {
        if (manplusAdView != null) {
            manplusAdView.StartService();
        }
    }

    public void pauseAd() {
        if (manplusAdView != null) {
            manplusAdView.StopService();
        }
    }

    /**
     * Destroys the primary banner and empties the fallback container; manplusAdView keeps its
     * reference, so a later loadManplusBanner call still treats it as created.
     */
    public void destroyAds() {
        if (exelBidAdView != null) {
            exelBidAdView.destroy();
        }

        if(manplusBannerContainer != null) {
            manplusBannerContainer.removeAllViews();
        }
    }
}
