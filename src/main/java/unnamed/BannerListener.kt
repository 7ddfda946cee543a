package unnamed

/**
 * Callbacks for when a banner becomes shown or hidden.
 */
interface BannerListener {
    fun onShown()
    fun onHidden()
}
