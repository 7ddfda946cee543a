/*
 * View contract for appending posts at a start index, optionally per channel.
 */
package unnamed

interface PostListView : PresenterView<PostListPresenterApi> {

  fun appendPosts(startIndex: Int, posts: List<Post>, channelId: Int?)

  fun finish()
}
