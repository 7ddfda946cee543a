/*
 * Sends a one-shot full-screen ad request to one of six ad SDKs, chosen by Properties.network, and
 * reports what happens through one AdEventListener. loadAd is the entry point: it hands off to a
 * network-specific loader, which checks Properties.type, builds the SDK object with Properties.id
 * as its placement or unit, maps the SDK callbacks onto listener methods and starts loading. Every
 * loader except the ManPlus one shows the ad from inside its loaded callback, so onAdLoaded is
 * immediately followed by display. No ad object is kept after the call returns; only the
 * callbacks' closures keep it. Most loaders destroy their SDK object on close before calling
 * onAdDismissed.
 */
package unnamed

import android.content.Context
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener
import com.mapps.android.listener.InterstitialViewListener
import com.mapps.android.view.AdInterstitialView
import com.braroto.moves.R
import com.onnuridmc.exelbid.ExelBidInterstitial
import com.onnuridmc.exelbid.common.ExelBidError
import com.onnuridmc.exelbid.common.OnInterstitialAdListener

object AdLoader {
    /**
     * Callers receive every outcome through these methods, since the load functions return
     * nothing. onError can get a null message, for example from a null Facebook error or an
     * exception without a message.
     */
    interface AdEventListener {
        fun onAdLoaded()
        fun onAdDismissed()
        fun onAdShowed()
        fun onAdClicked()
        fun onError(message: String?)
    }

    /**
     * network picks the loader in loadAd and type must match the single type that loader accepts:
     * "reward_video" for ad_popcorn and "interstitial" for all others. Both comparisons are exact,
     * case-sensitive string checks. id is handed straight to the SDK as the placement or unit
     * code.
     */
    data class Properties(
        val network: String,
        val type: String,
        val id: String
    )

    /**
     * The play-completed callback is empty, so the listener gets no signal that the reward video
     * was watched to the end.
     */
    fun loadAdPopcorn(
        context: Context,
        properties: Properties,
        listener: AdEventListener
    ) {
        if (properties.type == "reward_video") {
            val rewardVideoAd = AdPopcornSSPRewardVideoAd(context)

            rewardVideoAd.placementId = properties.id
            rewardVideoAd.setRewardVideoAdEventCallbackListener(object :
                IRewardVideoAdEventCallbackListener {
                override fun OnRewardVideoAdClicked() {
                    listener.onAdClicked()
                }

                override fun OnRewardVideoAdLoaded() {
                    // onAdLoaded fires before showAd, so the listener must not treat loaded as
                    // already visible.
                    listener.onAdLoaded()
                    rewardVideoAd.showAd()
                }

                override fun OnRewardVideoAdLoadFailed(errorCode: SSPErrorCode?) {
                    // String concatenation on nullable values turns null into the text "null", so
                    // a null errorCode produces "null(null)".
                    listener.onError(errorCode?.errorMessage + "(" + errorCode?.errorCode + ")")
                }

                override fun OnRewardVideoAdOpenFalied() {
                    // Only the callback's name is reported; this SDK callback gives no error
                    // details.
                    listener.onError("OnRewardVideoAdOpenFalied()")
                }

                override fun OnRewardVideoAdOpened() {
                    listener.onAdShowed()
                }

                override fun OnRewardVideoAdClosed() {
                    // The ad is destroyed before onAdDismissed so that the listener never sees a
                    // live ad object after dismissal.
                    rewardVideoAd.destroy()
                    listener.onAdDismissed()
                }

                override fun OnRewardVideoPlayCompleted(code: Int, completed: Boolean) {}
            })

            // Loading is asynchronous; every result arrives later through the callbacks set above.
            rewardVideoAd.loadAd()
        } else {
            listener.onError("not supported type")
        }
    }

    fun loadExelBid(
        context: Context,
        properties: Properties,
        listener: AdEventListener
    ) {
        if (properties.type == "interstitial") {
            val exelBidInterstitial = ExelBidInterstitial(context, properties.id)

            exelBidInterstitial.setInterstitialAdListener(object : OnInterstitialAdListener {
                override fun onInterstitialLoaded() {
                    listener.onAdLoaded()
                    exelBidInterstitial.show()
                }

                override fun onInterstitialFailed(code: ExelBidError?, statusCode: Int) {
                    // code is interpolated with toString, so a null code with statusCode 500
                    // yields "errorCode(null), statusCode(500)".
                    listener.onError("errorCode($code), statusCode($statusCode)")
                }

                override fun onInterstitialShow() {
                    listener.onAdShowed()
                }

                override fun onInterstitialDismiss() {
                    exelBidInterstitial.destroy()
                    listener.onAdDismissed()
                }

                override fun onInterstitialClicked() {
                    listener.onAdClicked()
                }
            })

            exelBidInterstitial.load()
        } else {
            listener.onError("not supported type")
        }
    }

