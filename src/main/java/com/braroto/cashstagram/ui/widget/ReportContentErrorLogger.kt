/*
 * Error handler for the report-reason subscription that only records the throwable to Crashlytics,
 * with no local logging.
 */
package com.braroto.cashstagram.ui.widget

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object ReportContentErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.recordException(error)
    }
}
