/*
 * Collects callbacks for one view model and runs them once it is cleared; listeners run in
 * insertion order, and a duplicate add is ignored.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lifecycle of one injected view model: its listeners run when the view model is cleared.
 */
public final class ViewModelOwner {
    public interface OnClearedListener {
        void onCleared();
    }

    public final Set<OnClearedListener> listeners = new LinkedHashSet<>();
    public boolean cleared = false;

    public void addOnClearedListener(OnClearedListener listener) {
        if (cleared) {
            throw new IllegalStateException("The view model was already cleared.");
        }
        listeners.add(listener);
    }

    public void removeOnClearedListener(OnClearedListener listener) {
        listeners.remove(listener);
    }

    public void dispatchOnCleared() {
        cleared = true;
        // Iterates a copy so a listener may remove itself or others during dispatch without a
        // ConcurrentModificationException.
        for (OnClearedListener listener : new LinkedHashSet<>(listeners)) {
            listener.onCleared();
        }
    }
}
