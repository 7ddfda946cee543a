/*
 * Subclasses must handle readiness, exceptions and VellezoError values; onStart and onMessage
 * default to doing nothing.
 */
package unnamed

import android.content.Context
import co.vellezo.offerwall.data.VellezoError

abstract class VellezoCallback {
    abstract fun onReady(context: Context)

    open fun onStart() {}

    abstract fun onException(throwable: Throwable)

    abstract fun onVellezoError(error: VellezoError)
    open fun onMessage(message: String?) {}
}
