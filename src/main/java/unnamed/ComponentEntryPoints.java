package unnamed;

import dagger.hilt.internal.GeneratedComponentManager;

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
        if (component instanceof GeneratedComponentManager) {
            return entryPoint.cast(((GeneratedComponentManager<?>) component).generatedComponent());
        }
        return entryPoint.cast(component);
    }
}
