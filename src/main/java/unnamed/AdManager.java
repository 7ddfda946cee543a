/*
 * Keeps the in-memory ad list, its local DB copy, the meta slide cache and the exposure filters in
 * step with the server, and decides which ads may be shown. Server responses and background
 * refreshes pass timestamps to syncAds and syncMeta, which fetch only data newer than the last
 * applied timestamp. syncAdList then runs each fetched ad through isShowable (passesFilters, or
 * only the preferred hours in limited mode), replaces adList in place, saves it and rebuilds
 * metaCache around it. Filters, frequency counts and participation records are loaded from the DB
 * into sparse arrays and maps at construction; addFilter, saveCompletion and the frequency
 * recorders write changes back. The syncing flag guarded by syncLock keeps ad and meta syncs from
 * overlapping, and init must set appContext before the first getInstance call.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.braroto.ads.LockScreenNativeAdItem;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.ads.model.MetaSlide;
import com.braroto.quatavo.ads.model.MetaSlideStore;
import com.braroto.quatavo.ads.model.MetaSlideWrapper;
import com.braroto.quatavo.ads.model.MetaTypeInfo;
import com.braroto.quatavo.ads.model.NullAd;
import com.braroto.quatavo.ads.model.UnsupportedAd;
import com.braroto.quatavo.ads.model.render.template.ViewTemplate;
import com.braroto.quatavo.db.AdComplete;
import com.braroto.quatavo.db.AdFilter;
import com.braroto.quatavo.db.AdFrequency;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.quatavo.lockscreen.video.YouTubeVideoAdActivity;
import com.braroto.quatavo.model.UserProfile;
import com.braroto.quatavo.network.NetworkUsageReceiver;
import com.braroto.quatavo.util.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 광고 목록·메타데이터 동기화와 광고 노출 필터링을 담당하는 싱글톤 클래스.
 */
