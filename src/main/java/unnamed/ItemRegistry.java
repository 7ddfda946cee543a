/*
 * Process-wide registry of all items plus a list of active ones; it starts the AudioSessionManager
 * singleton when the first item becomes active and stops it when a removal leaves none active.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ItemRegistry {
    public final ArrayList<RegistryItem> items = new ArrayList<>();
    public final ArrayList<RegistryItem> activeItems = new ArrayList<>();

    public static ItemRegistry instance = new ItemRegistry();

    public static ItemRegistry getInstance() {
        return instance;
    }

    public void addItem(RegistryItem item) {
        items.add(item);
    }

    public Collection<RegistryItem> getItems() {
        return Collections.unmodifiableCollection(items);
    }

    public void addActiveItem(RegistryItem item) {
        boolean hadActiveItems = hasActiveItems();

        // Duplicates are not checked; an item added twice stays active after one removeItem, since
        // remove drops one occurrence only.
        activeItems.add(item);

        if (!hadActiveItems) {
            AudioSessionManager.getInstance().start();
        }
    }

    public Collection<RegistryItem> getActiveItems() {
        return Collections.unmodifiableCollection(activeItems);
    }

    public void removeItem(RegistryItem item) {
        boolean hadActiveItems = hasActiveItems();

        items.remove(item);
        activeItems.remove(item);

        if (hadActiveItems && !hasActiveItems()) {
            AudioSessionManager.getInstance().stop();
        }
    }

    public boolean hasActiveItems() {
        return activeItems.size() > 0;
    }
}
