package unnamed;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * The view model factory of an injected activity or fragment: view models its component knows
 * are created by the component, all others by the default factory.
 */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public static ViewModelProvider.Factory forActivity(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return ComponentEntryPoints.get(activity, ActivityGraph.class)
                .getViewModelFactories()
                .fromActivity(activity, delegateFactory);
    }

    public static ViewModelProvider.Factory forFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return ComponentEntryPoints.get(fragment, FragmentGraph.class)
                .getViewModelFactories()
                .fromFragment(fragment, delegateFactory);
    }
}
