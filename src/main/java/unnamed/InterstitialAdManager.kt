/*
 * Shows one full-screen interstitial per request by trying ad networks in order, as a waterfall
 * built from the space's ratio list. show creates an InterstitialAdHolder, stores it in currentAd
 * and starts it with loadAll. loadAll tries the first network and moves to the rest through
 * fallback when the cap is reached, the load fails, there is no activity or an exception is
 * thrown. When the list runs out, the holder is destroyed and onCloseAction runs. Each network's
 * callbacks show the ad as soon as it loads, record an impression when it is displayed, and
 * destroy the holder when it closes.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.quatavo.MainApplication
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener
import com.mapps.android.view.AdInterstitialView
import com.braroto.quatavo.util.GsonUtils
import com.braroto.moves.R
import com.onnuridmc.exelbid.ExelBidInterstitial
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnInterstitialAdListener

object InterstitialAdManager {
    val TAG: String = InterstitialAdManager::class.java.simpleName
    /**
     * Resolved once, on first use, from the application instance, which outlives any Activity; the
     * holders are given this context for the SDK objects they create.
     */
    private val contextProvider: Context by lazy { MainApplication.getInstance() }
    /**
     * Read fresh on every access and may be null when no activity is current; Pangle falls back in
     * that case, while MAX receives the null as it is.
     */
    private val activity: Activity?
        get() = MainApplication.getInstance().getCurrentActivity()
    private val context: Context
        get() = contextProvider

    /**
     * Every read decodes a brand-new map from AppPrefs, so changes to it are lost unless written
     * back, as recordImpression does. When nothing is stored, or the JSON fails to parse, the
     * result is an empty map and the error is logged and reported.
     */
    private val shownCounts: MutableMap<Int, Int?>
        get() {
            val map: MutableMap<Int, Int?> = HashMap()
            try {
                val data = AppPrefs.getInterstitialFrequency()
                if (data != null) {
                    // The parameterized HashMap type with boxed Integer keys and values makes Gson
                    // turn the JSON object's string keys and its values into Int instead of
                    // leaving them as String or Double.
                    val newMap: Map<Int, Int?>? = GsonUtils.gson.fromJson(
                        data,
                        TypeToken.getParameterized(
                            HashMap::class.java,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType
                        ).type
                    )
                    newMap?.let { map.putAll(it) }
                }
            } catch (ex: Exception) {
                Logger2.error(TAG, "error=%s", ex.message)
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            return map
        }

    /**
     * Read-modify-write on the stored map: with stored counts {2=4}, a network of ordinal 2
     * becomes 5, and a network with no entry becomes 1; the whole map is then serialized back.
     */
    private fun recordImpression(adType: AdNetwork) {
        try {
            val data = shownCounts
            // Keys are enum ordinals, so the stored counts and the cap array both depend on the
            // declaration order of AdNetwork.
            val key: Int = adType.ordinal
            data[key] = data[key]?.plus(1) ?: 1
            AppPrefs.setInterstitialFrequency(GsonUtils.gson.toJson(data))
        } catch (ex: Exception) {
            Logger2.error(TAG, "error=%s", ex.message)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    // Returns true when the daily cap for this network has been exceeded.
    private fun canShow(adType: AdNetwork): Boolean {
        // A true result means the network is skipped. A missing cap entry (caps array shorter than
        // the ordinal), a cap of zero or less, and any exception all give false, so in those cases
        // the network is tried with no limit.
        try {
            val caps: IntArray = AppConfigStore2.getInterstitialDailyCap()
            val cap = caps.getOrNull(adType.ordinal)
            if (cap != null) {
                if (cap <= 0) return false
                // With cap 3, a network is skipped once its stored count reaches 3.
                return (shownCounts.get(adType.ordinal) ?: 0) >= cap
            }
        } catch (ex: Exception) {
            Logger2.error(TAG, "error=%s", ex.message)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        return false
    }

    /**
     * Replaces currentAd with a new holder and starts the waterfall at once. onLoading fires when
     * a network request is sent and onLoadingComplete when that request ends either way.
     * onCloseAction fires when the ad closes or when every network has failed. JvmOverloads gives
     * Java callers overloads without the trailing optional callbacks.
     */
    @JvmOverloads
    fun show(
        spaceType: InterstitialSpace,
        onOpenAction: Function0<Unit>? = null,
        onCloseAction: Function0<Unit>? = null,
        onLoading: Function0<Unit>? = null,
        onLoadingComplete: Function0<Unit>? = null
    ) {
        val holder = InterstitialAdHolder(
            context,
            spaceType,
            onOpenAction,
            onCloseAction,
            onLoading,
            onLoadingComplete
        )
        // currentAd is set before loadAll, so isReady and release already see the new holder while
        // its request is still in flight.
        currentAd = holder
        holder.loadAll()
    }

    /**
     * Lets Java callers reach the object through InterstitialAdManager.getInstance().
     */
    @JvmStatic
    fun getInstance(): InterstitialAdManager = this

    /** Whether the current holder already has a loaded interstitial. */
    fun isReady(): Boolean = currentAd?.isLoaded == true

    /**
     * Held only in memory, so the per-title counts start from zero again in each process.
     */
    private val tileCounts = HashMap<String, Int>()

    /**
     * Tile interstitials (MenuFragment): counts the calls per title and answers true on every
     * interval-th one (interval 3: the 3rd, 6th, ... call); an interval of 0 or less never shows.
     */
    @Synchronized
    fun shouldShow(title: String, interval: Int): Boolean {
        // This check also avoids a modulo by zero; because it comes before the count is updated,
        // calls with such an interval do not advance the title's count.
        if (interval <= 0) {
            return false
        }
        val count = (tileCounts[title] ?: 0) + 1
        tileCounts[title] = count
        return count % interval == 0
    }

    /**
     * Frees the current holder's SDK objects and drops it, so isReady answers false afterwards.
     */
    fun release() {
        currentAd?.destroy()
        currentAd = null
    }

    var currentAd: InterstitialAdHolder? = null

    /**
     * Holds the SDK objects for one waterfall run. Each load method keeps its ad in a field so a
     * listener can show it and destroy can free whichever networks were created; loaded becomes
     * true once a network fills.
     */
    class InterstitialAdHolder(
        private val appContext: Context,
        private val spaceType: InterstitialSpace,
        private val onOpenAction: Function0<Unit>?,
        private val onCloseAction: Function0<Unit>?,
        private val onLoading: Function0<Unit>?,
        private val onLoadingComplete: Function0<Unit>?
    ) {
        private var exelBidAd: ExelBidInterstitial? = null
        private var facebookAd: InterstitialAd? = null
        private var manPlusView: AdInterstitialView? = null
        private var pangleAd: PangleInterstitialAd? = null
        private var popcornAd: AdPopcornSSPRewardVideoAd? = null
        private var maxAd: MaxInterstitialAd? = null
        /**
         * Set in each network's loaded callback right after show is requested. For MAN_PLUS it is
         * set as soon as the view is asked to show. It is reset by destroy.
         */
        private var loaded: Boolean = false

        /** True once one network filled this holder's interstitial. */
        val isLoaded: Boolean
            get() = loaded

        /**
         * Pangle and AdPopcorn references are cleared here so the holder does not keep them.
         */
        fun destroy() {
            pangleAd = null
            popcornAd = null
            // Only the Facebook, ExelBid, ManPlus and MAX objects get an SDK destroy call; null
            // fields are skipped through the safe calls.
            facebookAd?.destroy()
            exelBidAd?.destroy()
            destroyManPlusView()
            maxAd?.destroy()
            // After destroy, isLoaded is false, so isReady reports false once the ad has closed or
            // the waterfall has ended.
            loaded = false
        }

        private fun destroyManPlusView() {
            // The view reference is cleared after onDestroy() so a second destroy does not touch it again.
            manPlusView?.onDestroy()
            manPlusView = null
        }

        /**
         * The result arrives through the listener; the instance is kept so onInterstitialLoaded
         * can call show on it and destroy can free it.
         */
        private fun loadExelBid(listener: OnInterstitialAdListener) {
            exelBidAd = ExelBidInterstitial(appContext, spaceType.getExelBidUnitId()).apply {
                setInterstitialAdListener(listener)
                load()
            }
        }

        /**
         * The listener is attached through the load config. facebookAd is assigned after loadAd,
         * and the listener's onAdLoaded reads that field to show the ad.
         */
        private fun loadFacebook(listener: InterstitialAdListener) {
            val ad = InterstitialAd(appContext, spaceType.getFanPlacementId())
            val loadAdConfig = ad.buildLoadAdConfig().withAdListener(listener).build()
            ad.loadAd(loadAdConfig)
            facebookAd = ad
        }

        /**
         * Uses the current activity when there is one and the application context otherwise.
         */
        private fun loadPopcorn(listener: IRewardVideoAdEventCallbackListener) {
            popcornAd = AdPopcornSSPRewardVideoAd(activity ?: appContext).apply {
                setPlacementId(spaceType.getAdPopcornPlacementId())
                setRewardVideoAdEventCallbackListener(listener)
                loadAd()
            }
        }

        /**
         * Unlike the other networks, this view is asked to show straight away and loaded is set
         * before the SDK reports back. onAdLoadResult then decides between recording an impression
         * and falling back. Publisher and media codes come from string resources; the section code
         * comes from the space.
         */
        private fun loadManPlus(listener: ManPlusAdListener) {
            val v = AdInterstitialView(appContext)
            v.setViewStyle(1)
            v.setAdViewCode(
                v.context.getString(R.string.manplus_interstitial_publisher_code),
                v.context.getString(R.string.manplus_interstitial_media_code),
                spaceType.getManPlusSectionCode()
            )
            v.setAdListener(listener)
            v.setUserAgeLevel("1")
            v.setAutoFinish(false)
            manPlusView = v
            v.ShowInterstitialView()
            loaded = true
        }

        /**
         * The activity comes from the activity getter and may be null here; it is passed through
         * unchanged.
         */
        private fun loadMax(listener: MaxAdListener) {
            maxAd = MaxInterstitialAd(spaceType.getMaxPlacementId(), activity).apply {
                setListener(listener)
                loadAd()
            }
        }

        /**
         * The caller passes a non-null activity; pangleAd is stored before load so onAdLoaded can
         * show it.
         */
        private fun loadPangle(activity: Activity, listener: PangleInterstitialAd.PangleAdListener) {
            val placementId = spaceType.getPanglePlacementId()
            val ad = PangleInterstitialAd(activity, placementId)
            ad.setListener(listener)
            pangleAd = ad
            ad.load()
        }

        /**
         * Defaults split the ratio list into head and tail. With ratios [MAX, FAN, PANGLE], a
         * failed MAX leads to loadAll(FAN, [PANGLE]), then loadAll(PANGLE, []), and a further
         * failure calls fallback([]), which ends the run.
         */
        fun loadAll(adType: AdNetwork = spaceType.getRatios().first(), fallbackAdTypes: List<AdNetwork> = spaceType.getRatios().tail()) {
            if (canShow(adType)) {
                // Daily cap reached for this network, try the next one.
                fallback(fallbackAdTypes)
                return
            }

            // Any exception thrown while building or starting a request is caught below and
            // treated like a load failure.
            try {
                when (adType) {
                    AdNetwork.EXEL_BID -> {
                        loadExelBid(object : OnInterstitialAdListener {
                            override fun onInterstitialLoaded() {
                                Logger2.info(TAG, "Interstitial loaded")
                                onLoadingComplete?.invoke()
                                exelBidAd?.show()
                                loaded = true
                            }

                            override fun onInterstitialFailed(errorCode: ExelBidError?, statusCode: Int) {
                                Logger2.error(TAG, "error=errorCode(%s), statusCode(%d)", errorCode, statusCode)
                                onLoadingComplete?.invoke()
                                fallback(fallbackAdTypes)
                            }

                            override fun onInterstitialShow() {
                                Logger2.info(TAG, "onInterstitialShow")
                                // Impressions are counted on display, not on load, so an ad that
                                // loads but never appears does not count toward the cap.
                                recordImpression(adType)
                            }

                            override fun onInterstitialDismiss() {
                                Logger2.info(TAG, "dismiss exelbid interstitial ad")
                                destroy()
                                onCloseAction?.invoke()
                            }

                            override fun onInterstitialClicked() {}
                        })
                        // Here onLoading runs after the request has been started.
                        onLoading?.invoke()
                    }

                    AdNetwork.FAN -> {
                        loadFacebook(FacebookInterstitialListener(adType, this, fallbackAdTypes))
                        onLoading?.invoke()
                    }

                    AdNetwork.MAN_PLUS -> {
                        // Called before loadManPlus in this branch, because that method shows the
                        // view immediately.
                        onLoading?.invoke()
                        loadManPlus(object : ManPlusAdListener {
                            override fun onAdClosed(adView: View) {
                                Logger2.info(TAG, "close manplus interstitial ad")
                                destroy()
                                onCloseAction?.invoke()
                            }

                            override fun onAdLoadResult(adView: View, resultCode: Int) {
                                Logger2.error(TAG, "loading manplus interstitial ad resulut=$resultCode")
                                onLoadingComplete?.invoke()
                                // Result codes 0 and 3 are counted as an impression; every other
                                // code moves on to the next network.
                                if (resultCode == 0 || resultCode == 3) {
                                    recordImpression(adType)
                                } else {
                                    fallback(fallbackAdTypes)
                                }
                            }

                            override fun onAdUpdated(adView: View, isClickOrOthers: Boolean) {}
                            override fun onAdClicked(adView: View) {}
                        })
                    }

                    AdNetwork.MAX -> {
                        // A null or blank placement skips MAX without creating an SDK object.
                        val placementId = spaceType.getMaxPlacementId()
                        if (placementId.isNullOrBlank()) {
                            Logger2.error(TAG, "Unsupported placement id for MAX!")
                            fallback(fallbackAdTypes)
                        } else {
                            loadMax(object : MaxAdListener {
                                override fun onAdDisplayed(ad: MaxAd) {
                                    Logger2.info(TAG, "onAdDisplayed")
                                    recordImpression(adType)
                                }

                                override fun onAdHidden(ad: MaxAd) {
                                    Logger2.info(TAG, "onAdHidden")
                                    destroy()
                                    onCloseAction?.invoke()
                                }

                                override fun onAdLoaded(ad: MaxAd) {
                                    Logger2.info(TAG, "onAdLoaded")
                                    onLoadingComplete?.invoke()
                                    maxAd?.showAd()
                                    loaded = true
                                }

                                override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
                                    Logger2.error(TAG, "onAdLoadFailed=${error?.message}(${error?.code})")
                                    onLoadingComplete?.invoke()
                                    fallback(fallbackAdTypes)
                                }

                                // A display failure also falls back, even though onAdLoaded has
                                // already set loaded to true; the MAX object stays in maxAd until
                                // destroy.
                                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {
                                    Logger2.error(TAG, "onAdDisplayFailed=${error?.message}(${error?.code})")
                                    onLoadingComplete?.invoke()
                                    fallback(fallbackAdTypes)
                                }

                                override fun onAdClicked(ad: MaxAd) {}
                            })
                            onLoading?.invoke()
                        }
                    }

                    AdNetwork.MINTEGRAL -> {
                        // Never sends a request here; the waterfall moves on straight away without
                        // calling onLoading.
                        fallback(fallbackAdTypes)
                    }

                    AdNetwork.AD_POPCORN -> {
                        // An AdPopcorn reward-video ad is used as the interstitial. Only the open,
                        // close, load and failure callbacks drive the flow; play-completed and
                        // click only log.
                        loadPopcorn(object : IRewardVideoAdEventCallbackListener {
                            override fun OnRewardVideoPlayCompleted(unitId: Int, isVideoView: Boolean) {
                                Logger2.error(TAG, "OnRewardVideoPlayCompleted(): %d, %b", unitId, isVideoView)
                            }

                            override fun OnRewardVideoAdClicked() {
                                Logger2.error(TAG, "OnRewardVideoAdClicked()")
                            }

                            override fun OnRewardVideoAdClosed() {
                                Logger2.error(TAG, "OnRewardVideoAdClosed()")
                                destroy()
                                onCloseAction?.invoke()
                            }

                            override fun OnRewardVideoAdOpened() {
                                Logger2.error(TAG, "OnRewardVideoAdOpened()")
                                recordImpression(adType)
                            }

                            // A failure to open is handled like a load failure and moves on to the
                            // next network.
                            override fun OnRewardVideoAdOpenFalied() {
                                Logger2.error(TAG, "OnRewardVideoAdOpenFalied()")
                                onLoadingComplete?.invoke()
                                fallback(fallbackAdTypes)
                            }

                            override fun OnRewardVideoAdLoaded() {
                                Logger2.error(TAG, "OnRewardVideoAdLoaded()")
                                onLoadingComplete?.invoke()
                                popcornAd?.showAd()
                                loaded = true
                            }

                            override fun OnRewardVideoAdLoadFailed(errorCode: SSPErrorCode?) {
                                Logger2.error(TAG, "OnRewardVideoAdLoadFailed(): %s", errorCode?.errorMessage)
                                onLoadingComplete?.invoke()
                                fallback(fallbackAdTypes)
                            }

                        })
                        onLoading?.invoke()
                    }

                    AdNetwork.PANGLE -> {
                        // Pangle needs an Activity. Without a current one, the run falls back
                        // before onLoading is called.
                        activity?.let {activity->
                            onLoading?.invoke()
                            loadPangle(activity, object : PangleInterstitialAd.PangleAdListener {
                                override fun onAdLoaded() {
                                    onLoadingComplete?.invoke()
                                    pangleAd?.show()
                                    loaded = true
                                }

                                override fun onAdShowed() {
                                    recordImpression(adType)
                                }

                                override fun onAdClicked() {
                                }

                                override fun onAdDismissed() {
                                    destroy()
                                    onCloseAction?.invoke()
                                }

                                override fun onError(code: Int, message: String?) {
                                    onLoadingComplete?.invoke()
                                    fallback(fallbackAdTypes)
                                }
                            })
                        } ?: run {
                            fallback(fallbackAdTypes)
                        }
                    }

                    else -> {}
                }
            } catch (ex: Exception) {
                Logger2.error(TAG, "error=%s", ex.message)
                FirebaseCrashlytics.getInstance().recordException(ex)
                // Falling back here keeps the waterfall going after an SDK constructor or load
                // call throws.
                fallback(fallbackAdTypes)
            }
        }

        /**
         * With an empty list the run ends: the holder is destroyed and onCloseAction gives the
         * caller the same close signal as after a shown ad. Otherwise the next network is tried
         * with a list one shorter, so the recursion stops after at most as many steps as there are
         * ratios.
         */
        private fun fallback(fallbackAdTypes: List<AdNetwork>) {
            if (fallbackAdTypes.isEmpty()) {
                destroy()
                onCloseAction?.invoke()
            } else {
                loadAll(
                    fallbackAdTypes.first(),
                    fallbackAdTypes.tail()
                )
            }
        }

        /**
         * A nested, not inner, class, so it carries the holder and the remaining networks
         * explicitly. Through that reference it reaches the holder's private callbacks, fields and
         * fallback.
         */
        private class FacebookInterstitialListener(
            private val adType: AdNetwork,
            private val holder: InterstitialAdHolder,
            private val fallbackAdTypes: List<AdNetwork>
        ) :
            InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad?) {
                Logger2.info(TAG, "onInterstitialDisplayed=%s", ad)
                recordImpression(adType)
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Dismissal ends this holder's run the same way the other networks' close
                // callbacks do.
                holder.destroy()
                holder.onCloseAction?.invoke()
            }

            override fun onError(ad: Ad?, adError: AdError?) {
                Logger2.error(TAG, "error=%s", adError?.errorMessage)
                holder.onLoadingComplete?.invoke()
                holder.fallback(fallbackAdTypes)
            }

            /**
             * Mirrors the other networks: loading ends, the stored Facebook ad is shown, and the
             * holder is marked loaded.
             */
            override fun onAdLoaded(ad: Ad) {
                Logger2.info(TAG, "onAdLoaded=%s", ad)
                holder.onLoadingComplete?.invoke()
                holder.facebookAd?.show()
                holder.loaded = true
            }

            override fun onAdClicked(ad: Ad) {}
            override fun onLoggingImpression(ad: Ad) {}
        }
    }
}

/** The list without its first element (empty for an empty list). */
private fun <T> List<T>.tail(): List<T> = drop(1)
