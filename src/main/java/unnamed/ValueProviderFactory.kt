/*
 * A function object that wraps source in a new m52.a on every call.
 */
package unnamed

class ValueProviderFactory(val source: m52<Any?, Any?, Any?>) : () -> m52.a<Any?, Any?, Any?> {
    override fun invoke(): m52.a<Any?, Any?, Any?> = m52.a(source)
}
