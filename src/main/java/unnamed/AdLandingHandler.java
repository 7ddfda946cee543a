package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.lockscreen.LockScreenActivity;

/**
 * Opens a lock-screen ad that was swiped to: reports the click to the ad server (off the main
 * thread, with the lock screen's exposure tracker) and then opens the ad with the server's answer.
 * Cancelling drops an answer that has not arrived yet.
 */
public class AdLandingHandler {
    public static final String TAG = Logger2.makeTag(AdLandingHandler.class);

    private final Ad ad;
    private final AdType tracker;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    private AdLandingHandler(Ad ad, AdType tracker) {
        this.ad = ad;
        this.tracker = tracker;
    }

    public static AdLandingHandler create(Ad ad, LockScreenActivity lockScreen) {
        return new AdLandingHandler(ad, lockScreen.getExposureTracker());
    }

    public void start(Context context) {
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            ApiResult<Object> result = null;
            try {
                result = tracker.requestAdWithDefaults(appContext, ad.getAdId(), Ad.toContentType(ad.getAdType()), ad.getPostId());
            } catch (Exception e) {
                Logger2.error(TAG, "error=%s", e.getMessage());
            }
            final ApiResult<Object> answer = result;
            mainHandler.post(() -> {
                if (!cancelled) {
                    ad.openAd(context, answer);
                }
            });
        }, "ad-landing").start();
    }

    public void cancel() {
        cancelled = true;
    }
}
