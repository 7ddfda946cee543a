/*
 * Runs MovesAppHelper.clearDatabase once, on a WorkManager background thread; enqueue schedules it
 * under a fixed unique name.
 */
package unnamed

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

/** Cleans the step database (MovesAppHelper.clearDatabase: repairs broken walk rows) in a background work. */
object CleanMovesAppDBWorker2 {
    private const val WORK_NAME = "clean_moves_app_db"

    fun enqueue(context: Context) {
        // With KEEP, a call made while this work is still pending or running adds nothing.
        WorkManager.getInstance(context).enqueueUniqueWork(
            WORK_NAME,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<CleanWorker>().build(),
        )
    }

    class CleanWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
        override fun doWork(): ListenableWorker.Result {
            MovesAppHelper.clearDatabase(applicationContext)
            // Reports success whatever the cleaning changed; only a throw fails the work.
            return ListenableWorker.Result.success()
        }
    }
}
