/*
 * Combines a coroutine scope and a send channel in one type.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

interface CoroutineChannel<E> : CoroutineScope, SendChannel<E>
