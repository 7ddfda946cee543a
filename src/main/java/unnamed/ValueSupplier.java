package unnamed;

/**
 * Has a single abstract method, so a lambda can implement get2.
 */
public interface ValueSupplier<T> {
    T supplyValue();
}
