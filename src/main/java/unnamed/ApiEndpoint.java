/*
 * Each constant binds an HTTP method, an API version, a server, a path and an optional minimum gap
 * between calls, and builds its URL from the server's base URL, the version prefix and the path.
 * Every request method first calls tryCall, which drops a request that comes too soon after the
 * last accepted one. Otherwise it sends an ApiRequest tagged with the constant's name through that
 * constant's own client, asynchronously or blocking. Asynchronous results return through
 * Callback2. Separately, showSpinner and hideSpinner keep one reference-counted loading dialog for
 * all constants, under the class lock.
 */
package unnamed;

import static com.android.volley.Request.Method.GET;
import static com.android.volley.Request.Method.POST;
import static com.android.volley.Request.Method.PUT;

import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

/**
 * Defines the known api endpoints and provides request methods for them.
 * Version 2 endpoints use the "/api/v2" prefix when 'isApi' is true, "/v2" otherwise.
 */
public enum ApiEndpoint {

  /**
   * Constants built without a limit term get LIMIT_TERM, so tryCall never drops them. Version 1
   * adds no prefix, so this one resolves to the default server's base URL followed directly by its
   * path.
   */
  INACTIVE_USER_RECOMMEND(POST, 1, ApiServer.DEFAULT, "/inactive_user_recommends"),
  POST_UPDATE_REFERRER(POST, 2, ApiServer.DEFAULT, "/users/{nickname_enc}/update_referrer"),

  /**
   * Version 2 with isApi true, which every constant here gets through the constructor chain,
   * inserts /api/v2 between the base URL and the path.
   */
  RECOMMENDATION_ADS(GET, 2, ApiServer.DEFAULT, "/recommend_cpas/list"),
  AD_ACTION_COMPLETE(POST, 2, ApiServer.DEFAULT, "/ad/action_complete"),
  AD_PREROLL_START(POST, 2, ApiServer.DEFAULT, "/ad/preroll/start"),
  AD_PREROLL_COMPLETE(POST, 2, ApiServer.DEFAULT, "/ad/preroll/complete"),
  AD_PREROLL_DETAILS(GET, 2, ApiServer.DEFAULT, "/ad/preroll/details"),
  LOG_AD_ACTION(POST, 2, ApiServer.DEFAULT, "/log/ad_actions"),

  REWARD_HISTORY(POST, 1, ApiServer.DEFAULT, "/reward_history"),
  GET_WEATHER_INFO(GET, 2, ApiServer.DEFAULT, "/weather"),

  /**
   * Card-server entries are version 1 and get no prefix; their /api segment comes only from the
   * path string itself.
   */
  GET_BEST_CONTENT(GET, 1, ApiServer.CARD, "/api/lists"),
  GET_NEWS_CONTENT(GET, 1, ApiServer.CARD, "/api/lists/news"),
  GET_ENT_CONTENT(GET, 1, ApiServer.CARD, "/api/lists/ent"),
  GET_SPORTS_CONTENT(GET, 1, ApiServer.CARD, "/api/lists/sports"),
  GET_FUN_CONTENT(GET, 1, ApiServer.CARD, "/api/lists/fun"),
  GET_LIVING_CONTENT(GET, 1, ApiServer.CARD, "/api/lists/living"),
  GET_BOOKMARKS(GET, 1, ApiServer.CARD, "/api/bookmarks"),
  SYNC_BOOKMARKS(POST, 1, ApiServer.CARD,"/api/bookmarks/sync"),

  GET_ACCOUNT(POST, 1, ApiServer.DEFAULT, "/get_user_account"),
  GET_PARTICIPATED_AD_LIST(GET, 2, ApiServer.DEFAULT, "/ads/participated_history"),
  GET_OFFER_WALL_ITEMS(POST, 1, ApiServer.DEFAULT, "/get_offer_wall_list"),
  GET_OFFER_WALL_CPE_ITEMS(GET, 2, ApiServer.DEFAULT, "/ads/cpe_offerwall_list_and_history"),

