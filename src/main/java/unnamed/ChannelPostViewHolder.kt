/*
 * Shows one post in a channel grid. bind loads the first attachment's JPG thumbnail with Glide, or
 * clears the picture, and sets a tap that hands the post to the stream's openPost.
 */
package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** One cell of the two-column channel grid: the post's first picture; a tap opens the post. */
class ChannelPostViewHolder(private val imageView: ImageView) : BaseViewHolder(imageView) {

    constructor(binding: TertiaryItemViewBinding) : this(binding.imageView)

    fun bind(post: Post, position: Int, callbacks: PostStreamView) {
        val attachment = post.attachments.firstOrNull()
        if (attachment != null) {
            Glide.with(imageView).load(attachment.jpgThumbnailUrl).into(imageView)
        } else {
            // Clears the image so that a recycled cell does not keep an earlier post's picture.
            imageView.setImageDrawable(null)
        }
        imageView.setOnClickListener { callbacks.openPost(post) }
    }

    companion object {
        fun createTertiaryItemViewHolder(parent: ViewGroup): ChannelPostViewHolder {
            // The height is half the parent's width, e.g. 1080 px gives 540. Before layout the
            // parent's width is 0, so the height falls back to WRAP_CONTENT.
            val size = (parent.width / 2).takeIf { it > 0 } ?: RecyclerView.LayoutParams.WRAP_CONTENT
            val imageView = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return ChannelPostViewHolder(imageView)
        }
    }
}
