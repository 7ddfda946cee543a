package unnamed

/**
 * The presenter drives the notification screen through these calls.
 */
interface NotificationView : PresenterView<ChannelMenu> {
    fun showLoading()
    fun showItems(items: List<NotificationItem>)
    fun showEmpty()
    fun showInfo(info: NotificationInfo)
    fun showItemAt(index: Int, item: NotificationItem)
    fun showSummary(channel: Channel)
}
