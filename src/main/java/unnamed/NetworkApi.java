/*
 * Static helpers that talk to the app's backend. Each call builds a flat list of alternating
 * parameter names and values, wraps it in an ApiRequest for a URL fixed at class load, and sends
 * it through one shared VolleyApiClient, returning the body as a String. postRequest uses method
 * code 0, while request and sendRequest use code 1, and both pass the URL through toHttps. Most
 * fetchers strip newlines, and several log and report failures instead of throwing. sendClickInfo
 * assembles the largest payload before choosing between two click endpoints.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.quatavo.service.AbstractNetworkReceiver;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.db.AppConfig;
import com.braroto.quatavo.lockscreen.LockScreenActivity;
import com.braroto.quatavo.util.GsonUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkApi {

    /**
     * Each URL is concatenated once during class initialisation, so these constants keep whatever
     * base ApiServer returned at that moment.
     */
    @Deprecated
    public static final String removeUserUrl = ApiServer.DEFAULT.getBaseUrl() + "/remove_user";
    @Deprecated
    public static final String modifyPasswordUrl = ApiServer.DEFAULT.getBaseUrl() + "/modify_password";
    public static final String adActionLogUrl = ApiServer.DEFAULT.getBaseUrl() + "/api/v2/log/ad_actions";

    public static final String findNicknameUrl = ApiServer.DEFAULT.getBaseUrl() +  "/find_user_nickname";
    public static final String findPasswordUrl = ApiServer.DEFAULT.getBaseUrl() +  "/find_user_password";
    public static final String clickInfosUrl = ApiServer.DEFAULT.getBaseUrl() + "/click_infos2";
    public static final String clickInfosShowingUrl = ApiServer.DEFAULT.getBaseUrl() + "/click_infos2_for_showing";
    public static final String encryptPublishUrl = ApiServer.DEFAULT.getBaseUrl() +  "/encrypt_publish";
    public static final String latestTimeUrl = ApiServer.DEFAULT.getBaseUrl() + "/get_latest_time";
    public static final String adMetaMatrixUrl = ApiServer.DEFAULT.getBaseUrl() + "/api/v2/ads/meta_matrix";
    public static final String updateGoogleAdIdUrl = ApiServer.DEFAULT.getBaseUrl() +  "/update_google_ad_id";

    /**
     * The config endpoint uses the APP_CONFIG base, and the two content endpoints below use CARD
     * rather than DEFAULT.
     */
    public static final String appConfigUrl = ApiServer.APP_CONFIG.getBaseUrl() + "/api/v2/get_app_configs";

    public static final String postsUrl = ApiServer.CARD.getBaseUrl() + "/api/v2/contents/posts";
    public static final String templatesUrl = ApiServer.CARD.getBaseUrl() + "/api/v2/contents/templates";

    public final static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");

    public final static String TAG = Logger3.makeTag(NetworkApi.class);
    /**
     * This one client instance is shared by every request helper in the class.
     */
    public static final VolleyApiClient httpClient = new VolleyApiClient();

    /**
     * Appends three name/value pairs, each in whole MiB after dividing by 0x100000 (1,048,576):
     * 2,147,483,648 bytes available becomes 2048. Does nothing when the config flag is off.
     */
    public static void addMemoryInfo(Context context, List<Object> nvPairs) {
        try {
            if (!AppConfigStore2.isClickCollectMemory()) {
                return;
            }
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memInfo);

            Runtime rt = Runtime.getRuntime();

            nvPairs.add("mem_avail");
            nvPairs.add(memInfo.availMem / 0x100000L);
            nvPairs.add("mem_total");
            nvPairs.add(memInfo.totalMem / 0x100000L);
            nvPairs.add("mem_vm");
            nvPairs.add(rt.totalMemory() / 0x100000L);
        } catch (Exception e) {
            // The failure is logged and reported, and any pairs already appended stay in the list.
            Logger3.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * A non-empty override URL is tried first, with no parameters. An empty response or any
     * exception falls back to the encrypt-publish endpoint, sending the device id and app version.
     */
    public static String fetchDeviceId(Context context, String deviceId, String overrideUrl) {
        String response;
        try {
            if (!TextUtils.isEmpty(overrideUrl)) {
                response = postRequest(context, overrideUrl);
            } else {
                response = "";
            }
        } catch (Exception e) {
            Logger3.debug("LOG_TAG", "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            response = "";
        }
        String newDeviceId;
        if (TextUtils.isEmpty(response)) {
            newDeviceId = request(context, encryptPublishUrl, "device_id", deviceId, "app_ver", "15.93.0");
        } else {
            newDeviceId = response;
        }
        // Newlines are stripped from whichever response was used.
        return newDeviceId.replaceAll("\n", "");
    }

    public static ApiResponse<AppConfig> fetchAppConfig(Context context) {
        String userId = AdPrefs.getUserId();
        if (userId == null) {
            // An empty string, not null, is then sent and encrypted as the nickname.
            userId = "";
        }

        try {
            // Any failure in the request, the encryption or the Gson parse is caught, and the
            // caller gets a fresh empty ApiResponse.
            String resp = request(context, appConfigUrl, "nickname", userId, "nickname_enc", Crypto.encrypt(userId));
            return  GsonUtils.gson.fromJson(resp, ApiResponse.typeOf(AppConfig.class));
        } catch (Exception e) {
            Logger3.debug("LOG_TAG", "error=%s", e.getMessage());
            return new ApiResponse<>();
        }
    }

    public static String fetchPosts(Context context, int templateVersion, String timestamp, int page, int age, int gender) {
        String response = "";
        // response is still empty here, so the post is always sent.
        if (TextUtils.isEmpty(response)) {
            // Parameters go out as version, app_ver, page, timestamp, gender, age, while the
            // method signature takes age before gender.
            response = postRequest(context, postsUrl, "version", templateVersion, "app_ver", "15.93.0", "page", page, "timestamp", timestamp, "gender", gender, "age", age);
        }
        return response.replaceAll("\n", "");
    }

    public static String fetchTemplates(Context context, int templateVersion) {
        String response = "";
        if (TextUtils.isEmpty(response)) {
            // As with posts, the request is always made because response starts empty.
            response = request(context, templatesUrl, "version", templateVersion, "app_ver", "15.93.0");
        }
        return response.replaceAll("\n", "");
    }

    public static String fetchLatestTime(Context context) {
        String response = request(context, latestTimeUrl);
        // A body equal to the literal "Internet Access Fail" becomes an empty string; any other
        // body is returned without newlines.
        if (!response.equals("Internet Access Fail")) {
            return response.replaceAll("\n", "");
        }
        return "";
    }

    public static String fetchAdMetaMatrix(Context context, String deviceId) {
        // Stays null when the post throws, so callers get null rather than an empty string on
        // failure.
        String response = null;
        UserInfo user = AdPrefs.getUser();
        try {
            response = postRequest(context, adMetaMatrixUrl, "device_id", deviceId, "app_ver", "15.93.0", "gender", user.getGender(), "age", user.getAge());
        } catch (Exception e) {
            Logger3.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return response;
    }

    public static String postRequest(Context context, String url, Object... postData) {
        // Copies the varargs into a growable list of alternating names and values, the same shape
        // that sendRequest takes.
        List<Object> queryParams = new ArrayList<>(Arrays.asList(postData));
        // Method code 0 sets these requests apart from the code 1 used by sendRequest.
        ApiRequest request = new ApiRequest(0, toHttps(url));
        request.withTag(TAG).withParams(queryParams);
        return httpClient.sendBlocking(context, request);
    }

    public static String toHttps(String url) {
        try {
            String replace = "http://api.app-server.example";
            if (url.contains(replace)) {
                url = url.replaceFirst("http://", "https://");
            }
        } catch (Exception e) {
            Logger3.debug(TAG, "error=%s", e.getMessage());
        }
        return url;
    }

    public static String request(Context context, String url, Object... postData) {
        List<Object> queryParams = new ArrayList<>(Arrays.asList(postData));
        return sendRequest(context, url, queryParams);
    }

    /**
     * Takes a list that is already built, which lets sendClickInfo add pairs conditionally before
     * sending.
     */
    public static String sendRequest(Context context, String url, List<Object> queryParams) {
        ApiRequest request = new ApiRequest(1, toHttps(url));
        request.withTag(TAG).withParams(queryParams);
        return httpClient.sendBlocking(context, request);
    }

    /**
     * The nickname is sent both plain and encrypted, along with deviceId under the name key; an
     * empty nickname sends null as its encrypted value.
     */
    public static boolean verifyNickname(Context context, String nickname, String deviceId) {
        boolean result = false;
        String response = request(context,
                updateGoogleAdIdUrl,
                "nickname", nickname,
                "nickname_enc", TextUtils.isEmpty(nickname) ? null : Crypto.encrypt(nickname),
                "key", deviceId);
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            // Any code of zero or more counts as success, so {"code":0} gives true and {"code":-1}
            // gives false. A body that is not JSON or lacks code leaves the result false.
            if (code >= 0) {
                result = true;
            }
        } catch (Exception e) {
            Logger3.debug("LOG_TAG", "error=%s", e.getMessage());
        }
        return result;
    }

    /**
     * Returns true only when the response is JSON without an errors key and the ad has been saved.
     * Every exception is reported and yields false, including one caused by a null from
     * findAdById.
     */
    public static boolean sendAdAction(Context context, String action, int adId, int adLength, int adWatch,
                                       boolean adSkipped, int cardLength, int contentWatch,
                                       boolean replay, boolean shared, boolean linked) {
        try {

            Ad ad = AdManager.getInstance().findAdById(adId);
            int viewCount = AdManager.getInstance().getViewCount(adId);

            // Booleans are sent as Y or N; the landed field is taken from linked.
            String response = request(context, adActionLogUrl, "user_info[nickname]", AdPrefs.getUserId(),
                    "user_info[device_id]", DeviceInfo.getDeviceId(context),
                    "user_info[ad_id]", AdIdHelper.getAdId(),
                    "ad_info[id]", adId,
                    "ad_info[type]", ad.getAdType(),
                    "ad_info[ad_campaign]", ad.getAdCampaignId(),
                    "ad_info[view_count]", viewCount,
                    "action_info[type]", action,
                    "action_info[click_time]", ad.getActionStartedAt(),
                    "action_info[ad_length]", adLength,
                    "action_info[ad_watch]", adWatch,
                    "action_info[ad_skipped]", adSkipped ? "Y" : "N",
                    "action_info[content_length]", cardLength,
                    "action_info[content_watch]", contentWatch,
                    "action_info[content_replay]", replay ? "Y" : "N",
                    "action_info[shared]", shared ? "Y" : "N",
                    "action_info[landed]", !linked ? "N" : "Y"
                    );
            JSONObject json = new JSONObject(response);
            if (json.has("errors")) {
                JSONArray errors = json.getJSONArray("errors");

                // Each error's code and message go to the analytics log in the form "42 :
                // message".
                for (int i = 0; i < errors.length(); i++) {
                    JSONObject error = errors.getJSONObject(i);
                    AnalyticsLogger.log(String.format("%d : %s", error.getInt("code"), error.getString("message")));
                }

                // The body array is read and then discarded; if it is missing, the exception is
                // caught, so the result is false either way.
                json.getJSONArray("body");
                return false;
            }

            BookmarkStore<Ad> ar = BookmarkStore.of(context, Ad.class);
            // The view count sent in this log is saved on the ad, and only after a response
            // without errors.
            ad.setSavedViewCount(viewCount);
            ar.save(ad);
            return true;

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    /**
     * Builds the click payload in a fixed order: identifiers, then version and keys, exposure and
     * card details, user profile, device and network state, location and memory. Any exception
     * while building returns an empty string without sending anything. Otherwise the response is
     * returned with newlines removed.
     */
    public static String sendClickInfo(Context context, int adType, int adId, int index,
                                       int feedId, AdType exposureLog,
                                       int cursorX, int cursorY, int slotType, int postId, String clickedAdIds, String clickRef, String source) {
        String deviceId = DeviceInfo.getDeviceId(context);
        List<Object> nvPairs = new ArrayList<>();
        nvPairs.add("device_id");
        nvPairs.add(deviceId);
        nvPairs.add("click_info[ad_type]");
        nvPairs.add(adType);
        nvPairs.add("adv_id");
        nvPairs.add(adId);
        nvPairs.add("post_id");
        nvPairs.add(postId);
        nvPairs.add("click_ref");
        nvPairs.add(clickRef);
        nvPairs.add("clicked_ad_ids");
        nvPairs.add(clickedAdIds);
        nvPairs.add("source");
        nvPairs.add(source);

        AdManager.getInstance();
        // Content click handling runs before the payload is built, so it happens even when the
        // method later returns an empty string.
        if (postId > 0 && (adType == EventKey.TOUCH.getStartKey() || adType == EventKey.CPC.getStartKey())) {
            AdContentManager.getInstance(context).handleContentClick(context, postId);
        }

        try {
            String version = "15.93.0";
            // Offerwall sources are matched case-insensitively and tag the version, giving
            // 15.93.0_offer; a null source throws here, and the method returns an empty string.
            if (source.toLowerCase().equals(AdType.Placement.Offerwall.getValue().toLowerCase())) {
                version += "_offer";
            }
            nvPairs.add("app_ver");
            nvPairs.add(version);

            String appKey = Crypto.getAppKey();
            nvPairs.add("app_key");
            nvPairs.add(appKey);

            // A failure to get the ad key is tolerated: the exception is swallowed and ad_key is
            // simply left out.
            try {
                String adKey = Crypto.getAdKey(context, adId);
                nvPairs.add("ad_key");
                nvPairs.add(adKey);
            } catch (Exception e) {
            }

            try {
                String userId = AdPrefs.getUserId();
                long currentTime = System.currentTimeMillis();
                int accPoint = LockScreenActivity.earnedReward;

                // The key encrypts the user id, current millis and earned reward joined by
                // underscores, such as abc_1000_30 before encryption.
                String accPointKey = Crypto.encrypt(userId + "_" + currentTime + "_" + accPoint);
                nvPairs.add("meta_info[acc_point_key]");
                nvPairs.add(accPointKey);

                // Cursor fields are sent only when all three values are present, with -1 marking
                // an absent value.
                if (cursorX != -1 && cursorY != -1 && slotType != -1) {
                    nvPairs.add("meta_info[cursor_x]");
                    nvPairs.add(cursorX);
                    nvPairs.add("meta_info[cursor_y]");
                    nvPairs.add(cursorY);
                    nvPairs.add("meta_info[slot_type]");
                    nvPairs.add(slotType);
                }

                if (exposureLog != null && exposureLog.getExposureMap() != null) {
                    // Exposures are sent under repeated [] names, and the loop appends all of one
                    // exposure's fields before starting the next, in the map's index order.
                    for (int i = 0; i < exposureLog.getExposureMap().size(); i++) {
                        int contentId = exposureLog.getExposureMap().keyAt(i);
                        ContentExposure contentExposure = exposureLog.getExposureMap().get(contentId);
                        nvPairs.add("meta_info[exposures][][content_id]");
                        nvPairs.add(contentExposure.getContentId());
                        nvPairs.add("meta_info[exposures][][content_type]");
                        nvPairs.add(contentExposure.getContentType());
                        nvPairs.add("meta_info[exposures][][impressions]");
                        nvPairs.add(contentExposure.getImpressions());
                        nvPairs.add("meta_info[exposures][][duration]");
                        nvPairs.add(contentExposure.getDuration());

                        // Card info
                        if (contentExposure.getCardExposures().size() > 0) {
                            nvPairs.add("card_info[][ad_id]");
                            nvPairs.add(contentExposure.getContentId());
                            nvPairs.add("card_info[][ad_type]");
                            nvPairs.add(contentExposure.getContentType());
                            nvPairs.add("card_info[][post_id]");
                            nvPairs.add(contentExposure.getPostId());
                            nvPairs.add("card_info[][list_count]");
                            nvPairs.add(contentExposure.getListCount());

                            for (int j = 0; j < contentExposure.getCardExposures().size(); j++) {
                                int cardId = contentExposure.getCardExposures().keyAt(j);
                                CardExposure cardExposure = contentExposure.getCardExposures().get(cardId);
                                nvPairs.add("card_info[][exposures][][card_id]");
                                nvPairs.add(cardExposure.getCardId());
                                nvPairs.add("card_info[][exposures][][order_no]");
                                nvPairs.add(cardExposure.getOrderNo());
                                nvPairs.add("card_info[][exposures][][impressions]");
                                nvPairs.add(cardExposure.getImpressions());
                                // Only the card matching both the clicked adId and feedId is
                                // flagged is_actioned; every other card leaves the field out.
                                if (contentExposure.getContentId() == adId && cardExposure.getCardId() == feedId) {
                                    nvPairs.add("card_info[][exposures][][is_actioned]");
                                    nvPairs.add(Boolean.TRUE);
                                }
                            }
                        }

                        nvPairs.add("meta_info[exposures][][dynamic_file_time]");
                        // A value of -1 marks an unknown time and is sent as an empty string.
                        nvPairs.add(contentExposure.getDynamicFileTime() != -1 ? contentExposure.getDynamicFileTime() : "");
                        nvPairs.add("meta_info[exposures][][play_time]");
                        nvPairs.add(contentExposure.getPlayTime() != -1 ? contentExposure.getPlayTime() : "");
                        nvPairs.add("meta_info[exposures][][play_exe_type]");
                        nvPairs.add(contentExposure.getPlayExeType());
                        // Sound fields appear only for sound-tracked exposures, and both are
                        // blanked whenever the play time is -1.
                        if (contentExposure.isSoundTracked()) {
                            nvPairs.add("meta_info[exposures][][sound_onoff_count]");
                            nvPairs.add(contentExposure.getPlayTime() != -1 ? contentExposure.getSoundOnOffCount() : "");
                            nvPairs.add("meta_info[exposures][][sound_on_time]");
                            nvPairs.add(contentExposure.getPlayTime() != -1 ? contentExposure.getSoundOnTime() : "");
                        }
                        nvPairs.add("meta_info[exposures][][ad_imp]");
                        nvPairs.add(contentExposure.getAdImpressions());

                        nvPairs.add("meta_info[exposures][][post_id]");
                        nvPairs.add(contentExposure.getPostId());
                    }
                }

                UserInfo user = AdPrefs.getUser();
                nvPairs.add("user_info[id]");
                nvPairs.add(userId);
                nvPairs.add("user_info[sex]");
                nvPairs.add(user.getGender());
                nvPairs.add("user_info[age]");
                nvPairs.add(user.getAge());
                nvPairs.add("user_info[marriage]");
                nvPairs.add(user.getMarriage());
                nvPairs.add("user_info[location1]");
                nvPairs.add(user.getLocation1());
                nvPairs.add("user_info[location2]");
                nvPairs.add(user.getLocation2());

                String temp = "enc_" + deviceId;
                // The device key is the encryption of the device id prefixed with enc_.
                String key = Crypto.encrypt(temp);
                nvPairs.add("device_key");
                nvPairs.add(key);

                int dynamicOption = DynamicFileOption.instance.getOption();
                nvPairs.add("dynamic_file_option");
                nvPairs.add(dynamicOption);

                String networkStatus = Integer.toString(AbstractNetworkReceiver.getNetworkType());
                nvPairs.add("network_status");
                nvPairs.add(networkStatus);

                Location location = LocationProvider.getLastLocation(context);
                String longitude, latitude, lambertLon, lambertLat;
                // Without a last known location, every coordinate is sent as -1, including the
                // Lambert pair.
                if(location != null) {
                    longitude = String.valueOf(location.getLongitude());
                    latitude = String.valueOf(location.getLatitude());
                    // The Lambert values come from converting the same latitude and longitude.
                    LambertCoordinate lc = LambertCoordinate.fromLatLng(location.getLatitude(), location.getLongitude());

                    lambertLon = String.valueOf(lc.getLambertLon());
                    lambertLat = String.valueOf(lc.getLambertLat());
                } else {
                    longitude = latitude = "-1";
                    lambertLon = lambertLat = "-1";
                }

                nvPairs.add("location_info[latitude]");
                nvPairs.add(latitude);
                nvPairs.add("location_info[longitude]");
                nvPairs.add(longitude);
                nvPairs.add("location_info[lambert_lat]");
                nvPairs.add(lambertLat);
                nvPairs.add("location_info[lambert_lon]");
                nvPairs.add(lambertLon);

                // Memory info is appended last, and only when the config flag allows it.
                addMemoryInfo(context, nvPairs);
            } catch (Exception e) {
                // Any failure in this block is logged and reported, and an empty string is
                // returned before the request is sent.
                Logger3.debug("HttpUserManagerException", e.toString());
                FirebaseCrashlytics.getInstance().recordException(e);
                return "";
            }
        } catch (Exception e) {
            Logger3.debug(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return "";
        }
        String url;
        // Only adType modulo 100000 is compared, so 300005 reduces to 5 and selects the showing
        // endpoint exactly when SHOWING's start key is 5.
        if ((adType % 100000) == EventKey.SHOWING.getStartKey()) {
            url = clickInfosShowingUrl;
        } else {
            url = clickInfosUrl;
        }
        // The list goes out through sendRequest, so this URL is also passed through toHttps.
        return sendRequest(context, url, nvPairs).replaceAll("\n", "");
    }
}
