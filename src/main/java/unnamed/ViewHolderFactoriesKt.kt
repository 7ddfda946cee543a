/*
 * Companion extension factories that build list view holders for a parent ViewGroup, inflating
 * from the parent's context. Four of them inflate a binding or layout with attachToParent false.
 * PostViewHolder instead wraps a PostView that is built in code.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.braroto.cashstagram.ui.post.PostView
import com.braroto.moves.R

/**
 * Passing the parent with attachToParent false gives the root view the parent's layout params
 * without adding it, since RecyclerView adds the view itself later.
 */
fun BannerViewHolder.Companion.createItemViewHolder(parent: ViewGroup): BannerViewHolder {
    return BannerViewHolder(
        binding = BannerBindingBase.inflate(
            /* inflater = */LayoutInflater.from(parent.context),
            /* parent = */parent,
            /* attachToParent = */false
        )
    )
}

fun CategoryViewHolder.Companion.createSecondaryItemViewHolder(parent: ViewGroup): CategoryViewHolder {
    return CategoryViewHolder(
        binding = CategoryViewHolderBinding.inflate(
            /* inflater = */LayoutInflater.from(parent.context),
            /* parent = */parent,
            /* attachToParent = */false
        )
    )
}

fun ChannelPostViewHolder.Companion.createTertiaryItemViewHolder(parent: ViewGroup): ChannelPostViewHolder {
    return ChannelPostViewHolder(
        binding = TertiaryItemViewBinding.inflate(
            /* inflater = */LayoutInflater.from(parent.context),
            /* parent = */parent,
            /* attachToParent = */false
        )
    )
}

/**
 * Inflates a plain layout resource instead of a binding, so the holder receives the root View
 * directly.
 */
fun LoadingViewHolder.Companion.createLoadingViewHolder(parent: ViewGroup): LoadingViewHolder {
    return LoadingViewHolder(
        view = LayoutInflater.from(parent.context)
            .inflate(/* resource = */R.layout.view_item_loading_view,
                /* root = */parent,
                /* attachToRoot = */false)
    )
}

fun PostViewHolder.Companion.createPostViewHolder(parent: ViewGroup): PostViewHolder {
    return PostViewHolder(
        postView = PostView(context = parent.context)
    )
}
