package unnamed

interface OfwDetailPresenter : OfwPresenter {
    fun participate()

    /**
     * Fetches the ad; from tags the request ("ad_list", "refresh" or "reload").
     */
    fun loadAd(from: String)

    /** The screen is gone: a participation still running no longer reaches it. */
    fun destroy()
}
