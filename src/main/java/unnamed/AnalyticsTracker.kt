/*
 * Sends Firebase Analytics events off the calling thread: logEvent wraps the event name in a
 * Single, logs it on the RxJava io scheduler, and records any thrown exception to Crashlytics
 * instead of propagating it.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

object AnalyticsTracker {

    /**
     * FireBaseにイベントを送信します。
     *
     * @param firebaseEventName イベント名
     * @param bundle 渡したい値
     */
    fun logEvent(firebaseEventName: String, bundle: Bundle) {
        // The returned subscription is not kept, so a logging call cannot be cancelled once
        // started.
        Single.just(firebaseEventName)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { eventName ->
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(AuthSdk.application)
                    firebaseAnalytics.logEvent(eventName, bundle)
                },
                { FirebaseCrashlytics.getInstance().recordException(it) }
            )
    }
}
