package unnamed

import android.content.Context
import com.braroto.quatavo.service.InstallReceiver

/**
 * Starts the app's lock-screen ad system in this process (once): the ad manager with its stored
 * meta data and ads, the contents manager, and the receiver that hears the installs of the ads'
 * apps. Called by the screens a process can start with (MainActivity, LockScreenActivity).
 */
object AppInitializer {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun getInstance(): AppInitializer = this

    @JvmStatic
    fun init(context: Context) {
        if (initialized) return
        synchronized(this) {
            if (initialized) return
            val appContext = context.applicationContext
            AdManager.init(appContext)
            AdContentManager.getInstance(appContext)
            InstallReceiver.registerPackageReceiver(appContext)
            initialized = true
        }
    }
}
