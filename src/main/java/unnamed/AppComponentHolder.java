package unnamed;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Holds the application's component: built by the provider on the first generatedComponent()
 * and the same object returned afterwards.
 */
public final class AppComponentHolder implements GeneratedComponentManager<Object> {
    public final ComponentProvider componentProvider;
    public volatile Object component;
    public final Object componentLock = new Object();

    public AppComponentHolder(ComponentProvider componentProvider) {
        this.componentProvider = componentProvider;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = componentProvider.get();
                }
            }
        }
        return component;
    }
}