  /**
   * The 1000 ms limit term means tryCall drops a second purchase call made within one second of an
   * accepted one, with no callback.
   */
  POST_STORE_PURCHASE(POST, 2, 1000L, ApiServer.DEFAULT, "/stores/items/{item_id}/purchase/"),
  POST_REQUEST_CONFIRMATION_CODE(POST, 2, ApiServer.DEFAULT, "/otp/confirmation_code"),
  POST_REQUEST_REGISTER_CONFIRMATION_CODE(POST, 2, ApiServer.DEFAULT, "/otp/create_user_confirmation_code"),

  VOUCHER_REDEEM(POST, 2, ApiServer.DEFAULT, "/vouchers/{voucher_code}/redeem"),
  POST_REFUND_REASON(POST, 2, ApiServer.DEFAULT, "/stores/refund/reasons"),
  POST_REFUND(POST, 2, 1000L, ApiServer.DEFAULT, "/coupons/{id}/refund"),

  BINARY_VALIDATE(POST, 2, ApiServer.DEFAULT, "/systems/binary/validate"),

  REACTIVE_LOOKUP(POST, 2, ApiServer.DEFAULT, "/users/lookup"),
  REACTIVE_SIGN_IN(POST, 2, ApiServer.DEFAULT, "/users/sign_in_latest"),
  SWITCH_SIGN_IN(POST, 2, ApiServer.DEFAULT, "/users/switch_app"),
  /**
   * This is the only constant that targets the app-config server.
   */
  GET_APP_CONFIG(POST, 2, ApiServer.APP_CONFIG, "/get_app_configs"),

  AD_EVENT_LOG(POST, 2, ApiServer.DEFAULT, "/ads/ad_event_logs"),

  UPLOAD_STEP_COUNT(POST, 2, ApiServer.DEFAULT, "/stepup/users/{nickname_hash}/steps"),
  REQUEST_STEP_ACHIEVEMENT_REWARD(POST, 2, ApiServer.DEFAULT, "/stepup/users/{nickname_hash}/point/additional"),
  GET_USER_PROFILE(GET, 2, ApiServer.DEFAULT, "/stepup/users/{nickname_hash}/profile"),
  SAVE_USER_PROFILE(POST, 2, ApiServer.DEFAULT, "/stepup/users/{nickname_hash}/profile"),
  GET_STATISTICS_DATA(GET, 2, ApiServer.DEFAULT, "/stepup/users/{nickname_hash}/statistics/all"),
  GET_SHARE_CONTENT_URL(GET, 2, ApiServer.DEFAULT, "/shares/get_share_link"),

  GET_LOCKSCREEN_TOOLTIP_LIST(GET, 2, ApiServer.DEFAULT, "/tooltips"),

  PUT_QUATAVO_USER_INFO_UPDATE(PUT, 2, ApiServer.DEFAULT, "/users/{nickname_enc}"),
  PUT_QUATAVO_SERVICE_REGISTER(PUT, 2, ApiServer.DEFAULT, "/signup_users/{nickname_enc}"),

  GET_USER_INFO(GET, 2, ApiServer.DEFAULT, "/users/{nickname_enc}"),

  POST_AUTH_LOGIN(POST, 2, ApiServer.DEFAULT, "/users/auth_login"),

  GET_MULTILEVEL_RECOMMEND_INFO(GET, 2, ApiServer.DEFAULT, "/multilevel_recommend/{nickname_enc}/info"),

