/*
 * View holder for an account-info settings row that binds an observable user into its data-binding
 * layout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableField
import com.braroto.auth.data.NBTUser

class NbtUserBindingHolder(private val binding: AbstractListItemSettingAccountInfoBinding) : MoreOptionViewHolder(binding) {
    fun bindUser(nbtUser: ObservableField<NBTUser>) {
        // binding variable for the user
        binding.setVariable(60, nbtUser)
        // Applies the binding at once, so the row shows the user before it is drawn.
        binding.executePendingBindings()
    }

    companion object {
        /**
         * Inflates with attachToParent false, since the RecyclerView attaches the row itself.
         */
        fun createHolder(parent: ViewGroup) = NbtUserBindingHolder(
            AbstractListItemSettingAccountInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
