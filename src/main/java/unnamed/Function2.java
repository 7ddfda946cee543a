package unnamed;

/**
 * Two-argument function as {@link CollectionUtils3#replaceOrAdd} calls it (declared nowhere in the
 * first commit).
 */
public interface Function2<P1, P2, R> {
    R apply(P1 first, P2 second);
}
