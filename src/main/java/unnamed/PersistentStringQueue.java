/*
 * Keeps a FIFO queue of strings in memory and mirrors it into a single SharedPreferences value as
 * a delimiter-joined string. create builds the queue and loads the stored value before returning
 * it. Each successful add or remove schedules persist on the executor, and persist writes the
 * serialized snapshot while holding the queue's lock. Every read or change of the deque
 * synchronizes on the deque itself.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class PersistentStringQueue {

    @GuardedBy("internalQueue")
    @VisibleForTesting
    public final ArrayDeque<String> queue = new ArrayDeque<>();

    public final SharedPreferences prefs;

    public final String key;

    public final String delimiter;

    public final Executor executor;

    @GuardedBy("internalQueue")
    public boolean writeScheduled = false;

    public PersistentStringQueue(
            final SharedPreferences preferences,
            final String key,
            final String delimiter,
            final Executor executor) {
        this.prefs = preferences;
        this.key = key;
        this.delimiter = delimiter;
        this.executor = executor;
    }

    // Because this involves a disk read that can be expensive, callers must call this from a worker
    // thread.
    @WorkerThread
    public static PersistentStringQueue create(
            final SharedPreferences preferences,
            final String key,
            final String delimiter,
            final Executor executor) {
        PersistentStringQueue persistentQueue = new PersistentStringQueue(preferences, key, delimiter, executor);
        persistentQueue.load();
        return persistentQueue;
    }

    /**
     * Empty strings and strings containing the delimiter are refused. They would not survive a
     * save and load: with "," as the delimiter, "a,b" would come back as two elements.
     */
    public boolean add(@NonNull String e) {
        if (TextUtils.isEmpty(e) || e.contains(delimiter)) {
            return false;
        }

        synchronized (queue) {
            return scheduleWriteIfAdded(queue.add(e));
        }
    }

    @GuardedBy("internalQueue")
    public final boolean scheduleWriteIfAdded(boolean isAdded) {
        if (isAdded && !writeScheduled) {
            scheduleWrite();
        }

        return isAdded;
    }

    @WorkerThread
    public final void load() {
        synchronized (queue) {
            queue.clear();

            String storedString = prefs.getString(key, "");
            // serialize puts a delimiter after every element, so any saved non-empty queue
            // contains one. A value without it is treated as empty.
            if (TextUtils.isEmpty(storedString) || !storedString.contains(delimiter)) {
                return; // Early termination.
            }

            // split reads the delimiter as a regular expression. The -1 limit keeps trailing empty
            // pieces, and the filter below drops them: "a,b," splits to [a, b, ""] and loads a and
            // b.
            for (String string : storedString.split(delimiter, -1)) {
                if (!TextUtils.isEmpty(string)) {
                    queue.add(string);
                }
            }
        }
    }

    @Nullable
    public String peek() {
        synchronized (queue) {
            return queue.peek();
        }
    }

    /**
     * Removes only the first equal element. It returns false, with no write, when nothing matches.
     */
    public boolean remove(@Nullable Object o) {
        synchronized (queue) {
            return scheduleWriteIfAdded(queue.remove(o));
        }
    }

    /**
     * Serialize the internal {@link #queue}. Since this executes on a background thread, must be
     * synchronized.
     */
    @GuardedBy("internalQueue")
    @NonNull
    public String serialize() {
        // Elements ["a","b"] with "," become "a,b,". An empty queue becomes "".
        StringBuilder builder = new StringBuilder();
        for (String element : queue) {
            builder.append(element).append(delimiter);
        }
        return builder.toString();
    }

    @WorkerThread
    public final void persist() {
        synchronized (queue) {
            // commit writes synchronously on the executor thread. Holding the lock keeps the
            // snapshot consistent with concurrent add and remove.
            prefs.edit().putString(key, serialize()).commit();
        }
    }

    public final void scheduleWrite() {
        // The write runs on whatever thread the executor uses, so the caller returns before the
        // data is on disk.
        executor.execute(this::persist);
    }
}
