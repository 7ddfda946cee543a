/*
 * Sets up the AppsFlyer SDK from an Application and sends named events to it. initialize reads the
 * dev key from string resources and, only when it is non-empty, runs init, disables location
 * collection and then start on the shared AppsFlyerLib instance. logEvent passes
 * AuthSdk.application as the context. Both methods catch any Exception, so SDK failures never
 * reach the caller.
 */
package unnamed

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.braroto.auth.R

/**
 * AppsFlyer 관련 메서드.
 */
object AppsFlyerManager {

    const val TAG = "AppsFlyerManager"

    /**
     * All four callbacks have empty bodies, so conversion and attribution results reach this
     * listener but are dropped.
     */
    private val listener = object : AppsFlyerConversionListener {
        override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
        }

        override fun onAttributionFailure(errorMessage: String) {
        }

        override fun onConversionDataFail(errorMessage: String?) {
        }

        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
        }
    }

    fun initialize(application: Application) {
        try {

            val devKey = application.getString(R.string.apps_flyer_dev_key)
            // A blank key skips init and start together, which leaves the SDK unstarted.
            if (devKey.isNotEmpty()) {
                AppsFlyerLib.getInstance().init(devKey, listener, application.applicationContext)
                // AppsFlyer 위치정보 수집 중지
                AppsFlyerLib.getInstance().enableLocationCollection(false)
                // start runs last, after init has registered the key and listener and location
                // collection is off.
                AppsFlyerLib.getInstance().start(application)
            }
        } catch (e: Exception) {
            // the error text is built but never reported
            "error=${e.message}"
        }
    }

    fun logEvent(event: String, map: Map<String, Any>? = null) {

        try {
            AppsFlyerLib.getInstance().logEvent(AuthSdk.application, event, map)
        } catch (e: Exception) {
            // the error text is built but never reported
            "error=${e.message}"
        }
    }
}
