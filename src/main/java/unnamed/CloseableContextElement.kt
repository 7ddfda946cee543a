/*
 * Coroutine dispatcher that can also be closed, and a polymorphic key for finding it in a context.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package unnamed

import kotlin.coroutines.AbstractCoroutineContextKey

import kotlinx.coroutines.CoroutineDispatcher
import java.io.Closeable

abstract class CloseableContextElement : CoroutineDispatcher(), Closeable {

    /**
     * Looking up this key returns the context's dispatcher only when it is this type, otherwise
     * null.
     */
    companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, CloseableContextElement>(CoroutineDispatcher, {
        it as? CloseableContextElement
    })
}
