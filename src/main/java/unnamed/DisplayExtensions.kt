package unnamed

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat

/** Whether the view is attached to a window (ShimmerDrawable ticks only then). */
val View.isAttachedToWindowCompat: Boolean
    get() = ViewCompat.isAttachedToWindow(this)

/** The default display's refresh rate in frames per second. */
@Suppress("DEPRECATION")
fun Context.getRefreshRate(): Float =
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.refreshRate
