package unnamed

/**
 * The presenter of a post card: vote state ([onChannelStatus]), delete ([onChannelUpdate]), like
 * ([onChannelSelected]), reload ([onChannelRemoved]), vote ([onChannelProgress]) and [refresh]
 * (drops running requests when the card leaves the screen).
 */
interface ChannelView : BaseView {
    fun onChannelStatus(statusInfo: VoteInfo?)
    fun onChannelUpdate(post: Post)
    fun onChannelSelected(post: Post)
    fun onChannelRemoved(post: Post)
    fun onChannelProgress(progress0: Int, progress1: Int, lastClickedItemPosition: Int, post: Post)
    fun refresh()
}
