package unnamed

/** One tab of a channel page (its posts, voted posts, ...): the tab title and the posts it lists. */
class ChannelTab(val title: String, val posts: List<Post>)
