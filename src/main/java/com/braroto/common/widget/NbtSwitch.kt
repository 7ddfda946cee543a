package com.braroto.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * On/off switch of the app's forms; onCheckedListener hears each change made by the user or by
 * setChecked, with the switch and its new state.
 */
class NbtSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    var onCheckedListener: ((NbtSwitch, Boolean) -> Boolean)? = null

    init {
        setOnCheckedChangeListener { _, isChecked -> onCheckedListener?.invoke(this, isChecked) }
    }
}
