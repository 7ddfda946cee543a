package unnamed;

/**
 * Component that lives as long as an activity across configuration changes; it builds the
 * activity components.
 */
public abstract class RetainedGraph {
    public abstract ComponentBuilder activityComponentBuilder();

    public abstract RetainedLifecycle getRetainedLifecycle();
}
