/*
 * Shows a list of banners and switches the banner between expanded (no side padding, square
 * corners) and collapsed (side padding, rounded corners). setExpanded either applies the end state
 * at once or runs a 300 ms animator, and onAnimationUpdate turns each animated value into padding
 * and radius; any running animator is cancelled first.
 */
package unnamed

import android.animation.ValueAnimator

class BannerViewHolder(private val binding: BannerBindingBase) : BaseViewHolder(binding.root) {

    companion object {
        private val maxPadding = "20dp".parseDimen()
        private val maxRadius = "5dp".parseDimen()
    }

    private var animator: ValueAnimator? = null
    private var expanded = false

    fun bind(banners: List<Banner>, view: BannerHostView) {
        itemView.tag = this
        binding.bannerView.apply {
            pageName = view.pageName
            this.banners = banners
            onBannerClick = { banner ->
                banner.landingUrl?.let {
                    view.onBannerLinkClick(it)
                }
            }
        }
    }

    fun setExpanded(expand: Boolean, useAnimation: Boolean) {
        // Unchanged state returns early, so repeated calls never restart or cancel a running
        // animation.
        if (expanded == expand) {
            return
        }
        expanded = expand

        if (!useAnimation) {
            animator?.cancel()
            val paddingExpanded = if (expand) 0 else maxPadding.toInt()
            val radiusCollapsed = if (!expand) maxRadius else 0F
            binding.root.setPadding(paddingExpanded, 0, paddingExpanded, 0)
            binding.bannerView.setRadius(radiusCollapsed)
        } else {
            // Value 1 means fully collapsed and 0 fully expanded.
            val startValue = if (expand) 1F else 0F
            val endValue = if (expand) 0F else 1F
            animator?.cancel()
            animator = ValueAnimator.ofFloat(startValue, endValue).apply {
                duration = 300
                addUpdateListener(this@BannerViewHolder::onAnimationUpdate)
                start()
            }
        }
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        // Both values scale linearly, e.g. 0.5 gives half of maxPadding and half of maxRadius.
        val padding = (maxPadding * animation.animatedValue as Float).toInt()
        val radius = (maxRadius * animation.animatedValue as Float)

        binding.root.setPadding(padding, 0, padding, 0)
        binding.bannerView.setRadius(radius)
    }
}
