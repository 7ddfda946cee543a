/*
 * Loads one AppLovin MAX native ad for a space type, renders it into a MaxNativeAdView and caches
 * that view so later calls return it at once. The loader, the loaded MaxAd and the cached view are
 * held in fields that the load callback updates and destroy clears. destroy releases the ad and
 * the loader but leaves nativeAdView set.
 */
package unnamed

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.braroto.moves.R
import io.reactivex.Single

class MaxNativeAdManager(val context: Context) {
    companion object {
        private val TAG = Logger2.tagFor(MaxNativeAdManager::class.java)
        /**
         * Each value may print as null because ad is nullable.
         */
        private fun onAdRevenuePaid(ad: MaxAd?) {
            Logger2.log(TAG, "onAdRevenuePaid: revenue ${ad?.revenue}")
            Logger2.log(TAG, "onAdRevenuePaid: networkName ${ad?.networkName}")
            Logger2.log(TAG, "onAdRevenuePaid: adUnitId ${ad?.adUnitId}")
            Logger2.log(TAG, "onAdRevenuePaid: placement ${ad?.placement}")
        }
    }

    /**
     * Built on first use. It maps the fields of the native ad layout to their view ids for every
     * view this manager renders.
     */
    private val binder: MaxNativeAdViewBinder by lazy {
        MaxNativeAdViewBinder.Builder(R.layout.list_item_max_native_ad)
            .setIconImageViewId(com.facebook.R.id.icon)
            .setTitleTextViewId(com.facebook.R.id.title)
            .setAdvertiserTextViewId(R.id.advertiser)
            .setOptionsContentViewGroupId(R.id.ad_option_container)
            .setMediaContentViewGroupId(R.id.media_container)
            .setBodyTextViewId(R.id.body)
            .setCallToActionButtonId(R.id.cta)
            .build()
    }

    private var nativeAdView: MaxNativeAdView? = null
    private var nativeLoader: MaxNativeAdLoader? = null
    private var nativeAd: MaxAd? = null

    fun destroy() {
        nativeAd?.let { ad ->
            nativeLoader?.destroy(ad)
        }
        nativeAd = null

        nativeLoader?.destroy()
        nativeLoader = null
    }

    /**
     * The cache check runs when this is called, but the loader is only created when the returned
     * Single is subscribed. Each subscription made before a view is cached creates its own loader.
     */
    fun loadNativeAdView(spaceType: SpaceType): Single<MaxNativeAdView> {
        nativeAdView?.let {
            return Single.just(it)
        }
        return Single.create<MaxNativeAdView> { emitter ->
            val placementId = placementId(spaceType)
            // Catches space types without a placement and string resources that are empty or
            // whitespace.
            if (placementId.isBlank()) {
                emitter.onError(Exception("Unsupported placement id for MAX!"))
                return@create
            }

            MaxNativeAdLoader(placementId, context).apply {
                setRevenueListener { ad -> onAdRevenuePaid(ad) }
                setNativeAdListener(object : MaxNativeAdListener() {

                    override fun onNativeAdLoaded(view: MaxNativeAdView?, nativeAd: MaxAd) {
                        Logger2.log(TAG, "onNativeAdLoaded")
                        // Releases the previously held ad first, so the manager keeps at most one
                        // loaded MaxAd. This reads the manager's nativeLoader field.
                        this@MaxNativeAdManager.nativeAd?.let {
                            nativeLoader?.destroy(it)
                        }
                        this@MaxNativeAdManager.nativeAd = nativeAd
                        val ad = MaxNativeAdView(binder, context)
                        nativeLoader?.render(ad, nativeAd)
                        // Cached before the disposal check, so a load that finishes after the
                        // subscriber is gone is still reused by the next call.
                        nativeAdView = ad
                        if (emitter.isDisposed) return
                        emitter.onSuccess(ad)
                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                        Logger2.log(TAG, "onNativeAdLoadFailed: ${error.code}, ${error.message}")
                        if (emitter.isDisposed) return
                        // A failure emits an error but leaves the loader and any earlier cache
                        // untouched.
                        emitter.onError(Exception(error.message))
                    }

                    override fun onNativeAdClicked(nativeAd: MaxAd) {
                        Logger2.log(TAG, "onNativeAdClicked")
                    }
                })

                loadAd()
                // Set after loadAd(); the listener reads this field, so it relies on the load
                // callback arriving later.
                nativeLoader = this
            }
        }
    }

    private fun placementId(spaceType: SpaceType): String {
        return when(spaceType) {
            SpaceType.QUEST ->  context.getString(R.string.max_native_ad_quest_placement_id)
            SpaceType.PUZZLE -> context.getString(R.string.max_native_ad_puzzle_placement_id)
            else -> ""
        }
    }

    enum class SpaceType(private val type: Int) {

        QUEST(1),

        PUZZLE(2);
    }

}
