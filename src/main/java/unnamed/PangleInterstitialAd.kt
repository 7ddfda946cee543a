/*
 * Wraps one full-screen video ad placement of the Pangle SDK. load() requests an ad for
 * placementId and keeps it, and show() plays the kept ad in the activity. The SDK's callbacks for
 * loading, showing, clicks, closing and errors go to the one registered PangleAdListener. Call
 * load() and wait for onAdLoaded before calling show().
 */
package unnamed

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** A Pangle full-screen ad for one placement: load, then show; events go to the listener. */
class PangleInterstitialAd(private val activity: Activity, private val placementId: String) {
    interface PangleAdListener {
        fun onAdLoaded()
        fun onAdShowed()
        fun onAdClicked()
        fun onAdDismissed()
        fun onError(code: Int, message: String?)
    }

    /**
     * Read at each callback, not at load time, so a listener set after load() still gets the
     * events; while it is null, events are dropped.
     */
    private var listener: PangleAdListener? = null
    private var ad: TTFullScreenVideoAd? = null

    fun setListener(listener: PangleAdListener?) {
        this.listener = listener
    }

    fun load() {
        val slot = AdSlot.Builder().setCodeId(placementId).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(errorCode: Int, errorMessage: String?) {
                listener?.onError(errorCode, errorMessage)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                // Kept only on success, so a later load that fails leaves the earlier ad in place.
                this@PangleInterstitialAd.ad = ad
                ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    override fun onAdShow() { listener?.onAdShowed() }
                    override fun onAdVideoBarClick() { listener?.onAdClicked() }
                    override fun onAdClose() { listener?.onAdDismissed() }
                })
                listener?.onAdLoaded()
            }
        })
    }

    /** Shows the loaded ad; without one nothing happens. */
    fun show() {
        ad?.showFullScreenVideoAd(activity)
    }
}
