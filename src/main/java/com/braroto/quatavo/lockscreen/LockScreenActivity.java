package com.braroto.quatavo.lockscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatavo.lockscreen.LockScreenTutorialWidget;
import com.quatavo.lockscreen.MenuTutorialWidget;
import com.quatavo.lockscreen.MenuWidget;
import com.quatavo.ui.LockScreenWebViewActivity;
import com.quatavo.ui.main.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.ads.LockScreenNativeAdItem;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.ads.model.ContentAd;
import com.braroto.quatavo.ads.model.MetaSlide;
import com.braroto.quatavo.ads.model.MetaSlideWrapper;
import com.braroto.quatavo.ads.model.NullAd;
import com.braroto.quatavo.ads.model.RenderContentAd;
import com.braroto.quatavo.debug.DebugWidget;
import com.braroto.quatavo.lockscreen.advertiseview.AdView;
import com.braroto.quatavo.lockscreen.advertiseview.ImageAdView;
import com.braroto.quatavo.lockscreen.advertiseview.LazyloadAdView;
import com.braroto.quatavo.lockscreen.advertiseview.LockScreenNativeAdView;
import com.braroto.quatavo.lockscreen.advertiseview.RenderedAdView;
import com.braroto.quatavo.lockscreen.advertiseview.RenderedYoutubeAdView;
import com.braroto.quatavo.lockscreen.advertiseview.ScaleImageAdView;
import com.braroto.quatavo.lockscreen.advertiseview.VideoAdView;
import com.braroto.quatavo.lockscreen.viewpager.RecyclerViewPager;
import com.braroto.quatavo.lockscreen.widget.DateTimeWidget;
import com.braroto.quatavo.lockscreen.widget.FloatingInteractionToastWidget;
import com.braroto.quatavo.lockscreen.widget.MultiContentIndicatorWidget;
import com.braroto.quatavo.lockscreen.widget.SlideSelector;
import com.braroto.quatavo.lockscreen.widget.quicklauncher.QuickLauncher;
import com.braroto.quatavo.model.UserProfile;
import com.braroto.quatavo.network.NetworkUsageReceiver;
import com.braroto.quatavo.util.SparseArrayUtils;
import com.braroto.quatavo.video.view.VideoView;
import com.braroto.cashstagram.ui.home.HomeFragment;
import com.braroto.contents.ui.ContentsFragment;
import com.braroto.lockscreen.ui.EventListener;
import com.braroto.lockscreen.ui.NbtLockScreenWidget;
import com.braroto.moves.R;
import com.braroto.ncenter.ui.NotificationFragment;
import com.braroto.renderer.model.RewardButtonComponent;
import com.braroto.webview.WebViewFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdContentManager;
import unnamed.AdApiContract;
import unnamed.RewardType;
import unnamed.AdIdHelper;
import unnamed.AdIdManager;
import unnamed.AdIdPrefs;
import unnamed.AdLandingHandler;
import unnamed.AdManager;
import unnamed.AdType;
import unnamed.AnalyticsHelper;
import unnamed.ApiResult;
import unnamed.AppConfigStore2;
import unnamed.AppInitializer;
import unnamed.AppPrefs;
import com.braroto.quatavo.ui.BaseActivity;
import unnamed.BookmarkSyncHelper;
import unnamed.CommentApi;
import unnamed.DateFormatter;
import unnamed.DeviceIdProvider;
import unnamed.RewardStep;
import unnamed.InteractionType;
import unnamed.LockScreenController;
import unnamed.LockScreenDeepLinkHandler;
import unnamed.LockScreenManager;
import unnamed.LockScreenState;
import unnamed.Logger2;
import unnamed.MapBuilder;
import unnamed.MovesAppHelper;
import unnamed.PermissionManager;
import unnamed.RewardEvent;
import unnamed.RewardState;
import unnamed.ShakeDetector;
import unnamed.ShownAdRegistry;
import unnamed.ToastSchedule;
import unnamed.ToastUtils;
import unnamed.UserRetentionTracker;
import unnamed.VoidResult;
import unnamed.WindowStyleKt;
import unnamed.WindowUtil;
import unnamed.WindowUtilsKt;

/*
 * 광고 화면 (LockScreen)
 */
public class LockScreenActivity extends Hilt_LockScreenActivity implements LockScreenController, AdView.OnAdvertisementViewListener {
	public static final String TAG = "LockScreenActivity";

    /**
     * Screen name used as the source field of every AnalyticsHelper.logEvent call in this
     * activity, taken once when the activity object is constructed.
     */
    public final String analyticsId = AnalyticsHelper.getScreenName(this);

    /**
     * Process-wide flag so AppInitializer.init runs only in the first onCreate; because it is
     * static it outlives a destroyed activity but not the process.
     */
    public static boolean initialized;

    /** Reward earned on the lock screen that the ad server's next answer credits (AdManager). */
    public static int pendingReward;

    /** Non-zero while a lock state is stored that the next ad-server answer clears (AdManager). */
    public static int lockState;

    /**
     * True from onPause until the next onResume, which clears it after bindActivity has run.
     */
    public boolean paused = false;

    /**
     * Layout manager of the horizontal page pager; its first visible position is what
     * pagerAdapter.getCurrentPage maps to a PageType, with -1 (nothing laid out) treated as
     * LOCKSCREEN.
     */
    public RecyclerViewPager.RecyclerViewPagerLayoutManager lockscreenLayoutManager;

    /**
     * Ad ids marked by markCompletedAd; clickAd passes this set to exposureTracker.setExcludedIds
     * and skips AdManager.recordClick for ids already in it. resetState empties it.
     */
    public final Set<Integer> completedAdIds = new HashSet<>();
    /**
     * Position read from AdManager in onCreate and at the end of reloadData, and copied into the
     * tracker by initAdTracking and syncTracker; -1 until the first read.
     */
    public int savedPosition = -1;

    /**
     * Backing list of adAdapter, indexed by contentPager position. destroyAd, the refresh
     * broadcast and loadMetaSlides each put one empty wrapper back when the list would otherwise
     * end up empty, so position 0 exists after those calls.
     */
    public List<MetaSlideWrapper> slides = new ArrayList<>();

    /**
     * Created with the no-argument constructor while the activity is constructed, so it posts to
     * the main looper; used to run slide removal and resumeAd after the current callback returns.
     */
    public Handler handler = new Handler();

    /**
     * Set when bindActivity forwards a "from" extra to MainActivity; onBackPressed then finishes
     * the lock screen instead of only pausing. resetState clears it.
     */
    public boolean launchedFromExtra = false;

    /**
     * Holds, during one onBackPressed call, whether a video was playing when back was pressed; it
     * decides whether that press finishes the activity and is reset to false right after.
     */
    public boolean backVideoState = false;
    /**
     * Ad of the slide last shown by showAd, or null before that. recordExposure, computeReward,
     * getAdReward, getMultipleViewClickType and onBackPressed read it without a null check, so
     * they expect showAd to have set it first.
     */
    public Ad currentAd = null;

    /**
     * Set at the start of onCreate and cleared in onDestroy only if it still points at the
     * activity being destroyed, so an older activity going away does not clear a newer one.
     */
    public static LockScreenActivity instance;
    /**
     * onNewIntent only reloads when this and lockScreenManager are set, which means onCreate got
     * past setContentView; onDestroy empties and nulls it.
     */
    public ViewGroup viewContainer;

    /**
     * Receives the horizontal pager in initPager and any modal view; isKeyboardSecure scans its
     * children for a visible modal.
     */
    public ViewGroup mainContainer;
    /**
     * Parent of every view added through addToFrame: widgets, shades, the arrow and the video
     * view. onCreate pads it by the status bar height on top and the navigation bar height below.
     */
    public ViewGroup widgetContainer;

    /**
     * Created in onCreate; in this class it only serves as a readiness check in onNewIntent.
     */
    public LockScreenManager lockScreenManager;

    /**
     * Collects exposures, timing and click data for the current run of ads. After each
     * sendShowing, sendClick or sendClose it is replaced with a fresh AdType.createLockScreen, so
     * the next batch starts empty.
     */
    public AdType exposureTracker = AdType.createLockScreen();

    /**
     * The one modal tracked at a time; showVideoModal calls removeModal before adding a new one,
     * and isKeyboardSecure treats any visible LockScreenModalViewParent child as blocking
     * resumeAd.
     */
    public LockScreenModalViewParent modalView = null;

    /**
     * True while contentPager is dragging or settling; scrollNext and scrollPrevious do nothing
     * while it is set, and the slide selector reads it through isLocked.
     */
    public boolean scrolling = false;
    /**
     * Static so it is shared by every instance; onHitTime and applyHitReward add a step's reward
     * the first time it is hit, and initAdTracking recomputes it for each shown ad.
     */
    public static int earnedReward = 0;
    /**
     * Static count of exposures, clicks and committed exposures since the last settlement;
     * bindActivity settles rewards through updateReward when it is above zero and zeroes it.
     */
    public static int exposureCount = 0;
    /**
     * Static progress value: updateExposureReward sets it from getAdProgress, updateCurrentReward
     * from getAdReward, and updateReward and resetState zero it.
     */
    public static int totalReward = 0;

    /**
     * Landing handler started by the last handleAdClick on a plain ad; releaseResources cancels
     * it.
     */
    public AdLandingHandler adLoader;

    /**
     * Marks ad ids whose view was already recorded by recordImpression; a missing key reads as 0,
     * so 0 means not yet recorded. The refresh broadcast deletes the entry of each reloaded ad.
     */
    public SparseIntArray impressedAds = new SparseIntArray();
    /**
     * Marks ad ids credited by recordExposure; computeReward and getAdReward give 0 reward to
     * direct, type 24, type 25 and prefer-time ads once their entry is non-zero.
     */
    public SparseIntArray rewardedAds = new SparseIntArray();
    /**
     * Per ad id, the reward steps keyed by play time, filled lazily by getPendingHits; the
     * RewardStep objects carry the hit and settled flags that the reward sums read.
     */
    public Map<Integer, SparseArray<RewardStep>> hitTimeMap = new HashMap<>();

    /**
     * Turns the volume keys into slide navigation in handleVolumeKey; resetState loads it from
     * AdIdPrefs.
     */
    public boolean keyNavigationEnabled = false;
    public WindowManager windowManager;
    public boolean adsLoaded = false;

    /**
     * Ad ids whose video has finished: onHitTime adds one on the Integer.MAX_VALUE hit time and
     * applyHitReward adds one on each call. Video views of these ads get reward point -1 instead
     * of a pending sum.
     */
    public List<Integer> videoDoneAdIds = new ArrayList<>();
    /**
     * Non-null exactly while a hit-time stream is attached, which is what isVideoPlaying reports;
     * cancelHitTime disposes and nulls it.
     */
    public Disposable hitTimeSubscription;
    /**
     * Subscribed once, when playVideoAd first creates videoView, to route setting options to
     * onSettingOption; disposeSetting ends it in onDestroy.
     */
    public Disposable settingSubscription;

    /**
     * Created lazily by playVideoAd and added to the widget container; later calls reuse it, and
     * pauseVideo only hides it.
     */
    public VideoView videoView;

    /**
     * Only the extra widget classes from MovesAppHelper; showWidgets, hideWidgets and
     * setWidgetsAlpha apply to these in addition to the fixed date, selector and menu widgets.
     */
    public List<NbtLockScreenWidget> nbtWidgets = new ArrayList<>();
    public DateTimeWidget dateTimeWidget;
    public SlideSelector slideSelector;
    public QuickLauncher quickLauncher;
    public MenuWidget menuWidget;
    public DebugWidget debugWidget;
    public FloatingInteractionToastWidget floatingToast;
    /**
     * Set by onScreenOn when the screen-on toast is shown; while it is set, every showAd writes
     * the screen-on toast counter.
     */
    public boolean toastShown;

    /**
     * Created in setupWidgets only when the multi-content or multi-ads indicator is enabled in
     * config, so callers check it for null.
     */
    public MultiContentIndicatorWidget multiContentIndicator;
    public boolean multiContentIndicatorEnabled;
    public boolean multiContentEnabled;

    /**
     * Only set when the tutorial type is "B" and the tutorial is pending; onBackPressed hands back
     * presses to it while it is visible.
     */
    public LockScreenTutorialWidget tutorialWidget;

    /**
     * Only created when the shake launcher is enabled in config; enabled in onResume and disabled
     * in onPause and onDestroy.
     */
    public ShakeDetector shakeDetector;

    /**
     * Null when the holder of the current slide is not laid out, including when getCurrentIndex
     * returns -1.
     */
    public final AdView getCurrentAdView() {
        return findAdView(getCurrentIndex());
    }

    /**
     * Registered with LocalBroadcastManager in createView using createIntentFilter. In operation
     * mode every broadcast goes through onSetAdBroadcast, which handles "set_ad" itself and passes
     * the rest on; releaseReceiver and onDestroy unregister it and null it, after which
     * unregisterUpdateReceiver skips it.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!AdIdManager.isOperationMode()) {
                onLockScreenBroadcast(context, intent);
            } else {
                onSetAdBroadcast(context, intent);
            }
        }
    };

    /**
     * Every widget in the order added by setupWidgets, duplicates excluded by addWidget;
     * addWidgetViews adds them to the widget container in this order, so later ones draw above
     * earlier ones.
     */
    public List<NbtLockScreenWidget> widgets = new ArrayList<>();
    /**
     * Created on the first touch while the swipe indicator is visible and kept afterwards, so the
     * indicator fades out once per activity.
     */
    public Animator touchFadeAnimator;

    /**
     * Shared NullAd instance available to other classes as a no-ad placeholder.
     */
    public static final Ad emptyAd = new NullAd();

    /**
     * Bare holder used by both adapters; the page or ad view itself carries all state.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public PageViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Decides once, in its constructor, which pages the horizontal pager shows and in what order;
     * subclasses only supply the current page.
     */
    public static abstract class PageAdapter extends RecyclerView.Adapter<PageViewHolder> {

        public enum PageType {
            NOTIFICATION_CENTER,
            LOCKSCREEN,
            CONTENTS,
            WEB_VIEW,
            LOCKSTAGRAM,
        }

        /**
         * Maps a view type back to its PageType, since getItemViewType returns the enum ordinal.
         */
        public PageType[] pageTypes = PageType.values();
        /**
         * Enabled pages in display order; positions of the horizontal pager index into this list.
         */
        public ArrayList<PageType> enabledPages;

