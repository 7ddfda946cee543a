package unnamed;

/**
 * Provides a new RetainedLifecycle for each retained component.
 */
public final class RetainedLifecycleFactory {
    private RetainedLifecycleFactory() {
    }

    public static RetainedLifecycle provide() {
        return new RetainedLifecycle();
    }
}
