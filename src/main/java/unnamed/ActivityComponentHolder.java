/*
 * Builds an activity's component on first request and keeps it for the holder's lifetime.
 * generatedComponent uses double-checked locking on the volatile field, so concurrent first calls
 * build it only once. createComponent first checks that the application is itself a component
 * manager and that the activity is a ComponentActivity. It then asks a ViewModelProvider for the
 * activity's RetainedComponentViewModel, whose factory builds a new retained graph from the
 * application graph only when the activity's view model store has none. The activity component is
 * then built from that retained graph with the activity set on it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Creates and keeps the component of one activity. Its parent, the retained component, is kept in
 * a view model of the activity, so it outlives configuration changes and is cleared when the
 * activity finishes.
 */
public final class ActivityComponentHolder implements GeneratedComponentManager<Object> {
    public final Activity activity;
    public volatile Object component;
    public final Object componentLock = new Object();

    public ActivityComponentHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        // Checking before taking the lock keeps the usual already-built case lock-free; the second
        // check inside the lock stops two threads that both saw null from building two components.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public Object createComponent() {
        Application application = activity.getApplication();
        // getApplication can return null before the activity is attached, and instanceof is false
        // for null, so that case lands here and is reported as "Found: null".
        if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. "
                    + (application == null ? "Found: null" : "Found: " + application.getClass()));
        }
        if (!(activity instanceof ComponentActivity)) {
            throw new IllegalStateException("Injected activities must extend ComponentActivity: " + activity.getClass());
        }
        final AppGraph appGraph = ComponentEntryPoints.get(application, AppGraph.class);
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // The provider calls this only when the store has no such view model, so a
                // recreated activity reuses the retained graph built for its earlier instance.
                return (T) new RetainedComponentViewModel(appGraph.retainedGraphBuilder().build());
            }
        };
        RetainedGraph retainedGraph = new ViewModelProvider((ComponentActivity) activity, factory)
                .get(RetainedComponentViewModel.class).retainedGraph;
        return retainedGraph.activityComponentBuilder().setActivity(activity).build();
    }

    /**
     * Keeps the retained component; clearing it runs the retained lifecycle's listeners.
     */
    public static final class RetainedComponentViewModel extends ViewModel {
        public final RetainedGraph retainedGraph;

        public RetainedComponentViewModel(RetainedGraph retainedGraph) {
            this.retainedGraph = retainedGraph;
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            // Lets listeners on the retained lifecycle release what they hold once the activity's
            // view model store is cleared.
            retainedGraph.getRetainedLifecycle().dispatchOnCleared();
        }
    }
}
