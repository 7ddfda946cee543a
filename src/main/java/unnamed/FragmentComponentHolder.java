/*
 * Builds a fragment's Hilt component lazily, on the first request, and caches it for later calls.
 * It gets the fragment's host activity, takes that activity's ActivityGraph and builds a
 * FragmentGraph through its builder. The static helpers wrap a context for the fragment and walk a
 * chain of context wrappers to find its activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A Hilt fragment's component holder (Hilt's FragmentComponentManager): builds, once, the fragment's component
 * from its host activity's component.
 */
public final class FragmentComponentHolder implements GeneratedComponentManager<Object> {
    private final Fragment fragment;
    /**
     * Volatile so that a thread seeing a non-null component also sees it fully built, which the
     * unlocked first check in generatedComponent relies on.
     */
    private volatile Object component;
    private final Object componentLock = new Object();

    public FragmentComponentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking: the first read skips the lock once the component exists, and the
        // second read, under the lock, keeps two racing threads from building two components.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private Object createComponent() {
        Activity host = fragment.getActivity();
        // Only an activity that is itself a component manager can supply the parent graph. A
        // detached fragment has a null activity and also fails here.
        if (!(host instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: "
                    + (host == null ? "null" : host.getClass()));
        }
        ActivityGraph activityGraph = (ActivityGraph) ((GeneratedComponentManager<?>) host).generatedComponent();
        return activityGraph.fragmentGraphBuilder().setFragment(fragment).build();
    }

    /** The context the fragment hands out: its base context, wrapped for the fragment. */
    public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
        return new ContextWrapper(base);
    }

    public static Context createInflaterContext(LayoutInflater inflater, Fragment fragment) {
        return createContextWrapper(inflater.getContext(), fragment);
    }

    /** The activity behind a (possibly wrapped) context, or null. */
    public static Activity findActivity(Context context) {
        Context current = context;
        // An Activity is itself a ContextWrapper, so it is caught inside the loop. A wrapper
        // around a context that is not a ContextWrapper unwraps to it and yields null.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
