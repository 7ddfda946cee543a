/*
 * Configures a RenderedCountDownTimer from JSON: timing first, then optional colors, the action
 * URI and the tracking URI, and last a back-reference to this component. The timer hands that
 * component to its action-complete listener when the countdown finishes, so setComponent must run
 * for completion to be reported.
 */
package com.braroto.renderer.model

import android.content.Context
import android.graphics.Color
import android.net.Uri
import com.braroto.renderer.ui.RenderedCountDownTimer
import com.braroto.renderer.ui.Renderable
import org.json.JSONObject
import unnamed.ViewComponent

class CountDownTimerComponent(data: JSONObject) : ViewComponent(data) {
    override fun createView(context: Context): Renderable {
        val timer = RenderedCountDownTimer(context)
        apply(context, timer)
        return timer
    }

    override fun apply(context: Context, renderedView: Renderable) {
        super.apply(context, renderedView)

        // A view of any other type gets only the base styling from super.apply.
        val timer = renderedView as? RenderedCountDownTimer ?: return

        // Missing keys default to an interval of 0, not ended, and milliseconds. configure reads
        // any time_unit other than "millis", such as "seconds" or "ms", as seconds.
        val interval = json.optInt("interval", 0).toLong()
        val ended = json.optBoolean("ended")
        val unit = json.optString("time_unit", "millis")

        timer.configure(interval, ended, unit)

        // set gauge color
        json.optString("gauge_color", "").apply {
            // Blank values are skipped. A non-blank value that Color.parseColor cannot read, such
            // as "red1", throws IllegalArgumentException.
            if (!isBlank()) {
                val color = Color.parseColor(this)
                timer.setGaugeColor(color)
            }
        }

        // set gauge background color
        json.optString("gauge_background", "").apply {
            if (!isBlank()) {
                val color = Color.parseColor(this)
                timer.setGaugeBackgroundColor(color)
            }
        }

        // set text color
        json.optString("text_color", "").apply {
            if (!isBlank()) {
                val color = Color.parseColor(this)
                timer.setTimeTextColor(color)
            }
        }

        // set action uri
        json.optString("action_uri", "").apply {
            if (!isBlank()) {
                val uri = Uri.parse(this)
                timer.setActionUri(uri)
            }
        }

        // set track uri
        json.optString("track_uri", "").apply {
            if (!isBlank()) {
                val uri = Uri.parse(this)
                timer.setTrackUri(uri)
            }
        }

        // set component
        timer.setComponent(this)
    }
}
