package unnamed;

import android.content.Context;

/**
 * The step a {@link CacheCommand} runs before its own work (declared nowhere in the first commit).
 */
public final class CommandHelper {
    private CommandHelper() {
    }

    /** Logs the task the command runs for; nothing of the task needs setting up for a cache command. */
    public static void prepare(Context context, DownloadTask downloadTask, CacheCommand.Callback callback) {
        LogUtil.info("prepare " + (downloadTask == null ? null : downloadTask.key));
    }
}
