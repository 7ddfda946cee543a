package unnamed

import android.widget.TextView
import android.widget.ToggleButton
import com.braroto.moves.R

/**
 * The rows of the alarm settings screen: view type 1 an AlarmEnabled switch, anything else the
 * screen's header row.
 */
class NotiAlarmAdapter : RecyclerViewAdapter() {
    override fun createViewHolder(viewType: Int): ViewHolder<*> = when (viewType) {
        1 -> SwitchViewHolder()
        else -> ViewHolder<Any>(this, R.layout.list_item_alarm_footer)
    }

    private inner class SwitchViewHolder :
        ViewHolder<AlarmEnabled>(this@NotiAlarmAdapter, R.layout.list_item_setting_text_switch) {
        private val title: TextView = itemView.findViewById(R.id.text_view)
        private val toggle: ToggleButton = itemView.findViewById(R.id.toggle_button)

        override fun bind(item: AlarmEnabled, position: Int) {
            title.text = item.title
            // The listener is dropped while the stored state is shown, so binding reports no toggle.
            toggle.setOnCheckedChangeListener(null)
            toggle.isChecked = item.enabled
            toggle.setOnCheckedChangeListener { _, checked -> item.onToggle(item, checked) }
        }
    }
}
