/*
 * Turns an ApiRequest into a Volley request. Parameters are a flat list of alternating keys and
 * values. send optionally appends common app and device pairs, fills {name} placeholders in the
 * URL from that list, then either appends the list to the query string for GET and DELETE or hands
 * it over as body parameters, and queues the request on the shared RequestQueue. Results go
 * through deliverResponse and deliverError to the ApiRequest's current listeners. sendBlocking
 * waits for the same path to finish through a RequestFuture, and upload sends a multipart image
 * request.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braroto.quatavo.util.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyApiClient {
    public static final String TAG = Logger2.tagFor(VolleyApiClient.class);

    public LoadingDialog requestHelper = null;

    /**
     * Pairs are read two at a time, so an odd-length list throws on the last i + 1. A key is
     * skipped when the URL text already contains "key=": "/a?page=2" with ["page", 3, "q", null]
     * gives "/a?page=2&q=".
     */
    public static String appendQueryParams(@NonNull String sourceUrl, List<Object> params) {
        if (params == null) {
            return sourceUrl;
        }

        Uri.Builder builder = Uri.parse(sourceUrl).buildUpon();
        // append params
        for (int i = 0; i < params.size(); i += 2) {
            if (!sourceUrl.contains(params.get(i).toString() + "=")) {
                builder.appendQueryParameter(params.get(i).toString(), params.get(i + 1) == null ? "" : params.get(i + 1).toString());
            }
        }
        return builder.build().toString();
    }


    public static void enqueueStringRequest(Context context, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        SimpleStringRequest stringRequest = new SimpleStringRequest(Request.Method.GET, url, listener, errorListener);
        RequestQueueHolder.getRequestQueue(context).add(stringRequest);
    }

    /**
     * The request's priority decides the parse. With JsonObject, the body is parsed into a
     * JSONObject, and malformed JSON goes to the error listener wrapped in a VolleyError.
     * Otherwise the raw string is passed through.
     */
    public static void deliverResponse(ApiRequest request, String response) {
        Response.Listener listener = request.getListener();
        if (listener != null) {
            if (request.getPriority() == ApiRequest.RequestPriority.JsonObject) {
                try {
                    listener.onResponse(new JSONObject(response));
                } catch (JSONException e) {
                    Logger2.logError(TAG, "error=%s", e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Response.ErrorListener errorListener = request.getErrorListener();
                    if (errorListener != null) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
            } else {
                listener.onResponse(response);
            }
        }
    }

    public static void deliverError(ApiRequest request, VolleyError error) {
        Response.ErrorListener errorListener = request.getErrorListener();
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        // Recorded whether or not an error listener was set.
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    /**
     * Collects each distinct {name} placeholder, then fills it only if name sits at an even index,
     * that is, a key position. indexOf gives -1 when absent, and -1 % 2 is -1, so missing names
     * stay in the URL. "/users/{id}" with ["id", 42] gives "/users/42". The pair stays in params,
     * so it may also be appended to the query or body later.
     */
    public static String replacePathParams(String url, List<Object> params) {
        Map<String, String> placeholderMap = new HashMap<>();
        Pattern pattern = Pattern.compile("\\{(.*?)\\}");
        Matcher matcher = pattern.matcher(url);
        while (matcher.find()) {
            // The braces are escaped because replaceAll treats its first argument as a regular
            // expression.
            placeholderMap.put(matcher.group(1), "\\{" + matcher.group(1) + "\\}");
        }

        Set<String> paramSet = placeholderMap.keySet();
        for (String key : paramSet) {
            int index = params.indexOf(key);
            // the key must be index of even.
            if (index % 2 == 0) {
                String removedUrl = placeholderMap.get(key);
                final String paramValue = params.get(index + 1) == null ? "" : params.get(index + 1).toString();
                // quoteReplacement keeps any "$" or "\" in the value literal instead of reading
                // them as group references.
                url = url.replaceAll(removedUrl, Matcher.quoteReplacement(paramValue));
                // 파라미터 중 하나라도 null/empty 면 재확인용 코드
                if (TextUtils.isEmpty(paramValue)) {
                    AnalyticsHelper.trackEvent("replace_url_params_null", TAG,
                            "params",
                            GsonUtils.gson.toJson(params),
                            "url", url,
                            "profile", AppPrefs.getUser() == null ? "" : AppPrefs.getUser().getName(),
                            "nslide_profile", GsonUtils.gson.toJson(AccountStore.get()));
                }
            }
        }
        return url;
    }

    /**
     * Mutates the request's own list. A key already present at an even index keeps the caller's
     * value, so a second call adds nothing new.
     */
    public final void addCommonParams(Context context, List<Object> params) {
        if (params == null) {
            return;
        }

        String carrier = DeviceIdProvider.getCarrierName(context);
        String deviceId = DeviceIdProvider.getDeviceId(context);

        // Some values may be null, such as the *_enc entries when their source is empty;
        // appendQueryParams sends those as empty strings.
        Object[] pairs = new Object[]{"app_ver", "15.93.0",
                "service_ver", "5.93.0",
                "c_nickname", AppPrefs.getUserId(),
                "nickname", AppPrefs.getUserId(),
                "device_model", Build.MODEL,
                "c_ad_id", CryptoUtils.encrypt(AdIdHelper.getAdId()),
                "c_ad_id_is_lat", AdIdHelper.isLimitAdTracking(),
                "os_ver", Build.VERSION.RELEASE,
                "os_sdk_ver", Build.VERSION.SDK_INT,
                "ts", System.currentTimeMillis(),
                "g_referrer", InstallReferrerManager.INSTANCE.getRawReferrer(),
                "key", CryptoUtils.getKey(),
                "device_id", CryptoUtils.encrypt(deviceId),
                "carrier", carrier,
                "format", "csld",
                "device_model_enc", CryptoUtils.encrypt(Build.MODEL),
                "os_ver_enc", CryptoUtils.encrypt(Build.VERSION.RELEASE),
                "carrier_enc", TextUtils.isEmpty(carrier) ? null : CryptoUtils.encrypt(carrier),
                "device_id_enc", TextUtils.isEmpty(deviceId) ? null : CryptoUtils.encrypt(deviceId),
                "nickname_enc", TextUtils.isEmpty(AppPrefs.getUserId()) ? null : CryptoUtils.encrypt(AppPrefs.getUserId()),};

        for (int i = 0; i < pairs.length; i += 2) {
            String key = pairs[i].toString();
            int index = params.indexOf(key);
            // An absent key gives -1, and -1 % 2 is -1 in Java, so it falls through and the pair
            // is appended.
            if (index % 2 == 0) {
                // already exists.
                continue;
            }
            // add
            params.add(key);
            params.add(pairs[i + 1]);
        }

    }

    public void send(Context context, ApiRequest request) {
        List<Object> params = request.getParams();       // network request parameters

        if (request.isAddCommonParams()) {
            addCommonParams(context, params);
        }

        String url = replacePathParams(request.getUrl(), params);                     // request url (path parameters removed)

        List<Object> postBodyParams = null;
        // Only GET and DELETE carry parameters in the URL; every other method sends them as body
        // parameters.
        if (request.getMethod() == Request.Method.GET || request.getMethod() == Request.Method.DELETE) {
            // append parameters for get or delete
            url = appendQueryParams(url, params);
        } else {
            // not append. post params를 body에 담는 형태.
            postBodyParams = params;
        }

        // The lambdas look up the ApiRequest's listeners at delivery time, so listeners set just
        // before send, as sendBlocking does, are the ones called.
        ParamsStringRequest stringRequest = new ParamsStringRequest(request.getMethod(), url, request.getBody(), postBodyParams, request.getHeaders(),
                response -> deliverResponse(request, response),
                error -> deliverError(request, error));

        stringRequest.setTag(TextUtils.isEmpty(request.getTag()) ? "CommonApi" : request.getTag());
        stringRequest.setShouldCache(request.shouldCache());
        // Timeout and retry count come from the request; a backoff multiplier of 1.0 keeps the
        // timeout the same on every retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(request.getTimeout(), request.getRetries(), 1.0f));
        RequestQueueHolder.getRequestQueue(context).add(stringRequest);
    }

    public void upload(Context context, ApiRequest request, final File file, final File thumbFile, String tag, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        List<Object> params = request.getParams();       // network request parameters

        if (request.isAddCommonParams()) {
            addCommonParams(context, params);
        }

        String url = replacePathParams(request.getUrl(), params);                     // request url (path parameters removed)

        // For other methods, the parameter list is used only for path substitution; the body is
        // made of the multipart parts below.
        if (request.getMethod() == Request.Method.GET || request.getMethod() == Request.Method.DELETE) {
            // append parameters for get or delete
            url = appendQueryParams(url, params);
        }

        final String nickname = AppPrefs.getUserId();
        String filename = "1.jpg";
        // The upload name keeps only the extension: "/x/photo.png" gives "1.png". With no dot
        // after the first character, it stays "1.jpg".
        int ix = file.getAbsolutePath().lastIndexOf(".");
        if (ix > 0) {
            filename = "1." + file.getAbsolutePath().substring(ix + 1);
        }

        final Map<String, MultipartRequest.DataPart> params1 = new HashMap<>();
        final MultipartRequest.DataPart.Companion dataParts = MultipartRequest.DataPart.Companion;
        params1.put("group_image", dataParts.fromImage(filename, file));
        // The thumbnail is sent under the same filename as the main image.
        params1.put("thumbnail", dataParts.fromImage(filename, thumbFile));
        params1.put("nickname_key", dataParts.fromText(CryptoUtils.hash(nickname)));

        final MultipartRequest multipartRequest = new MultipartRequest(url, params1, listener, errorListener);

        multipartRequest.setShouldCache(false);

        multipartRequest.setTag(TextUtils.isEmpty(tag) ? "CommonApi" : tag);

        // Fixed 15-second timeout and no retries, regardless of the request's own settings.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 0, 1.0f));

        RequestQueueHolder.getRequestQueue(context).add(multipartRequest);
    }

    /**
     * 공통 api 처리.
     *
     * @param context Context
     * @param request ApiRequest
     */
    public String sendBlocking(Context context, ApiRequest request) {
        // The future is passed to buildRequest and set as the error listener, so the callbacks
        // queued by send complete it. future.get() has no timeout, and Volley delivers results on
        // the main thread, so this must be called from a background thread.
        RequestFuture<String> future = RequestFuture.newFuture();
        request.buildRequest(future).setErrorListener(future);
        send(context, request);

        try {
            String response = future.get();
            return response == null ? "" : response;
        } catch (ExecutionException e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            if (e.getCause() instanceof VolleyError) {
                String errMsg = extractErrorBody((VolleyError) e.getCause());
                return errMsg == null ? "" : errMsg;
            }
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return "";
    }

    public final String extractErrorBody(VolleyError error) {
        try {
            // networkResponse is null for failures without a server reply, such as timeouts; the
            // resulting exception is caught and null is returned. The bytes are decoded with the
            // platform default charset.
            return new String(error.networkResponse.data);
        } catch (Exception e) {
            Logger2.logError(TAG, "error=%s", e.getMessage());
            return null;
        }
    }

    public RequestQueue getRequestQueue(Context context) {
        RequestQueue queue = RequestQueueHolder.getRequestQueue(context);
        return queue != null ? queue : null;
    }

}
