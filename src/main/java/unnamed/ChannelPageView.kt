package unnamed

/**
 * The presenter drives the channel page (ChannelActivity) through these calls.
 */
interface ChannelPageView : PresenterView<ChannelPresenterApi> {
    fun showLoading()
    fun showItems(items: List<NotificationItem>)
    fun showEmpty()
    fun showInfo(info: NotificationInfo)
    fun showItemAt(index: Int, item: NotificationItem)
    fun showSummary(channel: Channel)
}