    fun loadFacebook(context: Context, properties: Properties, listener: AdEventListener) {
        if (properties.type == "interstitial") {
            // Unlike the other loaders, this one attaches its listener through the load config
            // passed to loadAd rather than a setter.
            val interstitialAd = com.facebook.ads.InterstitialAd(context, properties.id)

            interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                    .withAdListener(object : com.facebook.ads.InterstitialAdListener {
                        override fun onAdLoaded(ad: Ad?) {
                            listener.onAdLoaded()
                            interstitialAd.show()
                        }

                        override fun onAdClicked(ad: Ad?) {
                            listener.onAdClicked()
                        }

                        override fun onError(ad: Ad?, error: AdError?) {
                            // Passes null to the listener when the SDK supplies no error object.
                            listener.onError(error?.errorMessage)
                        }

                        override fun onInterstitialDisplayed(ad: Ad?) {
                            listener.onAdShowed()
                        }

                        // Both the displayed and impression callbacks call onAdShowed, so one ad
                        // can report onAdShowed twice; listener code should tolerate repeats.
                        override fun onLoggingImpression(ad: Ad?) {
                            listener.onAdShowed()
                        }

                        override fun onInterstitialDismissed(ad: Ad?) {
                            interstitialAd.destroy()
                            listener.onAdDismissed()
                        }
                    })
                    .build()
            )
        } else {
            listener.onError("not supported type")
        }
    }

    /**
     * This path never calls onAdLoaded or onAdShowed, so a caller that waits for either will wait
     * forever. The publisher and media codes come from string resources, and only the third code
     * comes from properties.id.
     */
    fun loadManPlus(context: Context, properties: Properties, listener: AdEventListener) {
        if (properties.type == "interstitial") {
            val interstitialView = AdInterstitialView(context)

            interstitialView.setViewStyle(1)
            interstitialView.setAdViewCode(
                context.getString(R.string.manplus_interstitial_publisher_code),
                context.getString(R.string.manplus_interstitial_media_code),
                properties.id
            )
            interstitialView.setAdListener(object : InterstitialViewListener {
                override fun onAdClicked(view: View?) {
                    listener.onAdClicked()
                }

                override fun onAdClosed(view: View?) {
                    interstitialView.onDestroy()
                    listener.onAdDismissed()
                }

                // codes 0 and 3 are not reported as errors
                override fun onAdResult(view: View?, errorCode: Int) {
                    // Any other code is reported with its value, for example 5 becomes
                    // "errorCode(5)".
                    when (errorCode) {
                        0 -> {}
                        3 -> {}
                        else -> listener.onError("errorCode($errorCode)")
                    }
                }

                // Flag changes are ignored.
                override fun onAdFlagChanged(view: View?, flag: Boolean) {}
            })
            interstitialView.setUserAgeLevel("1")
            interstitialView.setAutoFinish(false)
            // There is no separate load step: this single call both requests and displays the
            // interstitial.
            interstitialView.ShowInterstitialView()
        } else {
            listener.onError("not supported type")
        }
    }

    fun loadMax(context: Context, properties: Properties, listener: AdEventListener) {
        if (properties.type == "interstitial") {
            val maxInterstitialAd = MaxInterstitialAd(properties.id, context.fragmentActivity)

            maxInterstitialAd.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd?) {
                    listener.onAdLoaded()
                    maxInterstitialAd.showAd()
                }

                override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    // The "load failed" and "display failed" prefixes tell the two failure paths
                    // apart; a null error gives "load failed null(null)".
                    listener.onError("load failed ${error?.message}(${error?.code})")
                }

                override fun onAdDisplayed(ad: MaxAd?) {
                    listener.onAdShowed()
                }

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    listener.onError("display failed ${error?.message}(${error?.code})")
                }

                override fun onAdClicked(ad: MaxAd?) {
                    listener.onAdClicked()
                }

                override fun onAdHidden(ad: MaxAd?) {
                    // The ad is destroyed before notifying, as in the other loaders.
                    maxInterstitialAd.destroy()
                    listener.onAdDismissed()
                }
            })

            maxInterstitialAd.loadAd()
        } else {
            listener.onError("not supported type")
        }
    }

    fun loadPangle(context: Context, properties: Properties, listener: AdEventListener) {
        if (properties.type == "interstitial") {
            val pangleInterstitialAd =
                PangleInterstitialAd(context.fragmentActivity!!, properties.id)

            pangleInterstitialAd.setListener(object : PangleInterstitialAd.PangleAdListener {
                override fun onAdLoaded() {
                    listener.onAdLoaded()
                    pangleInterstitialAd.show()
                }

                override fun onAdShowed() {
                    listener.onAdShowed()
                }

                override fun onAdClicked() {
                    listener.onAdClicked()
                }

                override fun onAdDismissed() {
                    // Unlike the other loaders, this one does not destroy its ad object when the
                    // ad is dismissed.
                    listener.onAdDismissed()
                }

                override fun onError(code: Int, message: String?) {
                    // A null message appears as "null", so message null with code 3 gives
                    // "null(3)".
                    listener.onError("$message($code)")
                }
            })
            pangleInterstitialAd.load()
        } else {
            listener.onError("not supported type")
        }
    }

    fun loadAd(context: Context, properties: Properties, listener: AdEventListener) {
        try {
            // Any network string not listed here, including a difference in case, falls through to
            // the "not supported network" error.
            when (properties.network) {
                "exelbid" -> loadExelBid(context, properties, listener)
                "pangle" -> loadPangle(context, properties, listener)
                "ad_popcorn" -> loadAdPopcorn(context, properties, listener)
                "fan" -> loadFacebook(context, properties, listener)
                "max" -> loadMax(context, properties, listener)
                "man_plus" -> loadManPlus(context, properties, listener)
                else -> listener.onError("not supported network")
            }
        } catch (e: Exception) {
            // Only exceptions thrown while the loader is setting up are caught here; exceptions
            // raised in SDK callbacks after loadAd returns fall outside this try. e.message may be
            // null.
            listener.onError(e.message)
        }
    }
}
