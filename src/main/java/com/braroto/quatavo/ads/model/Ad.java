/*
 * Holds one advertisement record, as it arrives from the server and as it is kept in a local
 * table, and turns it into the subclass that handles its ad type. Records come in through Gson
 * (parseList or AdAdapter) or through fromCursor. Each path ends in an instance of the class that
 * classForType picks, filled by copyFrom or initFields, and toContentValues writes the same
 * columns back. Rewards, frequency caps, impression tracking and browser choice are read on demand
 * from the adTypeOption JSON object, and getAdTypeOption creates an empty object on first access
 * when none was stored. openAd stamps and saves the action start through AdManager before it
 * builds and launches the intent from createIntent.
 */
package com.braroto.quatavo.ads.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.quatavo.AbstractMainApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.braroto.ads.LockScreenNativeAdItem;
import com.braroto.quatavo.model.GlobalParcelable;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.moves.R;
import com.braroto.repository.Column;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdIdManager;
import unnamed.AdLaunchHelper;
import unnamed.AdManager;
import unnamed.AdMediaCache;
import unnamed.AdCategory;
import unnamed.ApiResult;
import unnamed.ContentValuesMapper;
import unnamed.CursorWrapper;
import unnamed.EventKey;
import unnamed.Logger2;
import unnamed.ModuleInfo;
import unnamed.Region;
import unnamed.RewardStep;
import unnamed.RewardType;
import unnamed.TextHelper;
import unnamed.UserSaveEntry;
import unnamed.WindowUtil;

/**
 * The version here equals the highest since value among the Column annotations below (9, on
 * targetOsVer), which range from 1 to 9.
 */
@ModuleInfo(name = "advertisement", version = 9)
public class Ad extends GlobalParcelable implements Comparable<Ad>, ContentValuesMapper<Ad>, Cloneable {
    public static final String TAG = Logger2.makeTag(Ad.class);
    /**
     * A single shared static object that getImpressionTracking returns when there is no impression
     * link, so callers must only read from it; a key added to it would show up for every ad.
     */
    public static final JSONObject EMPTY_OPTIONS = new JSONObject();
    /**
     * A sentinel set holding only -1. copyFrom treats it, and an empty set, as "no meta types
     * given" and replaces it with a set holding the ad's display code.
     */
    public static final Set<Integer> DEFAULT_META_TYPES = Collections.unmodifiableSortedSet(new TreeSet<>(
            Collections.singletonList(-1))
    );

    /**
     * Primary key of the table; getAdKey and getAdId both return it, and copyTrackingFrom uses it
     * to look up the view count in AdManager.
     */
    @SerializedName("id")
    @Column(primary = true, since = 1, type = Column.Type.INTEGER)
    protected int adId;

    /**
     * Drives classForType, getRewardTypeEnum, the group checks and getDisplayCode, so it must be
     * set before any of those are used.
     */
    @SerializedName("ad_type")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int adType;

    @SerializedName("uri")
    @Column(indexed = true, since = 1, type = Column.Type.TEXT)
    protected String uri;

    @SerializedName("reward")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int reward;

    @SerializedName("reward_view")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int rewardView;

    @SerializedName("category")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String category;

    /**
     * Has no SerializedName; its value is set from the table in fromCursor or from AdManager's
     * view count in copyTrackingFrom.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int savedViewCount;

    @Column(since = 1, type = Column.Type.INTEGER)
    protected long installationTime;

    /**
     * The whole-number part of the sort score; a value of 10 or more counts as high priority and
     * moves group A ads from display code 1 to 2.
     */
    @SerializedName("priority")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int priority;

    /**
     * Added to priority in getSortScore, so it orders ads within the same priority.
     */
    @SerializedName("ordering")
    @Column(since = 1, type = Column.Type.REAL)
    protected double ordering;

    @SerializedName("age_from")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int ageFrom;

    @SerializedName("age_to")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int ageTo;

    @SerializedName("sex")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int sex;

    /**
     * Hour bounds compared with the hour of day in Asia/Seoul by isInPreferTime; both at 0 means
     * no window.
     */
    @SerializedName("prefer_time_from")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int preferTimeFrom;

    @SerializedName("prefer_time_to")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int preferTimeTo;

    @SerializedName("residence1")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int residence1;

    @SerializedName("residence2")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int residence2;

    @SerializedName("marriage")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int marriage;

    @SerializedName("range")
    @Column(since = 1, type = Column.Type.REAL)
    protected double range;

    @SerializedName("lati")
    @Column(since = 1, type = Column.Type.REAL)
    protected double lati;

    @SerializedName("longi")
    @Column(since = 1, type = Column.Type.REAL)
    protected double longi;

    /**
     * Epoch milliseconds written by markActionStarted. initFields resets both timestamps to 0, so
     * fromCursor sets them again after calling it.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    protected long actionStartedAt;

    @Column(since = 1, type = Column.Type.INTEGER)
    protected long actionEndedAt;

    @SerializedName("tstore_url")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String tstoreUrl;

    @SerializedName("popup_message")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String message;

    @SerializedName("coupon_access_type")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int couponType;

    @SerializedName("package_check")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String packageCheck;

    @SerializedName("seg_filter")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String segFilter;

    @SerializedName("title")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String title;

    @SerializedName("target_device")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String targetDevice;

    @SerializedName("cpf_filter")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String cpfFilter;

    @SerializedName("d_day_filter")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int dDayFilter;

    @SerializedName("pre_install_filter")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String preInstallFilter;

    @SerializedName("cpa_package_name")
    @Column(indexed = true, since = 1, type = Column.Type.TEXT)
    protected String packageName;

    @SerializedName("sub_message")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String subMessage;

    /**
     * Stored as TEXT through getRegionsString ("lat,lng,radius" joined by ';') and split back into
     * Region objects in fromCursor.
     */
    @SerializedName("region_filters")
    @Column(since = 1, type = Column.Type.TEXT)
    protected List<Region> regions;

    @SerializedName("multi_app_target")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String multiAppTargetFilter;

    @SerializedName("image_path")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String imagePath;

    @SerializedName("ad_campaign")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int adCampaignId;

    @SerializedName("multi_device_filter")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String multiDeviceFilter;

    @SerializedName("clusters")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String clusters;

    /**
     * -1 by default; isPostAd needs a positive id together with postType 0.
     */
    @SerializedName("post_id")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int postId = -1;

    @SerializedName("retargeting")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int retargeting = 0;

    @SerializedName("post_type")
    @Column(since = 1, type = Column.Type.INTEGER)
    protected int postType = 0;

    /**
     * May hold the literal string "null" from a source; getEndDate turns that into a real null.
     */
    @SerializedName("end_date")
    @Column(since = 4, type = Column.Type.TEXT)
    protected String endDate;

    @SerializedName("alt_title")
    @Column(since = 1, type = Column.Type.TEXT)
    protected String altTitle;

    @SerializedName("render_type")
    @Column(since = 7, type = Column.Type.INTEGER)
    protected int renderType;

    /**
     * 0 means no template, which is what hasTemplate tests.
     */
    @SerializedName("template_id")
    @Column(since = 5, type = Column.Type.INTEGER)
    protected int templateId;

    @SerializedName("components_url")
    @Column(since = 7, type = Column.Type.TEXT)
    protected String componentsUrl;

    @SerializedName("template_components")
    @Column(since = 7, type = Column.Type.TEXT)
    protected JSONObject templateComponents;

    @SerializedName("view_item")
    @JsonAdapter(GsonUtils.String2JsonAdapter.class)
    @Column(since = 5, type = Column.Type.TEXT)
    protected JSONObject viewItem;

    /**
     * Table default -1 for rows written before this column existed.
     */
    @SerializedName("registered_from")
    @Column(defaults = "-1", since = 2, type = Column.Type.INTEGER)
    protected int registeredFrom;

