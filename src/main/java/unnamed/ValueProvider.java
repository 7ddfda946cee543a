package unnamed;

/**
 * Marks a generated class that provides one value of type T through its static method.
 */
public interface ValueProvider<T> {
}
