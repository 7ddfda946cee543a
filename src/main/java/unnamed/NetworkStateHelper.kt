/*
 * Reports connectivity from a network type stored in AdIdPrefs. Type 1 counts as connected, and
 * type 2 counts only when NetworkReceiver also reports Wi-Fi. The context is the application
 * instance, fetched lazily.
 */
package unnamed

import android.content.Context
import com.quatavo.MainApplication
import com.braroto.quatavo.service.NetworkReceiver

object NetworkStateHelper {
    private val TAG = Logger2.getTag(NetworkStateHelper::class.java)!!

    val context: Context by lazy {
        MainApplication.getInstance()
    }

    var enabled: Boolean = true

    fun isConnected(): Boolean {
        val networkType: Int = getNetworkType()
        val isMobileConnected: Boolean = (networkType == 1)
        val isWifiConnected: Boolean = (networkType == 2 && NetworkReceiver.isWifiConnected(
            context
        ))
        // Any other stored value, for example 0, yields false.
        return isMobileConnected || isWifiConnected
    }

    fun getNetworkType(): Int {
        return AdIdPrefs.getNetworkType()
    }

    fun setNetworkType(networkType: Int) {
        AdIdPrefs.setNetworkType(networkType)
    }

}
