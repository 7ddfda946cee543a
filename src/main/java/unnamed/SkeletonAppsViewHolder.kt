package unnamed

import com.braroto.moves.R

class SkeletonAppsViewHolder(adapter: RecyclerViewAdapter)
    : RecyclerViewAdapter.ViewHolder<Any>(adapter, R.layout.notification_skeleton_apps_holder) {

    private val binding = NotificationSkeletonAppsHolderBinding.bind(itemView)

    /**
     * The shimmer is started on every bind; the item itself is not read here.
     */
    override fun bind2(item: Any, position: Int) {
        super.bind2(item, position)
        binding.shimmer.startShimmer()
    }
}
