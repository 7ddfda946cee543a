/*
 * Default error screen that inflates the vellezo_view_error layout into itself and forwards clicks
 * on its retry button to the listener passed in.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import co.vellezo.offerwall.R

class DefaultErrorView constructor(
    context: Context
) : VellezoErrorView(context) {

    init {
        addView(
            LayoutInflater.from(context)
                .inflate(R.layout.vellezo_view_error, null)
        )
    }

    override fun setOnRetryListener(retryListener: RetryListener) {
        // If the layout has no btn_retry, no listener is attached.
        findViewById<ImageButton>(R.id.btn_retry)?.setOnClickListener {
            retryListener.onRetry()
        }
    }
}