    @SerializedName("registered_to")
    @Column(defaults = "-1", since = 2, type = Column.Type.INTEGER)
    protected int registeredTo;

    @SerializedName("user_type")
    @Column(defaults = "0", since = 3, type = Column.Type.INTEGER)
    protected int userType;

    /**
     * Starts as the shared sentinel; copyFrom replaces it with a new TreeSet instead of adding to
     * the shared, unmodifiable default.
     */
    @SerializedName("meta_types")
    @Column(since = 6, type = Column.Type.TEXT)
    protected Set<Integer> metaTypes = DEFAULT_META_TYPES;

    @SerializedName("weather_target")
    @Column(since = 8, type = Column.Type.TEXT)
    protected String weatherTarget;

    /**
     * Path of the cached image file on the device; "" means none. copyFrom deletes the old file
     * when the path is replaced by a different one.
     */
    @Column(since = 1, type = Column.Type.TEXT)
    protected String localImagePath = "";

    /**
     * Null when no option was given; getOptionInt, getOptionString and the frequency, impression
     * and reward getters all read from it.
     */
    @JsonAdapter(GsonUtils.String2JsonAdapter.class)
    @SerializedName("ad_type_option")
    @Column(since = 1, type = Column.Type.TEXT)
    protected JSONObject adTypeOption;

    /**
     * Has no SerializedName; parseList stamps every parsed ad with the caller's value, and the
     * column is indexed for lookups by update time.
     */
    @Column(indexed = true, since = 1, type = Column.Type.TEXT)
    protected String lastUpdatedAt;

    /**
     * Read through hasDynamicResource and getDynamicResourceFile; only its "url" key is used here.
     */
    @SerializedName("dynamic_resource_name")
    @Column(since = 1, type = Column.Type.TEXT)
    protected JSONObject dynamicResourceMap;

    /**
     * The only column added at version 9.
     */
    @SerializedName("target_os_ver")
    @Column(since = 9, type = Column.Type.INTEGER)
    protected int targetOsVer = 0;
    /**
     * These extras carry no Column annotation and are not touched by toContentValues, fromCursor
     * or copyFrom, so they are lost on save, reload and toSubtype.
     */
    public boolean extraFlag;
    public String extraText;
    public int extraCount;
    public String extraLabel;
    public List<String> extraList;

    /**
     * A random value in [0, 0.001) added to the sort score, so ads with equal priority and
     * ordering come out in a random order; initFields and copyFrom each draw a new one.
     */
    public float sortJitter;
    /**
     * -1 until setRank is called; not stored and not copied by copyFrom.
     */
    public int rank = -1;


    // region Factory methods
    public static Ad resolve(Ad item) {
        return item.toSubtype();
    }

    /**
     * Gson adapter that parses with its own Gson instance, then converts the result to its
     * subclass; a failure gives an UnsupportedAd placeholder instead of ending the outer parse
     * with an exception.
     */
    public static class AdAdapter extends TypeAdapter<Ad> {
        /**
         * A separate instance from GsonUtils.gson, static and public, so every AdAdapter shares
         * it.
         */
        public static Gson gson = GsonUtils.newGsonBuilder().create();

        @Override
        public void write(JsonWriter out, Ad value) throws IOException {
        }

        @Override
        public Ad read(JsonReader in) throws IOException {
            try {
                // Parses into a base Ad first; toSubtype then reads adType from it, so the JSON
                // must carry ad_type for the right subclass to be chosen.
                Ad item = gson.fromJson(in, Ad.class);
                return Ad.resolve(item);
            } catch (Exception e) {
                // On failure the exception goes to Crashlytics, the remaining values at the
                // current level are skipped and the object is closed, then the placeholder is
                // returned.
                FirebaseCrashlytics.getInstance().recordException(e);
                while (in.hasNext()) in.skipValue();
                in.endObject();
                e.printStackTrace();
                return new UnsupportedAd();
            }
        }
    }

