/*
 * Callbacks to show an ad with its result and report readiness or failure.
 */
package unnamed;

import com.braroto.quatavo.ads.model.Ad;

public interface AdCallbacks extends AdListenerBase {

    void showAd(Ad ad, ApiResult<Object> result);

    void onAdReady();

    void onAdFailed();

}
