/*
 * Wraps the AdPie SDK for native ads. initialize registers a target browser and starts the SDK
 * with the media id from resources, and createSlot returns a NativeAdHolder bound to the slot id.
 * Each holder builds its NativeAd, view binder and listener when it is constructed, so loadAd can
 * be called at once. A successful load stores the returned view and calls the holder's listener,
 * and a failure passes on the error code.
 */
package unnamed

import android.content.Context
import com.quatavo.MainApplication
import com.gomfactory.adpie.sdk.AdPieSDK
import com.gomfactory.adpie.sdk.NativeAd
import com.gomfactory.adpie.sdk.nativeads.NativeAdView
import com.gomfactory.adpie.sdk.nativeads.NativeAdViewBinder
import com.braroto.moves.R
import unnamed.Logger2.logDebug
import unnamed.Logger2.logError

object AdPieManager {

    private val TAG: String = getTag(AdPieManager::class.java)!!

    interface AdPieListener {
        fun onLoaded()

        fun onFailure(errorCode: Int)
    }

    /**
     * Resolved on first use, not when the object itself is created.
     */
    private val context: Context by lazy {
        MainApplication.getInstance()
    }

    fun initialize() {
        AdPieSDK.getInstance().addTargetBrowser("com.android.chrome")
        AdPieSDK.getInstance().initialize(context, context.getString(R.string.adpie_media_id))
    }

    fun createSlot() = NativeAdHolder(context.getString(R.string.adpie_slot_id))

    class NativeAdHolder(private val slotId: String) {

        lateinit var nativeAd: NativeAd

        var nativeAdView: NativeAdView? = null

        // Set this before loadAd to receive results. While it is null, load results are only
        // logged, and a loaded view is still stored.
        var listener: AdPieListener ? = null

        // Because setupAd runs here, nativeAd is already assigned before loadAd or destroy can
        // touch the lateinit field.
        init {
            setupAd()
        }

        private fun setupAd() {
            // Maps the ad's title, main, icon, call-to-action and opt-out parts to views in the
            // native ad layout.
            val binder = NativeAdViewBinder.Builder(R.layout.view_adpie_native_ad)
                    .setTitleId(R.id.native_ad_title)
                    .setMainId(R.id.native_ad_main)
                    .setIconImageId(R.id.native_ad_icon)
                    .setCallToActionId(R.id.native_ad_cta)
                    .setOptOutId(R.id.native_optout).build()

            val adListener = object : NativeAd.AdListener {
                override fun onAdFailedToLoad(errorCode: Int) {
                    logError(TAG, "adpie native ad: onFailure(): %s", errorCode)
                    listener?.onFailure(errorCode)
                }

                override fun onAdLoaded(adView: NativeAdView?) {
                    // A null view is neither stored nor reported, so the listener gets no callback
                    // for this load.
                    adView ?: return
                    logDebug(TAG, "adpie native ad: onAdLoaded(): %s", adView)
                    nativeAdView = adView
                    listener?.onLoaded()
                }

                override fun onAdClicked() {
                    logDebug(TAG, "adpie native ad: onAdClicked()")
                }

                override fun onAdShown() {
                    logDebug(TAG, "adpie native ad: onAdShown()")
                }
            }

            nativeAd = NativeAd(context, slotId, binder).also {
                it.setAdListener(adListener)
            }
        }

        fun loadAd() {
            nativeAd.loadAd()
        }

        // True only after a load delivered a non-null view. destroy does not reset it.
        fun hasNativeAdView(): Boolean {
            return nativeAdView != null
        }

        // Releases the SDK ad, but the nativeAdView reference stays as it was.
        fun destroy() {
            nativeAd.destroy()
        }

    }

}