        /**
         * The notification center page needs both the popup notification center preference and the
         * config switch; each other optional page needs only its config switch.
         */
        public PageAdapter() {
            boolean supportPopupNotificationCenter = AdIdPrefs.isPopupNotificationCenterEnabled();
            boolean supportNotificationCenter = supportPopupNotificationCenter
                    && AppConfigStore2.isNotificationCenterEnabled();
            boolean supportContents = AppConfigStore2.isContentsEnabled();
            boolean supportWebView = AppConfigStore2.isWebViewEnabled();
            boolean supportLockstagram = AppConfigStore2.isLockstagramEnabled();

            ArrayList<PageType> defaultOrder = new ArrayList<>();
            if (supportNotificationCenter) {
                defaultOrder.add(PageType.NOTIFICATION_CENTER);
            }

            // LOCKSCREEN is added unconditionally, so the default order always contains the ad
            // page.
            defaultOrder.add(PageType.LOCKSCREEN);

            if (supportContents) {
                defaultOrder.add(PageType.CONTENTS);
            }
            if (supportWebView) {
                defaultOrder.add(PageType.WEB_VIEW);
            }
            if (supportLockstagram) {
                defaultOrder.add(PageType.LOCKSTAGRAM);
            }

            // The configured order is a comma list of PageType ordinals. Example: "1,0,2" with
            // contents on and the notification center off parses to [LOCKSCREEN,
            // NOTIFICATION_CENTER, CONTENTS] and the pruning step leaves [LOCKSCREEN, CONTENTS].
            // Any exception, such as an empty string that makes parseInt fail or a negative
            // ordinal that overruns the array, falls back to the default order.
            try {
                ArrayList<PageType> order = new ArrayList<>();
                String[] seq = AppConfigStore2.getPageOrder().split(",");
                final PageType[] values = PageType.values();
                for (String s : seq) {
                    int pos = Integer.parseInt(s.trim());
                    // Ordinals at or above the enum size are skipped rather than failing the whole
                    // order; duplicate ordinals are kept.
                    if (pos < values.length) {
                        order.add(values[pos]);
                    }
                }

                // Check if pageType disabled. If disabled then remove from new order
                for (int i = order.size() - 1; i >= 0; i--) {
                    // Runs from the end so removals do not shift entries still to be checked;
                    // pages disabled by config are dropped even if the order names them. An order
                    // without 1 leaves no LOCKSCREEN page, and getLockscreenIndex then returns -1.
                    if (!defaultOrder.contains(order.get(i))) {
                        order.remove(i);
                    }
                }

                enabledPages = order;
            } catch (Exception e) {
                // Reached only when parsing or lookup throws; the configured order is then ignored
                // completely.
                enabledPages = defaultOrder;
            }
        }

        /**
         * Returns the page under the first visible position of the horizontal pager.
         */
        abstract public PageType getCurrentPage();

        public boolean isLockscreenShown() {
            return PageType.LOCKSCREEN == getCurrentPage();
        }

        public boolean isWebViewShown() {
            return PageType.WEB_VIEW == getCurrentPage();
        }

        public PageType getPageAt(int position) { return enabledPages.get(position); }
        public int indexOfPage(PageType pageType) {
            return enabledPages.indexOf(pageType);
        }

        public int getLockscreenIndex() {
            return indexOfPage(PageType.LOCKSCREEN);
        }

        public int getLockstagramIndex() { return indexOfPage(PageType.LOCKSTAGRAM); }

        public boolean isLockscreenPageAt(int position) {
            return PageType.LOCKSCREEN == enabledPages.get(position);
        }

        public boolean isLockstagramPageAt(int position) { return PageType.LOCKSTAGRAM == enabledPages.get(position); }
    }

    public final PageAdapter pagerAdapter = new PageAdapter() {
        @Override
        public PageType getCurrentPage() {
            // Position -1 means nothing is laid out yet; LOCKSCREEN is returned then so lifecycle
            // callbacks take the ad-page path.
            int pos = lockscreenLayoutManager.getFirstVisiblePosition();
            return pos >= 0 ? enabledPages.get(pos) : PageType.LOCKSCREEN;
        }

        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PageViewHolder viewHolder;
            // viewType is the ordinal from getItemViewType. For the notification, contents,
            // web-view and home pages the layout is inflated and the matching fragment field is
            // then looked up by id in the support fragment manager; those fields stay null until
            // the page's holder is created.
            switch (pageTypes[viewType]) {
                case NOTIFICATION_CENTER: {
                    View v = LayoutInflater.from(LockScreenActivity.this).inflate(R.layout.view_notification_center, parent, false);
                    notificationFragment = (NotificationFragment) LockScreenActivity.this.getSupportFragmentManager().findFragmentById(R.id.notification_center_fragment);
                    viewHolder = new PageViewHolder(v);
                    break;
                }
                case LOCKSCREEN: {
                    // The LOCKSCREEN page reuses contentPager built in createView instead of
                    // inflating a layout, so createView has to run before the horizontal pager
                    // lays out.
                    viewHolder = new PageViewHolder(contentPager);
                    break;
                }
                case CONTENTS: {
                    View v = LayoutInflater.from(LockScreenActivity.this).inflate(R.layout.view_contents, parent, false);
                    contentsFragment = (ContentsFragment) LockScreenActivity.this.getSupportFragmentManager().findFragmentById(R.id.contents_fragment);
                    viewHolder = new PageViewHolder(v);
                    break;
                }
                case WEB_VIEW: {
                    View v = LayoutInflater.from(LockScreenActivity.this).inflate(R.layout.view_web_view, parent, false);
                    webViewFragment = (WebViewFragment) LockScreenActivity.this.getSupportFragmentManager().findFragmentById(R.id.web_view_fragment);
                    viewHolder = new PageViewHolder(v);
                    break;
                }
                case LOCKSTAGRAM: {
                    View v = LayoutInflater.from(LockScreenActivity.this).inflate(R.layout.view_home, parent, false);
                    homeFragment = (HomeFragment) LockScreenActivity.this.getSupportFragmentManager().findFragmentById(R.id.home_fragment);
                    viewHolder = new PageViewHolder(v);
                    break;
                }
                default:
                    viewHolder = null;
                    break;
            }

            // Transparent so the page backgrounds do not cover what lies behind the pager.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return enabledPages.size();
        }

        @Override
        public int getItemViewType(int position) {
            return enabledPages.get(position).ordinal();
        }

