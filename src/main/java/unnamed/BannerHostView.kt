package unnamed

/**
 * What a banner row needs from the screen that shows it: the page name for tracking and the
 * handling of a banner's landing link.
 */
interface BannerHostView {
    val pageName: String
    fun onBannerLinkClick(url: String)
}