  POST_CREATE_REWARD_GROUP(POST, 2, ApiServer.DEFAULT, "/reward_groups/create"),
  POST_EXIT_REWARD_GROUP(POST, 2, ApiServer.DEFAULT, "/reward_groups/{reward_group_id_key}/exit"),
  POST_PARTICIPATE_REWARD_GROUP(POST, 2, ApiServer.DEFAULT, "/reward_groups/{reward_group_id_key}/participate"),
  POST_SWITCH_REWARD_ACCOUNT(POST, 2, ApiServer.DEFAULT, "/reward_groups/{reward_group_id_key}/switch_reward_account"),
  POST_EDIT_REWARD_GROUP(POST, 2, ApiServer.DEFAULT, "/reward_groups/{reward_group_id_key}"),
  GET_REWARD_GROUP_DETAIL_INFO(GET, 2, ApiServer.DEFAULT, "/reward_groups/{reward_group_id_key}"),
  GET_REWARD_GROUP_DEFAULT_INFO(GET, 2, ApiServer.DEFAULT, "/reward_groups/{reward_group_id_key}/default_info"),
  POST_REWARD_GROUP_CASH_OUT(POST, 2, ApiServer.DEFAULT, "/reward_groups/{reward_group_id_key}/cashout"),
  POST_REWARD_GROUP_CASH_OUT_HISTORY(POST, 2, ApiServer.DEFAULT, "/reward_groups/{reward_group_id_key}/cashout_histories"),
  POST_REWARD_GROUP_GOAL_SETTING(POST, 2, ApiServer.DEFAULT, "/reward_groups/{reward_group_id_key}/edit_saving_goal"),
  POST_REWARD_GROUP_COMPLETE_GOAL(POST, 2, ApiServer.DEFAULT, "/reward_groups/{reward_group_id_key}/finish_saving_goal"),
  GET_REWARD_GROUP_MAIN(GET, 2, ApiServer.DEFAULT, "/reward_groups/search_page_info"),
  GET_REWARD_GROUP_SEARCH(GET, 2, ApiServer.DEFAULT, "/reward_groups/search"),
  POST_UPLOAD_REWARD_GROUP_IMAGES(POST, 2, ApiServer.DEFAULT, "/reward_groups/{reward_group_id_key}/group_image"),

  EVENT_LOG(POST, 2, ApiServer.DEFAULT, "/logs/event_logs"),

  GET_TIME_DEAL_LIST(GET, 2, ApiServer.DEFAULT, "/time_deal"),
  GET_TIME_DEAL_DELIVERY_INFO(GET, 2, ApiServer.DEFAULT, "/time_deal/delivery_info"),
  GET_TIME_DEAL_DELIVERY_TRACKING(GET, 2, ApiServer.DEFAULT, "/time_deal/delivery_search"),

  GET_TAP_DETAIL(GET, 2, ApiServer.DEFAULT, "/tap/detail"),
  POST_TAP_SYNC(POST, 2, ApiServer.DEFAULT, "/tap/sync"),
  GET_TAP_DISPLAY(GET, 2, ApiServer.DEFAULT, "/tap/display"),

  POST_TUTORIAL_CASH(POST, 2, ApiServer.DEFAULT, "/users/tutorial_complete/{nickname_enc}"),

  GET_PUZZLE_DETAIL(GET, 2, ApiServer.DEFAULT, "/puzzle/{puzzle_id}"),
  GET_PUZZLE_LIST(GET, 2, ApiServer.DEFAULT, "/puzzle"),

