/*
 * Re-emits a LiveData's value only after the source has stayed quiet for delayMillis.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceLiveData<T : LiveData<*>>(
    viewModel: ViewModel,
    liveData: T,
    delayMillis: kotlin.Long,
) : MediatorLiveData<Any>() {
    private var pendingJob: Job? = null

    init {
        this.addSource(liveData) {
            // Each change cancels the pending emit, so a burst of changes yields one value,
            // delayMillis after the last change.
            this@DebounceLiveData.pendingJob?.cancel()

            this@DebounceLiveData.pendingJob =
                viewModel.viewModelScope.launch {
                    delay(delayMillis)

                    // Reads the source's value when the delay ends. Pending jobs are cancelled
                    // with the ViewModel's scope.
                    this@DebounceLiveData.setValue(
                        liveData.value,
                    )
                }
        }
    }
}
