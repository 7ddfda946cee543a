/*
 * Exposes a given CoroutineContext unchanged as a CoroutineScopeHolder, and prints it in toString.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ContextCoroutineScope(override val coroutineContext: CoroutineContext): CoroutineScopeHolder {
    override fun toString(): String {
        return "CoroutineScope(coroutineContext=$coroutineContext)"
    }
}