  POST_PUZZLE_PICK(POST, 2, ApiServer.DEFAULT, "/puzzle/{puzzle_id}/pick"),
  POST_PUZZLE_GET_NOT_HAVE_PIECE(POST, 2, ApiServer.DEFAULT, "/puzzle/{puzzle_id}/pick_after_shared");
  public final String path;
  public final long limitTerm;   // Minimum time since the previous request, in ms.
  /**
   * Only 1 and 2 are handled by getVersionPath; any other value makes URL building throw.
   */
  public final int version;
  /**
   * One of Volley's Request.Method codes, passed unchanged to ApiRequest.
   */
  public final int method;
  /**
   * Chooses between the /api/v2 and /v2 prefixes for version 2 and is ignored for version 1.
   */
  public final boolean isApi;
  public final ApiServer server;
  /**
   * Each constant owns its own VolleyApiClient instance.
   */
  public final VolleyApiClient api = new VolleyApiClient();
  /**
   * Holds the time of this constant's last accepted call, in ms since the epoch. Because it starts
   * at 0, the first call passes.
   */
  private long mLastTimeCalled;
  /**
   * A gap of zero, so tryCall accepts every call for constants built with this default.
   */
  private static final long LIMIT_TERM = 0L;
  private static final String LOG_TAG = Logger2.makeTag(ApiEndpoint.class);
  /**
   * One dialog shared by all constants, null when none is shown.
   */
  private static LoadingDialog sSpinnerDialog;
  /**
   * Counts showSpinner calls not yet matched by hideSpinner.
   */
  private static int sSpinnerReferrenceCount;

