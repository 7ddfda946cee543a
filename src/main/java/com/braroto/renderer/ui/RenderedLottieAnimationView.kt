/*
 * Wraps a LottieAnimationView that waits to load its animation until render is called. The setters
 * only record a source type and value. render picks the matching Lottie loader and keeps the
 * callback, which the composition-loaded and failure listeners registered in init later complete
 * or fail. When loading succeeds and auto play is on, playback starts without a call to start.
 */
package com.braroto.renderer.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import unnamed.md5

class RenderedLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr), Renderable {
    private var autoPlay = false
    private var sourceType = AnimationSource.NONE
    private var source: String? = null

    private var animationKey: String? = null
    private var listener: Renderable.RenderCallback? = null
    private val animatorListener: Animator.AnimatorListener

    init {
        addLottieOnCompositionLoadedListener { onCompositionLoaded(composition = it) }
        // The failure listener routes load errors to the render callback instead of Lottie's
        // default handling.
        setFailureListener { onLoadFailed(t = it) }
        animatorListener = NoOpAnimatorListener()
        addAnimatorListener(animatorListener)
    }

    override fun getView(): View = this

    override fun render(listener: Renderable.RenderCallback?) {
        this.listener = listener
        // NONE means no source was set, which counts as done at once. A source type whose value is
        // null falls out of the when and is reported as an error.
        when (sourceType) {
            AnimationSource.NONE -> {
                listener?.onComplete(this)
                return
            }
            AnimationSource.JSON -> {
                val source = source
                if (source != null) {
                    // The cache key lets Lottie reuse a composition it has already parsed for the
                    // same key instead of parsing the text again.
                    setAnimationFromJson(source, animationKey ?: source.md5())
                    return
                }
            }
            AnimationSource.URL -> {
                val source = source
                if (source != null) {
                    setAnimationFromUrl(source)
                    return
                }
            }
            AnimationSource.ASSET -> {
                val source = source
                if (source != null) {
                    setAnimation(source)
                    return
                }
            }
        }
        listener?.onError(this, IllegalArgumentException("Wrong parameter"))
    }

    override fun start() = playAnimation()

    override fun stop() = cancelAnimation()

    override fun setActionCompleteListener(listener: Renderable.ActionCompleteListener?) {
        // do nothing
    }

    override fun setClickListener(listener: Renderable.ClickListener?) {
        // do nothing
    }

    fun setAnimationUrl(url: String) {
        this.sourceType = AnimationSource.URL
        this.source = url
    }

    fun setAnimationAsset(assetName: String) {
        this.sourceType = AnimationSource.ASSET
        this.source = assetName
    }

    fun setAnimationJson(json: String) {
        loadJson(json)
    }

    fun loadJson(json: String, cacheKey: String? = null) {
        this.sourceType = AnimationSource.JSON
        this.source = json
        // Without a cache key, the text's md5() is used, so identical JSON strings share one key.
        this.animationKey = cacheKey ?: json.md5()
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun getAutoPlay(): Boolean = autoPlay

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Stop the animation when the view is gone.
        if (visibility == View.GONE && isAnimating) {
            // Cancelling on GONE stops frame updates for a view that cannot be seen. Nothing here
            // restarts the animation when the view is shown again.
            cancelAnimation()
        }
    }

    private fun onCompositionLoaded(composition: LottieComposition) {
        // The render callback is notified on every composition load, before auto play is
        // considered.
        listener?.onComplete(this)

        // The isAnimating check keeps an animation that start() has already begun from being
        // restarted.
        if (autoPlay && !isAnimating) {
            playAnimation()
        }
    }

    private fun onLoadFailed(t: Throwable) {
        listener?.onError(this, t)
    }

    enum class AnimationSource {
        NONE,
        JSON,
        URL,
        ASSET,
    }

    private class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    companion object
}
