package unnamed;

import android.content.Context;

/**
 * A command on the SDK's video cache, run for a download task (declared nowhere in the first
 * commit), as {@link VideoCacheCleaner} implements it.
 */
public interface CacheCommand {
    void clearVideoCache(Context context, DownloadTask downloadTask, Callback callback);

    /** Told by the command's helper about the command's run; the copies call none of its members. */
    interface Callback {
    }
}
