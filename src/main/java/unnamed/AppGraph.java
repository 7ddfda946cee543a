package unnamed;

import java.util.Set;

/**
 * The application's component: injects the application and builds the retained (per activity)
 * and service components below it.
 */
public abstract class AppGraph implements ApplicationInitializer {
    public abstract Set<Boolean> getBooleanFlags();

    public abstract RetainedGraphBuilder retainedGraphBuilder();

    public abstract ServiceBuilder serviceGraphBuilder();
}
