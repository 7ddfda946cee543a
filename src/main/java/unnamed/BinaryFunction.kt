/*
 * Typed two-argument callable, invoked through call syntax via operator invoke.
 */
package unnamed

interface BinaryFunction<P1, P2, R> : TypedMarker<R> {
    operator fun invoke(first: P1, second: P2): R
}
