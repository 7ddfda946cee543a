/*
 * Logs a throwable's message under MainViewModel's tag and records it in Firebase Crashlytics.
 */
package com.quatavo.ui.main

import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.Logger

object CrashReporter : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        Logger.error(MainViewModel.TAG, "error=%s", value.message)
        FirebaseCrashlytics.getInstance().recordException(value)
    }
}
