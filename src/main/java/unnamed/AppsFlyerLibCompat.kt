package unnamed

import com.appsflyer.AppsFlyerLib

/**
 * AppsFlyerLib.enableLocationCollection of the 5.x SDK, which AppsFlyerManager calls. The served 6.x SDK dropped
 * it because it no longer collects location, so there is nothing left to switch off.
 */
@Suppress("UNUSED_PARAMETER")
fun AppsFlyerLib.enableLocationCollection(enabled: Boolean) {
}
