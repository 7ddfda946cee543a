/*
 * Error handler that logs the throwable's message and then records the full exception with
 * Firebase Crashlytics, so its stack trace is reported too.
 */
package com.braroto.moves.ui.statistics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.Logger2

object RecordErrorAction : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Logger2.d(MovesViewModel.TAG, "error=%s", error.message)
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
