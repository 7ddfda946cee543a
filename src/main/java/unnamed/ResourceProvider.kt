package unnamed

import androidx.annotation.StringRes
import com.quatavo.MainApplication

/** Resources read through the application context, for code that has no Context of its own. */
object ResourceProvider {
    fun getString(@StringRes resId: Int): String = MainApplication.getInstance().getString(resId)
}
