package unnamed

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.braroto.auth.data.NBTUser

/** A list row backed by a data binding that shows one account, selected or not. */
abstract class BindingHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(user: NBTUser, isSelected: Boolean)
}
