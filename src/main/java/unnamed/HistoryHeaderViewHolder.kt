/*
 * Fills the history header with the current save count from the item and a notice of the cash
 * amount about to expire, using the date and amount stored in AppPrefs.
 */
package unnamed

import com.braroto.moves.R

class HistoryHeaderViewHolder(
    adapter: RecyclerViewAdapter
) : RecyclerViewAdapter.ViewHolder<SaveInfo>(adapter, R.layout.view_history_header) {

    private val binding = ViewHistoryHeaderBinding.bind(itemView)

    override fun bind(item: SaveInfo, position: Int) {
        super.bind(item, position)

        // %,d groups digits, so 12345 becomes 12,345 in a locale that uses commas.
        binding.countText.text = String.format("%,d", item.currentSave)
        // If parsing or formatting the stored date throws, expireText keeps whatever text it
        // already had.
        try {
            val formattedDate = DateFormatter.format(
                DateFormatter.parseDate(AppPrefs.getExpirationDate(), "yyyyMMdd"),
                "yyyy년 M월 d일"
            )
            binding.expireText.text =
                String.format("$formattedDate" + "에 %,d캐시가 소멸 예정이에요.", AppPrefs.getExpireAmount())
        } catch (e: Throwable) {
            // do nothing
        }
    }
}
