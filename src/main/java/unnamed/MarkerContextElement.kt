package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A context element that serves as its own key.
 */
object MarkerContextElement : CoroutineContext.Element, CoroutineContext.Key<MarkerContextElement> {
    /**
     * Since it is its own key, adding it to a context replaces any earlier copy.
     */
    override val key: CoroutineContext.Key<*>
        get() = this
}
