/*
 * Loads Facebook Audience Network native ads as RxJava Singles and keeps the last created ad in
 * nativeAd for reuse. requestAd returns the cached ad while it is loaded and not invalidated.
 * Otherwise each subscription starts a new load, and its listener completes the Single with the ad
 * or with an error. The previous ad is destroyed and replaced at that point. destroy releases the
 * cached ad, and getPlacementId maps each space type to a string resource.
 */
package unnamed

import android.content.Context
import com.quatavo.MainApplication
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.braroto.moves.R
import io.reactivex.Single
import io.reactivex.SingleEmitter

class FanNativeAdLoader(private val context: Context) {

    enum class AdSpaceType(private val type: Int) {
        UNKNWON(0),
        QUEST(1),
        PUZZLE(2)
    }

    private var nativeAd: NativeAd? = null

    fun requestAd(spaceType: AdSpaceType): Single<NativeAd> {
        // The cached ad is reused only when both checks pass, so a cached ad that has not finished
        // loading triggers another load.
        return if (nativeAd != null && nativeAd!!.isAdLoaded && !nativeAd!!.isAdInvalidated) {
            Single.just(nativeAd)
        } else {
            Single.create { emitter: SingleEmitter<NativeAd> ->

                val newAd = NativeAd(MainApplication.getInstance(), getPlacementId(spaceType))
                newAd.loadAd(
                    newAd.buildLoadAdConfig()
                        .withAdListener(object : NativeAdListener {
                            override fun onError(ad: Ad?, error: AdError?) {
                                Logger2.debug("fan", "error=%s", error?.errorMessage ?: "")
                                // Once the subscriber has disposed, the result is dropped instead
                                // of being emitted.
                                if (emitter.isDisposed) {
                                    return
                                }
                                emitter.onError(Exception(error?.errorMessage ?: ""))

                            }

                            override fun onAdLoaded(ad: Ad?) {
                                Logger2.info("fan", "onAdLoaded=%s", ad)
                                if (emitter.isDisposed) {
                                    return
                                }
                                emitter.onSuccess(newAd)
                            }

                            override fun onAdClicked(ad: Ad?) {
                                Logger2.info("fan", "onAdClicked=%s", ad)
                            }

                            override fun onLoggingImpression(ad: Ad?) {
                            }

                            override fun onMediaDownloaded(ad: Ad?) {
                                Logger2.info("fan", "onMediaDownloaded=%s", ad)
                            }

                        })
                        .build()
                )
                // This runs right after loadAd starts, not after it finishes, so nativeAd may hold
                // an ad that is still loading. The earlier ad is destroyed before it is replaced.
                this.nativeAd?.destroy()
                this.nativeAd = newAd
            }
        }
    }

    fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }

    /**
     * UNKNWON falls through to the empty placement id.
     */
    private fun getPlacementId(spaceType: AdSpaceType): String =
        when (spaceType) {
            AdSpaceType.QUEST -> context.getString(R.string.fan_native_ad_quest_placement_id)
            AdSpaceType.PUZZLE -> context.getString(R.string.fan_native_ad_puzzle_placement_id)
            else -> ""
        }
}
