/*
 * Holds a ListItemSettingTextSwitchBinding, passing it to the MoreOptionViewHolder base.
 */
package unnamed

class BindingViewHolder(val binding: ListItemSettingTextSwitchBinding)
	: MoreOptionViewHolder(binding) {

	companion object

}
