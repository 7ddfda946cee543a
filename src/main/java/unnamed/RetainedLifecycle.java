package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lifecycle of the retained (configuration-surviving) component of an activity: its listeners run
 * once when the activity finishes for good.
 */
public final class RetainedLifecycle {
    public interface OnClearedListener {
        void onCleared();
    }

    public final Set<OnClearedListener> listeners = new LinkedHashSet<>();
    public boolean cleared = false;

    public void addOnClearedListener(OnClearedListener listener) {
        if (cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared.");
        }
        listeners.add(listener);
    }

    public void removeOnClearedListener(OnClearedListener listener) {
        listeners.remove(listener);
    }

    public void dispatchOnCleared() {
        cleared = true;
        for (OnClearedListener listener : new LinkedHashSet<>(listeners)) {
            listener.onCleared();
        }
    }
}
