package unnamed

import com.braroto.common.widget.NbtSwitch
import com.braroto.moves.R

class AlarmViewHolder(
    adapter: RecyclerViewAdapter
) : RecyclerViewAdapter.ViewHolder<AlarmItem>(adapter, R.layout.list_item_alarm) {

    private val binding = ListItemAlarmBinding.bind(itemView)

    override fun bind(item: AlarmItem, position: Int) {
        super.bind(item, position)

        binding.item = item
        // A full bind sets the switch without animation; only the payload path below animates it.
        binding.switchAlarm.updateChecked(item.isEnabled, animate = false)
        binding.switchAlarm.setOnCheckedListener { nbtSwitch: NbtSwitch, checked: Boolean ->
            item.onCheckedChanged(item, checked)
            true
        }
    }

    /**
     * Animates the switch only when its shown state differs from item.isEnabled; otherwise the
     * base payload handling decides.
     */
    override fun bindPayloads(item: AlarmItem, position: Int, payloads: ArrayList<String>): Boolean {
        when {
            binding.switchAlarm.isEffectivelyChecked != item.isEnabled -> {
                binding.switchAlarm.updateChecked(item.isEnabled)
            }
            else -> {
                return super.bindPayloads(item, position, payloads)
            }
        }
        return true
    }
}
