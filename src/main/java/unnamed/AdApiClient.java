/*
 * Implements the ad API contract as a network client. Some calls block and return ApiResult
 * values; others queue ApiEndpoint requests and report back through callbacks. Several blocking
 * calls go through NetworkApi and either parse raw strings with parseJsonResponse or deserialize
 * them with the shared Gson into typed ApiResults, logging and recording failures to Crashlytics
 * instead of throwing. Callback calls wrap the caller's listener in an ApiEndpoint.Callback2, or
 * use the reusable listeners built by createPrerollStartListener and createPostsListener. The
 * class keeps no state beyond its log tag; results such as weather data, group and bookmarks are
 * written to preference and store helpers.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.ads.model.MetaSlideStore;
import com.braroto.quatavo.ads.model.render.content.Content;
import com.braroto.quatavo.ads.model.render.template.ViewTemplate;
import com.braroto.quatavo.db.AppConfig;
import com.braroto.quatavo.db.LocalBookmark;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdApiClient implements AdApiContract.AdApi {

    /**
     * The tag used by the log calls in this class; getTag returns the same value for the anonymous
     * callbacks.
     */
    public static final String LOG_TAG = Logger2.tag(AdApiClient.class);

    public static String getTag() {
        return LOG_TAG;
    }

    @Override
    public boolean checkAvailable(Context context, String adId, String couponId) {
        // Sends the ad id and CryptoUtils.getKey() to NetworkApi.verifyNickname and returns its
        // answer; couponId is not sent.
        return NetworkApi.verifyNickname(context, adId, CryptoUtils.getKey());
    }

    /**
     * Turns a raw server reply into an ApiResult, checking fixed strings before any JSON parsing.
     * The two failure sentinels map to codes -1 and 301 with fixed messages, and an HTML page or
     * an empty reply gives a no-argument ApiResult. jsonResponse must not be null, because the
     * first check dereferences it outside the try.
     */
    public final ApiResult<Object> parseJsonResponse(String jsonResponse) {
        if (jsonResponse.equalsIgnoreCase("Internet Access Fail")) {
            return new ApiResult<>(-1, "다운로드를 실행할 수 없습니다.");
        } else if (jsonResponse.equalsIgnoreCase("IGA Fail")) {
            return new ApiResult<>(301, "이미 설치한 앱이거나 금일 광고 물량이 조기 소진되었습니다.");
        } else if (jsonResponse.startsWith("<!DOCTYPE html>")) {
            Logger2.error(LOG_TAG, "error=%s, result=%s", "This is HTML!", jsonResponse);
            return new ApiResult<>();
        } else if (jsonResponse.equals("")) {
            Logger2.error(LOG_TAG, "error=%s, result=%s", "Empty string", jsonResponse);
            return new ApiResult<>();
        }

        try {
            // A reply starting with '{' is parsed as a JSON object. Anything else must parse with
            // AdManager.dateFormat and is then wrapped under ad_list_timestamp. For example, a
            // reply of "OK" fails the date parse, is logged and recorded, and yields a no-argument
            // ApiResult.
            if (jsonResponse.startsWith("{")) {
                return new ApiResult<>(new JSONObject(jsonResponse));
            } else {
                // The parsed value is discarded: this only confirms the reply is a timestamp, and
                // the string is stored exactly as it arrived.
                AdManager.dateFormat.parse(jsonResponse);
                return new ApiResult<>(new JSONObject().put("ad_list_timestamp", jsonResponse));
            }
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return new ApiResult<>();
        }
    }

    /**
     * 날씨정보를 갱신한다.
     * 그룹 정보도 함께 갱신한다.
     */
    @Override
    public void fetchWeather(final Context context, final Double lon, final Double lat, final String group) {
        try {
            // The server gets both geographic and TM grid coordinates. The conversion and the
            // request setup sit inside the outer try, so a failure here is only logged and no
            // request is sent.
            TmCoordinate tmCoordinate = CoordinateConverter.toTm(lat, lon);

            final Map<String, Object> params = new HashMap<>();
            // Locale.US keeps a dot as the decimal separator whatever the device locale; for
            // example, 37.5 is sent as "37.500000".
            params.put("lat", String.format(Locale.US, "%.6f", lat));
            params.put("lon", String.format(Locale.US, "%.6f", lon));
            params.put("tm_x", String.valueOf(tmCoordinate.getX()));
            params.put("tm_y", String.valueOf(tmCoordinate.getY()));
            ApiEndpoint.GET_WEATHER_INFO.requestJson(context, params, false, new ApiEndpoint.Callback2<JSONObject>() {
                @Override
                public void onError(ApiEndpoint api, VolleyError error) {
                    Logger2.error(getTag(), "error=%s", error.getMessage());
                }

                @Override
                public void onSuccess(ApiEndpoint api, JSONObject response) {
                    try {
                        // Only a reply carrying "data" changes anything: the weather data is
                        // stored, the group passed in is applied to AdManager, and the coordinates
                        // are reported. Without "data" the group is left unchanged.
                        if (response.has("data")) {
                            AdIdPrefs.setWeatherData(response.getJSONObject("data"));
                            AdManager.getInstance().setGroup(group);

                            // This Location is built only to carry the same lat and lon to
                            // LocationReporter.
                            Location l = new Location("");
                            l.setLatitude(lat);
                            l.setLongitude(lon);
                            LocationReporter.report(l);
                        }
                    } catch (Exception e) {
                        Logger2.error(getTag(), "error=%s", e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void completePreroll(final Context context, Map<String, Object> params, AdApiContract.AdCallback<JSONObject> listener) {
        // On failure the user sees a toast and listener is never called, so a caller waiting on it
        // gets no reply. On success the JSON is passed through unchanged.
        ApiEndpoint.Callback2<JSONObject> api = new ApiEndpoint.Callback2<JSONObject>() {
            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                Logger2.error(getTag(), "error=%s", error.getMessage());
                ToastUtils.showMessage(context, R.string.lock_screen_execute_video_iga_fail);
            }

            @Override
            public void onSuccess(ApiEndpoint api, JSONObject response) {
                listener.onSuccess(response);
            }
        };

        ApiEndpoint.AD_PREROLL_COMPLETE.requestJsonObject(context, params, api);
    }

    @Override
    public ApiResult<Ad> getAdList(Context context, String adListTimestamp) {
        try {
            // The ad list URL stored in AdIdPrefs is completed by AdIdManager.buildUrl, fetched
            // with the device id, and parsed by Ad.parseList together with adListTimestamp. A
            // failure anywhere in this chain yields a no-argument ApiResult rather than an
            // exception.
            String url = AdIdManager.getInstance().buildUrl(AdIdPrefs.getAdListUrl());
            String jsonData = NetworkApi.fetchDeviceId(context, DeviceIdProvider.getDeviceId(context), url);
            List list = Ad.parseList(jsonData, adListTimestamp);
            return new ApiResult<>(list);
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return new ApiResult<>();
        }
    }

    @Override
    public void startPreroll(final Context context, Map<String, Object> params) {
        // The caller gets no callback: the shared preroll-start listener only logs the reply and
        // may show a server error message as a toast.
        ApiEndpoint.Callback2<JSONObject> callback = createPrerollStartListener(context);
        ApiEndpoint.AD_PREROLL_START.requestJsonObject(context, params, callback);
    }

    @Override
    public void reportInstall(Context context, String url, AdApiContract.AdCallback<JSONObject> listener) {
        try {
            // Without a stored user id the method returns before any request, and listener is
            // never called.
            String userId = AppPrefs.getUserId();
            if (userId == null) return;

            String deviceId = DeviceIdProvider.getDeviceId(context);
            // Sends an install referrer with the ad id, device id and user id, each encrypted. An
            // empty device id or user id is sent as an empty string instead of being encrypted.
            // The subscription routes the result to notifySuccess and an error to
            // logAndNotifyFailure; an exception thrown while building the request is swallowed,
            // and listener hears nothing.
            AuthRepository.INSTANCE.createReferrer(
                            "install",
                            url,
                            CryptoUtils.encrypt(AdIdHelper.getAdId()),
                            TextUtils.isEmpty(deviceId) ? "" : CryptoUtils.encrypt(deviceId),
                            TextUtils.isEmpty(AppPrefs.getUserId()) ? "" : CryptoUtils.encrypt(AppPrefs.getUserId())
                    )
                    .subscribe(
							__-> notifySuccess(listener, __),
							__-> logAndNotifyFailure(listener, __)
					);
        } catch (Exception e) {
            // failures while reporting are ignored
        }
    }

    /**
     * The error path of reportInstall's subscription: it logs the throwable's message and calls
     * onFailure with no details.
     */
    public static void logAndNotifyFailure(AdApiContract.AdCallback f, Throwable __) throws Exception {
        Logger2.error(LOG_TAG, "error=%s", __.getMessage());
        f.onFailure();
    }

    /**
     * The (empty) result is ignored, and the listener always receives an empty JSONObject.
     */
    public static void notifySuccess(AdApiContract.AdCallback f, kotlin.Unit __) throws Exception {
        f.onSuccess(new JSONObject());
    }

    @Override
    public ApiResult<Object> requestAdData(Context context, int apiKey, int ltk, int ical, int ttk, AdType adType, int itk, int profit, int engagementTime, int freq, String chkTime, String groupName, String comment) {
        try {
            // Sends the click details in one blocking call and runs the raw reply through
            // parseJsonResponse, so the server's sentinel strings become coded results. An
            // exception from the send gives a no-argument ApiResult.
            return parseJsonResponse(NetworkApi.sendClickInfo(context, apiKey, ltk, ical, ttk, adType, itk, profit, engagementTime, freq, chkTime, groupName, comment));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return new ApiResult<>();
        }
    }

    @Override
    public ApiResult<ViewTemplate> getViewTemplate(Context context) {
        try {
            // The shared Gson deserializes the reply as an ApiResult of ViewTemplate through
            // ApiResult.typeOf. Unlike getAdList, a failure here returns null, so callers must
            // check for it.
            String jsonData = NetworkApi.fetchTemplates(context, 13);

            Gson gson = GsonUtils.gson;
            return (ApiResult) gson.fromJson(jsonData, ApiResult.typeOf(ViewTemplate.class));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    public ApiResult<Content> getContent(Context context, String accessKey, int location, int page, int size) {
        try {
            // Same shape as getViewTemplate: accessKey, location, page and size pass straight to
            // the posts fetch, and a failure returns null rather than an empty result.
            String jsonData = NetworkApi.fetchPosts(context, 13, accessKey, location, page, size);

            Gson gson = GsonUtils.gson;
            return (ApiResult) gson.fromJson(jsonData, ApiResult.typeOf(Content.class));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    @Override
    public void requestPosts(Context context, int menuIdx, Map<String, Object> params, final MemberListRequester.ListCallback callback) {
        // Every menu shares this one listener, which hands the parsed posts and offset to
        // callback.
        ApiEndpoint.Callback2<JSONObject> listener = createPostsListener(callback);

        // The initial value is the fallback. menuIdx 0 to 5 picks best, news, entertainment,
        // sports, fun and living content, and any other value, such as 7 or -1, keeps
        // GET_BEST_CONTENT.
        ApiEndpoint api = ApiEndpoint.GET_BEST_CONTENT;
        switch (menuIdx) {
            case 0:
                api = ApiEndpoint.GET_BEST_CONTENT;
                break;

            case 1:
                api = ApiEndpoint.GET_NEWS_CONTENT;
                break;

            case 2:
                api = ApiEndpoint.GET_ENT_CONTENT;
                break;

            case 3:
                api = ApiEndpoint.GET_SPORTS_CONTENT;
                break;

            case 4:
                api = ApiEndpoint.GET_FUN_CONTENT;
                break;

            case 5:
                api = ApiEndpoint.GET_LIVING_CONTENT;
                break;
        }

        api.requestJsonObject(context, params, listener);
    }

    @Override
    public void logEvent(Context context, Map<String, Object> logParams) {
        // Builds the POST to the event log URL directly instead of through ApiEndpoint's request
        // helpers, with caching off and silent set. No listener is attached, so the outcome is
        // never reported, and each event uses a new VolleyApiClient.
        ApiRequest request = new ApiRequest(Request.Method.POST, ApiEndpoint.EVENT_LOG.getUrl(), ApiRequest.RequestPriority.None);
        request.setParams(logParams);
        request.setShouldCache(false);
        request.setSilent(true);

        VolleyApiClient networkApi = new VolleyApiClient();
        networkApi.send(context, request);
    }

    @Override
    public String getMainLogicName() {
        return ApiServer.MAIN_LOGIC.getValue();
    }

    @Override
    public String getServiceKey() {
        return ApiRepository.INSTANCE.getWebFaceBookLikeUrl();
    }

    @Override
    public void prepare(Context context) {

    }

    @Override
    public ApiResult<Void> getAdListTimestamp(Context context) {
        try {
            // The latest time is wrapped unparsed under ad_list_timestamp, the same shape
            // parseJsonResponse gives a timestamp reply. On failure the result holds an empty JSON
            // object instead of being a no-argument ApiResult.
            String lastestTime = NetworkApi.fetchLatestTime(context);
            return new ApiResult<>(new JSONObject().put("ad_list_timestamp", lastestTime));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return new ApiResult<>(new JSONObject());
        }
    }

    @Override
    public void fetchUrl(Context context, String url, AdApiContract.AdCallback<String> os) {
        // AdIdManager.buildUrl completes the URL before the string request. The reply body reaches
        // os.onSuccess unchanged, and an error reaches onFailure through notifyFailure, which
        // drops the VolleyError.
        VolleyApiClient.enqueueStringRequest(context, AdIdManager.getInstance().buildUrl(url), s -> os.onSuccess(s), e -> notifyFailure(os, e));
    }

    public static void notifyFailure(AdApiContract.AdCallback f, VolleyError __) {
        f.onFailure();
    }

    @Override
    public void completeAdAction(Context context, Map<String, Object> params, AdApiContract.AdCallback<String> callback) {
        // Uses a string request rather than a JSON one. Both outcomes are logged and passed to
        // callback, the failure without details.
        ApiEndpoint.Callback2<String> listener = new ApiEndpoint.Callback2<String>() {
            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                Logger2.error(getTag(), "%s : %s", api, error);
                callback.onFailure();
            }

            @Override
            public void onSuccess(ApiEndpoint api, String response) {
                Logger2.info(getTag(), "api=%s, ad action complete response=%s", api, response);
                callback.onSuccess(response);
            }
        };
        ApiEndpoint.AD_ACTION_COMPLETE.requestString(context, params, listener);
    }

    @Override
    public void getPrerollDetails(Context context, Map<String, Object> params, AdApiContract.AdCallback<JSONObject> listener) {
        // Unlike completePreroll, a failure reaches listener through onFailure and no toast is
        // shown.
        ApiEndpoint.Callback2<JSONObject> callback = new ApiEndpoint.Callback2<JSONObject>() {
            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                Logger2.error(getTag(), "VolleyError=%s", error.getMessage());
                listener.onFailure();
            }

            @Override
            public void onSuccess(ApiEndpoint api, JSONObject response) {
                listener.onSuccess(response);
            }
        };
        ApiEndpoint.AD_PREROLL_DETAILS.requestJsonObject(context, params, callback);
    }

    @Override
    public ApiResult<MetaSlideStore> getAdCampaigns(Context context) {
        try {

            // If anything fails, the result falls back to a single MetaSlideStore from
            // loadDefault, so a failed fetch still yields one store rather than an empty result.
            String jsonData = NetworkApi.fetchAdMetaMatrix(context, DeviceIdProvider.getDeviceId(context));

            Gson gson = GsonUtils.gson;
            return (ApiResult) gson.fromJson(jsonData, ApiResult.typeOf(MetaSlideStore.class));
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            return new ApiResult<>(new MetaSlideStore[]{MetaSlideStore.loadDefault(context)});
        }
    }

    @Override
    public void updateReferrer(Context context, String referrer, AdApiContract.AdCallback<JSONObject> callback) {
        // Without a nickname nothing is sent and callback is never called. The nickname is sent
        // both plain and encrypted, and the encrypted value is sent again under key.
        String userId = UserStore.INSTANCE.getNickname();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        Map<String, Object> params = MapBuilder.of(
                "nickname", userId,
                "nickname_enc", CryptoUtils.encrypt(userId),
                "key", CryptoUtils.encrypt(userId),
                "g_referrer", referrer);
        ApiEndpoint.Callback2<JSONObject> listener = new ApiEndpoint.Callback2<JSONObject>() {
            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                Logger2.error(getTag(), "error=%s", error.getMessage());
                callback.onFailure();
            }

            @Override
            public void onSuccess(ApiEndpoint api, JSONObject response) {
                callback.onSuccess(response);
            }
        };
        ApiEndpoint.POST_UPDATE_REFERRER.requestJsonObject(context, params, listener);
    }

    @Override
    public String getParticipatedAdListJson(Context context, Map<String, Object> params) {
        // Uses the same endpoint as requestParticipatedAdList, but returns the response string to
        // the caller instead of passing it to a listener.
        return ApiEndpoint.GET_PARTICIPATED_AD_LIST.requestSync(context, params);
    }

    @Override
    public void logAdAction(Context context, Map<String, Object> params) {
        // Fire and forget: the reply and any error are only logged.
        ApiEndpoint.Callback2<JSONObject> listener = new ApiEndpoint.Callback2<JSONObject>() {
            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                Logger2.error(getTag(), "error=%s", error.getMessage());
            }

            @Override
            public void onSuccess(ApiEndpoint api, JSONObject response) {
                Logger2.info(getTag(), "requestRecord response=%s", response);
            }
        };

        ApiEndpoint.LOG_AD_ACTION.requestJsonObject(context, params, listener);
    }

    @Override
    public ApiResult<AppConfig> getAppConfig(Context context) {
        return NetworkApi.fetchAppConfig(context);
    }

    @Override
    public void requestParticipatedAdList(Context context, Map<String, Object> params, ApiEndpoint.Callback2 listener) {
        ApiEndpoint.GET_PARTICIPATED_AD_LIST.requestString(context, params, listener);
    }

    @Override
    public boolean checkAdCondition(Context context, String startTime, int endTime, int adType, int state, boolean incrementRead, int millis, int adId, boolean deferred, boolean enabled, boolean isScreenOn) {
        // Forwards every argument in order to NetworkApi.sendAdAction and returns its boolean.
        return NetworkApi.sendAdAction(context, startTime, endTime, adType, state, incrementRead, millis, adId, deferred, enabled, isScreenOn);
    }

    @Override
    public void syncBookmarks(final Context context, Map<String, Object> params, final BookmarkSyncHelper.SyncResultCallback callback) {
        // Mirrors the server's bookmark list into the local LocalBookmark store. A transport error
        // reports false to callback, which may be null.
        ApiEndpoint.SYNC_BOOKMARKS.requestJsonObject(context, params, new ApiEndpoint.Callback2<JSONObject>() {
            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                Logger2.error(getTag(), "onErrorResponse : %s", error.getMessage());
                if (callback != null) {
                    callback.onSynced(false);
                }
            }

            @Override
            public void onSuccess(ApiEndpoint api, JSONObject response) {
                // synced records whether the server reported errors. result is what callback
                // receives, and it takes synced's value only after the whole try completes.
                boolean synced = true;
                // stays false when parsing the response fails
                boolean result = false;
                try {
                    // Any "errors" entry means no local change: each code and message is logged
                    // and the callback gets false.
                    if (response.has("errors")) {
                        JSONArray errors = response.getJSONArray("errors");
                        for (int i = 0; i < errors.length(); i++) {
                            JSONObject error = errors.getJSONObject(i);
                            Logger2.error(getTag(), "error[%d] : %s", error.getInt("code"), error.getString("message"));
                        }
                        synced = false;
                    } else {
                        BookmarkStore store = BookmarkStore.of(context, LocalBookmark.class);
                        // The server list is read in full before delete(null). If "body" or
                        // "bookmarks" fails, the local store is left as it was and the callback
                        // gets false.
                        JSONObject body = response.getJSONObject("body");
                        JSONArray bookmarks = body.getJSONArray("bookmarks");
                        List<String> ids = new ArrayList<>();
                        for (int i = 0; i < bookmarks.length(); i++) {
                            ids.add(bookmarks.getString(i));
                        }

                        // If a save throws partway through, the store keeps only the ids saved so
                        // far and the callback gets false.
                        store.delete(null);
                        for (String idx : ids) {
                            store.save(new LocalBookmark(idx, -1));
                        }
                    }
                    result = synced;
                } catch (Exception e) {
                    Logger2.error(getTag(), "error=%s", e.getMessage());
                }
                if (callback != null) {
                    callback.onSynced(result);
                }
            }
        });
    }

    @Override
    public void getBookmarks(final Context context, Map<String, Object> params, final BookmarkSyncHelper.BookmarkListCallback callback) {
        // Unlike syncBookmarks, callback is not null-checked here, and it is called on every path;
        // a transport error gives it an empty list.
        ApiEndpoint.Callback2<JSONObject> listener = new ApiEndpoint.Callback2<JSONObject>() {
            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                Logger2.error(getTag(), "onErrorResponse : %s", error.getMessage());
                callback.onBookmarksLoaded(new ArrayList<>());
            }

            @Override
            public void onSuccess(ApiEndpoint api, JSONObject response) {
                List<ContentPost> posts = new ArrayList<>();
                // The finally block hands over whatever was collected. Server errors give an empty
                // list, and if the third post fails to parse, the first two are still delivered.
                try {
                    if (response.has("errors")) {
                        JSONArray errors = response.getJSONArray("errors");
                        for (int i = 0; i < errors.length(); i++) {
                            JSONObject error = errors.getJSONObject(i);
                            Logger2.error(getTag(), "error[%d] : %s", error.getInt("code"), error.getString("message"));
                        }
                    } else {
                        JSONObject body = response.getJSONObject("body");
                        JSONArray news = body.getJSONArray("bookmarks");
                        for (int i = 0; i < news.length(); i++) {
                            posts.add(ContentPost.fromJson(news.getJSONObject(i)));
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(getTag(), "error=%s", e.getMessage());
                } finally {
                    callback.onBookmarksLoaded(posts);
                }
            }
        };

        ApiEndpoint.GET_BOOKMARKS.requestJsonObject(context, params, listener);
    }

    /**
     * The status class is status_code / 100, so 200 or 204 give 2 and 404 gives 4. On class 2 only
     * the first body element is read and its value discarded, so an empty body just throws and is
     * logged. Otherwise the first error message, if there is one, is shown as a toast.
     */
    public final ApiEndpoint.Callback2<JSONObject> createPrerollStartListener(final Context context) {
        return new ApiEndpoint.Callback2<JSONObject>() {
            @Override
            public void onSuccess(ApiEndpoint api, JSONObject response) {
                Logger2.info(getTag(), "requestPrerollVideoStart response=%s", response);
                try {
                    JSONObject options = response.getJSONObject("options");
                    int statusCode = options.getInt("status_code");
                    int statusCodeClass = statusCode / 100;
                    if (statusCodeClass == 2) {
                        JSONArray bodys = response.getJSONArray("body");
                        bodys.getJSONObject(0);
                    } else {
                        JSONArray errors = response.getJSONArray("errors");
                        if (errors.length() > 0) {
                            JSONObject error = errors.getJSONObject(0);
                            String msg = error.getString("message");
                            ToastUtils.showText(context, msg);
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(getTag(), "error=%s", e.getMessage());
                }
            }

            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                Logger2.error(getTag(), "error=%s", error.getMessage());
            }
        };
    }

    /**
     * Calls callback.onSuccess with the parsed posts and offset on a 2xx status class, and onError
     * in every other case: a non-2xx status, a transport error or any parsing exception. callback
     * may be null. A missing offset is passed as -1, and a post that fails to parse discards the
     * whole page rather than delivering part of it.
     */
    public final ApiEndpoint.Callback2<JSONObject> createPostsListener(final MemberListRequester.ListCallback callback) {
        return new ApiEndpoint.Callback2<JSONObject>() {
            @Override
            public void onError(ApiEndpoint api, VolleyError error) {
                Logger2.error(getTag(), "error=%s", error.getMessage());
                if (callback != null) {
                    callback.onError();
                }
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onSuccess(ApiEndpoint api, JSONObject response) {
                Logger2.info(getTag(), "request %s response=%s", api.name(), response);
                try {
                    JSONObject options = response.getJSONObject("options");
                    int statusCode = options.getInt("status_code");
                    int statusCodeClass = statusCode / 100;
                    if (statusCodeClass == 2) {
                        JSONObject body = response.getJSONObject("body");
                        int offset = body.has("offset") ? body.getInt("offset") : -1;
                        JSONArray posts = body.getJSONArray("posts");
                        List<ContentPost> postList = new ArrayList<>();
                        for (int i = 0; i < posts.length(); i++) {
                            postList.add(ContentPost.fromJson(posts.getJSONObject(i)));
                        }
                        if (callback != null) {
                            callback.onSuccess(postList, offset);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(getTag(), "error=%s", e.getMessage());
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }
        };
    }

    // The calls under the names AdManager, AdType and the video screens use.

    /** The server's latest sync timestamps (ad_list_timestamp ...) as one JSON object. */
    public ApiResult<JSONObject> requestSyncTimestamps(Context context) {
        // A null JSON from getAdListTimestamp is replaced by an empty object, so the value passed
        // to ofResult is never null.
        JSONObject json = getAdListTimestamp(context).getJson();
        return ApiResult.ofResult(json != null ? json : new JSONObject());
    }

    public void fetchParticipatedAds(Context context, Map<String, Object> params, ApiEndpoint.Callback2 listener) {
        // Same as requestParticipatedAdList: the listener gets the response from a string request.
        requestParticipatedAdList(context, params, listener);
    }

    public String fetchParticipatedAdsSync(Context context, Map<String, Object> params) {
        return getParticipatedAdListJson(context, params);
    }

    public ApiResult<MetaSlideStore> fetchMetaMatrix(Context context) {
        return getAdCampaigns(context);
    }

    public ApiResult<Ad> fetchAdList(Context context, String adListTimestamp) {
        return getAdList(context, adListTimestamp);
    }

    public void reset(Context context) {
        prepare(context);
    }

    public boolean sendAdEvent(Context context, String action, int adId, int adLength, int adWatch,
                               boolean adSkipped, int cardLength, int contentWatch,
                               boolean replay, boolean shared, boolean linked) {
        // Passes the playback figures in the order received to the eleven-argument
        // NetworkApi.sendAdAction and returns its boolean.
        return NetworkApi.sendAdAction(context, action, adId, adLength, adWatch, adSkipped, cardLength,
                contentWatch, replay, shared, linked);
    }

    /** MemberListRequester's page request: the posts request, its first number being the menu index. */
    public void requestMemberList(Context context, int limit, Map<String, Object> params, MemberListRequester.ListCallback callback) {
        // limit is passed as menuIdx, so it picks the endpoint in requestPosts' switch: 3 selects
        // sports content, and 10 falls back to best content.
        requestPosts(context, limit, params, callback);
    }
}
