@file:JvmName("Debounced")

package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/** Delay after which a value left unchanged (e.g. a loading flag) is shown. */
private const val DEBOUNCE_MILLIS = 300L

/** A view model's LiveData published only once it has stayed unchanged for a moment (DebounceLiveData). */
@Suppress("UNCHECKED_CAST")
fun <T> ViewModel.debounced(source: LiveData<T>): LiveData<T> =
    DebounceLiveData(this, source, DEBOUNCE_MILLIS) as LiveData<T>

/** The same as [debounced], in the form PurchaseViewModel calls. */
fun <T> ViewModel.debounce(source: LiveData<T>): LiveData<T> = debounced(source)
