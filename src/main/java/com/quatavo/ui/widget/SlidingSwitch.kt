package com.quatavo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.SwitchCompat

/**
 * A switch whose user toggles go through a listener first: the listener gets the state the switch would take and
 * returns the state it shows (e.g. still on while a confirmation is open). Setting the state from code does not ask
 * the listener.
 */
class SlidingSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {

    private var onChecked: ((SlidingSwitch, Boolean) -> Boolean)? = null

    private var fromTouch = false

    fun setOnCheckedListener(listener: ((SlidingSwitch, Boolean) -> Boolean)?) {
        onChecked = listener
    }

    override fun toggle() {
        fromTouch = false
        val next = !isChecked
        isChecked = onChecked?.invoke(this, next) ?: next
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        fromTouch = true
        try {
            return super.onTouchEvent(event)
        } finally {
            fromTouch = false
        }
    }

    override fun setChecked(checked: Boolean) {
        if (!fromTouch || checked == isChecked) return super.setChecked(checked)
        fromTouch = false
        super.setChecked(onChecked?.invoke(this, checked) ?: checked)
    }
}
