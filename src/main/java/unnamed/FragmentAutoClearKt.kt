/*
 * Builds an AutoClearValue for this fragment, with an optional onClear callback.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.braroto.common.extension.AutoClearValue

fun <T: Any> Fragment.autoClearValue(
  onClear: ((T) -> Unit)? = null
): AutoClearValue<T> = AutoClearValue(this, onClear)
