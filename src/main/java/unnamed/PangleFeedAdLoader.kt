/*
 * Loads one Pangle feed ad as an RxJava Single and caches it in the loader. loadNativeAd returns
 * the cached ad right away. Otherwise it maps the space type to a placement id from resources,
 * builds an AdSlot and completes the Single from the SDK callback. clearNativeAd drops the cache,
 * so the next call asks the SDK again.
 */
package unnamed

import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.braroto.moves.R
import io.reactivex.Single

class PangleFeedAdLoader(private val context: Context) {
    private var nativeAd: TTFeedAd? = null

    fun loadNativeAd(spaceType: SpaceType): Single<TTFeedAd> {
        // The cache is checked when loadNativeAd is called, not on subscribe. The Single.create
        // branch issues a new SDK request on every subscription.
        return if (nativeAd != null) {
            Single.just(nativeAd)
        } else {
            Single.create { subscriber ->
                val placementId = getPlacementId(spaceType)
                // A blank id, including a blank string resource, ends the Single with an error
                // before the SDK is called.
                if (placementId.isBlank()) {
                    subscriber.onError(Exception("Unsupported placement id for Pangle!"))
                    return@create
                }

                val adSlot = AdSlot.Builder()
                    .setCodeId(placementId)
                    .build()

                TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(
                    adSlot,
                    object : TTAdNative.FeedAdListener {
                        override fun onError(errorCode: Int, errorMessage: String?) {
                            Logger2.d(TAG, "onError %d, %s", errorCode, errorMessage)
                            // After the subscriber is disposed, errors are only logged. The cache
                            // is left untouched on this path.
                            if (subscriber.isDisposed) return
                            subscriber.onError(Exception(errorMessage ?: ""))
                        }

                        override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                            // A result that arrives after disposal is dropped without being
                            // cached.
                            if (subscriber.isDisposed) return
                            // Only the first ad is kept. A null or empty list clears the cache and
                            // emits an error.
                            nativeAd = ads?.getOrNull(0)
                            val ad = nativeAd ?: run {
                                subscriber.onError(Exception("No ad returned by Pangle!"))
                                return
                            }
                            subscriber.onSuccess(ad)
                        }
                    }
                )
            }
        }
    }

    /**
     * QUEST and PUZZLE each read their own placement string resource, and any other value maps to
     * an empty id that the blank check rejects.
     */
    private fun getPlacementId(spaceType: SpaceType): String {
        return when (spaceType) {
            SpaceType.QUEST -> {
                context.getString(R.string.pangle_native_ad_quest_placement_id)
            }
            SpaceType.PUZZLE -> {
                context.getString(R.string.pangle_native_ad_puzzle_placement_id)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Only clears the reference. A Single already handed out still holds the ad it emitted.
     */
    fun clearNativeAd() {
        nativeAd = null
    }

    enum class SpaceType(private val type: Int) {
        QUEST(1), PUZZLE(2)
    }

    companion object {
        private val TAG = getTag(PangleFeedAdLoader::class.java)
    }
}
