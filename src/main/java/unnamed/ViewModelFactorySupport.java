/*
 * Holds, for an activity or fragment component, the keys of the view models it can create and the
 * builder for them; FactorySet turns a caller's delegate factory into a HiltViewModelFactory over
 * that key set.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

/**
 * The view model keys an activity or fragment component can inject, with the builder of the
 * component that creates them.
 */
public final class ViewModelFactorySupport {
    private ViewModelFactorySupport() {
    }

    public static final class FactorySet {
        public final Set<String> keySet;
        public final ViewModelGraphBuilder viewModelGraphBuilder;

        public FactorySet(Set<String> keySet, ViewModelGraphBuilder viewModelGraphBuilder) {
            this.keySet = keySet;
            this.viewModelGraphBuilder = viewModelGraphBuilder;
        }

        /**
         * The activity is not used: the result depends only on the delegate.
         */
        public ViewModelProvider.Factory fromActivity(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
            return getFactory(delegateFactory);
        }

        public ViewModelProvider.Factory fromFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
            return getFactory(delegateFactory);
        }

        public ViewModelProvider.Factory getFactory(ViewModelProvider.Factory delegateFactory) {
            // Builds a new factory on each call, passing the delegate through
            // StringUtils.checkNotNull first.
            return new HiltViewModelFactory(keySet, StringUtils.checkNotNull(delegateFactory), viewModelGraphBuilder);
        }
    }
}
