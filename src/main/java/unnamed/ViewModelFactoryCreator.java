/*
 * Wraps a key set and a view model graph builder in a new FactorySet; nothing is checked or
 * copied.
 */
package unnamed;

import java.util.Set;

public final class ViewModelFactoryCreator {
    private ViewModelFactoryCreator() {
    }

    public static ViewModelFactorySupport.FactorySet create(Set<String> keySet, ViewModelGraphBuilder viewModelGraphBuilder) {
        return new ViewModelFactorySupport.FactorySet(keySet, viewModelGraphBuilder);
    }
}
