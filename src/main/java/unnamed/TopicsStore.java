/*
 * Keeps one TopicsStore per process, held through a WeakReference, so getInstance rebuilds it once
 * the previous one has been garbage-collected. Each store owns a PersistentStringQueue kept in the
 * private preferences file under "topic_operation_queue" with "," as separator, created by
 * initQueue. Operations reach the queue as their topic strings, and peekOperation turns the head
 * string back into a TopicOperation.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class TopicsStore {

    public final Executor executor;

    public final SharedPreferences preferences;

    public PersistentStringQueue topicOperationQueue;

    /**
     * Read and written only inside the static synchronized getInstance, which locks
     * TopicsStore.class.
     */
    @GuardedBy("TopicsStore.class")
    public static WeakReference<TopicsStore> instance;

    public TopicsStore(SharedPreferences preferences, Executor executor) {
        this.executor = executor;
        this.preferences = preferences;
    }

    /**
     * A never-set reference and a cleared one both lead to a fresh store. Because the reference is
     * weak, a caller that drops its store may later get a new instance rebuilt from the same
     * preferences.
     */
    @WorkerThread
    public static synchronized TopicsStore getInstance(Context context, Executor executor) {
        TopicsStore topicsStore = null;
        if (instance != null) {
            topicsStore = instance.get();
        }

        if (topicsStore == null) {
            SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid",
                    Context.MODE_PRIVATE);
            topicsStore = new TopicsStore(preferences, executor);
            // Runs before the instance is published, since topicOperationQueue is null until
            // initQueue assigns it and every queue method would fail on null.
            topicsStore.initQueue();
            instance = new WeakReference<>(topicsStore);
        }

        return topicsStore;
    }

    @WorkerThread
    public final synchronized void initQueue() {
        topicOperationQueue =
                PersistentStringQueue.create(preferences, "topic_operation_queue", ",", executor);
    }

    public synchronized boolean containsOperation(final TopicOperation operation) {
        return topicOperationQueue.add(operation.getTopic());
    }

    public synchronized boolean removeOperation(final TopicOperation operation) {
        return topicOperationQueue.remove(operation.getTopic());
    }

    @Nullable
    public synchronized TopicOperation peekOperation() {
        // Returns the head without removing it; removeOperation must be called separately once the
        // operation is done.
        return TopicOperation.fromString(topicOperationQueue.peek());
    }

}
