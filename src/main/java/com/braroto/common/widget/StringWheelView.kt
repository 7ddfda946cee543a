/*
 * Fills the wheel with the strings of the array resource named by the values attribute. When the
 * attribute is absent, the resource id read is 0 and no items are set.
 */
package com.braroto.common.widget

import android.content.Context
import android.util.AttributeSet
import com.braroto.common.R

class StringWheelView : WheelView<String> {

    constructor(context: Context) : super(context) {
        loadItems(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadItems(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadItems(attrs)
    }

    private fun loadItems(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StringWheelView)
        val ref = typedArray.getResourceId(R.styleable.StringWheelView_values, 0)
        typedArray.recycle()
        // Zero is the fallback for an unset reference, so no array is loaded.
        if (ref != 0) {
            val items = resources.getStringArray(ref).asList()
            setItems(ArrayList(items))
        }
    }
}
