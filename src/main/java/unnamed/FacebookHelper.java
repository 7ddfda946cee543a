package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookHelper {

    public static final String TAG = Logger2.getTag(FacebookHelper.class);

    /**
     * Call this function in every Application subclasses like this:
     * <pre>
     *     &#064;Override
     *     public void onCreate() {
     *         super.onCreate();
     *         FacebookHelper.activateApp(this);
     *     }
     * </pre>
     */
    public static void activateApp(@NonNull Application application) {
        // Failures are logged at debug level and never reach the caller.
        try {
            AppEventsLogger.activateApp(application);
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Logs the given app event.
     */
    public static void logEvent(@NonNull Context context, AnalyticsEvent event) {
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            // Only the event name is sent, without parameters or values.
            logger.logEvent(event.getEventName());
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * @param activity the activity that shows the share dialog
     * @param callback the callback which can receive the share intent result
     */
    public static void shareToFacebook(@NonNull Activity activity, @NonNull ShareContent shareContent, @NonNull CallbackManager callbackManager, @Nullable FacebookCallback<Sharer.Result> callback) {
        try {
            ShareDialog shareDialog = new ShareDialog(activity);
            // Registered before show so the dialog's result reaches the callback through
            // callbackManager.
            shareDialog.registerCallback(callbackManager, callback);
            shareDialog.show(shareContent);
        } catch (Exception e) {
            Logger2.d(TAG, "error=%s", e.getMessage());
        }
    }

    /**
     * Event names used for app event logging.
     */
    public enum AnalyticsEvent {
        /**
         * The strings, not the constant names, are the event names that get logged. Changing a
         * string changes what is logged.
         */
        SIGNUP_SUCCESS("signup_success"),
        SHARE_COUPON_DETAIL("fb_coupon_detail"),
        SHARE_COUPON_PURCHASE("fb_coupon_purchase"),
        SHARE_INVITE_FRIEND("fb_invite_friend");

        private String name;

        private AnalyticsEvent(String name) {
            this.name = name;
        }

        public String getEventName() {
            return name;
        }
    }
}
