/*
 * Caps the RecyclerView's measured height at maxHeight pixels by rewriting the height measure spec
 * before the normal measure runs.
 */
package com.quatavo.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that grows with its content up to [maxHeight] pixels (no limit while 0). */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * The default is 120 dp, which is 360 pixels at density 3.
     */
    var maxHeight: Int = (120 * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Example with maxHeight 360: an UNSPECIFIED spec, or EXACTLY 500, becomes AT_MOST 360;
        // EXACTLY 200 is left as it is.
        val spec = if (maxHeight > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightSpec) > maxHeight)) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightSpec
        super.onMeasure(widthSpec, spec)
    }
}
