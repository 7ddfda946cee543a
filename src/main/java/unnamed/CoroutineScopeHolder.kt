/*
 * Declares a holder that exposes a single coroutine context to its implementers.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface CoroutineScopeHolder {

    val coroutineContext: CoroutineContext
}
