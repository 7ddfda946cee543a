/*
 * Helpers for debouncing a ViewModel's LiveData and for observing LiveData from a lifecycle owner.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

fun <T : LiveData<*>> ViewModel.debounced(liveData: T, duration: Long = 200): T =
    DebounceLiveData(this, liveData, duration) as T

fun <T> LifecycleOwner.observeWith(liveData: LiveData<T>, action: (T) -> Unit) = liveData.observe(this, action)

fun <T> LifecycleOwner.observeSkippingInitial(liveData: LiveData<T>, action: (T) -> Unit) {
    // This is true only when a non-null value is already held, because observe redelivers that
    // value at once. That first delivery is then dropped.
    var skipInitial = liveData.value != null
    liveData.observe(this) {
        if (!skipInitial) action(it)
        else skipInitial = false
    }
}
