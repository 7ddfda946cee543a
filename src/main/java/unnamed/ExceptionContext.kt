/*
 * Pairs a throwable with a coroutine context and sends every context operation to that wrapped
 * context, so key lookups and folds behave exactly as on the original.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ExceptionContext(val e: Throwable, val originalContext: CoroutineContext) : CoroutineContext {
	override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>) = originalContext[key]

	override fun minusKey(key: CoroutineContext.Key<*>) = originalContext.minusKey(key)

	override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R) =
		originalContext.fold(initial, operation)

	/**
	 * plus and minusKey return the wrapped context's results, so the throwable is not carried into
	 * the new context.
	 */
	override fun plus(context: CoroutineContext) = originalContext.plus(context)
}
