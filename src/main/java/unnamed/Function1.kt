package unnamed

/**
 * Single-argument function whose result type R is also exposed through TypedMarker.
 */
public interface Function1<in P1, out R> : TypedMarker<R> {
    /** Invoke the function */
    public operator fun invoke(input: P1): R
}