public final class AdManager
        extends TimeUtil2 {
    public static final String TAG = Logger2.tagOf(AdManager.class);
    /**
     * Set once by init and read by the constructor and by every DB and package lookup, so init has
     * to run before the first getInstance call; downloadImage falls back to AdIdManager's context
     * while it is still null.
     */
    public static Context appContext = null;
    /**
     * Shared parser for the "yyyy-MM-dd HH:mm:ss Z" timestamps checked by isStale and
     * isOlderThanDay; a string it cannot parse makes both of them report true.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
    public static boolean testMode = false;
    /**
     * Timestamp of the ad list now applied. applyAdList sets it only for a non-empty list, syncAds
     * compares new server timestamps against it, and cleanupStaleAds uses it to find DB rows
     * stamped by older lists.
     */
    public String lastAdListTime;
    /**
     * Timestamp of the applied meta matrix; applyMetaData sets it and syncMeta requires any new
     * server timestamp to be newer.
     */
    public String lastMetaTime;
    public String group;
    /**
     * 28 days in milliseconds (28 × 86,400,000). A started ad stays in the DB, and stays eligible
     * in getLastDownloadedAdId, for this long after its actionStartedAt.
     */
    public final long adExpiryMillis = 2419200000L;
    public final long oneDayMillis = 86400000L;
    /** 필터 타입 1: 광고 ID 단위 필터 */
    public final SparseIntArray oneTimeFilters = new SparseIntArray();
    /** 캠페인 ID별 참여 기록 */
    public final SparseArray<List<UserSaveEntry>> completeHistory = new SparseArray<>();
    /** 허용된 리타게팅 그룹 */
    public final SparseBooleanArray retargetFilters = new SparseBooleanArray();
    /** 필터 타입 2: 캠페인 ID 단위 노출 필터 */
    public final SparseBooleanArray exposureFilters = new SparseBooleanArray();
    /** 필터 타입 3: 캠페인 ID 단위 하위 노출 필터 */
    public final SparseBooleanArray lowerExposureFilters = new SparseBooleanArray();
    /**
     * Each flag is set before its load starts, so loadFilters and loadCompletes run once per
     * instance even when the load throws part way.
     */
    public boolean filtersLoaded = false;
    public boolean completesLoaded = false;
    /**
     * Ads that passed filtering. Code synchronizes on this list object, and syncAdList clears and
     * refills it in place rather than assigning a new list, so the lock object and any held
     * reference stay the same.
     */
    public List<Ad> adList = new ArrayList<>();
    /**
     * Holds the URL as resolved by AdIdManager in setListUrl; the unresolved value is what goes to
     * prefs.
     */
    public String listUrl = "";
    /**
     * AdFrequency records keyed by campaign id for campaign-frequency ads and by ad id otherwise
     * (see getFrequency); the view and click cap checks and isOverDailyLimit read them.
     */
    public Map<Integer, AdFrequency> frequencies = new HashMap<>();
    /** 만료 광고 정리가 중복 실행되지 않도록 하는 잠금 */
    public Object refreshLock = new Object();
    /**
     * True while cleanupExpired runs; read and written only while holding refreshLock.
     */
    public boolean refreshing = false;
    /** 필터 처리용 백그라운드 스레드 */
    public HandlerThread workerThread;
    /**
     * Runs the filter removals posted by postHandleFilter on workerThread instead of the caller's
     * thread.
     */
    public Handler workerHandler;
    /**
     * Ads keyed by id that cleanupStaleAds skips; it reads the array under a lock on the array
     * itself.
     */
    public SparseArray<Ad> pendingAds;
    /**
     * Replaced wholesale by syncAdList, applyMetaData and getMetaSlides; readers lock on whichever
     * instance the field holds at that moment.
     */
    public MetaSlideStore metaCache;
    /**
     * Ad-network registry used by toLockScreenItem; it stays null when getInstance threw in the
     * constructor.
     */
    public com.braroto.ads.AdNetworkRegistry adLoader;

    /**
     * Runs once, through InstanceHolder, on the first getInstance call; it reads appContext, which
     * is why init assigns that field before calling getInstance.
     */
    public AdManager() {
        (workerThread = new HandlerThread("background-AdFunction")).start();
        workerHandler = new Handler(workerThread.getLooper());
        adList = new ArrayList<>();
        pendingAds = new SparseArray<>();
        // Starts from the bundled default meta matrix; init or a later sync replaces it.
        metaCache = MetaSlideStore.loadDefault(appContext);
        if (metaCache == null) {
            // No default_meta.json asset: start empty (metaCache is locked on and used unguarded).
            metaCache = new MetaSlideStore();
        }
        // Restores the retarget groups and list URL saved from the last server response, then
        // loads filters, frequencies and completion records from the DB, so filtering works before
        // the first sync finishes.
        setRetargetGroups(AdIdPrefs.getRetargetGroups());
        setListUrl(AdIdPrefs.getListUrl());
        loadFilters();
        loadFrequencies();
        loadCompletes();
        // A failure here only leaves adLoader null; construction carries on.
        try {
            adLoader = com.braroto.ads.AdNetworkRegistry.getInstance(appContext);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * 광고가 노출 가능한 모든 조건을 통과하는지 확인합니다.
     *
     * @param ad 광고
     * @return 노출 가능 여부
     */
    public boolean passesFilters(Ad ad) {
        // Each check returns false at the first failure, so later checks, including the location
        // lookup, run only for ads that passed the earlier ones. Unsupported and null placeholder
        // ads are rejected outright.
        if (ad instanceof UnsupportedAd) {
            return false;
        }
        if (ad instanceof NullAd) {
            return false;
        }

        // An ad that renders through a view template is dropped when the template store has no
        // template with its id.
        if (ad.hasTemplate() && ViewTemplateStore.getInstance().findTemplate(appContext, ad
                .getTemplateId()) == null) {
            return false;
        }
        // Only ads whose retargeting group the server listed are kept; group 0 is always allowed
        // after setRetargetGroups. Example: groups "3 7" let retarget 0, 3 and 7 through and drop
        // 5.
        if (!retargetFilters.get(ad.getRetargeting())) {
            Logger2.info(TAG, "[%d] retargeting filtered, retarget=%d", ad.getAdId(), ad
                    .getRetargeting());
            return false;
        }
        if (!passesTargeting(ad)) {
            return false;
        }
        if (isParticipationLimited(ad)) {
            return false;
        }
        // Rejects ads whose id carries a type 1 filter, such as ads recorded by
        // recordLockScreenEvent or removed through removeAds with exposure1.
        if (isBlocked(ad)) {
            return false;
        }
        // Type 29 ads need the package named below to be installed on the device.
        if (ad.getAdType() == 29) {
            if (!PackageUtils.isInstalled(appContext.getPackageManager(), "com.facebook.katana")) {
                return false;
            }
        }
        // Per-ad view and click caps stored in the frequency records; see passesDisplayRule.
        if (!passesDisplayRule(ad)) {
            return false;
        }
        // With target regions set, the ad passes when the last known location lies within any
        // region's radius, given in kilometres and compared in metres; example: radius 2.5 admits
        // a distance of 2,499 m and rejects 2,501 m. No known location means no region matches.
        if (ad.getRegions() != null && ad.getRegions().size() != 0) {
            Location currentLoc = LocationProvider.getLastLocation(appContext);
            Location adLoc = new Location("ad location");
            boolean regionMatch = false;
            for (Region targetArea : ad.getRegions()) {
                adLoc.setLatitude(targetArea.getLatitude());
                adLoc.setLongitude(targetArea.getLongitude());
                if (currentLoc != null && currentLoc.distanceTo(adLoc) < targetArea.getRadius() * 1000.0D) {
                    regionMatch = true;
                }
            }
            if (!regionMatch) {
                return false;
            }
        }

        // Last, the accumulated view count must still be under the limit for the ad's type group.
        return !isOverDailyLimit(ad);
    }

    /**
     * 동기화 시 광고를 목록에 남길지 확인합니다.
     *
     * @param ad 광고
     * @return 여부
     */
    public boolean isShowable(Ad ad) {
        // In limited mode only the preferred hours decide, skipping all targeting, participation
        // and frequency checks; syncAdList calls this for every fetched ad not past its end date.
        if (AdIdManager.isLimitedMode()) {
            return isInTimeWindow(ad);
        }
        return passesFilters(ad);
    }

    /**
     * 광고 객체가 출력 가능한 상태인지 확인합니다.
     *
     * @param adItem item
     * @return 노출 가능 여부
     */
    public boolean isValid(Ad adItem) {
        // Used when an ad is about to be displayed. Outside limited mode passesTruncation checks
        // end date, campaign exposure filters, the landing rule, preferred time and the display
        // condition; in limited mode only the ad's own preferred-time check applies.
        return AdIdManager.isLimitedMode() ? adItem.isInPreferTime() : passesTruncation(adItem);
    }

    /**
     * 서버 응답을 처리하고 응답에 담긴 타임스탬프에 따라 각 데이터를 동기화합니다.
     *
     * @param context    컨텍스트
     * @param adId       광고 아이디
     * @param reportCode 리포트코드
     * @param data       응답 json
     */
    public void handleServerResponse(Context context, int adId, int reportCode, JSONObject data) {
        try {
            // A reward held over from the lock screen is credited only while the lock screen is
            // not enabled; either way it is reset to 0, so a later response does not credit it
            // again.
            if (LockScreenActivity.pendingReward != 0 && !isLockScreenEnabled()) {
                AdIdManager.getInstance().addReward(context, LockScreenActivity.pendingReward);
            }
            LockScreenActivity.pendingReward = 0;

            // A non-zero lock state is cleared from prefs on any server response.
            if (LockScreenActivity.lockState != 0) {
                AdIdPrefs.clearLockState();
            }

            // Report code 7 credits the ad's reward and records a completion for it, which also
            // removes the campaign's ads (see registerCompletion). An unknown ad yields null and
            // the resulting exception is swallowed, so the rest of the response is still
            // processed.
            if (reportCode == 7) {
                try {
                    AdManager manager = getInstance();
                    final Ad ad = manager.findAdById(adId);
                    AdIdManager.getInstance().addReward(context, ad.getReward());
                    manager.saveCompletion(ad.toSummary());
                } catch (Exception ignored) {
                }
            }

            // optString returns an empty string for a missing key, and an empty timestamp skips
            // that sync below.
            String metaTime = data.optString("meta_matrix_timestamp");
            String adListTime = data.optString("ad_list_timestamp");
            String contentTime = data.optString("contents_timestamp");
            String viewTplTime = data.optString("view_templates_timestamp");
            String configTime = data.optString("latest_config_timestamp");
            String weatherTime = data.optString("weather_timestamp");
            String timeDealTime = data.optString("time_deal_timestamp");

            // The stored latest-version flag is true when the running version is not older than
            // the server's; it is written and announced only when its value flips, so repeated
            // responses with the same version do nothing.
            if (data.has("latest_version")) {
                String latestVersion = data.getString("latest_version");
                AppVersion current = new AppVersion(AdIdManager.getInstance().getAppVersion());
                AppVersion available = new AppVersion(latestVersion);
                boolean hasUpdate = current.compareTo(available) < 0;
                if (AdIdManager.isLatestVersion() != !hasUpdate) {
                    AdIdManager.setLatestVersion(!hasUpdate);
                    AdIdManager.notifyVersionChanged();
                }
            }

            // ad_list_info carries the list URL and the space-separated retarget groups; both
            // setters also store the value in prefs. A missing field throws and is only logged and
            // reported.
            if (data.has("ad_list_info")) {
                try {
                    JSONObject adInfo = data.getJSONObject("ad_list_info");
                    Logger2.info("LOG_TAG", "ad_list_info=%s", adInfo.toString());
                    String listUrl = adInfo.getString("url");
                    String group = adInfo.getString("group");
                    getInstance().setRetargetGroups(group);
                    getInstance().setListUrl(listUrl);
                } catch (Exception e) {
                    Logger2.error("LOG_TAG", "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            // Syncs run in this order: view templates, meta matrix, ad list, contents, config,
            // weather, time deal. passesFilters, run during the ad sync, rejects templated ads
            // whose template is not stored.
            if (!TextUtils.isEmpty(viewTplTime)) {
                ViewTemplateStore.getInstance().sync(context, viewTplTime);
            }
            if (!TextUtils.isEmpty(metaTime)) {
                getInstance().syncMeta(context, metaTime);
            }
            if (!TextUtils.isEmpty(adListTime)) {
                // After an ad sync the predownload event is sent with this call-site label.
                getInstance().syncAds(context, adListTime);
                NetworkUsageReceiver.sendPredownloadEvent("AdFunctionHelper:postClickAd");
            }
            if (!TextUtils.isEmpty(contentTime)) {
                AdContentManager.getInstance(context).onSyncResponse(context, contentTime);
            }
            if (!TextUtils.isEmpty(configTime)) {
                // The config timestamp is parsed to milliseconds with the default format before
                // fetchConfigs.
                long time = DateFormatter.parseTime(configTime, DateFormatter.DEFAULT_FORMAT);
                AppConfigStore2.fetchConfigs(time);
            }
            if (!TextUtils.isEmpty(weatherTime)) {
                LocationReporter.report(context, weatherTime);
            }
            if (!TextUtils.isEmpty(timeDealTime)) {
                TimeDealSync.INSTANCE.syncIfUpdated(context, timeDealTime);
            }

            Logger2.info(TAG, "latest_metadata_time=%s, latest_ad_list_time=%s", metaTime, adListTime);
            // AdIdManager handles the rest of the response last, after every sync above has run or
            // been skipped.
            AdIdManager.getInstance().onServerResponse(context, adId, reportCode, data);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * 지정된 광고의 설치 시각을 현재 시각으로 기록합니다.
     *
     * @param adId 광고 아이디
     */
    public void markAdShown(int adId) {
        try {
            // findAdById looks in memory first, then in the DB; the found ad gets the current time
            // as its installation time and its row is updated. A missing ad changes nothing.
            BookmarkStore reg = BookmarkStore.of(appContext, Ad.class);

            Ad ad = findAdById(adId);
            if (ad != null) {
                ad.setInstallationTime(System.currentTimeMillis());
                reg.update(ad);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "exception=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 지정된 광고 아이디들의 타입 1 필터를 제거합니다.
     *
     * @param context 이 메소드를 호출하는 컨텍스트
     * @param ids     아이디 리스트
     */
    public void deleteFilters(Context context, List<Integer> ids) {
        // In limited mode this call does nothing.
        if (AdIdManager.isLimitedMode()) {
            return;
        }

        try {
            for (Integer id : ids) {
                // Each id loses its type 1 filter both in memory and in the AdFilter table.
                deleteFilter(1, id);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * 지정된 광고가 준비된 네이티브 광고인지 확인합니다.
     *
     * @param ad ad
     * @return loaded
     */
    public boolean isLockScreenNative(Ad ad) {
        // True only for ad-network native items whose native ad has finished loading.
        return ad instanceof LockScreenNativeAdItem && ((LockScreenNativeAdItem) ad).isNativeReady();
    }

    /**
     * 실행된 적이 있는 광고를 메타 캐시에서 제거합니다.
     *
     * @param adItem item
     */
    public void saveAd(Ad adItem) {
        // Ads never started (actionStartedAt 0) stay in the meta cache.
        if (adItem.getActionStartedAt() != 0L) {
            this.metaCache.removeAd(adItem);
        }
    }

    /** @return meta slides */
    public List<MetaSlideWrapper> getMetaSlides() {
        List<MetaSlideWrapper> localList = new ArrayList<>();

        // Asks the ad-network registry to preload before the slides are built; this goes through
        // getInstance rather than the adLoader field.
        com.braroto.ads.AdNetworkRegistry.getInstance(appContext).preload();

        synchronized (this.metaCache) {
            // With no matrix loaded, the bundled default, or an empty store when there is none,
            // becomes the cache and is given the current ad list.
            if (!this.metaCache.hasMatrix()) {
                MetaSlideStore fallback = MetaSlideStore.loadDefault(appContext);
                this.metaCache = fallback != null ? fallback : new MetaSlideStore();
                this.metaCache.setAds(this.adList);
            }

            MetaSlide[] arrayOfMetaSlide = this.metaCache.getMetaList();
            for (int i = 0; i < arrayOfMetaSlide.length; i++) {
                MetaSlide metaSlide = arrayOfMetaSlide[i];
                MetaSlideWrapper localMetaSlideWrapper =
                        new MetaSlideWrapper(metaSlide);
                // getAd is called on the first two wrappers here, ahead of the validity check;
                // later wrappers skip that call.
                if (i < 2) {
                    localMetaSlideWrapper.getAd();
                }
                // Invalid slides are logged with their type and left out, so the returned list can
                // be shorter than the matrix.
                if (localMetaSlideWrapper.isValid()) {
                    localList.add(localMetaSlideWrapper);
                } else {
                    Logger2.warn(TAG, "MetaSlide is not valid: %d", metaSlide.resolveType());
                }
            }

            return localList;
        }
    }

    /**
     * 지정된 메타에 설정된 광고 아이템을 가져옵니다.
     *
     * @param metaData 메타
     * @return 광고 아이템
     */
    public Ad getAdByMeta(MetaSlide metaData) {
        try {
            synchronized (this.metaCache) {
                // Secondary ad for the slide; any exception yields null.
                return this.metaCache.getSecondaryAd(metaData);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            return null;
        }
    }

    /**
     * 광고가 타입 1 필터에 걸렸거나 참여 제한에 걸렸는지 확인합니다.
     *
     * @param adItem 광고
     * @return 여부
     */
    public boolean isBlocked(Ad adItem) {
        // True when the ad id carries a type 1 filter or the campaign's participation is used up.
        if (isOneTimeFiltered(adItem.getAdId())) {
            return true;
        }
        if (isParticipationLimited(adItem)) {
            return true;
        }
        return false;
    }

    /** The screen came on: the ads are refreshed in the background when they are due. */
    public void onScreenOn() {
        // Runs the refresh with a server timestamp request (sync false) on a new thread.
        refreshAdsIfNeeded(appContext, false);
    }

    /** The slide position the lock screen resumes at: the meta slot cursor. */
    public int getSavedPosition() {
        return metaCache.getCursor();
    }

    public void refreshAdsIfNeeded(Context context, boolean sync) {
        refreshAsync(context, sync, null);
    }

    /**
     * 메모리에 종료일이 설정된 광고가 하나 이상 있는지 확인합니다.
     *
     * @return 여부
     */
    public boolean hasValidAds() {
        try {
            // Reports false while a sync holds the syncing flag.
            if (syncing) {
                return false;
            }
            synchronized (adList) {
                for (Ad localAd : this.adList) {
                    // An ad counts only when it has a non-empty end date.
                    if (localAd != null && !TextUtils.isEmpty(localAd.getEndDate())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    /**
     * 광고에 필요한 이미지나 템플릿 리소스를 내려받습니다.
     *
     * @param ad 광고
     * @return 결과 코드
     */
    public int downloadImage(Ad ad) {
        int returnCode = 0;

        Logger2.info(TAG, "Download Image Ad{id=%d, meta_types=%s}", ad.getAdId(), ad
                .getMetaTypes());
        // appContext can still be null when this runs before init; AdIdManager's context is used
        // then.
        if (appContext == null) {
            appContext = AdIdManager.getContext();
        }
        // Templated ads prepare their template content for the ad's view item, giving -1 when the
        // template is missing or preparation fails; an exception from prepare is only logged and
        // the code stays 0. Other ads return whatever AdMediaCache.cacheImage returns.
        if (ad.hasTemplate()) {
            ViewTemplate template = ViewTemplateStore.getInstance().findTemplate(appContext, ad
                    .getTemplateId());
            try {
                if (template == null || !TemplateValidator.prepare(appContext, template.getContent(), ad.getViewItem())) {
                    returnCode = -1;
                }
            } catch (Exception e) {
                Logger2.error(TAG, "error = %s", e.getMessage());
            }
        } else {
            returnCode = AdMediaCache.cacheImage(appContext, ad);
        }
        return returnCode;
    }

    /** 광고 아이템을 로컬 DB에 갱신합니다. */
    public void adItemUpdate(Ad adItem) {
        try {
            BookmarkStore reg = BookmarkStore.of(appContext, Ad.class);
            reg.update(adItem);
        } catch (Exception e) {
            Logger2.error(TAG, "exception=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 메타 타입 0의 광고 목록을 가져옵니다.
     *
     * @return result
     */
    public MetaTypeInfo.AdList2 getMetaType0() {
        return this.metaCache.getCounter(0);
    }

    /**
     * 메타 타입 3의 광고 목록을 가져옵니다.
     *
     * @return result
     */
    public MetaTypeInfo.AdList2 getMetaType3() {
        // No type-3 ads loaded yet (e.g. right after an update): an empty list.
        MetaTypeInfo.AdList2 list = this.metaCache == null ? null : this.metaCache.getCounter(3);
        return list == null ? new MetaTypeInfo.AdList2() : list;
    }

    /**
     * 메타 타입 9의 광고 목록을 가져옵니다.
     *
     * @return result
     */
    public MetaTypeInfo.AdList2 getMetaType9() {
        return this.metaCache.getCounter(9);
    }

    /**
     * 메타 타입 5의 광고 목록을 가져옵니다.
     *
     * @return result
     */
    public MetaTypeInfo.AdList2 getMetaType5() {
        return this.metaCache.getCounter(5);
    }

    /**
     * 메타 타입 7의 광고 목록을 가져옵니다.
     *
     * @return result
     */
    public MetaTypeInfo.AdList2 getMetaType7() {
        return this.metaCache.getCounter(7);
    }

    /** @param metaType 메타타입 */
    public int getMetaCountByType(int metaType) {
        return this.metaCache.getTypeCount(metaType);
    }

    /** @return total */
    public int getMetaTotal() {
        return this.metaCache.getTotal();
    }

    /** @return 그룹 */
    public String getGroup() {
        return this.group;
    }

    /** @param group 그룹 */
    public void setGroup(String group) {
        this.group = group;
    }

    /** 데이터베이스의 마지막 광고 갱신 시간으로 광고 목록을 다시 적용합니다. */
    public void refreshAd(Context context) {
        // Reapplies the newest stored list: applyAdList with null ads reads the DB rows stamped
        // with that timestamp and applies them without the showability check.
        AdManager instance = getInstance();
        if (instance != null) {
            instance.applyAdList(context, getLastAdTimestamp(context), null);
            NetworkUsageReceiver.sendPredownloadEvent("AdFunctionHelper:refreshAd");
        }
    }

    /** @return 마지막 광고 갱신 시간. 데이터베이스를 기준으로 결정합니다. */
    public static String getLastAdTimestamp(Context context) {
        try {
            BookmarkStore localRegistry = BookmarkStore.of(context, Ad.class);
            // Newest row by lastUpdatedAt; null when the table has no row or the query throws.
            Ad localAd = (Ad) localRegistry.findFirstOrdered((String) null, "lastUpdatedAt desc");
            if (localAd != null) {
                return localAd.getLastUpdatedAt();
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
        return null;
    }

    /** 잠금화면 갱신 브로드캐스트를 보냅니다. */
    public void sendRefreshBroadcast() {
        try {
            // Local broadcast, delivered only within this process; failures are only logged.
            Intent localIntent = new Intent("lock_screen_refresh");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(localIntent);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * 지정된 광고 아이템을 메모리 목록과 메타 캐시에서 제거합니다.
     *
     * @param id 광고 아이디
     */
    public void removeAd(int id) {
        try {
            // The lookup covers the DB too; when nothing is found the call ends with nothing
            // removed.
            Ad ad = findAdById(id);
            if (ad == null) {
                return;
            }
            // The list lock is held only for the removal; the meta cache is updated afterwards,
            // outside it.
            synchronized (adList) {
                adList.remove(ad);
            }
            metaCache.removeAd(ad);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void removeAdLocked(int id) {
        // Serialises removals posted by postHandleFilter with other code that locks this manager,
        // such as syncAdList, loadFilters and loadFrequencies.
        synchronized (this) {
            removeAd(id);
        }
    }

    /** @return 현재 설치 중인 패키지일 경우 캠페인 아이디. 아니라면 {@code 0}. */
    public int getCurrentCampaign(String packageName) {
        int campaign = 0;
        try {
            // The campaign id is returned only when packageName equals the package saved as being
            // installed; any failure returns 0.
            String installing = AdIdPrefs.getInstallingPackage();
            if (installing != null && installing.equals(packageName)) {
                campaign = AdIdPrefs.getInstallingCampaign();
            }
        } catch (Exception ignored) {
        }
        return campaign;
    }

    /**
     * 지정된 uri로 최근 실행된 광고의 아이디를 가져옵니다.
     *
     * @param packageName uri
     * @return 광고 아이디
     */
    public int getLastDownloadedAdId(String packageName) {
        List<Ad> ads;
        int adId = 0;
        try {
            // Only types 6 and 12 with this uri, newest start first; the first ad started within
            // the last 28 days wins. Example: starts 30 and 5 days ago, the 5-day one comes first
            // and is returned. Never-started ads (0) are always past the window and skipped.
            ads = BookmarkStore.of(appContext, Ad.class)
                    .findAllOrdered(String.format("uri = '%s' AND adType in (%d, %d)",
                            escapeQuotes(packageName), 6, 12),
                            "actionStartedAt DESC");
            if (ads != null) {
                for (Ad localAd : ads) {
                    long actionTime = localAd.getActionStartedAt() + adExpiryMillis;
                    if (System.currentTimeMillis() > actionTime) {
                        continue;
                    }
                    adId = localAd.getAdId();
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "exception=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return adId;
    }

    /** @param campaignId camp */
    public final void removeAdsByCampaign(int campaignId) {
        synchronized (adList) {
            // Walks backwards because removeAd deletes from adList inside the loop; removeAd
            // re-enters the adList lock on the same thread.
            for (int index = adList.size() - 1; index >= 0; index--) {
                Ad ad = adList.get(index);
                if (ad.getAdCampaignId() == campaignId) {
                    removeAd(ad.getAdId());
                }
            }
        }
        // Also drops the campaign's slots from the meta cache.
        metaCache.removeAdsBySlot(campaignId);
    }

    /** @return 최근 하루 안에 실행된 광고의 tstore url */
    public String getPackageCachedData(String packageName) {
        String tstoreUrl = null;
        try {
            BookmarkStore localRegistry = BookmarkStore.of(appContext, Ad.class);
            // Takes the first started row of the listed types for the package, with no ordering,
            // and returns its store URL only when that start is at most 24 hours old; example:
            // started 23 hours ago is returned, 25 hours ago gives null.
            String where = String.format("packageName = '%s' AND actionStartedAt > 0 AND " +
                    "adType in (%d, %d, %d, %d, %d, %d, %d, %d)", escapeQuotes(packageName), 1, 24, 25, 21, 23,
                    31, 38, 39);
            Ad localAd = (Ad) localRegistry.findFirst(where);
            if (localAd != null && localAd.getActionStartedAt() + 86400000L >= System.currentTimeMillis()) {
                // new String copies the URL; a null URL throws, is logged, and null is returned.
                tstoreUrl = new String(localAd.getTstoreUrl());
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
        return tstoreUrl;
    }

    /** @return 최근 하루 안에 실행된 광고의 아이디. 없으면 {@code 0}. */
    public int getRecentAdIdByPackage(String packageName) {
        int adId = 0;
        try {
            BookmarkStore localRegistry = BookmarkStore.of(appContext, Ad.class);
            // Same query and 24-hour window as getPackageCachedData, returning the ad id or 0.
            String where = String.format("packageName = '%s' AND actionStartedAt > 0 AND " +
                    "adType in (%d, %d, %d, %d, %d, %d, %d, %d)", escapeQuotes(packageName), 1, 24, 25, 21, 23,
                    31, 38, 39);
            Ad localAd = (Ad) localRegistry.findFirst(where);
            if (localAd != null && localAd.getActionStartedAt() + 86400000L >= System.currentTimeMillis()) {
                adId = localAd.getAdId();
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
        return adId;
    }

    /** 쿼리 문자열에 넣을 값의 작은따옴표를 이스케이프합니다. */
    private static String escapeQuotes(String value) {
        // Doubles single quotes so values can sit inside the quoted SQL literals built with
        // String.format; example: it's becomes it''s. Null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    public final void postHandleFilter(int id) {
        // The removal runs later on workerThread and holds this manager's lock through
        // removeAdLocked.
        workerHandler.post(() -> removeAdLocked(id));
    }

    /**
     * 백그라운드 스레드에서 서버 타임스탬프를 받아 데이터를 동기화합니다.
     *
     * @param context        컨텍스트
     * @param addRetarget    {@code true}이면 서버 타임스탬프 조회를 생략함
     * @param syncCompletion 동기화 callback
     */
    public void refreshAsync(final Context context,
            boolean addRetarget,
            final Runnable syncCompletion) {
        // Each call starts a new plain thread; overlapping ad and meta syncs are kept apart by the
        // syncing flag in syncAds and syncMeta.
        new Thread(() -> syncAdData(addRetarget, context, syncCompletion)).start();
    }

    private void syncAdData(boolean addRetargetTarget, Context context, Runnable onComplete) {
        // Only checks the flag; syncAds and syncMeta each claim it in turn. When a sync is already
        // running the method returns before the try, so onComplete is not called.
        synchronized (syncLock) {
            if (syncing) {
                return;
            }
        }
        try {
            JSONObject jsonObject;
            // With addRetargetTarget true no server request is made; the empty object makes every
            // optString below return null.
            if (!addRetargetTarget) {
                jsonObject = AdIdManager.getInstance().getApi()
                        .requestSyncTimestamps(context)
                        .getResult();
            } else {
                jsonObject = new JSONObject();
            }

            ViewTemplateStore.getInstance().sync(context,
                    jsonObject.optString("view_templates_timestamp", (String) null));
            // Ads sync before meta here, the reverse of the order in handleServerResponse.
            syncAds(context, jsonObject.optString("ad_list_timestamp", null));
            syncMeta(context, jsonObject.optString("meta_matrix_timestamp", null));
            AdContentManager.getInstance(context).onSyncResponse(context,
                    jsonObject.optString("contents_timestamp", null));
            // When no contents data is stored at all, a full contents sync follows.
            if (TextUtils.isEmpty(AdIdPrefs.getContentsData())) {
                AdContentManager.getInstance(context).syncLatestContents(context, false);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            // The callback runs after success or failure, and its own exceptions are swallowed.
            if (onComplete != null) {
                try {
                    onComplete.run();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** @param id i */
    public void deleteFilter(int filterType, int id) {
        try {
            // Type 1 lives in an int array, types 2 and 3 in boolean arrays; any other type
            // touches only the DB.
            if (filterType == 1) {
                oneTimeFilters.delete(id);
            } else if (filterType == 2) {
                exposureFilters.delete(id);
            } else if (filterType == 3) {
                lowerExposureFilters.delete(id);
            }
            BookmarkStore aux = BookmarkStore.of(appContext, AdFilter.class);

            // Removes the matching AdFilter row so the filter does not come back on the next
            // loadFilters.
            String deleteQuery =
                    String.format("id = %d AND filterType = %d", id, filterType);
            aux.delete(deleteQuery);
        } catch (Throwable e) {
            Logger2.error("LOG_TAG", "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** {@link AdComplete} 테이블과 메모리의 참여 기록을 비웁니다. */
    public final void clearCompletions() {
        try {
            BookmarkStore registry = BookmarkStore.of(appContext, AdComplete.class);
            // Deletes every AdComplete row, then empties the in-memory history, so
            // isParticipationLimited allows all campaigns again until new records are saved.
            int rows = registry.deleteAll();

            Logger2.info(TAG, "Clear AdComplete: %d rows", rows);

            synchronized (completeHistory) {
                completeHistory.clear();
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** @param filterType type */
    public void deleteFilterType(int filterType) {
        try {
            BookmarkStore aux = BookmarkStore.of(appContext, AdFilter.class);
            // Deletes only the DB rows; clearExposureFilters and clearClickFilters empty the
            // in-memory array themselves.
            String deleteQuery = String.format("filterType = %d", filterType);
            aux.delete(deleteQuery);
        } catch (Throwable e) {
            Logger2.error("LOG_TAG", "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Checked after an impression or a click: an ad that no longer passes the display filters
     * (see isValid) leaves the in-memory list.
     */
    public boolean isReusable(Ad ad) {
        return isValid(ad);
    }

    /** An ad over its exposure limit (see isOverDailyLimit) is shown once more at most. */
    public static boolean isSingleImpression(Ad ad) {
        return isOverDailyLimit(ad);
    }

    /** Records a filter of the given type for the ad id (type 1 also drops the ad from memory). */
    public void addImpressionCount(int filterType, int id) {
        addFilter(filterType, id);
    }

    /** Marks the ad state on the server side filter (same as addFilter). */
    public void updateAdState(int filterType, int id) {
        addFilter(filterType, id);
    }

    /**
     * Follow-up after a click on a type 22 / 27 ad: the ad counts as started (see isAdType22), is
     * stored, and leaves the meta cache.
     */
    public void handleClickFollowUp(Ad ad) {
        if (ad == null) {
            return;
        }
        // An earlier start time is kept; only a never-started ad gets the current time.
        if (ad.getActionStartedAt() == 0L) {
            ad.setActionStartedAt(System.currentTimeMillis());
        }
        saveAdItem(ad);
    }

    /**
     * Stores a started ad (Ad.markActionStarted) in the local DB, where the install receiver
     * looks up the ads taken for a package, and drops it from the meta cache.
     */
    public void saveAdItem(Ad ad) {
        // DB first, then the meta cache drop, which happens only for started ads.
        adItemUpdate(ad);
        saveAd(ad);
    }

    /** Rewards are withheld in limited mode. */
    public boolean isRewardBlocked() {
        return AdIdManager.isLimitedMode();
    }

    /**
     * Stores the view count AdContentManager.addAd returned for a render-content (type 30) ad.
     * -1 means no content or an error and changes nothing.
     */
    public void updateRenderContent(Ad ad, int viewCount) {
        if (ad == null || viewCount < 0) {
            return;
        }
        ad.setSavedViewCount(viewCount);
    }

    /** 지정된 광고의 노출 빈도를 기록합니다. */
    public void recordView(Ad ad) {
        try {
            // getFrequency creates and caches a record when none exists; the view is counted on
            // that shared object and the row is saved on an IO thread.
            AdFrequency info = getFrequency(ad);
            info.recordView();
            saveFrequencyAsync(info);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** 지정된 광고의 클릭 빈도를 기록합니다. */
    public void recordClick(Ad ad) {
        try {
            // Same path as recordView, counting a click instead.
            AdFrequency info = getFrequency(ad);
            info.recordClick();
            saveFrequencyAsync(info);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 지정된 광고의 캠페인을 노출 필터에 추가합니다.
     *
     * @param ad ad
     */
    public void filterExposure(Ad ad) {
        // In limited mode no exposure filter is added.
        if (AdIdManager.isLimitedMode()) {
            return;
        }
        Logger2.warn(TAG, "filter exposure ad[%d] %s", ad.getAdCampaignId(), ad.getTitle());
        int campaignId;
        // Type 25 ads filter their campaign with type 2 and type 24 ads with type 3, after the
        // campaign's meta slots are removed; a campaign id of 0, or any other type, changes
        // nothing.
        if (ad.isAdType25() && ad.getAdCampaignId() != 0) {
            campaignId = ad.getAdCampaignId();
            this.metaCache.removeAdsBySlot(campaignId);
            addFilter(2, ad.getAdCampaignId());
        } else if (ad.isAdType24() && ad.getAdCampaignId() != 0) {
            campaignId = ad.getAdCampaignId();
            this.metaCache.removeAdsBySlot(campaignId);
            addFilter(3, ad.getAdCampaignId());
        }
    }

    /**
     * 지정된 아이디에 대한 필터를 추가합니다.
     *
     * @param filterType filterType
     * @param id         id
     */
    public void addFilter(int filterType, int id) {
        try {
            // Type 1 also posts removal of the ad from adList and the meta cache to the worker
            // thread.
            if (filterType == 1) {
                oneTimeFilters.put(id, 1);
                postHandleFilter(id);
            } else if (filterType == 2) {
                exposureFilters.put(id, true);
            } else if (filterType == 3) {
                lowerExposureFilters.put(id, true);
            }
            BookmarkStore aux = BookmarkStore.of(appContext, AdFilter.class);
            // A row is inserted only when none exists for this type and id, so repeated calls
            // leave a single row.
            AdFilter item = (AdFilter) aux.findFirst(String.format(
                    "filterType = %d AND id = %d", filterType, id
            ));
            if (item == null) {
                aux.insert(new AdFilter(filterType, id));
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** 서버에서 참여 기록을 받아 동기화합니다. */
    public void fetchAdList(final boolean mode) {
        // Asynchronous; onError does nothing, so a failed request leaves the local records as they
        // were.
        AdIdManager.getInstance().getApi()
                .fetchParticipatedAds(appContext, null, new ApiEndpoint.Callback2<String>() {
                    @Override
                    public void onSuccess(ApiEndpoint endpoint, String response) {
                        syncParticipatedAds(response, mode);
                    }

                    @Override
                    public void onError(ApiEndpoint endpoint, VolleyError error) {
                    }
                });
    }

    /**
     * 참여 기록 응답을 로컬에 저장합니다. 예외를 던지지 않습니다.
     *
     * @param response           응답 json
     * @param clearExistingGroup 기존 기록 삭제 여부
     */
    public void syncParticipatedAds(String response, boolean clearExistingGroup) {
        try {
            // Parsed with the shared Gson into an envelope whose body is ParticipatedAds.
            ResponseEnvelope envelope = (ResponseEnvelope) GsonUtils.gson.fromJson(response,
                    ResponseEnvelope.typeOf(ParticipatedAds.class));
            JSONObject option = envelope.getOption();
            // The option object must hold status_code 200; on any other outcome nothing changes,
            // including the optional clear.
            if (option == null) {
                Logger2.warn(TAG, "syncParticipatedAd() : Response error.[Option not found] ");
                return;
            } else if (!option.has("status_code")) {
                Logger2.warn(TAG,
                        "syncParticipatedAd() : Response error.[Status code not found]");
                return;
            } else if (option.optInt("status_code") != 200) {
                Logger2.warn(TAG, "syncParticipatedAd() : Response error[Status code is not 200] ");
                return;
            }

            ParticipatedAds apiRes = (ParticipatedAds) envelope.getBody();
            if (apiRes == null) {
                Logger2.warn(TAG, "syncParticipatedAd() : Response error.[Body not found]");
                return;
            }
            List<UserSaveEntry> completedEntries = apiRes.getCompletedEntries();
            List<UserSaveEntry> participatedEntries = apiRes.getParticipatedEntries();
            List<UserSaveEntry> histories = apiRes.getHistoryEntries();
            List<UserSaveEntry> extraHistories = apiRes.getExtraHistoryEntries();

            // Existing records are cleared only after the response validated, so a rejected
            // response never wipes them.
            if (clearExistingGroup) {
                clearCompletions();
            }

            // Four lists saved in order; saveCompletion skips duplicates by campaign and creation
            // time, so an entry present in two lists is stored once.
            saveCompletions(completedEntries);
            saveCompletions(participatedEntries);
            saveCompletions(histories);
            saveCompletions(extraHistories);
        } catch (Throwable e) {
            // Any failure, malformed JSON included, is logged with this same message.
            Logger2.error(TAG, "user has no download history");
        }
    }

    public void refreshAds(Context context) {
        refreshAdsIfNeeded(context, false);
    }

    /**
     * 지정된 광고들을 로컬 DB에서 삭제합니다.
     *
     * @param context   context
     * @param ids       ids
     * @param exposure1 타입 1 필터 추가 여부
     */
    public void removeAds(Context context, List<Integer> ids, boolean exposure1) {
        if (AdIdManager.isLimitedMode()) {
            return;
        }
        try {
            // With exposure1 each id also gets a type 1 filter, which removes the ad from memory
            // too.
            if (exposure1) {
                for (Integer id : ids) {
                    addFilter(1, id);
                }
            }

            BookmarkStore reg = BookmarkStore.of(context, Ad.class);
            // List.toString gives "[3, 5]", rewritten here to "adId in (3, 5)".
            String where = String.format(
                    "adId in %s", ids.toString().replace("[", "(").replace("]", ")")
            );
            reg.delete(where);

            // Tells the lock screen to reload after the rows are gone.
            sendRefreshBroadcast();
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /** 종료일이 지난 광고를 메모리 목록에서 제거합니다. */
    public void cleanupExpired() {
        // In limited mode expired ads stay in the list.
        if (AdIdManager.isLimitedMode()) {
            return;
        }

        // Only one cleanup runs at a time; a second caller returns at once instead of waiting.
        synchronized (refreshLock) {
            if (refreshing) {
                return;
            }
            refreshing = true;
        }

        try {
            // 제거 중 인덱스가 밀리지 않도록 뒤에서부터 순회
            boolean changed = false;
            for (int i = this.adList.size() - 1; i >= 0; i--) {
                Ad ad = this.adList.get(i);
                // Expiry is by end date at hour precision (isExpired); removeAd also drops each
                // expired ad from the meta cache.
                if (isExpired(ad)) {
                    removeAd(ad.getAdId());
                    changed = true;
                }
            }
            // Broadcasts only when at least one ad was removed.
            if (changed) {
                this.sendRefreshBroadcast();
            }
        } catch (Exception e) {
            Logger2.error("LOG_TAG", "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {
            synchronized (refreshLock) {
                refreshing = false;
            }
        }
    }

    /**
     * 전달된 광고가 최대 노출 횟수를 초과했는지 확인합니다.
     *
     * @param ad ad
     * @return 초과 시 {@code true}
     */
    public static boolean isOverDailyLimit(Ad ad) {
        // The count comes from the frequency record found by ad id. Example: a group A ad viewed
        // 10 times with a CPI limit of 10 is over; at 9 it is not. Type 23 ads in group B use the
        // param-info limit instead of the content limit.
        int displayedCount = getInstance().getViewCount(ad.getAdId());
        int cpiLimit = AppConfigStore2.getCpiMaxExposure();
        int videoLimit = AppConfigStore2.getVideoContentMaxExposure();
        int contentLimit = (ad.getAdType() == 23) ? AppConfigStore2.getParamInfoMaxExposure() :
                AppConfigStore2.getContentMaxExposure();

        return (ad.isAdTypeGroupB() && displayedCount >= contentLimit)
                || (ad.isAdTypeGroupA() && displayedCount >= cpiLimit)
                || (ad.isAdType27() && displayedCount >= videoLimit);
    }

    /**
     * 광고타입 22 또는 27 광고가 이미 실행된 적이 있는지 확인합니다.
     *
     * @param ad ad
     * @return 여부
     */
    public boolean isAdType22(Ad ad) {
        // True for type 22 or type 27 ads that have been started (actionStartedAt non-zero).
        return (ad.getAdType() == 22 || ad.isAdType27())
                && (ad.getActionStartedAt() != 0L);
    }

    /**
     * 지정된 식별자의 광고를 메모리 목록에서, 없으면 DB에서 가져옵니다.
     *
     * @param id 식별자
     * @return ad
     */
    public Ad findAdById(int id) {
        // Memory first, under the list lock; the DB is read only when the id is not in adList, and
        // a DB error gives null.
        synchronized (adList) {
            for (Ad ad : adList) {
                if (ad.getAdId() == id) {
                    return ad;
                }
            }
        }

        Ad localAd;
        try {
            String where = String.format("adId = %d", id);
            localAd = (Ad) BookmarkStore.of(appContext, Ad.class).findFirst(where);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            localAd = null;
        }
        return localAd;
    }

    /**
     * uri 또는 패키지명이 지정된 키와 같은 광고를 가져옵니다.
     *
     * @param key uri
     * @return ad
     */
    public Ad findAdByKey(String key) {
        synchronized (adList) {
            for (Ad ad : adList) {
                // Either a matching uri or a matching package name is enough; only the in-memory
                // list is searched, and null means no match.
                if (!ad.getUri().equals(key) && !ad.getPackageName().equals(key)) {
                    continue;
                }
                return ad;
            }
        }
        return null;
    }

    /**
     * 광고 참여 기록 {@link UserSaveEntry}를 저장합니다.
     *
     * @param entry 기록
     */
    public void saveCompletion(UserSaveEntry entry) {
        // Records without a campaign are ignored.
        if (entry == null || entry.getAdCampaign() == 0) {
            return;
        }
        // registerCompletion updates memory and decides whether the record is new; only new ones
        // reach the DB.
        if (!registerCompletion(entry)) {
            return;
        }
        try {
            BookmarkStore reg = BookmarkStore.of(appContext, AdComplete.class);

            // A second duplicate guard: an existing row with the same campaign and creation time
            // blocks the insert.
            String where = String.format("adCampaign = %d AND createdAt = %d", entry.getAdCampaign
                    (), entry.getCreatedAt());
            long count = reg.count(where);
            if (count > 0) {
                Logger2.error(TAG, "entry exist! [%d, %d, %d] %s", entry.getEntryId(), entry
                        .getAdCampaign(), entry.getCreatedAt(), entry.getTitle());
                return;
            }

            AdComplete adComplete = new AdComplete(entry.getEntryId(),
                    entry.getAdCampaign(), entry.getPackageName(), entry.getAdType(), entry
                    .getCreatedAt());
            reg.insert(adComplete);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 복수의 참여 기록을 저장합니다.
     *
     * @param records 리스트
     */
    public void saveCompletions(List<UserSaveEntry> records) {
        // Null or empty lists do nothing; an exception escaping one record ends the loop for the
        // records after it.
        if (records == null || records.size() == 0) {
            return;
        }
        try {
            for (UserSaveEntry record : records) {
                saveCompletion(record);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 지정된 광고의 참여 가능 횟수가 아직 남았는지 확인합니다.
     *
     * @param ad ad
     * @return valid
     */
    public boolean isNotParticipationLimited(Ad ad) {
        return !isParticipationLimited(ad);
    }

    public void logEvent(EventLog.Category type, String category, String action, boolean flag, Object... params) {
        EventLogger.getInstance().log(appContext, type, category, action, flag, params);
    }

    /**
     * 이미 기록된 빈도 정보의 보상 타입을 갱신합니다.
     *
     * @param ad         ad
     * @param rewardType 보상 타입
     */
    public void recordFrequency(Ad ad, int rewardType) {
        try {
            int id;
            // Same keying as getFrequency; only a record already in the map is re-saved.
            if (ad.isCampaignFrequency()) {
                id = ad.getAdCampaignId();
            } else {
                id = ad.getAdId();
            }
            if (frequencies.containsKey(id)) {
                AdFrequency info = frequencies.get(id);
                // AdFrequency keeps no reward type column; the row is only re-saved.

                BookmarkStore reg =
                        BookmarkStore.of(appContext, AdFrequency.class);
                reg.update(info);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * 광고의 노출 가능 상태를 코드로 반환합니다.
     *
     * @param ad ad
     * @return 1: 가능, 0: 참여 제한, -1: 시간대 밖, -2: 대상 불일치, -3: 타입 127
     */
    public int getExposureStatus(Ad ad) {
        // The order decides which code wins when several apply: participation first, then type
        // 127, then targeting, then the preferred hours.
        if (!isNotParticipationLimited(ad)) {
            return 0;
        }
        if (ad.getAdType() == 127) {
            return -3;
        }
        if (!passesTargeting(ad)) {
            return -2;
        }
        if (!isInTimeWindow(ad)) {
            return -1;
        }
        return 1;
    }

    public void setRetargetGroups(String retargetGroup) {
        try {
            // Example: "3 7" gives keys 0, 3 and 7; tokens that are not integers are skipped. A
            // null string throws before clear, leaving the old groups in place.
            String[] groups = retargetGroup.split("\\s+");
            retargetFilters.clear();
            retargetFilters.put(0, true);
            for (String s : groups) {
                try {
                    int id = Integer.parseInt(s);
                    retargetFilters.put(id, true);
                } catch (Exception ignored) {
                }
            }
            // The raw string is saved so the constructor can restore it.
            AdIdPrefs.setRetargetGroups(retargetGroup);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /** @param listUrl list url */
    public void setListUrl(String listUrl) {
        try {
            // Resolved through AdIdManager; the unresolved value is stored in prefs.
            this.listUrl = AdIdManager.getInstance()
                    .resolveUrl(listUrl);
            AdIdPrefs.setListUrl(listUrl);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * 참여 기록을 메모리에 등록하고 참여가 끝난 캠페인의 광고를 제거합니다.
     *
     * @param newEntry 기록
     * @return 새로 등록되었는지 여부
     */
    public final boolean registerCompletion(UserSaveEntry newEntry) {
        // The history lock is held for the whole update, including the removals of the campaign's
        // ads.
        int campaignId = newEntry.getAdCampaign();
        synchronized (completeHistory) {
            List<UserSaveEntry> history = completeHistory.get(campaignId);
            // The first record for a campaign creates its list. A later record of any type but 26
            // is treated as already known: the campaign's ads are removed and false is returned.
            if (history == null) {
                history = new ArrayList<>();
                completeHistory.put(campaignId, history);
            } else if (newEntry.getAdType() != 26) {
                removeAdsByCampaign(campaignId);
                return false;
            }
            Ad ad = findAdById(newEntry.getEntryId());
            // Records of any type but 26 end participation for the campaign, so its ads leave
            // memory and the meta cache.
            if (newEntry.getAdType() != 26) {
                history.add(newEntry);
                removeAdsByCampaign(campaignId);
            } else {
                // Type 26 allows repeated participation: a record with the same entry id and
                // creation time is a duplicate; otherwise it is appended, and the campaign's ads
                // are removed only when checkParticipation, now counting the new record, allows no
                // further participation.
                for (UserSaveEntry entry : history) {
                    if (entry.getEntryId() == newEntry.getEntryId() && entry.getCreatedAt()
                            == newEntry.getCreatedAt()) {
                        removeAdsByCampaign(campaignId);
                        return false;
                    }
                }
                history.add(newEntry);
                if (ad != null && !checkParticipation(ad)) {
                    removeAdsByCampaign(campaignId);
                }
            }
        }
        return true;
    }

    /** {@link AdComplete} 테이블의 완료기록을 메모리로 로딩합니다. */
    public final void loadCompletes() {
        if (completesLoaded) {
            return;
        }
        completesLoaded = true;
        try {
            // Oldest first, so each campaign list ends with its newest record, which
            // checkParticipation reads as the last participation.
            List<AdComplete> registers = BookmarkStore.of(appContext, AdComplete.class)
                    .findAllOrdered(null, "createdAt ASC");

            synchronized (completeHistory) {
                for (AdComplete register : registers) {
                    int campaignId = register.getAdCampaign();
                    // AdComplete stores no title, so rebuilt records carry an empty title and 0 in
                    // the field after it.
                    UserSaveEntry entry = new UserSaveEntry(register.getAdId(),
                            register.getAdCampaign(), "", 0, register.getPackageName(),
                            register.getAdType(), register.getCreatedAt());
                    List<UserSaveEntry> campaignRecords = completeHistory.get(campaignId);
                    if (campaignRecords != null) {
                        campaignRecords.add(entry);
                    } else {
                        campaignRecords = new ArrayList<>();
                        campaignRecords.add(entry);
                        completeHistory.put(campaignId, campaignRecords);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** {@link AdFilter} 테이블의 필터를 메모리로 로딩합니다. */
    public final synchronized void loadFilters() {
        // Runs once per instance and holds this manager's lock while loading.
        if (filtersLoaded) {
            return;
        }
        filtersLoaded = true;
        try {
            // Rows of any other filter type are ignored.
            for (AdFilter filter : BookmarkStore.of(appContext, AdFilter.class).getAll()) {
                int filterType = filter.getFilterType();
                if (filterType == 1) {
                    oneTimeFilters.put(filter.getId(), 1);
                } else if (filterType == 2) {
                    exposureFilters.put(filter.getId(), true);
                } else if (filterType == 3) {
                    lowerExposureFilters.put(filter.getId(), true);
                }
            }
        } catch (Throwable e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** {@link AdFrequency} 테이블의 빈도 정보를 메모리로 다시 로딩합니다. */
    public final synchronized void loadFrequencies() {
        try {
            // Clears first, so a second call reloads; keys are the stored record ids, which are
            // campaign or ad ids as created by getFrequency.
            frequencies.clear();
            for (AdFrequency frequency : BookmarkStore.of(appContext, AdFrequency.class).getAll()) {
                frequencies.put(frequency.getAdId(), frequency);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** 저장된 같은 아이디의 광고 정보를 새 광고 객체에 합칩니다. */
    public final void mergeAd(Ad ad) {
        try {
            // Carries tracking data from the stored copy, in memory or in the DB, over to the
            // fresh server copy before it is filtered and saved.
            Ad stored = findAdById(ad.getAdId());
            if (stored != null) {
                ad.copyTrackingFrom(stored);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** @return 빈도 제한 통과 여부 */
    public boolean passesDisplayRule(Ad ad) {
        if (ad == null) {
            return false;
        }

        try {
            // Unknown frequency types, and any exception, let the ad pass.
            Ad.ImpressionType impressionType = Ad.ImpressionType.fromValue(ad.getFrequencyType());
            switch (impressionType) {
                case AD_View:
                    return isWithinFrequencyView(ad);
                case AD_Click:
                    return isWithinFrequencyClick(ad);
                case AD_ViewAndClick:
                    // For view-and-click both caps must hold.
                    return isWithinFrequencyView(ad) && isWithinFrequencyClick(ad);
                default:
                    break;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return true;
    }

    /**
     * 지정된 광고의 종료일이 지났는지 확인합니다.
     *
     * @param ad ad
     * @return expired
     */
    public boolean isExpired(Ad ad) {
        // End date compared at hour precision; the parsing is in TimeUtil2.
        return TimeUtil2.isPastDate(ad.getEndDate(), "yyyy-MM-dd HH");
    }

    /** 현재의 광고 목록을 DB에 저장합니다. */
    public final void saveAdList() {
        try {
            BookmarkStore reg = BookmarkStore.of(appContext, Ad.class);
            // Saves the whole current list; syncAdList calls this while holding the adList lock.
            reg.saveAll(adList);
        } catch (Exception e) {
            Logger2.error(TAG, "exception=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 지정된 메타의 광고 수를 가져옵니다.
     *
     * @param metaData 메타
     * @return 광고 수
     */
    public int countAds(MetaSlide metaData) {
        return this.metaCache.countAds(metaData);
    }

    /** 오래된 광고의 이미지와 DB 레코드를 정리합니다. */
    public final void cleanupStaleAds() {
        try {
            BookmarkStore reg = BookmarkStore.of(appContext, Ad.class);
            // Nothing is cleaned until a list timestamp is known; rows stamped with the current
            // list timestamp are excluded by the query.
            if (lastAdListTime != null) {
                long now = System.currentTimeMillis();
                String query = String.format("lastUpdatedAt != '%s'", escapeQuotes(lastAdListTime));
                List<Ad> ads = reg.findWhere(query);
                // Backward walk over the query result; ads present in pendingAds are skipped.
                for (int index = ads.size() - 1; index >= 0; index--) {
                    Ad ad = ads.get(index);
                    synchronized (pendingAds) {
                        if (pendingAds.get(ad.getAdId()) != null) {
                            continue;
                        }
                    }

                    // Media files are deleted once the row's lastUpdatedAt is over a day old; the
                    // row itself is deleted only when it is over 28 days old and the ad was never
                    // started or started more than 28 days ago. Example: a 30-day-old row started
                    // 10 days ago loses its images but keeps its row.
                    if (isOlderThanDay(ad.getLastUpdatedAt())) {
                        AdMediaCache.deleteFile(ad.getLocalImagePath());
                        String dynamicFile = ad.getDynamicResourceFile();
                        if (dynamicFile != null) {
                            AdMediaCache.deleteFile(dynamicFile);
                        }
                    }
                    long start = ad.getActionStartedAt();
                    if (isStale(ad.getLastUpdatedAt()) && (start == 0L || now > start + adExpiryMillis)) {
                        reg.delete(String.format("adId = %d", ad.getAdId()));
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "exception=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final boolean isOneTimeFiltered(int id) {
        synchronized (oneTimeFilters) {
            // SparseIntArray.get returns 0 for an absent key, and addFilter stores 1, so any
            // non-zero value means filtered.
            return oneTimeFilters.get(id) != 0;
        }
    }

    /**
     * The JVM initializes this holder, and so builds the manager, only on the first getInstance
     * call and only once.
     */
    public static final class InstanceHolder {
        public static final AdManager INSTANCE = new AdManager();
    }

    /**
     * 메모리 필터 목록을 비우고 DB의 타입 2 필터를 삭제합니다.
     */
    public void clearExposureFilters() {
        // Memory and DB are both cleared, so campaigns filtered by filterExposure can show again.
        exposureFilters.clear();
        deleteFilterType(2);
    }

    /**
     * 메모리 필터 목록을 비우고 DB의 타입 3 필터를 삭제합니다.
     */
    public void clearClickFilters() {
        lowerExposureFilters.clear();
        deleteFilterType(3);
    }

    public final boolean isParticipationLimited(Ad ad) {
        synchronized (completeHistory) {
            // Ads of any type but 26 are limited as soon as their campaign has a record. Type 26
            // ads are limited when records exist and the option lacks a usable
            // participation_limit_count, or when the record count reaches it; example: limit "3"
            // with 3 records is limited, with 2 it is not.
            List<UserSaveEntry> entries = completeHistory.get(ad.getAdCampaignId());
            if (ad.getAdType() != 26) {
                if (entries != null) {
                    return true;
                }
            } else if (ad.getAdType() == 26) {
                if (entries == null) {
                    return false;
                }
                JSONObject option = ad.getAdTypeOption();
                if (option == null) {
                    return true;
                }
                if (!option.has("participation_limit_count")) {
                    return true;
                }
                try {
                    int limit = Integer.parseInt(option.getString("participation_limit_count"));
                    if (entries.size() >= limit) {
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 참여 횟수와 참여 간격 기준으로 광고에 다시 참여할 수 있는지 확인합니다.
     *
     * @param ad ad
     * @return participation
     */
    public final boolean checkParticipation(Ad ad) {
        try {
            // No records means the campaign was never joined, so participation is allowed.
            List<UserSaveEntry> entries = completeHistory.get(ad.getAdCampaignId());
            if (entries == null) {
                return true;
            }

            if (ad.getAdTypeOption() == null) {
                return false;
            }

            JSONObject option = ad.getAdTypeOption();
            // Reaching participation_limit_count ends participation; a missing key skips only this
            // check.
            if (option.has("participation_limit_count") && entries.size() >= Integer.parseInt
                    (option.getString("participation_limit_count"))) {
                return false;
            }
            // getString throws when participation_interval is absent, which lands in the catch and
            // returns false.
            String interval = ad.getAdTypeOption()
                    .getString("participation_interval");
            if (interval == null) {
                return false;
            }

            // The last record is the newest one (see loadCompletes).
            UserSaveEntry entry = entries.get(entries.size() - 1);

            // 참여 간격은 시간 단위
            boolean ellapsedTime = System.currentTimeMillis() - entry.getCreatedAt() <= Long
                    .parseLong(interval) * 60L * 60L * 1000L;
            // Example: interval "24" with the last record 10 hours old gives 10 h <= 24 h, so no
            // new participation yet; at 25 hours it is allowed.
            if (ellapsedTime) {
                return false;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
        return true;
    }

    /**
     * 지정된 아이디의 누적 노출횟수를 가져옵니다.
     *
     * @param adId 광고아이디.
     * @return 노출횟수
     */
    public int getViewCount(int adId) {
        // 0 when no frequency record exists under this key.
        if (frequencies.containsKey(adId)) {
            AdFrequency frequency = frequencies.get(adId);
            return frequency.getTotalViewCount();
        }
        return 0;
    }

    /**
     * 타임스탬프가 28일 이상 지났는지 확인합니다.
     *
     * @param timestamp 타임스탬프
     * @return 만료여부
     */
    public final boolean isStale(String timestamp) {
        // Null, empty or unparsable timestamps count as stale.
        if (timestamp == null || timestamp.equals("")) {
            return true;
        }
        long lastTime;
        long now;
        try {
            lastTime = dateFormat.parse(timestamp).getTime();
            now = System.currentTimeMillis();
        } catch (Exception e) {
            return true;
        }
        // Stale once more than 28 days have passed since the timestamp.
        return now > lastTime + 2419200000L;
    }

    /**
     * 타임스탬프가 하루 이상 지났는지 확인합니다.
     *
     * @param timestamp 타임스탬프
     * @return 여부
     */
    public final boolean isOlderThanDay(String timestamp) {
        if (timestamp == null || timestamp.equals("")) {
            return true;
        }
        long lastTime;
        long now;
        try {
            lastTime = dateFormat.parse(timestamp).getTime();
            now = System.currentTimeMillis();
        } catch (Exception e) {
            return true;
        }
        return now > lastTime + 86400000L;
    }

    /**
     * 지정된 광고의 {@link AdFrequency} 객체를 가져오고, 없으면 만듭니다.
     *
     * @param ad ad
     * @return frequency
     */
    public final AdFrequency getFrequency(Ad ad) {
        AdFrequency info = null;
        try {
            int cahingId;
            // Campaign-frequency ads share one record per campaign; other ads get one record per
            // ad id.
            if (ad.isCampaignFrequency()) {
                cahingId = ad.getAdCampaignId();
            } else {
                cahingId = ad.getAdId();
            }
            if (frequencies.containsKey(cahingId)) {
                info = frequencies.get(cahingId);
            } else {
                // A new record is only cached here; recordView and recordClick save it after
                // counting.
                info = new AdFrequency(cahingId);
                frequencies.put(cahingId, info);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return info;
    }

    /**
     * 광고의 표시 조건식을 계산해 결과가 1인지 확인합니다.
     *
     * @param ad 광고
     * @return 조건이 없거나 만족하면 {@code true}
     */
    public final boolean matchesDisplayCondition(Ad ad) {
        String condition = ad.getDisplayCondition();
        boolean matched = true;
        // No condition means the ad passes.
        if (condition != null) {
            String expression = ad.getDisplayCondition();
            JSONObject variables = AdIdPrefs.getConditionVariables();
            // Placeholders are single words in braces. Each is replaced from the stored condition
            // variables; {time} otherwise becomes the current time as HHmm (14:05 gives 1405), and
            // any other unknown key throws, failing the condition.
            Matcher matcher = Pattern.compile("\\{\\w+\\}").matcher(expression);
            try {
                // {key} 자리표시자를 저장된 값 또는 현재 시각으로 바꿈
                while (matcher.find()) {
                    String key = matcher.group().replace("{", "").replace("}", "");
                    if (variables.has(key)) {
                        expression = expression.replace("{" + key + "}", variables.getString(key));
                        continue;
                    }
                    if (!key.equals("time")) {
                        throw new Exception("Unsupported Key Found!");
                    }
                    expression = expression.replace("{time}", new SimpleDateFormat("HHmm", Locale.US).format(new Date()));
                }
                // Only a result of exactly 1.0 passes; evaluation errors fall through to false.
                if (ExpressionEvaluator.evaluate(expression) == 1.0) {
                    return matched;
                }
            } catch (Exception e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
            }
            matched = false;
        }
        return matched;
    }

    /**
     * 사용 기록 기준으로 광고 조건을 만족하는지 확인합니다.
     *
     * @return 만족 여부
     */
    public final boolean checkUsageLimit(Ad ad, String packageList) {
        boolean valid = false;
        try {
            // Both ends of usage come from the last year of usage stats; -1 from either means no
            // usage found and the check fails.
            long firstTime = getUsageTimestamp(appContext, packageList, true);
            long lastTime = getUsageTimestamp(appContext, packageList, false);
            // Passes when the apps were last used more than a day ago and, when usageDays is set,
            // first used at least that many days ago; example: usageDays 30 with first use 40 days
            // and last use 3 days ago passes, a last use 5 hours ago fails.
            if (firstTime != -1L && lastTime != -1L && !isWithinOneDay(lastTime)) {
                int days = ad.getUsageDays();
                if (days != 0 && !isWithinDays(firstTime, days)) {
                    return valid;
                }
                valid = true;
            }
        } catch (Exception ignored) {
        }
        return valid;
    }

    /**
     * First (first = true) or last use of any package in the comma separated list, from the usage
     * stats of the last year; -1 when nothing was recorded or usage access is not granted.
     */
    private static long getUsageTimestamp(Context context, String packageList, boolean first) {
        // Nothing to look up without a context or a package list.
        if (context == null || packageList == null || packageList.isEmpty()) {
            return -1L;
        }
        try {
            android.app.usage.UsageStatsManager manager = (android.app.usage.UsageStatsManager)
                    context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (manager == null) {
                return -1L;
            }
            long now = System.currentTimeMillis();
            // Yearly buckets covering the past 365 days.
            List<android.app.usage.UsageStats> stats = manager.queryUsageStats(
                    android.app.usage.UsageStatsManager.INTERVAL_YEARLY, now - 365L * 24 * 60 * 60 * 1000, now);
            if (stats == null) {
                return -1L;
            }
            List<String> packages = new ArrayList<>();
            // Entries are trimmed and blanks dropped; example: "a.b, c.d," gives a.b and c.d.
            for (String name : packageList.split(",")) {
                if (!name.trim().isEmpty()) {
                    packages.add(name.trim());
                }
            }
            long result = -1L;
            for (android.app.usage.UsageStats stat : stats) {
                // Buckets of packages not in the list, or with no recorded last use (0 or less),
                // are skipped.
                if (!packages.contains(stat.getPackageName()) || stat.getLastTimeUsed() <= 0L) {
                    continue;
                }
                long value = first ? stat.getFirstTimeStamp() : stat.getLastTimeUsed();
                // Keeps the smallest first timestamp or the largest last-used time across all
                // matching buckets.
                if (result == -1L || (first ? value < result : value > result)) {
                    result = value;
                }
            }
            return result;
        } catch (Exception e) {
            return -1L;
        }
    }

    public final boolean isWithinOneDay(long timestamp) {
        Date dateObj = new Date();
        // True when the timestamp is strictly less than 24 hours ago.
        return dateObj.getTime() - timestamp < 86400000L;
    }

    public final boolean isWithinDays(long timestamp, int days) {
        Date current = new Date();
        // Example: days 30 covers the last 30 × 86,400,000 ms; the product is a long because the
        // literal is a long.
        return current.getTime() - timestamp < days * 86400000L;
    }

    /**
     * 지정된 패키지명이 설치되어 있는지 확인합니다.
     *
     * @param packageName 패키지명
     * @return 설치여부
     */
    public final boolean isAppInstalled(String packageName) {
        boolean installed = false;
        try {
            // A missing context or a failing lookup reads as not installed.
            installed = isPackageInstalled(appContext.getPackageManager(), packageName);
        } catch (Exception ignored) {
        }
        return installed;
    }

    public final boolean isPackageInstalled(PackageManager pm, String packageName) {
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which means
            // false.
            installed = pm.getPackageInfo(packageName, 0).packageName.equals(packageName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return installed;
    }

    public final boolean passesTargeting(Ad adItem) {
        UserProfile profile = AdIdManager.getUserProfile();
        // A profile gender of 3 rejects every ad.
        if (profile.getGender() == 3) {
            return false;
        }
        // Types 26 and 27 need the video API availability check to pass; type 26 must also allow
        // another participation, and type 127 is always rejected.
        if (adItem.getAdType() == 26 && !YouTubeVideoAdActivity.isYouTubeApiAvailable(appContext)) {
            return false;
        }
        if (adItem.getAdType() == 26) {
            if (!checkParticipation(adItem)) {
                return false;
            }
        }
        if (adItem.getAdType() == 127) {
            return false;
        }
        if (adItem.getAdType() == 27 && !YouTubeVideoAdActivity.isYouTubeApiAvailable(appContext)) {
            return false;
        }
        // userType 2 on the ad matches any profile. sex 3 and marriage 2 act the same way for
        // their fields.
        // Profile user type: 0 while the new-user period runs, 1 afterwards.
        int profileUserType = profile.getNewUserExpireTime() > System.currentTimeMillis() ? 0 : 1;
        // Ad userType 2 accepts any profile; otherwise it must equal 0 during the new-user period
        // or 1 after it.
        if (adItem.getUserType() != 2 && adItem.getUserType() != profileUserType) {
            return false;
        }
        if ((adItem.getSex() != 3) && (adItem.getSex() != profile.getGender())) {
            return false;
        }
        // The age range applies when either bound is set, and both bounds are inclusive. Example:
        // 20 to 29 admits 29 and rejects 30.
        if ((adItem.getAgeFrom() != 0) || (adItem.getAgeTo() != 0)) {
            if ((adItem.getAgeFrom() > profile.getAge())
                    || (adItem.getAgeTo() < profile.getAge()))
                return false;
        }
        if ((adItem.getMarriage() != 2) && (adItem.getMarriage() != profile
                .getMarriage())) {
            return false;
        }
        // Each filter from here on sits in its own try block; an exception inside one skips only
        // that filter, which then lets the ad through.
        try {
            // Residence -1 means any region; otherwise the profile's first location must match.
            if (adItem.getResidence1() != -1) {
                if (profile.getLocation1() != adItem
                        .getResidence1())
                    return false;
            }
        } catch (Exception ignored) {
        }

        // Point targeting needs latitude, longitude and a positive range in kilometres; an unknown
        // device location rejects the ad.
        if ((adItem.getLati() != 0.0) && (adItem.getLongi() != 0.0) && (adItem.getRange() > 0.0)) {
            Location locate = LocationProvider.getLastLocation(appContext);
            Location adLocate = new Location("ad location");
            adLocate.setLatitude(adItem.getLati());
            adLocate.setLongitude(adItem.getLongi());

            if (locate == null) {
                return false;
            }
            if (locate.distanceTo(adLocate) > adItem.getRange() * 1000.0) {
                return false;
            }
        }
        try {
            // packageCheck "0" means no check; otherwise the ad is hidden when that package is
            // already installed.
            if (!adItem.getPackageCheck().equals("0")) {
                if (isAppInstalled(adItem.getPackageCheck())) {
                    return false;
                }
            }
        } catch (Exception localException) {
        }

        try {
            String segFilter = adItem.getSegFilter();
            if (!segFilter.equals("-1")) {
                // Segment filter "-1" means none; otherwise spaces are removed and the device
                // segment id must equal one entry. Example: "1, 5,7" with segment 5 passes,
                // segment 4 fails.
                String[] arrFilter = segFilter.replaceAll(" ", "").split(",");
                String devStr = "" + DeviceIdProvider.getSegmentId(appContext);
                boolean contains = false;
                for (String val : arrFilter) {
                    if (val.equals(devStr)) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    return contains;
                }
            }
        } catch (Exception localException) {

        }

        try {
            // Model targeting tests whether the ad's string contains the device model; null or "0"
            // disables it.
            String targetDevice = adItem.getTargetDevice();
            if (targetDevice != null && !targetDevice.equals("0") && !targetDevice.contains
                    (DeviceIdProvider.getModel())) {
                return false;
            }
        } catch (Exception localException) {

        }

        try {
            // Usage filter: null or "0" disables it, otherwise the listed apps must pass
            // checkUsageLimit.
            String cfpFilter = adItem.getCpfFilter();
            if (cfpFilter != null && !cfpFilter.equals("0")
                    && !checkUsageLimit(adItem, cfpFilter)) {
                return false;
            }
        } catch (Exception localException) {

        }

        try {
            String itemFilter = adItem.getPreInstallFilter();
            // Pre-install filter: the named package must be installed; "0" disables it.
            if (!itemFilter.equals("0")) {
                if (!isAppInstalled(itemFilter)) {
                    return false;
                }
            }
        } catch (Exception localException) {

        }

        try {
            // Multi-app rules go through matchesPackageRules; null, empty or "null" strings
            // disable them.
            String multiAppTargetFilter = adItem.getMultiAppTargetFilter();
            if (multiAppTargetFilter != null && !multiAppTargetFilter.equals("") &&
                    !multiAppTargetFilter.equals("null")) {
                if (!matchesPackageRules(multiAppTargetFilter)) {
                    return false;
                }
            }
        } catch (Exception localException) {
        }

        try {
            String multiDeviceFilter = adItem.getMultiDeviceFilter();
            // Any non-null device rule string must pass matchesRules.
            if (multiDeviceFilter != null) {
                if (!matchesRules(multiDeviceFilter)) {
                    return false;
                }
            }
        } catch (Exception localException) {

        }

        try {
            // The registration day range is checked only when the profile has a registration date.
            if (!TextUtils.isEmpty(profile.getRegisteredDate())) {
                if (!isDateInRange(adItem.getRegisteredFrom(), adItem.getRegisteredTo(),
                        profile.getRegisteredDate())) {
                    return false;
                }
            }
        } catch (Exception localException) {
        }

        try {
            // OS targeting: a negative value -N needs an SDK level above N, a positive N needs at
            // most N, and 0 sets no limit. Example: -28 rejects SDK 28 and admits 29; 30 rejects
            // 31.
            int targetOsVersion = adItem.getTargetOsVer();
            int adIndex = Math.abs(targetOsVersion);
            if ((targetOsVersion < 0) && (adIndex >= Build.VERSION.SDK_INT)) {
                return false;
            }
            if ((targetOsVersion > 0) && (adIndex < Build.VERSION.SDK_INT)) {
                return false;
            }
        } catch (Exception localException) {
        }
        return true;
    }

    public final boolean isModelMatch(String modelNames) {
        // Case-insensitive exact match against the device model; null never matches.
        return (modelNames != null) && (modelNames.equalsIgnoreCase(Build.MODEL));
    }

    /**
     * 기기 모델 규칙을 검사합니다. 쉼표는 OR, &amp;는 AND,
     * {모델}은 포함, [모델]은 제외를 뜻합니다.
     */
    public final boolean matchesRules(String rules) {
        if (rules == null) {
            return false;
        }
        boolean pass = false;
        try {
            // Commas separate alternatives and ampersands join terms within one; example:
            // "{A}&[B],{C}" passes on model C, or on model A when A is not also B. Terms with
            // neither braces nor brackets leave their group's result unchanged.
            String[] condition = rules.split(",");
            String[] conditionArray = condition;
            int len = conditionArray.length;
            for (int index = 0; index < len; index++) {
                String token = conditionArray[index];
                boolean res = true;
                String[] tokenize = token.split("\\&");
                String[] tokenizedArray = tokenize;
                int tokenizedLen = tokenizedArray.length;
                for (int tokenizedIndex = 0; tokenizedIndex < tokenizedLen; tokenizedIndex++) {
                    String tokenized = tokenizedArray[tokenizedIndex];
                    if (((tokenized.startsWith("{")) && (tokenized.endsWith("}")))
                            || ((tokenized.startsWith("[")) && (tokenized.endsWith("]")))) {
                        boolean exclude = tokenized.startsWith("[");
                        // All brace and bracket characters are stripped before comparing.
                        tokenized = tokenized.replaceAll("(\\[|\\]|\\{|\\})+", "");
                        if (exclude) {
                            res &= !isModelMatch(tokenized);
                        } else {
                            res &= isModelMatch(tokenized);
                        }
                    }
                }
                pass |= res;
            }
        } catch (Exception localException) {
        }
        return pass;
    }

    /**
     * 설치 패키지 규칙을 검사합니다. 쉼표는 OR, &amp;는 AND,
     * {패키지}는 설치됨, [패키지]는 미설치를 뜻합니다.
     */
    public final boolean matchesPackageRules(String packageList) {
        // Null or empty rules fail; otherwise the same comma and ampersand grammar as matchesRules
        // applies, with {pkg} requiring an installed package and [pkg] an absent one.
        if ((packageList == null) || (packageList.equals(""))) {
            return false;
        }
        boolean pass = false;
        try {
            String[] condition = packageList.split(",");
            String[] conditionArray = condition;
            int len = conditionArray.length;
            for (int index = 0; index < len; index++) {
                String token = conditionArray[index];
                boolean res = true;
                String[] tokenized = token.split("\\&");
                String[] tokenizedArray = tokenized;
                int tokenizedLen = tokenizedArray.length;
                for (int tokenizedIndex = 0; tokenizedIndex < tokenizedLen; tokenizedIndex++) {
                    String entry = tokenizedArray[tokenizedIndex];
                    if ((entry.startsWith("{")) && (entry.endsWith("}"))) {
                        entry = entry.replaceAll("(\\[|\\]|\\{|\\})+", "");
                        boolean check = isAppInstalled(entry);
                        res &= check;
                    } else if ((entry.startsWith("[")) && (entry.endsWith("]"))) {
                        entry = entry.replaceAll("(\\[|\\]|\\{|\\})+", "");
                        boolean check = isAppInstalled(entry);
                        res &= (!check);
                    }
                }
                pass |= res;
            }
        } catch (Exception ignored) {
        }
        return pass;
    }

    /** 현재 서울 시각이 광고의 선호 시간대 안에 있는지 확인합니다. */
    public static boolean isInTimeWindow(Ad adItem) {
        try {
            // Field 11 is Calendar.HOUR_OF_DAY, read in the Seoul time zone whatever the device's
            // zone is.
            Calendar localCalendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
            int hour = localCalendar.get(11);
            // Both bounds 0 means all day; otherwise both ends are inclusive hours. Example: 9 to
            // 18 passes at 18:59 and fails at 19:00.
            if ((adItem.getPreferTimeFrom() != 0) || (adItem.getPreferTimeTo() != 0)) {
                return (adItem.getPreferTimeFrom() <= hour)
                        && (adItem.getPreferTimeTo() >= hour);
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    public final boolean isWithinFrequencyClick(Ad adItem) {
        int cachingId;
        if (adItem.isCampaignFrequency()) {
            cachingId = adItem.getAdCampaignId();
        } else {
            cachingId = adItem.getAdId();
        }
        // No record, or a non-positive key, means nothing counted and the ad passes.
        if ((cachingId > 0) && (frequencies.containsKey(cachingId))) {
            AdFrequency frequency = frequencies.get(cachingId);
            Date localDate = new Date();
            // Fails when the total reaches a positive max click count, or when the daily cap is
            // positive, the last click was today and today's count reached it; example: daily cap
            // 2 with 2 clicks all yesterday passes today.
            if (((adItem.getMaxClickCount() > 0) && (frequency.getTotalClickCount() >= adItem.getMaxClickCount())) ||
                    ((adItem.getDailyClickCount() > 0) && (DateFormatter.isSameDay(localDate, frequency.getLastClickDay()))
                            && (frequency.getDailyClickCount() >= adItem.getDailyClickCount()))) {
                return false;
            }
        }
        return true;
    }

    public final boolean isWithinFrequencyView(Ad adItem) {
        int chaingId;
        if (adItem.isCampaignFrequency()) {
            chaingId = adItem.getAdCampaignId();
        } else {
            chaingId = adItem.getAdId();
        }
        // Same rules as isWithinFrequencyClick, using the view counts.
        if ((chaingId > 0) && (frequencies.containsKey(chaingId))) {
            AdFrequency localAdInfo = frequencies.get(chaingId);
            Date localDate = new Date();
            if (((adItem.getMaxViewCount() > 0) && (localAdInfo.getTotalViewCount() >= adItem.getMaxViewCount())) ||
                    ((adItem.getDailyViewCount() > 0) && (DateFormatter.isSameDay(localDate, localAdInfo.getLastViewDay()))
                            && (localAdInfo.getDailyViewCount() >= adItem.getDailyViewCount()))) {
                return false;
            }
        }
        return true;
    }

    /** 가입 후 경과 일수가 지정된 범위 안에 있는지 확인합니다. -1, -1이면 제한이 없습니다. */
    public final boolean isDateInRange(int startDaysFrom, int startDaysTo, String signUpDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date dateObj = format.parse(signUpDate);
            long signUpDateLong = dateObj.getTime();
            long currTimeLong = System.currentTimeMillis();

            // Whole days since sign-up, rounded down; example: 36 hours gives 1.
            long diffDays = (currTimeLong - signUpDateLong) / 86400000L;

            // -1 and -1 means no restriction, a future sign-up date fails, and otherwise both
            // bounds are inclusive; a date that fails to parse lets the ad pass.
            if (startDaysFrom == -1 && startDaysTo == -1) {
                return true;
            }
            if (currTimeLong - signUpDateLong < 0) {
                return false;
            }
            if (startDaysFrom > diffDays) {
                return false;
            }
            if (startDaysTo < diffDays) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }
        return true;
    }

    public Ad getAd(MetaSlide slide) {
        try {
            synchronized (metaCache) {
                // Primary ad of the slide. Ad-network entries are swapped for a loaded native item
                // carrying the original's targeting fields, keeping the original when none is
                // ready; render type one ads are returned as clones rather than the cached
                // instance.
                Ad localAd = metaCache.getPrimaryAd(slide);
                if (localAd != null) {
                    if (localAd.getAdTypeEnum() == AdCategory.AD_NETWORK) {
                        Ad lockAd = toLockScreenItem(localAd);
                        if (lockAd != null) {
                            localAd = lockAd;
                        } else {
                            Logger2.info(TAG, "[admob] Native ad not found.");
                        }
                    } else if (localAd.isRenderTypeOne()) {
                        localAd = localAd.clone();
                    }
                }
                return localAd;
            }
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            return null;
        }
    }

    /** 광고 네트워크의 네이티브 광고에 원본 광고의 속성을 복사합니다. */
    public final LockScreenNativeAdItem toLockScreenItem(Ad adItem) {
        // Null when the registry has no native item for the network type; the copied fields are
        // the ones passesTargeting and passesFilters read.
        LockScreenNativeAdItem lockScreenItem = adLoader.findNetwork(adItem.getAdNetworkType());
        if (lockScreenItem != null) {
            lockScreenItem.setAdId(adItem.getAdId());
            lockScreenItem.setAdType(adItem.getAdType());
            lockScreenItem.setReward(adItem.getReward());
            lockScreenItem.setRewardView(adItem.getRewardView());
            lockScreenItem.setAdCampaignId(adItem.getAdCampaignId());
            lockScreenItem.setAgeRange(adItem.getAgeFrom(), adItem.getAgeTo());
            lockScreenItem.setSex(adItem.getSex());
            lockScreenItem.setEndDate(adItem.getEndDate());
            lockScreenItem.setRetargeting(adItem.getRetargeting());
            lockScreenItem.setAdTypeOption(adItem.getAdTypeOption());
            lockScreenItem.setRegions(adItem.getRegions());
            lockScreenItem.setUserType(adItem.getUserType());
            lockScreenItem.setMarriage(adItem.getMarriage());
            lockScreenItem.setResidence1(adItem.getResidence1());
            lockScreenItem.setResidence2(adItem.getResidence2());
            lockScreenItem.setLati(adItem.getLati());
            lockScreenItem.setLongi(adItem.getLongi());
            lockScreenItem.setRange(adItem.getRange());
            lockScreenItem.setPackageCheck(adItem.getPackageCheck());
            lockScreenItem.setSegFilter(adItem.getSegFilter());
            lockScreenItem.setTargetDevice(adItem.getTargetDevice());
            lockScreenItem.setCpfFilter(adItem.getCpfFilter());
            lockScreenItem.setPreInstallFilter(adItem.getPreInstallFilter());
            lockScreenItem.setMultiAppTargetFilter(adItem.getMultiAppTargetFilter());
            lockScreenItem.setMultiDeviceFilter(adItem.getMultiDeviceFilter());
            lockScreenItem.setRegisteredFrom(adItem.getRegisteredFrom());
            lockScreenItem.setRegisteredTo(adItem.getRegisteredTo());
        }
        return lockScreenItem;
    }

    public void syncParticipated(boolean mode) {
        try {
            // Synchronous fetch; the response goes through the same validation and saving as the
            // asynchronous path in fetchAdList.
            syncParticipatedAds(AdIdManager.getInstance().getApi()
                    .fetchParticipatedAdsSync(appContext, null), mode);
        } catch (Exception e) {
            Logger2.error(TAG, "user has no download history");
        }
    }

    public boolean syncMeta(Context context, String timestamp) {
        // Claims the shared syncing flag, returning false at once when another ad or meta sync
        // holds it; the finally releases it.
        synchronized (syncLock) {
            if (syncing) {
                return false;
            }
            syncing = true;
        }
        try {
            Logger2.info(TAG, "compare meta sync time: lastest=%s, current=%s", lastMetaTime,
                    timestamp);
            // A null timestamp always fetches; otherwise the server timestamp must be newer than
            // lastMetaTime.
            if (timestamp != null && !DateFormatter.isNewer(timestamp, lastMetaTime,
                    DateFormatter.DEFAULT_FORMAT)) {
                return false;
            }
            // The matrix is the first element of the response data.
            MetaSlideStore store = (MetaSlideStore) AdIdManager.getInstance()
                    .getApi()
                    .fetchMetaMatrix(appContext)
                    .getData()
                    .get(0);
            Logger2.info(TAG, "latest metadata: result=%s", store);
            return applyMetaData(context, timestamp, store);
        } finally {
            synchronized (syncLock) {
                syncing = false;
            }
        }
    }


    public boolean syncAds(Context context, String timestamp) {
        boolean synced = false;
        synchronized (syncLock) {
            if (syncing) {
                return synced;
            }
            syncing = true;
        }
        try {
            Logger2.info(TAG, "compare sync time: lastest=%s, current=%s", lastAdListTime, timestamp);
            // An HTML page in place of a timestamp skips the update.
            if (timestamp != null && timestamp.startsWith("<!DOCTYPE html>")) {
                Logger2.error(TAG, "Server is under heavy load, skip update.");
            } else {
                boolean updated = DateFormatter.isNewer(timestamp, lastAdListTime,
                        DateFormatter.DEFAULT_FORMAT);
                if (updated) {
                    ApiResult<Ad> response =
                            AdIdManager.getInstance()
                                    .getApi()
                                    .fetchAdList(appContext, timestamp);
                    if (response != null && response.getData() != null) {
                        List<Ad> result = response.getData();
                        // With no server timestamp the current list timestamp is reused for
                        // stamping.
                        if (timestamp == null) {
                            timestamp = lastAdListTime;
                        }
                        // Each ad is stamped with the list timestamp; queryAdsByTimestamp reloads
                        // by it and cleanupStaleAds treats rows with other stamps as old.
                        for (Ad ad : result) {
                            ad.setLastUpdatedAt(timestamp);
                        }
                        synced = applyAdList(context, timestamp, result);
                    }
                }
            }
        } finally {
            synchronized (syncLock) {
                syncing = false;
            }
        }
        return synced;
    }

    public void reset() {
        // Clears both timestamps, so the next comparisons in syncAds and syncMeta run against
        // null.
        lastAdListTime = null;
        lastMetaTime = null;
    }

    /**
     * 받은 광고 목록을 필터링해 메모리와 DB, 메타 캐시에 반영합니다.
     *
     * @param isPreference {@code true}이면 노출 조건 검사를 건너뜀
     */
    public final synchronized void syncAdList(Context context,
            List<Ad> ads,
            boolean isPreference) {
        // Runs under this manager's lock, so it does not overlap loadFilters, loadFrequencies or a
        // posted filter removal.
        long startTime = System.currentTimeMillis();
        Logger2.info(TAG, "[Sync] Start remoteAdList{size=%d}, passFilter=%b", ads.size(),
                isPreference);
        Map<Integer, Ad> validAds = new HashMap<>();

        AdMediaCache.initCacheDirs(appContext);

        for (Ad adItem : ads) {
            // Ads past their end date are dropped before merging.
            if (TimeUtil2.isEndDatePassed(adItem.getEndDate())) {
                // ignore invalid ads
            } else {
                mergeAd(adItem);
                if (isPreference || isShowable(adItem)) {
                    // Duplicate ids are merged into the first instance with copyFrom, so the map
                    // holds one ad per id.
                    if (validAds.containsKey(adItem.getAdId())) {
                        Ad item = validAds.get(adItem.getAdId());
                        item.copyFrom(adItem);
                        validAds.put(item.getAdId(), item);
                    } else {
                        validAds.put(adItem.getAdId(), adItem);
                    }
                }
            }
        }
        Logger2.info(TAG, "[Sync] Filter finished time taken=%dms",
                System.currentTimeMillis() - startTime);
        // The list is cleared and refilled in place under its lock, sorted by Ad's natural order,
        // then saved to the DB.
        synchronized (adList) {
            adList.clear();
            adList.addAll(validAds.values());
            Collections.sort(adList);

            this.saveAdList();
        }
        // Rows not in the new list age out here.
        cleanupStaleAds();

        // The saved meta JSON is reparsed and given the new list; without it the current cache
        // just receives the list. Per-type counters are reset either way.
        MetaSlideStore store = MetaSlideStore.parse(AdIdPrefs.getMetaJson());
        if (store != null) {
            store.setAds(adList);
            synchronized (metaCache) {
                this.metaCache = store;
            }
        } else {
            this.metaCache.setAds(adList);
        }
        metaCache.clearCounters();

        if (AppConfigStore2.isLoggingImageLoadEnabled()) {
            AnalyticsHelper.trackVar("available_space", "image_load", "size",
                    AdMediaCache.getAvailableSpace(), "from", "sync_latest");
        }

        Logger2.info(TAG, "[Sync] Finished time taken=%dms", System.currentTimeMillis() - startTime);
    }

    public boolean applyMetaData(Context context, String timestamp, MetaSlideStore store) {
        boolean applied = true;
        try {
            // A timestamp containing "Access  Denied." (two spaces) rejects the update; a null
            // store also fails and keeps the old cache.
            if ((timestamp == null) || (!timestamp.contains("Access  Denied."))) {
                if (store != null) {
                    Logger2.error(TAG, "update meta data = %s", timestamp);
                    // The new store is given the current ads before it replaces the cache, then
                    // saved to prefs with its timestamp and recorded as lastMetaTime.
                    store.setAds(this.adList);

                    synchronized (this.metaCache) {
                        this.metaCache = store;
                    }

                    Gson gson = GsonUtils.gson;
                    gson.toJson(store);
                    AdIdPrefs.setMeta(timestamp, gson.toJson(store));
                    this.lastMetaTime = timestamp;
                } else {
                    Logger2.error(TAG, "parsing wrong metadata! %s", this.metaCache);
                    applied = false;
                }
            } else {
                applied = false;
            }
        } catch (Exception localException) {
            Logger2.error(TAG, "error=%s", localException.getMessage());
            FirebaseCrashlytics.getInstance().recordException(localException);
            return false;
        }
        return applied;
    }

    /**
     * 광고 목록을 적용합니다. 목록이 비어 있으면 DB에서 같은 타임스탬프의 광고를 읽습니다.
     */
    public final boolean applyAdList(Context context, String timestamp, List<Ad> ads) {
        boolean fromDatabase;
        // Null or empty ads means a reload: rows stamped with this timestamp are read from the DB
        // and applied without the showability check.
        if (ads != null && ads.size() != 0) {
            fromDatabase = false;
        } else {
            ads = queryAdsByTimestamp(timestamp);
            fromDatabase = true;
        }
        // An empty result keeps the current list and timestamp; the method returns true either
        // way.
        if (ads.size() <= 0) {
            Logger2.error(TAG, "new advertisement list is empty");
        } else {
            this.lastAdListTime = timestamp;
            syncAdList(context, ads, fromDatabase);
        }
        return true;
    }

    public List<Ad> getAdsForMeta(int metaType) {
        return this.metaCache.getCounter(metaType);
    }

    public final List<Ad> queryAdsByTimestamp(String timestamp) {
        try {
            // Exact match on lastUpdatedAt; DB errors give an empty list.
            return BookmarkStore.of(appContext, Ad.class)
                    .findWhere(String.format("lastUpdatedAt = '%s'", escapeQuotes(timestamp)));
        } catch (Exception e) {
            Logger2.error(TAG, "exception=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return new ArrayList<>();
        }
    }

    public List<MetaSlideWrapper> searchMetaSlides(String word) {
        List<MetaSlideWrapper> result = new ArrayList<MetaSlideWrapper>();
        // For every meta type, ads whose title contains the word (case-sensitive) become wrappers
        // around a slide of that type; an ad that throws is skipped.
        synchronized (metaCache) {
            for (int type : metaCache.getMetaTypes()) {
                for (Ad ad : getAdsForMeta(type)) {
                    try {
                        if (ad.getTitle() != null && ad.getTitle().contains(word)) {
                            MetaSlide metaData = MetaSlide.ofType(type);
                            result.add(MetaSlideWrapper.FACTORY.create(metaData, ad));
                        }
                    } catch (Throwable e) {
                    }
                }
            }
            return result;
        }
    }

    public final boolean passesTruncation(Ad ad) {
        // Checks in order, all but the last logging their reason: end date, the type 2 campaign
        // filter for type 25 ads, type 3 for type 24, the landing rule when configured, preferred
        // time, then the display condition.
        if (TimeUtil2.isEndDatePassed(ad.getEndDate())) {
            Logger2.warn(TAG, "TRUNCATION EXPIRED_AD: ad id=%s, campaign_id=%d, endDate=%s", ad
                    .getAdId(), ad.getAdCampaignId(), ad.getEndDate());
            return false;
        }
        if ((ad.isAdType25()) && (isFiltered(2, ad.getAdCampaignId()))) {
            Logger2.warn(TAG, "TRUNCATION EXPOSURE_CAMPAIGN_ID: ad id=%s, campaign_id=%d", ad
                    .getAdId(), ad.getAdCampaignId());
            return false;
        }
        if ((ad.isAdType24()) && (isFiltered(3, ad.getAdCampaignId()))) {
            Logger2.warn(TAG, "TRUNCATION LOWER_EXPOSURE_CAMPAIGN_ID: ad id=%s, campaign_id=%d", ad
                    .getAdId(), ad.getAdCampaignId());
            return false;
        }
        if ((AppConfigStore2.isFilterContentAdAfterLanding()) && (isAdType22(ad))) {
            Logger2.warn(TAG, "TRUNCATION FILTER_CONTENT_AD_AFTER_LANDING: ad id=%s, campaign_id=%d"
                    , ad.getAdId(), ad.getAdCampaignId());
            return false;
        }
        if (!ad.isInPreferTime()) {
            Logger2.warn(TAG, "TRUNCATION TIME_FILTER: ad id=%s, campaign_id=%d", ad.getAdId(), ad
                    .getAdCampaignId());
            return false;
        }
        if (!matchesDisplayCondition(ad)) {
            return false;
        }

        return true;
    }

    public boolean canShow(Ad ad) {
        // Outside limited mode the exposure status must be 1; in limited mode only the preferred
        // hours count.
        if (!AdIdManager.isLimitedMode()) {
            return getExposureStatus(ad) > 0;
        }
        return isInTimeWindow(ad);
    }

    /**
     * 지정된 타입의 필터에 아이디가 등록되어 있는지 확인합니다.
     */
    public boolean isFiltered(int filterType, int adId) {
        // Unknown filter types are never filtered.
        switch (filterType) {
            case 1:
                return oneTimeFilters.get(adId) != 0;
            case 2:
                return exposureFilters.get(adId);
            case 3:
                return lowerExposureFilters.get(adId);
        }
        return false;
    }

    public static void saveFrequency(AdFrequency frequency) throws Exception {
        try {
            // Declared to throw, but DB errors are caught, logged and reported here.
            BookmarkStore.of(appContext, AdFrequency.class).update(frequency);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** 빈도 정보를 IO 스레드에서 저장합니다. */
    public final void saveFrequencyAsync(AdFrequency frequency) {
        // Saved on an RxJava IO thread; the caller does not wait, and errors go to reportError.
        Observable.just(frequency)
                .subscribeOn(Schedulers.io())
                .subscribe(item -> saveFrequency(item), e -> reportError(e));
    }

    public static void reportError(Throwable t) throws Exception {
        FirebaseCrashlytics.getInstance().recordException(t);
    }

    public static AdManager getInstance() {
        return AdManager.InstanceHolder.INSTANCE;
    }

    public static void init(Context context) {
        // Only the first call acts. appContext is set before getInstance so the constructor sees
        // it; then the saved meta matrix is applied, followed by the newest stored ad list.
        if (appContext == null) {
            appContext = context;
            AdManager am = getInstance();
            if (am != null) {
                if (AdIdPrefs.getMetaJson() != null) {
                    am.applyMetaData(context, AdIdPrefs.getMetaTimestamp(),
                            MetaSlideStore.parse(AdIdPrefs.getMetaJson()));
                }
                String timestamp = getLastAdTimestamp(context);
                if (timestamp != null) {
                    am.applyAdList(context, timestamp, null);
                }
                NetworkUsageReceiver.sendPredownloadEvent("AdFunctionHelper:init");
            }
        }
    }

    public boolean isLockScreenEnabled() {
        if (AdIdManager.isLimitedMode()) {
            return false;
        }
        // The lock screen counts as enabled after at least 10 recorded unlocks, and never in
        // limited mode.
        return AdIdPrefs.getUnlockCount() >= 10;
    }

    /**
     * 잠금화면 이벤트를 보내고 해당 광고를 타입 1 필터에 추가합니다.
     *
     * @param context    컨텍스트
     * @param adId       광고 아이디
     * @param rewardType 보상 타입
     */
    public static void recordLockScreenEvent(Context context, int adId, int rewardType) {
        try {
            AdType adTypeinstance = new AdType();
            // Sends a click with code 4 and the reward type, then filters the ad by id with type
            // 1, which also removes it from memory.
            adTypeinstance.sendClick(context, adId, 4, rewardType);

            AdManager.getInstance().addFilter(1, adId);
        } catch (Exception e) {
            Logger2.error(TAG, "error=%s", e.getMessage());
        }
    }

    public void clearConfig(int id) {
        try {
            // Clears the stored config; errors are ignored.
            AdIdPrefs.clearConfig();
        } catch (Exception ignored) {
        }
    }
}
