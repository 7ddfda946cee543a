/*
 * Loads and shows a rewarded ad through RewardedAd, using state from BaseAdManager (context,
 * config, ad, error handler) and a RewardedAdCallbacks object that the constructor builds from the
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdManager extends BaseAdManager<RewardedAd> {

    public RewardedAdManager(Context context,
                             AdQueryListener queryListener,
                             AdConfig config,
                             ErrorHandler errorHandler,
                             RewardedAdListener listener) {
        super(context, config, queryListener, errorHandler);
        this.callbacks = new RewardedAdCallbacks(listener, this);
    }

    @Override
    public void showAd(Activity activity) {
        // Showing before an ad is present reports an error built from config instead of throwing.
        if (ad != null) {
            ad.show(activity, ((RewardedAdCallbacks) callbacks).getShowCallback());
        } else {
            errorHandler.handleError(AdErrorFactory.create(config));
        }
    }

    @Override
    public void loadAd(AdRequest adRequest, AdLoadCallback loadCallback) {
        // The ad unit id comes from config, and the load result is delivered to the load callback
        // of the callbacks object.
        RewardedAd.load(context, config.getAdUnitId(), adRequest, ((RewardedAdCallbacks)callbacks).getLoadCallback());
    }
}
