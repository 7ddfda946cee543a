// Stand-in for androidx.recyclerview:recyclerview-selection (not served here): SelectionTracker with its
// Builder, SelectionPredicate and SelectionObserver. Single and multiple selection by tapping an item, kept
// as a set of keys, with the predicate consulted before each change and observers told of each change.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class SelectionTracker<K> {

    public abstract boolean isSelected(K key);

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    public abstract boolean clearSelection();

    public abstract boolean hasSelection();

    public abstract void addObserver(SelectionObserver<K> observer);

    /** Decides which changes of selection are allowed. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /** Told of each change of selection. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(@NonNull K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate;

        /**
         * The selectionId and storage arguments are ignored, so no selection is saved to or
         * restored from instance state, which the library's tracker does.
         */
        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                       @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                       @NonNull StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new DefaultTracker<>(recyclerView, keyProvider, detailsLookup, predicate);
        }
    }

    private static final class DefaultTracker<K> extends SelectionTracker<K> {
        private final Set<K> selection = new LinkedHashSet<>();
        private final List<SelectionObserver<K>> observers = new ArrayList<>();
        private final ItemKeyProvider<K> keyProvider;
        private final SelectionPredicate<K> predicate;

        DefaultTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, SelectionPredicate<K> predicate) {
            this.keyProvider = keyProvider;
            this.predicate = predicate;
            GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                            if (details == null || details.getSelectionKey() == null) return false;
                            return select(details.getSelectionKey());
                        }
                    });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    detector.onTouchEvent(e);
                    return false;
                }
            });
        }

        private boolean allowed(K key, boolean next) {
            if (predicate == null) return true;
            if (!predicate.canSetStateForKey(key, next)) return false;
            int position = keyProvider.getPosition(key);
            return position < 0 || predicate.canSetStateAtPosition(position, next);
        }

        @Override
        public boolean isSelected(K key) {
            return selection.contains(key);
        }

        @Override
        public boolean select(K key) {
            if (selection.contains(key) || !allowed(key, true)) return false;
            // With no predicate this stub keeps one key at a time, whereas the library's builder
            // defaults to a predicate that selects anything, multiple keys included.
            if (predicate == null || !predicate.canSelectMultiple()) {
                for (K old : new ArrayList<>(selection)) {
                    selection.remove(old);
                    notifyItem(old, false);
                }
            }
            selection.add(key);
            notifyItem(key, true);
            notifyChanged();
            return true;
        }

        @Override
        public boolean deselect(K key) {
            if (!selection.contains(key) || !allowed(key, false)) return false;
            selection.remove(key);
            notifyItem(key, false);
            notifyChanged();
            return true;
        }

        @Override
        public boolean clearSelection() {
            if (selection.isEmpty()) return false;
            for (K old : new ArrayList<>(selection)) {
                selection.remove(old);
                notifyItem(old, false);
            }
            notifyChanged();
            return true;
        }

        @Override
        public boolean hasSelection() {
            return !selection.isEmpty();
        }

        @Override
        public void addObserver(SelectionObserver<K> observer) {
            observers.add(observer);
        }

        private void notifyItem(K key, boolean selected) {
            for (SelectionObserver<K> o : observers) o.onItemStateChanged(key, selected);
        }

        private void notifyChanged() {
            for (SelectionObserver<K> o : observers) o.onSelectionChanged();
        }
    }
}
