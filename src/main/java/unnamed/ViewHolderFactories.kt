/*
 * Builds the view holders for the settings list, one pair of extension functions per holder type.
 * Each createHolderN on a holder's companion only forwards to inflateHolderN, which inflates that
 * holder's generated binding from the parent's context and wraps it. The parent is passed so the
 * row's layout parameters come from it, but the row is not attached, which leaves adding it to the
 * list to the caller.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * This forwards unchanged, so either name returns the same kind of holder.
 */
fun ButtonViewHolder.Companion.createHolder2(group: ViewGroup): ButtonViewHolder =
    inflateHolder2(group)

fun ButtonViewHolder.Companion.inflateHolder2(parent: ViewGroup): ButtonViewHolder {
    // attachToParent is false because a view can have only one parent, and the list adds the row
    // itself.
    val binding = ListItemSettingSectionAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ButtonViewHolder(binding)
}

/**
 * Next-button holders are built on the next-button binding.
 */
fun NextButtonViewHolder.Companion.createHolder5(group: ViewGroup): NextButtonViewHolder = inflateHolder5(group)

/**
 * Same pattern as above, with ListItemSettingNextButtonBinding.
 */
fun NextButtonViewHolder.Companion.inflateHolder5(parent: ViewGroup): NextButtonViewHolder {
    val binding = ListItemSettingNextButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return NextButtonViewHolder(binding)
    
}

/**
 * Account-info rows use AbstractListItemSettingAccountInfoBinding and come back as
 * NbtUserBindingHolder.
 */
fun NbtUserBindingHolder.Companion.createHolder1(group: ViewGroup): NbtUserBindingHolder {
    return inflateHolder1(group)
}

fun NbtUserBindingHolder.Companion.inflateHolder1(parent: ViewGroup): NbtUserBindingHolder {
    val binding = AbstractListItemSettingAccountInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return NbtUserBindingHolder(binding)
}

/**
 * ToggleViewHolder wraps the footer binding.
 */
fun ToggleViewHolder.Companion.createHolder3(group: ViewGroup)  : ToggleViewHolder {
    return inflateHolder3(group)
}

fun ToggleViewHolder.Companion.inflateHolder3(parent: ViewGroup): ToggleViewHolder {
    val binding = ListItemSettingFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ToggleViewHolder(binding)
}

/**
 * BindingViewHolder2 wraps the header binding.
 */
fun BindingViewHolder2.Companion.createHolder4(group: ViewGroup): BindingViewHolder2 {
    return inflateHolder4(group)
}

fun BindingViewHolder2.Companion.inflateHolder4(parent: ViewGroup): BindingViewHolder2 {
    val binding = ListItemSettingHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder2(binding)
    
}

/**
 * ItemViewHolder2 wraps the section binding, while ButtonViewHolder uses the section-account one.
 */
fun ItemViewHolder2.Companion.createHolder6(group: ViewGroup): ItemViewHolder2 {
    return inflateHolder6(group)
}

fun ItemViewHolder2.Companion.inflateHolder6(parent: ViewGroup): ItemViewHolder2 {
    val binding =
        ListItemSettingSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ItemViewHolder2(binding)
}

/**
 * SwitchViewHolder wraps the sliding-switch binding.
 */
fun SwitchViewHolder.Companion.createHolder7(group: ViewGroup): SwitchViewHolder {
    return inflateHolder7(group)
}

fun SwitchViewHolder.Companion.inflateHolder7(parent: ViewGroup): SwitchViewHolder {
    val binding =
        ListItemSettingSlidingSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return SwitchViewHolder(binding)
}

/**
 * BindingViewHolder wraps the text-switch binding, which is different from SwitchViewHolder's.
 */
fun BindingViewHolder.Companion.createHolder8(group: ViewGroup): BindingViewHolder {
    return inflateHolder8(group)
}


fun BindingViewHolder.Companion.inflateHolder8(parent: ViewGroup): BindingViewHolder {
    val binding = ListItemSettingTextSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return BindingViewHolder(binding)
}

/**
 * UpdateViewHolder wraps the version binding.
 */
fun UpdateViewHolder.Companion.createHolder9(group: ViewGroup): UpdateViewHolder {
    return inflateHolder9(group)
}

fun UpdateViewHolder.Companion.inflateHolder9(parent: ViewGroup): UpdateViewHolder {
    val binding = ListItemSettingVersionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return UpdateViewHolder(binding)
}
