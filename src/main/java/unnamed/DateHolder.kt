/*
 * Binds one date string to its own list row by writing it into the layout's date text view.
 */
package unnamed

import com.braroto.moves.R

class DateHolder(adapter: RecyclerViewAdapter) : RecyclerViewAdapter.ViewHolder<String>(adapter, R.layout.notification_date_holder) {

    private val binding: NotificationDateHolderBinding = NotificationDateHolderBinding.bind(itemView)

    override fun bind(item: String, position: Int) {
        super.bind(item, position)
        binding.dateText.text = item
    }
}
