/*
 * Binds an alarm toggle row. A full bind sets the data-binding item and the switch state, and
 * sends each user toggle to item.onToggle. A partial bind animates the switch only when its state
 * disagrees with item.enabled.
 */
package unnamed

import com.braroto.common.widget.NbtSwitch
import com.braroto.moves.R

class AlarmViewHolder(
    adapter: RecyclerViewAdapter
) : RecyclerViewAdapter.ViewHolder<AlarmEnabled>(adapter, R.layout.list_item_alarm) {

    private val binding = ListItemAlarmBinding.bind(itemView)

    override fun bind(item: AlarmEnabled, position: Int) {
        super.bind(item, position)

        binding.item = item
        // With animate = false, a recycled row shows its state at once instead of animating from
        // the previous item's state.
        binding.switchAlarm.updateChecked(item.enabled, animate = false)
        binding.switchAlarm.setOnCheckedListener { nbtSwitch: NbtSwitch, checked: Boolean ->
            item.onToggle(item, checked)
            true
        }
    }

    /**
     * Animates the switch only when its shown state differs from item.enabled; otherwise the
     * base payload handling decides.
     */
    override fun bindPartial(item: AlarmEnabled, position: Int, payloads: ArrayList<String>): Boolean {
        when {
            binding.switchAlarm.isEffectivelyChecked != item.enabled -> {
                // This call keeps the default animation because it is the path for in-place
                // changes to a row that is already shown.
                binding.switchAlarm.updateChecked(item.enabled)
            }
            else -> {
                return super.bindPartial(item, position, payloads)
            }
        }
        // Returning true reports the payloads as handled after the switch was brought in line with
        // item.enabled.
        return true
    }
}
