/*
 * Wraps a settings header binding as a MoreOptionViewHolder and exposes the binding publicly.
 */
package unnamed

class BindingViewHolder2(val binding: ListItemSettingHeaderBinding) : MoreOptionViewHolder(binding) {

    companion object
}
