/*
 * Default network-error screen that inflates vellezo_view_network_error into itself and routes
 * retry-button clicks to the given listener; hide comes from the base class.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import co.vellezo.offerwall.R
import unnamed.SdkCore

class DefaultNetworkErrorView constructor(context: Context) : VellezoNetworkErrorView(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.vellezo_view_network_error, null)
        SdkCore.instance?.optionalProvider
        addView(view)
    }

    override fun setOnRetryListener(retryListener: NetworkRetryListener) {
        // This lookup has no null check, unlike the one in the generic error view, so btn_retry
        // must exist in the layout.
        findViewById<ImageButton>(R.id.btn_retry).setOnClickListener {
            retryListener.onRetry()
        }
    }
}
