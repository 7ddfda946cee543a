/*
 * Tracks one ad session tied to a WebView and forwards each session event to the ScriptBridge
 * singleton as a call on that WebView. A session stores its creation time and visibility state.
 * Visibility callbacks whose timestamp is older than the creation time are dropped. Every call
 * reads the view through webViewRef, which holds no view until setWebView. The ad and media event
 * trackers are only stored and returned here.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * An ad session bound to a WebView; session events are forwarded through {@link ScriptBridge}.
 */
public abstract class OmidAdSession {

    /**
     * IDLE at creation or reset, then VISIBLE or NOTVISIBLE as the visibility callbacks arrive.
     */
    public enum AdState
    {
        AD_STATE_IDLE,
        AD_STATE_VISIBLE,
        AD_STATE_NOTVISIBLE
    }

    public AdState adState;
    /**
     * Holds the value from TimeUtil.elapsedNanos at construction or resetState. Timestamps given
     * to onAdVisible and onAdNotVisible are compared against it, so they must use the same clock.
     */
    public long creationTime;
    /**
     * Never null: the constructor installs an empty reference, setWebView replaces it, and
     * clearView empties it in place.
     */
    public WebViewReference webViewRef;
    public ViewabilitySession adEvents;
    public MediaEventTracker mediaEvents;

    public OmidAdSession() {
        // Both steps run in the constructor, so a new session starts IDLE with an empty view
        // reference.
        resetState();
        webViewRef = new WebViewReference(null);
    }

    public void resetState() {
        // Restarting the clock also discards late visibility callbacks stamped before the reset.
        creationTime = TimeUtil.elapsedNanos();
        adState = AdState.AD_STATE_IDLE;
    }

    public void onAdCreated() {
    }

    /**
     * Returns web view for this ad session
     *
     * @return webview
     */
    public WebView getWebView() {
        return webViewRef.get();
    }

    /**
     * Set the volume of media
     *
     * @param volume the volume
     */
    public void setVolume(final float volume) {
        ScriptBridge.getInstance().publishVolume(getWebView(), volume);
    }

    /**
     * Set the ad events for this session
     *
     * @param adEvents Event Listener
     */
    public void setAdEvents(ViewabilitySession adEvents) {
        this.adEvents = adEvents;
    }

    /**
     * Send an ad event to the web view
     *
     * @param adEvent The event to send
     */
    public void sendAdEvent(AdEvent adEvent) {
        ScriptBridge.getInstance().publishAdEvent(getWebView(), adEvent.getValue());
    }

    public void sendError(AdErrorType errorType, String message) {
        ScriptBridge.getInstance().publishError(getWebView(), errorType, message);
    }

    /**
     * Set the media events for this session
     *
     * @param mediaEvents The event listener
     */
    public void setMediaEvents(MediaEventTracker mediaEvents) {
        this.mediaEvents = mediaEvents;
    }

    /**
     * Starts the ad session without context data.
     *
     * @param configuration the configuration for this ad session
     */
    public void startSession(ScriptSource session, SessionContext configuration) {
        startSessionWithData(session, configuration, null);
    }

    /**
     * Starts the ad session, passing session data, verification assets and optional context data.
     *
     * @param session The script source for this ad session
     */
    public void startSessionWithData(ScriptSource session, SessionContext configuration, JSONObject contextData) {
        // The payload is built in a fixed order. It holds environment, session type, device info,
        // supported features, partner name and version, and an app block with a fixed library
        // version and the package name. Content URL and custom reference data come last, and only
        // when not null.
        String omidJsScriptContent = session.getScript();

        JSONObject sessionData = new JSONObject();

        ManifestChecker.put(sessionData, "environment", "app");
        ManifestChecker.put(sessionData, "adSessionType", configuration.getAdSessionType());
        ManifestChecker.put(sessionData, "deviceInfo", DeviceInfoProvider.getDeviceInfo());

        JSONArray supports = new JSONArray();
        supports.put("clid");
        supports.put("vlid");

        ManifestChecker.put(sessionData, "supports", supports);

        JSONObject omidNativeInfo = new JSONObject();
        ManifestChecker.put(omidNativeInfo, "partnerName", configuration.getPartner().getName());
        ManifestChecker.put(omidNativeInfo, "partnerVersion", configuration.getPartner().getVersion());

        ManifestChecker.put(sessionData, "omidNativeInfo", omidNativeInfo);

        JSONObject app = new JSONObject();
        ManifestChecker.put(app, "libraryVersion", "1.3.30-Adcolony");
        // The package name comes from the context held by the RemoteConfigSdk singleton, which
        // must be available before a session starts.
        Context context = RemoteConfigSdk.getInstance().getContext();
        String applicationName = context.getApplicationContext().getPackageName();
        ManifestChecker.put(app, "appId", applicationName);
        ManifestChecker.put(sessionData, "app", app);

        if (configuration.getContentUrl() != null) {
            ManifestChecker.put(sessionData, "contentUrl", configuration.getContentUrl());
        }

        if (configuration.getCustomReferenceData() != null) {
            ManifestChecker.put(sessionData, "customReferenceData", configuration.getCustomReferenceData());
        }

        JSONObject clientAssets = new JSONObject();
        // Each verification resource becomes one entry keyed by its vendor key, with its
        // parameters as the value; an empty list sends an empty clientAssets object.
        List<VerificationResource2> verifications =  configuration.getVerificationResources();
        for (VerificationResource2 verification : verifications) {
                ManifestChecker.put(clientAssets, verification.getVendorKey(), verification.getVerificationParameters());
        }

        // contextData is null when the session is started through startSession.
        ScriptBridge.getInstance().startSession(getWebView(), omidJsScriptContent, sessionData, clientAssets, contextData);
    }

