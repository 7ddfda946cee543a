/*
 * List view holder that hosts a PostView created from the parent's context. It binds a Post into
 * that view and stores the post as the view's tag.
 */
package unnamed

import android.view.ViewGroup
import com.braroto.cashstagram.ui.post.PostView

class PostViewHolder(
    val postView: PostView
) : BaseViewHolder(postView) {
    fun bind(post: Post) {
        postView.let {
            it.setTag(post)
            it.bind(post)
        }
    }

    companion object {
        fun createPostViewHolder(parent: ViewGroup): PostViewHolder = PostViewHolder(PostView(parent.context))
    }
}
