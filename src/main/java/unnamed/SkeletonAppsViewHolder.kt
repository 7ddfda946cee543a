/*
 * A placeholder list row for the skeleton apps layout whose shimmer animation is started each time
 * it is bound.
 */
package unnamed

import com.braroto.moves.R

class SkeletonAppsViewHolder(adapter: RecyclerViewAdapter)
    : RecyclerViewAdapter.ViewHolder<Any>(adapter, R.layout.notification_skeleton_apps_holder) {

    private val binding = SkeletonLayoutBinding2.bind(itemView)

    override fun bind(item: Any, position: Int) {
        super.bind(item, position)
        binding.shimmer.startShimmer()
    }
}
