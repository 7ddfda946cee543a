/*
 * Puts a CardView into the renderer's Renderable protocol. Every child added from outside goes
 * into an inner contentGroup that fills the card, so the card itself holds only that group.
 * render, start, stop and the listener setters walk the card's own children and pass calls to
 * those that are Renderable. render counts each finished or non-renderable child and reports
 * completion once the count reaches childCount. The first error is reported once and then detaches
 * the listener.
 */
package com.braroto.renderer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView

class RenderedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), Renderable {
    private val contentGroup: RenderedViewGroup = RenderedViewGroup(context)

    /**
     * Callback notified when all children are loaded.
     */
    private var loadListener : Renderable.RenderCallback? = null

    /**
     * Number of children are loaded.
     */
    private var pendingChildCount = 0

    init {
        contentGroup.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(contentGroup)
    }

    override fun render(listener: Renderable.RenderCallback?) {
        loadListener = listener
        // Resetting the counter lets render run again on the same card.
        pendingChildCount = 0

        // With no children the loop does nothing, so completion is reported here, since 1 >= 0.
        if (childCount == 0) {
            childRendered()
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (!isRenderedView(child)) {
                // This child completes its loading by definition.
                childRendered()
                continue
            }

            val renderable = child as Renderable
            renderable.render(childCallback)
        }
    }

    private val childCallback = object : Renderable.RenderCallback {
        override fun onComplete(view: Renderable) {
            childRendered()
        }

        override fun onError(view: Renderable, t: Throwable) {
            childFailed(t)
        }
    }

    private fun isRenderedView(child: View) = child is Renderable

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Every addView overload ends here, so only contentGroup is added to the card itself. Any
        // other view, for example a text view passed to addView, lands inside contentGroup.
        if (child == contentGroup) {
            super.addView(child, index, params)
        } else {
            contentGroup.addView(child, index, params)
        }
    }

    /**
     * Synchronized so that concurrent child callbacks don't lose counts. With one child, the first
     * call raises the count to 1, which meets childCount 1 and fires onComplete.
     */
    @Synchronized private fun childRendered() {
        pendingChildCount += 1

        if (pendingChildCount >= childCount) {
            loadListener?.onComplete(this)
        }
    }

    @Synchronized private fun childFailed(t: Throwable) {
        // Once the listener is cleared, later failures or completions from other children report
        // nothing.
        loadListener?.onError(this, t)
        loadListener = null
    }

    override fun getView(): View = this

    override fun setActionCompleteListener(listener: Renderable.ActionCompleteListener?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (isRenderedView(child)) {
                (child as Renderable).setActionCompleteListener(listener)
            }
        }
    }

    override fun setClickListener(listener: Renderable.ClickListener?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (isRenderedView(child)) {
                (child as Renderable).setClickListener(listener)
            }
        }
    }

    override fun setClipToPadding(clipToPadding: Boolean) {
        super.setClipToPadding(clipToPadding)
        contentGroup.clipToPadding = clipToPadding
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        if (params != null) {
            // Only width and height are copied into the group's existing params, so the group
            // requests the same size as the card: WRAP_CONTENT on the card makes the group
            // WRAP_CONTENT too.
            contentGroup.layoutParams.width = params.width
            contentGroup.layoutParams.height = params.height
        }
    }

    override fun start() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (isRenderedView(child)) {
                (child as Renderable).start()
            }
        }
    }

    override fun stop() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (isRenderedView(child)) {
                (child as Renderable).stop()
            }
        }
    }
}
