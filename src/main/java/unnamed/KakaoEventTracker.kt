/*
 * Sends an ad event to the Kakao ad tracker. Any throwable is recorded to Crashlytics and does not
 * reach the caller.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.kakao.ad.common.json.Event
import com.kakao.ad.tracker.KakaoAdTracker

/**
 * 카카오 광고 트래커로 이벤트 전송
 */
object KakaoEventTracker {

    fun track(event: Event) {
        try {
            KakaoAdTracker.getInstance().sendEvent(event)
        } catch (tr: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(tr)
        }
    }
}