    /**
     * Set the WebView representing the ad
     *
     * @param webView The webView representing the ad
     */
    public void setWebView(WebView webView) {
        webViewRef = new WebViewReference(webView);
    }

    /**
     * Fire an ad event through the session.
     *
     * @param eventType the ad event type.
     */
    public void fireEvent(String eventType) {
        ScriptBridge.getInstance().publishEvent(getWebView(), eventType, null);
    }

    /**
     * Marks the ad session visible unless the timestamp predates the session's creation.
     *
     * @param reason        Optional reason for visibility of ad session.
     * @param nanoTimestamp timestamp of the visibility change
     */
    public void onAdVisible(String reason, long nanoTimestamp) {
        // For example, with creationTime 1000, a timestamp of 900 is ignored and a timestamp of
        // 1000 or later sets VISIBLE. Unlike onAdNotVisible there is no state check, so repeated
        // visible calls each publish again.
        if (nanoTimestamp >= creationTime) {
            adState = AdState.AD_STATE_VISIBLE;
            ScriptBridge.getInstance().publishAdState(getWebView(), reason);
        }
    }

    /**
     * Fire an ad event through the session.
     *
     * @param eventType the ad event type.
     * @param eventData additional data that can be passed on the event
     */
    public void fireEventWithData(String eventType, JSONObject eventData) {
        ScriptBridge.getInstance().publishEvent(getWebView(), eventType, eventData);
    }

    /**
     * Send optional user data to the JS
     *
     * @param sessionData the data
     */
    public void sendData(@NonNull JSONObject sessionData) {
        ScriptBridge.getInstance().publishData(getWebView(), sessionData);
    }

    /**
     * Reports whether the app is in the foreground, if a web view is set.
     *
     * @param foreground set to true if the app is in the foreground.
     */
    public void setAppForeground(boolean foreground) {
        if (hasWebView()) {
            // Without a web view nothing is published, so a foreground change that arrives before
            // setWebView or after clearView is dropped.
            String state = foreground ? "foregrounded" : "backgrounded";
            ScriptBridge.getInstance().publishAppState(getWebView(), state);
        }
    }

    public boolean hasWebView() {
        // Reads the reference on every call rather than caching it, so the answer follows
        // setWebView and clearView.
        return webViewRef.get() != null;
    }

    /**
     * Clears the reference to the webview.
     */
    public void clearView() {
        webViewRef.clear();
    }

    /**
     * Marks ad session as no longer being visible, once per change.
     *
     * @param reason        Optional reason for visibility of session.
     * @param nanoTimestamp Last time ad was marked not visible
     */
    public void onAdNotVisible(String reason, long nanoTimestamp) {
        // The state check means repeated not-visible calls publish only once, until onAdVisible or
        // resetState changes adState. The timestamp rule matches onAdVisible.
        if (nanoTimestamp >= creationTime && adState != AdState.AD_STATE_NOTVISIBLE) {
            adState = AdState.AD_STATE_NOTVISIBLE;
            ScriptBridge.getInstance().publishAdState(getWebView(), reason);
        }
    }

    /**
     * Gets the current ad events for this session
     *
     * @return the ad events
     */
    public ViewabilitySession getAdEvents() {
        return adEvents;
    }

    /**
     * Returns the current media events set for this session
     *
     * @return the media events
     */
    public MediaEventTracker getMediaEvents() {
        return mediaEvents;
    }

    public void sendLoaded() {
        // sendLoaded, sendImpression and sendFinished each publish one lifecycle event to the
        // current web view with no payload.
        ScriptBridge.getInstance().publishLoaded(getWebView());
    }

    public void sendImpression() {
        ScriptBridge.getInstance().publishImpression(getWebView());
    }

    public void sendFinished() {
        ScriptBridge.getInstance().publishFinished(getWebView());
    }
}
