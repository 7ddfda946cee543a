/*
 * Recycler view holder that ignores its item and shows the skeleton placeholder of its layout on
 * every bind.
 */
package unnamed

import com.braroto.moves.R

class NotificationSkeletonHolder(parentAdapter: RecyclerViewAdapter) :
    RecyclerViewAdapter.ViewHolder<Any>(parentAdapter, R.layout.notification_skeleton_holder) {
    private val binding = NotificationSkeletonHolderBinding.bind(itemView)
    override fun bind(item: Any, adapterPosition: Int) {
        super.bind(item, adapterPosition)
        binding.skeletonLayout.showSkeleton()
    }
}
