package unnamed;

/**
 * Creates a component on request; AppComponentHolder calls it once and keeps the result.
 */
public interface ComponentProvider {
    Object get();
}
