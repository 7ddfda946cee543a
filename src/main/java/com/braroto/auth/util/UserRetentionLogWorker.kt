/*
 * Background worker that reads the "event" string from its input data and passes it to
 * AppsFlyerManager.logEvent. A missing value returns failure without logging anything.
 */
package com.braroto.auth.util

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import unnamed.AppsFlyerManager

class UserRetentionLogWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {
    override fun doWork(): Result {
        val event: String = inputData.getString("event") ?: return Result.failure()
        AppsFlyerManager.logEvent(event)
        return Result.success()
    }

}
