/*
 * Tracks the app's activity lifecycle and counts started activities to detect going to the
 * background. It calls SdkCore.trackInstalledPackages whenever one of the four Ofw activities or
 * SdkCore's current activity resumes. When the last started activity stops, both ad caches are
 * marked dirty and sendImpressions is called on the SDK instance, if one exists.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.activity.OfwSupportActivity

object OfwLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Start increments and stop decrements, so the count is correct only if this is registered
     * before the first activity starts.
     */
    var startedCount: Int = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        if (
            activity is OfwListActivity ||
            activity is OfwDetailActivity ||
            activity is OfwDetailWebViewActivity ||
            activity is OfwSupportActivity ||
            activity == SdkCore.currentActivity
        ) {
            SdkCore.trackInstalledPackages()
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        if (activity is OfwListActivity || activity == SdkCore.currentActivity) {

        }
        startedCount--

        if (startedCount == 0) {
            // Zero means no started activity remains, for example when the count goes from 1 to 0
            // as the last screen stops.
            SdkLog.d("cache is dirty - background")
            SdkCore.adRepository.cacheIsDirty = true
            SdkCore.adRepository.placementCacheIsDirty = true

            SdkCore.instance?.sendImpressions()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
