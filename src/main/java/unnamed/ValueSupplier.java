package unnamed;

/**
 * Has a single abstract method, so a lambda can implement supplyValue.
 */
public interface ValueSupplier<T> {
    T supplyValue();
}
