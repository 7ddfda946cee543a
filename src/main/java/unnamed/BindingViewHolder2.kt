package unnamed

/**
 * Exposes binding as a public property; adds nothing else to MoreOptionViewHolder.
 */
class BindingViewHolder2(val binding: MoreOptionBinding) : MoreOptionViewHolder(binding) {

    companion object
}
