package unnamed;

/** What Ad.openAd does when no screen can open the ad. */
public final class AdLaunchHelper {
    public static final String TAG = Logger2.makeTag(AdLaunchHelper.class);

    private AdLaunchHelper() {
    }

    /** No activity takes the ad's link: the ad stays marked as started, and this is logged. */
    public static void onIntentUnavailable() {
        Logger2.error(TAG, "no activity for the ad's intent");
    }
}
