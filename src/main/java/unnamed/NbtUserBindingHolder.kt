package unnamed

import androidx.databinding.ObservableField
import com.braroto.auth.data.NBTUser

class NbtUserBindingHolder(private val binding: NbtUserItemBinding) : MoreOptionViewHolder(binding) {
    fun bindUser(nbtUser: ObservableField<NBTUser>) {
        // binding variable for the user
        binding.setVariable(60, nbtUser)
        // Applies the new variable now instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    companion object
}
