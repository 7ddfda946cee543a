/*
 * Wraps CountDownTimer as a Renderable whose lifecycle is driven by start and stop. It is ready as
 * soon as render is called and reports its component to the action-complete listener when the
 * countdown finishes. Once the timer has ended, the next start becomes a resume that opens the
 * action URI and requests the tracking URI.
 */
package com.braroto.renderer.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.braroto.quatavo.lockscreen.widget.CountDownTimer
import java.util.concurrent.TimeUnit
import unnamed.AdIdManager
import unnamed.AdApiContract
import unnamed.Logger2
import unnamed.UriLauncher
import unnamed.ViewComponent

class RenderedCountDownTimer  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CountDownTimer(context, attrs, defStyleAttr), Renderable {

    private var actionCompleteListener: Renderable.ActionCompleteListener? = null

    /**
     * Null until configure runs; it becomes true either from the JSON or after onFinished.
     */
    private var ended: Boolean? = null
    private var actionUri: Uri? = null
    private var trackUri: Uri? = null
    private var component: ViewComponent? = null

    override fun getView(): View = this

    override fun render(listener: Renderable.RenderCallback?) {
        listener?.onComplete(this)
    }

    override fun setClickListener(listener: Renderable.ClickListener?) {}

    override fun setActionCompleteListener(listener: Renderable.ActionCompleteListener?) {
        actionCompleteListener = listener
    }

    override fun onFinished() {
        ended = true
        // Without a component there is nothing to report, but ended is still recorded.
        val view = component ?: return
        actionCompleteListener?.onActionComplete(view)
    }

    override fun resumeTimer() {
        // The action and tracking URIs fire on every resumeTimer call, after the base class has
        // resumed. Each step is skipped when its URI is unset.
        super.resumeTimer()
        openActionUri()
        fireTrackUri()
    }

    override fun start() {
        // Comparing with true sends the null state before configure to a fresh startTimer.
        if (ended == true) {
            resumeTimer()
        } else {
            startTimer()
        }
    }

    override fun stop() {
        pauseTimer()
    }

    private fun openActionUri() {
        val uri = actionUri ?: return
        UriLauncher.open(this, uri)
    }

    private fun fireTrackUri() {
        val uri = trackUri ?: return
        // UriResponseCallback only logs the tracking response; nothing else reads it.
        AdIdManager.getApi().fetchUrl(context, uri.toString(), UriResponseCallback(uri))
    }

    fun configure(interval: Long, ended: Boolean, timeUnit: String) {
        setInterval(interval, if (timeUnit == "millis"){
            TimeUnit.MILLISECONDS
        } else { TimeUnit.SECONDS })
        this.ended = ended
    }

    fun setTrackUri(uri: Uri?) {
        trackUri = uri
    }

    fun getTrackUri(): Uri? = trackUri

    fun setComponent(component: ViewComponent?) {
        this.component = component
    }

    fun getComponent(): ViewComponent? = component

    fun setActionUri(uri: Uri?) {
        actionUri = uri
    }

    fun getActionUri(): Uri? = actionUri

    /**
     * a default string callback.
     */
    class UriResponseCallback(private val uri: Uri) : AdApiContract.AdCallback<String>() {
        override fun onSuccess(response: String) {
            Logger2.log("RenderedRewardTimer", "response=%s", response)
        }

        override fun onFailure() {
            Logger2.log("RenderedRewardTimer", "error from: %s", uri)
        }
    }

    companion object
}