  /**
   * Resets the shared state only when the dismissed dialog is still the current one, so dismissing
   * an older dialog cannot clear a newer dialog or its count. It takes the same class lock as the
   * static synchronized spinner methods.
   */
  private static DialogInterface.OnDismissListener sOnSpinnerDismissed = new DialogInterface.OnDismissListener() {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
      synchronized (ApiEndpoint.class) {
        if (sSpinnerDialog == dialogInterface) {
          setSpinnerReferenceCount(0);
          setSpinnerDialog(null);
        }
      }
    }
  };

  /**
   * Delegates with LIMIT_TERM, so the endpoint has no rate limit.
   */
  ApiEndpoint(final int method, final int version, ApiServer server, final String path){
    this(method, version, LIMIT_TERM, server, path);
  }

  /**
   * Delegates with isApi set to true.
   */
  ApiEndpoint(final int method, final int version, final long limitTerm, ApiServer server, final String path) {
    this(method, version, limitTerm, server, path, true);
  }

  ApiEndpoint(final int method, final int version, final long limitTerm, ApiServer server, final String path, boolean isApi) {
    this.method = method;
    this.limitTerm = limitTerm;
    this.version = version;
    this.path = path;
    this.server = server;
    this.isApi = isApi;
  }

  public synchronized static void showSpinner(Context context) {
    // Prevent multiple spinners from interfering with each other:
    // First spinner to be displayed triggers a progress spinner with LoadingDialog
    // Additional spinners only increment the reference counter
    // Each time a reference is released, the counter is decremented, and if it goes to 0,
    // it will also dismiss the LoadingDialog
    // The dismissal callback will make sure the reference counter and
    // dialog reference are reset, to avoid race conditions

    try {
      // If creating or showing the dialog throws, the exception is only logged and this call does
      // not raise the count.
      if (sSpinnerDialog == null) {

        sSpinnerDialog = new LoadingDialog(context);
        sSpinnerDialog.setOnDismissListener(sOnSpinnerDismissed);
        sSpinnerDialog.show();
      }

      // Three overlapping calls show one dialog and leave the count at 3.
      sSpinnerReferrenceCount += 1;
    } catch (Exception e) {
      Logger2.log(LOG_TAG, "error=%s", e.getMessage());
    }
  }

  public synchronized static void hideSpinner() {
    // With a count of 2, one call leaves 1 and keeps the dialog, and the next reaches 0 and
    // dismisses it. An unmatched call that drives the count below zero is reset to 0 by the branch
    // below.
    sSpinnerReferrenceCount -= 1;

    if (sSpinnerReferrenceCount <= 0) {
      try {
        if (sSpinnerDialog != null && sSpinnerDialog.isShowing()) {
          sSpinnerDialog.dismiss();
        }
        // Cleared even when the dialog was not showing. A dismiss callback for this dialog that
        // arrives later no longer matches sSpinnerDialog and changes nothing.
        sSpinnerDialog = null;
        sSpinnerReferrenceCount = 0;
      } catch (Exception e) {
        Logger2.log(LOG_TAG, "error=%s", e.getMessage());
      }
    }
  }

  /**
   * Not synchronized itself; the dismiss listener calls it while holding the class lock.
   */
  public static void setSpinnerDialog(LoadingDialog spinnerDialog) {
    sSpinnerDialog = spinnerDialog;
  }

  public static void setSpinnerReferenceCount(int spinnerReferenceCount) {
    sSpinnerReferrenceCount = spinnerReferenceCount;
  }

  // Cancels the queued requests tagged with this endpoint.
  public void cancelRequests(Context context) {
    final ApiEndpoint endpoint = this;
    // The predicate keeps requests whose tag equals this constant's name, which is the tag every
    // request method here sets.
    api.getRequestQueue(context).cancelAll(request -> endpoint.matchesTag(request));
  }

  public void requestJsonObject(Context context, Map<String, Object> paramsMap, Callback2<JSONObject> callback) {
    // Defaults shouldCache to true.
    requestJson(context, paramsMap, true, callback);
  }

  public void requestJson(Context context, Map<String, Object> paramsMap, boolean shouldCache, Callback2<JSONObject> callback) {
    final ApiEndpoint endpoint = this;
    // A rate-limited call returns without sending anything or calling back, so the caller receives
    // nothing at all.
    if (!tryCall()) {
      return;
    }
    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        endpoint.deliverJson(callback, response);
      }
    };
    Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        endpoint.deliverJsonError(callback, error);
      }
    };

    ApiRequest request = new ApiRequest(method, getUrl(), ApiRequest.RequestPriority.JsonObject);
    request.setShouldCache(shouldCache);
    request.setCached(true);
    // The tag is the constant's name, which cancelRequests compares against through matchesTag.
    request.setTag(getTag())
        .setParams(paramsMap)
        .setListener(listener)
        .setErrorListener(errorListener);

    api.send(context, request);
  }

  public void request(Context context, Map<String, Object> paramsMap) {
    // With no callback, the response and any error are discarded, but tryCall still records the
    // call time.
    requestString(context, paramsMap, null);
  }

  public void request(Context context, Map<String, Object> paramsMap, Callback2<String> callback) {
    requestString(context, paramsMap, callback);
  }

  public void requestString(Context context, Map<String, Object> paramsMap, Callback2<String> callback) {
    // Fixes the timeout passed to ApiRequest.setTimeout at 15000.
    requestStringWithTimeout(context, paramsMap, 15000, callback);
  }

  public String getTag() {
    // The enum does not override toString, so this is the constant name, for example GET_ACCOUNT.
    return toString();
  }

  public String getUrl() {
    // For RECOMMENDATION_ADS, version 2 with isApi true gives the default server's base URL plus
    // /api/v2/recommend_cpas/list.
    return server.getBaseUrl() + getVersionPath() + path;
  }

  private boolean matchesTag(Request request) {
    // A request with no tag never matches.
    return request.getTag() != null && request.getTag().equals(getTag());
  }

  private void deliverString(Callback2<String> callback, String responseString) {
    // A null callback drops the result silently.
    if (callback != null) {
      callback.onSuccess(this, responseString);
    }
  }

  private void deliverJson(Callback2<JSONObject> callback, JSONObject resposneJson) {
    if (callback != null) {
      callback.onSuccess(this, resposneJson);
    }
  }

  private void deliverJsonError(Callback2<JSONObject> callback, VolleyError error) {
    if (callback != null) {
      try {
        // With no network response, getErrorBody returns null, parsing fails, and the error goes
        // to onError. A body that parses as a JSON object, even from an error status, goes to
        // onSuccess.
        String body = getErrorBody(error);
        JSONObject json = new JSONObject(body);
        callback.onSuccess(this, json);
      } catch (Exception e) {
        callback.onError(this, error);
      }
    }
  }

  /**
   * As with deliverJsonError, an error body that parses as JSON goes to onSuccess, so callers must
   * check its content; no body or one that is not valid JSON goes to onError.
   */
  private void deliverError(Callback2<String> callback, VolleyError error) {
    if (callback != null) {
      try {
        String body = getErrorBody(error);
        // Parsed only to test validity; the raw string, not the parsed object, is passed on.
        new JSONObject(body);
        callback.onSuccess(this, body);
      } catch (Exception e) {
        callback.onError(this, error);
      }
    }
  }

  /**
   * The time is recorded only when a call is accepted, so dropped calls do not push the window
   * forward. With a 1000 ms term, a call at 5000 is accepted, a call at 5600 is dropped (600 <
   * 1000), and a call at 6000 is accepted (1000 is not < 1000).
   */
  public final boolean tryCall() {
    if (!isRateLimited()) {
      mLastTimeCalled = System.currentTimeMillis();
      return true;
    } else {
      return false;
    }
  }

  public String requestSync(Context context, Map<String, Object> paramsMap) {
    // Returns null when rate limited; otherwise it returns whatever sendBlocking gives back.
    if (!tryCall()) {
      return null;
    }

    ApiRequest request = new ApiRequest(method, getUrl());
    request.setTag(getTag()).setParams(paramsMap);
    return api.sendBlocking(context, request);
  }

  public String requestSyncCached(Context context, Map<String, Object> paramsMap) {
    if (!tryCall()) {
      return null;
    }

    ApiRequest request = new ApiRequest(method, getUrl());
    // Differs from requestSync only by marking the request as cached.
    request.setTag(getTag()).setParams(paramsMap).setCached(true);
    return api.sendBlocking(context, request);
  }

  public void requestStringWithTimeout(Context context, Map<String, Object> paramsMap, int timeout, Callback2<String> callback) {
    final ApiEndpoint endpoint = this;
    // Same silent drop as requestJson when rate limited.
    if (!tryCall()) {
      return;
    }

    Response.Listener<String> listener = new Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        endpoint.deliverString(callback, response);
      }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // An error body that is valid JSON reaches onSuccess as a string; see deliverError.
        endpoint.deliverError(callback, error);
      }
    };

    ApiRequest request = new ApiRequest(method, getUrl());
    request.setTag(getTag())
        .setParams(paramsMap)
        .setTimeout(timeout)
        .setListener(listener)
        .setErrorListener(errorListener);

    api.send(context, request);
  }

  /**
   * Both methods receive the calling constant, so one callback instance can serve several
   * endpoints.
   */
  public interface Callback2<T> {
    void onSuccess(ApiEndpoint apiEndpoint, T response);

    void onError(ApiEndpoint apiEndpoint, VolleyError error);
  }

  /** The same callback under the name the store and reward-group screens use. */
  public interface ResponseListener<T> extends Callback2<T> {
  }

  public String getErrorBody(VolleyError volleyError) {
    try {
      // A missing networkResponse throws inside the try and yields null. The bytes are decoded
      // with the platform default charset.
      return new String(volleyError.networkResponse.data);
    } catch (Exception e) {
      Logger2.log(LOG_TAG, "error=%s", e.getMessage());
      return null;
    }
  }

  /**
   * Provides the path prefix for the endpoint's api version.
   * @return The version path of an endpoint.
   */
  public String getVersionPath() {
    String path = "";
    switch (version) {
      case 1:
        path = "";
        break;
      case 2:
        if(isApi) {
          path = "/api/v2";
        } else {
          path = "/v2";
        }
        break;

      default:
        // The exception propagates out of getUrl and so out of any request method that builds a
        // URL. By then tryCall has already recorded the call time.
        throw new IllegalArgumentException("Unknown api version " + version);
    }
    return path;
  }

  public boolean isRateLimited() {
    // With limitTerm 0 the difference is never below 0 while the clock moves forward, so this
    // stays false.
    return System.currentTimeMillis() - mLastTimeCalled < limitTerm;
  }
}
