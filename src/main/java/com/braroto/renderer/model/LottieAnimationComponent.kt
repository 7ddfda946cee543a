/*
 * Turns JSON keys into settings on a RenderedLottieAnimationView, then records where the animation
 * comes from. Playback settings such as repeat, progress, speed, scale, tint, merge paths and
 * render mode go straight onto the view. The source is only stored: the view loads it later when
 * render is called, and auto play starts once that composition has loaded.
 */
package com.braroto.renderer.model

import android.animation.ValueAnimator
import android.content.Context
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.braroto.renderer.ui.RenderedLottieAnimationView
import com.braroto.renderer.ui.Renderable
import org.json.JSONObject
import unnamed.DimenUtils
import unnamed.ViewComponent
import unnamed.md5

class LottieAnimationComponent(data: JSONObject) : ViewComponent(data) {
    override fun createView(context: Context): Renderable {
        val rendered = RenderedLottieAnimationView(context)
        apply(context, rendered)
        return rendered
    }

    override fun apply(context: Context, renderedView: Renderable) {
        super.apply(context, renderedView)
        // A view of another type keeps only the base styling applied by super.apply.
        val view = renderedView as? RenderedLottieAnimationView ?: return

        // auto_play
        json.optString("auto_play", null)?.apply {
            view.setAutoPlay(toBoolean())
        }

        // repeat_count
        json.optString("repeat_count", null)?.apply {
            // Non-numeric text makes toInt throw NumberFormatException, and toFloat does the same
            // for progress, speed and scale.
            view.repeatCount = toInt()
        }

        // progress
        json.optString("progress", null)?.apply {
            view.progress = toFloat()
        }

        // repeat_mode
        json.optString("repeat_mode", null)?.apply {
            // Both the numeric codes and the words are accepted. Any other value leaves the
            // current mode unchanged.
            when (this) {
                "1" -> view.repeatMode = ValueAnimator.RESTART
                "2" -> view.repeatMode = ValueAnimator.REVERSE

                "restart" -> view.repeatMode = ValueAnimator.RESTART
                "reverse" -> view.repeatMode = ValueAnimator.REVERSE
            }
        }

        // loop
        json.optString("loop", null)?.apply {
            // loop runs after repeat_count, so when both keys are present, loop's repeat setting
            // is the one that remains.
            view.loop(toBoolean())
        }

        // speed
        json.optString("speed", null)?.apply {
            view.speed = toFloat()
        }

        // scale
        json.optString("scale", null)?.apply {
            // One value scales the view on both axes, so "0.5" halves both width and height.
            view.scaleX = toFloat()
            view.scaleY = toFloat()
        }

        // color/tint
        json.optString("color_filter", null)?.apply {
            val color = DimenUtils.parseColor(this)
            // The key path defaults to "**", which matches every layer, so the tint covers the
            // whole animation unless color_filter_key_path narrows it.
            view.addValueCallback(
                /* keyPath = */ KeyPath(json.optString("color_filter_key_path", "**")),
                /* property = */ LottieProperty.COLOR_FILTER,
                /* callback = */ LottieValueCallback(SimpleColorFilter(color))
            )
        }

        // enable merge path
        val enableMergePath = json.optString("enable_merge_path", "true").toBoolean()
        view.enableMergePathsForKitKatAndAbove(enableMergePath)

        // render_mode
        json.optString("render_mode", null)?.apply {
            when (this) {
                "0" -> view.setRenderMode(RenderMode.AUTOMATIC)
                "1" -> view.setRenderMode(RenderMode.HARDWARE)
                "2" -> view.setRenderMode(RenderMode.SOFTWARE)

                "automatic" -> view.setRenderMode(RenderMode.AUTOMATIC)
                "hardware" -> view.setRenderMode(RenderMode.HARDWARE)
                "software" -> view.setRenderMode(RenderMode.SOFTWARE)
            }
        }

        // then animation
        applyAnimationSource(view)
    }

    private fun applyAnimationSource(view: RenderedLottieAnimationView) {
        // animation_json
        val animationJson = json.optString("animation_json", null)
        // Sources are checked in the order JSON, URL, asset, and the first one present wins. With
        // both animation_json and animation_url set, the URL is ignored.
        if (animationJson != null) {
            val animationKey = json.optString("animation_key", null) ?: animationJson.md5()
            view.loadJson(animationJson, animationKey)
            return
        }

        // animation_url
        val animationUrl = json.optString("animation_url", null)
        if (animationUrl != null) {
            view.setAnimationUrl(animationUrl)
            return
        }

        // animation_asset
        json.optString("animation_asset", null)?.apply {
            view.setAnimationAsset(this)
        }
    }
}
