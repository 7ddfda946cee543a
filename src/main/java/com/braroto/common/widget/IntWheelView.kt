/*
 * Sets the wheel's items from XML after each constructor runs: a values integer-array resource
 * takes priority; otherwise android:min and android:max give a range when max exceeds min. With no
 * attributes, the defaults 0 and 9 yield a range from 0 to 9, while equal or reversed bounds set
 * no items.
 */
package com.braroto.common.widget

import android.content.Context
import android.util.AttributeSet
import com.braroto.common.R

class IntWheelView : WheelView<Int> {
    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.IntWheelView)

        val values = a.getResourceId(R.styleable.IntWheelView_values, 0)
        val minValue = a.getInteger(R.styleable.IntWheelView_android_min, 0)
        val maxValue = a.getInteger(R.styleable.IntWheelView_android_max, 9)

        a.recycle()

        when {
            values != 0 -> setItems(ArrayList(resources.getIntArray(values).toList()))
            maxValue > minValue -> setItemRange(minValue, maxValue)
        }
    }
}
