/*
 * Error handler for the rolling banner's RxJava subscriptions. It logs the error message under
 * RollingBannerView's tag, then records the throwable to Crashlytics.
 */
package com.braroto.cashstagram.ui.widget

import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.Logger2

object BannerErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Logger2.d(RollingBannerView.TAG, "error=%s", error.message)
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.recordException(error)
    }
}
