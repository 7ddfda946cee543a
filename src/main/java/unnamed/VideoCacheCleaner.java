/*
 * Clears the video cache: it prepares through CommandHelper with the given context, task and
 * callback, logs, then clears VideoCache.
 */
package unnamed;

import android.content.Context;

public class VideoCacheCleaner implements CacheCommand {

    @Override
    public void clearVideoCache(final Context context, final DownloadTask downloadTask, final CacheCommand.Callback callback) {
        CommandHelper.prepare(context, downloadTask, callback);
        LogUtil.info("Exec clear video cache-- Pre");
        VideoCache.clear();

    }
}
