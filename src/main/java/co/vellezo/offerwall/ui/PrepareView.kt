/*
 * Base for preparation overlays; subclasses such as DefaultPrepareView receive a title, content
 * text and a counter to display.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class PrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    abstract fun showPrepareInfo(title: String?, content: String?, counter: Int)

}
