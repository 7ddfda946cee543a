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

    private var onCheckedListener: ((NbtSwitch, Boolean) -> Boolean)? = null

    /** The state the switch shows, or is moving to while it animates. */
    val isEffectivelyChecked: Boolean
        get() = isChecked

    init {
        setOnCheckedChangeListener { _, isChecked -> onCheckedListener?.invoke(this, isChecked) }
    }

    fun setOnCheckedListener(listener: ((NbtSwitch, Boolean) -> Boolean)?) {
        onCheckedListener = listener
    }

    /** Shows [checked] without telling the listener; without [animate] the thumb jumps there. */
    fun updateChecked(checked: Boolean, animate: Boolean = true) {
        val listener = onCheckedListener
        onCheckedListener = null
        isChecked = checked
        if (!animate) jumpDrawablesToCurrentState()
        onCheckedListener = listener
    }
}
