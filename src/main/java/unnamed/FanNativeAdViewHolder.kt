/*
 * Wraps an inflated native-ad binding as a list row. The companion factory inflates it under the
 * parent without attaching, and bind hands the ad over.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.facebook.ads.NativeAd

/** A Facebook Audience Network native ad row (list_item_fan_native_ad). */
class FanNativeAdViewHolder(private val binding: AbstractNativeAdBinding) : BaseViewHolder(binding.root) {
    fun bind(nativeAd: NativeAd) {
        binding.setNativeAd(nativeAd)
        // Applies the ad right away rather than on a later frame.
        binding.executePendingBindings()
    }

    companion object {
        fun createFanNativeAdViewHolder(parent: ViewGroup): FanNativeAdViewHolder =
            FanNativeAdViewHolder(AbstractNativeAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
