package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

object LiveDataUtil {
    /** Observes [data] for the lifetime of [owner]; null values are not passed on. */
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, observer: (T) -> Unit) {
        data.observe(owner) { value -> if (value != null) observer(value) }
    }
}
