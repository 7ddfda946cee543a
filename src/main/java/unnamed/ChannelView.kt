package unnamed

/**
 * Callbacks a channel screen gets for status, update, selection, removal and progress.
 */
interface ChannelView : BaseView {
    fun onChannelStatus(statusInfo: VoteInfo)

    fun onChannelUpdate(post: Post)

    fun onChannelSelected(post: Post)

    fun onChannelRemoved(post: Post)

    fun onChannelProgress(progress0: Int, progress1: Int, lastClickedItemPosition: Int, post: Post)
}
