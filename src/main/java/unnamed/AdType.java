/*
 * Tracks how long and how often ads are shown during one screen session, and reports events to a
 * server. addExposure stores or reuses a ContentExposure under the key from resolveKey and makes
 * it current. startTiming, updateDuration and stopTiming add elapsed wall-clock time to that
 * current exposure. Every send goes through dispatchRequest, or through requestAd when a
 * synchronous reply is wanted; both stop timing first, then pass the ad, mode, subType, position,
 * excluded ids, content source and placement on. resolveType rewrites the click type whenever a
 * session duration is set, and all instances share one static scheduler for delayed sends.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.util.SparseArray;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.ads.model.RenderContentAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AdType {
    public static final String TAG = Logger2.tagFor(AdType.class);
    /**
     * One scheduler thread shared by every instance, so delayed sends from dispatchRequest run one
     * after another.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static final Random random = new Random();
    /**
     * Supplies the duration read by getExposureDuration; while it is null that method gives -1 and
     * resolveType leaves click types unchanged.
     */
    public SessionInfo sessionInfo;
    /**
     * Read by resolveType to choose 100002 over 100001; no method in this class writes it.
     */
    public boolean flagged = false;
    /**
     * The exposure that updateDuration adds elapsed time to; addExposure replaces it.
     */
    public ContentExposure currentExposure;
    /**
     * Exposures keyed by resolveKey: the negated post id for posts, the ad id otherwise.
     */
    public SparseArray<ContentExposure> exposureMap;
    /**
     * Start of the span being timed, or -1 while timing is stopped; updateDuration adds time only
     * while this is above 0.
     */
    public long lastTimeMillis;
    /**
     * Ad whose type is sent as ad_type and whose ids the showing events use; set by addExposure.
     */
    public Ad currentAd = null;
    /**
     * mode, subType and position default to -1 and are passed unchanged into every request.
     */
    public int mode = -1;
    public int subType = -1;
    public int position = -1;
    public String contentSource = "";
    /**
     * Joined by getExcludedIdsString into a comma-separated request value.
     */
    public Set<Integer> excludedIds;
    /**
     * Its string value is sent with every request; it stays None unless set.
     */
    public Placement currentPlacement;

    /**
     * Each placement carries the lowercase string that is sent as the placement argument.
     */
    public enum Placement {
        None("none"),
        Offerwall("offerwall"),
        Notification("notification"),
        LockScreen("lockscreen");

        private String value;

        Placement(String _value) {
            value = _value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The only factory here that presets LockScreen; the plain constructor leaves None.
     */
    public static AdType createLockScreen() {
        AdType adType = new AdType();
        adType.currentPlacement = Placement.LockScreen;
        return adType;
    }

    public AdType() {
        // -1 keeps timing stopped until startTiming is called.
        lastTimeMillis = -1;
        currentExposure = null;
        exposureMap = new SparseArray<>();
        excludedIds = new HashSet<>();
        currentPlacement = Placement.None;
    }

    /**
     * Expects addExposure to have stored an entry for this ad, then refreshes its view count and
     * writes it back under the same key; a missing entry ends in the catch block, which logs and
     * reports it.
     */
    public void refreshExposure(Ad ad) {
        try {
            int key = resolveKey(ad);
            ContentExposure exp = exposureMap.get(key);
            int viewCount = AdManager.getInstance().getViewCount(ad.getAdId());
            exp.setViewCount(viewCount);
            exposureMap.put(key, exp);
        } catch (Exception e) {
            Logger2.error(TAG, "## LockScreen >> error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void stopTiming() {
        // Flushes the pending span before timing is marked stopped; resetting first would lose
        // that span.
        updateDuration();
        lastTimeMillis = -1;
    }

    public void addExposure(Ad ad) {
        try {
            int key = resolveKey(ad);
            ContentExposure exp = exposureMap.get(key);
            // A new exposure is built only the first time a key is seen, so the weather log and
            // dynamic marking happen once per key until removeExposure drops it.
            if (exp == null) {
                exp = new ContentExposure(ad.getAdId(), ad.getAdType(), ad.getImpressionLink(), ad.getImpressionTime());
                if (ad.getWeatherTarget() != null) {
                    sendWeatherInfo(ad);
                }
                if (ad.hasDynamicResource() || ad.isAdType39()) {
                    exp.markAsDynamic();
                }
            }
            // View count and post id are refreshed on every call, even for an exposure that
            // already exists.
            int viewCount = AdManager.getInstance().getViewCount(ad.getAdId());
            exp.setViewCount(viewCount);
            if (ad.getPostId() != -1) {
                exp.setPostId(ad.getPostId());
            }
            exp.prepare();
            exposureMap.put(key, exp);
            // Time accrued so far is credited to the previous exposure before currentExposure
            // switches to this one; swapping these two steps would credit it to the new ad.
            updateDuration();
            currentExposure = exp;
            setCurrentAd(ad);
            if (ad.isDirectType() || ad.isAdType24()) {
                AdManager.getInstance().filterExposure(ad);
            }
        } catch (Exception e) {
	        Logger2.error(TAG, "## LockScreen >> error=%s", e.getMessage());
	        FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Adds now minus lastTimeMillis to the current exposure and moves lastTimeMillis to now, so no
     * span is counted twice. For example, started at 1000 and called at 4000, it adds 3000 ms; a
     * next call at 5000 adds 1000.
     */
    public final void updateDuration() {
        if (lastTimeMillis > 0 && currentExposure != null) {
            long now = System.currentTimeMillis();
            currentExposure.addDuration(now - lastTimeMillis);
            lastTimeMillis = now;
        }

    }

    public final void resetContext(Context context) {
        AdIdManager.getInstance().getApi().prepare(context);
    }

    /**
     * Rewrites the click type only while the session duration is positive. SHOWING's start key or
     * 4 gets 100000 added, so 4 becomes 100004; any other type becomes 100002 if flagged,
     * otherwise 100001. With no session (-1) or zero duration, the type comes back as given.
     */
    public int resolveType(int clickType) {
        if (getExposureDuration() > 0) {
            if (clickType == EventKey.SHOWING.getStartKey() || clickType == 4) {
                return clickType + 100000;
            } else {
                if (isFlagged()) {
                    return 100002;
                }
                return 100001;
            }
        }
        return clickType;
    }

    /**
     * Returns the seconds from the current minute to a random target minute between 10 and 49 of
     * this or the next hour, ignoring seconds. Example: a draw of 20 gives target 30; at minute
     * 45, (30 - 45 + 60) % 60 = 45 minutes, returned as 2700. When the target equals the current
     * minute the result is 0, and dispatchRequest then sends at once.
     */
    public long randomDelay() {
        long delay = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            int currentMin = calendar.get(Calendar.MINUTE);
            // Adding 60 keeps the dividend non-negative, because Java's % keeps the sign of a
            // negative left side.
            delay = ((random.nextInt(40) + 10 - currentMin + 60) % 60) * 60;
        } catch (Exception e) {
	        Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return delay;
    }

    /**
     * Posts and plain ads share one map: a post id other than -1 is negated (post 12 gives key
     * -12); otherwise the ad id is the key.
     */
    public final int resolveKey(Ad ad) {
        int key = 0;
        if (ad.getPostId() != -1) {
            key = ad.getPostId()*-1;
        } else {
            key = ad.getAdId();
        }
        return key;
    }

    /**
     * A null ad is ignored. The Firebase event is logged only when the exposure had a positive
     * duration, but the entry is removed either way.
     */
    public void removeExposure(Ad ad) {
        if (null == ad) {
            return;
        }
        try {
            int key = resolveKey(ad);
            if (exposureMap.get(key) != null) {
                if (exposureMap.get(key).getDuration() > 0) {
                    AnalyticsHelper.logFirebaseEvent("remove", "exposure", "ad_id", ad.getAdId(), "duration",
                            exposureMap.get(key).getDuration());
                }
            }
            exposureMap.remove(key);
        } catch (Exception e) {
	        Logger2.error(TAG, "## LockScreen >> error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sends immediately with this instance's mode, subType and position.
     */
    public void sendClick(Context context, int ad_id, int click_type, int postId) {
        try {
            dispatchRequest(context, ad_id, click_type, mode, subType, position, 0, postId);
        } catch (Exception e) {
	        Logger2.error(TAG, "## LockScreen >> error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Timing is stopped before the request is built, so the last span is already in the exposures
     * and no time accrues afterwards. Arguments such as resolveType(click_type), the duration and
     * the excluded ids are evaluated now, even for a delayed send.
     */
    public final void dispatchRequest(Context context, int ad_id, int click_type, int mode, int subType, int position, long delay, int postId) {
        resetContext(context);
        try {
            // Falls back to click_type as the ad type when no ad has been set.
            int ad_type = (currentAd != null) ? currentAd.getAdType() : click_type;
            Logger2.debug("TAG",
                    "## LockScreen >> send: click_type=%d, ad_type=%d, delay=%d, body=%s", click_type, ad_type, delay, exposureMap.toString());
            stopTiming();
            // A zero or negative delay starts a new thread at once.
            if (delay <= 0) {
                ApiRequestThread t = new ApiRequestThread(context.getApplicationContext(), resolveType(click_type),
                        ad_id, ad_type, getExposureDuration(), this, mode, subType,
                        position, postId, getExcludedIdsString(), contentSource, currentPlacement.getValue());
                t.start();
            } else if (delay > 0) {
                // After delay seconds the scheduler calls the ApiRequestThread's run method on its
                // own single worker thread; it does not start it as a separate thread.
                scheduler.schedule(new ApiRequestThread(context.getApplicationContext(), resolveType(click_type),
                        ad_id, ad_type, getExposureDuration(), this, mode, subType,
                        position, postId, getExcludedIdsString(), contentSource, currentPlacement.getValue()),
                        delay, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
	        Logger2.error(TAG, "## LockScreen >> error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Close event: ad id -1, click type 4 and post id -1. With a positive session duration,
     * resolveType turns 4 into 100004.
     */
    public void sendClose(Context context) {
        try {
            int ad_id = -1;
            int click_type = 4;
            dispatchRequest(context, ad_id, click_type, mode, subType, position, 0, -1);
        } catch (Exception e) {
	        Logger2.error(TAG, "## LockScreen >> error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void sendShowing(Context context) {
        try {
            // Skipped when no exposure was recorded; otherwise it reads currentAd, which
            // addExposure set.
            if (exposureMap.size() > 0) {
                int click_type = EventKey.SHOWING.getStartKey();
                dispatchRequest(context, currentAd.getAdId(), click_type, mode, subType, position, 0, currentAd.getPostId());
            }
        } catch (Exception e) {
	        Logger2.error(TAG, "## LockScreen >> error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void sendShowingWithDelay(Context context) {
        try {
            if (exposureMap.size() > 0) {
                long delay = randomDelay();
                int click_type = EventKey.SHOWING.getStartKey();
                // The cast assumes every type-30 ad is a RenderContentAd; any other class falls
                // into the catch block, and then no event is sent.
                if (currentAd.getAdType() == 30) {
                    AdContentManager.getInstance(context).addAd(context, (RenderContentAd)currentAd);
                }
                dispatchRequest(context, currentAd.getAdId(), click_type, mode, subType, position, delay, currentAd.getPostId());
            }
        } catch (Exception e) {
	        Logger2.error(TAG, "## LockScreen >> error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Synchronous counterpart of dispatchRequest. It calls the API directly instead of through a
     * thread, forwards the response body to AdManager.handleServerResponse and returns the result,
     * or null if anything throws.
     */
    public final ApiResult<Object> requestAd(Context context, int ad_id, int click_type, int mode, int subType, int position, int postId) {
        resetContext(context);
        try {
            int ad_type = (currentAd != null) ? currentAd.getAdType() : click_type;
            stopTiming();
            ApiResult<Object> result = AdIdManager.getInstance().getApi().requestAdData(context.getApplicationContext(), resolveType(click_type),
                    ad_id, ad_type, getExposureDuration(), this, mode, subType,
                    position, postId, getExcludedIdsString(), contentSource, currentPlacement.getValue());
            AdManager.getInstance().handleServerResponse(context, ad_id, click_type, result.getJson());
            return result;
        } catch (Exception e) {
	        Logger2.error(TAG, "## LockScreen >> error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    /**
     * Logs a weather_info event holding a timestamp, the location, Lambert coordinates derived
     * from it, and eight weather values. Each missing weather value becomes -1 through optInt;
     * with no last location, all four coordinate strings are -1.
     */
    public final void sendWeatherInfo(Ad ad) {
        try {
            JSONObject weatherInfo = AdIdPrefs.getWeatherInfo();
            String longitude, latitude, lambertX, lambertY;
            Location location = LocationReporter.getLastLocation();
            if (location != null) {
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                LambertCoordinate lambertCoordinate = LambertCoordinate.fromLatLon(location.getLatitude(), location.getLongitude());
                lambertX = String.valueOf(lambertCoordinate.getX());
                lambertY = String.valueOf(lambertCoordinate.getY());
            } else {
                longitude = "-1";
                latitude = "-1";
                lambertX = "-1";
                lambertY = "-1";
            }
            long now = System.currentTimeMillis();
            // Formatted in the device's default locale and time zone.
            String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now));
            AdManager.getInstance().logEvent(EventLog.Category.COMMON_CLIENT, "exposure", "weather_info", false, "info1", nowTime, "info2",
                    longitude, "info3", latitude, "info4", lambertX, "info5", lambertY, "num1", ad.getAdId(), "num2",
                    weatherInfo.optInt("dust", -1), "num3", weatherInfo.optInt("ultra_dust", -1), "num4",
                    weatherInfo.optInt("humidity", -1), "num5", weatherInfo.optInt("temperature", -1), "num6",
                    weatherInfo.optInt("ultra_violet", -1), "num7", weatherInfo.optInt("rain", -1), "num8",
                    weatherInfo.optInt("snow", -1), "num9", ad.getAdCampaignId());
        } catch (Exception e) {
	        Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Stores playback stats on the exposure found by resolveKey and does nothing if none exists.
     * When maxDuration is not positive, visibleDuration is 0 and the exposure's start is 0, both
     * durations are zeroed. Otherwise maxDuration is raised to the stored maximum, and stats are
     * written only when the start is not -1 and not after visibleDuration.
     */
    public void updateStats(Ad ad, long maxDuration, long visibleDuration, String customImpressionLink, long contentDuration, int rewardSeqNo, boolean isFinal) {
        try {
            ContentExposure exp = exposureMap.get(resolveKey(ad));
            if(exp==null) return;
            long startedAt = exp.getStartedAt();
            if ((maxDuration <= 0) && (visibleDuration == 0) && (startedAt == 0)) {
                exp.setTotalDuration(0);
                exp.setVisibleDuration(0);
            } else {
                long visibleDurationTemp;
                long startedTime = exp.getStartedAt();
                long maxTime = exp.getMaxDuration();
                if(maxTime > maxDuration) {
                    maxDuration = maxTime;
                }
                if (startedTime != -1 && startedTime <= visibleDuration) {
                    // Visible time within 500 of the maximum snaps to the maximum: with max 10000,
                    // visible 9600 records 10000, while visible 9000 stays 9000.
                    if (maxDuration - visibleDuration < 500) {
                        visibleDurationTemp = maxDuration;
                    } else {
                        visibleDurationTemp = visibleDuration;
                    }
                    exp.setTotalDuration(maxDuration);
                    exp.setVisibleDuration(visibleDurationTemp);
                    // The arguments go to these setters by position: customImpressionLink to
                    // setContentSource, contentDuration to setSequence, rewardSeqNo to setStatus.
                    exp.setContentSource(customImpressionLink);
                    exp.setSequence(contentDuration);
                    exp.setStatus(rewardSeqNo);
                    exp.setCompleted(isFinal);
                }
            }
        } catch (Exception e) {
	        Logger2.error(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Records how the ad's video played on its exposure (times in ms): the video's length as the
     * total duration, the time watched as the visible duration, the repeats as the sequence, and
     * completed once the whole video was watched.
     */
    public void addVideoExposure(Ad ad, long playTime, long duration, long startTime, long endTime, int repeatCount, boolean soundOn) {
        ContentExposure exp = exposureMap.get(resolveKey(ad));
        if (exp == null) {
            return;
        }
        exp.setTotalDuration(duration);
        exp.setVisibleDuration(playTime);
        exp.setSequence(repeatCount);
        exp.setCompleted(duration > 0 && playTime >= duration);
    }

    /** Extra values the lock screen attaches to the current exposure (none by default). */
    public Object extra;
    /** The slide position the lock screen saved for this session. */
    public int savedPosition;
    /** The current ad's rank in the slide order. */
    public int rank;
    /** The URL the click being committed opened. */
    public String clickUrl;

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setSavedPosition(int savedPosition) {
        this.savedPosition = savedPosition;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPlacement(Placement pl) {
        this.currentPlacement = pl;
    }

    public void startTiming() {
        lastTimeMillis = System.currentTimeMillis();
    }

    public int getExposureDuration() {
        return sessionInfo != null ? sessionInfo.duration : -1;
    }

    public String getExcludedIdsString() {
        // Strips brackets and spaces from the set's toString, so {3, 7} becomes 3,7, in the set's
        // iteration order.
        return excludedIds.toString().replaceAll("\\[|\\]| ", "");
    }

    public SparseArray<ContentExposure> getExposureMap() {
        return exposureMap;
    }

    public boolean hasExposures() {
        return exposureMap.size() > 0;
    }

    public boolean hasNoExposures() {
        return exposureMap.size() == 0;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Uses the stored mode, subType and position.
     */
    public ApiResult<Object> requestAdWithDefaults(Context ctx, int adId, int clickType, int postId) {
        return requestAd(ctx, adId, clickType, mode, subType, position, postId);
    }

    public void setContentSource(String contentSource) {
        this.contentSource = contentSource;
    }

    /**
     * Keeps the caller's set object itself, so later changes to it show up in later requests.
     */
    public void setExcludedIds(Set<Integer> excludedIds) {
        this.excludedIds = excludedIds;
    }

    public void setCurrentAd(Ad currentAd) {
        this.currentAd = currentAd;
    }
}
