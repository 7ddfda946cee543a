/*
 * Singleton helper that resets shared state by calling RxErrorHandler.reset,
 * FilterCache.loadFilters and GramRepository.loadDomains in that order, and exposes the
 * MainApplication instance as an Application and a Context.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.quatavo.MainApplication

object AppHelper {

    fun resetState() {
        RxErrorHandler.reset()
        FilterCache.loadFilters()

        GramRepository.loadDomains()
    }

    fun getApplication(): Application {
        return MainApplication.getInstance()
    }

    val context: Context
        get() = getApplication()

    fun isEnabled(): Boolean {
        return enabledFlag.value
    }

    private val enabledFlag = lazy { false }
}
