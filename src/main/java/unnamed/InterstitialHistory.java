/*
 * Keeps a process-wide, size-capped list of closed interstitials behind one shared instance; add
 * and getEntries both lock that instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The interstitial ads shown in this process, newest last: each with its title and the time it
 * was closed.
 */
public final class InterstitialHistory {
    /**
     * With 50 entries, the 51st add drops the oldest entry.
     */
    public static final int MAX_ENTRIES = 50;
    private static final InterstitialHistory INSTANCE = new InterstitialHistory();

    public static final class Entry {
        public final String title;
        public final long closedAt;

        public Entry(String title, long closedAt) {
            this.title = title;
            this.closedAt = closedAt;
        }
    }

    public final List<Entry> entries = new ArrayList<>();

    public static InterstitialHistory getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String title) {
        entries.add(new Entry(title, System.currentTimeMillis()));
        if (entries.size() > MAX_ENTRIES) {
            entries.remove(0);
        }
    }

    /**
     * Returns a read-only copy, so later adds do not change a list already handed out.
     */
    public synchronized List<Entry> getEntries() {
        return Collections.unmodifiableList(new ArrayList<>(entries));
    }
}
