/*
 * Declares the calls the lock-screen ad server supports and the abstract callback its asynchronous
 * calls answer through. Calls that return ApiResult, a boolean or a String hand their result
 * straight to the caller. Void calls that take a callback report later through it, and the other
 * void calls give the caller nothing back. AdActionHelper, for one, sends completeAdAction and
 * parses the String it receives.
 */
package unnamed;

import android.content.Context;

import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.ads.model.MetaSlideStore;
import com.braroto.quatavo.ads.model.render.content.Content;
import com.braroto.quatavo.ads.model.render.template.ViewTemplate;
import com.braroto.quatavo.db.AppConfig;

import java.util.Map;

import org.json.JSONObject;

/** The lock-screen ad server's API (AdApiClient) and the callback its asynchronous calls answer. */
public interface AdApiContract {

    /** Answer of an asynchronous ad-server call: the response, or a failure without details. */
    abstract class AdCallback<T> {
        /**
         * Receives the response typed by T: a String for fetchUrl and completeAdAction, a
         * JSONObject for completePreroll, reportInstall and updateReferrer.
         */
        public abstract void onSuccess(T response);

        /**
         * Does nothing by default, so a caller that ignores failures only implements onSuccess. No
         * error detail is passed either way.
         */
        public void onFailure() {
        }
    }

    interface AdApi {
        boolean checkAvailable(Context context, String adId, String couponId);

        void fetchWeather(Context context, Double lon, Double lat, String group);

        void completePreroll(Context context, Map<String, Object> params, AdCallback<JSONObject> listener);

        ApiResult<Ad> getAdList(Context context, String adListTimestamp);

        void startPreroll(Context context, Map<String, Object> params);

        void reportInstall(Context context, String url, AdCallback<JSONObject> listener);

        /**
         * Arguments are positional and mostly int, so callers must match this order exactly; two
         * swapped ints still compile.
         */
        ApiResult<Object> requestAdData(Context context, int apiKey, int ltk, int ical, int ttk, AdType adType, int itk,
                int profit, int engagementTime, int freq, String chkTime, String groupName, String comment);

        ApiResult<ViewTemplate> getViewTemplate(Context context);

        ApiResult<Content> getContent(Context context, String accessKey, int location, int page, int size);

        /**
         * This call, requestParticipatedAdList, syncBookmarks and getBookmarks answer through
         * other classes' callback types rather than AdCallback.
         */
        void requestPosts(Context context, int menuIdx, Map<String, Object> params, MemberListRequester.ListCallback callback);

        void logEvent(Context context, Map<String, Object> logParams);

        String getMainLogicName();

        String getServiceKey();

        void prepare(Context context);

        ApiResult<Void> getAdListTimestamp(Context context);

        void fetchUrl(Context context, String url, AdCallback<String> callback);

        /**
         * AdActionHelper sends ad_id and ad_type here and expects the raw response String.
         */
        void completeAdAction(Context context, Map<String, Object> params, AdCallback<String> callback);

        void getPrerollDetails(Context context, Map<String, Object> params, AdCallback<JSONObject> listener);

        ApiResult<MetaSlideStore> getAdCampaigns(Context context);

        void updateReferrer(Context context, String referrer, AdCallback<JSONObject> callback);

        String getParticipatedAdListJson(Context context, Map<String, Object> params);

        void logAdAction(Context context, Map<String, Object> params);

        ApiResult<AppConfig> getAppConfig(Context context);

        void requestParticipatedAdList(Context context, Map<String, Object> params, ApiEndpoint.Callback2 listener);

        boolean checkAdCondition(Context context, String startTime, int endTime, int adType, int state, boolean incrementRead,
                int millis, int adId, boolean deferred, boolean enabled, boolean isScreenOn);

        void syncBookmarks(Context context, Map<String, Object> params, BookmarkSyncHelper.SyncResultCallback callback);

        void getBookmarks(Context context, Map<String, Object> params, BookmarkSyncHelper.BookmarkListCallback callback);
    }
}
