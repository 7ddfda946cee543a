package unnamed

import com.braroto.cashstagram.ui.post.PostView

class PostViewHolder(
    val postView: PostView
) : ItemViewHolder(postView) {
    fun bind(post: Post) {
        postView.let {
            // Stores the post as the view's tag before binding it.
            it.setTag(post)
            it.bind(post)
        }
    }

    companion object
}