    public static List<Ad> parseList(String jsonString, String lastUpdatedAt) {
        try {
            // Parses a JSON array with the shared GsonUtils instance, then overwrites
            // lastUpdatedAt on every parsed ad with the one value the caller passed.
            List<Ad> ads = GsonUtils.gson.fromJson(jsonString, TypeToken.getParameterized(List.class, Ad.class).getType());
            if (ads != null) {
                for (Ad ad : ads) {
                    ad.lastUpdatedAt = lastUpdatedAt;
                }
            }
            // A null result from Gson, for example for an empty input string, is returned as null;
            // only a thrown exception leads to the empty list below.
            return ads;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return new ArrayList<>();
    }

    /**
     * Several categories share one subclass here. A category with no case reaches default and
     * throws, which toSubtype turns into an UnsupportedAd and fromCursor into a null result.
     */
    public static Class classForType(int adType) {
        Class model;
        switch (AdCategory.fromValue(adType)) {
            case CPC:
            case PARAMS_CPV:
            case LOWER_CPC:
            case CPC_CONDITION:
            case SEQUENCE:
            case PARAMS_INFO:
            case VERTICAL_VIDEO:
                model = CostPerClickAd.class;
                break;

            case CPI_START:
            case CPI_TSTORE:
                model = CostPerInstallAd.class;
                break;

            case CPA_START:
            case CPA_STS:
            case LIKE:
            case CPA_CONDITION:
                model = CostPerActionAd.class;
                break;

            case CPE:
                model = CostPerEventAd.class;
                break;

            case VIDEO_SHOWING_GUARANTEE:
                model = CostPerClickToPlayVideoAd.class;
                break;

            case INFORMATION:
            case VIDEO_CONTENT:
                model = ContentAd.class;
                break;

            case FACEBOOK_AUDIENCE_NETWORK:
                model = AudienceNetworkAd.class;
                break;

            case RENDER_CONTENT:
            case WEBVIEW_RENDER:
            case WEBVIEW_YOUTUBE:
                model = RenderContentAd.class;
                break;

            // Ad network items map to LockScreenNativeAdItem, which is also built through
            // toSubtype and so needs a public no-argument constructor.
            case AD_NETWORK:
                model = LockScreenNativeAdItem.class;
                break;

            // This category maps to the UnsupportedAd placeholder rather than throwing.
            case AD_NETWORK_ADMOB_NATIVE:
                model = UnsupportedAd.class;
                break;

            default:
                // Locale.getDefault only affects how the number is printed in the message.
                throw new IllegalStateException(String.format(Locale.getDefault(), "Unknown adType=%d", adType));
        }

        return model;
    }

    /**
     * Maps an ad type to the base ad type it is grouped under; anything unlisted maps to 1.
     */
    /**
     * The event key a click on an ad of this type is reported with: content for content ads
     * (22, 30 and the rendered ones), video content for 27, CPC otherwise.
     */
    public static int toContentType(int adType) {
        switch (adType) {
            case 22:
            case 30:
            case 33:
            case 34:
            case 38:
            case 39:
                return EventKey.CONTENT.getStartKey();
            case 27:
                return EventKey.VIDEO_CONTENT.getStartKey();
            default:
                return EventKey.CPC.getStartKey();
        }
    }

    /**
     * Examples of the mapping: 12 gives 6, 14 and 32 give 8, 21 and 23 come back unchanged, and 27
     * or 99 give 1.
     */
    public static int normalizeAdType(int adType) {
        switch (adType) {
            case 0:
                return 0;
            case 2:
                return 2;
            case 6:
            case 12:
                return 6;
            case 8:
            case 14:
            case 15:
            case 18:
            case 20:
            case 32:
                return 8;
            case 21:
            case 23:
                return adType;
            case 26:
                return 26;
            case 127:
                return 127;
            default:
                return 1;
        }
    }

    /** Whether the slide pages through several contents (shows the multi-content indicator). */
    public boolean hasMultipleContents() {
        return false;
    }

    /**
     * The base class treats every ad as enabled; a subclass can override this.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * 개별적인 광고타입에 따라서 하위 객체로 변환한 후 반환한다
     */
    public final Ad toSubtype() {
        // Callers never get null from here: the result is this, a filled subclass instance, or an
        // UnsupportedAd when classForType throws or instantiation fails.
        try {
            Class<?> type = classForType(adType);
            if (type.equals(Ad.class)) return this;

            // newInstance needs a public no-argument constructor on each subclass. copyFrom runs
            // on the new instance, so the display code it computes for metaTypes uses that
            // subclass's overrides such as isCpcOnly. copyTrackingFrom then replaces
            // savedViewCount with AdManager's count.
            Ad item = (Ad) type.newInstance();
            item.copyFrom(this);
            item.copyTrackingFrom(this);
            return item;
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return new UnsupportedAd();
        }
    }
    // endregion

    public void initFields(int adId, int adType, String uri, int reward, int rewardView, String category, int ageFrom, int ageTo, int sex, int preferTimeFrom, int preferTimeTo, int residence1, int residence2, int priority, double ordering, double longi, double lati, int marriage, double range, String tstoreUrl, String message, int couponType, String packageCheck, String segFilter, String title, String targetDevice, String cpfFilter, int dDayFilter, String preInstallFilter, String packageName, String subMessage, List<Region> regions, String multiAppTargetFilter, String imagePath, int adCampaignId, String multiDeviceFilter, String clusters, String adTypeOption, int postId, int retargeting, String dynamicResourceMap, String altTitle, int postType, String endDate, int renderType, int templateId, String componentsUrl, JSONObject templateComponents, JSONObject viewItem, int registeredFrom, int registeredTo, int userType, Set<Integer> metaTypes, String weatherTarget, int targetOsVer) {
        // Assigns every stored field except the tracking ones. The caller must set the view count,
        // local image path, timestamps, installation time and lastUpdatedAt afterwards, as
        // fromCursor does.
        Random random = new Random();
        this.adId = adId;
        this.adType = adType;
        this.uri = uri;
        this.reward = reward;
        this.rewardView = rewardView;
        this.category = category;
        this.ageFrom = ageFrom;
        this.ageTo = ageTo;
        this.sex = sex;
        this.preferTimeFrom = preferTimeFrom;
        this.preferTimeTo = preferTimeTo;
        this.residence1 = residence1;
        this.residence2 = residence2;
        this.priority = priority;
        this.ordering = ordering;
        this.longi = longi;
        this.lati = lati;
        this.marriage = marriage;
        this.range = range;
        this.tstoreUrl = tstoreUrl;
        this.message = message;
        this.couponType = couponType;
        this.packageCheck = packageCheck;
        this.segFilter = segFilter;
        // A fresh jitter in [0, 0.001) for tie-breaking in getSortScore.
        this.sortJitter = random.nextFloat() / 1000;
        // Both action timestamps are reset here, so any stored values must be applied after this
        // call.
        setActionStartedAt(0);
        setActionEndedAt(0);
        this.title = title;
        this.targetDevice = targetDevice;
        this.cpfFilter = cpfFilter;
        this.dDayFilter = dDayFilter;
        this.preInstallFilter = preInstallFilter;
        this.packageName = packageName;
        this.subMessage = subMessage;
        this.multiAppTargetFilter = multiAppTargetFilter;
        this.multiDeviceFilter = multiDeviceFilter;
        this.clusters = clusters;
        this.imagePath = imagePath;
        this.adCampaignId = adCampaignId;
        this.postId = postId;
        this.retargeting = retargeting;
        this.altTitle = altTitle;
        this.postType = postType;
        this.endDate = endDate;
        this.renderType = renderType;
        this.templateId = templateId;
        this.componentsUrl = componentsUrl;
        this.templateComponents = templateComponents;
        this.viewItem = viewItem;
        this.registeredFrom = registeredFrom;
        this.registeredTo = registeredTo;
        this.userType = userType;
        this.metaTypes = metaTypes;
        this.weatherTarget = weatherTarget;
        this.targetOsVer = targetOsVer;
        // The three JSON-backed fields go through their setters. A blank option string clears
        // adTypeOption, malformed option JSON leaves the previous value, and an empty or "null"
        // resource string leaves dynamicResourceMap as it was.
        setRegions(regions);
        parseAdTypeOption(adTypeOption);
        setDynamicResource(dynamicResourceMap);
    }

    /**
     * Reads the adTypeOption field directly without creating it. It returns -1 when the option
     * object is null, the section is missing or not an object, the key is missing, or the value is
     * not an int, so a stored -1 looks the same. Example: {"special_icon":{"special_icon_type":2}}
     * gives 2 for ("special_icon", "special_icon_type").
     */
    public final int getOptionInt(String section, String option) {
        try {
            JSONObject jsonObj = adTypeOption.getJSONObject(section);
            if (jsonObj.has(option))
                return jsonObj.getInt(option);
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Same lookup as getOptionInt, but every failure case gives null instead of -1.
     */
    public final String getOptionString(String section, String option) {
        try {
            JSONObject jsonObj = adTypeOption.getJSONObject(section);
            if (jsonObj.has(option))
                return jsonObj.getString(option);
        } catch (Exception e) {
        }
        return null;
    }

    /** Display condition expression ({key} placeholders, see AdManager.matchesDisplayCondition); null when none. */
    public String getDisplayCondition() {
        // An empty or absent value becomes null, so callers only test for null.
        if (adTypeOption == null) {
            return null;
        }
        String value = adTypeOption.optString("display_condition", "");
        return value.isEmpty() ? null : value;
    }

    /** Days within which the first use of the usage-check packages must lie; 0 = no limit. */
    public int getUsageDays() {
        return adTypeOption == null ? 0 : adTypeOption.optInt("usage_days", 0);
    }

    /** Placement id of an ad network ad (ad_type_option "network_placement"); null when none. */
    public String getNetworkPlacement() {
        if (adTypeOption == null) {
            return null;
        }
        String value = adTypeOption.optString("network_placement", "");
        return value.isEmpty() ? null : value;
    }

    /**
     * The base class has no event key; a subclass can override this.
     */
    public EventKey getInfo() {
        return null;
    }

    public int getSpecialIconType() {
        return getOptionInt("special_icon", "special_icon_type");
    }

    public String getSpecialIconImage() {
        return getOptionString("special_icon", "special_icon_image");
    }

    /**
     * Sound is on only when the value prints as "1": the string "1" or the number 1 turns it on,
     * while true or "yes" leave it off. A null option object leaves it off.
     */
    public boolean isSoundOn() {
        boolean soundOn = false;
        if (adTypeOption != null) {
            try {
                soundOn = adTypeOption.optString("sound_on").equals("1");
            } catch (Exception e) {
                Logger2.d(TAG, "error=%s", e.getMessage());
            }
        }
        return soundOn;
    }

    /**
     * A blank string clears the option. On malformed JSON the error is only logged and the
     * previous adTypeOption stays in place.
     */
    public void parseAdTypeOption(String adTypeOption) {
        if (TextHelper.isBlank(adTypeOption)) {
            setAdTypeOption(null);
            return;
        }

        try {
            setAdTypeOption(new JSONObject(adTypeOption));
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Copies every stored field from item into this instance. The copy is shallow, so the JSON
     * objects, the region list and the meta type set are shared with item.
     */
    public void copyFrom(Ad item) {
        adId = item.getAdId();
        adType = item.getAdType();
        uri = item.getUri();
        reward = item.getReward();
        rewardView = item.getRewardView();
        category = item.getCategory();
        ageFrom = item.getAgeFrom();
        ageTo = item.getAgeTo();
        sex = item.getSex();
        preferTimeFrom = item.getPreferTimeFrom();
        preferTimeTo = item.getPreferTimeTo();
        residence1 = item.getResidence1();
        residence2 = item.getResidence2();
        priority = item.getPriority();
        ordering = item.getOrdering();
        // A new jitter is drawn rather than copied, so among equal scores the copy may sort
        // differently from item.
        sortJitter = new Random().nextFloat() / 1000;
        longi = item.getLongi();
        lati = item.getLati();
        marriage = item.getMarriage();
        range = item.getRange();
        actionStartedAt = item.getActionStartedAt();
        actionEndedAt = item.getActionEndedAt();
        tstoreUrl = item.getTstoreUrl();
        message = item.getMessage();
        couponType = item.couponType;
        packageCheck = item.getPackageCheck();
        segFilter = item.getSegFilter();
        title = item.getTitle();
        targetDevice = item.getTargetDevice();
        cpfFilter = item.getCpfFilter();
        dDayFilter = item.getDDayFilter();
        preInstallFilter = item.getPreInstallFilter();
        packageName = item.getPackageName();
        subMessage = item.getSubMessage();
        multiAppTargetFilter = item.getMultiAppTargetFilter();
        multiDeviceFilter = item.getMultiDeviceFilter();
        clusters = item.getClusters();
        imagePath = item.getImagePath();
        adCampaignId = item.getAdCampaignId();
        postId = item.getPostId();
        postType = item.getPostType();
        // If this instance already points at a cached image that differs from item's, that file is
        // deleted before the path is replaced. A new instance starts with "" and deletes nothing.
        if (localImagePath != null && !localImagePath.equals("") && !localImagePath.equals(item.getLocalImagePath()))
            AdMediaCache.deleteFile(localImagePath);
        localImagePath = item.getLocalImagePath();
        altTitle = item.altTitle;
        lastUpdatedAt = item.lastUpdatedAt;
        endDate = item.endDate;
        renderType = item.renderType;
        templateId = item.templateId;
        componentsUrl = item.componentsUrl;
        templateComponents = item.templateComponents;
        viewItem = item.viewItem;
        metaTypes = item.metaTypes;
        // Runs after adType and priority are copied, because getDisplayCode reads them. Example: a
        // type 8 ad with priority 12 and the default {-1} ends with metaTypes {2}. metaTypes must
        // not be null at this point.
        if (metaTypes.isEmpty() || DEFAULT_META_TYPES.equals(metaTypes)) {
            metaTypes = new TreeSet<>();
            metaTypes.add(getDisplayCode());
        }
        weatherTarget = item.getWeatherTarget();
        registeredFrom = item.registeredFrom;
        registeredTo = item.registeredTo;
        userType = item.userType;
        retargeting = item.retargeting;
        targetOsVer = item.targetOsVer;

        // Regions, options and the resource map are shared by reference with item, not parsed
        // again.
        setRegions(item.getRegions());
        setAdTypeOption(item.getAdTypeOption());
        setDynamicResourceMap(item.getDynamicResourceMap());
    }

    /**
     * Builds a time-keyed map of reward steps from adTypeOption. Each add_reward entry adds one
     * step, then a top-level reward adds a step at its time, or at Integer.MAX_VALUE when no time
     * is given. Because the top-level step is put last, it replaces an add_reward step with the
     * same time. Example: add_reward [{time:30, reward:5}] plus reward 10 without time gives
     * {30:5, MAX_VALUE:10}.
     */
    public SparseArray<RewardStep> getRewardSteps() {
        SparseArray<RewardStep> ret = new SparseArray<>();

        try {
            // getAdTypeOption creates an empty option object when none exists, so an ad without
            // options simply gets an empty map.
            JSONArray arr = getAdTypeOption().optJSONArray("add_reward");
            if (arr != null) {
                for (int i = 0; i < arr.length(); ++i) {
                    JSONObject stepJson = arr.getJSONObject(i);
                    int time = stepJson.getInt("time");
                    int reward = stepJson.getInt("reward");
                    ret.put(time, new RewardStep(time, reward));
                }
            }

            if (getAdTypeOption().has("reward")) {
                JSONObject jsonObject = getAdTypeOption();
                int mainTime = jsonObject.optInt("time", Integer.MAX_VALUE);
                int mainReward = jsonObject.getInt("reward");
                ret.put(mainTime, new RewardStep(mainTime, mainReward));
            }
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e);
        }
        return ret;
    }

    /**
     * The view count comes from AdManager by ad id, not from item; the two action timestamps and
     * the local image path come from item.
     */
    public void copyTrackingFrom(Ad item) {
        setSavedViewCount(AdManager.getInstance().getViewCount(item.getAdId()));
        setActionStartedAt(item.getActionStartedAt());
        setActionEndedAt(item.getActionEndedAt());
        setLocalImagePath(item.getLocalImagePath());
    }

    public Ad() {
    }

    public Ad(int adId, int adType, String uri, int reward, int rewardView, String category, int ageFrom, int ageTo, int sex, int preferTimeFrom, int preferTimeTo, int residence1, int residence2, int priority, double ordering, double longi, double lati, int marriage, double range, String tstoreUrl, String message, int couponType, String packageCheck, String segFilter, String title, String targetDevice, String cpfFilter, int dDayFilter, String preInstallFilter, String packageName, String subMessage, List<Region> regions, String multiAppTargetFilter, String imagePath, int adCampaignId, String multiDeviceFilter, String clusters, String adTypeOption, int postId, int retargeting, String dynamicResourceMap, String altTitle, int postType, String endDate, int renderType, int templateId, String componentsUrl, JSONObject templateComponents, JSONObject viewItem, int registeredFrom, int registeredTo, int userType, Set<Integer> metaTypes, String weatherTarget, int targetOsVer) {
        initFields(adId, adType, uri, reward, rewardView, category, ageFrom, ageTo, sex, preferTimeFrom, preferTimeTo,
                residence1, residence2, priority, ordering, longi, lati, marriage, range, tstoreUrl, message, couponType,
                packageCheck, segFilter, title, targetDevice, cpfFilter, dDayFilter, preInstallFilter, packageName,
                subMessage, regions, multiAppTargetFilter, imagePath, adCampaignId, multiDeviceFilter, clusters,
                adTypeOption, postId, retargeting, dynamicResourceMap, altTitle, postType, endDate, renderType,
                templateId, componentsUrl, templateComponents, viewItem, registeredFrom, registeredTo, userType,
                metaTypes, weatherTarget, targetOsVer);
    }

    /**
     * Appends the last '/'-separated segment of the url to the cache directory string as it
     * stands; for a url ending in media/clip.mp4 the result is the cache directory followed by
     * clip.mp4. Without a usable url it returns null.
     */
    public String getDynamicResourceFile() {
        if (!hasDynamicResource())
            return null;

        String media_url = dynamicResourceMap.optString("url");
        String[] strings = media_url.split("/");
        return AdMediaCache.getCacheDir() + strings[strings.length - 1];
    }

    /**
     * The action start is recorded and saved before the intent is built, so it is kept even when
     * no intent is available. A null intent, which a subclass override may return, is reported to
     * AdLaunchHelper instead of being launched.
     */
    public void openAd(@NonNull Context context, ApiResult<Object> cb) {
        markActionStarted(context);
        Intent i = createIntent(context, cb);
        if (i != null) {
            context.startActivity(WindowUtil.prepareIntent(i, context));
        } else {
            AdLaunchHelper.onIntentUnavailable();
        }
    }

    /**
     * Null in the base class, which makes createIntent fall back to uri.
     */
    public String getDefaultUrl() {
        return null;
    }

    public int getTargetOsVer() {
        return targetOsVer;
    }

    public void setTargetDevice(String targetDevice) {
        this.targetDevice = targetDevice;
    }

    public JSONObject getDynamicResourceMap() {
        return dynamicResourceMap;
    }

    /**
     * Ignores empty input and the literal string "null"; malformed JSON is logged and leaves the
     * current map unchanged.
     */
    public void setDynamicResource(String dynamicResourceMap) {
        try {
            if (TextUtils.isEmpty(dynamicResourceMap) || dynamicResourceMap.equals("null"))
                return;
            this.dynamicResourceMap = new JSONObject(dynamicResourceMap);
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    public void setDynamicResourceMap(JSONObject dynamicResourceMap) {
        this.dynamicResourceMap = dynamicResourceMap;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A templateId of 0 means the ad has no template.
     */
    public boolean hasTemplate() {
        return templateId != 0;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getComponentsUrl() {
        return componentsUrl;
    }

    public String getSegFilter() {
        return segFilter;
    }

    public void setSegFilter(String segFilter) {
        this.segFilter = segFilter;
    }

    public String getCpfFilter() {
        return cpfFilter;
    }

    public void setCpfFilter(String cpfFilter) {
        this.cpfFilter = cpfFilter;
    }

    public String getTargetDevice() {
        return targetDevice;
    }

    public String getPreInstallFilter() {
        return preInstallFilter;
    }

    public void setPreInstallFilter(String preInstallFilter) {
        this.preInstallFilter = preInstallFilter;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public String getMultiAppTargetFilter() {
        return multiAppTargetFilter;
    }

    public void setMultiAppTargetFilter(String multiAppTargetFilter) {
        this.multiAppTargetFilter = multiAppTargetFilter;
    }

    public String getMultiDeviceFilter() {
        return multiDeviceFilter;
    }

    public void setMultiDeviceFilter(String multiDeviceFilter) {
        this.multiDeviceFilter = multiDeviceFilter;
    }

    public String getClusters() {
        return clusters;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getAdCampaignId() {
        return adCampaignId;
    }

    public void setAdCampaignId(int adCampaignId) {
        this.adCampaignId = adCampaignId;
    }

    public boolean needsTracking() {
        return false;
    }

    /**
     * Stamps the current time in milliseconds and saves the whole item through AdManager, so the
     * start time is stored in the table with the ad.
     */
    public void markActionStarted(Context context) {
        actionStartedAt = System.currentTimeMillis();
        AdManager.getInstance().saveAdItem(this);
    }

    public AdCategory getAdTypeEnum() {
        return AdCategory.fromValue(adType);
    }

    /**
     * Maps raw ad type numbers to reward kinds. Any type that is not listed and does not equal the
     * CPE category value stays UNKNOWN.
     */
    public RewardType getRewardTypeEnum() {
        RewardType rewardType = RewardType.UNKNOWN;

        switch (adType) {
            case 1:
            case 3:
            case 19:
            case 21:
            case 24:
            case 25:
            case 23:
            case 29:
            case 34:
            case 33:
            case 31:
            case 2001:
            case 40:
            case 38:
            case 39:
                rewardType = RewardType.EXPOSURE;
                break;

            case 6:
            case 8:
            case 12:
            case 14:
            case 18:
            case 17:
            case 20:
            case 32:
                rewardType = RewardType.ACTION;
                break;

            case 26:
            case 127:
            case 27:
                rewardType = RewardType.PLAY_VIDEO;
                break;

            case 15:
                rewardType = RewardType.FACEBOOK_LIKE;
                break;

            case 22:
            case 30:
                rewardType = RewardType.CONTENT;
                break;

            default:
                // CPE is compared here because its value comes from the enum at run time and
                // cannot be a case label.
                if (adType == AdCategory.CPE.getValue()) {
                    rewardType = RewardType.MISSION;
                }
                break;
        }

        return rewardType;
    }

    public boolean isWebviewRender() {
        return adType == 30;
    }

    /**
     * True only for a RenderContentAd whose content exists and reports status 2; any other class
     * gives false before the cast is reached.
     */
    public boolean isRenderContentReady() {
        return (
                this instanceof RenderContentAd &&
                        ((RenderContentAd) this).getContent() != null &&
                        ((RenderContentAd) this).getContent().getStatus() == 2
        );
    }

    public boolean isRenderTypeOne() {
        return renderType == 1;
    }

    /**
     * For type 30 the instance must be a RenderContentAd with its content loaded, or the cast or
     * the content access throws. Other types use getDefaultUrl, which is null in this base class.
     */
    public String getClickUrl() {
        return (getAdType() == 30) ? ((RenderContentAd) this).getContent().getLandingUrl() : getDefaultUrl();
    }

    public String getTstoreUrl() {
        return tstoreUrl;
    }

    public int getPostId() {
        return postId;
    }

    public int getRetargeting() {
        return retargeting;
    }

    public void setRetargeting(int retargeting) {
        this.retargeting = retargeting;
    }

    public int getPostType() {
        return postType;
    }

    /** What an ad's frequency cap counts (frequency_type): views, clicks, or both. */
    public enum ImpressionType {
        /**
         * The numbers follow the frequency_type option values read by getFrequencyType.
         */
        UNKNOWN(-1),
        AD_View(1),
        AD_Click(2),
        AD_ViewAndClick(3);

        private final int value;

        ImpressionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A linear scan over the constants; any value without a match, including -1, gives
         * UNKNOWN.
         */
        public static ImpressionType fromValue(int value) {
            for (ImpressionType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * getOptionInt already catches its own exceptions and returns -1 when frequency_mk1 or the key
     * is missing. So this getter and the count getters below return -1 in that case, not their
     * initial 0.
     */
    public int getFrequencyType() {
        int retVal = -1;
        try {
            retVal = getOptionInt("frequency_mk1", "frequency_type");
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return retVal;
    }

    /**
     * Reads frequency_daily_view_count from the frequency_mk1 section; a missing section or key
     * gives -1, as explained above.
     */
    public int getDailyViewCount() {
        int retVal = 0;
        try {
            retVal = getOptionInt("frequency_mk1", "frequency_daily_view_count");
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return retVal;
    }

    public int getDailyClickCount() {
        int retVal = 0;
        try {
            retVal = getOptionInt("frequency_mk1", "frequency_daily_click_count");
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return retVal;
    }

    public int getMaxViewCount() {
        int retVal = 0;
        try {
            retVal = getOptionInt("frequency_mk1", "frequency_max_view_count");
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return retVal;
    }

    public int getMaxClickCount() {
        int retVal = 0;
        try {
            retVal = getOptionInt("frequency_mk1", "frequency_max_click_count");
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return retVal;
    }

    /**
     * True only when the option reads exactly as the string "1"; a missing option gives false.
     */
    public boolean isCampaignFrequency() {
        boolean isCamp = false;
        try {
            String option = getOptionString("frequency_mk1", "frequency_is_campaign_frequency");
            if (option != null) isCamp = option.equals("1");
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return isCamp;
    }

    public String getEndDate() {
        // Turns the literal string "null" into a real null and stores it, so later reads and
        // toContentValues see null too.
        if (endDate != null && endDate.equals("null")) endDate = null;
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    /**
     * Needs impression_tracking to be an object with a non-empty impression_link. If it is not an
     * object, getJSONObject throws, which is logged and gives false. Calling this creates an empty
     * adTypeOption when none exists.
     */
    public boolean hasImpressionLink() {
        try {
            JSONObject jsonObj = getAdTypeOption();
            return (
                    jsonObj.has("impression_tracking") &&
                            jsonObj.getJSONObject("impression_tracking").has("impression_link") &&
                            !TextUtils.isEmpty(jsonObj.getJSONObject("impression_tracking").optString("impression_link"))
            );
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }

        return false;
    }

    /**
     * Gives the tracking object only when it has a link; otherwise it gives the shared
     * EMPTY_OPTIONS, which callers must not change.
     */
    public JSONObject getImpressionTracking() {
        try {
            if (hasImpressionLink())
                return getAdTypeOption().getJSONObject("impression_tracking");
            else
                return EMPTY_OPTIONS;
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }

        return EMPTY_OPTIONS;
    }

    /**
     * Gives "" when there is no link, because the empty shared object has no such key.
     */
    public String getImpressionLink() {
        return getImpressionTracking().optString("impression_link");
    }

    /** Set once the impression link was called for this ad (not stored). */
    private transient boolean impressionSent;

    public boolean isImpressionSent() {
        return impressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        this.impressionSent = impressionSent;
    }

    /** The links to call before the impression link ("before_impression_links"), or null. */
    public List<String> getBeforeImpressionUrls() {
        // before_impression_links is only looked at when an impression link exists, since
        // otherwise the empty shared object comes back. A missing or non-array value gives null,
        // and any exception while reading elements also gives null.
        try {
            JSONObject tracking = getImpressionTracking();
            JSONArray links = tracking == null ? null : tracking.optJSONArray("before_impression_links");
            if (links == null) {
                return null;
            }
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < links.length(); i++) {
                urls.add(links.getString(i));
            }
            return urls;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * -1 when there is no impression tracking or no impression_time key.
     */
    public long getImpressionTime() {
        return getImpressionTracking().optLong("impression_time", -1);
    }

    /**
     * A url key that is missing, empty or the literal string "null" counts as no resource.
     */
    public boolean hasDynamicResource() {
        return (
                dynamicResourceMap != null &&
                        dynamicResourceMap.has("url") &&
                        !TextUtils.isEmpty(dynamicResourceMap.optString("url")) &&
                        !dynamicResourceMap.optString("url").equals("null")
        );
    }

    /**
     * 0 when the key is missing or its value cannot be read as a long.
     */
    public long getDynamicFileTime() {
        try {
            if (getAdTypeOption().has("dynamic_file_time"))
                return getAdTypeOption().getLong("dynamic_file_time");
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e);
        }

        return 0;
    }

    public void setAdTypeOption(JSONObject adTypeOption) {
        this.adTypeOption = adTypeOption;
    }

    /**
     * Creates the option object lazily. After the first call, getAdTypeOptionString returns "{}"
     * instead of "", and hasSpecialIcon and getDisplayCondition see a non-null object.
     */
    public JSONObject getAdTypeOption() {
        if (adTypeOption == null) adTypeOption = new JSONObject();
        return adTypeOption;
    }

    public void setAgeRange(int from, int to) {
        ageFrom = from;
        ageTo = to;
    }

    public int getDDayFilter() {
        return dDayFilter;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * The threshold of 10 separates display codes 1 and 2 for group A in getDisplayCode.
     */
    public boolean isHighPriority() {
        return priority >= 10;
    }

    /**
     * A post ad needs both a positive postId and postType 0; the default postId of -1 never
     * qualifies.
     */
    public boolean isPostAd() {
        return (postId > 0) && (postType == 0);
    }

    /**
     * Example: priority 10 with ordering 0.5 scores about 10.5 plus a jitter below 0.001, so
     * priority decides the order only while ordering differences stay below 1.
     */
    public double getSortScore() {
        return priority + ordering + sortJitter;
    }

    public double getOrdering() {
        return ordering;
    }

    /**
     * The key is the plain ad id, the same value getAdId returns.
     */
    public int getAdKey() {
        return adId;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * Only a null path counts as missing; an empty string counts as having one.
     */
    public boolean hasImagePath() {
        return imagePath != null;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getRewardView() {
        return rewardView;
    }

    public void setRewardView(int rewardView) {
        this.rewardView = rewardView;
    }

    public String getCategory() {
        return category;
    }

    public int getSavedViewCount() {
        return savedViewCount;
    }

    public void setSavedViewCount(int savedViewCount) {
        this.savedViewCount = savedViewCount;
    }

    public int getAgeFrom() {
        return ageFrom;
    }

    public int getAgeTo() {
        return ageTo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getPreferTimeFrom() {
        return preferTimeFrom;
    }

    public int getPreferTimeTo() {
        return preferTimeTo;
    }

    public int getResidence1() {
        return residence1;
    }

    public void setResidence1(int residence1) {
        this.residence1 = residence1;
    }

    public int getResidence2() {
        return residence2;
    }

    public void setResidence2(int residence2) {
        this.residence2 = residence2;
    }

    public List<Region> getRegions() {
        return regions;
    }

    /**
     * One region (37.5, 127.0, 500) gives "37.500000,127.000000,500.000000" in any default
     * locale. Regions are joined with ';', which is the format fromCursor splits on.
     */
    public String getRegionsString() {
        StringBuilder strBuilder = new StringBuilder();
        List<Region> regions = getRegions();
        if (regions != null) {
            for (int i = 0; i < regions.size(); i++) {
                Region region = regions.get(i);
                if (i > 0)
                    strBuilder.append(';');
                strBuilder.append(String.format(Locale.US, "%f,%f,%f", region.getLatitude(), region.getLongitude(), region.getRadius()));
            }
        }

        return strBuilder.toString();
    }

    /**
     * Gives "" when there is no option object, which is what toContentValues stores and
     * parseAdTypeOption reads back as "no option".
     */
    public String getAdTypeOptionString() {
        if (adTypeOption == null) return "";
        try {
            return adTypeOption.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Both bounds at 0 mean no window, so a window from 0 to 0 cannot limit the ad to the midnight
     * hour.
     */
    public boolean isPreferTimeSet() {
        return (getPreferTimeFrom() != 0 || getPreferTimeTo() != 0);
    }

    /**
     * Hours are read in Asia/Seoul whatever the device time zone, and both bounds are inclusive:
     * with 9 to 18, 18:59 passes and 19:00 fails. With no window set the result is true; an
     * exception gives false.
     */
    public boolean isInPreferTime() {
        try {
            if (isPreferTimeSet()) {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
                int currentTime = calendar.get(Calendar.HOUR_OF_DAY);
                return currentTime >= preferTimeFrom && currentTime <= preferTimeTo;
            }
            return true;
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public double getRange() {
        return range;
    }

    public void setRange(double range) {
        this.range = range;
    }

    public double getLati() {
        return lati;
    }

    public void setLati(double lati) {
        this.lati = lati;
    }

    public double getLongi() {
        return longi;
    }

    public void setLongi(double longi) {
        this.longi = longi;
    }

    public long getActionEndedAt() {
        return actionEndedAt;
    }

    public void setActionEndedAt(long actionEndedAt) {
        this.actionEndedAt = actionEndedAt;
    }

    public long getActionStartedAt() {
        return actionStartedAt;
    }

    public void setActionStartedAt(long actionStartedAt) {
        this.actionStartedAt = actionStartedAt;
    }

    public String getMessage() {
        return message;
    }

    public void setInstallationTime(long installationTime) {
        this.installationTime = installationTime;
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getPackageCheck() {
        return packageCheck;
    }

    public void setPackageCheck(String packageCheck) {
        this.packageCheck = packageCheck;
    }

    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }

    /**
     * One of the type groups getDisplayCode checks; a group A ad gets code 1, or 2 when its
     * priority is high.
     */
    public boolean isAdTypeGroupA() {
        return (
                adType == 6 ||
                        adType == 8 ||
                        adType == 35 ||
                        adType == 12 ||
                        adType == 14 ||
                        adType == 15 ||
                        adType == 18 ||
                        adType == 20 ||
                        adType == 26 ||
                        adType == 127 ||
                        adType == 32
        );
    }

    public boolean isAdTypeGroupB() {
        return (
                adType == 22 ||
                        adType == 23
        );
    }

    public boolean isAdType24() {
        return (adType == 24);
    }

    /**
     * Compares with the AD_NETWORK category value, the same category classForType maps to
     * LockScreenNativeAdItem.
     */
    public boolean isAdNetwork() {
        return (adType == AdCategory.AD_NETWORK.getValue());
    }

    /**
     * The base class always uses the install action text; a subclass can override this.
     */
    public int getLockScreenActionRes() {
        return R.string.lock_screen_action_for_cpi;
    }

    /**
     * ad_network_type is used as an index into NetworkType.values(), so the enum's declaration
     * order must match the stored numbers. An index out of range throws, is reported, and leaves
     * ALL.
     */
    public LockScreenNativeAdItem.NetworkType getAdNetworkType() {
        LockScreenNativeAdItem.NetworkType ret = LockScreenNativeAdItem.NetworkType.ALL;
        try {
            JSONObject adTypeOption = getAdTypeOption();
            if (adTypeOption != null && adTypeOption.has("ad_network_type")) {
                int networkTypeIdx = adTypeOption.getInt("ad_network_type");
                ret = LockScreenNativeAdItem.NetworkType.values()[networkTypeIdx];
            }
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return ret;
    }

    /**
     * CPE ads always get the mission icon. Other ads are matched on a bracketed prefix of the
     * title, and a title without one gets 0. The title must not be null.
     */
    public int getTagIconRes() {
        int iconRes = 0;
        if (adType == AdCategory.CPE.getValue()) {
            iconRes = R.drawable.ic_offerwall_tag_mission;
        } else {
            if (title.startsWith("[실행형]")) iconRes = R.drawable.icon_ad_action;
            else if (title.startsWith("[설치형]")) iconRes = R.drawable.icon_ad_install;
            else if (title.startsWith("[가입형]")) iconRes = R.drawable.icon_ad_join;
            else if (title.startsWith("[로그인형]")) iconRes = R.drawable.icon_ad_login;
            else if (title.startsWith("[시청형]")) iconRes = R.drawable.icon_ad_watch;
            else if (title.startsWith("[참여형]")) iconRes = R.drawable.icon_ad_participate;
        }
        return iconRes;
    }

    /**
     * Knows the same six prefixes plus a seventh one. It removes the prefix together with the one
     * character that follows it, taken to be a space; a title without a known prefix comes back
     * whole.
     */
    public String getTitleWithoutTag() {
        String tag = "";
        if (title.startsWith("[실행형]")) tag = "[실행형] ";
        else if (title.startsWith("[설치형]")) tag = "[설치형] ";
        else if (title.startsWith("[가입형]")) tag = "[가입형] ";
        else if (title.startsWith("[로그인형]")) tag = "[로그인형] ";
        else if (title.startsWith("[시청형]")) tag = "[시청형] ";
        else if (title.startsWith("[참여형]")) tag = "[참여형] ";
        else if (title.startsWith("[미션형]")) tag = "[미션형] ";
        return title.substring(tag.length());
    }

    public boolean isAdType27() {
        return adType == 27;
    }

    public boolean isAdType25() {
        return adType == 25;
    }

    public boolean isAdType38() {
        return adType == 38;
    }

    public boolean isAdType39() {
        return adType == 39;
    }

    /**
     * Types that getDisplayCode checks first; each of them gets display code 0.
     */
    public boolean isDirectType() {
        return (
                adType == 1 ||
                        adType == 3 ||
                        adType == 19 ||
                        adType == 17 ||
                        adType == 21 ||
                        adType == 33 ||
                        adType == 31 ||
                        adType == 38 ||
                        adType == 39
        );
    }

    /**
     * False in the base class, so display code 10 can only come from a subclass that overrides
     * this.
     */
    public boolean isCpcOnly() {
        return false;
    }

    public Set<Integer> getMetaTypes() {
        return metaTypes;
    }

    public int getRegisteredFrom() {
        return registeredFrom;
    }

    public void setRegisteredFrom(int registeredFrom) {
        this.registeredFrom = registeredFrom;
    }

    public int getRegisteredTo() {
        return registeredTo;
    }

    public void setRegisteredTo(int registeredTo) {
        this.registeredTo = registeredTo;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Reads the field directly and does not create an empty option object.
     */
    public boolean hasSpecialIcon() {
        return adTypeOption != null && adTypeOption.has("special_icon");
    }

    public boolean isExtraFlag() {
        return extraFlag;
    }

    public void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    public String getExtraLabel() {
        return extraLabel;
    }

    public void setExtraLabel(String extraLabel) {
        this.extraLabel = extraLabel;
    }

    public List<String> getExtraList() {
        return extraList;
    }

    public void setExtraList(List<String> extraList) {
        this.extraList = extraList;
    }

    public JSONObject getViewItem() {
        return viewItem;
    }

    public void setViewItem(JSONObject viewItem) {
        this.viewItem = viewItem;
    }

    public boolean isVisibleInList() {
        return true;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Sorts by score from high to low. Example: a score of 10.5 against 5.9 gives -1, so the 10.5
     * ad comes first in an ascending sort.
     */
    @Override
    public int compareTo(Ad other) {
        // A null argument compares as smaller, so this ad orders after it.
        if (other == null) {
            return 1;
        }
        if (other.getSortScore() > getSortScore()) {
            return 1;
        }
        if (other.getSortScore() < getSortScore()) {
            return -1;
        }
        return 0;
    }

    @Override
    public String toString() {
        // Prints the runtime subclass name and id, for example ContentAd(42).
        return String.format("%s(%d)", getClass().getSimpleName(), adId);
    }

    @Override
    public Ad fromCursor(CursorWrapper cursor) {
        // Builds a new instance of the stored type and ignores the receiver's own fields. Any
        // failure, such as an unknown type, a malformed region or a missing column, is logged and
        // gives null.
        try {
            List<Region> regions = null;
            String strRegions = cursor.getString("regions");
            // Expects the getRegionsString format, for example "37.5,127.0,500.0;35.1,129.0,300.0"
            // for two regions; an empty value leaves regions null.
            if (strRegions != null && strRegions.length() > 0) {
                regions = new ArrayList<>();
                for (String strRegion : strRegions.split(";")) {
                    String[] ixRegions = strRegion.split(",");
                    double lat = Double.parseDouble(ixRegions[0]);
                    double lng = Double.parseDouble(ixRegions[1]);
                    double radius = Double.parseDouble(ixRegions[2]);
                    regions.add(new Region(lat, lng, radius));
                }
            }

            // The subclass comes from the stored adType, so no toSubtype pass is needed
            // afterwards.
            Class<? extends Ad> subtype = classForType(cursor.getInt("adType"));
            Ad item = subtype.newInstance();
            item.initFields(
                    cursor.getInt("adId"),
                    cursor.getInt("adType"),
                    cursor.getString("uri"),
                    cursor.getInt("reward"),
                    cursor.getInt("rewardView"),
                    cursor.getString("category"),
                    cursor.getInt("ageFrom"),
                    cursor.getInt("ageTo"),
                    cursor.getInt("sex"),
                    cursor.getInt("preferTimeFrom"),
                    cursor.getInt("preferTimeTo"),
                    cursor.getInt("residence1"),
                    cursor.getInt("residence2"),
                    cursor.getInt("priority"),
                    cursor.getDouble("ordering"),
                    cursor.getDouble("longi"),
                    cursor.getDouble("lati"),
                    cursor.getInt("marriage"),
                    cursor.getDouble("range"),
                    cursor.getString("tstoreUrl"),
                    cursor.getString("message"),
                    cursor.getInt("couponType"),
                    cursor.getString("packageCheck"),
                    cursor.getString("segFilter"),
                    cursor.getString("title"),
                    cursor.getString("targetDevice"),
                    cursor.getString("cpfFilter"),
                    cursor.getInt("dDayFilter"),
                    cursor.getString("preInstallFilter"),
                    cursor.getString("packageName"),
                    cursor.getString("subMessage"),
                    regions,
                    cursor.getString("multiAppTargetFilter"),
                    cursor.getString("imagePath"),
                    cursor.getInt("adCampaignId"),
                    cursor.getString("multiDeviceFilter"),
                    cursor.getString("clusters"),
                    cursor.getString("adTypeOption"),
                    cursor.getInt("postId"),
                    cursor.getInt("retargeting"),
                    cursor.getString("dynamicResourceMap"),
                    cursor.getString("altTitle"),
                    cursor.getInt("postType"),
                    cursor.getString("endDate"),
                    cursor.getInt("renderType"),
                    cursor.getInt("templateId"),
                    cursor.getString("componentsUrl"),
                    cursor.getJson("templateComponents"),
                    cursor.getJson("viewItem"),
                    cursor.getInt("registeredFrom"),
                    cursor.getInt("registeredTo"),
                    cursor.getInt("userType"),
                    cursor.getSet("metaTypes", Integer.class),
                    cursor.getString("weatherTarget"),
                    cursor.getInt("targetOsVer")
            );

            // The tracking columns are applied after initFields because it resets the action
            // timestamps to 0.
            item.setLocalImagePath(cursor.getString("localImagePath"));
            item.setSavedViewCount(cursor.getInt("savedViewCount"));
            item.setActionStartedAt(cursor.getLong("actionStartedAt"));
            item.setActionEndedAt(cursor.getLong("actionEndedAt"));
            item.setInstallationTime(cursor.getLong("installationTime"));

            item.setLastUpdatedAt(cursor.getString("lastUpdatedAt"));

            return item;
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
            return null;
        }

    }

    @Override
    public ContentValues toContentValues() {
        // Column names equal the names fromCursor reads. JSON objects are stored as strings,
        // regions through getRegionsString and adTypeOption through getAdTypeOptionString. If an
        // exception occurs part-way, the values put so far are returned.
        ContentValues values = new ContentValues();
        try {
            values.put("adId", adId);
            values.put("adType", adType);
            values.put("uri", uri);
            values.put("reward", reward);
            values.put("rewardView", rewardView);
            values.put("category", category);
            values.put("savedViewCount", savedViewCount);
            values.put("installationTime", installationTime);

            values.put("priority", priority);
            values.put("ordering", ordering);
            values.put("longi", longi);
            values.put("lati", lati);

            values.put("ageFrom", ageFrom);
            values.put("ageTo", ageTo);
            values.put("sex", sex);
            values.put("preferTimeFrom", preferTimeFrom);
            values.put("preferTimeTo", preferTimeTo);

            values.put("residence1", residence1);
            values.put("residence2", residence2);

            values.put("marriage", marriage);
            values.put("range", range);
            values.put("actionStartedAt", actionStartedAt);
            values.put("actionEndedAt", actionEndedAt);
            values.put("tstoreUrl", tstoreUrl);
            values.put("message", message);

            values.put("packageCheck", packageCheck);
            values.put("segFilter", segFilter);
            values.put("title", title);
            values.put("targetDevice", targetDevice);
            values.put("multiDeviceFilter", multiDeviceFilter);

            values.put("clusters", clusters);
            values.put("altTitle", altTitle);
            values.put("couponType", couponType);
            values.put("cpfFilter", cpfFilter);
            values.put("dDayFilter", dDayFilter);

            values.put("preInstallFilter", preInstallFilter);
            values.put("packageName", packageName);
            values.put("subMessage", subMessage);
            values.put("multiAppTargetFilter", multiAppTargetFilter);

            values.put("imagePath", imagePath);
            values.put("adCampaignId", adCampaignId);

            values.put("postId", postId);
            values.put("retargeting", retargeting);
            values.put("postType", postType);

            values.put("endDate", endDate);

            values.put("renderType", renderType);
            values.put("templateId", templateId);
            values.put("componentsUrl", componentsUrl);
            values.put("templateComponents", templateComponents != null ? templateComponents.toString() : null);
            values.put("viewItem", viewItem != null ? viewItem.toString() : null);

            values.put("lastUpdatedAt", lastUpdatedAt);
            values.put("localImagePath", localImagePath);

            // Stored as the set's printed form, for example "[1, 2]"; a null set throws here and
            // ends the copy early.
            values.put("metaTypes", metaTypes.toString());
            values.put("weatherTarget", weatherTarget);
            values.put("targetOsVer", targetOsVer);
            values.put("regions", getRegionsString());
            values.put("adTypeOption", getAdTypeOptionString());
            values.put("dynamicResourceMap", dynamicResourceMap != null ? dynamicResourceMap.toString() : null);

            values.put("registeredFrom", registeredFrom);
            values.put("registeredTo", registeredTo);
            values.put("userType", userType);

        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
        return values;
    }

    /**
     * The summary is stamped with the current time, not with any stored timestamp.
     */
    public UserSaveEntry toSummary() {
        return new UserSaveEntry(
                adId,
                adCampaignId,
                title,
                reward,
                packageName,
                adType,
                System.currentTimeMillis()
        );
    }

    /**
     * The checks run in this order and the first match wins. Type 8 with priority 5 gives 1 and
     * with priority 10 gives 2; 22 gives 3, 24 gives 7, 25 gives 8, 27 gives 9, 30 gives 11 unless
     * isCpcOnly is overridden to true, and anything unmatched gives -1.
     */
    public int getDisplayCode() {
        return isDirectType() ? 0 :
                isAdTypeGroupA() ? (!isHighPriority() ? 1 : 2) :
                        isAdTypeGroupB() ? 3 :
                                isAdType24() ? 7 :
                                        isAdType25() ? 8 :
                                                isAdType27() ? 9 :
                                                        isCpcOnly() ? 10 :
                                                                isWebviewRender() ? 11 : -1;
    }

    public String getWeatherTarget() {
        return weatherTarget;
    }

    /**
     * Does nothing in the base class; a subclass can override it to react when the ad is shown.
     */
    public void onShown(@NonNull Context context) {
    }

    /**
     * Uses getDefaultUrl, or uri when that is empty, and resolves it through AdIdManager before
     * choosing how to open it.
     */
    public Intent createIntent(@NonNull Context context, ApiResult<Object> cb) {
        String url = getDefaultUrl();
        if (TextUtils.isEmpty(url)) url = getUri();
        url = AdIdManager.getInstance().resolveUrl(url);
        // The marker may appear anywhere in the resolved url; when it is found, the page opens in
        // the app's own browser activity with the url passed as the "url" extra.
        boolean useBrowserActivity = url.contains("browser_type=webview");
        Intent intent = null;
        if (useBrowserActivity) {
            Class c = AdIdManager.getInstance().getBrowserActivityClass();
            intent = new Intent(context, c);
            intent.putExtra("url", url);
        } else {
            // The third argument is the negation of use_default_browser. NO_HISTORY keeps the page
            // out of the back stack, and NEW_DOCUMENT opens it as a separate document in recents.
            intent = AbstractMainApplication.createBrowserIntent(context, url, !isUseDefaultBrowser());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
        }
        return intent;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the option JSON, regions, meta types
     * and extra list with the original.
     */
    @Override
    public Ad clone() throws CloneNotSupportedException {
        return (Ad) super.clone();
    }

    /**
     * Gives false when the key is missing, and creates an empty option object when none exists.
     */
    public final boolean isUseDefaultBrowser() {
        return getAdTypeOption().optBoolean("use_default_browser");
    }

    /**
     * Numbered 0 to 2, while ImpressionType uses 1 to 3 for similar names, so raw values cannot be
     * passed from one enum to the other.
     */
    public enum ActionType {
        Unknown(-1),
        AD_View(0),
        AD_Click(1),
        AD_ViewAndClick(2);

        private int value;

        ActionType(int value) {
            this.value = value;
        }

        /**
         * A linear scan over the constants; any unmatched value gives Unknown.
         */
        public static Ad.ActionType fromValue(int value) {
            for (Ad.ActionType type : values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return Unknown;
        }

        public int getValue() {
            return value;
        }
    }
}
