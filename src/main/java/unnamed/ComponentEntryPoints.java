package unnamed;

/**
 * Looks up an entry point on a component, or on the component of an object that holds one.
 */
public final class ComponentEntryPoints {
    private ComponentEntryPoints() {
    }

    /**
     * The fragment component's entry point (implemented by CompositeListener).
     */
    public interface FragmentEntry {
    }

    public static <T> T get(Object component, Class<T> entryPoint) {
        if (component instanceof ValueSupplier) {
            return entryPoint.cast(((ValueSupplier<?>) component).supplyValue());
        }
        return entryPoint.cast(component);
    }
}
