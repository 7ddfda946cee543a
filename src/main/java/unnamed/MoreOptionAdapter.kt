/*
 * Drives a RecyclerView settings list from a list of SettingOption rows. The viewType of each
 * option picks the holder class in onCreateViewHolder, and onBindViewHolder binds a holder only
 * when its class matches the option's subtype. Click handlers are attached once, when a holder is
 * created. At click time they look up the current option by adapter position and report the
 * position and the option to clickListener. updateLatestVersion and updateUser change the first
 * matching option in place instead of replacing items.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braroto.auth.data.NBTUser

class MoreOptionAdapter : RecyclerView.Adapter<MoreOptionViewHolder>() {

    /**
     * Assigning a new list redraws every row, because notifyDataSetChanged is called after the
     * field is stored.
     */
    var items: List<SettingOption> = listOf()
        set(v) {
            field = v
            notifyDataSetChanged()
        }

    /**
     * Gets the adapter position and the option for version, next-button and switch rows. Rows of
     * other view types never call it.
     */
    var clickListener: ((Int, SettingOption) -> Unit)? = null

    /**
     * A holder whose class does not match the option's subtype is left unbound. StaticViewHolder
     * and the holders with no matching branch are never bound here.
     */
    override fun onBindViewHolder(holder: MoreOptionViewHolder, position: Int) {
        val option = items[position]
        // The status-bar row only pads its root view by the status bar height; it uses no data
        // from the option.
        if (holder is StatusBarInsetViewHolder) {
            DpUtil.applyTopInset(holder.binding.root, holder.binding.root.context.getStatusBarHeight())
        } else if (holder is UpdateViewHolder && option is SettingOption.MoreOptionVersion) {
            holder.bind(option.currentVer, option.latestVer, option.needToUpdate)
        } else if (holder is SectionViewHolder && option is SettingOption.SectionOption) {
            holder.bind(option.optSection, option.title)
        } else if (holder is ButtonViewHolder && option is SettingOption.AccountSectionOption) {
            holder.bind(option.optSection, option.title)
        } else if (holder is NextButtonViewHolder && option is SettingOption.NextButtonOption) {
            holder.bind(option.title, option.titleColor)
        } else if (holder is SwitchViewHolder && option is SettingOption.SlidingSwitchOption) {
            holder.bind(option.title, option.subtitle, option.attr, option.titleColor)
        } else if (holder is NbtUserBindingHolder && option is SettingOption.AccountInfoDescOption) {
            holder.bindUser(option.user)
        } else if (holder is ToggleViewHolder && option is SettingOption.MoreOptionFooter) {
            holder.bind(option.resId)
        }
    }

    /**
     * The value returned here comes back as viewType in onCreateViewHolder, so every viewType an
     * option can report needs a branch there.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    /**
     * Any viewType without a branch throws instead of creating a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreOptionViewHolder {
        return when (viewType) {
            9 -> StatusBarInsetViewHolder.createHolder(parent)
            2 -> SectionViewHolder.createHolder(parent)
            5 -> StaticViewHolder.createHolder(parent)

            1 -> {
                val holder = UpdateViewHolder.createHolder(parent).also {
                    // Clicks are throttled. A click less than 600 ms after the last delivered
                    // click is dropped; for example, with the last click at t=1000, a click at
                    // t=1500 is ignored and one at t=1700 is passed on.
                    it.binding.lblUpdate.setOnClickListener(object : View.OnClickListener {
                        var lastClickTime = 0L
                        override fun onClick(v: View) {
                            if (System.currentTimeMillis() - lastClickTime < 600) return
                            // During layout changes adapterPosition can fall outside items, and
                            // getOrNull then turns the click into a no-op.
                            val option = items.getOrNull(it.adapterPosition) ?: return
                            clickListener?.invoke(it.adapterPosition, option)
                            // The time is stored only after a click is delivered, so dropped
                            // clicks do not extend the 600 ms window.
                            lastClickTime = System.currentTimeMillis()
                        }
                    })
                }
                holder
            }

            8 -> ButtonViewHolder.createHolder(parent)
            3 -> {
                val holder = SwitchViewHolder.createHolder(parent).also {
                    // The lambda returns item.attr.isChecked, read after clickListener has run, so
                    // the listener can change attr before it is read. When the position no longer
                    // holds a switch option, the view's current checked state is returned.
                    it.binding.switchView.setOnCheckedListener { view, _ ->
                        val item = items.getOrNull(it.adapterPosition) as? SettingOption.SlidingSwitchOption ?: return@setOnCheckedListener view.isChecked
                        clickListener?.invoke(it.adapterPosition, item)
                        item.attr.isChecked
                    }
                }

                holder
            }

            6 -> NbtUserBindingHolder.createHolder(parent)
            4 -> {
                val holder = NextButtonViewHolder.createHolder(parent).also {
                    // Same 600 ms throttle as the update row, but applied to the whole row's root
                    // view.
                    it.binding.root.setOnClickListener(object : View.OnClickListener {
                        var lastClickTime = 0L
                        override fun onClick(v: View) {
                            if (System.currentTimeMillis() - lastClickTime < 600) return
                            val option = items.getOrNull(it.adapterPosition) ?: return
                            clickListener?.invoke(it.adapterPosition, option)
                            lastClickTime = System.currentTimeMillis()
                        }
                    })
                }

                holder
            }

            7 -> ToggleViewHolder.createHolder(parent)
            else -> throw Exception("unknown view type")
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {}

    /**
     * Only the first version option is changed, and needToUpdate becomes true when currentVer <
     * latestVer. No notify method is called; the option's fields are set in place.
     */
    fun updateLatestVersion(latestVer: AppVersion) {
        (items.firstOrNull { it is SettingOption.MoreOptionVersion } as? SettingOption.MoreOptionVersion)?.also {
            it.latestVer.set(latestVer)
            it.needToUpdate.set(it.currentVer < latestVer)
        }

    }

    /**
     * Does nothing when no account info option is in items.
     */
    fun updateUser(nbtUser: NBTUser) {
        val option =
                (items.firstOrNull { it is SettingOption.AccountInfoDescOption } as? SettingOption.AccountInfoDescOption)
                        ?: return

        option.user.set(nbtUser)
    }
}
