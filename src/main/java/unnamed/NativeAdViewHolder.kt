/*
 * Shows a mediated native ad view inside a list item's ad container.
 */
package unnamed

class NativeAdViewHolder(private val view: ListItemMaxNativeAdContainerBinding) : BaseViewHolder(view.root) {
    companion object NativeAdViewHolderCompanion

    fun attachNativeAd(nativeAd: com.applovin.mediation.nativeAds.MaxNativeAdView) {
        // A view may have only one parent, so the ad is detached from any earlier container. This
        // container is then emptied before the ad is added at full width and wrapped height.
        val parent = nativeAd.parent as? android.view.ViewGroup?
        parent?.removeView(nativeAd)

        this.view.adContainer.removeAllViews()

        this.view.adContainer.addView(
            nativeAd,
            android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            ),
        )
    }
}