        // Nothing to bind: each page's view or fragment manages its own content.
        @Override
        public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        }
    };

    public RecyclerViewPager lockscreenPager;

    /**
     * Render content ads (RenderContentAd) use their content title and bookmarkable ads the name
     * parsed from the ad title; any other ad gets a fixed title, and any exception on the way
     * yields a second fixed title.
     */
    public static String getAdTitle(final Ad slide) {
        try {
            if (slide instanceof RenderContentAd) {
                RenderContentAd renderContentAd = (RenderContentAd) slide;
                return getRenderTitle(renderContentAd);
            }

            if (BookmarkSyncHelper.isBookmarkable(slide)) {
                return parseAdName(slide);
            }

            return "다음 광고 보기";

        } catch(Exception e) {
        }
        return "다음 콘텐츠 보기";
    }

    /**
     * Drops a leading bracketed tag and the whitespace after it, then keeps the text before the
     * first underscore. Example: "[Event] Summer_Sale_01" becomes "Summer_Sale_01" and then
     * "Summer". A title made only of underscores, such as "___", splits into an empty array and
     * gives null; a null title throws, which getAdTitle catches.
     */
    public static String parseAdName(final Ad slide) {
        final String title = slide.getTitle();
        String[] split = title.replaceFirst("^\\[[^\\]]+\\]+\\s*", "").split("_");

        if(split.length > 0){
            return split[0];
        }
        return null;
    }

    /**
     * Adapter of the vertical ad pager; view types, from getItemViewType, pick the AdView subclass
     * created in onCreateViewHolder.
     */
    public final RecyclerView.Adapter adAdapter = new RecyclerView.Adapter() {

        // Removes the slide only if it still holds the ad (or no ad) seen when the removal was posted.
        private void destroyInvalidAd(MetaSlideWrapper slide, Ad ad) {
            int index = slides.indexOf(slide);
            if (index >= 0 && slide.getAd() == ad) {
                LockScreenActivity.this.destroyAd(index);
            }
        }

        @Override
        public int getItemViewType(int position) {
            final MetaSlideWrapper slide = slides.get(position);
            final Ad ad = slide.getAd();
            if (ad == null) {
                // Removal is posted rather than done here because getItemViewType runs while
                // RecyclerView computes its layout, and changing the list and calling
                // notifyDataSetChanged there is rejected. onBindViewHolder calls getItemViewType
                // again, so a second removal may be posted; destroyInvalidAd drops it once the
                // slide is gone or holds another ad.
                handler.post(() -> destroyInvalidAd(slide, null));
                return 0;
            } else if (ad instanceof LockScreenNativeAdItem) {
                if (((LockScreenNativeAdItem) ad).getNativeAd() == null) {
                    handler.post(() -> destroyInvalidAd(slide, ad));
                    return 0;
                }
                return 5;
            } else if ((ad.getAdType() == 30 || ad.isAdType38() || ad.hasTemplate()) && !ad.isAdType39()) {
                return 4;
            } else if (ad.getAdType() == 33) {
                return 3; // Video
            } else if (ad.hasDynamicResource()) {
                return 2;
            } else if (ad.isAdType39()) {
                return 7;
            } else {
                return 1;
            }
        }

        // Each view reports playback, impression and exposure events back through this activity as
        // its OnAdvertisementViewListener.
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdView view;
            switch (viewType) {
                case 0:
                    view = new LazyloadAdView(parent.getContext());
                    break;
                case 1:
                    view = new ImageAdView(parent.getContext());
                    break;
                case 2:
                    view = new ScaleImageAdView(parent.getContext());
                    break;
                case 3:
                    view = new VideoAdView(parent.getContext());
                    break;
                case 4:
                    view = new RenderedAdView(parent.getContext());
                    break;
                case 5:
                    view = new LockScreenNativeAdView(parent.getContext());
                    break;
                case 7:
                    view = new RenderedYoutubeAdView(parent.getContext());
                    break;
                default:
                    view = new LazyloadAdView(parent.getContext());
                    break;
            }

            PageViewHolder viewHolder = new PageViewHolder(view);
            view.setOnAdvertisementViewListener(LockScreenActivity.this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A slide without an ad binds nothing; getItemViewType has already posted its removal.
            Ad ad = slides.get(position).getAd();
            if (ad != null) {
                AdView view = (AdView)holder.itemView;
                switch (getItemViewType(position)) {
                    case 3:
                        // Finished videos get reward point -1; others get the sum of their pending
                        // step rewards, e.g. steps {15:20, 30:5} not yet hit give 25.
                        if (videoDoneAdIds.contains(ad.getAdId())) {
                            ((VideoAdView) view).setRewardPoint(-1);
                        }
                        else {
                            ((VideoAdView) view).setRewardPoint(sumHitRewards(ad));
                        }
                        break;
                    case 4:
                        // A render-type-one ad without its view item fetches its details first;
                        // fetchAdDetails sets the ad on this view again when the answer arrives.
                        if (ad.isRenderTypeOne() && ad.getViewItem() == null) {
                            fetchAdDetails(ad, (RenderedAdView)view);
                        }
                        break;
                    case 7:
                        RenderedYoutubeAdView ym = (RenderedYoutubeAdView)view;
                        // Passes the steps still pending and whether the video finished, so the
                        // view only shows rewards that can still be earned.
                        SparseArray<Integer> hitTimes = getPendingHits(ad);
                        boolean finished = videoDoneAdIds.contains(ad.getAdId());

                        ym.setRewards(hitTimes, finished);
                        ym.setExposure(getExposureTracker());
                        break;
                }

                // Runs after the type-specific setup so each view has its rewards before it
                // receives the ad.
                view.setAd(ad);
            }
        }

        @Override
        public int getItemCount() {
            return slides.size();
        }
    };

    /*
     * get exposure tracker
     */
    public AdType getExposureTracker() {
        return exposureTracker;
    }

    /**
     * Null before the first onCreate and after the last instance's onDestroy.
     */
    public static LockScreenActivity getInstance() {
        return instance;
    }

    public RecyclerViewPager contentPager;
    public RecyclerViewPager.RecyclerViewPagerLayoutManager contentLayoutManager;

    /**
     * Logs the shake event and opens the configured QR landing URL in the foreground; the null
     * return is the VoidResult the shake callback in onCreate expects.
     */
    private VoidResult launchShakeUrl() {
        AnalyticsHelper.logEvent("shake_launcher", analyticsId,
                "url", AppConfigStore2.getQrAuthLandingUrl()
        );

        launchIntent(AdIdManager.getInstance().getLandingIntent(this, AppConfigStore2.getQrAuthLandingUrl()), true);

        return null;
    }

    /**
     * Static entry point that finishes the live activity if there is one; errors are logged and
     * reported, not thrown. The call goes through this class's finish override.
     */
    public static void finishInstance() {
        try {
            Logger2.info(TAG, "## Killed From Calling FinishActivity");
            LockScreenActivity activity = getInstance();
            if (activity != null) {
                activity.finish();
            }
        } catch (Exception e) {
            Logger2.info(TAG, "Removing unlock activity exception " + e.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Filter for the video setting stream: only pairs whose second element (an Ad) is set reach
     * onSettingOption.
     */
    public static boolean hasSettingValue(Pair settingOption) throws Exception {
        return settingOption.second != null;
    }

    /**
     * The pair holds an open flag and an Ad; when the flag is false the ad's video is finished and
     * its exposure recorded before the animation settings screen opens.
     */
    private void onSettingOption(Pair settingOption) throws Exception {
        Boolean settingOpen = (Boolean) settingOption.first;
        if (!settingOpen) {
            Ad ad = (Ad) settingOption.second;
            finishVideo(ad);
        }
        openAnimationSettings();
    }

    /**
     * Errors of the hit-time stream are dropped; the subscription stays set until cancelHitTime
     * runs.
     */
    public static void onHitError(Throwable throwable) throws Exception {
    }

    /**
     * Completion of the hit-time stream finishes the video of the ad current at that moment, which
     * records its exposure and clears the subscription.
     */
    private void onHitComplete() throws Exception {
        Ad ad = getCurrentAdValue();
        finishVideo(ad);
    }

    /**
     * Credits one reward step reached during playback. Example: steps {5:10, MAX_VALUE:30}; time 5
     * adds 10 to earnedReward and marks the step hit, and a repeat of time 5 adds nothing.
     * Integer.MAX_VALUE marks the video done, so the video view shows -1 instead of the remaining
     * sum.
     */
    private void onHitTime(Ad ad, Integer hitTime) throws Exception {
        try {
            // No entry means getPendingHits never ran for this ad, and the hit is ignored, view
            // update included.
            SparseArray<RewardStep> hits = hitTimeMap.get(ad.getAdId());
            if (hits != null) {
                RewardStep hit = hits.get(hitTime);
                if (hit != null) {
                    // A step already hit or already settled adds nothing, so replays and repeated
                    // events do not double the reward.
                    if (!hit.hit && !hit.settled) {
                        earnedReward += hit.reward;
                    }
                    hit.hit = true;
                }

                AdView view = getCurrentAdView();
                // MAX_VALUE is the end-of-video signal; it marks the ad done even when no step
                // sits at that time.
                if (hitTime == Integer.MAX_VALUE) {
                    videoDoneAdIds.add(ad.getAdId());
                }

                // Only a VideoAdView shows reward points; other views are only affected through
                // refreshSlideSelector.
                if (view instanceof VideoAdView) {
                    if (videoDoneAdIds.contains(ad.getAdId())) {
                        ((VideoAdView) view).setRewardPoint(-1);
                    } else {
                        ((VideoAdView) view).setRewardPoint(sumHitRewards(ad));
                    }
                }

                refreshSlideSelector();
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Credits a step the same way onHitTime does, but marks the video done on every call whatever
     * the time, and does not update the video view.
     */
    public void applyHitReward(Ad ad, int time) {
        SparseArray<RewardStep> hits = hitTimeMap.get(ad.getAdId());
        if (hits != null) {
            RewardStep hit = hits.get(time);
            if (hit != null) {
                if (!hit.hit && !hit.settled) {
                    earnedReward += hit.reward;
                }
                hit.hit = true;
                refreshSlideSelector();
            }
        }
        videoDoneAdIds.add(ad.getAdId());
    }

    /**
     * Touch-driven exposures only count when the ad's multiple view click type is 1; other
     * exposures always pass. Only enabled ads are marked in rewardedAds, counted in exposureCount
     * and reported to a RenderedAdView.
     */
    public final void recordExposure(boolean isTouchAction) {
        if (isTouchAction && getMultipleViewClickType() != 1) {
            return;
        }

        if (currentAd.isEnabled()) {
            rewardedAds.put(currentAd.getAdId(), 1);
            exposureCount++;

            AdView adView = getCurrentAdView();
            if (adView instanceof RenderedAdView) {
                ((RenderedAdView)adView).onExposed();
            }
        }
    }

    /**
     * Sends the ad's key, post, campaign, type and click URL to the retention tracker; failures
     * are logged and reported without interrupting the click.
     */
    public final void logAdEvent(Ad currentAd) {
        try {
            Map<String, Object> data = null;
            data = MapBuilder.of(
                    "ad_id", currentAd.getAdKey(),
                    "post_id", currentAd.getPostId(),
                    "campaign_id", currentAd.getAdCampaignId(),
                    "ad_type", currentAd.getAdType(),
                    "landing_url", currentAd.getClickUrl());

            UserRetentionTracker.INSTANCE.logLockscreenClick(data);
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Detaches the modal from the main container but keeps the modalView reference, unlike
     * removeModal.
     */
    public final void removeModalView() {
        if (modalView != null) {
            getMainContainer().removeView(modalView);
        }
    }

    /**
     * First visible slide of the vertical pager, or -1 when nothing is laid out.
     */
    public int getCurrentIndex() {
        return contentLayoutManager.getFirstVisiblePosition();
    }

    /**
     * Moves one slide down, staying on the last one. Example: with 3 slides at index 2 it scrolls
     * to 2; with nothing laid out (-1) it scrolls to 0.
     */
    public void scrollNext() {
        if (!scrolling) {
            int current = getCurrentIndex();
            if (getCurrentIndex() < adAdapter.getItemCount() - 1) {
                current = getCurrentIndex() + 1;
            }
            contentPager.smoothScrollToPosition(current);
        }
    }

    /**
     * Moves one slide up, staying on slide 0; a scroll already in progress blocks it.
     */
    public void scrollPrevious() {
        if (!scrolling) {
            int current = getCurrentIndex();
            if (getCurrentIndex() > 0) {
                current = getCurrentIndex() - 1;
            }
            contentPager.smoothScrollToPosition(current);
        }
    }

    /**
     * Logs the page screen on every call but the retention page event once per calendar day,
     * judged by DateFormatter.isSameDay against the stored date, which is updated only on a new
     * day.
     */
    public final void trackDailyVisit() {
        try {
            Date today = new Date();

            AnalyticsHelper.logScreen("lockscreen::page", null);

            Date lastPageViewTime = AppPrefs.getLastPageViewDate();

            boolean isDifferentDay = !DateFormatter.isSameDay(lastPageViewTime, today);

            if (isDifferentDay) {
                UserRetentionTracker.INSTANCE.logLockscreenPage();
                AppPrefs.setLastPageViewDate(today);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Detaches the modal from whatever parent holds it and clears the field even if detaching
     * fails, so a broken modal is not retried.
     */
    public final void removeModal() {
        if (modalView != null) {
            try {
                ViewGroup parent = (ViewGroup) modalView.getParent();
                parent.removeView(modalView);
            } catch (Exception e) {
                Logger2.debug(TAG, "error=%s", e.getMessage());
            } finally {
                modalView = null;
            }
        }
    }

    /**
     * Exceptions from unregistering are reported; a null receiver (after releaseReceiver) skips
     * the call.
     */
    public final void unregisterUpdateReceiver() {
        if (updateReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(updateReceiver);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Builds the horizontal page pager around pagerAdapter and starts it on the LOCKSCREEN page
     * without animation. contentPager must already exist because that page's holder wraps it.
     */
    public final void initPager() {
        lockscreenPager = new RecyclerViewPager(this);
        lockscreenLayoutManager = new RecyclerViewPager.RecyclerViewPagerLayoutManager(LockScreenActivity.this, RecyclerView.HORIZONTAL, false);
        lockscreenPager.setLayoutManager(lockscreenLayoutManager);
        lockscreenPager.setAdapter(pagerAdapter);
        lockscreenLayoutManager.scrollToPositionWithOffset(pagerAdapter.getLockscreenIndex(), 0);
        getMainContainer().addView(lockscreenPager);

        attachToLockScreen();
    }

    /**
     * initLayout needs both pagers for its listeners, prepareAds attaches adAdapter and shows
     * slide 0, and addWidgetViews adds the widgets after the shades so they draw above them. An
     * exception skips the remaining steps but the predownload event is still sent.
     */
    public void attachToLockScreen() {
        try {
            initLayout();
            prepareAds();
            addWidgetViews();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        NetworkUsageReceiver.sendPredownloadEvent("LS:onAttachToLockScreen");
    }

    /**
     * Stops all further lock screen broadcasts for this activity and dismisses the lock screen
     * state; the RIGHT gesture of the slide selector calls it.
     */
    public void releaseReceiver() {
        unregisterUpdateReceiver();
        updateReceiver = null;

        LockScreenState.dismiss();
    }

    /**
     * Builds the vertical ad pager and the widgets and registers the broadcast receiver.
     * resetState runs here because it creates rewardStates, which reward calculations pass to
     * RewardState, before any slide is shown.
     */
    public final void createView() {
        Logger2.info(TAG, "## LockScreen >> create view");

        // create main pager
        contentPager = new RecyclerViewPager(this);
        contentLayoutManager = new RecyclerViewPager.RecyclerViewPagerLayoutManager(this, RecyclerView.VERTICAL, false);
        contentPager.setLayoutManager(contentLayoutManager);

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        setupWidgets();

        // add receiver for broadcast actions
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(updateReceiver, createIntentFilter());

        resetState();
        registerEvents();
    }

    /**
     * Each step has its own try so one failure does not skip the others: pause playback, send
     * pending showing exposures and start a fresh tracker, cancel the landing load, clear the
     * bookmark callback and clear reward button components.
     */
    public final void releaseResources() {
        try {
            pauseVideo();
            getCurrentAdView();
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }

        try {
            // Sends only when the tracker holds exposures, so an empty session produces no showing
            // event.
            if (exposureTracker.hasExposures()) {
                exposureTracker.sendShowing(getApplicationContext());
                exposureTracker = AdType.createLockScreen();
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        if (adLoader != null) {
            adLoader.cancel();
        }

        try {
            BookmarkSyncHelper.setCallback(getApplicationContext(), null);
        } catch(Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        try {
            RewardButtonComponent.clearAll();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Called from onResume before super.onResume. It forwards a "from" launch to MainActivity,
     * finishes when no user id is stored, settles rewards when exposures were counted, restarts
     * exposure timing and ad playback in the foreground, and refreshes the selector and widgets.
     */
    public void bindActivity() {

        Logger2.debug(TAG, "bindActivity");

        try {
            // The "from" extra is removed before forwarding so a later resume with the same intent
            // does not launch MainActivity again; the launched intent keeps the original intent's
            // data.
            if (!launchedFromExtra && getIntent() != null && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("from"))) {
                launchedFromExtra = true;
                Intent i = getIntent();
                i.removeExtra("from");

                launchIntent(new Intent(LockScreenActivity.this, MainActivity.class).putExtra("from", "lockscreen").setData(getIntent().getData()), true);
            }

            // remove activity when user logged out
            boolean isLogin = AdIdManager.getUserId() != null;
            // No stored user id means logged out; the lock screen is disabled and finished and
            // nothing else in this method runs.
            if (!isLogin) {
                finishLockScreen();
                return;
            }

            // Exposures counted since the last resume are settled here, e.g. exposureCount 2
            // triggers updateReward and resets the count to 0.
            if (exposureCount > 0) {
                exposureCount = 0;
                updateReward(); // update slide selector reward
            }

            // Only adds the current ad if the tracker is empty, e.g. after a send replaced it with
            // a fresh one.
            addInitialExposure(currentAd);

            if (LockScreenState.isForeground()) {
                exposureTracker.startTiming();
                // Posted so the ad view resumes after the current resume pass, when the pager's
                // views are in place.
                handler.post(() -> resumeAd());
            }

            refreshSlideSelector();

            updateWidgets();

        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * An exception from one widget stops the loop; later widgets are not refreshed.
     */
    public void refreshWidgets() {
        try {
            for (NbtLockScreenWidget widget : widgets) {
                widget.refresh();
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Subscribes this activity to EventListener callbacks such as onAction and onRewardReceived;
     * onDestroy unregisters it.
     */
    public final synchronized void registerEvents() {
        EventListener.getInstance(getApplicationContext()).register(this);
    }

    public final synchronized void unregisterEvents() {
        EventListener.getInstance(getApplicationContext()).unregister(this);
    }

    /**
     * Replaces or removes the slide at position. Example with 3 slides, destroying 1: its exposure
     * is dropped and loadAd tries the wrapper's next ad; if it has none the slide is removed,
     * leaving 2. Removing the last slide puts an empty one in its place and logs the empty event.
     * Then the adapter is notified and the visible slide shown again.
     */
    public void destroyAd(int position) {
        Logger2.debug(TAG, "destroyAd %d of %d", position, slides.size());
        // Positions past the end, e.g. from a stale posted removal, are ignored.
        if (position >= slides.size()) return;

        MetaSlideWrapper slide = slides.get(position);
        int prevType = slide.getMetaSlide().getCurrentType();
        Ad ad = slide.getAd();
        exposureTracker.removeExposure(ad);
        // The wrapper may hold further ads; loadAd moves it to the next one so the slide can stay
        // with new content.
        slide.loadAd();
        if (slide.getAd() == null) {
            slides.remove(position);
            if (slides.size() == 0) {
                // keep at least one slide
                slides.add(MetaSlideWrapper.FACTORY.createEmpty());

                MetaSlide metaSlide = slide.getMetaSlide();
                AnalyticsHelper.logEvent("meta_slide_empty_on_destroy_ad", analyticsId,
                        "type", metaSlide.type,
                        "current_type", prevType,
                        "ad_type", ad != null ? Integer.valueOf(ad.getAdType()) : null,
                        "ad_id", ad != null ? Integer.valueOf(ad.getAdKey()) : null
                );
            }
        }

        notifySlidesChanged();

        // getCurrentIndex is -1 when nothing is laid out, and then nothing is shown.
        int pos = getCurrentIndex();
        if (pos != -1) {
            showAd(pos);
        }

        try {
            // Every call reports a non-fatal "Slide destroyed!" exception to Crashlytics, whether
            // the slide was replaced or removed.
            throw new Exception("Slide destroyed!");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * setCurrentAd runs first because recordImpression reads currentAd; the tracker then gets the
     * ad and its position and the view is told it is shown. A slide without an ad only refreshes
     * the selector and special images.
     */
    public void showAd(int index) {
        try {
            Ad ad = slides.get(index).getAd();
            if (ad != null) {
                setCurrentAd(ad);
                ShownAdRegistry.getInstance().add(ad);
                recordImpression();
                exposureTracker.setCurrentAd(ad);
                exposureTracker.setPosition(index);

                AdView view = findAdView(index);
                if (view != null) {
                    view.onShown();
                }
            }

            if (toastShown) {
                // Writes 2147483646 into the screen-on toast counter; if shouldShowToast reads it
                // back in the same day and window, its increment reaches Integer.MAX_VALUE without
                // overflow and fails any smaller maxCount.
                AdIdPrefs.putInt("csld_when_screen_on_show_toast_count", 2147483646);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        refreshSlideSelector();

        updateSpecialImages();
    }

    /**
     * A render-type-one ad whose details have not arrived, or no ad at all, shows the exposure
     * format with zero reward and progress; otherwise the selector gets the ad's reward type,
     * getAdReward and getAdProgress.
     */
    public void refreshSlideSelector() {
        try {
            if (currentAd == null || (currentAd.isRenderTypeOne() && currentAd.getViewItem() == null)) {
                slideSelector.setAdFormat(RewardType.EXPOSURE);
                slideSelector.setRewardTexts(0, 0);
                slideSelector.refresh();
            }
            else {
                slideSelector.setAdFormat(currentAd.getRewardTypeEnum());
                int progress = getAdProgress();
                int reward = getAdReward();
                slideSelector.setRewardTexts(reward, progress);
                slideSelector.refresh();
            }

        } catch (Exception e) {
            Logger2.debug(TAG, "## LockScreen >> error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Destroys only the first slide whose wrapper holds this ad; nothing happens if none does.
     */
    public void destroySlide(Ad ad) {
        Logger2.info(TAG, "destroySlide ad=%s", ad);
        for (int i = 0; i < slides.size(); i++) {
            if (slides.get(i).isCurrentAd(ad)) {
                destroyAd(i);
                break;
            }
        }
    }

    /**
     * "set_ad" replaces every slide with the parcelable "ads" list, resets the session state, and
     * shows slide 0; any other action takes the normal broadcast path.
     */
    public void onSetAdBroadcast(Context context, Intent intent) {
        if (intent.getAction().equals("set_ad")) {
            // Scrolls before replacing the list so the pager is at position 0 when the new data is
            // shown.
            scrollToSlide(0);

            // replace all and notify
            ArrayList<MetaSlideWrapper> slides = intent.getParcelableArrayListExtra("ads");

            // reset
            setSlides(slides);
            resetState();

            // refresh ui
            notifySlidesChanged();
            showAd(0);
        } else {
            onLockScreenBroadcast(context, intent);
        }
    }

    /**
     * Zeroes the static reward counters, settles rewardStates, and marks every hit step settled,
     * so getTotalReward no longer counts them. Example: a hit, unsettled step worth 10 adds 10 to
     * getTotalReward before this call and 0 after.
     */
    public void updateReward() {
        Logger2.info(TAG, "## LockScreen >> update reward");
        earnedReward = 0;
        totalReward = 0;

        RewardState.settle(rewardStates);

        markRewardsDisplayed();
        refreshSlideSelector();
    }

    /**
     * FLAG_DISMISS_KEYGUARD is added on every call; FLAG_SHOW_WHEN_LOCKED only when the keyguard
     * is secure, so the activity can still show over a PIN, pattern or password lock.
     */
    public final void disableSystemLocker() {
        final Window window = getWindow();

        final KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        if (keyguardManager.isKeyguardSecure()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        Logger2.info(TAG, "disableDefaultSystemLocker");
    }

    /**
     * Handles "lock_screen_updated" (landing callback or metadata reset) and "lock_screen_refresh"
     * (reload every slide); other actions are ignored here.
     */
    public void onLockScreenBroadcast(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals("lock_screen_updated")) {
            final String resultType = intent.getStringExtra("type");

            if (resultType != null) {
                // A "callback" result of 1 shows the optional back-key hint and opens the landing
                // URL from the broadcast in the foreground; other results do nothing.
                if (resultType.equalsIgnoreCase("callback")) {
                    final int result = intent.getIntExtra("result", -1);

                    if (result == 1) {
                        if (AppConfigStore2.isShowBackKeyInfoOnLandingEnabled()) {
                            String msg = "뒤로 버튼을 누르시면 이전 화면으로 돌아갑니다.";
                            try {
                                ToastUtils.show(getApplicationContext().getApplicationContext(), msg);
                            } catch (Exception e) {
                            }
                        }

                        // open landing url
                        final String url = intent.getStringExtra("url");
                        launchIntent(AdIdManager.getInstance().getLandingIntent(context, url), true);
                    }
                } else if (resultType.equalsIgnoreCase("reset_metadata")) {
                    // "reset_metadata" reloads the whole slide list through reloadData.
                    reloadData();
                }
            }

        } else if (action.equals("lock_screen_refresh")) {
            Logger2.debug("AdCheckReceiver", "AdCheckReceiver : receiver");

            AdManager.getInstance();
            boolean callNotifyDataSetChanged = false;

            // Reloads each slide that has an ad: the old ad's exposure and impression mark are
            // dropped, so the replacement is recorded afresh by showAd, then loadAd picks the next
            // ad.
            for (int i = 0; i < slides.size(); ++i) {
                MetaSlideWrapper ms = slides.get(i);
                if (!ms.isAdEmpty()) {
                    final Ad ad = ms.getAd();

                    if (ad != null) {
                        // remove the current ad from the meta slide
                        ms.dismiss();
                        exposureTracker.removeExposure(ad);
                        impressedAds.delete(ad.getAdId());
                    }

                    ms.loadAd();
                    if (!ms.isValid()) {
                        slides.remove(i);
                        // Stepping back after a removal makes the loop visit the slide that
                        // shifted into index i.
                        --i;
                    }

                    callNotifyDataSetChanged = true;
                }
            }

            // Only when some slide changed does it pause playback and jump back to slide 0; the
            // modal is removed either way.
            if (callNotifyDataSetChanged) {
                pauseVideo();

                if (slides.size() == 0) {
                    slides.add(MetaSlideWrapper.FACTORY.createEmpty());

                    // currentAd is set straight from the placeholder, which may be null; showAd(0)
                    // below only replaces it for a non-null ad.
                    this.currentAd = slides.get(0).getAd();

                    AnalyticsHelper.logEvent("meta_slide_empty_after_refresh", analyticsId);
                }

                notifySlidesChanged();
                scrollToSlide(0);
                showAd(0);
            }

            removeModalView();
        }
    }

    public void setExposureTracker(AdType exposureTracker) {
        this.exposureTracker = exposureTracker;
    }


    /**
     * Restores the date, selector and menu widgets and the extra widgets, then lets active widgets
     * update; other widgets keep their visibility.
     */
    public void showWidgets() {
        dateTimeWidget.setVisibility(View.VISIBLE);
        slideSelector.setVisibility(View.VISIBLE);
        menuWidget.setVisibility(View.VISIBLE);
        for (NbtLockScreenWidget widget : nbtWidgets) {
            widget.setVisibility(View.VISIBLE);
        }
        updateWidgets();
    }

    /**
     * Stops exposure timing, runs onPause directly (which pauses the ad view and stops widgets),
     * returns the horizontal pager to the LOCKSCREEN page without animation, and settles rewards.
     */
    public void onLockScreenHidden() {
        if (exposureTracker != null) {
            exposureTracker.stopTiming();
        }

        onPause();

        if (!pagerAdapter.isLockscreenShown()) {
            lockscreenLayoutManager.scrollToPosition(pagerAdapter.getLockscreenIndex());
        }

        updateReward();

        backVideoState = false;
        if (debugWidget != null) {
            debugWidget.stopRefresh();
        }

        stopWidgets();
    }

    /**
     * Copies the given wrappers into the existing list, so adAdapter keeps the same list object.
     */
    public void setSlides(List<MetaSlideWrapper> slides) {
        this.slides.clear();
        this.slides.addAll(slides);
    }

    /**
     * Removes every recorded reward state, not only the current ad's.
     */
    public void clearRewards() {
        rewardStates.clear();
    }

    /**
     * Finish lockscreen.
     */
    public final void finishLockScreen() {
        LockScreenState.setEnabled(false);
        LockScreenState.stop();
        finish();
    }

	/**
	 * Restarts exposure timing and debug refresh, then decides on the screen-on toast: the current
	 * ad's type must be in the configured list, the schedule check must pass, the first slide must
	 * be visible and a next ad must exist.
	 */
	public void onScreenOn() {
		Logger2.debug(TAG, "ScreenOn : : : ");

		if (exposureTracker != null) {
			exposureTracker.startTiming();
        }
        if (debugWidget != null) {
            debugWidget.startRefresh();
        }

        toastShown = false;

        if (currentAd != null && isAdTypeEnabled()) {
            JSONObject setting = AppConfigStore2.getFloatingInteractionSetting();
            // shouldShowToast updates its stored time and counter even when the slide or next-ad
            // check below then stops the toast.
            if (shouldShowToast(setting, "csld_last_checked_when_screen_on_show_toast_time", "csld_when_screen_on_show_toast_count")) {
                Ad nextAd = getNextAd();
                if(getCurrentIndex() == 0 && nextAd != null) {
                    toastShown = true;
                    showFloatingToast(nextAd, false);
                }
            }
        }

        // AdManager is told about every screen-on, whether or not a toast was shown.
        AdManager.getInstance().onScreenOn();

        updateWidgets();
    }

    /**
     * Ad type 30 is cast to RenderContentAd and handed to the content manager on every call; other
     * ads record one view per ad id until impressedAds is reset. Non-reusable ads are removed from
     * AdManager, and single-impression ads are removed and get one impression counted.
     */
    public final void recordImpression() {
	    final Ad currentAd = this.currentAd;
        if (currentAd == null) {
            return;
        }
        final int adId = currentAd.getAdId();

        if (this.currentAd.getAdType() == 30) {
            final RenderContentAd renderAd = (RenderContentAd) this.currentAd;
            AdManager.getInstance().updateRenderContent(this.currentAd, AdContentManager.getInstance(getApplicationContext()).addAd(getApplicationContext(), renderAd));
        } else if (this.impressedAds.get(adId) == 0) {
            this.impressedAds.put(adId, 1);

            AdManager.getInstance().recordView(this.currentAd);
            if (!AdManager.getInstance().isReusable(this.currentAd)) {
                AdManager.getInstance().removeAd(adId);
            }

            if (AdManager.isSingleImpression(this.currentAd)) {
                AdManager.getInstance().removeAd(adId);
                AdManager.getInstance().addImpressionCount(1, this.currentAd.getAdId());
            }
        }
    }

	/**
	 * ad must not be null because its id is read right away. After the tracker gets the ad,
	 * initAdTracking adds the exposure and recomputes earnedReward.
	 */
	public final void setCurrentAd(Ad ad) {
		currentAd = ad;
        Logger2.info(TAG, "## LockScreen >> current: id=%d, type=%s(%d), priority=%f, viewCount = %d",
                ad.getAdId(), ad.getAdTypeEnum(), ad.getAdType(), ad.getSortScore(), AdManager.getInstance().getViewCount(currentAd.getAdId()));
		exposureTracker.setCurrentAd(ad);
		exposureTracker.setExtra(null);

		initAdTracking(ad);
	}

    public ViewGroup getMainContainer() {
        return mainContainer;
    }

    public Ad getCurrentAdValue() {
		return currentAd;
	}

	/**
	 * Null on the last slide, e.g. index 2 of 3 slides; with nothing laid out (-1) it returns
	 * slide 0's ad.
	 */
	public final Ad getNextAd() {
        int nextPos = getCurrentIndex() + 1;
        if (nextPos > (slides.size() - 1)) {
            return null;
        }

        return slides.get(nextPos).getAd();
    }

	/**
	 * earnedReward becomes the reward recorded for this ad in rewardStates plus every hit but
	 * unsettled step reward across all ads.
	 */
	public void initAdTracking(Ad adItem) {
		try {
			exposureTracker.addExposure(adItem);
			exposureTracker.setExtra(null);
			exposureTracker.setSavedPosition(savedPosition);
			exposureTracker.setRank(adItem.getRank());

			earnedReward = RewardState.getReward(rewardStates, adItem.getAdId());
			earnedReward += getTotalReward();

			if (LockScreenState.isForeground()) {
				exposureTracker.startTiming();
			}
		} catch (Exception e) {
			Logger2.debug(TAG, "error=%s", e.getMessage());
			FirebaseCrashlytics.getInstance().recordException(e);
		}
	}

	/**
	 * Scrolls to the home page when it exists; an index of -1 fails the bounds check in
	 * showNextStep, yet the preferred category is still set on an existing home fragment.
	 */
	public void showHomeItem(String deepLinkPath) {
        showNextStep(pagerAdapter.getLockstagramIndex());

        if (homeFragment != null) {
            homeFragment.setPreferredCategory(deepLinkPath);
        }
    }

	/**
	 * Created by resetState; computeReward records rewards here, updateReward settles them, and
	 * clearRewards empties it.
	 */
	public List<RewardState> rewardStates;

	/**
	 * Recorded reward of the current ad plus unsettled step rewards; currentAd must be set.
	 */
	public int getRewardCount() {
		return RewardState.getReward(rewardStates, currentAd.getAdId()) + getTotalReward();
	}

    /**
     * Operation mode uses getMultiProgress, which first clears reward states for direct-like ads;
     * otherwise computeReward runs directly.
     */
    public int getAdProgress() {
        return AdIdManager.isOperationMode() ? getMultiProgress() : computeReward();
    }

    /**
     * Starts a new session: zeroes the static counters, replaces the per-session maps and lists,
     * rereads the volume-key preference, and resets the shown-ad registry, ad id helper, content
     * manager and ad id manager.
     */
    public final void resetState() {
        earnedReward = 0;
        exposureCount = 0;
        totalReward = 0;

        completedAdIds.clear();
        rewardStates = new ArrayList<>();

        launchedFromExtra = false;
        backVideoState = false;
        scrolling = false;

        impressedAds = new SparseIntArray();
        rewardedAds = new SparseIntArray();
        hitTimeMap = new HashMap<>();
        keyNavigationEnabled = false;
        toastShown = false;
        videoDoneAdIds = new ArrayList<>();
        // Overrides the false set a few lines above with the stored preference.
        keyNavigationEnabled = AdIdPrefs.isVolumeKeyNavigationEnabled();
        ShownAdRegistry.getInstance().clear();
        AdIdHelper.refresh();

        AdContentManager.getInstance(getApplicationContext()).reset();
        AdIdManager.getInstance().reset();
    }

    /**
     * The reward steps are copied into hitTimeMap on first use. Later hit flags are kept on those
     * same RewardStep objects, not read from the ad again. The result maps time to reward for steps
     * not yet hit. Example: steps {5:10, 15:20}; after the hit at 5 it returns {15:20}.
     */
    public final SparseArray<Integer> getPendingHits(Ad ad) {
        SparseArray<Integer> result = new SparseArray<>();
        SparseArray<RewardStep> hitTimes = hitTimeMap.get(ad.getAdId());
        if (hitTimes == null) {
            hitTimes = ad.getRewardSteps();
            hitTimeMap.put(ad.getAdId(), hitTimes);
        }

        List<RewardStep> all = SparseArrayUtils.values(hitTimes);
        for (RewardStep hit : all) {
            if (!hit.hit) {
                result.put(hit.time, hit.reward);
            }
        }

        return result;
    }

    /**
     * Sum of rewards still pending for the ad. Example: steps {5:10, 15:20} with 5 hit gives 20;
     * with every step hit it gives 0.
     */
    public final int sumHitRewards(Ad ad) {
        int filled = 0;

        List<Integer> rewardList = SparseArrayUtils.values(getPendingHits(ad));
        for (int r : rewardList) {
            filled += r;
        }

        return filled;
    }

    /**
     * Updates the clock widget on each time tick delivered to this controller.
     */
    public void onTimeTick() {
        Logger2.info(TAG, "onTimeTick");

        dateTimeWidget.updateTime();
    }

    public void markCompletedAd(Ad ad) {
        try {
            if (ad != null && !completedAdIds.contains(ad.getAdId())) {
                this.completedAdIds.add(currentAd.getAdId());
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Shown after returning from the landing web view. A state type of 0 shows the next ad's own
     * title or reward; any other value shows the generic title. It needs a passing schedule check
     * and a next slide.
     */
    public void showAutoFloatingToast(){
        JSONObject setting = AppConfigStore2.getFloatingInteractionSetting();
        if (!shouldShowToast(setting, "csld_last_checked_auto_floating_interaction_time", "csld_auto_floating_interaction_count")) {
            return;
        }

        Ad next = getNextAd();
        if (next == null) return;


        // Read here only to choose between the generic and the ad-specific toast text.
        int stateType = AppConfigStore2.getFloatingInteractionStateType();

        showFloatingToast(next, stateType == 0);
    }

    /**
     * Checks the floating-toast schedule and records the attempt. Example:
     * {"enable":true,"schedule":[{start 9, end 18, max 3}]} at 10:00 with the last check at 9:30
     * the same day and stored count 2 gives 3, which is within 3, so true; at 10:30 it gives 4,
     * stores 3 and returns false. A last check on another day restarts the count at 1.
     */
    public final boolean shouldShowToast(JSONObject setting, String timeKey, String countKey) {

        Logger2.info(TAG, "## %s", setting);

        // A null setting disables the toast without touching the stored time or counter.
        if (setting == null) {
            return false;
        }

        try {
            Calendar now = Calendar.getInstance();
            int currentHour = now.get(Calendar.HOUR_OF_DAY);
            boolean enable = setting.getBoolean("enable");
            if (!enable) return false;

            JSONArray scheduleArr = setting.getJSONArray("schedule");
            int count = scheduleArr.length();
            for (int i = 0; i < count; ++i) {
                ToastSchedule schedule = ToastSchedule.fromJson(scheduleArr.getJSONObject(i));
                // The end hour is exclusive and only the first matching window is used; hours
                // outside every window return false without writing prefs.
                if (schedule.startHour <= currentHour && schedule.endHour > currentHour) {
                    long savedTimeInString = AdIdPrefs.getLong(timeKey);
                    // The current time is stored on every matching check, before the result is
                    // known, so the next check compares against this attempt.
                    AdIdPrefs.putLong(timeKey, now.getTimeInMillis());
                    Calendar lastCheckTime = Calendar.getInstance();
                    lastCheckTime.setTimeInMillis(savedTimeInString);
                    int prevHour = lastCheckTime.get(Calendar.HOUR_OF_DAY);
                    boolean isSameDay = (now.get(Calendar.DAY_OF_YEAR) == lastCheckTime.get(Calendar.DAY_OF_YEAR)
                            && now.get(Calendar.YEAR) == lastCheckTime.get(Calendar.YEAR));
                    int newCounter = 0;

                    // The stored count carries over only if the last check was the same day and
                    // inside this same window; otherwise counting restarts.
                    if (isSameDay && schedule.startHour <= prevHour && schedule.endHour > prevHour) {
                        newCounter = AdIdPrefs.getInt(countKey);
                    }

                    newCounter++;

                    boolean bResult = newCounter <= schedule.maxCount;
                    // A count above maxCount is stored as maxCount, so the stored value stays
                    // capped however many checks fail.
                    if (!bResult) {
                        newCounter = schedule.maxCount;
                    }

                    AdIdPrefs.putInt(countKey, newCounter);
                    return bResult;
                }
            }
        } catch (JSONException ignored) {
        }

        // Also reached when a JSON key is missing or mistyped, since JSONException is swallowed.
        return false;
    }

    /**
     * Unless showAlways is set and the ad is not a reward render ad, the toast shows a generic
     * title without reward. Bookmarkable ads show their title without reward; other ads show their
     * reward and a title chosen by whether that reward is above 0.
     */
    public final void showFloatingToast(Ad ad, boolean showAlways) {
        boolean interactable = BookmarkSyncHelper.isBookmarkable(ad);

        if (!showAlways || isRewardRenderAd(ad)) {
            floatingToast.setReward(-1);
            floatingToast.setTitle("다음 콘텐츠 보기");
        } else {
            if (interactable) {
                floatingToast.setReward(-1);
                floatingToast.setTitle(getAdTitle(ad));
            } else {
                int reward = ad.getReward();
                floatingToast.setReward(reward);
                floatingToast.setTitle(reward > 0 ? "적립 광고 보기" : "다음 광고 보기");
            }
        }

        // The listener shows the toast when the animation starts and hides it when it ends, so it
        // is visible only for one run.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.floating_interaction);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                floatingToast.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                floatingToast.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        floatingToast.startAnimation(anim);
    }

    /**
     * True when a visible LockScreenModalViewParent is a child of the main container or a visible
     * widget reports itself as modal; resumeAd does nothing while it is true.
     */
    public final boolean isKeyboardSecure() {
        // whether modal is visible or not.

        for (int i = 0; i < getMainContainer().getChildCount(); ++i) {
            View child = getMainContainer().getChildAt(i);
            if (child instanceof LockScreenModalViewParent && child.getVisibility() == View.VISIBLE) {
                return true;
            }
        }

        for(NbtLockScreenWidget widget : getWidgetList()) {
            if(widget.isModal() && widget.getVisibility() == View.VISIBLE) {
                return true;
            }
        }

        return false;
    }

    /**
     * Pauses the current ad view, stops exposure timing and stops every active widget; onPause
     * calls it first.
     */
    public void unlock() {
        Logger2.debug(TAG, "Unlock");
        pauseAdView();
        try {
            exposureTracker.stopTiming();
            stopWidgets();
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Null when the holder for position is not laid out or the lookup throws; the cast assumes the
     * holder came from adAdapter.
     */
    public final AdView findAdView(int position) {
        AdView view = null;
        try {
            if (contentPager.findViewHolderForAdapterPosition(position) != null) {
                view = (AdView) contentPager.findViewHolderForAdapterPosition(position).itemView;
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return view;
    }

    /**
     * Sum of hit, unsettled step rewards over all ads. Example: ad A with 5:10 hit and 15:20
     * pending, ad B with 3:5 hit and settled, gives 10.
     */
    public final int getTotalReward() {
        int total = 0;
        for (Map.Entry<Integer, SparseArray<RewardStep>> entry : hitTimeMap.entrySet()) {
            Iterable<RewardStep> all = SparseArrayUtils.values(entry.getValue());
            for (RewardStep hit : all) {
                if (hit.hit && !hit.settled) {
                    total += hit.reward;
                }
            }
        }

        return total;
    }

    /**
     * Marks hit steps settled so they stop counting in getTotalReward; with no current ad it
     * leaves every flag unchanged.
     */
    public final void markRewardsDisplayed() {
        if (currentAd == null) {
            return;
        }

        for (Map.Entry<Integer, SparseArray<RewardStep>> entry : hitTimeMap.entrySet()) {
            Iterable<RewardStep> all = SparseArrayUtils.values(entry.getValue());
            for (RewardStep hit : all) {
                if (hit.hit) {
                    hit.settled = true;
                }
            }
        }
    }

    /**
     * Smooth-scrolls the horizontal pager; positions outside 0 to page count minus 1, including -1
     * from a missing page, are ignored.
     */
    public void showNextStep(int page) {
        int pageCnt = pagerAdapter.getItemCount();

        // go to target page
        if (page >= 0 && page < pageCnt) {
            lockscreenPager.smoothScrollToPosition(page);
        }
    }

    /**
     * Reports whether the permission DeviceIdProvider requires is held; the LEFT gesture asks for
     * it before clicking when it is missing.
     */
    public boolean isKeyboardSecureCheck() {
        return DeviceIdProvider.hasRequiredPermission(this);
    }

    /**
     * PermissionManager gets the result through onRequestPermissionsResult, which this activity
     * forwards.
     */
    public void requestPermissionsFor(PermissionManager.PermissionCallback callback) {
        PermissionManager.INSTANCE.request(this, DeviceIdProvider.REQUIRED_PERMISSION, callback);
    }

    /**
     * Asks for the permission the lock screen needs (LockScreenDeepLinkHandler). The callback gets
     * {DeviceIdProvider.KEY_RESULT_CODE: 0} when it was granted, another value otherwise.
     */
    public void showSettingDialog(final PermissionManager.PermissionCallback callback) {
        requestPermissionsFor(results -> {
            Integer granted = results.get(DeviceIdProvider.REQUIRED_PERMISSION);
            java.util.Map<String, Integer> out = new java.util.HashMap<>();
            out.put(DeviceIdProvider.KEY_RESULT_CODE, granted == null ? -1 : granted);
            if (callback != null) {
                callback.onResult(out);
            }
        });
    }

    /**
     * loadMetaSlides already records the impression through showAd(0); the second call leaves
     * non-type-30 ads unchanged because impressedAds already holds them.
     */
    public void prepareAds() {
        loadMetaSlides();
        recordImpression();
    }

    /**
     * Handles the click gesture. It pauses playback and passes completed ids to the tracker; a
     * render-type-one ad still waiting for details only redraws the selector. Any exception,
     * including a null currentAd, shows the click error message and resets the selector.
     */
    public final void clickAd() {
        pauseVideo();
        exposureTracker.setExcludedIds(completedAdIds);
        try {
            if (currentAd.isRenderTypeOne() && currentAd.getViewItem() == null) {
                slideSelector.refresh();
                return;
            }

            // Clicks on ads in completedAdIds are not recorded in AdManager again.
            if (!completedAdIds.contains(currentAd.getAdId())) {
                AdManager.getInstance().recordClick(currentAd);
                if (!AdManager.getInstance().isReusable(currentAd)) {
                    AdManager.getInstance().removeAd(currentAd.getAdId());
                }
            }

            handleAdClick();

            // The follow-up runs only for ad type 22 or type 27 ads and only when enabled in
            // config.
            if (AppConfigStore2.isClickFollowUpEnabled() && (currentAd.getAdType() == 22 || currentAd.isAdType27())) {
                AdManager.getInstance().handleClickFollowUp(currentAd);
            }
        } catch (Exception e) {
            ToastUtils.showResource(getApplicationContext(), R.string.action_click_error);
            slideSelector.refresh();
        }
    }

    public void handleAdClick() {
        Ad ad = currentAd;
        if (ad == null) {
            return;
        }

        if (ad.getAdType() == 30) {
            updateCurrentReward();
            String url = ((RenderContentAd) currentAd).getContent().getLandingUrl();
            // In-app deep links send no click here; only the landing path sends one and starts a
            // fresh tracker.
            if (url.startsWith("csld://lockscreen")) {
                LockScreenDeepLinkHandler.getInstance().openUri(getApplicationContext(), Uri.parse(url), Ad.toContentType(currentAd.getAdType()));
            } else {
                exposureTracker.sendClick(getApplicationContext(), currentAd.getAdId(), Ad.toContentType(currentAd.getAdType()), currentAd.getPostId());
                exposureTracker = AdType.createLockScreen();
                openLandingPage(url);
                logAdEvent(currentAd);
            }
            // Type 30 ads are marked completed after any click, so a second click skips
            // recordClick.
            markCompletedAd(currentAd);
        } else {
            // Returns before syncTracker and recordExposure, so network ads are not credited by
            // this path; the cast assumes the current view is a LockScreenNativeAdView.
            if (currentAd.isAdNetwork()) {
                ((LockScreenNativeAdView) getCurrentAdView()).performAdClick();
                // The native ad view forwards the click to its network (stand-ins: no fill, so
                // no landing opens); placement: currentAd.getNetworkPlacement().
                slideSelector.refresh();
                logAdEvent(currentAd);
                return;
            }

            String url = currentAd.getClickUrl();
            if (currentAd.hasTemplate() && url.startsWith("csld://lockscreen")) {
                LockScreenDeepLinkHandler.getInstance().openUri(getApplicationContext(), Uri.parse(url), Ad.toContentType(currentAd.getAdType()));
            } else {
                (adLoader = AdLandingHandler.create(currentAd, this)).start(this);
                // Logged only on the landing handler path, not for deep links.
                logAdEvent(currentAd);
            }
        }

        // Tracker gets position and rank before the exposure is credited.
        syncTracker();
        recordExposure(false);
    }

    /**
     * Sends the click with the given URL and action, starts a fresh tracker, and credits the
     * exposure; a touch action counts only under multiple view click type 1.
     */
    public void commitClick(String url, int action) {
        try {
            exposureTracker.setClickUrl(url);
            exposureTracker.sendClick(getApplicationContext(), currentAd.getAdId(), action, currentAd.getPostId());
            exposureTracker = AdType.createLockScreen();
            syncTracker();
            recordExposure(action == InteractionType.TOUCH.getCode());
            logAdEvent(currentAd);
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fetches a render-type-one ad's components, adding device id, advertising id, app version
     * and, when a profile exists, nickname, gender, age and marriage. Success fills the ad's
     * landing, impression and view item fields; failure or a missing key destroys the slide.
     */
    public void fetchAdDetails(Ad ad, RenderedAdView view) {
        AdApiContract.AdCallback<String> callback = new AdApiContract.AdCallback<String>() {
            @Override
            public void onFailure() {
                Logger2.debug(TAG, "onErrorResponse() a " + ad.getComponentsUrl());
                destroySlide(ad);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ad.setUri(jsonObject.getString("landing_url"));
                    ad.setExtraText(jsonObject.getString("before_landing_url"));
                    ad.setViewItem(jsonObject.getJSONObject("view_item"));
                    ad.setExtraCount(jsonObject.getInt("impression_id"));
                    ad.setExtraLabel(jsonObject.getString("impression_url"));

                    List<String> beforeImpressionUrlList = new ArrayList<>();
                    JSONArray jsonBeforeImpressionUrlList = jsonObject.getJSONArray("before_impression_url_list");
                    for (int i = 0; i < jsonBeforeImpressionUrlList.length(); i++) {
                        beforeImpressionUrlList.add(jsonBeforeImpressionUrlList.optString(i));
                    }
                    ad.setExtraList(beforeImpressionUrlList);

                    // The impression is sent only when the view exists, the lock screen is in the
                    // foreground and the ad is still current.
                    if (view != null) {
                        view.setAd(ad);

                        if (LockScreenState.isForeground() && currentAd == ad) {
                            onAdImpression(ad, false);
                        }
                    }

                    // Selector and special images are redrawn only when the fetched ad is the one
                    // on screen.
                    if (getCurrentAdValue().getAdId() == ad.getAdId()) {
                        refreshSlideSelector();
                        updateSpecialImages();
                    }

                } catch (Exception e) {
                    // Any missing or mistyped key throws here and removes the slide.
                    Logger2.debug(TAG, "error = %s", e.getMessage());
                    destroySlide(ad);
                }
            }
        };

        UserProfile user = AdIdManager.getUserProfile();

        Uri.Builder adUrl = Uri.parse(ad.getComponentsUrl()).buildUpon()
                .appendQueryParameter("device_id", DeviceIdProvider.getDeviceId(getApplicationContext()))
                .appendQueryParameter("google_ad_id", AdIdHelper.getAdId())
                .appendQueryParameter("app_ver", "15.93.0");

        if (user != null) {
            adUrl
                    .appendQueryParameter("nickname", user.getNickname())
                    .appendQueryParameter("gender", Integer.toString(user.getGender()))
                    .appendQueryParameter("age", Integer.toString(user.getAge()))
                    .appendQueryParameter("marriage", Integer.toString(user.getMarriage()));
        }

        AdIdManager.getInstance().getApi().fetchUrl(getApplicationContext(), adUrl.build().toString(), callback);
    }

    /**
     * Stops the current ad view and hides the shared video view without releasing it, so
     * playVideoAd can reuse it.
     */
    public void pauseVideo() {
        AdView adView = getCurrentAdView();
        if (adView != null) {
            adView.onStop();
        }
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        setIntent(intent);
        Logger2.info(TAG, "## onNewIntent");

        try {
            // Only reloads when onCreate got far enough to set both fields; an earlier failure
            // means there is nothing to reload.
            if (lockScreenManager != null && viewContainer != null) {
                releaseResources();

                resetState();

                reloadData();
            }

        } catch (Throwable t) {
            Logger2.debug(TAG, "error=%s", t.getMessage());
            if (!TextUtils.isEmpty(AppPrefs.getNickname())) {
                FirebaseCrashlytics.getInstance().setCustomKey("nickname", AppPrefs.getNickname());
            }
            FirebaseCrashlytics.getInstance().recordException(t);
            // Any throwable during reload finishes the activity after reporting it.
            finish();
        }
    }

	/**
	 * Clears modal, playback and rewards, sends close for pending exposures, starts a fresh
	 * tracker, returns to slide 0 and reloads slides; savedPosition is read from AdManager last.
	 */
	public void reloadData() {
		Logger2.debug(TAG, "reloadData");

		removeModal();
		pauseVideo();
		clearRewards();

        hitTimeMap.clear();

		// Pending exposures are closed out before the tracker is replaced, so none are lost with
		// the old object.
		exposureTracker.sendClose(getApplicationContext());
        exposureTracker = AdType.createLockScreen();
        scrollToSlide(0);

        prepareAds();

        NetworkUsageReceiver.sendPredownloadEvent("LS:reloadData");

        refreshWidgets();

		savedPosition = AdManager.getInstance().getSavedPosition();
	}

    /**
     * Plays only ads with a dynamic resource and only when the widget container exists. The shared
     * video view is created on first use; a new play starts only when no hit-time stream is
     * attached.
     */
    public final void playVideoAd(final Ad ad, final boolean bFullMode) {

        try {
            if (getWidgetContainer() == null) {
                return;
            }

            if (ad != null && ad.hasDynamicResource()) {
                if (videoView == null) {
                    videoView = new VideoView(getApplicationContext());
                    addToFrameDefault(videoView, false);
                    // The setting stream is subscribed once, with the view, so later plays do not
                    // add duplicate subscribers.
                    settingSubscription = videoView.getSettingOptionObservable().observeOn(AndroidSchedulers.mainThread())
                            .filter(settingOption -> hasSettingValue(settingOption))
                            .subscribe(settingOption -> onSettingOption(settingOption)
                            );
                }

                if (!isVideoPlaying()) {
                    videoView.setVisibility(View.VISIBLE);
                    // The view gets only the steps still pending, so it signals only rewards not
                    // yet earned.
                    videoView.prepare(ad, getPendingHits(ad));

                    // Drops any earlier hit-time stream before subscribing the new one.
                    cancelHitTime();

                    // Hit times credit reward steps through onHitTime, errors are dropped, and
                    // completion finishes the video.
                    hitTimeSubscription = videoView.getHitTimeObservable().observeOn(AndroidSchedulers.mainThread())
                            .subscribe(hitTime -> onHitTime(ad, hitTime), throwable -> onHitError(throwable), () -> onHitComplete());

                    videoView.play(bFullMode);
                }
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Based on the subscription, not the view: it stays true after completion until finishVideo
     * calls cancelHitTime.
     */
    public final boolean isVideoPlaying(){
        return hitTimeSubscription != null;
    }

    /**
     * Nulling the field is what makes isVideoPlaying false; disposing alone would not.
     */
    public final void cancelHitTime(){
        if (hitTimeSubscription != null && !hitTimeSubscription.isDisposed()) {
            hitTimeSubscription.dispose();
        }
        hitTimeSubscription = null;
    }

    /**
     * Leaves the field set; it is only called from onDestroy.
     */
    public final void disposeSetting(){
        if (settingSubscription != null && !settingSubscription.isDisposed()) {
            settingSubscription.dispose();
        }
    }

    /**
     * Adds the ad only when the tracker is empty, e.g. after a send replaced it; timing restarts
     * whenever the lock screen is in the foreground.
     */
    public void addInitialExposure(Ad adItem) {
        try {
            if (exposureTracker.getExposureMap().size() == 0) {
                Logger2.info(TAG, "## LockScreen >> add exposure if empty");
                exposureTracker.addExposure(adItem);
            }
            if (LockScreenState.isForeground()) {
                exposureTracker.startTiming();
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void startAdActivity(@NonNull Intent intent, boolean isForegroundType) {
        try {

            // Calls super.startActivity because this class's startActivity override routes back
            // here and would recurse.
            super.startActivity(WindowUtil.prepareIntent(intent, this));

            // A launch not marked as foreground dismisses the lock screen state after starting.
            if (!isForegroundType) {
                LockScreenState.dismiss();
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Fires the optional before-landing URL without waiting for it, then shows a ContentAd on the
     * lock screen or launches the ad's own intent. An enabled ad raises exposureCount; errors are
     * only logged.
     */
    public void prepareAd(Ad ad, ApiResult<Object> contentUrl) {
        try {
            updateCurrentReward();
            Logger2.info(TAG, "## Ad >> present: id=%d, total_reward=%d", ad.getAdId(), totalReward);
            final String beforeLandingUrl = ad.getExtraText();
            if (!TextUtils.isEmpty(beforeLandingUrl)) {
                AdIdManager.getInstance().getApi().fetchUrl(this, beforeLandingUrl, new AdApiContract.AdCallback<String>() {
                    @Override
                    public void onFailure() {
                        Logger2.debug(TAG, "beforeLandingUrl:onErrorResponse()");
                        AnalyticsHelper.logEvent("before_landing_url_error", analyticsId, "url", beforeLandingUrl);
                    }

                    @Override
                    public void onSuccess(String response) {
                    }
                });
            }

            // Type 27 content ads take the intent path instead of showOnLockScreen.
            if (ad instanceof ContentAd && !ad.isAdType27()) {
                ((ContentAd)ad).showOnLockScreen(this, contentUrl);
            } else {
                Intent intent = ad.createIntent(getApplicationContext(), contentUrl);

                if (intent != null) {
                    if (AppConfigStore2.isShowBackKeyInfoOnLandingEnabled() && !ad.isAdType27()) {
                        String msg = "뒤로 버튼을 누르시면 이전 화면으로 돌아갑니다.";
                        try {
                            ToastUtils.show(getApplicationContext().getApplicationContext(), msg);
                        } catch (Exception e) {
                        }
                    }
                    // isVisibleInList decides whether the launch counts as foreground; a false
                    // value dismisses the lock screen state.
                    launchIntent(intent, ad.isVisibleInList());
                }
            }

            if (ad.isEnabled()) {
                exposureCount++;
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "## Ad >> error=%s", e.getMessage());
        }
    }

    /*
     * update current exposure reward
     */
    public void updateExposureReward() {
        totalReward = getAdProgress();
    }

    /**
     * Sets instance before super.onCreate, shows over the keyguard, builds the layout and pagers,
     * logs the daily visit and sets up the optional shake launcher. Any exception is reported and
     * the activity finishes instead of staying half built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (!initialized) {
                AppInitializer.init(this);
                initialized = true;
            }

            instance = this;
            super.onCreate(savedInstanceState);

            disableSystemLocker();

            setContentView(R.layout.lockscreen_transparent_layout);

            viewContainer = findViewById(R.id.view_container);

            Logger2.info(TAG, "## onStart onr " + LockScreenState.getStateLabel());

            lockScreenManager = LockScreenManager.create(this);
            mainContainer = findViewById(R.id.content_frame_layout);
            swipeIndicator = findViewById(R.id.lockscreen_swipe_indicator);
            widgetContainer = findViewById(R.id.widget_frame_layout);

            WindowStyleKt.setFullScreen(this, true);
            WindowStyleKt.setLightStatusBars(this, false);

            // The navigation bar padding is only applied on API 30 and above; below that it is 0
            // and the containers get no bottom padding.
            int statusBarHeight = WindowUtilsKt.getStatusBarHeight(this);
            int navBarHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? (int)WindowUtilsKt.getNavigationBarHeight(this) : 0;
            widgetContainer.setPadding(0, statusBarHeight, 0, navBarHeight);
            mainContainer.setPadding(0, 0, 0, navBarHeight);

            // createView must come before initPager, whose LOCKSCREEN page wraps contentPager.
            createView();
            initPager();

            LockscreenView.Companion.reset();

            trackDailyVisit(); // log retention per day

            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }

            LockScreenState.onActivityCreated();

            // Read once here; reloadData reads it again later.
            savedPosition = AdManager.getInstance().getSavedPosition();

            if (AppConfigStore2.isLockscreenShakeLauncherEnabled()) {
                shakeDetector = new ShakeDetector(this, () -> {
                    return launchShakeUrl();
                });
            }

			Logger2.debug(TAG, "finished LockScreenHiddenActivity onCreate");
		} catch (Exception e) {
			Logger2.debug(TAG, "error=%s", e.getMessage());
            if (!TextUtils.isEmpty(AppPrefs.getNickname())) {
                FirebaseCrashlytics.getInstance().setCustomKey("nickname", AppPrefs.getNickname());
            }
			FirebaseCrashlytics.getInstance().recordException(e);

            // Quit activity not to stay on stack
			finish();
		}
	}

	/**
	 * Returns false without calling super when handleVolumeKey throws, so that key event is
	 * dropped.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        try {
            handled = handleVolumeKey(event);
        } catch (Exception e) {
            Logger2.debug(TAG, "## dispatchBackButton Exception " + e.toString());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return handled;
	}

    /**
     * When volume navigation is on and no video plays, both key down and key up are consumed, and
     * only the up event scrolls, so one press moves one slide: up goes to the previous slide, down
     * to the next. Other keys go to the normal dispatch.
     */
    public boolean handleVolumeKey(KeyEvent event) {
        if (keyNavigationEnabled && (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) && !isVideoPlaying()) {

            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_VOLUME_UP:
                        scrollPrevious();
                        break;

                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                        scrollNext();
                        break;
                }
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Fades the swipe indicator from alpha 1 to 0 over 200 ms on the first touch and then hides
     * it; every touch is still passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchFadeAnimator == null && swipeIndicator.getVisibility() != View.GONE) {

            touchFadeAnimator = ObjectAnimator.ofFloat(swipeIndicator, View.ALPHA, 1f, 0f);
            touchFadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    swipeIndicator.setVisibility(View.GONE);
                }
            });
            touchFadeAnimator.setDuration(200);
            touchFadeAnimator.start();
        }

        return super.dispatchTouchEvent(ev);
	}

    /**
     * Only dynamic-resource ads get a modal. Non-33 ads get one with flag true until the video
     * modal was shown, and type 33 ads one with flag false until the video-ad modal was shown.
     * Returns whether a modal was added now.
     */
    public final boolean showVideoModal(){
        boolean isShowing = false;

        if (currentAd != null && currentAd.hasDynamicResource()) {
            try {
                if (AdIdPrefs.isVideoModalShown() || currentAd == null || currentAd.getAdType() == 33) {
                    // Nothing to do
                } else {
                    removeModal();
                    modalView = new LockScreenVideoModalView(this, true);
                    getMainContainer().addView(modalView);
                    isShowing = true;
                }

                if (!AdIdPrefs.isVideoAdModalShown() && currentAd.getAdType() == 33) {
                    removeModal();
                    modalView = new LockScreenVideoModalView(this, false);
                    getMainContainer().addView(modalView);
                    isShowing = true;
                }

                // The play listener is attached to modalView, whether new or from an earlier call;
                // stop resumes the ad after the current message and finish commits the exposure.
                if (modalView != null) {
                    modalView.setOnVideoPlayListener(new LockScreenModalViewParent.VideoPlayListener() {
                        @Override
                        public void onStop() {
                            handler.post(() -> resumeAd());
                        }

                        @Override
                        public void onFinish() {
                            commitExposure();
                        }
                    });
                }

            } catch (Exception e) {
                Logger2.debug(TAG, "error=%s", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        return isShowing;
    }

    /**
     * A visible modal blocks resuming, and a newly shown video modal takes over instead of the ad
     * view.
     */
    public void resumeAd() {
        if (isKeyboardSecure()) {
            return;
        }

        if (showVideoModal()) {
            return;
        }

        AdView adView = getCurrentAdView();
        if (adView != null) {
            adView.onResume();
        }
    }

    /**
     * Resumes only a dynamic-resource ad whose hit-time stream is still attached.
     */
    public final void resumeVideo(Ad ad) {
        if (ad != null && ad.hasDynamicResource() && videoView != null && isVideoPlaying()) {
            videoView.resume();
        }
    }

    @Override
    public void onVideoResume(Ad ad) {
        resumeVideo(ad);
    }

    @Override
    public void onStopAd(Ad ad) {
        finishVideo(ad);
    }

    @Override
    public void onRewardReceived(RewardEvent event) {
        refreshSlideSelector();
    }

    @Override
    public void onExposureChanged() {
        refreshSlideSelector();
    }

    @Override
    public void onRefreshReward() {
        refreshSlideSelector();
    }

	/**
	 * Reads the play data before releasing the view, records it as a video exposure for
	 * dynamic-resource ads, and detaches the hit-time stream. Without a video view the exposure is
	 * a new empty VideoExposure.
	 */
	public final void finishVideo(Ad ad) {
		// callback when video finished

		VideoView.VideoExposure exposure = new VideoView.VideoExposure();
		if (videoView != null) {
			exposure = videoView.getVideoExposure();
			videoView.setExposure(getExposureTracker());
			videoView.release();
		}

		if (ad != null && ad.hasDynamicResource()) {
			getExposureTracker().addVideoExposure(ad, exposure.playTime, exposure.duration, exposure.startTime, exposure.endTime, exposure.repeatCount, ad.isSoundOn());
		}

		cancelHitTime();
	}

	/**
	 * Does nothing when no exposures are pending. With a current ad it updates the progress, adds
	 * type 30 content to the content manager and sends a click with action 4; without one it sends
	 * close. Both paths start a fresh tracker and raise exposureCount.
	 */
	public void commitExposure() {
		if (!exposureTracker.hasExposures()) {
			return;
		}

		if (currentAd != null) {
			updateExposureReward();
		}

		if (currentAd == null) {
			exposureTracker.sendClose(getApplicationContext());
            exposureTracker = AdType.createLockScreen();
		} else {
            if(currentAd.getAdType() == 30){
                final RenderContentAd renderAd = (RenderContentAd) currentAd;
                  AdContentManager.getInstance(getApplicationContext()).addAd(getApplicationContext(), renderAd);
            }
			exposureTracker.sendClick(getApplicationContext(), currentAd.getAdId(), 4, currentAd.getPostId());
            exposureTracker = AdType.createLockScreen();
		}

        exposureCount++;
	}

    /**
     * 152 dp is converted to pixels, e.g. 304 px at density 2.0. The top shade uses the
     * translucent flag so addToFrame pulls it up by the status bar height over the container's top
     * padding.
     */
    public final void addShadeViews() {
        float padding = 152;
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics());

        ImageView topView = new ImageView(getApplicationContext());
        topView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_lock_screen_top));
        FrameLayout.LayoutParams topShadeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) padding);
        topShadeParams.gravity = Gravity.TOP;
        topShade = topView;
        addToFrame(topView, topShadeParams, true);

        ImageView bottomView = new ImageView(getApplicationContext());
        bottomView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_lock_screen_bottom));
        FrameLayout.LayoutParams bottomShadeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) padding);
        bottomShadeParams.gravity = Gravity.BOTTOM;
        bottomShade = bottomView;
        addToFrame(bottomView, bottomShadeParams, false);
    }

    /**
     * The arrow sits 8 dp above the bottom of the widget container; onPageSelected hides it on the
     * last slide.
     */
    public final void addArrowIndicator() {
        float padding = 32;
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        lp.setMargins(0, (int)padding, 0, 0);

        arrowImage = new ImageView(getApplicationContext());
        arrowImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_locker_arrow_down));

        arrowImage.setAlpha(1.0f);

        float bottomMargin = 8;
        bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMargin, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams bottomLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        bottomLp.setMargins(0, 0, 0, (int)bottomMargin);

        // The top-gravity params built above are not passed; only bottomLp positions the arrow.
        addToFrame(arrowImage, bottomLp, false);
    }

    /**
     * Paints the main container white and adds both shades and the arrow; initLayout calls it
     * before the pager listeners, which read these views.
     */
    public final void initShades() {
        getMainContainer().setBackgroundColor(ContextCompat.getColor(this, R.color.color_white_100));
        addShadeViews();
        addArrowIndicator();
    }

    /**
     * Clears instance only if it is this activity, sends pending exposures through
     * releaseResources, unregisters receivers and events, releases video and slides, and stops the
     * shake detector and fade animator before super.onDestroy.
     */
    @Override
	public void onDestroy() {
        if(instance == this){
            instance = null;
        }

        if(viewContainer != null){
            viewContainer.removeAllViews();
            viewContainer = null;
        }

        Logger2.info(TAG, "## onDestroy");

        releaseResources();

        widgets.clear();

        unregisterUpdateReceiver();
        unregisterEvents();
        updateReceiver = null;

        disposeSetting();
        cancelHitTime();
        if (videoView != null) {
            videoView.release();
        }

        if (debugWidget != null) {
            debugWidget.stopRefresh();
            debugWidget = null;
        }

        for (MetaSlideWrapper wrapper : slides) {
            wrapper.dismiss();
        }

        if (shakeDetector != null) {
            shakeDetector.setEnabled(false);
            shakeDetector = null;
        }

        // Listeners are removed before cancel because Animator.cancel calls onAnimationEnd, which
        // would otherwise hide the swipe indicator.
        if (touchFadeAnimator != null) {
            touchFadeAnimator.removeAllListeners();
            touchFadeAnimator.cancel();
            touchFadeAnimator = null;
        }

        super.onDestroy();
	}

	/**
	 * Marks the lock screen as foreground, which lets tracking methods start exposure timing.
	 */
	@Override
	public void onStart() {
		super.onStart();
		LockScreenState.setForeground(true);
		Logger2.info(TAG, "## onStart");
	}

	/**
	 * Clears the foreground flag and turns off the window transition with zero animations.
	 */
	@Override
	public void onStop() {
        super.onStop();
		LockScreenState.setForeground(false);
        overridePendingTransition(0,0);
		Logger2.info(TAG, "## onStop");
	}

	/**
	 * Clears the foreground flag as soon as the user navigates away, before onStop.
	 */
	@Override
	public void onUserLeaveHint() {
		LockScreenState.setForeground(false);
		Logger2.info(TAG, "## onUserLeaveHint");
		super.onUserLeaveHint();
	}

    /**
     * bindActivity runs first; then the visible side page refreshes its content and the shake
     * detector is enabled.
     */
    @Override
    public void onResume() {
        Logger2.info(TAG, "## onResume");
        bindActivity();

        this.paused = false;

        switch (pagerAdapter.getCurrentPage()) {
            case NOTIFICATION_CENTER:
                if (notificationFragment != null) {
                    notificationFragment.refreshNotifications();
                }
                break;
            case CONTENTS:
                if (contentsFragment != null) {
                    contentsFragment.reloadWebView();
                }
                break;
            case WEB_VIEW:
                if (webViewFragment != null) {
                    webViewFragment.reloadPage();
                }
                break;
            case LOCKSTAGRAM:
                if (homeFragment != null) {
                    homeFragment.loadBannerAd();
                }
                break;
        }

        if (shakeDetector != null) {
            shakeDetector.setEnabled(true);
        }

        super.onResume();
    }

    /**
     * unlock runs first to stop playback, timing and widgets; the home page stream pauses; an
     * exception from super.onPause is reported, not thrown.
     */
    @Override
    public void onPause() {
        Logger2.info(TAG, "## onPause");

        unlock();

        this.paused = true;

        switch (pagerAdapter.getCurrentPage()) {
            case LOCKSTAGRAM:
                if (homeFragment != null) {
                    homeFragment.pauseStream();
                }
                break;
        }

        if (shakeDetector != null) {
            shakeDetector.setEnabled(false);
        }

        try {
            super.onPause();
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The visible side page gets the back press first; then any non-lockscreen page returns to
     * LOCKSCREEN, then the tutorial and quick launcher consume it.
     */
    @Override
    public void onBackPressed() {
        switch (pagerAdapter.getCurrentPage()) {
            case NOTIFICATION_CENTER:
                if (notificationFragment != null && false /* NotificationFragment keeps no back stack */) {
                    return;
                }
                break;
            case CONTENTS:
                if (contentsFragment != null && contentsFragment.consumeBack()) {
                    return;
                }
                break;
            case WEB_VIEW:
                if (webViewFragment != null && webViewFragment.goBack()) {
                    return;
                }
                break;
            default:
                break;
        }

        if (!pagerAdapter.isLockscreenShown()) {
            lockscreenPager.smoothScrollToPosition(pagerAdapter.getLockscreenIndex());
            return;
        }

        if (tutorialWidget != null && tutorialWidget.getVisibility() == View.VISIBLE) {
            tutorialWidget.handleBackPress();
            return;
        }

        if (quickLauncher != null && quickLauncher.isContentShown()) {
            quickLauncher.hideContent();
            return;
        }

        // A video ad view records whether its hit stream is attached and pauses; other views
        // record whether the shared video view is running and pause the ad view.
        if (getCurrentAdView() instanceof VideoAdView) {
            backVideoState = isVideoPlaying();
            pauseVideo();
        } else {
            backVideoState = videoView != null && !videoView.isStopped();
            pauseAdView();
        }

        // A lock screen opened from a "from" extra finishes unless a dynamic-resource video was
        // playing in the shared view; currentAd must be set here.
        if (launchedFromExtra && (!currentAd.hasDynamicResource() || videoView == null || !backVideoState)) {
            finish();
        }
        backVideoState = false;
    }

    /**
     * The landing web view returns with REQUEST_CODE_LAUNCH_NATIVE_EXTERNAL and triggers the auto
     * floating toast; other results go to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LAUNCH_NATIVE_EXTERNAL) {
            showAutoFloatingToast();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * While the web view page is visible, finishing becomes a back press, which may navigate the
     * web view or return to the lock screen page instead of closing.
     */
    @Override
    public void finish() {
        if (pagerAdapter.isWebViewShown()) {
            onBackPressed();
        } else {
            super.finish();
        }
    }

    public void pauseAdView() {
        AdView adView = getCurrentAdView();
        if (adView != null) {
            adView.onPause();
        }
    }

    /**
     * For direct, type 24, type 25 and CPC-only ads every reward state is cleared before
     * computeReward runs, so it starts from empty records.
     */
    public final int getMultiProgress() {
        Ad ad = getCurrentAdValue();
        boolean isDirect = ad.isDirectType() || ad.isAdType24() || ad.isAdType25() || ad.isCpcOnly();
        if(isDirect){
            clearRewards();
        }

        int reward = computeReward();

        return reward;
    }

    /**
     * Reward shown as progress. Blocked rewards give 0; so do direct, type 24, type 25 and
     * prefer-time ads already in rewardedAds, since && binds tighter than ||. Otherwise
     * direct-like ads record their view reward, and a direct-like ad whose view reward differs
     * from the recorded one also gets 0. getRewardCount is added at the end.
     */
    public final int computeReward() {
        int reward = currentAd.getRewardView();
        final boolean rewardBlocked = AdManager.getInstance().isRewardBlocked();
        final boolean isDirect = currentAd.isDirectType() || currentAd.isAdType24() || currentAd.isAdType25() || currentAd.isCpcOnly();
        if (rewardBlocked || (currentAd.isDirectType() || currentAd.isAdType24() || currentAd.isAdType25() || currentAd.isInPreferTime())
                && rewardedAds.get(currentAd.getAdId()) != 0) {
            reward = 0;
        } else if (isDirect) {
            RewardState.record(rewardStates, currentAd.getAdId(), reward);
        }

        if (isDirect && currentAd.getRewardView() != RewardState.getRecorded(rewardStates, currentAd.getAdId())) {
            reward = 0;
        }

        // Example: a direct ad with view reward 5, not blocked and not yet rewarded, records 5,
        // matches the record, and returns 5 plus getRewardCount.
        return reward + getRewardCount();
    }

    /**
     * Runs shades before listeners because onPageSelected sets the arrow and shade alphas.
     */
    public void initLayout() {
        Logger2.verbose(TAG, "## on initLayout");
        initShades();
        setupPagerListeners();
    }

    /**
     * Full rebind of the vertical pager; used after any change to slides.
     */
    public void notifySlidesChanged() {
        adAdapter.notifyDataSetChanged();
    }

    /**
     * The horizontal pager shows or hides widgets per page; the vertical pager resumes the ad when
     * idle, pauses video while moving, and shows each newly selected slide.
     */
    public void setupPagerListeners() {
        lockscreenPager.addOnPageChangeListener(new IndicatorPageListener(this));
        contentPager.addOnPageChangeListener(new RecyclerViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        resumeAd();
                    } catch (Exception ignored) {
                    }
                } else {
                    pauseVideo();
                }

                // Set after the resume or pause so the slide selector stays locked for the whole
                // movement.
                scrolling = (state != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onPageSelected(int prevPosition, int newPosition) {
                boolean isLastItem = newPosition == adAdapter.getItemCount() - 1;

                // The arrow is hidden on the last slide, e.g. position 2 of 3, where nothing
                // follows.
                arrowImage.setAlpha(isLastItem ? 0.0f : 1.0f);
                setWidgetsAlpha(1.0f);
                slideSelector.setAlpha(1.0f);
                slideSelector.setVisibility(View.VISIBLE);
                topShade.setAlpha(1.0f);
                bottomShade.setAlpha(1.0f);

                showAd(newPosition);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset) {
            }
        });
    }

    /**
     * On API 25 and lower the override configuration is not applied.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Forwards results so PermissionManager can call the callbacks given in requestPermissionsFor.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.INSTANCE.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private static final int REQUEST_CODE_LAUNCH_NATIVE_EXTERNAL = 50000;

    /*
     * Animation settings
     */
    public final void openAnimationSettings(){
        // Started through this class's startActivity override, so it counts as a foreground
        // launch; failures are only logged.
        try {
            final Intent intent = new Intent(this, LockScreenAnimationSettingActivity.class);
            intent.putExtra("is_lockscreen", true);
            startActivity(intent);

        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
        }
    }

    /*
     * Open the landing url in the lockscreen web view
     */
    public void openLandingPage(final String url) {
        // postId -1 makes openLandingWebView use the current ad's resource id.
        openLandingWebView(url, -1);
    }

    /**
     * Builds the web view intent from the URL, post and current ad's post type; the result comes
     * back in onActivityResult under REQUEST_CODE_LAUNCH_NATIVE_EXTERNAL. startActivityForResult
     * does not go through startAdActivity.
     */
    public void openLandingWebView(final String url, final int postId) {
        String resourceId = postId == -1 ? CommentApi.getAdResourceId(currentAd) : CommentApi.getPostResourceId(postId);

        pauseAdView();
        Intent intent = new Intent(this, LockScreenWebViewActivity.class);
        intent.putExtra("extra_from", "lock_screen_view");
        intent.putExtra("extra_landing_url", url);
        intent.putExtra("extra_post_id", postId);
        intent.putExtra("extra_post_type", currentAd.getPostType());
        intent.putExtra("extra_resource_id", resourceId);
        intent.putExtra("activity_transition_style", 3);

        startActivityForResult(intent, REQUEST_CODE_LAUNCH_NATIVE_EXTERNAL);
    }

    public void launchIntent(@NonNull final Intent intent, final boolean isForegroundType) {
        startAdActivity(intent, isForegroundType);
    }

    /**
     * Every plain startActivity call is prepared by WindowUtil and counted as a foreground launch.
     */
    @Override
    public void startActivity(@NonNull Intent intent) {
        startAdActivity(intent, true);
    }

    /**
     * True only for ad type 30 with a positive post id, content, and reward mode 2; any exception
     * gives false.
     */
    public final boolean isRewardRenderAd(Ad ad) {
        try {
            if (ad == null || (ad.getAdType() != 30)) {
                return false;
            }

            RenderContentAd renderAd = (RenderContentAd) ad;
            return renderAd.getPostId() > 0 && renderAd.getContent() != null && renderAd.getContent().getRewardMode() == 2;
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            return false;
        }
    }

    public List<NbtLockScreenWidget> getWidgetList() {
        return widgets;
    }
    public ViewGroup getWidgetContainer() {
        return widgetContainer;
    }

    /**
     * Duplicates by equals are ignored, so a widget is added to the container once.
     */
    public void addWidget(final NbtLockScreenWidget widget) {
        if (!widgets.contains(widget)) {
            widgets.add(widget);
        }
    }

    /**
     * Only active widgets update; an exception stops the loop for the remaining widgets.
     */
    public final void updateWidgets() {
        try {
            List<NbtLockScreenWidget> widgets = getWidgetList();
            for (NbtLockScreenWidget widget : widgets) {
                if (widget.isActive()) {
                    widget.update();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * True when the current ad's type is in the configured list; null or empty config gives false.
     * currentAd must be set.
     */
    public final boolean isAdTypeEnabled() {
        int[] arr = AppConfigStore2.getScreenOnToastAdTypes();

        if (arr != null && arr.length > 0) {
            for (int type : arr) {
                if (type == currentAd.getAdType()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Creates every widget and the listeners wired to them; the add order is the drawing order
     * later used by addWidgetViews. The tutorial widget depends on tutorial type "A" or "B", and
     * widgets update at once when auto update is on.
     */
    public void setupWidgets() {
        nbtWidgets = new ArrayList<>();

        dateTimeWidget = new DateTimeWidget(this, this);
        addWidget(dateTimeWidget);

        slideSelector = new SlideSelector(this, new SlideSelector.NoOpSlideListener() {
            // A result of 0 for the required permission runs the click; anything else resets the
            // selector.
            private void handlePermissionResult(Map result) {
                int stored = (Integer) result.get(DeviceIdProvider.REQUIRED_PERMISSION);
                if (stored == 0) {
                    clickAd();
                } else {
                    slideSelector.refresh();
                }
            }

            @Override
            public boolean isLocked() {
                return scrolling;
            }

            // LEFT clicks the ad, asking for the required permission first; RIGHT commits the
            // exposure, clears finished videos and stops broadcasts; TOP opens the quick launcher.
            // Every direction then shows the bottom shade and the multi-content indicator.
            @Override
            public void onDirectionSelected(@NonNull SlideSelector.Direction direction) {
                switch (direction) {
                    case LEFT:
                        boolean secure = isKeyboardSecureCheck();
                        if (!secure) {
                            requestPermissionsFor(result -> handlePermissionResult(result));
                            break;
                        }
                        clickAd();
                        break;

                    case RIGHT:
                        commitExposure();
                        // reset values
                        videoDoneAdIds.clear();
                        releaseReceiver();
                        break;

                    case TOP:
                        quickLauncher.showContent();
                        break;

                    default:
                        break;
                }

                bottomShade.setVisibility(View.VISIBLE);

                if (multiContentIndicator != null) {
                    multiContentIndicator.show();
                }
            }

            // Releasing the selector hides the bottom shade, and hides the multi-content indicator
            // when the current view uses it and the feature is on.
            @Override
            public void onRelease() {
                bottomShade.setVisibility(View.GONE);
                AdView adView = getCurrentAdView();
                if (currentAd != null && adView != null && adView.getOverlayIndicator() ==
                        AdView.OverlayIndicator.MULTI_CONTENT_INDICATOR) {

                    if (multiContentEnabled && multiContentIndicator != null) {
                        multiContentIndicator.hide();
                    }
                }
            }

            // A refresh also dismisses the quick launcher and restores the bottom shade.
            @Override
            public void onRefresh() {
                super.onRefresh();
                quickLauncher.onDismiss();
                bottomShade.setVisibility(View.VISIBLE);
            }
        });

        // The same params object is given to the slide selector and the quick launcher.
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fp.gravity = Gravity.BOTTOM;
        slideSelector.setWidgetParams(fp);
        addWidget(slideSelector);

        quickLauncher = new QuickLauncher(this, analyticsId, new QuickLauncher.DefaultListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                super.onLoadingChanged(isLoading);
                // While the quick launcher loads, the shade is hidden and the selector tutorial
                // stopped; afterwards both come back and the selector redraws.
                if (isLoading){
                    bottomShade.setVisibility(View.GONE);
                    slideSelector.stopTutorial();
                }
                else {
                    bottomShade.setVisibility(View.VISIBLE);
                    slideSelector.show();
                    slideSelector.refresh();
                }
            }
        });
        quickLauncher.setWidgetParams(fp);
        addWidget(quickLauncher);

        // Read once here; onRelease consults the content flag, while either flag creates the
        // indicator.
        this.multiContentEnabled = AppConfigStore2.isMultiContentsIndicatorWidgetEnabled();
        this.multiContentIndicatorEnabled = AppConfigStore2.isMultiAdsIndicatorWidgetEnabled();

        if (multiContentEnabled || multiContentIndicatorEnabled) {
            MultiContentIndicatorWidget indicator = new MultiContentIndicatorWidget(getApplicationContext(), this);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            indicator.setLayoutParams(param);
            addWidget(indicator);
            multiContentIndicator = indicator;
        }

        // Debug Widget
        if(AdIdManager.isDebugMode() && !AdIdManager.isOperationMode()) {
            // Only in debug mode outside operation mode; onScreenOn and onLockScreenHidden start
            // and stop its refresh.
            debugWidget = new DebugWidget(getApplicationContext(), this);
            addWidget(debugWidget);
        }

        // Floating View
        floatingToast = new FloatingInteractionToastWidget(getApplicationContext(), this);
        FrameLayout.LayoutParams floatingToastParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        floatingToastParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        floatingToast.setWidgetParams(floatingToastParams);
        addWidget(floatingToast);
        // Hidden until showFloatingToast runs its animation.
        floatingToast.setVisibility(View.GONE);

        menuWidget = new MenuWidget(this, this);
        addWidget(menuWidget);

        // Additional widgets
        for (Class w : MovesAppHelper.INSTANCE.getLockScreenWidgetClasses()) {
            // Extra widgets go to both lists, so show, hide and alpha calls reach them.
            NbtLockScreenWidget widget = NbtLockScreenWidget.create(w, getApplicationContext(), this);
            addWidget(widget);
            nbtWidgets.add(widget);
        }

        if(AppConfigStore2.getTutorialType().equals("A") && !AppPrefs.isShownMenuTutorial()){
            addWidget(new MenuTutorialWidget(getApplicationContext(), this));
        }
        else if(AppConfigStore2.getTutorialType().equals("B") && AppPrefs.isLockScreenTutorialPending()){
            tutorialWidget = new LockScreenTutorialWidget(this);
            FrameLayout.LayoutParams tutorialPrams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The negative top margin cancels the widget container's status bar padding, so the
            // tutorial covers the full screen.
            tutorialPrams.topMargin = -WindowUtilsKt.getStatusBarHeight(this);
            tutorialWidget.setWidgetParams(tutorialPrams);
            addWidget(tutorialWidget);
        }

        if (AdIdManager.isWidgetAutoUpdate()) {
            updateWidgets();
        }
    }

    /**
     * Widgets without params get WRAP_CONTENT; the widget container is then moved to the front of
     * its parent so it draws above the main container.
     */
    public final void addWidgetViews() {
        if(widgets != null) {
            for (NbtLockScreenWidget widget : widgets) {
                FrameLayout.LayoutParams params = widget.getWidgetParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                addToFrame(widget, params, false);
            }
        }

        getWidgetContainer().bringToFront();
    }

    /**
     * Hides the date, selector and menu widgets and the extra widgets while a side page is shown.
     */
    public void hideWidgets() {
        dateTimeWidget.setVisibility(View.GONE);
        slideSelector.setVisibility(View.GONE);
        menuWidget.setVisibility(View.GONE);
        for (NbtLockScreenWidget widget : nbtWidgets) {
            widget.setVisibility(View.GONE);
        }
    }

    /**
     * Applies only to the date widget and the extra widgets; the selector's alpha is set
     * separately.
     */
    public void setWidgetsAlpha(float alpha) {
        dateTimeWidget.setAlpha(alpha);

        if (nbtWidgets == null) return;
        for (NbtLockScreenWidget widget : nbtWidgets){
            if(widget != null) {
                widget.setAlpha(alpha);
            }
        }
    }

    /**
     * Only active widgets stop; an exception stops the loop for the rest.
     */
    public final void stopWidgets() {
        try {
            List<NbtLockScreenWidget> widgets = getWidgetList();
            for (NbtLockScreenWidget widget : widgets) {
                if (widget.isActive()) {
                    widget.stop();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Throws when the ad has no content; getAdTitle catches that.
     */
    public static String getRenderTitle(RenderContentAd ad) {
        return ad.getContent().getTitle();
    }

    /**
     * Set by addShadeViews and used in listeners to toggle visibility and alpha.
     */
    public ImageView topShade;

    public ImageView bottomShade;
    /**
     * Its alpha shows whether more slides follow.
     */
    public ImageView arrowImage;
    /**
     * Faded out once by dispatchTouchEvent.
     */
    public View swipeIndicator;
    /** Names this appearance of the lock screen in the page analytics. */
    public final String sessionId = java.util.UUID.randomUUID().toString();
    /**
     * Fragment fields are set when their page holders are created and stay null for disabled
     * pages.
     */
    public NotificationFragment notificationFragment;
    public ContentsFragment contentsFragment;
    public HomeFragment homeFragment;
    public WebViewFragment webViewFragment;

	/**
	 * Copies saved position, current slide index and rank into the tracker before a click or
	 * exposure is sent.
	 */
	public final void syncTracker() {
		if (exposureTracker != null) {
			exposureTracker.setSavedPosition(savedPosition);
			exposureTracker.setPosition(getCurrentIndex());

			Ad currentAd = this.currentAd;
			if (currentAd != null) {
				exposureTracker.setRank(currentAd.getRank());
			}
		}
	}

    /**
     * Reward shown in the selector. It starts from the ad's reward, drops to 0 for direct ads when
     * rewards are blocked, for direct-like ads whose view reward differs from the recorded one,
     * and for ads already rewarded under the alreadyScrolledIn types; getRewardCount is then
     * added.
     */
    public int getAdReward() {

        final Ad ad = getCurrentAdValue();
        int reward = ad.getReward();
        if (ad.isDirectType() && AdManager.getInstance().isRewardBlocked()) {
            reward = 0;
        }

        if ((ad.isDirectType() || ad.isAdType24() || ad.isAdType25() || ad.isCpcOnly()) &&
                ad.getRewardView() != RewardState.getRecorded(rewardStates, ad.getAdId())) {
            reward = 0;
        }

        final boolean alreadyScrolledIn = ad.isDirectType() || ad.isAdType24() || ad.isAdType25() || ad.isInPreferTime();
        if (alreadyScrolledIn && (rewardedAds.get(ad.getAdId()) != 0)) {
            reward = 0;
        }

        // Example: an ad with reward 10 that no rule zeroes and a getRewardCount of 7 gives 17.
        reward = reward + getRewardCount();

        return reward;
    }

    /**
     * Both images are cleared first so a previous ad's icon does not stay. Icon type 0 sets the
     * indicator image, type 1 the action image; unfetched render-type-one ads get none.
     */
    public final void updateSpecialImages() {
        slideSelector.setSpecialActionImage(null);
        slideSelector.setSpecialIndicatorImage(null);

        if (!(currentAd == null || !currentAd.hasSpecialIcon()) && (!currentAd.isRenderTypeOne() || currentAd.getViewItem() != null)) {

            switch (currentAd.getSpecialIconType()) {
                case 0: {
                    slideSelector.setSpecialIndicatorImage(currentAd.getSpecialIconImage());
                    break;
                }

                case 1: {
                    slideSelector.setSpecialActionImage(currentAd.getSpecialIconImage());
                    break;
                }
            }
        }
    }

    /**
     * For ads that are not direct-like, the ad's own reward is subtracted, e.g. getAdReward 17
     * with reward 10 gives totalReward 7; direct-like ads keep the full value.
     */
    public void updateCurrentReward() {
        int reward = getAdReward();
        if (!currentAd.isDirectType() && !currentAd.isAdType24() && !currentAd.isAdType25()
                && !currentAd.isCpcOnly()) {

            totalReward = reward - currentAd.getReward();
        } else {
            totalReward = reward;
        }
    }

    /**
     * Replaces slides with AdManager's list, adds an empty slide and logs when none arrive,
     * attaches adAdapter again and shows slide 0.
     */
    public final void loadMetaSlides() {
        try {
            Logger2.info(TAG, "## LockScreen >> loadMetaSlides");
            slides.clear();

            List<MetaSlideWrapper> metaSlideList = AdManager.getInstance().getMetaSlides();
            slides.addAll(metaSlideList);

            if (slides.size() == 0) {
                slides.add(MetaSlideWrapper.FACTORY.createEmpty());

                AnalyticsHelper.logEvent("meta_slide_empty_in_prepare", analyticsId);
            }

            // attach adapter to contentPager
            contentPager.setAdapter(adAdapter);
            // Sets currentAd and records the first impression before any page change.
            showAd(0); // initial setting
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Action 3 rebinds every slide, action 8 redraws the selector; other codes are ignored.
     */
    @Override
    public void onAction(int action) {
        if (action == 3) {
            notifySlidesChanged();
        } else if (action == 8) {
            slideSelector.refresh();
        }
    }

    /*
     * create intent filter for ad update
     */
    public final IntentFilter createIntentFilter() {
        // Operation mode adds the two extra actions handled through onSetAdBroadcast.
        final IntentFilter filter = new IntentFilter();

        filter.addAction("lock_screen_updated");
        filter.addAction("lock_screen_refresh");
        filter.addAction("validate_ad_view");

        if (AdIdManager.isOperationMode()) {
            filter.addAction("operation_refresh");
            filter.addAction("set_ad");
        }

        return filter;
    }

    // shows the lockscreen widgets only while the lockscreen page is selected
    private static final class IndicatorPageListener implements RecyclerViewPager.OnPageChangeListener {

        /**
         * A weak reference, so the listener does not keep a destroyed activity reachable.
         */
        private final WeakReference<LockScreenActivity> reference;

        /**
         * Starts true because initPager opens on the LOCKSCREEN page.
         */
        private boolean isLockscreen = true;

        public IndicatorPageListener(LockScreenActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset) {
		}

        @Override
        public void onPageSelected(int prevPosition, int newPosition) {
            final LockScreenActivity activity = reference.get();
            if (activity == null) {
                return;
            }

            // Widgets change only when crossing to or from the LOCKSCREEN page, not on every page
            // change.
            boolean show = activity.pagerAdapter.isLockscreenPageAt(newPosition);
            if (show != isLockscreen) {
                isLockscreen = show;

                if (show) {
                    activity.showWidgets();
                } else {
                    activity.hideWidgets();
                }

                activity.updateWidgets();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Jumps without animation; callers that need the slide shown call showAd themselves.
     */
    public final void scrollToSlide(int position) {
        contentLayoutManager.scrollToPosition(position);
    }

    /**
     * Network ads mark their impression logged once. Render-type-one ads not yet sent fire their
     * before-impression URLs and then the impression URL, and are marked sent only on success, so
     * a failed send is tried again on a later impression. Dynamic-resource ads start video
     * playback.
     */
    @Override
    public void onAdImpression(Ad ad, boolean fullMode) {
        try {
            if (ad.isAdNetwork()) {
                LockScreenNativeAdItem item = (LockScreenNativeAdItem) ad;
                if (!item.isImpressionLogged()) {
                    item.setImpressionLogged(true);
                }
            } else if (ad.isRenderTypeOne() && !ad.isImpressionSent()) {
                if (ad.getBeforeImpressionUrls() != null) {
                    for (String url : ad.getBeforeImpressionUrls()) {
                        AdIdManager.getInstance().getApi().fetchUrl(getApplicationContext(), url, new AdApiContract.AdCallback<String>() {
                            @Override
                            public void onFailure() {
                                Logger2.debug(TAG, "beforeImpressionUrlList:onErrorResponse()");
                                AnalyticsHelper.logEvent("before_impression_url_list_error", analyticsId, "url", url);
                            }

                            @Override
                            public void onSuccess(String response) {
                            }
                        });
                    }
                }

                String impressionUrl = ad.getImpressionLink();
                if (impressionUrl != null) {
                    AdIdManager.getInstance().getApi().fetchUrl(getApplicationContext(), impressionUrl, new AdApiContract.AdCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                ad.setImpressionSent(true);
                            } catch (Exception e) {
                                Logger2.debug(TAG, "error=%s", e.getMessage());
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }

                        @Override
                        public void onFailure() {
                            Logger2.debug(TAG, "onErrorResponse()");
                        }
                    });
                }
            } else if (ad.hasDynamicResource()) {
                playVideoAd(ad, fullMode);
            }
        } catch (Exception e) {
            Logger2.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Types 38 and 39 always give 1; other ads read multiple_view_click_type from view_template in
     * a template's type options, defaulting to 0 when it or the options are missing.
     */
    public final int getMultipleViewClickType() {
        int clickType;
        if (!currentAd.isAdType38() && !currentAd.isAdType39()) {
            boolean hasTemplate = currentAd.hasTemplate();
            clickType = 0;
            if (hasTemplate && currentAd.getAdTypeOption() != null && currentAd.getAdTypeOption().has("view_template")) {
                try {
                    clickType = currentAd.getAdTypeOption().getJSONObject("view_template").optInt("multiple_view_click_type", 0);
                } catch (JSONException ignored) {
                }
            }
        } else {
            clickType = 1;
        }
        return clickType;
    }

    public final void addToFrameDefault(@NonNull View child, boolean isTranslucentStatusBar) {
        addToFrame(child, null, isTranslucentStatusBar);
    }

    /**
     * Uses the given params, else the child's own, else MATCH_PARENT; with the translucent flag
     * and margin params the top margin becomes minus the status bar height, extending the view
     * into the container's top padding.
     */
    public final void addToFrame(@NonNull View child, ViewGroup.LayoutParams lp, boolean isTranslucentStatusBar) {
        if (lp == null) {
            if (child.getLayoutParams() != null) {
                lp = child.getLayoutParams();
            } else {
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        if (isTranslucentStatusBar && lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = -WindowUtilsKt.getStatusBarHeight(this);
        }

        getWidgetContainer().addView(child, lp);
    }
}
