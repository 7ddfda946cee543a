package unnamed

/**
 * The presenter drives the channel page (ChannelActivity) through these calls.
 */
interface ChannelPageView : PresenterView<ChannelPresenterApi> {
    fun showLoading()
    fun showItems(items: List<ChannelTab>)
    fun showEmpty()
    fun showInfo(info: NotificationInfo)
    fun showItemAt(index: Int, item: ChannelTab)
    fun showSummary(channel: Channel)
}
