/*
 * Binds one user row. The selection flag sets both the item's activated state and its checkbox,
 * and pending bindings run at once, so the row shows the new user right away.
 */
package unnamed

import com.braroto.auth.data.NBTUser

class UserItemViewHolder(
    private val binding: AbstractUserAccountBinding
) : BaseBindingViewHolder(binding) {

    override fun bind(user: NBTUser, isSelected: Boolean) {
        itemView.isActivated = isSelected
        binding.setUser(user)
        binding.selector.isChecked = isSelected
        binding.executePendingBindings()
    }

    companion object {
        fun inflateUserItem(parent: android.view.ViewGroup): UserItemViewHolder =
            UserItemViewHolder(AbstractUserAccountBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false))
    }
}
