/*
 * Base error view whose subclasses wire a retry control to the RetryListener they are given.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.widget.FrameLayout

abstract class VellezoErrorView(context: Context) : FrameLayout(context) {

    interface RetryListener {

        fun onRetry()
    }

    abstract fun setOnRetryListener(retryListener: RetryListener)

}
