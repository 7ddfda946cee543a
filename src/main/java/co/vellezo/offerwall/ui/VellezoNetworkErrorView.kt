/*
 * Base network-error view whose subclasses wire a retry control to a NetworkRetryListener; hide
 * removes the view from layout by setting it to GONE.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout

abstract class VellezoNetworkErrorView(context: Context) : FrameLayout(context) {

    interface NetworkRetryListener {
        fun onRetry()
    }

    abstract fun setOnRetryListener(retryListener: NetworkRetryListener)

    fun hide() {
        visibility = View.GONE
    }
}
